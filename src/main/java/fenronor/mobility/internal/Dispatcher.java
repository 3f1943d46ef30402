package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;

import android.hardware.SensorManager;
import android.location.LocationManager;

final class Dispatcher {
    final MobilityService service;
    final LocationManager locationManager;
    final LocationSensorHub sensorHub;
    final SensorManager sensorManager;
    final SensorValuesMap valuesMap;

    Dispatcher(MobilityService service, LocationManager locationManager, LocationSensorHub sensorHub, SensorManager sensorManager, SensorValuesMap valuesMap) {
        this.service = service;
        this.locationManager = locationManager;
        this.sensorHub = sensorHub;
        this.sensorManager = sensorManager;
        this.valuesMap = valuesMap;
    }
}
