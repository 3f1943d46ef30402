/*
 * Turns a JSON reverse-geocoding response into a GeoAddress. parse guards against null and
 * malformed text. parseAddress reads fields from a main address object, from a secondary object
 * using the same keys, and from an optional location object. decode rebuilds each JSON key and the
 * log message from slices of the shared encoded table. Every path returns a GeoAddress, which is
 * empty when the input or the main object is missing.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.reversegeocoding.GeoAddress;
import fenronor.pd.service.reversegeocoding.GeoLocation;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeoAddressParser {
    /**
     * Slices sit end to end: each decode call takes length chars starting at offset, and each key
     * starts where the previous one ends, e.g. 38 chars from 0, then 7 from 38, then 5 from 45.
     */
    private static char[] encoded = {'\u18c1', '\u928a', '\u0c56', '\u862f', '\u31f2', '\uabbf', '\u254f', '\ud0c7', '\u4aa8', '\uc42b', '\u7e2f', '\ue982', '\u6345', '\u1d08', '\u88ea', '\u02f3', '\ubc15', '\u37ce', '\ua189', '\u5b66', '\ud525', '\u40e8', '\ufa4a', '\u7453', '\uefe0', '\u99ae', '\u1370', '\u8ec0', '\u3898', '\ub25f', '\u2c26', '\ua7fd', '\u5140', '\ucb4b', '\u46d5', '\uf0b0', '\u6a78', '\ue435', '\u0061', '\u8a28', '\u14fc', '\u9e96', '\u2955', '\ub30f', '\u3dbb', '\ue650', '\u6c1f', '\uf2c7', '\u78b9', '\ucf60', '\u8915', '\u0355', '\u9d9b', '\u17fc', '\ua032', '\u3a78', '\ub4c7', '\u413d', '\udb78', '\u55bb', '\uefe3', '\u7857', '\u4eca', '\uc483', '\u5a5e', '\ud026', '\u67f5', '\ufd88', '\u7352', '\u8ff2', '\u05ad', '\u9b6e', '\u1116', '\u006e', '\u8a29', '\u14f1', '\u9e83', '\u2958', '\ub31e', '\u3da7', '\uc861', '\u5212', '\udcc4', '\u6697', '\uf12b', '\u7bf4', '\u0073', '\u8a38', '\u14ea', '\u9e81', '\u2955', '\ub308', '\u0063', '\u8a25', '\u14ec', '\u9e9d', '\u296f', '\ub313', '\u3dba', '\uc84b', '\u5214', '\udcc3', '\u668f', '\uf12a', '\u0070', '\u8a23', '\u14eb', '\u9e90', '\u2953', '\ub313', '\u3dac', '\uc871', '\u006c', '\u8a23', '\u14fb', '\u9e85', '\u2944', '\ub315', '\u3da7', '\uc87a', '\u006c', '\u8a2d', '\u14ec', '\u9e8d', '\u2944', '\ub309', '\u3dac', '\uc871', '\u006c', '\u8a23', '\u14f6', '\u9e83', '\u2959', '\ub308', '\u3dbd', '\uc870', '\u5205'};
    private static long cipherKey = 7624686362179439180L;

    /**
     * Never returns null: null input and a JSONException both yield an empty GeoAddress, and the
     * exception is logged first.
     */
    public static GeoAddress parse(String str){
        GeoAddress address;
        if (str!=null) {
            try {
                JSONObject root = new JSONObject(str);
                address = parseAddress(root);
            } catch (JSONException e) {
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL,decode('\u18a7', 38, 0).intern(), e);
                address=new GeoAddress();

            }

        }
        else address=new GeoAddress();
        return address;
    }

    private static GeoAddress parseAddress(JSONObject root) {
        GeoAddress address;
        // Without this object the whole response counts as empty, even if the secondary and
        // location objects are present.
        JSONObject addressTag=root.optJSONObject(decode('\0', 7, 38).intern());
        if (addressTag!=null) {
            JSONObject bdAddr=root.optJSONObject(decode('\ue63c', 5, 45).intern());
            // An absent secondary object is replaced by an empty one so the bd* reads below still
            // run; optString then gives an empty string for each key.
            if (bdAddr==null) bdAddr=new JSONObject();
            String country=addressTag.optString(decode('\u8976', 12, 50).intern());
            String adminArea=addressTag.optString(decode('\u4eab', 7, 62).intern());
            String subAdminArea=addressTag.optString(decode('\u8f93', 4, 69).intern());
            String subLocality=addressTag.optString(decode('\0', 13, 73).intern());
            String thoroughfare=addressTag.optString(decode('\0', 6, 86).intern());
            String locality=addressTag.optString(decode('\0', 12, 92).intern());
            String postalCode=addressTag.optString(decode('\0', 8, 104).intern());
            // Reuses the same seven key slices as the main object, so both objects are read with
            // identical field names.
            String bdCountry=bdAddr.optString(decode('\u8976', 12, 50).intern());
            String bdAdminArea=bdAddr.optString(decode('\u4eab', 7, 62).intern());
            String bdSubAdminArea=bdAddr.optString(decode('\u8f93', 4, 69).intern());
            String bdSubLocality=bdAddr.optString(decode('\0', 13, 73).intern());
            String bdThoroughfare=bdAddr.optString(decode('\0', 6, 86).intern());
            String bdLocality=bdAddr.optString(decode('\0', 12, 92).intern());
            String bdPostalCode=bdAddr.optString(decode('\0', 8, 104).intern());

            GeoLocation location=null;
            JSONObject locationObj=root.optJSONObject(decode('\0', 8, 112).intern());
            if (locationObj!=null){
                // optDouble yields NaN for a missing or non-numeric value, so a location object
                // without coordinates still produces a GeoLocation, holding NaN.
                double latitude=locationObj.optDouble(decode('\0', 8, 120).intern());
                double longitude=locationObj.optDouble(decode('\0', 9, 128).intern());
                location=new GeoLocation(latitude,longitude);
            }

            // The arguments follow the constructor's order, which puts locality before
            // subLocality, unlike the read order above; keep this order when adding fields.
            address=new GeoAddress(
                    country,adminArea,subAdminArea,locality,subLocality,thoroughfare,postalCode,
                    bdCountry,bdAdminArea,bdSubAdminArea,bdLocality,bdSubLocality,bdThoroughfare,bdPostalCode,
                    location
                    );

        }
        else{
            address=new GeoAddress();
        }
        return address;
    }

    // xor-decodes a slice of the encoded table
    private static String decode(char key, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The long product i * cipherKey is XORed with the promoted chars, and only the low 16
            // bits survive the cast; for i = 0 the product is zero, so the first char is just the
            // table entry XORed with key.
            chars[i] = (char) (int) (encoded[offset + i] ^ i * cipherKey ^ key);
        }
        return new String(chars);
    }
}
