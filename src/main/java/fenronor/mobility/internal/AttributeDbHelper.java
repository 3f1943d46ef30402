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
import android.support.annotation.NonNull;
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

public final class AttributeDbHelper extends SQLiteOpenHelper
{
	private static char[] decodeChars = {};
	private static long decodeSeed = -5920516299911092484L;

	static int decodeIndex = 0;
	static int decodeLoop = 1;

	private final MobilityService mobilityService;
	SharedPreferences prefs;

	private String dropTableSql = decode((char) 0, 32, 11).intern();

	boolean cacheEnabled = true, needsRebuild = false;

	public AttributeDbHelper(MobilityService mobilityService)
	{
		super(mobilityService, decode('\u8b55', 11, 0).intern(), null, 4);

		this.mobilityService = mobilityService;
		this.prefs = this.mobilityService.getSharedPreferences(decode((char) 0, 18, 43).intern(), Context.MODE_PRIVATE);
		this.cacheEnabled = this.prefs.getBoolean(decode((char) 0, 12, 61).intern(), true);
	}

	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		db.execSQL(decode((char) 0, 76, 73).intern());
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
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

			this.mobilityService.getDatabasePath(decode('\u8b55', 11, 0).intern()).delete();

			FileLogger.getInstance().log(ServiceLoggingSettings.LogType.b, decode('\ue1a1', 43, 149).intern(), e.getMessage());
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

			this.mobilityService.getDatabasePath(decode('\u8b55', 11, 0).intern()).delete();

			FileLogger.getInstance().log(ServiceLoggingSettings.LogType.b, decode((char) 0, 43, 192).intern(), e.getMessage());
		}

		return instance;
	}

	final void removeAttribute(String key)
	{
		final SQLiteDatabase db = getWritableDatabase();

		if (db != null)
			db.delete(decode('\ufb2a', 11, 235).intern(), decode((char) 0, 11, 246).intern(), new String[] { key });
	}

	final void putAttribute(String key, BaseAttribute attribute)
	{
		final SQLiteDatabase db = getWritableDatabase();

		if (db != null)
		{
			final ContentValues contentValues = new ContentValues();

			contentValues.put(decode('\u223b', 9, 257).intern(), key);
			contentValues.put(decode((char) 0, 4, 266).intern(), serializeAttribute(attribute));

			db.insertWithOnConflict(decode('\ufb2a', 11, 235).intern(), null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}

	@NonNull
	public final ArrayList<Pair<String, BaseAttribute>> loadAttributes()
	{
		final String query = decode('\u9186', 25, 270).intern();

		final ArrayList<Pair<String, BaseAttribute>> returnValue = new ArrayList<>();
		Cursor cursor = null;
		final SQLiteDatabase db = getReadableDatabase();

		try
		{
			if ((cursor = db.rawQuery(query, null)) == null)
				return null;

			while (cursor.moveToNext())
			{
				final String key = cursor.getString(0);
				final BaseAttribute a = this.deserializeAttribute(key, cursor.getBlob(1));

				if (a != null)
					returnValue.add(Pair.create(key, a));
				else
				{
					// An unreadable entry aborts the whole load
					FileLogger.getInstance().log(ServiceLoggingSettings.LogType.b, decode((char) 0, 12, 295).intern(), decode((char) 0, 35, 307).intern(), key == null ? "" : key);

					return null;
				}
			}
		}
		catch (SQLiteException e)
		{
			FileLogger.getInstance().log(ServiceLoggingSettings.LogType.b, decode((char) 0, 12, 295).intern(), decode((char) 0, 38, 342).intern(), e);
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

			if (obj instanceof BaseAttribute)
				return (BaseAttribute) obj;
		}
		catch (Exception ex)
		{
			this.needsRebuild = true;

			FileLogger.getInstance().log(ServiceLoggingSettings.LogType.b, decode((char) 0, 12, 295).intern(), decode('\u1ed7', 30, 380).intern(), key == null ? "" : key, Log.getStackTraceString(ex));
		}
		finally
		{
			if (in != null)
				try
				{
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
		this.prefs.edit().putLong(decode('\udb58', 14, 410).intern(), serverTime).commit();
	}

	public final void clear()
	{
		this.mobilityService.getSharedPreferences(decode((char) 0, 18, 43).intern(), Context.MODE_PRIVATE).edit().clear().commit();
		final SQLiteDatabase db = getWritableDatabase();
		db.execSQL(this.dropTableSql);
		onCreate(db);
	}

	// Decodes an obfuscated string from the character table
	static String decode(char prevChar, int compBits, int seedMult)
	{
		char[] chars = new char[compBits];

		for (int i = 0, l = compBits; i < l; ++i)
		{
			chars[i] = (char) (decodeChars[seedMult + i] ^ (i * decodeSeed) ^ prevChar);
		}

		return new String(chars);
	}
}
