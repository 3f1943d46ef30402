/*
 * Keeps the last known POI and a float confidence in a private SharedPreferences file. The
 * constructor loads both; code in this package changes the poi and lastValue fields and then calls
 * save to write them back. The POI is stored as a string produced by SerializationUtil.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.api.poi.POI;

import android.content.Context;
import android.content.SharedPreferences;

public final class PoiStorage
{
	POI poi = null;
	/**
	 * Loaded from last_poi_confidence, 0 when nothing is stored.
	 */
	float lastValue = 0;
	private static int[] decodeKey = new int[0];

	private SharedPreferences prefs;

	public PoiStorage(final MobilityService mobilityService)
	{
		this.prefs = mobilityService.getSharedPreferences("fenronor_poi_state".intern(), Context.MODE_PRIVATE);
		this.poi = (POI) SerializationUtil.deserialize(prefs.getString("last_poi".intern(), null));
		lastValue = prefs.getFloat("last_poi_confidence".intern(), 0);
	}

	final void save()
	{
		if (this.poi != null)
		{
			final String serialized = SerializationUtil.serialize(this.poi);
			// The POI and its confidence go out as two separate commits, one write each.
			this.prefs.edit().putString("last_poi".intern(), serialized).commit();
			this.prefs.edit().putFloat("last_poi_confidence".intern(), lastValue).commit();
		}
		else
		{
			// A null value removes last_poi, but last_poi_confidence stays in the file and is read
			// back next time alongside a null poi.
			this.prefs.edit().putString("last_poi".intern(), null).commit();
		}
	}

	private static String decode(final int[] encoded, final int encodedLength)
	{
		final char decoded[] = new char[4];
		final char result[] = new char[encoded.length << 1];
		final int[] key = decodeKey.clone();

		int i = 0;

		for (; i < encoded.length;)
		{
			decoded[0] = (char) (encoded[i] >>> 16);
			decoded[1] = (char) (encoded[i]);
			decoded[2] = (char) (encoded[i + 1] >>> 16);
			decoded[3] = (char) (encoded[i + 1]);

			fenronor.mobility.internal.BlockCipher.encryptBlock(decoded, key);

			result[i << 1] = decoded[0];
			result[(i << 1) + 1] = decoded[1];
			result[(i << 1) + 2] = decoded[2];
			result[(i << 1) + 3] = decoded[3];

			i = i + 2;
		}

		return new String(result, 0, encodedLength);
	}
}
