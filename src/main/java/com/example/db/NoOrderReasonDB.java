/*
 * Caches reason records, each an ID, a description and an action code, in a local SQLite table.
 * They can be read back as a list or looked up by description or by ID. SyncNoOrderReason replaces
 * the whole table with the list fetched from the web helper inside one transaction. Instance
 * methods use the handle that open() assigns and catch errors, turning them into default results.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.ezrx.WebServiceHelper;
import com.example.object.NoOrderReason;

import java.util.ArrayList;

public class NoOrderReasonDB {

    // NoOrderReason table name
    public static final String TABLE_NoOrderReason = "NoOrderReason";

    // NoOrderReason table columns
    public static final String KEY_NoOrderReasonID = "NoOrderReasonID";
    public static final String KEY_ReasonDescription = "ReasonDescription";

    // NoOrderReason action type column
    public static final String KEY_ActionType = "Action";

    /**
     * Empties the table but keeps its schema, unlike onUpgrade, which drops and recreates it.
     */
    public static String DELETE_NoOrderReason_TABLE = "DELETE FROM " + TABLE_NoOrderReason;
    public static String CREATE_NoOrderReason_TABLE = "CREATE TABLE " + TABLE_NoOrderReason
            + "("
            + KEY_NoOrderReasonID + " INTEGER, "
            + KEY_ReasonDescription + " TEXT, "
            + KEY_ActionType + " INTEGER)";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_NoOrderReason_TABLE);
    }
    public static void onDelete(SQLiteDatabase db){
        db.execSQL(DELETE_NoOrderReason_TABLE);
    }

    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NoOrderReason);
        onCreate(db);
    }

    private WebServiceHelper webHelper = new WebServiceHelper();


    private DBHelper dbHelper;
    private final ArrayList<NoOrderReason> NoOrderReasonList = new ArrayList<NoOrderReason>();
    private SQLiteDatabase database = DatabaseManager.mDatabase;
    public NoOrderReasonDB(Context c){

        dbHelper = new DBHelper(c);

    }

    public ArrayList<NoOrderReason> GetNoOrderReasonList(){
        try {
            // The shared list is cleared and refilled on each call. Only ID and description are
            // set, and the action code keeps the NoOrderReason default.
            NoOrderReasonList.clear();

            String selectQuery = "SELECT * FROM " + TABLE_NoOrderReason;
            Cursor cursor = database.rawQuery(selectQuery, null);


            if (cursor.moveToFirst()) {
                do {
                    NoOrderReason SQList = new NoOrderReason();
                    SQList.setNoOrderReasonID(Integer.parseInt(cursor.getString(0)));
                    SQList.setReasonDescription(cursor.getString(1));
                    NoOrderReasonList.add(SQList);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        catch(Exception e){
            Log.e("all_OPList", "" + e);
        }
        return NoOrderReasonList;
    }

    public void Add_NoOrderReason(NoOrderReason oItem)
    {
        try
        {
            ContentValues values = new ContentValues();
            values.put(KEY_NoOrderReasonID, oItem.getNoOrderReasonID());
            values.put(KEY_ReasonDescription, oItem.getReasonDescription());
            values.put(KEY_ActionType, oItem.getActionType());

            database.insert(TABLE_NoOrderReason, null, values);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void close(){
        try{
            DatabaseManager.getInstance().closeDatabase();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }
    public void open() throws SQLException {
        try{
            database = DatabaseManager.getInstance().openDatabase();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes rows whose NoOrderReasonID equals the given ID. Errors are logged, not rethrown.
     */
    public void Delete_ReasonDescription(String sNoOrderReasonID){
        try {
            database.delete(TABLE_NoOrderReason, KEY_NoOrderReasonID + " = ?",
                    new String[]{String.valueOf(sNoOrderReasonID)});
        }
        catch(Exception e)
        {
            Log.e("NoOrderReasonList", "" + e);
        }
    }
    public void Delete_NoOrderReasonInfo()
    {
        try {
            database.delete(TABLE_NoOrderReason, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first row whose description matches exactly. If none does, the read throws, the
     * catch logs it and closes the cursor, and the blank NoOrderReason is returned. On success the
     * cursor is closed right after the row is read.
     */
    public NoOrderReason GetNoOrderReason(String sReasonDescription)
    {
        NoOrderReason NoOrderReasonInfo = new NoOrderReason();
        Cursor cursor = null;
        try
        {
            cursor = database.query(TABLE_NoOrderReason, new String[] { KEY_NoOrderReasonID, KEY_ReasonDescription, KEY_ActionType  }, KEY_ReasonDescription + "=?",
                    new String[] { String.valueOf(sReasonDescription) }, null, null, null, null);
            if (cursor != null)
                cursor.moveToFirst();

            NoOrderReasonInfo = new NoOrderReason(Integer.parseInt(cursor.getString(0)),cursor.getString(1),Integer.parseInt(cursor.getString(2)));
            cursor.close();
        }
        catch(Exception e)
        {
            Log.e("NoOrderReasonList", "" + e);
            if (cursor != null)
                cursor.close();
        }
        return NoOrderReasonInfo;
    }
    /**
     * The same lookup keyed on NoOrderReasonID, with the same failure behaviour.
     */
    public NoOrderReason GetNoOrderReasonBySQID(int sSQID)
    {
        NoOrderReason NoOrderReasonfo = new NoOrderReason();
        Cursor cursor = null;
        try
        {
            cursor = database.query(TABLE_NoOrderReason, new String[] { KEY_NoOrderReasonID, KEY_ReasonDescription, KEY_ActionType  }, KEY_NoOrderReasonID + "=?",
                    new String[] { String.valueOf(sSQID) }, null, null, null, null);
            if (cursor != null)
                cursor.moveToFirst();

            NoOrderReasonfo = new NoOrderReason(Integer.parseInt(cursor.getString(0)),cursor.getString(1),Integer.parseInt(cursor.getString(2)));
            cursor.close();
        }
        catch(Exception e)
        {
            Log.e("NoOrderReasonfoList", "" + e);
            if (cursor != null)
                cursor.close();
        }
        return NoOrderReasonfo;
    }


    /**
     * Overwrites all three columns on rows with the item's ID. No row is added if none match.
     */
    public void Update_NoOrderReason(NoOrderReason oItem){
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_NoOrderReasonID, oItem.getNoOrderReasonID());
            values.put(KEY_ReasonDescription, oItem.getReasonDescription());
            values.put(KEY_ActionType, oItem.getActionType());

            database.update(TABLE_NoOrderReason, values, KEY_NoOrderReasonID + " = ?",
                    new String[]{String.valueOf(oItem.getNoOrderReasonID())});
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Returns 1 whenever the fetch and rewrite finish without an exception reaching this method.
     * That includes an empty server list, which leaves the table empty once committed. It returns
     * 0 only on such an exception.
     */
    public int SyncNoOrderReason(){
        int nAuthenticket = 0;


        database.beginTransaction();
        try
        {
            NoOrderReason oNoOrderReasonInfo = new NoOrderReason();
            ArrayList<NoOrderReason> oNoOrderReasonoList = new ArrayList<NoOrderReason>();

            // The fetch runs before the delete, so a fetch that throws leaves the table untouched.
            // The delete and the inserts share the transaction, so an exception after the delete
            // rolls it back and the old reasons remain. For example, three fetched reasons replace
            // however many rows existed. One whose insert throws is skipped without undoing the
            // rest.
            oNoOrderReasonoList = webHelper.GetNoOrderReasonList();
            Delete_NoOrderReasonInfo();
            if (oNoOrderReasonoList.size()>0) {
                for (int i = 0; i < oNoOrderReasonoList.size(); i++){
                    oNoOrderReasonInfo = oNoOrderReasonoList.get(i);
                    Add_NoOrderReason(oNoOrderReasonInfo);
                }
                nAuthenticket = 1;

            }else {
                nAuthenticket = 1;
            }

            database.setTransactionSuccessful();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally{
            database.endTransaction();
        }

        return nAuthenticket;
    }
}
