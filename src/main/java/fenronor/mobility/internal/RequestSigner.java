package fenronor.mobility.internal;

/**
 * Holds the server base url and the application id for requests.
 * 
 */
public final class RequestSigner {
	/**
	 * The request timeout in milliseconds.
	 */
	private final int timeoutMs = 90000;

	/**
	 * The base url for the server.
	 */
	final String baseUrl;

	/**
	 * The application id.
	 */
	final String appId;
	private static char xorKey = '\u9fed';
	
	/**
	 * Create a holder with the given base url and application id.
	 * 
	 * @param baseUrl
	 *            The base url to send requests to.
	 * @param appId
	 *            the application id.
	 */
	public RequestSigner(String baseUrl, String appId) {
		this.baseUrl = baseUrl;
		this.appId = appId;
	}

	/**
	 * Decodes an obfuscated string.
	 */
	static String decode(String decodeUniqueString, char idx1, int idx2, String encryptedValue,
			String key) {

		char[] keyChars = key.toCharArray();
		char[] encryptedChars = encryptedValue.toCharArray();
		char[] decodeUniqueChars = decodeUniqueString.toCharArray();
		
		keyChars = keyChars.clone();
		decodeUniqueChars = decodeUniqueChars.clone();
		keyChars[0] = (char) (keyChars[0] ^ idx1);
		decodeUniqueChars[2] = (char) (decodeUniqueChars[2] + idx2);

		int inLength = encryptedChars.length;
		char[] decryptedChars = new char[inLength];
		
		for (int i = 0; i < inLength; ++i) {
			KeyMixer.mixKeys(keyChars, decodeUniqueChars, i);
			
			decryptedChars[i] = (char) ((encryptedChars[i] ^ keyChars[(i + 3) % 4]) ^ xorKey);
		}

		return new String(decryptedChars);
	}

}
