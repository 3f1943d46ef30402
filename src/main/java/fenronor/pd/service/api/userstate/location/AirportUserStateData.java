package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to an airport.
 */
public class AirportUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public AirportUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private AirportUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<AirportUserStateData> CREATOR = new Parcelable.Creator<AirportUserStateData>() {

        @Override
        public final AirportUserStateData createFromParcel(Parcel in) {
            return new AirportUserStateData(in);
        }

        @Override
        public final AirportUserStateData[] newArray(int size) {
            return new AirportUserStateData[size];
        }

    };
}
