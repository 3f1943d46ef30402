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
	private static char[] stringData = {'\ud880', '\u95b7', '\u42c9', '\u3ff7', '\uec60', '\u5935', '\u1643', '\uc361', '\ub180', '\u6ea8', '\udbae', '\u88e6', '\u450e', '\u3249', '\uef4f', '\u5c73', '\u0a9d', '\uc7a6', '\ub4c2', '\u61e4', '\ude70', '\u8b1d', '\u787d', '\u3550', '\ue3bd', '\u5089', '\u0df7', '\ufad0', '\ub736', '\u640a', '\ud145', '\u8e56', '\u7c85', '\u29ec', '\ue6c8', '\u346c', '\u795b', '\uae25', '\ud31b', '\u008c', '\ub5d9', '\ufaaf', '\u2f8d', '\u5d6c', '\u8244', '\u3742', '\u640a', '\ua9e2', '\udea5', '\u03a3', '\ub09f', '\ue671', '\u2b4a', '\u582e', '\u8d08', '\u329c', '\u67f1', '\u9491', '\ud9bc', '\u0f51', '\ubc65', '\ue11b', '\u163c', '\u5bda', '\u88e6', '\u3da9', '\u62a4', '\u906d', '\uc50a', '\u0a25', '\ubfc5', '\uece8', '\u118c', '\u46bc', '\uf456', '\u32eb', '\u7fc5', '\ua8a3', '\ud58e', '\u0662', '\ub359', '\ufc11', '\u291b', '\u5be9', '\u84cc', '\u31a7', '\u006c', '\u4d4e', '\u9a21', '\ue702', '\u34f0', '\u81cc', '\ucea9', '\u1b89', '\u6940', '\ub640', '\u0339', '\u501f', '\u9de3', '\ueadf', '\u37b7', '\u006c', '\u4d4e', '\u9a21', '\ue702', '\u34f0', '\u81cc', '\ucea9', '\u1b89', '\u697b', '\ub676', '\u0327', '\u500a', '\u9de5', '\ueac3', '\u0065', '\u4d53', '\u9a30', '\ue70c', '\u34f6', '\u8185', '\uceaf', '\u1b89', '\u697b', '\ub64c', '\u0338', '\u501f', '\u9de5', '\ueac3', '\u37a9', '\u84cf', '\ud27c', '\u1f5e', '\u6c31', '\ub912', '\u06e0', '\u53dc', '\ua0b9', '\ued99', '\u3b38', '\u8850', '\ud534', '\u220f', '\u6ff3', '\ubc9d', '\u09b2', '\u5690', '\ua443', '\uf120', '\u3e16', '\u8bea', '\ud8cb', '\u25ab', '\u7295', '\uc058', '\u0d45', '\u5a28', '\ua703', '\uf4e5', '\u0041', '\u4d6d', '\u9a16', '\ue726', '\u34d6', '\u8185', '\uce92', '\u1ba6', '\u694a', '\ub665', '\u030f', '\u504b', '\u9de0', '\ueac2', '\u37ad', '\u848e', '\ud264', '\u1f58', '\u6c3d', '\ub91d', '\u06e7', '\u53ea', '\ua0bb', '\ued96', '\u3b71', '\u8857', '\ud57a', '\u2229', '\u6fd9', '\ubcf3', '\u099f', '\u56b2', '\ua465', '\uf161', '\u3e36', '\u8bcc', '\ud884', '\u25a9', '\u7289', '\uc064', '\u0d49', '\u5a3d', '\ua703', '\uf4e4', '\u41c2', '\u8ebe', '\udbb1', '\u297c', '\u7655', '\uc332', '\u101d', '\u5dfd', '\uaad0', '\uf7b4', '\u4484', '\u926e', '\u0904', '\u4426', '\u9349', '\uee6a', '\u3d98', '\u88a4', '\uc7c1', '\u12e1', '\u6013', '\ubf61', '\u0a50', '\u596c', '\u9490', '\ue3a4', '\u3ed2', '\u8dee', '\udb17', '\u1637', '\u0066', '\u4d40', '\u9a2b', '\ue70f', '\u34e1', '\u81c1', '\ucee6', '\u1b93', '\u6967', '\ub609', '\u0338', '\u5004', '\u9df8', '\ueacc', '\u37ba', '\u848a', '\ud230', '\u1f45', '\u6c3a', '\ub916', '\u06b4', '\u53d9', '\ua0b9', '\ued94', '\u3b79', '\u884d', '\ud533', '\u2214', '\u6ff2', '\ubcce', '\u09fe', '\u568b', '\ua441', '\uf123', '\u3e0e', '\u8be6', '\ud8d7', '\u25eb', '\u006c', '\u4d4e', '\u9a21', '\ue702', '\u34f0', '\u81cc', '\ucea9', '\u1b89', '\u697b', '\ub676', '\u0339', '\u500e', '\u9def', '\ueac2', '\u37a0', '\u848b', '\ud271', '\u1f43', '\u6c2b', '\u0fa9', '\u429e', '\u95f4', '\ue8dc', '\u3b3d', '\u8e0b', '\uc11c', '\u1437', '\u66d2', '\ub995', '\u0ce2', '\u5fde', '\u923b', '\ue577', '\u0c67', '\u4129', '\u9657', '\ueb60', '\u3886', '\u8db0', '\uc2a1', '\u17e2', '\u6516', '\uba4e', '\udc64', '\u9121', '\u4643', '\u3b74', '\ue883', '\u5dc1', '\u12ce', '\uc7ea', '\ub501', '\u6a24', '\udf5a', '\u8c0f', '\u006d', '\u4d40', '\u9a2b', '\ue70d'};
	private static long stringKey = -5442833166137340639L;

	private String dropTableSql = decode('\ud8c4', 35, 0).intern();

	private String dropAltTableSql = decode('\u3428', 40, 35).intern();

	public EventTable(String createSql) { 
		super(createSql); 
	}

	@Override
	public final String getCreateSql() { 
		return super.createSql;
	}

	@Override
	public final ArrayList getUpgradeSql() {
		ArrayList list = new ArrayList();
		list.add(dropTableSql);
		list.add(dropAltTableSql);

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
			LocationRecord ls2 = (LocationRecord)object;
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
			list = queryRecords(database, super.rowCount, this.getTableName());

			// then read the rest from the alternative table if it has rows
			if(super.altRowCount > 0) {
				list.addAll(queryRecords(database, altReadThreshold, this.getAltTableName())); 
			}
		} else {
			list = queryRecords(database, limit, this.getTableName());
		}
		
		return list;
	}
	
	private ArrayList queryRecords(SQLiteDatabase database, int limit, String currentTableName) {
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

		return queryRecords(database, batchSize, decode('\0', 19, 271).intern());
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
