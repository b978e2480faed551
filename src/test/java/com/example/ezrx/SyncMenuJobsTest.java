/*
 * Checks what follows sign-in: the sync filling the device tables and running server commands, the
 * dashboard and drawer, About, the reset that wipes the device, the forced app update and the exit
 * dialog. Most tests begin with the base class's signIn and work on the screen it returns. Drawer
 * entries are clicked by position through drawerIntent and checked through the Intent Robolectric
 * records, without starting the target. Menu tables are flattened to text with texts so figures
 * can be found with contains.
 */
package com.example.ezrx;

import static com.example.start.StartApp.follow;
import static com.example.start.StartApp.next;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.db.AppConfigurationInfoDB;
import com.example.db.ApplicationLogInfoDB;
import com.example.db.CustomerInfoDB;
import com.example.db.DraftOrderInfoDB;
import com.example.db.ProductInfoDB;
import com.example.db.SFRegistrationInfoDB;
import com.example.fastoc.R;
import com.example.object.AppConfigurationInfo;
import com.example.object.CustomerInfo;
import com.example.object.ProductInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Synchronization, main menu (dashboard, drawer), about, reset system, app update, leaving the app. */
public class SyncMenuJobsTest extends JobTestBase {

	@Test
	public void syncFromFreshRegistrationFillsTablesRunsServerCommandsAndLandsOnMenu() throws Exception {
		// addCommand queues SQL for territory T01 and returns an ID. The later lookup at index
		// nCommandID - 1 treats IDs as starting at 1 in list order.
		int nCommandID = server.data.addCommand("T01",
				"INSERT INTO DraftOrderInfo (CustID, OrderType, SendOrderInfo, DraftOrderDate) VALUES ('C101', 1, '', '')");
		Activity screen = signIn("G1001", "Zpbl@123", "dhaka");
		assertEquals(NavigationMenu.class, screen.getClass());

		TreeSet<String> customers = new TreeSet<String>();
		// A TreeSet sorts and drops duplicates, so the check ignores the order in which the table
		// returns rows.
		for (CustomerInfo c : new CustomerInfoDB(screen).GetCustomerInfoList()) customers.add(c.getCustID());
		assertEquals("[C101, C102, C103, C104]", customers.toString());
		TreeSet<String> products = new TreeSet<String>();
		for (ProductInfo p : new ProductInfoDB(screen).GetProductList()) products.add(p.getProductID());
		assertEquals("[P01, P02, P03, P04]", products.toString());
		AppConfigurationInfo config = new AppConfigurationInfoDB(screen).GetAppConfigurationInfo();
		assertEquals("+8801700000001", config.getSMSSendNo());
		// A delta of 0 requires the exact minimum order amount.
		assertEquals(100.0, config.getMinOrderAmount(), 0);

		// The server's command ran on the device (the drawer counts the draft it inserted) and is marked executed.
		assertEquals(1, new DraftOrderInfoDB(screen).GetNoOfDraftOrder());
		// Drawer entry 2 is Draft, whose title carries the draft count.
		assertEquals("Draft (1)", drawerTitles(screen).get(2));
		assertEquals("true", server.data.commands().get(nCommandID - 1).get("bIsExecuted"));

		String sSyncDate = new ApplicationLogInfoDB(screen).GetApplicationLogInfo().getSyncComDate();
		assertTrue(sSyncDate, sSyncDate.length() > 0);
		// The dashboard shows the same sync date the log holds.
		assertTrue(texts(screen.findViewById(R.id.tblOrderReport)).contains("Last Sync : " + sSyncDate));
	}

	@Test
	public void dashboardShowsTheTerritorysSalesFigures() throws Exception {
		Activity screen = signIn("G1001", "Zpbl@123", "dhaka");
		String sales = texts(screen.findViewById(R.id.tblSalesReport));
		// Amounts appear with thousands separators; the percentage and RUD appear with two
		// decimals.
		for (String figure : new String[] { "Confirm Sales : 120,000", "Inv Sales : 110,000", "Sales in Transit : 10,000",
				"Return : 2,000", "Target : 200,000", "Achiev % : 60.00", "RUD : 5000.00" })
			assertTrue(figure + " in " + sales, sales.contains(figure));
	}

