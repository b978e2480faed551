/*
 * Keeps a local SQLite table of customer creation requests, one row of 47 columns per request, and
 * converts each row to and from a CustomerCreationInfo object. Rows mainly arrive through
 * SyncCustomerCreationInfo. It asks WebServiceHelper for a territory's requests newer than
 * GetMaxVersion's result and then, inside one transaction, adds, overwrites or deletes rows by
 * CustomerCreationID, queuing some changed IDs in CommonCore.oCustCreationIDList. The list getters
 * and counters select rows by status, and the list getters return them highest ID first, all
 * refilling the same list field. The static onCreate, onDelete and onUpgrade act on a database
 * handed to them, while every instance method uses the database field that open() sets from
 * DatabaseManager; most of them print or log errors and return a default instead of throwing.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.ezrx.CommonCore;
import com.example.ezrx.WebServiceHelper;
import com.example.object.CustomerCreationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance holds a database reference and one result list. Calls that return lists hand back
 * that same list object, so results must be copied before the next getter call on the same
 * instance if both are needed.
 */
public class CustomerCreationInfoDB {
	/**
	 * Every statement in this class names the table through this constant. onUpgrade drops only
	 * the table of this name, so renaming it would leave a table under the previous name on
	 * devices that already have one.
	 */
	private static final String TABLE_CustomerCreationInfo = "CustomerCreationInfo";

		/**
		 * These names serve two purposes. ContentValues writes use them as column keys, and their
		 * order in CREATE_CustomerCreationInfo_TABLE fixes the cursor indices 0 to 46 that the
		 * getters read with SELECT *. Adding, removing or reordering a column therefore means
		 * renumbering every getString index in the four read methods.
		 */
		private static final String KEY_CustomerCreationID = "CustomerCreationID";
		private static final String KEY_CustomerCode = "CustomerCode";
		private static final String KEY_BusinessName = "BusinessName";
		private static final String KEY_PlotNo = "PlotNo";
		private static final String KEY_Street = "Street";
		private static final String KEY_SectorBlock = "SectorBlock";
		private static final String KEY_Area = "Area";
		private static final String KEY_District = "District";
		private static final String KEY_Upazilla = "Upazilla";
		private static final String KEY_PostCode = "PostCode";
		private static final String KEY_NearestLand = "NearestLand";
		private static final String KEY_MarketName = "MarketName";
		private static final String KEY_PersonName = "PersonName";
		private static final String KEY_Designation = "Designation";
		private static final String KEY_LandPhone = "LandPhone";
		private static final String KEY_CellPhone = "CellPhone";
		private static final String KEY_Email = "Email";
		private static final String KEY_OwnershipType = "OwnershipType";
		private static final String KEY_BusinessType = "BusinessType";
		private static final String KEY_BusinessTypeOther = "BusinessTypeOther";
		private static final String KEY_TLIssuingPlace = "TLIssuingPlace";
		private static final String KEY_TLNo = "TLNo";
		private static final String KEY_TLDate = "TLDate";
		private static final String KEY_TLValidity = "TLValidity";
		private static final String KEY_TLAttachment = "TLAttachment";
		private static final String KEY_DLIssuingPlace = "DLIssuingPlace";
		private static final String KEY_DLNo = "DLNo";
		private static final String KEY_DLDate = "DLDate";
		private static final String KEY_DLValidity = "DLValidity";
		private static final String KEY_DLAttachment = "DLAttachment";
		private static final String KEY_ShopSBAttachment = "ShopSBAttachment";
		private static final String KEY_AreaSft = "AreaSft";
		private static final String KEY_NoOfEmployee = "NoOfEmployee";
		private static final String KEY_AirconditionedStatus = "AirconditionedStatus";
		private static final String KEY_RefrigeratorStatus = "RefrigeratorStatus";
		private static final String KEY_PowerBackUpStatus = "PowerBackUpStatus";
		private static final String KEY_SubmittedBy = "SubmittedBy";
		private static final String KEY_SubmitDateTime = "SubmitDateTime";
		private static final String KEY_BranchName = "BranchName";
		private static final String KEY_Comment = "Comment";
		private static final String KEY_OrderMgtApprovedDateTime = "OrderMgtApprovedDateTime";
		private static final String KEY_BranchHeadApprovedDateTime = "BranchHeadApprovedDateTime";
		private static final String KEY_CustomerCreationDateTime = "CustomerCreationDateTime";
		private static final String KEY_CustomerCreatedBy = "CustomerCreatedBy";
		private static final String KEY_Status = "Status";
		private static final String KEY_Version = "Version";
		private static final String KEY_Action = "Action";

	/**
	 * Only SyncCustomerCreationInfo uses this helper, to fetch server rows.
	 */
	private WebServiceHelper webHelper = new WebServiceHelper();

	// ------- CustomerCreationInfo Table --------//
	 public static String CREATE_CustomerCreationInfo_TABLE = "CREATE TABLE " + TABLE_CustomerCreationInfo + "("
			 + KEY_CustomerCreationID + " INTEGER,"
			 + KEY_CustomerCode + " TEXT,"
			 + KEY_BusinessName + " TEXT,"
			 + KEY_PlotNo + " TEXT,"
			 + KEY_Street + " TEXT,"
			 + KEY_SectorBlock + " TEXT,"
			 + KEY_Area + " INTEGER,"
			 + KEY_District + " TEXT,"
			 + KEY_Upazilla + " TEXT,"
			 + KEY_PostCode + " TEXT,"
			 + KEY_NearestLand + " INTEGER,"
			 + KEY_MarketName + " INTEGER,"
			 + KEY_PersonName + " INTEGER,"
			 + KEY_Designation + " INTEGER,"
			 + KEY_LandPhone + " TEXT,"
			 + KEY_CellPhone + " TEXT,"
			 + KEY_Email + " TEXT,"
			 + KEY_OwnershipType + " TEXT,"
			 + KEY_BusinessType + " TEXT,"
			 + KEY_BusinessTypeOther + " TEXT,"
			 + KEY_TLIssuingPlace + " TEXT,"
			 + KEY_TLNo + " TEXT,"
			 + KEY_TLDate + " TEXT,"
			 + KEY_TLValidity + " TEXT,"
			 + KEY_TLAttachment + " TEXT,"
			 + KEY_DLIssuingPlace + " TEXT,"
			 + KEY_DLNo + " TEXT,"
			 + KEY_DLDate + " TEXT,"
			 + KEY_DLValidity + " TEXT,"
			 + KEY_DLAttachment + " TEXT,"
			 + KEY_ShopSBAttachment + " TEXT,"
			 + KEY_AreaSft + " TEXT,"
			 + KEY_NoOfEmployee + " INTEGER,"
			 + KEY_AirconditionedStatus + " TEXT,"
			 + KEY_RefrigeratorStatus + " TEXT,"
			 + KEY_PowerBackUpStatus + " TEXT,"
			 + KEY_SubmittedBy + " TEXT,"
			 + KEY_SubmitDateTime + " TEXT, "
			 + KEY_BranchName + " TEXT, "
			 + KEY_Comment + " TEXT, "
			 + KEY_OrderMgtApprovedDateTime + " TEXT,"
			 + KEY_BranchHeadApprovedDateTime + " TEXT,"
			 + KEY_CustomerCreationDateTime + " TEXT, "
			 + KEY_CustomerCreatedBy + " TEXT, "
			 + KEY_Status + " TEXT, "
			 + KEY_Version + " INTEGER,"
			 + KEY_Action + " INTEGER)";
		 
