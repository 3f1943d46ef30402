package fenronor.mobility.internal;

import fenronor.pd.service.userprofile.config.ConfigStatus;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PoiCategoryConfig implements PoiConfigItem {
    private static char keyD = '\u25bb';
    private static char keyA = '\u6a06';
    private static char keyB = '\u8dcb';
    private static char keyC = '\u1741';
    private static int counter = 1;
    public static String fieldKey = "provider".intern();
    private ConfigStatus status;
    private String tag;
    private String name = null;
    public float weight = 0.0F;
    public String label = "";
    public ArrayList<PoiCandidate> candidates;

    private PoiCategoryConfig(String paramString, float paramFloat) {
        this.name = paramString;
        this.weight = paramFloat;
        this.candidates = new ArrayList();
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final ConfigStatus getStatus() {
        return this.status;
    }

    @Override
    public final void setStatus(ConfigStatus paramConfigStatus) {
        this.status = paramConfigStatus;
    }

    @Override
    public final void setTag(String paramString) {
        this.tag = paramString;
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    public static PoiCategoryConfig fromJson(JSONObject paramJSONObject) {
        try {
            PoiCategoryConfig localPoiCategoryConfig = new PoiCategoryConfig(paramJSONObject.getString("name".intern()), (float) paramJSONObject.optDouble("weight".intern()));
            JSONArray arrayOfJSONArray;
            if (paramJSONObject.has("types".intern())) {
                if ((counter + 77) % 2 != 0) {
                }
                arrayOfJSONArray = (paramJSONObject.getJSONArray("types".intern()));
                JSONArray localJSONArray = (arrayOfJSONArray);
                for (int i = 0; ; i++) {
                    if (i >= localJSONArray.length()) {
                        break;
                    }
                    localPoiCategoryConfig.candidates.add(PoiCandidate.fromJson(localJSONArray.getJSONObject(i)));
                }
            }
            if (paramJSONObject.has(fieldKey)) {
                localPoiCategoryConfig.label = paramJSONObject.getString(fieldKey);
            }
            return localPoiCategoryConfig;
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        return null;
    }

    @Override
    public final boolean equals(Object paramObject) {
        boolean bool = false;
        if ((paramObject != null) && ((paramObject instanceof PoiCategoryConfig))) {
            PoiCategoryConfig localPoiCategoryConfig = (PoiCategoryConfig) paramObject;
            bool = false;
            if (localPoiCategoryConfig.name.equalsIgnoreCase(this.name) && Float.compare(localPoiCategoryConfig.weight, this.weight) == 0 && localPoiCategoryConfig.label.equalsIgnoreCase(this.label) && localPoiCategoryConfig.candidates.size() == this.candidates.size()) {
                Iterator<PoiCandidate> it = this.candidates.iterator();
                while (it.hasNext()) {
                    PoiCandidate localPoiCandidate = it.next();
                    bool = false;
                    if (!localPoiCategoryConfig.candidates.contains(localPoiCandidate)) {
                        return bool;
                    }
                }


                bool = true;
            }
        }
        return bool;
    }

    // Decodes an obfuscated string constant two characters at a time; the first decoded character holds the length.
    private static String decodeString(String input) {
        char[] dat = input.toCharArray();

        char[] out = new char[dat.length];
        char[] tmp = new char[2];
        int i = 0;
        while (i < dat.length) {


            tmp[0] = dat[i];
            tmp[1] = dat[i + 1];
            CharPairCipher.decryptPair(tmp, keyA, keyC, keyB, keyD);
            out[i] = tmp[0];
            out[i + 1] = tmp[1];
            i += 2;
        }
        int length = out[0];
        char[] data = new char[length];


        System.arraycopy(out, 1, data, 0, data.length);

        return new String(data);
    }
}
