/*
 * Fills a LocationSnapshot from a PropertyStore through three public loaders, and passes some of
 * the results on to HttpHelper and to the FileLogger singleton. Every property key, and all but
 * one of the core pass's fallback strings, are built at run time by decode. decode XORs a span of
 * the static char table with a mask that depends on each character's position. The static
 * initializer fills that table and its long multiplier before any loader can run. loadCoreSettings
 * reads string settings and forwards nine of them to HttpHelper. loadExtendedSettings reads
 * counters, timers, flags and two saved positions. loadServiceSettings reads more strings and
 * flags, rebuilds saved Locations, publishes logging switches and re-sends six HttpHelper values
 * taken from fields the core pass fills.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;

import android.location.Location;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds no per-call state. Each loader writes straight into the snapshot it is given. The only
 * shared state is the decode table and multiplier, which the static initializer sets up once.
 */
public final class SettingsLoader {

    /**
     * Packed character spans. decode reads entries offset through offset + length - 1, so every
     * (offset, length) pair used by the loaders must fit inside this array, or decode throws
     * ArrayIndexOutOfBoundsException. Spans are laid end to end: the first call reads 0 to 19, the
     * next starts at 20, and so on.
     */
    private static char[] encodedChars;

    /**
     * Per-position multiplier for decode. Character i of a span is XORed with the low 16 bits of i
     * times this value, so position 0 is never affected by it and later positions get varying
     * masks. It is set once by initDecoder, and the table only yields the intended keys together
     * with this exact value.
     */
    private static long xorKey;

    private static int flowCounter = 0;

    /**
     * Loads the first group of string settings. Each one is keyed by a decoded name and falls back
     * to a decoded default when the property is missing. Nine of them are then passed to
     * HttpHelper setters. loadServiceSettings later re-sends six of these same snapshot fields, so
     * this method is expected to run first on a snapshot; if it has not, those six calls see
     * whatever the snapshot already held.
     */
    public static void loadCoreSettings(LocationSnapshot snapshot, PropertyStore store) {
        // Every string setting here follows one pattern: the property is looked up once for the
        // null test and again for the value, with the same decoded key. An absent key therefore
        // takes the decoded default instead of leaving the field null. The key span starts at
        // offset 0 with length 20, and the default span starts at 20, right after it.
        snapshot.sessionId = store.properties.getProperty(decode('\u1b37', 20, 0).intern()) != null ? store.properties.getProperty(decode('\u1b37', 20, 0).intern()) : decode('\0', 13, 20).intern();
        // Offsets continue where the previous span ended: 20 + 13 = 33 for this key, and 33 + 17 =
        // 50 for the default. A setting inserted anywhere in the sequence needs its own span in
        // the table rather than a shift of these numbers.
        snapshot.apiHost = store.properties.getProperty(decode('\0', 17, 33).intern()) != null ? store.properties.getProperty(decode('\0', 17, 33).intern()) : decode('\ue1d7', 31, 50).intern();
        // uploadHost is one of the values forwarded below, to HttpHelper.setUploadUrl, both here
        // and again at the end of loadServiceSettings.
        snapshot.uploadHost = store.properties.getProperty(decode('\0', 14, 81).intern()) != null ? store.properties.getProperty(decode('\0', 14, 81).intern()) : decode('\0', 13, 95).intern();
        // imei is later passed to HttpHelper.setAccountUrl. Whatever string is stored under this
        // key, or the decoded default, becomes that setter's argument.
        snapshot.imei = store.properties.getProperty(decode('\0', 19, 108).intern()) != null ? store.properties.getProperty(decode('\0', 19, 108).intern()) : decode('\0', 31, 127).intern();
        // reportHost feeds HttpHelper.setReportUrl both here and again at the end of
        // loadServiceSettings, so a change to this key affects both calls.
        snapshot.reportHost = store.properties.getProperty(decode('\u9d41', 21, 158).intern()) != null ? store.properties.getProperty(decode('\u9d41', 21, 158).intern()) : decode('\0', 14, 179).intern();
        // userId ends up as the argument to HttpHelper.setUserAgent, not as a user identifier in
        // any setter called here.
        snapshot.userId = store.properties.getProperty(decode('\ucca6', 17, 193).intern()) != null ? store.properties.getProperty(decode('\ucca6', 17, 193).intern()) : decode('\0', 14, 210).intern();
        // rawLog is passed to HttpHelper.setClientId below. Only this method makes that call;
        // loadServiceSettings does not repeat it.
        snapshot.rawLog = store.properties.getProperty(decode('\u169c', 27, 224).intern()) != null ? store.properties.getProperty(decode('\u169c', 27, 224).intern()) : decode('\0', 31, 251).intern();
        // appVersion goes to HttpHelper.setToken, and again only from this method.
        snapshot.appVersion = store.properties.getProperty(decode('\0', 25, 282).intern()) != null ? store.properties.getProperty(decode('\0', 25, 282).intern()) : decode('\u04aa', 33, 307).intern();
        // label and tag are stored on the snapshot but not forwarded anywhere in this class. Both
        // take 33-char decoded defaults when absent.
        snapshot.label = store.properties.getProperty(decode('\0', 26, 340).intern()) != null ? store.properties.getProperty(decode('\0', 26, 340).intern()) : decode('\u13bd', 33, 366).intern();
        snapshot.tag = store.properties.getProperty(decode('\0', 31, 399).intern()) != null ? store.properties.getProperty(decode('\0', 31, 399).intern()) : decode('\0', 33, 430).intern();
        // secret is the one field in this method whose fallback is the empty string instead of a
        // decoded default. A missing key yields "", never null, and it is not forwarded to
        // HttpHelper.
        snapshot.secret = store.properties.getProperty(decode('\0', 26, 463).intern()) != null ? store.properties.getProperty(decode('\0', 26, 463).intern()) : "";
        // url, description, host and token, read here and in the next lines, are also kept only on
        // the snapshot. No setter in this class receives them.
        snapshot.url = store.properties.getProperty(decode('\0', 21, 489).intern()) != null ? store.properties.getProperty(decode('\0', 21, 489).intern()) : decode('\u6393', 33, 510).intern();
        snapshot.description = store.properties.getProperty(decode('\u3602', 22, 543).intern()) != null ? store.properties.getProperty(decode('\u3602', 22, 543).intern()) : decode('\u6679', 33, 565).intern();
        // The host and token defaults are the longest spans in this method, 40 chars each: 618 +
        // 40 = 658 is where the token key begins.
        snapshot.host = store.properties.getProperty(decode('\0', 20, 598).intern()) != null ? store.properties.getProperty(decode('\0', 20, 598).intern()) : decode('\0', 40, 618).intern();
        snapshot.token = store.properties.getProperty(decode('\u3fdf', 19, 658).intern()) != null ? store.properties.getProperty(decode('\u3fdf', 19, 658).intern()) : decode('\0', 40, 677).intern();
        // apiKey is the last field read and the ninth value forwarded, through
        // HttpHelper.setApiKey. Its default span ends at 735 + 33 = 768, where
        // loadExtendedSettings starts.
        snapshot.apiKey = store.properties.getProperty(decode('\0', 18, 717).intern()) != null ? store.properties.getProperty(decode('\0', 18, 717).intern()) : decode('\u8eb3', 33, 735).intern();
        // Forwarding runs only after every field above is assigned, so each setter sees the value
        // this call just resolved, from the store or a default. The mapping goes by argument, not
        // by name: sessionId goes to setLogUrl, imei to setAccountUrl, userId to setUserAgent,
        // rawLog to setClientId and appVersion to setToken.
        HttpHelper.setLogUrl(snapshot.sessionId);
        HttpHelper.setReportUrl(snapshot.reportHost);
        HttpHelper.setAccountUrl(snapshot.imei);
        HttpHelper.setUploadUrl(snapshot.uploadHost);
        HttpHelper.setUserAgent(snapshot.userId);
        HttpHelper.setApiHost(snapshot.apiHost);
        HttpHelper.setClientId(snapshot.rawLog);
        HttpHelper.setToken(snapshot.appVersion);
        HttpHelper.setApiKey(snapshot.apiKey);
    }

