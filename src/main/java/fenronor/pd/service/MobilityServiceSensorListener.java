package fenronor.pd.service;

import android.hardware.SensorEventListener;

public interface MobilityServiceSensorListener extends SensorEventListener {
}
