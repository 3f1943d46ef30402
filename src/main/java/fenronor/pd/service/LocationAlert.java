package fenronor.pd.service;

import fenronor.mobility.internal.DeviceInfo;
import fenronor.pd.service.api.common.Point;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.widget.Toast;

import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public final class LocationAlert
{
	private static MobilityService service;
	
	private SaveData saveData;
	
	private boolean notified = false;
	private boolean pending = false;
	private Location lastLocation = null;

	public LocationAlert(MobilityService service)
	{
		LocationAlert.service = service;
		this.saveData = LocationAlert.SaveData.loadAlerts(this);
		if(saveData == null)
			saveData = LocationAlert.SaveData.getInstance();
	}
	
	public final void addAlert(double lat, double lon, long radius, long created, long id, boolean isNotifyOnEntry, boolean inside, boolean isNotifyOnExit)
	{
		if(LocationAlert.SaveData.alerts.containsKey(id))
		{
			Toast.makeText(LocationAlert.service, decodeString(0, 55, '\ufe9c').intern(), Toast.LENGTH_SHORT).show();
		}
		else
		{
			Alert alert = new Alert();
			alert.latitude = lat;
			alert.longitude = lon;
			alert.radius = radius;
			alert.created = created;
			alert.id = id;
			alert.inside = inside;
			alert.notifyOnEntry = isNotifyOnEntry;
			alert.notifyOnExit = isNotifyOnExit;
			alert.isNew = true;
			
			LocationAlert.SaveData.alerts.put(alert.id, alert);
			LocationAlert.SaveData.saveAlerts();
			decodeString(55, 25, '\u5fcb').intern();
			decodeString(80, 5, '\u928b').intern();
			decodeString(85, 8, '\0').intern();
			decodeString(93, 5, '\0').intern();
			decodeString(98, 4, '\0').intern();
			decodeString(102, 6, '\uc1ce').intern();
			decodeString(108, 7, '\0').intern();
			decodeString(115, 10, '\ua5fa').intern();
			MobilityService.onAlertsChanged();
		}
	}
	
	public static void removeAlert(long id)
	{
		if(!LocationAlert.SaveData.alerts.containsKey(id))
			Toast.makeText(LocationAlert.service, decodeString(125, 23, '\0').intern(), Toast.LENGTH_SHORT).show();
		
		LocationAlert.SaveData.alerts.remove(id);
		LocationAlert.SaveData.saveAlerts();
		decodeString(148, 28, '\u1844').intern();
		MobilityService.onAlertsChanged();
	}
	
	public static void clearAlerts()
	{
		LocationAlert.SaveData.alerts.clear();
		LocationAlert.SaveData.saveAlerts();
		decodeString(176, 28, '\0').intern();
		MobilityService.onAlertsChanged();
	}
	
	public static boolean isEmpty()
	{
		if(LocationAlert.SaveData.alerts.size() == 0)
			return true;
		return false;
	}
	
	class Alert implements Serializable
	{
		private static final long serialVersionUID = 1L;
		double latitude;
		long radius;
		double lastLongitude;
		double longitude;
		double lastLatitude;
		boolean inside;
		float lastAccuracy;
		long created;
		long id;
		boolean notifyOnEntry;
		boolean notifyOnExit;
		private LocationAlert outer = LocationAlert.this;
		boolean wasInside;
		private long lastCheck;
		boolean wasOutside;
		private long lastUpdate;
		boolean isNew;
		
		Alert(){
			this.wasInside = false;
			this.lastCheck = 0;
			this.wasOutside = false;
			this.lastUpdate = 0;
			this.isNew = false;
		}
	}
	
	static class SaveData implements Serializable
	{
		private static final long serialVersionUID = 1L;
		private static HashMap<Long, Alert> alerts = new HashMap<Long, Alert>();
		private static SaveData instance = null;
		
		private SaveData(){}

		public static SaveData getInstance()
		{
			if(instance == null)
				instance = new SaveData();
			return instance;
		}
		
		public static void saveAlerts()
		{
			ObjectOutput output = null;
			try
			{
				output = new ObjectOutputStream(LocationAlert.service.getApplicationContext().openFileOutput("alerts.dat".intern(), Context.MODE_PRIVATE));
				output.writeInt(alerts.size());
				Iterator<Alert> i = alerts.values().iterator();

				for(; i.hasNext();)
				{
					Alert alert = i.next();
					output.writeDouble(alert.latitude);
					output.writeDouble(alert.longitude);
					output.writeLong(alert.radius);
					output.writeDouble(alert.lastLatitude);
					output.writeDouble(alert.lastLongitude);
					output.writeFloat(alert.lastAccuracy);
					output.writeLong(alert.created);
					output.writeLong(alert.id);
					output.writeBoolean(alert.inside);
					output.writeBoolean(alert.notifyOnEntry);
					output.writeBoolean(alert.notifyOnExit);
				}
			}
			catch(Exception e){}
			finally
			{
				try { if(output != null) output.close(); } catch(Exception e){}
			}
		}
		
		public static SaveData loadAlerts(LocationAlert alertService)
		{
			if(instance == null)
				instance = new SaveData();
			ObjectInput input = null;
			try
			{
				input = new ObjectInputStream(LocationAlert.service.getApplicationContext().openFileInput("alerts.dat".intern()));
				int size = input.readInt();
				for(int i = 0; i < size; i++)
				{
					Alert alert = alertService.new Alert();

					alert.latitude = input.readDouble();
					alert.longitude = input.readDouble();
					alert.radius = input.readLong();
					alert.lastLatitude = input.readDouble();
					alert.lastLongitude = input.readDouble();
					alert.lastAccuracy = input.readFloat();
					alert.created = input.readLong();
					alert.id = input.readLong();
					alert.inside = input.readBoolean();
					alert.notifyOnEntry = input.readBoolean();
					alert.notifyOnExit = input.readBoolean();

					if(!alerts.containsKey(alert.id))
						alerts.put(alert.id, alert);
				}
			}
			catch(Exception e){}
			finally
			{
				try { if(input != null) input.close(); } catch(Exception e){}
			}
			return instance;
		}
		
		// Builds the storage file name from the encoded byte table
		private static String fileName()
		{
			StringBuilder str = new StringBuilder();
			int length = offsetA - 38;
			boolean fromData = length == -1;

			if(fromData)
			{
				if(SaveData.dataBytes != null)
					length = (byte) (SaveData.dataBytes[SaveData.offsetD - 1119829925] + SaveData.offsetA);
				else
					length = (short) (((short[]) null)[SaveData.offsetD - 1119829925] + SaveData.offsetA);
			}
			
			if(length <= 0)
				return str.toString();
			
			int offset = length - 1119829925 - 2 + SaveData.offsetD + (fromData ? 1 : 0);

			char advance = (char) (-763449493 + SaveData.offsetB);
			str.append(advance);
			
			for(int i = 1; i < length; i++)
			{
				if(SaveData.dataBytes != null)
					advance = (char) (((byte) (SaveData.dataBytes[offset--] - 86) ^ 0xFFFFFF9E) + advance);
				else
					advance = (char) (((short) (((short[]) null)[offset--] - 86) ^ 0xFFFFFF9E) + advance);
				str.append(advance);
			}
			
			return str.toString();
		}

		private static byte dataBytes[] = new byte[] {};
		private static int offsetA = 37;
		private static int offsetB = 763449590;
		private static int offsetD = 1119829925;
	}
	
	// Decodes a slice of the encoded character table
	private static String decodeString(int offset, int length, char key)
	{
		char decodedChars[] = new char[length];
		for(int i = 0; i < length; i++)
		{
			decodedChars[i] = (char) (int) (decodeChars[offset + i] ^ i * oldKey ^ key);
		}
		
		return new String(decodedChars);
	}
	
	private static char[] decodeChars = {'\ufedd', '\uc173', '\u816e', '\u419e', '\u01c3', '\uc1f6', '\u8032', '\u405c', '\u008b', '\uc0b5', '\u80aa', '\u4318', '\u0344', '\uc37a', '\u83bc', '\u43c9', '\u024c', '\uc254', '\u827b', '\u42b5', '\u02d8', '\uc547', '\u8522', '\u456d', '\u059d', '\uc5d8', '\u85ba', '\u4420', '\u045c', '\uc4cf', '\u84bf', '\u44e1', '\u070e', '\uc756', '\u8783', '\u47b5', '\u07f9', '\uc657', '\u8643', '\u466d', '\u06ad', '\uc6c8', '\u891e', '\u492a', '\u0924', '\uc9df', '\u89c0', '\u49f2', '\u0838', '\uc823', '\u8893', '\u48c5', '\u08f4', '\ucb22', '\u8b52', '\u5fa7', '\u606b', '\u2036', '\ue0c7', '\ua083', '\u60a9', '\u217e', '\ue10c', '\ua193', '\u61ed', '\u21b1', '\ue24b', '\ua20d', '\u623c', '\u22b9', '\ue298', '\ua35e', '\u6313', '\u232c', '\ue3e5', '\ua393', '\u6455', '\u2473', '\ue437', '\ua4c7', '\u92ea', '\uad28', '\ued70', '\u2d94', '\u6dc3', '\u0061', '\u3fa3', '\u7ffb', '\ubf1f', '\uff48', '\u3f54', '\u7eb3', '\ubecd', '\u0065', '\u3fa1', '\u7fea', '\ubf1f', '\uff45', '\u0065', '\u3fb7', '\u7ff7', '\ubf19', '\uc1bc', '\ufe60', '\ube34', '\u7eca', '\u3e87', '\ufeb6', '\u0063', '\u3fbd', '\u7ffb', '\ubf0c', '\uff48', '\u3f6e', '\u7ebe', '\ua58d', '\u9a54', '\uda17', '\u1ac8', '\u5aaf', '\u9a9f', '\udb53', '\u1b3a', '\u5be6', '\u9bd8', '\u006e', '\u3fa0', '\u7fbe', '\ubf01', '\uff53', '\u3f68', '\u7ebb', '\ubedd', '\ufe11', '\u3e28', '\u7e78', '\ubdc5', '\ufdd5', '\u3def', '\u7d37', '\ubd53', '\ufc84', '\u3c9f', '\u7cec', '\ubc24', '\ufc0c', '\u3b92', '\u7bae', '\u1828', '\u27e4', '\u67b9', '\ua748', '\ue70c', '\u2726', '\u66f1', '\ua683', '\ue61c', '\u2662', '\u663e', '\ua5c4', '\ue582', '\u25b3', '\u6536', '\ua517', '\ue4d1', '\u2496', '\u64a5', '\ua46f', '\ue40d', '\u23db', '\u63ae', '\ua3bf', '\ue355', '\u2353', '\u632b', '\ua2f5', '\u0061', '\u3fa3', '\u7ff2', '\ubf4d', '\uff50', '\u3f64', '\u7eb9', '\ubec8', '\ufe0c', '\u3e2e', '\u7e79', '\ubd8b', '\ufd94', '\u3de2', '\u7d3e', '\ubd44', '\ufc82', '\u3ccb', '\u7cfd', '\ubc7d', '\ufc4f', '\u3b97', '\u7baf', '\ubbf8', '\ufb1a', '\u3b52', '\u7b62', '\ubafb', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u006c', '\u3fae', '\u7fea', '\ubf04', '\uff48', '\u3f7e', '\u7ebe', '\ubecc', '\u7f5d', '\u4091', '\u00c1', '\uc03b', '\u8064', '\u404e', '\u019e', '\uc1fc', '\u812c', '\u0061', '\u3fac', '\u7ffd', '\ubf18', '\uff4e', '\u3f6a', '\u7eb9', '\ubed0', '\u0061', '\u3fa3', '\u7ffb', '\ubf1f', '\uff48', '\u3f47', '\u7ebb', '\ubedd', '\ufe11', '\u3e33', '\u7e63', '\ubd81', '\ufdd1', '\u1f4c', '\u208e', '\u60d6', '\ua032', '\ue065', '\u206a', '\u6198', '\ua1ea', '\ue132', '\u2103', '\u614f', '\ua2bd', '\ue2fd', '\u22cb', '\u237a', '\u1cb8', '\u5ce0', '\u9c04', '\udc53', '\u1c42', '\u5da0', '\u9dd6', '\udd0a', '\u1d29', '\u5d7e', '\ufd1f', '\uc2dd', '\u0065', '\u3fb7', '\u7ff7', '\ubf19', '\u0065', '\u3fa1', '\u7fea', '\ubf08', '\uff4e', '\u006c', '\u3fa0', '\u7ffd', '\ubf0c', '\uff48', '\u3f62', '\u7eb5', '\ubec7', '\ufe58', '\u3e26', '\u7e7a', '\ubd80', '\ufdc6', '\u3df7', '\u7d72', '\ubd44', '\ufc88', '\u3cd6', '\u7cfa', '\ubc38', '\ufc48', '\u0066', '\u3fa6', '\u7fec', '\ubf08', '\uff58', '\u006c', '\u3fa0', '\u7ffd', '\ubf0c', '\uff48', '\u3f62', '\u7eb5', '\ubec7', '\ufe58', '\u3e26', '\u7e7a', '\ubd80', '\ufdc6', '\u3df7', '\u7d72', '\ubd44', '\ufc9e', '\u3ccb', '\u7ceb', '\ubc2f', '\ufc49', '\u3b9f'};
	private static long oldKey = -6003550820931387441L;
	
	
	public final void onLocationChanged(int metaState, boolean isAccurate, boolean force, Location loc)
	{
		notified = false;
		if(lastLocation == null)
			lastLocation = loc;
		
		if(loc == null)
			return;
		
		boolean updateSave = false;
		for(Iterator<Alert> i = LocationAlert.SaveData.alerts.values().iterator(); i.hasNext();)
		{
			
			Alert alert = i.next();

			Point center = new Point(alert.latitude, alert.longitude);
			Point lastPoint = new Point(alert.lastLatitude, alert.lastLongitude);
			double distToCenter = DeviceInfo.distance(loc, center);
			double distToBorder = (distToCenter - loc.getAccuracy()) - alert.radius;
			double lastDistance = DeviceInfo.distance(loc, lastPoint);
			double lastDistToBorder = (lastDistance - loc.getAccuracy()) - alert.lastAccuracy;
			
			if(alert.notifyOnExit && ((alert.wasInside && lastDistToBorder >= 0) || alert.isNew) && distToBorder >= 0)
			{
				Intent alertIntent = new Intent("fenronor.pd.service.intent.LOCATION_ALERT".intern());
				
				alertIntent.putExtra(decodeString(243, 8, '\0').intern(), loc.getLatitude());
				alertIntent.putExtra(decodeString(251, 9, '\u7f31').intern(), loc.getLongitude());
				alertIntent.putExtra(decodeString(260, 8, '\0').intern(), loc.getAccuracy());
				alertIntent.putExtra(decodeString(268, 13, '\0').intern(), alert.latitude);
				alertIntent.putExtra(decodeString(281, 14, '\u1f2d').intern(), alert.longitude);
				alertIntent.putExtra(decodeString(295, 11, '\u231b').intern(), alert.radius);
				alertIntent.putExtra(decodeString(306, 2, '\ufd76').intern(), alert.id);
				alertIntent.putExtra(decodeString(308, 4, '\0').intern(), true);
				alertIntent.putExtra(decodeString(312, 5, '\0').intern(), false);
				
				alertIntent.setPackage(LocationAlert.service.getPackageName());
				LocationAlert.service.sendBroadcast(alertIntent);
				decodeString(317, 21, '\0').intern();
				decodeString(338, 5, '\0').intern();
				decodeString(80, 5, '\u928b').intern();
				
				MobilityService.onAlertsChanged();
			}
			else if(alert.notifyOnEntry && (alert.wasOutside || alert.isNew) && distToBorder < 0)
			{
				Intent alertIntent = new Intent("fenronor.pd.service.intent.LOCATION_ALERT".intern());
				alertIntent.putExtra(decodeString(243, 8, '\0').intern(), loc.getLatitude());
				alertIntent.putExtra(decodeString(251, 9, '\u7f31').intern(), loc.getLongitude());
				alertIntent.putExtra(decodeString(260, 8, '\0').intern(), loc.getAccuracy());
				alertIntent.putExtra(decodeString(268, 13, '\0').intern(), alert.latitude);
				alertIntent.putExtra(decodeString(281, 14, '\u1f2d').intern(), alert.longitude);
				alertIntent.putExtra(decodeString(295, 11, '\u231b').intern(), alert.radius);
				alertIntent.putExtra(decodeString(306, 2, '\ufd76').intern(), alert.id);
				alertIntent.putExtra(decodeString(308, 4, '\0').intern(), false);
				alertIntent.putExtra(decodeString(312, 5, '\0').intern(), true);
				
				alertIntent.setPackage(LocationAlert.service.getPackageName());
				LocationAlert.service.sendBroadcast(alertIntent);
				decodeString(343, 22, '\0').intern();
				decodeString(338, 5, '\0').intern();
				decodeString(80, 5, '\u928b').intern();
				
				MobilityService.onAlertsChanged();
			}
			
			if(distToBorder >= 0)
			{
				if(!alert.wasInside || lastDistToBorder >= 0 || alert.isNew)
				{
					if(alert.wasInside || !alert.wasOutside)
						updateSave = true;
					
					alert.wasInside = false;
					alert.wasOutside = true;
					if(alert.inside)
					{
						if(metaState == 1)
						{
							if(distToBorder / 50.0D * 1000.0D - 30000.0D + loc.getTime() < System.currentTimeMillis())
								notified = true;
						}
						else if(isAccurate)
						{
							if(distToBorder / 2.0D * 1000.0D - 60000.0D + loc.getTime() < System.currentTimeMillis())
								notified = true;
						}
					}
				}
			}
			else
			{
				if(!alert.wasInside || alert.wasOutside)
					updateSave = true;
				
				alert.wasInside = true;
				alert.wasOutside = false;
				alert.lastLatitude = loc.getLatitude();
				alert.lastLongitude = loc.getLongitude();
				alert.lastAccuracy = loc.getAccuracy();
				
				if(metaState == 1 && !force)
				{
					if((alert.radius - distToCenter - loc.getAccuracy()) / 50.0D * 1000.0D - 30000.0D + loc.getTime() < System.currentTimeMillis())
						notified = true;
				}
				else if(isAccurate && !force)
				{
					if((alert.radius - distToCenter - loc.getAccuracy()) / 2.0D * 1000.0D - 60000.0D + loc.getTime() < System.currentTimeMillis())
						notified = true;
				}
			}
			this.lastLocation = loc;
			alert.isNew = false;
			
			if(updateSave)
			{
				SaveData.saveAlerts();
			}
		}
	}
}
