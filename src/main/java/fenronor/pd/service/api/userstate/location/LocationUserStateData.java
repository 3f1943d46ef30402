package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateData;
import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;

/**
 * Data of a location user state.
 */
public abstract class LocationUserStateData extends UserStateData {

    private static final long serialVersionUID = 1L;

    public LocationUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude) {
        super(userStateStatus, timestamp, confidence, latitude, longitude);
    }

    protected LocationUserStateData(Parcel parcel) {
        super(parcel);
    }
}
