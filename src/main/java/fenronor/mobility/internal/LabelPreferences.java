package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.accelerometerlabeling.Label;

import android.content.SharedPreferences;

public final class LabelPreferences implements LabelFilter
{
	SharedPreferences prefs;
	private static char[] nameChars = {};
	private static long nameKey = -4565212355682096266L;

	public LabelPreferences(MobilityService service)
	{
		prefs = service.getSharedPreferences(decodePrefsName().intern(), 0);
	}

	@Override
	public final boolean accepts(Label label)
	{
		return prefs.getBoolean(label.name(), false);
	}

	// Decodes the obfuscated shared preferences file name.
	private static String decodePrefsName()
	{
		char[] chars = new char[22];
		for (int i = 0; i < 22; i++)
		{
			chars[i] = (char) (((long) nameChars[i]) ^ (((long) (i * nameKey)) ^ 52601));
		}
		return new String(chars);
	}
}
