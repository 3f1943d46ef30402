package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.wifistationary.LocationsProvider;
import fenronor.pd.service.wifistationary.algorithms.Algorithm;

import android.location.Location;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Summarizes buffered locations into a JSON object holding the median
 * latitude and longitude.
 */
public final class LocationSummary {

    private static int primaryCounter = 0;
    private static int secondaryCounter = 1;

    /**
     * Summarizes the locations stored for the gps provider.
     *
     * @param db the location database
     * @return summary as a JSONObject, or null if no data
     */
    public static JSONObject summarizeWifiFingerprint(LocationDatabase db) {
        ArrayList<Location> locations = db.queryLocations(LocationsProvider.gps);
        return computeSummary(locations, Algorithm.WIFI_FINGERPRINT);
    }

    /**
     * Summarizes the locations stored for the network provider.
     *
     * @param db the location database
     * @return summary as a JSONObject, or null if no data
     */
    public static JSONObject summarizeWifiSimilarity(LocationDatabase db) {
        ArrayList<Location> locations = db.queryLocations(LocationsProvider.network);
        return computeSummary(locations, Algorithm.WIFI_SIMILARITY);
    }

    private static JSONObject computeSummary(ArrayList<Location> locs, Algorithm alg) {
        JSONObject summary = null;

        if (!locs.isEmpty()) {
            if (locs.size() == 1) {
                summary = LocationJson.buildJson(locs.get(0).getLatitude(), locs.get(0).getLongitude(), alg);
            } else {
                double[] arrLat = new double[locs.size()];
                double[] arrLon = new double[locs.size()];
                for (int i = 0; i < locs.size(); i++) {
                    arrLat[i] = locs.get(i).getLatitude();
                    arrLon[i] = locs.get(i).getLongitude();
                }

                Arrays.sort(arrLat);
                Arrays.sort(arrLon);

                int k = arrLat.length / 2;
                if (arrLat.length % 2 == 0) {
                    summary = LocationJson.buildJson(LocationJson.midpoint(arrLat[k - 1], arrLat[k]),
                            LocationJson.midpoint(arrLon[k - 1], arrLon[k]), alg);
                } else {
                    summary = LocationJson.buildJson(arrLat[k], arrLon[k], alg);
                }

                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, "location summary: ".intern(), alg,
                        "number of samples: ".intern(), arrLat.length, summary);
            }
        } else {
            int next = secondaryCounter + 119;
            primaryCounter = next % 128;
        }

        return summary;
    }

    private static String decodeString(String ct) {
        int next = primaryCounter + 5;
        secondaryCounter = next % 128;
        char[] ctChars = ct.toCharArray();
        char[] rawData = new char[ctChars.length];
        char[] pair = new char[2];
        for (int i = 0; i < ctChars.length; i += 2) {
            pair[0] = ctChars[i];
            pair[1] = ctChars[i + 1];
            CharPairCipher.decryptPair(pair, '\ufb35', '\u5229', '\u65dd', '\u31e2');
            rawData[i] = pair[0];
            rawData[i + 1] = pair[1];
        }
        // the first decoded char holds the length of the text that follows
        int len = rawData[0];
        return new String(rawData, 1, len);
    }


};
