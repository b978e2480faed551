/*
 * Asks for a password and, if it equals the password held in the stored registration record,
 * deletes the local database file, clears the static DatabaseManager instance and restarts the app
 * at SplashScreen. CheckPassword does the comparison and shows toasts for a blank or wrong entry.
 * The same inactivity countdown pattern applies: onPause starts it when auto-exit is on and the
 * screen is powered, onStart cancels it, and on expiry the screen also tries to finish the
 * NavigationMenu activity.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.db.DBHelper;
import com.example.db.DatabaseManager;
import com.example.db.SFRegistrationInfoDB;
import com.example.fastoc.R;
import com.example.object.SFRegistrationInfo;

public class PasswordForResetSystem extends Activity {

	EditText txtPassword;
	Button btnOk;
	String Toast_msg;	
	CommonCore oCore = new CommonCore();	
	SFRegistrationInfoDB SFRegInfoDB;		
	Activity oActivity = null;
	ImageView btnBack;
	TimeCounter counter;
	DBHelper dbHelper;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touching outside the window does not dismiss the prompt.
		setFinishOnTouchOutside(false);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.password_check);

		try {
			oActivity = this;
			SFRegInfoDB = new SFRegistrationInfoDB(this);
			
			CommonCore.bIsAppAutoExit = true;
			counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);

			txtPassword = (EditText) findViewById(R.id.txtPassword);
			btnOk = (Button) findViewById(R.id.btnOk);
			btnBack = (ImageView) findViewById(R.id.titlebackbutton);

			btnOk.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						if (CheckPassword()) {
							
							Toast_msg = "System has been reseted successfully.";
							oCore.ShowToastMsg(oActivity, Toast_msg);						
							ContextWrapper contextWrapper = new ContextWrapper(oActivity);
							// The reset deletes the whole "NOCPDB.db" database, and the static
							// manager instance is nulled so the manager that belonged to the
							// deleted file is dropped.
							contextWrapper.deleteDatabase("NOCPDB.db");
							DatabaseManager.instance = null;	
							Intent splashScreen = new Intent(PasswordForResetSystem.this, SplashScreen.class);
							splashScreen.putExtra("IntentType", "NavigationMenu");							
							
							startActivity(splashScreen);
							// Cleared so the pause from leaving for SplashScreen does not start
							// the countdown.
							CommonCore.bIsAppAutoExit = false;
							finish();																						
					}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						onBackPressed();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});		
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void onPause() {
		super.onPause();
		if ((CommonCore.bIsAppAutoExit) && (oCore.IsPowerOn(oActivity))) {
			counter.start();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (counter != null) {
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
		}
	}
	
	private boolean CheckPassword() {
		boolean IsOk = false;
		try {
			// A blank or whitespace-only entry is rejected, but the comparison below uses the
			// untrimmed text, so surrounding spaces cause a mismatch.
			if (txtPassword.getText().toString().trim().length() == 0) {
				
				Toast_msg = "Password is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				IsOk = false;
			}
			else {
				
				SFRegistrationInfo oSFRegistrationInfo = new SFRegistrationInfo();
				// The stored password is read on every check; any exception there leaves IsOk
				// false.
				String sPassword = SFRegInfoDB.GetSFRegistrationInfo().getPassword();
				if(txtPassword.getText().toString().equals(sPassword)) {
					IsOk = true;
				}
				else{
					Toast_msg = "Password is wrong.";
					oCore.ShowToastMsg(oActivity, Toast_msg);
					IsOk = false;					
				}									
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return IsOk;
	}
	
	public void onBackPressed() {
		try {
			CommonCore.bIsAppAutoExit = false;					
			finish();			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public class TimeCounter extends CountDownTimer {

		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			CommonCore.nTimerRemainingValue = 0;			
			counter.cancel();
			
			try {
				// Ending the countdown also ends the NavigationMenu screen held in its static
				// context; if that cast or call fails, the exception is caught and this screen
				// still closes.
				NavigationMenu parentActivity = (NavigationMenu) NavigationMenu.cntxOfNavMenu;
				parentActivity.finish();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			SFRegInfoDB.close();
			finish();

		}

		@Override
		public void onTick(long millisUntilFinished) {
			CommonCore.nTimerRemainingValue = (millisUntilFinished / 1000);
		}
	}
}
