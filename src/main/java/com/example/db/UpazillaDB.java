/*
 * Stores upazilla records in SQLite, each holding an id, name, district name, version and action
 * code, and keeps them current from the web service. SyncUpazillaInfo pulls records from
 * WebServiceHelper for a given version and applies them inside one transaction. On a first load it
 * inserts them all; otherwise it follows each record's action code. GetMaxVersion gives the
 * highest stored version. The lookups find rows by name or by district and name, or list a
 * district's upazillas sorted by name. Instances use DatabaseManager's handle, refreshed by open()
 * and released by close(), and lookups fall back to 0, "" or a default object on error.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.ezrx.WebServiceHelper;
import com.example.object.Upazilla;

import java.util.ArrayList;

public class UpazillaDB 
{
	// Table name
	private static final String TABLE_Upazilla = "Upazilla";
	
	// Table Columns names
	
	private static final String KEY_UpazillaID = "UpazillaID";	
	private static final String KEY_UpazillaName = "UpazillaName";	
	private static final String KEY_DistrictName = "DistrictName";
	private static final String KEY_Version = "Version";	
	private static final String KEY_Action = "Action";
	
	/**
	 * UpazillaID is a TEXT column but is written from an int, so SQLite keeps it as decimal text
	 * and the readers parse it back with Integer.parseInt. Lookups by id therefore compare strings
	 * such as "12".
	 */
	public static String CREATE_Upazilla_TABLE = "CREATE TABLE " + TABLE_Upazilla  + "("
        + KEY_UpazillaID + " TEXT,"
		+ KEY_UpazillaName + " TEXT,"		
		+ KEY_DistrictName + " TEXT,"
		+ KEY_Version + " INTEGER, "
		+ KEY_Action + " INTEGER)";
   
   	public static void onCreate(SQLiteDatabase database) 
   	{
	   database.execSQL(CREATE_Upazilla_TABLE);       
   	}
 
   	public static void onUpgrade(SQLiteDatabase database, int oldVersion,int newVersion) 
   	{
       database.execSQL("DROP TABLE IF EXISTS " + TABLE_Upazilla);
       onCreate(database);          
   	}
   
  
   	private WebServiceHelper webHelper = new WebServiceHelper();    
   	/**
   	 * Shared result list: GetUpazillaInfoList clears and refills it, then returns this same
   	 * instance.
   	 */
   	private final ArrayList<Upazilla> oUpazillaList = new ArrayList<Upazilla>();   
   	/**
   	 * Taken from DatabaseManager.mDatabase at construction and replaced by open().
   	 * SyncUpazillaInfo runs its transaction on this handle.
   	 */
   	private SQLiteDatabase database = DatabaseManager.mDatabase;
   	private DBHelper DbHelper;
   	
   	public int _nUpazillaID;
    public String _sUpazillaName;
    public int _nDistrictID;
    
    public UpazillaDB(Context context) 
    {
    	DbHelper = new DBHelper(context);
    }
   
    /**
     * Inserts without checking for an existing id. On a first load, every fetched record comes
     * through here.
     */
    public void Add_Upazilla(Upazilla oItem)
    {
    	try
    	{    		
    		ContentValues values = new ContentValues(); 		
    		values.put(KEY_UpazillaID, oItem.getUpazillaID());
    		values.put(KEY_UpazillaName, oItem.getUpazillaName());
    		values.put(KEY_DistrictName, oItem.getDistrictName());
    		values.put(KEY_Version, oItem.getVersion());
    		values.put(KEY_Action, oItem.getAction());    	    
    	
    		database.insert(TABLE_Upazilla, null, values);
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
    
    /**
     * The int id is turned into text to match the TEXT column, so 12 becomes "12". Every row with
     * that id is removed.
     */
    public void Delete_Upazilla(int nUpazillaID)
    {
    	try
    	{	
    		database.delete(TABLE_Upazilla, KEY_UpazillaID + " = ?",new String[] { String.valueOf(nUpazillaID) });    		
    	}
    	catch(Exception x) 
    	{
    		x.printStackTrace();
    	}				
    }
    
    public void Delete_AllUpazilla()
    {
    	try
    	{		
    		database.delete(TABLE_Upazilla, null, null); 		
    	}
    	catch(Exception x) 
    	{
    		Log.e("SFRegInfo", ""+x);
    	}		
    }
    
    /**
     * Rewrites all five columns of the rows whose id equals the item's id. If no row matches,
     * nothing changes and no row is added.
     */
    public void Update_Upazilla(Upazilla oItem)
    {
    	try
    	{
    		ContentValues values = new ContentValues();    		
    		values.put(KEY_UpazillaID, oItem.getUpazillaID());
    		values.put(KEY_UpazillaName, oItem.getUpazillaName());
    		values.put(KEY_DistrictName, oItem.getDistrictName());
    		values.put(KEY_Version, oItem.getVersion());
    		values.put(KEY_Action, oItem.getAction()); 
    		
    		database.update(TABLE_Upazilla, values, KEY_UpazillaID + "= ? ",new String[] { String.valueOf(oItem.getUpazillaID()) });
    	}
    	catch(Exception x)
    	{
    		x.printStackTrace();
    	}			
    }
    
   /**
    * Returns the first row with exactly this name. If none matches, getString throws and the
    * default Upazilla is returned. GetUpazillaByName runs the same query.
    */
   public Upazilla GetUpazilla(String sUpazillaName)
   {
	   Upazilla oUpazilla = new Upazilla();	
	   try
	   {
		   String[] columns = new String[] { KEY_UpazillaID, KEY_UpazillaName, KEY_DistrictName, KEY_Version, KEY_Action};
		
		   Cursor cursor = database.query(TABLE_Upazilla, columns, KEY_UpazillaName + "=?",
    		                        new String[] { String.valueOf(sUpazillaName) }, null, null, null, null);
		   
		if (cursor != null)
		cursor.moveToFirst();	
		
		try
		{
		// Fields are read by index in CREATE_Upazilla_TABLE order. Id, version and action are
		// parsed from text, so a NULL in any of them also yields the default object.
		oUpazilla = new Upazilla(Integer.parseInt(cursor.getString(0)), 
				cursor.getString(1), 
				cursor.getString(2), 
				Integer.parseInt(cursor.getString(3)),
				Integer.parseInt(cursor.getString(4)));
		}
		finally
		{
		cursor.close();
		}
	 }
	 catch (Exception e) 
	 {
	    e.printStackTrace();		   
	 }
	 
	 return oUpazilla;
   }
   
   /**
    * Returns the id of the first row matching both district and name. When no row matches, the
    * cursor read throws, the error is caught and 0 is returned.
    */
   public int GetUpazillaID(String sDistrictName,String sUpazillaName)
   {
	int nUpazillaID=0;
	try
	{
		String Query_Degree="Select UpazillaID From Upazilla WHERE DistrictName=? and UpazillaName=?";
		Cursor cursor = database.rawQuery(Query_Degree, new String[] { sDistrictName, sUpazillaName });
		
		try
		{
		if (cursor != null)
		{
			cursor.moveToFirst();
			nUpazillaID=Integer.parseInt(cursor.getString(0));
		}
		}
		finally
		{
		cursor.close();
		}
	}
	catch (Exception e) 
	{
		e.printStackTrace();
    }		
	return nUpazillaID;
   }
   
   public Upazilla GetUpazillaByName(String sUpazillaName)
   {
	   Upazilla oUpazilla = new Upazilla();	
	   try
	   {
		   String[] columns = new String[] { KEY_UpazillaID, KEY_UpazillaName, KEY_DistrictName, KEY_Version, KEY_Action};
		
		   Cursor cursor = database.query(TABLE_Upazilla, columns, KEY_UpazillaName + "=?",
    		                        new String[] { String.valueOf(sUpazillaName) }, null, null, null, null);
		   
		 try
		 {
		 if (cursor != null)
		 cursor.moveToFirst();	
		
		 oUpazilla = new Upazilla(Integer.parseInt(cursor.getString(0)), 
				cursor.getString(1), 
				cursor.getString(2), 
				Integer.parseInt(cursor.getString(3)),
				Integer.parseInt(cursor.getString(4)));
		 }
		 finally
		 {
		 cursor.close();
		 }
	   }
	   catch (Exception e) 
	   {
	      e.printStackTrace();		   
	   }
	 
	   return oUpazilla;
   }
   
   
   
   /**
    * Rows come back sorted by name, and only id, name and district are filled in. Version and
    * action keep whatever the no-argument constructor sets.
    */
   public ArrayList<Upazilla> GetUpazillaInfoList(String sDistrictName)
   {		
		try
		{			
			oUpazillaList.clear();
		    String selectQuery = "SELECT  * FROM " + TABLE_Upazilla +" WHERE " + KEY_DistrictName + "=?" + " ORDER BY UpazillaName";		
		    Cursor cursor = database.rawQuery(selectQuery, new String[] { sDistrictName });	 
	 
		    if (cursor.moveToFirst()) 
		    {
		    	do 
			    {
			      Upazilla oUpazilla = new Upazilla();
			    
			      oUpazilla.setUpazillaID(Integer.parseInt(cursor.getString(0)));
			      oUpazilla.setUpazillaName(cursor.getString(1));
			      oUpazilla.setDistrictName(cursor.getString(2));						
			   	  oUpazillaList.add(oUpazilla);
			    } while (cursor.moveToNext());
	        }
		    cursor.close();
		 }
		 catch (Exception e) 
		 {
		   Log.e("all_employee", "" + e); 
		 }
		
		 return oUpazillaList;
	}
   
   	/**
   	 * Returns the name from whichever row the unordered query yields first, or "" when the table
   	 * is empty.
   	 */
   	public String GetUpazillaName()
   	{
   		String sUpazillaName="";
		try
		{
			String Query_Upazilla="Select UpazillaName From Upazilla";
			Cursor cursor = database.rawQuery(Query_Upazilla, null);
			
			try
			{
			cursor.moveToFirst();		
			sUpazillaName=cursor.getString(0);
			}
			finally
			{
			cursor.close();
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
	    }		
		return sUpazillaName;
   }
   
	/**
	 * Highest Version in the table. x stays 0 if the query or the read throws.
	 */
	public int GetMaxVersion()
	{
		int x=0;
		try
		{
			String countQuery = "SELECT max(" + KEY_Version + ") "+ " FROM " + TABLE_Upazilla ;
			Cursor cursor = database.rawQuery(countQuery, null);
			cursor.moveToFirst();
			x=cursor.getInt(0);
			cursor.close();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return x;
	}
   
	/**
	 * Returns 1 only when the service returned at least one record and the loop finished. An empty
	 * result changes nothing and returns 0.
	 */
	public int SyncUpazillaInfo(String sTerritoryID, int nMaxVersion)
	{
		int nAuthenticket =0;	
	   
		database.beginTransaction();
	
		try
		{			
			 Upazilla _oUpazilla = new Upazilla();
			 // This local list shadows the field, so the list handed out by GetUpazillaInfoList is
			 // not touched here. A null result from the web call throws at size(), which rolls
			 // back and returns 0.
			 ArrayList<Upazilla> oUpazillaList = new ArrayList<Upazilla>();
			
			 oUpazillaList = webHelper.GetUpazillaInfo(nMaxVersion);
			 
			 if (oUpazillaList.size()> 0)   
			 {			    
				 for (int i = 0; i < oUpazillaList.size(); i++) 
				 {
					 _oUpazilla = oUpazillaList.get(i);
					 
					 // A version of 0 is treated as a first load: action codes are ignored and
					 // every record is inserted.
					 if (nMaxVersion == 0)				
						 Add_Upazilla( _oUpazilla); 
					 else
					 {
					    int nAction = _oUpazilla.getAction();
					    int  nUpazillaID = _oUpazilla.getUpazillaID();
 
					    // Codes 1, 2 and 3 add, update and delete by id, and any other code leaves
					    // the table as it is. The three helpers catch their own exceptions, so one
					    // failing record does not stop the rest of the records or the commit.
					    if (nAction == 1)   // Add
					    {						 
						   Add_Upazilla( _oUpazilla); 					 
					    }
					    else if (nAction ==2) // Update
					    {
					 	   Update_Upazilla(_oUpazilla); 
					    }
						else if (nAction ==3 ) // delete
						{
						   Delete_Upazilla(nUpazillaID);
					    }					    
					}					
				 }
			  	 
				 nAuthenticket =1;	
			}	
			 
		    database.setTransactionSuccessful();			 
		 }
		 catch(Exception e)
		 {
			e.printStackTrace();
		 }
		 finally
		 {
			 // Commits only if setTransactionSuccessful ran. Otherwise every change made by this
			 // sync is rolled back.
			 database.endTransaction(); 
		 }    	     
			
		 return nAuthenticket;
	}
}
