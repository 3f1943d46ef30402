package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.usersleepdetection.UserSleepDetection;

import android.location.Location;

/** Reads service configuration from the backing PropertyStore into a snapshot. */
public final class ConfigLoader {

	private static long xorKey;
	private static char[] encoded;
	private static int flowCounter;
	private static int flowState;

	static {
		initKeys();
		flowCounter = 0;
		flowState = 1;
	}

	public static void loadConfig(LocationSnapshot locationSnapshot, PropertyStore propStore) {
		locationSnapshot.sleepEndMs = propStore.getLong(
				decode('\0', 13, 0).intern(), 0
		);
		{
			String k = decode('\ub63b', 12, 13).intern();
			String v = propStore.properties.getProperty(k) != null ? propStore.properties.getProperty(k) : "";
			locationSnapshot.locationProvider = v;
		}
		locationSnapshot.isNightMode = propStore.getBoolean(
				decode('\u4306', 19, 25).intern(), false
		);
		locationSnapshot.restartMs = propStore.getLong(
				decode('\uf296', 22, 44).intern(), 0
		);
		ServiceRegistry.getInstance().pendingReset =  propStore.getBoolean(
				decode('\0', 35, 66).intern(), false
		);
		ServiceRegistry.getInstance().lastStartTime = locationSnapshot.restartMs;

		// Each stored location is restored only when both coordinates are set (-1000 marks unset).
		float nLat = propStore.getFloat(decode('\0', 26, 101).intern(), -1000f);
		float nLng = propStore.getFloat(decode('\u62c2', 27, 127).intern(), -1000f);
		float  nAccuracy= propStore.getFloat(decode('\u4c08', 26, 154).intern(), -1.0f);
		long nTime = propStore.getLong(decode('\0', 27, 180).intern(), 0);

		if(nLat != -1000) {
			if(nLng != -1000) {
				locationSnapshot.nightLocation = new Location(decode('\0', 8, 207).intern());
				locationSnapshot.nightLocation.setLatitude(nLat);
				locationSnapshot.nightLocation.setLongitude(nLng);
				locationSnapshot.nightLocation.setAccuracy(nAccuracy);
				locationSnapshot.nightLocation.setTime(nTime);
			}
		}

		float dLat = propStore.getFloat(decode('\uae0a', 19, 215).intern(), -1000f);
		float dLng = propStore.getFloat(decode('\0', 20, 234).intern(), -1000f);
		float  dAccuracy= propStore.getFloat(decode('\u6ee4', 19, 254).intern(), -1.0f);
		long dTime = propStore.getLong(decode('\0', 20, 273).intern(), 0);

		if(dLat != -1000) {
			if(dLng != -1000) {
				locationSnapshot.departLocation = new Location(decode('\0', 8, 207).intern());
				locationSnapshot.departLocation.setLatitude(dLat);
				locationSnapshot.departLocation.setLongitude(dLng);
				locationSnapshot.departLocation.setAccuracy(dAccuracy);
				locationSnapshot.departLocation.setTime(dTime);
			}
		}

		float hLat = propStore.getFloat(decode('\u3e8f', 18, 293).intern(), -1000f);
		float hLng = propStore.getFloat(decode('\0', 19, 311).intern(), -1000f);
		float  hAccuracy= propStore.getFloat(decode('\0', 18, 330).intern(), -1.0f);
		long hTime = propStore.getLong(decode('\0', 19, 348).intern(), 0);

		if(hLat != -1000) {
			if(hLng != -1000) {
				locationSnapshot.homeLocation = new Location(decode('\0', 8, 207).intern());
				locationSnapshot.homeLocation.setLatitude(hLat);
				locationSnapshot.homeLocation.setLongitude(hLng);
				locationSnapshot.homeLocation.setAccuracy(hAccuracy);
				locationSnapshot.homeLocation.setTime(hTime);
			}
		}


		float wLat = propStore.getFloat(decode('\0', 24, 367).intern(), -1000f);
		float wLng = propStore.getFloat(decode('\ua3df', 25, 391).intern(), -1000f);
		float  wAccuracy= propStore.getFloat(decode('\u8df4', 24, 416).intern(), -1.0f);
		long wTime = propStore.getLong(decode('\u084e', 25, 440).intern(), 0);

		if(wLat != -1000) {
			if(wLng != -1000) {
				locationSnapshot.workLocation = new Location(decode('\0', 8, 207).intern());
				locationSnapshot.workLocation.setLatitude(wLat);
				locationSnapshot.workLocation.setLongitude(wLng);
				locationSnapshot.workLocation.setAccuracy(wAccuracy);
				locationSnapshot.workLocation.setTime(wTime);
			}
		}

		float lastLat = propStore.getFloat(decode('\0', 24, 465).intern(), -1000f);
		float lastLng = propStore.getFloat(decode('\0', 25, 489).intern(), -1000f);
		float  lastAccuracy= propStore.getFloat(decode('\0', 24, 514).intern(), -1.0f);
		long lastTime = propStore.getLong(decode('\uffb9', 25, 538).intern(), 0);

		if(lastLat != -1000) {
			int step = flowState + 37;
			flowCounter = step % 128;
			if(step % 2 != 0){
			}
			if(lastLng != -1000) {
				locationSnapshot.lastStopLocation = new Location(decode('\0', 8, 207).intern());
				locationSnapshot.lastStopLocation.setLatitude(lastLat);
				locationSnapshot.lastStopLocation.setLongitude(lastLng);
				locationSnapshot.lastStopLocation.setAccuracy(lastAccuracy);
				locationSnapshot.lastStopLocation.setTime(lastTime);
			}
		}



		locationSnapshot.arrivalMs = propStore.getLong(
				decode('\0', 27, 563).intern(), 0
		);

		locationSnapshot.stayMs = propStore.getLong(
				decode('\0', 13, 590).intern(), 0
		);

		locationSnapshot.clusterId = propStore.getInt(
				decode('\0', 26, 603).intern(), 0
		);

		locationSnapshot.moveMs = propStore.getLong(
				decode('\u0561', 34, 629).intern(), 0
		);

		{
			String k = decode('\0', 14, 663).intern();
			String v = propStore.properties.getProperty(k) != null ? propStore.properties.getProperty(k) : "";
			locationSnapshot.placeName = v;
		}

		locationSnapshot.speedKmh = propStore.getDouble(
				decode('\u4928', 22, 677).intern(), 0.0
		);
		locationSnapshot.bucketA = propStore.getInt(
				decode('\0', 17, 699).intern(), -1
		);
		locationSnapshot.bucketB = propStore.getInt(
				decode('\uf5b7', 22, 716).intern(), -1
		);
		locationSnapshot.bucketC = propStore.getInt(
				decode('\0', 8, 738).intern(), -1
		);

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

		locationSnapshot.state  = propStore.getInt(
				decode('\0', 21, 826).intern(), 0
		);
		locationSnapshot.index  = propStore.getInt(
				decode('\ue4b7', 16, 847).intern(), 0
		);

		locationSnapshot.startMs = propStore.getLong(
				decode('\0', 17, 863).intern(), 0
		);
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
			String k1 = decode('\ue65f', 16, 969).intern();
			String k2 = decode('\0', 17, 985).intern();

			String v = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :k2 ;
			locationSnapshot.lookupNameB =v;
		}

