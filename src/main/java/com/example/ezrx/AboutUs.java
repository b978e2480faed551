/*
 * Shows a fixed company contact text under a custom title bar, with a back button that opens
 * NavigationMenu and closes this screen. An inactivity countdown is tied to the screen's
 * lifecycle. onPause starts it when the static CommonCore.bIsAppAutoExit flag is set and
 * oCore.IsPowerOn reports true, and onStart cancels it. If it runs out, it closes the registration
 * database and finishes the activity. The static CommonCore fields hold the timer settings, the
 * flag and the remaining seconds.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.db.SFRegistrationInfoDB;
import com.example.fastoc.R;

public class AboutUs extends Activity {
	TextView tvAboutUs, tvTitle;
	ImageView btnBack;

	CommonCore oCore = new CommonCore();

	Activity oActivity = null;
	SFRegistrationInfoDB SFRegInfoDB;

	TimeCounter counter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, and the custom title layout is
		// applied afterwards with setFeatureInt.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.aboutus);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.customtitle);

		try {
			tvAboutUs = (TextView) findViewById(R.id.tvAboutUs);
			tvTitle = (TextView) findViewById(R.id.titletxt);
			btnBack = (ImageView) findViewById(R.id.titlebackbutton);

			oActivity = this;

			SFRegInfoDB = new SFRegistrationInfoDB(this);

			// Set on entry so that leaving this screen in any other way arms the countdown in
			// onPause.
			CommonCore.bIsAppAutoExit = true;
			// Duration and tick interval both come from the static CommonCore settings.
			counter = new TimeCounter(CommonCore.nTimerValue,
					CommonCore.nTimerInterval);

			tvTitle.setText("About us");

			btnBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						onBackPressed();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			// Html.fromHtml turns the big tags and line breaks into styled text.
			tvAboutUs
					.setText(Html
							.fromHtml("<big><big>"
									+ "Sample Company Ltd."
									+ "</big></big><br/>"
									+ "Sample Tower (4th Floor) |<br/>"
									+ "12/A, Sample Road |<br/>"
									+ "(Sample Link Road) Sample Area |<br/>"
									+ " Sample City 1000, Sample Country |<br/>"
									+ "Mobile :+00 0000000000, Tel :+00 00 0000000 |<br/>"
									+ "IP Phone :00000000000 , Fax : +00 00 0000001 | <br/>"
									+ "E-mail: info@company.example, Web: www.company.example |"));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ****************When the application goes onPause state....

	@Override
	public void onPause() {
		super.onPause();
		if (CommonCore.bIsAppAutoExit) {
			if (oCore.IsPowerOn(oActivity))
				counter.start();
		}
	}

	// ****************When the application goes onStart state....
	@Override
	public void onStart() {
		super.onStart();
		// Any countdown started when the screen was left is cancelled on return, however little
		// time remains.
		if (counter != null) {
			// Clears the shared remaining-seconds value that onTick keeps updating.
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
		}
	}

	// ****************When the application goes onBackPressed state....
	@Override
	public void onBackPressed() {
		try {

			// Opens NavigationMenu directly instead of returning to the previous screen.
			Intent appLogin = new Intent(AboutUs.this, NavigationMenu.class);
			startActivity(appLogin);

			// Cleared before finish() so the onPause that follows does not start the countdown.
			CommonCore.bIsAppAutoExit = false;
			finish();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ================COUNTER CLASS==================================
	public class TimeCounter extends CountDownTimer {

		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When time runs out, the remaining value is reset, the database is closed and the
			// screen is finished.
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
			SFRegInfoDB.close();

			finish();
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// Integer division drops the fraction, for example 29500 ms leaves 29 seconds.
			CommonCore.nTimerRemainingValue = millisUntilFinished / 1000;
		}
	}
}
