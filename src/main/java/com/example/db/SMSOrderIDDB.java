/*
 * Stores SMS order numbers in a one-column integer table and reads back the whole list, single
 * numbers and the largest number. Static onCreate and onUpgrade define and rebuild the table.
 * Instances work through the handle taken from DatabaseManager at construction or on open(). The
 * instance query and write methods catch and log their own exceptions, so failures show up as
 * empty lists, defaults or 0 rather than thrown errors.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.object.SMSOrderID;

import java.util.ArrayList;

public class SMSOrderIDDB {

	public static final String TABLE_SMSOrderID = "SMSOrderID";	
	public static final String KEY_SMSOrderID = "SMSOrderNo";
	
	public static String CREATE_SMSOrderID_TABLE = "CREATE TABLE " + TABLE_SMSOrderID + "("
            + KEY_SMSOrderID + " INTEGER)";
		
	private DBHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * GetSecurityQuestionList returns this object directly, so each call clears and refills the
	 * same list callers already hold.
	 */
	private final ArrayList<SMSOrderID> SMSOrderIDList = new ArrayList<SMSOrderID>();

	public static void onCreate(SQLiteDatabase db) {
         db.execSQL(CREATE_SMSOrderID_TABLE);
     }
	
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
    {
        // Any version change drops every stored order number and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SMSOrderID);
        
        onCreate(db);
    }
     	
	public SMSOrderIDDB(Context ctx) 
	{
		dbHelper = new DBHelper(ctx);
		database= DatabaseManager.mDatabase;	
	}
	
	public ArrayList<SMSOrderID> GetSecurityQuestionList() {
			
	   	try {
	   		SMSOrderIDList.clear();
	   		
	   		String selectQuery = "SELECT  * FROM " + TABLE_SMSOrderID;

    		Cursor cursor = database.rawQuery(selectQuery, null);
     		if (cursor.moveToFirst()) {
   			    do {
   			    	SMSOrderID SQList = new SMSOrderID();
   			    	// The table has only SMSOrderNo, so column 0 is the order number.
   			    	SQList.setSMSOrderID(cursor.getInt(0));

   			    	SMSOrderIDList.add(SQList);
   			    } while (cursor.moveToNext());
   		   }
     		cursor.close();
   		}
   		catch(Exception ex){
   			Log.e("all_OPList","" + ex);
   		}

       	return SMSOrderIDList;
	}

	public void Add_SMSOrderID(SMSOrderID oItem){
		 try 
		 {
				
			// Creating content values
			ContentValues values = new ContentValues();
		
		   	values.put(KEY_SMSOrderID, oItem.getSMSOrderID());
		   	database.insert(TABLE_SMSOrderID, null, values);
		 } 
		 catch (Exception e) 
		 {
			e.printStackTrace();
		 }
		 
	}
     
     	public void close() 
     	{
     		try {
     			DatabaseManager.getInstance().closeDatabase();
     		}
     		catch(Exception ex) {ex.printStackTrace();}
     	}
     	
     	public void open() throws SQLException {
     		try
     		{
     			database=DatabaseManager.getInstance().openDatabase();
     		}
     		catch(Exception ex) { ex.printStackTrace(); }	
     	}
    
    	public void Delete_SMSOrderID(String sSecurityQuestionID) {
    		try {
    			// The id arrives as text but the column has INTEGER affinity, so SQLite converts a
    			// numeric string such as "42" before comparing and it matches the stored 42.
    			database.delete(TABLE_SMSOrderID, KEY_SMSOrderID + " = ?", new String[] { String.valueOf(sSecurityQuestionID) });
    	   	} catch (Exception e) {
    	   		e.printStackTrace();
    	   	}   
    	}
    	
    	/**
    	 * If no row matches, a default SMSOrderID is returned.
    	 * Otherwise the result holds the number that was passed in.
    	 */
    	public SMSOrderID GetSMSOrderID(String sSecurityQuestion) {
    		SMSOrderID SecuQuestionInfo= new  SMSOrderID();
    	    try {     	    	 
    	    	 
    	    	Cursor cursor = database.query(TABLE_SMSOrderID, new String[] { 
    		        		KEY_SMSOrderID},
    		        		KEY_SMSOrderID + "=?",
    		                new String[] { String.valueOf(sSecurityQuestion) }, null, null, null, null);
    		    if (cursor != null && cursor.moveToFirst())
    		    	SecuQuestionInfo = new SMSOrderID(cursor.getInt(0));
    		    cursor.close();
    		 } catch(Exception e){
    		 		Log.e("SecurityQuestionList","" + e);
    		 }
    		 return SecuQuestionInfo;
    	 }
    	 
    	/**
    	 * Same lookup as GetSMSOrderID but takes the number as an int; a found result only
    	 * confirms that the number is stored.
    	 */
    	public SMSOrderID GetSMSOrderIDBySQID(int sSQID) {
    		SMSOrderID SecuQuestionInfo= new  SMSOrderID();
    	    try {
    	    	Cursor cursor = database.query(TABLE_SMSOrderID, new String[] { 
    		        KEY_SMSOrderID},
    		        KEY_SMSOrderID + "=?",
    		        new String[] { String.valueOf(sSQID) }, null, null, null, null);
    		    if (cursor != null && cursor.moveToFirst())
    		    	SecuQuestionInfo = new SMSOrderID(cursor.getInt(0));
    		    cursor.close();
    		 } catch(Exception e){
    		 		Log.e("SecurityQuestionList","" + e);
    		 }
    		 return SecuQuestionInfo;
    	 }
    		
    	public void Update_SMSOrderID(SMSOrderID oItem) {
    		try {		           
		        // Creating content values
		        ContentValues values = new ContentValues();
		        values.put(KEY_SMSOrderID, oItem.getSMSOrderID());
		        // Rows are matched by the item's own number and that number is written back.
		        database.update(TABLE_SMSOrderID, values, KEY_SMSOrderID + " = ?", new String[] {String.valueOf(oItem.getSMSOrderID())});
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}	
    	} 
    	
    	public int GetMaximumSMSOrderID() {
   		 int x=0;
   		 try {
   			 // MAX over an empty table still yields one row holding NULL, so moveToFirst has a row
   			 // to land on; with rows 3, 7 and 5 stored, the result is 7.
   			 String countQuery = "SELECT Max (" +KEY_SMSOrderID + ") as SMSID FROM " + TABLE_SMSOrderID;
	 		 Cursor cursor = database.rawQuery(countQuery, null);
	 		 
	 		 if (cursor != null)
	 		 {
	 			 cursor.moveToFirst();
	 			 cursor.moveToFirst();
	 			 // If anything throws, x keeps the 0 it was given before the try.
	 			 x=cursor.getInt(0);		 			     		    	
		     	 cursor.getString(0);
	 		 }
	 		 cursor.close(); 
   		 }
   		 catch(Exception e) {
   			 e.printStackTrace();
   		 }
   		 
   		 return x;
   	 }
 	
}
