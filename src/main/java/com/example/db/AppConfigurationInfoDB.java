/*
 * Keeps a local SQLite copy of app configuration rows and applies server changes to it.
 * SyncAppConfigInfo fetches rows newer than a given version through WebServiceHelper and, inside
 * one transaction, sends each row to the insert, update or delete method. GetMaxVersion supplies
 * the version to ask from, and GetAppConfigurationInfo reads a row back as an
 * AppConfigurationInfo. Every instance method works on the database handle taken from
 * DatabaseManager, which open() refreshes and close() releases through the same manager. Most
 * failures are caught and logged, so callers get defaults or silent no-ops rather than exceptions.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.ezrx.WebServiceHelper;
import com.example.object.AppConfigurationInfo;

import java.util.ArrayList;

public class AppConfigurationInfoDB 
{
  private DBHelper dbHelper;
   private SQLiteDatabase database;

   private static final String TABLE_AppConfigurationInfo = "AppConfigurationInfo";
   private static final String KEY_AppConfigID = "AppConfigID";
   private static final String KEY_RetentionDays = "RetentionDays";
  
   private static final String KEY_MaxOrderSyncDays = "MaxOrderSyncDays";
 
   private static final String KEY_IsNewOrder = "IsNewOrder";
   private static final String KEY_IsCopyOrder = "IsCopyOrder";
   private static final String KEY_IsDraftOrder= "IsDraftOrder";
   private static final String KEY_IsCancelOrder = "IsCancelOrder";
   
   private static final String KEY_IsOrderOrder = "IsOrderOrder";
   private static final String KEY_IsCustomerStatus= "IsCustomerStatus";
   private static final String KEY_IsStockStatus = "IsStockStatus";
   private static final String KEY_ThresholdAmount = "ThresholdAmount";
   private static final String KEY_MinOrderAmount= "MinOrderAmount";
   
   private static final String KEY_SMSSendNo = "SMSSendNo";
   private static final String KEY_Version = "Version";
   private static final String KEY_Action= "Action";
   
   private WebServiceHelper webHelper;
   
   
   /**
    * The schema has no primary key, so nothing stops two rows from sharing an AppConfigID. The
    * column order here fixes positions 0 to 14, which GetAppConfigurationInfo reads by index, so
    * adding or reordering a column means changing that read as well.
    */
   public static String CREATE_ApplicationLogInfo_TABLE = 
			   "CREATE TABLE "+ TABLE_AppConfigurationInfo + "(" 
			   +KEY_AppConfigID +" INTEGER,"
			   +KEY_RetentionDays +" INTEGER,"
			   +KEY_MaxOrderSyncDays + " INTEGER,"
			   +KEY_IsNewOrder + " INTEGER,"
			   +KEY_IsCopyOrder + " INTEGER,"
			   +KEY_IsDraftOrder + " INTEGER,"
			   +KEY_IsCancelOrder + " INTEGER,"
			   +KEY_IsOrderOrder + " INTEGER,"
			   +KEY_IsCustomerStatus + " INTEGER,"
			   +KEY_IsStockStatus + " INTEGER,"
			   +KEY_ThresholdAmount + " DOUBLE,"
			   +KEY_MinOrderAmount + " DOUBLE,"
			   +KEY_SMSSendNo + " TEXT,"
			   +KEY_Version + " INTEGER,"
			   +KEY_Action + " INTEGER)";
  
	   public AppConfigurationInfoDB(Context context) 
	   {
		   	this.webHelper = new WebServiceHelper();
		   	// Takes whatever handle DatabaseManager.mDatabase holds at construction; open() later
		   	// replaces it with the one returned by openDatabase().
		   	this.database=DatabaseManager.mDatabase;
	   dbHelper = new DBHelper(context);
	   }
	  
		public static void onCreate(SQLiteDatabase db) {
	        db.execSQL(CREATE_ApplicationLogInfo_TABLE);
	    }

	    /**
	     * Drops the table with all its rows and recreates it empty, so only a later sync fills it
	     * again.
	     */
	    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        db.execSQL("DROP TABLE IF EXISTS " + TABLE_AppConfigurationInfo);
	        onCreate(db);
	    }
	    
	    /**
	     * Writes every column, including AppConfigID and Action, as one new row without checking
	     * for an existing row with the same ID. Failures are printed and swallowed, so the caller
	     * cannot tell whether the insert happened.
	     */
	    public void Add_AppConfigurationInfo(AppConfigurationInfo oItem)
		{
			try
			{
				ContentValues values = new ContentValues();			    
			    	values.put(KEY_AppConfigID, oItem.getAppConfigID());
			    	values.put(KEY_RetentionDays, oItem.getRetentionDays());
			        values.put(KEY_MaxOrderSyncDays, oItem.getMaxOrderSyncDays());
			        values.put(KEY_IsNewOrder, oItem.getNewOrderStatus());
			        values.put(KEY_IsCopyOrder, oItem.getCopyOrderStatus());
			        values.put(KEY_IsDraftOrder, oItem.getDraftOrderStatus());
			        values.put(KEY_IsCancelOrder, oItem.getCancelOrderStatus());
			        values.put(KEY_IsOrderOrder, oItem.getOrderOrderStatus());
			        values.put(KEY_IsCustomerStatus, oItem.getCustomerStatus());
			        values.put(KEY_IsStockStatus, oItem.getStockStatus());
			        values.put(KEY_ThresholdAmount, oItem.getThresholdAmount());
			        values.put(KEY_MinOrderAmount, oItem.getMinOrderAmount());
			      
			        values.put(KEY_SMSSendNo, oItem.getSMSSendNo());
			        values.put(KEY_Version, oItem.getVersion());
			        values.put(KEY_Action, oItem.getAction());
			       
			     // Inserting Row
			        database.insert(TABLE_AppConfigurationInfo, null, values);
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
	    }
	    
	    public void close()
		{
			try
			{
			 // Releases the handle through the shared manager instead of closing it directly; the
			 // field keeps its reference.
			 DatabaseManager.getInstance().closeDatabase();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	    
		/**
		 * Any exception from openDatabase() is printed here, and the earlier handle stays in use.
		 */
		public void open() throws SQLException 
		{
			try
			{
			 database=DatabaseManager.getInstance().openDatabase();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		public void Update_AppConfigurationInfo(AppConfigurationInfo oItem)
		{
			try
			{
				ContentValues values = new ContentValues();			    
		    		values.put(KEY_AppConfigID, oItem.getAppConfigID());
		    		values.put(KEY_RetentionDays, oItem.getRetentionDays());
			        values.put(KEY_MaxOrderSyncDays, oItem.getMaxOrderSyncDays());
			        values.put(KEY_IsNewOrder, oItem.getNewOrderStatus());
			        values.put(KEY_IsCopyOrder, oItem.getCopyOrderStatus());
			        values.put(KEY_IsDraftOrder, oItem.getDraftOrderStatus());
			        values.put(KEY_IsCancelOrder, oItem.getCancelOrderStatus());
			        values.put(KEY_IsOrderOrder, oItem.getOrderOrderStatus());
			        values.put(KEY_IsCustomerStatus, oItem.getCustomerStatus());
			        values.put(KEY_IsStockStatus, oItem.getStockStatus());
			        values.put(KEY_ThresholdAmount, oItem.getThresholdAmount());
			        values.put(KEY_MinOrderAmount, oItem.getMinOrderAmount());
			      
			        values.put(KEY_SMSSendNo, oItem.getSMSSendNo());
			        values.put(KEY_Version, oItem.getVersion());
			        values.put(KEY_Action, oItem.getAction());
			     
					
			// updating row
		    database.update(TABLE_AppConfigurationInfo, values, KEY_AppConfigID + " = ?",
		                new String[] { String.valueOf(oItem.getAppConfigID()) });
				
			}
			catch(Exception e)
			{
				Log.e("AppConfigurationInfo", ""+e);
			}
		}
		
		public void Delete_AppConfigurationInfo()
		{
			  try
				{
				// Deleting all rows
		        database.delete(TABLE_AppConfigurationInfo, null, null);
		       

		        }
				catch(Exception e)
				{
					Log.e("AppConfigurationInfo", ""+e);
				}
		}
		
		public void Delete_AppConfigurationInfo(int nAppConfigID)
		{
			  try
				{
				// Deleting single App Config
		        database.delete(TABLE_AppConfigurationInfo,KEY_AppConfigID + " = ?",
		                new String[] { String.valueOf(nAppConfigID) });
		       

		        }
				catch(Exception e)
				{
					e.printStackTrace();
				}
		}
		
		/**
		 * Reads the first row SQLite returns, with no ORDER BY, and parses each column by position
		 * from its text form. On an empty table moveToFirst leaves the cursor off any row,
		 * getString throws, and the catch returns the blank object made on the first line. A NULL
		 * in any numeric column ends the same way through parseInt.
		 */
		public AppConfigurationInfo GetAppConfigurationInfo()
		{
			AppConfigurationInfo AppConfigInfo = new AppConfigurationInfo();
			Cursor cursor = null;
			try
			{			
				String sQuery = "SELECT * FROM " + TABLE_AppConfigurationInfo ;
		        cursor =  database.rawQuery(sQuery, null);
		        if (cursor != null){ cursor.moveToFirst();}
		       
			    AppConfigInfo = new AppConfigurationInfo( 
	        			Integer.parseInt(cursor.getString(0)), 
	        			Integer.parseInt(cursor.getString(1)),
	        			Integer.parseInt(cursor.getString(2)),
	        			Integer.parseInt(cursor.getString(3)),
	        			Integer.parseInt(cursor.getString(4)),
	        			Integer.parseInt(cursor.getString(5)),
	        			Integer.parseInt(cursor.getString(6)),
	        			Integer.parseInt(cursor.getString(7)),
	        			Integer.parseInt(cursor.getString(8)),
	        			Integer.parseInt(cursor.getString(9)),
	        			Double.parseDouble(cursor.getString(10)),
	        			Double.parseDouble(cursor.getString(11)),
	        			cursor.getString(12),
	        			Integer.parseInt(cursor.getString(13)),
	        			Integer.parseInt(cursor.getString(14))
	        			);
	        	
			    cursor.close(); 
			}
			catch(Exception e)
			{
				Log.e("AppConfigurationInfo", ""+e);
				if (cursor != null) { cursor.close(); }
			}
			return AppConfigInfo;
		}
		
		public int GetAppConfigInfoRowCount()
		{
			int x=0;
			try 
			{
	            String countQuery = "SELECT * FROM " + TABLE_AppConfigurationInfo ;
	            Cursor cursor = database.rawQuery(countQuery, null);
	            // Counts by loading every row of a SELECT * into the cursor; x stays 0 if the
	            // query throws.
	            x= cursor.getCount();
	            cursor.close();
	        } 
			catch (Exception e)
		    {
		     e.printStackTrace();
		    }
			return x;
		}
		
	   public int GetMaxVersion()
		{
			int x=0;
			try 
			{
	            // Returns 0 if any step throws. Passing 0 to SyncAppConfigInfo makes it insert
	            // every row it receives.
	            String countQuery = "SELECT max("+KEY_Version+") FROM " + TABLE_AppConfigurationInfo ;
	            Cursor cursor = database.rawQuery(countQuery, null);
	            cursor.moveToFirst();
	            x= cursor.getInt(0);
	            cursor.close();
	        } 
			catch (Exception e)
		    {
		     e.printStackTrace();
		    }
			return x;
		}
		 
		/**
		 * Runs all changes from one fetch in a single transaction. With nMaxVersion 0, every
		 * fetched row is inserted whatever its Action. Otherwise Action 1 inserts, 2 updates by
		 * AppConfigID, 3 deletes by AppConfigID, and any other value is skipped. For example,
		 * version 5 with rows carrying Action 2 and then 3 updates the first row's ID, deletes the
		 * second's, commits and returns 1. An empty list commits nothing and returns 0.
		 */
		public int SyncAppConfigInfo(String sBU, int nMaxVersion)
		{
			int nAuthenticket = 0;
	        
			database.beginTransaction();
	        try
	        {
	        	AppConfigurationInfo oAppConfigInfo = new AppConfigurationInfo();
	            ArrayList<AppConfigurationInfo> oAppConfigInfoList = new ArrayList<AppConfigurationInfo>();
	            oAppConfigInfoList = webHelper.GetAppConfigurationInfo(sBU, nMaxVersion);

	            // If the web helper returns null, this line throws. setTransactionSuccessful is
	            // then skipped, so endTransaction rolls back and 0 is returned.
	            if (oAppConfigInfoList.size() > 0)
	            {
	                for (int i = 0; i < oAppConfigInfoList.size(); i++)
	                {
	                	oAppConfigInfo = oAppConfigInfoList.get(i);
	                    if (nMaxVersion == 0)
	                    {
	                    	this.Add_AppConfigurationInfo(oAppConfigInfo);
	                    }
	                    else //UPDATE
	                    {
	                        int nAction = oAppConfigInfo.getAction();
	                        int nAppConfigID = oAppConfigInfo.getAppConfigID();

	                        if (nAction == 1)
	                        {
	                        	this.Add_AppConfigurationInfo(oAppConfigInfo);
	                        }
	                        else if (nAction == 2)
	                        {
	                        	this.Update_AppConfigurationInfo(oAppConfigInfo);
	                        }
	                        else if (nAction == 3)
	                        {
	                        	this.Delete_AppConfigurationInfo(nAppConfigID);
	                        }
	                    }
	                }
	                // Set once the loop finishes. The insert, update and delete methods catch
	                // their own exceptions, so a row that fails to write still counts toward this
	                // result and the commit.
	                nAuthenticket = 1;
	            }
	            database.setTransactionSuccessful();
	        }
	        catch(Exception e)
	        {
	        	e.printStackTrace();
	        }
	        finally
	        {
	        	// Commits only if setTransactionSuccessful ran; otherwise every change in the
	        	// batch is rolled back.
	        	database.endTransaction();
	        	 
	        }
			return nAuthenticket;
		}
}
