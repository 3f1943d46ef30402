package fenronor.mobility.internal;

/**
 * Projections on the packages table.
 */
public final class PackageColumns {
    public static final String[] NAME_PROJECTION = {"package_name"};
}
