package fenronor.pd.service.util;

public enum ServerAddresses {
    POI_CONFIG
}
