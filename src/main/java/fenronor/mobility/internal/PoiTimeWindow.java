package fenronor.mobility.internal;

import fenronor.pd.service.userprofile.config.poi.PoiPeriod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal POI time window object.
 */

public final class PoiTimeWindow {
  public PoiPeriod startPeriod;
  public int startOffset;

  public PoiPeriod endPeriod;
  public int endOffset;
  public PoiPeriod extraPeriod;
  public int extraOffset;

  private PoiTimeWindow(PoiPeriod startPeriod, int startOffset, PoiPeriod endPeriod, int endOffset, PoiPeriod extraPeriod, int extraOffset) {
    this.startPeriod = startPeriod;
    this.startOffset = startOffset;
    this.endPeriod = endPeriod;
    this.endOffset = endOffset;
    this.extraPeriod = extraPeriod;
    this.extraOffset = extraOffset;
  }

  public static PoiTimeWindow fromJson(JSONObject obj) throws JSONException {
    PoiPeriod startPeriod = PoiPeriod.fromString(obj.getString(startPeriodKey));
    int startOffset = obj.getInt(startOffsetKey);

    PoiPeriod endPeriod = PoiPeriod.fromString(obj.getString(endPeriodKey));
    int endOffset = obj.getInt(endOffsetKey);

    PoiPeriod extraPeriod = null;
    int extraOffset = 0;
    if (obj.has(extraPeriodKey)) {
      extraPeriod = PoiPeriod.fromString(obj.getString(extraPeriodKey));
      extraOffset = obj.getInt(extraOffsetKey);
    }

    return new PoiTimeWindow(startPeriod, startOffset, endPeriod, endOffset,
        extraPeriod, extraOffset);
  }

  @java.lang.Override
  public final boolean equals(Object obj) {
    boolean result = false;
    if (null != obj && obj instanceof PoiTimeWindow) {
      PoiTimeWindow poiObj = (PoiTimeWindow) obj;
      if (poiObj.startPeriod.equals(this.startPeriod) &&
          poiObj.startOffset == this.startOffset &&
          poiObj.endPeriod.equals(this.endPeriod) &&
          poiObj.endOffset == this.endOffset) {
        result = true;
      }
    }
    return result;
  }

  private static final String startPeriodKey;

  private static final String startOffsetKey;
  private static final String endPeriodKey;
  private static final String endOffsetKey;
  private static final String extraPeriodKey;
  private static final String extraOffsetKey;
  private static char[] decodeTable = {};
  private static int decodeState = 0;
  private static int decodeSeed = 1;

  static {
    startPeriodKey = "measure".intern();
    startOffsetKey = "threshold".intern();
    endPeriodKey = "period".intern();
    endOffsetKey = "length".intern();
    extraPeriodKey = "spanPeriod".intern();
    extraOffsetKey = "span".intern();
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
              state[idx] = (char) (((state[idx] << 1) + 1) - acc);
              break;
            }
            default:
              state[idx] = (char) ((state[idx] << 1) - acc);
              break;
          }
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
