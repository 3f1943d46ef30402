package fenronor.mobility.internal;

import fenronor.pd.service.AlarmReceiver;
import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings.LogType;
import fenronor.pd.service.util.StartServiceSource;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.concurrent.FutureTask;

public final class ServiceRegistry
{
  private static char[]         encodedChars         = {};
  private static long           decodeKey            = 1443870929729821087L;
  public LocationState          state                = new LocationState();
  public String                 source               = "";
    private MobilityService       service;
    private LocationSensorHub     sensorHub;
  private int                   fixTimeoutSeconds    = 15;
  private int                   accuracyLimit        = 50;
  private int                   minMoveMeters        = 5;
  private int                   longIntervalSeconds  = 120;
  private int                   shortIntervalSeconds = 60;
  private int                   retryCount           = 0;
  private int                   gpsIntervalSeconds   = 60;
  private int                   maxFixAgeSeconds     = 1;
  private int                   minIntervalSeconds   = 1;
  private int                   networkIntervalSeconds  = 60;
    private int[]                 intervalsByNetwork  = {longIntervalSeconds, shortIntervalSeconds};
    private int[]                 intervalsByGps      = {0, gpsIntervalSeconds};
  private Location              lastAcceptedFix      = null;
  public boolean                active               = false;
  private long                  lastCheckTime        = 0;
  private int                   gpsState             = 0;
  private int                   networkState         = 0;
  public Location               bestLocation         = null;
  public Location               fixedLocation = null;
  private long                  fixTime              = 0;
  private boolean               hasFixedLocation     = false;
  public Location               lastLocation         = null;
  public Location               lastFixCandidate     = null;
  private boolean               rapidUpdates         = false;
  private boolean               gpsEnabled           = false;
  private boolean               networkEnabled       = false;
  private LocationListener      passiveListener      = null;
  private LocationListener      activeListener       = null;
  private LocationManager       locationManager      = null;
  private static ServiceRegistry instance              = null;
  public String                 tag                  = "";
  private double                 speedInput           = 0;
  public double                 speed                = 0;
  public long                   lastStateChange = 0;
  public long                   startTime               = 0;
  long                 lastStartTime           = 0;
  boolean                 pendingReset                  = false;
  private long					lastRequestTime			= 0;
  public long                   lastUpdateTime          = 0;
  private int interval = 0;
  private boolean listening = false;
  boolean started = false;
  public int                    failureCount              = 0;
  private AlarmManager          alarmManager         = null;
    public Location               pendingLocation      = null;
  public boolean                detected             = false;
  public long                   detectionTime        = 0;
  private boolean               highActivity         = false;
    public static Object         LOCK = new Object();


    private ServiceRegistry()
    {
    	final ServiceRegistry self = this;
        gpsState = 0;
        networkState = 0;
        rapidUpdates = false;
        pendingLocation = null;

        activeListener = new LocationListener()
        {
          @Override
          public void onLocationChanged(final Location location)
          {
            // updates arriving less than 3 seconds apart count as rapid
            if ((SystemClock.elapsedRealtime() - self.lastUpdateTime) < 3000L)
            {
              self.rapidUpdates = true;
            }
            else
            {
              self.rapidUpdates = false;
            }
            self.lastUpdateTime = SystemClock.elapsedRealtime();
            synchronized (LOCK)
            {
            self.attemptFix(false);
            }
          }

          @Override
          public void onProviderDisabled(final String provider) {}

          @Override
          public void onProviderEnabled(final String provider) {}

          @Override
          public void onStatusChanged(final String provider, final int status, final Bundle extras) {}
        };
        
        passiveListener = new LocationListener()
        {
          @Override
          public void onLocationChanged(final Location location)
          {
        	  synchronized (LOCK)
              {
            self.attemptFix(false);
              }
          }

          @Override
          public void onProviderDisabled(final String provider) {}

          @Override
          public void onProviderEnabled(final String provider) {}

          @Override
          public void onStatusChanged(final String provider, final int status, final Bundle extras) {}
        };
    }

