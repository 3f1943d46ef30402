package fenronor.pd.service;

import fenronor.mobility.internal.FileLogger;
import fenronor.mobility.internal.PreferenceFlags;
import fenronor.mobility.internal.ServiceStarter;
import fenronor.pd.service.util.StartServiceSource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Broadcast receiver which starts the service on boot when the stored flag allows it.
 */
public class StartOnBoot extends BroadcastReceiver 
{
    static private char[] decodeTable = {};
	static private int xorMask = 134;  
	static private int stateA = 0, stateB = 1;
	static private boolean useFirstPath = true, useFallback = true;

	// Decodes a string by reading its bytes backwards through the table.
	static private String string(String s)
  	{
		try
		{
			byte[] bytes = s.getBytes("");
			char[] table = decodeTable;
			int mask = xorMask;
	  		if (!useFallback)
	  		{
	  			if (useFirstPath)
	  			{
	  				int sith = stateB + 107;
	  				stateA = sith % 128;
	  				int length = ((Object[]) null).length;
	  				char[] ret = new char[length];
	  				for(int i = 0; i < length;)
	  				{
	  					int next = stateA + 11;
	  					stateB = next % 128;
	  					ret[i] = (char) (table[((char[]) null)[length - 1 - i] - 127] - mask);
	  					++i;
	  				}
	  				return new String(ret);
	  			}
	  			int length = ((Object[]) null).length;
	  			char[] ret = new char[length];
	  			for(int i = 0; i < length;)
	  			{
	  				int sith = stateA + 61;
	  				stateB = sith % 128;
	  				ret[i] = (char) (table[((int[]) null)[length - 1 - i] - 127] - mask);
	  				++i;
	  			}
	  			return new String(ret);
			}
	  		int length = bytes.length;
			char[] ret = new char[length];
			for(int i = 0; i < length;)
			{
				int sith = stateA + 69;
				stateB = sith % 128;
				if (!((sith % 2) == 0))
					ret[i] = (char) (table[bytes[length - 1 - i] + 127] - mask);
				else
					ret[i] = (char) (table[bytes[length - 1 - i] + 127] - mask);
				++i;
			}
			return new String(ret);
		}
		catch (Throwable t)
		{
			throw _throw(t);
		}
  	} 
  private static <T extends Throwable> RuntimeException _throw(Throwable throwable) throws T
    { throw (T) throwable; }
  


	@Override
    public void onReceive(Context context, Intent intent) 
    {
    	if(PreferenceFlags.isServiceEnabled(context.getSharedPreferences("FENRONOR_DATA".intern(), Context.MODE_PRIVATE)))
    	{
    		Bundle bundle = new Bundle();
    		bundle.putString("trigger".intern(), "boot_completed".intern());
    		ServiceStarter.startServiceWithExtras(context, StartServiceSource.BOOT, bundle);
    		FileLogger.getInstance().log(ServiceLoggingSettings.LogType.SERVICE_START, 
    			"service started on boot".intern());
    	}
    }

}
