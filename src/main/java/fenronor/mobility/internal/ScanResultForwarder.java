/*
 * Caches each batch of activity confidences in the shared SensorValuesMap, logs them under their
 * activity names, then forwards the batch to every registered SampleSink. The one inner sink
 * returned by getListener is the entry point for this path. The static keys are used only by the
 * private string decoder.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.sensors.SensorType;

/**
 * Forwarder for scan results.
 */
public final class ScanResultForwarder extends ListenerForwarder<SampleSink> {
	/**
	 * the listener forwarding the events
	 */
	private SampleSink listener;

	private static char keyA = '\uc6e2';
	private static char keyB = '\u2deb';
	private static char keyD = '\u7267';
	private static char keyE = '\u64e4';

	@Override
	public final SampleSink getListener() {
		return listener;
	}

	/**
	 * constructor
	 * 
	 * @param manager
	 *            The {@link SensorValuesMap} whose values this forwarder reads.
	 */
	public ScanResultForwarder(SensorValuesMap manager) {
		super(manager);
		listener = new SampleSink() {
			@Override
			public final void onSamples(long timeMillis, int[] confidences) {
				// cache event
				CountValues countValues = (CountValues) manager.valuesByType.get(SensorType.COUNT);
				// Stores the time supplied with the samples, not the current clock.
				countValues.timestamp = timeMillis;
				countValues.counts = confidences;

				String message = "";
				// Reads indices 0 to 8, so confidences needs at least nine entries or an
				// ArrayIndexOutOfBoundsException is thrown.
				for (int i = 0; i < 9; i++)
					message += ActivityRecognizer.activityName(i) + "=".intern() + confidences[i]
							+ "; ".intern();

				FileLogger.getInstance().log(
						ServiceLoggingSettings.LogType.ACTIVITY,
						"activity confidences: ".intern() + message,
						((ActivityValues) manager.valuesByType.get(SensorType.ACTIVITY)).time);

				// callback all listeners
				for (SampleSink listener : listeners) {
					listener.onSamples(timeMillis, confidences);
				}

			}

		};
	}

	/**
	 * Decodes an obfuscated string.
	 */
	private static String decode(String encryptedValue) {
		char[] encryptedChars = encryptedValue.toCharArray();
		char[] decryptedChars = new char[encryptedChars.length];
		char[] pair = new char[2];
		// Decodes two chars at a time, so an odd-length input would read past the end of the
		// array.
		for (int idx = 0; idx < encryptedChars.length; idx += 2) {
			pair[0] = encryptedChars[idx];
			pair[1] = encryptedChars[idx + 1];
			CharPairCipher.decryptPair(pair, keyB, keyE, keyD, keyA);
			decryptedChars[idx] = pair[0];
			decryptedChars[idx + 1] = pair[1];
		}
		// The first decoded char holds the payload length, and the string is taken from index 1
		// for that many chars.
		char length = decryptedChars[0];
		return new String(decryptedChars, 1, length);
	}

}
