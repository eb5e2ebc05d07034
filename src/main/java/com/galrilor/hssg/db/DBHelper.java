/*
 * Keeps game progress in an SQLite database with four tables (gamedata, rolesdata, record,
 * yy_Unlock), which the nested MySqlHelper creates on first open. Every public method gets a
 * database from the shared helper, runs one operation, and closes the helper before returning, so
 * no connection stays open between calls. saveRoles, saveLevelAndMission and saveUnlock delete
 * every row first, so their tables hold only the latest snapshot. saveRecord only appends. The
 * readers return -1, 0 or an empty list when a table has no rows.
 */
package com.galrilor.hssg.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galrilor.hssg.entity.Record;
import com.galrilor.hssg.entity.Role;

import java.util.ArrayList;
import java.util.List;

public class DBHelper {

	/**
	 * Closing this helper at the end of each method also closes the database it handed out.
	 */
	private MySqlHelper helper;
	/**
	 * Holds only the handle from the latest call; it is closed once that call returns, so it is
	 * reopened at the start of each method.
	 */
	private SQLiteDatabase database;

	public DBHelper(Context context, String dbName) {
		helper = new MySqlHelper(context, dbName);
	}

	public void saveRoles(List<Role> roles) {
		database = helper.getWritableDatabase();
		// A null where clause deletes every row, so the given list replaces all stored roles.
		database.delete("rolesdata", null, null);
		// One ContentValues is reused: each put overwrites the same two keys, so every insert
		// carries only the current role.
		ContentValues values = new ContentValues();
		for (Role c : roles) {
			values.put("roleName", c.name);
			values.put("roleSleepDay", c.sleepDay);
			database.insert("rolesdata", null, values);
		}
		helper.close();
	}

	public void saveLevelAndMission(int levelLock, int missionLock) {
		database = helper.getWritableDatabase();
		// After this delete and the single insert below, gamedata holds exactly one row.
		database.delete("gamedata", null, null);
		ContentValues values = new ContentValues();
		values.put("level", levelLock);
		values.put("mission", missionLock);
		database.insert("gamedata", null, values);
		helper.close();
	}

	/**
	 * Nothing is deleted first, so records from all level and mission pairs pile up in one table;
	 * level and mission tag each row for readRecord.
	 */
	public void saveRecord(Record record, int level, int mission) {
		database = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("time", record.time);
		values.put("year", record.year);
		values.put("month", record.month);
		values.put("day", record.day);
		values.put("level", level);
		values.put("mission", mission);
		database.insert("record", null, values);
		helper.close();
	}

	public List<Role> readRoles() {
		List<Role> li = new ArrayList<Role>();
		database = helper.getReadableDatabase();
		Cursor c = database.query("rolesdata", new String[] { "roleName",
				"roleSleepDay" }, null, null, null, null, null);
		while (c.moveToNext()) {
			// roleName is stored as an int and is passed straight to the Role constructor.
			int name = c.getInt(c.getColumnIndex("roleName"));
			Role ch = new Role(name);
			ch.sleepDay = c.getInt(c.getColumnIndex("roleSleepDay"));
			li.add(ch);
		}
		c.close();
		helper.close();
		return li;
	}

	public List<Record> readRecord(int level, int mission) {

		database = helper.getReadableDatabase();
		List<Record> li = new ArrayList<Record>();

		// The ints become string selection args by concatenation. Rows are ordered by time
		// ascending with limit "5": stored times 30, 12, 45, 20, 9 and 60 return 9, 12, 20, 30,
		// 45.
		Cursor cursor = database.query("record",
				new String[] { "time", "year", "month", "day" },
				"level = ? and mission = ?", new String[] { level + "",
						mission + "" }, null, null, "time", "5");

		while (cursor.moveToNext()) {
			Record r = new Record();
			r.time = cursor.getInt(cursor.getColumnIndex("time"));
			r.year = cursor.getInt(cursor.getColumnIndex("year"));
			r.month = cursor.getInt(cursor.getColumnIndex("month"));
			r.day = cursor.getInt(cursor.getColumnIndex("day"));
			li.add(r);
		}
		cursor.close();
		helper.close();
		return li;
	}

	public int readMission() {
		database = helper.getReadableDatabase();
		// Stays -1 when gamedata has no row; the loop keeps the last row read, which is the only
		// row after saveLevelAndMission.
		int mission=-1;
		Cursor cursor = database.query("gamedata", new String[] { "mission" },
				null, null, null, null, null);
		while (cursor.moveToNext()) {
			mission = cursor.getInt(cursor.getColumnIndex("mission"));
		}
		cursor.close();
		helper.close();
		return mission;
	}

	public int readLevel() {
		database = helper.getReadableDatabase();
		// Same as readMission: -1 when nothing has been saved yet.
		int level=-1;
		Cursor cursor = database.query("gamedata", new String[] { "level" },
				null, null, null, null, null);
		while (cursor.moveToNext()) {
			level = cursor.getInt(cursor.getColumnIndex("level"));
		}
		cursor.close();
		helper.close();
		return level;
	}
	
	/**
	 * Column names of yy_Unlock, picked by index in readUnlock; they must match the create
	 * statement in onCreate.
	 */
	private final String[] yy_UnlockName = {"Unlock0", "Unlock1"};
	
	/**
	 * bnum needs at least two elements; only bnum[0] and bnum[1] are stored, as one row.
	 */
	public void saveUnlock(int[] bnum){
		database = helper.getWritableDatabase();
		database.delete("yy_Unlock", null, null);
		ContentValues value = new ContentValues();
		value.put(yy_UnlockName[0], bnum[0]);
		value.put(yy_UnlockName[1], bnum[1]);
		database.insert("yy_Unlock", null, value);
		helper.close();
	}	
	
	/**
	 * index picks column 0 or 1 of yy_UnlockName. The result is 0 when nothing has been saved.
	 */
	public int readUnlock(byte index){
		database = helper.getReadableDatabase();
		Cursor cursor = database.query("yy_Unlock", new String[]{yy_UnlockName[index]}, null, null, null, null, null);
		int tempNum = 0;
		while(cursor.moveToNext()){
			tempNum = cursor.getInt(cursor.getColumnIndex(yy_UnlockName[index]));
		}
		cursor.close();
		helper.close();
		
		return tempNum;
	}

	private class MySqlHelper extends SQLiteOpenHelper {

		public MySqlHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		public MySqlHelper(Context context, String name) {
			// Version is fixed at 1 with no cursor factory.
			this(context, name, null, 1);
		}

		/**
		 * Runs only when the database file does not exist yet. With the version left at 1 and
		 * onUpgrade empty, edits to these statements do not reach databases that are already
		 * installed.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table gamedata (level int,mission int)");
			db.execSQL("create table rolesdata(roleName int,"
					+ "roleSleepDay int)");
			db.execSQL("create table record (time int,year int,month int,day int,level int,mission int)");
			db.execSQL("create table yy_Unlock (Unlock0 int, Unlock1 int)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}

}
