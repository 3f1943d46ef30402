/*
 * Populates a LocationSnapshot and two ServiceRegistry fields from a PropertyStore, one field per
 * stored key, passing a default for each read. Every key name is rebuilt at runtime by decode.
 * decode XORs a slice of a static character table with a per-call key and with a 64-bit constant
 * scaled by the character's position. initKeys fills that table and constant from the static
 * initializer, so both are in place before loadConfig first calls decode. Consecutive decode calls
 * read adjacent slices: each call's offset is the previous offset plus the previous length. Five
 * saved places are rebuilt as android Location objects, and each one only when both of its
 * coordinates differ from the -1000 sentinel.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.usersleepdetection.UserSleepDetection;

import android.location.Location;

/** Reads service configuration from the backing PropertyStore into a snapshot. */
public final class ConfigLoader {

	/**
	 * 64-bit constant mixed into every decoded character after being multiplied by the character's
	 * position, so the same table entry decodes differently at different positions. It is assigned
	 * only by initKeys.
	 */
	private static long xorKey;
	/**
	 * Character table holding the key texts back to back. decode reads the half-open slice from
	 * offset to offset + length. It is assigned once by initKeys and never written elsewhere.
	 */
	private static char[] encoded;
	private static int flowCounter;
	private static int flowState;

	static {
		// This call must come before any decode call, because decode dereferences encoded and
		// reads xorKey. The JVM runs this block when the class is first initialized, before
		// loadConfig can execute, so decode always finds both fields set.
		initKeys();
		flowCounter = 0;
		flowState = 1;
	}

