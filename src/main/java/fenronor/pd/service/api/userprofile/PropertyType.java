package fenronor.pd.service.api.userprofile;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class PropertyType implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Providers that support this type
     */
    private ArrayList<PropertyProvider> mProviders;

    /**
     * Sub-types of this type
     */
    private ArrayList<PropertyType> mSubTypes;

    /**
     * Name of type
     */
    private String mName;

    /**
     * Confidence
     */
    private float mConfidence;

    public PropertyType(ArrayList<PropertyProvider> providers, ArrayList<PropertyType> subTypes, String name, float confidence) {
        mProviders = providers;
        mSubTypes = subTypes;
        mName = name;
        mConfidence = confidence;
    }

    public PropertyType(Parcel parcel) {
        mProviders = parcel.createTypedArrayList(PropertyProvider.CREATOR);
        mSubTypes = parcel.createTypedArrayList(PropertyType.CREATOR);
        mName = parcel.readString();
        mConfidence = parcel.readFloat();
    }

    /**
     * @return Type name
     */
    public String getName() {
        return mName;
    }

    /**
     * @return Confidence score of type
     */
    public float getConfidence() {
        return mConfidence;
    }

    public void setConfidence(float confidence) {
        mConfidence = confidence;
    }

    public void addProvider(PropertyProvider provider) {
        mProviders.add(provider);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(mProviders);
        out.writeTypedList(mSubTypes);
        out.writeString(mName);
        out.writeFloat(mConfidence);
    }

    public static final Parcelable.Creator<PropertyType> CREATOR = new Parcelable.Creator<PropertyType>() {

        @Override
        public final PropertyType createFromParcel(Parcel in) {
            return new PropertyType(in);
        }

        @Override
        public final PropertyType[] newArray(int size) {
            return new PropertyType[size];
        }

    };
}
