package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.StringReader;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public final class RequestSigner2 {


    private static final int seedKey = 175;
    private static int decodeSequence = 0;
    private static int decodeCursor = 1;

    public static String sign(String request) {
        String sign;
        try {
            byte [] payload = request.getBytes(decodeString("", 5, false, 3, 243).intern());
            Signature signature = Signature.getInstance(decodeString("", 13, false, 3, 255).intern());

            PrivateKey privateKey = loadPrivateKey();
            signature.initSign(privateKey);
            signature.update(payload);
            byte[] bytes = signature.sign();
            sign = Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        }
        catch (Exception e) {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, decodeString("", 16, true, 2, 276).intern(), decodeString("", 25, false, 20, 268).intern());
            sign = null;
        }

        return sign;
    }

    private static PrivateKey loadPrivateKey() {

        try {
            StringBuilder keyContent = new StringBuilder();
            String line;

            BufferedReader br = new BufferedReader(
                    new StringReader(decodeString("", 848, true, 142, 259).intern()));

            while ((line = br.readLine()) != null) {
                decodeSequence = (decodeCursor + 3) % 128;
                keyContent.append(line);
            }

            byte[] privateKeyBytes =
                    Base64.decode(keyContent.toString(), Base64.NO_PADDING);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyBytes);


            KeyFactory factory = KeyFactory.getInstance(decodeString("", 3, false, 1, 251).intern());
            return factory.generatePrivate(keySpec);
        }
        catch (Exception e) {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, decodeString("", 16, true, 2, 276).intern(), decodeString("", 22, false, 1, 269).intern());
            return null;
        }

    }

    // Shifts each character by the key, then optionally rotates and reverses the result.
    private static String decodeString(String str, int len, boolean dec, int tail, int key) {
        decodeCursor = (decodeSequence + 99) % 128;
        char[] arr = (decodeCursor % 2 == 0) ?  str.toCharArray() :  str.toCharArray();
        char[] image = new char[len];
        for (int i = 0; i < len; ++i) {
            decodeCursor = (decodeSequence + 81) % 128;
            image[i] = (char)(arr[i] + key);
            image[i] -= seedKey;
        }
        if (tail > 0) {
            decodeSequence = (decodeCursor + 45) % 128;
            if (decodeSequence % 2 == 0);
            char[] t = new char[len];
            System.arraycopy(image, 0, t, 0, len);
            System.arraycopy(t, 0, image, len - tail, tail);
            System.arraycopy(t, tail, image, 0, len - tail);
        }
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
