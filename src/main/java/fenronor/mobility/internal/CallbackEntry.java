/*
 * An entry that, when fired, passes the current wall time in milliseconds to its callback. Storage
 * and timing fields come from PersistedEntry.
 */
package fenronor.mobility.internal;

import java.util.TreeMap;

public final class CallbackEntry extends PersistedEntry {
	private CallbackHost.Callback callback;

	protected CallbackEntry(String name, long interval, long minDelay, TreeMap thresholds, boolean enabled, boolean repeat, CallbackHost.Callback callback) {
		super(name, interval, minDelay, enabled, repeat, thresholds);

	    this.callback = callback;
    }

	@Override
	public final void onFired() {
	    this.callback.onTick(System.currentTimeMillis());
	}
}
