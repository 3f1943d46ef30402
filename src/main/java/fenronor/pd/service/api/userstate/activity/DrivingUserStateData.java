package fenronor.pd.service.api.userstate.activity;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a driving user state.
 */
public class DrivingUserStateData extends ActivityUserStateData {

    private static final long serialVersionUID = 1L;

    public DrivingUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude) {
        super(userStateStatus, timestamp, confidence, latitude, longitude);
    }

    private DrivingUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<DrivingUserStateData> CREATOR = new Parcelable.Creator<DrivingUserStateData>() {

        @Override
        public final DrivingUserStateData createFromParcel(Parcel in) {
            return new DrivingUserStateData(in);
        }

        @Override
        public final DrivingUserStateData[] newArray(int size) {
            return new DrivingUserStateData[size];
        }

    };
}
