/*
 * Merge policy for values that allow a single registration. mergeWith returns the new value
 * unchanged only when none exist, and mergeExcluding always throws. A private helper decodes a
 * string by XOR with a four-char key, which KeyMixer updates for every char, and a fixed mask.
 */
package fenronor.mobility.internal;

import android.support.annotation.NonNull;

import java.util.Collection;

public final class UnsupportedMerger implements ValueMerger {

    private static int xorMask = -1996468928;

    @Override
    public ValueMatcher mergeWith(@NonNull Collection<ValueMatcher> existing, @NonNull ValueMatcher newValue) {
        // Any existing value makes a second registration throw instead of merging.
        if (existing.size() > 0) {
            throw new IllegalStateException("only one listener is supported".intern());
        } else {
            return newValue;
        }
    }

    @Override
    public ValueMatcher mergeExcluding(@NonNull Collection<ValueMatcher> existing, @NonNull ValueMatcher oldValue) {
        throw new IllegalStateException("removing one of several listeners is not supported".intern());
    }

    private static String decode(String counterSeed, String encoded, String keySeed) {
        char[] key = keySeed.toCharArray();
        char[] data = encoded.toCharArray();
        char[] counter = counterSeed.toCharArray();
        // The counter seed needs at least three chars. The addition wraps within the char range.
        counter[2] += 45239;
        int length = data.length;
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            KeyMixer.mixKeys(key, counter, i);
            decoded[i] = (char) ((long) (data[i] ^ key[(i + 3) % 4]) ^ xorMask);
        }
        return new String(decoded);
    }
}
