package fenronor.mobility.internal;

import fenronor.pd.service.usersleepdetection.UserSleepDetection;

import android.location.Location;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Holds a location sample and associated metadata such as timestamps.
 */
public final class LocationSnapshot {

    private static int[] cipherKey = {};
    private static char charBase = '\u0004';
    private static char[] charTable = {};
    private static int decodeState = 0;
    private static int decodeCounter = 1;

    public Location location;
    public float speedHint;
    public float accuracyHint;
    public long bearingHint;
    public long elapsedTime;

    long createdAt;
    public int version;
    public int level;
    public int status;
    public int confidence;
    public boolean isEnabled;
    public boolean isRegistered;
    public double distance;
    public Location lastKnownLocation;
    public double totalDistance;
    public float heading;
    public long durationMs;
    public float speed;
    public float bearing;
    public float minSpeed;
    public float maxSpeed;
    public Location lastLocation;
    public long offsetMs;
    public long windowMs;
    public boolean isConnected;
    public long periodMs;
    int mode;
    public int count;
    public long deadline;
    public int index;
    public int threshold;
    public int bufferSize;
    public int retryCount;
    public int maxRetries;
    public String apiHost;
    public String userId;
    public String sessionId;
    public String name;
    public String label;
    public String tag;
    public String description;
    public String url;
    public Location previousLocation;
    public long lastEventTime;
    public long wakeTime;
    public long sleepTime;
    public long startupTime;
    public String host;
    public String token;
    public String secret;
    public String apiKey;
    public long sampleRate;
    public String userAgent;
    public String osVersion;
    public String appVersion;
    public String uploadHost;
    public long bootTime;
    public ArrayList events;
    public long rxBytes;
    String pendingMessage;
    public long txBytes;
    public UserSleepDetection.UserSleepStateInfo sleepInfo;
    public String reportHost;
    public boolean isPaused;
    public boolean isMoving;
    public boolean hasFix;
    public boolean isSleeping;
    public boolean isCharging;
    public boolean isPluggedIn;
    public float batteryFraction;
    public boolean isOffline;
    public boolean isWifi;
    public boolean isWalking;
    public boolean isAirplane;
    public boolean isTest;
    public boolean isDebug;
    public boolean isCompressed;
    public boolean isDriving;
    public boolean isStill;
    public Location anchorLocation;
    public String locale;
    public long cacheTtl;
    public int batteryPct;
    public int screenState;
    public int maxSamples;
    public int minSamples;
    public String timeZone;
    public float accuracy;
    public boolean isRunning;
    public boolean isCycling;
    public boolean isIndoor;
    public boolean isRoaming;
    public int windowSize;
    public long expiresAt;
    public int pollCount;
    public boolean isScreenOn;
    public long intervalMs;
    public int minuteOfHour;
    public int secondOfMinute;
    public int eventCount;
    public int mask;
    public int errorCount;
    public int successCount;
    public long lastPollTime;
    public String model;
    public int failureCount;
    public long uptimeMs;
    public long idleMs;
    public String hash;
    public long startTime;
    public long endTime;
    public boolean isLocked;
    public long timestamp;
    public boolean isForeground;
    public int queueSize;
    public long lastAccessMs;
    public int sampleCount;
    public String platform;
    public int dailySteps;
    public boolean isActive = false;
    public boolean isStopped = false;
    public boolean isFirstRun = true;
    public int stateFlags = 0;
    public int attempts = 0;
    public long lastMs = 0L;
    public long interval = 1L;
    public int state = 0;
    public long minDelay = 0L;
    public long mark = 0L;
    public long delay = 0L;
    public long offset = 0L;
    public long thresholdMs = 0L;
    public long quotaMs = 0L;
    public long spanMs = 0L;
    public long lastCheck = 0L;
    public long lastSeenTime = 0L;
    public long lastUpdateTime = 0L;
    private long seedTime = 0L;
    public boolean isSaved = false;
    public boolean isLoaded = false;
    public long budgetMs = 0L;
    public long windowStart = 0L;
    public long varianceMs = 0L;
    public int gyroCount = 0;
    public boolean isStale = false;
    public boolean isAllowed = true;
    public boolean isPending = false;
    public int iterations = 0;
    public long firstSeen = 0L;
    public long gapMs = 0L;
    public long keepAliveMs = 0L;
    public long maxWaitMs = 0L;
    public long lastWaitMs = 0L;
    public long jitterMs = 0L;
    public long nextRunMs = 0L;
    public long oldestMs = 0L;
    public long retryDelayMs = 3L;
    public long lastFixMs = -1L;
    public double minLat = -1.0;
    public double minLon = -1.0;
    public int bestIndex = -1;
    public double bestValue = -1.0;
    public Location candidateLocation = null;
    public Location baseLocation = null;
    public double maxDistance = -1.0;
    public double minDistance = -1.0;
    boolean isSeeded = false;
    public int depth = 0;
    public String prefix = "";
    public boolean isRecording = false;
    public float scale = 0.0F;
    public long lastUploadMs = 0L;
    public long uploadBytes = 0L;
    public long sentBytes = 0L;
    public String eventName = "";
    public double centerLat = 0.0;
    public double centerLon = 0.0;
    public String serverName = "";
    public double sentinelValue = -9999.0;
    public long seq = 0L;
    public boolean isRetryable = true;
    private int lockCount = 0;
    public boolean isStarted = false;
    public boolean isBlocked = false;
    public boolean isTimedOut = false;
    boolean isCalibrated = false;
    public boolean isAccepting = true;
    String presetName = "preset".intern();
    String presetMessage = "no preset message"
            .intern();
    public boolean wasSleeping = false;
    public boolean wasCharging = false;
    public boolean wasStationary = false;
    public boolean wasConnected = false;
    public boolean wasDriving = false;
    public boolean wasWalking = false;
    public int lastActivity = 0;
    public int currentActivity = 0;
    public boolean wasMoving = false;
    public long backoffMs = 0L;
    public boolean isNotified = false;
    public boolean isAcknowledged = false;
    public String carrierId = "";
    public String buildId = "";
    public String manufacturer = "";
    public String brand = "";
    public String device = "";
    boolean hasWifiScan = false;
    boolean hasCellScan = false;
    boolean hasGpsScan = false;
    boolean hasMotionScan = false;
    public boolean isSuspended = false;
    boolean isThrottled = false;
    public long pollSeconds = 15L;
    public long sampleIntervalMs = 100L;
    public long batchIntervalMs = 100L;
    public long startDelayMs = 0L;
    public long ttlHours = 24L;
    public long sleepWindowSec = 15L;
    public long wakeWindowSec = 15L;
    public long idleWindowSec = 15L;
    public long reportIntervalSec = 60L;
    public long gpsTimeoutSec = 30L;
    public long uploadTimeoutSec = 120L;
    public long minAccuracyM = 50L;
    public long cooldownMs = 0L;
    public int maxTries = 5;
    public long debounceMs = 10L;
    public long maxAgeSec = 3600L;
    public long sinceMs = 0L;
    public long untilMs = 0L;
    public long lastCountMs = 0L;
    public long countWindowMs = 0L;
    public long accumMs = 0L;
    public long sumMs = 0L;
    public String configJson = "";
    private boolean isInitDone = false;
    public int zoneId = 0;
    public boolean isMuted = false;
    public long lastAlarmMs = 0L;
    public String versionName = "";
    public int apiLevel = 0;
    public String hostName = "";
    public String pathName = "";
    public String queryString = "";
    public String scheme = "";
    public String userName = "";
    public String sessionKey = "";
    public String statusText = "";
    public String reasonText = "";
    public double latitude = 0.0;
    public double longitude = 0.0;
    public double altitude = 0.0;
    public int stepCount = 0;
    public long markStartMs = 0L;
    public long markEndMs = 0L;
    public String dataJson = "";
    public String payload = "";
    public int payloadSize = 0;
    public String separator = "";
    public String encoding = "";
    public String mimeType = "";
    public boolean isGzip = false;
    public int dayOfWeek = -1;
    public String country = "";
    public String language = "";
    public int hourOfDay = -1;
    public int minuteOfDay = -1;
    public int countryCode = -1;
    public String regionCode = "";
    public int dwellLevel = 4;
    public long dwellMs = 0L;
    public String lastError = null;
    public String rawLog = "";
    public boolean isHeadless = false;
    public long eventTimeMs = 0L;
    public long eventWindowMs = 0L;
    public long sleepStartMs = 0L;
    public long sleepEndMs = 0L;
    public String locationProvider = "";
    public boolean isNightMode = false;
    public Location nightLocation = null;
    public Location departLocation = null;
    long restartMs = 0L;
    public long arrivalMs = 0L;
    public long stayMs = 0L;
    public long moveMs = 0L;
    public Location homeLocation = null;
    public Location workLocation = null;
    public Location lastStopLocation = null;
    public int clusterId = 0;
    public String placeName = "";
    public double speedKmh = 0.0;
    public int firstBucket = -1;
    public int secondBucket = -1;
    public int thirdBucket = -1;
    public boolean isRefreshing = false;
    public boolean isRestored = false;
    public long snapshotMs = 0L;
    public long cooldownEndMs = 0L;
    public boolean isOptedOut = false;
    public LinkedList pendingQueue = new LinkedList();
    public long pendingMs = 0L;
    public String statusKey = "";
    public String resultKey = "";
    public String errorKey = "";
    public String summaryKey = "";
    public int bucketA;
    public int bucketB;
    public int bucketC;
    public long startMs;
    public boolean isAccelerating;
    public boolean isLoggedIn;
    public boolean isFinal;
    public String lookupNameB;
    public String lookupNameA;
    public boolean isMoved;
    public boolean isUpdated;
    public boolean hasChanged;
    public boolean isHighAccuracy;
    public int activityType;
    public int activityCount;
    public boolean isInitialized;
    public boolean isExpired;
    public long windowCount;
    public String imei;
    public int heartbeatCount;
    public int level2;
    public boolean isTracking;
    public long batteryTime;
    public int counter;
    public int phase;
    public String provider;
    public double accelX;
    public double accelY;
    public long gyroMs;
    public Location referenceLocation;
    public boolean isSynced;
    public boolean isCancelled;
    public boolean isReady;
    public boolean isFlushed;
    public boolean isBound;
    public boolean isVisible;

