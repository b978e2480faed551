/*
 * Stores order drafts locally. Each row holds a customer ID, an order type, the order payload as
 * text and the time it was last saved, and SQLite assigns the DraftID. Adds and updates stamp the
 * current time before writing, and the dated count query matches against that stamp's text. Reads
 * return one draft, every draft, the payload strings for a customer and order type, or just the
 * IDs. The list methods reuse member lists that each call clears and refills. All calls use the
 * handle set by open() (initially DatabaseManager.mDatabase), and errors are logged and turned
 * into empty or zero results.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.object.DraftOrderInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DraftOrderInfoDB {

    // DraftOrderInfo table
    private static final String TABLE_DraftOrderInfo = "DraftOrderInfo";
    private static final String KEY_OrderDraftID = "DraftID";
    private static final String KEY_CUSTID = "CustID";
    private static final String KEY_OrderType = "OrderType";
    private static final String KEY_SendOrderInfo = "SendOrderInfo";
    private static final String KEY_DraftOrderDate = "DraftOrderDate";


    /**
     * AUTOINCREMENT makes SQLite hand out ever-increasing DraftIDs that are not reused after a
     * delete, which is why the insert below leaves the ID out.
     */
    public static String CREATE_DraftOrderInfo_TABLE = "CREATE TABLE " + TABLE_DraftOrderInfo + "("
            + KEY_OrderDraftID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_CUSTID + " TEXT, "
            + KEY_OrderType + " INTEGER,  "
            + KEY_SendOrderInfo + " TEXT, "
            + KEY_DraftOrderDate + " TEXT)";


    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_DraftOrderInfo_TABLE);
    }


    /**
     * A schema version change drops every stored draft.
     */
    public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DraftOrderInfo);
        onCreate(db);
    }

    private DBHelper dbHelper;
    private final ArrayList<DraftOrderInfo> DraftOrderInfoList = new ArrayList<DraftOrderInfo>();
    private final ArrayList<String> DraftOrderList = new ArrayList<String>();
    private final ArrayList<String> draftIDList = new ArrayList<String>();
    private SQLiteDatabase database = DatabaseManager.mDatabase;
    public DraftOrderInfoDB(Context c) {
        dbHelper = new DBHelper(c);
    }

    /**
     * Stamps the item with the current local time in "dd MMM yyyy HH:mm:ss" form (day, short month
     * name in the default locale, year, 24-hour time), writing it into the caller's object. It
     * then inserts a new row, and any DraftID already on the item is not written.
     */
    public void AddDraftOrderInfo(DraftOrderInfo oItem) {
        try {
            //current time
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
            Date dDraftOrderDate = new Date();
            String sDraftOrderDate = dateFormat.format(dDraftOrderDate.getTime());
            oItem._sDraftOrderDate = sDraftOrderDate;

            ContentValues values = new ContentValues();
            values.put(KEY_CUSTID, oItem.getOrderCustID());
            values.put(KEY_OrderType, oItem.getOrderType());
            values.put(KEY_SendOrderInfo, oItem.getSendOrderProductInfo());
            values.put(KEY_DraftOrderDate, oItem.geDraftOrderDate());
            database.insert(TABLE_DraftOrderInfo, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close() {
        try {
            DatabaseManager.getInstance().closeDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void open() throws SQLException {
        try {
            database = DatabaseManager.getInstance().openDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DeleteDraftOrderInfo() {
        try {
            database.delete(TABLE_DraftOrderInfo, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void DeleteDraftOrderInfoBYID(int nDraftID) {
        try {
            database.delete(TABLE_DraftOrderInfo, KEY_OrderDraftID + " = ?",
                    new String[] { String.valueOf(nDraftID) });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public  DraftOrderInfo GetDraftOrderInfo(int nDraftID )
    {
        DraftOrderInfo oDraftOrderInfo = new DraftOrderInfo();
        Cursor cursor = null;
        try
        {
            // With no row for nDraftID the read throws and the blank DraftOrderInfo is returned.
            // The finally block closes the cursor on both paths.
            cursor = database.query(TABLE_DraftOrderInfo, new String[] { KEY_OrderDraftID, KEY_CUSTID,KEY_OrderType, KEY_SendOrderInfo, KEY_DraftOrderDate}, KEY_OrderDraftID + "=?",
                    new String[] { String.valueOf(nDraftID) }, null, null, null, null);
            if (cursor != null)
                cursor.moveToFirst();

            oDraftOrderInfo = new DraftOrderInfo(Integer.parseInt(cursor.getString(0)),cursor.getString(1),Integer.parseInt(cursor.getString(2)),cursor.getString(3), cursor.getString(4));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }
        return oDraftOrderInfo;
    }
    public ArrayList<DraftOrderInfo> GetDraftOrderInfoList() {

        try {
            // The same member list is cleared and refilled on each call, so a reference returned
            // earlier changes too. Indexes 0 to 4 follow CREATE TABLE order, and with no ORDER BY
            // the row order is whatever SQLite returns.
            DraftOrderInfoList.clear();

            // Select All Query
            String selectQuery = "SELECT  * FROM " + TABLE_DraftOrderInfo;

            Cursor cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    DraftOrderInfo oDraftOrderInfo = new DraftOrderInfo();
                    oDraftOrderInfo.setDraftID(Integer.parseInt(cursor.getString(0)));
                    oDraftOrderInfo.setOrderCustID(cursor.getString(1));
                    oDraftOrderInfo.setOrderType(Integer.parseInt(cursor.getString(2)));
                    oDraftOrderInfo.setOrderProductInfo(cursor.getString(3));
                    oDraftOrderInfo.setDraftOrderDate(cursor.getString(4));

                    DraftOrderInfoList.add(oDraftOrderInfo);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("all_employee", "" + e);
        }
        return DraftOrderInfoList;
    }

    public ArrayList<String> GetDraftOrderInfoListByCustIDOrderType(String sCustID, int nOrderType) {
        try {
            DraftOrderList.clear();
            // CustID is bound as a parameter, while nOrderType is joined into the SQL. Being an
            // int, it can only add digits; for example, type 2 gives "... AND OrderType = 2". Only
            // the SendOrderInfo payloads are collected.
            String selectQuery = "SELECT "+KEY_SendOrderInfo+" FROM " + TABLE_DraftOrderInfo + " WHERE "+KEY_CUSTID+" = ? AND "+KEY_OrderType+" = "+String.valueOf(nOrderType) ;


            Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(sCustID) });


            if(cursor.moveToFirst()){
                do {

                    String sSenOrderInfo = cursor.getString(0);
                    DraftOrderList.add(sSenOrderInfo);

                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            Log.e("all_OrderInfoList", "" + e);
        }
        return DraftOrderList;
    }
    public ArrayList<String> GetDraftIDList() {
        try {
            draftIDList.clear();
            // IDs come back as strings in the shared draftIDList, which each call refills.
            String selectQuery = "SELECT "+KEY_OrderDraftID+" FROM " + TABLE_DraftOrderInfo ;


            Cursor cursor = database.rawQuery(selectQuery, null);


            if(cursor.moveToFirst()){
                do {

                    String sDraftID = cursor.getString(0);

                    draftIDList.add(sDraftID);

                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            Log.e("all_DraftInfoList", "" + e);
        }
        return draftIDList;
    }

    /**
     * Each save restamps the time, so DraftOrderDate records the last update rather than creation.
     * Rows are matched on the item's DraftID, and nothing is written if none has it.
     */
    public void UpdateDraftOrderInfo(DraftOrderInfo oItem) {
        try {
            //current time
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
            Date dDraftOrderDate = new Date();
            String sDraftOrderDate = dateFormat.format(dDraftOrderDate.getTime());
            oItem._sDraftOrderDate = sDraftOrderDate;

            ContentValues values = new ContentValues();
            values.put(KEY_CUSTID, oItem.getOrderCustID());
            values.put(KEY_OrderType, oItem.getOrderType());
            values.put(KEY_SendOrderInfo, oItem.getSendOrderProductInfo());
            values.put(KEY_DraftOrderDate, oItem.geDraftOrderDate());
            database.update(TABLE_DraftOrderInfo, values, KEY_OrderDraftID + " = ?",
                    new String[] { String.valueOf(oItem.getDraftID())});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public int GetNoOfTodaysDraftOrder(String sOrderDate) {
        int x = 0;
        try {
            // With % on both sides, LIKE counts rows whose stamp contains sOrderDate anywhere.
            // sOrderDate must therefore use the same text as the stamp, e.g. a "dd MMM yyyy" date
            // counts every draft saved that day. Any % or _ inside sOrderDate also acts as a
            // wildcard. x stays 0 if the query throws.
            String countQuery = "SELECT count(*) FROM " + TABLE_DraftOrderInfo + " WHERE " + KEY_DraftOrderDate + " LIKE ?";
            Cursor cursor = database.rawQuery(countQuery, new String[] { "%" + sOrderDate + "%" });
            cursor.moveToFirst();
            x = cursor.getInt(0);
            String y = cursor.getString(0);
            cursor.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return x;
    }

    public int GetNoOfDraftOrder() {
        int x = 0;
        try {
            // Counts every stored draft, whatever its date.
            String countQuery = "SELECT count(*) FROM " + TABLE_DraftOrderInfo;
            Cursor cursor = database.rawQuery(countQuery, null);
            cursor.moveToFirst();
            x = cursor.getInt(0);
            String y = cursor.getString(0);
            cursor.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return x;
    }

}
