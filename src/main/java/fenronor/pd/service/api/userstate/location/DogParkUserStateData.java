package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to a dog park.
 */
public class DogParkUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public DogParkUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private DogParkUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<DogParkUserStateData> CREATOR = new Parcelable.Creator<DogParkUserStateData>() {

        @Override
        public final DogParkUserStateData createFromParcel(Parcel in) {
            return new DogParkUserStateData(in);
        }

        @Override
        public final DogParkUserStateData[] newArray(int size) {
            return new DogParkUserStateData[size];
        }

    };
}
