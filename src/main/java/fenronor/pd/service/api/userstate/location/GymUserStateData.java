package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to a gym.
 */
public class GymUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public GymUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private GymUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<GymUserStateData> CREATOR = new Parcelable.Creator<GymUserStateData>() {

        @Override
        public final GymUserStateData createFromParcel(Parcel in) {
            return new GymUserStateData(in);
        }

        @Override
        public final GymUserStateData[] newArray(int size) {
            return new GymUserStateData[size];
        }

    };
}
