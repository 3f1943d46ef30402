package fenronor.mobility.internal;

import fenronor.pd.service.userstate.EventSource;

/**
 * Registers event handlers for event sources.
 */
public interface EventRegistry {
    void addListener(EventSource source, BaseEventHandler listener);
}