    /**
     * Loads counters, timers, thresholds, flags and up to two saved positions. Numbers and
     * booleans go through the store's typed getters with an explicit fallback. Strings use the
     * same null-checked getProperty pattern as the core pass but fall back to the empty string.
     * Nothing here is forwarded to other components; the values stay on the snapshot.
     */
    public static void loadExtendedSettings(LocationSnapshot snapshot, PropertyStore store) {
        // Typed getters take the decoded key plus the value to use when the setting is absent;
        // here that is 0L. Spans continue from the core pass, which ended at 768, exactly where
        // this key starts.
        snapshot.seq = store.getLong(decode('\0', 13, 768).intern(), 0L);
        // Key lengths vary from call to call, so each offset is the previous offset plus the
        // previous length. Here that is 768 + 13 = 781, and the next key starts at 781 + 28 = 809.
        snapshot.lastSeenTime = store.getLong(decode('\u9718', 28, 781).intern(), 0L);
        snapshot.heartbeatCount = store.getInt(decode('\u1d29', 27, 809).intern(), 0);
        snapshot.sampleCount = store.getInt(decode('\0', 31, 836).intern(), 0);
        // -1000.0F lies outside any valid latitude or longitude, so an absent key and a stored 0
        // stay distinguishable. The same marker decides further down whether a Location object is
        // built at all.
        snapshot.minLat = store.getFloat(decode('\u97bb', 27, 867).intern(), -1000.0F);
        snapshot.minLon = store.getFloat(decode('\u6d8e', 28, 894).intern(), -1000.0F);
        // bestIndex falls back to -1 and bestValue to -9999 instead of the 0 used by most counters
        // here, so an absent key can be told apart from a stored zero.
        snapshot.bestIndex = store.getInt(decode('\0', 32, 922).intern(), -1);
        snapshot.bestValue = store.getInt(decode('\u25d6', 20, 954).intern(), -9999);
        // maxDistance and minDistance reuse the -1000.0F fallback of minLat and minLon, so for
        // them too a negative fallback marks a missing key.
        snapshot.maxDistance = store.getFloat(decode('\0', 16, 974).intern(), -1000.0F);
        snapshot.minDistance = store.getFloat(decode('\ud213', 17, 990).intern(), -1000.0F);
        // level2 is a plain int with fallback 0, read between the float fields and the first
        // string field of this method.
        snapshot.level2 = store.getInt(decode('\uccbd', 18, 1007).intern(), 0);
        // String settings in this method fall back to "" rather than to a decoded default, so an
        // absent key never leaves these fields null.
        snapshot.prefix = store.properties.getProperty(decode('\u7694', 16, 1025).intern()) != null ? store.properties.getProperty(decode('\u7694', 16, 1025).intern()) : "";
        snapshot.lastUpdateTime = store.getLong(decode('\0', 27, 1041).intern(), 0L);
        // isActive uses the typed boolean getter with fallback false. Most booleans in this class
        // default to false; only isAccepting and isTimedOut default to true.
        snapshot.isActive = store.getBoolean(decode('\0', 39, 1068).intern(), false);
        snapshot.eventName = store.properties.getProperty(decode('\0', 20, 1107).intern()) != null ? store.properties.getProperty(decode('\0', 20, 1107).intern()) : "";
        // The centre coordinates are read as doubles with the same -1000 marker. sentinelValue
        // uses -9999.0D. The float coordinates further down keep float precision only.
        snapshot.centerLat = store.getDouble(decode('\uf7b7', 21, 1127).intern(), -1000.0D);
        snapshot.centerLon = store.getDouble(decode('\ua25f', 21, 1148).intern(), -1000.0D);
        snapshot.sentinelValue = store.getDouble(decode('\0', 21, 1169).intern(), -9999.0D);
        // userAgent on the snapshot is read here but is never passed to HttpHelper.setUserAgent.
        // That setter receives userId from the core pass instead.
        snapshot.userAgent = store.properties.getProperty(decode('\0', 22, 1190).intern()) != null ? store.properties.getProperty(decode('\0', 22, 1190).intern()) : "";
        snapshot.isTracking = store.getBoolean(decode('\u5c67', 32, 1212).intern(), false);
        // From here to queueSize, many fallbacks are non-zero, for example 1000000 for sampleRate,
        // 20 for windowMs and 5 for threshold. An empty store therefore yields these numbers
        // rather than zeros.
        snapshot.sampleRate = store.getInt(decode('\0', 30, 1244).intern(), 1000000);
        snapshot.lastPollTime = store.getLong(decode('\ue281', 26, 1274).intern(), 1000000L);
        // windowMs is a long with fallback 20L. Note that the int windowSize below also defaults
        // to 20, but from a different key.
        snapshot.windowMs = store.getLong(decode('\0', 31, 1300).intern(), 20L);
        snapshot.threshold = store.getInt(decode('\0', 39, 1331).intern(), 5);
        snapshot.bufferSize = store.getInt(decode('\ued4a', 24, 1370).intern(), 40);
        // maxRetries and countryCode use 49-char keys, the longest in this method. Their spans
        // still follow the end-to-end rule: 1394 + 49 = 1443, and 1515 + 49 = 1564.
        snapshot.maxRetries = store.getInt(decode('\uc12b', 49, 1394).intern(), 85);
        snapshot.minSamples = store.getInt(decode('\u1c29', 29, 1443).intern(), 10);
        snapshot.windowSize = store.getInt(decode('\0', 23, 1472).intern(), 20);
        snapshot.pollCount = store.getInt(decode('\0', 20, 1495).intern(), 50);
        snapshot.countryCode = store.getInt(decode('\u644f', 49, 1515).intern(), 75);
        snapshot.maxSamples = store.getInt(decode('\ud828', 39, 1564).intern(), 3);
        // uptimeMs, startupTime, txBytes and idleMs take the large long fallbacks 10000L, 120000L,
        // 86400000L and 14400000L. These literals are long constants, so no int overflow occurs
        // when they are passed.
        snapshot.uptimeMs = store.getLong(decode('\0', 47, 1603).intern(), 10000L);
        snapshot.startupTime = store.getLong(decode('\u30cd', 31, 1650).intern(), 120000L);
        snapshot.txBytes = store.getLong(decode('\ud928', 26, 1681).intern(), 86400000L);
        snapshot.idleMs = store.getLong(decode('\0', 32, 1707).intern(), 14400000L);
        // isWifi, isAirplane and the counters after them fall back to false or 0, unlike the
        // non-zero defaults just above.
        snapshot.isWifi = store.getBoolean(decode('\u4d1c', 24, 1739).intern(), false);
        snapshot.rxBytes = store.getLong(decode('\u4ced', 19, 1763).intern(), 0L);
        snapshot.isAirplane = store.getBoolean(decode('\uac90', 25, 1782).intern(), false);
        snapshot.cacheTtl = store.getLong(decode('\0', 20, 1807).intern(), 0L);
        snapshot.successCount = store.getInt(decode('\0', 24, 1827).intern(), 0);
        snapshot.errorCount = store.getInt(decode('\0', 22, 1851).intern(), 0);
        snapshot.batteryTime = store.getLong(decode('\0', 26, 1873).intern(), 0L);
        // batteryPct falls back to -1 instead of 0, so an absent key is distinguishable from a
        // stored zero.
        snapshot.batteryPct = store.getInt(decode('\0', 18, 1899).intern(), -1);
        snapshot.screenState = store.getInt(decode('\u5087', 26, 1917).intern(), 0);
        snapshot.lastAccessMs = store.getLong(decode('\ufd51', 35, 1943).intern(), 0L);
        // osVersion and hash are string settings with the "" fallback, read just before the
        // saved-position block.
        snapshot.osVersion = store.properties.getProperty(decode('\u12f0', 29, 1978).intern()) != null ? store.properties.getProperty(decode('\u12f0', 29, 1978).intern()) : "";
        snapshot.hash = store.properties.getProperty(decode('\u941c', 33, 2007).intern()) != null ? store.properties.getProperty(decode('\u941c', 33, 2007).intern()) : "";
        // queueSize falls back to 8000. It is an int, so values above Integer.MAX_VALUE cannot be
        // represented here.
        snapshot.queueSize = store.getInt(decode('\0', 29, 2040).intern(), 8000);
        // The last position is stored as four separate settings: latitude, longitude and accuracy
        // as floats, and altitude as a double. Each has its own 24-char key span starting at 2069,
        // 2093, 2117 and 2141.
        float latF = store.getFloat(decode('\0', 24, 2069).intern(), -1000.0F);
        float lonF = store.getFloat(decode('\0', 24, 2093).intern(), -1000.0F);
        // Accuracy falls back to -1.0F, which is used directly below when the coordinates are
        // present, so a Location can carry a negative accuracy.
        float accF = store.getFloat(decode('\ucf1d', 24, 2117).intern(), -1.0F);
        double altF = store.getDouble(decode('\u9a77', 24, 2141).intern(), -9999.0D);
        // A Location is created only when both coordinates differ from the -1000.0F fallback. If
        // either key is missing, lastLocation is left as it was rather than reset to null, so a
        // snapshot reused across calls can keep an older position.
        if (latF != -1000.0F && lonF != -1000.0F) {
            // The provider name is a decoded 8-char span at 2165. The same span is reused for
            // previousLocation, so both Locations carry the same provider string.
            snapshot.lastLocation = new Location(decode('\0', 8, 2165).intern());
            // The float widens to double for setLatitude and setLongitude, so the value carries
            // only float precision, about 7 significant digits. For example, 48.123456F comes back
            // as a double close to, but not exactly, 48.123456.
            snapshot.lastLocation.setLatitude(latF);
            snapshot.lastLocation.setLongitude(lonF);
            // No check is made on accuracy, so a missing accuracy key puts the -1.0F fallback onto
            // the Location as given.
            snapshot.lastLocation.setAccuracy(accF);
            // Altitude is kept as a double and defaults to -9999.0D. Unlike the coordinates, it
            // does not decide whether the Location is built.
            snapshot.lastLocation.setAltitude(altF);
        }
        // The previous position uses the same scheme without altitude. Its three spans follow the
        // last-position spans directly: 2165 + 8 = 2173, then 2197 and 2221.
        float prevLat = store.getFloat(decode('\u46c3', 24, 2173).intern(), -1000.0F);
        float prevLon = store.getFloat(decode('\uadb6', 24, 2197).intern(), -1000.0F);
        float prevAcc = store.getFloat(decode('\0', 24, 2221).intern(), -1.0F);
        // The same presence rule applies: both coordinates must differ from -1000.0F. Otherwise
        // previousLocation keeps whatever value the snapshot already held.
        if (prevLat != -1000.0F && prevLon != -1000.0F) {
            // This repeats the provider span (2165, 8) used for lastLocation; reusing a span is
            // how two calls obtain the same decoded string.
            snapshot.previousLocation = new Location(decode('\0', 8, 2165).intern());
            snapshot.previousLocation.setLatitude(prevLat);
            snapshot.previousLocation.setLongitude(prevLon);
            snapshot.previousLocation.setAccuracy(prevAcc);
        }
        // isAccepting is the only boolean in this method whose fallback is true. An empty store
        // therefore leaves it set.
        snapshot.isAccepting = store.getBoolean(decode('\0', 18, 2245).intern(), true);
        snapshot.counter = store.getInt(decode('\u9340', 17, 2263).intern(), 0);
        // offset through quotaMs are timing values that all fall back to 0L. Their keys are packed
        // end to end from 2280 onward.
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
        // Read as raw text and converted with Boolean.valueOf(String). That call yields true only
        // for "true" in any letter case, and false for null or anything else, so a missing key
        // gives false, like the typed getters' fallback.
        snapshot.isSeeded = Boolean.valueOf(store.properties.getProperty(decode('\u260d', 18, 2488).intern()));
        // budgetMs and windowStart use 15-char keys at 2506 and 2521, and fall back to 0L like
        // most timers here.
        snapshot.budgetMs = store.getLong(decode('\0', 15, 2506).intern(), 0L);
        snapshot.windowStart = store.getLong(decode('\0', 15, 2521).intern(), 0L);
        snapshot.varianceMs = store.getLong(decode('\u82ec', 17, 2536).intern(), 0L);
        // phase, mode, iterations, confidence, retryCount and level are ints that all fall back to
        // 0. Their keys range from 19 to 44 chars.
        snapshot.phase = store.getInt(decode('\0', 19, 2553).intern(), 0);
        snapshot.endTime = store.getLong(decode('\uaaf4', 24, 2572).intern(), 0L);
        snapshot.mode = store.getInt(decode('\0', 31, 2596).intern(), 0);
        snapshot.iterations = store.getInt(decode('\0', 35, 2627).intern(), 0);
        snapshot.confidence = store.getInt(decode('\0', 37, 2662).intern(), 0);
        snapshot.retryCount = store.getInt(decode('\0', 44, 2699).intern(), 0);
        snapshot.level = store.getInt(decode('\ua72d', 35, 2743).intern(), 0);
        // maxWaitMs, lastWaitMs, jitterMs, nextRunMs and oldestMs all default to 0L.
        snapshot.maxWaitMs = store.getLong(decode('\u7f6c', 15, 2778).intern(), 0L);
        snapshot.lastWaitMs = store.getLong(decode('\0', 22, 2793).intern(), 0L);
        snapshot.jitterMs = store.getLong(decode('\u26f9', 13, 2815).intern(), 0L);
        snapshot.nextRunMs = store.getLong(decode('\uf24b', 17, 2828).intern(), 0L);
        snapshot.oldestMs = store.getLong(decode('\u6a73', 18, 2845).intern(), 0L);
        // retryDelayMs falls back to 3L and lastFixMs to -1L. These are two of the few non-zero
        // long fallbacks in this half of the method.
        snapshot.retryDelayMs = store.getLong(decode('\ua312', 12, 2863).intern(), 3L);
        snapshot.lastFixMs = store.getLong(decode('\0', 21, 2875).intern(), -1L);
        // dwellLevel falls back to 4, not 0.
        snapshot.dwellLevel = store.getInt(decode('\0', 20, 2896).intern(), 4);
        // eventTimeMs, eventWindowMs and sleepStartMs use long keys of 39, 39 and 34 chars, and
        // default to 0L.
        snapshot.eventTimeMs = store.getLong(decode('\u1403', 39, 2916).intern(), 0L);
        snapshot.eventWindowMs = store.getLong(decode('\0', 39, 2955).intern(), 0L);
        snapshot.sleepStartMs = store.getLong(decode('\0', 34, 2994).intern(), 0L);
        // Unlike the other string settings, lastError has no empty-string fallback. An absent key
        // leaves it null, so readers of this field must handle null.
        snapshot.lastError = store.properties.getProperty(decode('\ua8b0', 17, 3028).intern()) == null ? null : store.properties.getProperty(decode('\ua8b0', 17, 3028).intern());
        // status is the last setting read. Its span ends at 3045 + 15 = 3060, where
        // loadServiceSettings begins.
        snapshot.status = store.getInt(decode('\0', 15, 3045).intern(), 0);
    }

    // Decodes an obfuscated string from the encoded character table.
    private static String decode(char key, int length, int offset) {
        // Builds a fresh array of exactly length chars. A length of 0 yields an empty string
        // without reading the table. The key argument is a per-call char; most calls pass '\0',
        // which leaves only the position mask in effect.
        char[] chars = new char[length];
        // Walks the span from offset to offset + length - 1. Each output char depends only on its
        // own table entry, its position i and key, not on neighbouring chars.
        for (int i = 0; i < length; i++) {
            // i * xorKey is a long product that wraps silently on overflow. Only its low 16 bits
            // matter, because the result is cast to int and then to char. For i = 0 the mask is 0,
            // so the first character depends only on the table entry and key.
            long mask = i * SettingsLoader.xorKey;
            // The XOR of the table char, the mask and key is computed as a long, and the (int)
            // then (char) casts drop the upper bits. Because XOR is its own inverse, a table entry
            // at position i equals the wanted char XOR the same mask and key.
            chars[i] = ((char) (int) (SettingsLoader.encodedChars[(offset + i)] ^ mask ^ key));
        }
        // Returns a new String. The loaders call intern() on it, so repeated decodes of the same
        // span share one String instance.
        return new String(chars);
    }

