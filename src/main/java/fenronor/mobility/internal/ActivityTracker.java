/*
 * Turns the window analyzer's latest result into a current activity and confidence, and renders
 * them as text. On each update call, while the public running flag is true, it runs the analyzer
 * and copies the label, per-class values and scores from the analyzer's last result. It then maps
 * that label to an activity. The text methods read the same shared state and return empty strings
 * when not running. Reset clears that state and resets the analyzer only if the tracker was
 * running.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.activityclassification.IActivityClassification;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityTracker implements IActivityClassification {
    private static long decodeKey = 2128531126471061661L;
    private static int stepA = 0;
    private static int stepB = 1;
    /**
     * Default listener whose update callback ignores its list, so a new tracker's listener field
     * is never null.
     */
    public static final IActivityClassification.ActivityListener NO_OP_LISTENER;
    public ActivityWindowAnalyzer buffer;
    public double[] values;
    private double[] scores;
    private int index;
    private IActivityClassification.Activity activity;
    private IActivityClassification.Activity lastActivity;
    private double confidence;
    private double accumulatorA;
    private double accumulatorB;
    private HashMap<Integer, IActivityClassification.Activity> indexToActivity;
    public boolean running;
    public IActivityClassification.ActivityListener listener;

    public ActivityTracker() {
        this.running = false;
        this.listener = NO_OP_LISTENER;
        this.buffer = new ActivityWindowAnalyzer();
        this.values = null;
        this.scores = null;
        // -1 means no label yet; it maps to NONE below.
        this.index = -1;
        this.activity = IActivityClassification.Activity.NONE;
        this.lastActivity = IActivityClassification.Activity.NONE;
        this.confidence = 0.0D;
        this.accumulatorA = 0.0D;
        this.accumulatorB = 0.0D;
        // Maps the classifier's output index to an activity.
        this.indexToActivity = new HashMap();
        this.indexToActivity.put(Integer.valueOf(-1), IActivityClassification.Activity.NONE);
        this.indexToActivity.put(Integer.valueOf(0), IActivityClassification.Activity.CLASS_0);
        this.indexToActivity.put(Integer.valueOf(1), IActivityClassification.Activity.CLASS_1);
        this.indexToActivity.put(Integer.valueOf(2), IActivityClassification.Activity.CLASS_2);
        this.indexToActivity.put(Integer.valueOf(3), IActivityClassification.Activity.CLASS_3);
        this.indexToActivity.put(Integer.valueOf(4), IActivityClassification.Activity.CLASS_4);
        // Labels 4 and 5 both map to CLASS_4, so either output reports the same activity.
        this.indexToActivity.put(Integer.valueOf(5), IActivityClassification.Activity.CLASS_4);
    }

    public static String decrypt(String string) {
        char[] encoded = string.toCharArray();
        char key = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        for (int i = 1; i < encoded.length; i++) {
            decoded[i - 1] = (char) (encoded[i] ^ i * key ^ decodeKey);
        }
        return new String(decoded);
    }

    /**
     * Clears the classification state; the analyzer's own reset runs only when the tracker was
     * running, and running ends false either way. The listener and both accumulators are left as
     * they are.
     */
    public final void reset() {
        this.values = null;
        this.scores = null;
        if (this.running) {
            this.running = false;
            this.buffer.reset();
        }
        this.index = -1;
        this.activity = IActivityClassification.Activity.NONE;
        this.lastActivity = IActivityClassification.Activity.NONE;
        this.confidence = 0.0D;
    }

    /**
     * Does nothing unless running. When the analyzer yields no result, the previous label, values
     * and scores stay in place; any exception from analysis is logged with its stack trace instead
     * of propagating to the caller.
     */
    public final void update() {
        if (this.running) {
            try {
                this.buffer.analyzeWindow();
                ResultEncoder resultEncoder = this.buffer.lastResult;
                if (resultEncoder != null) {
                    this.index = resultEncoder.label;
                    this.values = resultEncoder.valuesA;
                    this.scores = resultEncoder.valuesB;
                    // Both accumulators restart at zero for each new result.
                    this.accumulatorA = 0.0D;
                    this.accumulatorB = 0.0D;
                    this.updateActivity();
                }
            } catch (Exception exc) {
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, decrypt("").intern() + Log.getStackTraceString(exc));
            }
        }
    }

    public final String describeDetails() {
        String result = "";
        if (this.running) {
            String head = decrypt("").intern() + "" + decrypt("").intern();
            result = head + decrypt("").intern() + "" + decrypt("").intern();
        } else {
            int step = stepA + 55;
            stepB = step % 128;
        }
        return result;
    }

    /**
     * Confidence is shown as a truncated whole percent, so 0.756 becomes 75.
     */
    public final String describeActivity() {
        String string = "";
        if (this.running) {
            string = string + this.activity.name() + decrypt("").intern() + (int) (100.0d * this.confidence) + decrypt("").intern();
        } else {
            int step = stepB + 103;
            stepA = step % 128;
        }
        return string;
    }

    /**
     * Each value is scaled by 100 and truncated toward zero, so 0.456 gives 45 and -0.459 gives
     * -45, each followed by the same separator; returns empty when not running or when no values
     * exist.
     */
    public final String formatValues() {
        String string = "";
        if (this.running && this.values != null) {
            double[] valueArray = this.values;
            for (int i = 0; i < valueArray.length; i++) {
                int step = stepB + 21;
                stepA = step % 128;
                string = string + (int) (valueArray[i] * 100.0d) + decrypt("").intern();
            }
        }
        return string;
    }

    /**
     * Same rendering as formatValues, applied to the scores array, and empty when not running or
     * scores is null.
     */
    public final String formatScores() {
        String string = "";
        if (this.running) {
            if (this.scores == null) {
                int step = stepA + 5;
                stepB = step % 128;
            } else {
                double[] scoreArray = this.scores;
                for (int i = 0; i < scoreArray.length; i++) {
                    int step = stepB + 27;
                    stepA = step % 128;
                    string = string + (int) (scoreArray[i] * 100.0d) + decrypt("").intern();
                }
            }
        }
        return string;
    }

    /**
     * Leaves everything unchanged when values is null. A negative label sets NONE with zero
     * confidence but keeps lastActivity; otherwise confidence is the label's own entry in values,
     * so label 2 with values {0.1, 0.2, 0.7} gives CLASS_2 at 0.7. A label at or past the values
     * length throws, which update catches and logs.
     */
    private void updateActivity() {
        if (this.values != null) {
            block2:
            do {
                if (this.index < 0) {
                    this.activity = IActivityClassification.Activity.NONE;
                    this.confidence = 0.0;
                    break;
                }
                this.confidence = this.values[this.index];
                this.activity = this.indexToActivity.get(Integer.valueOf(this.index));
                this.lastActivity = this.activity;
                break;
            } while (true);
        }
    }

    static {
        NO_OP_LISTENER = new IActivityClassification.ActivityListener(){

            @Override
            public final void onUpdate(ArrayList list) {
            }
        };
    }
}
