package fenronor.pd.service.api.userprofile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The user's profile: the properties detected so far.
 */
public class UserProfileData implements Parcelable {

    private ArrayList<UserProperty> mUserProperties;

    public UserProfileData(ArrayList<UserProperty> userProperties) {
        mUserProperties = userProperties;
    }

    public UserProfileData(Parcel parcel) {
        mUserProperties = parcel.createTypedArrayList(UserProperty.CREATOR);
    }

    /**
     * @return The properties of the user
     */
    public ArrayList<UserProperty> getUserProperties() {
        return mUserProperties;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(mUserProperties);
    }

    public static final Parcelable.Creator<UserProfileData> CREATOR = new Parcelable.Creator<UserProfileData>() {

        @Override
        public final UserProfileData createFromParcel(Parcel in) {
            return new UserProfileData(in);
        }

        @Override
        public final UserProfileData[] newArray(int size) {
            return new UserProfileData[size];
        }

    };
}
