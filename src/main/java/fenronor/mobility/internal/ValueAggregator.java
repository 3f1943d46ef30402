/*
 * Combines integer-pair requests by keeping the pair with the largest major component. mergeWith
 * folds a new pair into the existing ones, while mergeExcluding recomputes the result from the
 * existing pairs minus one instance. Any collection element that is not an IntPairValue aborts the
 * merge with an IllegalStateException.
 */
package fenronor.mobility.internal;

import android.support.annotation.NonNull;

import java.util.Collection;

public final class ValueAggregator implements ValueMerger {

    @Override
    public final ValueMatcher mergeWith(@NonNull Collection<ValueMatcher> matchers,
                                        @NonNull ValueMatcher value) {
        // Starting at zero means a pair whose major is zero or negative never wins; with no winner
        // the result is (0, 0).
        int primary = 0;
        int secondary = 0;
        for (ValueMatcher matcher : matchers) {
            if (matcher instanceof IntPairValue) {
                // Strict greater-than keeps the earlier pair, with its minor, on ties. Example:
                // existing (3,1) and (5,2) with new value (4,9) give (5,2); a new value (6,0)
                // would give (6,0).
                if (((IntPairValue) matcher).major > primary) {
                    primary = ((IntPairValue) matcher).major;
                    secondary = ((IntPairValue) matcher).minor;
                }
            } else {
                throw new IllegalStateException(decodeMessage().intern());
            }
        }

        // The new value is compared after the collection and is cast directly, so a non-pair value
        // throws ClassCastException rather than IllegalStateException.
        if (((IntPairValue) value).major > primary) {
            primary = ((IntPairValue) value).major;
            secondary = ((IntPairValue) value).minor;
        }

        return new IntPairValue(primary, secondary);
    }

    @Override
    public final ValueMatcher mergeExcluding(@NonNull Collection<ValueMatcher> matchers,
                                             @NonNull ValueMatcher value) {
        int primary = 0;
        int secondary = 0;
        for (ValueMatcher matcher : matchers) {
            if (matcher instanceof IntPairValue) {
                // Exclusion is by reference, not equality, so an equal pair held as a different
                // object still counts. Example: existing (3,1) and (5,2), excluding the (5,2)
                // instance, give (3,1).
                if (matcher != value) {
                    if (((IntPairValue) matcher).major > primary) {
                        primary = ((IntPairValue) matcher).major;
                        secondary = ((IntPairValue) matcher).minor;
                    }
                }
            } else {
                throw new IllegalStateException(decodeMessage().intern());
            }
        }

        return new IntPairValue(primary, secondary);
    }

    private static String decodeMessage() {
        StringBuilder strBuilder = new StringBuilder();
        int size = decodeKey - 30;
        boolean isEmpty = true;
        if (size == -1) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        if (isEmpty) {

            if (decodeBytes != null) {
                size = (byte) (decodeBytes[decodeSeed - decodeSeed] + decodeKey);
            } else {
                size = (short) (((short[]) null)[decodeSeed - decodeSeed] + decodeKey);
            }
        }

        if (size > 0) {
            int index = (decodeSeed) + (size - decodeSeed - 2);

            if (isEmpty) {
                index = index + 1;
            }

            char currentChar = (char) (114130612 + decodeOffset);
            strBuilder.append(currentChar);
            for (int i = 1; i < size; i++) {
                if (decodeBytes != null) {
                    currentChar = (char) (currentChar + (byte) decodeBytes[index]);
                } else {
                    currentChar = (char) (currentChar + (short) ((short[]) null)[index]);
                }

                strBuilder.append(currentChar);
                index -= 1;
            }
        }

        return strBuilder.toString();
    }

    private static byte[] decodeBytes = {
    };
    private static int decodeKey = 61;
    private static int decodeOffset = -114130547;
    private static int decodeSeed = 2137869357;

}
