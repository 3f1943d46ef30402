/*
 * Callable that unregisters a SampleSink from the hub's sensorRegistry, undoing
 * RegisterSensorTask, and returns the registry's result.
 */
package fenronor.mobility.internal;

import java.util.concurrent.Callable;

public final class RemoveSensorTask implements Callable
{
	private LocationSensorHub hub;
	private SampleSink sink;

	public RemoveSensorTask(LocationSensorHub hub, SampleSink sink)
	{
		this.hub = hub;
		this.sink = sink;
	}

	@Override
	public final Object call() throws Exception
	{
		return this.hub.sensorRegistry.unregister(this.sink);
	}
}
