/*
 * Keeps a cache of points of interest for each work mode and refreshes it from a server as the
 * device moves. loadSavedState must run first. It builds one ModeSession per WorkMode and restores
 * each mode's POI list from a private file and its fetch position from preferences. update then
 * decides, per mode, whether a new fix should start a LocationUploadTask. The shared listener
 * stores and saves the reply and passes the newer known fix to the LocationResultListener.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.poi.POI;
import fenronor.pd.service.poi.WorkMode;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class PoiFetcher {

	private static byte[] encodedMessage = {};
	private static int lengthKey = 94;
	private static int charKey = 186493937;
	private static int offsetKey = 744383272;
	private static int branchCounter = 0;
	private static int branchSeed = 1;

	private FileLogger logger = FileLogger.getInstance();
	/**
	 * Holds the most recent fix given to update. onResult reports it instead of the request's fix
	 * when it is newer.
	 */
	private Location lastLocation = null;
	private final LocationUploadTask.ResultCallback listener = new LocationUploadTask.ResultCallback() {
		private static char key3 = '\u995c';
		private static char key0 = '\ue5b8';
		private static char key2 = '\ub7ad';
		private static char key1 = '\u4271';

		@Override
		public final void onResult(String response, Location location, ModeSession session) {
			// A missing response leaves the request count and the task unchanged, so update keeps
			// backing off.
			if (response == null) {
				logger.log(ServiceLoggingSettings.LogType.POI, "No response from POI server".intern());
			} else {
				// A successful reply resets the back-off counter, so the next qualifying move is
				// fetched without delay.
				session.scheduler.count = 0;
				List<POI> pois = PoiParser.parsePois(response);
				logger.log(ServiceLoggingSettings.LogType.POI, "POIs received for mode".intern(), session.mode, "count".intern(), pois == null ? 0 : pois.size());

				ModeStorage storage = session.storage;
				// Memory is updated before the file write, so a failed save still leaves the new
				// POIs and position in use.
				storage.lastLocation = location;
				if (pois != null) {
					storage.pois = pois;
				} else {
					storage.pois = Collections.emptyList();
				}
				try {
					FileOutputStream fos = storage.context.openFileOutput(storage.modeName + "_pois.ser".intern(), Context.MODE_PRIVATE);
					try {
						ObjectOutputStream oos = new ObjectOutputStream(fos);
						oos.writeObject(storage.pois);
						oos.close();
					} finally {
						fos.close();
					}
					// The position is stored as floats, so loadSavedState restores a less precise
					// position.
					storage.prefs.edit().putFloat("lat".intern(), (float) storage.lastLocation.getLatitude()).commit();
					storage.prefs.edit().putFloat("lon".intern(), (float) storage.lastLocation.getLongitude()).commit();
				} catch (Exception e) {
					FileLogger.getInstance().log(ServiceLoggingSettings.LogType.POI, "saving POIs to file failed for mode".intern(), storage.modeName, e.getMessage());
				}

				// Picks the fix with the later timestamp. For example, a reply to a request made
				// at time 1000 that arrives after update saw a fix at 1500 reports the 1500 fix.
				Location result = lastLocation != null && lastLocation.getTime() > location.getTime() ? lastLocation : location;
				consumer.onLocation(result, session.mode);

				session.task = null;
			}
		}

		// Decodes an obfuscated string two characters at a time; the first decoded char holds the length
		private static String decode(String s) {
			char[] source = s.toCharArray();
			char[] result = new char[source.length];
			char[] block = new char[2];
			for (int index = 0; index < source.length; index += 2) {
				block[0] = source[index];
				block[1] = source[index + 1];
				CharPairCipher.decryptPair(block, key0, key1, key2, key3);
				result[index] = block[0];
				result[index + 1] = block[1];
			}
			char length = result[0];
			return new String(result, 1, length);
		}
	};


	private LocationResultListener consumer;
	private MobilityService service;
	private PoiParser store;
	private String cacheName;

	public PoiFetcher(MobilityService service, String cacheName, PoiParser store, LocationResultListener listener) {
		this.service = service;
		this.cacheName = cacheName;
		this.store = store;
		this.consumer = listener;
	}

	/**
	 * Cancels running tasks with interruption but leaves each task reference in place.
	 */
	public final void cancelAll() {
		for (WorkMode mode : WorkMode.values()) {
			ModeSession session = states.get(mode);
			if (session.task != null) {
				session.task.cancel(true);
			}
		}
	}

	/**
	 * Returns true only when every mode's storage is active. loadSavedState marks each mode active
	 * whether or not its file loaded.
	 */
	public final boolean allFinished() {
		for (WorkMode mode : WorkMode.values()) {
			ModeStorage storage = states.get(mode).storage;
			if (!storage.active) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Filled only by loadSavedState, one entry per WorkMode. The other public methods expect their
	 * entries to be present.
	 */
	final HashMap<WorkMode, ModeSession> states = new HashMap<WorkMode, ModeSession>(WorkMode.values().length);

	/**
	 * Returns false only when the mode's last fetch position lies within its refetch distance of
	 * loc. It returns true when backing off, while a request is pending, or when it starts one.
	 */
	public final boolean update(Location loc, WorkMode mode) {
		lastLocation = loc;

		ModeSession session = states.get(mode);
		// Exponential back-off after repeated requests
		boolean backingOff = false;
		if (session.scheduler.count != 0) {
			int exponent = Math.min(session.scheduler.count, 6);
			// The wait is 2^min(count,6) × 15 ms, so one unanswered request gives 30 ms and six or
			// more give 960 ms.
			backingOff = System.currentTimeMillis() - session.scheduler.lastRequestTime < (long) (Math.pow(2.0, exponent) * 15.0);
		}
		if (backingOff) {
			return true;
		}
		Location storedLocation = session.scheduler.storage.lastLocation;
		if (storedLocation == null || storedLocation.distanceTo(loc) > session.scheduler.refetchDistanceMeters) {
			// Allows one request per mode, so an unfinished task blocks a new one.
			if (session.task == null || session.task.getStatus() == AsyncTask.Status.FINISHED) {
				session.scheduler.lastRequestTime = System.currentTimeMillis();
				session.scheduler.count++;

				// Decodes the obfuscated log message
				StringBuilder builder = new StringBuilder();
				int length = lengthKey - 58;
				boolean fromTable;
				if (length == -1) {
					int next = branchSeed + 7;
					branchCounter = next % 128;
					fromTable = true;
				} else {
					fromTable = false;
				}
				if (fromTable) {
					if (encodedMessage == null) {
						length = (short) (((short[]) null)[-744383272 + offsetKey] + lengthKey);
					} else {
						int next = branchSeed + 109;
						branchCounter = next % 128;
						length = (byte) (encodedMessage[-744383272 + offsetKey] + lengthKey);
					}
				}
				if (length > 0) {
					int index = offsetKey + (-744383272 + length - 2);
					if (fromTable) {
						int next = branchCounter + 103;
						branchSeed = next % 128;
						index += 1;
					}
					char c = (char) (-186493872 + charKey);
					builder.append(c);
					for (int count = 1; count < length; count++) {
						if (encodedMessage == null) {
							c = (char) ((short) (((short[]) null)[index] - 73) + c);
						} else {
							int next = branchSeed + 23;
							branchCounter = next % 128;
							c = "Asking the server for POIs near fix:".charAt(count);
						}
						index--;
						builder.append(c);
					}
				}

				// Logs the built text with the fix and mode name, then starts the request with the
				// shared listener as callback.
				logger.log(ServiceLoggingSettings.LogType.POI, builder.toString().intern(), loc, session.storage.modeName);
				session.task = new LocationUploadTask(cacheName, loc, session, listener);
				session.task.execute();
				return true;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	public final void loadSavedState() {
		for (WorkMode mode : WorkMode.values()) {
			// Replaces any existing session, which drops earlier task references and counters.
			ModeSession session = WorkModeFactory.create(service, mode);
			this.states.put(mode, session);

			ModeStorage storage = session.storage;
			File file = storage.context.getFileStreamPath(storage.modeName + "_pois.ser".intern());

			try {
				if (!file.exists()) {
				} else {
					FileInputStream fis = storage.context.openFileInput(storage.modeName + "_pois.ser".intern());
					try {
						ObjectInputStream ois = new ObjectInputStream(fis);
						storage.pois = (List<POI>) ois.readObject();
						storage.lastLocation = new Location("");
						// Missing preference values fall back to 0.0.
						storage.lastLocation.setLatitude(storage.prefs.getFloat("lat".intern(), 0.0f));
						storage.lastLocation.setLongitude(storage.prefs.getFloat("lon".intern(), 0.0f));

						ois.close();
					} finally {
						fis.close();
					}
					storage.active = true;
					FileLogger.getInstance().log(ServiceLoggingSettings.LogType.POI, storage.modeName, "POIs loaded from file".intern());
				}

			} catch (Exception e) {
				// On a read or cast failure, the file is deleted so the next start does not retry
				// it.
				FileLogger.getInstance().log(ServiceLoggingSettings.LogType.POI, storage.modeName, "loading POIs from file failed".intern(), e.getMessage());
				if (file.exists()) {
					file.delete();
				}
			}

			// Runs after success, absence or failure alike.
			storage.active = true;
		}
	}

	public interface LocationResultListener {
		void onLocation(Location loc, WorkMode mode);
	}
}
