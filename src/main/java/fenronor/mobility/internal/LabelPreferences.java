/*
 * Decides whether a label is accepted by reading a per-label boolean flag from a private
 * SharedPreferences file opened once in the constructor. accepts uses the label's name as the key.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.accelerometerlabeling.Label;

import android.content.Context;
import android.content.SharedPreferences;

public final class LabelPreferences implements LabelFilter
{
	SharedPreferences prefs;
	private static char[] nameChars = {'\ucd18', '\ue66c', '\u9bf6', '\u4f7e', '\u60cd', '\u1468', '\uc9d1', '\ufd22', '\u96ab', '\u4a3a', '\u7f89', '\u1318', '\uc4ae', '\uf9e4', '\uad62', '\u46ff', '\u7a75', '\u2fca', '\uc356', '\uf4cf', '\ua824', '\u5db3'};
	private static long nameKey = -4565212355682096266L;

	public LabelPreferences(MobilityService service)
	{
		prefs = service.getSharedPreferences(decodePrefsName().intern(), Context.MODE_PRIVATE);
	}

	@Override
	public final boolean accepts(Label label)
	{
		// A label with no stored flag is rejected, because the default is false.
		return prefs.getBoolean(label.name(), false);
	}

	// Decodes the obfuscated shared preferences file name.
	private static String decodePrefsName()
	{
		char[] chars = new char[22];
		// The count of 22 matches the length of nameChars.
		for (int i = 0; i < 22; i++)
		{
			// Each character is the table entry XORed with i times nameKey and a fixed constant,
			// then cut to 16 bits by the char cast.
			chars[i] = (char) (((long) nameChars[i]) ^ (((long) (i * nameKey)) ^ 52601));
		}
		return new String(chars);
	}
}
