package fenronor.pd.service.util;

import fenronor.mobility.internal.Base64Encoder;

import java.nio.charset.Charset;

public final class EncodingUtil {

    private EncodingUtil() { }

    public static String encodeString(String value) {
        return Base64Encoder.encodeToString(value.getBytes(Charset.forName("UTF-8")));
    }
}