	/**
	 * Reads every value in one straight pass with no early return and overwrites the snapshot's
	 * fields in place. Nothing is cleared first, so the five Location fields, which are assigned
	 * only conditionally, keep whatever the snapshot already held when their coordinates are
	 * unset. The pass is not atomic: an exception from any read stops it partway, leaving earlier
	 * fields updated and later ones untouched. Both arguments and propStore.properties are
	 * dereferenced, so none may be null.
	 */
	public static void loadConfig(LocationSnapshot locationSnapshot, PropertyStore propStore) {
		// The key is the slice at offset 0 with length 13. The next key starts at 13 = 0 + 13, and
		// this running sum continues through the whole method, for example 13 + 12 = 25 and 25 +
		// 19 = 44.
		locationSnapshot.sleepEndMs = propStore.getLong(
				decode('\0', 13, 0).intern(), 0
		);
		{
			// String values skip the typed getters and read the store's properties object
			// directly. getProperty is called twice, once for the null test and once for the
			// fetch. An absent key becomes the empty string, never null.
			String k = decode('\ub63b', 12, 13).intern();
			locationSnapshot.locationProvider = propStore.properties.getProperty(k) != null ? propStore.properties.getProperty(k) : "";
		}
		// Boolean reads in this method default to false, so an absent flag reads the same as a
		// stored false.
		locationSnapshot.isNightMode = propStore.getBoolean(
				decode('\u4306', 19, 25).intern(), false
		);
		// This read must come before the registry copy below, which reads the field rather than
		// the store. If the two were swapped, the registry would receive the snapshot's previous
		// value.
		locationSnapshot.restartMs = propStore.getLong(
				decode('\uf296', 22, 44).intern(), 0
		);
		// This value is written to the shared ServiceRegistry instance, not to the snapshot, so
		// loading also changes state that every holder of that instance sees.
		ServiceRegistry.getInstance().pendingReset =  propStore.getBoolean(
				decode('\0', 35, 66).intern(), false
		);
		// Copies the value just loaded instead of reading the store again, so after a load the
		// registry and the snapshot hold the same start time.
		ServiceRegistry.getInstance().lastStartTime = locationSnapshot.restartMs;

		// Each stored location is restored only when both coordinates are set (-1000 marks unset).
		float nLat = propStore.getFloat(decode('\0', 26, 101).intern(), -1000f);
		// The offset 127 is 101 + 26, so the longitude key's slice sits directly after the
		// latitude key's slice.
		float nLng = propStore.getFloat(decode('\u62c2', 27, 127).intern(), -1000f);
		// Accuracy and time are read even when the coordinates turn out to be unset. Their
		// defaults, -1.0 and 0, matter only when both coordinates are stored but these keys are
		// not.
		float  nAccuracy= propStore.getFloat(decode('\u4c08', 26, 154).intern(), -1.0f);
		long nTime = propStore.getLong(decode('\0', 27, 180).intern(), 0);

		// The float is compared with the int -1000, which Java widens to exactly -1000.0f. Only a
		// stored value equal to the sentinel, or the absent-key default, skips the restore. The
		// sentinel lies outside both the latitude range (±90) and the longitude range (±180), so a
		// real coordinate never equals it.
		if(nLat != -1000) {
			// If latitude is stored but longitude is not, nothing is assigned, and the existing
			// nightLocation stays as it was rather than being set to null.
			if(nLng != -1000) {
				// The provider text comes from the slice at offset 207 with length 8. The same
				// slice is reused for all five places, which is why the key after this block
				// starts at 215 = 207 + 8.
				locationSnapshot.nightLocation = new Location(decode('\0', 8, 207).intern());
				// setLatitude takes a double. The stored float is widened, so the restored
				// coordinate has only the precision the float kept.
				locationSnapshot.nightLocation.setLatitude(nLat);
				locationSnapshot.nightLocation.setLongitude(nLng);
				// When the accuracy key is absent, the -1.0 default is passed through unchanged.
				locationSnapshot.nightLocation.setAccuracy(nAccuracy);
				// When the time key is absent, the Location gets time 0.
				locationSnapshot.nightLocation.setTime(nTime);
			}
		}

		// The depart place follows the same pattern as the night block. Its key offsets continue
		// from 215, each one the previous offset plus the previous length: 215 + 19 = 234.
		float dLat = propStore.getFloat(decode('\uae0a', 19, 215).intern(), -1000f);
		float dLng = propStore.getFloat(decode('\0', 20, 234).intern(), -1000f);
		float  dAccuracy= propStore.getFloat(decode('\u6ee4', 19, 254).intern(), -1.0f);
		long dTime = propStore.getLong(decode('\0', 20, 273).intern(), 0);

		// As above, departLocation is assigned only when neither coordinate equals the sentinel.
		// Otherwise it is left unchanged.
		if(dLat != -1000) {
			if(dLng != -1000) {
				locationSnapshot.departLocation = new Location(decode('\0', 8, 207).intern());
				locationSnapshot.departLocation.setLatitude(dLat);
				locationSnapshot.departLocation.setLongitude(dLng);
				locationSnapshot.departLocation.setAccuracy(dAccuracy);
				locationSnapshot.departLocation.setTime(dTime);
			}
		}

		// The home place uses the same four-key pattern, starting at 293 = 273 + 20.
		float hLat = propStore.getFloat(decode('\u3e8f', 18, 293).intern(), -1000f);
		float hLng = propStore.getFloat(decode('\0', 19, 311).intern(), -1000f);
		float  hAccuracy= propStore.getFloat(decode('\0', 18, 330).intern(), -1.0f);
		long hTime = propStore.getLong(decode('\0', 19, 348).intern(), 0);

		// homeLocation is replaced only when both coordinates are set. A stored latitude without a
		// longitude leaves the old object in place.
		if(hLat != -1000) {
			if(hLng != -1000) {
				locationSnapshot.homeLocation = new Location(decode('\0', 8, 207).intern());
				locationSnapshot.homeLocation.setLatitude(hLat);
				locationSnapshot.homeLocation.setLongitude(hLng);
				locationSnapshot.homeLocation.setAccuracy(hAccuracy);
				locationSnapshot.homeLocation.setTime(hTime);
			}
		}


		// The work place follows the same pattern, starting at 367 = 348 + 19.
		float wLat = propStore.getFloat(decode('\0', 24, 367).intern(), -1000f);
		float wLng = propStore.getFloat(decode('\ua3df', 25, 391).intern(), -1000f);
		float  wAccuracy= propStore.getFloat(decode('\u8df4', 24, 416).intern(), -1.0f);
		long wTime = propStore.getLong(decode('\u084e', 25, 440).intern(), 0);

		// workLocation is restored under the same two-sentinel rule as the other places.
		if(wLat != -1000) {
			if(wLng != -1000) {
				locationSnapshot.workLocation = new Location(decode('\0', 8, 207).intern());
				locationSnapshot.workLocation.setLatitude(wLat);
				locationSnapshot.workLocation.setLongitude(wLng);
				locationSnapshot.workLocation.setAccuracy(wAccuracy);
				locationSnapshot.workLocation.setTime(wTime);
			}
		}

		// The last stop place is the fifth and final place. Its keys start at 465 = 440 + 25.
		float lastLat = propStore.getFloat(decode('\0', 24, 465).intern(), -1000f);
		float lastLng = propStore.getFloat(decode('\0', 25, 489).intern(), -1000f);
		float  lastAccuracy= propStore.getFloat(decode('\0', 24, 514).intern(), -1.0f);
		long lastTime = propStore.getLong(decode('\uffb9', 25, 538).intern(), 0);

		if(lastLat != -1000) {
			int step = flowState + 37;
			flowCounter = step % 128;
			if(step % 2 != 0){
			}
			// As in the other blocks, the assignment happens only when this longitude check also
			// passes inside the latitude check.
			if(lastLng != -1000) {
				// This is a fresh Location each load, so no object is shared with the previous
				// snapshot value.
				locationSnapshot.lastStopLocation = new Location(decode('\0', 8, 207).intern());
				locationSnapshot.lastStopLocation.setLatitude(lastLat);
				locationSnapshot.lastStopLocation.setLongitude(lastLng);
				locationSnapshot.lastStopLocation.setAccuracy(lastAccuracy);
				locationSnapshot.lastStopLocation.setTime(lastTime);
			}
		}



		// Time values in this method default to 0 when absent. The key offset 563 is 538 + 25,
		// directly after the last stop place.
		locationSnapshot.arrivalMs = propStore.getLong(
				decode('\0', 27, 563).intern(), 0
		);

		locationSnapshot.stayMs = propStore.getLong(
				decode('\0', 13, 590).intern(), 0
		);

		// Integer reads go through getInt, so a stored value is taken as an int, not a long.
		locationSnapshot.clusterId = propStore.getInt(
				decode('\0', 26, 603).intern(), 0
		);

		locationSnapshot.moveMs = propStore.getLong(
				decode('\u0561', 34, 629).intern(), 0
		);

		{
			// Uses the same direct-properties pattern as locationProvider: an absent key yields
			// "".
			String k = decode('\0', 14, 663).intern();
			locationSnapshot.placeName = propStore.properties.getProperty(k) != null ? propStore.properties.getProperty(k) : "";
		}

		// This is the only double read in the method, with default 0.0.
		locationSnapshot.speedKmh = propStore.getDouble(
				decode('\u4928', 22, 677).intern(), 0.0
		);
		// The three bucket values default to -1 rather than 0, so an absent key stays
		// distinguishable from a stored 0.
		locationSnapshot.bucketA = propStore.getInt(
				decode('\0', 17, 699).intern(), -1
		);
		locationSnapshot.bucketB = propStore.getInt(
				decode('\uf5b7', 22, 716).intern(), -1
		);
		locationSnapshot.bucketC = propStore.getInt(
				decode('\0', 8, 738).intern(), -1
		);

		// accuracy defaults to 0 while maxSpeed defaults to -1.0, so a caller can tell a
		// never-stored maxSpeed apart from a stored zero.
		locationSnapshot.accuracy = propStore.getFloat(
				decode('\u1ebe', 13, 746).intern(), 0f
		);
		locationSnapshot.maxSpeed = propStore.getFloat(
				decode('\0', 21, 759).intern(), -1.0f
		);
		locationSnapshot.speed = propStore.getFloat(
				decode('\0', 21, 780).intern(), 0f
		);
		locationSnapshot.minSpeed = propStore.getFloat(
				decode('\u6bc9', 25, 801).intern(), 0f
		);

		// state and index are plain int reads with default 0.
		locationSnapshot.state  = propStore.getInt(
				decode('\0', 21, 826).intern(), 0
		);
		locationSnapshot.index  = propStore.getInt(
				decode('\ue4b7', 16, 847).intern(), 0
		);

		// startMs is separate from restartMs and is not copied to the registry.
		locationSnapshot.startMs = propStore.getLong(
				decode('\0', 17, 863).intern(), 0
		);
		// The following flags are independent boolean reads, each false when its key is absent.
		locationSnapshot.isAccelerating = propStore.getBoolean(
				decode('\0', 12, 880).intern(), false
		);
		locationSnapshot.isCalibrated = propStore.getBoolean(
				decode('\0', 15, 892).intern(), false
		);
		locationSnapshot.isStarted  = propStore.getBoolean(
				decode('\0', 16, 907).intern(), false
		);

		locationSnapshot.isLoggedIn = propStore.getBoolean(
				decode('\0', 24, 923).intern(), false
		);

		locationSnapshot.isFinal= propStore.getBoolean(
				decode('\uf13a', 22, 947).intern(), false
		);

		{
			// k2 is never looked up. Its decoded text is itself the fallback value when k1 is
			// absent. Because that text has 17 characters, lookupNameB is never empty after this
			// block.
			String k1 = decode('\ue65f', 16, 969).intern();
			String k2 = decode('\0', 17, 985).intern();

			// getProperty(k1) is evaluated twice, and the second result is the one stored.
			locationSnapshot.lookupNameB =propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :k2 ;
		}

		locationSnapshot.isBlocked = propStore.getBoolean(
				decode('\0', 19, 1002).intern(), false
		);

		{
			// This block has the same shape as the one above. The fallback is the 6-character text
			// decoded from offset 1037 = 1021 + 16.
			String k1 = decode('\u0f14', 16, 1021).intern();
			String k2 = decode('\ue21f', 6, 1037).intern();

			locationSnapshot.lookupNameA =propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :k2 ;
		}

		locationSnapshot.isMoved =propStore.getBoolean(
				decode('\u4324', 19, 1043).intern(), false
		);

		locationSnapshot.isUpdated  = propStore.getBoolean(
				decode('\0', 21, 1062).intern(), false
		);

		locationSnapshot.hasChanged = propStore.getBoolean(
				decode('\0', 22, 1083).intern(), false
		);

		locationSnapshot.isHighAccuracy = propStore.getBoolean(
				decode('\0', 23, 1105).intern(), false
		);
		locationSnapshot.isWalking = propStore.getBoolean(
				decode('\u406a', 20, 1128).intern(), false
		);
		locationSnapshot.isDriving = propStore.getBoolean(
				decode('\0', 22, 1148).intern(), false
		);

		// activityType and activityCount have non-zero defaults, 6 and 10, which apply only when
		// their keys are absent.
		locationSnapshot.activityType= propStore.getInt(
				decode('\ue74f', 14, 1170).intern(), 6
		);

		locationSnapshot.activityCount= propStore.getInt(
				decode('\u44c0', 12, 1184).intern(), 10
		);

		locationSnapshot.isInitialized= propStore.getBoolean(
				decode('\udf74', 10, 1196).intern(), false
		);

		// bootTime is a long with default 0, like the other time values.
		locationSnapshot.bootTime= propStore.getLong(
				decode('\0', 13, 1206).intern(), 0
		);

		locationSnapshot.isPluggedIn= propStore.getBoolean(
				decode('\u6579', 17, 1219).intern(), false
		);

		locationSnapshot.isCharging= propStore.getBoolean(
				decode('\ua800', 18, 1236).intern(), false
		);

		{
			// carrierId, buildId, manufacturer, brand and device all use the direct string pattern
			// with "" for an absent key.
			String k1 = decode('\0', 15, 1254).intern();

			locationSnapshot.carrierId = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :"" ;
		}

		{
			String k1 = decode('\ua4d6', 11, 1269).intern();

			locationSnapshot.buildId = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :"" ;
		}

		// The was-prefixed flags are consecutive keys: 1280 + 14 = 1294, 1294 + 15 = 1309, and so
		// on.
		locationSnapshot.wasMoving = propStore.getBoolean(decode('\u4dcf', 14, 1280).intern(), false);

		locationSnapshot.wasCharging = propStore.getBoolean(decode('\u627e', 15, 1294).intern(), false);

		locationSnapshot.wasSleeping = propStore.getBoolean(decode('\0', 16, 1309).intern(), false);

		locationSnapshot.wasStationary = propStore.getBoolean(decode('\ud549', 16, 1325).intern(), false);

		locationSnapshot.wasConnected = propStore.getBoolean(decode('\u27fc', 16, 1341).intern(), false);

		// isExpired is read from the store as a plain flag and is not computed here from ttlHours
		// or any stored time.
		locationSnapshot.isExpired = propStore.getBoolean(decode('\u9f0f', 20, 1357).intern(), false);

		{
			String k1 = decode('\0', 10, 1377).intern();

			locationSnapshot.manufacturer = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :"" ;
		}

		{
			String k1 = decode('\u67fe', 17, 1387).intern();

			locationSnapshot.brand = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :"" ;
		}

		{
			String k1 = decode('\u050c', 14, 1404).intern();

			locationSnapshot.device = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :"" ;
		}

		// isHeadless is the last flag before the block of interval and timeout reads.
		locationSnapshot.isHeadless = propStore.getBoolean(decode('\0', 9, 1418).intern(), false);

		// The interval and timeout values from here on carry non-zero defaults (15, 100, 24, 60,
		// 30, 120, 50, 5, 10, 3600). Each is passed only as the getter's default for its own key.
		locationSnapshot.pollSeconds = propStore.getLong(decode('\0', 17, 1427).intern(), 15);

		locationSnapshot.sampleIntervalMs = propStore.getLong(decode('\ub71e', 17, 1444).intern(), 100);

		locationSnapshot.batchIntervalMs = propStore.getLong(decode('\0', 23, 1461).intern(), 100);

		// backoffMs and cooldownMs, unlike their neighbours, default to 0.
		locationSnapshot.backoffMs = propStore.getLong(decode('\u36d0', 18, 1484).intern(), 0);

		locationSnapshot.ttlHours = propStore.getLong(decode('\0', 16, 1502).intern(), 24);

		locationSnapshot.sleepWindowSec = propStore.getLong(decode('\u6328', 22, 1518).intern(), 15);

		locationSnapshot.wakeWindowSec = propStore.getLong(decode('\0', 20, 1540).intern(), 15);

		locationSnapshot.idleWindowSec = propStore.getLong(decode('\0', 17, 1560).intern(), 15);

		locationSnapshot.reportIntervalSec = propStore.getLong(decode('\0', 18, 1577).intern(), 60);
		
		locationSnapshot.gpsTimeoutSec = propStore.getLong(decode('\0', 19, 1595).intern(), 30);

		locationSnapshot.uploadTimeoutSec = propStore.getLong(decode('\0', 24, 1614).intern(), 120);

		locationSnapshot.minAccuracyM = propStore.getLong(decode('\u282d', 24, 1638).intern(), 50);

		locationSnapshot.cooldownMs = propStore.getLong(decode('\0', 21, 1662).intern(), 0);

		// maxTries is the only int in this run of long values, with default 5.
		locationSnapshot.maxTries = propStore.getInt(decode('\0', 19, 1683).intern(), 5);

		locationSnapshot.debounceMs = propStore.getLong(decode('\u8e89', 22, 1702).intern(), 10);

		// maxAgeSec has the largest default in the method, 3600.
		locationSnapshot.maxAgeSec = propStore.getLong(decode('\0', 20, 1724).intern(), 3600);

		locationSnapshot.sinceMs = propStore.getLong(decode('\0', 27, 1744).intern(), 0);

		{
			// configJson is stored as the raw string. It is not parsed here.
			String k1 = decode('\u6b24', 15, 1771).intern();

			locationSnapshot.configJson = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :"" ;
		}

		// These time and count values are plain long reads, each 0 when absent, on consecutive
		// slices starting at 1786 = 1771 + 15.
		locationSnapshot.untilMs = propStore.getLong(decode('\u176d', 26, 1786).intern(), 0);
		locationSnapshot.offsetMs = propStore.getLong(decode('\0', 26, 1812).intern(), 0);
		locationSnapshot.sleepTime = propStore.getLong(decode('\0', 22, 1838).intern(), 0);
		locationSnapshot.durationMs = propStore.getLong(decode('\0', 23, 1860).intern(), 0);
		locationSnapshot.wakeTime = propStore.getLong(decode('\0', 27, 1883).intern(), 0);
		locationSnapshot.elapsedTime = propStore.getLong(decode('\0', 32, 1910).intern(), 0);
		locationSnapshot.lastCountMs = propStore.getLong(decode('\u2526', 25, 1942).intern(), 0);
		locationSnapshot.windowCount = propStore.getLong(decode('\0', 25, 1967).intern(), 0);
		locationSnapshot.accumMs = propStore.getLong(decode('\u96dc', 34, 1992).intern(), 0);
		locationSnapshot.sumMs  = propStore.getLong(decode('\u374d', 12, 2026).intern(), 0);
		// The cast is checked when this line runs. A stored object of another class throws
		// ClassCastException and ends the load, so zoneId and every later field keep their old
		// values. If getObject returns null, the cast succeeds and sleepInfo becomes null.
		locationSnapshot.sleepInfo  = (UserSleepDetection.UserSleepStateInfo) propStore.getObject(decode('\u3a0b', 22, 2038).intern());

		// zoneId is an int with default 0, and isMuted is a flag with default false.
		locationSnapshot.zoneId = propStore.getInt(decode('\0', 20, 2060).intern(), 0);
		locationSnapshot.isMuted =propStore.getBoolean( decode('\ub251', 18, 2080).intern(), false);

		// Each of these five values is a long with default 0. intervalMs uses the longest key
		// slice in the method, 39 characters.
		locationSnapshot.lastAlarmMs = propStore.getLong(decode('\u0ca5', 16, 2098).intern(), 0);
		locationSnapshot.deadline = propStore.getLong(decode('\0', 14, 2114).intern(), 0);
		locationSnapshot.expiresAt = propStore.getLong(decode('\0', 28, 2128).intern(), 0);
		locationSnapshot.intervalMs = propStore.getLong(decode('\0', 39, 2156).intern(), 0);
		locationSnapshot.lastEventTime = propStore.getLong(decode('\ubb58', 26, 2195).intern(), 0);

		{
			// The raw string goes to MobilityService.parseEvents, with "" substituted for an
			// absent key, so this path never passes null to the parser.
			String k = decode('\ua894', 25, 2221).intern();
			locationSnapshot.events  = MobilityService.parseEvents(propStore.properties.getProperty(k) != null ? propStore.properties.getProperty(k) : "");
		}

		{
			String k1 = decode('\0', 14, 2246).intern();
			// This 2-character text is the fallback value, not a key, and it is the last slice
			// read: 2246 + 14 = 2260, so it occupies positions 2260 and 2261.
			String k2 = decode('\0', 2, 2260).intern();

			// pendingMessage is never empty after load, since it gets either the stored property
			// or the 2-character fallback.
			locationSnapshot.pendingMessage = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :k2 ;
		}


	}

