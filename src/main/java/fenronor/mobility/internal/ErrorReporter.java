package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class ErrorReporter {

	// encoded string table and its key, read by decode()
	private static char[] stringData = {};
	private static long stringKey = -931977556216750194L;

	private static Object lock = new Object();

	private static ErrorReporter instance = null;
	
	private static String appId = decode('\uc598', 4, 142).intern();
	private static String deviceId = decode('\uc598', 4, 142).intern();
	private static int versionCode = 0;
	private static String osVersion = decode('\uc598', 4, 142).intern();
	private static String buildId = decode('\uc598', 4, 142).intern();
	private static long startTime = 0L;
	private static long lastSyncTime = 0L;
	private static long lastUploadTime = 0L;

	private ErrorReporter(String appId, String deviceId, int versionCode, String osVersion, String buildId, long startTime, long lastSyncTime, long lastUploadTime) {
		ErrorReporter.appId = appId;
		ErrorReporter.deviceId = deviceId;
		ErrorReporter.versionCode = versionCode;
		ErrorReporter.osVersion = osVersion;
		ErrorReporter.buildId = buildId;
		ErrorReporter.startTime = startTime;
		ErrorReporter.lastSyncTime = lastSyncTime;
		ErrorReporter.lastUploadTime = lastUploadTime;
	}
	
	public static void setState(String appId, String deviceId, int versionCode, String osVersion, String buildId, long startTime, long lastSyncTime, long lastUploadTime) {
		ErrorReporter.appId = appId;
		ErrorReporter.deviceId = deviceId;
		ErrorReporter.versionCode = versionCode;
		ErrorReporter.osVersion = osVersion;
		ErrorReporter.buildId = buildId;
		ErrorReporter.startTime = startTime;
		ErrorReporter.lastSyncTime = lastSyncTime;
		ErrorReporter.lastUploadTime = lastUploadTime;
	}

	public static ErrorReporter getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new ErrorReporter(appId, deviceId, versionCode, osVersion, buildId, startTime, lastSyncTime, lastUploadTime);
			}
			
			return instance;
		}
	}
	
	public static void reportError(fenronor.pd.service.errorsreport.Error error, final String message) {
		FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, 
			decode('\0', 9, 0).intern(), 
			decode('\u9c2d', 7, 9).intern(), 
			error, 
			decode('\0', 7, 16).intern(),
			message);
		
		// get local date as string
		final long currentTime = System.currentTimeMillis();
		final long currentTimeMilsecs = currentTime  + TimeZone.getDefault().getOffset(currentTime);
		
		final String formatedDate = String.format(Locale.US, decode('\0', 4, 23).intern(), Double.valueOf(currentTimeMilsecs/1000.0));
			
		// milliseconds elapsed since the stored timestamps
		final long launchTime = System.currentTimeMillis() - startTime;
		final long syncSinceBootTime = System.currentTimeMillis() - lastSyncTime;
		final long uploadSinceBootTime = System.currentTimeMillis() - lastUploadTime;		
		
		// collect report parameters
		final String apiKey = HttpHelper.apiKey;
		final String currentAppId = appId;
		final String currentDeviceId = deviceId;
		final int currentVersionCode = versionCode;
		final String currentOsVersion = osVersion;
		final String currentBuildId = buildId;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put(decode('\u588f', 6, 27).intern(), currentAppId);
		params.put(decode('\u5010', 7, 33).intern(), currentDeviceId);
		params.put(decode('\0', 5, 40).intern(), String.valueOf(currentVersionCode));
		params.put(decode('\u7bf2', 11, 45).intern(), currentOsVersion);
		params.put(decode('\0', 9, 56).intern(), currentBuildId);
		
		params.put(decode('\uaef4', 10, 65).intern(), formatedDate);
		params.put(decode('\uafff', 16, 75).intern(), String.valueOf(launchTime));
		
		params.put(decode('\0', 16, 91).intern(), String.valueOf(syncSinceBootTime));
		params.put(decode('\0', 17, 107).intern(), String.valueOf(uploadSinceBootTime));

		params.put(decode('\u738a', 9, 124).intern(), String.valueOf(error.ordinal()));
		params.put(decode('\0', 9, 133).intern(), message);
		
		// send report
		ReportUploader ru = new ReportUploader();
		ru.execute(params, apiKey, Integer.valueOf(60000), null);
	}

	private static String decode(char key, int length, int offset) {
		char[] chars = new char[length];
		for (int index = 0; index < length; index++) {
			chars[index] = (char) (int) (stringData[offset + index] ^ index * stringKey ^ key);
		}
		return new String(chars);
	}
	
}
