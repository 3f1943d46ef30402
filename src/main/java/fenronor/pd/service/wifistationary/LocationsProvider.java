package fenronor.pd.service.wifistationary;

public enum LocationsProvider {
    ALL, gps, network;

    public static final LocationsProvider b = gps;
    public static final LocationsProvider e = network;
}
