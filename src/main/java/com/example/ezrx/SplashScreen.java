package com.example.ezrx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.db.DBHelper;
import com.example.db.DatabaseManager;
import com.example.db.SFRegistrationInfoDB;
import com.example.fastoc.R;
import com.example.object.SFRegistrationInfo;

public class SplashScreen extends Activity {

	SFRegistrationInfoDB SFRegInfoDB;
	SFRegistrationInfo oSFRegInfo = new SFRegistrationInfo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		try {
			// Opens the shared database before any table helper copies its handle
			// (also after a reset, which deletes the file and clears DatabaseManager.instance).
			DatabaseManager.initializeInstance(new DBHelper(getApplicationContext()));

			SFRegInfoDB = new SFRegistrationInfoDB(this);
			oSFRegInfo = SFRegInfoDB.GetSFRegistrationInfo();

			Intent nextScreen;
			String sGDDBID = oSFRegInfo.getGDDBID();
			if (sGDDBID == null || sGDDBID.trim().length() == 0) {
				nextScreen = new Intent(SplashScreen.this, RequestGDDBID.class);
			} else {
				nextScreen = new Intent(SplashScreen.this, AppLogin1.class);
			}
			startActivity(nextScreen);
			finish();

			// After a reset the menu that opened it is closed, as the other screens close their opener.
			if ("NavigationMenu".equals(getIntent().getStringExtra("IntentType"))) {
				((NavigationMenu) NavigationMenu.cntxOfNavMenu).finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
