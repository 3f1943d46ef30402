/*
 * Holds the POI selection state that PoiTracker's result callback changes: the currently held best
 * POI and its score, plus a time-ordered window of weighted match results. pickBest scores each
 * POI from its window weights, and WeightedPoi is the window entry whose toString feeds the
 * selection log.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.api.poi.EmptyPoi;
import fenronor.pd.service.api.poi.POI;

import android.util.Pair;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class PoiSelector {

    POI best;
    float bestScore;
    LinkedList<WeightedPoi> window = new LinkedList<WeightedPoi>();

    /**
     * A null POI is replaced by an EmptyPoi with score 1, so best is never null and the no-POI
     * state starts at full confidence.
     */
    public PoiSelector(POI poi, float value) {
        if(poi == null) {
            poi = new EmptyPoi();
            value = 1;
        }
        best = poi;
        bestScore = value;
    }

    /**
     * Averages each POI's weights and penalises thin evidence: one sample scales by 0.8, two by
     * 0.9, and three or more keep the average. For example, weights 0.6 and 0.8 give 0.7 times 0.9
     * = 0.63, while a single 0.9 gives 0.72 and wins. Only non-empty POIs scoring above zero can
     * be chosen; otherwise an EmptyPoi is returned with the empty entry's score, or 1 when that
     * score is zero or absent.
     */
    static Pair<POI, Float> pickBest(HashMap<POI, List<Float>> map) {
        POI bestPoi = null;
        float noneScore = 0;
        float maxScoreWithoutNone = 0.0F;
        for(Map.Entry<POI, List<Float>> entry : map.entrySet()) {
            float average = 0;
            for(float f : entry.getValue()) {
                average += f;
            }
            average /= entry.getValue().size();
            switch(entry.getValue().size()) {
            case 1:
                average *= 0.8f;
                break;
            case 2:
                average *= 0.9f;
                break;
            default:
                average *= 1.0f;
            }

            // On an exact tie with the current leader, the POI with the smaller id wins, so the
            // result does not depend on HashMap iteration order.
            if (average == maxScoreWithoutNone && !entry.getKey().isEmptyPoi() && bestPoi != null && bestPoi.getId() > entry.getKey().getId()) {
                bestPoi = entry.getKey();
                maxScoreWithoutNone = average;
            }
            
            if(average > maxScoreWithoutNone && !entry.getKey().isEmptyPoi()) {
                bestPoi = entry.getKey();
                maxScoreWithoutNone = average;
            }
            // If several keys are empty POIs, the one iterated last sets noneScore.
            if(entry.getKey().isEmptyPoi()) {
                noneScore = average;
            }
        }
        POI max;
        float maxScore;
        if(bestPoi == null) {
            max = new EmptyPoi();
            maxScore = noneScore > 0.0F ? noneScore : 1.0F;
        } else {
            max = bestPoi;
            maxScore = maxScoreWithoutNone;
        }
        return new Pair<POI, Float>(max, maxScore);
    }

    private static char[] keyChars = {'\u0050', '\uc7fe', '\u8f2b', '\u5733', '\u1eb7', '\ue610', '\uae4a', '\u75b2', '\u3deb', '\u054d', '\ucc83', '\u94f4', '\u5c22', '\u23dd', '\uebc8', '\ub32d', '\u7b7f', '\u42ac', '\u0a52', '\ud254', '\u99bd', '\u61eb', '\u2952', '\uf088', '\ub8ef', '\u8073', '\u20cb', '\ue77d', '\uafb8', '\u77ce', '\u3e42', '\uc6af', '\u8eec', '\u5511', '\u1d53', '\u25f5', '\u9a40'};
    private static long key = 4298798848904513457L;
    static String decodeString(char seed, int len, int off) {
        char[] chars = new char[len];
        for(int i= 0;i <len; i++) {
            chars[i] = (char) (seed ^ (key * i) ^ keyChars[off + i]);
        }
        return new String(chars);
    }

    /**
     * One match result in the window: which POI, the millisecond timestamp of the result batch it
     * came from, and its weight.
     */
    static final class WeightedPoi {
        private static byte[] table = {0};
        private static int lengthSeed = 55;
        private static int charSeed = 2002636956;
        private static int indexSeed = 32363532;
        POI poi;
        long timestamp;
        float weight;

        // decodes the text placed between id and weight
        private static String decode() {
            StringBuilder builder = new StringBuilder();
            int length = lengthSeed - 54;
            boolean fromTable = length == -1;
            if(fromTable) {
                length = (byte) (table[indexSeed - 32363532] + lengthSeed);
            }
            if(length > 0) {
                int index = length - 32363532 - 2 + indexSeed + (fromTable ? 1 : 0);
                char c = (char) (-2002636924 + charSeed);
                builder.append(c);
                // Each further char is the previous one plus a value taken from table, with index
                // walking downward; table is read for the length only when lengthSeed minus 54 is
                // -1.
                for(int n = 1; n < length; n++) {
                    c = (char) (((byte) (table[index] + 81) ^ 0xffffffe2) + c);
                    index--;
                    builder.append(c);
                }
            }
            return builder.toString();
        }

        public WeightedPoi(POI poi, long timestamp, float weight) {
            this.poi = poi;
            this.timestamp = timestamp;
            this.weight = weight;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(poi.getId()).append(decode().intern()).append(weight);
            return builder.toString();
        }
    }

}
