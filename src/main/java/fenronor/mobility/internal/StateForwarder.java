package fenronor.mobility.internal;

import fenronor.pd.service.sensors.SensorType;

/**
 * Forwarder for detection status updates.
 */
public final class StateForwarder extends ListenerForwarder<StateListener> {
	/**
	 * the listener forwarding the events
	 */
	private StateListener listener;

	@Override
	public final StateListener getListener() {
		return listener;
	}

	/**
	 * constructor
	 * 
	 * @param manager
	 *            The {@link SensorValuesMap} whose values this forwarder reads.
	 */
	public StateForwarder(SensorValuesMap manager) {
		super(manager);
		listener = new StateListener() {

			@Override
			public final void onFinish() {
				// cache event
				DetectionValues values = (DetectionValues) manager.valuesByType.get(SensorType.DETECTION);
				values.timestamp = System.currentTimeMillis();
				values.detected = true;
				// callback all listeners
				for (StateListener listener : listeners) {
					listener.onFinish();
				}
			}

			@Override
			public final void onStart() {
				// cache event
				DetectionValues values = (DetectionValues) manager.valuesByType.get(SensorType.DETECTION);
				values.timestamp = System.currentTimeMillis();
				values.detected = false;
				// callback all listeners
				for (StateListener listener : listeners) {
					listener.onStart();
				}
			}
		};
	}

}
