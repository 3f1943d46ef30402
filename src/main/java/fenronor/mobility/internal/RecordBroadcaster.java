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

		Intent intent = new Intent(decodeString('\0', 56, 195).intern());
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


	private static char[] keyTable = {};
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
