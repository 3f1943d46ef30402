package fenronor.mobility.internal;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Helpers for queries on the packages table, whose rows are keyed by the hash code of the package name.
 */
public final class PackageListUtils {

    public static ArrayList<Integer> toPackageIds(Collection<String> packageNames) {
        ArrayList<Integer> ids = new ArrayList<>(packageNames.size());
        for (String packageName : packageNames) {
            ids.add(packageName.hashCode());
        }
        return ids;
    }

    public static String buildSelection(int count) {
        StringBuilder selection = new StringBuilder("_id IN (");
        for (int i = 0; i < count; i++) {
            selection.append(i == 0 ? "?" : ",?");
        }
        return selection.append(')').toString();
    }

    public static String[] buildSelectionArgs(ArrayList<Integer> ids) {
        String[] args = new String[ids.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(ids.get(i));
        }
        return args;
    }
}
