package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.util.StartServiceSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Utility methods for starting the service
 */
public final class ServiceStarter {

    /** Key material for decoding the obfuscated strings */
    private static int[] cipherKey = {};

    ServiceStarter() { }

    /**
     * Start the service with specified action and extra params
     * @param context the context to use to start the service
     * @param action the action associated with the intent
     * @param source who started the service
     * @param params parameters to pass to the service - can be null
     * @throws NullPointerException if source or action is null
     */
    public static void startMobilityService(Context context, String action , StartServiceSource source , Bundle params) {
        if (source == null) {
            throw new NullPointerException("source".intern());
        }
        if (action == null) {
            throw new NullPointerException("action".intern());
        }
        final String sourceName = source.name();

        Intent mobilityIntent = new Intent(context, MobilityService.class);
        mobilityIntent.setAction(action);
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, "start mobility service with intent, action: ".intern() + action, " source=".intern() + sourceName, " extras=".intern() + SerializationUtil.bundleToString(params));

        if (params != null) {
            mobilityIntent.putExtras(params);
        }
        mobilityIntent.putExtra("source".intern(), sourceName);

        context.startService(mobilityIntent);
    }

    /**
     * Start the service with the specified parameters
     * @param context the context to use to start the service
     * @param source who started the service
     * @param params parameters to pass to the service - can be null
     */
    public static void startServiceWithExtras(Context context, StartServiceSource source, Bundle params) {
        startMobilityService(context, "fenronor.pd.service.intent.SERVICE_START_EVENT".intern(), source,  params);
    }

    /**
     * Simply start the service
     * @param context the context to use to start the service
     * @param source who started the service
     */
    public static void startService(Context context, StartServiceSource source ) {
        startMobilityService(context, "fenronor.pd.service.intent.SERVICE_START_EVENT".intern(), source,  null);
    }

    /**
     * Decodes an obfuscated string, two chars per int, in blocks of four chars.
     * @param data the encoded data
     * @param length the length of the resulting string
     */
    private static String decode(int[] data, int length) {
        char[] block = new char[4];
        char[] chars = new char[data.length << 1];
        int[] key = (int[]) cipherKey.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >>> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >>> 16);
            block[3] = (char) data[i + 1];
            BlockCipher.encryptBlock(block, key);
            chars[i << 1] = block[0];
            chars[(i << 1) + 1] = block[1];
            chars[(i << 1) + 2] = block[2];
            chars[(i << 1) + 3] = block[3];
        }
        return new String(chars, 0, length);
    }
}
