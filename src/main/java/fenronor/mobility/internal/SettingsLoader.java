package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;

import android.location.Location;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

public final class SettingsLoader {

    private static char[] encodedChars;

    private static long xorKey;

    private static int flowCounter = 0;

    public static void loadCoreSettings(LocationSnapshot snapshot, PropertyStore store) {
        snapshot.sessionId = store.properties.getProperty(decode('\u1b37', 20, 0).intern()) != null ? store.properties.getProperty(decode('\u1b37', 20, 0).intern()) : decode('\0', 13, 20).intern();
        snapshot.deviceId = store.properties.getProperty(decode('\0', 17, 33).intern()) != null ? store.properties.getProperty(decode('\0', 17, 33).intern()) : decode('\ue1d7', 31, 50).intern();
        snapshot.carrierName = store.properties.getProperty(decode('\0', 14, 81).intern()) != null ? store.properties.getProperty(decode('\0', 14, 81).intern()) : decode('\0', 13, 95).intern();
        snapshot.imei = store.properties.getProperty(decode('\0', 19, 108).intern()) != null ? store.properties.getProperty(decode('\0', 19, 108).intern()) : decode('\0', 31, 127).intern();
        snapshot.networkType = store.properties.getProperty(decode('\u9d41', 21, 158).intern()) != null ? store.properties.getProperty(decode('\u9d41', 21, 158).intern()) : decode('\0', 14, 179).intern();
        snapshot.userId = store.properties.getProperty(decode('\ucca6', 17, 193).intern()) != null ? store.properties.getProperty(decode('\ucca6', 17, 193).intern()) : decode('\0', 14, 210).intern();
        snapshot.rawLog = store.properties.getProperty(decode('\u169c', 27, 224).intern()) != null ? store.properties.getProperty(decode('\u169c', 27, 224).intern()) : decode('\0', 31, 251).intern();
        snapshot.appVersion = store.properties.getProperty(decode('\0', 25, 282).intern()) != null ? store.properties.getProperty(decode('\0', 25, 282).intern()) : decode('\u04aa', 33, 307).intern();
        snapshot.label = store.properties.getProperty(decode('\0', 26, 340).intern()) != null ? store.properties.getProperty(decode('\0', 26, 340).intern()) : decode('\u13bd', 33, 366).intern();
        snapshot.tag = store.properties.getProperty(decode('\0', 31, 399).intern()) != null ? store.properties.getProperty(decode('\0', 31, 399).intern()) : decode('\0', 33, 430).intern();
        snapshot.secret = store.properties.getProperty(decode('\0', 26, 463).intern()) != null ? store.properties.getProperty(decode('\0', 26, 463).intern()) : "";
        snapshot.url = store.properties.getProperty(decode('\0', 21, 489).intern()) != null ? store.properties.getProperty(decode('\0', 21, 489).intern()) : decode('\u6393', 33, 510).intern();
        snapshot.description = store.properties.getProperty(decode('\u3602', 22, 543).intern()) != null ? store.properties.getProperty(decode('\u3602', 22, 543).intern()) : decode('\u6679', 33, 565).intern();
        snapshot.host = store.properties.getProperty(decode('\0', 20, 598).intern()) != null ? store.properties.getProperty(decode('\0', 20, 598).intern()) : decode('\0', 40, 618).intern();
        snapshot.token = store.properties.getProperty(decode('\u3fdf', 19, 658).intern()) != null ? store.properties.getProperty(decode('\u3fdf', 19, 658).intern()) : decode('\0', 40, 677).intern();
        snapshot.contact = store.properties.getProperty(decode('\0', 18, 717).intern()) != null ? store.properties.getProperty(decode('\0', 18, 717).intern()) : decode('\u8eb3', 33, 735).intern();
        HttpHelper.setLogUrl(snapshot.sessionId);
        HttpHelper.setReportUrl(snapshot.networkType);
        HttpHelper.setAccountUrl(snapshot.imei);
        HttpHelper.setUploadUrl(snapshot.carrierName);
        HttpHelper.setUserAgent(snapshot.userId);
        HttpHelper.setApiHost(snapshot.deviceId);
        HttpHelper.setClientId(snapshot.rawLog);
        HttpHelper.setToken(snapshot.appVersion);
        HttpHelper.placeholder();
        HttpHelper.setApiKey(snapshot.contact);
    }

