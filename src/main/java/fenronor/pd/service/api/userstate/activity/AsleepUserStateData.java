package fenronor.pd.service.api.userstate.activity;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of an asleep user state.
 */
public class AsleepUserStateData extends ActivityUserStateData {

    private static final long serialVersionUID = 1L;

    public AsleepUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude) {
        super(userStateStatus, timestamp, confidence, latitude, longitude);
    }

    private AsleepUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<AsleepUserStateData> CREATOR = new Parcelable.Creator<AsleepUserStateData>() {

        @Override
        public final AsleepUserStateData createFromParcel(Parcel in) {
            return new AsleepUserStateData(in);
        }

        @Override
        public final AsleepUserStateData[] newArray(int size) {
            return new AsleepUserStateData[size];
        }

    };
}
