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

public final class LocationSnapshot2 {
    long timestampMs;
    private long startMillis;

    private Location location;
    private float scale;
    private String typeName;
    private String label;
    private String source;
    private int code;
    private String extraJson;
    private String sessionId;
    private ArrayList activities;
    private ArrayList locations;
    private static char[] xorKey = {};
    private static long seed = -901674060953807820L;
    private static final HashMap typeNames = new HashMap();

    static {
        typeNames.put(Integer.valueOf(0), decode('\0', 7, 219).intern());
        typeNames.put(Integer.valueOf(1), decode('\u6233', 4, 226).intern());
        typeNames.put(Integer.valueOf(2), decode('\0', 4, 230).intern());
        typeNames.put(Integer.valueOf(3), decode('\0', 4, 234).intern());
        typeNames.put(Integer.valueOf(4), decode('\udeca', 4, 238).intern());
        typeNames.put(Integer.valueOf(5), decode('\u2228', 6, 242).intern());
        typeNames.put(Integer.valueOf(6), decode('\u33c6', 6, 248).intern());
        typeNames.put(Integer.valueOf(7), decode('\0', 5, 254).intern());
        typeNames.put(Integer.valueOf(8), decode('\0', 5, 259).intern());
        typeNames.put(Integer.valueOf(9), decode('\0', 5, 264).intern());
        typeNames.put(Integer.valueOf(10), decode('\0', 4, 269).intern());
        typeNames.put(Integer.valueOf(11), decode('\0', 4, 273).intern());
        typeNames.put(Integer.valueOf(12), decode('\u3b41', 6, 277).intern());
        typeNames.put(Integer.valueOf(13), decode('\u8c68', 3, 283).intern());
        typeNames.put(Integer.valueOf(14), decode('\ud5ca', 5, 286).intern());
        typeNames.put(Integer.valueOf(15), decode('\u0bac', 5, 291).intern());
    }

    private static String decode(char key, int length, int offset) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (xorKey[offset + i] ^ i * seed ^ key);
        }
        return new String(result);
    }

    public LocationSnapshot2(Location location, PlaceInfo placeInfo, float scale,
                             ArrayList<UserStateActivityType> activities,
                             ArrayList<UserStateLocationType> locations) {
        typeName = "";
        label = "";
        source = "";
        code = 0;
        extraJson = "";
        sessionId = "";
        startMillis = System.currentTimeMillis();
        timestampMs = startMillis;
        timestampMs += TimeZone.getDefault().getOffset(timestampMs);
        this.location = new Location(location);
        this.location.setTime(this.location.getTime() + TimeZone.getDefault().getOffset(this.location.getTime()));
        this.scale = scale;

        if (placeInfo != null) {
            sessionId = placeInfo.street;
            typeName = (String) typeNames.get(placeInfo.number);
            label = placeInfo.name;
            source = placeInfo.zipCode;
            code = placeInfo.rank;
            extraJson = placeInfo.details.toJsonArray().toString();
        }

        this.activities = activities;
        this.locations = locations;
    }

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

    private JSONArray locationsToJson() {
        JSONArray result = new JSONArray();
        Iterator iterator = locations.iterator();

        while (iterator.hasNext()) {
            UserStateLocationType location = (UserStateLocationType) iterator.next();
            JSONObject json = new JSONObject();
            try {
                json.put(decode('\0', 12, 12).intern(), location.name());
                result.put(json);
            } catch (JSONException e) {
                // ignore
            }
        }

        return result;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put(decode('\0', 10, 24).intern(),
                    String.format(Locale.US, decode('\0', 4, 34).intern(), Double.valueOf(timestampMs / 1000.0)));

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestampMs - TimeZone.getDefault().getOffset(timestampMs));

            json.put(decode('\u0ed1', 10, 38).intern(),
                    String.format(Locale.US, decode('\0', 4, 34).intern(), Double.valueOf(startMillis / 1000.0)));
            json.put(decode('\u1d7c', 3, 48).intern(), calendar.get(7));

            json.put(decode('\0', 4, 51).intern(), calendar.get(11));
            json.put(decode('\0', 3, 55).intern(), (int) (location.getLatitude() * 1000000.0));
            json.put(decode('\u47aa', 4, 58).intern(), (int) (location.getLongitude() * 1000000.0));

            String altKey = decode('\0', 3, 62).intern();
            double altValue;
            if (location.hasAltitude()) {
                altValue = location.getAltitude();
            } else {
                altValue = -9999.0;
            }
            json.put(altKey, altValue);

            json.put(decode('\ubd3d', 12, 65).intern(),
                    String.format(Locale.US, decode('\0', 4, 34).intern(), Double.valueOf(location.getTime() / 1000.0)));

            json.put(decode('\u7d1c', 8, 77).intern(),
                    (int) location.getAccuracy());
            json.put(decode('\0', 3, 85).intern(),
                    scale);

            String speedKey = decode('\u9c56', 5, 88).intern();
            double speed;
            if (location.hasSpeed()) {
                speed = location.getSpeed();
            } else {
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

            if (location.getProvider().equals(decode('\ude28', 3, 108).intern())) {
                if (location.getExtras() != null) {
                    int extraCount = location.getExtras().getInt(StringConstants.extraCountKey, -1);
                    if (extraCount > 0) {
                        json.put(decode('\0', 8, 111).intern(),
                                extraCount);
                    }
                    float extraValue = location.getExtras().getFloat(StringConstants.extraValueKey, -1.0f);
                    if (extraValue > 0.0f) {
                        json.put(decode('\0', 6, 119).intern(),
                                extraValue);
                    }
                }
            }

            json.put(decode('\0', 14, 125).intern(),
                    activitiesToJson());
            json.put(decode('\uec45', 13, 139).intern(),
                    locationsToJson());
            json.put(decode('\0', 11, 152).intern(),
                    typeName);
            json.put(decode('\0', 3, 163).intern(), label);

            json.put(decode('\0', 3, 166).intern(), source);

            HashMap map = typeNames;
            json.put(decode('\0', 13, 169).intern(),
                    map.get(Integer.valueOf(code)));

            json.put(decode('\0', 8, 182).intern(),
                    sessionId);
            json.put(decode('\uedb2', 8, 190).intern(),
                    new JSONArray(extraJson));
        } catch (JSONException e) {
            // Ignore serialization errors
        }

        FileLogger logger = FileLogger.getInstance();
        ServiceLoggingSettings.LogType logType = ServiceLoggingSettings.LogType.LOCATION;
        String tag = decode('\u1eff', 21, 198).intern();
        String message = json.toString();
        logger.log(logType, tag, message);

        return json;
    }
}
