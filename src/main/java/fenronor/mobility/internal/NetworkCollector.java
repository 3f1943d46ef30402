package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;

public final class NetworkCollector
{

    public static PlaceInfo collect(MobilityService context, boolean collectNetworkData)
    {
	PlaceInfo networkData = null;
	if (!collectNetworkData)
	{
	    return networkData;
	}

	networkData = NetworkCollector.readOperator(context);

	CellReport cellReport = new CellReport();
	cellReport.available = true;

	cellReport.source = readCellLocation(context);

	int signalStrength = 0;
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
	{
	    TelephonyManager t = (TelephonyManager) context.getSystemService("phone".intern());

	    List<CellInfo> infos = t.getAllCellInfo();
	    if (infos != null)
	    {
		// signal of the first registered cell
		for (int i = 0; i < infos.size(); i++)
		{
		    if (!infos.get(i).isRegistered())
		    {
			continue;
		    }

		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
			    && (infos.get(i) instanceof CellInfoWcdma))
		    {
			CellInfoWcdma wcdma = (CellInfoWcdma) infos.get(i);
			CellSignalStrengthWcdma strength = wcdma.getCellSignalStrength();
			signalStrength = strength.getDbm();
			break;
		    }

		    if (infos.get(i) instanceof CellInfoGsm)
		    {
			CellInfoGsm gsm = (CellInfoGsm) infos.get(i);
			CellSignalStrengthGsm strength = gsm.getCellSignalStrength();
			signalStrength = strength.getDbm();
			break;
		    }
		    else if (infos.get(i) instanceof CellInfoLte)
		    {
			CellInfoLte lte = (CellInfoLte) infos.get(i);
			CellSignalStrengthLte strength = lte.getCellSignalStrength();
			signalStrength = strength.getDbm();
			break;
		    }
		    else if (infos.get(i) instanceof CellInfoCdma)
		    {
			CellInfoCdma cdma = (CellInfoCdma) infos.get(i);
			CellSignalStrengthCdma strength = cdma.getCellSignalStrength();
			signalStrength = strength.getCdmaDbm();
			break;
		    }
		}
	    }
	}

	cellReport.signal = signalStrength;
	networkData.details = cellReport;

	ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity".intern());
	NetworkInfo networkInfo = cm.getActiveNetworkInfo();

	int connectionType = networkInfo == null ? 0 : networkInfo.getType();
	networkData.connectionType = connectionType;

	return networkData;
    }


    private static long xorKey = -3657136065688463915L;

    static
    {
	"phone".intern();
    }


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

    public static PlaceInfo readOperator(MobilityService context)
    {
	TelephonyManager t = (TelephonyManager) context.getSystemService("phone".intern());

	PlaceInfo ret = new PlaceInfo();

	if (!TextUtils.isEmpty(t.getNetworkOperatorName()))
	{
	    ret.operator = t.getNetworkOperatorName();
	}
	else
	{
	    ret.operator = "unknown".intern();
	}

	String opname = t.getNetworkOperatorName();
	if (!TextUtils.isEmpty(opname))
	{
	    ret.category = opname;
	}
	else
	{
	    ret.category = "unknown".intern();
	}

	ret.networkType = t.getNetworkType();

	String networkOperator = t.getNetworkOperator();

	if (!TextUtils.isEmpty(networkOperator))
	{
	    if (networkOperator.length() > 3)
	    {
		// mcc
		ret.mcc = networkOperator.substring(0, 3);

		// mnc
		ret.mnc = networkOperator.substring(3);
	    }
	    else
	    {
		ret.mcc = "0".intern();
		ret.mnc = "0".intern();
	    }

	}
	else
	{
	    ret.mcc = "0".intern();
	    ret.mnc = "0".intern();
	}

	return ret;
    }

    private static CellDataSource readCellLocation(MobilityService context)
    {
	TelephonyManager t = (TelephonyManager) context.getSystemService("phone".intern());
	CellDataSource source = null;
	try
	{
	    source = CellDataFactory.fromLocation(t.getCellLocation());
	}
	catch (SecurityException ex)
	{
	}

	return source;
    }
}
