/*
 * Combines matcher values into one, either by adding a new value or by dropping an existing one.
 */
package fenronor.mobility.internal;

import android.support.annotation.NonNull;

import java.util.Collection;

public interface ValueMerger {

    ValueMatcher mergeWith(@NonNull Collection<ValueMatcher> existing, @NonNull ValueMatcher newValue);

    ValueMatcher mergeExcluding(@NonNull Collection<ValueMatcher> existing, @NonNull ValueMatcher oldValue);
}
