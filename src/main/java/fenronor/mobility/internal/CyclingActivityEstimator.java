/*
 * Turns each cycling event into an activity state. The constructor registers this handler for the
 * CYCLING source, and every event builds a CYCLING model stamped with the current time, scored by
 * the event's first parameter, and submitted with the raw parameters to the base handler's
 * manager.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.api.userstate.activity.UserStateActivityType;
import fenronor.pd.service.userstate.ActivityStateModel;
import fenronor.pd.service.userstate.EventSource;

import android.support.annotation.NonNull;

import java.util.ArrayList;

public final class CyclingActivityEstimator extends BaseEventHandler {

    public CyclingActivityEstimator(@NonNull EventDispatcher dispatcher, @NonNull EstimatorSettings estimatorSettings, ServicePositionSnapshot serviceState) {
        super(dispatcher, estimatorSettings, serviceState);
        ArrayList<EventSource> eventSources = new ArrayList<>();
        eventSources.add(EventSource.CYCLING);
        registerSources(eventSources);
    }

    @Override
    public final void onEvent(EventSource eventSource, Object... params) {
        // params[0] must be a boxed Float, so a value of 0.75 is submitted unchanged as score
        // 0.75. An empty array throws ArrayIndexOutOfBoundsException, and a Double or Integer
        // throws ClassCastException.
        ActivityStateModel model = new ActivityStateModel(System.currentTimeMillis(), 0 + (float) params[0], UserStateActivityType.CYCLING);
        manager.submitState(model, params);
    }
}
