/*
 * Tracks whether the device is at its learned home or work places, using the network place
 * identifiers and locations the service reports. processPlaces records hourly sightings and, at
 * most about once an hour, asks PlaceMerger to fold them into stored place groups. It then picks
 * the group seen most at hours 0 to 5 as home and the one seen most at hours 11 to 15 as work,
 * saving their places and averaged points in LocationPrefsCache. The same call moves the stored
 * place state between a home value, a work value and a third value by checking overlap with those
 * saved sets, while updateHomeStatus does this by distance to the saved points. Each state change
 * is reported to UserStateManager as an event.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.common.Point;
import fenronor.pd.service.reversegeocoding.GeoAddress;
import fenronor.pd.service.userstate.EventSource;

import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PlaceStateTracker {
    /**
     * Mixed into every character decoded by decodeString, multiplied by that character's index
     * within the string.
     */
    private static long decodeKey = -378325804331783390L;
    /**
     * Encoded table read by decodeString; each call names a slice of it by offset and length.
     */
    private static char[] encodedChars = new char[] {'\uc99e', '\u62a0', '\u9fcb', '\uc8eb', '\u6503', '\u9e37', '\ucb02', '\u6472', '\u909b', '\ucdbf', '\u66d5', '\u93f5', '\ucc06', '\u7921', '\u9246', '\ucf75', '\u7bee', '\u94c8', '\uc1ff', '\u7a0d', '\u976a', '\uc004', '\u7d75', '\ua989', '\uc2b8', '\u7fd5', '\ua8ba', '\uc50b', '\u7e35', '\uab55', '\uc47c', '\u70d0', '\uaddc', '\uc6e9', '\u731b', '\uac3d', '\ud943', '\u7277', '\uae96', '\udba5', '\u74da', '\ua1bc', '\uda1b', '\u772c', '\ua016', '\udd72', '\u099b', '\ua2a8', '\udfb4', '\uba1f', '\u1126', '\uec45', '\ubb62', '\u168d', '\uedb7', '\ub8c8', '\u17db', '\ue30a', '\ube34', '\u155f', '\ue07f', '\ubf97', '\u0a8f', '\ue1c5', '\ubce0', '\u082b', '\ue75c', '\ub27b', '\u099f', '\u0070', '\uab50', '\u562b', '\u0105', '\uaced', '\u57d9', '\u02bf', '\uad87', '\u597e', '\u0455', '\uaf74', '\u5a01', '\u05f1', '\ub0dc', '\u5bb5', '\u06de', '\ub250', '\u5d2e', '\u0805', '\ub3e5', '\u5ecd', '\u09b9', '\ub4c0', '\u602e', '\u0b5c', '\ub63b', '\u6107', '\u0ce2', '\ub782', '\u62fa', '\u745c', '\udf68', '\u2209', '\u752b', '\ud8d2', '\u23fb', '\u7687', '\ud9f1', '\u2d5f', '\u7061', '\udb0a', '\u2e2a', '\u71c2', '\uc4a5', '\u2f90', '\u72b5', '\uc67e', '\u2909', '\u7c3e', '\u0065', '\uab4f', '\u5634', '\u0112', '\uacf1', '\u578a', '\u02bf', '\uad9a', '\u597f', '\u0440', '\uaf31', '\ucab0', '\u618c', '\u9ce5', '\ucbc8', '\u666f', '\u9d1d', '\uc867', '\u6748', '\u93b4', '\uce90', '\u65e0', '\u9091', '\ucf3b', '\u7a1c', '\u916f', '\ucc58', '\u7885', '\u97e4', '\uc2d0', '\u7924', '\u944f', '\uc36e', '\u7e44', '\uaaa7', '\uc183', '\u7cf0', '\uabdd', '\uc625', '\u0068', '\uab4d', '\u5629', '\u0103', '\u0dd8', '\ua6fd', '\u5b99', '\u0cb3', '\ua118', '\u5a6a', '\u0f10', '\ua03f', '\u54c3', '\u09e7', '\ua2de', '\u57e6', '\u4d60', '\ue659', '\u1b22', '\u4c16', '\ue1e9', '\u3d9e', '\u96b5', '\u6bd3', '\u3cfe', '\u911a', '\u6a3e', '\u006f', '\uab44', '\u5622', '\u010f', '\uaceb', '\u57cf', '\u02ec', '\uad9e', '\u597c', '\u0453', '\uaf37', '\u5a13', '\u05a2', '\ub09a'};
    // Branch counters; they do not influence any result.
    private static int branchSeed = 0;
    private static int branchKey = 1;
    private UserStateManager mStateManager;
    private StateListener mListener;
    private LocationStore mStore;
    private MobilityCoordinator mCallback;
    public LocationPrefsCache mPreferences;
    public WallClock mClock;
    /**
     * Built on this tracker's own store, preferences and clock, so the timestamps the merger reads
     * come from the same WallClock as mClock.
     */
    private PlaceMerger mPlaceMerger;
    /**
     * Placeholder listener that reports inactive and ignores changes; the constructor installs it
     * first and then replaces it with the caller's listener.
     */
    private StateListener mNoOpListener = new StateListener() {
        @Override
        public final boolean isActive() {
            return false;
        }
        
        @Override
        public final void onStateChanged() {
            
        }
    };


    /**
     * The store and preferences come from process-wide getInstance calls on the service, while the
     * clock and merger are created for each tracker.
     */
    public PlaceStateTracker(MobilityService service, UserStateManager stateManager,
            StateListener listener, MobilityCoordinator coordinator) {
        this.mListener = this.mNoOpListener;
        this.mStateManager = stateManager;
        this.mStore = LocationStore.getInstance(service);
        this.mPreferences = LocationPrefsCache.getInstance(service);
        this.mClock = new WallClock();
        this.mPlaceMerger = new PlaceMerger(this.mStore, this.mPreferences, this.mClock);
        this.mCallback = coordinator;
        this.mListener = listener;
    }

    /**
     * Decodes a string from the encoded character table.
     * 
     * @param key the key character
     * @param length the length of the string
     * @param offset the start offset in the table
     * @return the decoded string
     */
    private static String decodeString(char key, int length, int offset) {
        // Each output character is the table character at offset + j, XORed with j times decodeKey
        // and with key; the char cast keeps the low 16 bits. offset + length must stay within
        // encodedChars, or the loop throws ArrayIndexOutOfBoundsException.
        char[] decoded = new char[length];
        for (int j = 0; j < length; j++)
            decoded[j] = (char) (encodedChars[(offset + j)] ^ j * decodeKey ^ key);

        return new String(decoded);
    }

    /**
     * Returns the stored place state, which this class writes through setStateHome, setStateOffice
     * and the leave branches of processPlaces.
     */
    public final String getState() {
        return this.mPreferences.getPlaceState();
    }

    /**
     * Returns the string form of the stored set rather than the set itself.
     */
    public final String getHomePlaces() {
        return this.mPreferences.getHomePlaces().toString();
    }

    public final String getWorkPlaces() {
        return this.mPreferences.getWorkPlaces().toString();
    }

    public final GeoAddress getHomeAddress() {
        return this.mPreferences.getHomeAddress();
    }

    public final GeoAddress getWorkAddress() {
        return this.mPreferences.getWorkAddress();
    }

    /**
     * The preference read here is the timestamp that processPlaces writes when it recomputes, so
     * elapsed is the time beyond one hour since that recompute.
     */
    public final void handleLocation(Location loc) {
        long elapsed = this.mClock.getValue()
                - this.mPreferences.prefs.getLong(LocationPrefsCache.decodeString('\000', 14, 112).intern(), 0L)
                - 3600000L;
        // Acts only from one hour to one hour fifteen minutes after the last recompute. With a
        // recompute at T, a fix at T+65 min gives elapsed = 300000 and continues, while a fix at
        // T+80 min gives 1200000 and returns. Before one hour, elapsed is not positive and nothing
        // happens.
        if (elapsed > 0L) {
            branchKey = (branchSeed + 85) % 128;
            if (elapsed >= 900000L)
                return;

            // Marks a recompute as requested; processPlaces clears this request with
            // setRecomputeRequested(false) whenever it recomputes.
            this.mPreferences.setRecomputeRequested(true);
            // Logs latitude, longitude, accuracy and the fix's age in milliseconds, measured
            // against the system clock rather than mClock.
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, decodeString('\uc9ee', 49, 0).intern(),
                    Double.valueOf(loc.getLatitude()), Double.valueOf(loc.getLongitude()),
                    Float.valueOf(loc.getAccuracy()), Long.valueOf(System.currentTimeMillis() - loc.getTime()));
            // Tells the listener that a recompute is now pending.
            this.mListener.onStateChanged();
        }
    }

    /**
     * Runs only while the stored state equals the value that processPlaces assigns on leaving home
     * or work places. In that state, a fix near the saved home point takes priority, and the work
     * point is checked only when home does not match.
     */
    public final void updateHomeStatus(Location loc) {
        if (this.mPreferences.getPlaceState().equals(decodeString('\uba6a', 20, 49).intern())) {
            Location target = new Location("");
            Point homePoint = this.mPreferences.getHomePoint();
            target.setLatitude(homePoint.getLat());
            target.setLongitude(homePoint.getLon());
            // Location.distanceTo returns metres, so 50.0F is a 50 m radius around the saved home
            // point.
            if (loc.distanceTo(target) <= 50.0F) {
                this.mStateManager.dispatchEvent(EventSource.HOME_POINT, Float.valueOf(1.0F));
                this.mPreferences.setAtHomePoint(true);
                setStateHome();
            } else {
                // The at-home flag is cleared and HOME_POINT 0 is dispatched only when this stored
                // boolean preference is true; when it is false, a distant fix changes nothing for
                // home.
                if (this.mPreferences.prefs
                        .getBoolean(LocationPrefsCache.decodeString('\000', 26, 14).intern(), false)) {
                    this.mPreferences.setAtHomePoint(false);
                    this.mStateManager.dispatchEvent(EventSource.HOME_POINT, Float.valueOf(0.0F));
                }

                // The work point is reached only after the home check fails, so a fix within 50 m
                // of both points counts as home.
                Point workPoint = this.mPreferences.getWorkPoint();
                target.setLatitude(workPoint.getLat());
                target.setLongitude(workPoint.getLon());
                if (loc.distanceTo(target) <= 50.0F) {
                    this.mStateManager.dispatchEvent(EventSource.WORK_POINT, Float.valueOf(1.0F));
                    this.mPreferences.setAtWorkPoint(true);
                    setStateOffice();
                } else {
                    // Mirrors the home case: WORK_POINT 0 is dispatched and the at-work flag
                    // cleared only when this stored boolean is true.
                    if (this.mPreferences.prefs
                            .getBoolean(LocationPrefsCache.decodeString('\000', 28, 40).intern(), false)) {
                        this.mPreferences.setAtWorkPoint(false);
                        this.mStateManager.dispatchEvent(EventSource.WORK_POINT, Float.valueOf(0.0F));
                    }
                }
            }

        }
    }

    /**
     * Steps run in order: logging, an optional recompute of home and work, then the state update
     * against the saved sets, which may have just changed. The state update runs on every call,
     * even when no recompute happens.
     */
    public final void processPlaces(Location location, ArrayList<String> places) {
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, decodeString('\000', 30, 69).intern(),
                new Object[] { places.toString() });
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, decodeString('\u743f', 19, 99).intern(),
                new Object[] { this.mPreferences.getPlaceState() });
        long now = this.mClock.getValue();
        String place;
        // Nothing is recomputed within an hour (3600000 ms) of the stored timestamp, and a missing
        // timestamp defaults to 0, so the first call passes. Between 60 and 75 minutes the stored
        // flag below must also be true; after 75 minutes (4500000 ms) the recompute happens
        // regardless.
        if ((now - this.mPreferences.prefs.getLong(LocationPrefsCache.decodeString('\000', 14, 112).intern(), 0L)) >= 3600000L) {
            branchSeed = (branchKey + 111) % 128;

            // recompute when the stored flag forces it or the last update is old enough
            if (this.mPreferences.prefs.getBoolean(LocationPrefsCache.decodeString('\ueebe', 33, 126).intern(), false)
                    || (now - this.mPreferences.prefs.getLong(LocationPrefsCache.decodeString('\000', 14, 112).intern(),
                            0L)) > 4500000L) {

                // The new timestamp is committed before merging, so the next recompute waits at
                // least another hour from now.
                this.mPreferences.setRecomputeRequested(false);
                this.mPreferences.prefs.edit()
                        .putLong(LocationPrefsCache.decodeString('\000', 14, 112).intern(), now).commit();

                // The local hour of day, 0 to 23, is the bucket each place's sighting count goes
                // into; pickBestPlaces later sums buckets 0 to 5 for home and 11 to 15 for work.
                int calHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                PlaceMerger placeMerger = this.mPlaceMerger;
                // Reads the same WallClock instance as now, because the constructor handed mClock
                // to the merger.
                long mergeTime = placeMerger.clock.getValue();

                // The default is mergeTime, so while this key has never been written, the
                // difference checked below is zero and no pruning runs.
                long placesResetTime = placeMerger.preferences.prefs.getLong(LocationPrefsCache.decodeString('\000', 18, 196).intern(),
                                mergeTime);
            
                if ((MobilityService.logFlags & MobilityService.placesLogMask) > 0)
                    Log.i("PlaceMerger".intern(), "merging places at hour: "
                            .intern() + calHour);

                // Commas are stripped in the caller's list itself, so the merge and the counts use
                // the stripped identifiers.
                for (int index = 0; index < places.size(); index++) {
                    place = places.get(index).replaceAll(",".intern(),
                            "".intern());
                    places.set(index, place);
                    placeMerger.database.upsertCount(place, calHour);
                }

                
                ArrayList<SampleBatch> loadedRecords = placeMerger.database.loadRecords();
                // mergeRecords appends a record's missing places onto this same places list when
                // the list is at least as long as that record, so the overlap checks at the end of
                // this method see those places too.
                PlaceMerger.mergeRecords(placeMerger.database, loadedRecords, places, location);
                HashMap<String, Map<Integer, Integer>> placesCounts = placeMerger.database.loadCounts();

                if ((MobilityService.logFlags & MobilityService.placesLogMask) > 0) {
                    Iterator iterator = placesCounts.keySet().iterator();
                    while (iterator.hasNext()) {
                        place = (String) iterator.next();
                        Map<Integer, Integer> hourCounts = placesCounts.get(place);
                        for (int hourOfInterest : hourCounts.keySet())
                            Log.i("PlaceMerger".intern(), "network ".intern() + place + " hour "
                                    .intern() + hourOfInterest + " count ".intern()
                                    + hourCounts.get(hourOfInterest));
                    }
                }
                // Uses the records loaded before the merge rather than a fresh load, so a record
                // inserted by mergeRecords is not a candidate. Either entry is null when no record
                // scored above zero, and ties keep whichever comes first in HashMap order.
                List<SampleBatch> importantPlaces = PlaceMerger.pickBestPlaces(placesCounts, loadedRecords);

                // Prunes once more than 604800000 ms (seven days) have passed since the last
                // prune, using the counts loaded above, then saves mergeTime as the new prune
                // time.
                if (mergeTime - placesResetTime > 604800000L) {
                    placeMerger.database.pruneSingletons(placesCounts);
                    placeMerger.preferences.prefs.edit()
                            .putLong(LocationPrefsCache.decodeString('\000', 18, 196).intern(), mergeTime).commit();
                }
            
                // The full store dump is logged only while the listener reports active, and an
                // empty dump is replaced by a fixed string.
                if (this.mListener.isActive()) {
                    branchSeed = (branchKey + 45) % 128;
                    String dump = this.mStore.dump();
                    if (TextUtils.isEmpty(dump)) {
                        dump = decodeString('\000', 11, 118).intern();
                    }
                    FileLogger.getInstance().log(ServiceLoggingSettings.LogType.DATABASE, decodeString('\ucac7', 28, 129).intern(),
                            new Object[] { dump });
                }

                // Index 0 is the home record: its points become the saved home place set and its
                // averaged latitude and longitude the home point.
                if (importantPlaces.get(0) != null) {
                    this.mPreferences.setHomePlaces(new HashSet<String>(importantPlaces.get(0).points));
                    Point localPoint = new Point(importantPlaces.get(0).lat, importantPlaces.get(0).lon);
                    Location firstLocation = new Location("");
                    firstLocation.setLongitude(importantPlaces.get(0).lon);
                    firstLocation.setLatitude(importantPlaces.get(0).lat);
                    Object[] firstMarker = { firstLocation, decodeString('\000', 4, 157).intern() };
                    this.mPreferences.setHomePoint(localPoint);
                    FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, decodeString('\u0db0', 12, 161).intern(),
                            new Object[] { localPoint, this.mPreferences.getHomePlaces().toString() });
                } else {
                    // With no home candidate, both saved home values are reset, so while the state
                    // is home the overlap check below finds nothing and the state leaves home.
                    this.mPreferences.setHomePlaces(new HashSet<String>());
                    this.mPreferences.setHomePoint(new Point());
                    Object[] firstMarker = { null, decodeString('\000', 4, 157).intern() };
                    FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, decodeString('\u0db0', 12, 161).intern(),
                            new Object[] { decodeString('\u4d15', 5, 173).intern() });
                }

                // Index 1 is the work record, handled the same way as home.
                if (importantPlaces.get(1) != null) {
                    this.mPreferences.setWorkPlaces(new HashSet<String>(importantPlaces.get(1).points));
                    Point localPoint = new Point(importantPlaces.get(1).lat, importantPlaces.get(1).lon);
                    Location secondLocation = new Location("");
                    secondLocation.setLongitude(importantPlaces.get(1).lon);
                    secondLocation.setLatitude(importantPlaces.get(1).lat);
                    Object[] secondMarker = { secondLocation, decodeString('\u3df1', 6, 178).intern() };
                    this.mPreferences.setWorkPoint(localPoint);
                    FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, decodeString('\000', 14, 184).intern(),
                            new Object[] { localPoint, this.mPreferences.getWorkPlaces().toString() });
                } else {
                    this.mPreferences.setWorkPlaces(new HashSet<String>());
                    this.mPreferences.setWorkPoint(new Point());
                    Object[] secondMarker = { null, decodeString('\u3df1', 6, 178).intern() };
                    FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, decodeString('\000', 14, 184).intern(),
                            new Object[] { decodeString('\u4d15', 5, 173).intern() });

                }
            }
        }

        // From home or work, zero overlap between the saved set and the current places moves the
        // state to the third value and dispatches a 0 event. From the third value, overlap with
        // home wins over work and dispatches a 1 event. These comparisons ignore case, unlike the
        // exact equals in updateHomeStatus.
        if (this.mPreferences.getPlaceState()
                .equalsIgnoreCase(decodeString('\000', 4, 157).intern())) {
            branchSeed = (branchKey + 9) % 128;
            // Copies the saved set so that retainAll leaves the preferences' set untouched.
            Collection<String> common = new HashSet<String>(this.mPreferences.getHomePlaces());
            common.retainAll(places);
            if (common.isEmpty()) {
                this.mPreferences.setInHomePlaces(false);
                this.mPreferences.setPlaceState(decodeString('\uba6a', 20, 49).intern());
                this.mStateManager.dispatchEvent(EventSource.FIRST_PLACES, Float.valueOf(0.0F));
            }
        } else if (this.mPreferences.getPlaceState()
                .equalsIgnoreCase(decodeString('\u3df1', 6, 178).intern())) {
            branchSeed = (branchKey + 67) % 128;
            Collection<String> common = new HashSet<String>(this.mPreferences.getWorkPlaces());
            common.retainAll(places);
            if (common.isEmpty()) {
                this.mStateManager.dispatchEvent(EventSource.SECOND_PLACES, Float.valueOf(0.0F));
                this.mPreferences.setInWorkPlaces(false);
                this.mPreferences.setPlaceState(decodeString('\uba6a', 20, 49).intern());
            }
        } else if (this.mPreferences.getPlaceState()
                .equalsIgnoreCase(decodeString('\uba6a', 20, 49).intern())) {
            // Because home is tested first, a place present in both the home and work sets enters
            // home.
            Collection<String> common = new HashSet<String>(this.mPreferences.getHomePlaces());
            common.retainAll(places);
            if (!common.isEmpty()) {
                this.mStateManager.dispatchEvent(EventSource.FIRST_PLACES, Float.valueOf(1.0F));
                this.mPreferences.setInHomePlaces(true);
                setStateHome();
            } else {
                Collection<String> secondCommon = new HashSet<String>(this.mPreferences.getWorkPlaces());
                secondCommon.retainAll(places);
                if (!secondCommon.isEmpty()) {
                    branchSeed = (branchKey + 9) % 128;
                    this.mStateManager.dispatchEvent(EventSource.SECOND_PLACES, Float.valueOf(1.0F));
                    this.mPreferences.setInWorkPlaces(true);
                    setStateOffice();
                }
            }
        }

    }

    /**
     * processPlaces compares the stored state with this same decoded string when it checks for the
     * home state.
     */
    private void setStateHome() {
        this.mPreferences.setPlaceState(decodeString('\000', 4, 157).intern());
    }

    private void setStateOffice() {
        this.mPreferences.setPlaceState(decodeString('\u3df1', 6, 178).intern());
    }

    /**
     * Stores the flag in the preferences cache's geocodingEnabled field.
     */
    public final void setPending(boolean pending) {
        this.mPreferences.geocodingEnabled = pending;
    }

    /**
     * Owner callback: isActive gates the store dump in processPlaces, and handleLocation calls
     * onStateChanged after it requests a recompute.
     */
    public static abstract interface StateListener
    {
        public abstract boolean isActive();

        public abstract void onStateChanged();
    }
}
