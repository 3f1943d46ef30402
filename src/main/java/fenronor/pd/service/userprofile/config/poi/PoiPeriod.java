package fenronor.pd.service.userprofile.config.poi;

public enum PoiPeriod {
    DAY,
    WEEK,
    MONTH,
    COUNT,
    HOURS;

    public static PoiPeriod fromString(String value) {
        for (PoiPeriod period : values()) {
            if (period.name().equalsIgnoreCase(value)) {
                return period;
            }
        }
        return null;
    }
}
