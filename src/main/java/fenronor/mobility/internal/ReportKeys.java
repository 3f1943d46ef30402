package fenronor.mobility.internal;

public final class ReportKeys {
    public static final String KEY_ALTITUDE = "alt";
    public static final String KEY_ACCEL_X = "accel_x";
    public static final String KEY_GYRO_COUNT = "gyro_count";
}
