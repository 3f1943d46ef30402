/*
 * Holds one name-based gender estimate that GenderAttribute consumes as "name" evidence. Its
 * public fields are set directly, and custom serialization writes and reads them in a fixed order.
 * Equality looks only at the name and gender code.
 */
package fenronor.pd.service.userprofile.attributes.gender;

import fenronor.mobility.internal.CharPairCipher;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class NameGenderData implements Serializable {
    private static final long serialVersionUID = 1L;
    private static char cipherKey3 = '\u93b8';
    private static char cipherKey0 = '\uf097';
    private static char cipherKey2 = '\ue9b1';
    private static char cipherKey1 = '\u9409';

    public String name;
    public String genderCode;
    /**
     * Compared with GenderAttribute's stored score, and only a strictly higher value changes the
     * gender there.
     */
    public float confidence;
    /**
     * Boxed, so it may be null, and toString then prints "null".
     */
    public Integer count;

    /**
     * The order name, genderCode, confidence, count must match readObject exactly.
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        s.writeObject(this.name);
        s.writeObject(this.genderCode);
        s.writeFloat(this.confidence);
        s.writeObject(this.count);
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        this.name = (String)s.readObject();
        this.genderCode = (String)s.readObject();
        this.confidence = s.readFloat();
        this.count = (Integer)s.readObject();
    }

    @Override
    public String toString() {
        return "name: ".intern() + this.name +
                ", gender: ".intern() + this.genderCode +
                ", confidence: ".intern() + this.confidence +
                ", count: ".intern() + this.count + "";
    }

    @Override
    public boolean equals(Object obj) {
        // Exact class match, so a subclass instance never equals this one; confidence and count
        // are ignored, so two estimates for the same name and code with different confidences
        // compare equal.
        if(obj != null && this.getClass() == obj.getClass()) {
            NameGenderData other = (NameGenderData)obj;
            return (this.name == null ? other.name == null : this.name.equals(other.name)) &&
                    (this.genderCode == null ? other.genderCode == null : this.genderCode.equals(other.genderCode));
        } else {
            return false;
        }
    }

    // Deciphers two chars at a time; the first result char holds the length.
    private static String decode(String s) {
        char[] input = s.toCharArray();
        char[] output = new char[input.length];
        char[] pair = new char[2];
        for (int i = 0; i < input.length; i += 2) {
            pair[0] = input[i];
            pair[1] = input[i + 1];
            CharPairCipher.decryptPair(pair, cipherKey0, cipherKey1, cipherKey2, cipherKey3);
            output[i] = pair[0];
            output[i + 1] = pair[1];
        }
        char length = output[0];
        return new String(output, 1, length);
    }
}
