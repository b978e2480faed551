package com.example.ezrx;

import static com.example.start.StartApp.follow;
import static com.example.start.StartApp.next;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import com.example.db.DatabaseManager;
import com.example.fastoc.R;
import com.example.start.StartApp;

import ocsws.OcswsServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Each job test starts the app as a device would, on a fresh device, against the reset web service stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
	protected OcswsServer server;

	@Before
	public void freshDevice() throws Exception {
		server = StartApp.host();
		server.reset();
		DatabaseManager.instance = null;
		CommonCore.bIsAppAutoExit = true;
		CommonCore.oCustCreationIDList.clear();
		LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
	}

	/** First sign-in on this device (RequestGDDBID, AppLogin, CheckSecuQues), then the sync; returns the screen reached. */
	protected Activity signIn(String gddbid, String password, String answer) throws Exception {
		Activity screen = startApp();
		type(screen, R.id.txtGDDBID, gddbid);
		screen = click(screen, R.id.btnNext);
		type(screen, R.id.txtPassword, password);
		screen = click(screen, R.id.btnLogin);
		type(screen, R.id.txtSQA, answer);
		return follow(click(screen, R.id.btnNext));
	}

	protected Activity startApp() throws Exception {
		return follow(Robolectric.buildActivity(SplashScreen.class).setup().get());
	}

	protected static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Clicks the view and returns the screen it leads to, or null if it stays. */
	protected static Activity click(Activity screen, int id) throws Exception {
		screen.findViewById(id).performClick();
		return next(screen, 3000);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
