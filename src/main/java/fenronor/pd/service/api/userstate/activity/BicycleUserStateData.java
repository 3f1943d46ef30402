package fenronor.pd.service.api.userstate.activity;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a cycling user state.
 */
public class BicycleUserStateData extends ActivityUserStateData {

    private static final long serialVersionUID = 1L;

    public BicycleUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude) {
        super(userStateStatus, timestamp, confidence, latitude, longitude);
    }

    private BicycleUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<BicycleUserStateData> CREATOR = new Parcelable.Creator<BicycleUserStateData>() {

        @Override
        public final BicycleUserStateData createFromParcel(Parcel in) {
            return new BicycleUserStateData(in);
        }

        @Override
        public final BicycleUserStateData[] newArray(int size) {
            return new BicycleUserStateData[size];
        }

    };
}
