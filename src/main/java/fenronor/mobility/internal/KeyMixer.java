package fenronor.mobility.internal;

/**
 * Mixes two 4-char key arrays using a multiply-and-carry recurrence.
 */
public final class KeyMixer {

	/**
	 * Mixes two key arrays at the given index position.
	 *
	 * Multiplies a char of kx by 32718, adds a char of ky, and stores the
	 * remainder modulo 65535 in kx and the quotient in ky.
	 *
	 * @param kx first key array, receives the remainder
	 * @param ky second key array, receives the quotient
	 * @param index current position in the mixing cycle
	 */
	public static void mixKeys(char[] kx, char[] ky, int index) {
		char current = kx[index % 4];
		char next    = ky[(index + 2) % 4];
		char newVal   = (char) (((next + (long) current * 32718) % 0xFFFF));
		
		ky[(index + 3) % 4] = (char) (((next + (long) kx[(index + 3) % 4] * 32718) / 0xFFFF));
		kx[(index + 3) % 4] = newVal;
	}


};
