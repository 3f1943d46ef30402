/*
 * Read-only view of one location fix and its context: position and target as Point values, the raw
 * Location, accuracy, speed, provider, timestamp, state flags, and a String built from
 * ServerAddresses.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.api.common.Point;
import fenronor.pd.service.util.ServerAddresses;

import android.location.Location;

public interface PositionSnapshot {
    float getSpeed();

    boolean isGpsEnabled();

    boolean isNetworkEnabled();

    boolean isStale();

    boolean isIndoor();

    long getTimestamp();

    Point getPosition();

    Point getTargetPosition();

    boolean isTracking();

    boolean isMoving();

    boolean isMock();

    float getAccuracy();

    String getProvider();

    boolean isCharging();

    boolean isFromCache();

    String getServerUrl(ServerAddresses addresses);

    String getStatus();

    Location getLocation();

    boolean isValid();
}
