package fenronor.mobility.internal;

import java.util.TreeMap;

public final class CallbackEntry extends PersistedEntry {
	private CallbackHost.Callback callback;

	protected CallbackEntry(String key, long first, long second, TreeMap map, boolean flagA, boolean flagB, CallbackHost.Callback callback) {
		super(key, first, second, flagA, flagB, map);

	    this.callback = callback;
    }

	@Override
	public final void onFired() {
	    this.callback.onTick(System.currentTimeMillis());
	}
}
