package fenronor.mobility.internal;

import android.content.SharedPreferences;

public final class PreferenceFlags {

    private PreferenceFlags() { }

    public static boolean isServiceEnabled(SharedPreferences prefs) {
        return !prefs.getBoolean("disable_parking_notification", false);
    }
}
