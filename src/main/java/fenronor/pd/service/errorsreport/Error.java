package fenronor.pd.service.errorsreport;

public enum Error {
    SAVE_PROPERTIES,
    LOAD_PROPERTIES,
    CLOSE_FILE
}
