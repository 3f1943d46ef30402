package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class EncodedPair implements Comparable
{
	private String value;
	private int priority;
	String encodedName;

	@Override
	public final int compareTo(Object obj)
	{
		EncodedPair other = (EncodedPair) obj;
		if (other.priority == this.priority)
		{
			return 0;
		}
		else if (other.priority < this.priority)
		{
			return 1;
		}
		else
		{
			return -1;
		}
	}

	public EncodedPair(String name, String value, int priority)
	{
		super();
		try
		{
			this.encodedName = URLEncoder.encode(name, decodeText("", '\ud008', 61660306,
					"", "").intern());
		}
		catch (UnsupportedEncodingException e)
		{
			FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR,
					decodeText("", '\u0000', 0,
					"", "").intern());
		}
		this.value = value;
		this.priority = priority;
	}

	@Override
	public final String toString()
	{
		return encodedName
				+ decodeText("", '\u85ec', 834134108,
						"", "").intern() + value
				+ decodeText("", '\u85ec', 834134108,
						"", "").intern() + priority;
	}

	public final JSONObject toJson()
	{
		JSONObject jObj = new JSONObject();
		try
		{
			jObj.put(decodeText("", '\u9a44', 0,
					"", "").intern(), encodedName);
			jObj.put(decodeText("", '\uac1c', -280082943,
					"", "").intern(), value);
			jObj.put(decodeText("", '\ue8c8', -1956062497,
					"", "").intern(), priority);
		}
		catch (JSONException e)
		{
			FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR,
					decodeText("", '\u1e37', 0,
					"", "").intern());
		}
		return jObj;
	}

	private static int keySeed = 1637748548;
	private static int xorKey = 1;

	// Decodes an obfuscated string constant by mixing a rolling key into each character.
	private static String decodeText(String prefix, char key, int seed,
			String hexCipher, String content)
	{
		char[] contentChars;
		switch ((xorKey + 59) % 2 != 0 ? 59 : 65)
		{
			case 65:
				contentChars = content.toCharArray();
				break;
			default:
				contentChars = content.toCharArray();
				break;
		}
		char[] plain = (char[]) contentChars;
		char[] cipherChars;
		switch ((xorKey + 9) % 2 != 0 ? 29 : 80)
		{
			case 80:
				cipherChars = hexCipher.toCharArray();
				break;
			default:
				cipherChars = hexCipher.toCharArray();
				break;
		}
		char[] cipher = (char[]) cipherChars;
		char[] prefixChars = (char[]) prefix.toCharArray();

		char[] mixKey = plain.clone();
		char[] wKey = prefixChars.clone();
		mixKey[0] = (char) (mixKey[0] ^ key);
		wKey[2] = (char) (wKey[2] + seed);
		int outLen = cipher.length;
		char[] output = new char[outLen];
		for (int i = 0; i < outLen; i++)
		{
			KeyMixer.mixKeys(mixKey, wKey, i);
			output[i] = (char) (keySeed ^ (cipher[i] ^ mixKey[(i + 3) % 4]));
		}
		return new String(output);
	}
}
