package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to a university.
 */
public class UniversityUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public UniversityUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private UniversityUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<UniversityUserStateData> CREATOR = new Parcelable.Creator<UniversityUserStateData>() {

        @Override
        public final UniversityUserStateData createFromParcel(Parcel in) {
            return new UniversityUserStateData(in);
        }

        @Override
        public final UniversityUserStateData[] newArray(int size) {
            return new UniversityUserStateData[size];
        }

    };
}
