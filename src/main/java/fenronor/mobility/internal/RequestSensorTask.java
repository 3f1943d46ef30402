/*
 * Callable behind LocationSensorHub.startSensor that registers a sensor listener on sensorSource
 * with an IntPairValue of major then minor. startSensor supplies rate as major and maxLatencyMs as
 * minor.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityServiceSensorListener;

import java.util.concurrent.Callable;

public final class RequestSensorTask implements Callable
{
	private LocationSensorHub hub;
	private MobilityServiceSensorListener service;
	private int minor;
	private int major;

	public RequestSensorTask(LocationSensorHub hub, MobilityServiceSensorListener service, int major, int minor)
	{
		this.hub = hub;
		this.service = service;
		this.major = major;
		this.minor = minor;
	}

	@Override
	public final Object call() throws Exception
	{
		return this.hub.sensorSource.register(service, new IntPairValue(major, minor));
	}
}
