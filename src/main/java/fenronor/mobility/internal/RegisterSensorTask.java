/*
 * Callable that registers a SampleSink on the hub's sensorRegistry with its long wrapped in a
 * LongValue, and returns the registry's result.
 */
package fenronor.mobility.internal;

import java.util.concurrent.Callable;

public final class RegisterSensorTask implements Callable
{
	private LocationSensorHub hub;
	private SampleSink sink;
	private long value;

	public RegisterSensorTask(LocationSensorHub hub, SampleSink sink, long value)
	{
		this.hub = hub;
		this.sink = sink;
		this.value = value;
	}

	@Override
	public final Object call() throws Exception
	{
		return this.hub.sensorRegistry.register(sink, new LongValue(value));
	}
}
