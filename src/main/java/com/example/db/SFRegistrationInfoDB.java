/*
 * Keeps the device's single registration row in the SFRegistrationInfo table of the shared
 * database and syncs password changes with the web service. onCreate and onUpgrade build the table
 * from the static DDL. Each instance takes its database handle from DatabaseManager when it is
 * built and does all its reads and writes through it. Add_SFRegistrationInfo keeps the table at
 * one row or none by clearing it before each insert. GetSFRegistrationInfo reads that row back by
 * column position. UpdateSFPassword changes the password on the server first and only then changes
 * it here.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.ezrx.WebServiceHelper;
import com.example.object.SFRegistrationInfo;

/**
 * The registration of the employee using this device: at most one row.
 */
public class SFRegistrationInfoDB {
	private DBHelper dbHelper;
	/**
	 * Copied once, when the helper is built, so DatabaseManager.initializeInstance must already
	 * have run; if the manager later opens a new handle, this field keeps the old one.
	 */
	private SQLiteDatabase database = DatabaseManager.mDatabase;
	private WebServiceHelper webHelper;

	// ==========SFRegistrationInfo Table Information
	// ==================================
	private static final String TABLE_SFRegistrationInfo = "SFRegistrationInfo";

	/**
	 * Column names shared by the DDL, the ContentValues keys and the update's WHERE clause;
	 * renaming one here changes all of them together.
	 */
	private static final String KEY_GDDBID = "GDDBID";
	private static final String KEY_SFID = "SFID";
	private static final String KEY_Name = "Name";
	private static final String KEY_TerritoryID = "TerritoryID";
	private static final String KEY_SecurityQuestion = "SecurityQuestion";
	private static final String KEY_SecurityAnswer = "SecurityAnswer";
	private static final String KEY_Password = "Password";
	private static final String KEY_Message = "Message";
	private static final String KEY_MobileNo = "MobileNo";
	private static final String KEY_EntryDate = "EntryDate";
	private static final String KEY_LastUpdateDate = "LastUpdateDate";
	private static final String KEY_Version = "Version";
	private static final String KEY_CommandVersion = "CommandVersion";
	private static final String KEY_CustomerVersion = "CustomerVersion";
	private static final String KEY_ProductVersion = "ProductVersion";
	private static final String KEY_ProductBarVersion = "ProductBarVersion";
	private static final String KEY_OrderVersion = "OrderVersion";
	private static final String KEY_AppConfigVersion = "AppConfigVersion";
	private static final String KEY_SalesReportVersion = "SalesReportVersion";
	private static final String KEY_DistrictVersion = "DistrictVersion";
	private static final String KEY_UpazillaVersion = "UpazillaVersion";
	private static final String KEY_CustCreationVersion = "CustCreationVersion";
	private static final String KEY_PenCustOrderInfoVersion = "PenCustOrderInfoVersion";
	private static final String KEY_AppVersion = "AppVersion";
	private static final String KEY_IsActive = "IsActive";
	private static final String KEY_BU = "BU";

	/**
	 * GetSFRegistrationInfo reads columns by position in this order.
	 */
	public static String CREATE_SFRegistrationInfo_TABLE = "CREATE TABLE "
			+ TABLE_SFRegistrationInfo + "("
			+ KEY_GDDBID + " TEXT,"
			+ KEY_SFID + " TEXT,"
			+ KEY_Name + " TEXT,"
			+ KEY_TerritoryID + " TEXT,"
			+ KEY_SecurityQuestion + " TEXT,"
			+ KEY_SecurityAnswer + " TEXT,"
			+ KEY_Password + " TEXT,"
			+ KEY_Message + " TEXT,"
			+ KEY_MobileNo + " TEXT,"
			+ KEY_EntryDate + " TEXT,"
			+ KEY_LastUpdateDate + " TEXT,"
			+ KEY_Version + " INTEGER,"
			+ KEY_CommandVersion + " INTEGER,"
			+ KEY_CustomerVersion + " INTEGER,"
			+ KEY_ProductVersion + " INTEGER,"
			+ KEY_ProductBarVersion + " INTEGER,"
			+ KEY_OrderVersion + " INTEGER,"
			+ KEY_AppConfigVersion + " INTEGER,"
			+ KEY_SalesReportVersion + " INTEGER,"
			+ KEY_DistrictVersion + " INTEGER,"
			+ KEY_UpazillaVersion + " INTEGER,"
			+ KEY_CustCreationVersion + " INTEGER,"
			+ KEY_PenCustOrderInfoVersion + " INTEGER,"
			+ KEY_AppVersion + " INTEGER,"
			+ KEY_IsActive + " INTEGER,"
			+ KEY_BU + " TEXT)";

