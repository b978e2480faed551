/*
 * Keeps rows of a version number, a table name, and entry and last-update dates as text in one
 * SQLite table, and adds, updates, deletes and reads them by version number. The version number is
 * not unique, so several rows can share one. GetVersionInfo returns just the first match,
 * GetVersionInfoList returns all matches, and update and delete touch every matching row. The
 * static onCreate and onUpgrade take a database passed in, while the instance methods use the
 * `database` handle that open() refreshes from DatabaseManager. Errors are caught and logged in
 * each method.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.object.VersionInfo;

import java.util.ArrayList;

public class VersionInfoDB {
	private DBHelper dbHelper;

	/**
	 * Taken from DatabaseManager.mDatabase at construction; open() replaces it.
	 */
	private SQLiteDatabase database = DatabaseManager.mDatabase;

	// ==========VersionInfo Table Information
	// ==================================
	private static final String TABLE_VersionInfo = "VersionInfo";

	// VersionInfo Table Information
	private static final String KEY_VersionNo = "VersionNo";
	private static final String KEY_TableName = "TableName";
	private static final String KEY_EntryDate = "EntryDate";
	private static final String KEY_LastUpdateDate = "LastUpdateDate";

	/**
	 * No primary key or uniqueness, so equal VersionNo values may repeat.
	 */
	public static String CREATE_VersionInfo_TABLE = "CREATE TABLE "
			+ TABLE_VersionInfo + "(" + KEY_VersionNo + " INTEGER,"
			+ KEY_TableName + " TEXT," + KEY_EntryDate + " TEXT,"
			+ KEY_LastUpdateDate + " TEXT)";

	/**
	 * GetVersionInfoList clears and refills this list, and returns a copy of it, so a list
	 * returned earlier does not change on the next call.
	 */
	private final ArrayList<VersionInfo> VersionInfoList = new ArrayList<VersionInfo>();

	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_VersionInfo_TABLE);
	}

	public static void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Discards all version rows whatever the version numbers are, then recreates the table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_VersionInfo);
		onCreate(db);
	}

	public VersionInfoDB(Context context) {
		dbHelper = new DBHelper(context);
	}

	// Insert into VersionInfo Table

	public void Add_VersionInfo(VersionInfo oItem) {
		try {
			// Both dates are stored through toString(); if either getter returns null, that call
			// throws, the catch logs it, and no row is inserted.
			ContentValues values = new ContentValues();
			values.put(KEY_VersionNo, oItem.getVersionNo());
			values.put(KEY_TableName, oItem.getTableName());
			values.put(KEY_EntryDate, oItem.getEntryDate().toString());
			values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate().toString());
			database.insert(TABLE_VersionInfo, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ==========close db===================
	public void close() {
		try {
			DatabaseManager.getInstance().closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ==========open db===================
	public void open() throws SQLException {
		try {
			database = DatabaseManager.getInstance().openDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Delete from VersionInfo
	public void Delete_VersionInfo(int nVersionNo) {
		try {
			// The number is bound as a string argument, and every row with that number is removed.
			database.delete(TABLE_VersionInfo, KEY_VersionNo + " = ?",
					new String[] { String.valueOf(nVersionNo) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Get VersionInfo From VersionInfo Table
	public VersionInfo GetVersionInfo(int nVersionNo) {

		// Returned as is when no row matches or reading fails.
		VersionInfo VerInfo = new VersionInfo();
		Cursor cursor = null;
		try {
			cursor = database.query(TABLE_VersionInfo, new String[] {
					KEY_VersionNo, KEY_TableName, KEY_EntryDate,
					KEY_LastUpdateDate }, KEY_VersionNo + "=?",
					new String[] { String.valueOf(nVersionNo) }, null, null,
					null, null);

			// With no matching row, moveToFirst fails and the getString below throws; the catch
			// logs it and the default object is returned.
			if (cursor != null)
				cursor.moveToFirst();

			// Only the first matching row is read, and VersionNo is parsed from its text form.
			VerInfo = new VersionInfo(Integer.parseInt(cursor.getString(0)),
					cursor.getString(1), cursor.getString(2),
					cursor.getString(3));
			// The finally block closes the cursor again, which covers the exception path too.
			cursor.close();
		} catch (Exception e) {
			Log.e("Version_Info", "" + e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return VerInfo;
	}

	// getting all VersionInfo List
	public ArrayList<VersionInfo> GetVersionInfoList(int nVersionNo) {
		try {
			
			// Cleared first so rows from an earlier call do not pile up in the shared list.
			VersionInfoList.clear();
			
			String selectQuery = "SELECT  * FROM " + TABLE_VersionInfo
					+ " WHERE " + KEY_VersionNo + " = ?";
			Cursor cursor = database.rawQuery(selectQuery,
					new String[] { String.valueOf(nVersionNo) });

			// When no row matches, moveToFirst returns false and the list stays empty.
			if (cursor.moveToFirst()) {
				do {

					VersionInfo VerInfoList = new VersionInfo();
					VerInfoList.setVersionNo(Integer.parseInt(cursor
							.getString(0)));
					VerInfoList.setTableName(cursor.getString(1));
					VerInfoList.setEntryDate(cursor.getString(2));
					VerInfoList.setLastUpdateDate(cursor.getString(3));
					VersionInfoList.add(VerInfoList);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("Version_Info", "" + e);
		}
		// If an exception stops the loop, the rows already added are still returned.
		return new ArrayList<VersionInfo>(VersionInfoList);
	}

	// Update Single VersionInfo
	public void Update_VersionInfo(VersionInfo oItem) {
		try {
			ContentValues values = new ContentValues();
			// VersionNo is written back with its own value, so each matched row keeps its key
			// while the other three columns are replaced.
			values.put(KEY_VersionNo, oItem.getVersionNo());
			values.put(KEY_TableName, oItem.getTableName());
			values.put(KEY_EntryDate, oItem.getEntryDate().toString());
			values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate().toString());
			// Every row with this version number receives the same values.
			database.update(TABLE_VersionInfo, values, KEY_VersionNo + " = ?",
					new String[] { String.valueOf(oItem.getVersionNo()) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
