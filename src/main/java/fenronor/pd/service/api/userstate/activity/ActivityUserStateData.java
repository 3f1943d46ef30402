package fenronor.pd.service.api.userstate.activity;

import fenronor.pd.service.api.userstate.UserStateData;
import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;

/**
 * Data of an activity user state.
 */
public abstract class ActivityUserStateData extends UserStateData {

    private static final long serialVersionUID = 1L;

    public ActivityUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude) {
        super(userStateStatus, timestamp, confidence, latitude, longitude);
    }

    protected ActivityUserStateData(Parcel parcel) {
        super(parcel);
    }
}
