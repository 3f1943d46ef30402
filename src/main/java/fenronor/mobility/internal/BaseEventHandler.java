package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.userstate.EventSource;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * An abstract Event handler
 */
public abstract class BaseEventHandler implements EventListener {
    /**
     * The Manager.
     */
    EstimatorSettings manager;
    /**
     * The Dispatcher.
     */
    private EventDispatcher dispatcher;
    /**
     * The Settings.
     */
    protected ServicePositionSnapshot settings;

    /**
     * Instantiates a new Base event handler.
     *
     * @param dispatcher the dispatcher
     * @param settings   the settings
     * @param manager    the manager
     */
    public BaseEventHandler(@NonNull EventDispatcher dispatcher, @NonNull EstimatorSettings manager, ServicePositionSnapshot settings) {
        this.dispatcher = dispatcher;
        this.manager = manager;
        this.settings = settings;
    }

    /**
     * Register sources.
     *
     * @param sources the sources
     */
    protected final void registerSources(ArrayList sources) {
        Iterator iterator = sources.iterator();
        while (iterator.hasNext()) {
            this.dispatcher.addListener((EventSource) iterator.next(), this);
        }
    }
}
