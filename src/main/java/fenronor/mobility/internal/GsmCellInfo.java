package fenronor.mobility.internal;

import android.telephony.gsm.GsmCellLocation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains the GSM information for one cell.
 */
public final class GsmCellInfo implements CellDataSource {

    private static char[] sCharTable = {};

    // Counters that only churn while decoding.
    private static int sStep = 0;
    private static int sPhase = 1;
    
	/**
     * Unique GSM cell Id
     */
    private int mCellId;
    
	/**
	 * GSM location area code.
     */
    private int mLac;     
    
	/**
	 * Create a GSM cell info entry.
	 * @param location - The GSM cell location to read the cell id and area code from.
     */
    public GsmCellInfo(final GsmCellLocation location) {
    	mCellId = location.getCid();
    	mLac = location.getLac(); 
    }

    /**
     * @return A json array for this cell info.
     */
    @Override
    public final JSONArray toJsonArray() {
        JSONArray retJa = new JSONArray();
        try {
	            
	        JSONObject tempJo = new JSONObject();
	        tempJo.put("name".intern(), "cid".intern());
	        tempJo.put("value".intern(), String.valueOf(mCellId));
	        retJa.put(tempJo);
	        tempJo = new JSONObject();
	        tempJo.put("name".intern(), "lac".intern());
	        tempJo.put("value".intern(), String.valueOf(mLac));
	        retJa.put(tempJo);
			
        } catch (JSONException e) {}
        
        return retJa;
    }

    /**
     * Decodes a slice of the char table: doubles each char using the flag bytes,
     * rotates, optionally reverses and finally shifts every char down.
     */
    private static String decode(final String value, final boolean reverse, final int[] params) {
        try {
            int counter = sStep + 47;
            sPhase = counter % 128;
            final byte[] flags = value.getBytes("ISO-8859-1");
            final int offset = params[0];
            final int length = params[1];
            final int shift = params[2];
            final int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(sCharTable, offset, chars, 0, length);
            if (flags != null) {
                counter = sStep + 5;
                sPhase = counter % 128;
                final char[] doubled = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    counter = sStep + 61;
                    sPhase = counter % 128;
                    if (flags[i] == 1) {
                        counter = sStep + 113;
                        sPhase = counter % 128;
                        doubled[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        doubled[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = doubled[i];
                }
                chars = doubled;
            }
            if (rotation > 0) {
                counter = sStep + 53;
                sPhase = counter % 128;
                final char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            final char[] result;
            if (reverse) {
                counter = sPhase + 65;
                sStep = counter % 128;
                result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = chars[length - i - 1];
                }
            } else {
                result = chars;
            }
            if (shift > 0) {
                counter = sStep + 21;
                sPhase = counter % 128;
                for (int i = 0; i < length; i++) {
                    counter = sPhase + 125;
                    sStep = counter % 128;
                    result[i] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
