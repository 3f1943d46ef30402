package fenronor.mobility.internal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlaceMerger {
    LocationStore database;
    LocationPrefsCache preferences;
    WallClock clock;
    private static char decodeKey4 = '\u4e80';
    private static char decodeKey1 = '\u3b4a';
    private static char decodeKey3 = '\u75ab';
    private static char decodeKey2 = '\ua505';

    
    public PlaceMerger(LocationStore database, LocationPrefsCache preferences, WallClock clock) {
        this.database = database;
        this.preferences = preferences;
        this.clock = clock;
    }

    /**
     * Merge a new list of places into the first stored record that shares places with it,
     * or insert a new record when none does.
     * 
     * 
     * @param store the place database
     * @param records the stored records
     * @param newPlaces the places seen now
     * @param location the current location, may be null
     */
    static void mergeRecords(LocationStore store, ArrayList<SampleBatch> records, ArrayList<String> newPlaces,
            Location location) {
        int merge = 0;
        List smaller = null;
        
        // find the first record sharing places with the new list
        int i = 0;
        while ((i < records.size()) && merge == 0) {
            @SuppressWarnings("unchecked")
            List larger = null;
            SampleBatch stats = records.get(i);
            List<String> recordPlaces = stats.points;
            
            // find the larger and smaller list of places
            if (recordPlaces.size() > newPlaces.size()) {
                larger = recordPlaces;
                smaller = newPlaces;
            } else {
                larger = newPlaces;
                smaller = recordPlaces;
            }
            
            // count missing places and store them in 'missing'
            int missingCount = 0;
            int presentCount = 0;
            List missing = new ArrayList<String>();
            for (int l = 0; l < smaller.size(); l++) {
                if (!larger.contains(smaller.get(l))) {
                    missingCount++;
                    missing.add(smaller.get(l));
                } else {
                    presentCount++;
                }
            }
            
            // merge the places if there is a subset or an intersection
            boolean overlaps = missingCount == 0; // subset
            if (!overlaps) {
                overlaps = presentCount > 0; // intersection
                if (overlaps) {
                    larger.addAll(missing);
                }
            }
            merge = overlaps ? 1 : 0;
            
            // if a merge was done
            if (merge != 0) {
                
                // update the record places
                if (newPlaces.size() > stats.points.size())
                    store.updateRecord(stats.kind, newPlaces);
                
                // blend the current location into the record's averaged position
                if ((location != null) && (location.getLatitude() != 0.0D) && (location.getLongitude() != 0.0D)) {
                    int qualifier = stats.kind;
                    store.dbHelper.getWritableDatabase();
                    SampleBatch latestRecord = store.loadRecord(qualifier);
                    double weight = latestRecord.sequence;
                    if (weight != 0.0D) {
                        double lat = 1.0D / (1.0D + weight) * location.getLatitude() + weight
                                / (1.0D + weight) * latestRecord.lat;
                        double lon = 1.0D / (1.0D + weight) * location.getLongitude() + weight
                                / (1.0D + weight) * latestRecord.lon;
                        latestRecord.lat = lat;
                        latestRecord.lon = lon;
                        latestRecord.sequence = (int) Math.min(1 + weight, 50.0D);
                    } else {
                        latestRecord.lat = location.getLatitude();
                        latestRecord.lon = location.getLongitude();
                        latestRecord.sequence = 1;
                    }
                    SQLiteDatabase db = store.dbHelper.getWritableDatabase();
                    
                    // prepare a new row
                    ContentValues cv = new ContentValues();
                    cv.put(LocationStore.decrypt('\000', 3, 41).intern(), Double.valueOf(latestRecord.lat));
                    cv.put(LocationStore.decrypt('\u4b18', 3, 44).intern(), Double.valueOf(latestRecord.lon));
                    cv.put(LocationStore.decrypt('\u394c', 3, 47).intern(), Integer.valueOf(latestRecord.sequence));
                    
                    // update the row
                    String table = LocationStore.decrypt('\000', 15, 50).intern();
                    db.update(table, cv, LocationStore.decrypt('\ucc4e', 3, 65).intern()
                            + latestRecord.kind, null);
                }
            }
            i++;
        }
        
        // create a new record for this batch of places
        if (merge == 0) {
            store.insertRecord(newPlaces, location);
        }
    }

    
    /**
     * Decodes an encoded string, two characters at a time.
     *
     * @param encoded the encoded string
     * 
     * @return the decoded string
     */
    static String decode(String encoded) {
        int i = 0;
        char[] source = encoded.toCharArray();
        char[] decoded = new char[source.length];
        char[] pair = new char[2];
        while (i < source.length) {
            pair[0] = source[i];
            pair[1] = source[(i + 1)];
            CharPairCipher.decryptPair(pair, decodeKey1, decodeKey2, decodeKey3, decodeKey4);
            decoded[i] = pair[0];
            decoded[(i + 1)] = pair[1];
            i += 2;
        }
        // the first decoded character holds the length
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    /**
     * Use the count data and the records to get most probable home and work places
     * 
     * 
     * @param placesCounts
     * @param records
     * 
     * @return a list containing the most probable home and work places
     */
    static ArrayList<SampleBatch> pickBestPlaces(HashMap<String, Map<Integer, Integer>> placesCounts,
            ArrayList<SampleBatch> records) {
        Map<SampleBatch, Integer> homeCandidates = new HashMap<SampleBatch, Integer>();
        Map<SampleBatch, Integer> workCandidates = new HashMap<SampleBatch, Integer>();
        ArrayList<SampleBatch> bestPlaces = new ArrayList<SampleBatch>();
        for (int j = 0; j < records.size(); j++) {
            SampleBatch record = records.get(j);
            List<String> locations = record.points;
            int homeCount = 0;
            int workCount = 0;
            for (int k = 0; k < locations.size(); k++) {
                Map<Integer, Integer> hourly = placesCounts.get(locations.get(k));
                if (hourly != null) {
                    for (int l = 0; l < 6; l++) {
                        Integer value = hourly.get(l);
                        homeCount = value != null ? homeCount + value.intValue() : homeCount;
                    }
                    homeCandidates.put(record, Integer.valueOf(homeCount));
                    for (int l = 11; l < 16; l++) {
                        Integer value = hourly.get(l);
                        workCount = value != null ? workCount + value.intValue() : workCount;
                    }
                    workCandidates.put(record, Integer.valueOf(workCount));
                }
            }
        }
        
        int bestHomeCount = 0;
        SampleBatch home = null;
        for (Map.Entry<SampleBatch, Integer> candidate : homeCandidates.entrySet()) {
            if (candidate.getValue().intValue() > bestHomeCount) {
                bestHomeCount = candidate.getValue().intValue();
                home = candidate.getKey();
            }
        }
        bestPlaces.add(home);
        
        int bestWorkCount = 0;
        SampleBatch work = null;
        for (Map.Entry<SampleBatch, Integer> entry : workCandidates.entrySet()) {
            if (entry.getValue().intValue() > bestWorkCount) {
                bestWorkCount = entry.getValue().intValue();
                work = entry.getKey();
            }
        }
        bestPlaces.add(work);
        return bestPlaces;
    }
}
