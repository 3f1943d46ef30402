package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to a parking lot.
 */
public class ParkingLotUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public ParkingLotUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private ParkingLotUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<ParkingLotUserStateData> CREATOR = new Parcelable.Creator<ParkingLotUserStateData>() {

        @Override
        public final ParkingLotUserStateData createFromParcel(Parcel in) {
            return new ParkingLotUserStateData(in);
        }

        @Override
        public final ParkingLotUserStateData[] newArray(int size) {
            return new ParkingLotUserStateData[size];
        }

    };
}
