/*
 * Drives the app's order screens end to end on a Robolectric device that each test signs in
 * afresh, against the web-service data held in the inherited server. Private helpers at the bottom
 * chain into user steps: order() goes through newOrderEntry, a customer search and addLine, while
 * confirmAndSend and yes feed into settle, which idles the main looper past the app's delayed send
 * before asking for the next screen. Checks then read toasts, screen texts, the app's SQLite
 * tables through db(), and the requests recorded in server.data.
 */
package com.example.ezrx;

import static com.example.start.StartApp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.db.DatabaseManager;
import com.example.fastoc.R;

import java.time.Duration;
import java.util.Locale;
import java.util.Map;

import ocsws.OcswsData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** Pick a customer, build the order, send it (password when needed), SMS fallback, save as draft. */
public class OrderJobsTest extends JobTestBase {

	@Test
	public void pickCustomerByIdPrefixOrName() throws Exception {
		Activity entry = newOrderEntry(menu());
		type(entry, R.id.txtCustID, "C10");
		Activity list = click(entry, R.id.imgBtnSearch);
		assertEquals(CustomerInfoListPSBL.class, list.getClass());
		// The table's first child is a header row, hence the minus one: the ID prefix lists four
		// customers, and the name filter then leaves one.
		assertEquals(4, listed(list).getChildCount() - 1);
		type(list, R.id.txtName, "Rahman");
		list.findViewById(R.id.imgBtnName).performClick();
		assertEquals(1, listed(list).getChildCount() - 1);
		// Tapping a listed row fills the order-entry screen, which the list returns to.
		entry = tap(list, "C102");
		assertEquals("C102 Rahman Drug House Credit", customer(entry));

		// A full ID fills the customer straight away on the same screen, with no list opened.
		type(entry, R.id.txtCustID, "C103");
		entry.findViewById(R.id.imgBtnSearch).performClick();
		assertEquals("C103 Lazz Medicine Corner Cash", customer(entry));

		type(entry, R.id.txtCustID, "C9");
		entry.findViewById(R.id.imgBtnSearch).performClick();
		assertEquals("Sorry Customer is not available!!!", toast());
		// An unknown ID blanks all three fields, so customer() joins three empty texts with its
		// two spaces.
		assertEquals("  ", customer(entry));
	}

	@Test
	public void buildOrderAddEditDeleteLines() throws Exception {
		Activity menu = menu();
		// Starting from the options menu rather than the drawer brings up CustomerInfoList instead
		// of CustomerInfoListPSBL.
		shadowOf(menu).clickMenuItem(R.id.NewOrder);
		Activity order = next(menu, 3000);
		type(order, R.id.txtCustID, "C10");
		Activity list = click(order, R.id.imgBtnSearch);
		assertEquals(CustomerInfoList.class, list.getClass());
		order = tap(list, "C101");
		assertEquals("C101 Ma Pharmacy Cash", customer(order));
		// This customer has no earlier order, so the last-order button only shows a toast.
		order.findViewById(R.id.btnLastOrderDetail).performClick();
		assertEquals("There is no data for show.", toast());

		Activity add = click(order, R.id.tbltrbtnAdd);
		assertEquals("Product added successfully.", addLine(add, null, "P01", "20"));
		assertEquals("Product added successfully.", addLine(add, "Ome", "P02", "2"));
		back(add, order);
		// From the totals below, P01 comes to 11.5 a unit and P02 to 57.5: 20 × 11.5 + 2 × 57.5 =
		// 230 + 115 = 345.
		assertEquals("345", text(order, R.id.tbltrTotalAmt));

		// Row 0 of the order table is taken as a header, so row 1 is the P01 line; dropping it to
		// 10 units gives 115 + 115 = 230.
		Activity edit = row(order, 1);
		type(edit, R.id.txteditnpqty, "10");
		enter(edit);
		assertEquals("Product updated successfully.", toast());
		back(edit, order);
		assertEquals("230", text(order, R.id.tbltrTotalAmt));
		// Row 2 is the P02 line; deleting it leaves only P01's 115.
		edit = row(order, 2);
		edit.findViewById(R.id.btndelpfo).performClick();
		assertEquals("Product deleted successfully.", toast());
		back(edit, order);
		assertEquals("115", text(order, R.id.tbltrTotalAmt));
		assertEquals("P01,10,115", db("select ProductCode, Qty, Amt from TempOrderProductInfo"));
	}

