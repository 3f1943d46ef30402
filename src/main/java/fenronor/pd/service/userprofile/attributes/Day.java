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
  
  private void writeObject(ObjectOutputStream paramObjectOutputStream)
    throws IOException
  {
    paramObjectOutputStream.writeDouble(this.hours);
    paramObjectOutputStream.writeInt(this.sampleCount);
  }
  
  private void readObject(ObjectInputStream paramObjectInputStream)
    throws IOException, ClassNotFoundException
  {
    this.hours = paramObjectInputStream.readDouble();
    this.sampleCount = paramObjectInputStream.readInt();
  }
}