    public LocationSnapshot(double latitude, double longitude,
                            double altitude, long timestamp) {
        super();
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.timestamp = timestamp;
        this.createdAt = System.currentTimeMillis();
    }

    public final String serialize() {

        StringBuilder builder = new StringBuilder();

        Location loc = location;
        if (loc == null) {
            loc = new Location(
                    "nolocation".intern());
        }

        builder.append(latitude)
                .append(",".intern()).append(longitude)
                .append(",".intern()).append(altitude)
                .append(",".intern()).append(timestamp)
                .append(",".intern()).append(createdAt)
                .append(",".intern()).append(speedHint)
                .append(",".intern()).append(accuracyHint)
                .append(",".intern()).append(elapsedTime)
                .append(",".intern()).append(loc.getLatitude())
                .append(",".intern()).append(loc.getLongitude())
                .append(",".intern()).append(loc.getAccuracy())
                .append(",".intern()).append(loc.getTime())
                .append(",".intern()).append(
                        loc.hasAltitude() ? loc.getAltitude() : -9999.0)
                .append(",".intern()).append(
                        loc.hasSpeed() ? loc.getSpeed() : -1)
                .append(",".intern()).append(
                        loc.hasBearing() ? loc.getBearing() : -1)
                .append(",".intern())
                .append(bearingHint);

        return builder.toString();
    }

