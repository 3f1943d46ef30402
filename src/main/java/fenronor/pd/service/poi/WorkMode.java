package fenronor.pd.service.poi;

public enum WorkMode {
    DEFAULT,
    COMMUTE;
}
