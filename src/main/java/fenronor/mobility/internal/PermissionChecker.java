/*
 * Keeps one shared instance that, when built, reads the string value of every public field of
 * Manifest.permission into a set through reflection. A check then fails only for a name in that
 * set that the package manager reports as not granted. Names outside the set pass, and a null
 * Context always fails. The batch method applies the single check to each entry of an array.
 */
package fenronor.mobility.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashSet;

/**
 * Checks if the required permissions have been granted.
 */

public class PermissionChecker {

    private static final String TAG = PermissionChecker.class.getSimpleName();

    private static PermissionChecker instance = null;
    private final HashSet knownPermissions;
    /**
     * Holds the values read from Manifest.permission; isPermissionGranted consults it to decide
     * whether a denied result counts.
     */
    private final HashSet permissionNames;

    /**
     * Creates the instance lazily on the first call, which also runs the reflection scan in init.
     */
    public static PermissionChecker getInstance() {
        if (null == instance) {
            instance = new PermissionChecker();
        }
        return instance;
    }

    private PermissionChecker() {
        knownPermissions = new HashSet(1);
        permissionNames = new HashSet(1);
        init();
    }

    private synchronized void init() {
        Field[] fields = Manifest.permission.class.getFields();
        for (Field field : fields) {
            decodeCursor = (decodeSequence + 97) % 128;
            String name = null;
            try {
                // The fields read here are static, so Field.get ignores the object passed as the
                // instance.
                name = (String)field.get("");
            } catch (IllegalAccessException e) {
                decodeSequence = (decodeCursor + 79) % 128;
                // The first four characters key the remaining ones.
                char[] chars = CharPermuter.permuteChars(seed, "".toCharArray());
                for (int i = 4; i < chars.length; i++) {
                    decodeCursor = (decodeSequence + 103) % 128;
                    chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * seed);
                }
                Log.e(TAG, new String(chars, 4, chars.length - 4).intern(), e);
            }
            // If IllegalAccessException was caught, name is still null here, so null itself is
            // added to the set.
            permissionNames.add(name);
        }
    }

    /**
     * For example, a denied name taken from Manifest.permission returns false, while a denied name
     * that is not in that class returns true.
     */
    public final synchronized boolean isPermissionGranted(@Nullable Context context, @NonNull String permission) {
        if (null != context) {
            boolean rv = PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(permission);
            if (!rv) {
                if (permissionNames.contains(permission)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The &= does not short-circuit, so every entry is checked. An empty array with a non-null
     * context yields true, and a null context yields false.
     */
    public final synchronized boolean areAllPermissionsGranted(@Nullable Context context, @NonNull String[] permissions) {
        boolean rv = false;
        if (null != context) {
            rv = true;
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                rv &= isPermissionGranted(context, permission);
            }
        }
        return rv;
    }
    private static long seed = 2738306447885515534L;
    private static int decodeSequence = 0;
    private static int decodeCursor = 1;
}
