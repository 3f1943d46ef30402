/*
 * When run, builds one text line from name, value, tag, value again and the current time, joined
 * by decoded separators, and passes the trimmed line to EncodingUtil.encodeString.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.util.EncodingUtil;

import java.sql.Timestamp;

public final class ReportRunnable implements Runnable {
	private String name;

	private String value;

	public String tag;
	private static long decodeKey = 4238135259234532083L;
	private static String decode(String encryptedValue) {

		int inLength = encryptedValue.length();

		char[] encryptedChars = encryptedValue.toCharArray();

		char inChar = encryptedChars[0];
		char[] decryptedChar = new char[inLength - 1];
		for (int i = 1; i < inLength; ++i) {
			// The first input char is a seed: output char i-1 is input char i XOR seed*i XOR the
			// low 16 bits of decodeKey, so the result is one char shorter than the input.
			decryptedChar[i-1] = (char) (inChar * i ^ encryptedChars[i] ^ decodeKey);
		}

		return new String(decryptedChar);

	}

	public ReportRunnable(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public final void run() {
		EncodingUtil
				.encodeString((decode("").intern() + name
						+ decode("").intern() + value
						+ decode("").intern() + tag
						+ decode("").intern() + value
						+ decode("").intern() + (new Timestamp(System.currentTimeMillis()).toString()))
						.trim());
	}
}
