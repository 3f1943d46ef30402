/*
 * Merge strategy that ignores the values already active: both merging and removal yield the
 * incoming value unchanged, so the latest request alone decides the result.
 */
package fenronor.mobility.internal;

import android.support.annotation.NonNull;

import java.util.Collection;

public final class IdentityReducer implements ValueMerger {
    @Override
    public final ValueMatcher mergeWith(@NonNull Collection<ValueMatcher> values,
                                        @NonNull ValueMatcher value) {
        return value;
    }

    @Override
    public final ValueMatcher mergeExcluding(@NonNull Collection<ValueMatcher> values,
                                             @NonNull ValueMatcher value) {
        return value;
    }
}
