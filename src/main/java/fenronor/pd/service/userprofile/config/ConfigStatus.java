package fenronor.pd.service.userprofile.config;

public enum ConfigStatus {
    ADDED,
    REMOVED
}
