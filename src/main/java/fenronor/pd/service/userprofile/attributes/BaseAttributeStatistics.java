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
  private static final double MS_TO_HOUR = 3600000.0D;
  private static long decodeKey = 915627566268510938L;
  private static int decodeSeed = 0;
  private static int decodeCounter = 1;
  double totalHours = 0.0D;
  int sampleCount = 0;
  int newDayCount = 0;
  LinkedList<Week> weeks = new LinkedList();
  private long weekStart;
  
  public BaseAttributeStatistics(long paramLong)
  {
    this.weeks.add(new Week(paramLong));
    this.weekStart = startOfWeek(paramLong);
  }
  
  private void writeObject(ObjectOutputStream paramObjectOutputStream)
    throws IOException
  {
    paramObjectOutputStream.writeObject(this.weeks);
    paramObjectOutputStream.writeDouble(this.totalHours);
    paramObjectOutputStream.writeInt(this.sampleCount);
    paramObjectOutputStream.writeInt(this.newDayCount);
    paramObjectOutputStream.writeLong(this.weekStart);
  }
  
  @SuppressWarnings("unchecked")
private void readObject(ObjectInputStream paramObjectInputStream)
    throws IOException, ClassNotFoundException
  {
	  this.weeks = (LinkedList<Week>)paramObjectInputStream.readObject();
    this.totalHours = paramObjectInputStream.readDouble();
    this.sampleCount = paramObjectInputStream.readInt();
    this.newDayCount = paramObjectInputStream.readInt();
    this.weekStart = paramObjectInputStream.readLong();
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
  
  public final boolean matchesCriteria(PoiCategory paramPoiCategory)
  {
    boolean bool = true;
    for (PoiTimeWindow localPoiTimeWindow : paramPoiCategory.periods)
    {
      int k = localPoiTimeWindow.endOffset;
      boolean met;
      check:
      {
        if (localPoiTimeWindow.endPeriod.equals(PoiPeriod.DAY))
        {
          // number of most recent days to collect
          int i2 = 1;
          if (localPoiTimeWindow.extraOffset != 0)
          {
            i2 = localPoiTimeWindow.extraOffset;
            if ((localPoiTimeWindow.extraPeriod.equals(PoiPeriod.MONTH)) && (localPoiTimeWindow.endPeriod.equals(PoiPeriod.DAY)))
            {
              i2 *= 28;
            }
            else if ((localPoiTimeWindow.extraPeriod.equals(PoiPeriod.WEEK)) && (localPoiTimeWindow.endPeriod.equals(PoiPeriod.DAY)))
            {
              i2 *= 7;
            }
          }
          ArrayList<Day> localArrayList = new ArrayList(i2);
          int k1 = (this.weeks.size() - 1) * 7;
          if (i2 <= this.weeks.getLast().lastActiveDayIndex() + 1 + k1)
          {
            Day[] arrayOfDay = this.weeks.getLast().days;
            int jd = this.weeks.getLast().lastActiveDayIndex();
            while (jd >= 0)
            {
              localArrayList.add(arrayOfDay[jd]);
              if (localArrayList.size() == i2) {
                met = windowSatisfies(localPoiTimeWindow, localArrayList);
                break check;
              }
              jd--;
            }
            if (this.weeks.size() > 1) {
              for (int jw = this.weeks.size() - 2; jw >= 0; jw--)
              {
                Day[] arrayOfDay2 = ((Week)this.weeks.get(jw)).days;
                int k2 = 6;
                while (k2 >= 0)
                {
                  localArrayList.add(arrayOfDay2[k2]);
                  if (localArrayList.size() == i2) {
                    met = windowSatisfies(localPoiTimeWindow, localArrayList);
                    break check;
                  }
                  k2--;
                }
              }
            }
          }
          met = false;
        }
        else if ((localPoiTimeWindow.endPeriod.equals(PoiPeriod.MONTH)) || (localPoiTimeWindow.endPeriod.equals(PoiPeriod.WEEK)))
        {
          int i = 1;
          if (localPoiTimeWindow.extraOffset != 0)
          {
            i = localPoiTimeWindow.extraOffset;
            if ((localPoiTimeWindow.extraPeriod.equals(PoiPeriod.MONTH)) && (localPoiTimeWindow.endPeriod.equals(PoiPeriod.WEEK))) {
              i *= 4;
            }
          }
          int j2 = 0;
          while (j2 < i)
          {
            boolean i3;
            if (localPoiTimeWindow.endPeriod.equals(PoiPeriod.WEEK))
            {
              i3 = (j2 + localPoiTimeWindow.endOffset <= this.weeks.size())
                  && windowMetAtDay(localPoiTimeWindow, this.weeks.size() - (j2 + 1));
            }
            else
            {
              i3 = localPoiTimeWindow.endPeriod.equals(PoiPeriod.MONTH)
                  && (j2 + localPoiTimeWindow.endOffset << 2 <= this.weeks.size())
                  && windowMetAtWeekIndex(localPoiTimeWindow, this.weeks.size() - ((j2 << 2) + 1));
            }
            if (!i3) {
              met = false;
              break check;
            }
            j2 += k;
          }
          met = true;
        }
        else
        {
          met = true;
        }
      }
      if (!met) {
        bool = false;
        break;
      }
    }
    return bool;
  }
  
  private static boolean windowSatisfies(PoiTimeWindow paramPoiTimeWindow, ArrayList<Day> paramArrayList)
  {
    for (int i = 0; paramPoiTimeWindow.endOffset + i <= paramArrayList.size(); i += paramPoiTimeWindow.endOffset)
    {
      int j = i + paramPoiTimeWindow.endOffset;
      
      boolean bool = false;
      if (paramPoiTimeWindow.startPeriod.equals(PoiPeriod.COUNT))
      {
        int m = 0;
        for (int n = i; n < j; n++) {
          m += ((Day)paramArrayList.get(n)).sampleCount;
        }
        bool = m >= paramPoiTimeWindow.startOffset;
      }
      else if (paramPoiTimeWindow.startPeriod.equals(PoiPeriod.HOURS))
      {
        double m = 0.0D;
        for (int n = i; n < j; n++) {
          m += ((Day)paramArrayList.get(n)).hours;
        }
        bool = m >= paramPoiTimeWindow.startOffset;
      }
      else
      {
        return false;
      }
      if (!bool) {
        return false;
      }
    }
    return true;
  }
  
  private boolean windowMetAtWeekIndex(PoiTimeWindow paramPoiTimeWindow, int paramInt)
  {
    int i = paramInt - (paramPoiTimeWindow.endOffset << 2) + 1;
    boolean bool = false;
    if (paramPoiTimeWindow.startPeriod.equals(PoiPeriod.COUNT))
    {
      int j = 0;
      while ((paramInt >= i) && (this.weeks.get(paramInt) != null))
      {
        j += ((Week)this.weeks.get(paramInt)).sampleCount;
        paramInt--;
      }
      bool = j >= paramPoiTimeWindow.startOffset;
    }
    else if (paramPoiTimeWindow.startPeriod.equals(PoiPeriod.HOURS))
    {
      double j = 0.0D;
      while ((paramInt >= i) && (this.weeks.get(paramInt) != null))
      {
        j += ((Week)this.weeks.get(paramInt)).totalHours;
        paramInt--;
      }
      bool = j >= paramPoiTimeWindow.startOffset;
    }
    return bool;
  }
  
  private boolean windowMetAtDay(PoiTimeWindow paramPoiTimeWindow, int paramInt)
  {
    int i = paramInt - paramPoiTimeWindow.endOffset + 1;
    boolean bool = false;
    if (paramPoiTimeWindow.startPeriod.equals(PoiPeriod.COUNT))
    {
      int j = 0;
      while ((paramInt >= i) && (this.weeks.get(paramInt) != null))
      {
        j += ((Week)this.weeks.get(paramInt)).sampleCount;
        paramInt--;
      }
      bool = j >= paramPoiTimeWindow.startOffset;
    }
    else if (paramPoiTimeWindow.startPeriod.equals(PoiPeriod.HOURS))
    {
      double j = 0.0D;
      while ((paramInt >= i) && (this.weeks.get(paramInt) != null))
      {
        j += ((Week)this.weeks.get(paramInt)).totalHours;
        paramInt--;
      }
      bool = j >= paramPoiTimeWindow.startOffset;
    }
    return bool;
  }
  
  final void recordSample(long paramLong, Week paramWeek, int paramInt)
  {
    int i = paramWeek.days[paramInt].hours == 0.0D ? 1 : 0;
    paramWeek.newDayCount += i;
    this.newDayCount += i;
    this.totalHours += paramLong / MS_TO_HOUR;
    paramWeek.totalHours += paramLong / MS_TO_HOUR;
    this.sampleCount += 1;
    paramWeek.days[paramInt].hours += paramLong / MS_TO_HOUR;
    paramWeek.days[paramInt].sampleCount += 1;
    paramWeek.sampleCount += 1;
  }
  
  final void addWeek(long paramLong)
  {
    if (this.weeks.size() == 16) {
      this.weeks.removeFirst();
    }
    this.weeks.add(new Week(paramLong));
  }
  
  public static double millisToHours(long paramLong)
  {
    return paramLong / MS_TO_HOUR;
  }
  
  public static long startOfWeek(long paramLong)
  {
    Date paramTime = new Date();
    paramTime.setTime(paramLong);
    Calendar instance = Calendar.getInstance();
    instance.setTime(paramTime);
    instance.set(7, instance.getFirstDayOfWeek());
    instance.set(11, 0);
    instance.set(12, 0);
    instance.set(13, 0);
    instance.set(14, 0);
    return instance.getTimeInMillis();
  }
  
  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("weeks: ".intern()).append(this.weeks.size()).append(", ".intern());
    localStringBuilder.append("new days: ".intern()).append(this.newDayCount).append(", ".intern());
    localStringBuilder.append("hours: ".intern()).append(this.totalHours).append(", ".intern());
    localStringBuilder.append("samples: ".intern()).append(this.sampleCount).append(", per week: [".intern());
    Iterator<Week> localIterator = this.weeks.iterator();
    for (;;)
    {
      if (!localIterator.hasNext()) {
        return localStringBuilder.append("]".intern()).toString();
      }
      localStringBuilder.append(((Week)localIterator.next()).toString()).append("; ".intern());
    }
  }
}
