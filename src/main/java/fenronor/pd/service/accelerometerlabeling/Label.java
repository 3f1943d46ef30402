package fenronor.pd.service.accelerometerlabeling;

/**
 * Activities whose accelerometer samples are labelled, with their activity recognition type.
 */
public enum Label {
    IN_VEHICLE(0), ON_BICYCLE(1), STILL(3), WALKING(7), RUNNING(8);

    public final int activityType;

    Label(int activityType) {
        this.activityType = activityType;
    }
}
