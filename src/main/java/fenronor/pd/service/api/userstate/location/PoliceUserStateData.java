package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to a police station.
 */
public class PoliceUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public PoliceUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private PoliceUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<PoliceUserStateData> CREATOR = new Parcelable.Creator<PoliceUserStateData>() {

        @Override
        public final PoliceUserStateData createFromParcel(Parcel in) {
            return new PoliceUserStateData(in);
        }

        @Override
        public final PoliceUserStateData[] newArray(int size) {
            return new PoliceUserStateData[size];
        }

    };
}
