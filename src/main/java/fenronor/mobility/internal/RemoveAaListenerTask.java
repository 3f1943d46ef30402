/*
 * Callable that removes a ControllerListener from the hub's sensorBackend registry and returns
 * whatever unregister gives back.
 */
package fenronor.mobility.internal;

import java.util.concurrent.Callable;

public final class RemoveAaListenerTask implements Callable
{
	private LocationSensorHub hub;
	private ControllerListener controller;

	public RemoveAaListenerTask(LocationSensorHub hub, ControllerListener controller)
	{
		this.hub = hub;
		this.controller = controller;
	}

	@Override
	public final Object call() throws Exception
	{
		return this.hub.sensorBackend.unregister(this.controller);
	}
}
