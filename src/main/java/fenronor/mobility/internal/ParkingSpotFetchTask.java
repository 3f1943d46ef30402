/*
 * Fetches parking spots near a position on a background thread and delivers them as a broadcast.
 * doInBackground builds a query from the caller's position, tag and optional date and fetches the
 * reply text through HttpHelper. AsyncTask then hands that text, paired with the caller's Intent,
 * to onPostExecute on the main thread. There the reply is parsed into RTParkingSpot objects, which
 * are added to that Intent and broadcast through the service.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.util.RTParkingSpot;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;

public final class ParkingSpotFetchTask extends
		AsyncTask<Object, Integer, Object[]> {

	private static boolean decodeFlagPrimary = true;
	private static boolean decodeFlagSecondary = true;
	private static char[] decodeTable = {};
	private static int decodeOffset = 109;
	private static int decodeIndexA = 0;
	private static int decodeIndexB = 1;
	private MobilityService service;

	public ParkingSpotFetchTask(MobilityService service) {
		this.service = service;
	}

	@Override
	protected final Object[] doInBackground(Object[] params) {
		double lat = (Double) params[0];
		double lng = (Double) params[1];
		String tag = (String) params[2];
		long retrieveDate = (Long) params[3];
		Intent callerIntent = (Intent) params[4];
		String apiRequest = "parkingspots?tag=".intern() + tag
				+ "&lat=".intern() + lat
				+ "&lng=".intern() + lng;

		// A date of 0 means no date, so the parameter is left out of the query.
		if (retrieveDate != 0) {
			apiRequest += "&date=".intern() + retrieveDate;
		}
		// Only the tag can hold spaces, so tag "my tag" at 45.5, 9.2 gives
		// parkingspots?tag=my_tag&lat=45.5&lng=9.2.
		apiRequest = apiRequest.replace(' ', '_');
		"parking spots request".intern();
		// The Intent travels with the reply so onPostExecute knows what to broadcast.
		return new Object[] { HttpHelper.getText(HttpHelper.apiHost, apiRequest, 30000), callerIntent };

	}

	@Override
	protected final void onPostExecute(Object[] result) {
		super.onPostExecute(result);

		String txtResult = (String) result[0];
		final ArrayList<RTParkingSpot> spotList = new ArrayList<RTParkingSpot>();
		// A null reply gives no lines, so an empty list is still broadcast.
		String lines[] = txtResult == null ? new String[0] : txtResult.split("\n".intern());
		String field = ";".intern();
		if (lines.length > 0) {
			// Only the first line is read, and its first semicolon-separated piece is skipped;
			// each later piece is one spot.
			String firstLine[] = lines[0].split(field);
			for (int i = 1; i < firstLine.length; i++) {
				// Each spot has ten comma-separated fields, for example
				// 45.1,7.6,2,80,1,0,1,0,3,500 gives a free, paid spot of type 3 detected at 500. A
				// missing or unparsable field throws, and the catch drops only that spot; fields
				// after the tenth are ignored.
				String fields[] = firstLine[i]
						.split(",".intern());
				try {
					double latit = Double.parseDouble(fields[0]);
					double longit = Double.parseDouble(fields[1]);
					int applicability = Integer.valueOf(fields[2]);
					int score = Integer.valueOf(fields[3]);

					// Any nonzero value counts as true.
					boolean free = Integer.parseInt(fields[4]) != 0;
					boolean disabled = Integer.parseInt(fields[5]) != 0;
					boolean pay = Integer.parseInt(fields[6]) != 0;
					boolean emptyAllDay = Integer.parseInt(fields[7]) != 0;
					int parkType = Integer.valueOf(fields[8]);
					// Parsed as int before widening to long, so a value outside the int range
					// fails and the spot is dropped.
					long dateDetection = Integer.valueOf(fields[9]);

					spotList.add(new RTParkingSpot(latit, longit, applicability,
							score, free, disabled, pay, emptyAllDay, parkType,
							dateDetection));
				} catch (Exception e) {
					// Malformed entries are skipped
				}
			}
		}
		// The caller's own Intent is reused, keeping its action and extras, with the list added
		// under the parking_spots key.
		Intent callerIntent = (Intent) result[1];
		callerIntent.putParcelableArrayListExtra(
				"parking_spots".intern(), spotList);
		service.sendBroadcast(callerIntent);
	}

	private static String decodeString(String input) {
		try {
			byte[] bytes;
			bytes = input.getBytes("");
			char[] table = decodeTable;
			int offset = decodeOffset;
			if (decodeFlagSecondary) {
				int tempInt = (decodeIndexA + 107);
				decodeIndexB = (tempInt % 128);
				int i;
				int length = bytes.length;
				char[] chars = new char[length];
				for (i = 0; i < length; i++) {
					tempInt = (decodeIndexA + 45);
					decodeIndexB = (tempInt % 128);
					if ((tempInt % 2) != 0) {
						chars[i] = (char) (table[bytes[length - 1 - i] + 127] - offset);
					} else {
						chars[i] = (char) (table[bytes[length - 1 - i] + 127] - offset);
					}
				}
				return new String(chars);
			}
			// The flags never change, so the paths below are not reached
			if (!decodeFlagPrimary) {
				Object tempBytes = null;
				int length = ((Object[]) tempBytes).length;
				char[] tempChar = new char[length];
				int indexTemp = 0;
				while (indexTemp < length) {
					tempChar[indexTemp] = (char) (table[((int[]) tempBytes)[length
							- 1 - indexTemp] - 127] - offset);
					indexTemp = indexTemp + 1;
				}
				return new String(tempChar);
			}
			int tempInt = (decodeIndexA + 13);
			decodeIndexB = (tempInt % 128);
			Object tempChars = null;
			int tempInt2 = ((Object[]) tempChars).length;
			int indexTemp2 = 0;
			char[] tempCharr2 = new char[tempInt2];
			while (indexTemp2 < tempInt2) {
				int tempInt3 = (decodeIndexB + 39);
				decodeIndexA = (tempInt3 % 128);
				tempCharr2[indexTemp2] = (char) (table[((char[]) tempChars)[tempInt2
						- 1 - indexTemp2] - 127] - offset);
				indexTemp2 = indexTemp2 + 1;
			}
			return new String(tempCharr2);
		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
