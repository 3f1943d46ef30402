package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

public final class PrefsTracker
{

  private MobilityService service;
  private PackageReporter    callback;
  private ArrayList<Object>    entries = new ArrayList<Object>();
  private HashMap     cache = new HashMap();
  private TreeMap  timeline = new TreeMap();
  private long    startTime       = 0L;

  private long    lastRun         = 0L;

  private long    elapsed         = 0L;

  private String  prefix          = "";
  private String  suffix          = "";
  private String  name            = decodeString("").intern();

  private String  prefsName       = decodeString("").intern();

  private long    count           = 0L;

  private static long KEY = -7749197868158750436l;

  public PrefsTracker(MobilityService service, PackageReporter callback)
  {
    this.service = service;
    this.callback = callback;

    // Read the stored last run time
    this.lastRun = this.service.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).getLong(decodeString("").intern(), System.currentTimeMillis());
  }

  private static String decodeString(String orig) {
    char[] input = orig.toCharArray();
    char[] domainChars = CharPermuter.permuteChars(KEY, input);
    for(int i = 4; i < domainChars.length; i++){
        domainChars[i] = (char) (domainChars[i]^domainChars[i%4]^(i-4)*KEY);
    }
    return new String(domainChars,4,domainChars.length-4);
  }

}