		/**
		 * Removes every row but keeps the table and its schema, unlike onUpgrade, which drops and
		 * recreates it.
		 */
		public static String DELETE_CustomerCreationInfo_TABLE = "DELETE FROM " + TABLE_CustomerCreationInfo;
		
		/**
		 * Pattern renders dates as day, abbreviated month name and four-digit year, for example 05
		 * Mar 2021.
		 */
		final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
		
		private final List<String> oCustomerCreationIDList = new ArrayList<String>();
		/**
		 * Every list getter clears and refills this one list and returns it, so a list returned
		 * earlier from the same instance changes with the next call.
		 */
		private final ArrayList<CustomerCreationInfo> oCustomerCreationInfoList = new ArrayList<CustomerCreationInfo>();
		
		/**
		 * Captured from DatabaseManager.mDatabase when the instance is built and kept until open()
		 * replaces it. If it is null then and open() is not called or fails, the wrapped methods
		 * print or log a NullPointerException and return their defaults, but
		 * SyncCustomerCreationInfo throws it, because beginTransaction sits outside its try.
		 */
		private SQLiteDatabase database = DatabaseManager.mDatabase;
		private DBHelper dbHelper;
		
		/**
		 * Construction opens nothing. Call open() first whenever the database held by
		 * DatabaseManager.mDatabase at this moment may not be the open one.
		 */
		public CustomerCreationInfoDB(Context oContext) {
            dbHelper = new DBHelper(oContext);
        }
		
