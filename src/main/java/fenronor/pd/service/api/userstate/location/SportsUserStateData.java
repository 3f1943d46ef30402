package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to a sports venue.
 */
public class SportsUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public SportsUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private SportsUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<SportsUserStateData> CREATOR = new Parcelable.Creator<SportsUserStateData>() {

        @Override
        public final SportsUserStateData createFromParcel(Parcel in) {
            return new SportsUserStateData(in);
        }

        @Override
        public final SportsUserStateData[] newArray(int size) {
            return new SportsUserStateData[size];
        }

    };
}
