package fenronor.mobility.internal;

import fenronor.pd.service.wifistationary.algorithms.Algorithm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON object holding an algorithm name and a latitude/longitude pair.
 */
public final class LocationJson {

    private static int xorKey = 704772625;
    private static int primaryCounter = 0;
    private static int secondaryCounter = 1;

    private static String decodeString(String mixSeed, int seedOffset, String encoded, String keySeed) {
        secondaryCounter = (primaryCounter + 71) % 128;
        char[] keyChars = keySeed.toCharArray();
        char[] encodedChars = encoded.toCharArray();
        char[] seedChars = mixSeed.toCharArray();
        char[] keyBuf1 = keyChars.clone();
        char[] keyBuf2 = seedChars.clone();
        keyBuf1[0] = (char) keyBuf1[0];
        keyBuf2[2] += (char) seedOffset;
        char[] output = new char[encodedChars.length];
        for (int r = 0; r < encodedChars.length; r++) {
            primaryCounter = (secondaryCounter + 97) % 128;
            KeyMixer.mixKeys(keyBuf1, keyBuf2, r);
            output[r] = (char) ((long) (encodedChars[r] ^ keyBuf1[(r + 3) % 4]) ^ xorKey);
        }
        return new String(output);
    }

    /**
     * Creates a JSON object with location coordinates and algorithm metadata.
     *
     * @param lat latitude
     * @param lon longitude
     * @param algorithm the algorithm used to generate the location
     * @return JSONObject containing the location summary
     */
    public static JSONObject buildJson(double lat, double lon, Algorithm algorithm) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("algorithm".intern(), algorithm.name());
            obj.put("lat".intern(), lat);
            obj.put("lon".intern(), lon);
        } catch (JSONException e) {
        }
        return obj;
    }

    /**
     * Computes the arithmetic midpoint of two coordinate values.
     *
     * @param a first value
     * @param b second value
     * @return average of a and b
     */
    public static double midpoint(double a, double b) {
        return (a + b) / 2;
    }


};