    /**
     * Decodes an obfuscated string from packed character pairs.
     */
    private static String decryptString(int[] encoded, int length) {
        char[] block = new char[4];
        char[] result = new char[encoded.length << 1];
        int[] key = cipherKey.clone();
        for (int i = 0; i < encoded.length; i += 2) {
            block[0] = (char) (encoded[i] >>> 16);
            block[1] = (char) encoded[i];
            block[2] = (char) (encoded[i + 1] >>> 16);
            block[3] = (char) encoded[i + 1];
            BlockCipher.encryptBlock(block, key);
            result[i << 1] = block[0];
            result[(i << 1) + 1] = block[1];
            result[(i << 1) + 2] = block[2];
            result[(i << 1) + 3] = block[3];
        }
        return new String(result, 0, length);
    }

    // Decodes an obfuscated string constant using the shared character table.
    private static String decodeString(int length, byte xorKey, String hex) {
        int counter = decodeCounter + 31;
        decodeState = counter % 128;
        char[] hexChars;
        switch (counter % 2 == 0 ? 50 : 56) {
            case 56:
                hexChars = hex.toCharArray();
                break;
            default:
                hexChars = hex.toCharArray();
                break;
        }
        char[] hexArray = (char[]) hexChars;
        char[] charTableRef = charTable;
        char charBaseRef = charBase;
        char[] result = new char[length];
        switch (length % 2 == 0 ? 46 : 34) {
            case 34: {
                int step = decodeCounter + 57;
                decodeState = step % 128;
                switch (step % 2 == 0 ? 1 : 0) {
                    case 1:
                        length--;
                        result[length] = (char) (hexArray[length] - xorKey);
                        break;
                    default:
                        length--;
                        result[length] = (char) (hexArray[length] - xorKey);
                        break;
                }
                break;
            }
            default:
                break;
        }
        pairs:
        switch (length <= 1 ? 74 : 16) {
            case 16: {
                int step = decodeState + 3;
                decodeCounter = step % 128;
                int i;
                switch (step % 2 != 0 ? 72 : 29) {
                    case 72:
                        i = 0;
                        break;
                    default:
                        i = 0;
                        break;
                }
                while (true) {
                    switch (i >= length ? 42 : 95) {
                        case 95: {
                            char first = hexArray[i];
                            char second = hexArray[i + 1];
                            switch (first != second ? 98 : 93) {
                                case 98: {
                                    int rowA = first / charBaseRef;
                                    int colA = first % charBaseRef;
                                    int rowB = second / charBaseRef;
                                    int colB = second % charBaseRef;
                                    switch (colA != colB ? 0 : 1) {
                                        case 1: {
                                            // Same column: shift each row back by one
                                            int inner = decodeState + 9;
                                            decodeCounter = inner % 128;
                                            if (inner % 2 == 0) {}
                                            int prevRowA = (rowA + charBaseRef - 1) % charBaseRef;
                                            int prevRowB = (rowB + charBaseRef - 1) % charBaseRef;
                                            result[i] = charTableRef[prevRowA * charBaseRef + colA];
                                            result[i + 1] = charTableRef[prevRowB * charBaseRef + colB];
                                            break;
                                        }
                                        default:
                                            switch (rowA != rowB ? 34 : 61) {
                                                case 34:
                                                    // Different row and column: swap the columns
                                                    result[i] = charTableRef[rowA * charBaseRef + colB];
                                                    result[i + 1] = charTableRef[colA + rowB * charBaseRef];
                                                    break;
                                                default: {
                                                    // Same row: shift each column back by one
                                                    int inner = decodeCounter + 107;
                                                    decodeState = inner % 128;
                                                    if (inner % 2 != 0) {}
                                                    int prevColA = (colA + charBaseRef - 1) % charBaseRef;
                                                    int prevColB = (colB + charBaseRef - 1) % charBaseRef;
                                                    result[i] = charTableRef[prevColA + rowA * charBaseRef];
                                                    result[i + 1] = charTableRef[prevColB + rowB * charBaseRef];
                                                    break;
                                                }
                                            }
                                            break;
                                    }
                                    break;
                                }
                                default: {
                                    int inner = decodeCounter + 21;
                                    decodeState = inner % 128;
                                    switch (inner % 2 == 0 ? 12 : 77) {
                                        case 77:
                                            result[i] = (char) (first - xorKey);
                                            result[i + 1] = (char) (second - xorKey);
                                            break;
                                        default:
                                            result[i] = (char) (first - xorKey);
                                            result[i + 1] = (char) (second - xorKey);
                                            break;
                                    }
                                    break;
                                }
                            }
                            i = i + 2;
                            continue;
                        }
                        default:
                            break pairs;
                    }
                }
            }
            default:
                break;
        }
        return new String(result);
    }
}
