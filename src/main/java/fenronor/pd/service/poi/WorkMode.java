package fenronor.pd.service.poi;

public enum WorkMode {
    DEFAULT,
    COMMUTE;

    public static final WorkMode ACTIVE = COMMUTE;
}
