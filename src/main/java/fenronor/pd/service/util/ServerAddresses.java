package fenronor.pd.service.util;

public enum ServerAddresses {
    POI_CONFIG,
    ATTRIBUTES_CONFIG
}
