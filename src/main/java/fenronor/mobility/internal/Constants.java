package fenronor.mobility.internal;

public final class Constants {
    public static final String TRACKING_SOURCE = "tracking";

    private Constants() { }
}
