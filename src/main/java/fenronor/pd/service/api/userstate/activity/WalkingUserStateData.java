package fenronor.pd.service.api.userstate.activity;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a walking user state.
 */
public class WalkingUserStateData extends ActivityUserStateData {

    private static final long serialVersionUID = 1L;

    public WalkingUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude) {
        super(userStateStatus, timestamp, confidence, latitude, longitude);
    }

    private WalkingUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<WalkingUserStateData> CREATOR = new Parcelable.Creator<WalkingUserStateData>() {

        @Override
        public final WalkingUserStateData createFromParcel(Parcel in) {
            return new WalkingUserStateData(in);
        }

        @Override
        public final WalkingUserStateData[] newArray(int size) {
            return new WalkingUserStateData[size];
        }

    };
}
