/*
 * Passes GPS status events on to every listener held by the ListenerForwarder base and records
 * nothing in the SensorValuesMap. The inner listener is both public and returned by getListener.
 */
package fenronor.mobility.internal;

import android.location.GpsStatus;

public final class GpsStatusListener extends ListenerForwarder {

    public final GpsStatus.Listener listener;

    public GpsStatusListener(SensorValuesMap manager) {
        super(manager);
        listener = new GpsStatus.Listener() {
            @Override
            public void onGpsStatusChanged(int event) {
                for (Object listener: listeners) {
                    ((GpsStatus.Listener) listener).onGpsStatusChanged(event);
                }
            }
        };
    }

    @Override
    public Object getListener() {
        return listener;
    }
}