		/**
		 * execSQL throws an SQLException if the table already exists, because the statement has no
		 * IF NOT EXISTS clause.
		 */
		public static void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_CustomerCreationInfo_TABLE);
		}
		
		/**
		 * Empties the table on the given database, and unlike Delete_CustomerCreationInfo() it
		 * lets an SQLException reach the caller.
		 */
		public static void onDelete(SQLiteDatabase db) {
			db.execSQL(DELETE_CustomerCreationInfo_TABLE);
		}
		
		// Upgrading database
		public static void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			// Drop older table if existed
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_CustomerCreationInfo);
			// Create tables again
			onCreate(db);
		}
		
		/**
		 * Inserts a new row without checking for an existing one, so adding an ID already present
		 * leaves two rows with that ID, and GetCustomerCreationInfo then returns only one of them.
		 * Version and Action are stored exactly as the item holds them.
		 */
		public void Add_CustomerCreationInfo(CustomerCreationInfo oItem) {
			try {
				ContentValues values = new ContentValues();
				values.put(KEY_CustomerCreationID, oItem.getCustomerCreationID());
				values.put(KEY_CustomerCode, oItem.getCustomerCode());
				values.put(KEY_BusinessName, oItem.getBusinessName());
				values.put(KEY_PlotNo, oItem.getPlotNo());
				values.put(KEY_Street, oItem.getStreet());
				values.put(KEY_SectorBlock, oItem.getSectorBlock());
				values.put(KEY_Area, oItem.getArea());
				values.put(KEY_District, oItem.getDistrict());
				values.put(KEY_Upazilla, oItem.getUpazilla());
				values.put(KEY_PostCode, oItem.getPostCode());
				values.put(KEY_NearestLand, oItem.getNearestLand());
				values.put(KEY_MarketName, oItem.getMarketName());
				values.put(KEY_PersonName, oItem.getPersonName());
				values.put(KEY_Designation, oItem.getDesignation());
				values.put(KEY_LandPhone, oItem.getLandPhone());
				values.put(KEY_CellPhone, oItem.getCellPhone());
				values.put(KEY_Email, oItem.getEmail());
				values.put(KEY_OwnershipType, oItem.getOwnershipType());
				values.put(KEY_BusinessType, oItem.getBusinessType());
				values.put(KEY_BusinessTypeOther, oItem.getBusinessTypeOther());
				values.put(KEY_TLIssuingPlace, oItem.getTLIssuingPlace());
				values.put(KEY_TLNo, oItem.getTLNo());
				values.put(KEY_TLDate, oItem.getTLDate());
				values.put(KEY_TLValidity, oItem.getTLValidity());
				values.put(KEY_TLAttachment, oItem.getTLAttachment());
				values.put(KEY_DLIssuingPlace, oItem.getDLIssuingPlace());
				values.put(KEY_DLNo, oItem.getDLNo());
				values.put(KEY_DLDate, oItem.getDLDate());
				values.put(KEY_DLValidity, oItem.getDLValidity());
				values.put(KEY_DLAttachment, oItem.getDLAttachment());
				values.put(KEY_ShopSBAttachment, oItem.getShopSBAttachment());
				values.put(KEY_AreaSft, oItem.getAreaSft());
				values.put(KEY_NoOfEmployee, oItem.getNoOfEmployee());
				values.put(KEY_AirconditionedStatus, oItem.getAirconditionedStatus());
				values.put(KEY_RefrigeratorStatus, oItem.getRefrigeratorStatus());
				values.put(KEY_PowerBackUpStatus, oItem.getPowerBackUpStatus());
				values.put(KEY_SubmittedBy, oItem.getSubmittedBy());
				values.put(KEY_SubmitDateTime, oItem.getSubmitDateTime());
				values.put(KEY_BranchName, oItem.getBranchName());
				values.put(KEY_Comment, oItem.getComment());
				values.put(KEY_OrderMgtApprovedDateTime, oItem.getOrderMgtApprovedDateTime());
				values.put(KEY_BranchHeadApprovedDateTime, oItem.getBranchHeadApprovedDateTime());
				values.put(KEY_CustomerCreationDateTime, oItem.getCustomerCreationDateTime());
				values.put(KEY_CustomerCreatedBy, oItem.getCustomerCreatedBy());
				values.put(KEY_Status, oItem.getStatus());
				values.put(KEY_Version, oItem.getVersion());
				values.put(KEY_Action, oItem.getAction());
				// SQLiteDatabase.insert reports a failed insert by returning -1 instead of
				// throwing, and the value is not read here, so the caller is not told. Passing
				// null as the second argument is harmless because values always carries 47
				// entries.
				database.insert(TABLE_CustomerCreationInfo, null, values);
	      	}catch(Exception ex){
	      		ex.printStackTrace();
	      	}
		}
		
		/**
		 * Hands closing to DatabaseManager; the database field still refers to the same object
		 * afterwards, so open() must run again before further use.
		 */
		public void close() {
		    try {
		        DatabaseManager.getInstance().closeDatabase();
		    } catch(Exception e) {
                e.printStackTrace();
            }
		}
		
		/**
		 * On failure the exception is printed, not rethrown despite the declaration, and database
		 * keeps its earlier value.
		 */
		public void open() throws SQLException {
            try {
                database = DatabaseManager.getInstance().openDatabase();
            } catch(Exception e) {
                e.printStackTrace();
            }
		}
		
		/**
		 * Deletes every row carrying this ID, which covers duplicates too; an ID with no row
		 * changes nothing.
		 */
		public void Delete_CustomerCreationInfo(int nCustomerCreationID) {
	    	try {
	    		database.delete(TABLE_CustomerCreationInfo, KEY_CustomerCreationID + " = ?",
	    		        new String[] { String.valueOf(nCustomerCreationID) });
	    	} catch(Exception ex) {
	    		ex.printStackTrace();
	    	}
	    }
		
		/**
		 * A null where clause deletes all rows; errors are printed and swallowed.
		 */
		public void Delete_CustomerCreationInfo() {
	    	try {
	    		database.delete(TABLE_CustomerCreationInfo, null, null);
	    	} catch(Exception ex) {
	    		ex.printStackTrace();
	    	}
	    }
		
		/**
		 * Builds the query by appending the int directly, so ID 42 gives "SELECT  * FROM
		 * CustomerCreationInfo WHERE CustomerCreationID=42". Only the first matching row is read.
		 * The result is never null: with no match it is a freshly constructed object, which
		 * SyncCustomerCreationInfo tells apart by its null status.
		 */
		public CustomerCreationInfo GetCustomerCreationInfo(int nCustomerCreationID) {
	   	 
	   		CustomerCreationInfo oCustomerCreationInfo = new CustomerCreationInfo();
	   		try {
	   			String selectQuery = "SELECT  * FROM " + TABLE_CustomerCreationInfo + " WHERE "
				+ KEY_CustomerCreationID + "=" + nCustomerCreationID;
	   			Cursor cursor = database.rawQuery(selectQuery, null);
		   		
		   		// With no matching row the object is returned untouched.
		   		if (cursor.moveToFirst()) {
		   			// Four columns are parsed to int, this one and indices 32, 45 and 46. A null
		   			// or non-numeric value in any of them throws, and the catch below then returns
		   			// the object filled only up to that column. For example, a null NoOfEmployee
		   			// leaves Status unset.
		   			oCustomerCreationInfo.setCustomerCreationID(Integer.parseInt(cursor.getString(0)));
		   			oCustomerCreationInfo.setCustomerCode(cursor.getString(1));
		   			oCustomerCreationInfo.setBusinessName(cursor.getString(2));
		   			oCustomerCreationInfo.setPlotNo(cursor.getString(3));
		   			oCustomerCreationInfo.setStreet(cursor.getString(4));
		   			oCustomerCreationInfo.setSectorBlock(cursor.getString(5));
		   			oCustomerCreationInfo.setArea(cursor.getString(6));
		   			oCustomerCreationInfo.setDistrict(cursor.getString(7));
		   			oCustomerCreationInfo.setUpazilla(cursor.getString(8));
		   			oCustomerCreationInfo.setPostCode(cursor.getString(9));
		   			oCustomerCreationInfo.setNearestLand(cursor.getString(10));
		   			oCustomerCreationInfo.setMarketName(cursor.getString(11));
		   			oCustomerCreationInfo.setPersonName(cursor.getString(12));
		   			oCustomerCreationInfo.setDesignation(cursor.getString(13));
		   			oCustomerCreationInfo.setLandPhone(cursor.getString(14));
		   			oCustomerCreationInfo.setCellPhone(cursor.getString(15));
		   			oCustomerCreationInfo.setEmail(cursor.getString(16));
		   			oCustomerCreationInfo.setOwnershipType(cursor.getString(17));
		   			oCustomerCreationInfo.setBusinessType(cursor.getString(18));
		   			oCustomerCreationInfo.setBusinessTypeOther(cursor.getString(19));
		   			oCustomerCreationInfo.setTLIssuingPlace(cursor.getString(20));
		   			oCustomerCreationInfo.setTLNo(cursor.getString(21));
		   			oCustomerCreationInfo.setTLDate(cursor.getString(22));
		   			oCustomerCreationInfo.setTLValidity(cursor.getString(23));
		   			oCustomerCreationInfo.setTLAttachment(cursor.getString(24));
		   			oCustomerCreationInfo.setDLIssuingPlace(cursor.getString(25));
		   			oCustomerCreationInfo.setDLNo(cursor.getString(26));
		   			oCustomerCreationInfo.setDLDate(cursor.getString(27));
		   			oCustomerCreationInfo.setDLValidity(cursor.getString(28));
		   			oCustomerCreationInfo.setDLAttachment(cursor.getString(29));
		   			oCustomerCreationInfo.setShopSBAttachment(cursor.getString(30));
		   			oCustomerCreationInfo.setAreaSft(cursor.getString(31));
		   			// Parsing column 32 fails on a stored null, which happens when the item added
		   			// had no employee count.
		   			oCustomerCreationInfo.setNoOfEmployee(Integer.parseInt(cursor.getString(32)));
		   			oCustomerCreationInfo.setAirconditionedStatus(cursor.getString(33));
		   			oCustomerCreationInfo.setRefrigeratorStatus(cursor.getString(34));
		   			oCustomerCreationInfo.setPowerBackUpStatus(cursor.getString(35));
		   			oCustomerCreationInfo.setSubmittedBy(cursor.getString(36));
		   			oCustomerCreationInfo.setSubmitDateTime(cursor.getString(37));
		   			oCustomerCreationInfo.setBranchName(cursor.getString(38));
		   			oCustomerCreationInfo.setComment(cursor.getString(39));
		   			oCustomerCreationInfo.setOrderMgtApprovedDateTime(cursor.getString(40));
		   			oCustomerCreationInfo.setBranchHeadApprovedDateTime(cursor.getString(41));
		   			oCustomerCreationInfo.setCustomerCreationDateTime(cursor.getString(42));
		   			oCustomerCreationInfo.setCustomerCreatedBy(cursor.getString(43));
		   			oCustomerCreationInfo.setStatus(cursor.getString(44));
		   			// Version and Action are the last two columns; Version feeds GetMaxVersion's
		   			// maximum and Action steers SyncCustomerCreationInfo.
		   			oCustomerCreationInfo.setVersion(Integer.parseInt(cursor.getString(45)));
		   			oCustomerCreationInfo.setAction(Integer.parseInt(cursor.getString(46)));
		            
		   		}
		   		// Reached only when every field parsed; an exception above skips this close.
		   		cursor.close();
	   		} catch (Exception e) {
		       // Errors are logged under this tag and swallowed, so the caller gets the partly
		       // filled object instead of an exception.
		       Log.e("all_DoctorDetailsInfoList", "" + e);
		    }
	   		return oCustomerCreationInfo;
	    }
		
		/**
		 * Returns every row, highest CustomerCreationID first, so stored IDs 3, 7 and 5 come back
		 * in the order 7, 5, 3.
		 */
		public ArrayList<CustomerCreationInfo> GetCustomerCreationInfoList() {
		    try {
		           // Clearing first means rows from an earlier call on this instance do not leak
		           // into this result.
		           oCustomerCreationInfoList.clear();
		           String selectQuery = "SELECT  * FROM " + TABLE_CustomerCreationInfo + " ORDER BY " + KEY_CustomerCreationID + " DESC";
		           Cursor cursor = database.rawQuery(selectQuery, null);

		           // moveToFirst both checks for an empty result and positions on row one, so the
		           // do-while reads the first row before advancing; an empty table leaves the list
		           // empty.
		           if (cursor.moveToFirst()) {
		                  do {
		                	  CustomerCreationInfo oCustomerCreationInfo = new CustomerCreationInfo();
		                	  oCustomerCreationInfo.setCustomerCreationID(Integer.parseInt(cursor.getString(0)));
		                	  oCustomerCreationInfo.setCustomerCode(cursor.getString(1));
		                	  oCustomerCreationInfo.setBusinessName(cursor.getString(2));
		                	  oCustomerCreationInfo.setPlotNo(cursor.getString(3));
		                	  oCustomerCreationInfo.setStreet(cursor.getString(4));
		                	  oCustomerCreationInfo.setSectorBlock(cursor.getString(5));
		                	  oCustomerCreationInfo.setArea(cursor.getString(6));
		                	  oCustomerCreationInfo.setDistrict(cursor.getString(7));
		                	  oCustomerCreationInfo.setUpazilla(cursor.getString(8));
		                	  oCustomerCreationInfo.setPostCode(cursor.getString(9));
		                	  oCustomerCreationInfo.setNearestLand(cursor.getString(10));
		                	  oCustomerCreationInfo.setMarketName(cursor.getString(11));
		                	  oCustomerCreationInfo.setPersonName(cursor.getString(12));
		                	  oCustomerCreationInfo.setDesignation(cursor.getString(13));
		                	  oCustomerCreationInfo.setLandPhone(cursor.getString(14));
		                	  oCustomerCreationInfo.setCellPhone(cursor.getString(15));
		                	  oCustomerCreationInfo.setEmail(cursor.getString(16));
		                	  oCustomerCreationInfo.setOwnershipType(cursor.getString(17));
		                	  oCustomerCreationInfo.setBusinessType(cursor.getString(18));
		                	  oCustomerCreationInfo.setBusinessTypeOther(cursor.getString(19));
		                	  oCustomerCreationInfo.setTLIssuingPlace(cursor.getString(20));
		                	  oCustomerCreationInfo.setTLNo(cursor.getString(21));
		                	  oCustomerCreationInfo.setTLDate(cursor.getString(22));
		                	  oCustomerCreationInfo.setTLValidity(cursor.getString(23));
		                	  oCustomerCreationInfo.setTLAttachment(cursor.getString(24));
		                	  oCustomerCreationInfo.setDLIssuingPlace(cursor.getString(25));
		                	  oCustomerCreationInfo.setDLNo(cursor.getString(26));
		                	  oCustomerCreationInfo.setDLDate(cursor.getString(27));
		                	  oCustomerCreationInfo.setDLValidity(cursor.getString(28));
		                	  oCustomerCreationInfo.setDLAttachment(cursor.getString(29));
		                	  oCustomerCreationInfo.setShopSBAttachment(cursor.getString(30));
		                	  oCustomerCreationInfo.setAreaSft(cursor.getString(31));
		                	  oCustomerCreationInfo.setNoOfEmployee(Integer.parseInt(cursor.getString(32)));
		                	  oCustomerCreationInfo.setAirconditionedStatus(cursor.getString(33));
		                	  oCustomerCreationInfo.setRefrigeratorStatus(cursor.getString(34));
		                	  oCustomerCreationInfo.setPowerBackUpStatus(cursor.getString(35));
		                	  oCustomerCreationInfo.setSubmittedBy(cursor.getString(36));
		                	  oCustomerCreationInfo.setSubmitDateTime(cursor.getString(37));
		                	  oCustomerCreationInfo.setBranchName(cursor.getString(38));
		                	  oCustomerCreationInfo.setComment(cursor.getString(39));
		                	  oCustomerCreationInfo.setOrderMgtApprovedDateTime(cursor.getString(40));
		                	  oCustomerCreationInfo.setBranchHeadApprovedDateTime(cursor.getString(41));
		                	  oCustomerCreationInfo.setCustomerCreationDateTime(cursor.getString(42));
		                	  oCustomerCreationInfo.setCustomerCreatedBy(cursor.getString(43));
		                	  oCustomerCreationInfo.setStatus(cursor.getString(44));
		                	  oCustomerCreationInfo.setVersion(Integer.parseInt(cursor.getString(45)));
		                	  oCustomerCreationInfo.setAction(Integer.parseInt(cursor.getString(46)));
		                     // Adding CustomerCreationInfo to list
		                	  oCustomerCreationInfoList.add(oCustomerCreationInfo);
		                  } while (cursor.moveToNext());
		           }
		           cursor.close();
		    } catch (Exception e) {
		           // On failure the returned list keeps the rows read before the bad one.
		           Log.e("all_DoctorDetailsInfoList", "" + e);
		    }
		    return oCustomerCreationInfoList;
		}
		
		/**
		 * Binds the status as an argument and matches it exactly and case-sensitively.
		 * String.valueOf turns a null status into the text "null", so null matches only rows
		 * holding that literal text, never rows whose status is SQL NULL.
		 */
		public ArrayList<CustomerCreationInfo> GetCustomerCreationInfoListByStatus(String sStatus) {
		    try {
		           // Same shared list as the other getters; see its field comment.
		           oCustomerCreationInfoList.clear();
		           String selectQuery = "SELECT  * FROM " + TABLE_CustomerCreationInfo + " WHERE "
		        		   + KEY_Status + "=? ORDER BY " + KEY_CustomerCreationID + " DESC";
		           Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(sStatus) });

		           if (cursor.moveToFirst()) {
		                  do {
		                	  CustomerCreationInfo oCustomerCreationInfo = new CustomerCreationInfo();
		                	  oCustomerCreationInfo.setCustomerCreationID(Integer.parseInt(cursor.getString(0)));
		                	  oCustomerCreationInfo.setCustomerCode(cursor.getString(1));
		                	  oCustomerCreationInfo.setBusinessName(cursor.getString(2));
		                	  oCustomerCreationInfo.setPlotNo(cursor.getString(3));
		                	  oCustomerCreationInfo.setStreet(cursor.getString(4));
		                	  oCustomerCreationInfo.setSectorBlock(cursor.getString(5));
		                	  oCustomerCreationInfo.setArea(cursor.getString(6));
		                	  oCustomerCreationInfo.setDistrict(cursor.getString(7));
		                	  oCustomerCreationInfo.setUpazilla(cursor.getString(8));
		                	  oCustomerCreationInfo.setPostCode(cursor.getString(9));
		                	  oCustomerCreationInfo.setNearestLand(cursor.getString(10));
		                	  oCustomerCreationInfo.setMarketName(cursor.getString(11));
		                	  oCustomerCreationInfo.setPersonName(cursor.getString(12));
		                	  oCustomerCreationInfo.setDesignation(cursor.getString(13));
		                	  oCustomerCreationInfo.setLandPhone(cursor.getString(14));
		                	  oCustomerCreationInfo.setCellPhone(cursor.getString(15));
		                	  oCustomerCreationInfo.setEmail(cursor.getString(16));
		                	  oCustomerCreationInfo.setOwnershipType(cursor.getString(17));
		                	  oCustomerCreationInfo.setBusinessType(cursor.getString(18));
		                	  oCustomerCreationInfo.setBusinessTypeOther(cursor.getString(19));
		                	  oCustomerCreationInfo.setTLIssuingPlace(cursor.getString(20));
		                	  oCustomerCreationInfo.setTLNo(cursor.getString(21));
		                	  oCustomerCreationInfo.setTLDate(cursor.getString(22));
		                	  oCustomerCreationInfo.setTLValidity(cursor.getString(23));
		                	  oCustomerCreationInfo.setTLAttachment(cursor.getString(24));
		                	  oCustomerCreationInfo.setDLIssuingPlace(cursor.getString(25));
		                	  oCustomerCreationInfo.setDLNo(cursor.getString(26));
		                	  oCustomerCreationInfo.setDLDate(cursor.getString(27));
		                	  oCustomerCreationInfo.setDLValidity(cursor.getString(28));
		                	  oCustomerCreationInfo.setDLAttachment(cursor.getString(29));
		                	  oCustomerCreationInfo.setShopSBAttachment(cursor.getString(30));
		                	  oCustomerCreationInfo.setAreaSft(cursor.getString(31));
		                	  oCustomerCreationInfo.setNoOfEmployee(Integer.parseInt(cursor.getString(32)));
		                	  oCustomerCreationInfo.setAirconditionedStatus(cursor.getString(33));
		                	  oCustomerCreationInfo.setRefrigeratorStatus(cursor.getString(34));
		                	  oCustomerCreationInfo.setPowerBackUpStatus(cursor.getString(35));
		                	  oCustomerCreationInfo.setSubmittedBy(cursor.getString(36));
		                	  oCustomerCreationInfo.setSubmitDateTime(cursor.getString(37));
		                	  oCustomerCreationInfo.setBranchName(cursor.getString(38));
		                	  oCustomerCreationInfo.setComment(cursor.getString(39));
		                	  oCustomerCreationInfo.setOrderMgtApprovedDateTime(cursor.getString(40));
		                	  oCustomerCreationInfo.setBranchHeadApprovedDateTime(cursor.getString(41));
		                	  oCustomerCreationInfo.setCustomerCreationDateTime(cursor.getString(42));
		                	  oCustomerCreationInfo.setCustomerCreatedBy(cursor.getString(43));
		                	  oCustomerCreationInfo.setStatus(cursor.getString(44));
		                	  oCustomerCreationInfo.setVersion(Integer.parseInt(cursor.getString(45)));
		                	  oCustomerCreationInfo.setAction(Integer.parseInt(cursor.getString(46)));
		                     // Adding CustomerCreationInfo to list
		                	  oCustomerCreationInfoList.add(oCustomerCreationInfo);
		                  } while (cursor.moveToNext());
		           }
		           cursor.close();
		    } catch (Exception e) {
		           Log.e("all_DoctorDetailsInfoList", "" + e);
		    }
		    return oCustomerCreationInfoList;
		}
		
		/**
		 * Selects rows in any of the three waiting statuses, the same set CountNoOfVerificationReq
		 * counts, so the two agree unless a row fails to parse here. A status spelled differently,
		 * even only in letter case, matches neither.
		 */
		public ArrayList<CustomerCreationInfo> GetCustomerCreationInfoVerificationList() {
		    try {
		           oCustomerCreationInfoList.clear();
		           // The statuses are literal SQL strings, not bound arguments; any new waiting
		           // status must be added here and in CountNoOfVerificationReq together.
		           String selectQuery = "SELECT  * FROM " + TABLE_CustomerCreationInfo + " WHERE "
		        		   + KEY_Status + "='WaitForOrderMgtApproval' OR "
		        		   + KEY_Status + "='WaitForBranchHeadApproval' OR "
		        		   + KEY_Status + "='WaitForZPBLHOApproval' ORDER BY "
		        		   + KEY_CustomerCreationID + " DESC";
		           Cursor cursor = database.rawQuery(selectQuery, null);

		           if (cursor.moveToFirst()) {
		                  do {
		                	  CustomerCreationInfo oCustomerCreationInfo = new CustomerCreationInfo();
		                	  oCustomerCreationInfo.setCustomerCreationID(Integer.parseInt(cursor.getString(0)));
		                	  oCustomerCreationInfo.setCustomerCode(cursor.getString(1));
		                	  oCustomerCreationInfo.setBusinessName(cursor.getString(2));
		                	  oCustomerCreationInfo.setPlotNo(cursor.getString(3));
		                	  oCustomerCreationInfo.setStreet(cursor.getString(4));
		                	  oCustomerCreationInfo.setSectorBlock(cursor.getString(5));
		                	  oCustomerCreationInfo.setArea(cursor.getString(6));
		                	  oCustomerCreationInfo.setDistrict(cursor.getString(7));
		                	  oCustomerCreationInfo.setUpazilla(cursor.getString(8));
		                	  oCustomerCreationInfo.setPostCode(cursor.getString(9));
		                	  oCustomerCreationInfo.setNearestLand(cursor.getString(10));
		                	  oCustomerCreationInfo.setMarketName(cursor.getString(11));
		                	  oCustomerCreationInfo.setPersonName(cursor.getString(12));
		                	  oCustomerCreationInfo.setDesignation(cursor.getString(13));
		                	  oCustomerCreationInfo.setLandPhone(cursor.getString(14));
		                	  oCustomerCreationInfo.setCellPhone(cursor.getString(15));
		                	  oCustomerCreationInfo.setEmail(cursor.getString(16));
		                	  oCustomerCreationInfo.setOwnershipType(cursor.getString(17));
		                	  oCustomerCreationInfo.setBusinessType(cursor.getString(18));
		                	  oCustomerCreationInfo.setBusinessTypeOther(cursor.getString(19));
		                	  oCustomerCreationInfo.setTLIssuingPlace(cursor.getString(20));
		                	  oCustomerCreationInfo.setTLNo(cursor.getString(21));
		                	  oCustomerCreationInfo.setTLDate(cursor.getString(22));
		                	  oCustomerCreationInfo.setTLValidity(cursor.getString(23));
		                	  oCustomerCreationInfo.setTLAttachment(cursor.getString(24));
		                	  oCustomerCreationInfo.setDLIssuingPlace(cursor.getString(25));
		                	  oCustomerCreationInfo.setDLNo(cursor.getString(26));
		                	  oCustomerCreationInfo.setDLDate(cursor.getString(27));
		                	  oCustomerCreationInfo.setDLValidity(cursor.getString(28));
		                	  oCustomerCreationInfo.setDLAttachment(cursor.getString(29));
		                	  oCustomerCreationInfo.setShopSBAttachment(cursor.getString(30));
		                	  oCustomerCreationInfo.setAreaSft(cursor.getString(31));
		                	  oCustomerCreationInfo.setNoOfEmployee(Integer.parseInt(cursor.getString(32)));
		                	  oCustomerCreationInfo.setAirconditionedStatus(cursor.getString(33));
		                	  oCustomerCreationInfo.setRefrigeratorStatus(cursor.getString(34));
		                	  oCustomerCreationInfo.setPowerBackUpStatus(cursor.getString(35));
		                	  oCustomerCreationInfo.setSubmittedBy(cursor.getString(36));
		                	  oCustomerCreationInfo.setSubmitDateTime(cursor.getString(37));
		                	  oCustomerCreationInfo.setBranchName(cursor.getString(38));
		                	  oCustomerCreationInfo.setComment(cursor.getString(39));
		                	  oCustomerCreationInfo.setOrderMgtApprovedDateTime(cursor.getString(40));
		                	  oCustomerCreationInfo.setBranchHeadApprovedDateTime(cursor.getString(41));
		                	  oCustomerCreationInfo.setCustomerCreationDateTime(cursor.getString(42));
		                	  oCustomerCreationInfo.setCustomerCreatedBy(cursor.getString(43));
		                	  oCustomerCreationInfo.setStatus(cursor.getString(44));
		                	  oCustomerCreationInfo.setVersion(Integer.parseInt(cursor.getString(45)));
		                	  oCustomerCreationInfo.setAction(Integer.parseInt(cursor.getString(46)));
		                     // Adding CustomerCreationInfo to list
		                	  oCustomerCreationInfoList.add(oCustomerCreationInfo);
		                  } while (cursor.moveToNext());
		           }
		           cursor.close();
		    } catch (Exception e) {
		           Log.e("all_DoctorDetailsInfoList", "" + e);
		    }
		    return oCustomerCreationInfoList;
		}
		
		/**
		 * Selects rows whose status is Provision or Approved, matching the set that
		 * CountNoOfApprovedReq counts.
		 */
		public ArrayList<CustomerCreationInfo> GetApprovedCustomerCreationInfoList() {
		    try {
		           oCustomerCreationInfoList.clear();
		           // Exact, case-sensitive comparison against the two literals.
		           String selectQuery = "SELECT  * FROM " + TABLE_CustomerCreationInfo + " WHERE "
		        		   + KEY_Status + "='Provision' OR "
		        		   + KEY_Status + "='Approved' ORDER BY "
		        		   + KEY_CustomerCreationID + " DESC";
		           Cursor cursor = database.rawQuery(selectQuery, null);

		           if (cursor.moveToFirst()) {
		                  do {
		                	  CustomerCreationInfo oCustomerCreationInfo = new CustomerCreationInfo();
		                	  oCustomerCreationInfo.setCustomerCreationID(Integer.parseInt(cursor.getString(0)));
		                	  oCustomerCreationInfo.setCustomerCode(cursor.getString(1));
		                	  oCustomerCreationInfo.setBusinessName(cursor.getString(2));
		                	  oCustomerCreationInfo.setPlotNo(cursor.getString(3));
		                	  oCustomerCreationInfo.setStreet(cursor.getString(4));
		                	  oCustomerCreationInfo.setSectorBlock(cursor.getString(5));
		                	  oCustomerCreationInfo.setArea(cursor.getString(6));
		                	  oCustomerCreationInfo.setDistrict(cursor.getString(7));
		                	  oCustomerCreationInfo.setUpazilla(cursor.getString(8));
		                	  oCustomerCreationInfo.setPostCode(cursor.getString(9));
		                	  oCustomerCreationInfo.setNearestLand(cursor.getString(10));
		                	  oCustomerCreationInfo.setMarketName(cursor.getString(11));
		                	  oCustomerCreationInfo.setPersonName(cursor.getString(12));
		                	  oCustomerCreationInfo.setDesignation(cursor.getString(13));
		                	  oCustomerCreationInfo.setLandPhone(cursor.getString(14));
		                	  oCustomerCreationInfo.setCellPhone(cursor.getString(15));
		                	  oCustomerCreationInfo.setEmail(cursor.getString(16));
		                	  oCustomerCreationInfo.setOwnershipType(cursor.getString(17));
		                	  oCustomerCreationInfo.setBusinessType(cursor.getString(18));
		                	  oCustomerCreationInfo.setBusinessTypeOther(cursor.getString(19));
		                	  oCustomerCreationInfo.setTLIssuingPlace(cursor.getString(20));
		                	  oCustomerCreationInfo.setTLNo(cursor.getString(21));
		                	  oCustomerCreationInfo.setTLDate(cursor.getString(22));
		                	  oCustomerCreationInfo.setTLValidity(cursor.getString(23));
		                	  oCustomerCreationInfo.setTLAttachment(cursor.getString(24));
		                	  oCustomerCreationInfo.setDLIssuingPlace(cursor.getString(25));
		                	  oCustomerCreationInfo.setDLNo(cursor.getString(26));
		                	  oCustomerCreationInfo.setDLDate(cursor.getString(27));
		                	  oCustomerCreationInfo.setDLValidity(cursor.getString(28));
		                	  oCustomerCreationInfo.setDLAttachment(cursor.getString(29));
		                	  oCustomerCreationInfo.setShopSBAttachment(cursor.getString(30));
		                	  oCustomerCreationInfo.setAreaSft(cursor.getString(31));
		                	  oCustomerCreationInfo.setNoOfEmployee(Integer.parseInt(cursor.getString(32)));
		                	  oCustomerCreationInfo.setAirconditionedStatus(cursor.getString(33));
		                	  oCustomerCreationInfo.setRefrigeratorStatus(cursor.getString(34));
		                	  oCustomerCreationInfo.setPowerBackUpStatus(cursor.getString(35));
		                	  oCustomerCreationInfo.setSubmittedBy(cursor.getString(36));
		                	  oCustomerCreationInfo.setSubmitDateTime(cursor.getString(37));
		                	  oCustomerCreationInfo.setBranchName(cursor.getString(38));
		                	  oCustomerCreationInfo.setComment(cursor.getString(39));
		                	  oCustomerCreationInfo.setOrderMgtApprovedDateTime(cursor.getString(40));
		                	  oCustomerCreationInfo.setBranchHeadApprovedDateTime(cursor.getString(41));
		                	  oCustomerCreationInfo.setCustomerCreationDateTime(cursor.getString(42));
		                	  oCustomerCreationInfo.setCustomerCreatedBy(cursor.getString(43));
		                	  oCustomerCreationInfo.setStatus(cursor.getString(44));
		                	  oCustomerCreationInfo.setVersion(Integer.parseInt(cursor.getString(45)));
		                	  oCustomerCreationInfo.setAction(Integer.parseInt(cursor.getString(46)));
		                     // Adding CustomerCreationInfo to list
		                	  oCustomerCreationInfoList.add(oCustomerCreationInfo);
		                  } while (cursor.moveToNext());
		           }
		           cursor.close();
		    } catch (Exception e) {
		           Log.e("all_DoctorDetailsInfoList", "" + e);
		    }
		    return oCustomerCreationInfoList;
		}
		
		/**
		 * Overwrites all 47 columns, including the ID itself, on every row whose
		 * CustomerCreationID equals the item's, so fields left null in the item become null in the
		 * table. When no row matches, update changes nothing and no row is inserted, unlike the
		 * add path.
		 */
		public void Update_DoctorDetailsInfo(CustomerCreationInfo oItem) {
	    	try {
	    		ContentValues values = new ContentValues();		    	   
	    		values.put(KEY_CustomerCreationID, oItem.getCustomerCreationID());
				values.put(KEY_CustomerCode, oItem.getCustomerCode());
				values.put(KEY_BusinessName, oItem.getBusinessName());
				values.put(KEY_PlotNo, oItem.getPlotNo());
				values.put(KEY_Street, oItem.getStreet());
				values.put(KEY_SectorBlock, oItem.getSectorBlock());
				values.put(KEY_Area, oItem.getArea());
				values.put(KEY_District, oItem.getDistrict());
				values.put(KEY_Upazilla, oItem.getUpazilla());
				values.put(KEY_PostCode, oItem.getPostCode());
				values.put(KEY_NearestLand, oItem.getNearestLand());
				values.put(KEY_MarketName, oItem.getMarketName());
				values.put(KEY_PersonName, oItem.getPersonName());
				values.put(KEY_Designation, oItem.getDesignation());
				values.put(KEY_LandPhone, oItem.getLandPhone());
				values.put(KEY_CellPhone, oItem.getCellPhone());
				values.put(KEY_Email, oItem.getEmail());
				values.put(KEY_OwnershipType, oItem.getOwnershipType());
				values.put(KEY_BusinessType, oItem.getBusinessType());
				values.put(KEY_BusinessTypeOther, oItem.getBusinessTypeOther());
				values.put(KEY_TLIssuingPlace, oItem.getTLIssuingPlace());
				values.put(KEY_TLNo, oItem.getTLNo());
				values.put(KEY_TLDate, oItem.getTLDate());
				values.put(KEY_TLValidity, oItem.getTLValidity());
				values.put(KEY_TLAttachment, oItem.getTLAttachment());
				values.put(KEY_DLIssuingPlace, oItem.getDLIssuingPlace());
				values.put(KEY_DLNo, oItem.getDLNo());
				values.put(KEY_DLDate, oItem.getDLDate());
				values.put(KEY_DLValidity, oItem.getDLValidity());
				values.put(KEY_DLAttachment, oItem.getDLAttachment());
				values.put(KEY_ShopSBAttachment, oItem.getShopSBAttachment());
				values.put(KEY_AreaSft, oItem.getAreaSft());
				values.put(KEY_NoOfEmployee, oItem.getNoOfEmployee());
				values.put(KEY_AirconditionedStatus, oItem.getAirconditionedStatus());
				values.put(KEY_RefrigeratorStatus, oItem.getRefrigeratorStatus());
				values.put(KEY_PowerBackUpStatus, oItem.getPowerBackUpStatus());
				values.put(KEY_SubmittedBy, oItem.getSubmittedBy());
				values.put(KEY_SubmitDateTime, oItem.getSubmitDateTime());
				values.put(KEY_BranchName, oItem.getBranchName());
				values.put(KEY_Comment, oItem.getComment());
				values.put(KEY_OrderMgtApprovedDateTime, oItem.getOrderMgtApprovedDateTime());
				values.put(KEY_BranchHeadApprovedDateTime, oItem.getBranchHeadApprovedDateTime());
				values.put(KEY_CustomerCreationDateTime, oItem.getCustomerCreationDateTime());
				values.put(KEY_CustomerCreatedBy, oItem.getCustomerCreatedBy());
				values.put(KEY_Status, oItem.getStatus());
				values.put(KEY_Version, oItem.getVersion());
				values.put(KEY_Action, oItem.getAction());
	    		
	    		// The ID is bound as text; SQLite compares it with the integer column through the
	    		// column's integer affinity, so "42" matches a stored 42.
	    		database.update(TABLE_CustomerCreationInfo, values, KEY_CustomerCreationID + " = ?", new String[] { String.valueOf(oItem.getCustomerCreationID()) });
	    	} catch(Exception ex) {
	    		ex.printStackTrace();
	    	}
	    }
		
		/**
		 * Returns the highest Version stored, which SyncCustomerCreationInfo's caller can pass
		 * back as nMaxVersion. MAX over an empty table yields SQL NULL, which this cursor reads as
		 * 0, and a failed query also leaves the initial 0, so 0 means no rows or an error.
		 */
		public int GetMaxVersion() {
            int x = 0;

            try {
                String countQuery = "SELECT max("+KEY_Version+") FROM "+TABLE_CustomerCreationInfo;
                Cursor cursor = database.rawQuery(countQuery, null);
                // An aggregate without GROUP BY always returns exactly one row, so moveToFirst
                // always succeeds here.
                cursor.moveToFirst();
                x = cursor.getInt(0);
                cursor.close();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
            return x;
        }
		
		/**
		 * Returns 1 when the server sent at least one row and 0 otherwise or on failure. With
		 * nMaxVersion 0 every server row is stored as an add or an overwrite. Otherwise each row's
		 * Action chooses the step: 1 adds, 2 updates and may queue the ID, 3 deletes, and any
		 * other value is skipped. All writes share one transaction, so an exception that escapes
		 * the loop undoes every row of this call.
		 */
		public int SyncCustomerCreationInfo(String sTerritoryID, int nMaxVersion) {
            int nAuthenticket = 0;
            // Outside the try, so a null or closed database throws straight to the caller instead
            // of returning 0.
            database.beginTransaction();
            try {
                  CustomerCreationInfo oCustomerCreationInfo = new CustomerCreationInfo();
                  ArrayList<CustomerCreationInfo> oCustomerCreationList = new ArrayList<CustomerCreationInfo>();
                  int nAction;
                  int nCustomerCreationID;
                  
                  // The network call runs while the transaction is open, so the database stays
                  // locked for its whole duration. A null result throws on size() and rolls back.
                  oCustomerCreationList = webHelper.GetCustomerCreationInfo(sTerritoryID, nMaxVersion);
                  // An empty batch skips the loop, yet the transaction is still committed, with
                  // nothing written, and 0 is returned.
                  if(oCustomerCreationList.size() > 0) {
                	  for(int i=0;i<oCustomerCreationList.size();i++){
                		  oCustomerCreationInfo = oCustomerCreationList.get(i);
	                      // With nMaxVersion 0 every row is stored whatever its Action. The table
	                      // may already hold requests this device sent (stored with Version 0); the
	                      // server's copy overwrites such a row by ID, and a changed status is queued
	                      // for the notification as in the update branch.
	                      if(nMaxVersion == 0) {
	                    	  // The lookup runs inside this transaction and sees rows written
	                    	  // earlier in this loop, so an ID repeated in one batch is added once
	                    	  // and then overwritten. A held row whose status is SQL NULL, or
	                    	  // whose parse stops before column 44, reads as absent and gets a
	                    	  // duplicate row instead of an update.
	                    	  String sHeldStatus = GetCustomerCreationInfo(oCustomerCreationInfo.getCustomerCreationID()).getStatus();
	                    	  if(sHeldStatus == null) {
	                    		  Add_CustomerCreationInfo(oCustomerCreationInfo);
	                    	  }else {
	                    		  Update_DoctorDetailsInfo(oCustomerCreationInfo);
	                    		  if(!sHeldStatus.equals(oCustomerCreationInfo.getStatus())) {
	                    			  CommonCore.oCustCreationIDList.add(String.valueOf(oCustomerCreationInfo.getCustomerCreationID()));
	                    		  }
	                    	  }
	                	  }else {
	                		 // In this branch the server sends only changes newer than
	                		 // nMaxVersion, each tagged with the step to apply.
	                		 nAction = oCustomerCreationInfo.getAction();
	                		 nCustomerCreationID = oCustomerCreationInfo.getCustomerCreationID();
	                         // Action 1 always inserts, so an ID that is already stored ends up in
	                         // two rows.
	                         if(nAction == 1){
	                           Add_CustomerCreationInfo(oCustomerCreationInfo);
	                        }else if(nAction == 2){
	                           Update_DoctorDetailsInfo(oCustomerCreationInfo);
		                     // A null status from the server throws here. The outer catch then
		                     // skips setTransactionSuccessful, and the whole batch is rolled back.
		                     if(!oCustomerCreationInfo.getStatus().equals("WaitForOrderMgtApproval")) {
		                    	 // IDs are queued as decimal strings in a static list this class
		                    	 // never clears, so entries build up across syncs until other code
		                    	 // clears them.
		                    	 CommonCore.oCustCreationIDList.add(String.valueOf(nCustomerCreationID));
		                     }
	                        }else if(nAction == 3){
	                           // Removes every row with that ID, duplicates included.
	                           Delete_CustomerCreationInfo(nCustomerCreationID);
	                        }
	                  	}
                	  }
                     // Set only after every row was handled without an escaping exception. The
                     // add, update and delete methods catch their own errors, so a single failed
                     // write does not prevent this.
                     nAuthenticket = 1;
                  }
                  // Marks the batch for commit; without this call, endTransaction below would roll
                  // back every write.
                  database.setTransactionSuccessful();
            }catch(Exception e){
                  e.printStackTrace();
            }finally {
                  // In finally so the transaction is always closed, committing when marked
                  // successful and rolling back after an exception.
                  database.endTransaction();
            }
            return nAuthenticket;
      }
		
		/**
		 * Counts rows with exactly this status. As in the list getter, a null argument becomes the
		 * text "null". Returns 0 for no match or on failure.
		 */
		public int CountNoOfPendReq(String sStatus) {
            int x = 0;

            try {
                // COUNT(*) always returns one row, so reading column 0 after moveToFirst is always
                // valid.
                String countQuery = "SELECT COUNT(*) FROM "+TABLE_CustomerCreationInfo+" WHERE "+KEY_Status+"=?";
                Cursor cursor = database.rawQuery(countQuery, new String[] { String.valueOf(sStatus) });
                cursor.moveToFirst();
                x = cursor.getInt(0);
                cursor.close();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
            return x;
        }
		
		/**
		 * Counts the same three waiting statuses that GetCustomerCreationInfoVerificationList
		 * lists, so 0 here means that list would be empty too.
		 */
		public int CountNoOfVerificationReq() {
            int x = 0;

            try {
                String countQuery = "SELECT COUNT(*) FROM "+TABLE_CustomerCreationInfo+" WHERE "
            + KEY_Status + "='WaitForOrderMgtApproval'" + " OR "
            + KEY_Status + "='WaitForBranchHeadApproval'" + " OR "
            + KEY_Status + "='WaitForZPBLHOApproval'";
                Cursor cursor = database.rawQuery(countQuery, null);
                cursor.moveToFirst();
                x = cursor.getInt(0);
                cursor.close();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
            return x;
        }
		
		/**
		 * Counts Provision and Approved rows, the set GetApprovedCustomerCreationInfoList returns;
		 * 0 also results from a failed query.
		 */
		public int CountNoOfApprovedReq() {
            int x = 0;

            try {
                String countQuery = "SELECT COUNT(*) FROM "+TABLE_CustomerCreationInfo+" WHERE "
            + KEY_Status + "='Provision'" + " OR "
            + KEY_Status + "='Approved'";
                Cursor cursor = database.rawQuery(countQuery, null);
                cursor.moveToFirst();
                x = cursor.getInt(0);
                cursor.close();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
            return x;
        }
	}
