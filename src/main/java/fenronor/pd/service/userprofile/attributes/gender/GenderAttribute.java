/*
 * Keeps one best-guess gender and its confidence score, and updates them from evidence tuples
 * whose first element names the source. Name evidence carries a NameGenderData directly, while app
 * and poi evidence go to the base class, whose returned property supplies a label and a
 * confidence. A new guess replaces the stored one only when its confidence is strictly higher.
 * Every update or read returns a freshly built property with a single type.
 */
package fenronor.pd.service.userprofile.attributes.gender;

import fenronor.mobility.internal.ConfigManager;
import fenronor.mobility.internal.CharPermuter;
import fenronor.mobility.internal.PackageReporter;
import fenronor.mobility.internal.PoiConfigFetcher;
import fenronor.pd.service.api.userprofile.PropertyType;
import fenronor.pd.service.api.userprofile.UserProperty;
import fenronor.pd.service.userprofile.attributes.BaseAttribute;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GenderAttribute  extends BaseAttribute implements Serializable {
    private static final long serialVersionUID = 1L;
    private static long decodeKey = -7429130723775585345L;
    private Gender gender;
    /**
     * Holds the last name evidence received, which is stored even when its confidence is too low
     * to change the gender.
     */
    public NameGenderData nameData = null;
    /**
     * Highest confidence accepted so far; starting at 0 lets any positive confidence replace
     * UNKNOWN.
     */
    private float score;

    public GenderAttribute(String name, PoiConfigFetcher configFetcher, ConfigManager attributeStore, PackageReporter packageReporter) {
        super(name, configFetcher, attributeStore, packageReporter, false);
        this.gender = Gender.UNKNOWN;
        this.score = 0;
    }

    /**
     * Writes only this class's three fields, in the order readObject reads them back: gender,
     * nameData, score.
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        s.writeObject(this.gender);
        s.writeObject(this.nameData);
        s.writeFloat(this.score);
    }

    /**
     * The read order must match writeObject, or the casts fail with ClassCastException.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        this.gender = (Gender)s.readObject();
        this.nameData = (NameGenderData)s.readObject();
        this.score = s.readFloat();
    }

    // The first four chars seed the XOR applied to the remaining ones.
    private static String decode(String s) {
        char[] chars = CharPermuter.permuteChars(decodeKey, s.toCharArray());
        for (int i = 4; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * decodeKey);
        }
        return new String(chars, 4, chars.length - 4);
    }

    @Override
    public final UserProperty updateWithEvidence(Object... evidence) {
        NameGenderData nameData = null;
        UserProperty result = null;
        if(evidence[0].equals("name".intern())) {
            nameData = (NameGenderData)evidence[1];
        } else if(evidence[0].equals("app".intern())) {
            result = super.updateWithEvidence(evidence);
        } else if(evidence[0].equals("poi".intern())) {
            result = super.updateWithEvidence(evidence);
        }

        // Name evidence reaches the else branch only because result stays null for the "name" tag.
        if(result != null && result.getPropertyTypes() != null && !result.getPropertyTypes().isEmpty()) {
            // Strictly less: a result with equal confidence keeps the existing gender.
            if(this.score < result.getConfidence()) {
                this.gender = Gender.fromLabel(result.getPropertyTypes().get(0).getName());
                this.score = result.getConfidence();
            }
        } else if( nameData != null) {
            this.nameData = nameData;
            if(nameData.confidence > this.score) {
                this.score = nameData.confidence;
                // A null genderCode still raises the score but yields UNKNOWN.
                this.gender = nameData.genderCode == null ? Gender.UNKNOWN : Gender.fromLabel(nameData.genderCode);
            }
        }

        return buildProperty();
    }

    @Override
    public final UserProperty getProperty() {
        return buildProperty();
    }

    private UserProperty buildProperty() {
        final ArrayList<PropertyType> types = new ArrayList<PropertyType>();
        types.add(new PropertyType(null, null, this.gender.label, this.score));
        return new UserProperty("gender".intern(), this.score, types, null);
    }

}
