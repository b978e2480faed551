/*
 * Stores order line items in the SQLite table OrderDetailInfo, one row per product of an order,
 * keyed by OrderID and ProductID. The static onCreate and onUpgrade build or rebuild the table.
 * The instance methods insert, update, delete and read rows through a database handle that open()
 * refreshes from DatabaseManager and close() releases. Readers map columns by position, so they
 * depend on the column order of the create statement. Errors are caught and logged or printed, so
 * callers see no exception, only a missing change or an empty or default result.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.ezrx.WebServiceHelper;
import com.example.object.OrderDetailInfo;

import java.util.ArrayList;

public class OrderDetailInfoDB {

    public static final String TABLE_OrderDetailInfo = "OrderDetailInfo";

    public static final String KEY_OrderID = "OrderID";
    public static final String KEY_ProductID = "ProductID";
    public static final String KEY_Qty = "Qty";
    public static final String KEY_OriginalQty = "OriginalQty";
    public static final String KEY_ModifiedQty = "ModifiedQty";
    public static final String KEY_Amt = "Amt";
    public static final String KEY_EntryDate = "EntryDate";
    public static final String KEY_LastUpdateDate = "LastUpdateDate";

    /**
     * Column order here fixes positions 0 to 7 read with cursor.getString, so adding or reordering
     * columns must be matched in GetOrderDetailInfo and both list readers. No key or unique
     * constraint is declared, so inserting the same OrderID and ProductID twice gives duplicate
     * rows.
     */
    public static String CREATE_OrderDetailInfo_TABLE = "CREATE TABLE " + TABLE_OrderDetailInfo
            + "(" + KEY_OrderID + " TEXT,"
            + KEY_ProductID + " TEXT,"
            + KEY_Qty + " INTEGER,"
            + KEY_OriginalQty + " INTEGER,"
            + KEY_ModifiedQty + " INTEGER,"
            + KEY_Amt + " DOUBLE,"
            + KEY_EntryDate + " TEXT,"
            + KEY_LastUpdateDate + " TEXT"
            + ")";
    private WebServiceHelper webHelper = new WebServiceHelper();
    /**
     * Both list readers share this one instance, clearing and refilling it on each call, so a list
     * returned earlier changes when either reader runs again on this object.
     */
    private final ArrayList<OrderDetailInfo> OrderDetailInfoList = new ArrayList<OrderDetailInfo>();
    /**
     * Taken from DatabaseManager when the object is built; open() replaces it with the handle
     * DatabaseManager hands out at that moment.
     */
    private SQLiteDatabase database = DatabaseManager.mDatabase;
    private DBHelper dbHelper;

    public OrderDetailInfoDB(Context context) {
        dbHelper = new DBHelper(context);
    }

    public static void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_OrderDetailInfo_TABLE);
    }

    //Upgrading database
    public static void onUpgrade(SQLiteDatabase db, int oldVersion,
                                 int newVersion) {
        // Dropping before recreating discards every stored line item on any version change,
        // whatever oldVersion and newVersion are.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OrderDetailInfo);
        // Create tables again
        onCreate(db);
    }

    public void Add_OrderDetailInfo(OrderDetailInfo oItem) {
        try {

            ContentValues values = new ContentValues();
            values.put(KEY_OrderID, oItem.getOrderID());
            values.put(KEY_ProductID, oItem.getProductID());
            values.put(KEY_Qty, oItem.getQty());
            values.put(KEY_OriginalQty, oItem.getOriginalQty());
            values.put(KEY_ModifiedQty, oItem.getModifiedQty());
            values.put(KEY_Amt, oItem.getAmt());
            // A null EntryDate or LastUpdateDate makes toString throw, the catch prints it and no
            // row is inserted.
            values.put(KEY_EntryDate, oItem.getEntryDate().toString());
            values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate().toString());

            // Inserting Row
            database.insert(TABLE_OrderDetailInfo, null, values);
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

    public void Delete_OrderDetailInfo(String sOrderID) {
        try {
            // Deleting Row
            database.delete(TABLE_OrderDetailInfo, KEY_OrderID + " = ?",
                    new String[]{String.valueOf(sOrderID)});
        } catch (Exception e) {
            Log.e("OrderDetailInfo", "" + e);
        }
    }

    public OrderDetailInfo GetOrderDetailInfo(String sOrderID) {

        OrderDetailInfo OrderInfo = new OrderDetailInfo();
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_OrderDetailInfo, new String[]{
                            KEY_OrderID, KEY_ProductID, KEY_Qty, KEY_OriginalQty, KEY_ModifiedQty, KEY_Amt, KEY_EntryDate, KEY_LastUpdateDate},
                    KEY_OrderID + "=?", new String[]{String.valueOf(sOrderID)}, null, null, null, null);
            // With no matching row the getString calls below throw, and the catch leaves OrderInfo
            // as the empty object built above; with several matches only the first row is
            // returned.
            if (cursor != null)
                cursor.moveToFirst();

            OrderInfo = new OrderDetailInfo(cursor.getString(0),
                    cursor.getString(1),
                    Integer.parseInt(cursor.getString(2)),
                    Integer.parseInt(cursor.getString(3)),
                    Integer.parseInt(cursor.getString(4)),
                    Double.parseDouble(cursor.getString(5)),
                    cursor.getString(6),
                    cursor.getString(7));
        } catch (Exception e) {
            Log.e("all_OrderDetailInfoList", "" + e);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return OrderInfo;
    }

    public ArrayList<OrderDetailInfo> GetOrderDetailInfoList(String sOrderID) {

        try {
            OrderDetailInfoList.clear();
            // prefix match on the order ID
            String selectQuery = "SELECT  * FROM " + TABLE_OrderDetailInfo + " WHERE " + KEY_OrderID + " Like ?";

            // Appending % makes this a prefix match, so ORD1 returns rows of ORD1 and ORD10 alike;
            // a % or _ inside sOrderID also acts as a wildcard, and SQLite LIKE ignores ASCII
            // case.
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(sOrderID) + "%"});
            int row = cursor.getCount();
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                // SELECT * yields table order, index 0 OrderID through index 7 LastUpdateDate. If
                // parsing a row throws, for example on a NULL quantity, the loop stops and the
                // list keeps only the rows added before it.
                do {
                    OrderDetailInfo OrderInfoList = new OrderDetailInfo();
                    OrderInfoList.setOrderID(cursor.getString(0));
                    OrderInfoList.setProductID(cursor.getString(1));
                    OrderInfoList.setQty(Integer.parseInt(cursor.getString(2)));
                    OrderInfoList.setOriginalQty(Integer.parseInt(cursor.getString(3)));
                    OrderInfoList.setModifiedQty(Integer.parseInt(cursor.getString(4)));
                    OrderInfoList.setAmt(Double.parseDouble(cursor.getString(5)));
                    OrderInfoList.setEntryDate(cursor.getString(6));
                    OrderInfoList.setLastUpdateDate(cursor.getString(7));
                    OrderDetailInfoList.add(OrderInfoList);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            Log.e("all_OrderDetailInfoList", "" + e);
        }
        return OrderDetailInfoList;
    }

    public ArrayList<OrderDetailInfo> GetOrderDetailInfoListByOrderID(String sOrderID) {

        try {
            OrderDetailInfoList.clear();
            // Exact match: only rows whose OrderID equals sOrderID, not those that merely start
            // with it as in GetOrderDetailInfoList.
            String selectQuery = "SELECT  * FROM " + TABLE_OrderDetailInfo + " WHERE " + KEY_OrderID + "= ?";
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(sOrderID)});

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    OrderDetailInfo OrderInfoList = new OrderDetailInfo();
                    OrderInfoList.setOrderID(cursor.getString(0));
                    OrderInfoList.setProductID(cursor.getString(1));
                    OrderInfoList.setQty(Integer.parseInt(cursor.getString(2)));
                    OrderInfoList.setOriginalQty(Integer.parseInt(cursor.getString(3)));
                    OrderInfoList.setModifiedQty(Integer.parseInt(cursor.getString(4)));
                    OrderInfoList.setAmt(Double.parseDouble(cursor.getString(5)));
                    OrderInfoList.setEntryDate(cursor.getString(6));
                    OrderInfoList.setLastUpdateDate(cursor.getString(7));
                    OrderDetailInfoList.add(OrderInfoList);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            Log.e("all_OrderDetailInfoList", "" + e);
        }
        return OrderDetailInfoList;
    }

    /**
     * The WHERE clause matches on OrderID and ProductID, so every row of the order with this
     * ProductID receives these same values.
     */
    public void Update_OrderDetailInfo(OrderDetailInfo oItem) {

        try {
            // OrderID and ProductID are written back with the same values the WHERE clause
            // matches, so no row moves to another key; when nothing matches, no row is inserted.
            ContentValues values = new ContentValues();
            values.put(KEY_OrderID, oItem.getOrderID());
            values.put(KEY_ProductID, oItem.getProductID());
            values.put(KEY_Qty, oItem.getQty());
            values.put(KEY_OriginalQty, oItem.getOriginalQty());
            values.put(KEY_ModifiedQty, oItem.getModifiedQty());
            values.put(KEY_Amt, oItem.getAmt());
            values.put(KEY_EntryDate, oItem.getEntryDate().toString());
            values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate().toString());

            // updating row
            database.update(TABLE_OrderDetailInfo, values, KEY_OrderID + " = ? AND " + KEY_ProductID + " = ?",
                    new String[]{String.valueOf(oItem.getOrderID()), String.valueOf(oItem.getProductID())});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the line items of several orders in one statement. parseIdList splits the text into
     * IDs and one ? is built per ID, so the IDs are bound as arguments. Example: the input ('A1',
     * 'B2') yields A1 and B2 and the clause OrderID IN (?,?).
     */
    public void DeleteUpdatedOrderDetailIDs(String sOrderDetailIDs) {
        try {
            String[] ids = parseIdList(sOrderDetailIDs);
            // An empty or all-blank list returns here, so no DELETE with an empty IN list is run.
            if (ids.length == 0) {
                return;
            }
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                placeholders.append(i == 0 ? "?" : ",?");
            }
            database.delete(TABLE_OrderDetailInfo, KEY_OrderID + " IN (" + placeholders + ")", ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts a comma-separated list, optionally wrapped in parentheses, whose items may be in
     * single or double quotes. Quotes are stripped, a doubled '' becomes one ', and empty items
     * are dropped. Example: ( 'X''1' , "Y" , ) gives X'1 and Y. A null argument makes trim throw,
     * and the caller's catch prints it.
     */
    private static String[] parseIdList(String sIDs) {
        ArrayList<String> ids = new ArrayList<String>();
        String s = sIDs.trim();
        if (s.startsWith("(") && s.endsWith(")")) {
            s = s.substring(1, s.length() - 1);
        }
        for (String part : s.split(",")) {
            String id = part.trim();
            if (id.length() >= 2 && ((id.startsWith("'") && id.endsWith("'"))
                    || (id.startsWith("\"") && id.endsWith("\"")))) {
                id = id.substring(1, id.length() - 1).replace("''", "'");
            }
            if (id.length() > 0) {
                ids.add(id);
            }
        }
        return ids.toArray(new String[ids.size()]);
    }
}
