/*
 * Reduces LongValue entries to their minimum, either adding a new entry (mergeWith) or leaving out
 * one instance (mergeExcluding).
 */
package fenronor.mobility.internal;

import android.support.annotation.NonNull;

import java.util.Collection;

public final class MinLongMerger implements ValueMerger {

    @Override
    public ValueMatcher mergeWith(@NonNull Collection<ValueMatcher> existing, @NonNull ValueMatcher newValue) {
        long min = Long.MAX_VALUE;
        for (ValueMatcher value : existing) {
            min = Math.min(((LongValue)value).value, min);
        }
        min = Math.min(((LongValue)newValue).value, min);
        return new LongValue(min);
    }

    @Override
    public ValueMatcher mergeExcluding(@NonNull Collection<ValueMatcher> existing, @NonNull ValueMatcher oldValue) {
        // {100, 50} without the 50 object gives 100. If every entry is excluded, Long.MAX_VALUE is
        // returned.
        long min = Long.MAX_VALUE;
        for (ValueMatcher value : existing) {
            if (value != oldValue) {
                min = Math.min(((LongValue)value).value, min);
            }
        }
        return new LongValue(min);
    }
}
