/*
 * Builds a place match from one JSON object, holding a name, a confidence score and an optional
 * provider, and compares matches by value. PoiCategoryConfig uses fromJson for each entry of its
 * candidate list and relies on equals when it compares two lists.
 */
package fenronor.mobility.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class PoiCandidate {
    private static char[] keyData = {'\u66ad', '\ubf68', '\ud53a', '\uebf8', '\u8770', '\u5eb6', '\u34e9', '\u0a2b', '\ue052', '\uc785', '\u9dca', '\u73fb', '\u4920', '\u2f6c'};
    private static long keyMultiplier = -5272124350337918518L;
    private static int keyIndex = 1;
    public String poiName = null;
    public float confidence = 0.0F;
    public String provider = "";

    private PoiCandidate(String poiName, float confidence) {
        this.poiName = poiName;
        this.confidence = confidence;
    }

    public static PoiCandidate fromJson(JSONObject obj) throws JSONException {
        // getString and getDouble throw JSONException when their key is absent, so the name and
        // the confidence are both required, and the double is narrowed to float.
        PoiCandidate candidate = new PoiCandidate(obj.getString(decodeString('\u66c3', 4, 0).intern()), (float) obj.getDouble(decodeString('\u8713', 10, 4).intern()));
        if (obj.has(PoiCategoryConfig.providerKey)) {
            if ((keyIndex + 13) % 2 != 0) {
            }
            // Without a provider key the field keeps its empty-string default, so equals can
            // safely call equalsIgnoreCase on it.
            candidate.provider = obj.getString(PoiCategoryConfig.providerKey);
        }
        return candidate;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if ((obj != null) && ((obj instanceof PoiCandidate))) {
            PoiCandidate other = (PoiCandidate) obj;
            result = false;
            // Names and providers match ignoring case, but confidence uses ==, so NaN never
            // matches.
            if ((other.poiName.equalsIgnoreCase(this.poiName)) && (other.confidence == this.confidence)) {
                boolean providerEqual = other.provider.equalsIgnoreCase(this.provider);
                result = false;
                if (providerEqual) {
                    result = true;
                }
            }
        }
        return result;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char c, int length, int offset) {
        char[] result = new char[length];
        int i = 0;
        while (i < length) {
            // Character i is keyData[offset + i] XORed with the low 16 bits of i times
            // keyMultiplier and with c. Offset plus length must stay within the 14 key chars, and
            // the two calls here use 0 to 3 and 4 to 13.
            result[i] = (char) (keyData[i + offset] ^ i * keyMultiplier ^ c);
            i++;
        }
        return new String(result);
    }
}
