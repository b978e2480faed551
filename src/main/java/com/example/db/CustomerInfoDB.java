/*
 * Mirrors customer records from a web service into a local SQLite table keyed by the text CustID,
 * and serves them back by ID, by ID prefix, by name fragment or in full, sorted by name.
 * SyncCustomerInfo does the refresh: the caller passes a version, normally from GetMaxVersion, and
 * WebServiceHelper is asked for that territory's records for it. Each returned record is then
 * added, updated or deleted inside one transaction according to its action type. The list queries
 * share one buffer field, clearing and refilling it, and hand back a copy. Instance methods use
 * the handle from DatabaseManager, which open() refreshes.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.ezrx.WebServiceHelper;
import com.example.object.CustomerInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CustomerInfoDB {
	
	private DBHelper dbHelper;
	private SQLiteDatabase database;
	private WebServiceHelper webHelper = new WebServiceHelper();
	/**
	 * Uses the default locale and gives day, abbreviated month and four-digit year. It is used
	 * only for the update stamp in SyncCustomerInfo.
	 */
	final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
	
	/**
	 * Scratch buffer for the three list queries. Each clears it first and returns a copy, so
	 * callers keep independent lists, but two calls must not run at the same time.
	 */
	private final ArrayList<CustomerInfo> CustomerInfoList = new ArrayList<CustomerInfo>();

	private static final String TABLE_CustomerInfo = "CustomerInfo";
	private static final String KEY_CustID = "CustID";
	private static final String KEY_Name = "Name";
	private static final String KEY_Address = "Address";
	private static final String KEY_SCID = "SCID";
	private static final String KEY_SalesType = "SalesType";
	private static final String KEY_EntryDate = "EntryDate";
	private static final String KEY_LastUpdateDate = "LastUpdateDate";
	private static final String KEY_Version = "Version";
	private static final String KEY_ActionType = "ActionType";
	private static final String KEY_WholeSalesStatus = "WholeSalesStatus";

	/**
	 * CustID has no unique constraint, so adding the same ID twice creates two rows. The INTEGER
	 * columns are read back as text and parsed with Integer.parseInt.
	 */
	public static String CREATE_CustomerInfo_TABLE = "CREATE TABLE " + TABLE_CustomerInfo + "("
			+ KEY_CustID + " TEXT," 
			+ KEY_Name + " TEXT," 
			+ KEY_Address + " TEXT," 
			+ KEY_SCID + " TEXT," 
			+ KEY_SalesType + " INTEGER," 
			+ KEY_EntryDate + " TEXT,"
			+ KEY_LastUpdateDate + " TEXT,"
			+ KEY_Version + " INTEGER,"
			+ KEY_ActionType + " INTEGER,"
			+ KEY_WholeSalesStatus + " INTEGER" + ")";
	
	/**
	 * Empties the table without dropping it, unlike onUpgrade.
	 */
	public static String DELETE_CustomerInfo_TABLE = "DELETE FROM " + TABLE_CustomerInfo; 

	// Constructor to create object of this class.
	public CustomerInfoDB(Context cont) {

		dbHelper = new DBHelper(cont);
		// Use the shared database held by DatabaseManager.
		database = DatabaseManager.mDatabase;
	}

	// Method is called during creation of the database
	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(CREATE_CustomerInfo_TABLE);
	}
	
	// Method is called during delete of the table
		public static void onDelete(SQLiteDatabase database) {
			database.execSQL(DELETE_CustomerInfo_TABLE);
		}


	// Method is called during an upgrade of the database, e.g. if you increase
	// the database version
	public static void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {

		// Any version change drops all customers. A later sync then sees GetMaxVersion give 0 and
		// reloads every record.
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_CustomerInfo);
		onCreate(database);
	}

	public void Add_CustomerInfo(CustomerInfo oItem)
	{
		try
		{
						
			ContentValues values = new ContentValues();

			values.put(KEY_CustID, oItem.getCustID());
			values.put(KEY_Name, oItem.getName());
			values.put(KEY_Address, oItem.getAddress());
			values.put(KEY_SCID, oItem.getSCID());
			values.put(KEY_SalesType, oItem.getSalesType());
			// A null EntryDate is stored as NULL, but a null LastUpdateDate throws here, so the
			// insert is skipped with only a stack trace.
			values.put(KEY_EntryDate, oItem.getEntryDate() == null ? null : oItem.getEntryDate().toString());
			values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate().toString());
			values.put(KEY_Version, oItem.getVersion());
			values.put(KEY_ActionType, oItem.getActionType());
			values.put(KEY_WholeSalesStatus, oItem.getWholeSalesStatus());
		
			database.insert(TABLE_CustomerInfo, null, values);					
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}		
	}
	
	// Closing database connection
	public void close() {
		try {
			DatabaseManager.getInstance().closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Open database connection
	public void open() throws SQLException {
		try {
			database = DatabaseManager.getInstance().openDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike CommandInfoDB.open, the failure is rethrown as SQLException so the caller
			// learns the database could not be opened.
			throw new SQLException(e.getMessage());
		}
	}
	
	
	public void Delete_CustomerInfo(String sCustID)
	{
		try
		{
			database.delete(TABLE_CustomerInfo, KEY_CustID + " = ?", new String[] { String.valueOf(sCustID) });			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	public void Delete_CustomerInfo()
	{
		try
		{
			// A null where clause deletes every row.
			database.delete(TABLE_CustomerInfo, null, null);			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	public CustomerInfo GetCustomerInfo(String sCustID)
	{
		CustomerInfo CustInfo = new CustomerInfo();

		try {

			Cursor cursor = database.query(TABLE_CustomerInfo,new String[] { KEY_CustID, KEY_Name, KEY_Address, KEY_SCID, KEY_SalesType, 
					KEY_EntryDate, KEY_LastUpdateDate, KEY_Version, KEY_ActionType, KEY_WholeSalesStatus }, KEY_CustID + "=?",
					new String[] { String.valueOf(sCustID) }, null, null, null, null);
			if (cursor != null)
				cursor.moveToFirst();

			// With no row for the ID, the first getString throws and the catch returns an empty
			// CustomerInfo. A NULL in any of the four parsed integer columns has the same result.
			CustInfo = new CustomerInfo(cursor.getString(0), cursor.getString(1),cursor.getString(2), cursor.getString(3), 
					Integer.parseInt(cursor.getString(4)), cursor.getString(5),cursor.getString(6), Integer.parseInt(cursor.getString(7)),
					Integer.parseInt(cursor.getString(8)), Integer.parseInt(cursor.getString(9)));
			
			cursor.close();
		} catch (Exception e) {
			Log.e("all_CustInfoList", "" + e);
		}

		return CustInfo;
	}
	
	
	// Get all data From Table
	public ArrayList<CustomerInfo> GetCustomerInfoList() {
		try {

			CustomerInfoList.clear();
			
			// Rows are read by index 0 to 9, so this SELECT * depends on the column order in
			// CREATE_CustomerInfo_TABLE.
			String selectQuery = "SELECT  * FROM " + TABLE_CustomerInfo + " ORDER BY " + KEY_Name;
			
			Cursor cursor = database.rawQuery(selectQuery, null);
			
			if (cursor.moveToFirst()) {
				do {

					CustomerInfo CustInfoList = new CustomerInfo();
					
					CustInfoList.setCustID(cursor.getString(0));
					CustInfoList.setName(cursor.getString(1));
					CustInfoList.setAddress(cursor.getString(2));
					CustInfoList.setSCID(cursor.getString(3));
					CustInfoList.setSalesType(Integer.parseInt(cursor.getString(4)));
					CustInfoList.setEntryDate(cursor.getString(5));
					CustInfoList.setLastUpdateDate(cursor.getString(6));
					CustInfoList.setVersion(Integer.parseInt(cursor.getString(7)));
					CustInfoList.setActionType(Integer.parseInt(cursor.getString(8)));
					CustInfoList.setWholeSalesStatus(Integer.parseInt(cursor.getString(9)));
					
					CustomerInfoList.add(CustInfoList);
										
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_CustInfoList", "" + e);
		}

		// A copy is returned so that a later query clearing the buffer leaves this result intact.
		return new ArrayList<CustomerInfo>(CustomerInfoList);
	}
	
	
	// Get customers whose CustID starts with the given text
	public ArrayList<CustomerInfo> GetCustomerInfoListByID(String sCustID) 
	{
		try 
		{
			CustomerInfoList.clear();
			
			String selectQuery = "SELECT  * FROM " + TABLE_CustomerInfo + " WHERE " + KEY_CustID + " Like ? ORDER BY " + KEY_Name;
			
			// Prefix match: input AB becomes AB%, which matches AB1 and ABX but not XAB. SQLite
			// LIKE ignores ASCII case, and any % or _ in the input acts as a wildcard.
			Cursor cursor = database.rawQuery(selectQuery, new String[] { sCustID + "%" });
			
			if (cursor.moveToFirst()) 
			{
				do 
				{
					CustomerInfo CustInfoList = new CustomerInfo();
					
					CustInfoList.setCustID(cursor.getString(0));
					CustInfoList.setName(cursor.getString(1));
					CustInfoList.setAddress(cursor.getString(2));
					CustInfoList.setSCID(cursor.getString(3));
					CustInfoList.setSalesType(Integer.parseInt(cursor.getString(4)));
					CustInfoList.setEntryDate(cursor.getString(5));
					CustInfoList.setLastUpdateDate(cursor.getString(6));
					CustInfoList.setVersion(Integer.parseInt(cursor.getString(7)));
					CustInfoList.setActionType(Integer.parseInt(cursor.getString(8)));
					CustInfoList.setWholeSalesStatus(Integer.parseInt(cursor.getString(9)));
					
					CustomerInfoList.add(CustInfoList);										
				} 
				while (cursor.moveToNext());
			}
			
			cursor.close();
		} 
		catch (Exception e) 
		{
			Log.e("all_CustInfoList", "" + e);
		}

		return new ArrayList<CustomerInfo>(CustomerInfoList);
	}
	
	
	
	// Get customers whose Name contains the given text
	public ArrayList<CustomerInfo> GetCustomerInfoListByName(String sCustID) 
	{
		try 
		{
			CustomerInfoList.clear();
			
			String selectQuery = "SELECT  * FROM " + TABLE_CustomerInfo + " WHERE " + KEY_Name + " Like ? ORDER BY " + KEY_Name;
			
			// The argument is matched against Name: input ali becomes %ali%, which finds that text
			// anywhere in the name.
			Cursor cursor = database.rawQuery(selectQuery, new String[] { "%" + sCustID + "%" });
			
			if (cursor.moveToFirst()) 
			{
				do 
				{
					CustomerInfo CustInfoList = new CustomerInfo();
					
					CustInfoList.setCustID(cursor.getString(0));
					CustInfoList.setName(cursor.getString(1));
					CustInfoList.setAddress(cursor.getString(2));
					CustInfoList.setSCID(cursor.getString(3));
					CustInfoList.setSalesType(Integer.parseInt(cursor.getString(4)));
					CustInfoList.setEntryDate(cursor.getString(5));
					CustInfoList.setLastUpdateDate(cursor.getString(6));
					CustInfoList.setVersion(Integer.parseInt(cursor.getString(7)));
					CustInfoList.setActionType(Integer.parseInt(cursor.getString(8)));
					CustInfoList.setWholeSalesStatus(Integer.parseInt(cursor.getString(9)));

					CustomerInfoList.add(CustInfoList);										
				} 
				while (cursor.moveToNext());
			}
			
			cursor.close();
		} 
		catch (Exception e) {
			Log.e("all_CustInfoList", "" + e);
		}

		return new ArrayList<CustomerInfo>(CustomerInfoList);
	}
	
	
	@SuppressWarnings({ "unused" })
	public void Update_CustomerInfo(CustomerInfo oItem)
	{
		try
		{
			ContentValues values = new ContentValues();
			
			values.put(KEY_CustID, oItem.getCustID());
			values.put(KEY_Name, oItem.getName());
			values.put(KEY_Address, oItem.getAddress());
			values.put(KEY_SCID, oItem.getSCID());
			values.put(KEY_SalesType, oItem.getSalesType());
			// EntryDate is not written, so the stored entry date survives updates. A null
			// LastUpdateDate throws and skips the whole update.
			values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate().toString());
			values.put(KEY_Version, oItem.getVersion());
			values.put(KEY_ActionType, oItem.getActionType());
			values.put(KEY_WholeSalesStatus, oItem.getWholeSalesStatus());
			
			// Every row with this CustID is rewritten.
			database.update(TABLE_CustomerInfo, values, KEY_CustID + " = ?", new String[] { String.valueOf(oItem.getCustID()) });
		}
		catch(Exception ex)
		{			
			ex.printStackTrace();
		}		
	}
	
	
	public int GetMaxVersion() 
	{
		int x = 0;

		try {
			String countQuery = "SELECT max(" + KEY_Version + ") FROM " + TABLE_CustomerInfo;
	
			Cursor cursor = database.rawQuery(countQuery, null);

			cursor.moveToFirst();
			// If the query fails, x keeps 0, and 0 is the value that makes SyncCustomerInfo insert
			// every fetched record.
			x = cursor.getInt(0);

			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// return max version
		return x;
	}
	
	
	public String[] SelectAllCustID() 
	{

		String[] arrData = null;
		
		try {
			String strSQL = "SELECT  " + KEY_CustID + " FROM "
					+ TABLE_CustomerInfo;

			Cursor cursor = database.rawQuery(strSQL, null);

			// arrData stays null when the table is empty, so callers get null rather than an empty
			// array for no customers as well as for an error.
			if (cursor != null && cursor.moveToFirst()) 
			{
				arrData = new String[cursor.getCount()];
				int i = 0;
				do 
				{

					arrData[i] = cursor.getString(0);
					i++;
				} 
				while (cursor.moveToNext());
			}
			
			cursor.close();
		} 
		catch (Exception e) 
		{
			arrData = null;
		}

		return arrData;
	}
	
	
	// Applies customer changes from the web service (add, update or delete by action type)
	public int SyncCustomerInfo(String sTerritoryID, int nMaxVersion)
	{
		int nAuthenticket = 0;

		// One transaction groups every add, update and delete. Those helpers catch their own
		// exceptions, so a bad record is skipped without rolling back the rest.
		database.beginTransaction();

		try
		{
			CustomerInfo oCustomerInfo = new CustomerInfo();
			ArrayList<CustomerInfo> oCustomerInfoList = new ArrayList<CustomerInfo>();
			
			oCustomerInfoList = webHelper.GetCustomerList(sTerritoryID, nMaxVersion);
				
			if (oCustomerInfoList.size() > 0) 
			{
				for (int i = 0; i < oCustomerInfoList.size(); i++) 
				{	
					oCustomerInfo = oCustomerInfoList.get(i);
					
					// Version 0 means a first load: every record is inserted, whatever its action
					// type.
					if (nMaxVersion == 0) 
					{
						Add_CustomerInfo(oCustomerInfo);
					}
					else 
					{
						int nAction = oCustomerInfo.getActionType();
						String sCustID = oCustomerInfo.getCustID();
						
						// Action 1 inserts, 2 stamps the current date and updates, 3 deletes by
						// CustID, and any other code is ignored. For example, with a max version
						// of 7 and records of actions 1, 2 and 3, one row is added, one rewritten
						// and one removed, and the result is 1.
						if (nAction == 1) 
						{
							Add_CustomerInfo(oCustomerInfo);
						}
						else if(nAction == 2) 
						{	
							Date dLastUpdateDate = new Date();
							String sLastUpdateDate = dateFormat.format(dLastUpdateDate.getTime());
							
							oCustomerInfo.setLastUpdateDate(sLastUpdateDate);
							
							Update_CustomerInfo(oCustomerInfo);
						}
						else if(nAction == 3) 
						{
							Delete_CustomerInfo(sCustID);
						}
					}
				}					
				// Reached only for a non-empty list. An empty list or an exception leaves the
				// result at 0, and an exception also rolls back the whole batch.
				nAuthenticket = 1;
			}

			database.setTransactionSuccessful();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
		finally 
		{
			database.endTransaction();
		}

		return nAuthenticket;
	}
	
}
