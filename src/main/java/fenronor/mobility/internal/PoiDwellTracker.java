/*
 * Turns POI updates from a PoiTracker into dwell periods: it registers as a listener at
 * construction and keeps the dwell start time in AttributeDbHelper's preferences. An update with
 * confidence of at least 0.8 opens a dwell when none is stored, and a removal closes it, reporting
 * the duration to the DwellListener and writing 0 back. A stored 0 means no dwell is open, so the
 * next qualifying update opens a new dwell.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.poi.POI;

public final class PoiDwellTracker implements PoiTracker.PoiListener {
    private static byte[] encodedBytes = {};
    private static int keyOffset = 104;
    private static int seedA = -1539233851;
    private static int seedB = 1539468960;
    private static int lastIndex = 0;
    private static int branchCounter = 1;

    private WallClock clock;

    public PoiTracker manager;

    private DwellListener reporter;
    private AttributeDbHelper prefs;


    public interface DwellListener {
        void onDwellEnd(POI poi, long durationMs);
    }


    public PoiDwellTracker(WallClock clock,
                           PoiTracker manager,
                           AttributeDbHelper prefs,
                           DwellListener reporter) {
        this.manager = manager;
        // Registration happens in the constructor, so creating the tracker is enough for it to
        // receive updates.
        manager.listeners.add(this);
        this.clock = clock;
        this.prefs = prefs;
        this.reporter = reporter;
    }

    @Override
    public final void onPoiUpdated(POI poi, float confidence) {
        // The negated test also rejects NaN. For example, 0.79 is ignored and 0.8 passes.
        if (!(confidence >= 0.8F)) {
            return;
        }
        long dwellStartTime = prefs.prefs.getLong(AttributeDbHelper.decode('\udb58', 14, 410).intern(), 0L);
        // An open dwell is left as it is, so repeated updates do not move the start time.
        if (dwellStartTime != 0L) {
            return;
        }


        branchCounter = (branchCounter + 59) % 128;
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.POI, "User entered POI (poi, conf, ts): ".intern(), poi, confidence, clock.getValue());
        // The current clock value becomes the dwell start. A clock reading of 0 would look the
        // same as "no dwell".
        prefs.setLastSyncTime(clock.getValue());
    }

    @Override
    public final void onPoiRemoved(POI poi) {
        // The exit is logged before the check below, so it is logged even when no dwell was open.
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.POI, "User left POI (poi, dwell end ts): ".intern(), poi, clock.getValue());
        long dwellStartTime = prefs.prefs.getLong(AttributeDbHelper.decode('\udb58', 14, 410).intern(), 0L);
        if (dwellStartTime == 0L) {
            return;
        }
        // For example, a start of 1,000 and a clock of 61,000 report 60,000 ms.
        long durationMs = clock.getValue() - dwellStartTime;
        reporter.onDwellEnd(poi, durationMs);
        // Resetting to 0 closes the dwell, so a second removal reports nothing.
        prefs.setLastSyncTime(0L);
    }

    // Decodes an obfuscated string constant; each character is accumulated onto the previous one.
    private static String decodeText(int k, short s, byte b, int i) {
        String str = "";
        // The sum of i and keyOffset is the output length. Only a sum of -1 makes the length come
        // from encodedBytes instead.
        int i2 = i + keyOffset;
        boolean z;
        if (i2 == -1) {
            lastIndex = (branchCounter + 35) % 128;
            z = true;
        } else {
            z = false;
        }
        if (z) {
            if (encodedBytes != null) {
                branchCounter = (lastIndex + 31) % 128;
                i2 = (byte) (encodedBytes[seedB + k] + keyOffset);
            } else {
                i2 = (short) (((short[]) null)[seedB + k] + keyOffset);
            }
        }
        if (i2 > 0) {
            branchCounter = (lastIndex + 13) % 128;

            int i5 = k + i2 - 2 + seedB;
            if (z) {
                i5++;
            }
            // The first character comes from seedA alone. Each later one adds the transformed byte
            // at i5 to the previous character while i5 walks backwards.
            char c = (char) (1539233936 + seedA);
            str = str + c;
            for (int i6 = 1; i6 < i2; i6++) {
                if (encodedBytes != null) {
                    c = (char) (((byte) (encodedBytes[i5] + s) ^ b) + c);
                } else {
                    c = (char) (((short) (((short[]) null)[i5] + s) ^ b) + c);
                }
                i5--;
                str = str + c;
            }
        }
        return str;
    }
}
