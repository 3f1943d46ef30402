package fenronor.pd.service.api.userprofile;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class PropertyProvider implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Types this provider supports
     */
    private ArrayList<PropertyType> mTypes;

    /**
     * Name of provider
     */
    private String mName;

    /**
     * Confidence
     */
    private float mConfidence;

    public PropertyProvider(ArrayList<PropertyType> types, String name, float confidence) {
        mTypes = types;
        mName = name;
        mConfidence = confidence;
    }

    public PropertyProvider(Parcel parcel) {
        mTypes = parcel.createTypedArrayList(PropertyType.CREATOR);
        mName = parcel.readString();
        mConfidence = parcel.readFloat();
    }

    /**
     * @return Provider name
     */
    public String getName() {
        return mName;
    }

    /**
     * @return Confidence score of provider
     */
    public float getConfidence() {
        return mConfidence;
    }

    public void setConfidence(float confidence) {
        mConfidence = confidence;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(mTypes);
        out.writeString(mName);
        out.writeFloat(mConfidence);
    }

    public static final Parcelable.Creator<PropertyProvider> CREATOR = new Parcelable.Creator<PropertyProvider>() {

        @Override
        public final PropertyProvider createFromParcel(Parcel in) {
            return new PropertyProvider(in);
        }

        @Override
        public final PropertyProvider[] newArray(int size) {
            return new PropertyProvider[size];
        }

    };
}
