package fenronor.pd.service.util;

public enum StartServiceSource {
    ALARM,
    BOOT,
    LOCATION_FIX
}
