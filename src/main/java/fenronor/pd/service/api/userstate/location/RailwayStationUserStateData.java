package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to a railway station.
 */
public class RailwayStationUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public RailwayStationUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private RailwayStationUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<RailwayStationUserStateData> CREATOR = new Parcelable.Creator<RailwayStationUserStateData>() {

        @Override
        public final RailwayStationUserStateData createFromParcel(Parcel in) {
            return new RailwayStationUserStateData(in);
        }

        @Override
        public final RailwayStationUserStateData[] newArray(int size) {
            return new RailwayStationUserStateData[size];
        }

    };
}
