/*
 * Stores a log of sync runs in SQLite, one row per run, with a start date, a completion date and
 * integer flags for which sync steps finished. Rows are added with an auto-assigned LogID. Reads
 * return the newest row, the newest row whose order sync flag is 1, or all rows. The class works
 * on the shared handle from DatabaseManager, refreshed by open() and released by close(), and it
 * catches and logs failures instead of throwing them.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.object.ApplicationLogInfo;

import java.util.ArrayList;

public class ApplicationLogInfoDB 
{
  private DBHelper dbHelper;
   private SQLiteDatabase database;

   private static final String TABLE_ApplicationLogInfo = "ApplicationLogInfo";
   private static final String KEY_LogID = "LogID";
   private static final String KEY_SyncStartDate = "SyncStartDate";
  
   private static final String KEY_IsCommandExe = "IsCommandExe";
   private static final String KEY_IsCustomerSync = "IsCustomerSync";
   private static final String KEY_IsProductSync = "IsProductSync";
   private static final String KEY_IsProductBarSync = "IsProductBarSync";
   
   private static final String KEY_IsOrderSync = "IsOrderSync";
   private static final String KEY_IsAppConfigCom = "IsAppConfigCom";
   private static final String KEY_IsSalesReportSync = "IsSalesReportSync";
   private static final String KEY_IsDistrictSync = "IsDistrictSync";
   private static final String KEY_IsUpazillaSync = "IsUpazillaSync";
   private static final String KEY_IsCustCreationSync = "IsCustCreationSync";
   
   private static final String KEY_IsPenCustOrderInfoSync = "IsPenCustOrderInfoSync";
   private static final String KEY_IsAppStatusCom = "IsAppStatusCom";
   private static final String KEY_IsSyncCom = "IsSyncCom";
   private static final String KEY_SyncComDate = "SyncComDate";
   
   /**
    * Every GetAppLogInfoList call clears and refills this list, then returns this same object. A
    * caller keeping an earlier result therefore sees it replaced by the next call.
    */
   private final ArrayList<ApplicationLogInfo> ApplicationLogInfoList   = new ArrayList<>();
   
   
   /**
    * LogID is an AUTOINCREMENT key, so SQLite hands out ever larger IDs and the newest-row queries
    * can sort on it. Every reader method reads positions 0 to 15 by index, in this column order.
    * The two dates are stored as text.
    */
   public static String CREATE_ApplicationLogInfo_TABLE = 
			   "CREATE TABLE "+ TABLE_ApplicationLogInfo + "(" 
			   +KEY_LogID +" INTEGER PRIMARY KEY AUTOINCREMENT,"
			   +KEY_SyncStartDate +" TEXT,"
			   +KEY_IsCommandExe + " INTEGER,"
			   +KEY_IsCustomerSync + " INTEGER,"
			   +KEY_IsProductSync + " INTEGER,"
			   +KEY_IsProductBarSync + " INTEGER,"
			   +KEY_IsOrderSync + " INTEGER,"
			   +KEY_IsAppConfigCom + " INTEGER,"
			   +KEY_IsSalesReportSync + " INTEGER,"
			   +KEY_IsDistrictSync + " INTEGER,"
			   +KEY_IsUpazillaSync + " INTEGER,"
			   +KEY_IsCustCreationSync + " INTEGER,"
			   +KEY_IsPenCustOrderInfoSync + " INTEGER,"
			   +KEY_IsAppStatusCom + " INTEGER,"
			   +KEY_IsSyncCom + " INTEGER,"
			   +KEY_SyncComDate + " TEXT)";
  
   
	   
	   public static void onCreate(SQLiteDatabase db) {
	        db.execSQL(CREATE_ApplicationLogInfo_TABLE);
	    }

	    /**
	     * Drops the log with all its history before recreating the table empty.
	     */
	    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ApplicationLogInfo);
	        onCreate(db);
	    }
	    
	    public ApplicationLogInfoDB(Context context) 
	    {
		   	// The handle comes from DatabaseManager.mDatabase at construction and is replaced when
		   	// open() is called.
		   	this.database=DatabaseManager.mDatabase;
	    	dbHelper = new DBHelper(context);
	    }
	    
	    /**
	     * Leaves LogID out so SQLite assigns the next ID. Both dates are stored through
	     * toString(). If either getter returns null, the call throws, the catch prints it, and no
	     * row is inserted.
	     */
	    public void Add_ApplicationLogInfo(ApplicationLogInfo oItem)
		{
			try
			{
				ContentValues values = new ContentValues();
			    
			    	values.put(KEY_SyncStartDate, oItem.getSyncStartDate().toString());
			        values.put(KEY_IsCommandExe, oItem.getCommandExe());
			        values.put(KEY_IsCustomerSync, oItem.getCustomerSync());
			        values.put(KEY_IsProductSync, oItem.getProductSync());
			        values.put(KEY_IsProductBarSync, oItem.getProductBarSync());
			        values.put(KEY_IsOrderSync, oItem.getOrderSync());
			        values.put(KEY_IsAppConfigCom, oItem.getAppConfigCom());
			        values.put(KEY_IsSalesReportSync, oItem.getSalesReportSync());
			        values.put(KEY_IsDistrictSync, oItem.getDistrictSync());
			        values.put(KEY_IsUpazillaSync, oItem.getUpazillaSync());
			        values.put(KEY_IsCustCreationSync, oItem.getCustCreationSync());
			        values.put(KEY_IsPenCustOrderInfoSync, oItem.getPenCustOrderInfoSync());			     
			        values.put(KEY_IsAppStatusCom, oItem.getAppStatusCom());
			        values.put(KEY_IsSyncCom, oItem.getSyncCom());
			        values.put(KEY_SyncComDate, oItem.getSyncComDate().toString());
			      
			     // Inserting Row
			        database.insert(TABLE_ApplicationLogInfo, null, values);
				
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
			 // Releases the handle through the shared manager; the field keeps its reference.
			 DatabaseManager.getInstance().closeDatabase();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	    
		/**
		 * Any exception from openDatabase() is printed, and the earlier handle stays in use.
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
		
		/**
		 * Writes LogID along with the other columns and matches rows on it. When no row has that
		 * ID, nothing changes and no row is added. As with the insert, a null date makes the call
		 * throw and write nothing.
		 */
		public void Update_ApplicationLogInfo(ApplicationLogInfo oItem)
		{
			try
			{
				ContentValues values = new ContentValues();			    
		    		values.put(KEY_LogID, oItem.getLogID());
			    	values.put(KEY_SyncStartDate, oItem.getSyncStartDate().toString());
			        values.put(KEY_IsCommandExe, oItem.getCommandExe());
			        values.put(KEY_IsCustomerSync, oItem.getCustomerSync());
			        values.put(KEY_IsProductSync, oItem.getProductSync());
			        values.put(KEY_IsProductBarSync, oItem.getProductBarSync());
			        values.put(KEY_IsOrderSync, oItem.getOrderSync());
			        values.put(KEY_IsAppConfigCom, oItem.getAppConfigCom());
			        values.put(KEY_IsSalesReportSync, oItem.getSalesReportSync());
			        values.put(KEY_IsDistrictSync, oItem.getDistrictSync());
			        values.put(KEY_IsUpazillaSync, oItem.getUpazillaSync());
			        values.put(KEY_IsCustCreationSync, oItem.getCustCreationSync());
			        values.put(KEY_IsPenCustOrderInfoSync, oItem.getPenCustOrderInfoSync());			     
			        values.put(KEY_IsAppStatusCom, oItem.getAppStatusCom());
			        values.put(KEY_IsSyncCom, oItem.getSyncCom());
			        values.put(KEY_SyncComDate, oItem.getSyncComDate().toString());
					
			// updating row
		    database.update(TABLE_ApplicationLogInfo, values, KEY_LogID + " = ?",
		                new String[] { String.valueOf(oItem.getLogID()) });
				
			}
			catch(Exception e)
			{
				Log.e("SynchronizationInfo", ""+e);
			}
		}
		
		public void Delete_ApplicationLogInfo()
		{
			  try
				{
				// Deleting all rows
		        database.delete(TABLE_ApplicationLogInfo, null, null);
		       

		        }
				catch(Exception e)
				{
					Log.e("SynchronizationInfo", ""+e);
				}
		}
		
		/**
		 * The match is exact text equality against the stored toString() form of the completion
		 * date. A date passed in any other format deletes nothing.
		 */
		public void Delete_ApplicationLogInfoBySynComDate(String sSyncComDate)
		{
			  try
				{
				// Deleting rows with the given sync completion date
		        database.delete(TABLE_ApplicationLogInfo,KEY_SyncComDate + " = ?",
		                new String[] { String.valueOf(sSyncComDate) });
		       

		        }
				catch(Exception e)
				{
					Log.e("SynchronizationInfo", ""+e);
				}
		}
		
		/**
		 * Returns the row with the largest LogID, which is the last one inserted. Column 1 and
		 * column 15 are taken as text, and the rest are parsed as ints. On an empty table
		 * moveToFirst fails, getString throws, and the catch returns the blank object made on the
		 * first line. A blank result therefore means either no rows or a failed parse.
		 */
		public ApplicationLogInfo GetApplicationLogInfo()
		{
			ApplicationLogInfo AppLogInfo = new ApplicationLogInfo();
			Cursor cursor = null;
			try
			{			
				String sQuery = "SELECT * FROM " + TABLE_ApplicationLogInfo + " ORDER BY "+ KEY_LogID + " DESC LIMIT 1";
		        cursor =  database.rawQuery(sQuery, null);
		        if (cursor != null){ cursor.moveToFirst();}
		       
			    AppLogInfo = new ApplicationLogInfo( 
	        			Integer.parseInt(cursor.getString(0)), 
	        			cursor.getString(1),
	        			Integer.parseInt(cursor.getString(2)),
	        			Integer.parseInt(cursor.getString(3)),
	        			Integer.parseInt(cursor.getString(4)),
	        			Integer.parseInt(cursor.getString(5)),
	        			Integer.parseInt(cursor.getString(6)),
	        			Integer.parseInt(cursor.getString(7)),
	        			Integer.parseInt(cursor.getString(8)),
	        			Integer.parseInt(cursor.getString(9)),
	        			Integer.parseInt(cursor.getString(10)),
	        			Integer.parseInt(cursor.getString(11)),
	        			Integer.parseInt(cursor.getString(12)),
	        			Integer.parseInt(cursor.getString(13)),
	        			Integer.parseInt(cursor.getString(14)),
	        			cursor.getString(15)
	        			);
	        	
			    cursor.close(); 
			}
			catch(Exception e)
			{
				// Closes the cursor on this path too, because the close inside the try is skipped
				// once a column read or parse throws.
				if (cursor != null) cursor.close();
				Log.e("ApplicationLogInfo", ""+e);
			}
			return AppLogInfo;
		}
		
		public int GetAppLogInfoRowCount()
		{
			int x=0;
			try 
			{
	            String countQuery = "SELECT * FROM " + TABLE_ApplicationLogInfo ;
	            Cursor cursor = database.rawQuery(countQuery, null);
	            x= cursor.getCount();
	            cursor.close();
	        } 
			catch (Exception e)
		    {
		     e.printStackTrace();
		    }
			return x;
		}
		
		/**
		 * Does the same read as GetApplicationLogInfo, but only among rows whose IsOrderSync is 1,
		 * and returns that whole record so a caller can take its dates. For example, rows with
		 * LogID 4 (flag 1) and 7 (flag 0) give row 4. If no row has the flag, the blank object
		 * comes back.
		 */
		public ApplicationLogInfo GetLastOrderSuccessfullySyncDate()
		{
			ApplicationLogInfo AppLogInfo = new ApplicationLogInfo();
			Cursor cursor = null;
			try
			{			
				String sQuery = "SELECT * FROM " + TABLE_ApplicationLogInfo + " WHERE " + KEY_IsOrderSync + "=1 ORDER BY "+ KEY_LogID + " DESC LIMIT 1";
		        cursor =  database.rawQuery(sQuery, null);
		        if (cursor != null){ cursor.moveToFirst();}
		       
			    AppLogInfo = new ApplicationLogInfo( 
	        			Integer.parseInt(cursor.getString(0)), 
	        			cursor.getString(1),
	        			Integer.parseInt(cursor.getString(2)),
	        			Integer.parseInt(cursor.getString(3)),
	        			Integer.parseInt(cursor.getString(4)),
	        			Integer.parseInt(cursor.getString(5)),
	        			Integer.parseInt(cursor.getString(6)),
	        			Integer.parseInt(cursor.getString(7)),
	        			Integer.parseInt(cursor.getString(8)),
	        			Integer.parseInt(cursor.getString(9)),
	        			Integer.parseInt(cursor.getString(10)),
	        			Integer.parseInt(cursor.getString(11)),
	        			Integer.parseInt(cursor.getString(12)),
	        			Integer.parseInt(cursor.getString(13)),
	        			Integer.parseInt(cursor.getString(14)),
	        			cursor.getString(15)
	        			);
	        	
			    cursor.close(); 
			}
			catch(Exception e)
			{
				if (cursor != null) cursor.close();
				Log.e("ApplicationLogInfo", ""+e);
			}
			return AppLogInfo;
		}
		
		/**
		 * Walks every row in the order SQLite returns them, building one object per row into the
		 * shared list. If a row fails to parse, the catch ends the walk, and the returned list
		 * holds only the rows read before it.
		 */
		public ArrayList<ApplicationLogInfo> GetAppLogInfoList()
		{
			try
			{
				ApplicationLogInfoList.clear();
				String selectQuery = "SELECT * FROM " + TABLE_ApplicationLogInfo;
				Cursor cursor = database.rawQuery(selectQuery, null);
		        // moveToFirst returns false on an empty result, so the do-while body, which would
		        // otherwise run once, is skipped and an empty list is returned.
		        if (cursor .moveToFirst()) 
		        {
		            do 
		            {
		            	ApplicationLogInfo AppLogInfo = new ApplicationLogInfo( 
			            			Integer.parseInt(cursor.getString(0)), 
			            			cursor.getString(1),
			            			Integer.parseInt(cursor.getString(2)),
			            			Integer.parseInt(cursor.getString(3)),
			            			Integer.parseInt(cursor.getString(4)),
			            			Integer.parseInt(cursor.getString(5)),
			            			Integer.parseInt(cursor.getString(6)),
			            			Integer.parseInt(cursor.getString(7)),
			            			Integer.parseInt(cursor.getString(8)),
			            			Integer.parseInt(cursor.getString(9)),
			            			Integer.parseInt(cursor.getString(10)),
			            			Integer.parseInt(cursor.getString(11)),
			            			Integer.parseInt(cursor.getString(12)),
			            			Integer.parseInt(cursor.getString(13)),
			            			Integer.parseInt(cursor.getString(14)),
			            			cursor.getString(15)
			            			);
		            	ApplicationLogInfoList.add(AppLogInfo);
		            }
		            while (cursor.moveToNext());
		        }
		        cursor.close();
			}
			catch(Exception e)
			{
				Log.e("ApplicationLogInfo", ""+e);
			}
			return ApplicationLogInfoList;
		}
}
