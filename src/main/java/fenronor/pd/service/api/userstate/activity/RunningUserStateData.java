package fenronor.pd.service.api.userstate.activity;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a running user state.
 */
public class RunningUserStateData extends ActivityUserStateData {

    private static final long serialVersionUID = 1L;

    public RunningUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude) {
        super(userStateStatus, timestamp, confidence, latitude, longitude);
    }

    private RunningUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<RunningUserStateData> CREATOR = new Parcelable.Creator<RunningUserStateData>() {

        @Override
        public final RunningUserStateData createFromParcel(Parcel in) {
            return new RunningUserStateData(in);
        }

        @Override
        public final RunningUserStateData[] newArray(int size) {
            return new RunningUserStateData[size];
        }

    };
}
