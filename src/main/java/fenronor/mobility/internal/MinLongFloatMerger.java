/*
 * Merges LongFloatValue entries into one whose time and value are each the smallest found. The two
 * minimums are taken independently, so the result can pair a time from one entry with a value from
 * another. mergeWith counts an incoming entry, and mergeExcluding leaves out one entry by
 * reference.
 */
package fenronor.mobility.internal;

import android.support.annotation.NonNull;

import java.util.Collection;

public final class MinLongFloatMerger implements ValueMerger {

    @Override
    public ValueMatcher mergeWith(@NonNull Collection<ValueMatcher> existing, @NonNull ValueMatcher newValue) {
        // Existing (1000, 5.0) and (500, 10.0) plus new (2000, 2.0) merge to (500, 2.0). With an
        // empty collection, the new pair comes back unchanged.
        long time = Long.MAX_VALUE;
        float val = Float.MAX_VALUE;
        for (ValueMatcher v : existing) {
            LongFloatValue valueMatcher = (LongFloatValue)v;
            long vTime = valueMatcher.time;
            float vVal = valueMatcher.value;
            if (time > vTime) {
                time = vTime;
            }
            if (val > vVal) {
                val = vVal;
            }
        }
        LongFloatValue added = (LongFloatValue) newValue;
        if (val > added.value) {
            val = added.value;
        }
        if (time > added.time) {
            time = added.time;
        }
        return new LongFloatValue(time, val);
    }

    @Override
    public ValueMatcher mergeExcluding(@NonNull Collection<ValueMatcher> existing, @NonNull ValueMatcher oldValue) {
        long time = Long.MAX_VALUE;
        float val = Float.MAX_VALUE;
        for (ValueMatcher v : existing) {
            // The test is by reference, so an equal but separate object is still counted. If
            // nothing remains, the result is (Long.MAX_VALUE, Float.MAX_VALUE).
            if (v != oldValue) {
                LongFloatValue valueMatcher = (LongFloatValue)v;
                long vTime = valueMatcher.time;
                float vVal = valueMatcher.value;
                if (time > vTime) {
                    time = vTime;
                }
                if (val > vVal) {
                    val = vVal;
                }
            }
        }
        return new LongFloatValue(time, val);
    }
}
