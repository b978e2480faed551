/*
 * Keeps a one-column local SQLite table of product ids and refills it from a web service. The
 * static onCreate and onUpgrade build and rebuild the table without an instance. Instances run
 * inserts, deletes, lookups and updates through a database handle taken from DatabaseManager.
 * SyncProductOrderBarInfo ties these together: it downloads the list for a territory, then deletes
 * every row and inserts each downloaded item, all inside one transaction. Whole-table reads go
 * into a list field that each call clears and refills.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.ezrx.WebServiceHelper;
import com.example.object.ProductOrderBarInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ProductOrderBarInfoDB {
	
	private static final String TABLE_ProductOrderBarInfo = "ProductOrderBarInfo";
	private static final String KEY_ProductOrderBarID = "ProductOrderBarID";
	
	/**
	 * Static so onCreate can run it without an instance; the column has no key or unique
	 * constraint, so the same id can be stored more than once.
	 */
	public static String CREATE_ProductOrderBarInfo_TABLE = "CREATE TABLE ProductOrderBarInfo(ProductOrderBarID TEXT)";    
				
	private DBHelper DbHelper;	
	/**
	 * Set at construction from DatabaseManager.mDatabase and replaced by open(); close() goes
	 * through DatabaseManager and leaves this field pointing at the same handle.
	 */
	private SQLiteDatabase database;
	private WebServiceHelper webHelper = new  WebServiceHelper();

	final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
	/**
	 * GetProductOrderBarInfoList returns this list itself, so a later call clears and refills a
	 * list a caller already holds.
	 */
	private final ArrayList<ProductOrderBarInfo> ProductOrderBarInfoList = new ArrayList<ProductOrderBarInfo>();
	
     public ProductOrderBarInfoDB(Context ctx) {
        DbHelper = new DBHelper(ctx);
        database= DatabaseManager.mDatabase;
    }
     
     public static void onCreate(SQLiteDatabase db) {
         db.execSQL(CREATE_ProductOrderBarInfo_TABLE);
     }

     public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
     {
         // Any version change drops the table with all its rows, then recreates it empty.
         db.execSQL("DROP TABLE IF EXISTS " + TABLE_ProductOrderBarInfo);
         onCreate(db);
     }
     
     public void Add_ProductOrderBarInfo(ProductOrderBarInfo oItem){
    	 try {
    		       		
    		    // Creating content values
    		    ContentValues values = new ContentValues();
                values.put(KEY_ProductOrderBarID, oItem.getProductID());
    			
                // Inserting Row
                database.insert(TABLE_ProductOrderBarInfo, null, values);	           
    		 		
    	} catch (Exception e) {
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
     
     public void Delete_ProductOrderBarInfo(String sProductID) {
    	 try {
      		  // Removes every row holding that id, since the table can hold duplicates.
      		  database.delete(TABLE_ProductOrderBarInfo, KEY_ProductOrderBarID + " = ?", new String[] { sProductID });
        	} catch (Exception e) {
          	    e.printStackTrace();
          	}  
     }
     
     public void Delete_ProductOrderBarInfo() {
    	 try {
    		  // A null where clause deletes every row; the sync relies on this to empty the table
    		  // before inserting the downloaded list.
    		  database.delete(TABLE_ProductOrderBarInfo, null, null);
      	} catch (Exception e) {
        	    e.printStackTrace();
        	}  
     }     
     
     public ProductOrderBarInfo GetProductOrderBarInfo(String sProductID) {
	    	 ProductOrderBarInfo ProOrderBarInfo = new ProductOrderBarInfo();
	    	 Cursor cursor = null;
	 		 try {	 	    	 
		         cursor = database.query(TABLE_ProductOrderBarInfo, new String[] { 
		 	        		KEY_ProductOrderBarID},
		 	        		KEY_ProductOrderBarID + "=?",
		 	                new String[] { sProductID }, null, null, null, null);
		 	    	if (cursor != null)
		 	            cursor.moveToFirst();
		 	    	
		 	    	// With no matching row, moveToFirst leaves the cursor before the first row,
		 	    	// getString throws, and the catch lets the empty object made above be
		 	    	// returned.
		 	    	ProOrderBarInfo = new ProductOrderBarInfo(
		 	        	cursor.getString(0));
		 	        cursor.close();
		 		}
		 		catch(Exception e){
		 			Log.e("all_ProBarInfoList","" + e);
		 		}
		 		finally {
		 			if (cursor != null)
		 				cursor.close();
		 		}
		 		return ProOrderBarInfo;
	     }
    	    	     
	    public ArrayList<ProductOrderBarInfo> GetProductOrderBarInfoList(){
	    	try {
	    		ProductOrderBarInfoList.clear();
	    		
	    		String selectQuery = "SELECT * FROM " + TABLE_ProductOrderBarInfo;
	    		
	    		Cursor cursor = database.rawQuery(selectQuery, null);
	    		if (cursor.moveToFirst()) {
	    			do {
	    		
	    				ProductOrderBarInfo ProOrderBarInfo = new ProductOrderBarInfo();
	    			
	    				// The table has only ProductOrderBarID, so column 0 of SELECT * is the id.
	    				ProOrderBarInfo.setProductID(cursor.getString(0));
	    				
	    				ProductOrderBarInfoList.add(ProOrderBarInfo);
				    } while (cursor.moveToNext());
	    		}
	    		cursor.close();	    		
	    	}
	    	catch(Exception ex){
	    		Log.e("all_ProBarInfoList","" + ex);
	    	}

	    	return ProductOrderBarInfoList;
	    }
	    
	    public void Update_ProductOrderBarInfo(ProductOrderBarInfo oItem) {
	    	try {
		        ContentValues values = new ContentValues();	          
	            values.put(KEY_ProductOrderBarID, oItem.getProductID());

	            // Rows are matched by the item's own id and given that same id.
	            database.update(TABLE_ProductOrderBarInfo, values, KEY_ProductOrderBarID + " = ?", new String[]{oItem.getProductID()});
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}	
	    } 
	    
		public int SyncProductOrderBarInfo(String sTerritoryID){
	    	int nAuthenticket = 0;
	    	// The delete and all inserts form one unit: if anything throws before
	    	// setTransactionSuccessful, endTransaction rolls back and the old rows stay.
	    	database.beginTransaction();
			try{	    	
				ProductOrderBarInfo oProductOrderBarInfo = new  ProductOrderBarInfo();
				ArrayList<ProductOrderBarInfo> oProductOrderBarInfoList = new ArrayList<ProductOrderBarInfo>();
				oProductOrderBarInfoList = webHelper.GetProductOrderBarInfoList(sTerritoryID);
				
				// Replace the local rows with the downloaded list
				Delete_ProductOrderBarInfo();

				if(oProductOrderBarInfoList.size()>0)
				{
					for(int i = 0; i < oProductOrderBarInfoList.size() ; i++)
					{
						oProductOrderBarInfo = oProductOrderBarInfoList.get(i);

						// Add_ProductOrderBarInfo catches its own exceptions, so a failed insert
						// neither stops the loop nor blocks the commit.
						Add_ProductOrderBarInfo(oProductOrderBarInfo);
					}
					// Both branches set 1, so the result is 1 whenever download and rebuild
					// finish, even for an empty list that leaves the table empty, and 0 only when
					// an exception reaches the catch, for example when the returned list is null.
					nAuthenticket = 1;
				}
				else{
					nAuthenticket = 1;
				}
				
				database.setTransactionSuccessful();
	    	}
	    	catch(Exception ex){
	    		ex.printStackTrace();
	    	}
	    	finally{
	    	  database.endTransaction();
	    	}
	    	return nAuthenticket;
		}
}