    // Decodes an obfuscated string from the encoded character table.
    private static String decode(int offset, int length, char key)
    {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++)
        {
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
        }
        return new String(chars);
    }

    public final class LocationState
    {
      public LocationState()
      {
          location = null;
          hasPendingFix = false;
          dirty = false;
          ready = false;
      }

      public Location location;
      public boolean  hasPendingFix;
      public boolean  dirty;
      public boolean  ready;
    }
    
    public final void init(LocationSensorHub sensorHub, MobilityService service)
    {
        this.service = service;
        locationManager = (LocationManager) this.service.getSystemService(decode(0, 8, '\0').intern());
        alarmManager = (AlarmManager) this.service.getSystemService(decode(8, 5, '\u88eb').intern());
        this.sensorHub = sensorHub; 
    }
    		
    public final void start(final String source, final boolean gpsEnabled, final boolean networkEnabled)
    {
    	state = new LocationState();
    	if (source.equalsIgnoreCase(Constants.TRACKING_SOURCE))
        {
            bestLocation = null;
        }
    	lastAcceptedFix = null;
    	setActive(false);
    	pendingLocation = null;
        lastFix = null;
    	fixedLocation = null;
    	lastLocation = null;
    	rapidUpdates = false;
    	this.gpsEnabled = false;
        this.networkEnabled = false;
        lastStateChange = 0L;
        startTime = 0;
    	lastRequestTime = 0;
    	lastUpdateTime = 0L;
    	interval = 0;
    	failureCount = 0;
    	fixTime = 0;
    	pendingReset = true;
    	
    	if (state != null)
    	{
    		state.location = null;
    		state.hasPendingFix = false;
    		state.dirty = false;
    		state.ready = false;
    	}
    	setGpsState(gpsEnabled);
    	setNetworkState(networkEnabled);
    	started = false;
    	if (!!networkEnabled)
    	{
    		lastStartTime = System.currentTimeMillis();
    		started = true;
    		MobilityService.onNetworkStarted();
    	}
        intervalsByGps[0] = 0;
        intervalsByGps[1] = 60;
        intervalsByNetwork[0] = 120;
        intervalsByNetwork[1] = 60;
    	this.source = source;
    	startTime = System.currentTimeMillis();
        interval =  intervalsByGps[gpsState] + intervalsByNetwork[networkState];
        setActive(true);

        FileLogger.getInstance().log(LogType.GENERAL, decode(13, 19, '\0').intern());
        MobilityService.setTrackingActive(true);
        MobilityService.setTrackingSource(source);
    	refresh();
    }

    public final void stop()
    {
        if (active)
        {
          scheduleAlarm(0);
          stopListeners();
          setActive(false);
          MobilityService.setTrackingActive(false);
          MobilityService.setTrackingSource("");
          FileLogger.getInstance().log(LogType.GENERAL, decode(32, 18, '\ua724').intern());
        }
    }

    public final boolean isGpsActive()
    {
    	return gpsState == 1;
    }

    public final boolean isNetworkActive()
    {
    	return networkState == 1;
    }

    public final Location getFixedLocation()
    {
    	return fixedLocation;
    }

    public final boolean isRapidUpdates()
    {
    	return rapidUpdates;
    }

    public static ServiceRegistry getInstance() {
        if (instance == null) {
            instance = new ServiceRegistry();
        }
        return instance;
    }

    public final void setGpsState(final boolean state)
    {
      if (gpsState != (state ? 1 : 0))
      {
    	  int index = state ? 1 : 0;
        gpsState = index;
        FileLogger.getInstance().log(LogType.GENERAL, decode(269, 11, '\u8a27').intern(), decode(280, 8, '\u0b9f').intern(), state);
        updateInterval();
      }
    }

    public final void setNetworkState(final boolean state)
    {
      if (networkState != (state ? 1 : 0))
      {
    	  int index = state ? 1 : 0;
        networkState = index;
        if (state) lastStateChange = System.currentTimeMillis();
        else
        {
          lastStateChange = 0;
        if (active)
        {
          pendingReset = true;
        }
        }
        FileLogger.getInstance().log(LogType.GENERAL, decode(288, 10, '\0').intern(), decode(298, 9, '\0').intern(), state);
        updateInterval();
      }
    }

    private void updateInterval()
    {
        final long now = System.currentTimeMillis();
        final int oldInterval = interval;
        interval = intervalsByGps[gpsState] + intervalsByNetwork[networkState];
        if (active)
        {
        	int delta = interval - oldInterval;
        	long t = MobilityService.getNextAlarmTime();
        	int alarmSeconds = (int)(distanceToNextAlarm(now, delta, t));
          scheduleAlarm(alarmSeconds);
        }
    }
    
    private long distanceToNextAlarm(long now, int delta, long alarmTime)
    {
    	if (delta > 0)
		{
    		return (int) (alarmTime - now) / 1000 + delta;
		}
		
    	delta = -delta;
    	
		if (alarmTime - delta * 1000  > now)// the earlier alarm time is still in the future
    	{
			return (int) (alarmTime - now) / 1000 - delta;
    	}
    	
    	// otherwise fire almost immediately
    	return 1;
    }
    
    private void scheduleAlarm(int seconds)
    {
      long time = System.currentTimeMillis();
      long alarmTime = time + seconds * 1000;
      FileLogger.getInstance().log(LogType.GENERAL, decode(307, 15, '\u05c7').intern(), decode(322, 10, '\0').intern(), alarmTime, decode(332, 16, '\0').intern(), alarmTime - time);
      AlarmManager am = alarmManager;
      final int alarmRtcWakeupType = AlarmScheduler2.getAlarmType(service);
      Intent alarmReceiverIntent = new Intent(service, AlarmReceiver.class);
      alarmReceiverIntent.putExtra(decode(348, 7, '\0').intern(), 1234568);
      alarmReceiverIntent.putExtra(decode(355, 8, '\0').intern(), source);
      final PendingIntent alarmReceiverPendingIntent = PendingIntent.getBroadcast(service, 1234568, alarmReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);

      if (seconds == 0) am.cancel(alarmReceiverPendingIntent);
      else am.set(alarmRtcWakeupType, alarmTime, alarmReceiverPendingIntent);

      MobilityService.setNextAlarmTime(alarmTime);
    }
    
    public final boolean refresh()
    {
    	boolean result = false;
    	scheduleAlarm(interval);
    	lastRequestTime = System.currentTimeMillis();
    	setActive(true);
    	if(!attemptFix(true))
    	{
            startListeners();
            result = false;
    	}
    	else
    		result = true;
    	
        return result;
    }

  public final void onNewLocation(Location location)
  {
	  if (!listening)
	  {
		  pendingLocation = location;
		  evaluateFix();
	  }
  }


  private void startListeners()
  {
	  lastCheckTime = System.currentTimeMillis();
      
	  if (!listening)
	  {
	  	if (MobilityService.isLocationRequestEnabled())
	  		sensorHub.awaitResult(new FutureTask<>(new RequestLocationTask(sensorHub, activeListener)));
	  	if (MobilityService.isIntervalRequestEnabled())
	  	sensorHub.awaitResult(new FutureTask<>(new RequestLocationIntervalTask(sensorHub, activeListener, 0L, 0.0F)));
	  	listening = true;
		FileLogger.getInstance().log(LogType.GENERAL, decode(363, 15, '\0').intern(), decode(378, 26, '\u8a95').intern(), MobilityService.isLocationRequestEnabled(), decode(404, 30, '\u64b1').intern(), MobilityService.isIntervalRequestEnabled());
	  }
  }
  
  private void stopListeners()
  {
	  if (listening)
	  {
	  	sensorHub.awaitResult(new FutureTask<>(new RemoveListenerTask(sensorHub, activeListener)));
	  	sensorHub.awaitResult(new FutureTask<>(new RemoveLocationTask(sensorHub, passiveListener)));
	  	listening = false;
	  	FileLogger.getInstance().log(LogType.GENERAL, decode(434, 14, '\u5bfa').intern());
	  }
  }
  
  private boolean evaluateFix()
  {
	  if (pendingLocation != null) if ((pendingLocation.getTime() >= System.currentTimeMillis() - maxFixAgeSeconds * 1000))
	  {
		  if (pendingLocation.getAccuracy() <= accuracyLimit)
		  {
			  if (fixedLocation == null)
			  {
				  fixedLocation = pendingLocation;
		  			fixTime = System.currentTimeMillis();
		  			hasFixedLocation = true;
					FileLogger.getInstance().log(LogType.GENERAL, decode(50, 25, '\ubbf0').intern(), decode(75, 3, '\0').intern(), fixedLocation.getLatitude(),
							decode(78, 4, '\u268b').intern(), fixedLocation.getLongitude(), decode(82, 8, '\ub16e').intern(), fixedLocation.getAccuracy(), decode(90, 15, '\u4cf9').intern(),
							(System.currentTimeMillis() - fixedLocation.getTime()) / 1000L);
					FileLogger.getInstance().log(LogType.DATA, decode(109, 11, '\u51a1').intern(), decode(120, 3, '\0').intern(), fixedLocation.getLatitude(), decode(123, 4, '\0').intern(),
							fixedLocation.getLongitude(), decode(127, 8, '\0').intern(), fixedLocation.getAccuracy(), decode(135, 4, '\0').intern(), fixedLocation.getTime(),
							decode(139, 9, '\u89ab').intern(), 2, decode(148, 16, '\ub5d1').intern(), fixedLocation.getProvider() == null ? decode(105, 4, '\0').intern() : fixedLocation.getProvider(),
							decode(164, 7, '\0').intern(), decode(171, 4, '\0').intern(), decode(175, 15, '\ue13f').intern(), 1, decode(190, 13, '\0').intern(), 0);
			  }
			  
			  if (lastAcceptedFix != null)
			  {
		  		  if ((pendingLocation.distanceTo(lastAcceptedFix) > minMoveMeters))
			  		  state.dirty = true;
			  	  else state.dirty = false;
			  }
			  else state.dirty = false;
			  
			  lastAcceptedFix = pendingLocation;
			  
			  if (lastLocation == null) lastLocation = pendingLocation;
			  if (lastFixCandidate == null) lastFixCandidate = pendingLocation;
			  
			  lastFix = pendingLocation;
			  if (source.equalsIgnoreCase(Constants.TRACKING_SOURCE)) {
				  bestLocation = pendingLocation;
				  speed = speedInput;
		  	  }
			  
			  FileLogger.getInstance().log(LogType.GENERAL, decode(203, 20, '\0').intern(), decode(223, 8, '\u633c').intern(), decode(231, 4, '\u20e1').intern(),
				decode(75, 3, '\0').intern(), pendingLocation.getLatitude(), decode(235, 9, '\0').intern(), pendingLocation.getLongitude(),
				decode(82, 8, '\ub16e').intern(), pendingLocation.getAccuracy(), decode(90, 15, '\u4cf9').intern(),
				System.currentTimeMillis() - pendingLocation.getTime());
			  
			  failureCount = 0;
			  return true;
		  }
	  }
	  
	  if (pendingLocation != null)
		  FileLogger.getInstance().log(LogType.GENERAL, decode(203, 20, '\0').intern(), decode(223, 8, '\u633c').intern(), decode(244, 5, '\0').intern(),
					decode(75, 3, '\0').intern(), pendingLocation.getLatitude(), decode(235, 9, '\0').intern(), pendingLocation.getLongitude(),
					decode(82, 8, '\ub16e').intern(), pendingLocation.getAccuracy(), decode(90, 15, '\u4cf9').intern(), System.currentTimeMillis() - pendingLocation.getTime());
	  else FileLogger.getInstance().log(LogType.GENERAL, decode(203, 20, '\0').intern(), decode(223, 8, '\u633c').intern(), decode(244, 5, '\0').intern(), decode(249, 20, '\uc31e').intern());
	  
	  return false;
  }
  
  private boolean attemptFix(boolean directCall)
  {
	  final long now = System.currentTimeMillis();
      
	  FileLogger.getInstance().log(LogType.GENERAL, decode(448, 17, '\uefc7').intern(), decode(465, 9, '\0').intern(),
	          (directCall ? decode(474, 5, '\u9ffa').intern() : decode(479, 18, '\0').intern()));
      FileLogger.getInstance().log(LogType.DATA, decode(497, 62, '\ud2d0').intern());
	  boolean result = false;
	  if (directCall) result = evaluateFix();
	  if (!result)
	  {
		  fetchLastKnownLocations();
		  result = evaluateFix();
	  }
	  final Bundle bundle = new Bundle();
	  boolean pendingTime = false;
	  if (result)
	  {
       	  bundle.putString(decode(559, 10, '\u1628').intern(), decode(569, 17, '\u95b6').intern());
       	  stopListeners();
       	  pendingTime = true;
	  }
	  else if (!directCall)
	  {
			if ((now - lastCheckTime) / 1000 > fixTimeoutSeconds)
			{
				failureCount++;
				
				FileLogger.getInstance().log(LogType.GENERAL, decode(448, 17, '\uefc7').intern(), decode(586, 22, '\0').intern(), failureCount);
				
				if (failureCount > 2 && fixTime > 0)
		        {
					state.ready = true;
			      	bundle.putString(decode(559, 10, '\u1628').intern(), decode(608, 7, '\u37c2').intern());
			      	stopListeners();
			      	pendingTime = true;
		        }
		        else scheduleAlarm(interval);
			}
	  }
	  
	  FileLogger.getInstance().log(LogType.GENERAL, decode(448, 17, '\uefc7').intern(), decode(615, 13, '\0').intern(), pendingTime);

    if (pendingTime)
    {
        if (!directCall) ServiceStarter.startServiceWithExtras(service, StartServiceSource.LOCATION_FIX, bundle);
    }
    return result;
  }

  private void fetchLastKnownLocations()
  {
    gpsEnabled = locationManager.isProviderEnabled(decode(628, 3, '\0').intern());
    networkEnabled = locationManager.isProviderEnabled(decode(631, 7, '\uf4a8').intern());
    Location gpsLastLocation = null;
    Location networkLastLocation = null;
    
    if (gpsEnabled) try
    {
    	gpsLastLocation = locationManager.getLastKnownLocation(decode(628, 3, '\0').intern());
    }
    catch (final Exception e) { }
    
    if (networkEnabled) try
    {
      networkLastLocation = locationManager.getLastKnownLocation(decode(631, 7, '\uf4a8').intern());
    }
    catch (final Exception e) { }

    Location candidate = null;
    if (gpsLastLocation != null) candidate = gpsLastLocation;
    if (networkLastLocation != null && gpsLastLocation == null) candidate = networkLastLocation;
    if (networkLastLocation != null && gpsLastLocation != null)
    {
      final double accuracyGap = Math.abs(networkLastLocation.getAccuracy() 
          - gpsLastLocation.getAccuracy());
      final int ageGapSeconds = Math.abs((int) (networkLastLocation.getTime() 
          - gpsLastLocation.getTime()) / 1000);
      if (networkLastLocation.getAccuracy() >= gpsLastLocation.getAccuracy() 
        && networkLastLocation.getTime() > gpsLastLocation.getTime()) candidate = gpsLastLocation;
      else if (networkLastLocation.getAccuracy() > gpsLastLocation.getAccuracy() 
        && networkLastLocation.getTime() < gpsLastLocation.getTime()) candidate = gpsLastLocation;
      else if (networkLastLocation.getAccuracy() < gpsLastLocation.getAccuracy() 
        && networkLastLocation.getTime() < gpsLastLocation.getTime())
      {
        if (accuracyGap < ageGapSeconds) candidate = networkLastLocation;
        else candidate = gpsLastLocation;
      }
      else if (networkLastLocation.getAccuracy() > gpsLastLocation.getAccuracy() 
        && networkLastLocation.getTime() > gpsLastLocation.getTime())
      {
        if (accuracyGap > ageGapSeconds) candidate = gpsLastLocation;
        else candidate = gpsLastLocation;
      }
      else if (networkLastLocation.getAccuracy() < gpsLastLocation.getAccuracy() 
        && networkLastLocation.getTime() > gpsLastLocation.getTime())
      {
          candidate = networkLastLocation;
      }
      else candidate = gpsLastLocation;
    }
    pendingLocation = candidate;
    
    if(pendingLocation!=null)
        FileLogger.getInstance().log(LogType.GENERAL, decode(638, 24, '\0').intern(), decode(75, 3, '\0').intern(), pendingLocation.getLatitude(),
          decode(78, 4, '\u268b').intern(), pendingLocation.getLongitude(), decode(82, 8, '\ub16e').intern(), pendingLocation.getAccuracy(), decode(90, 15, '\u4cf9').intern(),
              (System.currentTimeMillis() - pendingLocation.getTime()) / 1000L);
  }

  public final long getStartTime()
  {
	return startTime;
  }

  public final String getSource() {
      return source;
  }

  private void setActive(boolean active) {
      FileLogger.getInstance().log(LogType.GENERAL, decode(662, 24, '\u8f90').intern(), active);
      this.active = active;
  }

  public final boolean isActive()
  {
		return active;
  }

  public final boolean isStarted()
  {
	  return started;
  }

  public final Location getLastFixCandidate() {
      return lastFixCandidate;
  }

  public final void setLastFixCandidate(Location lastFixCandidate) {
     this.lastFixCandidate = lastFixCandidate;
  }

  public final Location getLastLocation() {
      return lastLocation;
  }

  public final void setLastLocation(Location lastLocation) {
      this.lastLocation = lastLocation;
  }

  public final Location getBestLocation() {
      return bestLocation;
  }

  private Location lastFix;
  
  public final Location getLastFix() {
      return lastFix;
  }

    public final int getFailureCount() {
        return failureCount;
    }

    public final long getFixTime() {
        return fixTime;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final long getLastStartTime() {
        return lastStartTime;
    }

    public final boolean isPendingReset() {
        return pendingReset;
    }

    public final double getSpeed() {
        return speed;
    }

    public final void setSpeedInput(double speed)
    {
    	speedInput = speed;
    }

    public final void setHighActivity(boolean highActivity)
    {
    	this.highActivity = highActivity;
    }
}
