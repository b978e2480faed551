package com.example.ezrx;

import static com.example.start.StartApp.follow;
import static com.example.start.StartApp.next;

import android.app.Activity;
import android.widget.TextView;

import com.example.db.DatabaseManager;
import com.example.start.StartApp;

import ocsws.OcswsServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
