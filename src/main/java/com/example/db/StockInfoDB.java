/*
 * Holds stock quantities per product and sales center in a three-column local table. Static
 * onCreate and onUpgrade define and rebuild it. Instances add, delete, update and look up rows
 * through the handle read from DatabaseManager when the object is created, or the one open() puts
 * in its place. Lookups return either one row for an exact product id or all rows whose product id
 * starts with a given prefix.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.object.StockInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class StockInfoDB {

	private static final String TABLE_StockInfo = "StockInfo";
	private static final String KEY_ProductID = "ProductID";
	private static final String KEY_SalesCenterID = "SalesCenterID";
	private static final String KEY_Qty = "Qty";

	public static String CREATE_StockInfo_TABLE = "CREATE TABLE StockInfo(ProductID TEXT,"
			+ "SalesCenterID TEXT," + "Qty INTEGER)";

	/**
	 * Read from DatabaseManager.mDatabase during field initialisation, before the constructor body
	 * runs; open() replaces it.
	 */
	private SQLiteDatabase database = DatabaseManager.mDatabase;
	private DBHelper dbHelper;
	SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
	private final ArrayList<StockInfo> StockInfoList = new ArrayList<StockInfo>();

	public static void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Any version change discards all stock rows and recreates the table empty.
		db.execSQL("DROP TABLE IF EXISTS StockInfo");
		onCreate(db);
	}

	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_StockInfo_TABLE);
	}

	public StockInfoDB(Context ctx) {
		dbHelper = new DBHelper(ctx);
	}

	public void Add_StockInfo(StockInfo oItem) {
		try {

			ContentValues values = new ContentValues();
			values.put(KEY_ProductID, oItem.getProductID());
			values.put(KEY_SalesCenterID, oItem.getSalesCenterID());
			values.put(KEY_Qty, oItem.getQty());
			database.insert(TABLE_StockInfo, null, values);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void close() {
		try {
			DatabaseManager.getInstance().closeDatabase();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void open() throws SQLException {
		try {
			database = DatabaseManager.getInstance().openDatabase();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void Delete_StockInfo(String sProductID) {
		try {
			// Removes that product's rows at every sales center.
			database.delete(TABLE_StockInfo, KEY_ProductID + " = ?",
					new String[] { String.valueOf(sProductID) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A product can have rows for several sales centers; this returns whichever matching row the
	 * cursor gives first.
	 */
	public StockInfo GetStockInfo(String sProductID) {
		StockInfo StckInfo = new StockInfo();
		try {

			Cursor cursor = database.query(TABLE_StockInfo, new String[] {
					KEY_ProductID, KEY_SalesCenterID, KEY_Qty }, KEY_ProductID
					+ "=?", new String[] { String.valueOf(sProductID) }, null,
					null, null, null);
			if (cursor != null)
			{
				cursor.moveToFirst();
			}

			// With no matching row, reading the cursor throws and a default StockInfo is returned.
			// The cursor is still closed in that case.
			try {
				StckInfo = new StockInfo(cursor.getString(0),
						cursor.getString(1), Integer.parseInt(cursor
								.getString(2)));
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			Log.e("StockInfo", "" + e);
		}
		return StckInfo;
	}

	public ArrayList<StockInfo> GetStockInfoList(String sProductID) {
		try {
			StockInfoList.clear();

			// Prefix match on the product id
			String selectQuery = "SELECT  * FROM " + TABLE_StockInfo
					+ " WHERE " + KEY_ProductID + " Like ?";

			// SQLite's LIKE ignores ASCII case, and any % or _ inside sProductID also acts as a
			// wildcard; for example "P1" matches "P1", "p10" and "P1-A".
			Cursor cursor = database.rawQuery(selectQuery, new String[] { sProductID + "%" });
			if (cursor.moveToFirst()) {
				do {
					StockInfo StckInfoList = new StockInfo();

					StckInfoList.setProductID(cursor.getString(0));
					StckInfoList.setSalesCenterID(cursor.getString(1));
					// Qty is read as text and parsed, so a NULL quantity throws, stops the loop
					// and leaves only the rows read so far in the list.
					StckInfoList.setQty(Integer.parseInt(cursor.getString(2)));

					StockInfoList.add(StckInfoList);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception ex) {

			Log.e("StockInfo", "" + ex);
		}

		return StockInfoList;
	}

	public void Update_StockInfo(StockInfo oItem) {
		try {
			ContentValues values = new ContentValues();
			values.put(KEY_ProductID, oItem.getProductID());
			values.put(KEY_SalesCenterID, oItem.getSalesCenterID());
			values.put(KEY_Qty, oItem.getQty());

			// Matches on product id and sales center, so only that product's rows at this center
			// get this quantity.
			database.update(TABLE_StockInfo, values, KEY_ProductID + " = ? AND "
					+ KEY_SalesCenterID + " = ?",
					new String[] { String.valueOf(oItem.getProductID()),
							String.valueOf(oItem.getSalesCenterID()) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
