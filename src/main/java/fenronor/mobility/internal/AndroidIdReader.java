/*
 * Reads the device's Android ID from secure settings through the wrapped context's content
 * resolver; the result may be null, and InstallationId falls back when it is.
 */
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
        return Settings.Secure.getString(resolver, "android_id".intern());
    }


private static int[] keyWords = {};

}
