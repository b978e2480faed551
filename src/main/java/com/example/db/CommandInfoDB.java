/*
 * Keeps a local SQLite table of commands, each an integer ID, a text description and an integer
 * execute flag, and offers insert, update, delete, and reads by ID or in full. DBHelper drives the
 * static onCreate and onUpgrade. The instance methods use the database handle taken from
 * DatabaseManager, first in the constructor and again whenever open() runs.
 * SyncCommandInfo(String) pulls a command list from WebServiceHelper, runs each description as SQL
 * through ExeCommand inside one transaction, and reports each success back to the web service.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.ezrx.WebServiceHelper;
import com.example.object.CommandInfo;

import java.util.ArrayList;

public class CommandInfoDB {

	
	private DBHelper dbHelper;
	private SQLiteDatabase database;
	private WebServiceHelper webHelper = new WebServiceHelper();
	
	/**
	 * Shared result buffer: GetCommandInfoList clears it, refills it and returns this same
	 * instance, so a list a caller got earlier changes when the method is called again.
	 */
	private final ArrayList<CommandInfo> CommandInfoList = new ArrayList<CommandInfo>();
	
	private static final String TABLE_CommandInfo = "CommandInfo";
	private static final String KEY_CommandID = "CommandID";

	private static final String KEY_Description = "Description";
	private static final String KEY_IsExecute = "IsExecute";

	/**
	 * There is no primary key or unique constraint, so the same CommandID can be stored more than
	 * once, and delete and update then touch every matching row.
	 */
	public static String CREATE_CommandInfo_TABLE = "CREATE TABLE " + TABLE_CommandInfo + "("
			+ KEY_CommandID + " INTEGER," 
			+ KEY_Description + " TEXT," 
			+ KEY_IsExecute + " INTEGER" + ")";

	// Constructor to create object of this class.
	public CommandInfoDB(Context cont) {

		// The handle is whatever DatabaseManager.mDatabase holds at construction time; open()
		// later replaces it with the result of openDatabase().
		dbHelper = new DBHelper(cont);
		// Use the shared database held by DatabaseManager.
		database = DatabaseManager.mDatabase;
	}

	// Method is called during creation of the database
	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(CREATE_CommandInfo_TABLE);
	}

	// Method is called during an upgrade of the database, e.g. if you increase
	// the database version
	public static void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {

		// Dropping and recreating the table discards every stored command on any version change.
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_CommandInfo);
		onCreate(database);
	}

	public void Add_CommandInfo(CommandInfo oItem)
	{
		try
		{
						
			ContentValues values = new ContentValues();

			values.put(KEY_CommandID, oItem.getCommandID());
			values.put(KEY_Description, oItem.getsDescription());
			values.put(KEY_IsExecute, oItem.getExecute());
			
			// insert reports failure by returning -1 rather than throwing, and that result is not
			// checked, so only exceptions such as a null item reach the catch.
			database.insert(TABLE_CommandInfo, null, values);					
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
			// Exceptions are only printed, so a failed open leaves database at its previous value
			// and the caller sees no error.
			database = DatabaseManager.getInstance().openDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void Delete_CommandInfo(int nCommandID)
	{
		try
		{
			database.delete(TABLE_CommandInfo, KEY_CommandID + " = ?", new String[] { String.valueOf(nCommandID) });
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	public CommandInfo GetCommandInfo(int nCommandID)
	{
		CommandInfo CommInfo = new CommandInfo();
		Cursor cursor = null;

		try {

			cursor = database.query(TABLE_CommandInfo, new String[] { KEY_CommandID, KEY_Description, KEY_IsExecute}, KEY_CommandID + "=?",
					new String[] { String.valueOf(nCommandID) }, null, null, null, null);
			if (cursor != null)
				cursor.moveToFirst();

			// Every column is read as text and parsed. With no matching row, getString throws and
			// the catch returns the default-constructed CommandInfo, and a NULL IsExecute makes
			// parseInt throw with the same result. With duplicate IDs the first row wins.
			CommInfo = new CommandInfo(Integer.parseInt(cursor.getString(0)), cursor.getString(1),Integer.parseInt(cursor.getString(2)));
			
			cursor.close();
		} catch (Exception e) {
			Log.e("CommandInfo", "" + e);
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}

		return CommInfo;
	}
	
	
	// Get all data From Table
	public ArrayList<CommandInfo> GetCommandInfoList() {
		try {

			CommandInfoList.clear();
			
			String selectQuery = "SELECT * FROM " + TABLE_CommandInfo;
						
			Cursor cursor = database.rawQuery(selectQuery, null);
			
			
			if (cursor.moveToFirst()) {

				do {
					
					CommandInfo CommInfoList = new CommandInfo();
					
					CommInfoList.setCommandID(Integer.parseInt(cursor.getString(0)));
					CommInfoList.setDescription(cursor.getString(1));
					CommInfoList.setExecute(Integer.parseInt(cursor.getString(2)));
					
					CommandInfoList.add(CommInfoList);
										
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("CommandInfo", "" + e);
		}

		return CommandInfoList;
	}
	
	
	public int SyncCommandInfo()
	{
		// Always returns 0; the overload taking a territory ID does the syncing.
		int nAuthenticket = 0;
		
		return nAuthenticket;
	}
	
	
	@SuppressWarnings({ "unused" })
	public void Update_CommandInfo(CommandInfo oItem)
	{
		try
		{
			ContentValues values = new ContentValues();

			values.put(KEY_CommandID, oItem.getCommandID());
			values.put(KEY_Description, oItem.getsDescription());
			values.put(KEY_IsExecute, oItem.getExecute());
						
			database.update(TABLE_CommandInfo, values, KEY_CommandID + " = ?", new String[] { String.valueOf(oItem.getCommandID()) });
		}
		catch(Exception ex)
		{			
			ex.printStackTrace();
		}		
	}
	
	
	// Fetches pending commands from the web service and executes those marked as executed
	@SuppressWarnings({ "static-access"})
	public int SyncCommandInfo(String sTerritoryID)
	{
		int nAuthenticket = 0;

		// Every command in the batch runs in this one transaction, committed only if the try block
		// ends without an exception.
		database.beginTransaction();

		try
		{
			CommandInfo oCommandInfo = new CommandInfo();
			ArrayList<CommandInfo> oCommandInfoList = new ArrayList<CommandInfo>();
		
			oCommandInfoList = webHelper.GetCommandInfos(sTerritoryID);
				
			if (oCommandInfoList.size() > 0) 
			{
				int nCommandID = 0;
				
				for (int i = 0; i < oCommandInfoList.size(); i++) 
				{	
					oCommandInfo = oCommandInfoList.get(i);
					nCommandID = oCommandInfo.getCommandID();
					String sDescription = oCommandInfo.getsDescription();
					
					// The description is executed verbatim as SQL. The first failing command sets
					// the result to 0 and stops the loop, yet the transaction is still marked
					// successful, so commands run before it stay applied. For example, if A runs
					// and is acknowledged and then B fails, the result is 0 and A's changes are
					// kept.
					if (!ExeCommand(sDescription)) 
					{
						nAuthenticket = 0;
						break;
					}
					// The result becomes 1 once the server answers 1 for a command; any other
					// answer leaves it unchanged.
					if (webHelper.UpdateCommandExeStatus(nCommandID) == 1) 
					{
						nAuthenticket = 1;
					}
				}
			}
			else 
			{
				// An empty command list counts as success.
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
	
	
	
	public boolean ExeCommand(String sQuery) 
	{
		boolean bAuthenticket = false;

		try 
		{
			// Errors in the statement are printed and reported as false.
			database.execSQL(sQuery);
			
			bAuthenticket = true;
		} 
		catch (Exception e) {
			e.printStackTrace();
		}

		return bAuthenticket;
	}
	

	
}
