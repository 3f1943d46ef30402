/*
 * Tracks which POI the device is at. onLocation asks PoiFetcher to refresh the per-mode POI sets;
 * when no refresh starts and the location moved significantly, startLoad runs a PoiMatchTask over
 * a snapshot of the stored POIs. Each result reaches taskListener, which ages the held score,
 * updates the three-minute window in PoiSelector, and keeps the old POI unless a candidate scores
 * strictly higher. It then notifies PoiListeners and persists the outcome in PoiStorage, which the
 * selector is also seeded from.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.poi.EmptyPoi;
import fenronor.pd.service.api.poi.POI;
import fenronor.pd.service.poi.WorkMode;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class PoiTracker {
    
    /**
     * Forwards each location PoiFetcher reports to startLoad unchanged, together with the mode it
     * reports.
     */
    private final class SessionStateListener implements PoiFetcher.LocationResultListener {
        @Override
        public void onLocation(Location l, WorkMode mode) {
            startLoad(l,mode);
        }
    }

    public HashSet<PoiListener> listeners = new HashSet<PoiListener>();

    private PoiSelector selector;
    private final PoiMatchTask.ResultCallback taskListener = new PoiMatchTask.ResultCallback() {

        @Override
        public void onResult(Map<POI, Float> list, long timestamp) {
            // update the window, dropping entries older than three minutes
            long now = timestamp;
            // Decays the held score by 10% per result so that a held POI can eventually be
            // replaced: 0.8 becomes 0.72, so a candidate scoring 0.75 takes over while 0.70 does
            // not.
            selector.bestScore *= 0.9f;
            LinkedList<PoiSelector.WeightedPoi> window = selector.window;
            PoiSelector.WeightedPoi oldest = window.peek();
            // Entries are appended in result order, so the head is the oldest; removal stops at
            // the first entry no more than 180000 ms old, which assumes timestamps never go
            // backwards.
            while(oldest != null  && (now - oldest.timestamp) > 180000L) {
                window.poll();
                oldest = window.peek();
            }
            if(list.isEmpty()) {
                // An empty result still adds evidence, as an EmptyPoi of weight 1, so repeated
                // misses build up the no-POI score.
                selector.window.add(new PoiSelector.WeightedPoi(new EmptyPoi(), now, 1.0F));
            } else {
                for(Map.Entry<POI, Float> entry : list.entrySet()) {
                    selector.window.add(new PoiSelector.WeightedPoi(entry.getKey(), now, entry.getValue()));
                }
            }

            // Groups the window weights per POI, using the POI's equals and hashCode as HashMap
            // keys.
            HashMap<POI, List<Float>> map = new HashMap<POI, List<Float>>();
            for(PoiSelector.WeightedPoi info : selector.window) {
                POI windowPoi = info.poi;
                List<Float> existing = map.get(windowPoi);
                if(existing == null) {
                    existing = new ArrayList<Float>();
                    map.put(windowPoi, existing);
                }
                existing.add(info.weight);
            }
            Pair<POI, Float> selected = PoiSelector.pickBest(map);
            POI poi = selected.first;
            float value = selected.second;
            // Ties and NaN keep the held POI; only a strictly higher score replaces it, and the
            // replacement becomes the new baseline for later decay.
            if(!(value > selector.bestScore)) {
                poi = selector.best;
                value = selector.bestScore;
            } else {
                selector.best = poi;
                selector.bestScore = value;
            }
            if(poi.isEmptyPoi()) {
                poi = null;
                value = 1.0F;
            }
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.POI_SELECTION, PoiSelector.decodeString('\0', 26, 0).intern(), PoiSelector.decodeString('\u20a9', 10, 26).intern(), selector.best, selector.bestScore, TextUtils.join(PoiSelector.decodeString('\u9a6c', 1, 36).intern(), selector.window));
            Pair<POI, Float> newData = new Pair<POI, Float>(poi, value);

            final POI newPoi = newData.first;
            final float newValue = newData.second;

            // new data
            POI oldPoi = poiState.poi;
            float oldValue = poiState.lastValue;
            String newPoiString = (newPoi != null) ? newPoi.toString() : "no POI".intern();
            String oldPoiString = (oldPoi != null) ? oldPoi.toString() : "no POI".intern();
            logger.log(ServiceLoggingSettings.LogType.POI,
                    "POI update: new POI = (".intern() + newPoiString + ", confidence ".intern() + newValue + ") ".intern(),
                    "old = (".intern() + oldPoiString + ", confidence ".intern() + oldValue + ")".intern());

            // publish
            if(oldPoi == null && newPoi == null) {
                // nothing
            } else if(oldPoi != null && newPoi == null) {
                // only old
                for(PoiListener listener : listeners) {
                    listener.onPoiRemoved(oldPoi);
                }
            } else if(oldPoi == null && newPoi != null) {
                // only new
                for(PoiListener listener : listeners) {
                    listener.onPoiUpdated(newPoi, newValue);
                }
            } else if(oldPoi.getId() ==newPoi.getId()) {
                // same poi, publish only a changed value
                if(Math.abs(oldValue -newValue) > 0.01d) {
                    // For the same id, an update is sent only when confidence moves by more than
                    // 0.01, so 0.70 to 0.705 stays silent while 0.70 to 0.72 is published.
                    for(PoiListener listener : listeners) {
                        listener.onPoiUpdated(newPoi, newValue);
                    }
                }
            } else {
                // remove old and set new
                for(PoiListener listener : listeners) {
                    // Every listener hears the removal before any listener hears the update.
                    listener.onPoiRemoved(oldPoi);
                }
                for(PoiListener listener : listeners) {
                    listener.onPoiUpdated(newPoi, newValue);
                }
            }

            // write new state
            if((poiState.poi == null || newPoi == null || newPoi.getId() != poiState.poi.getId() || poiState.lastValue != newValue)
                    && (poiState.poi != null || newPoi != null)) {
                // The value is compared exactly here, without the 0.01 tolerance, so small changes
                // are saved even when they were not published; nothing is saved when old and new
                // are both empty.
                poiState.poi = newPoi;
                poiState.lastValue = newValue;
                poiState.save();
            }
        }
    };
    /**
     * Kept so a running match can be cancelled when the fetcher starts an update or, before
     * Honeycomb, when a new load starts.
     */
    public PoiMatchTask loadTask = null;
    private LocationChangeFilter locationFilter = null;
    private PoiStorage poiState = null;
    public PoiFetcher modeManager = null;
    private final String trackerName;
    private TrackerBuffer buffer;
    private FileLogger logger = FileLogger.getInstance();

    private PoiFetcher.LocationResultListener modeListener;
    {
        // Instance initialisers run before the constructor body, so modeListener is already set
        // when it is handed to PoiFetcher.
        modeListener = new PoiTracker.SessionStateListener();
    }
    
    public PoiTracker(MobilityService service, final String trackerName) {
        this.trackerName = trackerName;
        buffer = new TrackerBuffer();
        locationFilter = new LocationChangeFilter();
        modeManager = new PoiFetcher(service, trackerName, new PoiParser(), modeListener);
        poiState = new PoiStorage(service);
        // Created after poiState because it is seeded from the persisted POI and value.
        selector = new PoiSelector(poiState.poi, poiState.lastValue);
    }

    private static char[] keyChars = {'\u89cf', '\u6215', '\u5e67', '\u4a59', '\u26bc', '\u12cd', '\u0ec2', '\ufaf8', '\ud71d', '\uc359', '\ubf73', '\uaba2', '\u8794', '\u73e6', '\u6fc2', '\u586f', '\u340d', '\u2065', '\u1c16', '\u08bd', '\ue491', '\ud0e5', '\ucd78'};
    private static long key = -3730646939747947555L;
    private static String decodeString() {
        char[] chars = new char[23];
        for(int i = 0; i < 23; i++) {
            chars[i] = (char) (keyChars[i] ^ i * key ^ 0x89bcL);
        }
        return new String(chars);
    }

    private static int[] blockKey = {};
    // decodes pairs of ints, four chars per block, and keeps the first length chars
    private static String decodeBlocks(int[] data, int length) {
        char[] block = new char[4];
        char[] chars = new char[data.length << 1];
        int[] cipherKey = blockKey.clone();
        for(int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >>> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >>> 16);
            block[3] = (char) data[i + 1];
            BlockCipher.encryptBlock(block, cipherKey);
            chars[i << 1] = block[0];
            chars[(i << 1) + 1] = block[1];
            chars[(i << 1) + 2] = block[2];
            chars[(i << 1) + 3] = block[3];
        }
        return new String(chars, 0, length);
    }

    public void onLocation(Location l, int activity) {
        // Does nothing until PoiFetcher reports all its work finished; if update starts a refresh,
        // a running match is cancelled instead of a new one being started.
        if(modeManager.allFinished()) {
            WorkMode mode = modeFor(activity);
            if(modeManager.update(l, mode)) {
                if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    // cancel existing task
                    loadTask.cancel(true);
                }
            } else if(locationFilter.isSignificantChange(l)) {
                startLoad(l, mode);
            }
        }
    }

    private static WorkMode modeFor(int activity) {
        WorkMode result;
        // Activity codes 1, 2 and 3 map to COMMUTE; every other code maps to DEFAULT.
        switch (activity) {
        case 1:
        case 3:
        case 2:
            result = WorkMode.COMMUTE;
            break;
        default:
            result = WorkMode.DEFAULT;
        }
        return result;
    }

    private void startLoad(Location l, WorkMode mode) {
        logger.log(ServiceLoggingSettings.LogType.POI, PoiTracker.decodeString().intern(), l, mode.name());
        // From Honeycomb on, tasks run one after another on the serial executor, so a new load
        // queues behind a running one instead of cancelling it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The POI list is copied so the task matches against a snapshot; states must hold an
            // entry for mode or this throws NullPointerException.
            loadTask = new PoiMatchTask(buffer, l, new ArrayList<POI>(modeManager.states.get(mode).storage.pois), taskListener);
            loadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } else {
            if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                // cancel existing task
                loadTask.cancel(true);
            }
            loadTask = new PoiMatchTask(buffer, l, new ArrayList<POI>(modeManager.states.get(mode).storage.pois), taskListener);
            loadTask.execute();
        }
    }

    public ArrayList<POI> getPois(int activity) {
        WorkMode mode = modeFor(activity);
        return new ArrayList<POI>(modeManager.states.get(mode).storage.pois);
    }

    /**
     * Called from taskListener's onResult; onPoiRemoved receives the POI that was previously
     * published.
     */
    public interface PoiListener {
        void onPoiUpdated(POI poi, float score);

        void onPoiRemoved(POI poi);
    }
}
