package fenronor.pd.service;

import fenronor.pd.service.usersleepdetection.UserSleepDetection;

/**
 * The service's sleep listener: the device state sleep detection reads, and the sleep state it reports.
 */
public class ServiceSleepListener implements UserSleepDetection.SleepListener {
    boolean charging, screenOff, asleep;
    float sleepConfidence;

    public boolean isCharging() {
        return charging;
    }

    public boolean isScreenOff() {
        return screenOff;
    }

    public void onSleepStateEntered(float confidence) {
        asleep = true;
        sleepConfidence = confidence;
    }

    public void onSleepConfidenceChanged(float confidence) {
        sleepConfidence = confidence;
    }
}
