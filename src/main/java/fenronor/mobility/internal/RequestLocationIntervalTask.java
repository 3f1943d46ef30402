/*
 * Callable that registers a LocationListener on passiveLocationSource with the caller's interval
 * and minimum distance, and returns the registry's result.
 */
package fenronor.mobility.internal;

import android.location.LocationListener;

import java.util.concurrent.Callable;

public final class RequestLocationIntervalTask implements Callable
{

	private LocationSensorHub hub;
	private LocationListener listener;
	private long interval;
	private float minDistance;

	public RequestLocationIntervalTask(LocationSensorHub hub, LocationListener listener, long interval, float minDistance)
	{
		this.hub = hub;
		this.listener = listener;
		this.interval = interval;
		this.minDistance = minDistance;
	}

	@Override
	public final Object call() throws Exception
	{
		// Unlike RequestLocationTask, which always passes (0, 0), both numbers here come from the
		// constructor, interval first.
		return this.hub.passiveLocationSource.register(this.listener, new LongFloatValue(this.interval, this.minDistance));
	}
}
