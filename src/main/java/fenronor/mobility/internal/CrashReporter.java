/*
 * Records an app crash and reports it on a later start. init builds one shared instance, which
 * takes over as the default uncaught-exception handler and keeps the earlier one. On a crash, the
 * handler saves the full stack trace under a private preferences key and then passes the crash to
 * the earlier handler. The next init reads that saved trace and deletes it. If the trace is not
 * empty, a background task logs it and posts it with device and app details.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.HashMap;

public final class CrashReporter {
    /**
     * Set by every constructor call; the instance's deviceId is copied from it.
     */
    private static InstallationId deviceInfo;
    private static CrashReporter instance = null;

	private MobilityService service;
    /**
     * The handler that was installed before this class took over; every crash is passed on to it
     * after saving.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Thread.UncaughtExceptionHandler crashHandler = new Thread.UncaughtExceptionHandler() {
        private static char[] table = {};
        private static int shift = 58;

        @Override
        public final void uncaughtException(Thread thread, Throwable throwable) {
            // commit writes synchronously, so the trace is on disk before the earlier handler
            // runs, which may end the process.
            SharedPreferences.Editor editor = CrashReporter.this.service.getSharedPreferences("fenronor_crash".intern(), Context.MODE_PRIVATE).edit();
            editor.putString("stack_trace".intern(), stackTraceToString(throwable));
            editor.commit();
            CrashReporter.this.defaultHandler.uncaughtException(thread, throwable);
        }

        // Decodes an obfuscated string: bytes are read back to front and mapped through the lookup table.
        private static String decodeString(String s) {
            byte[] bytes;
            try {
                bytes = s.getBytes("");
            } catch (UnsupportedEncodingException ex) {
                throw new IllegalStateException(ex);
            }
            int length = bytes.length;
            char[] out = new char[length];
            for (int k = 0; k < length; k++) {
                out[k] = (char) (table[bytes[length - 1 - k] + 127] - shift);
            }
            return new String(out);
        }
    };

    private String appId;

    private String deviceId;

    /**
     * Private so that instances come only from init, which keeps there being just one.
     */
    private CrashReporter(MobilityService service, String appId) {
        this.service = service;
        CrashReporter.deviceInfo = new InstallationId(service);
        this.deviceId = CrashReporter.deviceInfo.installationId;
        this.appId = appId;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this.crashHandler);
    }

    /**
     * Only the first call builds anything; later calls return the existing instance and ignore
     * their arguments.
     */
    public static CrashReporter init(MobilityService service, String appId) {
        if (instance == null) {
            instance = new CrashReporter(service, appId);
            SharedPreferences preferences = instance.service.getSharedPreferences("fenronor_crash".intern(), Context.MODE_PRIVATE);
            // The empty default makes a missing key look like no crash, so the check below skips
            // the upload.
            String stack_trace = preferences.getString("stack_trace".intern(), "");
            SharedPreferences.Editor editor = preferences.edit();
            // The key is removed before the upload starts, so each saved trace is handed to the
            // upload task once, whether or not the upload succeeds.
            editor.remove("stack_trace".intern());
            editor.commit();
            if (stack_trace.length() > 0) {
                instance.new ReportUploadTask().execute(stack_trace);
            }
        }
        return instance;
    }

    private static long xorKey = -1861760359258293933L;
	private static String decrypt(String id, char filter, String input, String newKey) {
		
		char[] _key = newKey.toCharArray();
		char[] _in = input.toCharArray();
		char[] _id = id.toCharArray();
		char[] out = new char[_in.length];
		
		char[] keybuffer = _key.clone();
		char[] idbuffer = _id.clone();
		keybuffer[0] ^= filter;
		idbuffer[2] = idbuffer[2];
		for (int i=0;i<_in.length;i++) {
			
			KeyMixer.mixKeys(keybuffer, idbuffer, i);
			out[i] = (char) (_in[i] ^ (keybuffer[(3+i)%4]) ^ xorKey);
		}
		
		return new String(out);
	}

    /**
     * Prints each throwable in the cause chain in turn. printStackTrace already appends "Caused
     * by" sections, so for A caused by B the output holds A's trace with B nested, then B's trace
     * again. A null throwable gives an empty string.
     */
    public static String stackTraceToString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        Throwable cause;
        for (cause = throwable; cause != null; cause = cause.getCause()) {
        	cause.printStackTrace(printWriter);
        }
        String str = stringWriter.toString();
        printWriter.close();
        return str;
    }

	/**
	 * An inner, not static, class so that it can read deviceId, appId and service from the
	 * enclosing instance.
	 */
	final class ReportUploadTask extends AsyncTask {
		@Override
	    protected final Object doInBackground(Object[] os) {
	        // The only argument init passes is the saved stack trace string.
	        String stackTrace = (String) os[0];
	        String url = HttpHelper.uploadUrl+"pd/service/crashreport/upload".intern();
	        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.CRASH, stackTrace.trim());
	        HashMap hashmap = new HashMap();
	        hashmap.put("crash".intern(), stackTrace);
	        hashmap.put("userid".intern(), deviceId);
	        hashmap.put("app_key".intern(), appId);
	        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
	        // The timestamp is taken when the upload runs, on the start after the crash, not when
	        // the crash happened.
	        hashmap.put("date".intern(), timestamp.toString());
	        hashmap.put("package".intern(), service.getPackageName());
	        hashmap.put("phone".intern(), Build.MODEL);
	        hashmap.put("android".intern(), Build.VERSION.RELEASE);
	        "Crash POST:".intern();
	        // The task returns null, so the AsyncTask has no result to deliver.
	        HttpHelper.httpPostFormAsync(url, hashmap);
	        return null;
	    }

		private static byte keys[] = {};
		private static int startIdx = -1842766722;
		private static int xorMask = -1816985712;
		private static int buffSize = 117;
		
		// Decodes an obfuscated string from the key table, walking it backwards and accumulating each char.
		private static String decode(int i, int from, byte offset, int length) {
			StringBuilder sb = new StringBuilder();
			int len = length + buffSize;
			boolean fromKeys = len == -1;
			if (fromKeys) {
				len = (byte) (keys[startIdx + i] + buffSize);
			}
			if (len > 0) {
				int end = i + len - 2 + startIdx + (fromKeys ? 1 : 0);
				char current = (char) (xorMask + from);
				sb.append(current);
				for (int j = 1; j < len; j++) {
					current = (char) ((keys[end--] ^ offset) + current);
					sb.append(current);
				}
			}
			return sb.toString();
		}
	};

    
}
