package fenronor.mobility.internal;

import android.content.ContentResolver;
import android.content.ContextWrapper;
import android.provider.Settings;

public final class AndroidIdReader {

    private ContextWrapper context;

    public AndroidIdReader(ContextWrapper context) {
        this.context = context;
    }

    public final String getAndroidId() {
        ContentResolver resolver = context.getContentResolver();
        int[] sboxes = {};
        {
            char[] block = new char[4];
            char[] sboxeb = new char[12];

            int[] key = (int[]) keyWords.clone();

            // Each step decodes two words into four chars of the settings name
            for (int k0 = 0; k0 < 6; k0 += 2) {

                block[0] = (char) (sboxes[k0] >>> 16);
                block[1] = (char) (sboxes[k0]);
                block[2] = (char) (sboxes[k0 + 1] >>> 16);
                block[3] = (char) (sboxes[k0 + 1]);

                BlockCipher.encryptBlock(block, key);

                sboxeb[k0 * 2] = block[0];
                sboxeb[k0 * 2 + 1] = block[1];
                sboxeb[k0 * 2 + 2] = block[2];
                sboxeb[k0 * 2 + 3] = block[3];

            }
            return Settings.Secure.getString(resolver, new String(sboxeb, 0, 10).intern());
        }
    }


private static int[] keyWords = {};

}
