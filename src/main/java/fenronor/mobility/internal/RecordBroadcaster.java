package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordBroadcaster {

	/**
	 * Broadcasts stored events, or a fixed set of values, as extras of a broadcast intent
	 * 
	 * @param context
	 *            The service that sends the broadcast
	 * @param range
	 *            Passed on to the event query
	 */
	public static void sendRecordsBroadcast(MobilityService context, int range, final boolean sendDebuggingRecords, @NonNull ServiceCoordinator serviceCoordinator)
	{
		String eventValues[] = {"", "", "", "", "", "", "", ""};
		if (!sendDebuggingRecords)
		{
			if (serviceCoordinator == null) {
				return;
			}
			EventTable events = serviceCoordinator.primaryStore;
			SQLiteDatabase database = serviceCoordinator.storeCoordinator.getReadableDatabase();
			List<String> eventList;
			if (database == null) {
				eventList = null;
			} else {
				eventList = events.queryRange(range,  database );
			}
			if (eventList != null && !eventList.isEmpty())
			{
				// Collect event values as separated Strings for the broadcast intent
				try
				{
					JSONObject jEvent = new JSONObject(eventList.get(0));
					eventValues[0] = "" + (long) (jEvent.getDouble(decodeString('\ue46b', 10, 137).intern()) * 1000.0);
					eventValues[1] = "" + jEvent.getInt(decodeString('\u173a', 3, 147).intern()) / 1e6;
					eventValues[2] = "" + jEvent.getInt(decodeString('\u5709', 4, 150).intern()) / 1e6;
					eventValues[3] = "" + (float) jEvent.getDouble(decodeString('\0', 8, 154).intern());
					eventValues[4] = "" + (long) (jEvent.getDouble(decodeString('\0', 12, 162).intern()) * 1000.0);
					eventValues[5] = "" + jEvent.get(decodeString('\ud557', 5, 174).intern());
					eventValues[6] = "" + jEvent.get(decodeString('\0', 7, 179).intern());
					eventValues[7] = "" + jEvent.get(decodeString('\0', 8, 186).intern());
					for (int i = 1; i < eventList.size(); i++)
					{
						jEvent = new JSONObject(eventList.get(i));
						eventValues[0] += decodeString('\u61a6', 1, 194).intern() + (long) (jEvent.getDouble(decodeString('\ue46b', 10, 137).intern()) * 1000.0);
						eventValues[1] += decodeString('\u61a6', 1, 194).intern() + jEvent.getInt(decodeString('\u173a', 3, 147).intern()) / 1e6;
						eventValues[2] += decodeString('\u61a6', 1, 194).intern() + jEvent.getInt(decodeString('\u5709', 4, 150).intern()) / 1e6;
						eventValues[3] += decodeString('\u61a6', 1, 194).intern() + (float) jEvent.getDouble(decodeString('\0', 8, 154).intern());
						eventValues[4] += decodeString('\u61a6', 1, 194).intern() + (long) (jEvent.getDouble(decodeString('\0', 12, 162).intern()) * 1000.0);
						eventValues[5] += decodeString('\u61a6', 1, 194).intern() + jEvent.get(decodeString('\ud557', 5, 174).intern());
						eventValues[6] += decodeString('\u61a6', 1, 194).intern() + jEvent.get(decodeString('\0', 7, 179).intern());
						eventValues[7] += decodeString('\u61a6', 1, 194).intern() + jEvent.get(decodeString('\0', 8, 186).intern());
					}
				}
				catch (JSONException e)
				{
					// Values collected so far are still broadcast
				}
			}

		}
		else
		{
			// Fixed values instead of stored events
			eventValues[0] = "" + decodeString('\ucd33', 13, 0).intern() + decodeString('\0', 14, 43).intern() + decodeString('\u9f4c', 14, 93).intern();
			eventValues[1] = "" + decodeString('\0', 9, 13).intern() + decodeString('\u1224', 10, 57).intern() + decodeString('\ub8d2', 10, 107).intern();
			eventValues[2] = "" + decodeString('\0', 10, 22).intern() + decodeString('\0', 11, 67).intern() + decodeString('\0', 11, 117).intern();
			eventValues[3] = "" + decodeString('\u4130', 1, 32).intern() + decodeString('\ubcd8', 2, 78).intern() + decodeString('\ubcd8', 2, 78).intern();
			eventValues[4] = "" + decodeString('\ucd33', 13, 0).intern() + decodeString('\0', 14, 43).intern() + decodeString('\u9f4c', 14, 93).intern();
			eventValues[5] = "" + decodeString('\0', 3, 33).intern() + decodeString('\0', 4, 80).intern() + decodeString('\ub56d', 4, 128).intern();
			eventValues[6] = "" + decodeString('\u431c', 4, 36).intern() + decodeString('\ua87a', 5, 84).intern() + decodeString('\u4e9c', 5, 132).intern();
			eventValues[7] = "" + decodeString('\ub63d', 3, 40).intern() + decodeString('\0', 4, 89).intern() + decodeString('\0', 4, 89).intern();
		}

		Intent intent = new Intent("fenronor.pd.service.intent.LOCATION_RECORDS".intern());
		intent.putExtra(decodeString('\0', 10, 251).intern(), eventValues[0]);
		intent.putExtra(decodeString('\ub44a', 8, 261).intern(), eventValues[1]);
		intent.putExtra(decodeString('\0', 9, 269).intern(), eventValues[2]);
		intent.putExtra(decodeString('\0', 8, 278).intern(), eventValues[3]);
		intent.putExtra(decodeString('\0', 12, 286).intern(), eventValues[4]);
		intent.putExtra(decodeString('\ue9ec', 5, 298).intern(), eventValues[5]);
		intent.putExtra(decodeString('\0', 7, 303).intern(),eventValues[6]);
		intent.putExtra(decodeString('\u9054', 8, 310).intern(), eventValues[7]);

		context.sendBroadcast(intent);
	}


	private static char[] keyTable = {'\ucd02', '\uc48a', '\ude19', '\ud1a4', '\ueb37', '\ue2c2', '\uf44d', '\u8fd8', '\u816b', '\u98f6', '\u9281', '\ua40c', '\ubf9f', '\u0034', '\u09bd', '\u1334', '\u1c90', '\u2600', '\u2ff9', '\u3976', '\u42ea', '\u4c5f', '\u002d', '\u09ba', '\u1329', '\u1c89', '\u260d', '\u2ff9', '\u397b', '\u42ef', '\u4c5a', '\u55cd', '\u4105', '\u0030', '\u09a3', '\u132a', '\u4325', '\u4aa1', '\u5028', '\u5f8b', '\ub65a', '\ubfc0', '\ua554', '\u002c', '\u09bc', '\u132e', '\u1c97', '\u2604', '\u2ff1', '\u397e', '\u42eb', '\u4c58', '\u55c3', '\u5fb2', '\u693f', '\u72ac', '\u7c19', '\u1208', '\u1b9d', '\u010e', '\u0ead', '\u3427', '\u3dd1', '\u2b52', '\u50c6', '\u5e7c', '\u47e1', '\u002c', '\u09a0', '\u132d', '\u1c94', '\u261a', '\u2ff8', '\u3976', '\u42ee', '\u4c5d', '\u55c5', '\u5fb2', '\ubcf4', '\ub560', '\u002c', '\u09bc', '\u1334', '\u1c92', '\ua856', '\ua1ce', '\ubb51', '\ub4f3', '\u8e7e', '\u002c', '\u09ea', '\u136a', '\u1cd4', '\u9f60', '\u96f0', '\u8c62', '\u83db', '\ub948', '\ub0bd', '\ua632', '\udda7', '\ud315', '\uca8b', '\uc0fe', '\uf673', '\uede0', '\ue355', '\ub8fe', '\ub16b', '\uabf8', '\ua45b', '\u9ed1', '\u9727', '\u81a5', '\ufa39', '\uf48b', '\ued17', '\u002c', '\u09a0', '\u132d', '\u1c94', '\u261a', '\u2ff8', '\u3976', '\u42ee', '\u4c5e', '\u55c4', '\u5fb2', '\ub541', '\ubcd2', '\ua659', '\ua9ff', '\u4eb0', '\u4728', '\u5db4', '\u5215', '\u689d', '\ue408', '\ued8a', '\uf718', '\uf8a9', '\uc231', '\ucbde', '\udd71', '\ua6d9', '\ua86e', '\ub1fb', '\u1756', '\u1ed6', '\u0454', '\u5765', '\u5eeb', '\u447d', '\u4bc9', '\u0061', '\u09ee', '\u1379', '\u1cd2', '\u2646', '\u2fa0', '\u392d', '\u42a2', '\u006c', '\u09e2', '\u1379', '\u1cc6', '\u2640', '\u2fa8', '\u3921', '\u42b5', '\u4c3c', '\u559c', '\u5fef', '\u696a', '\ud524', '\udcaa', '\uc628', '\uc995', '\uf307', '\u0062', '\u09e8', '\u137b', '\u1cd5', '\u265d', '\u2faf', '\u3929', '\u0070', '\u09ff', '\u1375', '\u1cd1', '\u265d', '\u2fa5', '\u392b', '\u42a9', '\u618a', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0063', '\u09e1', '\u1373', '\u1cc2', '\u265a', '\u2fb5', '\u391a', '\u42b2', '\u4c05', '\u5590', '\ub426', '\ubda6', '\ua724', '\ua884', '\u920a', '\u9bfe', '\u8d60', '\uf6f4', '\u006c', '\u09e2', '\u1374', '\u1cc0', '\u265d', '\u2fb5', '\u393b', '\u42bf', '\u4c0d', '\u0061', '\u09ee', '\u1379', '\u1cd2', '\u2646', '\u2fa0', '\u392d', '\u42a2', '\u006c', '\u09e2', '\u1379', '\u1cc6', '\u2640', '\u2fa8', '\u3921', '\u42b5', '\u4c3c', '\u559c', '\u5fef', '\u696a', '\ue99f', '\ue011', '\ufa93', '\uf52e', '\ucfbc', '\u0062', '\u09e8', '\u137b', '\u1cd5', '\u265d', '\u2faf', '\u3929', '\u9024', '\u99ab', '\u8321', '\u8c85', '\ub609', '\ubff1', '\ua97f', '\ud2fd'};
	private static long keyState = -2539990618989917811L;



	private static String decodeString(char key, int length, int offset) {
		char[] out = new char[length];
		int i = 0;
		while (i < length) {
			char tableChar = keyTable[offset + i];
			out[i] = (char) (tableChar ^ i * keyState ^ key);
			i += 1;
		}
		return new String(out);
	}


}
