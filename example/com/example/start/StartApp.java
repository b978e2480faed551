package com.example.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ezrx.SplashScreen;

import ocsws.OcswsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way Android would, under Robolectric (with the toast view a device gives, TextToast): the web service stand-in (stubs/ocsws) on a free port of
 * this machine, the app pointed at it through the system property ocs.server, then the launcher SplashScreen, following
 * each screen it starts. Prints the screen it reaches. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	public static OcswsServer server;

	@Test
	public void start() throws Exception {
		host();
		Activity screen = follow(Robolectric.buildActivity(SplashScreen.class).setup().get());
		System.out.println(describe(screen));
	}

	/** The stand-in, started once per JVM: the app reads the address once, when CommonCore loads. */
	public static OcswsServer host() {
		if (server == null) {
			server = OcswsServer.start(0, "stubs/ocsws/seed.json");
			System.setProperty("ocs.server", server.baseUrl());
		}
		return server;
	}

	/** Lets the main looper and the screens' worker threads run until the screen starts another, or waitMs pass. */
	public static Activity next(Activity from, long waitMs) throws InterruptedException {
		long end = System.currentTimeMillis() + waitMs;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(from).getNextStartedActivity();
			if (intent != null && intent.getComponent() != null) {
				try {
					Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
					return Robolectric.buildActivity(type, intent).setup().get();
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		return null;
	}

	/** Follows the screens started one after the other, as long as each starts the next. */
	public static Activity follow(Activity screen) throws InterruptedException {
		for (Activity next = next(screen, 3000); next != null; next = next(screen, 3000))
			screen = next;
		return screen;
	}

	/** The screen's class, title and the texts of its visible views. */
	public static String describe(Activity screen) {
		StringBuilder out = new StringBuilder(screen.getClass().getSimpleName() + " | " + screen.getTitle());
		texts(screen.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void texts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) out.append("\n  ").append(shown);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
	}
}
