/*
 * Carries a named user property with a confidence score and two lists of scored types and
 * providers, and can travel either as an Android Parcel or through Java serialization. Both paths
 * write and read the fields in the same order: name, confidence, types, providers. Changing one
 * side without the other breaks the round trip. updateTypes and updateProviders merge incoming
 * entries by case-insensitive name and keep the higher confidence.
 */
package fenronor.pd.service.api.userprofile;

import fenronor.mobility.internal.UserPropertyCopier;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class UserProperty implements Parcelable, Serializable {

    /**
     * Name of property
     */
    private String mName;

    /**
     * Confidence
     */
    private float mConfidence;

    private static final long serialVersionUID = 1L;

    /**
     * List of property types with score that have been detected for each property
     */
    private ArrayList<PropertyType> mPropertyTypes = new ArrayList<PropertyType>();

    /**
     * List of property providers with score that have been detected for each property type
     */
    private ArrayList<PropertyProvider> mPropertyProviders = new ArrayList<PropertyProvider>();

    /**
     * The lists are stored as given, not copied, so later changes the caller makes to them show up
     * here.
     */
    public UserProperty(String name, float confidence, ArrayList<PropertyType> propertyTypes, ArrayList<PropertyProvider> propertyProviders) {
        mName = name;
        mConfidence = confidence;
        mPropertyTypes = propertyTypes;
        mPropertyProviders = propertyProviders;
    }

    /**
     * Reads in exactly the order writeToParcel writes; each list is rebuilt through its element
     * type's CREATOR.
     */
    public UserProperty(Parcel parcel) {
        mName = parcel.readString();
        mConfidence = parcel.readFloat();
        mPropertyTypes = parcel.createTypedArrayList(PropertyType.CREATOR);
        mPropertyProviders = parcel.createTypedArrayList(PropertyProvider.CREATOR);
    }

    /**
     * Replaces default field serialization, so readObject must read the same four values in this
     * order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(mName);
        out.writeFloat(mConfidence);
        out.writeObject(mPropertyTypes);
        out.writeObject(mPropertyProviders);
    }

    /**
     * The lists come back as raw ArrayList, so the casts are unchecked and element types are not
     * verified.
     */
    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        mName = (String) in.readObject();
        mConfidence = in.readFloat();
        mPropertyTypes = (ArrayList) in.readObject();
        mPropertyProviders = (ArrayList) in.readObject();
    }

    /**
     * Returns whatever UserPropertyCopier.cloneProperty builds for this object, cast back to
     * UserProperty.
     */
    public UserProperty deepCopy() {
        return (UserProperty) UserPropertyCopier.cloneProperty(this);
    }

    /**
     * For each update, scans the current list for the first name match, ignoring case, that has
     * lower confidence. That entry is removed and the update is appended at the end. Example:
     * current [gps 0.4, wifi 0.9] with update [GPS 0.7] gives [wifi 0.9, GPS 0.7]. Equal or higher
     * current confidence keeps the old entry, unmatched names are never added, and null does
     * nothing.
     */
    public void updateProviders(ArrayList<PropertyProvider> property_providers) {
        if (property_providers != null) {
            for (PropertyProvider update : property_providers) {
                for (PropertyProvider current : mPropertyProviders) {
                    if (current.getName().equalsIgnoreCase(update.getName())) {
                        if (current.getConfidence() < update.getConfidence()) {
                            mPropertyProviders.remove(current);
                            mPropertyProviders.add(update);
                            // the list was modified, so the iteration over it must stop
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same merge as updateProviders, applied to types: [walk 0.2] updated with [WALK 0.5] becomes
     * [WALK 0.5], while [WALK 0.1] leaves it unchanged.
     */
    public void updateTypes(ArrayList<PropertyType> property_types) {
        if (property_types != null) {
            for (PropertyType update : property_types) {
                for (PropertyType current : mPropertyTypes) {
                    if (current.getName().equalsIgnoreCase(update.getName())) {
                        if (current.getConfidence() < update.getConfidence()) {
                            mPropertyTypes.remove(current);
                            mPropertyTypes.add(update);
                            // the list was modified, so the iteration over it must stop
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * @return Property name
     */
    public String getName() {
        return mName;
    }

    /**
     * @return Confidence score of Property
     */
    public float getConfidence() {
        return mConfidence;
    }

    /**
     * @return List of property types with score that have been detected for each property
     */
    public ArrayList<PropertyType> getPropertyTypes() {
        // Returns the live list, so callers that modify it change this property.
        return mPropertyTypes;
    }

    /**
     * @return List of property providers with score that have been detected for each property type
     */
    public ArrayList<PropertyProvider> getPropertyProviders() {
        return mPropertyProviders;
    }

    /**
     * Lists the name, confidence and every type; providers are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[Name: ").append(mName).append(";Confidence: ").append(mConfidence).append(";");
        for (PropertyType type : mPropertyTypes) {
            sb.append("Type: ").append(type.getName()).append(";Confidence: ").append(type.getConfidence()).append(";");
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mName);
        out.writeFloat(mConfidence);
        out.writeTypedList(mPropertyTypes);
        out.writeTypedList(mPropertyProviders);
    }

    /**
     * Android uses this to rebuild instances through the Parcel constructor and to size typed
     * arrays.
     */
    public static final Parcelable.Creator<UserProperty> CREATOR = new Parcelable.Creator<UserProperty>() {

        @Override
        public final UserProperty createFromParcel(Parcel in) {
            return new UserProperty(in);
        }

        @Override
        public final UserProperty[] newArray(int size) {
            return new UserProperty[size];
        }

    };
}
