/*
 * Callable that unregisters a Barometer from the hub's barometerSource, undoing
 * RequestBarometerTask, and returns the registry's result.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.Barometer;

import java.util.concurrent.Callable;

public final class RemoveBarometerTask implements Callable
{
	private LocationSensorHub hub;
	private Barometer barometer;

	public RemoveBarometerTask(LocationSensorHub hub, Barometer barometer)
	{
		this.hub = hub;
		this.barometer = barometer;
	}

	@Override
	public final Object call() throws Exception
	{
		return this.hub.barometerSource.unregister(this.barometer);
	}
}
