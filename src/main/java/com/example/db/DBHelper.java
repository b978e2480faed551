/*
 * Creates and upgrades the single SQLite file shared by the table classes in this package, handing
 * each table's schema to that class's static onCreate or onUpgrade.
 */
package com.example.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	// Database Version
	public static final int DATABASE_VERSION = 15;

	public static final String DATABASE_NAME = "NOCPDB.db";
	private Context mContext;

	public DBHelper(Context context) {
		// Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on the next open, and
		// that wipes every table listed there.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// All tables are created under one try, so a failure in one skips every table after it.
		// Because the exception is swallowed, SQLiteOpenHelper still treats creation as finished
		// and records the version, so the skipped tables are not retried until the version changes
		// again.
		try 
		{
			AppConfigurationInfoDB.onCreate(db);
			ApplicationLogInfoDB.onCreate(db);
			CommandInfoDB.onCreate(db);
			CustomerCreationInfoDB.onCreate(db);
			CustomerInfoDB.onCreate(db);
			DistrictDB.onCreate(db);

			OrderDetailInfoDB.onCreate(db);
			OrderInfoDB.onCreate(db);
			ProductBarInfoDB.onCreate(db);
			ProductInfoDB.onCreate(db);	
			SecurityQuestionDB.onCreate(db);
			SFRegistrationInfoDB.onCreate(db);
			StockInfoDB.onCreate(db);
			UserManagementInfoDB.onCreate(db);
			VersionInfoDB.onCreate(db);
			
			DraftOrderInfoDB.onCreate(db);
			TempOrderProductInfoDB.onCreate(db);
			SMSOrderIDDB.onCreate(db);
			TerritoryWiseSalesReportDB.onCreate(db);
			UpazillaDB.onCreate(db);
			PendingCustOrderInfoDB.onCreate(db);
			ProductOrderBarInfoDB.onCreate(db);
			NoOrderReasonDB.onCreate(db);

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		if (newVersion > oldVersion)
		{
			
			// Each table's onUpgrade drops and recreates it, so an upgrade loses all local data
			// and the sync methods must refill it. A failure part-way leaves the later tables
			// untouched, while the new version is still recorded.
			try 
			{
				AppConfigurationInfoDB.onUpgrade(db, oldVersion, newVersion);
				ApplicationLogInfoDB.onUpgrade(db, oldVersion, newVersion);
				CommandInfoDB.onUpgrade(db, oldVersion, newVersion);
				CustomerCreationInfoDB.onUpgrade(db, oldVersion, newVersion);
				CustomerInfoDB.onUpgrade(db, oldVersion, newVersion);
				DistrictDB.onUpgrade(db, oldVersion, newVersion);
				
				OrderDetailInfoDB.onUpgrade(db, oldVersion, newVersion);
				OrderInfoDB.onUpgrade(db, oldVersion, newVersion);
				ProductBarInfoDB.onUpgrade(db, oldVersion, newVersion);
				ProductInfoDB.onUpgrade(db, oldVersion, newVersion);			
				SecurityQuestionDB.onUpgrade(db, oldVersion, newVersion);
				SFRegistrationInfoDB.onUpgrade(db, oldVersion, newVersion);
				StockInfoDB.onUpgrade(db, oldVersion, newVersion);
				UserManagementInfoDB.onUpgrade(db, oldVersion, newVersion);
				VersionInfoDB.onUpgrade(db, oldVersion, newVersion);
				
				DraftOrderInfoDB.onUpgrade(db, oldVersion, newVersion);
				TempOrderProductInfoDB.onUpgrade(db, oldVersion, newVersion);
				SMSOrderIDDB.onUpgrade(db, oldVersion, newVersion);
				TerritoryWiseSalesReportDB.onUpgrade(db, oldVersion, newVersion);
				UpazillaDB.onUpgrade(db, oldVersion, newVersion);
				PendingCustOrderInfoDB.onUpgrade(db, oldVersion, newVersion);
				ProductOrderBarInfoDB.onUpgrade(db, oldVersion, newVersion);
				NoOrderReasonDB.onUpgrade(db, oldVersion, newVersion);

			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
}
