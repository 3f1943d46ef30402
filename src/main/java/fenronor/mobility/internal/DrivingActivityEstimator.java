/*
 * Scores driving from events and submits the result as a DRIVING activity state through the base
 * handler's manager. The constructor subscribes to DRIVING_CONFIDENCE. onEvent picks branches by
 * source and adds their parts into one score. It reaches the submit step even when no branch
 * matches, and then the score is 0. The estimate, context, hint and cue branches add the
 * configured driving rate through logDrivingStat.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.userstate.activity.UserStateActivityType;
import fenronor.pd.service.userstate.ActivityStateModel;
import fenronor.pd.service.userstate.EventSource;

import android.support.annotation.NonNull;

import java.util.ArrayList;

public final class DrivingActivityEstimator extends BaseEventHandler {
    private static char thirdCipherKey = 10828;
    private static char fourthCipherKey = 64864;
    private static char firstCipherKey = 8391;
    private static char secondCipherKey = 27075;

    public DrivingActivityEstimator(@NonNull EventDispatcher dispatcher, @NonNull EstimatorSettings estimatorSettings, ServicePositionSnapshot serviceState) {
        super(dispatcher, estimatorSettings, serviceState);
        ArrayList<EventSource> eventSources = new ArrayList<>();
        eventSources.add(EventSource.DRIVING_CONFIDENCE);
        registerSources(eventSources);
    }

    @Override
    public final void onEvent(EventSource eventSource, Object... params) {
        long timestamp = System.currentTimeMillis();
        float score = 0;
        // For DRIVING_ESTIMATE the confidence is weighted by 0, so with a driving rate of 0.4 the
        // score is 0.4 whatever the confidence or boost flags are. params[0] is still read here
        // and must be a Float.
        if (eventSource == EventSource.DRIVING_ESTIMATE) {
            float confidence = (float) params[0];
            score += confidence * 0;
            if (this.settings.isDrivingTertiaryBoostEnabled()) {
                score += 0;
            }
            if (this.settings.isDrivingSecondaryBoostEnabled()) {
                score += 0;
            }
            score += logDrivingStat();
        }
        // For DRIVING_CONFIDENCE the score is the confidence itself, so 0.6 in gives 0.6 out. Each
        // enabled boost adds 0, and the driving rate is not added in this branch.
        if (eventSource == EventSource.DRIVING_CONFIDENCE) {
            float confidence = (float) params[0];
            score += confidence * 1;
            if (this.settings.isDrivingBoostEnabled()) {
                score += 0;
            }
            if (this.settings.isDrivingTertiaryBoostEnabled()) {
                score += 0;
            }
            if (this.settings.isDrivingSecondaryBoostEnabled()) {
                score += 0;
            }
        }
        // These three sources read no parameter here, so their score is just the driving rate.
        if (eventSource == EventSource.DRIVING_CONTEXT || eventSource == EventSource.DRIVING_HINT || eventSource == EventSource.DRIVING_CUE) {
            if (this.settings.isDrivingBoostEnabled()) {
                score += 0;
            }
            score += logDrivingStat();
        }
        ActivityStateModel model = new ActivityStateModel(timestamp, score, UserStateActivityType.DRIVING);
        manager.submitState(model, params);
    }


    /**
     * Returns the driving rate times 1 and writes it to the ESTIMATION log. getDrivingRate is
     * called once for the score and again for the log entry.
     */
    private float logDrivingStat() {
        float score = 0;
        float drivingRate = settings.getDrivingRate();
        score += 1 * drivingRate;
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ESTIMATION, "driving rate: ".intern(), settings.getDrivingRate());
        return score;
    }

    // Decodes an obfuscated string constant two chars at a time; the first decoded char is the length
    private static String decode(String input) {
        char[] chars = input.toCharArray();
        char[] result = new char[chars.length];
        char[] single = new char[2];
        int index = 0;
        while (index < chars.length) {
            single[0] = chars[index];
            single[1] = chars[index + 1];
            CharPairCipher.decryptPair(single, firstCipherKey, secondCipherKey, thirdCipherKey, fourthCipherKey);
            result[index] = single[0];
            result[index + 1] = single[1];
            index += 2;
        }
        int valueLength = result[0];
        return new String(result, 1, valueLength);
    }

}
