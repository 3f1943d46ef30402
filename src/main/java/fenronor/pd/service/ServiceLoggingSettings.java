package fenronor.pd.service;

/**
 * One log switch: a log type and the values it applies to.
 */
public class ServiceLoggingSettings {

    public enum LogType {
        ACTIVITY, ACTIVITY_RECOGNITION, ALARM, CRASH, DATA, DATABASE, DEBUG, DISABLED, ENABLED, ERROR,
        ESTIMATION, EVENT, GENERAL, INFO, LOCATION, META_STATE, METASTATE, NETWORK, POI, POI_SELECTION,
        PROPERTIES, REQUEST, SENSOR, SENSORS, SERVICE, SERVICE_START, TRACKING, TRIGGER, USER_PROFILE, USER_STATE,
        a, e, f, g, h, j, k, l, m;
    }

    public LogType logType;
    public String[] values;

    public ServiceLoggingSettings(LogType logType, String[] values) {
        this.logType = logType;
        this.values = values;
    }
}
