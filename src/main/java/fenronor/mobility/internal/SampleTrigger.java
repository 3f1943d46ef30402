package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.sensors.SensorType;

import android.support.annotation.NonNull;

/**
 * Fires the listener once enough consecutive sample batches reach the amplitude threshold,
 * each within the time window of the previous one. Fires at most once.
 */
public final class SampleTrigger implements SampleSink {
    public SensorValuesMap sensorValues;
    /** Sample amplitude threshold. */
    public int threshold = 75;
    /** Number of consecutive matching batches that fires the trigger. */
    public int requiredCount = 3;
    /** Maximum time between matching batches. */
    public long windowMillis = 10000L;
    /** Trigger state. */
    public boolean triggered = false;
    /* Detection state. */
    public StateListener listener;
    public long lastTime;
    public int matchCount;

    public SampleTrigger(SensorValuesMap sensorValues, @NonNull StateListener listener) {
        this.sensorValues = sensorValues;
        this.listener = listener;
        this.lastTime = 0;
        this.matchCount = 0;
        this.triggered = false;
    }
    @Override
    public final void onSamples(final long currentTime, final int[] samples) {
        boolean hit = false;
        if(!triggered) {
            for(final int s : samples)
                if(s >= threshold) {
                    hit = true;
                    break;
                }
            if(!hit || currentTime - lastTime > windowMillis)
                matchCount = 0;
            else
                ++ matchCount;

            if(matchCount == requiredCount) {
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.TRIGGER, "labelling trigger fired, time " . intern (), ((ActivityValues) sensorValues.valuesByType.get(SensorType.ACTIVITY)).time);
                triggered = true;
                listener.onFinish();
            }
            lastTime = currentTime;
        }
    }

    private static int decodeOffset = 188;
    private static int decodeCounterA = 0;
    private static int decodeCounterB = 1;
    /**
     * Decodes an obfuscated string.
     *
     * @param text      The obfuscated characters.
     * @param len       The length of the decoded string.
     * @param isReverse Set to true to reverse the result.
     * @param rot       Set to non-zero to rotate the characters by this amount.
     * @param ofs       The offset added to every character.
     *
     * @return The decoded string.
     */
    public static String decode(String text, final int len, final boolean isReverse, final int rot, final int ofs) {
        int startStep = decodeCounterA + 47; decodeCounterB = startStep % 128; if (startStep % 2 == 0) {
        }

        char[] chars = text.toCharArray();
        final char[] buffer = new char[len];

        for (int i = 0; (i < len ? 1 : 0) != 0; i++) {
            int shiftStep = decodeCounterB + 25; decodeCounterA = shiftStep % 128;
            switch((shiftStep % 2 != 0 ? 67 : 69))
            {
                case 67:
                    buffer[i] = (char)(chars[i] + ofs);
                    buffer[i] = (char)(buffer[i] - decodeOffset);
                    break;
                default:
                    buffer[i] = (char)(chars[i] + ofs);
                    buffer[i] = (char)(buffer[i] - decodeOffset);
                    break;
            }
        }


        switch (rot > 0 ? 0 : 1) {
            case 0:
                int rotateStep = decodeCounterA + 77; decodeCounterB = rotateStep % 128; if (rotateStep % 2 == 0) {
                }

                final char[] temp = new char[len];
                System.arraycopy(buffer, 0, temp, 0, len);
                System.arraycopy(temp, 0, buffer, len - rot, rot);
                System.arraycopy(temp, rot, buffer, 0, len - rot);
                break;
        }
        switch (isReverse ? 1 : 0) {
            case 1:
                final char[] reversed = new char[len];
                for (int i = 0; (i < len ? 1 : 0) != 0; i++) {
                    int reverseStep = decodeCounterB + 9; decodeCounterA = reverseStep % 128;
                    switch((reverseStep % 2 != 0 ? 1 : 0))
                    {
                        case 0:
                        default:
                            reversed[i] = buffer[len - i - 1];
                            break;
                    }
                }
                chars = reversed;
                break;
            default:
                chars = buffer;
                break;
        }

        return new String(chars);
    }


}
