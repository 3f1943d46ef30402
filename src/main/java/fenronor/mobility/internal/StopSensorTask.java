/*
 * Callable behind LocationSensorHub.stopSensor that unregisters the listener from sensorSource,
 * undoing RequestSensorTask, and returns the registry's result.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityServiceSensorListener;

import java.util.concurrent.Callable;

public final class StopSensorTask implements Callable
{
	private LocationSensorHub hub;
	private MobilityServiceSensorListener listener;

	public StopSensorTask(LocationSensorHub hub, MobilityServiceSensorListener listener)
	{
		this.hub = hub;
		this.listener = listener;
	}

	@Override
	public final Object call() throws Exception
	{
		return this.hub.sensorSource.unregister(listener);
	}
}
