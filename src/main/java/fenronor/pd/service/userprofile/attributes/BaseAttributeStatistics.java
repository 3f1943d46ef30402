/*
 * Keeps a rolling history of up to 16 weeks of per-day hours and sample counts, and tests that
 * history against the time windows of a PoiCategory. recordSample adds one sample's duration to a
 * given week's day, to that week and to the running totals. addWeek appends a new Week and drops
 * the oldest once 16 are held. matchesCriteria checks every window: DAY windows gather the most
 * recent days, while WEEK and MONTH windows sum whole weeks counted back from the newest.
 * Serialization writes the week list, then the totals and weekStart, in an order that readObject
 * mirrors.
 */
package fenronor.pd.service.userprofile.attributes;

import fenronor.mobility.internal.PoiCategory;
import fenronor.mobility.internal.PoiTimeWindow;
import fenronor.pd.service.userprofile.config.poi.PoiPeriod;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

public class BaseAttributeStatistics
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  /**
   * Milliseconds per hour; each duration is stored as fractional hours.
   */
  private static final double MS_TO_HOUR = 3600000.0D;
  private static long decodeKey = 915627566268510938L;
  private static int decodeSeed = 0;
  private static int decodeCounter = 1;
  /**
   * The running totals are never reduced when addWeek drops the oldest week, so they can exceed
   * the sum of the weeks still held.
   */
  double totalHours = 0.0D;
  int sampleCount = 0;
  /**
   * Counts samples recorded on a day that still had zero hours, which is normally a day's first
   * sample.
   */
  int newDayCount = 0;
  /**
   * Ordered oldest first, with the newest week last; the constructor seeds it with one week.
   */
  LinkedList<Week> weeks = new LinkedList();
  private long weekStart;
  
  public BaseAttributeStatistics(long time)
  {
    this.weeks.add(new Week(time));
    this.weekStart = startOfWeek(time);
  }
  
  /**
   * The write order here must match readObject field for field, or the stream will be misread.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    out.writeObject(this.weeks);
    out.writeDouble(this.totalHours);
    out.writeInt(this.sampleCount);
    out.writeInt(this.newDayCount);
    out.writeLong(this.weekStart);
  }
  
  @SuppressWarnings("unchecked")
private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
	  this.weeks = (LinkedList<Week>)in.readObject();
    this.totalHours = in.readDouble();
    this.sampleCount = in.readInt();
    this.newDayCount = in.readInt();
    this.weekStart = in.readLong();
  }
  
  // The first char of the input is the per-string key for the remaining chars
  private static String decryptString(String paramString)
  {
    int i = decodeCounter + 39;
    decodeSeed = i % 128;
    if (i % 2 != 0) {}
    char[] arrayOfInput = paramString.toCharArray();
    char c1 = arrayOfInput[0];
    char[] arrayOfChar = new char[arrayOfInput.length - 1];
    for (int j = 1; j < arrayOfInput.length; j++)
    {
      int k = decodeSeed + 37;
      decodeCounter = k % 128;
      arrayOfChar[(j - 1)] = (char)(arrayOfInput[j] ^ j * c1 ^ decodeKey);
    }
    return new String(arrayOfChar);
  }
  
  /**
   * Returns true for an empty list of periods and stops at the first window that fails. Windows
   * whose period is not DAY, WEEK or MONTH impose no condition.
   */
  public final boolean matchesCriteria(PoiCategory category)
  {
    boolean matches = true;
    for (PoiTimeWindow window : category.periods)
    {
      int step = window.length;
      boolean met;
      check:
      {
        if (window.period.equals(PoiPeriod.DAY))
        {
          // number of most recent days to collect
          int dayCount = 1;
          if (window.span != 0)
          {
            dayCount = window.span;
            if ((window.spanPeriod.equals(PoiPeriod.MONTH)) && (window.period.equals(PoiPeriod.DAY)))
            {
              dayCount *= 28;
            }
            else if ((window.spanPeriod.equals(PoiPeriod.WEEK)) && (window.period.equals(PoiPeriod.DAY)))
            {
              dayCount *= 7;
            }
          }
          ArrayList<Day> days = new ArrayList(dayCount);
          // The days available are the newest week up to its last active day plus seven per older
          // week. With 3 weeks and a last active index of 2, that is 3 + 14 = 17.
          int earlierDays = (this.weeks.size() - 1) * 7;
          if (dayCount <= this.weeks.getLast().lastActiveDayIndex() + 1 + earlierDays)
          {
            Day[] lastWeekDays = this.weeks.getLast().days;
            int dayIndex = this.weeks.getLast().lastActiveDayIndex();
            // Days are collected newest first: backward from the last active day, then each older
            // week from index 6 down to 0.
            while (dayIndex >= 0)
            {
              days.add(lastWeekDays[dayIndex]);
              if (days.size() == dayCount) {
                met = windowSatisfies(window, days);
                break check;
              }
              dayIndex--;
            }
            if (this.weeks.size() > 1) {
              for (int weekIndex = this.weeks.size() - 2; weekIndex >= 0; weekIndex--)
              {
                Day[] weekDays = this.weeks.get(weekIndex).days;
                int weekDayIndex = 6;
                while (weekDayIndex >= 0)
                {
                  days.add(weekDays[weekDayIndex]);
                  if (days.size() == dayCount) {
                    met = windowSatisfies(window, days);
                    break check;
                  }
                  weekDayIndex--;
                }
              }
            }
          }
          // Reached only when the history holds fewer days than requested.
          met = false;
        }
        else if ((window.period.equals(PoiPeriod.MONTH)) || (window.period.equals(PoiPeriod.WEEK)))
        {
          // Counts WEEK or MONTH blocks. A MONTH span over a WEEK period is scaled by 4, so span 2
          // gives 8 weeks.
          int periodCount = 1;
          if (window.span != 0)
          {
            periodCount = window.span;
            if ((window.spanPeriod.equals(PoiPeriod.MONTH)) && (window.period.equals(PoiPeriod.WEEK))) {
              periodCount *= 4;
            }
          }
          // Steps back by window.length blocks, and each block must meet the threshold. For MONTH,
          // (periodIndex + length) << 2 groups as (periodIndex + length) * 4 because + binds
          // tighter than <<. With 16 weeks, length 1 and periodIndex 1, it needs 8 <= 16 and sums
          // weeks 8 through 11.
          int periodIndex = 0;
          while (periodIndex < periodCount)
          {
            boolean periodMet;
            if (window.period.equals(PoiPeriod.WEEK))
            {
              // The size check keeps firstWeek in windowMetOverWeeks at 0 or above, so get never
              // sees a negative index.
              periodMet = (periodIndex + window.length <= this.weeks.size())
                  && windowMetOverWeeks(window, this.weeks.size() - (periodIndex + 1));
            }
            else
            {
              periodMet = window.period.equals(PoiPeriod.MONTH)
                  && (periodIndex + window.length << 2 <= this.weeks.size())
                  && windowMetOverMonths(window, this.weeks.size() - ((periodIndex << 2) + 1));
            }
            if (!periodMet) {
              met = false;
              break check;
            }
            periodIndex += step;
          }
          met = true;
        }
        else
        {
          met = true;
        }
      }
      if (!met) {
        matches = false;
        break;
      }
    }
    return matches;
  }
  
  /**
   * Splits the newest-first days into consecutive chunks of window.length, and each chunk alone
   * must reach the threshold. A trailing partial chunk is ignored: 7 days with length 3 checks
   * days 0 to 2 and 3 to 5. Fewer days than length returns true, and an unknown measure returns
   * false.
   */
  private static boolean windowSatisfies(PoiTimeWindow window, ArrayList<Day> days)
  {
    for (int i = 0; window.length + i <= days.size(); i += window.length)
    {
      int j = i + window.length;
      
      boolean met = false;
      if (window.measure.equals(PoiPeriod.COUNT))
      {
        int count = 0;
        for (int n = i; n < j; n++) {
          count += days.get(n).sampleCount;
        }
        met = count >= window.threshold;
      }
      else if (window.measure.equals(PoiPeriod.HOURS))
      {
        double hours = 0.0D;
        for (int n = i; n < j; n++) {
          hours += days.get(n).hours;
        }
        met = hours >= window.threshold;
      }
      else
      {
        return false;
      }
      if (!met) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Sums length * 4 weeks ending at index week, for example ending at 11 with length 1 covers
   * weeks 8 to 11. An unknown measure yields false.
   */
  private boolean windowMetOverMonths(PoiTimeWindow window, int week)
  {
    int firstWeek = week - (window.length << 2) + 1;
    boolean met = false;
    if (window.measure.equals(PoiPeriod.COUNT))
    {
      int count = 0;
      while ((week >= firstWeek) && (this.weeks.get(week) != null))
      {
        count += this.weeks.get(week).sampleCount;
        week--;
      }
      met = count >= window.threshold;
    }
    else if (window.measure.equals(PoiPeriod.HOURS))
    {
      double hours = 0.0D;
      while ((week >= firstWeek) && (this.weeks.get(week) != null))
      {
        hours += this.weeks.get(week).totalHours;
        week--;
      }
      met = hours >= window.threshold;
    }
    return met;
  }
  
  /**
   * Works the same as windowMetOverMonths, but sums length weeks instead of length * 4.
   */
  private boolean windowMetOverWeeks(PoiTimeWindow window, int week)
  {
    int firstWeek = week - window.length + 1;
    boolean met = false;
    if (window.measure.equals(PoiPeriod.COUNT))
    {
      int count = 0;
      while ((week >= firstWeek) && (this.weeks.get(week) != null))
      {
        count += this.weeks.get(week).sampleCount;
        week--;
      }
      met = count >= window.threshold;
    }
    else if (window.measure.equals(PoiPeriod.HOURS))
    {
      double hours = 0.0D;
      while ((week >= firstWeek) && (this.weeks.get(week) != null))
      {
        hours += this.weeks.get(week).totalHours;
        week--;
      }
      met = hours >= window.threshold;
    }
    return met;
  }
  
  /**
   * day is an index 0 to 6 into week.days. Whether the day is new is decided before its hours
   * grow, so a 0 ms sample leaves it counted as new next time. For example, 5400000 ms adds 1.5
   * hours.
   */
  final void recordSample(long duration, Week week, int day)
  {
    int newDay = week.days[day].hours == 0.0D ? 1 : 0;
    week.newDayCount += newDay;
    this.newDayCount += newDay;
    this.totalHours += duration / MS_TO_HOUR;
    week.totalHours += duration / MS_TO_HOUR;
    this.sampleCount += 1;
    week.days[day].hours += duration / MS_TO_HOUR;
    week.days[day].sampleCount += 1;
    week.sampleCount += 1;
  }
  
  /**
   * Removing before adding keeps the list at 16 weeks or fewer.
   */
  final void addWeek(long time)
  {
    if (this.weeks.size() == 16) {
      this.weeks.removeFirst();
    }
    this.weeks.add(new Week(time));
  }
  
  /**
   * For example, 1800000 ms gives 0.5 hours.
   */
  public static double millisToHours(long millis)
  {
    return millis / MS_TO_HOUR;
  }
  
  /**
   * Moves time to midnight on the default locale's first day of the same week, using the default
   * time zone.
   */
  public static long startOfWeek(long time)
  {
    Date date = new Date();
    date.setTime(time);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }
  
  /**
   * Builds the overall totals, then each week's own toString separated by "; ".
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("weeks: ".intern()).append(this.weeks.size()).append(", ".intern());
    builder.append("new days: ".intern()).append(this.newDayCount).append(", ".intern());
    builder.append("hours: ".intern()).append(this.totalHours).append(", ".intern());
    builder.append("samples: ".intern()).append(this.sampleCount).append(", per week: [".intern());
    Iterator<Week> iterator = this.weeks.iterator();
    for (;;)
    {
      if (!iterator.hasNext()) {
        return builder.append("]".intern()).toString();
      }
      builder.append(iterator.next().toString()).append("; ".intern());
    }
  }
}
