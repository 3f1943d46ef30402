package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to a school.
 */
public class SchoolUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public SchoolUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private SchoolUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<SchoolUserStateData> CREATOR = new Parcelable.Creator<SchoolUserStateData>() {

        @Override
        public final SchoolUserStateData createFromParcel(Parcel in) {
            return new SchoolUserStateData(in);
        }

        @Override
        public final SchoolUserStateData[] newArray(int size) {
            return new SchoolUserStateData[size];
        }

    };
}
