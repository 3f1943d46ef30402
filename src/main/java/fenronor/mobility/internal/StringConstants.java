package fenronor.mobility.internal;

import android.support.annotation.NonNull;

public final class StringConstants {
    private static long xorKey;
    private static char[] encodedTable;

    static {
        {
            {
                {
                    encodedTable = new char[]{};
                    xorKey = 952128760197959662L;
                }
            }
        }
    }

    public static String stringAt395 = decodeString('\0', 33, 395).intern();
    public static String stringAt428 = decodeString('\uebdb', 39, 428).intern();
    public static String stringAt467 = decodeString('\ua1a2', 38, 467).intern();
    public static String stringAt505 = decodeString('\0', 37, 505).intern();
    public static String stringAt542 = decodeString('\u6ff6', 38, 542).intern();
    public static String stringAt580 = decodeString('\u171d', 39, 580).intern();
    public static String stringAt619 = decodeString('\0', 37, 619).intern();
    public static String stringAt656 = decodeString('\u884a', 36, 656).intern();
    public static String stringAt692 = decodeString('\0', 42, 692).intern();
    public static String stringAt734 = decodeString('\0', 44, 734).intern();

    // Decoded and interned without being stored.
    static {
        decodeString('\uab8a', 37, 778).intern();
    }

    public static String stringAt815 = decodeString('\u23c2', 41, 815).intern();
    public static String stringAt856 = decodeString('\u8086', 40, 856).intern();
    public static String stringAt896 = decodeString('\u12a3', 44, 896).intern();

    // Decoded and interned without being stored.
    static {
        decodeString('\u295d', 43, 940).intern();
        decodeString('\uad1f', 43, 983).intern();
        decodeString('\u3ee5', 48, 1026).intern();
        decodeString('\u7e7f', 50, 1074).intern();
        decodeString('\0', 45, 1124).intern();
        decodeString('\ua925', 47, 1169).intern();
    }

    public static String stringAt1216 = decodeString('\0', 46, 1216).intern();
    public static String stringAt1262 = decodeString('\ufd6d', 50, 1262).intern();
    public static String stringAt1312 = decodeString('\0', 47, 1312).intern();
    public static String stringAt1359 = decodeString('\u90a1', 52, 1359).intern();
    public static String stringAt1411 = decodeString('\u1a8c', 44, 1411).intern();
    public static String stringAt1455 = decodeString('\0', 49, 1455).intern();
    public static String stringAt1504 = decodeString('\0', 39, 1504).intern();
    public static String stringAt1543 = decodeString('\0', 39, 1543).intern();
    public static String stringAt1582 = decodeString('\0', 46, 1582).intern();
    public static String stringAt1628 = decodeString('\ufd36', 37, 1628).intern();
    public static String stringAt1665 = decodeString('\ua484', 48, 1665).intern();
    public static String stringAt1713 = decodeString('\0', 50, 1713).intern();
    public static String stringAt1763 = decodeString('\0', 33, 1763).intern();
    public static String stringAt1796 = decodeString('\u632d', 35, 1796).intern();
    public static String stringAt1831 = decodeString('\uad3e', 38, 1831).intern();
    public static String stringAt1869 = decodeString('\0', 33, 1869).intern();
    public static String stringAt1902 = decodeString('\ud90a', 39, 1902).intern();
    public static String stringAt1941 = decodeString('\u4c6e', 38, 1941).intern();
    public static String stringAt1979 = decodeString('\0', 34, 1979).intern();
    public static String stringAt2013 = decodeString('\u5c88', 37, 2013).intern();
    public static String stringAt2050 = decodeString('\0', 33, 2050).intern();
    public static String stringAt2083 = decodeString('\udbb7', 36, 2083).intern();
    public static String stringAt2119 = decodeString('\u4c54', 37, 2119).intern();
    public static String stringAt2156 = decodeString('\0', 44, 2156).intern();
    public static String stringAt2200 = decodeString('\uc3eb', 35, 2200).intern();
    public static String stringAt2235 = decodeString('\uf7d9', 40, 2235).intern();
    public static String stringAt2275 = decodeString('\0', 34, 2275).intern();
    public static String stringAt2309 = decodeString('\u2fc6', 38, 2309).intern();
    public static String stringAt2347 = decodeString('\0', 43, 2347).intern();
    public static String stringAt2390 = decodeString('\ub5c0', 36, 2390).intern();

    // Decoded and interned without being stored.
    static {
        decodeString('\0', 34, 2426).intern();
    }

