/*
 * Keeps one process-wide store of a home point, a work point, their reverse-geocoded addresses,
 * sets of home and work places, a place-state string and several boolean flags, all persisted in
 * one private SharedPreferences file. getInstance builds the single instance from the first
 * MobilityService it receives, and later calls ignore their argument. Points and addresses are
 * read lazily from preferences into fields and then served from memory. Setting a point writes it
 * back, and when geocodingEnabled is true and shouldRegeocode agrees, it replaces any pending
 * lookup with a new HomeGeocodeTask or WorkGeocodeTask, which reports back by writing the address
 * field and prefs. Every preference key is built at run time by decodeString from a shared
 * character table.
 */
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

    /**
     * Character table read by decodeString, where each key is the run given by an offset and
     * length, so the offsets and lengths at call sites must stay in step with this array's layout.
     */
    private static char[] encodedChars = {'\uf05c', '\u78e3', '\ue12b', '\u6a65', '\ud2b4', '\u5bf5', '\uc437', '\u4d7a', '\ub58f', '\u3edc', '\ua71a', '\u1041', '\u9886', '\u01cf', '\u0068', '\u88d3', '\u1115', '\u9a51', '\u22af', '\uabdc', '\u3407', '\ubd4d', '\u458e', '\ucee8', '\u5707', '\ue064', '\u68a2', '\uf1e3', '\u7a30', '\u036d', '\u8bad', '\u1415', '\u9d4c', '\u258d', '\uaeef', '\u371f', '\uc05c', '\u4885', '\ud1d4', '\u5a39', '\u006f', '\u88da', '\u111e', '\u9a5d', '\u2293', '\uabc9', '\u3437', '\ubd54', '\u458f', '\ucef5', '\u5736', '\ue060', '\u688f', '\uf1fc', '\u7a3a', '\u036b', '\u8bb8', '\u1415', '\u9d55', '\u259d', '\uaec4', '\u3715', '\uc077', '\u4897', '\ud1d4', '\u5a3d', '\ue36c', '\u6bb1', '\ua087', '\u2832', '\ub1f6', '\u3ab5', '\u827b', '\u0b21', '\u94df', '\u1dbb', '\ue561', '\u6e12', '\uf7d9', '\u40a3', '\uc855', '\u5105', '\udad4', '\ua38f', '\u2b40', '\ub4cb', '\u3da3', '\u8568', '\u0e39', '\u97f0', '\u60a5', '\u0068', '\u88d3', '\u1115', '\u9a51', '\u22af', '\uabdb', '\u3401', '\ubd42', '\u4589', '\ucec3', '\u5735', '\ue075', '\u68a4', '\uf1ef', '\u7a20', '\u035b', '\u8bb3', '\u1408', '\u9d59', '\u2580', '\uaed5', '\u006c', '\u88dd', '\u110b', '\u9a40', '\u22af', '\uabdc', '\u3404', '\ubd45', '\u4583', '\ucef9', '\u572b', '\ue04b', '\u68a4', '\uf1ff', '\ueece', '\u6667', '\uffa8', '\u74ee', '\ucc27', '\u457c', '\udab1', '\u53c5', '\uab2e', '\u204e', '\ub987', '\u0ec9', '\u860b', '\u1f41', '\u94a9', '\uedc8', '\u651b', '\ufaa1', '\u73e9', '\ucb27', '\u407e', '\ud9a7', '\u2ee2', '\ua63f', '\u3f41', '\ub484', '\u0dc9', '\u8518', '\u1a71', '\u9381', '\ue8d5', '\u601b', '\uf950', '\u3617', '\ubead', '\u277f', '\uac24', '\u14cd', '\u9dbe', '\u0266', '\u8b27', '\u73e1', '\uf89b', '\u6165', '\ud605', '\u5ec6', '\uc78f', '\u4c5e', '\u3513', '\ubdd1', '\u0f84', '\u8723', '\u1ee2', '\u95ab', '\u2d6e', '\ua42a', '\u3bf7', '\ub28a', '\u4a61', '\uc101', '\u58c8', '\uef86', '\u6744', '\ufe22', '\u75ca', '\u0c81', '\u8450', '\u1bf9', '\u92bc', '\u2a76', '\u0070', '\u88d0', '\u1119', '\u9a57', '\u2295', '\uabdf', '\u3437', '\ubd54', '\u4592', '\ucee9', '\u5736', '\ue071', '\u68b4', '\uf1d3', '\u7a3c', '\u036d', '\u8bad', '\u1419', '\u0068', '\u88d3', '\u1115', '\u9a51', '\u22af', '\uabc0', '\u3407', '\ubd47', '\u4581', '\ucee8', '\u5731', '\ue07b', '\u68be', '\ud318', '\u5bad', '\uc269', '\u492a', '\uf1e4', '\u78be', '\ue740', '\u6e3f', '\u96f8', '\u1d88', '\u844e', '\u3317', '\ubbce', '\u2294', '\ua951', '\u0068', '\u88d3', '\u1115', '\u9a51', '\u22af', '\uabcd', '\u340c', '\ubd40', '\u4592', '\ucef9', '\u572b', '\ue067', '\udde3', '\u5558', '\ucc9e', '\u47da', '\uff5b', '\u7657', '\ue98c', '\u60c6', '\u9805', '\u1363', '\u8af3', '\u3dfc', '\ub533', '\u2c66', '\ua7ad', '\udee8', '\u562e', '\uc993', '\u409f', '\uf85f', '\u7355', '\uea82', '\u1dd4', '\u954f', '\u0c59', '\u87b2', '\u3ee5', '\ub63a', '\u2969', '\ua0b4', '\udbe6', '\u536f', '\uca6c', '\u7dd2', '\uf51c', '\u6c5c', '\ue794', '\u1ec3', '\u960a', '\u0941', '\u808c', '\u3bb7', '\ub335', '\u2a70', '\u5da9', '\ud4bd', '\u4c63', '\u006f', '\u88da', '\u111e', '\u9a5d', '\u2293', '\uabc9', '\u3437', '\ubd45', '\u4584', '\ucef8', '\u572a', '\ue071', '\u68a3', '\uf1ff', '\udd33', '\u5586', '\ucc42', '\u4701', '\uffcf', '\u7695', '\ue914', '\u6008', '\u98d3', '\u13a9', '\u8a6a', '\u3d3c', '\ub5ac', '\u2cb3', '\ua77c', '\ude39', '\u56f2', '\uc947', '\u4001', '\uf8cc', '\u73c0', '\uea10', '\u1d1a', '\u95dd', '\u0c8b', '\u8720', '\u3e36', '\ub6ed', '\u29ba', '\ua075', '\udb26', '\u53eb', '\ucab9', '\u7d40', '\uf5c3', '\u6c8d', '\ue743', '\u1e13', '\u96db', '\u099c', '\u8055', '\u3b2e', '\ub3e3', '\u2ae8', '\u5d6a', '\ud43f', '\u4ce6', '\uc7e2', '\u7e3c', '\ud109', '\u59b2', '\uc074', '\u4b30', '\uf3ce', '\u7aac', '\ue579', '\u6c1a', '\u94ed', '\u1f94', '\u864a', '\u3101', '\ua7c6', '\u2f73', '\ub6b7', '\u3df4', '\u853a', '\u0c60', '\u939e', '\u1aec', '\ue239', '\u696a', '\uf09d', '\u47d4', '\ucf0a', '\u5651', '\u933e', '\u1b85', '\u8249', '\u0900', '\ub1cd', '\u3890', '\ua710', '\u2e08', '\ud6d7', '\u5de4', '\uc464', '\u7329', '\ufbfb', '\u62b1', '\ue962', '\u9035', '\u18f9', '\u8748', '\u0e09', '\ub6d6', '\u3d8d', '\ua414', '\u5304', '\udbd4', '\u429d', '\uc924', '\u7033', '\uf8f8', '\u67a7', '\uee66', '\u9535', '\u1df8', '\u84f8', '\u330c', '\ubbcf', '\u2281', '\ua94d', '\u5054', '\ud8d1', '\u4798', '\uce5c', '\u7536', '\ufde5', '\u64bf', '\u137b', '\u0066', '\u88dd', '\u1111', '\u9a58', '\u2295', '\uabc8', '\u3448', '\ubd50', '\u458f', '\ucebc', '\u573c', '\ue071', '\u68a3', '\uf1e9', '\u7a3a', '\u036d', '\u8ba1', '\u1410', '\u9d51', '\u258e', '\uaed5', '\u374c', '\uc05c', '\u488c', '\ud1c5', '\u5a7c', '\ue36b', '\u6ba0', '\uf4ff', '\u7d3e', '\u066d', '\u8ea0', '\u17a0', '\ua053', '\u289e', '\ub1d2', '\u3a19', '\uc34f', '\u4b8d', '\ud484', '\u5d01', '\ue678', '\u6ebc', '\uf7e6', '\u8035', '\u097f', '\u91bb', '\u006f', '\u88da', '\u111e', '\u9a5d', '\u2293', '\uabc9', '\u3437', '\ubd45', '\u4590', '\ucec3', '\u5734', '\ue07d', '\u68a3', '\uf1f8', '\u7a17', '\u0377', '\u8bb4', '\u140e', '\u7b1b', '\uf3a0', '\u6a66', '\ue122', '\u59dc', '\ud0be', '\u4f6b', '\uc608', '\u3eff', '\ub586', '\u2c58', '\u9b13', '\u13fc', '\u8a8c', '\u014f', '\u7805', '\u8060'};
    /**
     * Mixed into every decoded character by position, so changing it changes every key and leaves
     * values already stored under the old keys unreachable.
     */
    private static long decodeKey = -4453748295443576644L;
    private Point homePoint;
    private Point workPoint;

    /**
     * Gates reverse geocoding in setHomePoint and setWorkPoint and defaults to off, so points are
     * stored without any lookup until a caller turns it on.
     */
    public boolean geocodingEnabled = false;

    private MobilityService service;
    private HomeGeocodeTask homeGeocodeTask;
    private WorkGeocodeTask workGeocodeTask;
    /**
     * Package-visible so a geocode task can store its result directly; null means not yet loaded,
     * cleared, or failed to deserialize.
     */
    GeoAddress homeAddress;
    GeoAddress workAddress;
    /**
     * Public so geocode tasks can write results into the same file that the constructor opened.
     */
    public SharedPreferences prefs;
    /**
     * Lazily created singleton guarded by the synchronized getInstance.
     */
    private static LocationPrefsCache instance;

    private LocationPrefsCache(MobilityService service) {
        this.service = service;
        // The file name is also decoded from the table, and MODE_PRIVATE keeps the file to this
        // app.
        this.prefs = service.getSharedPreferences(decodeString('\uf030', 14, 0).intern(), Context.MODE_PRIVATE);
    }

    public static synchronized LocationPrefsCache getInstance(MobilityService service) {
        // The class lock makes concurrent first calls create a single instance; the service
        // argument matters only on that first call.
        if (instance == null) instance = new LocationPrefsCache(service);
        return instance;
    }

    // Decodes a run of the shared character table, XOR-ed with the key and the position
    public static String decodeString(char seed, int length, int offset) {
        // offset + length must not exceed encodedChars.length, or the loop throws
        // ArrayIndexOutOfBoundsException.
        char[] decoded = new char[length];

        for(int index = 0; index < length; ++index) {
            // Each output char is table[offset+i] XOR (i * decodeKey) XOR seed, narrowed back to
            // its low 16 bits; at i = 0 the key term is zero, so the first char is just
            // table[offset] XOR seed, and a seed of '\0' leaves only the key term.
            decoded[index] = (char)(encodedChars[offset + index] ^ (long)index * decodeKey ^ seed);
        }

        return new String(decoded);
    }

    public final void setAtHomePoint(boolean enabled) {
        // commit() writes synchronously and returns a success flag, which these setters ignore.
        prefs.edit().putBoolean(decodeString('\0', 26, 14).intern(), enabled).commit();
    }

    public final void setAtWorkPoint(boolean enabled) {
        prefs.edit().putBoolean(decodeString('\0', 28, 40).intern(), enabled).commit();
    }

    public final void setInWorkPlaces(boolean enabled) {
        prefs.edit().putBoolean(decodeString('\ua0e8', 23, 68).intern(), enabled).commit();
    }

    public final void setInHomePlaces(boolean enabled) {
        prefs.edit().putBoolean(decodeString('\0', 21, 91).intern(), enabled).commit();
    }

    public final void setRecomputeRequested(boolean enabled) {
        prefs.edit().putBoolean(decodeString('\ueebe', 33, 126).intern(), enabled).commit();
    }

    public final String getPlaceState() {
        // When nothing is stored, the default returned is another decoded string rather than null.
        return prefs.getString(decodeString('\u3662', 17, 159).intern(), decodeString('\u0ff1', 20, 176).intern());
    }

    public final void setPlaceState(String state) {
        prefs.edit().putString(decodeString('\u3662', 17, 159).intern(), state).commit();
    }

    // A latitude of -1000 marks an unset point
    public final Point getHomePoint() {
        // After the first read the field is served from memory, so later changes made to prefs
        // outside this class are not seen here.
        if (homePoint == null) {
            String serialized = prefs.getString(decodeString('\0', 13, 214).intern(), null);
            if (serialized == null) {
                homePoint = new Point(-1000.0D, -1000.0D);
            } else {
                homePoint = (Point)SerializationUtil.deserialize(serialized);
                // An undeserializable value falls back to the same -1000 sentinel as a missing
                // one.
                if (homePoint == null) {
                    homePoint = new Point(-1000.0D, -1000.0D);
                }
            }
        }

        return homePoint;
    }

    public final Point getWorkPoint() {
        if (workPoint == null) {
            String serialized = prefs.getString(decodeString('\ud377', 15, 227).intern(), null);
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
        // The sentinel clears the stored and cached address, but the sentinel point itself is
        // still cached and persisted below.
        if (point.getLat() == -1000.0D) {
            prefs.edit().remove(decodeString('\0', 12, 242).intern()).commit();
            homeAddress = null;
        } else {
            // Read before the field is overwritten so shouldRegeocode compares against the old
            // point.
            Point previous = getHomePoint();
            if (geocodingEnabled && shouldRegeocode(previous, point, getHomeAddress())) {
                if (homeGeocodeTask != null) {
                    // Cancels the earlier lookup before replacing the field, since the class keeps
                    // a reference to only the newest task.
                    homeGeocodeTask.cancel(false);
                }

                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, decodeString('\udd8b', 47, 254).intern(), point);
                homeGeocodeTask = new HomeGeocodeTask(this, point.getLat(), point.getLon());
                homeGeocodeTask.execute(new Void[0]);
            }
        }

        // Runs for both branches, so the cache and the stored value always match the last point
        // given.
        homePoint = point;
        prefs.edit().putString(decodeString('\0', 13, 214).intern(), SerializationUtil.serialize(point)).commit();
    }

    public final void setWorkPoint(Point point) {
        // Same flow as setHomePoint, using the work keys, the workAddress field and
        // WorkGeocodeTask.
        if (point.getLat() == -1000.0D) {
            prefs.edit().remove(decodeString('\0', 14, 301).intern()).commit();
            workAddress = null;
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
        // Trace: both points unset gives false, old unset with new set gives true, and old set
        // with new unset gives false. When both are set, 150 m apart gives true, while 50 m apart
        // gives true only if the address is null.
        if (oldP.getLat() != -1000.0D || newP.getLat() != -1000.0D) {
            if (oldP.getLat() == -1000.0D) {
                return true;
            } else {
                if (newP.getLat() != -1000.0D) {
                    // The empty provider name is only a placeholder; the Locations are built just
                    // to call distanceTo, which returns metres.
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

    public final Set<String> getHomePlaces() {
        // From API 11 the set is read natively; older versions fall back to the joined-string copy
        // kept under a different key.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? prefs.getStringSet(decodeString('\ud161', 12, 364).intern(), new HashSet()) : loadHomePlaces();
    }

    public final Set<String> getWorkPlaces() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? prefs.getStringSet(decodeString('\ua7a9', 14, 376).intern(), new HashSet()) : loadWorkPlaces();
    }

    public final void setHomePlaces(HashSet set) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // Updating the in-memory cache too keeps loadHomePlaces from serving the set it read
            // earlier.
            saveSet(decodeString('\u7b73', 16, 500).intern(), set);
            cachedHomePlaces = set;
        } else {
            prefs.edit().putStringSet(decodeString('\ud161', 12, 364).intern(), set).commit();
        }
    }

    public final void setWorkPlaces(HashSet set) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            saveSet(decodeString('\0', 18, 482).intern(), set);
            cachedWorkPlaces = set;
        } else {
            prefs.edit().putStringSet(decodeString('\ua7a9', 14, 376).intern(), set).commit();
        }
    }

    /**
     * Returns null without caching when nothing is stored; a failed deserialize is logged and
     * leaves the field null, so the next call reads prefs again.
     */
    public final GeoAddress getHomeAddress() {
        if (homeAddress == null) {
            String serialized = prefs.getString(decodeString('\0', 12, 242).intern(), null);
            if (serialized == null) {
                return null;
            }

            try {
                homeAddress = (GeoAddress)SerializationUtil.deserialize(serialized);
            } catch (Throwable error) {
                // Catching Throwable also absorbs a ClassCastException from the cast, so a bad
                // stored value yields null instead of crashing the caller.
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, decodeString('\u9358', 45, 390).intern());
            }
        }

        return homeAddress;
    }

    /**
     * Mirrors getHomeAddress for the work address and its own key.
     */
    public final GeoAddress getWorkAddress() {
        if (workAddress == null) {
            String serialized = prefs.getString(decodeString('\0', 14, 301).intern(), null);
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
    private HashSet cachedWorkPlaces;
    /**
     * Read once from prefs, then served from memory; setWorkPlaces refreshes this field on the
     * same API levels.
     */
    private HashSet loadWorkPlaces() {
        if (cachedWorkPlaces == null) cachedWorkPlaces = readSet(decodeString('\0', 18, 482).intern());
        return cachedWorkPlaces;
    }

    private HashSet cachedHomePlaces;
    private HashSet loadHomePlaces() {
        if (cachedHomePlaces == null) cachedHomePlaces = readSet(decodeString('\u7b73', 16, 500).intern());
        return cachedHomePlaces;
    }

    /**
     * Used only below API 11, where SharedPreferences has no string-set support.
     */
    private void saveSet(@NonNull String key, HashSet set) {
        if (set == null) {
            // A null set is stored as a null string, which readSet turns back into an empty set
            // rather than null.
            prefs.edit().putString(key, null).commit();
        } else {
            // The separator is a single decoded character, so an element that contains it will
            // come back from readSet split into several elements.
            String joined = TextUtils.join(decodeString('\u804c', 1, 516).intern(), set);
            prefs.edit().putString(key, joined).commit();
        }
    }

    private HashSet readSet(@NonNull String key) {
        String s = prefs.getString(key, null);
        HashSet set;
        // A missing or empty string yields an empty set, never null.
        if (!TextUtils.isEmpty(s)) {
            String[] parts = s.split(decodeString('\u804c', 1, 516).intern());
            // Splitting and collecting into a HashSet collapses duplicates, and String.split drops
            // trailing empty pieces.
            set = new HashSet(Arrays.asList(parts));
        } else {
            set = new HashSet();
        }

        return set;
    }
}
