/*
 * Turns each RUNNING event into a running-activity state and hands it to the position snapshot
 * manager, together with the raw event values.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.api.userstate.activity.UserStateActivityType;
import fenronor.pd.service.userstate.ActivityStateModel;
import fenronor.pd.service.userstate.EventSource;

import android.support.annotation.NonNull;

import java.util.ArrayList;

public final class RunningStateDetector extends BaseEventHandler {

	public RunningStateDetector(@NonNull final EventDispatcher eventDispatcher, @NonNull final EstimatorSettings estimatorSettings, final ServicePositionSnapshot manager) {
		super(eventDispatcher, estimatorSettings, manager);

		final ArrayList<EventSource> eventSources = new ArrayList<EventSource>();
		eventSources.add(EventSource.RUNNING);
		// Registers for the RUNNING source only, so onEvent expects RUNNING payloads.
		registerSources(eventSources);
	}

	@Override
	public final void onEvent(final EventSource source, final Object... values) {
		// values[0] must be a non-null Float, unboxed to float by the + 0. An empty array, a null
		// or another type throws here.
		final ActivityStateModel model = new ActivityStateModel(System.currentTimeMillis(), ((Float) values[0] + 0), UserStateActivityType.RUNNING);
		manager.submitState(model, values);
	}
}
