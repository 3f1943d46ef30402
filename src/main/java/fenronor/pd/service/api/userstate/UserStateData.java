package fenronor.pd.service.api.userstate;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Data of a user state: its status, when and how confidently it was detected, and where the user was.
 */
public abstract class UserStateData implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    private UserStateStatus mUserStateStatus;

    private long mTimestamp;

    private float mConfidence;

    private double mLatitude;

    private double mLongitude;

    public UserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude) {
        mUserStateStatus = userStateStatus;
        mTimestamp = timestamp;
        mConfidence = confidence;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    protected UserStateData(Parcel parcel) {
        mUserStateStatus = UserStateStatus.valueOf(parcel.readString());
        mTimestamp = parcel.readLong();
        mConfidence = parcel.readFloat();
        mLatitude = parcel.readDouble();
        mLongitude = parcel.readDouble();
    }

    /**
     * @return Status of the state
     */
    public UserStateStatus getUserStateStatus() {
        return mUserStateStatus;
    }

    /**
     * @return Time the state was detected
     */
    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * @return Confidence of the state
     */
    public float getConfidence() {
        return mConfidence;
    }

    /**
     * @return Latitude of the user
     */
    public double getLatitude() {
        return mLatitude;
    }

    /**
     * @return Longitude of the user
     */
    public double getLongitude() {
        return mLongitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mUserStateStatus.name());
        out.writeLong(mTimestamp);
        out.writeFloat(mConfidence);
        out.writeDouble(mLatitude);
        out.writeDouble(mLongitude);
    }
}
