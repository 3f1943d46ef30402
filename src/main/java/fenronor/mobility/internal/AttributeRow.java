package fenronor.mobility.internal;

/**
 * One row of the packages table as the attributes read it: the package name and its status.
 */
public final class AttributeRow {
    public static final String[] COLUMNS = {"package_name", "status"};

    public String packageName;
    public String status;
}
