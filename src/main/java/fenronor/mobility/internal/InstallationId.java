/*
 * Derives an identifier for this installation while the constructor runs. It prefers the Android
 * ID read by AndroidIdReader and prefixes it. Otherwise it generates a random UUID once and keeps
 * it in private shared preferences, so later instances get the same value. Results are exposed
 * through the public androidId and installationId fields, which are filled before the constructor
 * returns.
 */
package fenronor.mobility.internal;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public final class InstallationId {

    private AndroidIdReader idReader;

    /**
     * Both fields are overwritten in loadInstallationId; when the Android ID is null, androidId
     * ends up holding the stored UUID rather than an Android ID.
     */
    public String androidId = "", installationId = null;

    public InstallationId(ContextWrapper context) {
        this(context, new AndroidIdReader(context));
    }

    private InstallationId(ContextWrapper context, AndroidIdReader idReader) {
        this.idReader = idReader;
        loadInstallationId(context);
    }


    private void loadInstallationId(ContextWrapper context) {
        androidId = idReader.getAndroidId();
        // Only null triggers the fallback; an empty Android ID still yields the prefixed form.
        if (androidId != null) {
            installationId = "AndroidDeviceId:".intern() + androidId;
        } else {
            SharedPreferences prefs = context.getSharedPreferences(
                    "fenronor_installation".intern(),
                    Context.MODE_PRIVATE);
            String id = prefs.getString("id".intern(), null);
            if (id == null) {
                // A UUID string has 36 characters including four hyphens; removing them leaves 32
                // hex digits.
                id = UUID.randomUUID().toString().replaceAll("-".intern(), "");
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("id".intern(), id);
                // commit() writes synchronously, so the id is saved before the constructor returns
                // and a later instance reads the same value.
                editor.commit();
            }
            androidId = id;
            // In the fallback case both fields hold the same bare id, without the prefix.
            installationId = androidId;
        }
    }

    private static char[] keyChars = {};

    private static String decryptString(String str1, boolean flag, int[] args) {
        byte bytes[];
        try {
            bytes = str1.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        /* decode arguments */
        int offset = args[0];
        int length = args[1];
        int shiftCount = args[2];
        int rotateCount = args[3];
        /* create target char array */
        char[] tmpValue = new char[length];
        System.arraycopy(keyChars, offset, tmpValue, 0, length);
        /* shift each char left, add the flag bit and subtract the previous result */
        if (bytes != null) {
            char[] tmp2 = null;
            tmp2 = new char[length];
            char lastChar = 0;
            for (int i = 0; i < length; i++) {
                tmp2[i] = (char) ((bytes[i] == 1 ? ((tmpValue[i] << 1) + 1) : (tmpValue[i] << 1)) - lastChar);
                lastChar = tmp2[i];
            }
            tmpValue = tmp2;
        }
        /* rotate */
        if (rotateCount > 0) {
            char[] tmp0 = new char[length];
            System.arraycopy(tmpValue, 0, tmp0, 0, length);
            System.arraycopy(tmp0, 0, tmpValue, length - rotateCount, rotateCount);
            System.arraycopy(tmp0, rotateCount, tmpValue, 0, length - rotateCount);
        }
        /* reverse */
        if (flag) {
            char[] tmp1 = new char[length];
            for (int i = 0; i < length; i++) {
                tmp1[i] = tmpValue[length - i - 1];
            }
            tmpValue = tmp1;
        }
        /* subtract offset */
        if (shiftCount > 0) {
            for (int i = 0; i < length; i++) {
                tmpValue[i] -= args[2];
            }
        }
        return new String(tmpValue);
    }

}
