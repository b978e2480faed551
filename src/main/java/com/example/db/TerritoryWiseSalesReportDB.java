/*
 * Caches one territory's sales summary in SQLite as a single row of ten double figures.
 * SyncTerritoryWiseSales fetches the summary through WebServiceHelper, then empties the table and
 * inserts the new row inside one transaction. GetTerritoryWiseSalesReport reads that row back. The
 * static onCreate and onUpgrade create the table, and an upgrade drops it first. Instances use the
 * database handle held by DatabaseManager, which open() replaces and close() releases.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.ezrx.WebServiceHelper;
import com.example.object.TerritoryWiseSalesReport;

public class TerritoryWiseSalesReportDB 
{
	// territory wise sales report table name
	private static final String TABLE_TerritoryWiseSalesReport = "TerritoryWiseSalesReport";

	// territory wise sales report Table Columns names
		 
	private static final String KEY_NetSales = "NetSales";	
	private static final String KEY_InvSales = "InvSales";	
	private static final String KEY_TransitSales = "TransitSales";	
	private static final String KEY_Return = "Return";
	private static final String KEY_Target = "Target";
	private static final String KEY_Achievement = "Achievement";
	private static final String KEY_RUD = "RUD";
	private static final String KEY_YNetSales = "YNetSales";
    private static final String KEY_YInvSales = "YInvSales";
    private static final String KEY_YReturn = "YReturn";
    
	
	/**
	 * GetTerritoryWiseSalesReport maps cursor indexes 0 to 9 to these columns in exactly this
	 * order. A column added or moved here shifts every index after it.
	 */
	public static String CREATE_ApplicationLogInfo_TABLE = "CREATE TABLE " + TABLE_TerritoryWiseSalesReport  + "("
	    + KEY_NetSales + " DOUBLE,"
		+ KEY_InvSales + " DOUBLE,"
        + KEY_TransitSales + " DOUBLE,"
	  	+ KEY_Return + " DOUBLE,"
	    + KEY_Target + " DOUBLE,"
		+ KEY_Achievement + " DOUBLE,"
		+ KEY_RUD + " DOUBLE,"
		+ KEY_YNetSales + " DOUBLE,"
		+ KEY_YInvSales + " DOUBLE,"	    
		+ KEY_YReturn + " DOUBLE)";    
		       
   public static void onCreate(SQLiteDatabase database) 
   {
       database.execSQL(CREATE_ApplicationLogInfo_TABLE);       
   }
   
   public static void onUpgrade(SQLiteDatabase database, int oldVersion,int newVersion) 
   {
       database.execSQL("DROP TABLE IF EXISTS " + TABLE_TerritoryWiseSalesReport);
       onCreate(database);          
   }
   
   private WebServiceHelper webHelper = new WebServiceHelper();    
   /**
    * Taken from DatabaseManager.mDatabase at construction and replaced by open().
    * SyncTerritoryWiseSales begins its transaction on this handle.
    */
   private SQLiteDatabase database = DatabaseManager.mDatabase;
   private DBHelper dbHelper;
	
   
   public TerritoryWiseSalesReportDB(Context context) 
   {
	  dbHelper = new DBHelper(context);
   }

   /**
    * The table holds a single row only because SyncTerritoryWiseSales deletes all rows before
    * calling this. Calling it directly a second time leaves two rows.
    */
   public void Add_TerritoryWiseSalesReport(TerritoryWiseSalesReport oItem)
   {
	   try
	   { 
	      ContentValues values = new ContentValues(); 
	      values.put(KEY_NetSales, oItem.getNetSales());
		  values.put(KEY_InvSales, oItem.getInvSales());
		  values.put(KEY_TransitSales, oItem.getTransitSales());
		  values.put(KEY_Return, oItem.getReturn());
	      values.put(KEY_Target, oItem.getTarget());
	      values.put(KEY_Achievement, oItem.getAchievement());
		  values.put(KEY_RUD, oItem.getRUD());
		  values.put(KEY_YNetSales, oItem.getYNetSales());
		  values.put(KEY_YInvSales, oItem.getYInvSales());	    
		  values.put(KEY_YReturn, oItem.getYReturn());   	    	  	
	    
	      database.insert(TABLE_TerritoryWiseSalesReport, null, values);
	   }
	   catch (Exception e) 
	  	{
	  	   e.printStackTrace();
	  	} 
	}
   
   public void close() 
   {
	   try
	   {		
		    DatabaseManager.getInstance().closeDatabase();
	   }
	   catch(Exception x)
	   {
		   x.printStackTrace(); 
       }				  
   }	
   
   public void open() throws SQLException
   {
	   try
	   {
		   database = DatabaseManager.getInstance().openDatabase();
       }
	   catch(Exception x)
	   {
		   x.printStackTrace(); 
       }		      
   }
   
   public void Update_TerritoryWiseSalesReport(TerritoryWiseSalesReport oItem)
   {
	   try
	   {
		   ContentValues values = new ContentValues();		   
		   values.put(KEY_NetSales, oItem.getNetSales());
		   values.put(KEY_InvSales, oItem.getInvSales());
		   values.put(KEY_TransitSales, oItem.getTransitSales());
		   values.put(KEY_Return, oItem.getReturn());
		   values.put(KEY_Target, oItem.getTarget());
		   values.put(KEY_Achievement, oItem.getAchievement());
		   values.put(KEY_RUD, oItem.getRUD());
		   values.put(KEY_YNetSales, oItem.getYNetSales());
		   values.put(KEY_YInvSales, oItem.getYInvSales());	    
		   values.put(KEY_YReturn, oItem.getYReturn());
		 	       			   
		   // With no where clause, this rewrites every row in the table, which fits the single-row
		   // layout the sync keeps.
		   database.update(TABLE_TerritoryWiseSalesReport, values, null, null);		   			 
	   }
	   catch(Exception x)
	   {
		   Log.e("AppConfigurationInfo", ""+x); 
	   }	
   }
   
   public void Delete_TerritoryWiseSalesReport()
   {
	    try
	   {			 
			database.delete(TABLE_TerritoryWiseSalesReport, null, null);		   			 
	   }
	   catch(Exception x)
	   {
		  Log.e("AppConfigurationInfo", ""+x); 
	   }		   		 
	} 
   
   /**
    * Reads the first row. On an empty table, getString throws, the error is logged and the
    * default-constructed report is returned.
    */
   public TerritoryWiseSalesReport GetTerritoryWiseSalesReport()
   {
	   TerritoryWiseSalesReport oSalesReport = new TerritoryWiseSalesReport();
	   Cursor cursor = null;
	   try
	   {     
		   String sQuery = "SELECT * FROM " + TABLE_TerritoryWiseSalesReport;
		                           
	       cursor = database.rawQuery(sQuery, null);
	       
		   if (cursor != null)
		   cursor.moveToFirst();		
		
		   // Each figure is parsed from its string form, so a NULL in any column also ends in the
		   // default report.
		   oSalesReport = new TerritoryWiseSalesReport(
				      Double.parseDouble(cursor.getString(0)),
		    		  Double.parseDouble(cursor.getString(1)),
		    		  Double.parseDouble(cursor.getString(2)),
		    		  Double.parseDouble(cursor.getString(3)), 
		    		  Double.parseDouble(cursor.getString(4)),
		    		  Double.parseDouble(cursor.getString(5)), 
		    		  Double.parseDouble(cursor.getString(6)),
		    		  Double.parseDouble(cursor.getString(7)),
		    		  Double.parseDouble(cursor.getString(8)), 
		    		  Double.parseDouble(cursor.getString(9)));
		     
		     cursor.close();
	   }
	   catch(Exception x)
	   {
			  Log.e("AppConfigurationInfo", ""+x); 
	   }
	   finally
	   {
		   // The isClosed check avoids closing the cursor again after the close inside the try.
		   if (cursor != null && !cursor.isClosed())
			   cursor.close();
	   }
		
	   return oSalesReport;      
   }
   
   /**
    * Returns 1 when the fetch, delete and insert all ran through, and 0 when an exception reached
    * this catch.
    */
   public int SyncTerritoryWiseSales(String sTerritoryID)
   {
     int nAuthenticket =0;	
	   
     database.beginTransaction();
	
     try
     {   
		 TerritoryWiseSalesReport oSalesReport = new TerritoryWiseSalesReport();
		
		 oSalesReport = webHelper.GetTerritoryWiseSales(sTerritoryID);	
		 
		 // Delete and Add catch their own exceptions, so only a failure from the web call skips
		 // setTransactionSuccessful and rolls back. If the insert fails inside Add, the delete is
		 // still committed and 1 is returned.
		 Delete_TerritoryWiseSalesReport();
		 		   		 
		 Add_TerritoryWiseSalesReport(oSalesReport);
		 		   	 			  
		 nAuthenticket =1;
		 		   
		 database.setTransactionSuccessful();
	 }
     catch(Exception e)
     {
		e.printStackTrace();
	}
	finally
	{
		// endTransaction commits only if setTransactionSuccessful was reached. Otherwise the
		// delete and the insert are both rolled back.
		database.endTransaction(); 
	}   
	
     return nAuthenticket;
   }
   
}