		locationSnapshot.isBlocked = propStore.getBoolean(
				decode('\0', 19, 1002).intern(), false
		);

		{
			String k1 = decode('\u0f14', 16, 1021).intern();
			String k2 = decode('\ue21f', 6, 1037).intern();

			String v = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :k2 ;
			locationSnapshot.lookupNameA =v;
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

		locationSnapshot.activityType= propStore.getInt(
				decode('\ue74f', 14, 1170).intern(), 6
		);

		locationSnapshot.activityCount= propStore.getInt(
				decode('\u44c0', 12, 1184).intern(), 10
		);

		locationSnapshot.isInitialized= propStore.getBoolean(
				decode('\udf74', 10, 1196).intern(), false
		);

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
			String k1 = decode('\0', 15, 1254).intern();

			String v = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :"" ;
			locationSnapshot.carrierId = v;
		}

		{
			String k1 = decode('\ua4d6', 11, 1269).intern();

			String v = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :"" ;
			locationSnapshot.buildId = v;
		}

		locationSnapshot.wasMoving = propStore.getBoolean(decode('\u4dcf', 14, 1280).intern(), false);

		locationSnapshot.wasCharging = propStore.getBoolean(decode('\u627e', 15, 1294).intern(), false);

		locationSnapshot.wasSleeping = propStore.getBoolean(decode('\0', 16, 1309).intern(), false);

