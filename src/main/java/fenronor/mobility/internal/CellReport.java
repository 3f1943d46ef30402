package fenronor.mobility.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CellReport
{
    boolean available;

    /* cell info data */
    CellDataSource source;

    /* signal power in dbm */
    int signal;

    public final JSONArray toJsonArray()
    {
	JSONArray dataArr;

	if (source != null)
	{
	    dataArr = source.toJsonArray();

	    try
	    {
		JSONObject signalStrength = new JSONObject();
		signalStrength.put("name".intern(), "dbm".intern());
		signalStrength.put("value".intern(), String.valueOf(this.signal));
		dataArr.put(signalStrength);
	    }
	    catch (JSONException ex)
	    {

	    }
	}
	else
	{
	    dataArr = new JSONArray();
	}

	return dataArr;

    }

    private static long xorKey = 6661519563299983587L;

    private static String decode(String src)
    {
	char[] input = src.toCharArray();
	char prevChar = input[0];
	char[] output = new char[input.length - 1];
	for (int i = 1; i < input.length; i++)
	{
	    output[i - 1] = (char) ((char) (input[i] ^ (prevChar * i) ^ xorKey));
	}
	return new String(output);
    }
}
