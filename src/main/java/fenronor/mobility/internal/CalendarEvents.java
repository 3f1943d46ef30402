package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.CalendarContract;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar events collector
 */
 public final class CalendarEvents
{
	public static ArrayList queryEvents(MobilityService context)
	{

		ArrayList<TimedLabel> upcomingEventsHere = new ArrayList<>();

		if (!hasCalendarPermission(context))
		{
			return upcomingEventsHere;
		}

		ContentResolver cr = context.getContentResolver();
		Cursor cur = null;
		Calendar beginingTime = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(CalendarEvents.decode('\u0000', 0, 20).intern(), Locale.ENGLISH);
		SimpleDateFormat sdftz = new SimpleDateFormat(CalendarEvents.decode('\u551e', 20, 8).intern(), Locale.ENGLISH);
		String startDate = sdftz.format(beginingTime.getTime());
		long startDateMs = beginingTime.getTimeInMillis();
		SimpleDateFormat sdfend = new SimpleDateFormat(CalendarEvents.decode('\ua3c2', 28, 17).intern(), Locale.ENGLISH);
		Calendar endTime = Calendar.getInstance();
		Date toParse = null;

		try
		{
			toParse = sdfend.parse(CalendarEvents.decode('\u0000', 45, 9).intern() + startDate);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		endTime.setTime(toParse);
		long endDateMs = endTime.getTimeInMillis();

		String selection = CalendarEvents.decode('\u0000', 54, 33).intern() + startDateMs + CalendarEvents.decode('\u0000', 87, 5).intern() +
				CalendarEvents.decode('\ub90d', 92, 7).intern() + CalendarEvents.decode('\u0000', 99, 2).intern() + endDateMs +
				CalendarEvents.decode('\u74fc', 101, 1).intern();
		cur = cr.query(CalendarContract.Events.CONTENT_URI,
				new String[]{CalendarEvents.decode('\ub90d', 92, 7).intern(), CalendarEvents.decode('\u0000', 102, 13).intern()}, selection, null,
				CalendarEvents.decode('\ub90d', 92, 7).intern());


		try
		{
			if (cur.getCount() > 0)
			{
				while (cur.moveToNext())
				{
					TimedLabel upcomingEvent = new TimedLabel();
					long tm = cur.getLong(0);
					String msg = cur.getString(1);
					upcomingEvent.timeMillis = tm;
					upcomingEvent.label = msg;
					upcomingEventsHere.add(upcomingEvent);
				}
			}
		}
		catch (Exception e)
		{
			Log.d(CalendarEvents.decode('\u0000', 115, 5).intern(), "", e);
		}
		finally
		{
			if (cur != null)
			{
				cur.close();
			}
		}

		return upcomingEventsHere;
	}

	private static boolean hasCalendarPermission(MobilityService context)
	{
		boolean hasCalendarPermission = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			try
			{
				hasCalendarPermission = context.checkCallingOrSelfPermission(CalendarEvents.decode('\u0000',
						120, 32).intern()) == PackageManager
						.PERMISSION_GRANTED;
			}
			catch (Throwable t)
			{
			}
		}
		return hasCalendarPermission;
	}


	/**
	 * Decodes a slice of the SRC table.
	 */
	private static String decode(char secondary, int start, int length)
	{
		char[] res = new char[length];
		for (int i = 0; i < length; i++)
		{
			res[i] = (char) (CalendarEvents.SRC[start + i] ^ (i * CalendarEvents.seed) ^ secondary);
		}
		return new String(res);
	}


	private static char[] SRC = {};

	private static long seed = 6922869390092486392L;

	private static int phase = 1;

}
