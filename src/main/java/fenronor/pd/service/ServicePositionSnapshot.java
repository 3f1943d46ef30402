package fenronor.pd.service;

import fenronor.mobility.internal.HttpHelper;
import fenronor.mobility.internal.LocationPrefsCache;
import fenronor.mobility.internal.PositionSnapshot;
import fenronor.pd.service.api.common.Point;
import fenronor.pd.service.util.ServerAddresses;

import android.location.Location;

import java.util.Locale;

/**
 * The service's current position and options, as its parts read them.
 */
public class ServicePositionSnapshot implements PositionSnapshot {
    Location location;
    boolean gpsEnabled, networkEnabled, charging, tracking, moving, indoor;
    String status;

    public float getSpeed() {
        return location != null ? location.getSpeed() : 0;
    }

    public boolean isGpsEnabled() {
        return gpsEnabled;
    }

    public boolean isNetworkEnabled() {
        return networkEnabled;
    }

    public boolean isStale() {
        return location == null;
    }

    public boolean isIndoor() {
        return indoor;
    }

    public long getTimestamp() {
        return location != null ? location.getTime() : 0;
    }

    public Point getPosition() {
        return location != null ? new Point(location.getLatitude(), location.getLongitude()) : null;
    }

    public Point getTargetPosition() {
        return null;
    }

    public boolean isTracking() {
        return tracking;
    }

    public boolean isMoving() {
        return moving;
    }

    public boolean isMock() {
        return location != null && location.isFromMockProvider();
    }

    public float getAccuracy() {
        return location != null ? location.getAccuracy() : 0;
    }

    public String getProvider() {
        return location != null ? location.getProvider() : null;
    }

    public boolean isCharging() {
        return charging;
    }

    public boolean isFromCache() {
        return false;
    }

    /** The config download's URL: the backend's base URL (the parkingApiBaseUrl setting) + config/<name>. */
    public String getServerUrl(ServerAddresses addresses) {
        return HttpHelper.apiHost + "config/" + addresses.name().toLowerCase(Locale.US);
    }

    public String getStatus() {
        return status;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isValid() {
        return location != null;
    }

    boolean drivingBoostEnabled, drivingSecondaryBoostEnabled, drivingTertiaryBoostEnabled;
    boolean homePrimaryBoostEnabled, homeSecondaryBoostEnabled, officePrimaryBoostEnabled, officeSecondaryBoostEnabled;
    float drivingRate;
    LocationPrefsCache places;

    public boolean isDrivingBoostEnabled() {
        return drivingBoostEnabled;
    }

    public boolean isDrivingSecondaryBoostEnabled() {
        return drivingSecondaryBoostEnabled;
    }

    public boolean isDrivingTertiaryBoostEnabled() {
        return drivingTertiaryBoostEnabled;
    }

    public float getDrivingRate() {
        return drivingRate;
    }

    public boolean isHomePrimaryBoostEnabled() {
        return homePrimaryBoostEnabled;
    }

    public boolean isHomeSecondaryBoostEnabled() {
        return homeSecondaryBoostEnabled;
    }

    public boolean isOfficePrimaryBoostEnabled() {
        return officePrimaryBoostEnabled;
    }

    public boolean isOfficeSecondaryBoostEnabled() {
        return officeSecondaryBoostEnabled;
    }

    public Point getHomeLocation() {
        return places.getHomePoint();
    }

    public Point getOfficeLocation() {
        return places.getWorkPoint();
    }

    public Point getCurrentPoint() {
        return places.getHomePoint();
    }

    public Point getReferencePoint() {
        return places.getWorkPoint();
    }
}
