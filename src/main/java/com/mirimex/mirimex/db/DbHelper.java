/*
 * Keeps one shared SQLite helper for the database file "mirimex.db" at schema version 1, which
 * creates the Sound table the first time the file is opened. getWritableDb and closeDatabase both
 * work on the stored instance, so getInstance must run first. SoundTable locks on that same
 * instance while it reads.
 */
package com.mirimex.mirimex.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirimex.mirimex.log.DebugLog;

public final class DbHelper extends SQLiteOpenHelper {
	// ========================================================================
	private static DbHelper instance;
	
	// ========================================================================
	public static DbHelper getInstance(Context context) {
		// The context from the first call is kept for the rest of the process, and contexts passed
		// later are ignored.
		if (instance == null) {
			instance = new DbHelper(context);
		}
		return instance;
	}

	public static SQLiteDatabase getWritableDb() {
		SQLiteDatabase ret = null;
		
		// Returns null until getInstance has run.
		if (instance != null) {
			try {
				ret = instance.getWritableDatabase();
			} catch (SQLException e) {
				// If the first open fails, the helper is closed and opening is tried once more. A
				// second failure is printed and null is returned.
				try {
					instance.close();
					ret = instance.getWritableDatabase();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
		}
		
		return ret;
	}
	
	public static void closeDatabase() {
		instance.close();
	}
	
	// ========================================================================
	private DbHelper(Context context) {
		super(context, "mirimex.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.beginTransaction();

		// Sound
		db.execSQL("CREATE TABLE IF NOT EXISTS Sound " +
			"(id INT PRIMARY KEY," +
			 "name TEXT," +
			 "update_date INT," +
			 "sound_file_name TEXT," +
             "server_hz_id INT" +
			")");
		
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		DebugLog.logTagged("DBHelper", "onUpgrade, oldVersion: " + oldVersion + ", newVersion: " + newVersion);
	}
}
