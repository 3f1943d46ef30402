package fenronor.mobility.internal;

import android.support.annotation.NonNull;

import java.util.Collection;

public final class MinLongFloatMerger implements ValueMerger {

    @Override
    public ValueMatcher mergeWith(@NonNull Collection<ValueMatcher> existing, @NonNull ValueMatcher newValue) {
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
        LongFloatValue newValue2 = (LongFloatValue) newValue;
        if (val > newValue2.value) {
            val = newValue2.value;
        }
        if (time > newValue2.time) {
            time = newValue2.time;
        }
        return new LongFloatValue(time, val);
    }

    @Override
    public ValueMatcher mergeExcluding(@NonNull Collection<ValueMatcher> existing, @NonNull ValueMatcher oldValue) {
        long time = Long.MAX_VALUE;
        float val = Float.MAX_VALUE;
        for (ValueMatcher v : existing) {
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
