/*
 * Holds one day's accumulated hours and sample count, which recordSample updates and the window
 * checks read. Serialization writes hours, then the count.
 */
package fenronor.pd.service.userprofile.attributes;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Day
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  double hours = 0.0D;
  int sampleCount = 0;
  
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    out.writeDouble(this.hours);
    out.writeInt(this.sampleCount);
  }
  
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    this.hours = in.readDouble();
    this.sampleCount = in.readInt();
  }
}
