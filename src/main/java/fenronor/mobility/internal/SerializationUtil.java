/*
 * Static helpers for rendering a Bundle as text, turning Serializable objects into Base64 strings
 * and back, running work on the Android main thread, reading a file stream fully and checking a
 * permission. No method keeps state between calls; the only shared data is the static table and
 * bases that decodeString reads to rebuild the fixed text bundleToString puts around its entries.
 * Serialization failures are written to FileLogger and reach the caller as a null result.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final public class SerializationUtil {
    private static byte[] cipherBytes = {};
    private static int lengthBase = 125;
    private static int charBase = 1222902182;
    private static int indexBase = 1738817627;

    public static String bundleToString(Bundle bundle)
    {
        if (bundle == null) {return null;}

        // Each key becomes one "key => value" entry, the value formatted by string concatenation,
        // so a null value prints as null.
        List<String> entries = new ArrayList<String>(bundle.keySet().size());
        for (String key : bundle.keySet()) {
            entries.add(key + " => ".intern() + bundle.get(key));
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The entries are joined with one decoded separator and framed by a decoded prefix and
        // suffix.
        stringBuilder.append(decodeString(-1738817624, (short) 8, -1222902059, (byte) 0xBB, -124).intern()).append(TextUtils.join(decodeString(-1738817624, (short) -88, -1222902138, (byte) 0x46, -124).intern(),
                entries)).append(decodeString(-1738817624, (short) -116, -1222902057, (byte) 0x89, -124).intern());
        return stringBuilder.toString();
    }

    public static String serialize(Serializable osSource) {
        if (osSource == null) return null;
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        String serializedString = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(osSource);
            // deserialize decodes with the same Base64.DEFAULT flag, so the two must stay in step.
            serializedString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        } catch (Throwable throwable) {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR,
                    "Error while serializing the object: ".intern(),
                    throwable.getMessage());
        } finally {
            try {
                if (objectOutputStream != null) objectOutputStream.close();
                if (byteArrayOutputStream != null) byteArrayOutputStream.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
        return serializedString;
    }

    public static Serializable deserialize(String serializedString)
    {
        Serializable s = null;
        if (serializedString != null) {
            ByteArrayInputStream byteArrayInputStream = null;
            ObjectInputStream objectInputStream = null;
            byte[] data = Base64.decode(serializedString, Base64.DEFAULT);
            try {
                byteArrayInputStream = new ByteArrayInputStream(data);
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                // A stored null, or any read or class-loading failure, yields null; failures are
                // logged.
                s = (Serializable) objectInputStream.readObject();
            } catch (Exception e) {
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, "Error while deserializing an object:".intern(), e.getMessage());
            } finally {
                try {
                    if (byteArrayInputStream != null) {
                        byteArrayInputStream.close();
                    }
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                } catch (Exception e) {
                    FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, "Error while deserializing an object:".intern(), e.getMessage());
                }
            }
        }
        return s;
    }

    public static void runOnMainThread(final Runnable mainThreadTask) {
        // When the caller is already on the main thread the task runs before this method returns;
        // otherwise it is queued and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            mainThreadTask.run();
        } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(mainThreadTask);
        }
    }

    /**
     * Reads input stream.
     * @param inputStream Openned stream to read from
     * @return inputStream content
     */
    public static String readStream(FileInputStream inputStream) {
        StringBuilder string = new StringBuilder();
        // Decodes with the platform default charset and leaves closing the stream to the caller.
        InputStreamReader streamReader = new InputStreamReader(inputStream);
        char[] inputBuffer = new char[1024];
        int charRead;
        String ret = "";

        // On an IOException the text read so far is dropped and the empty string held in ret is
        // returned.
        try {
            while ((charRead = streamReader.read(inputBuffer)) > 0) {
                string.append(String.copyValueOf(inputBuffer, 0,
                        charRead));
            }
            ret = string.toString();
        } catch (IOException ioe) {
        	/*do nothing*/
        }
        return ret;
    }

    public static boolean hasPermission(Context c, String permission) {
        try {
            return c.checkCallingOrSelfPermission(permission) ==
                    PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e){
            // Any failure of the check, such as a null context, counts as not granted.
            return false;
        }
    }

    /**
     * Rebuilds a string from cipherBytes: the length is lengthShift + lengthBase, or, when that
     * sum is -1, the byte at indexBase + position plus lengthBase cut to a byte; a length of zero
     * or less gives the empty string.
     */
    private static String decodeString(int position, short move, int charShift, byte xorMask, int lengthShift) {
        StringBuilder stringBuilder = new StringBuilder();
        int length = lengthShift + lengthBase;
        // a length of -1 means the real length is stored in the table
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            length = (byte) (cipherBytes[indexBase + position] + lengthBase);
        }
        if (length > 0) {
            // Reading starts at the last delta: the length - 1 deltas occupy indexBase + position
            // through indexBase + position + length - 2, moved one further when the first slot
            // holds the length.
            int moveSum = indexBase + (position + length - 2) + (lengthFromTable ? 1 : 0);
            char newChar = (char) (charBase + charShift);
            stringBuilder.append(newChar);
            // each further character is a delta on the previous one, read backwards
            for (int i = 1; i < length; i++) {
                // Each table byte is offset by move, cut back to a byte, XORed with xorMask and
                // added as a signed value to the previous character, then cut to 16 bits by the
                // char cast.
                newChar = (char) (((byte) (cipherBytes[moveSum--] + move) ^ xorMask) + newChar);
                stringBuilder.append(newChar);
            }
        }
        return stringBuilder.toString();
    }
}
