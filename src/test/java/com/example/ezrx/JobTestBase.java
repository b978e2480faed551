package com.example.ezrx;

import static com.example.start.StartApp.follow;
import static com.example.start.StartApp.next;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableRow;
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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
		Activity screen = firstLogin(gddbid, password);
		type(screen, R.id.txtSQA, answer);
		return follow(click(screen, R.id.btnNext));
	}

	/** The app started on this device, the GDDBID entered on RequestGDDBID; returns the screen it leads to. */
	protected Activity requestGddbid(String gddbid) throws Exception {
		Activity screen = startApp();
		type(screen, R.id.txtGDDBID, gddbid);
		return click(screen, R.id.btnNext);
	}

	/** AppLogin reached from RequestGDDBID and the password entered; returns the screen it leads to. */
	protected Activity firstLogin(String gddbid, String password) throws Exception {
		Activity screen = requestGddbid(gddbid);
		type(screen, R.id.txtPassword, password);
		return click(screen, R.id.btnLogin);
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

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The table rows in the view, in the order shown. */
	protected static List<TableRow> rows(View view) {
		List<TableRow> rows = new ArrayList<TableRow>();
		if (view instanceof TableRow)
			rows.add((TableRow) view);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				rows.addAll(rows(((ViewGroup) view).getChildAt(i)));
		return rows;
	}

	/** The texts of the row's cells joined with "|". */
	protected static String text(TableRow row) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++)
			text.append(i == 0 ? "" : "|").append(((TextView) row.getChildAt(i)).getText());
		return text.toString();
	}

	/** Opens the main menu's drawer entry; returns the screen it starts, or null. */
	protected static Activity drawer(Activity menu, int position) throws Exception {
		idle();
		ListView list = (ListView) menu.findViewById(R.id.list_slidermenu);
		list.performItemClick(list.getChildAt(position), position, position);
		return next(menu, 3000);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper and worker threads run until the condition holds, 5 s at most. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20))
			idle();
	}

	/** Wi-Fi and mobile data both in this state. */
	protected static void network(NetworkInfo.State state) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE })
			shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
	}
}
