/*
 * Turns the buffered fixes of one provider into a single latitude/longitude JSON summary. Each
 * public method queries the database for one provider and hands the list to computeStatistics,
 * which picks a rule by sample count, logs the result through FileLogger and builds the JSON with
 * LocationJson.buildJson. The static counters are rewritten along the way, but no returned value
 * depends on them.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.wifistationary.LocationsProvider;
import fenronor.pd.service.wifistationary.algorithms.Algorithm;

import android.location.Location;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Summarizes buffered locations: a single fix as is, two fixes by their midpoint,
 * three fixes by the second one, and more by a winsorized mean of the sorted
 * coordinates.
 */
public final class LocationStatistics {

	/**
	 * Subtracted from every char in decodeString after base has been added.
	 */
	private static int charOffset = 108;
	private static int secondaryCounter = 0;
	private static int primaryCounter = 1;
	/**
	 * Up to 10 samples lose one value from each sorted end; above that they lose n / 10 from each
	 * end.
	 */
	private static int trimDivisor = 10;

	/**
	 * ct needs at least totalLen chars and rotSteps may not exceed totalLen, or the array copies
	 * throw.
	 */
	private static String decodeString(String ct, int totalLen, boolean reverse, int rotSteps, int base) {
		secondaryCounter = (primaryCounter + 79) % 128;
		char[] ctChars = ct.toCharArray();
		char[] rawData = new char[totalLen];
		for (int i = 0; i < totalLen; i++) {
			rawData[i] = (char) (ctChars[i] + base);
			rawData[i] -= charOffset;
		}
		if (rotSteps > 0) {
			secondaryCounter = (primaryCounter + 13) % 128;
			char[] tmp = new char[totalLen];
			System.arraycopy(rawData, 0, tmp, 0, totalLen);
			// Rotates left by rotSteps, so "abcde" with rotSteps 2 becomes "cdeab".
			System.arraycopy(tmp, 0, rawData, totalLen - rotSteps, rotSteps);
			System.arraycopy(tmp, rotSteps, rawData, 0, totalLen - rotSteps);
		}
		char[] result = rawData;
		// Reversal runs after the rotation, so the order of these two steps changes the result.
		if (reverse) {
			primaryCounter = (secondaryCounter + 45) % 128;
			result = new char[totalLen];
			for (int i = 0; i < totalLen; i++) {
				primaryCounter = (secondaryCounter + 9) % 128;
				result[i] = rawData[totalLen - i - 1];
			}
		}
		return new String(result);
	}

	/**
	 * Summarizes the locations stored for the gps provider.
	 *
	 * @param db the location database
	 * @return summary as a JSONObject, or null if no data
	 */
	public static JSONObject summarizeWifiClustering(LocationDatabase db) {
		// Fixes stored under the gps provider are labelled WIFI_CLUSTERING.
		ArrayList<Location> locations = db.queryLocations(LocationsProvider.gps);
		return computeStatistics(locations, Algorithm.WIFI_CLUSTERING);
	}

	/**
	 * Summarizes the locations stored for the network provider.
	 *
	 * @param db the location database
	 * @return summary as a JSONObject, or null if no data
	 */
	public static JSONObject summarizeWifiHistory(LocationDatabase db) {
		ArrayList<Location> locations = db.queryLocations(LocationsProvider.network);
		return computeStatistics(locations, Algorithm.WIFI_HISTORY);
	}

	/**
	 * Returns null for an empty list.
	 */
	private static JSONObject computeStatistics(ArrayList<Location> locs, Algorithm alg) {
		JSONObject summary = null;

		if (!locs.isEmpty()) {
			if (locs.size() == 1) {
				secondaryCounter = (primaryCounter + 93) % 128;
				FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, "location statistics: ".intern(), alg,
						"number of samples: ".intern(), locs.size(), locs.get(0).getLatitude(),
						locs.get(0).getLongitude(), alg);
				summary = LocationJson.buildJson(locs.get(0).getLatitude(), locs.get(0).getLongitude(), alg);
			} else if (locs.size() == 2) {
				primaryCounter = (secondaryCounter + 105) % 128;
				// For example, latitudes 10.0 and 12.0 give 11.0.
				double middleLat = LocationJson.midpoint(locs.get(0).getLatitude(), locs.get(1).getLatitude());
				double middleLon = LocationJson.midpoint(locs.get(0).getLongitude(), locs.get(1).getLongitude());

				FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, "location statistics: ".intern(), alg,
						"number of samples: ".intern(), locs.size(), middleLat, middleLon, alg);
				summary = LocationJson.buildJson(middleLat, middleLon, alg);
			} else if (locs.size() == 3) {
				FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, "location statistics: ".intern(), alg,
						"number of samples: ".intern(), locs.size(), locs.get(1).getLatitude(),
						locs.get(1).getLongitude(), alg);
				// Index 1 is taken in list order, not sorted order.
				summary = LocationJson.buildJson(locs.get(1).getLatitude(), locs.get(1).getLongitude(), alg);
			} else {
				double[] arrLat = new double[locs.size()];
				double[] arrLon = new double[locs.size()];
				for (int i = 0; i < locs.size(); i++) {
					arrLat[i] = locs.get(i).getLatitude();
					arrLon[i] = locs.get(i).getLongitude();
				}

				// Each axis is sorted on its own, so the averaged latitude and longitude need not
				// come from the same fix.
				Arrays.sort(arrLat);
				Arrays.sort(arrLon);

				int factor = 1;
				int start = 1;
				int end = arrLat.length - 2;

				// With 5 samples: factor 1, start 1, end 3.
				if (arrLat.length <= trimDivisor) {
					secondaryCounter = (primaryCounter + 57) % 128;
					factor = 1;
					start = 1;
					end = arrLat.length - 2;
				} else {
					// With 25 samples: factor 2, start 2, end 22; integer division makes 19
					// samples behave like the small case.
					factor = arrLat.length / trimDivisor;
					start = arrLat.length / trimDivisor;
					end = arrLat.length - factor - 1;
				}

				// the trimmed ends are replaced by copies of the outermost kept values
				double sumLat = 0;
				double sumLon = 0;
				// Each end value is counted factor extra times, so the sum holds 2 * factor + (n -
				// 2 * factor) = n terms; with 25 samples that is 4 + 21.
				sumLat += factor * arrLat[start];
				sumLon += factor * arrLon[start];
				sumLat += factor * arrLat[end];
				sumLon += factor * arrLon[end];

				for (int i = start; i <= end; i++) {
					secondaryCounter = (primaryCounter + 43) % 128;
					// Both branches add the same values, so the counter never changes the sum.
					if ((secondaryCounter % 2 == 0)) {
						sumLat += arrLat[i];
						sumLon += arrLon[i];
					} else {
						sumLat += arrLat[i];
						sumLon += arrLon[i];
					}
				}

				// Dividing by the full length is correct because the weighted sum has exactly n
				// terms.
				double avgLat = sumLat / arrLat.length;
				double avgLon = sumLon / arrLon.length;

				FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, "location statistics: ".intern(), alg,
						"number of samples: ".intern(), arrLat.length, avgLat, avgLon, alg,
						"trim: ".intern(), factor,
						"start idx: ".intern(), start,
						"end idx: ".intern(), end);

				summary = LocationJson.buildJson(avgLat, avgLon, alg);
			}
		}

		return summary;
	}


};
