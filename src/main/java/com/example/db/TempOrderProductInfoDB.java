/*
 * Keeps a scratch table of order lines in SQLite, each holding product code, name, price, VAT,
 * quantity and amount. The static onCreate and onUpgrade build the table from
 * CREATE_TempOPLIST_TABLE, and an upgrade drops it with all its rows first. An instance works on a
 * database handle taken from DatabaseManager, which open() refreshes and close() releases through
 * the same manager. Lookup, update, single delete and isEntry all match rows on ProductCode, while
 * DeleteTempOrderProductInfo empties the table. The reads and writes catch and print or log their
 * own exceptions, so a failure shows up as a default object, a partial list or false.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.object.TempOrderProductInfo;

import java.util.ArrayList;

public class TempOrderProductInfoDB 
{
	
	// Temporary order product table name
	private static final String TABLE_TempOPLIST = "TempOrderProductInfo";
	
	// Temporary order product table column names
	private static final String KEY_CODE = "ProductCode";	
	private static final String KEY_NAME ="ProductName";
	private static final String KEY_TP ="TP";	
	private static final String KEY_VAT ="Vat";
	private static final String KEY_QTY ="Qty";
	private static final String KEY_AMT ="Amt";

	/**
	 * Column order here fixes the cursor indexes 0 to 5 used by both readers. No key is declared,
	 * so the same ProductCode can be inserted more than once.
	 */
	public static String CREATE_TempOPLIST_TABLE = "CREATE TABLE " + TABLE_TempOPLIST + "("
	   + KEY_CODE + " TEXT,"
	   + KEY_NAME + " TEXT,"
	   + KEY_TP +" NUMERIC," 
	   + KEY_VAT +" NUMERIC,"
	   + KEY_QTY + " INTEGER,"
       + KEY_AMT + " NUMERIC)";   
	   
	public static void onCreate(SQLiteDatabase database) 
	{
	      database.execSQL(CREATE_TempOPLIST_TABLE);       
	}	 
	
	public static void onUpgrade(SQLiteDatabase database, int oldVersion,int newVersion) 
    {
        // An upgrade loses every stored order line, because the table is dropped before it is
        // recreated.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_TempOPLIST);
        onCreate(database);         
    }
	  
	/**
	 * One list is reused across calls: GetTempOrderProductList clears and refills it, then returns
	 * this same instance, so an earlier result changes too.
	 */
	private final ArrayList<TempOrderProductInfo> TempOrderProductInfolist = new ArrayList<TempOrderProductInfo>();
	/**
	 * Starts as whatever DatabaseManager.mDatabase holds when the object is built. open()
	 * overwrites it with the handle from openDatabase().
	 */
	private SQLiteDatabase database = DatabaseManager.mDatabase;
	private DBHelper dbHelper;
	
	public TempOrderProductInfoDB(Context context) 
	{
	   dbHelper = new DBHelper(context);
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
	
	 /**
	  * If openDatabase throws, the assignment never happens, so database keeps its previous
	  * handle.
	  */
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
	
	/**
	 * Inserts without looking for an existing row with the same code. isEntry can tell whether
	 * that code already has a row.
	 */
	public void Add_TempOrderProductInfo(TempOrderProductInfo oItem)
	{
		try
		{ 
		   ContentValues values = new ContentValues(); 
		   values.put(KEY_CODE, oItem.getProductCode());
		   values.put(KEY_NAME, oItem.getProductName());
		   values.put(KEY_TP, oItem.getProductPrice());
		   values.put(KEY_VAT, oItem.getProductVat());		  
		   values.put(KEY_QTY, oItem.getProductQty());
		   values.put(KEY_AMT, oItem.getProductAmt());
		   
		   database.insert(TABLE_TempOPLIST, null, values);		 
		}
		catch(Exception x)
	    {
		   x.printStackTrace();
			
	    }	
	}

	/**
	 * Returns the first row whose ProductCode equals sID. If none matches, reading the cursor
	 * throws, the error is printed and the default-constructed object is returned.
	 */
	public TempOrderProductInfo GetTempOrderProductInfo(String sID)
	{
		TempOrderProductInfo OPInfo = new TempOrderProductInfo();
		Cursor regcursor = null;
		 try
		 {	
		     String[] columns = new String[] { KEY_CODE,KEY_NAME,KEY_TP,KEY_VAT,KEY_QTY,KEY_AMT};
		     regcursor = database.query(TABLE_TempOPLIST, columns, KEY_CODE + "=?",
							new String[] { String.valueOf(sID) }, null, null, null,
							null);
		    if (regcursor != null)
		     regcursor.moveToFirst();
		
		     // Price, VAT, quantity and amount are read back as strings and parsed. A NULL in any
		     // of those columns therefore also ends in the default object.
		     OPInfo = new TempOrderProductInfo(
		    		   regcursor.getString(0), 
		    		   regcursor.getString(1),
		    		   Double.parseDouble(regcursor.getString(2)),		    					   
		    		   Double.parseDouble(regcursor.getString(3)),
		    		   Integer.parseInt(regcursor.getString(4)),
		    		   Double.parseDouble(regcursor.getString(5)));
		   		     
		     regcursor.close();
		 }
		 catch (Exception e) 
		 {
		    e.printStackTrace();		   
		 }
		
		 finally
		 {
		    if (regcursor != null)
		     regcursor.close();
		 }
		
		return OPInfo; 	
	}
			
	/**
	 * Reads every row in table order. An exception in the middle of the scan is logged, and the
	 * rows read so far stay in the returned list.
	 */
	public ArrayList<TempOrderProductInfo> GetTempOrderProductList() 
	{		
		try
		{	
		    TempOrderProductInfolist.clear();
		    String selectQuery = "SELECT  * FROM " + TABLE_TempOPLIST;		
		    Cursor cursor = database.rawQuery(selectQuery, null);
	 
		   if (cursor.moveToFirst()) 
		   {
			 do 
			 {
			    TempOrderProductInfo OPList = new TempOrderProductInfo(); 
			    OPList.setProductCode(cursor.getString(0));
			    OPList.setProductName(cursor.getString(1));
			    OPList.setProductPrice(Double.parseDouble(cursor.getString(2)));
			    OPList.setProductVat(Double.parseDouble(cursor.getString(3)));
			    OPList.setProductQty(Integer.parseInt(cursor.getString(4)));
			    OPList.setProductAmt(Double.parseDouble(cursor.getString(5)));		
			   		
			    TempOrderProductInfolist.add(OPList);
			   } while (cursor.moveToNext());
	        }
	 
		   cursor.close();
		}
		catch (Exception e)
		{ 
		  Log.e("all_OPList", "" + e); 
		}	 
		
	     return TempOrderProductInfolist;
	}
	
	/**
	 * Overwrites all six columns of every row whose ProductCode equals the item's code.
	 */
	public void Update_TempOrderProductInfo(TempOrderProductInfo oItem)
	{
		try
	    {
		   ContentValues values = new ContentValues();
		   values.put(KEY_CODE, oItem.getProductCode());
		   values.put(KEY_NAME, oItem.getProductName());
		   values.put(KEY_TP, oItem.getProductPrice());
		   values.put(KEY_VAT, oItem.getProductVat());		  
		   values.put(KEY_QTY, oItem.getProductQty());
		   values.put(KEY_AMT, oItem.getProductAmt());
			   
		   database.update(TABLE_TempOPLIST, values, KEY_CODE + " = ?",
					new String[] {String.valueOf(oItem.getProductCode())});
		 }
		 catch(Exception x)
		 {
		   x.printStackTrace();					
	     }			
	}

	/**
	 * The null where clause removes every row in the table.
	 */
	public void DeleteTempOrderProductInfo()
	{
		try
	    {
		   database.delete(TABLE_TempOPLIST, null, null);
		}
		catch(Exception e)
		{
           e.printStackTrace();
		}				
	}
	

    public void DeleteTempOrderProductInfoBYPID(String sPID)
	{
		try
	    {
		   database.delete(TABLE_TempOPLIST, KEY_CODE + " = ?",new String[] {String.valueOf(sPID)});
		}
		catch(Exception e)
		{
           e.printStackTrace();
		}				
	}
    
    /**
     * True when at least one row has this ProductCode. If the query throws, c stays null and the
     * answer is false.
     */
    public boolean isEntry(String sPID)
    {
       Cursor c = null;
           String queryString ="";
           try{
                         queryString = "SELECT * FROM " + TABLE_TempOPLIST + " WHERE "         
                            + KEY_CODE + " = ?";
                                    c = database.rawQuery(queryString, new String[] { sPID });
                           } 
                 catch (Exception e) 
                 {
                        e.printStackTrace();
                 }
           boolean found = c != null && c.getCount() > 0;
           if (c != null)
               c.close();
           return found;      
     }
                  
}