    public static void loadExtendedSettings(LocationSnapshot snapshot, PropertyStore store) {
        snapshot.seq = store.getLong(decode('\0', 13, 768).intern(), 0L);
        snapshot.lastSeenTime = store.getLong(decode('\u9718', 28, 781).intern(), 0L);
        snapshot.heartbeatCount = store.getInt(decode('\u1d29', 27, 809).intern(), 0);
        snapshot.sampleCount = store.getInt(decode('\0', 31, 836).intern(), 0);
        snapshot.minLat = store.getFloat(decode('\u97bb', 27, 867).intern(), -1000.0F);
        snapshot.minLon = store.getFloat(decode('\u6d8e', 28, 894).intern(), -1000.0F);
        snapshot.bestIndex = store.getInt(decode('\0', 32, 922).intern(), -1);
        snapshot.bestValue = store.getInt(decode('\u25d6', 20, 954).intern(), -9999);
        snapshot.maxDistance = store.getFloat(decode('\0', 16, 974).intern(), -1000.0F);
        snapshot.minDistance = store.getFloat(decode('\ud213', 17, 990).intern(), -1000.0F);
        snapshot.level2 = store.getInt(decode('\uccbd', 18, 1007).intern(), 0);
        snapshot.prefix = store.properties.getProperty(decode('\u7694', 16, 1025).intern()) != null ? store.properties.getProperty(decode('\u7694', 16, 1025).intern()) : "";
        snapshot.lastUpdateTime = store.getLong(decode('\0', 27, 1041).intern(), 0L);
        snapshot.isActive = store.getBoolean(decode('\0', 39, 1068).intern(), false);
        snapshot.eventName = store.properties.getProperty(decode('\0', 20, 1107).intern()) != null ? store.properties.getProperty(decode('\0', 20, 1107).intern()) : "";
        snapshot.centerLat = store.getDouble(decode('\uf7b7', 21, 1127).intern(), -1000.0D);
        snapshot.centerLon = store.getDouble(decode('\ua25f', 21, 1148).intern(), -1000.0D);
        snapshot.sentinelValue = store.getDouble(decode('\0', 21, 1169).intern(), -9999.0D);
        snapshot.userAgent = store.properties.getProperty(decode('\0', 22, 1190).intern()) != null ? store.properties.getProperty(decode('\0', 22, 1190).intern()) : "";
        snapshot.isTracking = store.getBoolean(decode('\u5c67', 32, 1212).intern(), false);
        snapshot.sampleRate = store.getInt(decode('\0', 30, 1244).intern(), 1000000);
        snapshot.lastPollTime = store.getLong(decode('\ue281', 26, 1274).intern(), 1000000L);
        snapshot.windowMs = store.getLong(decode('\0', 31, 1300).intern(), 20L);
        snapshot.threshold = store.getInt(decode('\0', 39, 1331).intern(), 5);
        snapshot.bufferSize = store.getInt(decode('\ued4a', 24, 1370).intern(), 40);
        snapshot.maxRetries = store.getInt(decode('\uc12b', 49, 1394).intern(), 85);
        snapshot.minSamples = store.getInt(decode('\u1c29', 29, 1443).intern(), 10);
        snapshot.windowSize = store.getInt(decode('\0', 23, 1472).intern(), 20);
        snapshot.pollCount = store.getInt(decode('\0', 20, 1495).intern(), 50);
        snapshot.countryCode = store.getInt(decode('\u644f', 49, 1515).intern(), 75);
        snapshot.maxSamples = store.getInt(decode('\ud828', 39, 1564).intern(), 3);
        snapshot.uptimeMs = store.getLong(decode('\0', 47, 1603).intern(), 10000L);
        snapshot.startupTime = store.getLong(decode('\u30cd', 31, 1650).intern(), 120000L);
        snapshot.txBytes = store.getLong(decode('\ud928', 26, 1681).intern(), 86400000L);
        snapshot.idleMs = store.getLong(decode('\0', 32, 1707).intern(), 14400000L);
        snapshot.isWifi = store.getBoolean(decode('\u4d1c', 24, 1739).intern(), false);
        snapshot.rxBytes = store.getLong(decode('\u4ced', 19, 1763).intern(), 0L);
        snapshot.isAirplane = store.getBoolean(decode('\uac90', 25, 1782).intern(), false);
        snapshot.cacheTtl = store.getLong(decode('\0', 20, 1807).intern(), 0L);
        snapshot.successCount = store.getInt(decode('\0', 24, 1827).intern(), 0);
        snapshot.errorCount = store.getInt(decode('\0', 22, 1851).intern(), 0);
        snapshot.batteryTime = store.getLong(decode('\0', 26, 1873).intern(), 0L);
        snapshot.batteryPct = store.getInt(decode('\0', 18, 1899).intern(), -1);
        snapshot.screenState = store.getInt(decode('\u5087', 26, 1917).intern(), 0);
        snapshot.lastAccessMs = store.getLong(decode('\ufd51', 35, 1943).intern(), 0L);
        snapshot.osVersion = store.properties.getProperty(decode('\u12f0', 29, 1978).intern()) != null ? store.properties.getProperty(decode('\u12f0', 29, 1978).intern()) : "";
        snapshot.hash = store.properties.getProperty(decode('\u941c', 33, 2007).intern()) != null ? store.properties.getProperty(decode('\u941c', 33, 2007).intern()) : "";
        snapshot.queueSize = store.getInt(decode('\0', 29, 2040).intern(), 8000);
        float latF = store.getFloat(decode('\0', 24, 2069).intern(), -1000.0F);
        float lonF = store.getFloat(decode('\0', 24, 2093).intern(), -1000.0F);
        float accF = store.getFloat(decode('\ucf1d', 24, 2117).intern(), -1.0F);
        double altF = store.getDouble(decode('\u9a77', 24, 2141).intern(), -9999.0D);
        if (latF != -1000.0F && lonF != -1000.0F) {
            snapshot.lastLocation = new Location(decode('\0', 8, 2165).intern());
            snapshot.lastLocation.setLatitude(latF);
            snapshot.lastLocation.setLongitude(lonF);
            snapshot.lastLocation.setAccuracy(accF);
            snapshot.lastLocation.setAltitude(altF);
        }
        float prevLat = store.getFloat(decode('\u46c3', 24, 2173).intern(), -1000.0F);
        float prevLon = store.getFloat(decode('\uadb6', 24, 2197).intern(), -1000.0F);
        float prevAcc = store.getFloat(decode('\0', 24, 2221).intern(), -1.0F);
        if (prevLat != -1000.0F && prevLon != -1000.0F) {
            snapshot.previousLocation = new Location(decode('\0', 8, 2165).intern());
            snapshot.previousLocation.setLatitude(prevLat);
            snapshot.previousLocation.setLongitude(prevLon);
            snapshot.previousLocation.setAccuracy(prevAcc);
        }
        snapshot.isAccepting = store.getBoolean(decode('\0', 18, 2245).intern(), true);
        snapshot.counter = store.getInt(decode('\u9340', 17, 2263).intern(), 0);
        snapshot.offset = store.getLong(decode('\u7e3b', 24, 2280).intern(), 0L);
        snapshot.periodMs = store.getLong(decode('\u221f', 25, 2304).intern(), 0L);
        snapshot.lastMs = store.getLong(decode('\0', 13, 2329).intern(), 0L);
        snapshot.minDelay = store.getLong(decode('\0', 16, 2342).intern(), 0L);
        snapshot.lastCheck = store.getLong(decode('\ua1a2', 24, 2358).intern(), 0L);
        snapshot.mark = store.getLong(decode('\u4755', 24, 2382).intern(), 0L);
        snapshot.delay = store.getLong(decode('\0', 14, 2406).intern(), 0L);
        snapshot.thresholdMs = store.getLong(decode('\0', 16, 2420).intern(), 0L);
        snapshot.quotaMs = store.getLong(decode('\0', 18, 2436).intern(), 0L);
        snapshot.quotaMs = store.getLong(decode('\0', 18, 2436).intern(), 0L);
        snapshot.spanMs = store.getLong(decode('\u339b', 22, 2454).intern(), 0L);
        snapshot.isLoaded = store.getBoolean(decode('\0', 12, 2476).intern(), false);
        snapshot.isSeeded = Boolean.valueOf(store.properties.getProperty(decode('\u260d', 18, 2488).intern()));
        snapshot.budgetMs = store.getLong(decode('\0', 15, 2506).intern(), 0L);
        snapshot.windowStart = store.getLong(decode('\0', 15, 2521).intern(), 0L);
        snapshot.varianceMs = store.getLong(decode('\u82ec', 17, 2536).intern(), 0L);
        snapshot.phase = store.getInt(decode('\0', 19, 2553).intern(), 0);
        snapshot.endTime = store.getLong(decode('\uaaf4', 24, 2572).intern(), 0L);
        snapshot.mode = store.getInt(decode('\0', 31, 2596).intern(), 0);
        snapshot.iterations = store.getInt(decode('\0', 35, 2627).intern(), 0);
        snapshot.confidence = store.getInt(decode('\0', 37, 2662).intern(), 0);
        snapshot.retryCount = store.getInt(decode('\0', 44, 2699).intern(), 0);
        snapshot.level = store.getInt(decode('\ua72d', 35, 2743).intern(), 0);
        snapshot.maxWaitMs = store.getLong(decode('\u7f6c', 15, 2778).intern(), 0L);
        snapshot.lastWaitMs = store.getLong(decode('\0', 22, 2793).intern(), 0L);
        snapshot.jitterMs = store.getLong(decode('\u26f9', 13, 2815).intern(), 0L);
        snapshot.nextRunMs = store.getLong(decode('\uf24b', 17, 2828).intern(), 0L);
        snapshot.oldestMs = store.getLong(decode('\u6a73', 18, 2845).intern(), 0L);
        snapshot.retryDelayMs = store.getLong(decode('\ua312', 12, 2863).intern(), 3L);
        snapshot.lastFixMs = store.getLong(decode('\0', 21, 2875).intern(), -1L);
        snapshot.dwellLevel = store.getInt(decode('\0', 20, 2896).intern(), 4);
        snapshot.eventTimeMs = store.getLong(decode('\u1403', 39, 2916).intern(), 0L);
        snapshot.eventWindowMs = store.getLong(decode('\0', 39, 2955).intern(), 0L);
        snapshot.sleepStartMs = store.getLong(decode('\0', 34, 2994).intern(), 0L);
        snapshot.lastError = store.properties.getProperty(decode('\ua8b0', 17, 3028).intern()) == null ? null : store.properties.getProperty(decode('\ua8b0', 17, 3028).intern());
        snapshot.status = store.getInt(decode('\0', 15, 3045).intern(), 0);
    }

