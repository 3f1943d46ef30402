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
  
  public Week(long paramLong)
  {
    for (int i = 0; i < this.days.length; i++) {
      this.days[i] = new Day();
    }
    this.weekStart = BaseAttributeStatistics.startOfWeek(paramLong);
  }
  
  private void writeObject(ObjectOutputStream paramObjectOutputStream)
    throws IOException
  {
    paramObjectOutputStream.writeObject(this.days);
    paramObjectOutputStream.writeDouble(this.totalHours);
    paramObjectOutputStream.writeInt(this.sampleCount);
    paramObjectOutputStream.writeInt(this.newDayCount);
    paramObjectOutputStream.writeLong(this.weekStart);
  }
  
  private void readObject(ObjectInputStream paramObjectInputStream)
    throws IOException, ClassNotFoundException
  {
    this.days = ((Day[])paramObjectInputStream.readObject());
    this.totalHours = paramObjectInputStream.readDouble();
    this.sampleCount = paramObjectInputStream.readInt();
    this.newDayCount = paramObjectInputStream.readInt();
    this.weekStart = paramObjectInputStream.readLong();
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
  
  public final int lastActiveDayIndex()
  {
    for (int i = 6; i >= 0; i--) {
      if (this.days[i].hours != 0.0D) {
        return i;
      }
    }
    return -1;
  }
  
  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("week from ".intern()).append(this.weekStart).append(", ".intern());
    localStringBuilder.append("new days: ".intern()).append(this.newDayCount).append(", ".intern());
    localStringBuilder.append("hours: ".intern()).append(this.totalHours).append(", ".intern());
    localStringBuilder.append("samples: ".intern()).append(this.sampleCount).append(", days: [".intern());
    Day[] arrayOfDay = this.days;int d = arrayOfDay.length;
    int i = 0;
    for (;;)
    {
      if (i >= d) {
        return localStringBuilder.append("]".intern()).toString();
      }
      Day day = arrayOfDay[i];
      localStringBuilder.append("(".intern()).append(day.hours).append(" h".intern()).append(", ".intern()).append(day.sampleCount).append(" samples) ".intern());
      i++;
    }
  }
}
