package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to a place of worship.
 */
public class PlaceOfWorshipUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public PlaceOfWorshipUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private PlaceOfWorshipUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<PlaceOfWorshipUserStateData> CREATOR = new Parcelable.Creator<PlaceOfWorshipUserStateData>() {

        @Override
        public final PlaceOfWorshipUserStateData createFromParcel(Parcel in) {
            return new PlaceOfWorshipUserStateData(in);
        }

        @Override
        public final PlaceOfWorshipUserStateData[] newArray(int size) {
            return new PlaceOfWorshipUserStateData[size];
        }

    };
}