	/**
	 * Static, so the database helper can create this table without building an instance.
	 */
	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_SFRegistrationInfo_TABLE);
	}

	/**
	 * Ignores both version numbers: any upgrade drops the table, and with it the stored
	 * registration, then recreates it empty.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SFRegistrationInfo);
		onCreate(db);
	}

	public SFRegistrationInfoDB(Context context) {
		dbHelper = new DBHelper(context);
		// Each instance gets its own WebServiceHelper, which only UpdateSFPassword uses.
		webHelper = new WebServiceHelper();
	}

	// Replaces the stored registration with this one
	public void Add_SFRegistrationInfo(SFRegistrationInfo oItem) {
		try {
			ContentValues values = new ContentValues();
			values.put(KEY_GDDBID, oItem.getGDDBID());
			values.put(KEY_SFID, oItem.getSFID());
			values.put(KEY_Name, oItem.getName());
			values.put(KEY_TerritoryID, oItem.getTerritoryID());
			values.put(KEY_SecurityQuestion, oItem.getSecurityQuestion());
			values.put(KEY_SecurityAnswer, oItem.getSecurityAnswer());
			values.put(KEY_Password, oItem.getPassword());
			values.put(KEY_Message, oItem.getMessage());
			values.put(KEY_MobileNo, oItem.getMobileNo());
			values.put(KEY_EntryDate, oItem.getEntryDate());
			values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate());
			values.put(KEY_Version, oItem.getVersion());
			values.put(KEY_CommandVersion, oItem.getCommandVersion());
			values.put(KEY_CustomerVersion, oItem.getCustomerVersion());
			values.put(KEY_ProductVersion, oItem.getProductVersion());
			values.put(KEY_ProductBarVersion, oItem.getProductBarVersion());
			values.put(KEY_OrderVersion, oItem.getOrderVersion());
			values.put(KEY_AppConfigVersion, oItem.getAppConfigVersion());
			values.put(KEY_SalesReportVersion, oItem.getSalesReportVersion());
			values.put(KEY_DistrictVersion, oItem.getDistrictVersion());
			values.put(KEY_UpazillaVersion, oItem.getUpazillaVersion());
			values.put(KEY_CustCreationVersion, oItem.getCustCreationVersion());
			values.put(KEY_PenCustOrderInfoVersion, oItem.getPenCustOrderInfoVersion());
			values.put(KEY_AppVersion, oItem.getAppVersion());
			values.put(KEY_IsActive, oItem.getActiveStatus());
			values.put(KEY_BU, oItem.getBU());

			// Deleting every row before the insert keeps the table at one row or none. Any
			// exception is printed and swallowed, so the caller cannot tell whether the row was
			// stored.
			database.delete(TABLE_SFRegistrationInfo, null, null);
			database.insert(TABLE_SFRegistrationInfo, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ==========close db===================
	public void close() {
		try {
			// DatabaseManager counts only openDatabase calls and this class makes none, so this
			// closes the shared handle only when that count drops from one to zero; otherwise it
			// does nothing.
			DatabaseManager.getInstance().closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Get SFRegistrationInfo; an empty object when none is stored
	public SFRegistrationInfo GetSFRegistrationInfo() {
		SFRegistrationInfo SFRegInfo = new SFRegistrationInfo();
		Cursor cursor;
		try {
			// A null column list returns every column in table order, which the positions below
			// depend on: 0 to 10 are text, 11 to 24 are the integer version and status columns (24
			// is IsActive), and 25 is BU.
			cursor = database.query(TABLE_SFRegistrationInfo, null, null,
					null, null, null, null, null);

			// With no row stored, the object built by the no-argument constructor is returned
			// unchanged. An exception during the query is logged and gives the same result.
			if ((cursor != null) && (cursor.getCount() != 0)) {
				cursor.moveToFirst();

				SFRegInfo = new SFRegistrationInfo(cursor.getString(0),
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getString(6),
						cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10),
						cursor.getInt(11), cursor.getInt(12),
						cursor.getInt(13), cursor.getInt(14),
						cursor.getInt(15), cursor.getInt(16),
						cursor.getInt(17), cursor.getInt(18),
						cursor.getInt(19), cursor.getInt(20),
						cursor.getInt(21), cursor.getInt(22),
						cursor.getInt(23), cursor.getInt(24),
						cursor.getString(25));
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("SFRegistrationInfo", "" + e);
		}
		return SFRegInfo;
	}

	// Get the stored GDDBID; "" when none is stored
	public String GetGDDBID() {
		String sGDDBID = "";
		Cursor cursor;
		try {
			cursor = database.query(TABLE_SFRegistrationInfo,
					new String[] { KEY_GDDBID }, null, null, null, null, null,
					null);

			// Returns "" when the table is empty, but getString gives null if the stored GDDBID
			// column itself is NULL.
			if (cursor.moveToFirst()) {
				sGDDBID = cursor.getString(0);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("SFRegistrationInfo", "" + e);
		}
		return sGDDBID;
	}

	/**
	 * Changes the password on the server; on "1" stores it here too, adding oItem when this
	 * GDDBID has no row. Returns the server's reply.
	 */
	public String UpdateSFPassword(String sGDDBID, String sNewPassword,
			String sLastUpdateDate, SFRegistrationInfo oItem) {
		String sResult = "";
		try {
			// The server is asked first; the local row changes only when the reply is exactly "1",
			// so any other reply leaves the stored password as it was.
			sResult = webHelper.UpdateSFPassword(sGDDBID, sNewPassword);

			if (sResult.equals("1")) {
				ContentValues values = new ContentValues();
				values.put(KEY_Password, sNewPassword);
				values.put(KEY_LastUpdateDate, sLastUpdateDate);
				// Matches the row by GDDBID. If no row matches, oItem is stored instead, and
				// because Add_SFRegistrationInfo clears the table first, a row stored under
				// another GDDBID is replaced.
				int nRows = database.update(TABLE_SFRegistrationInfo, values,
						KEY_GDDBID + " = ?", new String[] { sGDDBID });

				if (nRows == 0) {
					oItem.setPassword(sNewPassword);
					oItem.setLastUpdateDate(sLastUpdateDate);
					Add_SFRegistrationInfo(oItem);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On an exception the caller gets the exception text instead of a server reply, so it
			// never equals "1".
			sResult = e.toString();
		}
		return sResult;
	}
}
