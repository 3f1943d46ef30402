/*
 * Callable that unregisters a MobilityServiceLocationListener from the hub's
 * networkLocationSource, the registry built on GpsLocationSensor, and returns the registry's
 * result.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityServiceLocationListener;

import java.util.concurrent.Callable;

public final class RemoveGpsListenerTask implements Callable
{
	private LocationSensorHub hub;
	private MobilityServiceLocationListener service;

	public RemoveGpsListenerTask(LocationSensorHub hub, MobilityServiceLocationListener service)
	{
		this.hub = hub;
		this.service = service;
	}

	@Override
	public final Object call() throws Exception
	{
		return this.hub.networkLocationSource.unregister(this.service);
	}
}
