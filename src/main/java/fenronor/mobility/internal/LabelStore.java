package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.accelerometerlabeling.AccelerometerLabelingImpl;
import fenronor.pd.service.accelerometerlabeling.Label;

import android.support.annotation.Nullable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Labels storage wrapper class
 */
public final class LabelStore {
    private static char[] table = {};
    private static long key = -4135442793131342988l;
    private static int step = 0;
    private static int phase = 1;
    MobilityService service;

    public LabelStore(MobilityService service) {
        this.service = service;
    }

    static String format(ArrayList<LocationSnapshot> samples, Label label, AccelerometerLabelingImpl.ActivationMode mode) {
        StringBuilder builder = new StringBuilder();
        builder.append(decode('\u439f', 12, 0).intern()).append(decode('\u094d', 1, 12).intern());
        builder.append(samples.get(0).timestamp).append(decode('\u0eac', 1, 13).intern()).append(label.name()).append(decode('\u0eac', 1, 13).intern()).append(mode.name()).append(decode('\u094d', 1, 12).intern());
        for (LocationSnapshot sample : samples) {
            int i = step + 119;
            phase = i % 128;
            switch (i % 2 != 0 ? (char) 1 : (char) 0) {
                case 0:
                    builder.append(sample.serialize()).append(decode('\u094d', 1, 12).intern());
                    break;
                default:
                    builder.append(sample.serialize()).append(decode('\u094d', 1, 12).intern());
            }
        }
        return builder.toString().substring(0, (builder.toString().length()));
    }

    @Nullable
    public final JSONObject load() {
        JSONObject object = null;
        try {
            FileInputStream inputStream = this.service.openFileInput(decode('\0', 16, 14).intern());
            String rawData = SerializationUtil.readStream(inputStream);
            inputStream.close();
            object = parseRecords(rawData);
        } catch (FileNotFoundException ignored) {
        } catch (IOException ignored) {
        }
        return object;
    }

    static String decode(char mode, int c1, int c2) {
        char[] domainChars = new char[c1];
        int i = 0;
        while (i < c1) {
            int i1 = step + 3;
            phase = i1 % 128;
            domainChars[i] = (char) ((int) (table[c2 + i] ^ ((long) (i * key) ^ (long) mode)));
            i++;
        }
        return new String(domainChars);
    }

    private static JSONObject parseRecords(String rawData) {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            Iterator iterator = Arrays.asList(rawData.split(decode('\u094d', 1, 12).intern())).iterator();
            String line = (String) iterator.next();
            if (line == null) {
                int i = phase + 115;
                step = i % 128;
                char c = (char) (i % 2);
                while (true) {
                    switch (c) {
                        case 0:
                            return null;
                        default:
                            return null;
                    }
                }
            }
            while (true) {
                switch (iterator.hasNext() ? (char) '$' : (char) 26) {
                    case 26:
                        object.put(decode('\0', 7, 65).intern(), array);
                        return object;
                    default:
                        switch ((decode('\u439f', 12, 0).intern()).equals(line) ? (char) 1 : (char) 0) {
                            case 0:
                                JSONObject header = new JSONObject();
                                String[] metaData = line.split(decode('\u0eac', 1, 13).intern());
                                String time = metaData[0];
                                String source = metaData[1];
                                String type = metaData[2];
                                header.put(decode('\0', 15, 30).intern(), String.format(Locale.US, decode('\0', 4, 45).intern(), (double) Long.parseLong(time) / 1000));
                                header.put(decode('\0', 5, 49).intern(), source);
                                header.put(decode('\ub6f3', 4, 54).intern(), type);
                                JSONArray records = new JSONArray();
                                String threshold = (String) iterator.next();
                                readRecords:
                                while (true) {
                                    JSONObject record = parseLine(threshold);
                                    switch ((record != null ? (char) 1 : (char) 0)) {
                                        case 0:
                                            break;
                                        default:
                                            records.put(record);
                                    }
                                    if (!iterator.hasNext()) break;
                                    threshold = (String) iterator.next();
                                    switch ((decode('\u439f', 12, 0).intern()).equals(threshold) ? (char) 7 : (char) 'L') {
                                        case 7:
                                            break readRecords;
                                    }
                                }
                                header.put(decode('\0', 7, 58).intern(), records);
                                array.put(header);
                                line = threshold;
                                continue;
                            default:
                                int i1 = step + 93;
                                phase = i1 % 128;
                                switch (i1 % 2 == 0 ? 'a' : 'E') {
                                    case 97:
                                        line = (String) iterator.next();
                                        break;
                                    default:
                                        line = (String) iterator.next();
                                }
                        }
                }
            }
        } catch (JSONException e) {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, decode('\u4c32', 38, 72).intern(), e);
            return null;
        }
    }

    @Nullable
    private static JSONObject parseLine(String rawData) throws JSONException {
        JSONObject obj;
        String[] parts = rawData.split(decode('\u0eac', 1, 13).intern());
        switch (parts.length != 16 ? 0 : 1) {
            case 1:
                obj = new JSONObject();
                obj.put(decode('\ubb03', 1, 110).intern(), Float.parseFloat(parts[0]));
                obj.put(decode('\0', 1, 111).intern(), Float.parseFloat(parts[1]));
                obj.put(decode('\u538f', 1, 112).intern(), Float.parseFloat(parts[2]));
                obj.put(decode('\udd15', 13, 113).intern(), Long.parseLong(parts[3]));
                obj.put(decode('\uab37', 11, 126).intern(), Float.parseFloat(parts[5]));
                obj.put(decode('\u286d', 11, 137).intern(), Float.parseFloat(parts[6]));
                obj.put(decode('\0', 13, 148).intern(), String.format(Locale.US, decode('\0', 4, 45).intern(), (double) Long.parseLong(parts[7]) / 1000));
                obj.put(decode('\u033f', 3, 161).intern(), Float.parseFloat(parts[8]));
                obj.put(decode('\ue1c8', 4, 164).intern(), Float.parseFloat(parts[9]));
                obj.put(decode('\0', 3, 168).intern(), Float.parseFloat(parts[10]));
                obj.put(decode('\u40eb', 12, 171).intern(), String.format(Locale.US, decode('\0', 4, 45).intern(), (double) Long.parseLong(parts[11]) / 1000));
                obj.put(decode('\0', 8, 183).intern(), Float.parseFloat(parts[12]));
                obj.put(decode('\0', 5, 191).intern(), Float.parseFloat(parts[13]));
                obj.put(decode('\0', 7, 196).intern(), Float.parseFloat(parts[14]));
                obj.put(decode('\uff9f', 19, 203).intern(), String.format(Locale.US, decode('\0', 4, 45).intern(), (double) Long.parseLong(parts[15]) / 1000));
                break;
            default:
                int i = step + 73;
                phase = i % 128;
                switch (i % 2 == 0 ? 'K' : 'C') {
                    case 75:
                        obj = null;
                    default:
                        obj = null;
                }
        }
        return obj;
    }

    public final void delete() {
        try {
            this.service.deleteFile(decode('\0', 16, 14).intern());
        } catch (Exception e) {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, decode('\0', 44, 260).intern());
        }
    }
}
