package fenronor.mobility.internal;

import fenronor.pd.service.Barometer;
import fenronor.pd.service.MobilityService;
import fenronor.pd.service.MobilityService$20;
import fenronor.pd.service.api.common.Point;
import fenronor.pd.service.reversegeocoding.GeoAddress;
import fenronor.pd.service.sensors.SensorType;
import fenronor.pd.service.wifistationary.algorithms.Algorithm;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SnapshotJsonBuilder {

    SnapshotJsonBuilder() {
    }

    public static JSONObject buildReportJson(final MobilityService service, final LocationSnapshot snapshot, final MobilityService$20 pointProvider,
                                      final DeviceInfo deviceInfo, final PlaceStateTracker placeTracker, final LocationSensorHub locationSensorController,
                                      final String reportId, final String reportLabel, final Barometer barometer, final AlgorithmStore algorithmStore,
                                      final long now, final long startTime, final String optionResolvePath) {
        final JSONObject data = new JSONObject();
        final Calendar instance = Calendar.getInstance();
        final int currentDay = instance.get(Calendar.DAY_OF_WEEK);
        final int currentHour = instance.get(Calendar.HOUR_OF_DAY);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString('\ub212', 20, 0).intern());
        final long timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        try {
            data.put(decodeString('\0', 6, 20).intern(), reportId);
            data.put(decodeString('\0', 3, 26).intern(), reportLabel);
            data.put(decodeString('\0', 5, 29).intern(), MobilityService.clientVersion);
            data.put(decodeString('\0', 4, 34).intern(), snapshot.errorKey);
            data.put(decodeString('\u69ea', 10, 38).intern(), String.format(Locale.US, decodeString('\0', 4, 48).intern(), (System.currentTimeMillis() + timezoneOffset) / 1000.0));
            if (!optionResolvePath.equalsIgnoreCase(decodeString('\0', 19, 52).intern())) {
                data.put(decodeString('\u2c9e', 11, 71).intern(), false);
                data.put(decodeString('\0', 18, 82).intern(), (now - startTime) / 1000);
                data.put(decodeString('\0', 10, 100).intern(), decodeString('\0', 1, 111).intern());
                if (snapshot.isCompressed) {
                    data.put(decodeString('\0', 8, 112).intern(), snapshot.separator);
                    data.put(decodeString('\u8ad8', 8, 120).intern(), snapshot.encoding);
                    data.put(decodeString('\0', 13, 128).intern(), snapshot.mimeType);
                }
                if (snapshot.lastAccessMs == 1) {
                    String algorithmsKey = decodeString('\0', 14, 141).intern();
                    JSONArray summaries = new JSONArray();
                    if (algorithmStore.algorithms.contains(Algorithm.WIFI_FINGERPRINT)) {
                        JSONObject summary = LocationSummary.summarizeByProviderB(algorithmStore.database);
                        if (summary != null) {
                            summaries.put(summary);
                        }
                    }
                    if (algorithmStore.algorithms.contains(Algorithm.WIFI_SIMILARITY)) {
                        JSONObject summary = LocationSummary.summarizeByProviderE(algorithmStore.database);
                        if (summary != null) {
                            summaries.put(summary);
                        }
                    }
                    if (algorithmStore.algorithms.contains(Algorithm.WIFI_CLUSTERING)) {
                        JSONObject summary = LocationStatistics.summarizeByProviderD(algorithmStore.database);
                        if (summary != null) {
                            summaries.put(summary);
                        }
                    }
                    if (algorithmStore.algorithms.contains(Algorithm.WIFI_HISTORY)) {
                        JSONObject summary = LocationStatistics.summarizeByProviderA(algorithmStore.database);
                        if (summary != null) {
                            summaries.put(summary);
                        }
                    }
                    data.put(algorithmsKey, summaries);
                }
            } else {
                data.put(decodeString('\u2c9e', 11, 71).intern(), true);
                data.put(decodeString('\0', 18, 82).intern(), 0);
                data.put(decodeString('\0', 10, 100).intern(), decodeString('\0', 1, 110).intern());
            }
            data.put(ReportKeys.KEY_ALTITUDE, (int) (snapshot.altitude * 1.0E6d));
            data.put(ReportKeys.KEY_ACCEL_X, (int) (snapshot.accelX * 1.0E6d));
            data.put(decodeString('\ud90f', 12, 155).intern(), String.format(Locale.US, decodeString('\0', 4, 48).intern(), (snapshot.gyroMs + timezoneOffset) / 1000.0));
            data.put(decodeString('\uaaf0', 8, 167).intern(), snapshot.provider);
            if (snapshot.failureCount > 0) {
                data.put(decodeString('\0', 8, 175).intern(), snapshot.failureCount);
            }
            if (snapshot.heading > 0.0f) {
                data.put(decodeString('\u6263', 6, 183).intern(), snapshot.heading);
            }
            data.put(decodeString('\uc2b4', 11, 189).intern(), String.format(Locale.US, decodeString('\0', 4, 48).intern(), snapshot.gyroMs / 1000.0));
            data.put(ReportKeys.KEY_GYRO_COUNT, snapshot.gyroCount);
            data.put(decodeString('\0', 3, 200).intern(), currentDay);
            data.put(decodeString('\0', 4, 203).intern(), currentHour);
            String[] split = snapshot.payload.split(decodeString('\udeeb', 1, 207).intern());
            if (split.length == 2) {
                if (!containsBlockedToken(split[0])) {
                    data.put(decodeString('\0', 16, 208).intern(), URLEncoder.encode(split[0], decodeString('\0', 5, 224).intern()));
                    data.put(decodeString('\0', 15, 229).intern(), URLEncoder.encode(split[1], decodeString('\0', 5, 224).intern()));
                }
                try {
                    data.put(decodeString('\u26fa', 16, 244).intern(), String.format(Locale.US, decodeString('\0', 4, 48).intern(), (simpleDateFormat.parse(snapshot.scheme).getTime() + timezoneOffset) / 1000.0));
                } catch (ParseException ignored) {
                    // The timestamp is left out when it can't be parsed.
                }
            }
            data.put(decodeString('\0', 12, 260).intern(), deviceInfo.pressure - barometer.referencePressure);
            data.put(decodeString('\ub3e5', 8, 272).intern(), snapshot.candidateLocation.hasAltitude() ? snapshot.candidateLocation.getAltitude() : -9999.0d);
            data.put(decodeString('\uabed', 9, 280).intern(), stripBlockedParts(snapshot.sessionKey));
            data.put(decodeString('\u86c1', 17, 289).intern(), snapshot.statusText);
            data.put(decodeString('\0', 20, 306).intern(), snapshot.payloadSize);
            data.put(decodeString('\0', 11, 326).intern(), MobilityService.getServiceState());
            data.put(decodeString('\0', 9, 337).intern(), MobilityService.getRunMode());
            data.put(decodeString('\0', 3, 346).intern(), NetworkCollector.readOperator(service).name);
            final Point currentPoint = pointProvider.getCurrentPoint();
            data.put(decodeString('\u9029', 9, 349).intern(), (int) (currentPoint.getLat() * 1.0E6d));
            data.put(decodeString('\0', 10, 358).intern(), (int) (currentPoint.getLon() * 1.0E6d));
            data.put(decodeString('\ufc4c', 3, 368).intern(), ((OffsetValues) locationSensorController.state.valuesByType.get(SensorType.ACCELEROMETER)).offsetX);
            data.put(decodeString('\u88e5', 12, 371).intern(), String.format(Locale.US, decodeString('\0', 4, 48).intern(), ((OffsetValues) locationSensorController.state.valuesByType.get(SensorType.ACCELEROMETER)).timestamp / 1000.0));
            GeoAddress currentAddress = placeTracker.getHomeAddress();
            if (currentAddress != null) {
                data.put(decodeString('\u4377', 16, 383).intern(), currentAddress.postalCode);
                data.put(decodeString('\0', 17, 399).intern(), currentAddress.country);
                data.put(decodeString('\0', 12, 416).intern(), currentAddress.adminArea);
                data.put(decodeString('\ua6f2', 9, 428).intern(), currentAddress.subAdminArea);
                data.put(decodeString('\0', 17, 437).intern(), currentAddress.locality);
                data.put(decodeString('\0', 15, 454).intern(), currentAddress.houseNumber);
                data.put(decodeString('\0', 12, 469).intern(), currentAddress.phoneNumber);
                data.put(decodeString('\u7d22', 20, 481).intern(), currentAddress.website);
            }
            final Point referencePoint = pointProvider.getReferencePoint();
            data.put(decodeString('\0', 9, 501).intern(), (int) (referencePoint.getLat() * 1.0E6d));
            data.put(decodeString('\u5116', 10, 510).intern(), (int) (referencePoint.getLon() * 1.0E6d));
            final GeoAddress referenceAddress = placeTracker.getWorkAddress();
            if (referenceAddress == null) {
                return data;
            }
            data.put(decodeString('\uf9ea', 18, 520).intern(), referenceAddress.postalCode);
            data.put(decodeString('\0', 19, 538).intern(), referenceAddress.country);
            data.put(decodeString('\u02cb', 14, 557).intern(), referenceAddress.adminArea);
            data.put(decodeString('\ua920', 11, 571).intern(), referenceAddress.subAdminArea);
            data.put(decodeString('\u9cea', 19, 582).intern(), referenceAddress.locality);
            data.put(decodeString('\0', 17, 601).intern(), referenceAddress.houseNumber);
            data.put(decodeString('\u2801', 14, 618).intern(), referenceAddress.phoneNumber);
            data.put(decodeString('\u0338', 22, 632).intern(), referenceAddress.website);
            return data;
        } catch (JSONException | UnsupportedEncodingException ignored) {
            // Report generation is best-effort: return what was collected so far.
        }
        return data;

    }

    private static char[] decodeKey = new char[0];
    private static int flowCounter = 0;
    private static long decodeSeed = 448097708377887256L;
    private static int flowState = 1;

    public static final String[] blockedTokens;

    static {
        blockedTokens = new String[1];
        blockedTokens[0] = decodeString('\u7dd6', 6, 656).intern();
    }

    // Decodes a string stored in the key table, starting at the given position.
    private static String decodeString(char offset, int length, int start) {
        char[] output = new char[length];
        for (int i = 0; i < length; i++) {
            output[i] = (char) (offset ^ (((long) i) * decodeSeed) ^ decodeKey[start + i]);
        }
        return new String(output);
    }

    private static boolean containsBlockedToken(String token) {
        for (String blocked : blockedTokens) {
            if (token.toLowerCase().contains(blocked)) {
                return true;
            }
        }
        return false;
    }

    private static String stripBlockedParts(String text) {
        String result = text;
        for (String part : text.split(decodeString('\u43a9', 2, 654).intern())) {
            for (String blocked : blockedTokens) {
                if (part.toLowerCase().contains(blocked)) {
                    int i = flowState + 7;
                    flowCounter = i % 128;
                    result = result.replace(part, "");
                }
            }
        }
        return result;
    }
}
