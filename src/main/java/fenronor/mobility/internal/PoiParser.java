/*
 * Turns a JSON response into POI objects. parsePois reads an array from the top-level object and,
 * for each element, reads the scalar fields, a center point via parsePoint and a vertex array via
 * parsePolygon, then builds a POI. Every JSON key is produced at run time by decodeString from the
 * shared keyChars table and key, each with its own seed, length and offset. A JSONException
 * anywhere aborts the whole parse and yields an empty list, so one malformed element drops all the
 * others.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.common.Point;
import fenronor.pd.service.api.common.Polygon;
import fenronor.pd.service.api.poi.POI;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PoiParser {

    /**
     * Returns null for null or empty input, an immutable empty list when parsing fails, and
     * otherwise a list in array order, so callers must handle all three. getLong, getString,
     * getInt and getJSONObject throw on a missing key, so every element needs every field.
     */
    public static List<POI> parsePois(String resultString) {
        List<POI> list = null;
        if(!TextUtils.isEmpty(resultString)) {
            try {
                list = new ArrayList<POI>();
                JSONObject resultJson = new JSONObject(resultString);
                JSONArray polygonsJson = resultJson.getJSONArray(decodeString('\0', 9, 0).intern());
                for(int i = 0; i < polygonsJson.length(); i++) {
                    long id = polygonsJson.getJSONObject(i).getLong(decodeString('\u9eff', 2, 9).intern());
                    String name = polygonsJson.getJSONObject(i).getString(decodeString('\0', 4, 11).intern());
                    String category = polygonsJson.getJSONObject(i).getString(decodeString('\u63be', 4, 15).intern());
                    String description = polygonsJson.getJSONObject(i).getString(decodeString('\u4a73', 4, 19).intern());
                    Point center = parsePoint(polygonsJson.getJSONObject(i).getJSONObject(decodeString('\0', 6, 23).intern()));
                    Polygon polygon = parsePolygon(polygonsJson.getJSONObject(i).getJSONArray(decodeString('\u59e6', 4, 29).intern()));
                    int priority = polygonsJson.getJSONObject(i).getInt(decodeString('\u6059', 8, 33).intern());
                    // Only the value 1 becomes a true flag on the POI; 0, 2 or any other integer
                    // gives false.
                    int showIcon = polygonsJson.getJSONObject(i).getInt(decodeString('\u1831', 7, 41).intern());
                    String webSite = polygonsJson.getJSONObject(i).getString(decodeString('\0', 3, 48).intern());
                    String phone = polygonsJson.getJSONObject(i).getString(decodeString('\0', 5, 51).intern());
                    list.add(new POI(id, name, category, description, webSite, phone, polygon, center, showIcon == 1, priority));
                }
            } catch(JSONException e) {
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.POI, decodeString('\u4b6c', 20, 56).intern());
                // The partly filled list from earlier iterations is discarded here.
                list = Collections.emptyList();
            }
        }
        return list;
    }

    private static Point parsePoint(JSONObject point) throws JSONException {
        return new Point(point.getDouble(decodeString('\0', 3, 76).intern()), point.getDouble(decodeString('\0', 4, 79).intern()));
    }

    /**
     * Each array entry must be an object that parsePoint can read; all vertices go to the builder
     * in array order before close and build are called.
     */
    private static Polygon parsePolygon(JSONArray points) throws JSONException {
        List<Point> vertices = new ArrayList<Point>();
        for(int i = 0;i<points.length(); i++) {
            vertices.add(parsePoint(points.getJSONObject(i)));
        }
        return Polygon.Builder().addVerticesArray(vertices).close().build();
    }

    private static char[] keyChars = {'\u006c', '\u4c53', '\u981b', '\ue4d5', '\u3084', '\u7d45', '\uc907', '\u15ca', '\u6193', '\u9e96', '\ud2a7', '\u006e', '\u4c5d', '\u9815', '\ue4d1', '\u63ca', '\u2ffb', '\ufbb6', '\u876f', '\u4a07', '\u062e', '\ud26c', '\uaeb4', '\u0063', '\u4c59', '\u9816', '\ue4c0', '\u3095', '\u7d5e', '\u5987', '\u15a8', '\uc1fb', '\ubd33', '\u6029', '\u2c17', '\uf848', '\u8482', '\u50db', '\u1d1c', '\ua945', '\u7584', '\u1842', '\u547d', '\u802c', '\ufce6', '\u28a8', '\u657c', '\ud135', '\u0074', '\u4c5d', '\u981f', '\u0076', '\u4c5d', '\u9814', '\ue4c1', '\u3095', '\u4b3c', '\u071f', '\ud35d', '\uaff8', '\u7bd6', '\u3613', '\u824b', '\u5e86', '\u2aac', '\ue500', '\ub155', '\u0d8a', '\ud9cf', '\u9405', '\u6004', '\u3c8d', '\u88de', '\u44e2', '\u173b', '\ue36a', '\u006c', '\u4c5d', '\u980c', '\u006c', '\u4c53', '\u9816', '\ue4d3'};
    private static long key = -1104317597911266244L;
    /**
     * Each output char is seed XOR (key times i) XOR keyChars[off + i], cut to 16 bits; off plus
     * len must stay within keyChars or the loop throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(char seed, int len, int off) {
        char[] chars = new char[len];
        for(int i= 0;i <len; i++) {
            chars[i] = (char) (seed ^ (key * i) ^ keyChars[off + i]);
        }
        return new String(chars);
    }
}
