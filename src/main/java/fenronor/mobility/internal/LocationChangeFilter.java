package fenronor.mobility.internal;

import android.location.Location;

public final class LocationChangeFilter {

	private Location lastLocation;
	
	public final boolean isSignificantChange(Location location) {
		try {
			if (lastLocation == null) {
				return true;
			} else if (location.getTime() - lastLocation.getTime() > 10000) {			
				return true;
			} else if (lastLocation.distanceTo(location) > 3f) {
				return true;
			}
			
			return false;
		} finally {
			// The given location is always remembered for the next call.
			lastLocation = location;
		}
	}
	
}
