/*
 * Turns queued, timestamped three-series samples into windows and classifies each complete window.
 * analyzeWindow moves samples from the four pending queues, through shiftBuffers, into the window
 * lists. A window closes when a sample lands more than 8 time units after the window start, or
 * arrives with a gap outside (0, 1]. A closed window with at least 160 samples spanning at least 7
 * units becomes fifteen features via ShapeStatistics and its SignalAnalyzer, is normalized and
 * classified, and changed class scores go to the listener before logging. reset clears and nulls
 * every buffer, so the queues must be assigned again before analyzeWindow runs.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.activityclassification.IActivityClassification;
import fenronor.pd.service.activityclassification.LimitedQueue;

import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Collects windows of samples, extracts statistical features from them and
 * feeds the features into the series classifier.
 */
public final class ActivityWindowAnalyzer {

    /**
     * Window lists filled in step by shiftBuffers, so entry k of each list belongs to the time at
     * entry k of timeline.
     */
    public LinkedList<Double> smoothedA;
    public LinkedList<Double> smoothedB;
    public LinkedList<Double> smoothedC;
    public LinkedList<Double> timeline;
    /**
     * Last value reported to the listener for each of the five class indices, compared against new
     * classifier output.
     */
    public double[] previousValues;
    /**
     * Maps a class index (0 to 4 in analyzeWindow) to the activity sent to the listener and
     * written to the log.
     */
    public HashMap<Integer, IActivityClassification.Activity> activityMap;
    public ShapeStatistics featureExtractor;
    public Model seriesClassifier;
    public MixtureWeightEstimator normalizer;
    /**
     * Its score is read before each evaluation, so it must be non-null by the time the first
     * complete window is classified.
     */
    public ResultEncoder lastResult = null;
    /**
     * Overwritten with the label of the latest result after each classified window.
     */
    public int sampleCount;
    /**
     * True only while the most recently closed window met the size and span limits.
     */
    public boolean segmentReady;
    public IActivityClassification.ClassificationListener resultListener;
    public int lastLabel;
    /**
     * Pending input queues; rawTimes drives the loop, and all four are polled once per sample.
     */
    public LimitedQueue<Double> rawLatitudes;
    public LimitedQueue<Double> filteredA;
    public LimitedQueue<Double> filteredB;
    public LimitedQueue<Double> rawTimes;
    public double threshold;
    /**
     * Minimum absolute change in a class value that makes it reported again.
     */
    public double tolerance;
    public double bufferMean;
    public double featureVector;

    /**
     * 0 while a window is open or the queue ran dry, 1 after a complete window, -1 after an
     * incomplete one; any nonzero value makes the next pass start a new window.
     */
    private int state;
    private boolean started = false;

    /**
     * Key characters passed to CharPairCipher.decryptPair for every pair in decryptString.
     */
    private static char keyFourth = 12664;

    private static char keySecond = 30642;
    private static int cipherCounter = 0;
    private static char keyThird = 25140;
    private static char keyFirst = 63456;

    private static int cipherRound = 1;

    /**
     * Decodes an obfuscated string.
     */
    private static String decryptString(String value) {
        cipherRound = (cipherCounter + 111) % 128;

        char array[] = value.toCharArray();

        char result[] = new char[array.length];
        char[] pair = new char[2];
        int i = 0;
        // Input is processed two characters at a time, so its length must be even.
        for (; i < array.length; i += 2) {
            pair[0] = array[i];
            pair[1] = array[i + 1];

            CharPairCipher.decryptPair(pair, keyFirst, keySecond, keyThird,
                    keyFourth);

            result[i] = pair[0];
            result[i + 1] = pair[1];
        }

        // The first decoded character holds the length of the returned string, which starts at
        // index 1.
        char length = result[0];
        String res = new String(result, 1, length);

        return res;
    }

