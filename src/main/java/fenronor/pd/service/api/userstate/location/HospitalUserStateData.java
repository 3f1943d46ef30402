package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to a hospital.
 */
public class HospitalUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public HospitalUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private HospitalUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<HospitalUserStateData> CREATOR = new Parcelable.Creator<HospitalUserStateData>() {

        @Override
        public final HospitalUserStateData createFromParcel(Parcel in) {
            return new HospitalUserStateData(in);
        }

        @Override
        public final HospitalUserStateData[] newArray(int size) {
            return new HospitalUserStateData[size];
        }

    };
}
