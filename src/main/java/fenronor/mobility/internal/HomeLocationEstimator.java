/*
 * Estimates the HOME location state from the HOME_POINT and FIRST_PLACES sources, which the
 * constructor registers. Each event builds a weighted score from its first parameter plus an
 * optional settings boost. The score is submitted, timestamped now, as a HOME location model
 * through the base handler's manager.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.api.userstate.location.UserStateLocationType;
import fenronor.pd.service.userstate.EventSource;
import fenronor.pd.service.userstate.LocationStateModel;

import android.support.annotation.NonNull;

import java.util.ArrayList;

public final class HomeLocationEstimator extends BaseEventHandler {

    public HomeLocationEstimator(@NonNull EventDispatcher dispatcher, @NonNull EstimatorSettings estimatorSettings, ServicePositionSnapshot serviceState) {
        super(dispatcher, estimatorSettings, serviceState);
        ArrayList<EventSource> eventSources = new ArrayList<>();
        eventSources.add(EventSource.HOME_POINT);
        eventSources.add(EventSource.FIRST_PLACES);
        registerSources(eventSources);
    }

    @Override
    public final void onEvent(EventSource eventSource, Object... params) {
        long timestamp = System.currentTimeMillis();
        float score = 0;
        if (eventSource == EventSource.HOME_POINT) {
            float wifiValue = (float) params[0];
            // Weight 0.7 with a 0.8 boost: a value of 0.5 gives 0.35, or 1.15 with the primary
            // boost enabled, so scores are not capped at 1.
            score += wifiValue * 0.7f;
            if (this.settings.isHomePrimaryBoostEnabled()) {
                score += 0.8f;
            }
        }
        if (eventSource == EventSource.FIRST_PLACES) {
            float wifiValue = (float) params[0];
            // Weight 0.8 with a 0.7 boost: a value of 0.5 gives 0.4, or 1.1 with the secondary
            // boost enabled.
            score += wifiValue * 0.8f;
            if (this.settings.isHomeSecondaryBoostEnabled()) {
                score += 0.7f;
            }
        }
        // A source outside both branches still submits a model, with score 0.
        LocationStateModel model = new LocationStateModel(timestamp, score, UserStateLocationType.HOME);
        manager.submitState(model, params);
    }
}
