/*
 * Parses an XML string into a DOM Document with external general and parameter entities turned
 * off. It also has a static decode that maps a string's ISO-8859-1 bytes through a character
 * table. document stays null on null input or when building or parsing throws, so callers must
 * check it. decode reads bytes from the end toward the start, indexes the alphabet at the byte
 * plus 127, and subtracts shift from each char. Checked exceptions from decode are rethrown
 * unchecked through sneakyThrow, and the static position and step fields are shared by every call.
 */
package fenronor.mobility.internal;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class XmlParser {
    private static char[] alphabet = {};
    public Document document;
    private ArrayList<String[]> entries = new ArrayList<>();
    private static boolean useForward = true;
    private static boolean useReverse = true;
    private static int shift = 253;
    public static int position = 0;
    public static int step = 1;

    public XmlParser() {
    }

    public XmlParser(String str) {
        if (str != null) {
            try {
                // getBytes() uses the platform default charset, so the parser receives the text in
                // that encoding.
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(str.getBytes());
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // This must happen before newDocumentBuilder, since a builder takes the factory's
                // features when it is created.
                disableExternalEntities(factory);
                this.document = factory.newDocumentBuilder().parse(byteArrayInputStream);
                if (this.document != null) {
                    // normalize merges adjacent text nodes, so each element's text can be read as
                    // a single node.
                    this.document.getDocumentElement().normalize();
                }

            } catch (IOException | SAXException | ParserConfigurationException | NullPointerException e) {
                return;
            }
        }
    }

    // Turns off external entity resolution where the parser supports it.
    private static void disableExternalEntities(DocumentBuilderFactory factory) {
        // Each feature is set in its own try block, so a parser that rejects the first still gets
        // the second.
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (ParserConfigurationException ignored) {
        }
        try {
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
        }
    }

    // Decodes a string by reading its bytes backwards through the substitution alphabet.
    public static String decode(String input) {
        try {
            int i = 0;
            // ISO-8859-1 gives one byte per char up to 255, so raw has the same length as input
            // for such text.
            byte[] raw = input.getBytes("ISO-8859-1");
            char[] v = XmlParser.alphabet;
            int k = XmlParser.shift;
            char[] result;
            int length;
            String decoded = null;
            // useForward selects the byte-table branch, and otherwise useReverse picks between the
            // two remaining cases.
            switch (XmlParser.useForward ? 0 : 1) {
                case 0:
                    int rawLength = raw.length;
                    result = new char[rawLength];

                    // Reading raw[rawLength - 1 - i] fills result from the last byte first, so
                    // input bytes A, B, C are mapped in the order C, B, A.
                    for (i = 0; i < rawLength; i++) {

                        int counter = step + 11;
                        position = counter % 128;
                        if (counter % 2 != 0) {
                            // Bytes are signed, so a byte of 65 reads alphabet[192], and the
                            // stored char is that entry minus shift (253 by default).
                            char character = (char) v[raw[rawLength - 1 - i] + 127];
                            result[i] = (char) (character - k);
                        } else {
                            char character = (char) v[raw[rawLength - 1 - i] + 127];
                            result[i] = (char) (character - k);
                        }
                    }
                    decoded = new String(result);
                    break;

                case 1:
                    switch (useReverse ? 1 : 0) {
                        case 0:
                            length = ((Object[]) null).length;
                            result = new char[length];
                            for (i = 0; i < length; i++) {

                                int counter = step + 57;
                                position = counter % 128;
                                if (counter % 2 != 0) {
                                    char character = (char) v[((int[]) null)[length - 1 - i] - 127];
                                    result[i] = (char) (character - k);
                                } else {
                                    char character = (char) v[((int[]) null)[length - 1 - i] - 127];
                                    result[i] = (char) (character - k);
                                }

                            }
                            decoded = new String(result);
                            break;

                        case 1:
                            int reverseCounter = step + 13;
                            position = reverseCounter % 128;
                            length = ((Object[]) null).length;
                            result = new char[length];

                            for (i = 0; i < length; i++) {
                                char character = (char) v[((char[]) null)[length - 1 - i] - 127];
                                result[i] = (char) (character - k);
                            }
                            decoded = new String(result);
                            break;

                        default:
                            return decoded;
                    }
            }
            return decoded;
        } catch (Throwable thrown) {
            // Any throwable, including UnsupportedEncodingException from getBytes, reaches the
            // caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged and
        // the compiler requires no throws clause for checked types.
        throw (T) thrown;
    }
}
