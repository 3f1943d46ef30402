package fenronor.mobility.internal;

import fenronor.pd.service.metastate.MetaStateEvent;

/**
 * Receives meta state events.
 */
public interface StateEventListener {
    /**
     * @param state the new state
     * @param event the event that happened
     */
    public void onEvent(StateSession state, MetaStateEvent event);
}
