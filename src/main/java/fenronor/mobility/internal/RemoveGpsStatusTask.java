/*
 * Callable that unregisters a MobilityServiceGpsStatusListener from the hub's gpsStatusSource, the
 * registry built on GpsLocationSource, and returns the registry's result.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityServiceGpsStatusListener;

import java.util.concurrent.Callable;

public final class RemoveGpsStatusTask implements Callable
{
	private LocationSensorHub hub;
	private MobilityServiceGpsStatusListener service;

	public RemoveGpsStatusTask(LocationSensorHub hub, MobilityServiceGpsStatusListener service)
	{
		this.hub = hub;
		this.service = service;
	}

	@Override
	public final Object call() throws Exception
	{
		return this.hub.gpsStatusSource.unregister(service);
	}
}
