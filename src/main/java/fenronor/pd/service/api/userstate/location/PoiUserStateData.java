package fenronor.pd.service.api.userstate.location;

import fenronor.pd.service.api.userstate.UserStateStatus;

import android.os.Parcel;

/**
 * Data of a POI visit: the POI's name, tags and whether it is special.
 */
public abstract class PoiUserStateData extends LocationUserStateData {

    private static final long serialVersionUID = 1L;

    private String mName;

    private String mTags;

    private boolean mIsSpecial;

    public PoiUserStateData(UserStateStatus userStateStatus, long timestamp, float confidence, double latitude, double longitude, String name, String tags, boolean isSpecial) {
        super(userStateStatus, timestamp, confidence, latitude, longitude);
        mName = name;
        mTags = tags;
        mIsSpecial = isSpecial;
    }

    protected PoiUserStateData(Parcel parcel) {
        super(parcel);
        mName = parcel.readString();
        mTags = parcel.readString();
        mIsSpecial = parcel.readInt() != 0;
    }

    /**
     * @return Name of the POI
     */
    public String getName() {
        return mName;
    }

    /**
     * @return Tags of the POI
     */
    public String getTags() {
        return mTags;
    }

    /**
     * @return Whether the POI is special
     */
    public boolean isSpecial() {
        return mIsSpecial;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mName);
        out.writeString(mTags);
        out.writeInt(mIsSpecial ? 1 : 0);
    }
}
