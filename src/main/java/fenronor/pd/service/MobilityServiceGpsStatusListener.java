package fenronor.pd.service;

import android.location.GpsStatus;

public interface MobilityServiceGpsStatusListener extends GpsStatus.Listener {
}
