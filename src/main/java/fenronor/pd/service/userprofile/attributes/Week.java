/*
 * Holds seven Day buckets plus totals for one week, whose start is startOfWeek of the construction
 * time. recordSample updates the days and totals. lastActiveDayIndex tells matchesCriteria where
 * the newest data ends. Serialization writes the days array, totals and weekStart in an order
 * readObject mirrors.
 */
package fenronor.pd.service.userprofile.attributes;

import fenronor.mobility.internal.CharPermuter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Week
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  private static long decodeKey = 5150876614623684737L;
  private static int decodeCounter = 1;
  Day[] days = new Day[7];
  double totalHours = 0.0D;
  int sampleCount = 0;
  int newDayCount = 0;
  long weekStart;
  
  /**
   * Every slot is filled, so the rest of this class can read days[i] without a null check.
   */
  public Week(long time)
  {
    for (int i = 0; i < this.days.length; i++) {
      this.days[i] = new Day();
    }
    this.weekStart = BaseAttributeStatistics.startOfWeek(time);
  }
  
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    out.writeObject(this.days);
    out.writeDouble(this.totalHours);
    out.writeInt(this.sampleCount);
    out.writeInt(this.newDayCount);
    out.writeLong(this.weekStart);
  }
  
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    this.days = ((Day[])in.readObject());
    this.totalHours = in.readDouble();
    this.sampleCount = in.readInt();
    this.newDayCount = in.readInt();
    this.weekStart = in.readLong();
  }
  
  // The first four chars after permuting are the key for the rest
  private static String decryptString(String paramString)
  {
    char[] n = paramString.toCharArray();
    n = CharPermuter.permuteChars(decodeKey, n);
    for (int i = 4; i < n.length; i++)
    {
      if ((decodeCounter + 33) % 2 != 0) {}
      n[i] = (char)(n[i] ^ n[(i % 4)] ^ (i - 4) * decodeKey);
    }
    return new String(n, 4, n.length - 4);
  }
  
  /**
   * Returns the highest index whose hours are nonzero, or -1 if there is none. A day with samples
   * but zero hours counts as inactive.
   */
  public final int lastActiveDayIndex()
  {
    for (int i = 6; i >= 0; i--) {
      if (this.days[i].hours != 0.0D) {
        return i;
      }
    }
    return -1;
  }
  
  /**
   * Lists the week's totals, then each day's hours and sample count in index order.
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("week from ".intern()).append(this.weekStart).append(", ".intern());
    builder.append("new days: ".intern()).append(this.newDayCount).append(", ".intern());
    builder.append("hours: ".intern()).append(this.totalHours).append(", ".intern());
    builder.append("samples: ".intern()).append(this.sampleCount).append(", days: [".intern());
    Day[] weekDays = this.days;int dayCount = weekDays.length;
    int i = 0;
    for (;;)
    {
      if (i >= dayCount) {
        return builder.append("]".intern()).toString();
      }
      Day day = weekDays[i];
      builder.append("(".intern()).append(day.hours).append(" h".intern()).append(", ".intern()).append(day.sampleCount).append(" samples) ".intern());
      i++;
    }
  }
}
