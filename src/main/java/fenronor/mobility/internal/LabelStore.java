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
    private static char[] table = {'\u43bc', '\u40a7', '\u4536', '\u4981', '\u4e0a', '\u5297', '\u5778', '\u5be0', '\u586b', '\u5cca', '\u6145', '\u6637', '\u0947', '\u0e80', '\u0061', '\u0317', '\u068b', '\u0a39', '\u0dbc', '\u111b', '\u14d4', '\u184d', '\u1bc2', '\u1f71', '\u22e4', '\u258f', '\u295e', '\u2c90', '\u3020', '\u33b8', '\u0073', '\u0300', '\u0689', '\u0a2e', '\u0da4', '\u111b', '\u14cc', '\u1845', '\u1bcd', '\u1f71', '\u22fb', '\u2588', '\u2911', '\u2c89', '\u3028', '\u0025', '\u035a', '\u06db', '\u0a3a', '\u006c', '\u0315', '\u068a', '\u0a39', '\u0dbc', '\ub69e', '\ub5e8', '\ub07f', '\ubcca', '\u0073', '\u0315', '\u0685', '\u0a2c', '\u0dbc', '\u1121', '\u14cb', '\u0077', '\u031d', '\u0686', '\u0a38', '\u0dbf', '\u1133', '\u14cb', '\u4c5e', '\u4f27', '\u4ab8', '\u460b', '\u418e', '\u5d56', '\u58ec', '\u5477', '\u57fe', '\u5343', '\u6e9a', '\u69ad', '\u652d', '\u60a3', '\u7c06', '\u7f9a', '\u7b52', '\u76e8', '\u7275', '\u0dda', '\u0902', '\u04d4', '\u07af', '\u037e', '\u1ea0', '\u1a03', '\u159b', '\u116a', '\u2ca2', '\u2877', '\u2bd9', '\u271e', '\u22f8', '\u3d95', '\u3915', '\u34a0', '\u3058', '\u33d6', '\ubb7b', '\u0079', '\u53f5', '\udd70', '\ude17', '\udb98', '\ud727', '\ud0b1', '\ucc0e', '\uc9d9', '\uc550', '\uc6d8', '\uc264', '\uffc2', '\uf884', '\uf416', '\uab5e', '\ua82d', '\uadaf', '\ua11e', '\ua693', '\uba2c', '\ubffc', '\ub36b', '\ub0f2', '\ub446', '\u89db', '\u2804', '\u2b77', '\u2ef5', '\u2244', '\u25c9', '\u3976', '\u3cb4', '\u3022', '\u33ae', '\u370c', '\u0a97', '\u0069', '\u031a', '\u0698', '\u0a29', '\u0da4', '\u111b', '\u14dd', '\u1840', '\u1bc1', '\u1f64', '\u22fb', '\u2599', '\u2914', '\u0353', '\u002a', '\u05a3', '\ue1a4', '\ue2d3', '\ue74e', '\uebf3', '\u0061', '\u0317', '\u068b', '\u408d', '\u43f6', '\u467b', '\u4ae8', '\u4d4f', '\u51c6', '\u543e', '\u58a2', '\u5b14', '\u5f8c', '\u6206', '\u6574', '\u0061', '\u0318', '\u069c', '\u0a35', '\u0da4', '\u1131', '\u14dc', '\u1849', '\u0073', '\u0304', '\u068d', '\u0a39', '\u0db4', '\u0062', '\u0311', '\u0689', '\u0a2e', '\u0db9', '\u112a', '\u14df', '\ufff6', '\ufc85', '\uf907', '\uf5b6', '\uf23b', '\uee84', '\ueb53', '\ue7da', '\ue452', '\ue0ee', '\udd64', '\uda17', '\ud68e', '\ud316', '\ucfb7', '\ucc0c', '\uc8ac', '\uc54e', '\uc1d4', '\u4c5c', '\u4f24', '\u4aa2', '\u460f', '\u418b', '\u5d5b', '\u58e9', '\u547c', '\u57eb', '\u530b', '\u6ec0', '\u69b1', '\u6526', '\u60af', '\u7c02', '\u7fd3', '\u7b0b', '\u76e3', '\u7272', '\u0d83', '\u0943', '\u04da', '\u07a5', '\u0336', '\u1eb3', '\u1a07', '\u1592', '\u1167', '\u2caf', '\u2868', '\u2bc6', '\u275e', '\u22cf', '\u3da7', '\u3932', '\u3490', '\u3055', '\u33db', '\u0074', '\u031c', '\u068d', '\u0a7c', '\u0db1', '\u1127', '\u14db', '\u1849', '\u1bcc', '\u1f71', '\u22fa', '\u2593', '\u291d', '\u2c81', '\u302c', '\u33a9', '\u3732', '\u3a94', '\u3e44', '\u41fd', '\u4572', '\u48e1', '\u4b94', '\u4f4c', '\u5286', '\u563d', '\u59a4', '\u5d59', '\u6090', '\u6453', '\u67f9', '\u6b7f', '\u6ea0', '\u719a', '\u7507', '\u78a8', '\u7c70', '\u7fa0', '\u835d', '\u86c0', '\u8a45', '\u8de0', '\u916d', '\u9418'};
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
                                String labelName = metaData[1];
                                String modeName = metaData[2];
                                header.put(decode('\0', 15, 30).intern(), String.format(Locale.US, decode('\0', 4, 45).intern(), (double) Long.parseLong(time) / 1000));
                                header.put(decode('\0', 5, 49).intern(), labelName);
                                header.put(decode('\ub6f3', 4, 54).intern(), modeName);
                                JSONArray records = new JSONArray();
                                String nextLine = (String) iterator.next();
                                readRecords:
                                while (true) {
                                    JSONObject record = parseLine(nextLine);
                                    switch ((record != null ? (char) 1 : (char) 0)) {
                                        case 0:
                                            break;
                                        default:
                                            records.put(record);
                                    }
                                    if (!iterator.hasNext()) break;
                                    nextLine = (String) iterator.next();
                                    switch ((decode('\u439f', 12, 0).intern()).equals(nextLine) ? (char) 7 : (char) 'L') {
                                        case 7:
                                            break readRecords;
                                    }
                                }
                                header.put(decode('\0', 7, 58).intern(), records);
                                array.put(header);
                                line = nextLine;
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
