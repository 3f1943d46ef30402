package fenronor.pd.service;

import android.location.LocationListener;

public interface MobilityServiceLocationListener extends LocationListener {
}
