package fenronor.mobility.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class PoiCandidate {
    private static char[] keyData = {'\u66ad', '\ubf68', '\ud53a', '\uebf8', '\u8770', '\u5eb6', '\u34e9', '\u0a2b', '\ue052', '\uc785', '\u9dca', '\u73fb', '\u4920', '\u2f6c'};
    private static long keyMultiplier = -5272124350337918518L;
    private static int keyIndex = 1;
    public String poiName = null;
    public float confidence = 0.0F;
    public String category = "";

    private PoiCandidate(String paramString, float paramFloat) {
        this.poiName = paramString;
        this.confidence = paramFloat;
    }

    public static PoiCandidate fromJson(JSONObject paramObject) throws JSONException {
        PoiCandidate localPoiCandidate = null;
        localPoiCandidate = new PoiCandidate(paramObject.getString(decodeString('\u66c3', 4, 0).intern()), (float) paramObject.getDouble(decodeString('\u8713', 10, 4).intern()));
        if (paramObject.has(PoiCategoryConfig.fieldKey)) {
            if ((keyIndex + 13) % 2 != 0) {
            }
            localPoiCandidate.category = paramObject.getString(PoiCategoryConfig.fieldKey);
        }
        return localPoiCandidate;
    }

    @Override
    public final boolean equals(Object paramObject) {
        boolean bool = false;
        if ((paramObject != null) && ((paramObject instanceof PoiCandidate))) {
            PoiCandidate localPoiCandidate = (PoiCandidate) paramObject;
            bool = false;
            if ((localPoiCandidate.poiName.equalsIgnoreCase(this.poiName)) && (localPoiCandidate.confidence == this.confidence)) {
                boolean categoryEqual = localPoiCandidate.category.equalsIgnoreCase(this.category);
                bool = false;
                if (categoryEqual) {
                    bool = true;
                }
            }
        }
        return bool;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char c, int length, int offset) {
        char[] result = new char[length];
        int i = 0;
        while (i < length) {
            result[i] = (char) (keyData[i + offset] ^ i * keyMultiplier ^ c);
            i++;
        }
        return new String(result);
    }
}
