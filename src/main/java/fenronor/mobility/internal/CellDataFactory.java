package fenronor.mobility.internal;

import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

public final class CellDataFactory
{
    public static CellDataSource fromLocation(CellLocation cellLocation)
    {
	CellDataSource cellData = null;

	if (cellLocation instanceof GsmCellLocation)
	{
	    GsmCellLocation gsmCellLoc = (GsmCellLocation) cellLocation;
	    cellData = new GsmCellInfo(gsmCellLoc);
	}
	else if (cellLocation instanceof CdmaCellLocation)
	{
	    CdmaCellLocation cdmaCellLoc = (CdmaCellLocation) cellLocation;
	    cellData = new CdmaCellData(cdmaCellLoc);
	}

	return cellData;
    }

    private static int toggle = 1;
    private static long xorKey = 5116702347433902754L;

    static
    {
	char[] input = (((toggle + 81) % 2 == 0) ? "" : "")
		.toCharArray();
	char[] output = CharPermuter.permuteChars(xorKey, input);

	for (int i = 4; i < output.length; i++)
	{
	    output[i] = (char) ((char) (output[i] ^ (output[i % 4]) ^ ((i - 4) * xorKey)));
	}
    }
}
