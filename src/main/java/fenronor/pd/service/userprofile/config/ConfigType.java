package fenronor.pd.service.userprofile.config;

public enum ConfigType {
    MAPPING,
    ATTRIBUTES;
}
