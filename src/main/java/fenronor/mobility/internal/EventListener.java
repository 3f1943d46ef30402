/*
 * Callback through which a handler receives an event source and its untyped parameters.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.userstate.EventSource;

public interface EventListener {
    void onEvent(EventSource source, Object... params);
}
