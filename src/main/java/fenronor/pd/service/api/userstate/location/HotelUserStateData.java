package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to a hotel.
 */
public class HotelUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public HotelUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private HotelUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<HotelUserStateData> CREATOR = new Parcelable.Creator<HotelUserStateData>() {

        @Override
        public final HotelUserStateData createFromParcel(Parcel in) {
            return new HotelUserStateData(in);
        }

        @Override
        public final HotelUserStateData[] newArray(int size) {
            return new HotelUserStateData[size];
        }

    };
}