		locationSnapshot.wasStationary = propStore.getBoolean(decode('\ud549', 16, 1325).intern(), false);

		locationSnapshot.wasConnected = propStore.getBoolean(decode('\u27fc', 16, 1341).intern(), false);

		locationSnapshot.isExpired = propStore.getBoolean(decode('\u9f0f', 20, 1357).intern(), false);

		{
			String k1 = decode('\0', 10, 1377).intern();

			String v = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :"" ;
			locationSnapshot.manufacturer = v;
		}

		{
			String k1 = decode('\u67fe', 17, 1387).intern();

			String v = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :"" ;
			locationSnapshot.brand = v;
		}

		{
			String k1 = decode('\u050c', 14, 1404).intern();

			String v = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :"" ;
			locationSnapshot.device = v;
		}

		locationSnapshot.isHeadless = propStore.getBoolean(decode('\0', 9, 1418).intern(), false);

		locationSnapshot.pollSeconds = propStore.getLong(decode('\0', 17, 1427).intern(), 15);

		locationSnapshot.sampleIntervalMs = propStore.getLong(decode('\ub71e', 17, 1444).intern(), 100);

		locationSnapshot.batchIntervalMs = propStore.getLong(decode('\0', 23, 1461).intern(), 100);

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

		locationSnapshot.maxTries = propStore.getInt(decode('\0', 19, 1683).intern(), 5);

		locationSnapshot.debounceMs = propStore.getLong(decode('\u8e89', 22, 1702).intern(), 10);

		locationSnapshot.maxAgeSec = propStore.getLong(decode('\0', 20, 1724).intern(), 3600);

		locationSnapshot.sinceMs = propStore.getLong(decode('\0', 27, 1744).intern(), 0);

		{
			String k1 = decode('\u6b24', 15, 1771).intern();

			String v = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :"" ;
			locationSnapshot.configJson = v;
		}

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
		locationSnapshot.sleepInfo  = (UserSleepDetection.UserSleepStateInfo) propStore.getObject(decode('\u3a0b', 22, 2038).intern());

		locationSnapshot.zoneId = propStore.getInt(decode('\0', 20, 2060).intern(), 0);
		locationSnapshot.isMuted =propStore.getBoolean( decode('\ub251', 18, 2080).intern(), false);

		locationSnapshot.lastAlarmMs = propStore.getLong(decode('\u0ca5', 16, 2098).intern(), 0);
		locationSnapshot.deadline = propStore.getLong(decode('\0', 14, 2114).intern(), 0);
		locationSnapshot.expiresAt = propStore.getLong(decode('\0', 28, 2128).intern(), 0);
		locationSnapshot.intervalMs = propStore.getLong(decode('\0', 39, 2156).intern(), 0);
		locationSnapshot.lastEventTime = propStore.getLong(decode('\ubb58', 26, 2195).intern(), 0);

		{
			String k = decode('\ua894', 25, 2221).intern();
			String v = propStore.properties.getProperty(k) != null ? propStore.properties.getProperty(k) : "";
			locationSnapshot.events  = MobilityService.parseEvents(v);
		}

		{
			String k1 = decode('\0', 14, 2246).intern();
			String k2 = decode('\0', 2, 2260).intern();

			String v = propStore.properties.getProperty(k1) != null ? propStore.properties.getProperty(k1) :k2 ;
			locationSnapshot.pendingMessage = v;
		}


	}

	// Decodes an obfuscated string from the shared character table.
	private static String decode(char key, int length, int offset) {
		char[] out = new char[length];

		int i = 0;
		while (i < length) {
			int step = flowCounter + 1;
			flowState = step % 128;
			if (step % 2 == 0) {
			}
			out[i] = (char) (int) (encoded[offset + i] ^ i * xorKey ^ key);
			i++;
		}

		return new String(out);
	}

	private static void initKeys() {
		encoded = new char[]{};
		xorKey = -5943008355033518301L;
	}
}
