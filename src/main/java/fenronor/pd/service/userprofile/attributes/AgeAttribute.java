/*
 * Attribute type that passes its name and three collaborators to BaseAttribute along with a fixed
 * true flag, and adds no state of its own. Its serialization hooks write and read nothing at this
 * class level.
 */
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
  
  public AgeAttribute(String name, PoiConfigFetcher configFetcher, ConfigManager attributeStore, PackageReporter packageReporter)
  {
    // This attribute always passes true as the last argument; what that flag does is decided in
    // BaseAttribute.
    super(name, configFetcher, attributeStore, packageReporter, true);
  }
  
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {}
  
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {}
}
