package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to a fuel station.
 */
public class FuelStationUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public FuelStationUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private FuelStationUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<FuelStationUserStateData> CREATOR = new Parcelable.Creator<FuelStationUserStateData>() {

        @Override
        public final FuelStationUserStateData createFromParcel(Parcel in) {
            return new FuelStationUserStateData(in);
        }

        @Override
        public final FuelStationUserStateData[] newArray(int size) {
            return new FuelStationUserStateData[size];
        }

    };
}
