package fenronor.mobility.internal;

import android.telephony.cdma.CdmaCellLocation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CdmaCellData implements CellDataSource
{
    private int baseStationId;
    private int networkId;
    private int systemId;

    public CdmaCellData(CdmaCellLocation cellLoc)
    {
	this.baseStationId = cellLoc.getBaseStationId();
	this.networkId = cellLoc.getNetworkId();
	this.systemId = cellLoc.getSystemId();
    }

    @Override
    public final JSONArray toJsonArray()
    {
	JSONArray dataArr = new JSONArray();

	try
	{
	    JSONObject baseStation = new JSONObject();
	    baseStation.put("name".intern(), "bid".intern());
	    baseStation.put("value".intern(), String.valueOf(this.baseStationId));
	    dataArr.put(baseStation);

	    JSONObject network = new JSONObject();
	    network.put("name".intern(), "nid".intern());
	    network.put("value".intern(), String.valueOf(this.networkId));
	    dataArr.put(network);

	    JSONObject system = new JSONObject();
	    system.put("name".intern(), "sid".intern());
	    system.put("value".intern(), String.valueOf(this.systemId));
	    dataArr.put(system);
	}
	catch (JSONException ex)
	{
	}

	return dataArr;
    }

    private static long xorKey = 4069589603793701359L;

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