	@Test
	public void fractionalAmountsAreSavedWhereTheLocaleWritesDecimalCommas() throws Exception {
		Locale before = Locale.getDefault();
		// A German default locale formats decimals with a comma; the stored amounts must still
		// read 172.5 (3 × 57.5) with a point.
		Locale.setDefault(Locale.GERMANY);
		try {
			Activity order = order(menu(), "C101", "P02", "3");
			assertEquals("P02,3,172.5", db("select ProductCode, Qty, Amt from TempOrderProductInfo"));
			confirmAndSend(click(order, R.id.btnSubmitOrderInfo));
			// The local OrderInfo row is keyed by the order number the server recorded for the
			// first order it received.
			assertEquals("C101,172.5", db("select CustID, OrderAmt from OrderInfo where OrderID = ?", server.data.orders().get(0).get("sOrderNo")));
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void sendCashOrderStoresServerNumber() throws Exception {
		Activity order = order(menu(), "C101", "P01", "20");
		Activity sent = confirmAndSend(click(order, R.id.btnSubmitOrderInfo));
		assertEquals(OrderSentConfirmMsg.class, sent.getClass());
		Map<String, String> received = server.data.orders().get(0);
		// The server is sent the total as 230.0, while the local tables show 230.
		assertEquals("C101 Cash 230.0", received.get("sCustomerID") + " " + received.get("sOrderType") + " " + received.get("nTotalAmt"));
		String number = received.get("sOrderNo");
		Map<String, String> line = server.data.orderLines().get(0);
		assertEquals(number + " P01 20", line.get("sOrderID") + " " + line.get("sProductID") + " " + line.get("nQty"));
		assertEquals(number, text(sent, R.id.tvOrderID));
		assertEquals("C101,230,Cash,New", db("select CustID, OrderAmt, OrderType, OrderStatus from OrderInfo where OrderID = ?", number));
		assertEquals("P01,20,230", db("select ProductID, Qty, Amt from OrderDetailInfo where OrderID = ?", number));
		// A successful send empties the temporary order-line table.
		assertEquals("", db("select * from TempOrderProductInfo"));

		// Back from the sent screen leads to the menu, so the same customer and line can be
		// entered again at once.
		Activity again = order(click(sent, R.id.btnBack), "C101", "P01", "20");
		// An identical second order opens a duplicate-order dialog on the same screen instead of
		// sending.
		assertTrue(stays(again, R.id.btnSubmitOrderInfo));
		assertEquals("It's a duplicate order.Do you want to send the current information?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void passwordGuardsCreditAndLargeOrders() throws Exception {
		// C102 is a credit customer; its 115 order (2 × 57.5) is sent to the password screen
		// instead of going straight out.
		Activity order = order(menu(), "C102", "P02", "2");
		Activity password = confirmAndSend(click(order, R.id.btnSubmitOrderInfo));
		assertEquals(PasswordForSendOrder.class, password.getClass());
		password.findViewById(R.id.btnOk).performClick();
		assertEquals("Password is missing.", toast());
		type(password, R.id.txtPassword, "Zpbl@124");
		password.findViewById(R.id.btnOk).performClick();
		assertEquals("Password is wrong.", toast());
		// After a wrong password no new screen starts and the server records no order.
		assertNull(settle(password, 0));
		assertTrue(server.data.orders().isEmpty());
		type(password, R.id.txtPassword, "Zpbl@123");
		password.findViewById(R.id.btnOk).performClick();
		// With the right password, the send is posted on a delay; settle runs it and waits for the
		// sent screen.
		Activity sent = settle(password, 3000);
		assertEquals(server.data.orders().get(0).get("sOrderNo"), text(sent, R.id.tvOrderID));
		assertEquals("Credit", server.data.orders().get(0).get("sOrderType"));

		// A cash customer with 100 × 57.5 = 5750 also lands on the password screen, so a large
		// amount alone is enough to require it.
		order = order(click(sent, R.id.btnBack), "C101", "P02", "100");
		assertEquals(PasswordForSendOrder.class, confirmAndSend(click(order, R.id.btnSubmitOrderInfo)).getClass());
	}

	@Test
	public void sendStopsOnMissingCustomerEmptyOrSmallOrder() throws Exception {
		Activity menu = menu();
		shadowOf(menu).clickMenuItem(R.id.NewOrder);
		Activity order = next(menu, 3000);
		// Submitting before any customer is chosen stops at the first check, which is the missing
		// customer ID.
		assertTrue(stays(order, R.id.btnSubmitOrderInfo));
		assertEquals("CustomerID is missing.", toast());
		type(order, R.id.txtCustID, "C101");
		order.findViewById(R.id.imgBtnSearch).performClick();
		assertTrue(stays(order, R.id.btnSubmitOrderInfo));
		assertEquals("There is no data for save.", toast());
		Activity add = click(order, R.id.tbltrbtnAdd);
		addLine(add, null, "P01", "5");
		back(add, order);
		assertTrue(stays(order, R.id.btnSubmitOrderInfo));
		// Five units of P01 come to 57.5, below the minimum of 100 the message names.
		assertEquals("Sorry, the order's amount must be greater than or equal to 100.", toast());
		// Save as draft applies the same minimum amount.
		assertTrue(stays(order, R.id.btndraftsave));
		assertEquals("Sorry, the order's amount must be greater than or equal to 100.", toast());
	}

	@Test
	public void addAndEditRejectBadQuantityAndDuplicateLine() throws Exception {
		Activity order = order(menu(), "C101", "P01", "20");
		Activity add = click(order, R.id.tbltrbtnAdd);
		// An empty quantity and a zero quantity give different messages.
		assertEquals("Please add qty.", addLine(add, null, "P02", ""));
		assertEquals("Invalid Quantity.", addLine(add, null, "P02", "0"));
		// P01 is already on the order, so picking it again by a name prefix is refused even with a
		// new quantity.
		assertEquals("Duplicate entry.", addLine(add, "Para", "P01", "3"));
		assertEquals("Product added successfully.", addLine(add, null, "P02", "1"));
		back(add, order);
		Activity edit = row(order, 1);
		type(edit, R.id.txteditnpqty, "0");
		enter(edit);
		assertEquals("Invalid Quantity.", toast());
		// Switching the edited P01 line to P02, which is also on the order, is refused as a
		// duplicate (the message has no full stop).
		pick(edit, null, "P02");
		type(edit, R.id.txteditnpqty, "4");
		enter(edit);
		assertEquals("Duplicate entry", toast());
		// Neither rejected edit changed the table: P01 keeps 20 and P02 keeps 1.
		assertEquals("P01,20;P02,1", db("select ProductCode, Qty from TempOrderProductInfo order by ProductCode"));
	}

	@Test
	public void orderNotSentGoesBySms() throws Exception {
		Activity order = order(menu(), "C101", "P01", "20");
		Activity confirm = click(order, R.id.btnSubmitOrderInfo);
		// The network drops only after the confirm screen is open, so the failure happens at send
		// time.
		network(NetworkInfo.State.DISCONNECTED);
		Activity failed = confirmAndSend(confirm);
		assertEquals(OrderSendSMS.class, failed.getClass());
		assertEquals("Internet connection not available. Try again later. Order could not be sent.", text(failed, R.id.tvErrorMsg));
		failed.findViewById(R.id.btnTryAgain).performClick();
		// With the network still down, Try Again opens no new screen and repeats the error as a
		// toast.
		assertNull(yes(failed, 0));
		assertEquals("Internet connection not available. Try again later. Order could not be sent.", toast());
		failed.findViewById(R.id.btnSendSms).performClick();
		// Send SMS plus Yes stores the order locally and opens the sent screen with a temporary
		// number.
		Activity sent = yes(failed, 3000);
		ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		String device = Settings.Secure.getString(failed.getContentResolver(), Settings.Secure.ANDROID_ID);
		assertEquals("+8801700000001", sms.getDestinationAddress());
		// The SMS parts are joined without separators before comparison, so the check is on the
		// full text whatever the split; the device's Android ID is part of it.
		assertEquals("1 0,ZPBL,C101,C,G1001,1," + device + "|P01=20;|1,1", String.join("", sms.getParts()));
		assertEquals("Temp OrderID : T1", text(sent, R.id.lblOrderID) + " " + text(sent, R.id.tvOrderID));
		// The order header is stored under ID 1 and its lines under T1, matching the temporary
		// number shown; nothing reaches the server.
		assertEquals("1,C101,SMS", db("select SMSOrderID, CustID, OrderStatus from OrderInfo where OrderID = '1'"));
		assertEquals("P01,20", db("select ProductID, Qty from OrderDetailInfo where OrderID = 'T1'"));
		assertEquals("1", db("select count(*) from SMSOrderID where SMSOrderNo = 1"));
		assertEquals("", db("select * from TempOrderProductInfo"));
		assertTrue(server.data.orders().isEmpty());
	}

	@Test
	public void inactiveUserReplyHidesRetrySmsAndDraft() throws Exception {
		Activity order = order(menu(), "C101", "P01", "20");
		// The replacement data is loaded fresh from the seed file and answers SendOrderInfo with a
		// fixed refusal; every other operation goes through super.call.
		server.data = new OcswsData("stubs/ocsws/seed.json") {
			@Override
			public synchronized Object call(String sOp, Map<String, String> p, String sHost) throws Exception {
				return sOp.equals("SendOrderInfo") ? "Sorry, you are inactive user." : super.call(sOp, p, sHost);
			}
		};
		Activity failed = confirmAndSend(click(order, R.id.btnSubmitOrderInfo));
		assertEquals("Sorry, you are inactive user. Order could not be sent.", text(failed, R.id.tvErrorMsg));
		// With that reply, none of the retry, SMS or draft buttons are offered.
		for (int id : new int[] { R.id.btnTryAgain, R.id.btnSendSms, R.id.btnSavedraft })
			assertEquals(View.INVISIBLE, failed.findViewById(id).getVisibility());
	}

	@Test
	public void saveDraftOnceThenRefuseSameDraft() throws Exception {
		Activity order = order(menu(), "C101", "P01", "20");
		order.findViewById(R.id.btndraftsave).performClick();
		// Yes in the draft dialog returns to the main menu.
		Activity menu = yes(order, 3000);
		assertEquals(NavigationMenu.class, menu.getClass());
		assertEquals("The information has been saved successfully.", toast());
		assertEquals("C101,1,P01=20;", db("select CustID, OrderType, SendOrderInfo from DraftOrderInfo"));
		assertEquals("", db("select * from TempOrderProductInfo"));

		order = order(menu, "C101", "P01", "20");
		// A second draft with the same customer and line is refused, and the saved draft row is
		// left as it was.
		assertTrue(stays(order, R.id.btndraftsave));
		assertEquals("This order is already saved as a draft.", toast());
		assertEquals("C101,1,P01=20;", db("select CustID, OrderType, SendOrderInfo from DraftOrderInfo"));
	}

	// ---- the user's steps ----

	private static Activity newOrderEntry(Activity menu) throws Exception {
		ListView drawer = (ListView) menu.findViewById(R.id.list_slidermenu);
		// Idling the main looper first lets pending UI work on the drawer run before its first
		// child is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		drawer.performItemClick(drawer.getChildAt(0), 0, 0);
		return next(menu, 3000);
	}

	private Activity menu() throws Exception {
		return signIn("G1001", "Zpbl@123", "dhaka");
	}

	/** New Order from the drawer, the customer by ID, Take Order, then one line picked from the whole product list. */
	private static Activity order(Activity menu, String custID, String pid, String qty) throws Exception {
		Activity entry = newOrderEntry(menu);
		type(entry, R.id.txtCustID, custID);
		entry.findViewById(R.id.imgBtnSearch).performClick();
		// After the customer search has filled the entry screen, its submit button opens the order
		// screen where lines are added.
		Activity order = click(entry, R.id.btnSubmitOrderInfo);
		Activity add = click(order, R.id.tbltrbtnAdd);
		addLine(add, null, pid, qty);
		back(add, order);
		return order;
	}

	/** Picks the product (after typing the name prefix typed, or from the whole list when null), types the quantity, presses Enter. */
	private static String addLine(Activity add, String typed, String pid, String qty) {
		// Resetting first means toast() returns only what this add produced, or null if it
		// produced none.
		ShadowToast.reset();
		pick(add, typed, pid);
		type(add, R.id.txteditnpqty, qty);
		enter(add);
		return toast();
	}

	private static void pick(Activity screen, String typed, String pid) {
		AutoCompleteTextView field = (AutoCompleteTextView) screen.findViewById(R.id.PIDNAme);
		// With no prefix, clicking the field offers the whole product list; with one, the typed
		// text filters the suggestions.
		if (typed == null)
			field.performClick();
		else
			field.setText(typed);
		ListAdapter suggestions = field.getAdapter();
		// Each suggestion reads "<id> --- <name>", so matching on the ID followed by that
		// separator sets the field to the matching entry; if nothing matches, the field keeps what
		// was typed.
		for (int i = 0; i < suggestions.getCount(); i++)
			if (suggestions.getItem(i).toString().startsWith(pid + " --- "))
				field.setText(suggestions.getItem(i).toString());
	}

	private static void enter(Activity screen) {
		screen.findViewById(R.id.txteditnpqty).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	/** Leaves the product screen; the order screen comes back to the front. */
	private static void back(Activity screen, Activity order) {
		screen.onBackPressed();
		// The order screen's onResume is called directly so it reloads its lines and total before
		// they are checked.
		new Instrumentation().callActivityOnResume(order);
	}

	/** Taps line n of the order table, which opens the edit screen. */
	private static Activity row(Activity order, int n) throws Exception {
		((TableLayout) order.findViewById(R.id.tblorderProductList)).getChildAt(n).performClick();
		// Like click() in the base class, this waits up to 3 s for the edit screen to start.
		return next(order, 3000);
	}

	/** Submit on ConfirmOrder, Yes in the dialog; returns the screen the send leads to. */
	private static Activity confirmAndSend(Activity confirm) throws Exception {
		assertEquals(ConfirmOrder.class, confirm.getClass());
		confirm.findViewById(R.id.btnSubmitOrderInfo).performClick();
		return yes(confirm, 3000);
	}

	/** Yes (or Ok) in the screen's dialog; returns the screen that leads to, waiting up to waitMs for it. */
	private static Activity yes(Activity screen, long waitMs) throws Exception {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return settle(screen, waitMs);
	}

	/** Lets the send the screen posts for 250 ms later run, then returns the screen it starts. */
	private static Activity settle(Activity screen, long waitMs) throws Exception {
		// 300 ms covers the 250 ms delay with room to spare; a wait of 0 only checks whether a
		// screen has already started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return next(screen, waitMs);
	}

	/** Clicks the view; true when the screen starts no other. */
	private static boolean stays(Activity screen, int id) throws Exception {
		ShadowToast.reset();
		screen.findViewById(id).performClick();
		// Toasts are reset first so the caller's toast() check sees only this click's message.
		return settle(screen, 0) == null;
	}

	// ---- what the screens and the device show ----

	/** The customer list's rows (header first), once its worker thread has built them. */
	private static TableLayout listed(Activity list) throws Exception {
		TableLayout table = (TableLayout) list.findViewById(R.id.tblCustomerStatus);
		// The rows are built on a worker thread, so the wait is over once the table has a child
		// and the progress bar is gone, or after 5 s.
		waitFor(() -> table.getChildCount() > 0 && list.findViewById(R.id.progBarCustList).getVisibility() == View.GONE);
		// Rows sit in a nested TableLayout, the first child of the outer table.
		return (TableLayout) table.getChildAt(0);
	}

	/** Taps the customer's row in the list; returns the screen it leads to. */
	private static Activity tap(Activity list, String custID) throws Exception {
		TableLayout rows = listed(list);
		// Index 0 is the header row; the customer ID is taken from the first cell of each data
		// row.
		for (int i = 1; i < rows.getChildCount(); i++)
			if (((TextView) ((TableRow) rows.getChildAt(i)).getChildAt(0)).getText().toString().equals(custID))
				rows.getChildAt(i).performClick();
		return next(list, 3000);
	}

	private static String customer(Activity screen) {
		return text(screen, R.id.lbltxtCustID) + " " + text(screen, R.id.tvName) + " " + text(screen, R.id.tvSalesType);
	}

	/** The rows of a query on the app's database: columns joined by ",", rows by ";". */
	private static String db(String sql, String... args) {
		StringBuilder out = new StringBuilder();
		// An empty result gives "", and a NULL column shows as the text "null" because getString
		// returns null for it.
		Cursor cursor = DatabaseManager.mDatabase.rawQuery(sql, args);
		while (cursor.moveToNext()) {
			out.append(out.length() > 0 ? ";" : "");
			for (int i = 0; i < cursor.getColumnCount(); i++)
				out.append(i > 0 ? "," : "").append(cursor.getString(i));
		}
		cursor.close();
		return out.toString();
	}
}
