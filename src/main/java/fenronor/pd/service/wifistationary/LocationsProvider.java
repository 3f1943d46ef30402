package fenronor.pd.service.wifistationary;

public enum LocationsProvider {
    ALL, gps, network;
}
