package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;

public final class EventTable extends DatabaseTable {

	// encoded string table and its key, read by decode()
	private static char[] stringData = {};
	private static long stringKey = -5442833166137340639L;

	private String createTableSql = decode('\ud8c4', 35, 0).intern();

	private String createIndexSql = decode('\u3428', 40, 35).intern();

	public EventTable(String name) { 
		super(name); 
	}

	@Override
	public final String getCreateSql() { 
		return super.databaseName;
	}

	@Override
	public final ArrayList getUpgradeSql() {
		ArrayList list = new ArrayList();
		list.add(createTableSql);
		list.add(createIndexSql);

		return list;
	}

	public final boolean insertAll(ArrayList events, DatabaseHelper dbHelper) {
		final long timeMillis = System.currentTimeMillis();
		
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		if (database == null) return false;

		// cleanup runs at most once a day (86400000 ms)
		boolean shouldCleanup = false;
		if(MobilityService.getLastCleanupTime() > 0) {
			if(timeMillis - MobilityService.getLastCleanupTime() >= 86400000L) {
				shouldCleanup = true;
			}
		}
		if(!shouldCleanup && MobilityService.getLastCleanupTime() == 0) {
			MobilityService.setLastCleanupTime(timeMillis);
		}

		if(shouldCleanup) {
			MobilityService.setLastCleanupTime(System.currentTimeMillis());
			super.altRowCount = super.rowCount;
			super.rowCount = 0;

			try {
				database.execSQL(decode('\u3428', 40, 35).intern());
				
				if(super.altRowCount > 0) {
					try {
						database.execSQL(decode('\0', 56, 159).intern());
						createTables(database);
					} catch (SQLException ex) {
						FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, 
								decode('\u0968', 18, 215).intern(),
								decode('\0', 38, 233).intern());
					}
				}
				
			} catch (SQLException exception) {
				FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, 
						decode('\u0968', 18, 215).intern(),
						decode('\0', 38, 233).intern());
			}
			
			FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, 
					decode('\u0968', 18, 215).intern());
		}
		
		// insert events
		for(Object object : events) {
			LocationSnapshot2 ls2 = (LocationSnapshot2)object;
			ContentValues values = new ContentValues();
			long millis = ls2.timestampMs;

			if(millis != 0) {
				values.put(decode('\u3288', 11, 75).intern(), millis);
				values.put(decode('\0', 15, 86).intern(), ls2.toJson().toString());

				try {
					database.insert(decode('\0', 14, 101).intern(), null, values);
					rowCount++;
				} catch (SQLException e) {
					FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, 
							decode('\0', 44, 115).intern(),
							e.getMessage());
				}
			}

		}
		
		return shouldCleanup;
	}

	@Override
	protected final String getTableName() { return decode('\0', 14, 101).intern(); }

	@Override
	protected final String getAltTableName() { return decode('\0', 19, 271).intern(); }

	public final ArrayList queryRange(int limit, SQLiteDatabase database) {
		ArrayList list;
		int altReadThreshold = limit - super.rowCount;
		if(altReadThreshold > 0) {
			// the primary table holds fewer rows than requested: read all of them
			list = queryNames(database, super.rowCount, this.getTableName());

			// then read the rest from the alternative table if it has rows
			if(super.altRowCount > 0) {
				list.addAll(queryNames(database, altReadThreshold, this.getAltTableName())); 
			}
		} else {
			list = queryNames(database, limit, this.getTableName());
		}
		
		return list;
	}
	
	private ArrayList queryNames(SQLiteDatabase database, int limit, String currentTableName) {
		ArrayList list = new ArrayList();

		String queryStr = decode('\u0ffa', 14, 290).intern()
				+ currentTableName
				+ decode('\u0c47', 10, 304).intern()
				+ decode('\u3288', 11, 75).intern()
				+ decode('\udc44', 12, 314).intern()
				+ limit;
		Cursor cursor;
		
		try {
			cursor = database.rawQuery(queryStr, null);
		} catch (final SQLiteException ex) {
			if(currentTableName.indexOf(decode('\0', 4, 326).intern()) != -1) {
				super.rowCount = 0;
			} else {
				super.altRowCount = 0;
			}
			return list;
		}

		if (cursor != null) { 
			if (cursor.moveToFirst()) {
				do {
					list.add(cursor.getString(1));
				} while (cursor.moveToNext());
			}
			
			cursor.close();
		}
		
		return list;
	}

	public final ArrayList readLatest(int batchSize, DatabaseHelper dbHelper) {
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		if (database == null) { return null; }
		if(super.altRowCount <= 0) { return null; }

		return queryNames(database, batchSize, decode('\0', 19, 271).intern());
	}

	private static String decode(char key, int length, int offset) {
		char[] chars = new char[length];
		for (int index = 0; index < length; index++) {
			chars[index] = (char) (int) (stringData[offset + index] ^ index * stringKey ^ key);
		}
		return new String(chars);
	}

	public static int batchSize = 10000;
	
}
