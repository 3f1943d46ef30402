package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a office user state, with the position of the office.
 */
public class OfficeUserStateData extends LocationUserStateData {

    private static final long serialVersionUID = 1L;

    private double mPlaceLatitude;

    private double mPlaceLongitude;

    public OfficeUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, double placeLatitude, double placeLongitude) {
        super(userStateStatus, timestamp, confidence, latitude, longitude);
        mPlaceLatitude = placeLatitude;
        mPlaceLongitude = placeLongitude;
    }

    private OfficeUserStateData(Parcel parcel) {
        super(parcel);
        mPlaceLatitude = parcel.readDouble();
        mPlaceLongitude = parcel.readDouble();
    }

    /**
     * @return Latitude of the office
     */
    public double getPlaceLatitude() {
        return mPlaceLatitude;
    }

    /**
     * @return Longitude of the office
     */
    public double getPlaceLongitude() {
        return mPlaceLongitude;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeDouble(mPlaceLatitude);
        out.writeDouble(mPlaceLongitude);
    }

    public static final Parcelable.Creator<OfficeUserStateData> CREATOR = new Parcelable.Creator<OfficeUserStateData>() {

        @Override
        public final OfficeUserStateData createFromParcel(Parcel in) {
            return new OfficeUserStateData(in);
        }

        @Override
        public final OfficeUserStateData[] newArray(int size) {
            return new OfficeUserStateData[size];
        }

    };
}
