/*
 * Routes sensor events to the handlers that asked for them. The constructor builds eight handlers
 * and gives each one this dispatcher, the shared estimator settings and the position snapshot.
 * Handlers register their sources by calling addListener back while being built, as
 * AsleepStateDetector does through registerSources. dispatch then calls onEvent on each listener
 * of a source in registration order.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.userstate.EventSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The type Event dispatcher.
 */
public final class EventDispatcher implements EventRegistry {

    private EstimatorSettings estimatorSettings;
    private ServicePositionSnapshot service;
    private MultiValueMap<EventSource, EventListener> listenersBySource;
    private ArrayList handlers;

    /**
     * Instantiates a new Event dispatcher.
     *
     * @param estimatorSettings the estimator settings
     * @param service the service
     */
    public EventDispatcher(EstimatorSettings estimatorSettings, ServicePositionSnapshot service) {
        // Must be created before any handler below, because handler constructors call addListener
        // on this partly built dispatcher.
        listenersBySource = new MultiValueMap<>();
        handlers = new ArrayList();
        this.estimatorSettings = estimatorSettings;
        this.service = service;
        handlers.add(new DrivingActivityEstimator(this, this.estimatorSettings, this.service));
        handlers.add(new WalkingActivityEstimator(this, this.estimatorSettings, this.service));
        handlers.add(new RunningStateDetector(this, this.estimatorSettings, this.service));
        handlers.add(new CyclingActivityEstimator(this, this.estimatorSettings, this.service));
        handlers.add(new AsleepStateDetector(this, this.estimatorSettings, this.service));
        handlers.add(new HomeLocationEstimator(this, this.estimatorSettings, this.service));
        handlers.add(new OfficeLocationEstimator(this, this.estimatorSettings, this.service));
        handlers.add(new PoiEventHandler(this, this.estimatorSettings, this.service));
    }

    @Override
    public final void addListener(EventSource source, BaseEventHandler listener) {
        // A repeat registration of the same listener for a source is ignored, so a handler that
        // lists a source twice still gets each event once.
        List<EventListener> existing = this.listenersBySource.map.get(source);
        if (existing != null && existing.contains(listener)) {
            return;
        }
        List<EventListener> sourceListeners = this.listenersBySource.map.get(source);
        // The first listener for a source creates its list; later ones append, which keeps
        // registration order.
        if (sourceListeners == null) {
            sourceListeners = new LinkedList<>();
            this.listenersBySource.map.put(source, sourceListeners);
        }
        sourceListeners.add(listener);
    }

    /**
     * Dispatch event.
     *
     * @param source the source
     * @param args   the args
     */
    public final void dispatch(EventSource source, Object... args) {
        List<EventListener> listeners = this.listenersBySource.map.get(source);
        // Events for a source that nobody registered for are dropped without error.
        if (listeners == null) {
            return;
        }
        Iterator<EventListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            // Every listener gets the same args array, and an exception from one listener stops
            // delivery to those after it.
            iterator.next().onEvent(source, args);
        }
    }
}
