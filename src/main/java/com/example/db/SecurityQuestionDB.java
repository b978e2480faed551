/*
 * Keeps security questions in a five-column local table: id, question text, entry and last update
 * dates stored as text, and an action type. Static onCreate and onUpgrade define and rebuild the
 * table. Instances insert, update, delete and look up rows through a handle taken from
 * DatabaseManager at construction or on open(). Lookups build a SecurityQuestion from the row.
 * They fall back to an empty one when no row matches or a value fails to parse, because these
 * methods catch and log their exceptions instead of throwing.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.object.SecurityQuestion;

import java.util.ArrayList;

public class SecurityQuestionDB {

	public static final String TABLE_SecurityQuestion = "SecurityQuestion";	
	public static final String KEY_SecurityQuestionID = "SecurityQuestionID";
	public static final String KEY_SecurityQuestion = "SecurityQuestion";
	public static final String KEY_EntryDate = "EntryDate";
	public static final String KEY_LastUpdateDate = "LastUpdateDate";
	public static final String KEY_ActionType = "ActionType";
	
	/**
	 * The list reader depends on this column order: index 0 is the id and index 1 the question
	 * text.
	 */
	public static String CREATE_SecurityQuestion_TABLE = "CREATE TABLE " + TABLE_SecurityQuestion + "("
            + KEY_SecurityQuestionID + " INTEGER," + KEY_SecurityQuestion + " TEXT," + KEY_EntryDate + " TEXT," + 
            KEY_LastUpdateDate + " TEXT," + KEY_ActionType + " INTEGER)";
		
	private DBHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * GetSecurityQuestionList returns this object directly, so each call clears and refills a list
	 * callers may still hold.
	 */
	private final ArrayList<SecurityQuestion> SecurityQuestionList = new ArrayList<SecurityQuestion>();

	public static void onCreate(SQLiteDatabase db) {
         db.execSQL(CREATE_SecurityQuestion_TABLE);
     }
	 
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
    {
        // Any version change drops all stored questions and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SecurityQuestion);
        onCreate(db);
    }
     	
	public SecurityQuestionDB(Context ctx) 
	{
		dbHelper = new DBHelper(ctx);
		database= DatabaseManager.mDatabase;	
	}
	
	public ArrayList<SecurityQuestion> GetSecurityQuestionList() {
			
	   	try {
	   		SecurityQuestionList.clear();
	   		
	   		String selectQuery = "SELECT  * FROM " + TABLE_SecurityQuestion;

    		Cursor cursor = database.rawQuery(selectQuery, null);
     		if (cursor.moveToFirst()) {
   			    do {
   			    	SecurityQuestion SQList = new SecurityQuestion();
   			    	// The id is read as text and parsed; a NULL id makes parseInt throw, which
   			    	// ends the loop and returns only the rows read so far.
   			    	SQList.setSecurityQuestionID(Integer.parseInt(cursor.getString(0)));
   			    	SQList.setSecQues(cursor.getString(1));

   			    	SecurityQuestionList.add(SQList);
   			    } while (cursor.moveToNext());
   		   }
     		cursor.close();
   		}
   		catch(Exception ex){
   			Log.e("all_OPList","" + ex);
   		}

       	return SecurityQuestionList;
	}

	public void Add_SecurityQuestion(SecurityQuestion oItem){
		 try 
		 {
				
			// Creating content values
			ContentValues values = new ContentValues();
		
		   	values.put(KEY_SecurityQuestionID, oItem.getSecurityQuestionID());
			values.put(KEY_SecurityQuestion, oItem.getSecurityQuestion());
			// toString is called on each date, so a null date throws here, nothing is inserted and
			// only a stack trace is printed.
			values.put(KEY_EntryDate, oItem.getEntryDate().toString());
			values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate().toString());
			values.put(KEY_ActionType, oItem.getActionType());

			database.insert(TABLE_SecurityQuestion, null, values);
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
    
    public void Delete_SecurityQuestion(String sSecurityQuestionID) {
    	try {
    	  // SQLite turns a numeric text argument into a number before comparing it with an INTEGER
    	  // column, so "3" deletes the row with id 3.
    	  database.delete(TABLE_SecurityQuestion, KEY_SecurityQuestionID + " = ?", new String[] { String.valueOf(sSecurityQuestionID) });
      	} catch (Exception e) {
      		Log.e("SecurityQuestionList","" + e);
      	}   
    }
    
    /**
     * Finds a row by its question text, not by id; when several rows match, only the first one the
     * cursor returns is used.
     */
    public SecurityQuestion GetSecurityQuestion(String sSecurityQuestion) {
   	 SecurityQuestion SecuQuestionInfo= new  SecurityQuestion();
   	 Cursor cursor = null;
   	    try {     	    	 
   	    	 
   	    	cursor = database.query(TABLE_SecurityQuestion, new String[] { 
   		        		KEY_SecurityQuestionID, 
   		        		KEY_SecurityQuestion, 
   		        		KEY_EntryDate,
   		        		KEY_LastUpdateDate, 
   		        		KEY_ActionType},
   		        		KEY_SecurityQuestion + "=?",
   		                new String[] { String.valueOf(sSecurityQuestion) }, null, null, null, null);
   		    if (cursor != null)
   		    	cursor.moveToFirst();
   		    	
   		    // Without a match the cursor sits before the first row, getString throws, and the
   		    // empty SecurityQuestion from above is returned; a NULL id or action type fails
   		    // parseInt and ends the same way.
   		    SecuQuestionInfo = new SecurityQuestion(
   		    	Integer.parseInt(cursor.getString(0)), 
   		    	cursor.getString(1), 
   		    	cursor.getString(2), 
   		    	cursor.getString(3), 
   		    	Integer.parseInt(cursor.getString(4)));
   		    cursor.close();
   		 } catch(Exception e){
   		 		Log.e("SecurityQuestionList","" + e);
   		 } finally {
   		 	if (cursor != null) cursor.close();
   		 }
   		 return SecuQuestionInfo;
    }
   	 
    /**
     * Same column mapping as GetSecurityQuestion, but matches on the numeric id.
     */
    public SecurityQuestion GetSecurityQuestionBySQID(int sSQID) {
    	SecurityQuestion SecuQuestionInfo= new  SecurityQuestion();
    	Cursor cursor = null;
   	    try {
   	    	cursor = database.query(TABLE_SecurityQuestion, new String[] { 
   		        KEY_SecurityQuestionID, 
   		        KEY_SecurityQuestion, 
   		        KEY_EntryDate,
   		        KEY_LastUpdateDate, 
   		        KEY_ActionType},
   		        KEY_SecurityQuestionID + "=?",
   		        new String[] { String.valueOf(sSQID) }, null, null, null, null);
   		    if (cursor != null)
   		    	cursor.moveToFirst();
   		    	
   		 SecuQuestionInfo = new SecurityQuestion(
    		    	Integer.parseInt(cursor.getString(0)), 
    		    	cursor.getString(1), 
    		    	cursor.getString(2), 
    		    	cursor.getString(3), 
    		    	Integer.parseInt(cursor.getString(4)));
   		    cursor.close();
   		 } catch(Exception e){
   		 		Log.e("SecurityQuestionList","" + e);
   		 } finally {
   		 	if (cursor != null) cursor.close();
   		 }
   		 return SecuQuestionInfo;
    }
   		    	 
    public void Update_SecurityQuestion(SecurityQuestion oItem) {
		try {		    
	        ContentValues values = new ContentValues();

	        values.put(KEY_SecurityQuestionID, oItem.getSecurityQuestionID());
	        values.put(KEY_SecurityQuestion, oItem.getSecurityQuestion());
	        values.put(KEY_EntryDate, oItem.getEntryDate().toString());
	        values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate().toString());
	        values.put(KEY_ActionType, oItem.getActionType());

	        // Matches by id and rewrites all five columns, including the id with its own value.
	        database.update(TABLE_SecurityQuestion, values, KEY_SecurityQuestionID + " = ?", new String[] {String.valueOf(oItem.getSecurityQuestionID())});
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
	} 
}
