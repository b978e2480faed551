/*
 * Keeps a local copy of pending customer orders in the SQLite table PenCustOrderInfo: one row per
 * temporary order ID, holding customer details, order type, serialized product info, total, a send
 * timestamp and a hold flag. SyncPenCustOrderInfo replaces the whole table, inside one
 * transaction, with what WebServiceHelper returns for a territory and business unit. The other
 * methods add, update, delete, list and count rows. Add and update both stamp the current time as
 * the send date, and the count of today's orders matches on that text. open() supplies the
 * database handle, and each list reader refills its own list field on every call.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.ezrx.WebServiceHelper;
import com.example.object.PenCustOrderInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PendingCustOrderInfoDB {

    private static final String TABLE_PenCustOrderInfo = "PenCustOrderInfo";

    private static final String KEY_PenTemOrderID = "PenTemOrderID";
    private static final String KEY_CUSTID = "CustID";
    private static final String KEY_CUSTName = "CustName";
    private static final String KEY_CUSTAddress = "CustAddress";
    private static final String KEY_MobileNo = "MobileNo";
    private static final String KEY_OrderType = "OrderType";
    private static final String KEY_SendOrderInfo = "SendOrderInfo";
    private static final String KEY_TotalAmt = "TotalAmt";
    /**
     * The constant is named for the create date, but the column is OrderSendDate; Add and Update
     * both write the current time into it.
     */
    private static final String KEY_OrderCreateDate = "OrderSendDate";
    private static final String KEY_Hold = "IsHold";

    /**
     * Every column, TotalAmt included, holds text, and this column order fixes positions 0 to 9
     * read by GetPenCustOrderInfo and GetPenCustOrderInfoList.
     */
    public static String CREATE_PenCustOrderInfo_TABLE = "CREATE TABLE " + TABLE_PenCustOrderInfo
            + "(" + KEY_PenTemOrderID + " Text,"
            + KEY_CUSTID + " TEXT, "
            + KEY_CUSTName + " TEXT, "
            + KEY_CUSTAddress + " TEXT, "
            + KEY_MobileNo + " TEXT, "
            + KEY_OrderType + " Text, "
            + KEY_SendOrderInfo + " TEXT, "
            + KEY_TotalAmt + " TEXT, "
            + KEY_OrderCreateDate + " TEXT,"
            + KEY_Hold + " TEXT)";

    /**
     * Empties the table but keeps its schema, unlike onUpgrade, which drops and recreates it.
     */
    public static String DELETE_PenCustOrderInfo_TABLE = "DELETE FROM " + TABLE_PenCustOrderInfo;

    private WebServiceHelper webHelper = new WebServiceHelper();

    /**
     * Each of these lists belongs to one reader, which clears and refills it on every call, so a
     * list returned earlier changes on the next call of the same method.
     */
    private final ArrayList<PenCustOrderInfo> PendingCustomerOrderInfoList = new ArrayList<PenCustOrderInfo>();
    private final ArrayList<String> PendingCustOrderList = new ArrayList<String>();
    private final ArrayList<String> PenTempIDList = new ArrayList<String>();

    private SQLiteDatabase database = DatabaseManager.mDatabase;
    private DBHelper dbHelper;

    public PendingCustOrderInfoDB(Context context) {
        dbHelper = new DBHelper(context);
    }


    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_PenCustOrderInfo_TABLE);
    }

    public static void onDelete(SQLiteDatabase db) {
        db.execSQL(DELETE_PenCustOrderInfo_TABLE);
    }

    //Upgrading database
    public static void onUpgrade(SQLiteDatabase db, int oldVersion,
                                 int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PenCustOrderInfo);
        // Create tables again
        onCreate(db);
    }


    public void AddPenCustOrderInfo(PenCustOrderInfo oItem) {
        try {
            // SimpleDateFormat uses the default locale, so the month abbreviation follows the
            // device language; GetNoOfTodaysPenCustOrder needs a day string built the same way to
            // match.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
            Date dOrderCreateDate = new Date();
            String sOrderCreateDate = dateFormat.format(dOrderCreateDate.getTime());
            // The caller's object is changed too: after the call its send date holds the stamp
            // just written, whatever it held before.
            oItem._sSendOrderDate = sOrderCreateDate;

            ContentValues values = new ContentValues();
            values.put(KEY_PenTemOrderID, oItem.getPenTempOrderID());
            values.put(KEY_CUSTID, oItem.getOrderCustID());
            values.put(KEY_CUSTName, oItem.getOrderCustName());
            values.put(KEY_CUSTAddress, oItem.getOrderCustAddress());
            values.put(KEY_MobileNo, oItem.getOrderCustMobileNo());
            values.put(KEY_OrderType, oItem.getOrderType());
            values.put(KEY_SendOrderInfo, oItem.getSendOrderProductInfo());
            values.put(KEY_TotalAmt, oItem.getTotalAmt());
            values.put(KEY_OrderCreateDate, oItem.geSendOrderDate());
            values.put(KEY_Hold, oItem.getIsHold());

            // Inserting Row
            database.insert(TABLE_PenCustOrderInfo, null, values);
            //2nd argument is String containing nullColumnHack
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

    } // closing database

    public void open() throws SQLException {
        try {
            database = DatabaseManager.getInstance().openDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void DeletePenCustOrderInfo() {
        try {
            // Deleting all rows
            database.delete(TABLE_PenCustOrderInfo, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DeletePenCustOrderInfoBYID(String sPenTemOrderID) {
        try {
            // Deleting Row
            database.delete(TABLE_PenCustOrderInfo, KEY_PenTemOrderID + " = ?",
                    new String[]{sPenTemOrderID});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PenCustOrderInfo GetPenCustOrderInfo(String sPenTemOrderID) {
        PenCustOrderInfo oPenCustOrderInfoo = new PenCustOrderInfo();
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_PenCustOrderInfo, new String[]{
                            KEY_PenTemOrderID, KEY_CUSTID, KEY_CUSTName, KEY_CUSTAddress, KEY_MobileNo, KEY_OrderType, KEY_SendOrderInfo, KEY_TotalAmt, KEY_OrderCreateDate, KEY_Hold},
                    KEY_PenTemOrderID + "=?", new String[]{sPenTemOrderID}, null, null, null, null);
            // When no row has this ID the getString calls throw, and the catch leaves the empty
            // PenCustOrderInfo built above; with several matching rows only the first is used.
            if (cursor != null)
                cursor.moveToFirst();

            oPenCustOrderInfoo = new PenCustOrderInfo(
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return oPenCustOrderInfoo;
    }

    public ArrayList<PenCustOrderInfo> GetPenCustOrderInfoList() {

        try {
            PendingCustomerOrderInfoList.clear();
            String selectQuery = "SELECT  * FROM " + TABLE_PenCustOrderInfo;

            Cursor cursor = database.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    PenCustOrderInfo oPenCustOrderInfo = new PenCustOrderInfo();
                    oPenCustOrderInfo.setPenTempOrderID(cursor.getString(0));
                    oPenCustOrderInfo.setOrderCustID(cursor.getString(1));
                    oPenCustOrderInfo.setOrderCustName(cursor.getString(2));
                    oPenCustOrderInfo.setOrderCustAddress(cursor.getString(3));
                    oPenCustOrderInfo.setOrderCustMobileNo(cursor.getString(4));
                    oPenCustOrderInfo.setOrderType(cursor.getString(5));
                    oPenCustOrderInfo.setOrderProductInfo(cursor.getString(6));
                    oPenCustOrderInfo.setTotalAmt(cursor.getString(7));
                    oPenCustOrderInfo.setSendOrderDate(cursor.getString(8));
                    oPenCustOrderInfo.setIsHold(cursor.getString(9));
                    PendingCustomerOrderInfoList.add(oPenCustOrderInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("all_employee", "" + e);
        }
        return PendingCustomerOrderInfoList;
    }

    public ArrayList<String> GetDraftOrderInfoListByCustIDOrderType(String sCustID, String sOrderType) {

        try {
            PendingCustOrderList.clear();
            // Only the SendOrderInfo text of each matching row is returned, not whole orders; an
            // empty list means either no pending order for that customer and type or a failed
            // query.
            String selectQuery = "SELECT " + KEY_SendOrderInfo + " FROM " + TABLE_PenCustOrderInfo
                    + " WHERE " + KEY_CUSTID + " = ?" + " AND " + KEY_OrderType + " = ?";
            Cursor cursor = database.rawQuery(selectQuery,
                    new String[]{String.valueOf(sCustID), String.valueOf(sOrderType)});

            if (cursor.moveToFirst()) {
                do {
                    String sSenOrderInfo = cursor.getString(0);
                    PendingCustOrderList.add(sSenOrderInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("all_OrderInfoList", "" + e);
        }
        return PendingCustOrderList;
    }

    public ArrayList<String> GetPendCustOrderIDList() {

        try {
            PenTempIDList.clear();
            // No ORDER BY is given, so the IDs come back in whatever order SQLite returns them.
            String selectQuery = "SELECT " + KEY_PenTemOrderID + " FROM " + TABLE_PenCustOrderInfo;
            Cursor cursor = database.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    String sPenOrderID = cursor.getString(0);
                    PenTempIDList.add(sPenOrderID);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("all_DraftInfoList", "" + e);
        }
        return PenTempIDList;
    }


    // Updating Item
    public void UpdatePenCustOrderInfo(PenCustOrderInfo oItem) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
            Date dSendOrderDate = new Date();
            String sSendOrderDate = dateFormat.format(dSendOrderDate.getTime());
            // The stored send date is reset to now on every update, so an updated order counts for
            // the day it was last updated, not the day it was added.
            oItem._sSendOrderDate = sSendOrderDate;

            ContentValues values = new ContentValues();
            values.put(KEY_CUSTID, oItem.getOrderCustID());
            values.put(KEY_CUSTName, oItem.getOrderCustName());
            values.put(KEY_CUSTAddress, oItem.getOrderCustAddress());
            values.put(KEY_MobileNo, oItem.getOrderCustMobileNo());
            values.put(KEY_OrderType, oItem.getOrderType());
            values.put(KEY_SendOrderInfo, oItem.getSendOrderProductInfo());
            values.put(KEY_TotalAmt, oItem.getTotalAmt());
            values.put(KEY_OrderCreateDate, oItem.geSendOrderDate());
            values.put(KEY_Hold, oItem.getIsHold());
            // updating row
            database.update(TABLE_PenCustOrderInfo, values, KEY_PenTemOrderID + " = ?",
                    new String[]{oItem.getPenTempOrderID()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int GetNoOfTodaysPenCustOrder(String sOrderDate) {
        int x = 0;
        try {
            // The pattern wraps sOrderDate in % on both sides, so it matches anywhere in the
            // stamp. Example: a dd MMM yyyy day string matches every stamp of that day whatever
            // its HH:mm:ss part, while a month and year alone counts the whole month.
            String countQuery = "SELECT count(*) " + "FROM " + TABLE_PenCustOrderInfo + " WHERE " + KEY_OrderCreateDate + " LIKE ?";

            Cursor cursor = database.rawQuery(countQuery, new String[]{"%" + sOrderDate + "%"});
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            x = count;
            String sCount = cursor.getString(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns 0 both when nothing matches and when the query fails.
        return x;
    }

    public int GetNoOfPenCustOrder() {
        int x = 0;
        try {
            String countQuery = "SELECT count(*) " + "FROM " + TABLE_PenCustOrderInfo;

            Cursor cursor = database.rawQuery(countQuery, null);
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            x = count;
            String sCount = cursor.getString(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return x;
    }

    /**
     * Returns 1 once the download, wipe and reload have committed, 0 otherwise.
     */
    public int SyncPenCustOrderInfo(String sTerritoryID, String sBU) {
        int nAuthenticket = 0;
        // The delete and the inserts share this transaction, so if anything throws before
        // setTransactionSuccessful, endTransaction rolls the delete back and the old rows remain.
        // Example: a null list from the web call makes size() throw right after
        // DeletePenCustOrderInfo, and the table is left as it was.
        database.beginTransaction();
        try {
            PenCustOrderInfo oPenCustOrderInfo = new PenCustOrderInfo();
            ArrayList<PenCustOrderInfo> oPenCustOrderInfoList = new ArrayList<PenCustOrderInfo>();

            oPenCustOrderInfoList = webHelper.GetPendingCustomerOrderInfosByTerritoryID(sTerritoryID, sBU);
            DeletePenCustOrderInfo();
            if (oPenCustOrderInfoList.size() > 0) {
                for (int i = 0; i < oPenCustOrderInfoList.size(); i++) {
                    oPenCustOrderInfo = oPenCustOrderInfoList.get(i);
                    // AddPenCustOrderInfo catches its own insert errors, so a failed row is
                    // skipped while the rest still commit and 1 is returned; each order also gets
                    // the current time as its send date, replacing the value the web call
                    // supplied.
                    AddPenCustOrderInfo(oPenCustOrderInfo);
                }
            }
            nAuthenticket = 1;
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        return nAuthenticket;
    }


}
