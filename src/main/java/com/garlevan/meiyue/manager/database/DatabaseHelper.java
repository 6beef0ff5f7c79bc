/*
 * Keeps the app's local SQLite data in two tables: cookie name/value pairs, and per-user
 * notifications stamped with their insertion time. One shared helper is handed out through
 * getInstance. Each write or cookie lookup opens the database and runs its one statement; inserts
 * and lookups then close it again. Notification reads return a live cursor instead of values.
 */
package com.garlevan.meiyue.manager.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static DatabaseHelper instance;
	
	// database
	private static final String DATABASE_NAME = "YIGUO_DB";
	private static final String COOKIES_TABLE = "COOKIES";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_COOKIE_NAME = "COOKIES_NAME";
	public static final String COLUMN_COOKIE_VALUE = "COOKIES_VALUE";
	private static final String NOTIFICATION_TABLE = "NOTIFICATION";
	public static final String COLUMN_NOTIFICATION_NAME = "NOTIFICATION_NAME";
	public static final String COLUMN_NOTIFICATION_USER_NAME = "NOTIFICATION_USER_NAME";
	public static final String COLUMN_NOTIFICATION_VALUE = "NOTIFICATION_VALUE";
	public static final String COLUMN_NOTIFICATION_DATE = "NOTIFICATION_DATE";
	
	private DatabaseHelper(Context context) {
		// Schema version 1; raising it runs onUpgrade, which discards every stored row.
		super(context, DATABASE_NAME, null, 1);
	}
	
	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context);
		}
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// COOKIES has no key or unique constraint, so one name may be stored more than once;
		// callers delete before inserting to keep a single row per name.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + COOKIES_TABLE + " ("
				+ COLUMN_COOKIE_NAME + " TEXT,"
				+ COLUMN_COOKIE_VALUE + " TEXT)");
		// NOTIFICATION_DATE defaults to the insertion time, which is why insertNotification never
		// sets it.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + NOTIFICATION_TABLE + " ("
				+ COLUMN_ID + " INTEGER primary key autoincrement,"
				+ COLUMN_NOTIFICATION_NAME + " TEXT,"
				+ COLUMN_NOTIFICATION_USER_NAME + " TEXT,"
				+ COLUMN_NOTIFICATION_VALUE + " TEXT,"
				+ COLUMN_NOTIFICATION_DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP)");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + COOKIES_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION_TABLE);
		onCreate(db);
	}
	
	/**
	 * Returns the new row id, or -1 if SQLite rejects the insert.
	 */
	public long insertNotification(String name, String value, String userName) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_NOTIFICATION_NAME, name);
		cv.put(COLUMN_NOTIFICATION_VALUE, value);
		cv.put(COLUMN_NOTIFICATION_USER_NAME, userName);

		long id = db.insert(NOTIFICATION_TABLE, null, cv);
		db.close();
		return id;
	}

	public long insertCookie(String name, String value) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_COOKIE_NAME, name);
		cv.put(COLUMN_COOKIE_VALUE, value);

		long id = db.insert(COOKIES_TABLE, null, cv);
		db.close();
		return id;
	}

	/**
	 * Removes every row with this name, duplicates included; a name with no rows changes nothing.
	 */
	public void deleteCookie(String name) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(COOKIES_TABLE, COLUMN_COOKIE_NAME + "=?", new String[]{name});
	}

	/**
	 * Scans all cookie rows and returns the value of the first one whose name matches, or null if
	 * none does; name must be non-null because equals is called on it.
	 */
	public String queryCookieValue(String name) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from " + COOKIES_TABLE, null);
		String result = null;
		while (cursor.moveToNext()) {
			String nameValue = cursor.getString(cursor.getColumnIndex(COLUMN_COOKIE_NAME));
			if (name.equals(nameValue)) {
				result = cursor.getString(cursor.getColumnIndex(COLUMN_COOKIE_VALUE));
				break;
			}
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * Rows come back ordered by NOTIFICATION_DATE ascending, and the caller owns the cursor and
	 * must close it.
	 */
	public Cursor queryNotifications(String userName) {
		SQLiteDatabase database = getReadableDatabase();
		// a null user name leaves the parameter unbound (NULL), which matches no row
		return database.query(NOTIFICATION_TABLE, null, COLUMN_NOTIFICATION_USER_NAME + "=?",
				userName == null ? null : new String[]{userName}, null, null, COLUMN_NOTIFICATION_DATE );
	}

}
