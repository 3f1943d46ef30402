package fenronor.pd.service.wifistationary.algorithms;

public enum Algorithm {
    WIFI_FINGERPRINT, WIFI_SIMILARITY, WIFI_CLUSTERING, WIFI_HISTORY;

    public static Algorithm fromId(int id) {
        for (Algorithm algorithm : values()) {
            if (algorithm.ordinal() == id) {
                return algorithm;
            }
        }
        return null;
    }
}