    // Decodes an obfuscated string from the encoded character table.
    private static String decode(char key, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            long mask = i * SettingsLoader.xorKey;
            chars[i] = ((char) (int) (SettingsLoader.encodedChars[(offset + i)] ^ mask ^ key));
        }
        return new String(chars);
    }

    public static void loadServiceSettings(LocationSnapshot snapshot, PropertyStore store) {
        snapshot.apiLevel = store.getInt(decode('\u4fa9', 18, 3060).intern(), 0);
        snapshot.hostName = store.properties.getProperty(decode('\ua7e2', 35, 3078).intern()) != null ? store.properties.getProperty(decode('\ua7e2', 35, 3078).intern()) : "";
        snapshot.pathName = store.properties.getProperty(decode('\0', 31, 3113).intern()) != null ? store.properties.getProperty(decode('\0', 31, 3113).intern()) : "";
        snapshot.queryString = store.properties.getProperty(decode('\0', 27, 3144).intern()) != null ? store.properties.getProperty(decode('\0', 27, 3144).intern()) : "";
        snapshot.scheme = store.properties.getProperty(decode('\0', 39, 3171).intern()) != null ? store.properties.getProperty(decode('\0', 39, 3171).intern()) : "";
        snapshot.userName = store.properties.getProperty(decode('\0', 27, 3210).intern()) != null ? store.properties.getProperty(decode('\0', 27, 3210).intern()) : "";
        snapshot.sessionKey = store.properties.getProperty(decode('\0', 27, 3237).intern()) != null ? store.properties.getProperty(decode('\0', 27, 3237).intern()) : "";
        snapshot.statusText = store.properties.getProperty(decode('\ud4d4', 33, 3264).intern()) != null ? store.properties.getProperty(decode('\ud4d4', 33, 3264).intern()) : "";
        snapshot.provider = store.properties.getProperty(decode('\0', 37, 3297).intern()) != null ? store.properties.getProperty(decode('\0', 37, 3297).intern()) : "";
        snapshot.failureCount = store.getInt(decode('\0', 36, 3334).intern(), 0);
        snapshot.heading = store.getFloat(decode('\0', 31, 3370).intern(), 0.0F);
        snapshot.altitude = store.getDouble(decode('\u3591', 24, 3401).intern(), -1000.0D);
        snapshot.accelX = store.getDouble(decode('\u939e', 25, 3425).intern(), -1000.0D);
        snapshot.accelY = store.getDouble(decode('\u4a45', 29, 3450).intern(), -9999.0D);
        snapshot.gyroCount = store.getInt(decode('\u68ae', 29, 3479).intern(), 0);
        snapshot.gyroMs = store.getLong(decode('\0', 33, 3508).intern(), 0L);
        snapshot.dataJson = store.properties.getProperty(decode('\0', 31, 3541).intern()) != null ? store.properties.getProperty(decode('\0', 31, 3541).intern()) : "";
        snapshot.payload = store.properties.getProperty(decode('\u7880', 26, 3572).intern()) != null ? store.properties.getProperty(decode('\u7880', 26, 3572).intern()) : "";
        snapshot.payloadSize = store.getInt(decode('\0', 31, 3598).intern(), 0);
        snapshot.separator = store.properties.getProperty(decode('\0', 28, 3629).intern()) != null ? store.properties.getProperty(decode('\0', 28, 3629).intern()) : "";
        snapshot.encoding = store.properties.getProperty(decode('\u2dc6', 28, 3657).intern()) != null ? store.properties.getProperty(decode('\u2dc6', 28, 3657).intern()) : "";
        snapshot.mimeType = store.properties.getProperty(decode('\0', 29, 3685).intern()) != null ? store.properties.getProperty(decode('\0', 29, 3685).intern()) : "";
        ParamParser parser = ParamParser.getInstance();
        if (!TextUtils.isEmpty(snapshot.dataJson)) {
            // Parse the key/value pairs into the parser's map; pairs without exactly two parts are skipped.
            String dataJson = snapshot.dataJson;
            parser.counts = new HashMap<>();
            String[] pairs = dataJson.split(ParamParser.decode("", 2, true, 144).intern());
            for (String pair : pairs) {
                String[] keyValue = pair.split(ParamParser.decode("", 1, false, 94).intern());
                if (keyValue.length == 2) {
                    parser.counts.put(URLDecoder.decode(keyValue[0]), Integer.valueOf(keyValue[1]));
                }
            }
        }
        snapshot.isGzip = store.getBoolean(decode('\0', 27, 3714).intern(), false);
        snapshot.dayOfWeek = store.getInt(decode('\0', 17, 3741).intern(), 0);
        snapshot.timeZone = store.properties.getProperty(decode('\0', 23, 3758).intern()) != null ? store.properties.getProperty(decode('\0', 23, 3758).intern()) : "";
        snapshot.country = store.properties.getProperty(decode('\ub70e', 22, 3781).intern()) != null ? store.properties.getProperty(decode('\ub70e', 22, 3781).intern()) : "";
        snapshot.hourOfDay = store.getInt(decode('\0', 23, 3803).intern(), -1);
        snapshot.minuteOfHour = store.getInt(decode('\0', 21, 3826).intern(), -1);
        snapshot.secondOfMinute = store.getInt(decode('\0', 18, 3847).intern(), -1);
        snapshot.regionCode = store.properties.getProperty(decode('\0', 22, 3865).intern()) != null ? store.properties.getProperty(decode('\0', 22, 3865).intern()) : "";
        snapshot.resultKey = store.properties.getProperty(decode('\0', 3, 3887).intern()) != null ? store.properties.getProperty(decode('\0', 3, 3887).intern()) : "";
        snapshot.pendingMs = store.getLong(decode('\0', 25, 3890).intern(), 0L);
        snapshot.isRestored = store.getBoolean(decode('\0', 27, 3915).intern(), false);
        snapshot.isRefreshing = store.getBoolean(decode('\ucf91', 31, 3942).intern(), false);
        snapshot.snapshotMs = store.getLong(decode('\u803e', 13, 3973).intern(), 0L);
        snapshot.cooldownEndMs = store.getLong(decode('\u3ef8', 13, 3986).intern(), 0L);
        String logData = store.properties.getProperty(decode('\ufc92', 25, 3999).intern()) != null ? store.properties.getProperty(decode('\ufc92', 25, 3999).intern()) : "";
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, decode('\0', 43, 4024).intern(), logData);
        try {
            if (!TextUtils.isEmpty(logData)) {
                Location loc = null;
                String[] entries = logData.split(decode('\0', 1, 4067).intern());
                for (String item : entries) {
                    String[] parts = item.split(decode('\0', 1, 4068).intern());
                    if (parts.length == 4) {
                        loc = new Location("");
                        loc.setLatitude(Double.parseDouble(parts[0]));
                        loc.setLongitude(Double.parseDouble(parts[1]));
                        loc.setAccuracy(Float.parseFloat(parts[2]));
                        loc.setTime(Long.parseLong(parts[3]));
                        snapshot.pendingQueue.add(loc);
                    }
                }
                if (loc != null) {
                    snapshot.lastKnownLocation = loc;
                }
            }
        } catch (NumberFormatException e) {
            snapshot.pendingQueue.clear();
            snapshot.lastKnownLocation = null;
        }
        String refStr = store.properties.getProperty(decode('\u9815', 34, 4069).intern()) != null ? store.properties.getProperty(decode('\u9815', 34, 4069).intern()) : "";
        String[] refParts = refStr.split(decode('\0', 1, 4068).intern());
        if (refParts.length == 4) {
            snapshot.referenceLocation = new Location("");
            snapshot.referenceLocation.setLatitude(Double.parseDouble(refParts[0]));
            snapshot.referenceLocation.setLongitude(Double.parseDouble(refParts[1]));
            snapshot.referenceLocation.setAccuracy(Float.parseFloat(refParts[2]));
            snapshot.referenceLocation.setTime(Long.parseLong(refParts[3]));
        } else {
            snapshot.referenceLocation = null;
        }
        snapshot.isOptedOut = store.getBoolean(decode('\u9f01', 18, 4103).intern(), false);
        snapshot.locale = store.properties.getProperty(decode('\0', 20, 4121).intern()) != null ? store.properties.getProperty(decode('\0', 20, 4121).intern()) : "";
        snapshot.name = store.properties.getProperty(decode('\0', 26, 4141).intern()) != null ? store.properties.getProperty(decode('\0', 26, 4141).intern()) : "";
        snapshot.isEnabled = store.getBoolean(decode('\udd63', 27, 4167).intern(), false);
        snapshot.isPaused = store.getBoolean(decode('\u8b24', 27, 4194).intern(), false);
        snapshot.isRegistered = store.getBoolean(decode('\0', 22, 4221).intern(), false);
        snapshot.isConnected = store.getBoolean(decode('\u724f', 20, 4243).intern(), false);
        snapshot.isSynced = store.getBoolean(decode('\u8b16', 24, 4263).intern(), false);
        snapshot.hasFix = store.getBoolean(decode('\0', 28, 4287).intern(), false);
        snapshot.isSleeping = store.getBoolean(decode('\0', 21, 4315).intern(), false);
        snapshot.isRunning = store.getBoolean(decode('\0', 10, 4336).intern(), false);
        snapshot.batteryFraction = store.getFloat(decode('\u4587', 12, 4346).intern(), 1.0F);
        snapshot.isCancelled = store.getBoolean(decode('\ue741', 26, 4358).intern(), false);
        snapshot.isReady = store.getBoolean(decode('\0', 18, 4384).intern(), false);
        snapshot.isFlushed = store.getBoolean(decode('\0', 31, 4402).intern(), false);
        snapshot.isLocked = store.getBoolean(decode('\ua169', 28, 4433).intern(), false);
        snapshot.isBound = store.getBoolean(decode('\0', 27, 4461).intern(), false);
        snapshot.isVisible = store.getBoolean(decode('\0', 6, 4488).intern(), false);
        snapshot.isFirstRun = store.getBoolean(decode('\0', 11, 4494).intern(), false);
        snapshot.isDebug = store.getBoolean(decode('\u5de9', 11, 4505).intern(), false);
        snapshot.isOffline = store.getBoolean(decode('\ub471', 17, 4516).intern(), false);
        snapshot.isTest = store.getBoolean(decode('\u4408', 24, 4533).intern(), false);
        snapshot.isCompressed = store.getBoolean(decode('\u3e08', 28, 4557).intern(), false);
        snapshot.isFirstRun = store.getBoolean(decode('\0', 11, 4494).intern(), false);
        String enabledStr = snapshot.locale;
        String disabledStr = snapshot.name;
        boolean bEnabled = snapshot.isEnabled;
        boolean fEnabled = snapshot.isPaused;
        boolean fEnabled2 = snapshot.isRegistered;
        boolean hEnabled = snapshot.isConnected;
        boolean gEnabled = snapshot.isSynced;
        boolean kEnabled = snapshot.hasFix;
        boolean encryptEnabled = snapshot.isSleeping;
        boolean startEnabled = snapshot.isRunning;
        float verbosity = snapshot.batteryFraction;
        boolean mEnabled = snapshot.isCancelled;
        boolean oEnabled = snapshot.isReady;
        boolean sEnabled = snapshot.isFlushed;
        boolean pEnabled = snapshot.isLocked;
        boolean qEnabled = snapshot.isBound;
        boolean showOnLock = snapshot.isVisible;
        boolean skipStackInfo = snapshot.isFirstRun;
        java.util.ArrayList enabledLogs = new java.util.ArrayList();
        if (!"".equals(enabledStr)) {
            enabledLogs.add(new ServiceLoggingSettings(ServiceLoggingSettings.LogType.ENABLED, enabledStr.split(decode('\0', 1, 4067).intern())));
        }
        if (!"".equals(disabledStr)) {
            enabledLogs.add(new ServiceLoggingSettings(ServiceLoggingSettings.LogType.DISABLED, disabledStr.split(decode('\0', 1, 4067).intern())));
        }
        FileLogger fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.enabledSettings = enabledLogs;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.iEnabled = bEnabled;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.eEnabled = fEnabled;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.fEnabled = fEnabled2;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.gEnabled = gEnabled;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.kEnabled = kEnabled;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.encrypted = encryptEnabled;
        }
        FileLogger.getInstance().setActive(startEnabled);
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.hEnabled = hEnabled;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.verbosity = verbosity;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.mEnabled = mEnabled;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.oEnabled = oEnabled;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.sEnabled = sEnabled;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.pEnabled = pEnabled;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.qEnabled = qEnabled;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.tEnabled = showOnLock;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.skipStackInfo = skipStackInfo;
        }

        HttpHelper.setLogUrl(snapshot.sessionId);
        HttpHelper.setReportUrl(snapshot.networkType);
        HttpHelper.setAccountUrl(snapshot.imei);
        HttpHelper.setUploadUrl(snapshot.carrierName);
        HttpHelper.setUserAgent(snapshot.userId);
        HttpHelper.setApiHost(snapshot.deviceId);
        snapshot.isTimedOut = store.getBoolean(decode('\0', 8, 4585).intern(), true);
        snapshot.summaryKey = store.properties.getProperty(decode('\uee71', 10, 4593).intern()) != null ? store.properties.getProperty(decode('\uee71', 10, 4593).intern()) : "";
        snapshot.errorKey = store.properties.getProperty(decode('\0', 4, 4603).intern()) != null ? store.properties.getProperty(decode('\0', 4, 4603).intern()) : "";
    }

    static {
        initDecoder();
        flowCounter = 1;
    }

    private static void initDecoder() {
        encodedChars = new char[]{};
        xorKey = -2325850261462699720L;
    }
}
