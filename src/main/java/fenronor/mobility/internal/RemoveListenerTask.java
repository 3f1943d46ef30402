/*
 * Callable that unregisters a LocationListener from the hub's gpsLocationSource, the registry
 * built on PrimaryLocationProvider, and returns the registry's result.
 */
package fenronor.mobility.internal;

import android.location.LocationListener;

import java.util.concurrent.Callable;

public final class RemoveListenerTask implements Callable
{
	private LocationSensorHub hub;
	private LocationListener listener;

	public RemoveListenerTask(LocationSensorHub hub, LocationListener listener)
	{
		this.hub = hub;
		this.listener = listener;
	}

	@Override
	public final Object call() throws Exception
	{
		return this.hub.gpsLocationSource.unregister(this.listener);
	}
}
