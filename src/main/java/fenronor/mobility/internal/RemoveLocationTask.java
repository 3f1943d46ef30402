/*
 * Callable that unregisters a LocationListener from the hub's passiveLocationSource, the registry
 * built on SecondaryLocationProvider, and returns the registry's result.
 */
package fenronor.mobility.internal;

import android.location.LocationListener;

import java.util.concurrent.Callable;

public final class RemoveLocationTask implements Callable
{
	private LocationSensorHub hub;
	private LocationListener listener;

	public RemoveLocationTask(LocationSensorHub hub, LocationListener listener)
	{
		this.hub = hub;
		this.listener = listener;
	}

	@Override
	public final Object call() throws Exception
	{
		return this.hub.passiveLocationSource.unregister(this.listener);
	}
}
