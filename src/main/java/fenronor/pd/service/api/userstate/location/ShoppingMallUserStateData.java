package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data of a visit to a shopping mall.
 */
public class ShoppingMallUserStateData extends PoiUserStateData {

    private static final long serialVersionUID = 1L;

    public ShoppingMallUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude, name, tags, isSpecial);
    }

    private ShoppingMallUserStateData(Parcel parcel) {
        super(parcel);
    }

    public static final Parcelable.Creator<ShoppingMallUserStateData> CREATOR = new Parcelable.Creator<ShoppingMallUserStateData>() {

        @Override
        public final ShoppingMallUserStateData createFromParcel(Parcel in) {
            return new ShoppingMallUserStateData(in);
        }

        @Override
        public final ShoppingMallUserStateData[] newArray(int size) {
            return new ShoppingMallUserStateData[size];
        }

    };
}
