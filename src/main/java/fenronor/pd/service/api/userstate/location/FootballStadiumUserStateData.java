package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to a football stadium.
 */
public class FootballStadiumUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public FootballStadiumUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private FootballStadiumUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<FootballStadiumUserStateData> CREATOR = new Parcelable.Creator<FootballStadiumUserStateData>() {

        @Override
        public final FootballStadiumUserStateData createFromParcel(Parcel in) {
            return new FootballStadiumUserStateData(in);
        }

        @Override
        public final FootballStadiumUserStateData[] newArray(int size) {
            return new FootballStadiumUserStateData[size];
        }

    };
}
