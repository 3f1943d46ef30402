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
  private static char[]         encodedChars         = {'\u006c', '\u19f0', '\u335d', '\u4cbc', '\u6608', '\u8072', '\u99d5', '\ub337', '\u888a', '\u9118', '\ubbb4', '\uc444', '\ueefa', '\u0066', '\u19f6', '\u3346', '\u4cfd', '\u6608', '\u8069', '\u99db', '\ub33a', '\ucc93', '\ue6f2', '\u0044', '\u19f5', '\u3307', '\u4d67', '\u66d3', '\u8023', '\u9984', '\ub3ea', '\ucd4a', '\ua742', '\ubed2', '\u9462', '\uebd9', '\uc12c', '\u274d', '\u3eff', '\u141e', '\u6bb7', '\u41d6', '\ua760', '\ubed1', '\u9438', '\uea56', '\uc1fa', '\u2701', '\u3eb1', '\u14cf', '\ubb96', '\ua206', '\u88bc', '\uf75e', '\uddf8', '\u3bcb', '\u2226', '\u08c6', '\u776b', '\u5d06', '\ubbb2', '\ua24c', '\u88eb', '\uf68d', '\udd62', '\u3bc7', '\u2269', '\u0807', '\u76fe', '\u5d5b', '\ubbf3', '\ua18e', '\u8834', '\uf6dd', '\udd22', '\u006c', '\u19fe', '\u334a', '\u26e7', '\u3f7b', '\u15db', '\u6a31', '\ub10f', '\ua892', '\u8233', '\ufdc6', '\ud760', '\u3114', '\u28b7', '\u024e', '\u4c98', '\u5501', '\u7fa2', '\u0004', '\u2aea', '\ucc84', '\ud563', '\uffd4', '\u8069', '\uaa0b', '\u4cef', '\u554a', '\u7fe4', '\u0192', '\u2a71', '\u006e', '\u19f0', '\u3350', '\u4cb8', '\u51c7', '\u4857', '\u62e7', '\u1d5c', '\u37af', '\ud1df', '\uc878', '\ue297', '\u9d2b', '\ub752', '\u51ad', '\u006c', '\u19fe', '\u334a', '\u006c', '\u19f0', '\u3350', '\u4cba', '\u0061', '\u19fc', '\u335d', '\u4ca8', '\u660e', '\u807a', '\u99d9', '\ub320', '\u0074', '\u19f6', '\u3353', '\u4cb8', '\u89cd', '\u905d', '\ubaed', '\uc525', '\uefa3', '\u09d1', '\u1065', '\u3a87', '\u4520', '\ub5bd', '\uac21', '\u868c', '\uf96d', '\ud3d9', '\u35a3', '\u2c04', '\u06e6', '\u7979', '\u5334', '\ub588', '\uac72', '\u86cc', '\uf8a6', '\ud306', '\u35f2', '\u0072', '\u19fa', '\u334f', '\u4ca8', '\u6619', '\u8068', '\u99ce', '\u0061', '\u19ea', '\u334a', '\u4cb2', '\ue151', '\uf8d5', '\ud26c', '\uad80', '\u8726', '\u6156', '\u78ca', '\u5200', '\u2d95', '\u07cd', '\ue17d', '\uf898', '\ud222', '\uac49', '\u87fe', '\u0066', '\u19fe', '\u3357', '\u4cb1', '\u6609', '\u8069', '\u99df', '\ub32a', '\uccbb', '\ue6f8', '\u0043', '\u19bb', '\u3300', '\u0063', '\u19fe', '\u3350', '\u4cb9', '\u6615', '\u807f', '\u99db', '\ub32d', '\ucc9d', '\ue6b7', '\u005a', '\u19ba', '\u3317', '\u4d72', '\u66c6', '\u8038', '\u999f', '\ub3e1', '\ucd14', '\ue6ed', '\u635d', '\u7ac0', '\u5061', '\u2f84', '\u0530', '\ue353', '\ufae3', '\ud001', '\u2095', '\u390c', '\u13aa', '\u6c59', '\u006c', '\u19f0', '\u3350', '\u4cba', '\u6615', '\u806f', '\u99cf', '\ub33d', '\ucc9d', '\u0066', '\u19fe', '\u3352', '\u4cae', '\u6619', '\uc370', '\udaee', '\uf000', '\u8faf', '\ua50d', '\u4366', '\u5ac5', '\u7033', '\u0f8f', '\u25e6', '\uc346', '\udaeb', '\uf003', '\u8e7e', '\ua58c', '\u4324', '\u5a80', '\u70fe', '\u0e47', '\u25bd', '\u8a60', '\u93e8', '\ub94a', '\uc6da', '\uec28', '\u0a59', '\u13e9', '\u390a', '\u46b6', '\u6cde', '\u8a76', '\u0bfa', '\u126e', '\u38c0', '\u4720', '\u6d8f', '\u8be1', '\u9241', '\ub8fc', '\u006e', '\u19fa', '\u334a', '\u4caa', '\u6613', '\u8069', '\u99d1', '\ub379', '\ucc91', '\ue6e4', '\u0061', '\u19e9', '\u335f', '\u4cb4', '\u6610', '\u807a', '\u99d8', '\ub335', '\ucc9d', '\u05b4', '\u1c3b', '\u3691', '\u497f', '\u63df', '\u85a9', '\u9c11', '\ub6fb', '\uc91f', '\ue331', '\u059d', '\u1c73', '\u36c1', '\u48b9', '\u634f', '\u0061', '\u19f3', '\u335f', '\u4caf', '\u6611', '\u803b', '\u99ce', '\ub330', '\ucc95', '\ue6f2', '\u0064', '\u19fa', '\u3352', '\u4cbc', '\u6605', '\u803b', '\u99d3', '\ub337', '\uccd8', '\ue6fa', '\u005f', '\u19b9', '\u3318', '\u4d7a', '\u66c1', '\u806b', '\u0061', '\u19f3', '\u335f', '\u4caf', '\u6611', '\u8052', '\u99de', '\u0074', '\u19ed', '\u335f', '\u4cbe', '\u6617', '\u8048', '\u99c8', '\ub33a', '\u0073', '\u19eb', '\u335f', '\u4caf', '\u6608', '\u803b', '\u99d6', '\ub330', '\ucc8b', '\ue6e3', '\u0053', '\u19bb', '\u3311', '\u4d61', '\u66c1', '\u8af9', '\u9365', '\ub9c8', '\uc629', '\uec9d', '\u0ae7', '\u1340', '\u39a2', '\u464d', '\u6c70', '\u8ac6', '\u9331', '\ub994', '\uc7e3', '\uec54', '\u0ab0', '\u1345', '\u397f', '\u47d5', '\u6c39', '\u8a9b', '\u90f2', '\ub95a', '\uc7b8', '\uec47', '\u0a32', '\u64d8', '\u7d40', '\u57fb', '\u2809', '\u02bf', '\ue4dc', '\ufd6a', '\ud784', '\ua869', '\u8254', '\u64e2', '\u7d15', '\u57b0', '\u29c7', '\u0270', '\ue494', '\ufd32', '\ud71e', '\ua9fe', '\u820e', '\u64b8', '\u7e9a', '\u577e', '\u2996', '\u0238', '\ue454', '\ufefb', '\ud711', '\ua9b1', '\u8388', '\u5b89', '\u4211', '\u68ab', '\u1757', '\u3da6', '\udb8d', '\uc229', '\ue8d0', '\u9776', '\ubd08', '\u5ba2', '\u424a', '\u68fc', '\u169a', '\uefab', '\uf637', '\udc9a', '\ua37b', '\u89cf', '\u6fb5', '\u7612', '\u5cf0', '\u231f', '\u0936', '\uef98', '\uf66a', '\udc93', '\ua2a0', '\u8907', '\u6fef', '\u760d', '\u0063', '\u19fe', '\u3352', '\u4cb1', '\u6619', '\u807f', '\u999a', '\ub33b', '\ucc81', '\u9f9b', '\u8609', '\uaca5', '\ud355', '\uf9eb', '\u006c', '\u19f0', '\u335d', '\u4cbc', '\u6608', '\u8072', '\u99d5', '\ub337', '\uccd8', '\ue6f4', '\u0057', '\u19b9', '\u3318', '\u4d71', '\u66d3', '\u8032', '\u999b', '\ub3a1', '\ud2b3', '\ucb27', '\ue18b', '\u9e6e', '\ub4c7', '\u52a2', '\u4b04', '\u61ee', '\u1e08', '\u3433', '\ud28e', '\ucb60', '\ue184', '\u9fb3', '\ub407', '\u52ef', '\u4b44', '\u6136', '\u1f90', '\u347a', '\ud29c', '\uc8b7', '\ue115', '\u9ffa', '\ub459', '\u5223', '\u489f', '\u617a', '\u1fda', '\u35ff', '\ud252', '\uc8e5', '\ue158', '\u9fca', '\ub5a0', '\u524d', '\u48f8', '\u6143', '\u1f2f', '\u35c9', '\ud278', '\uc8d5', '\ue6a9', '\u9f13', '\ub5ed', '\u5247', '\u4827', '\u6693', '\u1f73', '\u3598', '\ud3fe', '\uc811', '\ue6fd', '\u9f48', '\ub52e', '\u53d9', '\u487e', '\u66de', '\u1cae', '\u3510', '\ud3e7', '\uc81d', '\u164e', '\u0fde', '\u256e', '\u5aaa', '\u7026', '\u9656', '\u8fe1', '\ua504', '\udabc', '\uf0cb', '\u95da', '\u8c46', '\ua6eb', '\ud90a', '\uf3be', '\u15c4', '\u0c63', '\u2681', '\u5911', '\u734e', '\u95e2', '\u8c17', '\ua6a3', '\ud8cc', '\uf36a', '\u1582', '\u0c22', '\u0066', '\u19f6', '\u3346', '\u4cfd', '\u6608', '\u8072', '\u99d7', '\ub33c', '\ucc97', '\ue6e2', '\u0042', '\u19f9', '\u3354', '\u4d75', '\u66d3', '\u8038', '\u999c', '\ub3fa', '\ucd5c', '\ue6a8', '\u001f', '\u1a31', '\u37b6', '\u2e34', '\u0491', '\u7b7a', '\u51d1', '\ub7ac', '\uae0c', '\u0072', '\u19fa', '\u334e', '\u4cb2', '\u660e', '\u806f', '\u999a', '\ub32b', '\ucc9d', '\ue6e4', '\u0043', '\u19b9', '\u3300', '\u0067', '\u19ef', '\u334d', '\uf4c6', '\ued52', '\uc7e2', '\ub802', '\u92bb', '\u74c1', '\u6d79', '\u0062', '\u19fa', '\u334d', '\u4ca9', '\u665c', '\u8077', '\u99db', '\ub32a', '\ucc8c', '\ue6b7', '\u005d', '\u19bb', '\u331b', '\u4d64', '\u66dc', '\u8071', '\u999c', '\ub3e0', '\ucd4d', '\ue6ac', '\u0018', '\u1a62', '\u33c5', '\u4d27', '\u8ffc', '\u9660', '\ubccd', '\uc32c', '\ue998', '\u0fe2', '\u1645', '\u3ca7', '\u4348', '\u6973', '\u8fd4', '\u9624', '\ubc87', '\uc2e8', '\ue94b', '\u0faf', '\u1607', '\u3c3f', '\u42df', '\u693e', '\u8f88', '\u95f2', '\ubc4c', '\uc2bc'};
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
        intervalsByGps[1] = gpsIntervalSeconds;
        intervalsByNetwork[0] = longIntervalSeconds;
        intervalsByNetwork[1] = shortIntervalSeconds;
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
        gpsState = state ? 1 : 0;
        FileLogger.getInstance().log(LogType.GENERAL, decode(269, 11, '\u8a27').intern(), decode(280, 8, '\u0b9f').intern(), state);
        updateInterval();
      }
    }

    public final void setNetworkState(final boolean state)
    {
      if (networkState != (state ? 1 : 0))
      {
        networkState = state ? 1 : 0;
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
        	long nextAlarmTime = MobilityService.getNextAlarmTime();
        	int alarmSeconds = (int)(distanceToNextAlarm(now, delta, nextAlarmTime));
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
      final int alarmRtcWakeupType = KeepAliveAlarm.getAlarmType(service);
      Intent alarmReceiverIntent = new Intent(service, AlarmReceiver.class);
      alarmReceiverIntent.putExtra(decode(348, 7, '\0').intern(), 1234568);
      alarmReceiverIntent.putExtra(decode(355, 8, '\0').intern(), source);
      final PendingIntent alarmReceiverPendingIntent = PendingIntent.getBroadcast(service, 1234568, alarmReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);

      if (seconds == 0) alarmManager.cancel(alarmReceiverPendingIntent);
      else alarmManager.set(alarmRtcWakeupType, alarmTime, alarmReceiverPendingIntent);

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
	  	sensorHub.awaitResult(new FutureTask<>(new RemoveLocationTask(sensorHub, activeListener)));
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
	  boolean reportResult = false;
	  if (result)
	  {
       	  bundle.putString(decode(559, 10, '\u1628').intern(), decode(569, 17, '\u95b6').intern());
       	  stopListeners();
       	  reportResult = true;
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
			      	reportResult = true;
		        }
		        else scheduleAlarm(interval);
			}
	  }
	  
	  FileLogger.getInstance().log(LogType.GENERAL, decode(448, 17, '\uefc7').intern(), decode(615, 13, '\0').intern(), reportResult);

    if (reportResult)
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
        if (accuracyGap > ageGapSeconds) candidate = networkLastLocation;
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
