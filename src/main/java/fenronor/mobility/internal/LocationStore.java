package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores place coordinates and the labels fetched for them.
 */
public final class LocationStore {
    private static LocationStore instance = null;

    private static final long cipherKey = -2609185533513851810L;
    private static final char cipherChars[] = {};

	public DatabaseHelper dbHelper;
	private MobilityService service;

	private final int maxEntries = 50;

	public static final class DatabaseHelper extends SQLiteOpenHelper {
        private static final int DATABASE_VERSION = 2;

        private static final long cipherKey = -954688624045536760L;
        private static final char cipherChars[] = {};
        // Decodes an obfuscated string from the character table
        private static String decrypt(char key, int len, int idx) {
            char plain[] = new char[len];
            for(int i = 0; i < len; i++)
                plain[i] = (char)(cipherChars[idx + i] ^ key ^ (i * cipherKey));
            return new String(plain);
        }

		DatabaseHelper(MobilityService context) {
			super(context, decrypt('\u0000',21,0).intern(), null, DATABASE_VERSION);
		}

		@Override
		public final void onCreate(SQLiteDatabase db) {
			db.execSQL(decrypt('\u1d71',334,21).intern());
			db.execSQL(decrypt('\u0874',75,355).intern());
			db.execSQL(decrypt('\u63fc',115,430).intern());
		}

		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.w(decrypt('\u3f93',8,545).intern(), decrypt('\ucb83',32,553).intern() + oldVersion + decrypt('\ua5b1',4,585).intern() + newVersion + decrypt('\u0000',33,589).intern());
			db.execSQL(decrypt('\u5b6d',29,622).intern());
			db.execSQL(decrypt('\u0000',29,651).intern());
			db.execSQL(decrypt('\u790f',36,680).intern());
			onCreate(db);
		}
	}

	private LocationStore(MobilityService service) {
		this.service = service;
		this.dbHelper = new DatabaseHelper(service);
	}

	public static LocationStore getInstance(MobilityService service) {
		if (instance == null) {
			instance = new LocationStore(service);
		}
		return instance;
	}

	// Decodes an obfuscated string from the character table
	public static String decrypt(char key, int len, int idx) {
		char plain[] = new char[len];
		for(int i = 0; i < len; i++)
			plain[i] = (char)(cipherChars[idx + i] ^ key ^ (i * cipherKey));
		return new String(plain);
	}

	private static String joinList(ArrayList<String> list) {
		String ret = "";
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				ret += list.get(i) + decrypt('\uea4b',1,0).intern();
			}
			ret = ret.substring(0, ret.length() - 1);
		}
		return ret;
	}

	private static ArrayList<String> splitList(String str) {
		ArrayList<String> fin = new ArrayList<String>();
		String[] arr = str.split(decrypt('\uea4b',1,0).intern());
		for (int i = 0; i < arr.length; i++) {
			fin.add(arr[i]);
		}
		return fin;
	}
	
	public void insertRecord(ArrayList<String> points, Location loc) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		long id;
		String sql = joinList(points);
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u5f94',12,11).intern() + sql);
		
		ContentValues cValues2 = new ContentValues();
		cValues2.put(decrypt('\0',8,23).intern(), sql);		
		// Inserting the joined list row
		id = db.insert(decrypt('\uc0cc',8,31).intern(), null, cValues2);
		
		if(loc != null) {
			ContentValues cValues1 = new ContentValues();
			cValues1.put(decrypt('\0',2,39).intern(), id);
			cValues1.put(decrypt('\0',3,41).intern(), loc.getLatitude());
			cValues1.put(decrypt('\u4b18',3,44).intern(), loc.getLongitude());
			cValues1.put(decrypt('\u394c',3,47).intern(), 1);
			// Inserting the location row for the new record
			db.insert(decrypt('\0',15,50).intern(), null, cValues1);	
		}
	}
	
	public void updateRecord(int id, ArrayList<String> points) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		String sql = joinList(points);
		
		ContentValues cValues2 = new ContentValues();
		cValues2.put(decrypt('\0',8,23).intern(), sql);		
		db.update(decrypt('\uc0cc',8,31).intern(), cValues2, decrypt('\ucc4e',3,65).intern() + id, null);
	}
	
	// Inserting a new count row for a point signature
	private void insertCount(String pointSig, int kind) {
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u840d',11,68).intern() + pointSig + decrypt('\uea4b',1,0).intern() + kind);
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		
		ContentValues cValues = new ContentValues();
		cValues.put(decrypt('\0',7,79).intern(),pointSig);
		cValues.put(decrypt('\0',1,86).intern() + kind, 1);
		db.insert(decrypt('\0',8,23).intern(), null, cValues);
	}
	
	// Incrementing the count of a point signature and kind, or inserting a new row
	public void upsertCount(String pointSig, int kind) { 
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\0',19,87).intern() + pointSig + decrypt('\uea4b',1,0).intern() + kind);
		int val = findCountId(pointSig, kind);
		int cols = sumCounts(pointSig);
		if(val != -1) {
			val += 1;
			if(cols < 167) {
				if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\0',14,131).intern() + pointSig + decrypt('\uea4b',1,0).intern() + kind + decrypt('\uea4b',1,0).intern() + val);
				SQLiteDatabase db = this.dbHelper.getWritableDatabase();
				ContentValues cValues = new ContentValues();
				cValues.put(decrypt('\0',1,86).intern() + kind, val);
				db.update(decrypt('\0',8,23).intern(), cValues, decrypt('\0',7,79).intern() + "=?", new String[]{pointSig});			
			} 
		} else {
			insertCount(pointSig, kind);
		}
	}

	public void pruneSingletons(HashMap<String, Map<Integer, Integer>> singletons) {
		for(String pointSig: singletons.keySet()) {
			Map<Integer, Integer> counts = singletons.get(pointSig);
			int i = 0;
			for(int kind: counts.keySet()) i += counts.get(kind);
			if(i == 1) {
				if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\0',15,106).intern() + pointSig);
				SQLiteDatabase db = this.dbHelper.getWritableDatabase();
				db.delete(decrypt('\0',8,23).intern(), decrypt('\0',7,79).intern() + "=?", new String[]{pointSig});
				removeFromRecords(pointSig);
			}
		}
	}

	private void removeFromRecords(String pointSig) {
		List<SampleBatch> records = loadRecords();
		for(int i = 0; i < records.size(); i++) {
			ArrayList<String> points = records.get(i).points;
			if(points.contains(pointSig)) {
				points.remove(pointSig);
				updateRecord(records.get(i).kind, points);
			}
		}
	}

	// Fetching all records
	public ArrayList<SampleBatch> loadRecords() {
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u2b8b',12,145).intern());
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		ArrayList<SampleBatch> list = new ArrayList<SampleBatch>();
		
		String sqlcommand = decrypt('\u26ee',34,157).intern();
		Cursor c = db.rawQuery(sqlcommand, null);
		if (c != null) {
			if (!c.isClosed()) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					int kind = c.getInt(0);
					String points = c.getString(1);
					if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\0',8,191).intern() + kind + decrypt('\uea4b',1,0).intern() + points);
					SampleBatch record = new SampleBatch(kind, splitList(points));
			        fillPlaceData(record);
					list.add(record);
					c.moveToNext();
				}
				c.close();
			}
		}
		return list;
	}

	// Fetching the location data of a record by id
	public SampleBatch loadRecord(int kind) {
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u3427',10,199).intern());
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		SampleBatch record = new SampleBatch(kind, null);
		String sqlcommand = decrypt('\u9be5',51,209).intern() + kind;
		Cursor c = db.rawQuery(sqlcommand, null);
		if (c != null) {
			if (!c.isClosed()) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					double lon = c.getDouble(0);
			        double lat = c.getDouble(1);
					int sequence = c.getInt(2);
			        record.lon = lon;
			        record.lat = lat;
			        record.sequence = sequence;
					c.moveToNext();
				}
				c.close();
			}
		}
		return record;
	}

	// Filling the record's location data
	private void fillPlaceData(SampleBatch record) {
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\ud99c',22,260).intern());
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		String sqlcommand = decrypt('\u9be5',51,209).intern() + record.kind;
		Cursor c = db.rawQuery(sqlcommand, null);
		if (c != null) {
			if (!c.isClosed()) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					double lon = c.getDouble(0);
			        double lat = c.getDouble(1);
					int sequence = c.getInt(2);
			        record.lon = lon;
			        record.lat = lat;
			        record.sequence = sequence;
					c.moveToNext();
				}
				c.close();
			}
		}
	}
	
	// Fetching the 24 counts of every point signature
	public HashMap loadCounts() {
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		HashMap<String, Map<Integer, Integer>> places = new HashMap<String, Map<Integer, Integer>>();
		
		String sqlcommand = decrypt('\0',139,282).intern();
		Cursor c = db.rawQuery(sqlcommand, null);
		if (c != null){
			if (!c.isClosed()) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
					String pointSig = c.getString(0);
					for(int i = 0; i < 24; i++) counts.put(i, c.getInt(i+1));
					places.put(pointSig, counts);
					c.moveToNext();
				}
				c.close();
			}
		}
		return places;
	}

	// Returns the stored value for a point signature and kind, or -1 if there is none
	private int findCountId(String pointSig, int kind) {
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u7188',16,421).intern() + pointSig + decrypt('\uea4b',1,0).intern() + kind);
		int id = -1;
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		String sqlcommand = decrypt('\0',8,437).intern() + kind + decrypt('\u2830',30,445).intern();
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u556a',6,475).intern() + sqlcommand);
		Cursor c = null;
		try {
			c = db.rawQuery(sqlcommand, new String[]{pointSig});
				c.moveToFirst();
		}
		catch(SQLiteException ex) {
			FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, decrypt('\ucf23',42,481).intern(), ex.getMessage());
			c = null;
		}
		if (c != null) {
			if (!c.isClosed()) {
				if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\0',13,523).intern() + c.getCount());
				if (c.getCount() > 0) {
					while (!c.isAfterLast()) {
						id = c.getInt(0);
						c.moveToNext();
					}
				}
				c.close();
				if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u2109',7,536).intern() + id);
			}
		}
		return id;
	}

	// Sums the counts stored for a point signature, starting from -1
	private int sumCounts(String pointSig) {
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\ued7c',21,543).intern() + pointSig);
		int cols = -1;
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		
		String sqlcommand = decrypt('\uf708',145,564).intern();
		if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u556a',6,475).intern() + sqlcommand);
		Cursor c = db.rawQuery(sqlcommand, new String[]{pointSig});
	
		if (c != null) {
			if (!c.isClosed()) {
				c.moveToFirst();
					if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\0',13,523).intern() + c.getCount());
				if (c.getCount() > 0) {
					while (!c.isAfterLast()) {
						int count = c.getInt(0);
						cols += count;
						c.moveToNext();
					}
				}
				c.close();
				if((MobilityService.debugFlags & MobilityService.debugLogFlag) > 0)Log.i(decrypt('\0',10,1).intern(), decrypt('\u2109',7,536).intern() + cols);
			}
		}
		return cols;
	}
	
	public String dump() {
		StringBuffer out = new StringBuffer();

		List<SampleBatch> lDat = loadRecords();
		Map landmarkMap = loadCounts();

		out.append(decrypt('\u87a5',9,709).intern());
		for(int i = 0; i < lDat.size(); i++) {
			SampleBatch record = lDat.get(i);
			List<String> points = record.points;
			out.append(decrypt('\ucdec',8,718).intern() + record.kind + decrypt('\0',1,726).intern());
			for(int k = 0; k < points.size(); k++) {
				out.append(points.get(k) + decrypt('\0',1,727).intern());
			}
			out.append(decrypt('\0',1,726).intern());
			out.append(decrypt('\0',9,728).intern() + record.lon + decrypt('\uea4b',1,0).intern() + record.lat);
			out.append(decrypt('\0',1,726).intern());
		}
		out.append(decrypt('\0',14,737).intern());
		for(Object key: landmarkMap.keySet()) {
			out.append(decrypt('\u4dff',8,751).intern() + ((String)key) + decrypt('\0',1,726).intern());
			Map counts = (Map)landmarkMap.get(key);
			for(Object key2: counts.keySet()) {
				int kind = (int) key2;
				out.append(decrypt('\0',5,759).intern() + kind + decrypt('\0',7,764).intern() + counts.get(kind) + decrypt('\0',1,727).intern());
			}
			out.append(decrypt('\0',1,726).intern());
		}

		return out.toString();
	}

    /**
     * Store labels & coordinates in the database.
     *
     * @param context   our service
     * @param lat       latitude
     * @param lon       longitude
     * @param radius    radius
     * @param timestamp point time
     */
    public static void store(MobilityService context, double lat, double lon, double radius, int timestamp) {
        EventStore eventStore = EventStore.getInstance(context);
        SQLiteDatabase db = eventStore.dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(EventStore.decode('\ud09a', 2, 0).intern(), timestamp);
        values.put(EventStore.decode('\0', 3, 2).intern(), lat);
        values.put(EventStore.decode('\0', 3, 5).intern(), lon);
        values.put(EventStore.decode('\0', 8, 8).intern(), radius);
        db.insert(EventStore.decode('\ucfce', 6, 16).intern(), null, values);

        eventStore.storeEntries(fetchLabels(lat, lon, radius), timestamp);
    }

    private static ArrayList<String> fetchLabels(double latitude, double longitude, double radius) {
        ArrayList<String> strings = new ArrayList<String>();
        String gacFunData = decode(new int[]{}, 5).intern() + latitude +
                decode(new int[]{}, 5).intern() + longitude +
                decode(new int[]{}, 8).intern() + radius;
        String gacFunUrl = decode(new int[]{}, 76).intern();
        decode(new int[]{}, 5).intern();

        String gacFunResult = HttpHelper.getText(gacFunUrl, gacFunData, 250000);

        if (gacFunResult != null) {
            try {
                JSONArray jsonArray = new JSONArray(gacFunResult);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject jObject  = (JSONObject) jsonArray.get(i);
                    String key = jObject.getString(decode(new int[]{}, 8).intern());
                    strings.add(key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if ((MobilityService.logFlags & MobilityService.logMask) > 0) {
                    Log.i(decode(new int[]{}, 5).intern(), decode(new int[]{}, 31).intern() + e.getMessage());
                }
            }
        }

        return strings;
    }

    /**
     * Query entries from the database.
     *
     * @param context   our service
     * @param timestamp point time
     */
    public static ArrayList<String> queryEntries(MobilityService context, int timestamp) {
        EventStore eventStore = EventStore.getInstance(context);

        if ((MobilityService.logFlags & MobilityService.logMask) > 0) {
            Log.i(EventStore.decode('\ue879', 5, 22).intern(), EventStore.decode('\u18d4', 12, 67).intern());
        }

        SQLiteDatabase db = eventStore.dbHelper.getReadableDatabase();

        ArrayList<String> results = new ArrayList<String>();
        Cursor cursor = db.rawQuery(EventStore.decode('\ue149', 35, 79).intern() + timestamp, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            String str = cursor.getString(0);
            if ((MobilityService.logFlags & MobilityService.logMask) > 0) {
                Log.i(EventStore.decode('\ue879', 5, 22).intern(), EventStore.decode('\u9048', 8, 114).intern() + str);
            }
            results.add(str);
        }

        cursor.close();
        return results;
    }

    /**
     * Delete the entry for a given tick.
     *
     * @param context our service
     */
    public static void delete(MobilityService context, int stamp) {
        EventStore eventStore = EventStore.getInstance(context);

        if ((MobilityService.logFlags & MobilityService.logMask) > 0) {
            Log.i(EventStore.decode('\ue879', 5, 22).intern(), EventStore.decode('\0', 13, 51).intern() + stamp);
        }

        SQLiteDatabase db = eventStore.dbHelper.getWritableDatabase();
        db.delete(EventStore.decode('\ucfce', 6, 16).intern(), EventStore.decode('\0', 3, 64).intern() + stamp, null);
        db.delete(EventStore.decode('\0', 8, 43).intern(), EventStore.decode('\0', 3, 64).intern() + stamp, null);
    }

    private static int[] keys = new int[]{};

    private static String decode(int[] data, int length) {
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        int[] key = (int[]) keys.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >>> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >>> 16);
            block[3] = (char) data[i + 1];
            BlockCipher.encryptBlock(block, key);
            out[i << 1] = block[0];
            out[(i << 1) + 1] = block[1];
            out[(i << 1) + 2] = block[2];
            out[(i << 1) + 3] = block[3];
        }

        return new String(out, 0, length);
    }
}
