package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to a golf course.
 */
public class GolfUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public GolfUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private GolfUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<GolfUserStateData> CREATOR = new Parcelable.Creator<GolfUserStateData>() {

        @Override
        public final GolfUserStateData createFromParcel(Parcel in) {
            return new GolfUserStateData(in);
        }

        @Override
        public final GolfUserStateData[] newArray(int size) {
            return new GolfUserStateData[size];
        }

    };
}
