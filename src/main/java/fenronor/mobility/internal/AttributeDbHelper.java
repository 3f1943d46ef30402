/*
 * Keeps named BaseAttribute objects in a local SQLite table, alongside a small preferences file
 * for the same service. Writes turn each attribute into Java-serialized bytes stored next to its
 * key. loadAttributes reads every row back and gives up on the whole load if any one row cannot be
 * deserialized. The open methods delete the database file and return null instead of throwing, so
 * each caller checks for a null database first. needsRebuild is raised by a schema upgrade or a
 * failed deserialization, and clear empties both the preferences and the table.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.userprofile.attributes.BaseAttribute;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Pair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * All SQL text, table and column names, preference names and log messages come from decode rather
 * than from literals.
 */
public final class AttributeDbHelper extends SQLiteOpenHelper
{
	/**
	 * Source table for decode: each call reads a contiguous run of compBits entries starting at
	 * seedMult, so every call's offset and length must stay matched to positions in this array.
	 */
	private static char[] decodeChars = {'\u8b25', '\u2ddb', '\uc6c2', '\u7fc7', '\u10cc', '\uc9d5', '\u62d8', '\u1bc2', '\ubc9b', '\u55ed', '\u0eef', '\u0044', '\ua6ae', '\u4db7', '\uf4a4', '\u9bd0', '\u42b8', '\ue9a9', '\u90a6', '\u37ac', '\ude99', '\u85f8', '\u2c9d', '\ud396', '\u7aec', '\u218d', '\uc89c', '\u6f89', '\u16ef', '\ubdec', '\u64e7', '\u0b90', '\ub2cd', '\u59dc', '\u00d0', '\ua7d2', '\u4ec3', '\uf5ee', '\u9cf5', '\u43fc', '\ueaf9', '\u91ed', '\u38f7', '\u0075', '\ua68f', '\u4d9d', '\uf486', '\u9baf', '\u429c', '\ue99a', '\u908b', '\u3786', '\udeb5', '\u85b4', '\u2cb1', '\ud38f', '\u7abc', '\u21ba', '\uc8a1', '\u6fa6', '\u16cf', '\u0069', '\ua692', '\u4d91', '\uf480', '\u9b99', '\u428d', '\ue984', '\u90bb', '\u378c', '\udeb3', '\u85b9', '\u2cb0', '\u0043', '\ua6ae', '\u4dbd', '\uf4b5', '\u9ba4', '\u42a9', '\ue9c8', '\u90b0', '\u37a1', '\ude9e', '\u8594', '\u2c91', '\ud3f0', '\u7a85', '\u218e', '\uc8e4', '\u6f8e', '\u16f3', '\ubdec', '\u6494', '\u0bf5', '\ub2f4', '\u59e1', '\u00f7', '\ua7f4', '\u4ecf', '\uf5b8', '\u9cf5', '\u43e4', '\ueaf8', '\u91fa', '\u38db', '\udff6', '\u861d', '\u2d14', '\ud401', '\u7b15', '\u221f', '\uc940', '\u7005', '\u1714', '\ube28', '\u652a', '\u0c3d', '\ub332', '\u5a39', '\u013c', '\ua821', '\u4f60', '\uf668', '\u9d7d', '\u446c', '\ueb64', '\u920c', '\u3978', '\ue076', '\u8769', '\u2e51', '\ud559', '\u7c46', '\u2349', '\uca2c', '\u7143', '\u1841', '\ubf59', '\u65d0', '\u0c9c', '\ub395', '\u5a84', '\u018d', '\ua8c8', '\u4fa6', '\uf6ac', '\u9d93', '\u449a', '\uebfd', '\ue1c2', '\u4732', '\uac2c', '\u1539', '\u7a35', '\ua36d', '\u0827', '\u712a', '\ud635', '\u3f5d', '\u6416', '\ucd05', '\u3214', '\u9b03', '\uc049', '\u2911', '\u8e09', '\uf778', '\u5c39', '\u8574', '\uea65', '\u5379', '\ub87b', '\ue16c', '\u4663', '\uaf48', '\u144d', '\u7d50', '\ua211', '\u0b49', '\u704b', '\ud905', '\u3e47', '\u67b2', '\uccab', '\u35f5', '\u9aa3', '\uc3a8', '\u28a8', '\u91a1', '\uf6a8', '\u5f93', '\u849e', '\u0063', '\ua693', '\u4d8d', '\uf498', '\u9b94', '\u42cc', '\ue986', '\u908b', '\u3794', '\udefc', '\u85b7', '\u2ca4', '\ud3b5', '\u7aa2', '\u21e8', '\uc8b0', '\u6fa8', '\u16d9', '\ubd98', '\u64d5', '\u0bc4', '\ub2d8', '\u59da', '\u00cd', '\ua7c2', '\u4ee9', '\uf5ec', '\u9cf1', '\u43b0', '\ueae8', '\u91ea', '\u38a4', '\udfe6', '\u8613', '\u2d0a', '\ud454', '\u7b07', '\u221e', '\uc901', '\u7010', '\u1709', '\ube32', '\u653f', '\ufb4b', '\u5da2', '\ub6a6', '\u0fac', '\u6085', '\ub9b0', '\u12a3', '\u6ba2', '\uccbf', '\u2593', '\u7e81', '\u0061', '\ua688', '\u4d8c', '\uf486', '\u9b99', '\u428e', '\ue99d', '\u9090', '\u3785', '\udee1', '\u85e7', '\u225a', '\u84b3', '\u6fb7', '\ud6bd', '\ub9a2', '\u60b5', '\ucba6', '\ub2ab', '\u15be', '\u0064', '\ua69d', '\u4d8c', '\uf495', '\u91d5', '\u373f', '\udc32', '\u6537', '\u0a35', '\ud33e', '\u784e', '\u0148', '\ua646', '\u4f1c', '\u140c', '\ubd1d', '\u421b', '\ueb6a', '\ub02f', '\u5936', '\ufe32', '\u8748', '\u2c61', '\uf544', '\u9a57', '\u2346', '\uc85b', '\u9147', '\u3655', '\u0041', '\ua688', '\u4d8c', '\uf486', '\u9b99', '\u428e', '\ue99d', '\u9090', '\u3785', '\udeaf', '\u859c', '\u2c96', '\u0075', '\ua692', '\u4d8a', '\uf491', '\u9b91', '\u4288', '\ue989', '\u9086', '\u378c', '\udeb9', '\u85f8', '\u2cb5', '\ud3a4', '\u7ab8', '\u21ba', '\uc8ad', '\u6fa2', '\u16c9', '\ubdcc', '\u64d1', '\u0b9c', '\ub28c', '\u59c4', '\u00cb', '\ua7c1', '\u4ef8', '\uf5b8', '\u9cf5', '\u43f2', '\ueae3', '\u91fa', '\u38f0', '\udfe5', '\u8618', '\u2d42', '\u0063', '\ua693', '\u4d8d', '\uf498', '\u9b94', '\u42cc', '\ue986', '\u908b', '\u3794', '\udefc', '\u85b4', '\u2cbb', '\ud3b1', '\u7aa8', '\u21e8', '\uc8b0', '\u6fa8', '\u16d9', '\ubd98', '\u64c7', '\u0bc4', '\ub2c3', '\u59da', '\u00c1', '\ua7c4', '\u4ebc', '\uf5f9', '\u9ce0', '\u43e4', '\ueafe', '\u91e1', '\u38e6', '\udff5', '\u8608', '\u2d1d', '\ud407', '\u7b4a', '\u224c', '\u1eb4', '\ub84a', '\u5341', '\uea4d', '\u8548', '\u5c4f', '\uf71f', '\u8e57', '\u2952', '\uc078', '\u9b6a', '\u3271', '\ucd6e', '\u647a', '\u3f73', '\ud67a', '\u716d', '\u080e', '\ua34f', '\u7a02', '\u1513', '\uac0f', '\u470d', '\u1e1a', '\ub915', '\u503e', '\ueb3b', '\u8226', '\u5d7d', '\uf47b', '\udb3c', '\u7dd3', '\u96c5', '\u2fc0', '\u40c4', '\u99e7', '\u32c4', '\u4bdd', '\uecca', '\u05f0', '\u5ed4', '\uf7e5', '\u08e5', '\ua1f1'};
	/**
	 * Multiplied by the character index in decode; only the low 16 bits of each product reach the
	 * result because of the final char cast.
	 */
	private static long decodeSeed = -5920516299911092484L;

