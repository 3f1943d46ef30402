/*
 * Callable that registers a Barometer on the hub's barometerSource with a NeverMatch value, as
 * RequestGpsStatusTask does, and returns the registry's result.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.Barometer;

import java.util.concurrent.Callable;

public final class RequestBarometerTask implements Callable
{
	private LocationSensorHub hub;
	private Barometer barometer;

	public RequestBarometerTask(LocationSensorHub hub, Barometer barometer)
	{
		this.hub = hub;
		this.barometer = barometer;
	}

	@Override
	public final Object call() throws Exception
	{
		return this.hub.barometerSource.register(this.barometer, new NeverMatch());
	}
}
