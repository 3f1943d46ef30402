package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.poi.WorkMode;

public final class WorkModeFactory {
	public static ModeSession create(MobilityService context, WorkMode mode) {
		
		final ModeStorage storage = new ModeStorage(context, mode.name());
		
		final ModeProfile profile;
		
		switch (mode) {
			case DEFAULT: {
				profile = new DefaultProvider();
				break;
			}
			case COMMUTE: {
				profile = new CommuteProfile();
				break;
			}		
			default:
				throw new IllegalStateException("unknown work mode: ".intern() + mode );
			}
		
		final TimedThrottle scheduler = new TimedThrottle(
				storage, 
				profile.priority
				);
		return new ModeSession( 
				scheduler,	storage, profile, mode);
	}
	private static char maskA = '\u6e16';
	private static char maskB = '\u0a10';
	private static char maskC = '\uf259';
	private static char maskD = '\u3109';
	private static 
	String 
	decode(final String value) {
		
		final char[] in = value.toCharArray();
		final char[] out = new char[in.length];
		final char[] pair = new char[2];
		
		for(int i = 0; i < in.length;) {
			pair[0] = in[i];
			pair[1] = in[i+1];
			// Decrypts the pair in place.
			CharPairCipher.decryptPair(pair, maskB, maskD, maskC, maskA);
			out[i++] = pair[0];
			out[i++] = pair[1];
		}
		final char numOfChars = out[0];
		return new String(out, 1, numOfChars);
	}
}
