/*
 * Keeps a local SQLite copy of district records (ID, name, version, action code) and lets callers
 * insert, update, delete and look them up by name. Every instance method works through the
 * database field, which starts as DatabaseManager.mDatabase and is replaced by open().
 * SyncDistrictInfo pulls records from the web helper and applies them through Add_District,
 * Update_District and Delete_District inside one transaction. Errors are caught and logged in
 * every method, so failures show up only as default return values.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.ezrx.WebServiceHelper;
import com.example.object.District;

import java.util.ArrayList;

public class DistrictDB {

    // District table
    private static final String TABLE_District = "District";
    private static final String KEY_DistrictID = "DistrictID";
    private static final String KEY_DistrictName = "DistrictName";
    private static final String KEY_Version = "Version";
    private static final String KEY_Action = "Action";

    /**
     * There is no primary key or unique constraint, so inserting the same DistrictID twice keeps
     * both rows. The column order here fixes the cursor indexes used by the readers below.
     */
    public static String CREATE_District_TABLE = "CREATE TABLE " + TABLE_District + "("
            + KEY_DistrictID + " TEXT," + KEY_DistrictName + " TEXT," + KEY_Version + " INTEGER, "
            + " " + KEY_Action + " INTEGER)";

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_District_TABLE);
    }


    /**
     * Any schema version change drops every cached district and recreates an empty table.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_District);
        onCreate(db);
    }

    private WebServiceHelper webHelper = new WebServiceHelper();

    private DBHelper DbHelper;
    private final ArrayList<District> oDistrictList = new ArrayList<District>();
    /**
     * Captured when the object is built. open() overwrites it, and every query and the sync
     * transaction use whatever handle it holds at call time.
     */
    private SQLiteDatabase database = DatabaseManager.mDatabase;

    public DistrictDB(Context c){

        DbHelper = new DBHelper(c);

    }

    public void Add_District(District oItem)
    {
        try
        {
            ContentValues values = new ContentValues();
            values.put(KEY_DistrictID, oItem.getDistrictID());
            values.put(KEY_DistrictName, oItem.getDistrictName());
            values.put(KEY_Version, oItem.getVersion());
            values.put(KEY_Action, oItem.getAction());

            database.insert( TABLE_District, null, values);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    public void close() {
        try {
            DatabaseManager.getInstance().closeDatabase();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    public void open() throws SQLException {
        try {
            database = DatabaseManager.getInstance().openDatabase();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    public void Delete_District(int nDistrictID){
        try {
            // Add_District stores the int ID in a TEXT column, where SQLite keeps it as text such
            // as "12". The ID is therefore bound as that same string so that it matches.
            database.delete(TABLE_District, KEY_DistrictID +" = ?",
                    new String[]{String.valueOf(nDistrictID)});
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void Delete_AllDistrict(){
        try {
            database.delete(TABLE_District, null, null);
        } catch (Exception e)
        {
            Log.e("SFRegInfo", "" + e);
        }
    }

    /**
     * Overwrites all four columns of every row whose DistrictID matches the item's ID. If no row
     * matches, nothing is written and no row is added.
     */
    public void Update_District(District oItem){
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_DistrictID, oItem.getDistrictID());
            values.put(KEY_DistrictName, oItem.getDistrictName());
            values.put(KEY_Version, oItem.getVersion());
            values.put(KEY_Action, oItem.getAction());

            database.update(TABLE_District, values, KEY_DistrictID + "= ? ",
                    new String[]{String.valueOf(oItem.getDistrictID())});
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first row whose DistrictName equals the argument. With no match, reading the
     * empty cursor throws, the finally block closes it, and the catch returns the blank District
     * made above. ID, version and action are read as strings and parsed, so a NULL or non-numeric
     * value also ends in the blank District.
     */
    public District GetDistrict(String sDistrictName){
        District oDistrict = new District();
        try {
            Cursor cursor = database.query(TABLE_District, new String[]{KEY_DistrictID, KEY_DistrictName, KEY_Version, KEY_Action},
                    KEY_DistrictName + "=?", new String[]{String.valueOf(sDistrictName)}, null, null, null, null);
            try {
            if (cursor != null)
                cursor.moveToFirst();

            oDistrict = new District(Integer.parseInt(cursor.getString(0)), cursor.getString(1), Integer.parseInt(cursor.getString(2)), Integer.parseInt(cursor.getString(3)));
            } finally {
            cursor.close();
            }
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }
            return oDistrict;
    }

    /**
     * Yields the ID of the first matching row. It stays 0 when no district has the name or the
     * stored ID is not numeric, because the exception is caught after the cursor is closed.
     */
    public  int GetDistrictID(String sDistrictName){
        int nDistrictID = 0;
        try {
            String Query_Degree = "Select " + KEY_DistrictID + " From " + TABLE_District + " WHERE " + KEY_DistrictName + "=?";
            Cursor cursor = database.rawQuery(Query_Degree, new String[]{String.valueOf(sDistrictName)});
            try {
            if (cursor != null) {
                cursor.moveToFirst();
                nDistrictID = Integer.parseInt(cursor.getString(0));
            }
            } finally {
            cursor.close();
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return nDistrictID;
    }

    /**
     * Runs the same name lookup as GetDistrict, with the same empty and failure behaviour.
     */
    public District GetDistrictByName(String sDistrictName){
        District oDistrict = new District();
        try {
            Cursor cursor = database.query(TABLE_District, new String[]{KEY_DistrictID, KEY_DistrictName, KEY_Version, KEY_Action},
                    KEY_DistrictName + "=?", new String[]{String.valueOf(sDistrictName)}, null, null, null, null);
            try {
            if (cursor != null)
                cursor.moveToFirst();

            oDistrict = new District(Integer.parseInt(cursor.getString(0)), cursor.getString(1), Integer.parseInt(cursor.getString(2)), Integer.parseInt(cursor.getString(3)));
            } finally {
            cursor.close();
            }
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }
        return oDistrict;
    }

    public ArrayList<District> GetDistrictInfoList(){
        try {
            // The same member list is cleared, refilled and returned on every call, so a list a
            // caller kept from an earlier call changes with the next call.
            oDistrictList.clear();

            String selectQuery = "SELECT  * FROM " + TABLE_District + " ORDER BY " + KEY_DistrictName;

            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    District oDistrict = new District();
                    // Only ID and name are filled, and version and action keep the District
                    // defaults. Indexes 0 and 1 rely on SELECT * returning columns in CREATE TABLE
                    // order.
                    oDistrict.setDistrictID(Integer.parseInt(cursor.getString(0)));
                    oDistrict.setDistrictName(cursor.getString(1));
                    oDistrictList.add(oDistrict);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception e)
        {
            Log.e("all_employee", "" + e);
        }
        return oDistrictList;
    }
    public String GetDistrictName()
    {
        String sDistrictName = "";
        try
        {
            // With no WHERE or ORDER BY, the name comes from whichever row SQLite returns first.
            // On an empty table the read throws and sDistrictName keeps its initial value.
            String Query_Degree = "Select "+ KEY_DistrictName +" From "+ TABLE_District ;
            Cursor cursor = database.rawQuery(Query_Degree,null);
            try {
            cursor.moveToFirst();
            sDistrictName = cursor.getString(0);
            } finally {
            cursor.close();
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return sDistrictName;
    }

    public int GetMaxVersion(){
        int x = 0;
        try {
            // Highest stored Version. x stays 0 if the query or the read throws.
            String countQuery = "SELECT max(" + KEY_Version + ") FROM " + TABLE_District;
            Cursor cursor = database.rawQuery(countQuery, null);
            cursor.moveToFirst();
            x = cursor.getInt(0);
            cursor.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return x;
    }
    /**
     * Fetches records for nMaxVersion from the web helper and applies them in one transaction.
     * Returns 1 only when at least one record arrived and the loop finished, otherwise 0.
     */
    public int SyncDistrictInfo(String sTerritoryID, int nMaxVersion){
        int nAuthenticket = 0;


        // Add, update and delete write through this same handle, so their changes join this
        // transaction. They catch their own exceptions, so one failed row does not roll back the
        // others.
        database.beginTransaction();
        try
        {
            District oDistrict = new District();
            ArrayList<District> oDistrictList = new ArrayList<District>();

            oDistrictList = webHelper.GetDistrictInfo(nMaxVersion);
            if (oDistrictList.size()>0) {
                for (int i = 0; i < oDistrictList.size(); i++){
                    oDistrict = oDistrictList.get(i);

                    // When nMaxVersion is 0, every record is inserted whatever its action code.
                    // Otherwise action 1 inserts, 2 updates by ID, 3 deletes by ID, and other
                    // codes are skipped. For example, with nMaxVersion 5, a record with action 3
                    // and ID 12 removes the rows whose DistrictID is "12".
                    if(nMaxVersion == 0){
                        Add_District(oDistrict);
                    }
                    else {
                        int nAction = oDistrict.getAction();
                        int nDistrictID = oDistrict.getDistrictID();

                        if (nAction == 1) {
                            Add_District(oDistrict);
                        } else if (nAction == 2) {
                            Update_District(oDistrict);
                        } else if (nAction == 3) {
                            Delete_District(nDistrictID);
                        }
                    }
                }
                nAuthenticket = 1;

            }

            // Reached only if nothing above threw, such as the web helper call. Without it,
            // endTransaction below rolls back every write made in the loop.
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
