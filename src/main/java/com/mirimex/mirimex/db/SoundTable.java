/*
 * Loads every row of the Sound table into an in-memory list and serves rows by index. The
 * constructor reads the table at once. getRow reloads through the application context when the
 * list is still null or empty. Rows can travel between components as Parcelables, whose write and
 * read orders must match field by field.
 */
package com.mirimex.mirimex.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.utils.Application;

import java.util.ArrayList;

public final class SoundTable {
	// ========================================================================
	public static class SoundRow implements Parcelable {
	    public static final Parcelable.Creator CREATOR = new SoundRowCreator();
	    
	    public int id;
		public String name;
		public long updateDate;
		public String soundFileName;
        public int serverHzId;
		
		public SoundRow() {
			this.id = -1; 
		}
		
		public SoundRow(int id, String name, long updateDate, String soundFileName, int serverHzId) {
			this.id = id;
			this.name = name;
			this.updateDate = updateDate;
			this.soundFileName = soundFileName;
			this.serverHzId = serverHzId;
		}

		@Override
		public Object clone() {
			return new SoundRow(this.id, this.name, this.updateDate, this.soundFileName, this.serverHzId);
		}
	
		@Override
		public String toString() {
			return "[Sound] " + 
				this.id + 
				", " + this.name +
				", " + this.updateDate +
				", " + this.soundFileName +
                ", " + this.serverHzId +
				"";
		}

	    // Parcelable implements.
	    @Override
	    public int describeContents() {
	        return 0;
	    }
	
	    public SoundRow(Parcel source)  {
	    	// The read order must mirror writeToParcel (int, String, long, String, int). Any swap
	    	// shifts every later field.
	    	this.id = source.readInt();
	    	this.name = source.readString();
	    	this.updateDate = source.readLong();
	    	this.soundFileName = source.readString();
            this.serverHzId = source.readInt();
	    }
	
	    @Override
	    public void writeToParcel(Parcel dest, int arg1) {
	    	dest.writeInt(this.id);
	    	dest.writeString(this.name);
	    	dest.writeLong(this.updateDate);
	    	dest.writeString(this.soundFileName);
            dest.writeInt(this.serverHzId);
	    }
	}
	
	// ========================================================================
	private ArrayList rows;

	// ========================================================================
	public SoundTable(Context context) {
		this.loadRows(context);
	}

	private void loadRows(Context context) {
		DbHelper dbHelper = DbHelper.getInstance(context);
        // Loads from different SoundTable objects lock on the same helper, so they do not open and
        // close the shared database at the same moment.
        synchronized (dbHelper) {
			SQLiteDatabase db = DbHelper.getWritableDb();

			// When the database cannot be opened, rows keeps its previous contents, which is null
			// on the very first load.
			if (db != null) {
				if (this.rows == null) this.rows = new ArrayList();
				else this.rows.clear();
				
				// The columns are requested in a fixed order, so cursor indexes 0 to 4 below map
				// to id, name, update_date, sound_file_name and server_hz_id.
				Cursor cursor = db.query("Sound", 
                    new String[] { "id", "name", "update_date", "sound_file_name", "server_hz_id" }, 
                    null, 
                    null, 
                    null, 
                    null, 
                    null);
				while (cursor.moveToNext() == true) {
					SoundRow row = new SoundRow(
						cursor.getInt(0), // id 
						cursor.getString(1), // name
						cursor.getLong(2), // updateDate 
						cursor.getString(3), // soundFileName
                        cursor.getInt(4) // serverHzId
					);
					
					DebugLog.logTagged("SoundTable", row.toString());
					
					this.rows.add(row);
				}
				
				// The database is closed after every load, so each later load opens it again.
				DbHelper.closeDatabase();
				cursor.close();
			}
		}
	}
	
	public final SoundRow getRow(int index) {
		// An empty table is queried again on every call, and get then throws
		// IndexOutOfBoundsException for any index.
		if (this.rows == null || this.rows.size() == 0) {
			this.loadRows(Application.getContext());
		}
		
		// index must lie in 0..size-1. With 3 loaded rows, index 3 throws.
		return (SoundRow)this.rows.get(index);
	}
}
