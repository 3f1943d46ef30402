package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.reversegeocoding.GeoAddress;
import fenronor.pd.service.reversegeocoding.GeoLocation;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeoAddressParser {
    private static char[] encoded = {};
    private static long cipherKey = 7624686362179439180L;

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
        JSONObject addressTag=root.optJSONObject(decode('\0', 7, 38).intern());
        if (addressTag!=null) {
            JSONObject bdAddr=root.optJSONObject(decode('\ue63c', 5, 45).intern());
            String country=addressTag.optString(decode('\u8976', 12, 50).intern());
            String sublocality=addressTag.optString(decode('\u4eab', 7, 62).intern());
            String city=addressTag.optString(decode('\u8f93', 4, 69).intern());
            String major=addressTag.optString(decode('\0', 13, 73).intern());
            String minor=addressTag.optString(decode('\0', 6, 86).intern());
            String house_number=addressTag.optString(decode('\0', 12, 92).intern());
            String street=addressTag.optString(decode('\0', 8, 104).intern());
            String bdCountry=bdAddr.optString(decode('\u8976', 12, 50).intern());
            String bdSublocality=bdAddr.optString(decode('\u4eab', 7, 62).intern());
            String bdCity=bdAddr.optString(decode('\u8f93', 4, 69).intern());
            String bdMajor=bdAddr.optString(decode('\0', 13, 73).intern());
            String bdMinor=bdAddr.optString(decode('\0', 6, 86).intern());
            String bdHouse_number=bdAddr.optString(decode('\0', 12, 92).intern());
            String bdStreet=bdAddr.optString(decode('\0', 8, 104).intern());

            GeoLocation tag=null;
            JSONObject tagObj=root.optJSONObject(decode('\0', 8, 112).intern());
            if (tagObj!=null){
                double latitude=tagObj.optDouble(decode('\0', 8, 120).intern());
                double longtitude=tagObj.optDouble(decode('\0', 9, 128).intern());
                tag=new GeoLocation(latitude,longtitude);
            }

            address=new GeoAddress(
                    country,sublocality,city,major,minor,house_number,street,
                    bdCountry,bdSublocality,bdCity,bdMajor,bdMinor,bdHouse_number,bdStreet,
                    tag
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
            chars[i] = (char) (int) (encoded[offset + i] ^ i * cipherKey ^ key);
        }
        return new String(chars);
    }
}