	@Test
	public void everyDrawerEntryOpensItsScreen() throws Exception {
		signIn("G1001", "Zpbl@123", "dhaka");
		List<String> titles = Arrays.asList("New Order", "Copy Order", "Draft", "Order Status", "Customer Status",
				"Customer Order Status", "Stock Report", "Synchronization", "Customer Creation", "Reset System", "About Us");
		Class<?>[] screens = { NewOrderEntry.class, CopyOrder.class, DraftOrder.class, OrderStatus.class, CustomerStatus.class,
				CustomerOrderStatus.class, StockReport.class, Synchronization.class, CustCreationDashBoard.class, null, AboutUs.class };
		// A new NavigationMenu is built for each position, which keeps each click apart. Position
		// 9, Reset System, starts nothing and shows a confirmation instead.
		for (int pos = 0; pos < screens.length; pos++) {
			NavigationMenu menu = Robolectric.buildActivity(NavigationMenu.class).setup().get();
			assertEquals(titles, drawerTitles(menu));
			Intent started = drawerIntent(menu, pos);
			if (screens[pos] == null) {
				assertNull(started);
				assertEquals("Do you want to reset system?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			} else
				assertEquals(titles.get(pos), screens[pos].getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void aboutOpensFromTheDrawer() throws Exception {
		Activity menu = signIn("G1001", "Zpbl@123", "dhaka");
		Intent started = drawerIntent(menu, 10);
		assertEquals(AboutUs.class.getName(), started.getComponent().getClassName());
		// The Intent is only recorded, so AboutUs is built from it to check its text.
		Activity about = Robolectric.buildActivity(AboutUs.class, started).setup().get();
		assertTrue(((TextView) about.findViewById(R.id.tvAboutUs)).getText().toString().startsWith("Sample Company Ltd."));
	}

	@Test
	public void resetSystemChecksThePasswordThenWipesTheDataAndReturnsToRequestGDDBID() throws Exception {
		Activity menu = signIn("G1001", "Zpbl@123", "dhaka");
		drawerIntent(menu, 9);
		// Confirming the dialog opens the password check; next with 0 returns the screen it
		// started.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Activity screen = next(menu, 0);
		assertEquals(PasswordForResetSystem.class, screen.getClass());

		// Both refusals run on the main thread and start nothing, and the registration survives
		// them.
		assertNull(clickStays(screen, R.id.btnOk));
		assertEquals("Password is missing.", toast());
		type(screen, R.id.txtPassword, "Zpbl@12");
		assertNull(clickStays(screen, R.id.btnOk));
		assertEquals("Password is wrong.", toast());
		assertEquals("G1001", new SFRegistrationInfoDB(screen).GetGDDBID());

		type(screen, R.id.txtPassword, "Zpbl@123");
		// The right password wipes the data and restarts at RequestGDDBID, and the menu that
		// opened the reset is finishing.
		screen = follow(click(screen, R.id.btnOk));
		assertEquals("System has been reseted successfully.", toast());
		assertEquals(RequestGDDBID.class, screen.getClass());
		assertTrue("the wiped user's menu is closed", menu.isFinishing());
		assertNull(new SFRegistrationInfoDB(screen).GetSFRegistrationInfo().getGDDBID());
		assertEquals(0, new CustomerInfoDB(screen).GetCustomerInfoList().size());
	}

	@Test
	public void newerServerAppVersionOpensVersionUpdateWhoseDownloadWritesTheFile() throws Exception {
		// G1004 is sent to VersionUpdate instead of the menu, with the download URL in the AppURL
		// extra and no customers stored.
		Activity screen = signIn("G1004", "Zpbl@124", "khulna");
		assertEquals(VersionUpdate.class, screen.getClass());
		assertEquals(server.baseUrl() + "/download/eZRx.apk", screen.getIntent().getStringExtra("AppURL"));
		assertEquals(0, new CustomerInfoDB(screen).GetCustomerInfoList().size());

		File apk = new File(Environment.getExternalStorageDirectory(), "download/eZRx.apk");
		screen.findViewById(R.id.btnUpdate).performClick();
		Intent install = null;
		// Polls for up to 5 s, idling the main looper every 20 ms so the download's result can
		// start the install Intent.
		for (long end = System.currentTimeMillis() + 5000; install == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			install = shadowOf(screen).getNextStartedActivity();
		}
		// The Intent points at the downloaded file with the APK MIME type, and the file holds
		// exactly the server's bytes.
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(server.data.appFile(), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void backOnTheMenuAsksBeforeLeaving() throws Exception {
		Activity menu = signIn("G1001", "Zpbl@123", "dhaka");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// A single ACTION_DOWN back key raises the exit question.
		menu.dispatchKeyEvent(back);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit application?", shadowOf(dialog).getMessage().toString());
		// The neutral button leaves the menu open; the positive button below finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(menu.isFinishing());

		menu.dispatchKeyEvent(back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	/** Clicks drawer entry pos; returns the intent of the screen it started, or null. */
	private static Intent drawerIntent(Activity menu, int pos) {
		// Idling first lets the list lay out its rows so getChildAt(pos) has a view to pass.
		// Idling afterwards lets the click's posted work run.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) menu.findViewById(R.id.list_slidermenu);
		list.performItemClick(list.getChildAt(pos), pos, pos);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(menu).getNextStartedActivity();
	}

	private static List<String> drawerTitles(Activity menu) {
		ListView list = (ListView) menu.findViewById(R.id.list_slidermenu);
		List<String> titles = new ArrayList<String>();
		// Titles come from the adapter, so every entry counts, not only the rows laid out.
		for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(((NavDrawerItem) list.getAdapter().getItem(i)).getTitle());
		return titles;
	}

	/** Clicks a view whose work stays on the main thread; returns the intent of the screen it started, or null. */
	private static Intent clickStays(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Only the main looper is idled; there is no wait for worker threads.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(screen).getNextStartedActivity();
	}

	/** The texts of the view's TextViews, space-separated. */
	private static String texts(View view) {
		// Each TextView's text ends with a space and groups are walked in child order, so
		// neighbouring cells read as one line for contains checks.
		if (view instanceof TextView) return ((TextView) view).getText() + " ";
		StringBuilder out = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
		return out.toString();
	}
}
