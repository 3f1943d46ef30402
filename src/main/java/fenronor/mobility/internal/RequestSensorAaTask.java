/*
 * Callable that registers a ControllerListener on the hub's sensorBackend with major, minor and
 * interval packed into a TripleValue in the constructor's order, and returns the registry's
 * result.
 */
package fenronor.mobility.internal;

import java.util.concurrent.Callable;

public final class RequestSensorAaTask implements Callable
{
	private LocationSensorHub hub;
	private ControllerListener controller;
	private long interval;
	private int major;
	private int minor;

	public RequestSensorAaTask(LocationSensorHub hub, ControllerListener controller, int major, int minor, long interval)
	{
		this.hub = hub;
		this.controller = controller;
		this.major = major;
		this.minor = minor;
		this.interval = interval;
	}

	@Override
	public final Object call() throws Exception
	{
		return this.hub.sensorBackend.register(this.controller, new TripleValue(major, minor, interval));
	}
}