    public final void analyzeWindow() throws UnsupportedEncodingException {

        // Each pass builds at most one window, and the loop ends once no pending times remain.
        while (rawTimes.size() > 0) {

            int segmentCount = timeline.size();

            // A drained window keeps state 0 and its samples, so the next call resumes it;
            // otherwise the lists are cleared and the next sample starts the window, which also
            // keeps timeline non-empty for getFirst below.
            if (state != 0 || segmentCount == 0) {

                smoothedA.clear();
                smoothedB.clear();
                smoothedC.clear();
                timeline.clear();
                state = 0;
                segmentReady = false;
                shiftBuffers();
            }

            double windowStart = timeline.getFirst();
            double windowEnd = timeline.getLast();
            // stays true only if the pending samples ran out before the window closed
            boolean queueDrained = true;

            // Example: start 10.0, end 10.4, next 10.9 gives a gap of 0.5 and is taken; next 18.5
            // is more than 8 after the start and closes the window. A repeated time gives gap 0,
            // closes the window, and becomes the first sample of the next one.
            for (; rawTimes.size() > 0;) {

                double nextTime = rawTimes.peek();

                if (nextTime - windowStart > 8.0) {
                    queueDrained = false;
                    break;
                }

                double gap = nextTime - windowEnd;

                if (gap <= 1.0 && gap > 0.0) {

                    shiftBuffers();
                    windowEnd = timeline.getLast();

                } else {
                    queueDrained = false;
                    break;
                }
            }

            boolean complete;

            // The window was closed by a sample that did not fit. Example: 160 samples over 7.9
            // units is complete, while 200 samples over 6.5 units is not.
            if (!queueDrained) {

                int windowSize = timeline.size();
                complete = true;

                if (windowSize < 160) {
                    complete = false;
                } else {
                    double span = timeline.getLast() - timeline.getFirst();
                    if (span < 7.0) {
                        complete = false;
                    }
                }

                if (complete) {
                    segmentReady = true;
                    state = 1;
                } else {
                    segmentReady = false;
                    state = -1;
                }

            } else {
                // The queue ran dry with the window still open, so nothing is classified yet.
                state = 0;
                complete = false;
            }

            if (complete) {

                // Kept to compare with the new score, which decides whether unchanged class values
                // are still reported.
                int prevScore = lastResult.score;

                ShapeStatistics fx = featureExtractor;
                LinkedList<Double> timeline = this.timeline;
                LinkedList<Double> seriesA = this.smoothedA;
                LinkedList<Double> seriesB = this.smoothedB;
                LinkedList<Double> seriesC = this.smoothedC;

                // Copies the window lists into the extractor's arrays in index order.
                fx.xValues = new double[seriesA.size()];

                for (int i = 0; i < fx.xValues.length; ++i) {
                    fx.xValues[i] = seriesA.get(i).doubleValue();
                }

                fx.yValues = new double[seriesB.size()];

                for (int i = 0; i < fx.yValues.length; ++i) {
                    fx.yValues[i] = seriesB.get(i).doubleValue();
                }

                fx.zValues = new double[seriesC.size()];

                for (int i = 0; i < fx.zValues.length; ++i) {
                    fx.zValues[i] = seriesC.get(i).doubleValue();
                }

                fx.timestamps = new double[timeline.size()];

                for (int i = 0; i < fx.timestamps.length; ++i) {
                    // Times are scaled by 1000 before they are used as timestamps.
                    fx.timestamps[i] = 1000.0 * timeline.get(i).doubleValue();
                }

                fx.xStats = new DoubleStats(fx.xValues);
                fx.zStats = new DoubleStats(fx.yValues);
                fx.yStats = new DoubleStats(fx.zValues);

                fx.count = fx.xValues.length;

                // Per-sample magnitude of the three series; subtracting the median below centres
                // the residual on zero.
                fx.magnitudes = ShapeStatistics.magnitude3(fx.xValues, fx.yValues,
                        fx.zValues);

                fx.magnitudeStats = new DoubleStats(fx.magnitudes);

                double median = fx.magnitudeStats.median();
                double[] residual = new double[fx.magnitudes.length];

                for (int i = 0; i < fx.magnitudes.length; ++i) {
                    residual[i] = fx.magnitudes[i] - median;
                }

                SignalAnalyzer analyzer = fx.buffers;

                analyzer.setData(fx.timestamps, residual);
                analyzer.initialize();

                List<Integer> directions = new LinkedList<>();
                List<Integer> indices = new LinkedList<>();

                // Records the sign of every nonzero step in SignalAnalyzer.xs and the index where
                // the step starts, so flat runs are skipped.
                for (int i = 1; i < analyzer.size; ++i) {

                    int direction = SignalAnalyzer.sign(SignalAnalyzer.xs[i]
                            - SignalAnalyzer.xs[i - 1]);

                    if (direction != 0) {
                        directions.add(direction);
                        indices.add(i - 1);
                    }
                }

                // Index 0 always opens the turning-point list.
                analyzer.allIndices.add(0);

                // A +1 to -1 change (delta -2) goes to leftIndices, and -1 to +1 (delta +2) to
                // rightIndices. Example: directions [1,1,-1,1] at indices [0,1,2,3] record 2 as
                // left and 3 as right.
                for (int i = 1; i < directions.size(); i++) {

                    double delta = directions.get(i).intValue()
                            - directions.get(i - 1).intValue();

                    if (delta < 0.0) {
                        analyzer.leftIndices.add(indices.get(i));
                        analyzer.allIndices.add(indices.get(i));
                    } else if (delta > 0.0) {
                        analyzer.rightIndices.add(indices.get(i));
                        analyzer.allIndices.add(indices.get(i));
                    }
                }

                if (analyzer.allIndices.size() > 1 && (analyzer.allIndices
                        .get(0)).equals(analyzer.allIndices.get(1))) {
                    analyzer.allIndices.remove(0);
                }

                // Makes the last sample index close the list, so consecutive entries cover the
                // whole window.
                if (analyzer.allIndices.get(analyzer.allIndices
                        .size() - 1).intValue() != analyzer.size - 1) {
                    analyzer.allIndices.add(analyzer.size - 1);
                }

                // All four flag combinations are computed before their upper and lower results are
                // combined pairwise below.
                analyzer.computeBounds(true, true);
                analyzer.computeBounds(false, true);
                analyzer.computeBounds(true, false);
                analyzer.computeBounds(false, false);

                analyzer.thresholdsA = SignalAnalyzer.pairwiseMax(
                        analyzer.upperIndicesA, analyzer.upperIndicesB);

                analyzer.thresholdsB = SignalAnalyzer.pairwiseMin(
                        analyzer.lowerIndicesA, analyzer.lowerIndicesB);

                // These fill the delta and difference lists summarized by the DoubleStats below.
                analyzer.computeLowerDeltas();
                analyzer.computeUpperDeltas();
                analyzer.computeDifferences();

                DoubleStats rightDiffStats = new DoubleStats(
                        analyzer.rightDiffs);
                DoubleStats upperDeltaStats = new DoubleStats(
                        analyzer.upperDeltas);
                DoubleStats leftDiffStats = new DoubleStats(analyzer.leftDiffs);
                DoubleStats lowerDeltaStats = new DoubleStats(
                        analyzer.lowerDeltas);

                double rightStd = rightDiffStats.stdDev();
                analyzer.buffer[0] = rightStd;

                // Mean as sum over count; an empty list gives 0/0, which is NaN in double
                // arithmetic.
                double upperMean = upperDeltaStats.sum() / upperDeltaStats.count;
                analyzer.buffer[1] = upperMean;

                double upperMedian = upperDeltaStats.median();
                analyzer.buffer[2] = upperMedian;

                double lowerStd = lowerDeltaStats.stdDev();
                analyzer.buffer[3] = lowerStd;

                // Counts left differences above 2.0, and below above 10.0; the right differences
                // use the same two thresholds.
                double leftCountA = SignalAnalyzer.countAbove(
                        analyzer.leftDiffs, 2.0);
                analyzer.buffer[4] = leftCountA;

                double rightMedian = rightDiffStats.median();
                analyzer.buffer[5] = rightMedian;

                double leftCountB = SignalAnalyzer.countAbove(
                        analyzer.leftDiffs, 10.0);
                analyzer.buffer[6] = leftCountB;

                double leftValuesCount = SignalAnalyzer.countAbove(
                        analyzer.leftValues, 0.1);
                analyzer.buffer[7] = leftValuesCount;

                double rightValuesCount = SignalAnalyzer.countAbove(
                        analyzer.rightValues, 0.1);
                analyzer.buffer[8] = rightValuesCount;

                double lowerMedian = lowerDeltaStats.median();
                analyzer.buffer[9] = lowerMedian;

                // Sorting in place makes the last element the maximum; count must be at least 1
                // for the index below.
                if (leftDiffStats.needsSort) {
                    Arrays.sort(leftDiffStats.values);
                }

                double lastLeftDiff = leftDiffStats.values[leftDiffStats.count - 1];
                analyzer.buffer[10] = lastLeftDiff;

                double rightCountA = SignalAnalyzer.countAbove(
                        analyzer.rightDiffs, 2.0);
                analyzer.buffer[11] = rightCountA;

                double rightCountB = SignalAnalyzer.countAbove(
                        analyzer.rightDiffs, 10.0);
                analyzer.buffer[12] = rightCountB;

                double v0 = analyzer.buffer[0];
                double v1 = analyzer.buffer[1];
                double v3median = fx.xStats.medianAbsoluteDeviation();
                double v4 = fx.zStats.medianAbsoluteDeviation();
                double v5 = fx.yStats.median();
                double v6 = fx.computeCoskewness();
                double v7 = analyzer.buffer[2];
                double v8 = fx.yStats.medianAbsoluteDeviation();
                double v9 = Math.sqrt(fx.yStats.sumOfSquares()
                        / fx.yStats.count);
                double v10 = fx.zStats.median();
                double v11 = analyzer.buffer[3];
                double v12 = analyzer.buffer[4];
                double v13 = analyzer.buffer[5];
                double v14 = fx.xStats.median();
                double v15 = analyzer.buffer[6];

                // Fixed positions 0 to 14 are what normalizer.transform receives, so moving a
                // value changes the input it sees.
                fx.weights[0] = v0;
                fx.weights[1] = v1;
                fx.weights[2] = v3median;
                fx.weights[3] = v4;
                fx.weights[4] = v5;
                fx.weights[5] = v6;
                fx.weights[6] = v7;
                fx.weights[7] = v8;
                fx.weights[8] = v9;
                fx.weights[9] = v10;
                fx.weights[10] = v11;
                fx.weights[11] = v12;
                fx.weights[12] = v13;
                fx.weights[13] = v14;
                fx.weights[14] = v15;

                double[] features = fx.weights;
                // features is the same array as fx.weights, so the later log shows exactly the
                // values passed here.
                double[] probs = normalizer.transform(features);

                double windowStartTime = this.timeline.getFirst().doubleValue();
                double windowEndTime = this.timeline.getLast().doubleValue();

                // The new result replaces lastResult, and its score and label drive the reporting
                // and logging below.
                lastResult = seriesClassifier.evaluate(probs, windowStartTime,
                        windowEndTime);

                int score = lastResult.score;
                double[] classifierOutput = seriesClassifier.computeWeights();

                ArrayList<Pair<IActivityClassification.Activity, Double>> ranked = new ArrayList<>();

                // Stored so formatValuesA logs the per-class output.
                lastResult.valuesA = classifierOutput;
                int i = 0;

                // Example: with tolerance 0.05, a previous 0.30 and a new 0.33, the class is
                // skipped unless the score changed. Only reported classes update previousValues,
                // so small drifts add up until they cross the tolerance.
                for (i = 0; i < 5; ++i) {

                    double delta = Math.abs(previousValues[i]
                            - classifierOutput[i]);

                    // report a class when its value moved enough or the score changed
                    boolean shouldEmit = (delta >= tolerance);

                    if (!shouldEmit) {
                        shouldEmit = (prevScore != score);
                    }

                    if (shouldEmit) {

                        IActivityClassification.Activity activity = activityMap.get(i);
                        double activityScore = classifierOutput[i];

                        ranked.add(new Pair<>(activity, activityScore));

                        previousValues[i] = classifierOutput[i];
                    }
                }

                boolean hasScore = false;

                // The listener is called only for a non-negative score with at least one class
                // reported.
                hasScore = (score >= 0);

                if (hasScore) {

                    cipherCounter = (cipherRound + 3) % 128;

                    boolean enriched = (ranked.size() > 0);

                    if (enriched) {
                        cipherCounter = (cipherRound + 31) % 128;
                        resultListener.onActivitiesChanged(ranked);
                    }
                }

                this.sampleCount = lastResult.label;

                double startTime = timeline.getFirst();
                double endTime = timeline.getLast();

                // Logs the window bounds scaled by 1000 and truncated to long, then the features,
                // both result arrays, the label's activity and the score.
                String logEntry = (long) (1000.0 * startTime)
                        + decryptString("").intern() + (long) (1000.0 * endTime);

                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY, decryptString("").intern(),
                        logEntry);

                String valuesString = joinValues(features);

                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY,
                        decryptString("").intern(), valuesString);

                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY,
                        decryptString("").intern(),
                        lastResult.formatValuesA());

                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY,
                        decryptString("").intern(),
                        lastResult.formatValuesB());

                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY,
                        decryptString("").intern(),
                        activityMap.get(lastResult.label));

                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ACTIVITY,
                        decryptString("").intern(), score);
            }
        }
    }

    /**
     * Moves one sample from each of the internal queues into the window buffers
     * that feed the feature extractor.
     */
    private void shiftBuffers() {

        // Polls each queue once, keeping the window lists aligned with timeline.
        smoothedA.add(rawLatitudes.poll());
        smoothedB.add(filteredA.poll());
        smoothedC.add(filteredB.poll());
        timeline.add(rawTimes.poll());
    }

    private static String joinValues(double[] values) {

        // Each value is followed by the separator; a null array gives an empty string.
        String value = "";

        if (values != null) {
            for (double d : values) {
                value += d + decryptString("").intern();
            }
        }

        return value;
    }

    /**
     * Resets the feature extractor and releases all internal buffers.
     */
    public final void reset() {

        // The extractor is always reset, but the buffers only when they exist. After nulling,
        // analyzeWindow needs new queues and lists.
        featureExtractor.reset();

        if (rawLatitudes != null) {
            rawLatitudes.clear();
            filteredA.clear();
            filteredB.clear();
            rawTimes.clear();
            smoothedA.clear();
            smoothedB.clear();
            smoothedC.clear();
            timeline.clear();
            rawLatitudes = null;
            filteredA = null;
            filteredB = null;
            rawTimes = null;
            smoothedA = null;
            smoothedB = null;
            smoothedC = null;
            timeline = null;
        }
    }
}
