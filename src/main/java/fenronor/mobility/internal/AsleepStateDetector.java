/*
 * Turns stationary and noise readings into an asleep estimate: the constructor subscribes to both
 * sources, and each delivered event yields one timestamped ASLEEP model, which is passed with the
 * raw args to the manager's submitState.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.api.userstate.activity.UserStateActivityType;
import fenronor.pd.service.userstate.ActivityStateModel;
import fenronor.pd.service.userstate.EventSource;

import android.support.annotation.NonNull;

import java.util.ArrayList;

public final class AsleepStateDetector extends BaseEventHandler {

    public AsleepStateDetector(@NonNull EventDispatcher dispatcher, @NonNull EstimatorSettings manager, ServicePositionSnapshot service) {
        super(dispatcher, manager, service);
        ArrayList list = new ArrayList();
        list.add(EventSource.STATIONARY);
        list.add(EventSource.NOISE);
        registerSources(list);
    }

    @Override
    public final void onEvent(EventSource eventSource, Object... args) {
        float stationaryScore = 0;
        float silenceScore = 0;
        if (eventSource == EventSource.STATIONARY) {

            stationaryScore = ((Float) args[0]);
        } else if (eventSource == EventSource.NOISE) {

            // Quiet counts as evidence, so a noise reading of 0.25 gives a score of 0.75.
            silenceScore = 1 - ((Float) args[0]);
        }
        // Only one score is set per event, so the confidence is that score; any other source gives
        // 0.
        ActivityStateModel model = new ActivityStateModel(System.currentTimeMillis(),
                0 + (stationaryScore + (
                        0 + silenceScore)),
                UserStateActivityType.ASLEEP);
        this.manager.submitState(model, args);
    }
}
