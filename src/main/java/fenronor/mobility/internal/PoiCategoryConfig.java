/*
 * Parses one category entry into a name, a weight, an optional provider and a list of PoiCandidate
 * matches, and carries a status and a tag that callers set through PoiConfigItem. fromJson is
 * all-or-nothing: a JSONException from any field or from any candidate prints its stack trace and
 * yields null instead of a partial config. equals compares two configs field by field and compares
 * their candidate lists as unordered collections.
 */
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
    /**
     * This key is shared with PoiCandidate, so a category and each of its candidates read the
     * provider from the same field name.
     */
    public static String providerKey = "provider".intern();
    private ConfigStatus status;
    private String tag;
    private String name = null;
    public float weight = 0.0F;
    public String provider = "";
    /**
     * The constructor creates this list empty, so a config without "types" still has a list that
     * equals can size.
     */
    public ArrayList<PoiCandidate> candidates;

    private PoiCategoryConfig(String name, float weight) {
        this.name = name;
        this.weight = weight;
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
    public final void setStatus(ConfigStatus status) {
        this.status = status;
    }

    @Override
    public final void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    public static PoiCategoryConfig fromJson(JSONObject obj) {
        try {
            // "name" is required and throws when absent, while optDouble yields NaN for a missing
            // weight instead of failing.
            PoiCategoryConfig config = new PoiCategoryConfig(obj.getString("name".intern()), (float) obj.optDouble("weight".intern()));
            if (obj.has("types".intern())) {
                if ((counter + 77) % 2 != 0) {
                }
                JSONArray types = obj.getJSONArray("types".intern());
                for (int i = 0; ; i++) {
                    if (i >= types.length()) {
                        break;
                    }
                    // A malformed candidate throws out of the loop and the whole category becomes
                    // null.
                    config.candidates.add(PoiCandidate.fromJson(types.getJSONObject(i)));
                }
            }
            if (obj.has(providerKey)) {
                config.provider = obj.getString(providerKey);
            }
            return config;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if ((obj != null) && ((obj instanceof PoiCategoryConfig))) {
            PoiCategoryConfig other = (PoiCategoryConfig) obj;
            result = false;
            // Float.compare treats two NaN weights as equal, unlike ==, so configs that both lack
            // a weight can still match.
            if (other.name.equalsIgnoreCase(this.name) && Float.compare(other.weight, this.weight) == 0 && other.provider.equalsIgnoreCase(this.provider) && other.candidates.size() == this.candidates.size()) {
                Iterator<PoiCandidate> it = this.candidates.iterator();
                while (it.hasNext()) {
                    PoiCandidate candidate = it.next();
                    result = false;
                    // Only this side's candidates are looked up in the other list, with equal
                    // sizes. For example, [a, a] and [a, b] compare equal, because each a is found
                    // in the other list.
                    if (!other.candidates.contains(candidate)) {
                        return result;
                    }
                }


                result = true;
            }
        }
        return result;
    }

    // Decodes an obfuscated string constant two characters at a time; the first decoded character holds the length.
    private static String decodeString(String input) {
        // The input must have an even length, because dat[i + 1] is read for every pair.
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
        // The first decoded character gives the length of the result. That length must not exceed
        // the decoded length minus one, or arraycopy throws.
        int length = out[0];
        char[] data = new char[length];


        System.arraycopy(out, 1, data, 0, data.length);

        return new String(data);
    }
}
