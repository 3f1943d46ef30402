/*
 * Produces a signature for a request string by signing its UTF-8 bytes with SHA256withRSA. The
 * private key is rebuilt on every call from the requestSigningKey property in PropertyStore. The
 * result is returned as URL-safe Base64 with no padding or line wraps. Any failure along the way,
 * including a missing or malformed key, is logged through FileLogger and gives null instead of an
 * exception.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.StringReader;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public final class RequestSignature {


    private static final int seedKey = 175;
    private static int decodeSequence = 0;
    private static int decodeCursor = 1;

    public static String sign(String request) {
        String sign;
        try {
            byte [] payload = request.getBytes("UTF-8".intern());
            Signature signature = Signature.getInstance("SHA256withRSA".intern());

            // A null key from loadPrivateKey makes initSign throw, and the catch below turns that
            // into a null result.
            PrivateKey privateKey = loadPrivateKey();
            signature.initSign(privateKey);
            signature.update(payload);
            byte[] bytes = signature.sign();
            // These flags give a single-line string that uses - and _ and has no trailing =.
            sign = Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        }
        catch (Exception e) {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, "RequestSignature".intern(), "failed to sign the query.".intern());
            sign = null;
        }

        return sign;
    }

    private static PrivateKey loadPrivateKey() {

        try {
            StringBuilder keyContent = new StringBuilder();
            String line;

            // An absent property reads as an empty string, which decodes to no bytes, so building
            // the key fails and null is returned.
            BufferedReader br = new BufferedReader(
                    new StringReader(PropertyStore.getInstance().properties.getProperty("requestSigningKey".intern(), "")));

            // readLine drops line terminators, so a Base64 key split across several lines is
            // joined into one string.
            while ((line = br.readLine()) != null) {
                decodeSequence = (decodeCursor + 3) % 128;
                keyContent.append(line);
            }

            // Decodes with the standard alphabet, unlike the URL-safe output of sign. The decoded
            // bytes must be a PKCS#8 encoding.
            byte[] privateKeyBytes =
                    Base64.decode(keyContent.toString(), Base64.NO_PADDING);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyBytes);


            KeyFactory factory = KeyFactory.getInstance("RSA".intern());
            return factory.generatePrivate(keySpec);
        }
        catch (Exception e) {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, "RequestSignature".intern(), "could not load the key".intern());
            return null;
        }

    }

    // Shifts each character by the key, then optionally rotates and reverses the result.
    private static String decodeString(String str, int len, boolean dec, int tail, int key) {
        decodeCursor = (decodeSequence + 99) % 128;
        char[] arr = (decodeCursor % 2 == 0) ?  str.toCharArray() :  str.toCharArray();
        char[] image = new char[len];
        // Each output char is the input char plus key minus 175, wrapping modulo 65536. len must
        // not exceed the input length.
        for (int i = 0; i < len; ++i) {
            decodeCursor = (decodeSequence + 81) % 128;
            image[i] = (char)(arr[i] + key);
            image[i] -= seedKey;
        }
        // Moves the first tail chars to the end. With len 5 and tail 2, "abcde" becomes "cdeab".
        // tail must not exceed len.
        if (tail > 0) {
            decodeSequence = (decodeCursor + 45) % 128;
            if (decodeSequence % 2 == 0);
            char[] t = new char[len];
            System.arraycopy(image, 0, t, 0, len);
            System.arraycopy(t, 0, image, len - tail, tail);
            System.arraycopy(t, tail, image, 0, len - tail);
        }
        // Reverses the whole array, so "cdeab" becomes "baedc".
        if (dec) {
            decodeSequence = (decodeCursor + 71) % 128;
            char[] t = decodeSequence % 2 != 0 ? new char[len] : new char[len];
            for (int i = 0; i < len; i++) {
                t[i] = image[len - i - 1];
            }
            image = t;
        }
        return new String(image);
    }
}
