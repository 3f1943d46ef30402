package fenronor.mobility.internal;

public final class CommuteProfile extends ModeProfile {

	private static int charOffset = 107;

	// Counters that only churn while decoding.
	private static int phase = 0;
	private static int step = 1;

	protected CommuteProfile() {
		super(100, (HttpHelper.apiHost + "poi").intern());
	}

	private static String decode(final String value) {
		int counter = step + 47;
		phase = counter % 128;
		final char[] in = value.toCharArray();
		final char[] out = new char[43];
		for (int i = 0; i < 43; i++) {
			counter = step + 83;
			phase = counter % 128;
			out[i] = (char) (in[i] + 202);
			out[i] -= charOffset;
		}
		counter = phase + 67;
		step = counter % 128;
		// The last 18 chars move to the front.
		final char[] copy = new char[43];
		System.arraycopy(out, 0, copy, 0, 43);
		System.arraycopy(copy, 0, out, 18, 25);
		System.arraycopy(copy, 25, out, 0, 18);
		return new String(out);
	}
}
