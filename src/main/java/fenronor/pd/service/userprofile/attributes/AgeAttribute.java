package fenronor.pd.service.userprofile.attributes;

import fenronor.mobility.internal.ConfigManager;
import fenronor.mobility.internal.PackageReporter;
import fenronor.mobility.internal.PoiConfigFetcher;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class AgeAttribute
extends BaseAttribute
implements Serializable
{
  private static final long serialVersionUID = 1L;
  
  public AgeAttribute(String paramString, PoiConfigFetcher paramPoiConfigFetcher, ConfigManager paramAttributeStore2, PackageReporter paramPackageReporter)
  {
    super(paramString, paramPoiConfigFetcher, paramAttributeStore2, paramPackageReporter, true);
  }
  
  private void writeObject(ObjectOutputStream paramObjectOutputStream)
    throws IOException
  {}
  
  private void readObject(ObjectInputStream paramObjectInputStream)
    throws IOException, ClassNotFoundException
  {}
}
