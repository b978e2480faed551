package com.example.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the one SQLiteDatabase the table helpers share. SplashScreen calls initializeInstance
 * before any helper is built; each helper copies mDatabase when it is constructed.
 * Only an openDatabase() is counted, so a closeDatabase() without one leaves the handle open.
 */
public class DatabaseManager {

	private int mOpenCounter;

	public static DatabaseManager instance;
	private static SQLiteOpenHelper mDatabaseHelper;
	public static SQLiteDatabase mDatabase;

	// Called again after a reset (instance set to null) to open the new database file.
	public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
		instance = new DatabaseManager();
		mDatabaseHelper = helper;
		mDatabase = mDatabaseHelper.getWritableDatabase();
	}

	public static synchronized DatabaseManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException(DatabaseManager.class.getSimpleName()
					+ " is not initialized, call initializeInstance(..) method first.");
		}
		return instance;
	}

	public synchronized SQLiteDatabase openDatabase() {
		mOpenCounter++;
		if (mDatabase == null || !mDatabase.isOpen()) {
			mDatabase = mDatabaseHelper.getWritableDatabase();
		}
		return mDatabase;
	}

	public synchronized void closeDatabase() {
		if (mOpenCounter > 0) {
			mOpenCounter--;
			if (mOpenCounter == 0) {
				mDatabase.close();
			}
		}
	}
}
