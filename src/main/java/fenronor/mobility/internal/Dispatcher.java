package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;

import android.hardware.SensorManager;
import android.location.LocationManager;

final class Dispatcher {
    final MobilityService locationManager;
    final LocationManager hub;
    final LocationSensorHub valuesMap;
    final SensorManager sensorManager;
    final SensorValuesMap service;

    Dispatcher(MobilityService locationManager, LocationManager hub, LocationSensorHub valuesMap, SensorManager sensorManager, SensorValuesMap service) {
        this.locationManager = locationManager;
        this.hub = hub;
        this.valuesMap = valuesMap;
        this.sensorManager = sensorManager;
        this.service = service;
    }
}
