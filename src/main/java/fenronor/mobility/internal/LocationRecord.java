/*
 * Holds one snapshot of a location fix, optional network and cell details, and lists of activity
 * and location types, and turns it into a JSONObject for logging and for the caller. The
 * constructor copies the Location and shifts both the record time and the fix time by the default
 * time-zone offset. toJson reverses that shift to compute weekday and hour, writes coordinates as
 * integer microdegrees, uses fixed fallback values when altitude, speed or bearing is missing, and
 * logs the result. All JSON keys and the network-type names are built at run time by decode from
 * slices of a static char table.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.userstate.activity.UserStateActivityType;
import fenronor.pd.service.api.userstate.location.UserStateLocationType;

import android.location.Location;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocationRecord {
    /**
     * Construction time plus the default zone's offset, so the epoch value reads as local clock
     * time; for example, in a UTC+2 zone it is 7,200,000 ms ahead. It is package-private, so other
     * classes in this package can read it.
     */
    long timestampMs;
    /**
     * Unshifted construction time, written to the JSON next to the shifted one.
     */
    private long startMillis;

    private Location location;
    private float scale;
    /**
     * Null when the place's network type has no entry in networkTypeNames, because HashMap.get
     * returns null for a missing key.
     */
    private String networkTypeName;
    private String mcc;
    private String mnc;
    /**
     * Left as a raw code; toJson maps it through the same name table.
     */
    private int connectionType;
    /**
     * Cell details stored as JSON text and parsed again in toJson; the default "[]" gives an empty
     * array.
     */
    private String cellsJson;
    private String operatorName;
    private ArrayList activities;
    private ArrayList locations;
    /**
     * Source table for decode: each JSON key and each network-type name is a fixed slice of it,
     * chosen by offset and length.
     */
    private static char[] xorKey = {'\ubf7f', '\uab49', '\u9702', '\u83eb', '\uefb8', '\uda73', '\uc652', '\u320b', '\u1eea', '\u0ab3', '\u7566', '\u6147', '\u006c', '\u145b', '\u280b', '\u3cfd', '\u50a4', '\u656d', '\u7957', '\u8d02', '\ua1f4', '\ub5ad', '\uca78', '\ude59', '\u0063', '\u1458', '\u2801', '\u3cf9', '\u50be', '\u6570', '\u796c', '\u8d05', '\ua1cd', '\ub5b1', '\u0025', '\u141a', '\u285b', '\u3cfa', '\u0ea2', '\u1a9c', '\u26ca', '\u3239', '\u5e64', '\u6bb8', '\u77bd', '\u83d4', '\uaf1c', '\ubb60', '\u1d18', '\u0927', '\u3563', '\u0068', '\u145b', '\u281d', '\u3cee', '\u006c', '\u1455', '\u281c', '\u47c6', '\u53f1', '\u6fac', '\u7b51', '\u0061', '\u1458', '\u281c', '\ubd51', '\ua966', '\u9536', '\u81c0', '\ued99', '\ud850', '\uc46a', '\u303f', '\u1cc9', '\u0880', '\u7758', '\u6364', '\u7d7d', '\u694b', '\u5517', '\u41f5', '\u2dbe', '\u1879', '\u0447', '\uf009', '\u0073', '\u1457', '\u2804', '\u9c25', '\u8812', '\ub45b', '\ua0af', '\ucce2', '\u91ab', '\u8598', '\ub9c0', '\uad27', '\uc170', '\uf4a3', '\ue896', '\ua9b9', '\ubd8f', '\u81ce', '\u9523', '\uf970', '\ucca9', '\ud094', '\u24d7', '\ude4f', '\uca6c', '\uf633', '\u0073', '\u1455', '\u281c', '\u3cdf', '\u50bf', '\u6571', '\u7956', '\u8d18', '\u0067', '\u1444', '\u281b', '\u3cd8', '\u50bf', '\u6574', '\u0075', '\u1447', '\u280d', '\u3cee', '\u5091', '\u6567', '\u794c', '\u8d05', '\ua1d6', '\ub5bd', '\uca7c', '\ude55', '\uf215', '\u06d7', '\uec30', '\uf802', '\uc448', '\ud0ab', '\ubcd9', '\u892e', '\u951e', '\u6148', '\u4d91', '\u59f8', '\u2622', '\u3217', '\u1e46', '\u006e', '\u1451', '\u281c', '\u3ceb', '\u50bf', '\u6576', '\u7953', '\u8d38', '\ua1d9', '\ub5a4', '\uca6d', '\u006d', '\u1457', '\u280b', '\u006d', '\u145a', '\u280b', '\u0061', '\u1457', '\u281c', '\u3cf5', '\u50a6', '\u6561', '\u7976', '\u8d09', '\ua1d4', '\ub5a3', '\uca67', '\ude4e', '\uf21b', '\u006f', '\u1444', '\u280d', '\u3cee', '\u50b1', '\u6570', '\u7957', '\u8d1e', '\uedd1', '\uf9e3', '\uc5b6', '\ud142', '\ubd2b', '\u88d8', '\u94ec', '\u60b1', '\u1e93', '\u0aa4', '\u36f4', '\u2202', '\u4e5b', '\u7b92', '\u67a8', '\u93fd', '\ubf7f', '\uab43', '\ud49e', '\uc0b0', '\uecfb', '\u1834', '\u0455', '\u318a', '\u5d9f', '\u49e1', '\u7524', '\u614c', '\u8a81', '\u0055', '\u147a', '\u2823', '\u3cd2', '\u509f', '\u6553', '\u7976', '\u6274', '\u7657', '\u4a09', '\u5efc', '\u0045', '\u1470', '\u282f', '\u3cd9', '\u0055', '\u1479', '\u283c', '\u3ccf', '\ude89', '\ucaba', '\uf6ef', '\ue217', '\u226d', '\u364a', '\u0a04', '\u1efb', '\u72a7', '\u471c', '\u3383', '\u27a4', '\u1bea', '\u0f15', '\u6349', '\u5683', '\u0031', '\u144c', '\u283a', '\u3cc8', '\u5084', '\u0048', '\u1467', '\u282c', '\u3ccc', '\u5091', '\u0048', '\u1467', '\u283d', '\u3ccc', '\u5091', '\u0048', '\u1467', '\u2838', '\u3cdd', '\u0049', '\u1470', '\u282d', '\u3cd2', '\u3b04', '\u2f23', '\u136d', '\u0792', '\u6bce', '\u5e07', '\u8c24', '\u9808', '\ua445', '\ud58f', '\uc1b6', '\ufdf0', '\ue906', '\u855e', '\u0be4', '\u1fcb', '\u2394', '\u3771', '\u5b2c'};
    private static long seed = -901674060953807820L;
    /**
     * Maps codes 0 to 15 to names. It is filled once in the static block and shared by the
     * constructor and toJson.
     */
    private static final HashMap networkTypeNames = new HashMap();

    static {
        networkTypeNames.put(Integer.valueOf(0), decode('\0', 7, 219).intern());
        networkTypeNames.put(Integer.valueOf(1), decode('\u6233', 4, 226).intern());
        networkTypeNames.put(Integer.valueOf(2), decode('\0', 4, 230).intern());
        networkTypeNames.put(Integer.valueOf(3), decode('\0', 4, 234).intern());
        networkTypeNames.put(Integer.valueOf(4), decode('\udeca', 4, 238).intern());
        networkTypeNames.put(Integer.valueOf(5), decode('\u2228', 6, 242).intern());
        networkTypeNames.put(Integer.valueOf(6), decode('\u33c6', 6, 248).intern());
        networkTypeNames.put(Integer.valueOf(7), decode('\0', 5, 254).intern());
        networkTypeNames.put(Integer.valueOf(8), decode('\0', 5, 259).intern());
        networkTypeNames.put(Integer.valueOf(9), decode('\0', 5, 264).intern());
        networkTypeNames.put(Integer.valueOf(10), decode('\0', 4, 269).intern());
        networkTypeNames.put(Integer.valueOf(11), decode('\0', 4, 273).intern());
        networkTypeNames.put(Integer.valueOf(12), decode('\u3b41', 6, 277).intern());
        networkTypeNames.put(Integer.valueOf(13), decode('\u8c68', 3, 283).intern());
        networkTypeNames.put(Integer.valueOf(14), decode('\ud5ca', 5, 286).intern());
        networkTypeNames.put(Integer.valueOf(15), decode('\u0bac', 5, 291).intern());
    }

    /**
     * Builds a new string of the given length from xorKey[offset..offset+length-1]. Each char is
     * XORed with i * seed and with key, then cut to 16 bits. offset + length must not exceed
     * xorKey.length, or the call throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(char key, int length, int offset) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (xorKey[offset + i] ^ i * seed ^ key);
        }
        return new String(result);
    }

    public LocationRecord(Location location, PlaceInfo placeInfo, float scale,
                             ArrayList<UserStateActivityType> activities,
                             ArrayList<UserStateLocationType> locations) {
        // Defaults so that a record without place info still writes empty strings and an empty
        // cell array.
        networkTypeName = "";
        mcc = "";
        mnc = "";
        connectionType = 0;
        cellsJson = "[]";
        operatorName = "";
        startMillis = System.currentTimeMillis();
        timestampMs = startMillis;
        // Uses the offset at that instant, so daylight saving is included.
        timestampMs += TimeZone.getDefault().getOffset(timestampMs);
        // Copies the fix so that the setTime below, and later changes by the caller, do not touch
        // the caller's Location.
        this.location = new Location(location);
        // Shifts the fix time by the offset in force at the fix time, the same way as the record
        // time.
        this.location.setTime(this.location.getTime() + TimeZone.getDefault().getOffset(this.location.getTime()));
        this.scale = scale;

        if (placeInfo != null) {
            operatorName = placeInfo.operator;
            networkTypeName = (String) networkTypeNames.get(placeInfo.networkType);
            mcc = placeInfo.mcc;
            mnc = placeInfo.mnc;
            connectionType = placeInfo.connectionType;
            // Turns the cell details into JSON text now, so later changes to placeInfo do not
            // affect this record.
            cellsJson = placeInfo.details.toJsonArray().toString();
        }

        // Both lists are kept by reference, not copied. A null list makes toJson throw
        // NullPointerException in the helpers below.
        this.activities = activities;
        this.locations = locations;
    }

    /**
     * Writes one object per activity, holding a single key with the enum constant's name. An entry
     * whose put fails is left out, and the loop goes on.
     */
    private JSONArray activitiesToJson() {
        JSONArray result = new JSONArray();
        Iterator iterator = activities.iterator();

        while (iterator.hasNext()) {
            UserStateActivityType activity = (UserStateActivityType) iterator.next();
            JSONObject json = new JSONObject();
            try {
                json.put(decode('\ubf1e', 12, 0).intern(), activity.name());
                result.put(json);
            } catch (JSONException e) {
                // ignore
            }
        }

        return result;
    }

    /**
     * Same pattern as activitiesToJson, applied to the location types, with its own key.
     */
    private JSONArray locationsToJson() {
        JSONArray result = new JSONArray();
        Iterator iterator = locations.iterator();

        while (iterator.hasNext()) {
            UserStateLocationType locationType = (UserStateLocationType) iterator.next();
            JSONObject json = new JSONObject();
            try {
                json.put(decode('\0', 12, 12).intern(), locationType.name());
                result.put(json);
            } catch (JSONException e) {
                // ignore
            }
        }

        return result;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();

        // A JSONException stops at the failing put. Keys added before it stay, and the partial
        // object is still logged and returned.
        try {
            // Locale.US keeps the number formatting the same whatever the device locale.
            json.put(decode('\0', 10, 24).intern(),
                    String.format(Locale.US, decode('\0', 4, 34).intern(), Double.valueOf(timestampMs / 1000.0)));

            Calendar calendar = Calendar.getInstance();
            // Subtracting the offset undoes the shift, and Calendar then applies the default zone
            // itself. For example, a fix at 12:00 UTC in UTC+2 gives HOUR_OF_DAY 14.
            calendar.setTimeInMillis(timestampMs - TimeZone.getDefault().getOffset(timestampMs));

            json.put(decode('\u0ed1', 10, 38).intern(),
                    String.format(Locale.US, decode('\0', 4, 34).intern(), Double.valueOf(startMillis / 1000.0)));
            json.put(decode('\u1d7c', 3, 48).intern(), calendar.get(Calendar.DAY_OF_WEEK));

            json.put(decode('\0', 4, 51).intern(), calendar.get(Calendar.HOUR_OF_DAY));
            // Microdegrees truncated toward zero: 48.137154 becomes 48137154. Even ±180 degrees
            // gives 180,000,000, which fits in an int.
            json.put(decode('\0', 3, 55).intern(), (int) (location.getLatitude() * 1000000.0));
            json.put(decode('\u47aa', 4, 58).intern(), (int) (location.getLongitude() * 1000000.0));

            String altKey = decode('\0', 3, 62).intern();
            double altValue;
            if (location.hasAltitude()) {
                altValue = location.getAltitude();
            } else {
                // Fallback used when the fix has no altitude, so the key is always present.
                altValue = -9999.0;
            }
            json.put(altKey, altValue);

            // The fix time after the time-zone shift, in seconds.
            json.put(decode('\ubd3d', 12, 65).intern(),
                    String.format(Locale.US, decode('\0', 4, 34).intern(), Double.valueOf(location.getTime() / 1000.0)));

            // Accuracy truncated to whole metres.
            json.put(decode('\u7d1c', 8, 77).intern(),
                    (int) location.getAccuracy());
            json.put(decode('\0', 3, 85).intern(),
                    scale);

            String speedKey = decode('\u9c56', 5, 88).intern();
            double speed;
            if (location.hasSpeed()) {
                speed = location.getSpeed();
            } else {
                // Speed and bearing are never negative when present, so -1.0 marks a missing
                // value.
                speed = -1.0;
            }
            json.put(speedKey, speed);

            String bearingKey = decode('\u91c9', 7, 93).intern();
            double bearing;
            if (location.hasBearing()) {
                bearing = location.getBearing();
            } else {
                bearing = -1.0;
            }
            json.put(bearingKey, bearing);

            json.put(decode('\ua9c9', 8, 100).intern(),
                    location.getProvider());

            // Only for one provider name. Satellite count and HDOP come from the fix's extras, and
            // a key is written only when its value is positive, so missing extras (default -1)
            // leave the key out.
            if (location.getProvider().equals(decode('\ude28', 3, 108).intern())) {
                if (location.getExtras() != null) {
                    int extraCount = location.getExtras().getInt(StringConstants.SATELLITES_EXTRA, -1);
                    if (extraCount > 0) {
                        json.put(decode('\0', 8, 111).intern(),
                                extraCount);
                    }
                    float extraValue = location.getExtras().getFloat(StringConstants.HDOP_EXTRA, -1.0f);
                    if (extraValue > 0.0f) {
                        json.put(decode('\0', 6, 119).intern(),
                                extraValue);
                    }
                }
            }

            // Both lists go through the helpers above, which produce one JSON object per entry.
            json.put(decode('\0', 14, 125).intern(),
                    activitiesToJson());
            json.put(decode('\uec45', 13, 139).intern(),
                    locationsToJson());
            // If networkTypeName is null, org.json's put removes the key instead of storing null.
            json.put(decode('\0', 11, 152).intern(),
                    networkTypeName);
            json.put(decode('\0', 3, 163).intern(), mcc);

            json.put(decode('\0', 3, 166).intern(), mnc);

            // An unknown connection code gives null from the map, so this key is left out in the
            // same way.
            json.put(decode('\0', 13, 169).intern(),
                    networkTypeNames.get(Integer.valueOf(connectionType)));

            json.put(decode('\0', 8, 182).intern(),
                    operatorName);
            // Parses the stored text again; malformed text throws JSONException, which leaves out
            // only this last key.
            json.put(decode('\uedb2', 8, 190).intern(),
                    new JSONArray(cellsJson));
        } catch (JSONException e) {
            // Ignore serialization errors
        }

        // Every call logs the full JSON under the LOCATION log type.
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, decode('\u1eff', 21, 198).intern(), json.toString());

        return json;
    }
}