    /**
     * Loads the last group of settings: service strings, a query-string map for ParamParser, a
     * queue of saved Locations, a reference Location, and the logging switches it then pushes into
     * the FileLogger singleton. It ends by re-sending six HttpHelper values from fields filled by
     * the core pass, so loadCoreSettings should already have run on the same snapshot.
     */
    public static void loadServiceSettings(LocationSnapshot snapshot, PropertyStore store) {
        // Spans pick up at 3060, where loadExtendedSettings left off (3045 + 15).
        snapshot.apiLevel = store.getInt(decode('\u4fa9', 18, 3060).intern(), 0);
        // hostName through provider are strings that fall back to "" when absent. None of them is
        // forwarded to HttpHelper; the host values sent there come from the core pass.
        snapshot.hostName = store.properties.getProperty(decode('\ua7e2', 35, 3078).intern()) != null ? store.properties.getProperty(decode('\ua7e2', 35, 3078).intern()) : "";
        snapshot.pathName = store.properties.getProperty(decode('\0', 31, 3113).intern()) != null ? store.properties.getProperty(decode('\0', 31, 3113).intern()) : "";
        snapshot.queryString = store.properties.getProperty(decode('\0', 27, 3144).intern()) != null ? store.properties.getProperty(decode('\0', 27, 3144).intern()) : "";
        snapshot.scheme = store.properties.getProperty(decode('\0', 39, 3171).intern()) != null ? store.properties.getProperty(decode('\0', 39, 3171).intern()) : "";
        snapshot.userName = store.properties.getProperty(decode('\0', 27, 3210).intern()) != null ? store.properties.getProperty(decode('\0', 27, 3210).intern()) : "";
        snapshot.sessionKey = store.properties.getProperty(decode('\0', 27, 3237).intern()) != null ? store.properties.getProperty(decode('\0', 27, 3237).intern()) : "";
        snapshot.statusText = store.properties.getProperty(decode('\ud4d4', 33, 3264).intern()) != null ? store.properties.getProperty(decode('\ud4d4', 33, 3264).intern()) : "";
        snapshot.provider = store.properties.getProperty(decode('\0', 37, 3297).intern()) != null ? store.properties.getProperty(decode('\0', 37, 3297).intern()) : "";
        // failureCount and heading are numeric, with fallbacks 0 and 0.0F, read between the string
        // block and the double block.
        snapshot.failureCount = store.getInt(decode('\0', 36, 3334).intern(), 0);
        snapshot.heading = store.getFloat(decode('\0', 31, 3370).intern(), 0.0F);
        // altitude and accelX fall back to -1000.0D, and accelY to -9999.0D, the same markers used
        // for coordinates and sentinelValue elsewhere.
        snapshot.altitude = store.getDouble(decode('\u3591', 24, 3401).intern(), -1000.0D);
        snapshot.accelX = store.getDouble(decode('\u939e', 25, 3425).intern(), -1000.0D);
        snapshot.accelY = store.getDouble(decode('\u4a45', 29, 3450).intern(), -9999.0D);
        // gyroCount and gyroMs default to 0, read with 29- and 33-char keys.
        snapshot.gyroCount = store.getInt(decode('\u68ae', 29, 3479).intern(), 0);
        snapshot.gyroMs = store.getLong(decode('\0', 33, 3508).intern(), 0L);
        // dataJson is parsed below as a query string, not as JSON: pairs are separated by '&' and
        // split on '='.
        snapshot.dataJson = store.properties.getProperty(decode('\0', 31, 3541).intern()) != null ? store.properties.getProperty(decode('\0', 31, 3541).intern()) : "";
        snapshot.payload = store.properties.getProperty(decode('\u7880', 26, 3572).intern()) != null ? store.properties.getProperty(decode('\u7880', 26, 3572).intern()) : "";
        // payloadSize is an int read independently of payload. Nothing here checks it against the
        // length of payload.
        snapshot.payloadSize = store.getInt(decode('\0', 31, 3598).intern(), 0);
        // separator, encoding and mimeType are plain strings with "" fallbacks. The separators
        // used for parsing below are decoded spans, not these settings.
        snapshot.separator = store.properties.getProperty(decode('\0', 28, 3629).intern()) != null ? store.properties.getProperty(decode('\0', 28, 3629).intern()) : "";
        snapshot.encoding = store.properties.getProperty(decode('\u2dc6', 28, 3657).intern()) != null ? store.properties.getProperty(decode('\u2dc6', 28, 3657).intern()) : "";
        snapshot.mimeType = store.properties.getProperty(decode('\0', 29, 3685).intern()) != null ? store.properties.getProperty(decode('\0', 29, 3685).intern()) : "";
        // The singleton is fetched even when dataJson is empty. In that case its counts map is
        // left untouched rather than cleared.
        ParamParser parser = ParamParser.getInstance();
        // TextUtils.isEmpty is true for both null and "", so an absent key, with fallback "",
        // skips the parse.
        if (!TextUtils.isEmpty(snapshot.dataJson)) {
            // Parse the key/value pairs into the parser's map; pairs without exactly two parts are skipped.
            parser.counts = new HashMap<>();
            // The regex \\& matches a literal ampersand. For example, "a=1&b%20c=2" splits into
            // "a=1" and "b%20c=2", which gives counts {a: 1, "b c": 2} after URL decoding.
            String[] pairs = snapshot.dataJson.split("\\&".intern());
            for (String pair : pairs) {
                // A pair with no '=', or with more than one, splits to a length other than 2 and
                // is ignored. "x=" also splits to length 1, because String.split drops trailing
                // empty strings, so it is skipped as well.
                String[] keyValue = pair.split("=".intern());
                if (keyValue.length == 2) {
                    // Only the key is URL-decoded, using the single-argument URLDecoder.decode
                    // with the platform default charset. The value is parsed as a plain decimal
                    // int. A repeated key overwrites the earlier count, because the map is a
                    // HashMap.
                    parser.counts.put(URLDecoder.decode(keyValue[0]), Integer.valueOf(keyValue[1]));
                }
            }
        }
        // isGzip, dayOfWeek and the time and region settings follow. dayOfWeek defaults to 0,
        // while hourOfDay, minuteOfHour and secondOfMinute default to -1.
        snapshot.isGzip = store.getBoolean(decode('\0', 27, 3714).intern(), false);
        snapshot.dayOfWeek = store.getInt(decode('\0', 17, 3741).intern(), 0);
        snapshot.timeZone = store.properties.getProperty(decode('\0', 23, 3758).intern()) != null ? store.properties.getProperty(decode('\0', 23, 3758).intern()) : "";
        snapshot.country = store.properties.getProperty(decode('\ub70e', 22, 3781).intern()) != null ? store.properties.getProperty(decode('\ub70e', 22, 3781).intern()) : "";
        // The -1 fallbacks for hour, minute and second are outside their valid ranges, so an
        // absent key is distinguishable from midnight or zero.
        snapshot.hourOfDay = store.getInt(decode('\0', 23, 3803).intern(), -1);
        snapshot.minuteOfHour = store.getInt(decode('\0', 21, 3826).intern(), -1);
        snapshot.secondOfMinute = store.getInt(decode('\0', 18, 3847).intern(), -1);
        snapshot.regionCode = store.properties.getProperty(decode('\0', 22, 3865).intern()) != null ? store.properties.getProperty(decode('\0', 22, 3865).intern()) : "";
        // resultKey uses a 3-char key span at 3887, the shortest key in this method.
        snapshot.resultKey = store.properties.getProperty(decode('\0', 3, 3887).intern()) != null ? store.properties.getProperty(decode('\0', 3, 3887).intern()) : "";
        // pendingMs, isRestored, isRefreshing, snapshotMs and cooldownEndMs default to 0 or false.
        // snapshotMs and cooldownEndMs use 13-char keys.
        snapshot.pendingMs = store.getLong(decode('\0', 25, 3890).intern(), 0L);
        snapshot.isRestored = store.getBoolean(decode('\0', 27, 3915).intern(), false);
        snapshot.isRefreshing = store.getBoolean(decode('\ucf91', 31, 3942).intern(), false);
        snapshot.snapshotMs = store.getLong(decode('\u803e', 13, 3973).intern(), 0L);
        snapshot.cooldownEndMs = store.getLong(decode('\u3ef8', 13, 3986).intern(), 0L);
        // pendingQueueData holds saved Locations as text. Records are separated by one decoded
        // char (span 4067) and the fields within a record by another (span 4068).
        String pendingQueueData = store.properties.getProperty(decode('\ufc92', 25, 3999).intern()) != null ? store.properties.getProperty(decode('\ufc92', 25, 3999).intern()) : "";
        // The raw string is written to the FileLogger as a GENERAL entry, labelled with a decoded
        // message, before parsing. It is therefore logged even when it later fails to parse, and
        // also when it is empty.
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, decode('\0', 43, 4024).intern(), pendingQueueData);
        try {
            if (!TextUtils.isEmpty(pendingQueueData)) {
                // loc starts as null and is reassigned for every valid record, so after the loop
                // it refers to the last record that had four fields.
                Location loc = null;
                // Each record must have exactly four fields: latitude, longitude, accuracy and
                // time. For example, the fields 52.5, 13.4, 12.0 and 1000 give a Location at
                // 52.5/13.4 with accuracy 12 and time 1000.
                String[] entries = pendingQueueData.split(decode('\0', 1, 4067).intern());
                for (String item : entries) {
                    String[] parts = item.split(decode('\0', 1, 4068).intern());
                    // Records with any other field count are skipped without raising an error.
                    if (parts.length == 4) {
                        // The provider here is the empty string, unlike the decoded provider used
                        // for the Locations in loadExtendedSettings.
                        loc = new Location("");
                        loc.setLatitude(Double.parseDouble(parts[0]));
                        loc.setLongitude(Double.parseDouble(parts[1]));
                        loc.setAccuracy(Float.parseFloat(parts[2]));
                        loc.setTime(Long.parseLong(parts[3]));
                        // Entries are appended to whatever pendingQueue already holds. This method
                        // does not empty it before parsing.
                        snapshot.pendingQueue.add(loc);
                    }
                }
                // lastKnownLocation becomes the final valid record in the string. If no record had
                // four fields, lastKnownLocation is left unchanged.
                if (loc != null) {
                    snapshot.lastKnownLocation = loc;
                }
            }
        } catch (NumberFormatException e) {
            // A single unparseable number in any record empties the queue, including entries
            // parsed earlier in this call and anything queued before it. lastKnownLocation is also
            // cleared, so the snapshot is not left with a partly restored queue.
            snapshot.pendingQueue.clear();
            snapshot.lastKnownLocation = null;
        }
        // The reference Location uses the same four-field format and field separator as a queue
        // record, but it holds a single record.
        String refStr = store.properties.getProperty(decode('\u9815', 34, 4069).intern()) != null ? store.properties.getProperty(decode('\u9815', 34, 4069).intern()) : "";
        // An absent key falls back to "", which splits into one element and so reaches the else
        // branch.
        String[] refParts = refStr.split(decode('\0', 1, 4068).intern());
        // Exactly four fields build the reference Location; anything else sets it to null. Unlike
        // lastLocation and previousLocation, this field is overwritten on every call.
        if (refParts.length == 4) {
            snapshot.referenceLocation = new Location("");
            snapshot.referenceLocation.setLatitude(Double.parseDouble(refParts[0]));
            snapshot.referenceLocation.setLongitude(Double.parseDouble(refParts[1]));
            snapshot.referenceLocation.setAccuracy(Float.parseFloat(refParts[2]));
            snapshot.referenceLocation.setTime(Long.parseLong(refParts[3]));
        } else {
            snapshot.referenceLocation = null;
        }
        // isOptedOut is read here but is not passed to the logger or to HttpHelper in this method.
        snapshot.isOptedOut = store.getBoolean(decode('\u9f01', 18, 4103).intern(), false);
        // locale and name are reused below as lists for the logger: locale becomes the ENABLED
        // entry and name becomes the DISABLED entry.
        snapshot.locale = store.properties.getProperty(decode('\0', 20, 4121).intern()) != null ? store.properties.getProperty(decode('\0', 20, 4121).intern()) : "";
        snapshot.name = store.properties.getProperty(decode('\0', 26, 4141).intern()) != null ? store.properties.getProperty(decode('\0', 26, 4141).intern()) : "";
        // The booleans from here to isCompressed are read with a false fallback. Most of them are
        // copied into locals below and published to FileLogger.
        snapshot.isEnabled = store.getBoolean(decode('\udd63', 27, 4167).intern(), false);
        snapshot.isPaused = store.getBoolean(decode('\u8b24', 27, 4194).intern(), false);
        snapshot.isRegistered = store.getBoolean(decode('\0', 22, 4221).intern(), false);
        snapshot.isConnected = store.getBoolean(decode('\u724f', 20, 4243).intern(), false);
        snapshot.isSynced = store.getBoolean(decode('\u8b16', 24, 4263).intern(), false);
        snapshot.hasFix = store.getBoolean(decode('\0', 28, 4287).intern(), false);
        snapshot.isSleeping = store.getBoolean(decode('\0', 21, 4315).intern(), false);
        snapshot.isRunning = store.getBoolean(decode('\0', 10, 4336).intern(), false);
        // batteryFraction falls back to 1.0F and is published to the logger as its verbosity.
        snapshot.batteryFraction = store.getFloat(decode('\u4587', 12, 4346).intern(), 1.0F);
        snapshot.isCancelled = store.getBoolean(decode('\ue741', 26, 4358).intern(), false);
        snapshot.isReady = store.getBoolean(decode('\0', 18, 4384).intern(), false);
        snapshot.isFlushed = store.getBoolean(decode('\0', 31, 4402).intern(), false);
        snapshot.isLocked = store.getBoolean(decode('\ua169', 28, 4433).intern(), false);
        snapshot.isBound = store.getBoolean(decode('\0', 27, 4461).intern(), false);
        // isVisible uses a 6-char key and isFirstRun an 11-char key at 4494.
        snapshot.isVisible = store.getBoolean(decode('\0', 6, 4488).intern(), false);
        snapshot.isFirstRun = store.getBoolean(decode('\0', 11, 4494).intern(), false);
        snapshot.isDebug = store.getBoolean(decode('\u5de9', 11, 4505).intern(), false);
        snapshot.isOffline = store.getBoolean(decode('\ub471', 17, 4516).intern(), false);
        snapshot.isTest = store.getBoolean(decode('\u4408', 24, 4533).intern(), false);
        snapshot.isCompressed = store.getBoolean(decode('\u3e08', 28, 4557).intern(), false);
        snapshot.isFirstRun = store.getBoolean(decode('\0', 11, 4494).intern(), false);
        // The logger inputs are copied from the snapshot fields just read. The mapping goes by
        // position: locale feeds the ENABLED list and name the DISABLED list; isEnabled becomes
        // iEnabled, isPaused eEnabled, isRegistered fEnabled, isConnected hEnabled, isSynced
        // gEnabled and hasFix kEnabled; isSleeping becomes encrypted, isRunning setActive, and
        // batteryFraction verbosity.
        String enabledStr = snapshot.locale;
        String disabledStr = snapshot.name;
        boolean iEnabled = snapshot.isEnabled;
        boolean eEnabled = snapshot.isPaused;
        boolean fEnabled = snapshot.isRegistered;
        boolean hEnabled = snapshot.isConnected;
        boolean gEnabled = snapshot.isSynced;
        boolean kEnabled = snapshot.hasFix;
        boolean encryptEnabled = snapshot.isSleeping;
        boolean startEnabled = snapshot.isRunning;
        float verbosity = snapshot.batteryFraction;
        // isCancelled becomes mEnabled, isReady oEnabled, isFlushed sEnabled, isLocked pEnabled,
        // isBound qEnabled, isVisible tEnabled and isFirstRun skipStackInfo. isOffline, isDebug,
        // isTest and isCompressed are not published.
        boolean mEnabled = snapshot.isCancelled;
        boolean oEnabled = snapshot.isReady;
        boolean sEnabled = snapshot.isFlushed;
        boolean pEnabled = snapshot.isLocked;
        boolean qEnabled = snapshot.isBound;
        boolean tEnabled = snapshot.isVisible;
        boolean skipStackInfo = snapshot.isFirstRun;
        // A new list is built on every call, so the logger's enabledSettings is replaced, never
        // appended to. With both strings empty, it becomes an empty list.
        java.util.ArrayList enabledLogs = new java.util.ArrayList();
        // The check compares against "" rather than null; both fields fall back to "" when absent,
        // so they are not null here. A non-empty value is split on the same record separator as
        // the location queue, so two names joined by it yield a two-element array.
        if (!"".equals(enabledStr)) {
            enabledLogs.add(new ServiceLoggingSettings(ServiceLoggingSettings.LogType.ENABLED, enabledStr.split(decode('\0', 1, 4067).intern())));
        }
        if (!"".equals(disabledStr)) {
            // The DISABLED entry is built the same way from name, and is added after ENABLED when
            // both are present.
            enabledLogs.add(new ServiceLoggingSettings(ServiceLoggingSettings.LogType.DISABLED, disabledStr.split(decode('\0', 1, 4067).intern())));
        }
        // Each assignment takes FileLogger.lock separately. Other code holding that lock sees the
        // fields change one at a time; the whole set is never swapped in a single step.
        FileLogger fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            // The list is handed over by reference, and this method keeps no other reference to it
            // after returning.
            fileLogger.enabledSettings = enabledLogs;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.iEnabled = iEnabled;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.eEnabled = eEnabled;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.fEnabled = fEnabled;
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
            // isSleeping is published as the logger's encrypted flag.
            fileLogger.encrypted = encryptEnabled;
        }
        // setActive is called outside any synchronized block here, between the encrypted and
        // hEnabled updates. It is the only logger update made through a method rather than a
        // direct field write.
        FileLogger.getInstance().setActive(startEnabled);
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            fileLogger.hEnabled = hEnabled;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            // verbosity is a float taken from batteryFraction, so an absent key gives 1.0F.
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
            fileLogger.tEnabled = tEnabled;
        }
        fileLogger = FileLogger.getInstance();
        synchronized (FileLogger.lock) {
            // skipStackInfo is the last logger field set, and it comes from isFirstRun.
            fileLogger.skipStackInfo = skipStackInfo;
        }

        // These six HttpHelper calls repeat the first six made by loadCoreSettings, using the same
        // snapshot fields. This method does not read those fields from the store, so they carry
        // whatever the core pass, or earlier code, left on the snapshot. rawLog, appVersion and
        // apiKey are not re-sent.
        HttpHelper.setLogUrl(snapshot.sessionId);
        HttpHelper.setReportUrl(snapshot.reportHost);
        HttpHelper.setAccountUrl(snapshot.imei);
        HttpHelper.setUploadUrl(snapshot.uploadHost);
        HttpHelper.setUserAgent(snapshot.userId);
        HttpHelper.setApiHost(snapshot.apiHost);
        // isTimedOut is read after the HttpHelper calls and falls back to true. It and isAccepting
        // are the only booleans in this class with that fallback.
        snapshot.isTimedOut = store.getBoolean(decode('\0', 8, 4585).intern(), true);
        // summaryKey and errorKey use short keys of 10 and 4 chars. The last span ends at 4603 + 4
        // = 4607.
        snapshot.summaryKey = store.properties.getProperty(decode('\uee71', 10, 4593).intern()) != null ? store.properties.getProperty(decode('\uee71', 10, 4593).intern()) : "";
        snapshot.errorKey = store.properties.getProperty(decode('\0', 4, 4603).intern()) != null ? store.properties.getProperty(decode('\0', 4, 4603).intern()) : "";
    }

    static {
        // initDecoder runs when the class is initialised, before any of its static methods can
        // execute, so every decode call finds the table and multiplier already set.
        initDecoder();
        flowCounter = 1;
    }

    /**
     * Fills the char table and sets the multiplier used by decode. The two are set together
     * because each table entry yields the intended character only with this multiplier.
     */
    private static void initDecoder() {
        // Each contiguous run of this table is one encoded string. The loaders address runs by
        // (offset, length), so inserting or removing entries here shifts every later offset used
        // in the three loaders.
        encodedChars = new char[]{'\u1b5b', '\u2a60', '\u7920', '\u88dc', '\udfb8', '\ued43', '\u3c0b', '\u43da', '\u9294', '\ua1bb', '\uf768', '\u062d', '\u55df', '\u6480', '\uaa54', '\uf90b', '\u08f9', '\u5fee', '\u6eaa', '\ubc7a', '\u006c', '\u3116', '\u6216', '\u93cd', '\uc48e', '\uf66a', '\u273f', '\u58e6', '\u89af', '\uba8a', '\uec1e', '\u1d01', '\u4ecf', '\u0070', '\u3159', '\u6202', '\u93c3', '\uc489', '\uf676', '\u2737', '\u58c9', '\u89b0', '\uba91', '\uec72', '\u1d09', '\u4ed3', '\u7fbd', '\ub145', '\ue23a', '\u13ec', '\ue1bf', '\ud09b', '\u83d3', '\u720f', '\u250d', '\u17e0', '\uc6a8', '\ub92f', '\u6873', '\u5b01', '\u0d81', '\ufcda', '\uaf19', '\u9e7d', '\u50a8', '\u03f1', '\uf238', '\ua51d', '\u9409', '\u4696', '\u39d8', '\ue860', '\udb6a', '\u8db0', '\u7cf5', '\u2fc6', '\u1e0b', '\ud156', '\u8383', '\u72f6', '\u2568', '\u0075', '\u3148', '\u621c', '\u93c7', '\uc481', '\uf67c', '\u2718', '\u58e7', '\u89b3', '\uba8c', '\uec7e', '\u1d09', '\u4ecd', '\u7fbd', '\u0075', '\u3116', '\u6216', '\u93cd', '\uc48e', '\uf66a', '\u273f', '\u58e6', '\u89af', '\uba8a', '\uec1e', '\u1d01', '\u4ecf', '\u0075', '\u314b', '\u6215', '\u93da', '\uc4a1', '\uf67b', '\u2733', '\u58e7', '\u89b5', '\uba96', '\uec44', '\u1d1b', '\u4ee2', '\u7fb9', '\ub163', '\ue22d', '\u13d5', '\u44ca', '\u759c', '\u0068', '\u314c', '\u6204', '\u93d8', '\uc4da', '\uf637', '\u277f', '\u58f8', '\u89a4', '\ubad6', '\uec56', '\u1d0d', '\u4ece', '\u7faa', '\ub17f', '\ue226', '\u13ef', '\u44ca', '\u75de', '\ua741', '\ud80f', '\u09b7', '\u3ab1', '\u6c6b', '\u9d23', '\uce17', '\uffc5', '\u3086', '\u6254', '\u932b', '\uc4bf', '\u9d24', '\uac0b', '\uff43', '\u0e86', '\u59d3', '\u6b0b', '\uba74', '\uc5b9', '\u14ee', '\u27cb', '\u7105', '\u807a', '\ud384', '\ue2eb', '\u2c27', '\u7f6c', '\u8eb3', '\ud9b1', '\ue8de', '\u3a1a', '\u4555', '\u0070', '\u315c', '\u625e', '\u93ce', '\uc485', '\uf676', '\u2722', '\u58e7', '\u89ae', '\uba97', '\uec42', '\u1d46', '\u4ec9', '\u7fb7', '\uccce', '\ufdea', '\uaea2', '\u5f7e', '\u0813', '\u3acd', '\ueb93', '\u945c', '\u4527', '\u7639', '\u20f3', '\ud1a0', '\u8272', '\ub330', '\u7dd7', '\u2e83', '\udf43', '\u0066', '\u315d', '\u621e', '\u93da', '\uc48f', '\uf676', '\u273f', '\u58fa', '\u8990', '\ubabc', '\uec1f', '\u1d59', '\u4e8e', '\u7fe8', '\u16fe', '\u27c5', '\u748f', '\u855f', '\ud219', '\ue0ea', '\u31a8', '\u4e57', '\u9f30', '\uac0d', '\ufac9', '\u0b9a', '\u5848', '\u690d', '\ua7e8', '\uf4b1', '\u0572', '\u5250', '\u6305', '\ub1d2', '\uce95', '\u1f67', '\u2c2d', '\u7ae0', '\u8bb5', '\ud88b', '\ue942', '\u0066', '\u315d', '\u621e', '\u93da', '\uc48f', '\uf676', '\u273f', '\u58fa', '\u89ed', '\uba9c', '\uec55', '\u1d0e', '\u4ec1', '\u7fad', '\ub17c', '\ue23c', '\u13ad', '\u44db', '\u759c', '\ua741', '\ud805', '\u09f6', '\u3aa4', '\u6c25', '\u9d70', '\uce48', '\uff80', '\u30d8', '\u6210', '\u9368', '\uc4a1', '\u0062', '\u3159', '\u6213', '\u93c3', '\uc485', '\uf676', '\u2734', '\u58c9', '\u89b5', '\uba8c', '\uec58', '\u1d07', '\u4ed2', '\u7fb1', '\ub16a', '\ue229', '\u13f4', '\u44d1', '\u759f', '\ua746', '\ud834', '\u09f7', '\u3abb', '\u6c6d', '\u9d2e', '\u04cc', '\u35f7', '\u66b4', '\u9770', '\uc025', '\uf2dc', '\u2395', '\u5c50', '\u8d47', '\ube36', '\ue8ff', '\u19a4', '\u4a6b', '\u7b07', '\ub5d6', '\ue696', '\u1707', '\u4066', '\u7135', '\ua3e9', '\udcaf', '\u0d5c', '\u3e57', '\u6892', '\u99da', '\ucae2', '\ufb2a', '\u3472', '\u66ba', '\u97c2', '\uc00a', '\uf152', '\u239b', '\u0073', '\u315d', '\u6202', '\u93de', '\uc489', '\uf67b', '\u2735', '\u58c1', '\u89ae', '\uba8b', '\uec44', '\u1d09', '\u4ece', '\u7fbb', '\ub175', '\ue204', '\u13e1', '\u44da', '\u7595', '\ua744', '\ud833', '\u09ec', '\u3aa2', '\u6c61', '\u9d2e', '\uce1f', '\u13db', '\u22e0', '\u71a3', '\u8067', '\ud732', '\ue5cb', '\u3482', '\u4b47', '\u9a50', '\ua921', '\uffe8', '\u0eb3', '\u5d7c', '\u6c10', '\ua2c1', '\uf181', '\u0010', '\u5769', '\u662c', '\ub4f7', '\ucbb8', '\u1a49', '\u2940', '\u7f85', '\u8ecd', '\uddf5', '\uec3d', '\u2365', '\u71ad', '\u80d5', '\ud71d', '\ue645', '\u348c', '\u0073', '\u315d', '\u6202', '\u93de', '\uc489', '\uf67b', '\u2735', '\u58c1', '\u89ae', '\uba8b', '\uec44', '\u1d09', '\u4ece', '\u7fbb', '\ub175', '\ue21c', '\u13e1', '\u44df', '\u75a5', '\ua75b', '\ud805', '\u09fc', '\u3a99', '\u6c66', '\u9d12', '\uce1d', '\uffc0', '\u3087', '\u6252', '\u932c', '\uc4e3', '\u0066', '\u315d', '\u621e', '\u93da', '\uc48f', '\uf676', '\u273f', '\u58fa', '\u89ed', '\uba9c', '\uec55', '\u1d0e', '\u4ec1', '\u7fad', '\ub17c', '\ue23c', '\u13ad', '\u44cc', '\u7591', '\ua74f', '\ud84d', '\u09a8', '\u3ae0', '\u6c38', '\u9d70', '\uce48', '\uff80', '\u30d8', '\u6210', '\u9368', '\uc4a0', '\uf5f8', '\u2731', '\u0072', '\u315d', '\u6201', '\u93dd', '\uc485', '\uf66b', '\u2724', '\u58db', '\u89a9', '\uba9f', '\uec5e', '\u1d01', '\u4ece', '\u7fbf', '\ub143', '\ue220', '\u13e1', '\u44ca', '\u7595', '\ua74c', '\ud833', '\u09fd', '\u3ab3', '\u6c7a', '\u9d25', '\uce0c', '\u0066', '\u3159', '\u621c', '\u93c4', '\uc482', '\uf679', '\u2733', '\u58e3', '\u8993', '\uba9d', '\uec42', '\u1d1e', '\u4ec5', '\u7faa', '\ub152', '\ue229', '\u13f3', '\u44dd', '\u75a5', '\ua75a', '\ud80c', '\u63fb', '\u52df', '\u0197', '\uf04b', '\ua749', '\u95a4', '\u44ec', '\u3b79', '\uea32', '\ud908', '\u8fc8', '\u7e8e', '\u2d43', '\u1c65', '\ud2e5', '\u81be', '\u707d', '\u2759', '\u160c', '\uc4d5', '\ubb9c', '\u6a79', '\u596d', '\u0ff2', '\ufebc', '\uadc4', '\u9c4e', '\u5314', '\u01d1', '\uf0a2', '\ua76f', '\u963e', '\u44bc', '\u3671', '\u075f', '\u5400', '\ua5dc', '\uf28b', '\uc079', '\u1137', '\u6ece', '\ubfa7', '\u8c89', '\uda51', '\u2b18', '\u78cb', '\u49aa', '\u8766', '\ud423', '\u25ed', '\u72d4', '\u43a6', '\u914f', '\uee1a', '\u3fee', '\u663f', '\u5724', '\u0467', '\uf5a3', '\ua2f6', '\u900f', '\u4146', '\u3e83', '\uef99', '\udcf1', '\u8a28', '\u7b63', '\u28b2', '\u19c8', '\ud707', '\u8456', '\u75d9', '\u22a5', '\u13ec', '\uc125', '\ube7c', '\u6f82', '\u5cdd', '\u0a18', '\ufb56', '\ua86f', '\u99e9', '\u56f4', '\u0437', '\uf546', '\ua280', '\u93df', '\u411c', '\u0073', '\u315d', '\u6213', '\u93c7', '\uc48e', '\uf67c', '\u2731', '\u58fa', '\u89b9', '\ubaba', '\uec51', '\u1d0b', '\u4ecb', '\u7fbd', '\ub17e', '\ue22c', '\u13c8', '\u44d7', '\u7583', '\ua75c', '\u0066', '\u315d', '\u621e', '\u93da', '\uc48f', '\uf676', '\u273f', '\u58fa', '\u89ed', '\uba9c', '\uec55', '\u1d0e', '\u4ec1', '\u7fad', '\ub17c', '\ue23c', '\u13ad', '\u44d0', '\u759f', '\ua75b', '\ud814', '\u09b5', '\u3ae0', '\u6c38', '\u9d70', '\uce48', '\uff80', '\u30d8', '\u6210', '\u9368', '\uc4a0', '\uf5f8', '\u2730', '\u5808', '\u8940', '\uba98', '\uebd0', '\u1d28', '\u4e60', '\u7fb9', '\u3fbd', '\u0e86', '\u5dcc', '\uac1c', '\ufb5a', '\uc9a9', '\u18eb', '\u6705', '\ub67a', '\u8541', '\ud39d', '\u22d2', '\u710c', '\u406f', '\u8e9b', '\uddf8', '\u2c34', '\u7b02', '\u4a41', '\u0066', '\u315d', '\u621e', '\u93da', '\uc48f', '\uf676', '\u273f', '\u58fa', '\u89ed', '\uba9c', '\uec55', '\u1d0e', '\u4ec1', '\u7fad', '\ub17c', '\ue23c', '\u13ad', '\u44ca', '\u7595', '\ua74e', '\ud812', '\u09fd', '\u3aa3', '\u6c60', '\u9d6d', '\uce0c', '\uffdf', '\u3083', '\u6245', '\u9336', '\uc4bd', '\uf5f8', '\u2730', '\u5808', '\u8940', '\uba98', '\uebd0', '\u1d28', '\u4e60', '\u7fb9', '\u0073', '\u315d', '\u6202', '\u93de', '\uc485', '\uf66a', '\u2711', '\u58eb', '\u89a3', '\uba9d', '\uec43', '\u1d1b', '\u4ee1', '\u7fa8', '\ub179', '\ue203', '\u13e5', '\u44c1', '\u8ed5', '\ubfee', '\uecad', '\u1d69', '\u4a3c', '\u78c5', '\ua98c', '\ud649', '\u075e', '\u342f', '\u62e6', '\u93bd', '\uc072', '\uf11e', '\u3fcf', '\u6c8f', '\u9d1e', '\uca6a', '\ufb33', '\u29f2', '\u56b8', '\u874e', '\ub41a', '\ue296', '\u13c3', '\u40fb', '\u7133', '\ube6b', '\ueca3', '\u1ddb', '\u4a13', '\u7b4b', '\ua982', '\u0065', '\u314e', '\u6215', '\u93c6', '\uc494', '\uf64b', '\u2735', '\u58f9', '\u89b5', '\uba9d', '\uec5e', '\u1d0b', '\u4ec5', '\u9774', '\ua641', '\uf51b', '\u04c4', '\u53ab', '\u6165', '\ub02d', '\ucffe', '\u1e8c', '\u2d89', '\u7b45', '\u8a15', '\ud9f5', '\ue8a9', '\u2664', '\u753c', '\u84f1', '\ud3d3', '\ue2bb', '\u3059', '\u4f16', '\u9ee3', '\uadad', '\ufb55', '\u0a28', '\u590f', '\u68cb', '\ua798', '\u1d5d', '\u2c7e', '\u7f2d', '\u8ee0', '\ud9a5', '\ueb62', '\u3a1c', '\u45d3', '\u949f', '\ua7b8', '\uf17a', '\u0024', '\u53c1', '\u6294', '\uac58', '\uff13', '\u0edd', '\u59f3', '\u68bc', '\uba60', '\uc53d', '\u14c2', '\u27ba', '\u714e', '\u801c', '\ud33f', '\ue2ed', '\u0063', '\u3157', '\u621c', '\u93c4', '\uc485', '\uf67b', '\u2724', '\u58ed', '\u89a4', '\ubab4', '\uec5f', '\u1d0b', '\u4ec1', '\u7fac', '\ub179', '\ue227', '\u13ee', '\u44eb', '\u7591', '\ua745', '\ud810', '\u09f4', '\u3ab5', '\u6c7b', '\u9d03', '\uce17', '\uffc5', '\u3086', '\u6254', '\u933d', '\uc4e2', '\u97d9', '\ua6ec', '\uf5be', '\u047d', '\u533f', '\u61ca', '\ub085', '\ucf54', '\u1e3a', '\u2d31', '\u7bee', '\u8ab2', '\ud956', '\ue80a', '\u26c5', '\u759a', '\u8456', '\ud376', '\ue226', '\u30df', '\u4fba', '\u9e57', '\uad02', '\ufbc7', '\u0a8e', '\u59a7', '\u686e', '\u6dec', '\u5cd9', '\u0f8b', '\ufe48', '\ua90a', '\u9bff', '\u4ab0', '\u3561', '\ue40f', '\ud704', '\u81db', '\u7087', '\u2363', '\u123f', '\udcf0', '\u8faf', '\u7e63', '\u2943', '\u1813', '\ucaea', '\ub581', '\u6478', '\u5739', '\u01ef', '\uf0ba', '\ua383', '\u925a', '\u5d03', '\u0062', '\u315d', '\u6203', '\u93dc', '\uc4a3', '\uf679', '\u273e', '\u58ec', '\u89a9', '\uba9c', '\uec51', '\u1d1c', '\u4ec5', '\u7f94', '\ub17f', '\ue22b', '\u13e1', '\u44cc', '\u7599', '\ua747', '\ud80e', '\u09d1', '\u3abe', '\u6c6c', '\u9d25', '\uce00', '\ufffe', '\u309d', '\u624d', '\u933a', '\uc4f5', '\uf5ba', '\u25b4', '\u148b', '\u47d5', '\ub60a', '\ue175', '\ud3af', '\u02e8', '\u7d3a', '\uac7f', '\u9f4a', '\uc987', '\u38ca', '\u6b13', '\u5a5c', '\u94a7', '\uc7f0', '\u363d', '\u6107', '\u5048', '\u8299', '\u006d', '\u3159', '\u6208', '\u93ec', '\uc489', '\uf66b', '\u2724', '\u58e9', '\u89ae', '\uba9b', '\uec55', '\u1d24', '\u4ec9', '\u7fb5', '\ub179', '\ue23c', '\ud27e', '\ue342', '\ub00d', '\u41ff', '\u169a', '\u2478', '\uf537', '\u8afa', '\u5bbd', '\u6888', '\u3e46', '\ucf36', '\u9cd6', '\uadbf', '\u6366', '\u3029', '\uc1e0', '\uccce', '\ufde0', '\uaeae', '\u5f7a', '\u0833', '\u3ac1', '\ueba1', '\u9450', '\u450b', '\u7620', '\u20e1', '\ud196', '\u8272', '\ub310', '\u7dc3', '\u2e81', '\udf58', '\u8877', '\u76e7', '\u47d8', '\u148b', '\ue54e', '\ub211', '\u80e8', '\u518a', '\u2e7d', '\uff39', '\ucc09', '\u9af4', '\u6b8e', '\u3851', '\u092a', '\uc7ed', '\u94a4', '\u006c', '\u3159', '\u6203', '\u93dc', '\uc4b3', '\uf66c', '\u2731', '\u58fc', '\u89a5', '\ubaad', '\uec40', '\u1d0c', '\u4ec1', '\u7fac', '\ub175', '\ue21c', '\u13e9', '\u44d5', '\u7595', '\ua761', '\ud80e', '\u09d5', '\u3ab9', '\u6c64', '\u9d2c', '\uce11', '\uffc3', '\u006c', '\u3157', '\u6213', '\u93c9', '\uc494', '\uf671', '\u273f', '\u58e6', '\u8994', '\uba8a', '\uec51', '\u1d0b', '\u4ecb', '\u7fb1', '\ub17e', '\ue22f', '\u13d3', '\u44dd', '\u7582', '\ua75e', '\ud809', '\u09fb', '\u3ab5', '\u6c5f', '\u9d21', '\uce0b', '\ufff1', '\u308b', '\u6254', '\u9331', '\uc4e6', '\uf5ad', '\u274c', '\u5859', '\u8903', '\ubadc', '\uebb2', '\u1d6d', '\u4e3e', '\u006c', '\u3159', '\u6203', '\u93dc', '\uc4a5', '\uf66e', '\u2735', '\u58e6', '\u89b4', '\ubabc', '\uec59', '\u1d1b', '\u4ed0', '\u7fb4', '\ub171', '\ue231', '\u13ce', '\u44d9', '\u759d', '\ua74d', '\uf7c4', '\uc6ea', '\u95a6', '\u646d', '\u3334', '\u01c7', '\ud0a4', '\uaf5a', '\u7e19', '\u4d3b', '\u1be2', '\ueaad', '\ub95b', '\u880e', '\u46d3', '\u15bb', '\ue452', '\ub368', '\u8235', '\u50fa', '\u2fb2', '\ua22c', '\u9302', '\uc04e', '\u3185', '\u66dc', '\u542f', '\u854c', '\ufab2', '\u2bf1', '\u18d3', '\u4e0a', '\ubf45', '\uecb3', '\udde8', '\u1321', '\u4053', '\ub1ba', '\ue680', '\ud7dd', '\u0512', '\u7a5a', '\u0073', '\u315d', '\u621e', '\u93dc', '\uc489', '\uf676', '\u2735', '\u58e4', '\u8984', '\uba91', '\uec43', '\u1d1c', '\u4ec1', '\u7fb6', '\ub173', '\ue22d', '\u13d6', '\u44d9', '\u759c', '\ua75d', '\ud805', '\u0073', '\u314c', '\u621f', '\u93da', '\uc485', '\uf67c', '\u2712', '\u58fa', '\u89af', '\uba8f', '\uec43', '\u1d0d', '\u4ed2', '\u7f8d', '\ub163', '\ue22d', '\u13f2', '\u44f9', '\u7597', '\ua74d', '\ud80e', '\u09ec', '\u5c0b', '\u6d30', '\u3e74', '\ucfae', '\u98f3', '\uaa16', '\u7b58', '\u0481', '\ud5f3', '\ue6ed', '\ub036', '\u416c', '\u12ac', '\u23d6', '\ued19', '\ube48', '\u4fa4', '\u18aa', '\u29e5', '\ufb3d', '\u8462', '\u5591', '\u66c3', '\u3003', '\uc15e', '\u925a', '\ua3b9', '\u6cee', '\u3e25', '\ucf53', '\u9892', '\ua9cb', '\u006c', '\u3157', '\u6213', '\u93c9', '\uc494', '\uf671', '\u273f', '\u58e6', '\u8993', '\uba99', '\uec5d', '\u1d18', '\u4ecc', '\u7fbd', '\ub142', '\ue229', '\u13f4', '\u44dd', '\u75bd', '\ua741', '\ud803', '\u09ea', '\u3abf', '\u6c7b', '\u9d25', '\uce1b', '\uffdf', '\u3086', '\u6244', '\u932b', '\ue2ed', '\ud3d8', '\u8082', '\u715d', '\u262d', '\u14f6', '\uc5b2', '\uba68', '\u6b35', '\u5810', '\u0ede', '\uff87', '\uac71', '\u9d36', '\u53fd', '\u00a5', '\uf155', '\ua650', '\u971c', '\u45cc', '\u3aac', '\ueb70', '\ud83d', '\u8ee5', '\u7fa8', '\u2c8a', '\u0061', '\u315b', '\u6213', '\u93cd', '\uc48c', '\uf67d', '\u2722', '\u58e7', '\u89ad', '\uba9d', '\uec44', '\u1d0d', '\u4ed2', '\u7f8b', '\ub171', '\ue225', '\u13f0', '\u44d4', '\u7595', '\ua77f', '\ud809', '\u09f6', '\u3ab4', '\u6c67', '\u9d37', '\uce34', '\uffd5', '\u3086', '\u6247', '\u932c', '\uc4f8', '\u0061', '\u315b', '\u6204', '\u93c1', '\uc496', '\uf671', '\u2724', '\u58f1', '\u8983', '\uba97', '\uec5e', '\u1d0e', '\u4ec9', '\u7fbc', '\ub175', '\ue226', '\u13e3', '\u44dd', '\u75a4', '\ua740', '\ud812', '\u09fd', '\u3aa3', '\u6c60', '\u9d2f', '\uce14', '\uffd4', '\u30b8', '\u6245', '\u932a', '\uc4f3', '\uf5ad', '\u276e', '\u584c', '\u8926', '\ubac9', '\ueb8c', '\u1d6d', '\u4e35', '\ued39', '\udc17', '\u8f54', '\u7e91', '\u29c5', '\u1b20', '\uca49', '\ub5a3', '\u64e7', '\u57c2', '\u0116', '\uf047', '\ua3a8', '\u92e7', '\u5c3c', '\u0f64', '\ufeaf', '\ua980', '\u98f6', '\u4a07', '\u3544', '\ue4b5', '\ud7ee', '\u812a', '\uc146', '\uf072', '\ua323', '\u52ea', '\u05a6', '\u3746', '\ue616', '\u99ed', '\u489e', '\u7bbe', '\u2d79', '\udc26', '\u8ff9', '\ubebc', '\u705d', '\u2331', '\ud2ce', '\u85e7', '\ub4a9', '\u666a', '\u192e', '\uc8c0', '\ufbb9', '\uad46', '\u5c0d', '\u0f3c', '\u3ee9', '\uf1a6', '\ua34c', '\u521a', '\u05cd', '\u348a', '\ue645', '\u9974', '\u480e', '\u7bf3', '\u2a84', '\udc5d', '\u8f37', '\ubecc', '\u7188', '\u20b2', '\ud26f', '\u852a', '\ub4e4', '\u679d', '\u197d', '\uc80a', '\ufbd3', '\u1c44', '\u2d78', '\u7e37', '\u8fe8', '\ud8a4', '\uea44', '\u3b14', '\u44f2', '\u9588', '\ua6bc', '\uf069', '\u012d', '\u52ec', '\u6382', '\uad69', '\ufe04', '\u0fdb', '\u58d5', '\u69bc', '\ubb75', '\uc42c', '\u15d2', '\u268d', '\u7048', '\u8106', '\ud23f', '\ue3cb', '\u2cb4', '\u7e67', '\u0061', '\u315b', '\u6204', '\u93c1', '\uc496', '\uf671', '\u2724', '\u58f1', '\u8997', '\uba91', '\uec5e', '\u1d0c', '\u4ecf', '\u7faf', '\ub143', '\ue221', '\u13fa', '\u44dd', '\u75b9', '\ua746', '\ud833', '\u09fd', '\u3ab3', '\u006c', '\u3157', '\u6213', '\u93c9', '\uc494', '\uf671', '\u273f', '\u58e6', '\u8990', '\uba97', '\uec5c', '\u1d04', '\u4ee3', '\u7fb7', '\ub165', '\ue226', '\u13f4', '\u44f5', '\u7591', '\ua750', '\u6421', '\u5512', '\u064b', '\uf790', '\ua0c0', '\u9225', '\u4374', '\u3c84', '\uede0', '\udec2', '\u8811', '\u7953', '\u2a9d', '\u1bee', '\ud51c', '\u8668', '\u77ab', '\u2092', '\u11ea', '\uc314', '\ubc4a', '\u6db3', '\u5ec8', '\u082f', '\uf96a', '\uaa59', '\u9bab', '\u54cf', '\u060a', '\uf758', '\ua0af', '\u91e2', '\u433d', '\u3c16', '\ued4b', '\ude88', '\u8fdd', '\u791e', '\u2a6c', '\u1b92', '\ud4e1', '\u85dc', '\u7711', '\u2048', '\u1198', '\uc2f9', '\ubc06', '\u6d62', '\u5ebb', '\ud845', '\ue971', '\uba20', '\u4be9', '\u1ca5', '\u2e45', '\uff15', '\u80f3', '\u5189', '\u62bd', '\u3468', '\uc52c', '\u96ed', '\ua783', '\u6968', '\u3a05', '\ucbda', '\u9cd1', '\uadbb', '\u7f74', '\u0021', '\ud1c6', '\ue291', '\ub454', '\u4511', '\u1602', '\u27fd', '\ue8a3', '\uba67', '\u4b17', '\u1cd6', '\u2d89', '\uff5c', '\u8079', '\u5137', '\u62ee', '\u339a', '\uc545', '\u9616', '\u0072', '\u315d', '\u6201', '\u93dd', '\uc489', '\uf66a', '\u2735', '\u58ec', '\u8993', '\uba9d', '\uec42', '\u1d1e', '\u4ec9', '\u7fbb', '\ub175', '\ue21d', '\u13f0', '\u44cc', '\u7599', '\ua745', '\ud805', '\u09da', '\u3ab5', '\u6c6e', '\u9d2f', '\uce0a', '\uffd5', '\u30bc', '\u6248', '\u933d', '\uc4d6', '\uf5a1', '\u2772', '\u584b', '\u8904', '\ubafa', '\ueb85', '\u1d68', '\u4e3f', '\u7ffa', '\ub0b4', '\ue1b5', '\u1359', '\u4404', '\u75cc', '\ua6b1', '\ud863', '\u30be', '\u0190', '\u52cf', '\ua313', '\uf444', '\uc6b6', '\u17f8', '\u6816', '\ub979', '\u8a54', '\udc8f', '\u2dd1', '\u7e18', '\u4f65', '\u8199', '\ud2e0', '\u2321', '\u7414', '\u4544', '\u97a8', '\ue8c4', '\u3939', '\u0a71', '\u5cac', '\uadfe', '\ufed0', '\ucf1e', '\u004a', '\u5283', '\ua3f1', '\uf42e', '\ud94c', '\ue871', '\ubb2c', '\u4ae1', '\u1d9d', '\u2f40', '\ufe14', '\u81cf', '\u5089', '\u63b4', '\u3551', '\uc42e', '\u97fc', '\ua695', '\u684a', '\u3b16', '\ucac9', '\u9dfc', '\uac91', '\u7e6e', '\u0105', '\ud0d9', '\ue394', '\ub54c', '\u4401', '\u1723', '\u006d', '\u3159', '\u6208', '\u93e1', '\uc484', '\uf674', '\u2735', '\u58dc', '\u89a9', '\uba95', '\uec55', '\u1d2a', '\u4ec5', '\u7fbe', '\ub17f', '\ue23a', '\u13e5', '\u44eb', '\u7595', '\ua75a', '\ud816', '\u09f1', '\u3ab3', '\u6c6d', '\u9d13', '\uce0c', '\uffdf', '\u3098', '\u6269', '\u9336', '\uc4dd', '\uf5bb', '\u4d69', '\u7c54', '\u2f00', '\udedb', '\u899d', '\ubb60', '\u6a03', '\u15fa', '\uc4b0', '\uf79d', '\ua163', '\u501a', '\u03eb', '\u32ad', '\ufc6a', '\uaf3d', '\u5ed2', '\u09c1', '\u3898', '\uea43', '\u9513', '\u44f6', '\u77a7', '\u2167', '\u4c9f', '\u7db0', '\u2efe', '\udf20', '\u8864', '\uba83', '\u6bd8', '\u1401', '\uc569', '\uf674', '\ua0a9', '\u51e4', '\u0204', '\u335b', '\ufdbf', '\uaedc', '\u5f19', '\u0830', '\u396e', '\uace0', '\u9dc9', '\uce95', '\u3f4b', '\u6815', '\u5aec', '\u8b97', '\uf470', '\u2539', '\u1604', '\u40c5', '\ub1b1', '\ue25e', '\ud309', '\u1de9', '\u4eaa', '\ubf60', '\ue844', '\ud901', '\u0bd6', '\u7495', '\ua545', '\u962f', '\uc0fc', '\u31b5', '\u0063', '\u3159', '\u6213', '\u93c0', '\uc485', '\uf67c', '\u2714', '\u58e9', '\u89b4', '\uba99', '\uec64', '\u1d01', '\u4ecd', '\u7fbd', '\ub144', '\ue227', '\u13cc', '\u44d1', '\u7586', '\ua74d', '\u0073', '\u314d', '\u6213', '\u93cb', '\uc485', '\uf66b', '\u2723', '\u58ee', '\u89b5', '\uba94', '\uec65', '\u1d18', '\u4ecc', '\u7fb7', '\ub171', '\ue22c', '\u13f3', '\u44fb', '\u759f', '\ua75d', '\ud80e', '\u09ec', '\u3ab5', '\u6c7a', '\u0075', '\u3148', '\u621c', '\u93c7', '\uc481', '\uf67c', '\u2715', '\u58fa', '\u89b2', '\uba97', '\uec42', '\u1d1b', '\u4ef4', '\u7fb7', '\ub164', '\ue229', '\u13ec', '\u44fb', '\u759f', '\ua75d', '\ud80e', '\u09ec', '\u006c', '\u3159', '\u6203', '\u93dc', '\uc4a2', '\uf679', '\u2724', '\u58fc', '\u89a5', '\uba8a', '\uec49', '\u1d24', '\u4ec5', '\u7fae', '\ub175', '\ue224', '\u13d2', '\u44dd', '\u7591', '\ua74c', '\ud834', '\u09f1', '\u3abd', '\u6c6d', '\u9d0d', '\uce0b', '\u006c', '\u3159', '\u6203', '\u93dc', '\uc4a2', '\uf679', '\u2724', '\u58fc', '\u89a5', '\uba8a', '\uec49', '\u1d38', '\u4ec5', '\u7faa', '\ub173', '\ue22d', '\u13ee', '\u44cc', '\u50eb', '\u61de', '\u3284', '\uc35b', '\u942c', '\ua6f1', '\u77b8', '\u0878', '\ud929', '\uea2c', '\ubcd4', '\u4d9d', '\u1e42', '\u2f3a', '\ue1f9', '\ub29c', '\u4373', '\u145e', '\u2503', '\uf7ca', '\u88a9', '\u596a', '\u6a3a', '\u3ced', '\ucda2', '\u9e8d', '\ufd38', '\ucc07', '\u9f42', '\u6e95', '\u39c4', '\u0b2d', '\uda64', '\ua58e', '\u74f8', '\u47cf', '\u1108', '\ue078', '\ub39d', '\u82ee', '\u4c2e', '\u1f6b', '\ueeb8', '\ub99d', '\u88c9', '\u5a14', '\u2562', '\uf4bc', '\uc7ec', '\u9134', '\u6070', '\u335b', '\u0298', '\ucdf0', '\u9f1f', '\u6e5b', '\u39a4', '\u08e9', '\uda3e', '\ua51b', '\u7455', '\u1291', '\u23a6', '\u70e4', '\u812a', '\ud67f', '\ue481', '\u35c4', '\u4a37', '\u9b40', '\ua86d', '\ufeb2', '\u0ff9', '\u5c24', '\u6d41', '\ua38e', '\uf0df', '\u0123', '\u5631', '\u6773', '\ub5ac', '\ucaf5', '\u1b05', '\u2876', '\u7e9d', '\u8fc2', '\udcfb', '\ued29', '\u2277', '\u70be', '\u9470', '\ua545', '\uf61f', '\u07c0', '\u50a9', '\u6274', '\ub320', '\uccfb', '\u1dbd', '\u2e80', '\u7849', '\u8910', '\udaee', '\ueba1', '\u257c', '\u763b', '\u87ee', '\ud0d0', '\ue1af', '\u335b', '\u4c12', '\u9df0', '\uaea9', '\uf87a', '\u0928', '\u5a2c', '\u6bcd', '\ua487', '\uf654', '\u0707', '\u50e3', '\u61b0', '\ub379', '\u006d', '\u3159', '\u6208', '\u93c1', '\uc48d', '\uf66d', '\u273d', '\u58d8', '\u89a5', '\uba96', '\uec54', '\u1d01', '\u4ece', '\u7fbf', '\ub142', '\ue22d', '\u13e3', '\u44d7', '\u7582', '\ua74c', '\ud831', '\u09ed', '\u3ab5', '\u6c7d', '\u9d25', '\uce2b', '\uffd9', '\u3092', '\u6245', '\u006d', '\u3157', '\u6203', '\u93dc', '\uc4b2', '\uf67d', '\u2733', '\u58ed', '\u89ae', '\uba8c', '\uec7c', '\u1d07', '\u4ec3', '\u7fb9', '\ub164', '\ue221', '\u13ef', '\u44d6', '\u75b6', '\ua741', '\ud818', '\u09d4', '\u3ab1', '\u6c7c', '\u006d', '\u3157', '\u6203', '\u93dc', '\uc4b2', '\uf67d', '\u2733', '\u58ed', '\u89ae', '\uba8c', '\uec7c', '\u1d07', '\u4ec3', '\u7fb9', '\ub164', '\ue221', '\u13ef', '\u44d6', '\u75b6', '\ua741', '\ud818', '\u09d4', '\u3abe', '\u6c6f', '\ucf70', '\ufe4a', '\uad1e', '\u5cc1', '\u0baf', '\u3960', '\ue82e', '\u97f0', '\u46b3', '\u7591', '\u2361', '\ud21a', '\u81de', '\ub0a4', '\u7e79', '\u2d3c', '\udcf2', '\u8bcb', '\ubaab', '\u685c', '\u1705', '\uc6c4', '\uf5ae', '\ua376', '\u9a1a', '\uab20', '\uf874', '\u09ab', '\u5ec5', '\u6c0a', '\ubd44', '\uc29a', '\u13d9', '\u20fb', '\u760b', '\u8770', '\ud4b4', '\ue5ce', '\u2b13', '\u7856', '\u8998', '\udea1', '\uefc1', '\u3d36', '\u426f', '\u93ae', '\ua0cb', '\uf60b', '\u0072', '\u315d', '\u6203', '\u93dc', '\uc48f', '\uf66a', '\u2735', '\u58ec', '\u46b3', '\u7789', '\u24d6', '\ud51d', '\u824a', '\ub0b4', '\u61e6', '\u1e38', '\ucf48', '\ufc55', '\uaa9c', '\u5bdc', '\u080d', '\u3957', '\uf7bc', '\ua4e8', '\u5522', '\u020f', '\u335a', '\ue184', '\u9ecd', '\u4f17', '\u7c72', '\u2abf', '\uadc6', '\u9cfc', '\ucfa3', '\u3e68', '\u693f', '\u5bc1', '\u8a93', '\uf54d', '\u243d', '\u1720', '\u41e9', '\ub0a9', '\ue378', '\ud222', '\u1cc9', '\u4f9d', '\ube57', '\ue97a', '\ud82f', '\u0af1', '\u75b8', '\ua462', '\u9708', '\uc1d9', '\u0070', '\u314a', '\u6215', '\u93de', '\uc489', '\uf677', '\u2725', '\u58fb', '\u898b', '\uba96', '\uec5f', '\u1d1f', '\u4ece', '\u7f94', '\ub17f', '\ue22b', '\u13e1', '\u44cc', '\u7599', '\ua747', '\ud80e', '\u09d9', '\u3ab3', '\u6c6b', '\u0061', '\u315b', '\u6213', '\u93cd', '\uc490', '\uf66c', '\u271e', '\u58ed', '\u89b7', '\ubab4', '\uec5f', '\u1d0b', '\u4ec1', '\u7fac', '\ub179', '\ue227', '\u13ee', '\u44cb', '\u9333', '\ua219', '\uf15d', '\u0098', '\u57cc', '\u653d', '\ub452', '\ucba9', '\u1af4', '\u29db', '\u7f18', '\u8e66', '\udd95', '\uecf5', '\u2232', '\u716d', '\u80b2', '\u7e48', '\u4f66', '\u1c39', '\uede5', '\ubabe', '\u8851', '\u593f', '\u26da', '\uf796', '\uc4a6', '\u9244', '\u6335', '\u30fd', '\u0190', '\ucf4e', '\u9c07', '\u6df2', '\u3aed', '\u0b86', '\ud97a', '\ua637', '\u77cf', '\u4482', '\u1240', '\u226c', '\u1346', '\u4002', '\ub1c7', '\ue693', '\ud46e', '\u0521', '\u7af0', '\uab8f', '\u9882', '\uce5d', '\u3f1e', '\u6cd0', '\u5da3', '\u9346', '\uc039', '\u31d2', '\u66ce', '\u5783', '\u855b', '\ufa16', '\u2bf4', '\u18aa', '\u4e74', '\ubf2c', '\u006c', '\u3159', '\u6203', '\u93dc', '\uc4b2', '\uf66d', '\u273e', '\u58c5', '\u89a9', '\uba94', '\uec5c', '\u1d01', '\u4ed3', '\u006d', '\u3151', '\u621e', '\u93c1', '\uc48d', '\uf66d', '\u273d', '\u58cc', '\u89a5', '\uba94', '\uec51', '\u1d11', '\u4ee9', '\u7fb6', '\ub15d', '\ue23b', '\ua1ce', '\u90fb', '\uc3a1', '\u327e', '\u650c', '\u57df', '\u8686', '\uf95d', '\u280d', '\u1b28', '\u4df9', '\ubc89', '\uef6a', '\ude1f', '\u10d1', '\u4381', '\ub276', '\ue573', '\ud43f', '\u06ef', '\u798b', '\ua854', '\u9b3f', '\ucdd9', '\u4739', '\u760c', '\u2556', '\ud489', '\u83f6', '\ub125', '\u6060', '\u1fbe', '\ucefe', '\ufddd', '\uab0a', '\u5a54', '\u099b', '\u38f9', '\uf608', '\ua57c', '\u54a7', '\u0386', '\u32e8', '\ue014', '\u9f59', '\u4ea1', '\u7dec', '\u2b2e', '\u0073', '\u314c', '\u6211', '\u93da', '\uc494', '\uf65c', '\u2735', '\u58e4', '\u89a1', '\uba81', '\uec79', '\u1d06', '\u4eed', '\u7fab', '\u0065', '\u314e', '\u6215', '\u93c6', '\uc494', '\uf64c', '\u2738', '\u58fa', '\u89a5', '\uba8b', '\uec58', '\u1d07', '\u4ecc', '\u7fbc', '\ub15d', '\ue23b', '\u0064', '\u3159', '\u6219', '\u93c4', '\uc499', '\uf649', '\u2725', '\u58e7', '\u89b4', '\uba99', '\uec79', '\u1d06', '\u4eed', '\u7fb1', '\ub17c', '\ue224', '\u13e9', '\u44cb', '\u33ee', '\u02d3', '\u5187', '\ua05c', '\uf71a', '\uc5e7', '\u1499', '\u6b76', '\uba2b', '\u890c', '\udfd9', '\u2e87', '\u7d6f', '\u4c2a', '\u82e6', '\ud1b6', '\u2048', '\u7753', '\u460a', '\u94dd', '\uebb6', '\u3a70', '\u0073', '\u315d', '\u6204', '\u93dc', '\uc489', '\uf676', '\u2737', '\u58fb', '\u8992', '\uba9d', '\uec51', '\u1d0c', '\u2661', '\u175a', '\u441e', '\ub5c4', '\ue299', '\ud07c', '\u0132', '\u7eeb', '\uaf89', '\u9c97', '\uca74', '\u3b16', '\u68fe', '\u59b0', '\u9778', '\uc421', '\u35e8', '\u62d1', '\u0064', '\u3159', '\u6219', '\u93c4', '\uc499', '\uf65a', '\u2725', '\u58ec', '\u89a7', '\uba9d', '\uec44', '\u1d21', '\u4ece', '\u7f95', '\ub163', '\u0077', '\u3151', '\u621e', '\u93cc', '\uc48f', '\uf66f', '\u2703', '\u58fc', '\u89a1', '\uba8a', '\uec44', '\u1d21', '\u4ece', '\u7f95', '\ub163', '\u828d', '\ub3b8', '\ue0fd', '\u1136', '\u4661', '\u74a2', '\ua5dd', '\uda16', '\u0b45', '\u3875', '\u6eb2', '\u9fe7', '\ucc29', '\ufd7d', '\u3392', '\u60e9', '\u911f', '\u0064', '\u315d', '\u6204', '\u93cd', '\uc483', '\uf66c', '\u2739', '\u58e7', '\u89ae', '\ubaa8', '\uec58', '\u1d09', '\u4ed3', '\u7fbd', '\ub159', '\ue226', '\u13e4', '\u44dd', '\u7588', '\uaa98', '\u9bad', '\uc8f7', '\u3928', '\u6e40', '\u5c9e', '\u8dc5', '\uf21f', '\u235f', '\u1065', '\u46aa', '\ub7fb', '\ue407', '\ud549', '\u1b97', '\u48cf', '\ub91d', '\uee23', '\udf6a', '\u0d99', '\u72fa', '\ua308', '\u9069', '\uc68f', '\u0063', '\u314d', '\u6202', '\u93da', '\uc485', '\uf676', '\u2724', '\u58c4', '\u89af', '\uba9b', '\uec51', '\u1d1c', '\u4ec9', '\u7fb7', '\ub17e', '\ue21c', '\u13f2', '\u44d9', '\u7593', '\ua743', '\ud809', '\u09f6', '\u3ab7', '\u6c45', '\u9d2f', '\uce1c', '\uffd5', '\u30ab', '\u624f', '\u933c', '\uc4f5', '\u0061', '\u315b', '\u6204', '\u93c1', '\uc496', '\uf671', '\u2724', '\u58f1', '\u8992', '\uba9d', '\uec53', '\u1d07', '\u4ec7', '\u7fb6', '\ub179', '\ue23c', '\u13e9', '\u44d7', '\u759e', '\ua761', '\ud814', '\u09fd', '\u3aa2', '\u6c69', '\u9d34', '\uce11', '\uffdf', '\u3086', '\u6263', '\u9337', '\uc4e5', '\uf5a6', '\u2774', '\u585d', '\u8902', '\u0061', '\u315b', '\u6204', '\u93c1', '\uc496', '\uf671', '\u2724', '\u58f1', '\u8992', '\uba9d', '\uec53', '\u1d07', '\u4ec7', '\u7fb6', '\ub179', '\ue23c', '\u13e9', '\u44d7', '\u759e', '\ua76b', '\ud80f', '\u09f6', '\u3ab6', '\u6c61', '\u9d24', '\uce1d', '\uffde', '\u308b', '\u6245', '\u9315', '\uc4f9', '\uf5a6', '\u2756', '\u5859', '\u891c', '\ubadd', '\ueb85', '\u0072', '\u315d', '\u6204', '\u93da', '\uc489', '\uf67d', '\u2723', '\u58c9', '\u89ac', '\uba8a', '\uec55', '\u1d09', '\u4ec4', '\u7fa1', '\ub154', '\ue227', '\u13ee', '\u44dd', '\u75b1', '\ua74e', '\ud814', '\u09fd', '\u3aa2', '\u6c49', '\u9d06', '\uce19', '\uffd9', '\u3084', '\u6245', '\u933c', '\uc4dc', '\uf5a7', '\u2763', '\u5859', '\u8904', '\ubac1', '\ueb8f', '\u1d76', '\u4e05', '\u7ff8', '\ub0ac', '\ue197', '\u1351', '\u440c', '\ua74c', '\u9676', '\uc53e', '\u34e0', '\u63a1', '\u5150', '\u800f', '\uffca', '\u2e80', '\u1db0', '\u4b69', '\uba20', '\ue9ff', '\ud8b4', '\u165e', '\u4511', '\ub4c4', '\ue3e3', '\ud2b4', '\u0071', '\u7f34', '\uaef1', '\u9d98', '\ucb51', '\u3a08', '\u6936', '\u58e9', '\u97ac', '\uc562', '\u341b', '\u63f1', '\u5280', '\u805b', '\uff70', '\u2e31', '\u7f01', '\u4e35', '\u1d64', '\uecad', '\ubbe1', '\u8901', '\u5851', '\u27b3', '\uf6cd', '\uc5fd', '\u9328', '\u624d', '\u31a2', '\u00f9', '\uce0f', '\u006c', '\u3159', '\u6203', '\u93dc', '\uc4ad', '\uf67d', '\u2731', '\u58fb', '\u89b5', '\uba8a', '\uec55', '\u1d0c', '\u4ef7', '\u7fb9', '\ub179', '\ue23c', '\u13cd', '\u44d1', '\u759c', '\ua744', '\ud809', '\u09eb', '\u2698', '\u17ad', '\u44e8', '\ub523', '\ue274', '\ud0ab', '\u01c0', '\u7e05', '\uaf4d', '\u9c64', '\ucabb', '\u3bdc', '\u682a', '\uf225', '\uc316', '\u9043', '\u6197', '\u36f9', '\u0426', '\ud575', '\uaa97', '\u7be2', '\u48de', '\u1e1e', '\uef6e', '\ubc82', '\u8dff', '\u4337', '\u106a', '\ue1b8', '\u6a1c', '\u5b27', '\u0867', '\uf9be', '\uaee0', '\u9c1f', '\u4d71', '\u329e', '\ue3d0', '\ud0e4', '\u8631', '\u777f', '\u249e', '\u15c2', '\udb0f', '\u8857', '\u799a', '\u2eb8', '\ua360', '\u924f', '\uc116', '\u30c8', '\u678b', '\u554e', '\u8427', '\ufbf6', '\u2ab3', '\u1993', '\u4f6f', '\ube09', '\u006c', '\u3159', '\u6203', '\u93dc', '\uc4ac', '\uf677', '\u2733', '\u58e9', '\u89b4', '\uba91', '\uec5f', '\u1d06', '\u4ee6', '\u7fb1', '\ub168', '\ue205', '\u13e9', '\u44d4', '\u759c', '\ua741', '\ud813', '\u0064', '\u314f', '\u6215', '\u93c4', '\uc48c', '\uf65c', '\u2735', '\u58fc', '\u89a5', '\uba9b', '\uec44', '\u1d01', '\u4ecf', '\u7fb6', '\ub154', '\ue22d', '\u13e7', '\u44ca', '\u7595', '\ua74d', '\u1477', '\u2552', '\u761e', '\u87ce', '\ud090', '\ue26f', '\u3332', '\u4ce6', '\u9db3', '\uaeb4', '\uf855', '\u093f', '\u5acb', '\u6bbe', '\ua55f', '\uf62a', '\u07f0', '\u50cf', '\u61b7', '\ub34e', '\ucc17', '\u1dfe', '\u2eb0', '\u787f', '\u8926', '\uda1f', '\uebf6', '\u249d', '\u7646', '\u8735', '\ud0e7', '\ue182', '\u336d', '\u4c76', '\u9d1a', '\uaec7', '\uff8f', '\u0972', '\u5a20', '\u006c', '\u315d', '\u621e', '\u93cf', '\uc494', '\uf670', '\u271f', '\u58ee', '\u8994', '\uba90', '\uec55', '\u1d2d', '\u4ed6', '\u7fbd', '\ub17e', '\ue23c', '\u13c4', '\u44dd', '\u7584', '\ua74d', '\ud803', '\u09ec', '\u3ab9', '\u6c67', '\u9d2e', '\uce2f', '\uffd9', '\u3086', '\u6244', '\u9337', '\uc4e7', '\uf581', '\u276e', '\u5875', '\u8919', '\ubac4', '\ueb8c', '\u1d71', '\u4e23', '\u0073', '\u314c', '\u6211', '\u93da', '\uc494', '\uf657', '\u2736', '\u58dc', '\u89a8', '\uba9d', '\uec7c', '\u1d09', '\u4ed3', '\u7fac', '\ub143', '\ue224', '\u13e5', '\u44dd', '\u7580', '\ua741', '\ud80e', '\u09ff', '\u3a80', '\u6c6d', '\u9d32', '\uce11', '\uffdf', '\u308c', '\u626d', '\u9331', '\uc4fc', '\uf5a4', '\u2769', '\u584b', '\ua8dc', '\u99e9', '\ucab3', '\u3b6c', '\u6c02', '\u5ecd', '\u8f90', '\uf057', '\u2102', '\u123c', '\u44e5', '\ub5bc', '\ue655', '\ud71a', '\u19d2', '\u4a97', '\ubb42', '\u0073', '\u315d', '\u6202', '\u93de', '\uc489', '\uf67b', '\u2735', '\u58db', '\u89b4', '\uba99', '\uec44', '\u1d1d', '\u4ed3', '\u7f91', '\ub174', '\u4fc8', '\u7eff', '\u2dbd', '\udc73', '\u8b26', '\ub9d8', '\u689d', '\u1772', '\uc60d', '\uf53a', '\ua3d8', '\u52b1', '\u0160', '\u303d', '\ufedc', '\uad97', '\u5c4c', '\u0b7d', '\ua791', '\u96ae', '\uc5f3', '\u343e', '\u636b', '\u5189', '\u80c6', '\uff03', '\u2e41', '\u1d69', '\u4b91', '\ubae5', '\ue92e', '\ud856', '\u1697', '\u45c9', '\ub416', '\ue333', '\ud27d', '\u00a4', '\u7fd1', '\uae1f', '\u9d40', '\ucb9c', '\u3acb', '\u69f9', '\u5837', '\u9742', '\uc5ad', '\u34c9', '\u6306', '\u5264', '\u8083', '\uffb7', '\u2ef7', '\u0073', '\u314c', '\u6211', '\u93dc', '\uc489', '\uf66b', '\u2724', '\u58e1', '\u89a3', '\uba8b', '\uec73', '\u1d07', '\u4ecc', '\u7fb4', '\ub175', '\ue22b', '\u13f4', '\u44d1', '\u759f', '\ua746', '\ud833', '\u09fd', '\u3aa2', '\u6c7e', '\u9d29', '\uce1b', '\uffd5', '\u30b8', '\u6241', '\u932c', '\uc4f8', '\u0073', '\u314c', '\u6211', '\u93dc', '\uc489', '\uf66b', '\u2724', '\u58e1', '\u89a3', '\uba8b', '\uec65', '\u1d18', '\u4ecc', '\u7fb7', '\ub171', '\ue22c', '\u13d1', '\u44cd', '\u7595', '\ua75a', '\ud819', '\u09cb', '\u3aa4', '\u6c7a', '\u9d29', '\uce16', '\uffd7', '\u0064', '\u3159', '\u6204', '\u93cd', '\uc4a1', '\uf676', '\u2734', '\u58dc', '\u89a9', '\uba95', '\uec55', '\u1d27', '\u4ec6', '\u7f8c', '\ub178', '\ue22d', '\u13cc', '\u44d9', '\u7583', '\ua75c', '\ud823', '\u09f7', '\u3abe', '\u6c6e', '\u9d29', '\uce1f', '\uffc5', '\u309a', '\u6241', '\u932c', '\uc4f9', '\uf5a7', '\u276e', '\u586d', '\u8900', '\ubacc', '\ueb81', '\u1d6c', '\u4e35', '\u0072', '\u315d', '\u6217', '\u93c1', '\uc493', '\uf66c', '\u2735', '\u58fa', '\u89a5', '\uba9c', '\uec65', '\u1d1b', '\u4ec5', '\u7faa', '\ub151', '\ue22b', '\u13e3', '\u44d7', '\u7585', '\ua746', '\ud814', '\u09d0', '\u3ab1', '\u6c66', '\u9d24', '\uce14', '\uffd5', '\u0063', '\u314d', '\u6202', '\u93da', '\uc485', '\uf676', '\u2724', '\u58db', '\u89a5', '\uba8b', '\uec43', '\u1d01', '\u4ecf', '\u7fb6', '\ub15b', '\ue22d', '\u13f9', '\u44fe', '\u759f', '\ua75a', '\ud832', '\u09fd', '\u3aa0', '\u6c67', '\u9d32', '\uce0c', '\uffc3', '\ud4b8', '\ue58d', '\ub6d7', '\u4708', '\u1067', '\u22a9', '\uf3f6', '\u8c2a', '\u5d7d', '\u6e4f', '\u3881', '\uc9ef', '\u9a00', '\uab6d', '\u65b0', '\u36e9', '\uc727', '\u9038', '\ua141', '\u7384', '\u0cc0', '\udd0a', '\uee6b', '\ub8ae', '\u49c6', '\u1ac9', '\u2b14', '\ue453', '\ub686', '\u47f8', '\u102d', '\u2172', '\uf3b3', '\u006c', '\u3157', '\u6213', '\u93c9', '\uc494', '\uf671', '\u273f', '\u58e6', '\u8990', '\uba8a', '\uec5f', '\u1d1e', '\u4ec9', '\u7fbc', '\ub175', '\ue23a', '\u13ce', '\u44d9', '\u759d', '\ua74d', '\ud832', '\u09fd', '\u3aa0', '\u6c67', '\u9d32', '\uce0c', '\uffd5', '\u308c', '\u6269', '\u9336', '\uc4c5', '\uf5b8', '\u276c', '\u5857', '\u8911', '\ubacc', '\ueb93', '\u006e', '\u314d', '\u621d', '\u93ca', '\uc485', '\uf66a', '\u271f', '\u58ee', '\u8986', '\uba99', '\uec59', '\u1d04', '\u4ed5', '\u7faa', '\ub175', '\ue23b', '\u13d2', '\u44dd', '\u7580', '\ua747', '\ud812', '\u09ec', '\u3ab5', '\u6c6c', '\u9d09', '\uce16', '\ufffe', '\u308d', '\u6258', '\u932c', '\uc4c5', '\uf5b8', '\u276c', '\u5857', '\u8911', '\ubacc', '\u006c', '\u3159', '\u6203', '\u93dc', '\uc4ab', '\uf676', '\u273f', '\u58ff', '\u89ae', '\ubabc', '\uec55', '\u1d1e', '\u4ec9', '\u7fbb', '\ub175', '\ue200', '\u13e5', '\u44d9', '\u7594', '\ua741', '\ud80e', '\u09ff', '\u3a99', '\u6c66', '\u9d04', '\uce1d', '\uffd7', '\u309a', '\u6245', '\u933d', '\uc4e3', '\u35e3', '\u04cc', '\u5791', '\ua656', '\uf103', '\uc3fd', '\u12a4', '\u6d7d', '\ubc10', '\u8f05', '\ud9d5', '\u2890', '\u7b45', '\u4a3c', '\u84e5', '\ud7bc', '\u2658', '\u7147', '\u402c', '\u92dc', '\ued85', '\u3c6c', '\u0f33', '\u59ea', '\u93ff', '\ua2c5', '\uf18d', '\u0053', '\u5712', '\u65e3', '\ub4bc', '\ucb79', '\u1a33', '\u2903', '\u7fda', '\u8e93', '\udd4c', '\uec09', '\u22e8', '\u71b0', '\u806d', '\ud743', '\ue61a', '\u34f7', '\u4b92', '\u9a69', '\ua920', '\ufff1', '\u0e86', '\u4a24', '\u7b1e', '\u2856', '\ud988', '\u8ec9', '\ubc38', '\u6d67', '\u12a2', '\uc3e8', '\uf0d8', '\ua601', '\u5748', '\u0497', '\u35d2', '\ufb33', '\ua86b', '\u59b6', '\u0e98', '\u3fc1', '\ued2c', '\u9249', '\u43b2', '\u70fb', '\u262a', '\ud75c', '\u847c', '\ub58d', '\u7ac4', '\u2816', '\u68c9', '\u59ef', '\u0aac', '\ufb69', '\uac3d', '\u9ed5', '\u4f91', '\u3056', '\ue10b', '\ud205', '\u84ff', '\u75ab', '\u267e', '\u171a', '\ud9db', '\u8a95', '\u7b7d', '\u2c7f', '\u1d30', '\ucfe5', '\ub0ab', '\u617a', '\u521f', '\u04d5', '\uf59a', '\ua685', '\u977b', '\u5828', '\u0aea', '\u0074', '\u3151', '\u621d', '\u93cd', '\uc4af', '\uf67e', '\u271c', '\u58e9', '\u89b3', '\uba8c', '\uec77', '\u1d11', '\u4ed2', '\u7fb7', '\ub163', '\ue22b', '\u13ef', '\u44c8', '\u7595', '\ua77b', '\ud801', '\u09f5', '\u3aa0', '\u6c64', '\u9d25', '\uce31', '\uffde', '\u30a5', '\u6249', '\u9334', '\uc4fc', '\uf5a1', '\u2773', '\u0061', '\u315b', '\u6204', '\u93c1', '\uc496', '\uf671', '\u2724', '\u58f1', '\u898c', '\uba99', '\uec52', '\u1d0d', '\u4ecc', '\u7f8f', '\ub175', '\ue221', '\u13e7', '\u44d0', '\u7584', '\ua75b', '\ud821', '\u09eb', '\u3a9b', '\u6c6d', '\u9d39', '\uce2e', '\uffd1', '\u3084', '\u6255', '\u933d', '\uc4e3', '\u78e9', '\u49d6', '\u1a83', '\ueb5c', '\ubc01', '\u8ef4', '\u5fbc', '\u205a', '\uf125', '\uc21e', '\u94d5', '\u659a', '\u3652', '\u073d', '\uc9e2', '\u9a9b', '\u6b6f', '\u3c4d', '\u0d02', '\udfcb', '\ua085', '\u7159', '\u423e', '\u14ec', '\ue589', '\ub69c', '\u0074', '\u3157', '\u6204', '\u93c9', '\uc48c', '\uf64d', '\u2720', '\u58e4', '\u89af', '\uba99', '\uec54', '\u1d0d', '\u4ec4', '\u7f88', '\ub171', '\ue231', '\u13ec', '\u44d7', '\u7591', '\ua74c', '\ud833', '\u09f1', '\u3aaa', '\u6c6d', '\u9d09', '\uce16', '\ufff2', '\u3091', '\u6254', '\u933d', '\uc4e3', '\u0063', '\u3157', '\u621d', '\u93d8', '\uc492', '\uf67d', '\u2723', '\u58fb', '\u89a5', '\uba9c', '\uec76', '\u1d01', '\u4ec5', '\u7fb4', '\ub174', '\ue21b', '\u13e5', '\u44c8', '\u7591', '\ua75a', '\ud801', '\u09ec', '\u3abf', '\u6c7a', '\u9d03', '\uce10', '\uffd1', '\u309a', '\u2da5', '\u1c91', '\u4fdb', '\ube1e', '\ue954', '\udbbb', '\u0ae5', '\u753d', '\ua463', '\u975a', '\uc1b2', '\u30cf', '\u6312', '\u527f', '\u9c93', '\ucfe0', '\u3e25', '\u6911', '\u5852', '\u8a87', '\uf5c8', '\u2439', '\u1745', '\u41ad', '\ub0ee', '\ue3db', '\ud21b', '\u1d4b', '\u0063', '\u3157', '\u621d', '\u93d8', '\uc492', '\uf67d', '\u2723', '\u58fb', '\u89a5', '\uba9c', '\uec60', '\u1d09', '\u4ed9', '\u7fb4', '\ub17f', '\ue229', '\u13e4', '\u44f5', '\u7599', '\ua745', '\ud805', '\u09cc', '\u3aa9', '\u6c78', '\u9d25', '\uce36', '\uffd1', '\u3085', '\u6245', '\u0075', '\u314b', '\u6215', '\u93ef', '\uc49a', '\uf671', '\u2720', '\u58ce', '\u89af', '\uba8a', '\uec73', '\u1d07', '\u4ecd', '\u7fa8', '\ub162', '\ue22d', '\u13f3', '\u44cb', '\u7595', '\ua74c', '\ud835', '\u09e8', '\u3abc', '\u6c67', '\u9d21', '\uce1c', '\uffc3', '\u0075', '\u3148', '\u621c', '\u93c7', '\uc481', '\uf67c', '\u271f', '\u58e6', '\u8984', '\uba99', '\uec49', '\u1d27', '\u4ec6', '\u7f8f', '\ub175', '\ue22d', '\u13eb', '\u0072', '\u315d', '\u6200', '\u93c7', '\uc492', '\uf66c', '\u2739', '\u58e6', '\u89a7', '\ubaac', '\uec59', '\u1d05', '\u4ec5', '\u7f82', '\ub17f', '\ue226', '\u13e5', '\u44eb', '\u7584', '\ua75a', '\ud809', '\u09f6', '\u3ab7', '\ub77b', '\u8645', '\ud51b', '\u24d4', '\u73a6', '\u4179', '\u9033', '\uefe3', '\u3e8d', '\u0d99', '\u5b4b', '\uaa08', '\uf9da', '\uc8a4', '\u0667', '\u550f', '\ua4fd', '\uf3d9', '\uc2bd', '\u1049', '\u6f0a', '\ubef3', '\u0064', '\u3159', '\u6219', '\u93c4', '\uc499', '\uf64b', '\u2729', '\u58e6', '\u89a3', '\ubaab', '\uec44', '\u1d09', '\u4ed2', '\u7fac', '\ub158', '\ue227', '\u13f5', '\u44ca', '\u75bf', '\ua74e', '\ud824', '\u09f9', '\u3aa9', '\u0064', '\u3159', '\u6219', '\u93c4', '\uc499', '\uf64b', '\u2729', '\u58e6', '\u89a3', '\ubab5', '\uec59', '\u1d06', '\u4ed5', '\u7fac', '\ub175', '\ue207', '\u13e6', '\u44f0', '\u759f', '\ua75d', '\ud812', '\u0073', '\u3141', '\u621e', '\u93cb', '\uc4b3', '\uf67d', '\u2733', '\u58e7', '\u89ae', '\uba9c', '\uec7f', '\u1d0e', '\u4eed', '\u7fb1', '\ub17e', '\ue23d', '\u13f4', '\u44dd', '\u0064', '\u315d', '\u6206', '\u93c1', '\uc483', '\uf67d', '\u2702', '\u58ed', '\u89a7', '\uba91', '\uec5f', '\u1d06', '\u4eec', '\u7fb7', '\ub173', '\ue229', '\u13ec', '\u44dd', '\u75b3', '\ua747', '\ud804', '\u09fd', '\u0072', '\u315d', '\u6203', '\u0070', '\u315d', '\u621e', '\u93cc', '\uc489', '\uf676', '\u2737', '\u58dd', '\u89b0', '\uba94', '\uec5f', '\u1d09', '\u4ec4', '\u7fab', '\ub154', '\ue22d', '\u13ec', '\u44d9', '\u7589', '\ua765', '\ud809', '\u09f4', '\u3abc', '\u6c61', '\u9d33', '\u0073', '\u315d', '\u6202', '\u93de', '\uc489', '\uf67b', '\u2735', '\u58db', '\u89b4', '\uba99', '\uec44', '\u1d0d', '\u4ef7', '\u7fb9', '\ub163', '\ue21a', '\u13e5', '\u44cb', '\u7584', '\ua747', '\ud812', '\u09fd', '\u3ab4', '\u6c4e', '\u9d2c', '\uce19', '\uffd7', '\ucfe2', '\ufecc', '\uad93', '\u5c4f', '\u0b14', '\u39fb', '\ue882', '\u9776', '\u463f', '\u750f', '\u23c8', '\ud29e', '\u8163', '\ub02c', '\u7ee7', '\u2dab', '\udc74', '\u8b5a', '\uba09', '\u68f0', '\u1782', '\uc640', '\uf52f', '\ua3c9', '\u52a3', '\u0186', '\u3046', '\uff0b', '\uadd4', '\u5cba', '\u0b72', '\u804d', '\ub168', '\ue22f', '\u13e6', '\u44ad', '\u764e', '\ua701', '\ud8c2', '\u09bb', '\u3ab6', '\u6c61', '\u9d35', '\ucef6', '\u3e9b', '\u0faf', '\u5ce7', '\uad3c', '\ufa7c', '\uc88f', '\u19df', '\u661e', '\ub77d', '\u846e', '\ud2ac', '\u23dd', '\u702b', '\ufce2', '\ucdcf', '\u9e8c', '\u6f5e', '\u381b', '\u0ae4', '\udba5', '\ua456', '\u753d', '\u4609', '\u10c3', '\ue18e', '\ub25b', '\u8325', '\u4dec', '\u1ea9', '\uef43', '\ub85f', '\u8907', '\u5bcf', '\u2497', '\uf54e', '\uc623', '\u90ee', '\u61b3', '\u0072', '\u315d', '\u6203', '\u93dc', '\uc48f', '\uf66a', '\u2739', '\u58e6', '\u89a7', '\ubad8', '\uec44', '\u1d00', '\u4ec5', '\u7ff8', '\ub160', '\ue22d', '\u13ee', '\u44dc', '\u7599', '\ua746', '\ud807', '\u09b8', '\u3abc', '\u6c67', '\u9d23', '\uce19', '\uffc4', '\u3081', '\u624f', '\u9336', '\uc4e3', '\uf5e8', '\u2771', '\u584d', '\u8915', '\ubadd', '\ueb85', '\u1d38', '\u4e36', '\u7ffa', '\ub0af', '\ue195', '\u130a', '\u003b', '\u002c', '\u9867', '\ua948', '\ufa03', '\u0bd8', '\u5c87', '\u6e68', '\ubf2b', '\uc0fe', '\u11b0', '\u22a1', '\u744a', '\u851e', '\ud6d4', '\ue7b9', '\u296c', '\u7a32', '\u8bfb', '\udce1', '\ued84', '\u3f49', '\u4039', '\u91e2', '\ua2ab', '\uf47a', '\u0514', '\u560e', '\u67c6', '\ua8bc', '\ufa5b', '\u0b29', '\u5cd1', '\u6db4', '\ubf78', '\uc048', '\u9f74', '\uae4a', '\ufd14', '\u0cdb', '\u5bae', '\u6969', '\ub825', '\uc7c6', '\u16b4', '\u258d', '\u7362', '\u820c', '\ud1cd', '\ue0bc', '\u2e72', '\u7d3d', '\u8ce4', '\udbdd', '\u006c', '\u3157', '\u6217', '\u93ed', '\uc48e', '\uf679', '\u2732', '\u58e4', '\u89a5', '\uba9c', '\uec73', '\u1d09', '\u4ed4', '\u7fbd', '\ub177', '\ue227', '\u13f2', '\u44d1', '\u7595', '\ua75b', '\u0064', '\u315d', '\u6212', '\u93dd', '\uc487', '\uf654', '\u273f', '\u58ef', '\u8984', '\uba91', '\uec43', '\u1d09', '\u4ec2', '\u7fb4', '\ub175', '\ue22c', '\u13c3', '\u44d9', '\u7584', '\ua74d', '\ud807', '\u09f7', '\u3aa2', '\u6c61', '\u9d25', '\uce0b', '\udd07', '\uec3e', '\ubf71', '\u4ebe', '\u19e4', '\u2b37', '\ufa5c', '\u858c', '\u54f7', '\u67e2', '\u3123', '\uc06e', '\u938b', '\ua2fe', '\u6c1d', '\u3f5f', '\uce91', '\u99b2', '\ua8f6', '\u7a38', '\u0546', '\ud495', '\ue7d2', '\ub109', '\u404f', '\u137e', '\u22b7', '\u8b40', '\uba79', '\ue936', '\u18f9', '\u4fa3', '\u7d70', '\uac1b', '\ud3cb', '\u02b0', '\u31a5', '\u6764', '\u9629', '\uc5c1', '\uf4b9', '\u3a5a', '\u6918', '\u98d6', '\ucff5', '\ufeb1', '\u2c7f', '\u5301', '\u82d2', '\ub195', '\ue74e', '\u1608', '\u4539', '\u74f0', '\u0064', '\u315d', '\u6212', '\u93dd', '\uc487', '\uf654', '\u273f', '\u58ef', '\u8987', '\uba9d', '\uec5e', '\u1d0d', '\u4ed2', '\u7fb9', '\ub17c', '\ue20d', '\u13ee', '\u44d9', '\u7592', '\ua744', '\ud805', '\u09fc', '\u722b', '\u4312', '\u105d', '\ue192', '\ub6c8', '\u841b', '\u5570', '\u2aa0', '\ufbdb', '\uc8ce', '\u9e0f', '\u6f42', '\u3ca9', '\u0dd2', '\uc331', '\u9066', '\u61ad', '\u369b', '\u07da', '\ud503', '\u8b72', '\uba4b', '\ue904', '\u18cb', '\u4f91', '\u7d42', '\uac29', '\ud3f9', '\u0282', '\u3197', '\u6756', '\u961b', '\uc5f1', '\uf482', '\u3a69', '\u6939', '\u98e5', '\ucfeb', '\ufe88', '\u2c5f', '\u5314', '\u82e2', '\ub1a3', '\ue77a', '\u0064', '\u315d', '\u6212', '\u93dd', '\uc487', '\uf654', '\u273f', '\u58ef', '\u8995', '\uba96', '\uec45', '\u1d1b', '\u4ec5', '\u7fbc', '\ub15b', '\ue21b', '\u13f7', '\u44d1', '\u7584', '\ua74b', '\ud808', '\u09dd', '\u3abe', '\u6c69', '\u9d22', '\uce14', '\uffd5', '\u308c', '\u0064', '\u315d', '\u6212', '\u93dd', '\uc487', '\uf654', '\u273f', '\u58ef', '\u8986', '\uba91', '\uec5c', '\u1d0d', '\u4ee5', '\u7fb6', '\ub173', '\ue23a', '\u13f9', '\u44c8', '\u7584', '\ua74d', '\ud804', '\u0064', '\u315d', '\u6212', '\u93dd', '\uc487', '\uf654', '\u273f', '\u58ef', '\u898f', '\uba96', '\u45eb', '\u74d0', '\u2790', '\ud679', '\u8102', '\ub3ed', '\u62b5', '\u1d60', '\ucc34', '\uff16', '\ua9c3', '\u5896', '\ue725', '\ud61c', '\u8553', '\u749c', '\u23c6', '\u1115', '\uc07e', '\ubfae', '\u6ed4', '\u5dd7', '\u0b04', '\ufa5a', '\ua984', '\u98fd', '\u561c', '\u054f', '\uf4ad', '\ua398', '\u92d6', '\u402c', '\u3f4f', '\ueeb8', '\uddf3', '\u8b25', '\u7a64', '\u295d', '\u0064', '\u315d', '\u6212', '\u93dd', '\uc487', '\uf654', '\u273f', '\u58ef', '\u8994', '\uba81', '\uec40', '\u1d0d', '\u4eed', '\u7f8b', '\ub178', '\ue227', '\u13f7', '\u44d6', '\u0064', '\u315d', '\u6212', '\u93dd', '\uc487', '\uf654', '\u273f', '\u58ef', '\u8981', '\uba9b', '\uec44', '\u1d01', '\u4ed6', '\u7fb1', '\ub164', '\ue231', '\u13c1', '\u44d6', '\u7591', '\ua744', '\ud819', '\u09eb', '\u3ab9', '\u6c7b', '\u9d05', '\uce16', '\uffd1', '\u308a', '\u624c', '\u933d', '\uc4f4', '\ua10d', '\u9034', '\uc37b', '\u32b4', '\u65ee', '\u573d', '\u8656', '\uf986', '\u28fd', '\u1be8', '\u4d29', '\ubc64', '\uef83', '\udefd', '\u1016', '\u4346', '\ub2a5', '\ue5b8', '\ud4f7', '\u0624', '\u797a', '\ua8b4', '\u9bd7', '\ucd00', '\u3c4b', '\u6f7d', '\u5ebc', '\u91e5', '\u0064', '\u315d', '\u6212', '\u93dd', '\uc487', '\uf654', '\u273f', '\u58ef', '\u8994', '\uba81', '\uec40', '\u1d0d', '\u4eeb', '\u7f9d', '\ub17e', '\ue23c', '\u13f2', '\u44d1', '\u7595', '\ua75b', '\ud825', '\u09f6', '\u3ab1', '\u6c6a', '\u9d2c', '\uce1d', '\uffd4', '\u006c', '\u3157', '\u6217', '\u93e4', '\uc4af', '\uf676', '\u006e', '\u3157', '\u6223', '\u93dc', '\uc481', '\uf67b', '\u273b', '\u58c1', '\u89ae', '\uba9e', '\uec5f', '\u5d80', '\u6ca2', '\u3fdd', '\uce24', '\u996b', '\uab84', '\u7ade', '\u052c', '\ud446', '\ue775', '\ub1bc', '\ub41e', '\u852f', '\ud667', '\u27b5', '\u70f8', '\u4207', '\u9344', '\uecb4', '\u3dde', '\u0eed', '\u5824', '\ua958', '\ufab2', '\ucbdd', '\u0508', '\u564f', '\ua794', '\u447a', '\u7545', '\u2616', '\ud7ce', '\u8081', '\ub27e', '\u633f', '\u1cc9', '\ucda6', '\ufea4', '\ua85d', '\u5913', '\u0adc', '\u3b95', '\uf576', '\ua636', '\u57e1', '\u00c2', '\u3197', '\ue34e', '\u9c05', '\u4df5', '\u7eb6', '\u2874', '\u3e61', '\u0f5e', '\u5c1b', '\uadcc', '\ufa9d', '\uc874', '\u193d', '\u66c3', '\ub7a7', '\u849d', '\ud248', '\u2312', '\u70cd', '\u41a3', '\u8f6b', '\udc29', '\u2de7', '\u7ade', '\u4bb1', '\u994e', '\ue60e', '\u37ff', '\u0491', '\u526e', '\ua302', '\uf003', '\uc1d7', '\u0e8e', '\u0074', '\u3151', '\u621d', '\u93cd', '\uc484', '\uf657', '\u2725', '\u58fc', '\uee02', '\udf3c', '\u8c6c', '\u7db4', '\u2af0', '\u181b', '\uc958', '\ub6b2', '\u67d4', '\u54f0', '\u0065', '\u3173', '\u6215', '\u93d1'};
        // Assigned after the table. Both assignments complete inside the static initializer,
        // before any loader can call decode.
        xorKey = -2325850261462699720L;
    }
}
