package fenronor.mobility.internal;

import fenronor.pd.service.Barometer;
import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServicePositionSnapshot;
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

    public static JSONObject buildReportJson(final MobilityService service, final LocationSnapshot snapshot, final ServicePositionSnapshot pointProvider,
                                      final DeviceInfo deviceInfo, final PlaceStateTracker placeTracker, final LocationSensorHub locationSensorController,
                                      final String reportId, final String reportLabel, final Barometer barometer, final AlgorithmStore algorithmStore,
                                      final long now, final long startTime, final String optionResolvePath) {
        final JSONObject data = new JSONObject();
        final Calendar calendar = Calendar.getInstance();
        final int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        final int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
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
                        JSONObject summary = LocationSummary.summarizeWifiFingerprint(algorithmStore.database);
                        if (summary != null) {
                            summaries.put(summary);
                        }
                    }
                    if (algorithmStore.algorithms.contains(Algorithm.WIFI_SIMILARITY)) {
                        JSONObject summary = LocationSummary.summarizeWifiSimilarity(algorithmStore.database);
                        if (summary != null) {
                            summaries.put(summary);
                        }
                    }
                    if (algorithmStore.algorithms.contains(Algorithm.WIFI_CLUSTERING)) {
                        JSONObject summary = LocationStatistics.summarizeWifiClustering(algorithmStore.database);
                        if (summary != null) {
                            summaries.put(summary);
                        }
                    }
                    if (algorithmStore.algorithms.contains(Algorithm.WIFI_HISTORY)) {
                        JSONObject summary = LocationStatistics.summarizeWifiHistory(algorithmStore.database);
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
            data.put(decodeString('\ub3e5', 8, 272).intern(), snapshot.candidateLocation != null && snapshot.candidateLocation.hasAltitude() ? snapshot.candidateLocation.getAltitude() : -9999.0d);
            data.put(decodeString('\uabed', 9, 280).intern(), stripBlockedParts(snapshot.sessionKey));
            data.put(decodeString('\u86c1', 17, 289).intern(), snapshot.statusText);
            data.put(decodeString('\0', 20, 306).intern(), snapshot.payloadSize);
            data.put(decodeString('\0', 11, 326).intern(), MobilityService.getServiceState());
            data.put(decodeString('\0', 9, 337).intern(), MobilityService.getRunMode());
            data.put(decodeString('\0', 3, 346).intern(), NetworkCollector.readOperator(service).mcc);
            final Point homePoint = pointProvider.getCurrentPoint();
            data.put(decodeString('\u9029', 9, 349).intern(), (int) (homePoint.getLat() * 1.0E6d));
            data.put(decodeString('\0', 10, 358).intern(), (int) (homePoint.getLon() * 1.0E6d));
            data.put(decodeString('\ufc4c', 3, 368).intern(), ((OffsetValues) locationSensorController.state.valuesByType.get(SensorType.OFFSET)).offsetX);
            data.put(decodeString('\u88e5', 12, 371).intern(), String.format(Locale.US, decodeString('\0', 4, 48).intern(), ((OffsetValues) locationSensorController.state.valuesByType.get(SensorType.OFFSET)).timestamp / 1000.0));
            GeoAddress homeAddress = placeTracker.getHomeAddress();
            if (homeAddress != null) {
                data.put(decodeString('\u4377', 16, 383).intern(), homeAddress.postalCode);
                data.put(decodeString('\0', 17, 399).intern(), homeAddress.country);
                data.put(decodeString('\0', 12, 416).intern(), homeAddress.adminArea);
                data.put(decodeString('\ua6f2', 9, 428).intern(), homeAddress.subAdminArea);
                data.put(decodeString('\0', 17, 437).intern(), homeAddress.locality);
                data.put(decodeString('\0', 15, 454).intern(), homeAddress.houseNumber);
                data.put(decodeString('\0', 12, 469).intern(), homeAddress.phoneNumber);
                data.put(decodeString('\u7d22', 20, 481).intern(), homeAddress.website);
            }
            final Point workPoint = pointProvider.getReferencePoint();
            data.put(decodeString('\0', 9, 501).intern(), (int) (workPoint.getLat() * 1.0E6d));
            data.put(decodeString('\u5116', 10, 510).intern(), (int) (workPoint.getLon() * 1.0E6d));
            final GeoAddress workAddress = placeTracker.getWorkAddress();
            if (workAddress == null) {
                return data;
            }
            data.put(decodeString('\uf9ea', 18, 520).intern(), workAddress.postalCode);
            data.put(decodeString('\0', 19, 538).intern(), workAddress.country);
            data.put(decodeString('\u02cb', 14, 557).intern(), workAddress.adminArea);
            data.put(decodeString('\ua920', 11, 571).intern(), workAddress.subAdminArea);
            data.put(decodeString('\u9cea', 19, 582).intern(), workAddress.locality);
            data.put(decodeString('\0', 17, 601).intern(), workAddress.houseNumber);
            data.put(decodeString('\u2801', 14, 618).intern(), workAddress.phoneNumber);
            data.put(decodeString('\u0338', 22, 632).intern(), workAddress.website);
            return data;
        } catch (JSONException | UnsupportedEncodingException ignored) {
            // Report generation is best-effort: return what was collected so far.
        }
        return data;

    }

    private static char[] decodeKey = {'\ub26b', '\u6073', '\u165b', '\uc423', '\ufa5f', '\ua827', '\u5ecf', '\u0c97', '\u22b6', '\ud0ae', '\u86c2', '\ub552', '\u6b7a', '\u1910', '\ucf2f', '\ufd17', '\u93a8', '\u41f9', '\u77d1', '\u2580', '\u0072', '\ud27d', '\ua440', '\u7627', '\u4812', '\u1a0c', '\u0074', '\ud279', '\ua457', '\u0062', '\ud26d', '\ua459', '\u7624', '\u4804', '\u0075', '\ud26b', '\ua455', '\u763a', '\u6989', '\ubb9e', '\ucdb3', '\u1fc7', '\u21e4', '\u73e6', '\u852e', '\ud72b', '\uf947', '\u0b57', '\u0025', '\ud236', '\ua403', '\u762e', '\u006f', '\ud268', '\ua444', '\u7621', '\u480f', '\u1a16', '\ueccf', '\ubeda', '\u90a5', '\u62ab', '\u349f', '\u0764', '\ud956', '\uab5d', '\u7d0f', '\u4f18', '\u21e1', '\uf3ec', '\uc5d8', '\u2cec', '\ufee3', '\u88dd', '\u5ab9', '\u6492', '\u3690', '\uc06b', '\u9266', '\ubc3f', '\u4e32', '\u1806', '\u0064', '\ud27d', '\ua444', '\u762d', '\u4803', '\u1a0c', '\uecf9', '\ubec7', '\u90ae', '\u629c', '\u3495', '\u0764', '\ud941', '\uab41', '\u7d03', '\u4f0d', '\u21e3', '\uf3eb', '\u0072', '\ud27d', '\ua440', '\u7627', '\u4812', '\u1a0c', '\uecc4', '\ubed1', '\u90b0', '\u62bd', '\u0052', '\u0050', '\u0066', '\ud271', '\ua455', '\u7624', '\u4804', '\u1a2b', '\uecf5', '\ubed8', '\u8abd', '\u58ae', '\u2e8b', '\ufcff', '\uc2dc', '\u90c9', '\u6626', '\u3417', '\u0070', '\ud279', '\ua449', '\u7624', '\u480f', '\u1a19', '\uecf4', '\ubeee', '\u90af', '\u62aa', '\u349d', '\u0769', '\ud954', '\u0077', '\ud271', '\ua456', '\u7621', '\u4833', '\u1a0c', '\uecf1', '\ubedc', '\u90a9', '\u62b7', '\u349e', '\u0769', '\ud952', '\uab41', '\ud963', '\u0b78', '\u7d5c', '\uaf26', '\u911b', '\uc31e', '\u35f0', '\u67c9', '\u499b', '\ubbbe', '\ued92', '\ude62', '\uaa80', '\u789a', '\u0eaf', '\udcce', '\ue2f9', '\ub0ec', '\u4605', '\u142a', '\u0073', '\ud279', '\ua444', '\u760b', '\u480f', '\u1a0d', '\uecfe', '\ubedc', '\u6204', '\ub00b', '\uc620', '\u146f', '\u2a6c', '\u786b', '\uc2d8', '\u10c3', '\u66e7', '\ub49d', '\u8aa0', '\ud8a5', '\u2e4b', '\u7c72', '\u5221', '\ua018', '\uf627', '\u0064', '\ud277', '\ua447', '\u0068', '\ud277', '\ua445', '\u763a', '\uded0', '\u006c', '\ud279', '\ua443', '\u763c', '\u4837', '\u1a11', '\uecf6', '\ubec1', '\u9083', '\u62b7', '\u349e', '\u0766', '\ud973', '\uab4b', '\u7d39', '\u4f0c', '\u0055', '\ud24c', '\ua476', '\u7665', '\u4858', '\u006c', '\ud279', '\ua443', '\u763c', '\u4837', '\u1a11', '\uecf6', '\ubec1', '\u9083', '\u62b7', '\u349e', '\u0766', '\ud96d', '\uab59', '\u7d33', '\u2696', '\uf483', '\u82b9', '\u50c6', '\u6ecd', '\u3ceb', '\uca0c', '\u983b', '\ub679', '\u444d', '\u1264', '\u219c', '\uff8e', '\u8dab', '\u5bc7', '\u69f7', '\u0070', '\ud26a', '\ua455', '\u763b', '\u4813', '\u1a0d', '\uece2', '\ubecd', '\u9084', '\u62b1', '\u3496', '\u076e', '\ub384', '\u6191', '\u17a1', '\uc5c4', '\ufbf1', '\ua9e8', '\u5f11', '\u0d28', '\uab9a', '\u799c', '\u0fbb', '\uddcc', '\ue3de', '\ub1e6', '\u4714', '\u1521', '\u3b5e', '\u86b2', '\u54ad', '\u2290', '\uf0fd', '\uced4', '\u9cca', '\u6a15', '\u380c', '\u1672', '\ue47a', '\ub243', '\u81a0', '\u5f91', '\u2d8d', '\ufbf8', '\uc9c6', '\ua72f', '\u006c', '\ud279', '\ua443', '\u763c', '\u4837', '\u1a11', '\uecf6', '\ubec1', '\u9083', '\u62b7', '\u349e', '\u0766', '\ud973', '\uab4c', '\u7d22', '\u4f0d', '\u21ee', '\uf3ff', '\uc5c4', '\u97a0', '\u0073', '\ud27c', '\ua45b', '\u761a', '\u4815', '\u1a16', '\uecc3', '\ubedc', '\u90a1', '\u62ac', '\u3495', '\u0073', '\ud27c', '\ua45b', '\u7607', '\u4810', '\u1a35', '\uecff', '\ubecc', '\u90a5', '\u006d', '\ud27b', '\ua453', '\u9041', '\u425e', '\u3474', '\ue604', '\ud805', '\u8a30', '\u7ccd', '\u2ec4', '\u00df', '\u0068', '\ud277', '\ua45d', '\u762d', '\u482c', '\u1a17', '\uecfe', '\ubecf', '\u9085', '\u62ee', '\ufc23', '\u2e32', '\u5804', '\u888a', '\u5a9b', '\u2cb3', '\ufede', '\uc0e0', '\u92e9', '\u6420', '\u363d', '\u1841', '\uea5c', '\ubc61', '\u8f88', '\u431f', '\u9100', '\ue72a', '\u355a', '\u0b48', '\u597f', '\uaf88', '\ufdac', '\ud3c3', '\u21ce', '\u77eb', '\u4420', '\u9a34', '\ue820', '\u3e43', '\u0c7a', '\u0068', '\ud277', '\ua45d', '\u762d', '\u483f', '\u1a1b', '\uecff', '\ubedd', '\u90ae', '\u62ac', '\u3482', '\u0771', '\ud97f', '\uab56', '\u7d31', '\u4f05', '\u21e5', '\u0068', '\ud277', '\ua45d', '\u762d', '\u483f', '\u1a19', '\uecf4', '\ubec5', '\u90a9', '\u62b6', '\u34af', '\u0739', '\ua69a', '\u7485', '\u02af', '\ud0df', '\ueecd', '\ubce9', '\u4a0c', '\u182e', '\u364b', '\u0068', '\ud277', '\ua45d', '\u762d', '\u483f', '\u1a15', '\uece5', '\ubec6', '\u90a9', '\u62bb', '\u3499', '\u0778', '\ud941', '\uab54', '\u7d39', '\u4f1c', '\u21f9', '\u0068', '\ud277', '\ua45d', '\u762d', '\u483f', '\u1a0b', '\uece4', '\ubeda', '\u90a5', '\u62bd', '\u3484', '\u0757', '\ud94e', '\uab4d', '\u7d3d', '\u0068', '\ud277', '\ua45d', '\u762d', '\u483f', '\u1a0c', '\uecf5', '\ubec4', '\u909f', '\u62b6', '\u3485', '\u0765', '\u7d4a', '\uaf55', '\ud97f', '\u0b0f', '\u351d', '\u672d', '\u91d7', '\uc3e8', '\ued91', '\u1f93', '\u49a6', '\u7a4f', '\ua45d', '\ud67b', '\u0016', '\u322e', '\u5cd0', '\u8edf', '\ub8e1', '\uea99', '\u0077', '\ud277', '\ua442', '\u7623', '\u482c', '\u1a19', '\uece4', '\ubeed', '\u90f6', '\u5161', '\u8361', '\uf554', '\u2735', '\u193a', '\u4b01', '\ubde8', '\uefd9', '\uc193', '\u33f8', '\uf985', '\u2b94', '\u5dbc', '\u8fcb', '\ub1e9', '\ue3f7', '\u1525', '\u4732', '\u6945', '\u9b41', '\ucd6e', '\ufe83', '\u20a6', '\u528d', '\u84d9', '\ub6ed', '\ud80e', '\u0a17', '\u006f', '\ud27e', '\ua456', '\u7621', '\u4803', '\u1a1d', '\ueccf', '\ubecb', '\u90af', '\u62ad', '\u349e', '\u077c', '\ud952', '\uab41', '\u7d0f', '\u4f06', '\u21e1', '\uf3f5', '\uc5d5', '\u02a4', '\ud0b5', '\ua69d', '\u74ea', '\u4ac8', '\u18d6', '\uee04', '\ubc02', '\u926f', '\u607e', '\u3652', '\u05ad', '\udbb4', '\ua9c2', '\ua94f', '\u7b5e', '\u0d76', '\udf01', '\ue123', '\ub33d', '\u45ef', '\u17eb', '\u398e', '\ucb8c', '\u9da9', '\u9c85', '\u4e94', '\u38bc', '\ueacb', '\ud4e9', '\u86f7', '\u7025', '\u222f', '\u0c5f', '\ufe5c', '\ua873', '\u9b81', '\u45a3', '\u37a2', '\ue1db', '\ud3ee', '\ubd03', '\u6f06', '\u5923', '\u006f', '\ud27e', '\ua456', '\u7621', '\u4803', '\u1a1d', '\ueccf', '\ubedb', '\u90b4', '\u62aa', '\u3495', '\u076d', '\ud954', '\uab67', '\u7d3e', '\u4f1d', '\u21ed', '\u286e', '\ufa7f', '\u8c57', '\u5e20', '\u6002', '\u321c', '\uc4ce', '\u96dd', '\ub8a4', '\u4ab5', '\u1cae', '\u2f67', '\uf154', '\u8354', '\u0357', '\ud146', '\ua76e', '\u7519', '\u4b3b', '\u1925', '\ueff7', '\ubde7', '\u939d', '\u6182', '\u37bb', '\u0459', '\uda6c', '\ua865', '\u7e37', '\u4c31', '\u22dc', '\uf0c4', '\uc6fa', '\u9495', '\u6aab', '\u38b3', '\u4385', '\u9191', '\u7d89', '\uafa0', '\ud989', '\u0bf3', '\u35d7', '\u67de'};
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
