package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Owns two stores that share one DatabaseHelper and tells the listener, on the main thread, when
 * an insert into the primary store reports a change.
 */
public final class ServiceCoordinator {

    /**
     * Stands in for a null listener, so callers of listener never need a null check.
     */
    private final static Listener NO_OP_LISTENER = new Listener() {
        @Override public void onChanged() { }
        @Override public void onReset() { }
    };

    public interface Listener {

        void onChanged();
        void onReset();

    }

    public ServiceCoordinator(final MobilityService context, Listener listener) {
        this.listener = listener;

        if (this.listener == null) {
            this.listener = NO_OP_LISTENER;
        }

        String eventTableName = decryptString(1975483410, -1046741201).intern();
        primaryStore = new EventTable(eventTableName);
        String pendingTableName = decryptString(1975483505, -1046741201).intern();
        secondaryStore = new PendingRecordStore(pendingTableName);
        // The helper is built from a list that holds both stores. Each store then gets the helper
        // back, which is why setHelper can only run after the helper exists.
        ArrayList stores = new ArrayList<>();
        stores.add(primaryStore);
        stores.add(secondaryStore);
        storeCoordinator = new DatabaseHelper(context, stores);
        primaryStore.setHelper(storeCoordinator);
        secondaryStore.setHelper(storeCoordinator);

        final String logMessage = decryptString(1975483392, -1046741157).intern();
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.SERVICE, logMessage);
    }

    /**
     * Nothing is posted when insertAll returns false. When it returns true, onChanged runs on the
     * main looper whatever thread called this method, and it runs after the method has returned.
     */
    public final void notifyIfChanged(final ArrayList results) {
        boolean changed = this.primaryStore.insertAll(results, this.storeCoordinator);
        if (changed) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onChanged();
                }
            });
        }
    }


    /**
     * Never null once the constructor ends, unless code in this package sets it.
     */
    Listener listener;
    public EventTable primaryStore;
    public PendingRecordStore secondaryStore;
    public DatabaseHelper storeCoordinator;

    private static byte[] encodedStrings = new byte[]{(byte) -77, (byte) -2, (byte) 36, (byte) -69, (byte) -15, (byte) 11, (byte) 29, (byte) -5, (byte) -2, (byte) 51, (byte) -69, (byte) -15, (byte) 19, (byte) -4, (byte) -13, (byte) 47, (byte) -43, (byte) -1, (byte) 0, (byte) -43, (byte) -4, (byte) 19, (byte) -15, (byte) 52, (byte) -89, (byte) 7, (byte) 3, (byte) -5, (byte) 1, (byte) 10, (byte) 33, (byte) -38, (byte) -1, (byte) 6, (byte) -11, (byte) 19, (byte) -2, (byte) -12, (byte) 3, (byte) 64, (byte) -45, (byte) 20, (byte) -6, (byte) 43, (byte) -57, (byte) 7, (byte) 17, (byte) -12, (byte) 4, (byte) -9, (byte) 2, (byte) 48, (byte) -50, (byte) 13, (byte) -2, (byte) 2, (byte) -15, (byte) 6, (byte) 5, (byte) 41, (byte) -69, (byte) -8, (byte) 4, (byte) -11, (byte) 21, (byte) -21, (byte) 6, (byte) 9, (byte) -4, (byte) -3, (byte) 9, (byte) 59, (byte) -70, (byte) 5, (byte) 8, (byte) -12, (byte) 14, (byte) -20, (byte) 5, (byte) -1, (byte) 6, (byte) -11, (byte) 19, (byte) -2, (byte) -12, (byte) 3, (byte) 76, (byte) -51, (byte) -1, (byte) 1, (byte) 10, (byte) -15, (byte) 19, (byte) 37, (byte) -52, (byte) 5, (byte) 1, (byte) 46, (byte) -38, (byte) -3, (byte) 41, (byte) -37, (byte) -7, (byte) 10, (byte) 1, (byte) -19, (byte) 52, (byte) -37, (byte) -15, (byte) 19, (byte) -4, (byte) -13, (byte) 15, (byte) -11, (byte) -43, (byte) -4, (byte) 19, (byte) -15, (byte) 52, (byte) -69, (byte) -15, (byte) 19, (byte) -19, (byte) 1, (byte) 10, (byte) 3, (byte) -3, (byte) -14, (byte) 75, (byte) -45, (byte) 20, (byte) -6, (byte) 43, (byte) -57, (byte) 7, (byte) 17, (byte) -12, (byte) 4, (byte) -9, (byte) 2, (byte) 48, (byte) -50, (byte) 13, (byte) -2, (byte) 2, (byte) -15, (byte) 6, (byte) 5, (byte) 41, (byte) -69, (byte) -8, (byte) 4, (byte) -11, (byte) 21, (byte) -21, (byte) 6, (byte) 9, (byte) -4, (byte) -3, (byte) 9, (byte) 59, (byte) -70, (byte) 5, (byte) 8, (byte) -12, (byte) 14, (byte) -10, (byte) 3, (byte) -3, (byte) -14, (byte) 87, (byte) -51, (byte) -1, (byte) 1, (byte) 10, (byte) -15, (byte) 19, (byte) 37, (byte) -52, (byte) 5, (byte) 1, (byte) 46, (byte) -38, (byte) -3, (byte) 41, (byte) -37, (byte) -7, (byte) 10, (byte) 1, (byte) -19, (byte) 52, (byte) -37, (byte) -15, (byte) 19, (byte) -4, (byte) -13, (byte) 15};
    private static int lengthBias = 95;
    private static int charBias = 1046741268;
    private static int indexBias = -1975483392;
    private static int roundCounter = 0;
    private static int stepCounter = 1;


    // Decodes one entry of encodedStrings: the length is read at the offset, the first char
    // comes from charShift and every further char adds the next byte, walking backwards.
    private static String decryptString(int offset, int charShift) {
        StringBuilder stringBuilder = new StringBuilder();
        // With lengthBias at 95 this gives -1, so the length is always read from the table.
        int length = lengthBias - 96;
        boolean readLength = length == -1;
        if (readLength) {
            int step = stepCounter + 5;
            roundCounter = step % 128;
            if (encodedStrings != null) {
                length = (byte) (encodedStrings[indexBias + offset] + lengthBias);
            } else {
                length = (short) (((short[]) null)[indexBias + offset] + lengthBias);
            }
        }
        // A length of zero or less yields an empty string.
        if (length > 0) {
            int step = roundCounter + 93;
            stepCounter = step % 128;
            // Points at the entry's last byte. The loop reads length - 1 bytes backwards and stops
            // just after the length byte.
            int index = offset + length - 2 + indexBias + (readLength ? 1 : 0);
            // The first char comes only from the shift, not from the table. Each later char is the
            // previous one plus a byte.
            char c = (char) (charBias + charShift);
            stringBuilder.append(c);
            for (int count = 1; count < length; count++) {
                int round = stepCounter + 61;
                roundCounter = round % 128;
                if (encodedStrings != null) {
                    c = (char) (encodedStrings[index] + c);
                } else {
                    c = (char) ((short) ((short[]) null)[index] + c);
                }
                stringBuilder.append(c);
                index--;
            }
        }
        return stringBuilder.toString();
    }
}