	static int decodeIndex = 0;
	static int decodeLoop = 1;

	/**
	 * Supplies the context for the helper and the preferences file, and the database path that a
	 * failed open deletes.
	 */
	private final MobilityService mobilityService;
	/**
	 * Preferences file also written by setLastSyncTime; clear reopens it by the same decoded name
	 * and wipes it.
	 */
	SharedPreferences prefs;

	/**
	 * Decoded once per instance and reused by onUpgrade and clear, each of which reruns onCreate
	 * right after it.
	 */
	private String dropTableSql = decode((char) 0, 32, 11).intern();

	/**
	 * cacheEnabled is read from preferences in the constructor and defaults to true when the entry
	 * is absent. needsRebuild starts false and is set to true only by onUpgrade or a failed
	 * deserialization.
	 */
	boolean cacheEnabled = true, needsRebuild = false;

	public AttributeDbHelper(MobilityService mobilityService)
	{
		// Passes the decoded database name, the default cursor factory and schema version 4;
		// raising this version makes SQLiteOpenHelper call onUpgrade, which discards every stored
		// row.
		super(mobilityService, decode('\u8b55', 11, 0).intern(), null, 4);

		this.mobilityService = mobilityService;
		this.prefs = this.mobilityService.getSharedPreferences(decode((char) 0, 18, 43).intern(), Context.MODE_PRIVATE);
		this.cacheEnabled = this.prefs.getBoolean(decode((char) 0, 12, 61).intern(), true);
	}

	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		// onUpgrade and clear call this straight after running dropTableSql, so the table it
		// creates must be the one that statement drops.
		db.execSQL(decode((char) 0, 76, 73).intern());
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Every upgrade wipes the table instead of migrating it; the flag lets other code know the
		// stored attributes are gone.
		this.needsRebuild = true;
		db.execSQL(this.dropTableSql);
		onCreate(db);
	}

	@Override
	public final SQLiteDatabase getReadableDatabase()
	{
		SQLiteDatabase instance = null;

		try
		{
			instance = super.getReadableDatabase();
		}
		catch (SQLException e)
		{
			if (instance != null)
				instance.close();

			// The database file is deleted and null is returned, so a later open starts from a new
			// file; instance is still null at this point.
			this.mobilityService.getDatabasePath(decode('\u8b55', 11, 0).intern()).delete();

			FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, decode('\ue1a1', 43, 149).intern(), e.getMessage());
		}

		return instance;
	}

	@Override
	public final SQLiteDatabase getWritableDatabase()
	{
		SQLiteDatabase instance = null;

		try
		{
			instance = super.getWritableDatabase();
		}
		catch (SQLException e)
		{
			if (instance != null)
				instance.close();

			// Same recovery as the read path; each write method below skips its work when this
			// returns null.
			this.mobilityService.getDatabasePath(decode('\u8b55', 11, 0).intern()).delete();

			FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, decode((char) 0, 43, 192).intern(), e.getMessage());
		}

		return instance;
	}

	final void removeAttribute(String key)
	{
		final SQLiteDatabase db = getWritableDatabase();

		// The decoded where clause binds key to its placeholder; with no database this is a silent
		// no-op.
		if (db != null)
			db.delete(decode('\ufb2a', 11, 235).intern(), decode((char) 0, 11, 246).intern(), new String[] { key });
	}

	final void putAttribute(String key, BaseAttribute attribute)
	{
		final SQLiteDatabase db = getWritableDatabase();

		if (db != null)
		{
			final ContentValues contentValues = new ContentValues();

			// One value is the key text and the other is the serialized bytes; if serialization
			// fails, the byte column receives null.
			contentValues.put(decode('\u223b', 9, 257).intern(), key);
			contentValues.put(decode((char) 0, 4, 266).intern(), serializeAttribute(attribute));

			// CONFLICT_REPLACE makes an insert that breaks a table constraint replace the existing
			// row, so rewriting a key overwrites it, provided the table constrains that column.
			db.insertWithOnConflict(decode('\ufb2a', 11, 235).intern(), null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}

	@Nullable
	public final ArrayList<Pair<String, BaseAttribute>> loadAttributes()
	{
		// The loop reads column 0 as the key and column 1 as the bytes, so the query must select
		// them in that order.
		final String query = decode('\u9186', 25, 270).intern();

		final ArrayList<Pair<String, BaseAttribute>> returnValue = new ArrayList<>();
		Cursor cursor = null;
		final SQLiteDatabase db = getReadableDatabase();

		try
		{
			// No database gives null, not an empty list; a table with no rows gives an empty list.
			if (db == null || (cursor = db.rawQuery(query, null)) == null)
				return null;

			while (cursor.moveToNext())
			{
				final String key = cursor.getString(0);
				final BaseAttribute attribute = this.deserializeAttribute(key, cursor.getBlob(1));

				if (attribute != null)
					returnValue.add(Pair.create(key, attribute));
				else
				{
					// An unreadable entry aborts the whole load
					FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, decode((char) 0, 12, 295).intern(), decode((char) 0, 35, 307).intern(), key == null ? "" : key);

					// Returning null here also discards rows already read, and the finally block
					// still closes the cursor.
					return null;
				}
			}
		}
		catch (SQLiteException e)
		{
			// After this exception, control falls through and returns the rows collected before
			// the error, a partial list rather than null.
			FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, decode((char) 0, 12, 295).intern(), decode((char) 0, 38, 342).intern(), e);
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}

		return returnValue;
	}

	private BaseAttribute deserializeAttribute(String key, byte[] bytes)
	{
		ObjectInput in = null;

		try
		{
			in = new ObjectInputStream(new ByteArrayInputStream(bytes));

			final Object obj = in.readObject();

			// A stored object of any other class yields null without setting needsRebuild, yet
			// loadAttributes still aborts on it.
			if (obj instanceof BaseAttribute)
				return (BaseAttribute) obj;
		}
		catch (Exception ex)
		{
			// Any failure, including a null blob, since ByteArrayInputStream reads its length,
			// flags the data for rebuilding and logs the key with the stack trace.
			this.needsRebuild = true;

			FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, decode((char) 0, 12, 295).intern(), decode('\u1ed7', 30, 380).intern(), key == null ? "" : key, Log.getStackTraceString(ex));
		}
		finally
		{
			if (in != null)
				try
				{
					// Close errors are ignored because the result is already decided.
					in.close();
				}
				catch (IOException ex)
				{
				}
		}

		return null;
	}

	private static byte[] serializeAttribute(BaseAttribute attribute)
	{
		ByteArrayOutputStream outputStream = null;

		try
		{
			outputStream = new ByteArrayOutputStream();

			outputStream.reset();

			final ObjectOutput out = new ObjectOutputStream(outputStream);

			// A value that cannot be serialized raises NotSerializableException, which is an
			// IOException, so the method falls through to return null.
			out.writeObject(attribute);

			out.flush();

			return outputStream.toByteArray();
		}
		catch (IOException e)
		{
		}
		finally
		{
			try
			{
				outputStream.close();
			}
			catch (IOException ex)
			{
			}
		}

		return null;
	}

	public final void setLastSyncTime(long serverTime)
	{
		// commit writes synchronously and its boolean result is ignored; clear removes this value
		// with everything else in the file.
		this.prefs.edit().putLong(decode('\udb58', 14, 410).intern(), serverTime).commit();
	}

	public final void clear()
	{
		// Removes every entry in the preferences file, including the cache flag and last sync
		// time, even when no database can be opened below.
		this.mobilityService.getSharedPreferences(decode((char) 0, 18, 43).intern(), Context.MODE_PRIVATE).edit().clear().commit();
		final SQLiteDatabase db = getWritableDatabase();

		if (db != null)
		{
			// Drops the table and recreates it empty on the same connection, without going through
			// onUpgrade or setting needsRebuild.
			db.execSQL(this.dropTableSql);
			onCreate(db);
		}
	}

	// Decodes an obfuscated string from the character table
	static String decode(char prevChar, int compBits, int seedMult)
	{
		char[] chars = new char[compBits];

		for (int i = 0, l = compBits; i < l; ++i)
		{
			// Each char is the table entry at seedMult + i, XORed with i times decodeSeed and with
			// prevChar. For i = 0 the product is zero, so the first char is just the entry XOR
			// prevChar. seedMult + compBits beyond the table length throws
			// ArrayIndexOutOfBoundsException.
			chars[i] = (char) (decodeChars[seedMult + i] ^ (i * decodeSeed) ^ prevChar);
		}

		return new String(chars);
	}
}
