/*
 * Keeps user-state thresholds in private shared preferences and reads the current user state back
 * from a serialized file in the service's private storage. The save methods write enter and exit
 * confidences for each activity or location type, under keys built from a prefix and the type's
 * ordinal. loadActivityConfig reads both the activity and the location keys back into one
 * UserStateConfig. loadState deserializes a CurrentUserState and falls back to a new one on any
 * problem, so it never returns null.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.api.userstate.ConfidenceLevelThresholds;
import fenronor.pd.service.api.userstate.UserStateConfig;
import fenronor.pd.service.api.userstate.activity.UserStateActivityType;
import fenronor.pd.service.api.userstate.location.UserStateLocationType;
import fenronor.pd.service.userstate.CurrentUserState;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Map;

public final class UserStateStorage {
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    // Counters updated while decoding string constants
    static int cipherBase = 1;

    static int cipherCursor = 0;

    private static long xorKey = 2820045350551776086L;

    MobilityService service;

    public UserStateStorage(MobilityService service) {
        this.service = service;
        this.prefs = this.service.getSharedPreferences("user_state_prefs".intern(), Context.MODE_PRIVATE);
        // One editor is created here and reused by every save; each commit writes whatever has
        // been put on it so far.
        this.prefsEditor = this.prefs.edit();
    }

    final void saveActivityConfig(UserStateConfig config) {
        for (Map.Entry entry : config.getActivityConfig().entrySet()) {
            // Keys use the enum ordinal, so the third activity type becomes activity_enter_2.
            // Reordering the enum constants would map stored thresholds onto different types.
            int ordinal = ((UserStateActivityType) entry.getKey()).ordinal();
            this.prefsEditor.putFloat("activity_enter_".intern() + String.valueOf(ordinal), ((ConfidenceLevelThresholds) entry.getValue()).getEnterConfidence());
            this.prefsEditor.putFloat("activity_exit_".intern() + String.valueOf(ordinal), ((ConfidenceLevelThresholds) entry.getValue()).getExitConfidence());
            // commit runs once per entry and writes synchronously; an empty map writes and commits
            // nothing.
            this.prefsEditor.commit();
        }
    }

    final void saveLocationConfig(UserStateConfig config) {
        for (Map.Entry entry : config.getLocationConfig().entrySet()) {
            int ordinal = ((UserStateLocationType) entry.getKey()).ordinal();
            this.prefsEditor.putFloat("location_enter_".intern() + String.valueOf(ordinal), ((ConfidenceLevelThresholds) entry.getValue()).getEnterConfidence());
            this.prefsEditor.putFloat("location_exit_".intern() + String.valueOf(ordinal), ((ConfidenceLevelThresholds) entry.getValue()).getExitConfidence());
            this.prefsEditor.commit();
        }
    }

    public final UserStateConfig loadActivityConfig() {
        UserStateConfig config = new UserStateConfig();
        for (UserStateActivityType type : UserStateActivityType.values()) {
            int ordinal = type.ordinal();
            // Only the enter key is checked, so a missing exit key yields 0.0. Types without a
            // stored enter key keep what a new UserStateConfig gives them.
            if (this.prefs.contains("activity_enter_".intern() + String.valueOf(ordinal))) {
                config.set(type, this.prefs.getFloat("activity_enter_".intern() + String.valueOf(ordinal), 0.0F), this.prefs.getFloat("activity_exit_".intern() + String.valueOf(ordinal), 0.0F));
            }
        }

        // Location thresholds are merged into the same object, so this one call returns both
        // activity and location settings.
        this.loadLocationConfig(config);
        return config;
    }

    @NonNull
    public final CurrentUserState loadState() {
        File stateFile = this.service.getFileStreamPath("current_user_state".intern());
        // A missing file yields a new state without opening any stream.
        if (stateFile == null || !stateFile.exists()) {
            return new CurrentUserState();
        }

        FileInputStream fileStream = null;
        ObjectInputStream objectStream = null;
        CurrentUserState state;
        try {
            fileStream = this.service.openFileInput("current_user_state".intern());
            objectStream = new ObjectInputStream(fileStream);
            state = (CurrentUserState) objectStream.readObject();
            cipherBase = (cipherCursor + 81) % 128;
        } catch (Exception e) {
            state = null;
        } finally {
            // The streams are closed separately because the ObjectInputStream constructor can
            // throw after the file is open, leaving objectStream null. Closing the
            // ObjectInputStream also closes the file stream, so the second close then has no
            // further effect.
            try {
                if (objectStream != null) {
                    objectStream.close();
                }
            } catch (IOException e) {
            } finally {
                if (fileStream != null) {
                    try {
                        fileStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        if (state == null) {
            state = new CurrentUserState();
        }
        return state;
    }

    // Decodes an obfuscated string constant; the first char is the key
    static String decode(String encoded) {
        cipherCursor = (cipherBase + 61) % 128;
        char[] chars = encoded.toCharArray();
        char key = chars[0];
        char[] decoded = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            cipherCursor = (cipherBase + 95) % 128;
            decoded[i - 1] = (char) (chars[i] ^ i * key ^ xorKey);
        }
        return new String(decoded);
    }

    /**
     * Uses the same key scheme with the location_ prefix. It fills and returns the passed config,
     * so the result is the argument itself.
     */
    private UserStateConfig loadLocationConfig(UserStateConfig config) {
        for (UserStateLocationType type : UserStateLocationType.values()) {
            int ordinal = type.ordinal();
            if (this.prefs.contains("location_enter_".intern() + String.valueOf(ordinal))) {
                config.set(type, this.prefs.getFloat("location_enter_".intern() + String.valueOf(ordinal), 0.0F), this.prefs.getFloat("location_exit_".intern() + String.valueOf(ordinal), 0.0F));
            }
        }

        return config;
    }
}
