/*
 * Stores orders in a local SQLite table of 19 TEXT, DOUBLE and INTEGER columns and offers insert,
 * update, delete, single-row lookup, filtered listing, day listing and counting over it. It also
 * has three multi-step operations that each write in one transaction: saving a new order with its
 * detail rows, and merging server orders fetched through WebServiceHelper either in full or as
 * updates. Queries run on the `database` handle from DatabaseManager, which open() replaces and
 * close() closes through the manager. Readers map cursor columns by position, 0 for OrderID to 18
 * for LastUpdateDate, so the column order of the CREATE statement is part of every read. List
 * methods clear, refill and return one of two shared list fields, and most errors are caught and
 * logged, so callers get defaults, partial lists or 0; SaveOrderInfoWithOrderDeatil instead
 * rethrows.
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
import com.example.object.OrderInfo;
import com.example.object.SMSOrderID;
import com.example.object.TempOrderProductInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderInfoDB {

	private static final String TABLE_OrderInfo = "OrderInfo";
	/**
	 * The order of these KEY_ constants in the CREATE statement fixes the cursor indexes used by
	 * every SELECT * reader below: OrderID is 0, OrderAmt 4, IsDraft 11, IsSMSSend 12,
	 * IsInvalidCustomer 13 and LastUpdateDate 18.
	 */
	private static final String KEY_OrderID = "OrderID";
	private static final String KEY_SMSOrderID = "SMSOrderID";
	private static final String KEY_OrderDate = "OrderDate";
	private static final String KEY_CustID = "CustID";
	private static final String KEY_OrderAmt = "OrderAmt";
	private static final String KEY_OrderType = "OrderType";
	private static final String KEY_OrderStatus = "OrderStatus";
	private static final String KEY_OrderSubmitDate = "OrderSubmitDate";
	private static final String KEY_ZPBLSubmitDate = "ZPBLSubmitDate";
	private static final String KEY_SentToInvoicingDataTime = "SentToInvoicingDataTime";
	private static final String KEY_InvoicingDataTime = "InvoicingDataTime";
	private static final String KEY_IsDraft = "IsDraft";
	private static final String KEY_IsSMSSend = "IsSMSSend";
	private static final String KEY_IsInvalidCustomer = "IsInvalidCustomer";
	private static final String KEY_InvalidCustomerID = "InvalidCustomerID";
	private static final String KEY_Comment = "Comment";
	private static final String KEY_OrderBy = "OrderBy";
	private static final String KEY_EntryDate = "EntryDate";
	private static final String KEY_LastUpdateDate = "LastUpdateDate";

	/**
	 * No primary key or UNIQUE constraint is declared, so several rows can share an OrderID;
	 * single-row readers then take whichever row the cursor yields first, while update and delete
	 * by OrderID act on all of them. Dates are TEXT, so sorting and matching on them are string
	 * operations.
	 */
	public static String CREATE_OrderInfo_TABLE = "CREATE TABLE "
			+ TABLE_OrderInfo + "(" + KEY_OrderID + " TEXT," + KEY_SMSOrderID
			+ " TEXT," + KEY_OrderDate + " TEXT," + KEY_CustID + " TEXT,"
			+ KEY_OrderAmt + " DOUBLE," + KEY_OrderType + " TEXT,"
			+ KEY_OrderStatus + " TEXT," + KEY_OrderSubmitDate + " TEXT,"
			+ KEY_ZPBLSubmitDate + " TEXT," + KEY_SentToInvoicingDataTime
			+ " TEXT," + KEY_InvoicingDataTime + " TEXT," + KEY_IsDraft
			+ " INTEGER," + KEY_IsSMSSend + " INTEGER," + KEY_IsInvalidCustomer + " INTEGER,"
			+ KEY_InvalidCustomerID + " TEXT," + KEY_Comment + " TEXT,"
			+ KEY_OrderBy + " TEXT," + KEY_EntryDate + " TEXT,"
					+ KEY_LastUpdateDate + " TEXT" + ")";

	/**
	 * Initialised from the manager's static handle when the object is built; open() later
	 * overwrites it, and every query below uses whichever handle is current at the time of the
	 * call.
	 */
	private SQLiteDatabase database = DatabaseManager.mDatabase;
	/**
	 * Source of the server-side order, detail and SMS-number data for the two sync methods; its
	 * calls run while their transactions are open.
	 */
	private WebServiceHelper webHelper = new WebServiceHelper();
	/**
	 * Shared result list: each order-list method clears this same object, refills it and returns
	 * it, so a list obtained earlier from this instance is emptied and replaced by the next list
	 * call.
	 */
	private final ArrayList<OrderInfo> OrderInfoList = new ArrayList<OrderInfo>();
	/**
	 * Same sharing rule as the order list, used by the methods that return distinct order days.
	 */
	private final ArrayList<Date> OrderDateList = new ArrayList<Date>();
	private DBHelper dbHelper;
	/**
	 * Full date-time pattern used to parse OrderDate in the two newest-order methods; month names
	 * are read in the default locale.
	 */
	final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"dd MMM yyyy HH:mm:ss");
	/**
	 * Day-only pattern; its text is 2 + 1 + 3 + 1 + 4 = 11 characters long, which is why the
	 * day-list queries cut OrderDate with substr(OrderDate, 1, 11) before parsing it with this
	 * format.
	 */
	final SimpleDateFormat dateFormat2 = new SimpleDateFormat(
			"dd MMM yyyy");

	/**
	 * Only the helper is created here; the handle the queries use comes from DatabaseManager
	 * through the field initialiser and open().
	 */
	public OrderInfoDB(Context context) {
		dbHelper = new DBHelper(context);
	}

	/**
	 * Runs the CREATE statement on the handle passed in, independent of any instance state.
	 */
	public static void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_OrderInfo_TABLE);
	}

	/**
	 * Any version change drops the table and recreates it empty, so all stored orders are lost;
	 * the two version numbers are not consulted.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_OrderInfo);
		onCreate(db);

	}

	/**
	 * Inserts one row built from the object's 19 getters with no duplicate check. The row id
	 * returned by insert is not read and exceptions are printed and swallowed, so inside the sync
	 * transactions one failed row does not abort the rest.
	 */
	public void Add_OrderInfo(OrderInfo oItem) {
		try {

			ContentValues values = new ContentValues();
			values.put(KEY_OrderID, oItem.getOrderID());
			values.put(KEY_SMSOrderID, oItem.getSMSOrderID());
			values.put(KEY_OrderDate, oItem.getOrderDate().toString());
			values.put(KEY_CustID, oItem.getCustID());
			values.put(KEY_OrderAmt, oItem.getOrderAmt());
			values.put(KEY_OrderType, oItem.getOrderType());
			values.put(KEY_OrderStatus, oItem.getOrderStatus());
			values.put(KEY_OrderSubmitDate, oItem.getOrderSubmitDate());
			values.put(KEY_ZPBLSubmitDate, oItem.getZPBLSubmitDate());
			values.put(KEY_SentToInvoicingDataTime,
					oItem.getSentToInvoicingDataTime());
			values.put(KEY_InvoicingDataTime, oItem.getInvoicingDataTime());
			values.put(KEY_IsDraft, oItem.getDraft());
			values.put(KEY_IsSMSSend, oItem.getIsSMSSend());
			values.put(KEY_IsInvalidCustomer, oItem.getInvalidCustomer());
			values.put(KEY_InvalidCustomerID, oItem.getInvalidCustomerID());
			values.put(KEY_Comment,  oItem.getComment());
			values.put(KEY_OrderBy,  oItem.getOrderBy());
			values.put(KEY_EntryDate, oItem.getEntryDate());
			values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate());
			database.insert(TABLE_OrderInfo, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Closing goes through the manager; the database field keeps its old reference and is not
	 * reset here.
	 */
	public void close() {
		try {
			 DatabaseManager.getInstance().closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Declared to throw SQLException, yet every exception is caught here, so on failure the
	 * previous handle simply stays in the field.
	 */
	public void open() throws SQLException {
		try {
			database = DatabaseManager.getInstance().openDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes every row whose OrderID equals the argument exactly, whatever its status;
	 * String.valueOf turns a null ID into the text "null", so a null argument matches only that
	 * text.
	 */
	public void Delete_OrderInfo(String sOrderID) {

		try {

			database.delete(TABLE_OrderInfo, KEY_OrderID + " = ?",
					new String[] { String.valueOf(sOrderID) });
		} catch (Exception e) {
			Log.e(TABLE_OrderInfo, "" + e);
		}
	}

	/**
	 * Narrower than Delete_OrderInfo: only rows with this OrderID whose OrderStatus is the literal
	 * SMS go, so a non-SMS row with the same ID survives; SyncUpdateOrderInfo uses it to clear a
	 * local SMS order.
	 */
	public void Delete_SMSOrderInfo(String sOrderID) {

		try {

			database.delete(TABLE_OrderInfo, KEY_OrderID + " = ? AND " + KEY_OrderStatus+"=?",
					new String[] { String.valueOf(sOrderID), "SMS" });
		} catch (Exception e) {
			Log.e(TABLE_OrderInfo, "" + e);
		}
	}

	/**
	 * Uses = on the whole stored OrderDate text, not LIKE, so the argument must be the full
	 * date-time string exactly as stored.
	 */
	public void Delete_OrderInfoByOrderDate(String sOrderDate) {
		try {

			database.delete(TABLE_OrderInfo, KEY_OrderDate + " = ?",
					new String[] { String.valueOf(sOrderDate) });
		} catch (Exception e) {
			Log.e(TABLE_OrderInfo, "" + e);
		}
	}

	/**
	 * Returns the first row with this exact OrderID, or a default-constructed OrderInfo when
	 * nothing matches or reading fails. The columns are listed by name here, so indexes 0 to 18
	 * follow this list rather than the table layout.
	 */
	public OrderInfo GetOrderInfo(String sOrderID) {
		OrderInfo OrdInfo = new OrderInfo();

		try {
			Cursor cursor = database.query(TABLE_OrderInfo, new String[] {
					KEY_OrderID, KEY_SMSOrderID, KEY_OrderDate, KEY_CustID,
					KEY_OrderAmt, KEY_OrderType, KEY_OrderStatus,
					KEY_OrderSubmitDate, KEY_ZPBLSubmitDate,
					KEY_SentToInvoicingDataTime, KEY_InvoicingDataTime,
					KEY_IsDraft, KEY_IsSMSSend,KEY_IsInvalidCustomer, KEY_InvalidCustomerID,
					KEY_Comment, KEY_OrderBy,KEY_EntryDate ,KEY_LastUpdateDate}, KEY_OrderID + "=?",
					new String[] { String.valueOf(sOrderID) }, null, null,
					null, null);
			// A zero count leaves the default object in place; checking the count first means
			// moveToFirst is only relied on when a row exists.
			if (cursor != null && cursor.getCount() != 0) {
				cursor.moveToFirst();
				// Columns 4 and 11 to 13 are read as text and parsed; a NULL or non-numeric value
				// throws in parseDouble or parseInt, the catch logs it, and the default object is
				// returned.
				OrdInfo = new OrderInfo(cursor.getString(0),
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3),
						Double.parseDouble(cursor.getString(4)),
						cursor.getString(5), cursor.getString(6),
						cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10),
						Integer.parseInt(cursor.getString(11)),
						Integer.parseInt(cursor.getString(12)),
						Integer.parseInt(cursor.getString(13)),
						cursor.getString(14),
						cursor.getString(15),
						cursor.getString(16),
						cursor.getString(17),
						cursor.getString(18));

			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}
		return OrdInfo;

	}
	
	/**
	 * Same lookup with an extra IsSMSSend filter. The int is concatenated into the SQL, so
	 * nIsSendSMS = 1 yields "OrderID = ? AND IsSMSSend = 1", while the ID stays a bound argument;
	 * SELECT * makes the indexes follow the CREATE order.
	 */
	public OrderInfo GetOrderInfoIsSendSMS(String sOrderID,int nIsSendSMS) {
		OrderInfo OrdInfo = new OrderInfo();

		try {
			String countQuery = "SELECT * FROM " + TABLE_OrderInfo + " WHERE "
					+ KEY_OrderID + " = ? AND "+KEY_IsSMSSend+" = "+nIsSendSMS+"";

			Cursor cursor = database.rawQuery(countQuery,
					new String[] { String.valueOf(sOrderID) });
			if (cursor != null && cursor.getCount() != 0) {
				cursor.moveToFirst();
				OrdInfo = new OrderInfo(cursor.getString(0),
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3),
						Double.parseDouble(cursor.getString(4)),
						cursor.getString(5), cursor.getString(6),
						cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10),
						Integer.parseInt(cursor.getString(11)),
						Integer.parseInt(cursor.getString(12)),
						Integer.parseInt(cursor.getString(13)),
						cursor.getString(14),
						cursor.getString(15),
						cursor.getString(16),
						cursor.getString(17),
						cursor.getString(18));

			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}
		return OrdInfo;

	}
	
	/**
	 * Looks up by SMSOrderID instead of OrderID. SyncUpdateOrderInfo reads the returned object's
	 * status to decide whether a local SMS order is to be replaced, and gets the default object
	 * when no row carries that SMS number.
	 */
	public OrderInfo GetOrderInfoBySMSOrderID(String sSMSOrderID) {
		OrderInfo OrdInfo = new OrderInfo();

		try {
			Cursor cursor = database.query(TABLE_OrderInfo, new String[] {
					KEY_OrderID, KEY_SMSOrderID, KEY_OrderDate, KEY_CustID,
					KEY_OrderAmt, KEY_OrderType, KEY_OrderStatus,
					KEY_OrderSubmitDate, KEY_ZPBLSubmitDate,
					KEY_SentToInvoicingDataTime, KEY_InvoicingDataTime,
					KEY_IsDraft,KEY_IsSMSSend, KEY_IsInvalidCustomer,
					KEY_InvalidCustomerID, KEY_Comment, KEY_OrderBy, KEY_EntryDate, KEY_LastUpdateDate}, KEY_SMSOrderID + "=?",
					new String[] { String.valueOf(sSMSOrderID) }, null, null,
					null, null);
			if (cursor != null && cursor.getCount() != 0) {
				cursor.moveToFirst();
				OrdInfo = new OrderInfo(cursor.getString(0),
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3),
						Double.parseDouble(cursor.getString(4)),
						cursor.getString(5), cursor.getString(6),
						cursor.getString(7), cursor.getString(8),
						cursor.getString(9), cursor.getString(10),
						Integer.parseInt(cursor.getString(11)),
						Integer.parseInt(cursor.getString(12)),
						Integer.parseInt(cursor.getString(13)),
						cursor.getString(14),
						cursor.getString(15),
						cursor.getString(16),
						cursor.getString(17),
						cursor.getString(18));

			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}
		return OrdInfo;

	}

	/**
	 * Prefix match on OrderID: the pattern is the argument plus %, so "12" finds "12", "120" and
	 * "12A"; SQLite LIKE also treats _ as a one-character wildcard and ignores ASCII letter case.
	 */
	public ArrayList<OrderInfo> GetOrderInfoList(String sOrderID) {
		try {
			OrderInfoList.clear();
			String selectQuery = "SELECT  * FROM " + TABLE_OrderInfo
					+ " WHERE " + KEY_OrderID + " Like ?";

			Cursor cursor = database.rawQuery(selectQuery,
					new String[] { sOrderID + "%" });

			// moveToFirst returns false on an empty result, so the loop is skipped and the cleared
			// list comes back empty.
			if (cursor.moveToFirst()) {
				do {
					// Columns are read by position from SELECT *; a parse failure on column 4 or
					// 11 to 13 jumps to the catch, leaving the rows already added in the list that
					// is returned.
					OrderInfo OrdInfoList = new OrderInfo();
					OrdInfoList.setOrderID(cursor.getString(0));
					OrdInfoList.setSMSOrderID(cursor.getString(1));
					OrdInfoList.setOrderDate(cursor.getString(2));
					OrdInfoList.setCustID(cursor.getString(3));
					OrdInfoList.setOrderAmt(Double.parseDouble(cursor
							.getString(4)));
					OrdInfoList.setOrderType(cursor.getString(5));
					OrdInfoList.setOrderStatus(cursor.getString(6));
					OrdInfoList.setOrderSubmitDate(cursor.getString(7));
					OrdInfoList.setZPBLSubmitDate(cursor.getString(8));
					OrdInfoList.setSentToInvoicingDataTime(cursor.getString(9));
					OrdInfoList.setInvoicingDataTime(cursor.getString(10));
					OrdInfoList.setDraft(Integer.parseInt(cursor.getString(11)));
					OrdInfoList.setSendSMSStatus(Integer.parseInt(cursor
							.getString(12)));
					OrdInfoList.setInvalidCustomer(Integer.parseInt(cursor
							.getString(13)));
					OrdInfoList.setInvalidCustomerID(cursor.getString(14));
					OrdInfoList.setComment(cursor.getString(15));
					OrdInfoList.setOrderBy(cursor.getString(16));
					OrdInfoList.setEntryDate(cursor.getString(17));
					OrdInfoList.setLastUpdateDate(cursor.getString(18));
					OrderInfoList.add(OrdInfoList);
				} while (cursor.moveToNext());
			}

			cursor.close();

		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}

		// The shared field itself is returned, so later list calls on this instance change what
		// the caller holds.
		return OrderInfoList;

	}
	
	/**
	 * Lists orders whose OrderDate contains sOrderDate, whose CustID starts with sCustID and whose
	 * OrderBy differs from sCustID. The same sCustID fills both the prefix pattern and the OrderBy
	 * comparison; rows with NULL OrderBy are excluded too, since a <> comparison with NULL is
	 * never true.
	 */
	public ArrayList<OrderInfo> GetOrderInfoListByCustID(String sOrderDate,
			String sCustID) {
		try {
			OrderInfoList.clear();
			// ORDER BY OrderID DESC compares text, so "9" comes before "10"; GetMaxOrderInfo uses
			// CAST for numeric order instead.
			String selectQuery = "SELECT * FROM " + TABLE_OrderInfo
					+ " WHERE " + KEY_OrderDate + " Like ? AND "
					+ KEY_CustID + " Like ?  AND " + KEY_OrderBy
					+ "<>? ORDER BY " + KEY_OrderID
					+ " DESC";
			
			Cursor cursor = database.rawQuery(selectQuery, new String[] {
					"%" + sOrderDate + "%", sCustID + "%",
					String.valueOf(sCustID) });

			if (cursor.moveToFirst()) {
				do {
					OrderInfo OrdInfoList = new OrderInfo();

					OrdInfoList.setOrderID(cursor.getString(0));
					OrdInfoList.setSMSOrderID(cursor.getString(1));
					OrdInfoList.setOrderDate(cursor.getString(2));
					OrdInfoList.setCustID(cursor.getString(3));
					OrdInfoList.setOrderAmt(Double.parseDouble(cursor
							.getString(4)));
					OrdInfoList.setOrderType(cursor.getString(5));
					OrdInfoList.setOrderStatus(cursor.getString(6));
					OrdInfoList.setOrderSubmitDate(cursor.getString(7));
					OrdInfoList.setZPBLSubmitDate(cursor.getString(8));
					OrdInfoList.setSentToInvoicingDataTime(cursor.getString(9));
					OrdInfoList.setInvoicingDataTime(cursor.getString(10));
					OrdInfoList.setDraft(Integer.parseInt(cursor.getString(11)));
					OrdInfoList.setSendSMSStatus(Integer.parseInt(cursor
							.getString(12)));
					OrdInfoList.setInvalidCustomer(Integer.parseInt(cursor
							.getString(13)));
					OrdInfoList.setInvalidCustomerID(cursor.getString(14));
					OrdInfoList.setComment(cursor.getString(15));
					OrdInfoList.setOrderBy(cursor.getString(16));
					OrdInfoList.setEntryDate(cursor.getString(17));
					OrdInfoList.setLastUpdateDate(cursor.getString(18));

					OrderInfoList.add(OrdInfoList);
				} while (cursor.moveToNext());

			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}

		return OrderInfoList;

	}
	
	/**
	 * Mirror of the method above with OrderBy = sCustID, so the two calls split a customer's
	 * orders by whether OrderBy equals the customer ID; rows with NULL OrderBy appear in neither.
	 */
	public ArrayList<OrderInfo> GetOrderInfoListByCustIDFROMDSS(String sOrderDate,
			String sCustID) {
		try {
			OrderInfoList.clear();
			String selectQuery = "SELECT * FROM " + TABLE_OrderInfo
					+ " WHERE " + KEY_OrderDate + " Like ? AND "
					+ KEY_CustID + " Like ? AND " + KEY_OrderBy
					+ "=? ORDER BY " + KEY_OrderID
					+ " DESC";
			
			Cursor cursor = database.rawQuery(selectQuery, new String[] {
					"%" + sOrderDate + "%", sCustID + "%",
					String.valueOf(sCustID) });

			if (cursor.moveToFirst()) {
				do {
					OrderInfo OrdInfoList = new OrderInfo();

					OrdInfoList.setOrderID(cursor.getString(0));
					OrdInfoList.setSMSOrderID(cursor.getString(1));
					OrdInfoList.setOrderDate(cursor.getString(2));
					OrdInfoList.setCustID(cursor.getString(3));
					OrdInfoList.setOrderAmt(Double.parseDouble(cursor
							.getString(4)));
					OrdInfoList.setOrderType(cursor.getString(5));
					OrdInfoList.setOrderStatus(cursor.getString(6));
					OrdInfoList.setOrderSubmitDate(cursor.getString(7));
					OrdInfoList.setZPBLSubmitDate(cursor.getString(8));
					OrdInfoList.setSentToInvoicingDataTime(cursor.getString(9));
					OrdInfoList.setInvoicingDataTime(cursor.getString(10));
					OrdInfoList.setDraft(Integer.parseInt(cursor.getString(11)));
					OrdInfoList.setSendSMSStatus(Integer.parseInt(cursor
							.getString(12)));
					OrdInfoList.setInvalidCustomer(Integer.parseInt(cursor
							.getString(13)));
					OrdInfoList.setInvalidCustomerID(cursor.getString(14));
					OrdInfoList.setComment(cursor.getString(15));
					OrdInfoList.setOrderBy(cursor.getString(16));
					OrdInfoList.setEntryDate(cursor.getString(17));
					OrdInfoList.setLastUpdateDate(cursor.getString(18));

					OrderInfoList.add(OrdInfoList);
				} while (cursor.moveToNext());

			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}

		return OrderInfoList;

	}
	

	/**
	 * All rows with no ORDER BY, so the list follows whatever order SQLite returns.
	 */
	public ArrayList<OrderInfo> GetOrderInfoList() {
		try {
			OrderInfoList.clear();
			String selectQuery = "SELECT * FROM " + TABLE_OrderInfo;
			Cursor cursor = database.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					OrderInfo OrdInfoList = new OrderInfo();
					OrdInfoList.setOrderID(cursor.getString(0));
					OrdInfoList.setSMSOrderID(cursor.getString(1));
					OrdInfoList.setOrderDate(cursor.getString(2));
					OrdInfoList.setCustID(cursor.getString(3));
					OrdInfoList.setOrderAmt(Double.parseDouble(cursor
							.getString(4)));
					OrdInfoList.setOrderType(cursor.getString(5));
					OrdInfoList.setOrderStatus(cursor.getString(6));
					OrdInfoList.setOrderSubmitDate(cursor.getString(7));
					OrdInfoList.setZPBLSubmitDate(cursor.getString(8));
					OrdInfoList.setSentToInvoicingDataTime(cursor.getString(9));
					OrdInfoList.setInvoicingDataTime(cursor.getString(10));
					OrdInfoList.setDraft(Integer.parseInt(cursor.getString(11)));
					OrdInfoList.setSendSMSStatus(Integer.parseInt(cursor
							.getString(12)));
					OrdInfoList.setInvalidCustomer(Integer.parseInt(cursor
							.getString(13)));
					OrdInfoList.setInvalidCustomerID(cursor.getString(14));
					OrdInfoList.setComment(cursor.getString(15));
					OrdInfoList.setOrderBy(cursor.getString(16));
					OrdInfoList.setEntryDate(cursor.getString(17));
					OrdInfoList.setLastUpdateDate(cursor.getString(18));

					OrderInfoList.add(OrdInfoList);
				} while (cursor.moveToNext());

			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}

		return OrderInfoList;

	}
	
	/**
	 * "%" + sOrderDate + "%" matches the value anywhere in OrderDate, so a day-only string selects
	 * every time on that day and an empty string selects every row with a non-NULL OrderDate.
	 */
	public ArrayList<OrderInfo> GetOrderInfoListByDate(String sOrderDate) {
		try {
			OrderInfoList.clear();
			String selectQuery = "SELECT  * FROM " + TABLE_OrderInfo
					+ " WHERE " + KEY_OrderDate + " Like ? ORDER BY " + KEY_OrderID
					+ " DESC";
			
			Cursor cursor = database.rawQuery(selectQuery,
					new String[] { "%" + sOrderDate + "%" });

			if (cursor.moveToFirst()) {
				do {
					OrderInfo OrdInfoList = new OrderInfo();


					OrdInfoList.setOrderID(cursor.getString(0));
					OrdInfoList.setSMSOrderID(cursor.getString(1));
					OrdInfoList.setOrderDate(cursor.getString(2));
					OrdInfoList.setCustID(cursor.getString(3));
					OrdInfoList.setOrderAmt(Double.parseDouble(cursor
							.getString(4)));
					OrdInfoList.setOrderType(cursor.getString(5));
					OrdInfoList.setOrderStatus(cursor.getString(6));
					OrdInfoList.setOrderSubmitDate(cursor.getString(7));
					OrdInfoList.setZPBLSubmitDate(cursor.getString(8));
					OrdInfoList.setSentToInvoicingDataTime(cursor.getString(9));
					OrdInfoList.setInvoicingDataTime(cursor.getString(10));
					OrdInfoList.setDraft(Integer.parseInt(cursor.getString(11)));
					OrdInfoList.setSendSMSStatus(Integer.parseInt(cursor
							.getString(12)));
					OrdInfoList.setInvalidCustomer(Integer.parseInt(cursor
							.getString(13)));
					OrdInfoList.setInvalidCustomerID(cursor.getString(14));
					OrdInfoList.setComment(cursor.getString(15));
					OrdInfoList.setOrderBy(cursor.getString(16));
					OrdInfoList.setEntryDate(cursor.getString(17));
					OrdInfoList.setLastUpdateDate(cursor.getString(18));

					OrderInfoList.add(OrdInfoList);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}
		return OrderInfoList;
	}

	/**
	 * Date contains-match plus OrderBy equal to sOrderBY, newest OrderID first by text order.
	 */
	public ArrayList<OrderInfo> GetOrderInfoListByDateNotDSS(String sOrderDate, String sOrderBY) {
		try {
			OrderInfoList.clear();
			String selectQuery = "SELECT  * FROM " + TABLE_OrderInfo
					+ " WHERE " + KEY_OrderDate + " Like ? "
					+" AND "+KEY_OrderBy+"=?" +
					" ORDER BY " + KEY_OrderID
					+ " DESC";
			Cursor cursor = database.rawQuery(selectQuery, new String[] {
					"%" + sOrderDate + "%", String.valueOf(sOrderBY) });

			if (cursor.moveToFirst()) {
				do {
					OrderInfo OrdInfoList = new OrderInfo();
					
					OrdInfoList.setOrderID(cursor.getString(0));
					OrdInfoList.setSMSOrderID(cursor.getString(1));
					OrdInfoList.setOrderDate(cursor.getString(2));
					OrdInfoList.setCustID(cursor.getString(3));
					OrdInfoList.setOrderAmt(Double.parseDouble(cursor
							.getString(4)));
					OrdInfoList.setOrderType(cursor.getString(5));
					OrdInfoList.setOrderStatus(cursor.getString(6));
					OrdInfoList.setOrderSubmitDate(cursor.getString(7));
					OrdInfoList.setZPBLSubmitDate(cursor.getString(8));
					OrdInfoList.setSentToInvoicingDataTime(cursor.getString(9));
					OrdInfoList.setInvoicingDataTime(cursor.getString(10));
					OrdInfoList.setDraft(Integer.parseInt(cursor.getString(11)));
					OrdInfoList.setSendSMSStatus(Integer.parseInt(cursor
							.getString(12)));
					OrdInfoList.setInvalidCustomer(Integer.parseInt(cursor
							.getString(13)));
					OrdInfoList.setInvalidCustomerID(cursor.getString(14));
					OrdInfoList.setComment(cursor.getString(15));
					OrdInfoList.setOrderBy(cursor.getString(16));
					OrdInfoList.setEntryDate(cursor.getString(17));
					OrdInfoList.setLastUpdateDate(cursor.getString(18));

					OrderInfoList.add(OrdInfoList);
				} while (cursor.moveToNext());

			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}

		return OrderInfoList;

	}
	
	/**
	 * Same date filter with OrderBy different from the argument; together with the method above it
	 * splits one day's orders by OrderBy, and NULL OrderBy rows appear in neither.
	 */
	public ArrayList<OrderInfo> GetOrderInfoListByDateBYCustomerFROMDSS(String sOrderDate, String sOrderBy) {
		try {
			OrderInfoList.clear();
			String selectQuery = "SELECT  * FROM " + TABLE_OrderInfo
					+ " WHERE " + KEY_OrderDate + " Like ? "
					+" AND "+KEY_OrderBy+"<>?" +
					" ORDER BY " + KEY_OrderID
					+ " DESC";
			Cursor cursor = database.rawQuery(selectQuery, new String[] {
					"%" + sOrderDate + "%", String.valueOf(sOrderBy) });

			if (cursor.moveToFirst()) {
				do {
					OrderInfo OrdInfoList = new OrderInfo();
					
					OrdInfoList.setOrderID(cursor.getString(0));
					OrdInfoList.setSMSOrderID(cursor.getString(1));
					OrdInfoList.setOrderDate(cursor.getString(2));
					OrdInfoList.setCustID(cursor.getString(3));
					OrdInfoList.setOrderAmt(Double.parseDouble(cursor
							.getString(4)));
					OrdInfoList.setOrderType(cursor.getString(5));
					OrdInfoList.setOrderStatus(cursor.getString(6));
					OrdInfoList.setOrderSubmitDate(cursor.getString(7));
					OrdInfoList.setZPBLSubmitDate(cursor.getString(8));
					OrdInfoList.setSentToInvoicingDataTime(cursor.getString(9));
					OrdInfoList.setInvoicingDataTime(cursor.getString(10));
					OrdInfoList.setDraft(Integer.parseInt(cursor.getString(11)));
					OrdInfoList.setSendSMSStatus(Integer.parseInt(cursor
							.getString(12)));
					OrdInfoList.setInvalidCustomer(Integer.parseInt(cursor
							.getString(13)));
					OrdInfoList.setInvalidCustomerID(cursor.getString(14));
					OrdInfoList.setComment(cursor.getString(15));
					OrdInfoList.setOrderBy(cursor.getString(16));
					OrdInfoList.setEntryDate(cursor.getString(17));
					OrdInfoList.setLastUpdateDate(cursor.getString(18));

					OrderInfoList.add(OrdInfoList);
				} while (cursor.moveToNext());

			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}

		return OrderInfoList;

	}

	/**
	 * Returns one Date per distinct day: substr keeps the first 11 characters of OrderDate, the dd
	 * MMM yyyy part, and dateFormat2 parses that into midnight of the day in the default time
	 * zone. The filters match GetOrderInfoListByCustID.
	 */
	public ArrayList<Date> GetOrderDateListByCustID(String sCustID) {
		try {
			OrderDateList.clear();
			String selectQuery = "SELECT distinct substr(" + KEY_OrderDate
					+ ", 1, 11)  FROM " + TABLE_OrderInfo + " WHERE "
					+ KEY_CustID + " Like ? AND "
					+ KEY_OrderBy + "<>?"
					+ " ORDER BY " + KEY_OrderID + " DESC";

			Cursor cursor = database.rawQuery(selectQuery, new String[] {
					sCustID + "%", String.valueOf(sCustID) });

			if (cursor.moveToFirst()) {
				do {

					String sOrderDate = cursor.getString(0);
					Date dOrderDate = new Date();
					// A value that does not parse throws here, ending the loop in the catch; the
					// days already added stay in the returned list.
					dOrderDate = dateFormat2.parse(sOrderDate);
					OrderDateList.add(dOrderDate);

				} while (cursor.moveToNext());

			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}

		return OrderDateList;

	}
	
	/**
	 * Day list for the mirror filter, OrderBy equal to sCustID, pairing with
	 * GetOrderInfoListByCustIDFROMDSS.
	 */
	public ArrayList<Date> GetOrderDateListByCustIDFROMDSS(String sCustID) {
		try {
			OrderDateList.clear();
			String selectQuery = "SELECT distinct substr(" + KEY_OrderDate
					+ ", 1, 11)  FROM " + TABLE_OrderInfo + " WHERE "
					+ KEY_CustID + " Like ? AND "
					+ KEY_OrderBy + "=?"
					+ " ORDER BY " + KEY_OrderID + " DESC";

			Cursor cursor = database.rawQuery(selectQuery, new String[] {
					sCustID + "%", String.valueOf(sCustID) });

			if (cursor.moveToFirst()) {
				do {

					String sOrderDate = cursor.getString(0);
					Date dOrderDate = new Date();
					dOrderDate = dateFormat2.parse(sOrderDate);
					OrderDateList.add(dOrderDate);

				} while (cursor.moveToNext());

			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}

		return OrderDateList;
	}

	/**
	 * Combines the date contains-match with an OrderID prefix match, newest OrderID first by text
	 * order.
	 */
	public ArrayList<OrderInfo> GetOrderInfoListByOrderID(String sOrderDate,
			String sOrderID) {
		try {
			OrderInfoList.clear();
			String selectQuery = "SELECT  * FROM " + TABLE_OrderInfo
					+ " WHERE " + KEY_OrderDate + " Like ? "
					+ "AND " + KEY_OrderID + " Like ?"
					+ " ORDER BY " + KEY_OrderID + " DESC";

			Cursor cursor = database.rawQuery(selectQuery, new String[] {
					"%" + sOrderDate + "%", sOrderID + "%" });

			if (cursor.moveToFirst()) {
				do {
					OrderInfo OrdInfoList = new OrderInfo();

					OrdInfoList.setOrderID(cursor.getString(0));
					OrdInfoList.setSMSOrderID(cursor.getString(1));
					OrdInfoList.setOrderDate(cursor.getString(2));
					OrdInfoList.setCustID(cursor.getString(3));
					OrdInfoList.setOrderAmt(Double.parseDouble(cursor
							.getString(4)));
					OrdInfoList.setOrderType(cursor.getString(5));
					OrdInfoList.setOrderStatus(cursor.getString(6));
					OrdInfoList.setOrderSubmitDate(cursor.getString(7));
					OrdInfoList.setZPBLSubmitDate(cursor.getString(8));
					OrdInfoList.setSentToInvoicingDataTime(cursor.getString(9));
					OrdInfoList.setInvoicingDataTime(cursor.getString(10));
					OrdInfoList.setDraft(Integer.parseInt(cursor.getString(11)));
					OrdInfoList.setSendSMSStatus(Integer.parseInt(cursor
							.getString(12)));
					OrdInfoList.setInvalidCustomer(Integer.parseInt(cursor
							.getString(13)));
					OrdInfoList.setInvalidCustomerID(cursor.getString(14));
					OrdInfoList.setComment(cursor.getString(15));
					OrdInfoList.setOrderBy(cursor.getString(16));
					OrdInfoList.setEntryDate(cursor.getString(17));
					OrdInfoList.setLastUpdateDate(cursor.getString(18));

					OrderInfoList.add(OrdInfoList);
				} while (cursor.moveToNext());

			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}

		return OrderInfoList;

	}

	/**
	 * Adds OrderBy equal to sOrderBY to the two filters of GetOrderInfoListByOrderID.
	 */
	public ArrayList<OrderInfo> GetOrderInfoListByOrderIDNOTDSS(String sOrderDate,
			String sOrderID, String sOrderBY) {
		try {
			OrderInfoList.clear();
			String selectQuery = "SELECT  * FROM " + TABLE_OrderInfo
					+ " WHERE " + KEY_OrderDate + " Like ? "
					+ "AND " + KEY_OrderID + " Like ?" +
					" AND " + KEY_OrderBy+"=?" +
					" ORDER BY " + KEY_OrderID
					+ " DESC";

			Cursor cursor = database.rawQuery(selectQuery, new String[] {
					"%" + sOrderDate + "%", sOrderID + "%",
					String.valueOf(sOrderBY) });

			if (cursor.moveToFirst()) {
				do {
					OrderInfo OrdInfoList = new OrderInfo();

					OrdInfoList.setOrderID(cursor.getString(0));
					OrdInfoList.setSMSOrderID(cursor.getString(1));
					OrdInfoList.setOrderDate(cursor.getString(2));
					OrdInfoList.setCustID(cursor.getString(3));
					OrdInfoList.setOrderAmt(Double.parseDouble(cursor
							.getString(4)));
					OrdInfoList.setOrderType(cursor.getString(5));
					OrdInfoList.setOrderStatus(cursor.getString(6));
					OrdInfoList.setOrderSubmitDate(cursor.getString(7));
					OrdInfoList.setZPBLSubmitDate(cursor.getString(8));
					OrdInfoList.setSentToInvoicingDataTime(cursor.getString(9));
					OrdInfoList.setInvoicingDataTime(cursor.getString(10));
					OrdInfoList.setDraft(Integer.parseInt(cursor.getString(11)));
					OrdInfoList.setSendSMSStatus(Integer.parseInt(cursor
							.getString(12)));
					OrdInfoList.setInvalidCustomer(Integer.parseInt(cursor
							.getString(13)));
					OrdInfoList.setInvalidCustomerID(cursor.getString(14));
					OrdInfoList.setComment(cursor.getString(15));
					OrdInfoList.setOrderBy(cursor.getString(16));
					OrdInfoList.setEntryDate(cursor.getString(17));
					OrdInfoList.setLastUpdateDate(cursor.getString(18));

					OrderInfoList.add(OrdInfoList);
				} while (cursor.moveToNext());

			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}

		return OrderInfoList;

	}

	/**
	 * Distinct days of orders whose OrderID starts with sOrderID, parsed the same way as in
	 * GetOrderDateListByCustID.
	 */
	public ArrayList<Date> GetOrderDateListByOrderID(String sOrderID) {
		try {
			OrderDateList.clear();
			String selectQuery = "SELECT distinct substr(" + KEY_OrderDate
					+ ", 1, 11)  FROM " + TABLE_OrderInfo + " WHERE "
					+ KEY_OrderID + " Like ?"
					+ " ORDER BY " + KEY_OrderID + " DESC";
			Cursor cursor = database.rawQuery(selectQuery,
					new String[] { sOrderID + "%" });
			if (cursor.moveToFirst()) {
				do {
					String sOrderDate = cursor.getString(0);
					Date dOrderDate = new Date();
					dOrderDate = dateFormat2.parse(sOrderDate);
					OrderDateList.add(dOrderDate);

				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}

		return OrderDateList;

	}
	
	/**
	 * Same day list restricted to OrderBy equal to sOrderBY.
	 */
	public ArrayList<Date> GetOrderDateListByOrderIDNotDSS(String sOrderID, String sOrderBY) {
		try {
			OrderDateList.clear();
			String selectQuery = "SELECT distinct substr(" + KEY_OrderDate
					+ ", 1, 11)  FROM " + TABLE_OrderInfo + " WHERE "
					+ KEY_OrderID + " Like ?"
					+ " AND "+KEY_OrderBy+"=?" +
					" ORDER BY " + KEY_OrderID
					+ " DESC";
			Cursor cursor = database.rawQuery(selectQuery, new String[] {
					sOrderID + "%", String.valueOf(sOrderBY) });

			if (cursor.moveToFirst()) {
				do {
					String sOrderDate = cursor.getString(0);
					Date dOrderDate = new Date();
					dOrderDate = dateFormat2.parse(sOrderDate);
					OrderDateList.add(dOrderDate);

				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}
		return OrderDateList;
	}
	
	/**
	 * Distinct days across the whole table.
	 */
	public ArrayList<Date> GetOrderDateList() {
		try {
			OrderDateList.clear();
			String selectQuery = "SELECT distinct substr(" + KEY_OrderDate
					+ ", 1, 11)  FROM " + TABLE_OrderInfo  + " ORDER BY " + KEY_OrderID
					+ " DESC";

			Cursor cursor = database.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {

					String sOrderDate = cursor.getString(0);
					Date dOrderDate = new Date();
					dOrderDate = dateFormat2.parse(sOrderDate);
					OrderDateList.add(dOrderDate);

				} while (cursor.moveToNext());

			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}

		return OrderDateList;

	}
	
	/**
	 * Distinct days of orders whose OrderBy equals the argument.
	 */
	public ArrayList<Date> GetOrderDateListNOTDSS(String sOrderBY) {
		try {
			OrderDateList.clear();
			String selectQuery = "SELECT distinct substr(" + KEY_OrderDate
					+ ", 1, 11)  FROM " + TABLE_OrderInfo + " WHERE "
					+ KEY_OrderBy + "=?"
					+ " ORDER BY " + KEY_OrderID + " DESC";

			Cursor cursor = database.rawQuery(selectQuery,
					new String[] { String.valueOf(sOrderBY) });

			if (cursor.moveToFirst()) {
				do {

					String sOrderDate = cursor.getString(0);
					Date dOrderDate = new Date();
					dOrderDate = dateFormat2.parse(sOrderDate);
					OrderDateList.add(dOrderDate);

				} while (cursor.moveToNext());

			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}

		return OrderDateList;
	}
	
	/**
	 * Distinct days of orders whose OrderBy differs from the argument; NULL OrderBy rows are left
	 * out, as in the other <> filters.
	 */
	public ArrayList<Date> GetOrderDateListByCustomerFROMDSS(String sOrderBY) {
		try {
			OrderDateList.clear();
			String selectQuery = "SELECT distinct substr(" + KEY_OrderDate
					+ ", 1, 11)  FROM " + TABLE_OrderInfo + " WHERE "
					+ KEY_OrderBy + "<>?"
					+ " ORDER BY " + KEY_OrderID + " DESC";

			Cursor cursor = database.rawQuery(selectQuery,
					new String[] { String.valueOf(sOrderBY) });

			if (cursor.moveToFirst()) {
				do {

					String sOrderDate = cursor.getString(0);
					Date dOrderDate = new Date();
					dOrderDate = dateFormat2.parse(sOrderDate);
					OrderDateList.add(dOrderDate);

				} while (cursor.moveToNext());

			}
			cursor.close();
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}

		return OrderDateList;
	}

	/**
	 * Rewrites all 19 columns of every row whose OrderID equals the object's OrderID; OrderID is
	 * written with its own value, so the rows keep that key. Each date getter is followed by
	 * toString, so those values must be non-null; a null throws, is printed, and no row changes.
	 */
	public void Update_OrderInfo(OrderInfo oItem) {
		try {

			ContentValues values = new ContentValues();

			values.put(KEY_OrderID, oItem.getOrderID());
			values.put(KEY_SMSOrderID, oItem.getSMSOrderID());
			values.put(KEY_OrderDate, oItem.getOrderDate().toString());
			values.put(KEY_CustID, oItem.getCustID());
			values.put(KEY_OrderAmt, oItem.getOrderAmt());
			values.put(KEY_OrderType, oItem.getOrderType());
			values.put(KEY_OrderStatus, oItem.getOrderStatus());
			values.put(KEY_OrderSubmitDate, oItem.getOrderSubmitDate()
					.toString());
			values.put(KEY_ZPBLSubmitDate, oItem.getZPBLSubmitDate().toString());
			values.put(KEY_SentToInvoicingDataTime, oItem
					.getSentToInvoicingDataTime().toString());
			values.put(KEY_InvoicingDataTime, oItem.getInvoicingDataTime()
					.toString());
			values.put(KEY_IsDraft, oItem.getDraft());
			values.put(KEY_IsSMSSend, oItem.getIsSMSSend());
			values.put(KEY_IsInvalidCustomer, oItem.getInvalidCustomer());
			values.put(KEY_InvalidCustomerID, oItem.getInvalidCustomerID());
			values.put(KEY_Comment, oItem.getComment());
			values.put(KEY_OrderBy, oItem.getOrderBy());
			values.put(KEY_EntryDate, oItem.getEntryDate().toString());
			values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate().toString());
			database.update(TABLE_OrderInfo, values, KEY_OrderID + " = ?",
					new String[] { String.valueOf(oItem.getOrderID()) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads every row only to count them; 0 also comes back when the query fails.
	 */
	public int GetOrderInfoRowCount() {
		int x = 0;
		try {
			String countQuery = "SELECT * FROM " + TABLE_OrderInfo;
			Cursor cursor = database.rawQuery(countQuery, null);
			x = cursor.getCount();
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return x;
	}

	/**
	 * Takes an ID list such as ('A','B') and deletes each named order with bound parameters:
	 * splitOrderIDList produces the IDs and the loop writes one ? per ID, so three IDs give
	 * OrderID IN (?,?,?).
	 */
	public void DeleteUpdatedOrderIDs(String sOrderIDs) {
		try {
			String[] sIDs = splitOrderIDList(sOrderIDs);
			StringBuilder sPlaceholders = new StringBuilder();
			for (int i = 0; i < sIDs.length; i++) {
				if (i > 0) {
					sPlaceholders.append(",");
				}
				sPlaceholders.append("?");
			}
			database.delete(TABLE_OrderInfo, KEY_OrderID + " IN ("
					+ sPlaceholders.toString() + ")", sIDs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Accepts an optionally parenthesised, comma-separated list whose items may be wrapped in
	 * single or double quotes. The quotes are stripped and a doubled single quote becomes one, so
	 * ( 'A1', 'B''2', "C3" ) gives A1, B'2 and C3. Blank input or () gives an empty array, an
	 * empty item between two commas becomes an empty ID, and commas split even inside quotes, so
	 * an ID containing a comma cannot be passed.
	 */
	private static String[] splitOrderIDList(String sList) {
		String s = sList.trim();
		if (s.startsWith("(") && s.endsWith(")")) {
			s = s.substring(1, s.length() - 1);
		}
		ArrayList<String> ids = new ArrayList<String>();
		if (s.trim().length() == 0) {
			return new String[0];
		}
		for (String part : s.split(",")) {
			String id = part.trim();
			// The length test stops a lone quote character from counting as both the opening and
			// the closing quote.
			if (id.length() >= 2
					&& ((id.startsWith("'") && id.endsWith("'")) || (id
							.startsWith("\"") && id.endsWith("\"")))) {
				id = id.substring(1, id.length() - 1).replace("''", "'");
			}
			ids.add(id);
		}
		return ids.toArray(new String[ids.size()]);
	}

	/**
	 * Stores a new order and its detail rows in one transaction. An exception anywhere ends the
	 * transaction without it being marked successful, so the SMSOrderID row, the order row and all
	 * detail rows are rolled back together, and is thrown on to the caller.
	 */
	public void SaveOrderInfoWithOrderDeatil(OrderInfo oItem, SMSOrderIDDB oSMSOrderIDDB, OrderDetailInfoDB oOrderDetailInfoDB, ArrayList<TempOrderProductInfo> oTempOrderList) {
		
		// The transaction is begun before the try, so the finally block always has a transaction
		// to end.
		database.beginTransaction();
		try {

			ContentValues values = new ContentValues();
			values.put(KEY_OrderID, oItem.getOrderID());
			values.put(KEY_SMSOrderID, oItem.getSMSOrderID());
			values.put(KEY_OrderDate, oItem.getOrderDate().toString());
			values.put(KEY_CustID, oItem.getCustID());
			values.put(KEY_OrderAmt, oItem.getOrderAmt());
			values.put(KEY_OrderType, oItem.getOrderType());
			values.put(KEY_OrderStatus, oItem.getOrderStatus());
			values.put(KEY_OrderSubmitDate, oItem.getOrderSubmitDate());
			values.put(KEY_ZPBLSubmitDate, oItem.getZPBLSubmitDate());
			values.put(KEY_SentToInvoicingDataTime,
					oItem.getSentToInvoicingDataTime());
			values.put(KEY_InvoicingDataTime, oItem.getInvoicingDataTime());
			values.put(KEY_IsDraft, oItem.getDraft());
			values.put(KEY_IsSMSSend, oItem.getIsSMSSend());
			values.put(KEY_IsInvalidCustomer, oItem.getInvalidCustomer());
			values.put(KEY_InvalidCustomerID, oItem.getInvalidCustomerID());
			values.put(KEY_Comment, oItem.getComment());
			values.put(KEY_OrderBy, oItem.getOrderBy());
			values.put(KEY_EntryDate, oItem.getEntryDate());
			values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate());

			// For an SMS order, its SMS number is also written to the SMSOrderID table; parseInt
			// accepts only a plain integer such as "42", and anything else throws here before any
			// row is written.
			if (oItem.getIsSMSSend() == 1) {

				String sSMSOrderID = oItem.getSMSOrderID();
				SMSOrderID oSMSOrderID = new SMSOrderID(
						Integer.parseInt(sSMSOrderID));

				ContentValues SMSvalues = new ContentValues();
				SMSvalues.put("SMSOrderNo",
						oSMSOrderID.getSMSOrderID());
				database.insert("SMSOrderID", null,
						SMSvalues);
			}
			
			// The order row goes in after the SMS number row and before the detail rows, all on
			// the same handle inside the one transaction.
			database.insert(TABLE_OrderInfo, null, values);
			
			//Add order Deatil
			for (int i = 0; i < oTempOrderList.size(); i++) {

			
				// With an IsSMSSend value other than 0 or 1, neither branch below sets the ID, and
				// the detail row is stored with an empty OrderID.
				String sOrderID = "";

				TempOrderProductInfo otemp = new TempOrderProductInfo();
				otemp = oTempOrderList.get(i);
				
				// detail rows of an order sent by SMS are stored under a "T"-prefixed order ID
				if (oItem.getIsSMSSend() == 0) {
					sOrderID = oItem.getOrderID();
				}
				if (oItem.getIsSMSSend() == 1) {
					sOrderID = "T"+oItem.getOrderID();
				}
				String sProductID = otemp.getProductCode();
				int nQty = otemp.getProductQty();

				// Qty, OriginalQty and ModifiedQty all start as the cart quantity, and both dates
				// are copied from the order, so a new order's detail rows carry no separate edits.
				int nOrginalQty = otemp.getProductQty();
				int nModifiedQty = otemp.getProductQty();
				double nAmt = otemp.getProductAmt();
				String sEntryDate = oItem.getEntryDate();

				String sLastModifiedDate1 = oItem.getLastUpdateDate();

				OrderDetailInfo oOrderDetailInfo = new OrderDetailInfo(
						sOrderID, sProductID, nQty, nOrginalQty, nModifiedQty,
						nAmt, sEntryDate, sLastModifiedDate1);

				ContentValues dvalues = new ContentValues();
				// Detail columns are addressed by name, unlike the positional reads of the order
				// table.
				dvalues.put("OrderID",
						oOrderDetailInfo.getOrderID());
				dvalues.put("ProductID",
						oOrderDetailInfo.getProductID());
				dvalues.put("Qty",
						oOrderDetailInfo.getQty());
				dvalues.put("OriginalQty",
						oOrderDetailInfo.getOriginalQty());
				dvalues.put("ModifiedQty",
						oOrderDetailInfo.getModifiedQty());
				dvalues.put("Amt", oOrderDetailInfo.getAmt());
				dvalues.put("EntryDate",
						oOrderDetailInfo.getEntryDate().toString());
				dvalues.put("LastUpdateDate",
						oOrderDetailInfo.getLastUpdateDate().toString());
				database.insert("OrderDetailInfo", null, dvalues);

				// Empties the whole temp table on every pass; later items are unaffected because
				// the loop reads the in-memory list, but an empty list skips the loop and leaves
				// the temp table untouched.
				String sDeleteTempQuery="DELETE FROM TempOrderProductInfo";
				database.execSQL(sDeleteTempQuery);
			
			}
			// Reached only when every step above ran without an exception.
			database.setTransactionSuccessful();
		} catch (Exception ex) {
			// Wrapping in RuntimeException lets checked exceptions out without a throws clause;
			// the finally block still runs and ends the transaction without it being marked
			// successful.
			throw new RuntimeException(ex);
		} finally {
			database.endTransaction();
		}
	}
	
	/**
	 * Writes one row into the OrderDetailInfo table through this class's handle, mapping the
	 * object's eight getters to columns by name. Failures are printed and swallowed, so within a
	 * sync transaction one bad detail row does not undo the others.
	 */
	public void Add_OrderDetailInfo(OrderDetailInfoDB oOrdDetailInfoDB,OrderDetailInfo oItem) {
		try {
				ContentValues valuesOrdDetail = new ContentValues();
				valuesOrdDetail.put("OrderID", oItem.getOrderID());
				valuesOrdDetail.put("ProductID", oItem.getProductID());
				valuesOrdDetail.put("Qty", oItem.getQty());
				valuesOrdDetail.put("OriginalQty", oItem.getOriginalQty());
				valuesOrdDetail.put("ModifiedQty", oItem.getModifiedQty());
				valuesOrdDetail.put("Amt", oItem.getAmt());
				valuesOrdDetail.put("EntryDate", oItem.getEntryDate().toString());
				valuesOrdDetail.put("LastUpdateDate", oItem.getLastUpdateDate().toString());
				database.insert("OrderDetailInfo", null,
						valuesOrdDetail);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Downloads orders and detail rows for sOrderDate and sGDDBID plus the highest SMS order
	 * number, and stores them in one transaction. It returns 1 whenever no exception occurs, even
	 * if nothing was downloaded, and 0 after an exception, in which case the transaction is ended
	 * without being marked successful and its inserts are rolled back.
	 */
	public int SyncOrderInfo(String sOrderDate, String sGDDBID,OrderDetailInfoDB oOrdDetailInfoDB,SMSOrderIDDB oSMSOrderIDDB) 
	{
		
		int nAuthenticket = 0;
		database.beginTransaction();
		try {
			

			OrderInfo oOrdInfo = new OrderInfo();
			OrderDetailInfo oOrdDetailInfo = new OrderDetailInfo();

			ArrayList<OrderInfo> oOrdInfoList = new ArrayList<OrderInfo>();
			ArrayList<OrderDetailInfo> oOrdDetailInfoList = new ArrayList<OrderDetailInfo>();


			// The web service calls run while the transaction is open, so it stays open for as
			// long as they take.
			oOrdInfoList = webHelper.GetOrderInfoList(sOrderDate, sGDDBID);
			oOrdDetailInfoList = webHelper
					.GetOrderDetailInfoList(sOrderDate, sGDDBID);
			//Get Max Order ID From Web Service and Add Into Database
			int nMaxOrderID = webHelper.GetMaxSMSOrderID(sGDDBID);
			
		
			// A new SMSOrderID row is added on every sync, before the lists are checked, so it is
			// kept even when both lists are empty.
			ContentValues valuesSMSOrderID = new ContentValues();
			valuesSMSOrderID.put("SMSOrderNo", nMaxOrderID);
			database.insert("SMSOrderID", null,
					valuesSMSOrderID);
			boolean IsOrder=false;
			boolean IsOrderDetail=false;
			
			if(oOrdInfoList.size()>0)
			{
				IsOrder=true;
			}
			if(oOrdDetailInfoList.size()>0)
			{
				IsOrderDetail=true;
			}
			// Orders and details are stored only when both lists have entries; if either is empty,
			// only the SMS number is written. The & evaluates both sides, which gives the same
			// result here as && because both are plain booleans.
			if(IsOrder & IsOrderDetail)
			{
				for (int i = 0; i < oOrdInfoList.size(); i++) {

					oOrdInfo = oOrdInfoList.get(i);
					// Rows are appended without checking for existing OrderIDs, so syncing the
					// same date twice stores each order twice.
					Add_OrderInfo(oOrdInfo);
				}
				for (int j = 0; j < oOrdDetailInfoList.size(); j++) {

					oOrdDetailInfo = oOrdDetailInfoList.get(j);

					Add_OrderDetailInfo(oOrdDetailInfoDB,oOrdDetailInfo);
				}
			nAuthenticket = 1;
			}
			else
			{
				nAuthenticket = 1;
			}
				database.setTransactionSuccessful();
		} catch (Exception ex) {

			ex.printStackTrace();
		} finally {

			database.endTransaction();
		}
		
		return nAuthenticket;
	}
	
	
	/**
	 * Merges server-side changes for sOrderDate and sGDDBID in one transaction. It returns 1 only
	 * when both downloaded lists were non-empty and processing finished; an empty list or an
	 * exception gives 0, and after an exception none of the writes made here are kept.
	 */
	public int  SyncUpdateOrderInfo(String sOrderDate, String sGDDBID,OrderInfoDB oOrdInfoDB,OrderDetailInfoDB oOrdDetailInfoDB) 
	{
	
		int nAuthenticket = 0;
		database.beginTransaction();
		try {
			

			OrderInfo oOrdInfo = new OrderInfo();
			OrderDetailInfo oOrdDetailInfo = new OrderDetailInfo();

			ArrayList<OrderInfo> oOrdInfoList = new ArrayList<OrderInfo>();
			ArrayList<OrderDetailInfo> oOrdDetailInfoList = new ArrayList<OrderDetailInfo>();
			oOrdInfoList = webHelper.GetUpdatedOrderInfoList(sOrderDate, sGDDBID);
			oOrdDetailInfoList = webHelper
					.GetUpdatedOrderDetailInfoList(sOrderDate, sGDDBID);
			boolean IsOrder=false;
			boolean IsOrderDetail=false;
			
			if(oOrdInfoList.size()>0)
			{
				IsOrder=true;
			}
			if(oOrdDetailInfoList.size()>0)
			{
				IsOrderDetail=true;
			}
			if(IsOrder & IsOrderDetail)
			{
				
				for (int i = 0; i < oOrdInfoList.size(); i++) {

					oOrdInfo = oOrdInfoList.get(i);
					
					String sOrderNo = oOrdInfo.getOrderID();
					int nIsSMS=oOrdInfo.getIsSMSSend();
					OrderInfo oLocallyOrdInfo=new OrderInfo();
					String sLocallyOrderNo="";
					String sLocallyOrderDetailNo = "";
					String sLocallyOrderStatus = "";
					
					String sSMSOrderNo=oOrdInfo.getSMSOrderID();
					// Finds the local row that carries the same SMS number; when there is none,
					// the default object comes back.
					OrderInfo oSMSOrdInfo = GetOrderInfoBySMSOrderID(sSMSOrderNo);
					
					// Copying the status only when it is non-null keeps sLocallyOrderStatus
					// non-null for the equals call below; it stays an empty string when no local
					// row matched.
					if(oSMSOrdInfo._sOrderStatus != null)
					{
					sLocallyOrderStatus=oSMSOrdInfo.getOrderStatus();
					}
					// A server order sent by SMS whose local copy still has status SMS replaces
					// that copy: the local order row and its detail rows, stored under "T" plus
					// the local OrderID, are deleted before the server order is inserted. For
					// example, local order 57 with status SMS has its details under T57; both go,
					// and the server order is added under its own ID.
					if(nIsSMS == 1 & sLocallyOrderStatus.equals("SMS"))
					{
						sLocallyOrderNo=oSMSOrdInfo.getOrderID();
						sLocallyOrderDetailNo="T"+sLocallyOrderNo;
						
						Delete_SMSOrderInfo(sLocallyOrderNo);
						database.delete(
								"OrderDetailInfo",
								KEY_OrderID + " = ?",
								new String[] { String.valueOf(sLocallyOrderDetailNo) });
						
						Add_OrderInfo(oOrdInfo);
						// Only detail rows whose OrderID equals the server order's ID are
						// attached; the nested scan costs one comparison per order and detail
						// pair.
						for (int j = 0; j < oOrdDetailInfoList.size(); j++) {
							oOrdDetailInfo = oOrdDetailInfoList.get(j);

							String sOrderID=oOrdDetailInfo.getOrderID();
							if(sOrderNo.equals(sOrderID))
							{
								Add_OrderDetailInfo(oOrdDetailInfoDB,oOrdDetailInfo);
							}
							
						}
					
					}
					else 
					{
						// Otherwise an order already stored under this OrderID is overwritten in
						// place and its detail rows are deleted, so the loop below leaves only the
						// server's detail rows for it; an unknown ID is inserted as a new row.
						if(IsOrderExist(sOrderNo))
						{
							Update_OrderInfo(oOrdInfo);
							//Delete Order Detail against Order ID Which Is Modifed
							database.delete(
									"OrderDetailInfo",
									KEY_OrderID + " = ?",
									new String[] { String.valueOf(sOrderNo) });
						}
						else
						{
							Add_OrderInfo(oOrdInfo);
						}
						for (int j = 0; j < oOrdDetailInfoList.size(); j++) {
							oOrdDetailInfo = oOrdDetailInfoList.get(j);
							String sOrderID=oOrdDetailInfo.getOrderID();
							if(sOrderNo.equals(sOrderID))
							{
								Add_OrderDetailInfo(oOrdDetailInfoDB,oOrdDetailInfo);
							}
							
						}	
					}
					
				}
			nAuthenticket = 1;
			}
			// Marked successful even when a list was empty, in which case nothing was written and
			// the method returns 0.
			database.setTransactionSuccessful();
		} catch (Exception ex) {

			ex.printStackTrace();
		} finally {

			database.endTransaction();
		}
		
		return nAuthenticket;
	}
	
	/**
	 * Counts orders whose OrderDate contains sOrderDate; count(*) always yields exactly one row,
	 * so moveToFirst and getInt(0) need no empty check. Any failure returns 0.
	 */
	public int GetNoOfTodaysOrder(String sOrderDate)
	{
		int x = 0;
		try
		{
			String countQuery = "SELECT count(*) FROM " + TABLE_OrderInfo+" WHERE "+
					KEY_OrderDate+" LIKE ?";
		    Cursor cursor = database.rawQuery(countQuery,
		    		new String[] { "%" + sOrderDate + "%" });
		    cursor.moveToFirst();  
			x = cursor.getInt(0);
			cursor.getString(0);
			cursor.close();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		 return x;
	}
	
	/**
	 * Same count restricted to rows whose OrderType equals sOrderType exactly.
	 */
	public int GetNoOfTodaysOrderByType(String sOrderDate,String sOrderType)
	{
		int x = 0;
		try
		{
			String countQuery = "SELECT count(*) FROM " + TABLE_OrderInfo+" WHERE "+
					KEY_OrderDate+" LIKE ? AND "+
					KEY_OrderType+"=?";
		    Cursor cursor = database.rawQuery(countQuery, new String[] {
		    		"%" + sOrderDate + "%", String.valueOf(sOrderType) });
		    cursor.moveToFirst();  
			x = cursor.getInt(0);
			cursor.getString(0);
			cursor.close();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		 return x;
	}
	
	/**
	 * Chooses the newer of two candidates: the non-SMS row with the highest numeric OrderID and
	 * the SMS row with the highest numeric OrderID. CAST(OrderID as INTEGER) sorts numerically, so
	 * 10 ranks above 9, where text order would put 9 first.
	 */
	public OrderInfo GetMaxOrderInfo() {
		OrderInfo OrdInfo = new OrderInfo();
		OrderInfo OrdInfoSMS = new OrderInfo();
		try {
			String countQuery = "SELECT * FROM " + TABLE_OrderInfo
					+ " WHERE "  +KEY_OrderStatus+ "<>'SMS'" +" ORDER BY ("
					+ "CAST(" + KEY_OrderID
					+ " as INTEGER)) DESC LIMIT 1";

			String countQuerySMS = "SELECT * FROM " + TABLE_OrderInfo
					+ " WHERE "  +KEY_OrderStatus+ "='SMS'" +" ORDER BY ("
					+ "CAST(" + KEY_OrderID
					+ " as INTEGER)) DESC LIMIT 1";


				Cursor cursor = database.rawQuery(countQuery, null);

				if (cursor != null && cursor.getCount() != 0) {
					cursor.moveToFirst();
					OrdInfo = new OrderInfo(cursor.getString(0),
							cursor.getString(1), cursor.getString(2),
							cursor.getString(3),
							Double.parseDouble(cursor.getString(4)),
							cursor.getString(5), cursor.getString(6),
							cursor.getString(7), cursor.getString(8),
							cursor.getString(9), cursor.getString(10),
							Integer.parseInt(cursor.getString(11)),
							Integer.parseInt(cursor.getString(12)),
							Integer.parseInt(cursor.getString(13)),
							cursor.getString(14),
							cursor.getString(15),
							cursor.getString(16),
							cursor.getString(17),
							cursor.getString(18));

				}
				cursor.close();

				Cursor cursorSMS = database.rawQuery(countQuerySMS, null);

				if (cursorSMS != null && cursorSMS.getCount() != 0) {
					cursorSMS.moveToFirst();
					OrdInfoSMS = new OrderInfo(cursorSMS.getString(0),
							cursorSMS.getString(1), cursorSMS.getString(2),
							cursorSMS.getString(3),
							Double.parseDouble(cursorSMS.getString(4)),
							cursorSMS.getString(5), cursorSMS.getString(6),
							cursorSMS.getString(7), cursorSMS.getString(8),
							cursorSMS.getString(9), cursorSMS.getString(10),
							Integer.parseInt(cursorSMS.getString(11)),
							Integer.parseInt(cursorSMS.getString(12)),
							Integer.parseInt(cursorSMS.getString(13)),
							cursorSMS.getString(14),
							cursorSMS.getString(15),
							cursorSMS.getString(16),
							cursorSMS.getString(17),
							cursorSMS.getString(18));

				}
				cursorSMS.close();
				
				
				Date dOrderDate=new Date();
				dOrderDate=dateFormat.parse(OrdInfo.getOrderDate());
				Date dSMSOrderDate =new Date();
				dSMSOrderDate=dateFormat.parse(OrdInfoSMS.getOrderDate());
				
				// The SMS candidate wins only if its OrderDate is strictly later, so equal times
				// keep the non-SMS row. Any exception from either parse lands in the catch, and
				// OrdInfo is returned as it stands then, which is the non-SMS result.
				if(dOrderDate.before(dSMSOrderDate))
				{
					OrdInfo=OrdInfoSMS;
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return OrdInfo;

	}
	
	/**
	 * Same newer-of-two choice for one customer, with sCustID matched against CustID when
	 * nInvalidCustID is 0 and against InvalidCustomerID when it is 1. The SMS candidate also needs
	 * IsSMSSend = 1 and status SMS, while the general candidate includes SMS rows, so both can be
	 * the same row.
	 */
	public OrderInfo GetLastOrderInfoByCustomerByMaxDateTime(String sCustID,int nInvalidCustID) {
		OrderInfo OrdInfo = new OrderInfo();
		OrderInfo OrdInfoSMS = new OrderInfo();
		String countQuery="";
		String countQuerySMS="";
		try {
			// Only the values 0 and 1 set the queries; any other value leaves both as empty
			// strings.
			if (nInvalidCustID == 0) {
				countQuery = "SELECT * FROM " + TABLE_OrderInfo
						+ " WHERE CustID = ? ORDER BY ("
						+ "CAST(" + KEY_OrderID
						+ " as INTEGER)) DESC LIMIT 1";
				countQuerySMS = "SELECT * FROM " + TABLE_OrderInfo
						+ " WHERE CustID = ? AND "+KEY_IsSMSSend+"=1 AND "+KEY_OrderStatus+
						"='SMS' ORDER BY (" + "CAST(" + KEY_OrderID
						+ " as INTEGER)) DESC LIMIT 1";
			}

			if (nInvalidCustID == 1) {
				countQuery = "SELECT * FROM " + TABLE_OrderInfo
						+ " WHERE InvalidCustomerID = ?  "
						+" ORDER BY (" + "CAST(" + KEY_OrderID
						+ " as INTEGER)) DESC LIMIT 1";
				countQuerySMS = "SELECT * FROM " + TABLE_OrderInfo
						+ " WHERE InvalidCustomerID = ? AND "+KEY_IsSMSSend+"=1 AND "+KEY_OrderStatus+
						"='SMS' ORDER BY (" + "CAST(" + KEY_OrderID
						+ " as INTEGER)) DESC LIMIT 1";
			}

				Cursor cursor = database.rawQuery(countQuery,
						new String[] { String.valueOf(sCustID) });

				if (cursor != null && cursor.getCount() != 0) {
					cursor.moveToFirst();
					OrdInfo = new OrderInfo(cursor.getString(0),
							cursor.getString(1), cursor.getString(2),
							cursor.getString(3),
							Double.parseDouble(cursor.getString(4)),
							cursor.getString(5), cursor.getString(6),
							cursor.getString(7), cursor.getString(8),
							cursor.getString(9), cursor.getString(10),
							Integer.parseInt(cursor.getString(11)),
							Integer.parseInt(cursor.getString(12)),
							Integer.parseInt(cursor.getString(13)),
							cursor.getString(14),
							cursor.getString(15),
							cursor.getString(16),
							cursor.getString(17),
							cursor.getString(18));

				}
				cursor.close();

				Cursor cursorSMS = database.rawQuery(countQuerySMS,
						new String[] { String.valueOf(sCustID) });

				if (cursorSMS != null && cursorSMS.getCount() != 0) {
					cursorSMS.moveToFirst();
					OrdInfoSMS = new OrderInfo(cursorSMS.getString(0),
							cursorSMS.getString(1), cursorSMS.getString(2),
							cursorSMS.getString(3),
							Double.parseDouble(cursorSMS.getString(4)),
							cursorSMS.getString(5), cursorSMS.getString(6),
							cursorSMS.getString(7), cursorSMS.getString(8),
							cursorSMS.getString(9), cursorSMS.getString(10),
							Integer.parseInt(cursorSMS.getString(11)),
							Integer.parseInt(cursorSMS.getString(12)),
							Integer.parseInt(cursorSMS.getString(13)),
							cursorSMS.getString(14),
							cursorSMS.getString(15),
							cursorSMS.getString(16),
							cursorSMS.getString(17),
							cursorSMS.getString(18));

				}
				cursorSMS.close();
				
				
				Date dOrderDate=new Date();
				dOrderDate=dateFormat.parse(OrdInfo.getOrderDate());
				Date dSMSOrderDate =new Date();
				dSMSOrderDate=dateFormat.parse(OrdInfoSMS.getOrderDate());
				
				if(dOrderDate.before(dSMSOrderDate))
				{
					OrdInfo=OrdInfoSMS;
				}
		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}
		return OrdInfo;

	}
	
	/**
	 * Returns the first row for the customer, matched on CustID or on InvalidCustomerID according
	 * to nInvalidCustID, whose OrderDate contains sOrderDate and whose OrderType equals
	 * sOrderType. With no ORDER BY, SQLite decides which of several matches comes first; with no
	 * match, the default object is returned.
	 */
	public OrderInfo GetOrderInfoByCustomerByDateTime(String sCustID,int nInvalidCustID,String sOrderDate, String sOrderType) {
		OrderInfo OrdInfo = new OrderInfo();
		String countQuery="";
		try {
			if (nInvalidCustID == 0) {
				countQuery = "SELECT * FROM " + TABLE_OrderInfo
						+ " WHERE CustID = ? AND "+KEY_OrderDate+" LIKE ?  AND "+ KEY_OrderType +"=?";
			}
			if (nInvalidCustID == 1) {
				countQuery = "SELECT * FROM " + TABLE_OrderInfo
						+ " WHERE InvalidCustomerID = ?  " +
						" AND "+KEY_OrderDate+" LIKE ? "+
						" AND "+ KEY_OrderType +"=?";
			}

				Cursor cursor = database.rawQuery(countQuery, new String[] {
						String.valueOf(sCustID), "%" + sOrderDate + "%",
						String.valueOf(sOrderType) });

				if (cursor != null && cursor.getCount() != 0) {
					cursor.moveToFirst();
					OrdInfo = new OrderInfo(cursor.getString(0),
							cursor.getString(1), cursor.getString(2),
							cursor.getString(3),
							Double.parseDouble(cursor.getString(4)),
							cursor.getString(5), cursor.getString(6),
							cursor.getString(7), cursor.getString(8),
							cursor.getString(9), cursor.getString(10),
							Integer.parseInt(cursor.getString(11)),
							Integer.parseInt(cursor.getString(12)),
							Integer.parseInt(cursor.getString(13)),
							cursor.getString(14),
							cursor.getString(15),
							cursor.getString(16),
							cursor.getString(17),
							cursor.getString(18));

				}
				cursor.close();


		} catch (Exception e) {
			Log.e("all_OrderInfoList", "" + e);
		}
		return OrdInfo;

	}
	
	/**
	 * Returns the LastUpdateDate of the row with the highest OrderID by text order among rows
	 * whose status is neither SMS nor NBL; NULL statuses are excluded too, since <> with NULL is
	 * never true. An empty table gives an empty string.
	 */
	public String GetLastOrderModifiedDate() 
	{	
		String sModifiedDate = "";
		try {
			
			String sQuery1 = "SELECT "+KEY_LastUpdateDate+" FROM "
					+ TABLE_OrderInfo+" WHERE OrderStatus<>'SMS' and OrderStatus<>'NBL'"+
					" ORDER BY "+KEY_OrderID+" DESC LIMIT 1";
			
			Cursor cursor = database.rawQuery(sQuery1, null);

			if (cursor != null && cursor.getCount() != 0) {
				cursor.moveToFirst();
				sModifiedDate = cursor.getString(0);
				
			} else
				
			{
				// The fallback has no DESC, so over all rows it takes the lowest OrderID in
				// ascending text order.
				String sQuery2 = "SELECT "+KEY_LastUpdateDate+" FROM "
						+ TABLE_OrderInfo+ " ORDER BY "+KEY_OrderID+" LIMIT 1";
			
				cursor = database.rawQuery(sQuery2, null);
				
				if (cursor != null && cursor.getCount() != 0) {
					cursor.moveToFirst();
					sModifiedDate = cursor.getString(0);
				}
			}
				cursor.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sModifiedDate;
	}
	
	/**
	 * Counts rows with this exact OrderID; any failure reports false, which makes
	 * SyncUpdateOrderInfo insert the order instead of updating it.
	 */
	public boolean IsOrderExist(String sOrderID) {
		boolean bIsOrderExist = false;
		try {

			String countQuery = "SELECT count(*) FROM " + TABLE_OrderInfo+" WHERE "+KEY_OrderID+" =?" ;
		    Cursor cursor = database.rawQuery(countQuery,
		    		new String[] { String.valueOf(sOrderID) });
		    cursor.moveToFirst();  
			int x = cursor.getInt(0);
			if(x!=0)
			{
				bIsOrderExist=true;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bIsOrderExist;
	}

}
