/*
 * Builds a string from the static data array, taking its length either from lengthBias or from
 * data itself. The first char is derived from the key, and each later char adds a data byte to the
 * previous one. Instances only keep a callback reference passed to the constructor.
 */
package fenronor.mobility.internal;

public final class StringDecoder {

  /**
   * Stores the callback in the public field base; no method here reads it.
   */
  public StringDecoder(StringResultCallback src) {
    base = src;
  }

  // Decodes an obfuscated string: the first character comes from the key,
  // each following one adds a data byte and the step to the previous character.
  public static String decodeString(final int start, final short step, final int key) {
    int extra = 0;
    StringBuilder ret = new StringBuilder();
    // With lengthBias at 46, count starts at -1, so the length is read from data at start.
    int count = lengthBias - 47;
    boolean unk = (count == -1);
    if (unk) {
      int counter = decodeState + 113;
      decodeSeed = counter % 128;
      if (data != null) {
        count = (byte) (data[dataOffset + start] + lengthBias);
      } else {
        count = (short) (((short[]) null)[dataOffset + start] + lengthBias);
      }
    }
    // When count is 0 or less, the method returns an empty string.
    if (count > 0) {
      int counter = decodeSeed + 101;
      decodeState = counter % 128;
      // data is walked backwards from this index, one step further when the length came from data.
      int index = dataOffset + (start + count - 2);
      if (unk) {
        extra = 1;
      }
      index = index + extra;
      char current = (char) (charBase + key);
      ret.append(current);
      for (int i = 1; i < count; i++) {
        if (data != null) {
          // The byte cast wraps the data byte plus step into -128..127 before adding it, and the
          // char cast wraps the sum to 16 bits.
          current = (char) ((byte) (data[index] + step) + current);
        } else {
          current = (char) ((short) (((short[]) null)[index] + step) + current);
        }
        index--;
        ret.append(current);
      }
    }
    return ret.toString();
  }

  public StringResultCallback base;
  private static byte[] data = {};
  private static int lengthBias = 46;
  private static int charBase = -1005863250;
  private static int dataOffset = 1045200441;
  private static int decodeState = 0;
  private static int decodeSeed = 1;
}