	// Decodes an obfuscated string from the shared character table.
	private static String decode(char key, int length, int offset) {
		// The buffer has exactly length slots. A negative length throws
		// NegativeArraySizeException. A length of zero returns an empty string without reading the
		// table.
		char[] out = new char[length];

		int i = 0;
		while (i < length) {
			int step = flowCounter + 1;
			flowState = step % 128;
			if (step % 2 == 0) {
			}
			// Each character is the table entry XOR (i * xorKey) XOR key. The product is a long
			// that wraps on overflow. The casts keep only the low 16 bits, so only the low 16 bits
			// of the product affect the result. At i = 0 the product is 0, so the first character
			// depends only on the entry and key. If offset + length exceeds the table size, the
			// read throws ArrayIndexOutOfBoundsException.
			out[i] = (char) (int) (encoded[offset + i] ^ i * xorKey ^ key);
			i++;
		}

		// A new String is built on every call. The callers' intern() maps equal texts to one
		// pooled instance, but the decoding work still repeats on every loadConfig.
		return new String(out);
	}

	/**
	 * Fills the table and the constant that decode depends on. Only the static initializer calls
	 * this, so it completes before any decode call.
	 */
	private static void initKeys() {
		// The key slices lie consecutively in the order loadConfig reads them. Inserting or
		// removing an entry shifts every later slice, so every decode call after that point would
		// need its offset adjusted to match.
		encoded = new char[]{'\u0073', '\u6f4f', '\ude23', '\u4d0c', '\ubcfc', '\u2bea', '\u9abc', '\u0991', '\u796b', '\ue87a', '\u572a', '\uc6cc', '\u35d7', '\ub657', '\ud979', '\u680e', '\ufb26', '\u0ae7', '\u9de6', '\u2c86', '\ubfb8', '\ucf4a', '\u5e64', '\ue100', '\u70c8', '\u4368', '\u2c4c', '\u9d27', '\u0e07', '\ufffe', '\u68fd', '\ud9bd', '\u4a9e', '\u3a7b', '\uab70', '\u1437', '\u85e3', '\u76c7', '\ue780', '\u508f', '\uc07f', '\ub15f', '\u2223', '\u9315', '\uf2f0', '\u9ddc', '\u2ca8', '\ubfad', '\u4e7f', '\ud95e', '\u682d', '\ufb10', '\u8bfa', '\u1adf', '\ua5b1', '\u345b', '\uc753', '\u5622', '\ue108', '\u71c8', '\u00d2', '\u93a4', '\u2292', '\ucd7b', '\u5c67', '\uef3a', '\u006c', '\u6f4c', '\ude25', '\u4d08', '\ubcf8', '\u2bc6', '\u9abd', '\u099b', '\u795e', '\ue852', '\u5726', '\uc6d3', '\u35c1', '\ua4a0', '\u1383', '\u837e', '\uf244', '\u6121', '\ud00f', '\u3fc9', '\uaed9', '\u1db1', '\u8d66', '\ufc4c', '\u6b26', '\uda0c', '\u49dc', '\ub8d4', '\u27a7', '\u9692', '\u066e', '\u757b', '\ue40c', '\u53e2', '\uc2c1', '\u006e', '\u6f4a', '\ude21', '\u4d01', '\ubcf8', '\u2bfc', '\u9abe', '\u0990', '\u797d', '\ue84b', '\u5712', '\uc6ee', '\u35c7', '\ua4a6', '\u139e', '\u8364', '\uf25f', '\u613d', '\ud03a', '\u3ff8', '\uaec8', '\u1db6', '\u8d76', '\ufc50', '\u6b2c', '\uda0e', '\u62ac', '\u0d88', '\ubce3', '\u2fc3', '\ude3a', '\u493e', '\uf87c', '\u6b52', '\u1bbf', '\u8a89', '\u35d0', '\ua42c', '\u5705', '\uc664', '\u715c', '\ue1a6', '\u909d', '\u03ff', '\ub2f8', '\u5d34', '\ucc10', '\u7f7a', '\uefa9', '\u9e93', '\u09ff', '\ub8cd', '\u2b29', '\u4c66', '\u2342', '\u9229', '\u0109', '\uf0f0', '\u67f4', '\ud6b6', '\u4598', '\u3575', '\ua443', '\u1b1a', '\u8ae6', '\u79cf', '\ue8ae', '\u5f96', '\ucf6c', '\ube57', '\u2d35', '\u9c3f', '\u73f2', '\ue2d7', '\u51a2', '\uc178', '\ub04c', '\u2723', '\u961a', '\u006e', '\u6f4a', '\ude21', '\u4d01', '\ubcf8', '\u2bfc', '\u9abe', '\u0990', '\u797d', '\ue84b', '\u5712', '\uc6ee', '\u35c7', '\ua4a6', '\u139e', '\u8364', '\uf25f', '\u613d', '\ud022', '\u3ff0', '\uaed1', '\u1dba', '\u8d71', '\ufc51', '\u6b29', '\uda06', '\u49fe', '\u0072', '\u6f46', '\ude35', '\u4d1d', '\ubce3', '\u2bdd', '\u9ab7', '\u0991', '\uae6e', '\uc14c', '\u703c', '\ue302', '\u12f4', '\u85d1', '\u3488', '\ua793', '\ud773', '\u4652', '\uf931', '\u68c7', '\u9bcf', '\u0ab9', '\ubd89', '\u2d73', '\u5c4f', '\ucf3d', '\u7e19', '\u0064', '\u6f46', '\ude36', '\u4d08', '\ubcfe', '\u2bdb', '\u9a82', '\u0999', '\u7979', '\ue858', '\u573b', '\uc6cd', '\u35cb', '\ua4a9', '\u138d', '\u8364', '\uf244', '\u6126', '\ud012', '\u3ffc', '\u6e80', '\u01a2', '\ub0d2', '\u23ec', '\ud21a', '\u453f', '\uf466', '\u677d', '\u179d', '\u86bc', '\u39df', '\ua824', '\u5b23', '\uca40', '\u7d7b', '\ued9b', '\u9cb5', '\u0fd4', '\ubeeb', '\u0064', '\u6f46', '\ude36', '\u4d08', '\ubcfe', '\u2bdb', '\u9a82', '\u0999', '\u7979', '\ue858', '\u573b', '\uc6d5', '\u35cd', '\ua4aa', '\u138f', '\u837e', '\uf244', '\u6132', '\ud01b', '\u3fe9', '\u3ee7', '\u51c3', '\ue0a4', '\u7383', '\u8240', '\u1545', '\ua433', '\u370e', '\u47f2', '\ud6c6', '\u699d', '\uf86f', '\u0b5f', '\u9a21', '\u2d11', '\ubdf7', '\uccdb', '\u5fb9', '\u0068', '\u6f4c', '\ude2b', '\u4d0c', '\ubccf', '\u2bca', '\u9abc', '\u0981', '\u797d', '\ue849', '\u5712', '\uc6ee', '\u35ca', '\ua4a0', '\u1383', '\u8379', '\uf245', '\u6137', '\ud013', '\u0068', '\u6f4c', '\ude2b', '\u4d0c', '\ubccf', '\u2bca', '\u9abc', '\u0981', '\u797d', '\ue849', '\u571f', '\uc6e2', '\u35c7', '\ua4b2', '\u1398', '\u836c', '\uf253', '\u612a', '\u0068', '\u6f4c', '\ude2b', '\u4d0c', '\ubccf', '\u2bca', '\u9abc', '\u0981', '\u797d', '\ue849', '\u570a', '\uc6e8', '\u35c9', '\ua4a2', '\u1399', '\u8379', '\uf251', '\u613e', '\ud006', '\u0077', '\u6f4c', '\ude34', '\u4d02', '\ubcc3', '\u2bc9', '\u9ab4', '\u099c', '\u797b', '\ue85e', '\u571d', '\uc6e4', '\u35ca', '\ua4b3', '\u138f', '\u837f', '\uf27c', '\u6132', '\ud002', '\u3ff0', '\uaec8', '\u1daa', '\u8d66', '\ufc40', '\ua3a8', '\ucc93', '\u7deb', '\ueedd', '\u1f1c', '\u8816', '\u396b', '\uaa43', '\udaa4', '\u4b81', '\uf4c2', '\u653b', '\u9615', '\u076c', '\ub050', '\u20a0', '\u51a3', '\uc2e3', '\u73c7', '\u9c21', '\u0d0a', '\ube74', '\u2ea8', '\u5f9e', '\uc8f2', '\u8d83', '\ue2b8', '\u53c0', '\uc0f6', '\u3137', '\ua63d', '\u1740', '\u8468', '\uf48f', '\u65aa', '\udae9', '\u4b10', '\ub83e', '\u2947', '\u9e7b', '\u0e8b', '\u7f85', '\uecc4', '\u5de1', '\ub218', '\u233a', '\u904a', '\u0095', '\u71a8', '\u0839', '\u6702', '\ud67a', '\u454c', '\ub48d', '\u2387', '\u92fa', '\u01d2', '\u7135', '\ue010', '\u5f53', '\uceaa', '\u3d84', '\uacfd', '\u1bc1', '\u8b31', '\ufa2a', '\u6974', '\ud855', '\u37b2', '\ua681', '\u15e5', '\u852d', '\uf406', '\u6376', '\u006c', '\u6f42', '\ude35', '\u4d1d', '\ubcdf', '\u2bdb', '\u9abd', '\u0985', '\u7954', '\ue854', '\u573d', '\uc6e0', '\u35d0', '\ua4ae', '\u1385', '\u8363', '\uf27c', '\u6132', '\ud002', '\u3ff0', '\uaec8', '\u1daa', '\u8d66', '\ufc40', '\u006c', '\u6f42', '\ude35', '\u4d1d', '\ubcdf', '\u2bdb', '\u9abd', '\u0985', '\u7954', '\ue854', '\u573d', '\uc6e0', '\u35d0', '\ua4ae', '\u1385', '\u8363', '\uf27c', '\u613c', '\ud018', '\u3ffe', '\uaed5', '\u1dab', '\u8d77', '\ufc41', '\u6b2d', '\u006c', '\u6f42', '\ude35', '\u4d1d', '\ubcdf', '\u2bdb', '\u9abd', '\u0985', '\u7954', '\ue854', '\u573d', '\uc6e0', '\u35d0', '\ua4ae', '\u1385', '\u8363', '\uf271', '\u6130', '\ud015', '\u3fec', '\uaece', '\u1dbe', '\u8d61', '\ufc5c', '\uffd5', '\u90fb', '\u218c', '\ub2a4', '\u4366', '\ud462', '\u6504', '\uf63c', '\u86ed', '\u17ed', '\ua884', '\u3959', '\uca69', '\u5b17', '\uec3c', '\u7cda', '\u0ddd', '\u9e83', '\u2fa2', '\uc045', '\u5176', '\ue212', '\u72da', '\u03f1', '\u9481', '\u0061', '\u6f51', '\ude34', '\u4d00', '\ubcfa', '\u2bce', '\u9abe', '\u09b4', '\u796c', '\ue877', '\u573f', '\uc6f2', '\u35d0', '\ua494', '\u139e', '\u8362', '\uf240', '\u6107', '\ud01f', '\u3ff4', '\uaed9', '\u1d92', '\u8d6b', '\ufc49', '\u6b24', '\uda02', '\u49fd', '\u0063', '\u6f56', '\ude34', '\u4d1b', '\ubce9', '\u2bc1', '\u9aa6', '\u09a6', '\u796c', '\ue85a', '\u5727', '\uc6cc', '\u35d7', '\u0069', '\u6f47', '\ude23', '\u4d07', '\ubcf8', '\u2bc6', '\u9ab4', '\u099c', '\u797d', '\ue849', '\u5711', '\uc6e7', '\u35e7', '\ua4b2', '\u1398', '\u837f', '\uf255', '\u613d', '\ud002', '\u3fda', '\uaed0', '\u1daa', '\u8d71', '\ufc51', '\u6b2d', '\uda19', '\u0512', '\u6a36', '\udb46', '\u487a', '\ub999', '\u2e9a', '\u9fda', '\u0cf9', '\u7c1c', '\ued15', '\u5259', '\uc3b4', '\u30ad', '\ua1c3', '\u16c7', '\u860d', '\uf722', '\u6446', '\ud55a', '\u3a97', '\uabab', '\u18db', '\u880e', '\uf921', '\u6e47', '\udf7e', '\u4ca6', '\ubdbe', '\u22f8', '\u93ff', '\u0317', '\u7030', '\ue168', '\u5691', '\u0076', '\u6f4a', '\ude35', '\u4d00', '\ubcf8', '\u2bff', '\u9abe', '\u0994', '\u797b', '\ue85e', '\u5710', '\uc6e0', '\u35c9', '\ua4a2', '\u4949', '\u267d', '\u970b', '\u0433', '\uf5c5', '\u62e0', '\ud39f', '\u4099', '\u3042', '\ua17a', '\u1e00', '\u8fcc', '\u7cdf', '\ued9f', '\u5aa7', '\uca40', '\ubb7c', '\u2832', '\u9930', '\u76fa', '\ue7f9', '\u549f', '\u0066', '\u6f4a', '\ude34', '\u4d1a', '\ubcf8', '\u2bfb', '\u9abb', '\u0998', '\u797d', '\ue879', '\u572b', '\uc6e2', '\u35cf', '\ua4a2', '\u139e', '\u8344', '\uf254', '\uf5c4', '\u9af1', '\u2b92', '\ub8b1', '\u4955', '\ude7c', '\u6f31', '\ufc2b', '\u8cc2', '\u1de9', '\ua2ab', '\u3343', '\uc070', '\u511b', '\ue638', '\u76ce', '\u07c9', '\u9491', '\u25ac', '\uca4c', '\u5b6e', '\ue81a', '\u0074', '\u6f4b', '\ude2f', '\u4d1b', '\ubce8', '\u2bed', '\u9abb', '\u099b', '\u1ed2', '\u71fc', '\uc08b', '\u53a3', '\ua273', '\u3572', '\u840f', '\u173e', '\u67d4', '\uf6e4', '\u4983', '\ud846', '\u2b57', '\u006d', '\u6f42', '\ude3e', '\u4d00', '\ubce1', '\u2bda', '\u9abf', '\u09a6', '\u7968', '\ue85e', '\u573b', '\uc6e5', '\u35ed', '\ua4a9', '\u13a7', '\u835d', '\uf255', '\u6121', '\ud025', '\u3ffc', '\uaedf', '\u0063', '\u6f56', '\ude34', '\u4d1b', '\ubce9', '\u2bc1', '\u9aa6', '\u09a6', '\u7968', '\ue85e', '\u573b', '\uc6e5', '\u35ed', '\ua4a9', '\u13a7', '\u835d', '\uf255', '\u6121', '\ud025', '\u3ffc', '\uaedf', '\u6ba4', '\u0483', '\ub5e1', '\u26c9', '\ud728', '\u4013', '\uf176', '\u6271', '\u12be', '\u8384', '\u3cfe', '\uad26', '\u5e0a', '\ucf5d', '\u7853', '\ue8a1', '\u999c', '\u0afe', '\ubbf2', '\u5400', '\uc510', '\u7664', '\ue698', '\u9789', '\u00e2', '\u0063', '\u6f56', '\ude34', '\u4d1b', '\ubce9', '\u2bc1', '\u9aa6', '\u09b1', '\u797d', '\ue84f', '\u573b', '\uc6e2', '\u35d0', '\ua4ae', '\u1385', '\u8363', '\uf263', '\u6127', '\ud017', '\u3fed', '\uaed9', '\ue4c4', '\u8be0', '\u3a90', '\ua9aa', '\u585e', '\ucf55', '\u7e04', '\ued21', '\u9dc7', '\u0ce5', '\ub387', '\u2253', '\ud140', '\u4004', '\uf738', '\u67ca', '\u0063', '\u6f56', '\ude34', '\u4d1b', '\ubce9', '\u2bc1', '\u9aa6', '\u09a6', '\u796c', '\ue85a', '\u572a', '\uc6e4', '\u35f7', '\ua4b3', '\u138b', '\u837f', '\uf244', '\u0061', '\u6f40', '\ude25', '\u4d0c', '\ubce0', '\u2bca', '\u9aa0', '\u0994', '\u796c', '\ue852', '\u5730', '\uc6e6', '\u0061', '\u6f40', '\ude25', '\u4d0c', '\ubce0', '\u2bec', '\u9ab3', '\u0999', '\u7971', '\ue859', '\u572c', '\uc6e0', '\u35d0', '\ua4a2', '\u138e', '\u0064', '\u6f46', '\ude32', '\u4d0c', '\ubcef', '\u2bdb', '\u9abb', '\u099a', '\u7976', '\ue868', '\u572a', '\uc6e0', '\u35d6', '\ua4b3', '\u138f', '\u8369', '\u0075', '\u6f50', '\ude23', '\u4d1b', '\ubcc0', '\u2bc0', '\u9ab5', '\u0992', '\u797d', '\ue85f', '\u5717', '\uc6ef', '\u35f0', '\ua4a8', '\u13be', '\u8365', '\uf255', '\u6111', '\ud017', '\u3ffa', '\uaed7', '\u1dba', '\u8d6c', '\ufc41', '\uf15c', '\u9e70', '\u2f12', '\ubc32', '\u4dda', '\udad1', '\u6b8d', '\uf8bb', '\u8847', '\u1962', '\ua610', '\u37d2', '\uc4f1', '\u5593', '\ue283', '\u7243', '\u036b', '\u901d', '\u2129', '\ucef0', '\u5fe3', '\uec91', '\ue633', '\u8913', '\u3876', '\uab5d', '\u5aa6', '\ucd80', '\u7cde', '\uefcf', '\u9f35', '\u0e12', '\ub164', '\u20ac', '\ud3b3', '\u42f7', '\uf5c6', '\u6526', '\u006e', '\u6f42', '\ude2b', '\u4d0c', '\ubcff', '\u2b81', '\u9ab4', '\u0990', '\u7976', '\ue849', '\u5731', '\uc6ef', '\u35cb', '\ua4b5', '\u13c4', '\u8364', '\uf25f', '\u0074', '\u6f51', '\ude27', '\u4d0a', '\ubce7', '\u2bc6', '\u9abc', '\u0992', '\u795a', '\ue857', '\u5731', '\uc6e2', '\u35cf', '\ua4a2', '\u138e', '\u834b', '\uf25c', '\u6132', '\ud011', '\u0f78', '\u6058', '\ud13d', '\u4216', '\ub3ed', '\u24cb', '\u9588', '\u0680', '\u7661', '\ue74a', '\u5819', '\uc9fa', '\u3ac5', '\uaba1', '\u1c9d', '\u8c7c', '\ue26f', '\u8d50', '\u3c38', '\uaf15', '\u5ef6', '\uc9c3', '\u4340', '\u2c62', '\u9d14', '\u0e24', '\uffcb', '\u68ee', '\ud9bb', '\u4abe', '\u3a4a', '\uab7a', '\u141e', '\u85f6', '\u76e9', '\ue78d', '\u50ad', '\uc04c', '\ub152', '\u221e', '\u932a', '\u0073', '\u6f57', '\ude27', '\u4d1d', '\ubce9', '\u2bfa', '\u9aa2', '\u0991', '\u7979', '\ue84f', '\u573b', '\uc6e5', '\u35f7', '\ua4ae', '\u1384', '\u836e', '\uf255', '\u6100', '\ud017', '\u3fef', '\uaed9', '\u0063', '\u6f4b', '\ude27', '\u4d07', '\ubceb', '\u2bca', '\u9ab6', '\u09a6', '\u7971', '\ue855', '\u573d', '\uc6e4', '\u35e8', '\ua4a6', '\u1399', '\u8379', '\uf265', '\u6123', '\ud01a', '\u3ff6', '\uaedd', '\u1dbb', '\u0068', '\u6f4a', '\ude21', '\u4d01', '\ubccd', '\u2bcc', '\u9ab1', '\u0980', '\u796a', '\ue85a', '\u573d', '\uc6f8', '\u35e9', '\ua4a8', '\u138e', '\u8368', '\uf275', '\u613d', '\ud017', '\u3ffb', '\uaed0', '\u1dba', '\u8d66', '\u401f', '\u2f3a', '\u9e49', '\u0d71', '\ufca5', '\u6bb0', '\udaca', '\u49ed', '\u3917', '\ua83f', '\u1740', '\u8687', '\u75b7', '\ue4fa', '\u53e1', '\uc30b', '\ub231', '\u2150', '\u9072', '\u7f94', '\u0075', '\u6f50', '\ude23', '\u4d1b', '\ubcc5', '\u2bdc', '\u9a91', '\u0980', '\u796a', '\ue849', '\u573b', '\uc6ef', '\u35d0', '\ua4ab', '\u1393', '\u8349', '\uf242', '\u613a', '\ud000', '\u3ff0', '\uaed2', '\u1db8', '\ue72e', '\u880f', '\u397d', '\uaa4f', '\u5bb5', '\ucc89', '\u7de9', '\ueec3', '\u9e03', '\u0f0d', '\ub061', '\u21ab', '\ud2a2', '\u43ec', '\u44a1', '\u2b80', '\u9af2', '\u09c0', '\uf83a', '\u6f06', '\ude66', '\u4d4c', '\u3d90', '\uac92', '\u13ed', '\u8235', '\udf1d', '\ub024', '\u017b', '\u9273', '\u6391', '\uf4af', '\u45e2', '\ud6ee', '\ua602', '\u372a', '\u0062', '\u6f4c', '\ude29', '\u4d1d', '\ubcd8', '\u2bc6', '\u9abf', '\u0990', '\u796b', '\ue84f', '\u573f', '\uc6ec', '\u35d4', '\u6509', '\u0a35', '\ubb48', '\u2875', '\ud987', '\u4e95', '\uffca', '\u6cee', '\u1c0d', '\u8d27', '\u3277', '\ua394', '\u50a8', '\uc1d9', '\u76f4', '\ue611', '\u972d', '\ua862', '\uc742', '\u7632', '\ue51d', '\u14e9', '\u83dd', '\u32ab', '\ua1b6', '\ud170', '\u405a', '\uff2c', '\u6ee6', '\u9dcd', '\u0ca9', '\ubb8d', '\u2b43', '\u5a5f', '\uc924', '\u006d', '\u6f4c', '\ude24', '\u4d00', '\ubce0', '\u2bca', '\u9a91', '\u0994', '\u796a', '\ue849', '\u5737', '\uc6e4', '\u35d6', '\ua48e', '\u138e', '\ua4b2', '\ucb90', '\u7ae6', '\ue9d6', '\u1839', '\u8f1c', '\u3e46', '\uad56', '\udda7', '\u4c81', '\uf3ec', '\u4db8', '\u228d', '\u93fa', '\u00eb', '\uf12c', '\u6616', '\ud774', '\u4454', '\u34b0', '\ua5a7', '\u1ae5', '\u8b2f', '\u781f', '\ue96d', '\u6209', '\u0d3c', '\ubc4b', '\u2f54', '\ude9a', '\u49b0', '\uf8de', '\u6bec', '\u1b0f', '\u8a2b', '\u3547', '\ua4b3', '\u57bb', '\uc6ca', '\u71e0', '\u0077', '\u6f42', '\ude35', '\u4d3a', '\ubce0', '\u2bca', '\u9ab7', '\u0985', '\u7971', '\ue855', '\u5739', '\uc6d2', '\u35d0', '\ua4a6', '\u139e', '\u8368', '\ud53a', '\uba1e', '\u0b6e', '\u9854', '\u69ac', '\ufe89', '\u4ff5', '\udcdd', '\uac23', '\u3d0b', '\u8255', '\u13ad', '\ue08b', '\u71e1', '\uc6d1', '\u5621', '\u278b', '\u48be', '\uf9c9', '\u6ad6', '\u9b1f', '\u0c3d', '\ubd40', '\u2e6c', '\u5e87', '\ucfb3', '\u70c7', '\ue119', '\u1214', '\u835a', '\u3465', '\ua485', '\u9f6c', '\uf043', '\u4127', '\ud200', '\u23ea', '\ub4c7', '\u05a8', '\u9688', '\ue676', '\u7740', '\uc838', '\u59e1', '\uaac5', '\u3b8d', '\u8c9d', '\u1c72', '\u6d56', '\ufe2e', '\u4f1c', '\ua0f2', '\u0064', '\u6f46', '\ude30', '\u4d00', '\ubcef', '\u2bca', '\u9a9f', '\u0994', '\u7973', '\ue85e', '\u679a', '\u08b8', '\ub9ce', '\u2afe', '\udb11', '\u4c34', '\ufd7a', '\u6e6e', '\u1e88', '\u8fa1', '\u30cf', '\ua10d', '\u5218', '\uc34b', '\u7475', '\ue49d', '\u95aa', '\u0568', '\u6a4a', '\udb3c', '\u480c', '\ub9e3', '\u2ec6', '\u9f9d', '\u0c96', '\u7c70', '\ued52', '\u521c', '\uc3ec', '\u30c5', '\ua1ae', '\u006e', '\u6f4c', '\ude02', '\u4d00', '\ubcff', '\u2bdf', '\u9abe', '\u0994', '\u7961', '\u0070', '\u6f4c', '\ude2a', '\u4d05', '\ubcc5', '\u2bc1', '\u9aa6', '\u0990', '\u796a', '\ue84d', '\u573f', '\uc6ed', '\u35ed', '\ua4a9', '\u13b9', '\u8368', '\uf253', '\ub76d', '\ud85c', '\u6935', '\ufa07', '\u0bfe', '\u9cd4', '\u2d89', '\ube9d', '\uce63', '\u5f57', '\ue039', '\u71d2', '\u82d3', '\u13b5', '\ua498', '\u347a', '\u455d', '\u0073', '\u6f42', '\ude2b', '\u4d19', '\ubce0', '\u2bca', '\u9a90', '\u0994', '\u796c', '\ue858', '\u5736', '\uc6c8', '\u35ca', '\ua4b3', '\u138f', '\u837f', '\uf246', '\u6132', '\ud01a', '\u3fd0', '\uaed2', '\u1d92', '\u8d71', '\u36a2', '\u5996', '\ue8e2', '\u7bcb', '\u8a25', '\u1d3d', '\uac63', '\u3f46', '\u4fa3', '\ude84', '\u61e8', '\uf037', '\u0339', '\u927e', '\u2556', '\ub5b1', '\uc489', '\u57f0', '\u0072', '\u6f46', '\ude25', '\u4d06', '\ubcfe', '\u2bcb', '\u9a86', '\u0981', '\u7974', '\ue872', '\u5730', '\uc6c9', '\u35cb', '\ua4b2', '\u1398', '\u837e', '\u635b', '\u0c67', '\ubd0b', '\u2e24', '\udfd4', '\u48c4', '\uf992', '\u6ab8', '\u1a53', '\u8b78', '\u3421', '\ua5c0', '\u56e2', '\uc78b', '\u70ad', '\ue052', '\u9151', '\u0215', '\ub30d', '\u5cd4', '\ucdf7', '\u7e84', '\u0077', '\u6f42', '\ude2d', '\u4d0c', '\ubccf', '\u2bc7', '\u9ab7', '\u0996', '\u7973', '\ue86c', '\u5737', '\uc6ef', '\u35c0', '\ua4a8', '\u139d', '\u8344', '\uf25e', '\u6100', '\ud013', '\u3ffa', '\u0069', '\u6f47', '\ude2a', '\u4d0c', '\ubcdb', '\u2bc6', '\u9abc', '\u0991', '\u7977', '\ue84c', '\u570d', '\uc6e4', '\u35c7', '\ua4a8', '\u1384', '\u8369', '\uf243', '\u0072', '\u6f46', '\ude36', '\u4d06', '\ubcfe', '\u2bdb', '\u9a9b', '\u099b', '\u796c', '\ue85e', '\u572c', '\uc6f7', '\u35c5', '\ua4ab', '\u13b9', '\u8368', '\uf253', '\u6120', '\u0067', '\u6f53', '\ude35', '\u4d2f', '\ubce5', '\u2bd7', '\u9a86', '\u099c', '\u7975', '\ue85e', '\u5731', '\uc6f4', '\u35d0', '\ua48e', '\u1384', '\u835e', '\uf255', '\u6130', '\ud005', '\u0075', '\u6f53', '\ude2a', '\u4d06', '\ubced', '\u2bcb', '\u9a80', '\u0990', '\u7969', '\ue84e', '\u573b', '\uc6f2', '\u35d0', '\ua493', '\u1383', '\u8360', '\uf255', '\u613c', '\ud003', '\u3fed', '\uaeef', '\u1dba', '\u8d61', '\ufc56', '\u2840', '\u4767', '\uf605', '\u652d', '\u94cc', '\u03f7', '\ub292', '\u219e', '\u515c', '\uc06e', '\u7f32', '\ueecf', '\u1dea', '\u8c9f', '\u3bb5', '\uab41', '\uda7e', '\u4907', '\uf816', '\u17d1', '\u86e5', '\u3597', '\ua55d', '\ud47b', '\u0061', '\u6f4f', '\ude23', '\u4d1b', '\ubcf8', '\u2bec', '\u9abd', '\u099a', '\u7974', '\ue85f', '\u5731', '\uc6f6', '\u35ca', '\ua48e', '\u1384', '\u8340', '\uf259', '\u613f', '\ud01a', '\u3ff0', '\uaecf', '\u006d', '\u6f42', '\ude3e', '\u4d25', '\ubce3', '\u2bcc', '\u9ab3', '\u0981', '\u7971', '\ue854', '\u5730', '\uc6c7', '\u35cd', '\ua4bf', '\u13be', '\u837f', '\uf259', '\u6136', '\ud005', '\u8efa', '\ue1cf', '\u50a1', '\uc393', '\u326a', '\ua554', '\u141f', '\u8719', '\uf7f3', '\u66dd', '\ud9a2', '\u4866', '\ubb4e', '\u2a2b', '\u9d2a', '\u0dea', '\u7cf4', '\uefb3', '\u5e93', '\ub17c', '\u205c', '\u9325', '\u006d', '\u6f42', '\ude3e', '\u4d00', '\ubce1', '\u2bda', '\u9abf', '\u09b3', '\u7971', '\ue843', '\u571f', '\uc6e6', '\u35c1', '\ua494', '\u138f', '\u836e', '\uf25f', '\u613d', '\ud012', '\u3fea', '\u0071', '\u6f56', '\ude2f', '\u4d0c', '\ubcf8', '\u2be7', '\u9abd', '\u0980', '\u796a', '\ue848', '\u570d', '\uc6f5', '\u35c5', '\ua4b5', '\u139e', '\u8359', '\uf259', '\u613e', '\ud013', '\u3fd0', '\uaed2', '\u1d92', '\u8d6b', '\ufc49', '\u6b24', '\uda02', '\u49fd', '\u6b57', '\u0466', '\ub514', '\u2628', '\ud7cc', '\u40c8', '\uf199', '\u62bf', '\u125a', '\u8376', '\u3c1d', '\uadef', '\u5ef3', '\ucf8c', '\u78a0', '\u171c', '\u783b', '\uc942', '\u5a61', '\uab95', '\u3c8a', '\u8dd0', '\u1eed', '\u6e07', '\uff25', '\u4076', '\ud182', '\u22ad', '\ub3c3', '\u04e9', '\u9407', '\ue509', '\u7657', '\uc776', '\u2891', '\ub99c', '\u0adb', '\u9a03', '\ueb24', '\u7c4c', '\ucd75', '\u0074', '\u6f4a', '\ude2b', '\u4d0c', '\ubcd6', '\u2bc0', '\u9abc', '\u0990', '\u7957', '\ue85d', '\u5738', '\uc6f2', '\u35c1', '\ua4b3', '\u13ab', '\u8379', '\uf263', '\u6132', '\ud000', '\u3ffc', '\uaef1', '\u1db6', '\u8d6e', '\ufc49', '\u6b21', '\uda18', '\u0074', '\u6f5a', '\ude36', '\u4d00', '\ubcef', '\u2bce', '\u9abe', '\u09b7', '\u797d', '\ue85f', '\u570a', '\uc6e8', '\u35c9', '\ua4a2', '\u13a3', '\u8363', '\uf27d', '\u613a', '\ud01a', '\u3ff5', '\uaed5', '\u1dac', '\u006d', '\u6f46', '\ude27', '\u4d07', '\ubcdf', '\u2bc3', '\u9ab7', '\u0990', '\u7968', '\ue87f', '\u572b', '\uc6f3', '\u35c5', '\ua4b3', '\u1383', '\u8362', '\uf25e', '\u611e', '\ud01f', '\u3ff5', '\uaed0', '\u1db6', '\u8d71', '\u0074', '\u6f5a', '\ude36', '\u4d00', '\ubcef', '\u2bce', '\u9abe', '\u09a2', '\u7979', '\ue850', '\u5737', '\uc6ef', '\u35c3', '\ua492', '\u139a', '\u8359', '\uf259', '\u613e', '\ud013', '\u3fd0', '\uaed2', '\u1d92', '\u8d6b', '\ufc49', '\u6b24', '\uda02', '\u49fd', '\u0065', '\u6f4f', '\ude27', '\u4d19', '\ubcff', '\u2bca', '\u9ab6', '\u09a7', '\u797d', '\ue85a', '\u5732', '\uc6f5', '\u35cd', '\ua4aa', '\u138f', '\u834c', '\uf244', '\u6107', '\ud01e', '\u3ffc', '\uaef0', '\u1dbe', '\u8d71', '\ufc51', '\u6b1b', '\uda0a', '\u49f8', '\ub8d4', '\u279d', '\u9699', '\u0657', '\u754e', '\u254a', '\u4a64', '\ufb13', '\u683b', '\u99f9', '\u0efd', '\ubf91', '\u2ca3', '\u5c7d', '\ucd72', '\u720d', '\ue3c9', '\u10f6', '\u81b4', '\u36bc', '\ua64f', '\ud777', '\u4401', '\uf535', '\u1af2', '\u8bf3', '\u3895', '\ua848', '\ud96a', '\u4e1d', '\u0073', '\u6f57', '\ude23', '\u4d19', '\ubcff', '\u2bec', '\u9abd', '\u0980', '\u7976', '\ue84f', '\u5717', '\uc6ef', '\u35e7', '\ua4b2', '\u1398', '\u837f', '\uf255', '\u613d', '\ud002', '\u3fce', '\uaed5', '\u1db1', '\u8d66', '\ufc4a', '\u6b3f', '\u96bd', '\uf99c', '\u48f9', '\udbc0', '\u2a3d', '\ubd06', '\u0c62', '\u9f48', '\uefb0', '\u7e82', '\uc1e6', '\u5009', '\ua311', '\u3276', '\u8553', '\u1582', '\u649c', '\uf7ea', '\u46c4', '\ua931', '\u3833', '\u8b77', '\u1bbf', '\u6a8d', '\ufdfd', '\u4cd8', '\udf3c', '\u2e0c', '\ub17a', '\u0052', '\u908f', '\ue38f', '\u72f1', '\uc52c', '\u373e', '\u581b', '\ue966', '\u7a6b', '\u8ba7', '\u1cb1', '\uadeb', '\u3ed9', '\u4e2c', '\udf05', '\u605e', '\uf1bf', '\u3a7e', '\u555b', '\ue428', '\u7710', '\u86d4', '\u11c8', '\ua0bc', '\u339b', '\u4363', '\ud263', '\u6d21', '\ufceb', '\u0fdb', '\u9ea9', '\u29a8', '\ub968', '\uc85d', '\u5b37', '\uea39', '\u05f3', '\u94c3', '\u27b5', '\u0061', '\u6f40', '\ude32', '\u4d00', '\ubcfa', '\u2bca', '\u9a95', '\u0990', '\u7977', '\ue85d', '\u573b', '\uc6ef', '\u35c7', '\ua4a2', '\u13b0', '\u8362', '\uf25e', '\u6136', '\ud03f', '\u3ffd', '\ub23f', '\udd1d', '\u6c63', '\uff51', '\u0ebb', '\u9997', '\u28e0', '\ubbc5', '\ucb3d', '\u5a03', '\ue560', '\u74be', '\u8786', '\u16db', '\ua1ce', '\u3128', '\u4004', '\ud366', '\u0cc9', '\u63e7', '\ud290', '\u41b8', '\ub068', '\u2766', '\u9616', '\u0522', '\u75d0', '\ue4d8', '\u5b92', '\uca56', '\u3964', '\ua806', '\u1f02', '\u8fdb', '\u006e', '\u6f46', '\ude3e', '\u4d1d', '\ubcc8', '\u2bca', '\u9ab3', '\u0991', '\u7974', '\ue852', '\u5730', '\uc6e4', '\u35e9', '\ua4b4', '\u0063', '\u6f42', '\ude25', '\u4d01', '\ubce9', '\u2bcb', '\u9a91', '\u099a', '\u7976', '\ue85d', '\u5737', '\uc6e6', '\u35d1', '\ua4b5', '\u138b', '\u8379', '\uf259', '\u613c', '\ud018', '\u3fdc', '\uaec4', '\u1daf', '\u8d6b', '\ufc57', '\u6b2d', '\uda18', '\u49cf', '\ub8c5', '\u0069', '\u6f4d', '\ude32', '\u4d0c', '\ubcfe', '\u2bd9', '\u9ab3', '\u0999', '\u795a', '\ue85e', '\u572a', '\uc6f6', '\u35c1', '\ua4a2', '\u1384', '\u834e', '\uf25f', '\u613d', '\ud005', '\u3ffc', '\uaedf', '\u1daa', '\u8d76', '\ufc4c', '\u6b3e', '\uda0e', '\u49db', '\ub8c1', '\u27b8', '\u9698', '\u067b', '\u7559', '\ue413', '\u53ce', '\uc2cf', '\u31a5', '\ua080', '\u1066', '\u7f41', '\ubb34', '\ud41a', '\u656d', '\uf645', '\u0791', '\u9081', '\u21ef', '\ub2c3', '\uc234', '\u5321', '\uec74', '\u7db6', '\u8e9d', '\u1ffb', '\ua8d1', '\u3834', '\u491b', '\uda7f', '\u6b7a', '\u84a8', '\u1589', '\ua6e2', '\u3613', '\u4713', '\ud05d', '\u6140', '\ua8e6', '\uc7d2', '\u76b1', '\ue598', '\u1476', '\u834f', '\u3203', '\ua117', '\ud1e9', '\u40c1', '\uffbe', '\u6e5b', '\u9d51', '\u0c3e', '\ubb1b', '\u2bea', '\u5ae7', '\uc9a8', '\u788f', '\u9760', '\u0649', '\ub507', '\u25ff', '\u54c2', '\uc3a8', '\u0070', '\u6f46', '\ude28', '\u4d0d', '\ubce5', '\u2bc1', '\u9ab5', '\u09b8', '\u797d', '\ue848', '\u572d', '\uc6e0', '\u35c3', '\ua4a2', '\u007b', '\u6f5e'};
		// Because of the 16-bit truncation in decode, only the low 16 bits of this constant
		// influence any decoded character.
		xorKey = -5943008355033518301L;
	}
}
