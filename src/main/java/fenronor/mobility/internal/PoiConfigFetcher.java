/*
 * Sets up a ConfigManager for the "mapping_config" configuration of type MAPPING, fetched from
 * ServerAddresses.POI_CONFIG. Its overrides supply what is specific to each entry: the entry is
 * keyed by its "package" string, and its body is parsed by PoiCategoryConfig.fromJson. fromJson
 * can return null on malformed JSON, so parseEntry passes that null on to its caller.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.userprofile.config.ConfigType;
import fenronor.pd.service.util.ServerAddresses;

import org.json.JSONException;
import org.json.JSONObject;

public final class PoiConfigFetcher extends ConfigManager {
    private static char[] encodedChars = {};
    private static int flowCounter = 0;
    private static int flowState = 1;

    public PoiConfigFetcher(MobilityService service, ServicePositionSnapshot state, CallbackHost callbackHost, boolean enabled) {
        super(service, state, callbackHost, "mapping_config".intern(), enabled);
    }

    @Override
    protected final String getEntryKey(JSONObject entry)
            throws JSONException {
        // getString throws JSONException when "package" is missing, so an entry cannot be keyed
        // without it.
        return entry.getString("package".intern());
    }

    @Override
    protected final PoiConfigItem parseEntry(JSONObject entry) {
        return PoiCategoryConfig.fromJson(entry);
    }

    @Override
    public final ConfigType getConfigType() {
        return ConfigType.MAPPING;
    }

    @Override
    protected final ServerAddresses getServerAddresses() {
        return ServerAddresses.POI_CONFIG;
    }

    // Decodes an obfuscated string constant: seed holds offset, length, shift and rotation.
    private static String decodeString(String input, int[] seed) {
        try {
            flowState = (flowCounter + 3) % 128;
            // ISO-8859-1 maps each char to one byte, so data[i] lines up with the input's
            // characters. The input needs at least seed[1] of them.
            byte[] encODed = input.getBytes("ISO-8859-1");
            byte[] data = encODed;
            char[] dat = encodedChars;




            char[] result = new char[seed[1]];
            // seed[0] is the start of the slice in encodedChars and seed[1] is its length.
            System.arraycopy(dat, seed[0], result, 0, result.length);


            char[] out = result;

            if (encODed != null) {
                flowCounter = (flowState + 121) % 128;
                out = new char[result.length];
                char last = '\000';


                for (int i = 0; i < out.length; i++) {
                    // Each step doubles the slice char, adds the input byte as a low bit when it
                    // is 1, and subtracts the previous output. For example, 3 with bit 1 after 0
                    // gives 7, then 5 with bit 0 gives 10 - 7 = 3.
                    if (data[i] == 1) {

                        out[i] = (char) ((result[i] << 1) + 1 - last);
                    } else {
                        out[i] = (char) ((result[i] << 1) - last);
                    }
                    last = out[i];

                }
            }


            if (seed[3] > 0) {

                char[] temp = new char[out.length];
                System.arraycopy(out, 0, temp, 0, temp.length);
                // These two copies rotate left by seed[3]: "abcde" with seed[3] = 2 becomes
                // "cdeab".
                System.arraycopy(temp, 0, out, out.length - seed[3], seed[3]);
                System.arraycopy(temp, seed[3], out, 0, out.length - seed[3]);
            }
            if (seed[2] > 0) {
                flowCounter = (flowState + 95) % 128;
                int i = 0;
                while (i < out.length) {
                    flowCounter = (flowState + 93) % 128;
                    // seed[2] is then subtracted from every character, after the rotation.
                    out[i] = (char) (out[i] - seed[2]);
                    i++;
                }
            }
            return new String(out);
        } catch (Throwable undeclared) {
            // Any failure, including the checked encoding exception, leaves unchanged and
            // undeclared through rethrow.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass without a throws clause; the
        // declared return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
