package fenronor.mobility.internal;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An abstract base class that manages multiple listeners of the same type and forwards all calls to
 * them.
 * 
 * @param <T>
 *            The listener type to forward calls to.
 */
public abstract class ListenerForwarder<T> {

	/**
	 * The registered client listeners.
	 */
	protected final Set<T> listeners = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());

	/**
	 * The {@link SensorValuesMap} whose values this forwarder reads.
	 */
	protected final SensorValuesMap manager;

	/**
	 * Create a forwarder for the given {@link SensorValuesMap}.
	 * 
	 * @param manager
	 *            The {@link SensorValuesMap} whose values this forwarder reads.
	 */
	protected ListenerForwarder(SensorValuesMap manager) {
		this.manager = manager;
	}

	/**
	 * Add a new listener.
	 * 
	 * @param listener
	 *            The new listener.
	 * @return true if this listener is the first listener added. false otherwise.
	 */
	public final synchronized boolean addListener(T listener) {
		boolean isEmpty = listeners.size() == 0;
		listeners.add(listener);
		return listeners.size() == 1 && isEmpty;
	}

	/**
	 * Remove a listener.
	 * 
	 * @param listener
	 *            The listener to remove.
	 * @return true if this listener was the last listener. false otherwise.
	 */
	public final synchronized boolean removeListener(T listener) {

		boolean isSingle = listeners.size() == 1;
		listeners.remove(listener);
		return isSingle && listeners.size() == 0;
	}

	/**
	 * 
	 * @return The number of registered listeners.
	 */
	public final int listenerCount() {
		return listeners.size();
	}

	/**
	 * 
	 * @return The internal listener for this forwarder, which forwards its calls to all registered
	 *         listeners.
	 */
	public abstract T getListener();
}
