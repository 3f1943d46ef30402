/*
 * Parses a POI category from JSON into an object holding a name, weight, minutes, sort order, and
 * either child categories or time windows, and compares categories by value. fromJson reads the
 * required fields and then takes one of two branches. If a "types" array is present, it builds
 * each child through parseChild, which copies the parent's minutes and order onto the child.
 * Otherwise it reads the "periods" array of time windows. A JSON failure in a category or a child
 * is logged and yields null, and null children are dropped. Status is kept per instance, while a
 * tag is neither stored nor returned.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.userprofile.config.ConfigStatus;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal POI category object.
 */

public final class PoiCategory implements PoiConfigItem {
  public String name;
  public float weight;
  public int minutes = 0;
  /**
   * Filled only when the JSON has "types"; children built by parseChild carry periods and never
   * have children of their own.
   */
  public ArrayList<PoiCategory> children;
  public ArrayList<PoiTimeWindow> periods;

  @java.lang.Override
  public final ConfigStatus getStatus() {
    return configStatus;
  }

  @java.lang.Override
  public final void setStatus(ConfigStatus status) {
    this.configStatus = status;
  }

  /**
   * The argument is dropped and getTag returns null, so a tag set here cannot be read back.
   */
  @java.lang.Override
  public final void setTag(String tag) {
  }

  @java.lang.Override
  public final String getName() {
    return this.name;
  }

  @java.lang.Override
  public final String getTag() {
    return null;
  }

  /**
   * Stays null until setStatus is called; neither parsing nor equals reads it.
   */
  private ConfigStatus configStatus;
  /**
   * Taken from the optional "order" key, defaulting to 0, and copied to every child; it takes part
   * in equals.
   */
  private int sortOrder = 0;

  /**
   * Both lists always start empty, so the parsers can add to them without null checks.
   */
  private PoiCategory(String name, float weight) {
    this.name = name;
    this.weight = weight;
    this.children = new ArrayList<PoiCategory>();
    this.periods = new ArrayList<PoiTimeWindow>();
  }

  /**
   * Returns null instead of throwing when any JSONException occurs. "name", "weight" and "minutes"
   * are required and "order" is optional. The weight double is narrowed to float, so a value such
   * as 0.1 is stored with float precision, and equals compares that float with ==.
   */
  public static PoiCategory fromJson(JSONObject obj) {
    try {
      String name = obj.getString("name".intern());
      PoiCategory category = new PoiCategory(name, (float) obj.getDouble("weight".intern()));
      int minutes = obj.getInt("minutes".intern());
      int sortOrder = obj.optInt("order".intern(), 0);
      category.minutes = minutes;
      category.sortOrder = sortOrder;
      // Presence of "types" picks the branch, so a category holding both "types" and "periods"
      // keeps only its children.
      if (obj.has("types".intern())) {
        JSONArray children = obj.getJSONArray("types".intern());
        for (int i = 0; i < children.length(); i++) {
          PoiCategory child = parseChild(children.getJSONObject(i), minutes, sortOrder);
          // A child whose JSON fails is logged inside parseChild and skipped, so the parent still
          // parses with fewer children.
          if (child != null) category.children.add(child);
        }
      } else {
        // Without "types", "periods" is required. A missing key, or any window whose
        // PoiTimeWindow.fromJson throws, lands in the catch below, and the whole category becomes
        // null.
        JSONArray timeWindows = obj.getJSONArray(periodsKey);
        for (int i = 0; i < timeWindows.length(); i++) {
          category.periods.add(PoiTimeWindow.fromJson(timeWindows.getJSONObject(i)));
        }
      }
      return category;
    } catch (JSONException e) {
      FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR,
          "could not parse a POI category: ".intern(), e);
    }
    return null;
  }

  // Decodes an obfuscated string constant through the lookup table.
  private static String decodeString(String s) {
    try {
      int counter = decodeState + 5;
      decodeSeed = counter % 128;
      byte[] bytes = s.getBytes("");
      char[] table = decodeTable;
      int offset = decodeOffset;
      if (useDefaultDecoder) {
        int length = bytes.length;
        char[] chars = new char[length];
        for (int idx = 0; idx < length; idx++) {
          int step = decodeSeed + 33;
          decodeState = step % 128;
          // Input bytes are read from last to first, so the output is reversed. Each byte is
          // shifted by 127 to index the table, and decodeOffset is then subtracted.
          chars[idx] = (char) (table[bytes[length - 1 - idx] + 127] - offset);
        }
        return new String(chars);
      }
      if (useFallbackDecoder) {
        int length = ((Object[]) null).length;
        char[] chars = new char[length];
        for (int idx = 0; idx < length; idx++) {
          chars[idx] = (char) (table[((char[]) null)[length - 1 - idx] - 127] - offset);
        }
        return new String(chars);
      }
      int length = ((Object[]) null).length;
      char[] chars = new char[length];
      for (int idx = 0; idx < length; idx++) {
        int step = decodeSeed + 111;
        decodeState = step % 128;
        chars[idx] = (char) (table[((int[]) null)[length - 1 - idx] - 127] - offset);
      }
      return new String(chars);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Name and weight come from the child's own JSON, while minutes and sortOrder are the parent's
   * values passed in. A "periods" array is required and any nested "types" is ignored.
   */
  private static PoiCategory parseChild(JSONObject obj, int minutes, int sortOrder) {
    try {
      PoiCategory category = new PoiCategory(obj.getString("name".intern()),
          (float) obj.getDouble("weight".intern()));
      JSONArray timeWindows = obj.getJSONArray(periodsKey);
      for (int i = 0; i < timeWindows.length(); i++) {
        int step = decodeSeed + 73;
        decodeState = step % 128;
        category.periods.add(PoiTimeWindow.fromJson(timeWindows.getJSONObject(i)));
      }
      category.minutes = minutes;
      category.sortOrder = sortOrder;
      return category;
    } catch (JSONException e) {
      FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR,
          "could not parse a POI category type: ".intern(), e);
    }
    return null;
  }

  /**
   * Names match case-insensitively. The lists are compared by size and then by contains, so
   * element order does not matter: periods [A, B] equals [B, A]. Children are compared recursively
   * through contains, which calls this method.
   */
  @java.lang.Override
  public final boolean equals(Object obj) {
    boolean result = false;
    if (null != obj && obj instanceof PoiCategory) {
      PoiCategory poiObj = (PoiCategory) obj;
      if (poiObj.name.equalsIgnoreCase(this.name) && poiObj.weight == this.weight &&
          poiObj.minutes == this.minutes && poiObj.sortOrder == this.sortOrder &&
          poiObj.periods.size() == this.periods.size() && poiObj.children.size() == this.children.size()) {
        result = true;
        Iterator<PoiTimeWindow> it = this.periods.iterator();
        while (it.hasNext()) {
          Object o = it.next();
          if (!poiObj.periods.contains(o)) {
            result = false;
            break;
          }
        }
        Iterator<PoiCategory> it2 = this.children.iterator();
        while (it2.hasNext()) {
          Object o = it2.next();
          if (!poiObj.children.contains(o)) {
            result = false;
            break;
          }
        }
      }
    }
    return result;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Set once in the static initializer and shared by fromJson and parseChild.
   */
  private static String periodsKey;
  private static boolean useFallbackDecoder = true;
  private static boolean useDefaultDecoder = true;
  private static char[] decodeTable = {};
  private static int decodeOffset = 233;
  private static int decodeState = 0;
  private static int decodeSeed = 1;

  static {
    periodsKey = "periods".intern();
  }
}
