/*
 * Parses one time window of a POI category from JSON and compares windows by value. fromJson
 * requires measure, threshold, period and length. It reads spanPeriod and span as a pair only when
 * spanPeriod is present, turning each period string into a PoiPeriod through PoiPeriod.fromString.
 * The JSON keys are static fields set once by the static initializer. A missing required key
 * raises JSONException to the caller.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.userprofile.config.poi.PoiPeriod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal POI time window object.
 */

public final class PoiTimeWindow {
  /**
   * Paired with threshold, read from the "measure" and "threshold" keys.
   */
  public PoiPeriod measure;
  public int threshold;

  /**
   * Paired with length, read from the "period" and "length" keys.
   */
  public PoiPeriod period;
  public int length;
  /**
   * Stays null, with span at 0, when the JSON has no "spanPeriod".
   */
  public PoiPeriod spanPeriod;
  public int span;

  private PoiTimeWindow(PoiPeriod measure, int threshold, PoiPeriod period, int length, PoiPeriod spanPeriod, int span) {
    this.measure = measure;
    this.threshold = threshold;
    this.period = period;
    this.length = length;
    this.spanPeriod = spanPeriod;
    this.span = span;
  }

  /**
   * Throws instead of returning null, leaving recovery to the caller. For example, an object with
   * only measure, threshold 3, period and length 7 yields spanPeriod null and span 0.
   */
  public static PoiTimeWindow fromJson(JSONObject obj) throws JSONException {
    PoiPeriod measure = PoiPeriod.fromString(obj.getString(measureKey));
    int threshold = obj.getInt(thresholdKey);

    PoiPeriod period = PoiPeriod.fromString(obj.getString(periodKey));
    int length = obj.getInt(lengthKey);

    PoiPeriod spanPeriod = null;
    int span = 0;
    // "span" is read only inside this branch. A "span" without "spanPeriod" is ignored, while a
    // "spanPeriod" without "span" throws.
    if (obj.has(spanPeriodKey)) {
      spanPeriod = PoiPeriod.fromString(obj.getString(spanPeriodKey));
      span = obj.getInt(spanKey);
    }

    return new PoiTimeWindow(measure, threshold, period, length,
        spanPeriod, span);
  }

  /**
   * spanPeriod and span are excluded, so two windows that differ only in their span compare equal,
   * including inside PoiCategory.equals through contains.
   */
  @java.lang.Override
  public final boolean equals(Object obj) {
    boolean result = false;
    if (null != obj && obj instanceof PoiTimeWindow) {
      PoiTimeWindow poiObj = (PoiTimeWindow) obj;
      if (poiObj.measure.equals(this.measure) &&
          poiObj.threshold == this.threshold &&
          poiObj.period.equals(this.period) &&
          poiObj.length == this.length) {
        result = true;
      }
    }
    return result;
  }

  /**
   * Final, and assigned once in the static block below.
   */
  private static final String measureKey;

  private static final String thresholdKey;
  private static final String periodKey;
  private static final String lengthKey;
  private static final String spanPeriodKey;
  private static final String spanKey;
  private static char[] decodeTable = {};
  private static int decodeState = 0;
  private static int decodeSeed = 1;

  static {
    measureKey = "measure".intern();
    thresholdKey = "threshold".intern();
    periodKey = "period".intern();
    lengthKey = "length".intern();
    spanPeriodKey = "spanPeriod".intern();
    spanKey = "span".intern();
  }

  // Decodes an obfuscated string constant from a slice of the lookup table:
  // tableRef holds the table offset, the length, a value to subtract and a rotation.
  private static String decodeString(String s, boolean reverse, int[] tableRef) {
    try {
      int counter = decodeState + 39;
      decodeSeed = counter % 128;
      byte[] bytes = s.getBytes("");
      int tableOffset = tableRef[0];
      int length = tableRef[1];
      int delta = tableRef[2];
      int rotation = tableRef[3];
      char[] table = decodeTable;
      char[] state = new char[length];
      System.arraycopy(table, tableOffset, state, 0, length);
      if (bytes != null) {
        char acc = 0;
        for (int idx = 0; idx < length; ++idx) {
          switch (bytes[idx] != 1 ? 106 : 70) {
            case 70: {
              int step = decodeSeed + 105;
              decodeState = step % 128;
              // Example: state 5, acc 3 and byte 1 give 5*2+1-3 = 8. Without the byte flag the
              // result would be 7.
              state[idx] = (char) (((state[idx] << 1) + 1) - acc);
              break;
            }
            default:
              state[idx] = (char) ((state[idx] << 1) - acc);
              break;
          }
          // acc starts at 0 and holds the previous transformed char, so each char depends on the
          // one before it.
          acc = state[idx];
        }
      }
      if (rotation > 0) {
        char[] tmp = new char[length];
        System.arraycopy(state, 0, tmp, 0, length);
        System.arraycopy(tmp, 0, state, length - rotation, rotation);
        System.arraycopy(tmp, rotation, state, 0, length - rotation);
      }
      if (reverse) {
        char[] tmp2 = new char[length];
        for (int idx = 0; idx < length; ++idx) {
          tmp2[idx] = state[length - idx - 1];
        }
        state = tmp2;
      }
      if (delta > 0) {
        for (int idx = 0; idx < length; idx++) {
          int step = decodeSeed + 91;
          decodeState = step % 128;
          // tableRef[2] is the same value as delta.
          state[idx] -= tableRef[2];
        }
      }
      return new String(state);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
