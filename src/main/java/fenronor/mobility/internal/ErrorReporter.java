package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class ErrorReporter {

	// encoded string table and its key, read by decode()
	private static char[] stringData = {'\u0052', '\u5feb', '\ubf6c', '\u1ec5', '\u7e4a', '\uddb2', '\u3d3d', '\u9c8c', '\ufc17', '\u9c48', '\uc3d1', '\u2343', '\u82e8', '\ue267', '\u41a2', '\ua11d', '\u006d', '\u5feb', '\ubf6f', '\u1ed9', '\u7e59', '\udda1', '\u3d31', '\u0025', '\u5fa0', '\ubf2f', '\u1ecc', '\u58ee', '\u0771', '\ue7e3', '\u467a', '\u26de', '\u852d', '\u5065', '\u0fed', '\uef69', '\u4ec8', '\u2e77', '\u8dbf', '\u6d20', '\u0076', '\u5fed', '\ubf73', '\u1ece', '\u7e5d', '\u7b93', '\u2412', '\uc48a', '\u652a', '\u05a5', '\ua65d', '\u46c2', '\ue74f', '\u87f4', '\u2069', '\uc00c', '\u0073', '\u5fea', '\ubf77', '\u1ef5', '\u7e5a', '\uddb3', '\u3d3d', '\u9c8e', '\ufc14', '\uae98', '\uf115', '\u118b', '\ub03f', '\ud0a0', '\u736d', '\u93d4', '\u327f', '\u52e9', '\uf56f', '\uaf8b', '\uf018', '\u108e', '\ub130', '\ud198', '\u724a', '\u92c2', '\u3373', '\u53ec', '\uf464', '\u142c', '\ub496', '\ud523', '\u75a8', '\u9649', '\u36d9', '\u0074', '\u5fe7', '\ubf71', '\u1ecf', '\u7e67', '\uddb5', '\u3d3d', '\u9c8c', '\ufc13', '\u5b9b', '\ubbd3', '\u1b69', '\u7ad1', '\uda58', '\u39a7', '\u993a', '\u0074', '\u5fe7', '\ubf71', '\u1ecf', '\u7e67', '\uddb5', '\u3d3d', '\u9c8c', '\ufc13', '\u5b9b', '\ubbd3', '\u1b6f', '\u7ad8', '\uda5a', '\u39ab', '\u9933', '\uf884', '\u73ef', '\u2c76', '\ucce4', '\u6d4f', '\u0dc0', '\uae13', '\u4eb0', '\uef1d', '\u8f97', '\u0065', '\u5ffc', '\ubf6e', '\u1ec5', '\u7e4a', '\udd99', '\u3d39', '\u9c91', '\ufc17', '\uc5f6', '\u9a79', '\u7aea', '\udb57'};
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
		final long sinceStart = System.currentTimeMillis() - startTime;
		final long sinceLastSync = System.currentTimeMillis() - lastSyncTime;
		final long sinceLastUpload = System.currentTimeMillis() - lastUploadTime;		
		
		// collect report parameters
		final String apiKey = HttpHelper.apiKey;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put(decode('\u588f', 6, 27).intern(), appId);
		params.put(decode('\u5010', 7, 33).intern(), deviceId);
		params.put(decode('\0', 5, 40).intern(), String.valueOf(versionCode));
		params.put(decode('\u7bf2', 11, 45).intern(), osVersion);
		params.put(decode('\0', 9, 56).intern(), buildId);
		
		params.put(decode('\uaef4', 10, 65).intern(), formatedDate);
		params.put(decode('\uafff', 16, 75).intern(), String.valueOf(sinceStart));
		
		params.put(decode('\0', 16, 91).intern(), String.valueOf(sinceLastSync));
		params.put(decode('\0', 17, 107).intern(), String.valueOf(sinceLastUpload));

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
