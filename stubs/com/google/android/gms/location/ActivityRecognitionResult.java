// Stand-in for Google Play services' activity recognition: the confidences by activity type that a sender puts into the Intent.
package com.google.android.gms.location;

import android.content.Intent;

import java.io.Serializable;

public class ActivityRecognitionResult implements Serializable {
    public static final String EXTRA_ACTIVITY_RESULT = "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT";

    private final int[] confidences;

    public ActivityRecognitionResult(int[] confidences) {
        this.confidences = confidences;
    }

    public static ActivityRecognitionResult extractResult(Intent intent) {
        return (ActivityRecognitionResult) intent.getSerializableExtra(EXTRA_ACTIVITY_RESULT);
    }

    public int getActivityConfidence(int activityType) {
        return activityType < confidences.length ? confidences[activityType] : 0;
    }
}