    public static String stringAt2460 = decodeString('\0', 35, 2460).intern();
    public static String stringAt2495 = decodeString('\uca6a', 37, 2495).intern();
    public static String stringAt2532 = decodeString('\0', 41, 2532).intern();
    public static String stringAt2573 = decodeString('\u4f38', 38, 2573).intern();
    public static String stringAt2611 = decodeString('\u1083', 34, 2611).intern();
    public static String stringAt2645 = decodeString('\uf1df', 31, 2645).intern();
    public static String stringAt2676 = decodeString('\0', 36, 2676).intern();
    public static String stringAt2712 = decodeString('\u9376', 40, 2712).intern();
    public static String stringAt2752 = decodeString('\u1cb5', 39, 2752).intern();
    public static String stringAt2791 = decodeString('\0', 43, 2791).intern();
    public static String stringAt2834 = decodeString('\u0447', 44, 2834).intern();
    public static String stringAt2878 = decodeString('\0', 7, 2878).intern();
    public static String stringAt2885 = decodeString('\u045f', 48, 2885).intern();
    public static String stringAt2933 = decodeString('\u969d', 24, 2933).intern();
    public static String stringAt2957 = decodeString('\u3d0c', 50, 2957).intern();
    public static String stringAt3007 = decodeString('\u208b', 50, 3007).intern();
    public static String stringAt3057 = decodeString('\u225e', 29, 3057).intern();
    public static String stringAt3086 = decodeString('\u4d82', 39, 3086).intern();
    public static String stringAt3125 = decodeString('\u6227', 41, 3125).intern();
    public static String stringAt3166 = decodeString('\u094b', 10, 3166).intern();
    public static String stringAt3176 = decodeString('\0', 6, 3176).intern();
    public static String stringAt3182 = decodeString('\0', 3, 3182).intern();
    public static String stringAt3185 = decodeString('\u6ed3', 5, 3185).intern();
    public static int maxCount = 5000;
    public static String stringAt3190 = decodeString('\0', 10, 3190).intern();
    public static String stringAt3200 = decodeString('\0', 6, 3200).intern();
    public static String stringAt3206 = decodeString('\uaa76', 8, 3206).intern();
    public static String stringAt3214 = decodeString('\0', 8, 3214).intern();
    public static String stringAt3222 = decodeString('\ucf80', 13, 3222).intern();
    public static String stringAt3235 = decodeString('\u520b', 11, 3235).intern();
    public static String stringAt3246 = decodeString('\0', 7, 3246).intern();
    public static String stringAt3253 = decodeString('\0', 6, 3253).intern();
    public static String stringAt3259 = decodeString('\ub21a', 4, 3259).intern();
    public static String stringAt3263 = decodeString('\u82d6', 9, 3263).intern();
    public static String stringAt3272 = decodeString('\uccf8', 43, 3272).intern();
    public static String stringAt3315 = decodeString('\0', 40, 3315).intern();
    public static String stringAt3355 = decodeString('\0', 6, 3355).intern();
    public static String stringAt3361 = decodeString('\0', 3, 3361).intern();
    public static String stringAt3364 = decodeString('\u1518', 8, 3364).intern();
    public static String stringAt3372 = decodeString('\0', 11, 3372).intern();
    public static String stringAt3383 = decodeString('\0', 3, 3383).intern();
    public static String stringAt3386 = decodeString('\ud98c', 4, 3386).intern();
    public static String stringAt3390 = decodeString('\0', 34, 3390).intern();
    public static String stringAt3424 = decodeString('\u41dc', 37, 3424).intern();
    public static String stringAt3461 = decodeString('\0', 30, 3461).intern();
    public static String stringAt3491 = decodeString('\u6d56', 8, 3491).intern();
    public static String stringAt3499 = decodeString('\0', 9, 3499).intern();
    public static String stringAt3508 = decodeString('\0', 6, 3508).intern();
    public static String stringAt3514 = decodeString('\ua30c', 19, 3514).intern();
    public static String stringAt3533 = decodeString('\u7c8b', 17, 3533).intern();
    public static String stringAt3550 = decodeString('\u9fae', 3, 3550).intern();
    public static String stringAt3553 = decodeString('\ub20e', 4, 3553).intern();
    public static String stringAt3557 = decodeString('\0', 10, 3557).intern();
    public static String stringAt3567 = decodeString('\0', 3, 3567).intern();
    public static String stringAt3570 = decodeString('\u8a8a', 5, 3570).intern();

    // Decoded and interned without being stored.
    static {
        decodeString('\0', 3, 3575).intern();
    }

    public static String stringAt3578 = decodeString('\u19a3', 11, 3578).intern();
    public static String stringAt3589 = decodeString('\0', 9, 3589).intern();
    public static String ACTIVE_MODE = "active";
    public static String BROADCAST_ACTION = "fenronor.pd.service.intent.LOCATION_EVENT";
    public static String extraCountKey = "satellites";
    public static String extraValueKey = "hdop";

    private static String decodeString(char key, int length, int offset) {
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            {
                {
                    chars[index] = (char) (encodedTable[offset + index] ^ index * xorKey ^ key);
                    index++;
                }
            }
        }
        return new String(chars);
    }

    public static String getLabel(int code) {
        return code == 0 ? decodeString('\0', 13, 0).intern() : code == 1 ? decodeString('\u2fe0', 14, 13).intern() : code == 2 ? decodeString('\u3eb6', 14, 27).intern() : code == 3 ? decodeString('\u0290', 11, 41).intern() : code == 4 ? decodeString('\0', 7, 52).intern() : code == 5 ? decodeString('\0', 6, 59).intern() : code == 6 ? decodeString('\0', 10, 65).intern() : code == 7 ? decodeString('\ue609', 11, 75).intern() : code == 8 ? decodeString('\uceba', 11, 86).intern() : code == 9 ? decodeString('\u8ebf', 14, 97).intern() : code == 10 ? decodeString('\0', 13, 111).intern() : code == 11 ? decodeString('\0', 12, 124).intern() : code == 12 ? decodeString('\0', 14, 136).intern() : code == 13 ? decodeString('\0', 18, 150).intern() : code == 14 ? decodeString('\0', 4, 168).intern() : code == 15 ? decodeString('\0', 17, 172).intern() : code == 16 ? decodeString('\0', 23, 189).intern() : decodeString('\0', 4, 212).intern();
    }

    @NonNull
    public static String describeCode(int code) {
        return (code == 20 ? decodeString('\0', 21, 295).intern() : code == 40 ? decodeString('\0', 22, 316).intern() : code == 60 ? decodeString('\ub2ef', 20, 338).intern() : code == 80 ? decodeString('\u3f63', 20, 358).intern() : code == 10 ? decodeString('\0', 23, 244).intern() : code == 15 ? decodeString('\u06e7', 28, 267).intern() : code == 5 ? decodeString('\0', 28, 216).intern() : decodeString('\0', 17, 378).intern() + code);
    }
}
