package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a home user state, with the position of the home.
 */
public class HomeUserStateData extends LocationUserStateData {

    private static final long serialVersionUID = 1L;

    private double mPlaceLatitude;

    private double mPlaceLongitude;

    public HomeUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, double placeLatitude, double placeLongitude) {
        super(userStateStatus, timestamp, confidence, latitude, longitude);
        mPlaceLatitude = placeLatitude;
        mPlaceLongitude = placeLongitude;
    }

    private HomeUserStateData(Parcel parcel) {
        super(parcel);
        mPlaceLatitude = parcel.readDouble();
        mPlaceLongitude = parcel.readDouble();
    }

    /**
     * @return Latitude of the home
     */
    public double getPlaceLatitude() {
        return mPlaceLatitude;
    }

    /**
     * @return Longitude of the home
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

    public static final Parcelable.Creator<HomeUserStateData> CREATOR = new Parcelable.Creator<HomeUserStateData>() {

        @Override
        public final HomeUserStateData createFromParcel(Parcel in) {
            return new HomeUserStateData(in);
        }

        @Override
        public final HomeUserStateData[] newArray(int size) {
            return new HomeUserStateData[size];
        }

    };
}
