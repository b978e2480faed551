/*
 * Stores one set of password rules (minimum length, capital-letter, lower-letter, numeric and
 * special-character values, and minimum age) as integer columns in a single SQLite table, and
 * reads them back. The static onCreate and onUpgrade take a database passed in to build or rebuild
 * the table, while the instance methods work through the shared `database` handle. open() replaces
 * that handle with the one from DatabaseManager, and close() goes through the same manager. Each
 * method catches its own exceptions, so a failure logs and then does nothing or returns a default.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.object.UserManagementInfo;

public class UserManagementInfoDB {
	private DBHelper dbHelper;

	/**
	 * Taken from the static DatabaseManager.mDatabase when the object is built; if that is still
	 * null then, every call fails until open() assigns a handle, and each failure is caught inside
	 * the method.
	 */
	private SQLiteDatabase database = DatabaseManager.mDatabase;

    

    // ==========UserManagementInfo Table Information
    // ==================================
	private static final String TABLE_UserManagementInfo = "UserManagementInfo";

    // UserMgmt Table Information
	private static final String KEY_MinimumPasswordLength = "MinimumPasswordLength";
    private static final String KEY_IsCapitalLetter = "IsCapitalLetter";
	private static final String KEY_IsLowerLetter = "IsLowerLetter";
    private static final String KEY_IsNumericNumber = "IsNumericNumber";
	private static final String KEY_IsSpecialChar = "IsSpecialChar";
    private static final String KEY_MinimumPasswordAge = "MinimumPasswordAge";
    

	/**
	 * The table has no key or constraints, so nothing stops several rows from existing at once.
	 */
	public static String CREATE_UserManagementInfo_TABLE = "CREATE TABLE "
			+ TABLE_UserManagementInfo
			+ "("
			+ KEY_MinimumPasswordLength + " INTEGER,"
			+ KEY_IsCapitalLetter + " INTEGER,"
			+ KEY_IsLowerLetter + " INTEGER,"
			+ KEY_IsNumericNumber + " INTEGER,"
			+ KEY_IsSpecialChar + " INTEGER,"
			+ KEY_MinimumPasswordAge + " INTEGER)";

	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_UserManagementInfo_TABLE);
	}

	public static void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Drops all stored rules whatever the two version numbers are, then recreates an empty
		// table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_UserManagementInfo);
		onCreate(db);
	}

	public UserManagementInfoDB(Context context) {
		dbHelper = new DBHelper(context);
	}

	// Insert into UserManagementInfo Table

	public void Add_UserManagementInfo(UserManagementInfo oItem) {
		// Adds a new row and leaves existing rows in place, so calling it twice gives two rows;
		// Delete_UserManagementInfo removes them all. The result of insert is not checked.
		try {
			ContentValues values = new ContentValues();
			values.put(KEY_MinimumPasswordLength, oItem.getMinimumPasswordLength());
			values.put(KEY_IsCapitalLetter, oItem.getMinimumCapitalLetter());
			values.put(KEY_IsLowerLetter, oItem.getMinimumLowerLetter());
			values.put(KEY_IsNumericNumber, oItem.getMinimumNumericNumber());
			values.put(KEY_IsSpecialChar, oItem.getMinimumSpecialChar());
			values.put(KEY_MinimumPasswordAge, oItem.getMinimumPasswordAge());
			database.insert(TABLE_UserManagementInfo, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	//==========close db===================
		public void close() {
			try {
				DatabaseManager.getInstance().closeDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		//==========open db===================
		public void open() throws SQLException {
			try {
				database = DatabaseManager.getInstance().openDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		

	// Delete from UserManagementInfo
	public void Delete_UserManagementInfo() {
		try {
			// A null where clause removes every row in the table.
			database.delete(TABLE_UserManagementInfo, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Get UserManagementInfo From UserManagementInfo Table
	public UserManagementInfo GetUserManagementInfo() {
		// Returned unchanged when the table is empty or the read fails.
		UserManagementInfo UserManageInfo = new UserManagementInfo();
		Cursor cursor;
		try {
			cursor = database
					.query(TABLE_UserManagementInfo, new String[] {
							KEY_MinimumPasswordLength, KEY_IsCapitalLetter,
							KEY_IsLowerLetter, KEY_IsNumericNumber, 
							KEY_IsSpecialChar, KEY_MinimumPasswordAge}, 
							null, null, null, null, null,
							null);

			// Only the first row the query returns is used, even if several exist.
			if ((cursor != null) && (cursor.getCount() != 0)) {
				cursor.moveToFirst();

				// Each column is read as text and parsed back, for example a stored 8 comes back
				// as "8" and then 8; a NULL column makes parseInt throw, which the catch below
				// logs, leaving the default object.
				UserManageInfo = new UserManagementInfo(
						Integer.parseInt(cursor.getString(0)), 
						Integer.parseInt(cursor.getString(1)),
						Integer.parseInt(cursor.getString(2)),
						Integer.parseInt(cursor.getString(3)),
						Integer.parseInt(cursor.getString(4)),
						Integer.parseInt(cursor.getString(5)));
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("ApplicationLogInfo", "" + e);
		}

		return UserManageInfo;
	}

	// Get UserManagementInfo Row Count
	public int GetUserManageInfoRowCount() {
		int x = 0;
		Cursor cursor;
		try {

			// Counts rows by fetching all of them and reading the cursor's size; 0 is returned if
			// the query fails.
			String countQuery = "SELECT * FROM " + TABLE_UserManagementInfo;

			cursor = database.rawQuery(countQuery, null);

			x = cursor.getCount();
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return x;
	}
}
