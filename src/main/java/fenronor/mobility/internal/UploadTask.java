package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * An asynchronous task that sends a signed request to the server and passes the response to a
 * handler.
 */
@SuppressWarnings("rawtypes")
public final class UploadTask extends AsyncTask {
	/**
	 * a listener for the result of the task.
	 */
	public interface ResultListener {
		/**
		 * Called with the result of the request.
		 * 
		 * @param result
		 *            The server response.
		 */
		void onResult(String result);
	}

	/**
	 * the base url and application id for requests
	 */
	private final RequestSigner request;

	/**
	 * the session id
	 */
	private String sessionId;
	/**
	 * the nonce sent with the request
	 */
	private String nonce;

	private final ConfigManager resultHandler;

	private static int counterG = 0;
	private static int counterI = 1;

	/**
	 * Create a task to send a request using the given app id and session id and call the listener
	 * when a result is returned.
	 * 
	 * @param baseUrl
	 *            The server base url.
	 * @param appId
	 *            The application id.
	 * @param sessionId
	 *            The current session id.
	 * @param nonce
	 *            The nonce to send.
	 * @param resultHandler
	 *            A listener for the result.
	 */
	public UploadTask(String baseUrl, String appId, String sessionId, String nonce, ConfigManager resultHandler) {
		this.sessionId = sessionId;
		this.nonce = nonce;
		this.resultHandler = resultHandler;
		request = new RequestSigner(baseUrl, appId);
	}

	@Override
	protected final Object doInBackground(Object[] urls) {

		FileLogger.getInstance().log(ServiceLoggingSettings.LogType.REQUEST, "UploadTask".intern(),
				"sending the signed config request".intern());
		
		String timestamp = String.valueOf(System.currentTimeMillis());
		// Add the timestamp, app id, session id and nonce to the query string and sign
		// that.
		Uri uri = Uri.parse(request.baseUrl).buildUpon()
				.appendQueryParameter("timestamp".intern(),
						timestamp)
				.appendQueryParameter("appId".intern(),
						request.appId)
				.appendQueryParameter("sessionId".intern(),
						sessionId)
				.appendQueryParameter("nonce".intern(),
						nonce).build();

		String signature = RequestSignature.sign(uri.getEncodedQuery());
		// append the signature to the url
		Uri signedUri = uri.buildUpon()
				.appendQueryParameter("signature".intern(), signature)
				.build();
		// send the request
		String result = HttpHelper.httpGet(signedUri.toString(), 90000);

		FileLogger.getInstance().log(
				ServiceLoggingSettings.LogType.REQUEST,
				"UploadTask".intern(),
				"config response:".intern(),
				(result != null) ? (((result.length() == 0))
						? ("empty".intern()) : ("received".intern())) : ("none".intern()));
		return result;

	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);

		resultHandler.onResult((String) result);

	}

	/**
	 * Decodes an obfuscated string.
	 */
	private static String decode(String encryptedValue) {
		int counter = counterG + 125;
		counterI = counter % 128;
		if (counter % 2 == 0) {

		}

		char[] encryptedChar = encryptedValue.toCharArray();
		int length = encryptedChar.length;
		char[] targetC = new char[length];
		char[] pair = new char[2];
		for (int idx = 0; idx < length; idx += 2) {
			counter = counterG + 91;
			counterI = counter % 128;
			if (counter % 2 == 0) {

			}

			pair[0] = encryptedChar[idx];
			pair[1] = encryptedChar[idx + 1];
			CharPairCipher.decryptPair(pair, keyE, keyF, keyH, keyJ);
			targetC[idx] = pair[0];
			targetC[idx + 1] = pair[1];
		}
		char offset = targetC[0];
		return (new String(targetC, 1, offset));
	}

	private static char keyE = '\u98e2';
	private static char keyF = '\u7b0a';
	private static char keyJ = '\u96fc';
	private static char keyH = '\u470b';
}
