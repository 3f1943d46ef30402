package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.common.Point;
import fenronor.pd.service.reversegeocoding.GeoAddress;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class LocationPrefsCache {

    private static char[] encodedChars = {};
    private static long decodeKey = -4453748295443576644L;
    private Point homePoint;
    private Point workPoint;

    public boolean geocodingEnabled = false;

    private MobilityService service;
    private HomeGeocodeTask homeGeocodeTask;
    private WorkGeocodeTask workGeocodeTask;
    GeoAddress homeAddress;
    GeoAddress workAddress;
    public SharedPreferences prefs;
    private static LocationPrefsCache instance;

    private LocationPrefsCache(MobilityService service) {
        this.service = service;
        this.prefs = service.getSharedPreferences(decodeString('\uf030', 14, 0).intern(), Context.MODE_PRIVATE);
    }

    public static synchronized LocationPrefsCache getInstance(MobilityService service) {
        if (instance == null) instance = new LocationPrefsCache(service);
        return instance;
    }

    // Decodes a run of the shared character table, XOR-ed with the key and the position
    public static String decodeString(char seed, int length, int offset) {
        char[] decoded = new char[length];

        for(int index = 0; index < length; ++index) {
            decoded[index] = (char)(encodedChars[offset + index] ^ (long)index * decodeKey ^ seed);
        }

        return new String(decoded);
    }

    public final void setTrackingEnabled(boolean enabled) {
        prefs.edit().putBoolean(decodeString('\0', 26, 14).intern(), enabled).commit();
    }

    public final void setNotificationsEnabled(boolean enabled) {
        prefs.edit().putBoolean(decodeString('\0', 28, 40).intern(), enabled).commit();
    }

    public final void setRoamingEnabled(boolean enabled) {
        prefs.edit().putBoolean(decodeString('\ua0e8', 23, 68).intern(), enabled).commit();
    }

    public final void setWifiOnly(boolean enabled) {
        prefs.edit().putBoolean(decodeString('\0', 21, 91).intern(), enabled).commit();
    }

    public final void setLocationEnabled(boolean enabled) {
        prefs.edit().putBoolean(decodeString('\ueebe', 33, 126).intern(), enabled).commit();
    }

    public final String getStoredValue() {
        return prefs.getString(decodeString('\u3662', 17, 159).intern(), decodeString('\u0ff1', 20, 176).intern());
    }

    public final void setStoredValue(String base64) {
        prefs.edit().putString(decodeString('\u3662', 17, 159).intern(), base64).commit();
    }

    // A latitude of -1000 marks an unset point
    public final Point getHomePoint() {
        if (homePoint == null) {
            String serialized = prefs.getString(decodeString('\0', 13, 214).intern(), (String)null);
            if (serialized == null) {
                homePoint = new Point(-1000.0D, -1000.0D);
            } else {
                homePoint = (Point)SerializationUtil.deserialize(serialized);
                if (homePoint == null) {
                    homePoint = new Point(-1000.0D, -1000.0D);
                }
            }
        }

        return homePoint;
    }

    public final Point getWorkPoint() {
        if (workPoint == null) {
            String serialized = prefs.getString(decodeString('\ud377', 15, 227).intern(), (String)null);
            if (serialized == null) {
                workPoint = new Point(-1000.0D, -1000.0D);
            } else {
                workPoint = (Point)SerializationUtil.deserialize(serialized);
                if (workPoint == null) {
                    workPoint = new Point(-1000.0D, -1000.0D);
                }
            }
        }

        return workPoint;
    }

    public final void setHomePoint(Point point) {
        if (point.getLat() == -1000.0D) {
            prefs.edit().remove(decodeString('\0', 12, 242).intern()).commit();
        } else {
            Point previous = getHomePoint();
            if (geocodingEnabled && shouldRegeocode(previous, point, getHomeAddress())) {
                if (homeGeocodeTask != null) {
                    homeGeocodeTask.cancel(false);
                }

                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, decodeString('\udd8b', 47, 254).intern(), point);
                homeGeocodeTask = new HomeGeocodeTask(this, point.getLat(), point.getLon());
                homeGeocodeTask.execute(new Void[0]);
            }
        }

        homePoint = point;
        prefs.edit().putString(decodeString('\0', 13, 214).intern(), SerializationUtil.serialize(point)).commit();
    }

    public final void setWorkPoint(Point point) {
        if (point.getLat() == -1000.0D) {
            prefs.edit().remove(decodeString('\0', 14, 301).intern()).commit();
        } else {
            Point previous = getWorkPoint();
            if (geocodingEnabled && shouldRegeocode(previous, point, getWorkAddress())) {
                if (workGeocodeTask != null) {
                    workGeocodeTask.cancel(false);
                }

                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, decodeString('\udd5c', 49, 315).intern(), point);
                workGeocodeTask = new WorkGeocodeTask(this, point.getLat(), point.getLon());
                workGeocodeTask.execute(new Void[0]);
            }
        }

        workPoint = point;
        prefs.edit().putString(decodeString('\ud377', 15, 227).intern(), SerializationUtil.serialize(point)).commit();
    }

    // Geocode again when a point is newly set, moved more than 100 m, or has no address yet
    private static boolean shouldRegeocode(@NonNull Point oldP, @NonNull Point newP, @Nullable GeoAddress address) {
        if (oldP.getLat() != -1000.0D || newP.getLat() != -1000.0D) {
            if (oldP.getLat() == -1000.0D) {
                return true;
            } else {
                if (newP.getLat() != -1000.0D) {
                    Location oldLocation = new Location("");
                    oldLocation.setLatitude(oldP.getLat());
                    oldLocation.setLongitude(oldP.getLon());
                    Location newLocation = new Location("");
                    newLocation.setLatitude(newP.getLat());
                    newLocation.setLongitude(newP.getLon());
                    if (oldLocation.distanceTo(newLocation) > 100.0F || address == null) {
                        return true;
                    }
                }

                return false;
            }
        } else {
            return false;
        }
    }

    public final Set<String> getLegacySet() {
        return Build.VERSION.SDK_INT >= 11 ? prefs.getStringSet(decodeString('\ud161', 12, 364).intern(), new HashSet()) : loadLegacySet();
    }

    public final Set<String> getStringSet() {
        return Build.VERSION.SDK_INT >= 11 ? prefs.getStringSet(decodeString('\ua7a9', 14, 376).intern(), new HashSet()) : loadCachedSet();
    }

    public final void setLegacySet(HashSet set) {
        if (Build.VERSION.SDK_INT < 11) {
            saveSet(decodeString('\u7b73', 16, 500).intern(), set);
        } else {
            prefs.edit().putStringSet(decodeString('\ud161', 12, 364).intern(), set).commit();
        }
    }

    public final void setStringSet(HashSet set) {
        if (Build.VERSION.SDK_INT < 11) {
            saveSet(decodeString('\0', 18, 482).intern(), set);
        } else {
            prefs.edit().putStringSet(decodeString('\ua7a9', 14, 376).intern(), set).commit();
        }
    }

    public final GeoAddress getHomeAddress() {
        if (homeAddress == null) {
            String serialized = prefs.getString(decodeString('\0', 12, 242).intern(), (String)null);
            if (serialized == null) {
                return null;
            }

            try {
                homeAddress = (GeoAddress)SerializationUtil.deserialize(serialized);
            } catch (Throwable error) {
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, decodeString('\u9358', 45, 390).intern());
            }
        }

        return homeAddress;
    }

    public final GeoAddress getWorkAddress() {
        if (workAddress == null) {
            String serialized = prefs.getString(decodeString('\0', 14, 301).intern(), (String)null);
            if (serialized == null) {
                return null;
            }

            try {
                workAddress = (GeoAddress)SerializationUtil.deserialize(serialized);
            } catch (Throwable error) {
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, decodeString('\0', 47, 435).intern());
            }
        }

        return workAddress;
    }

    // Before API 11 the sets are stored as joined strings
    private HashSet cachedSet;
    private HashSet loadCachedSet() {
        if (cachedSet == null) cachedSet = readSet(decodeString('\0', 18, 482).intern());
        return cachedSet;
    }

    private HashSet legacyCachedSet;
    private HashSet loadLegacySet() {
        if (legacyCachedSet == null) legacyCachedSet = readSet(decodeString('\u7b73', 16, 500).intern());
        return legacyCachedSet;
    }

    private void saveSet(@NonNull String key, HashSet set) {
        if (set == null) {
            prefs.edit().putString(key, (String)null).commit();
        } else {
            String joined = TextUtils.join(decodeString('\u804c', 1, 516).intern(), set);
            prefs.edit().putString(key, joined).commit();
        }
    }

    private HashSet readSet(@NonNull String key) {
        String s = prefs.getString(key, (String)null);
        HashSet set;
        if (!TextUtils.isEmpty(s)) {
            String[] parts = s.split(decodeString('\u804c', 1, 516).intern());
            set = new HashSet(Arrays.asList(parts));
        } else {
            set = new HashSet();
        }

        return set;
    }
}
