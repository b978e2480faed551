/*
 * Exercises draft orders, copying a past order, recording a no-order visit and viewing a
 * customer's last order, through the screens and the test server inherited from JobTestBase.
 * Drafts are either saved from a new order or written straight into DraftOrderInfoDB, then listed,
 * reopened, deleted or sent. Past orders are placed on the server with server.data.ingestSms
 * before sign-in, so CopyOrder and CustomerWiseLastOrderDetail can fetch them. The helpers chain
 * as a user would: customer looks the customer up on New Order Entry, newOrder adds one product
 * line, send confirms and submits, and answer or press return whatever screen next() finds, or
 * null.
 */
package com.example.ezrx;

import static com.example.start.StartApp.next;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.db.DraftOrderInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.DraftOrderInfo;
import com.example.object.TempOrderProductInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** Draft orders, copy order, no-order visit and a customer's last order. */
public class DraftCopyVisitJobsTest extends JobTestBase {

	@Test
	public void savedDraftIsListedReopenedAndGoneOnceSent() throws Exception {
		// A new order for C101 with 12 of P01 is saved as a draft; Yes on the draft question leads
		// back to NavigationMenu.
		Activity order = newOrder(signIn("G1001", "Zpbl@123", "dhaka"), "C101", "P01 --- Paracetamol 500mg", "12");
		order.findViewById(R.id.btndraftsave).performClick();
		Activity menu = answer(order, "Do you want to save the current information as a draft?");
		assertEquals("The information has been saved successfully.", toast());
		assertEquals(NavigationMenu.class, menu.getClass());
		// A second draft is written directly, order type 2 with one P02.
		draft(menu, "C102", 2, "P02=1;");

		Activity drafts = drawer(menu, 2);
		assertEquals(DraftOrder.class, drafts.getClass());
		List<TableRow> rows = rows(drafts.findViewById(R.id.tblDraftOrderList));
		// Rows read customer, name, order type and amount; order type 1 shows as Cash and 2 as
		// Credit, and each expected amount is price times quantity plus 15%: 12 × 10.0 = 120 gives
		// 138, and 1 × 50.0 gives 57.5.
		assertEquals("C101|Ma Pharmacy|Cash|138|", text(rows.get(0)));
		assertEquals("C102|Rahman Drug House|Credit|57.5|", text(rows.get(1)));

		// Tapping a draft reopens SendNewOrderInfo with its customer and its lines back in the
		// temporary order table.
		rows.get(0).performClick();
		order = next(drafts, 3000);
		assertEquals(SendNewOrderInfo.class, order.getClass());
		assertEquals("C101", text(order, R.id.lbltxtCustID));
		assertEquals("[P01=12]", lines(order));

		Activity sent = send(order);
		assertEquals(OrderSentConfirmMsg.class, sent.getClass());
		// The server got the draft's customer and quantity, and sending removed that draft,
		// leaving only C102.
		assertEquals("C101", server.data.orders().get(0).get("sCustomerID"));
		assertEquals("12", server.data.orderLines().get(0).get("nQty"));
		// Drawer item 2 is the draft list, reached again from the sent screen's Back button.
		drafts = drawer(click(sent, R.id.btnBack), 2);
		rows = rows(drafts.findViewById(R.id.tblDraftOrderList));
		assertEquals(1, rows.size());
		assertEquals("C102|Rahman Drug House|Credit|57.5|", text(rows.get(0)));
	}

	@Test
	public void tickedDraftsAreDeleted() throws Exception {
		Activity menu = signIn("G1001", "Zpbl@123", "dhaka");
		draft(menu, "C101", 1, "P01=2;");
		draft(menu, "C102", 2, "P02=1;");
		draft(menu, "C103", 1, "P04=10;");
		Activity drafts = drawer(menu, 2);
		List<TableRow> rows = rows(drafts.findViewById(R.id.tblDraftOrderList));
		assertEquals("C103|Lazz Medicine Corner|Cash|34.5|", text(rows.get(2)));

		// With nothing ticked, Delete opens no dialog, so the latest dialog is still the one from
		// before.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		drafts.findViewById(R.id.btnDelete).performClick();
		assertTrue(before == ShadowAlertDialog.getLatestAlertDialog());

		((ViewGroup) rows.get(1)).getChildAt(4).performClick();
		// Child 4 of a row is its tick box; ticking only the middle row deletes C102 and keeps the
		// other two in order.
		drafts.findViewById(R.id.btnDelete).performClick();
		// Deleting stays on the draft list, so no new screen starts.
		assertNull(answer(drafts, "Do you want to delete draft order?"));
		rows = rows(drafts.findViewById(R.id.tblDraftOrderList));
		assertEquals(2, rows.size());
		assertEquals("C101", ((TextView) rows.get(0).getChildAt(0)).getText().toString());
		assertEquals("C103", ((TextView) rows.get(1).getChildAt(0)).getText().toString());

		((ViewGroup) rows(drafts.findViewById(R.id.tblDraftOrderHeader)).get(0)).getChildAt(4).performClick();
		// The header's tick box, clicked just before, ticks every row, shown by the second row now
		// being checked; deleting then empties the list and hides Delete.
		assertTrue(((CheckBox) rows(drafts.findViewById(R.id.tblDraftOrderList)).get(1).getChildAt(4)).isChecked());
		drafts.findViewById(R.id.btnDelete).performClick();
		answer(drafts, "Do you want to delete draft order?");
		assertEquals(0, rows(drafts.findViewById(R.id.tblDraftOrderList)).size());
		assertEquals(View.INVISIBLE, drafts.findViewById(R.id.btnDelete).getVisibility());
	}

	@Test
	public void copiedOrderLinesStartANewOrder() throws Exception {
		// ingestSms stores an order for C102 on the server and returns its order number; the test
		// later expects it as a Credit order with P02=3 and P01=5.
		String orderNo = server.data.ingestSms("1 0,ZPBL,C102,K,G1001,0,dev|P02=3;P01=5;|1,1");
		Map<String, String> order = server.data.orders().get(0);
		Activity copy = drawer(signIn("G1001", "Zpbl@123", "dhaka"), 1);
		assertEquals(CopyOrder.class, copy.getClass());
		// Row 0 is the date heading made from the first 11 characters of sOrderDate, and row 2 is
		// the order itself with number, customer, name and total.
		List<TableRow> rows = loaded(copy);
		assertEquals("Order Date : " + order.get("sOrderDate").substring(0, 11), text(rows.get(0)));
		assertEquals(orderNo + "|C102|Rahman Drug House|" + order.get("nTotalAmt"), text(rows.get(2)));

		// Tapping the order starts SendNewOrderInfo with the customer, Credit ticked and the
		// copied lines in the order they were sent.
		rows.get(2).performClick();
		Activity screen = next(copy, 3000);
		assertEquals(SendNewOrderInfo.class, screen.getClass());
		assertEquals("C102", text(screen, R.id.lbltxtCustID));
		assertTrue(((RadioButton) screen.findViewById(R.id.rdCredit)).isChecked());
		assertEquals("[P02=3, P01=5]", lines(screen));
	}

	@Test
	public void copyOrderSearchesByCustomerAndOrderID() throws Exception {
		String first = server.data.ingestSms("1 0,ZPBL,C101,C,G1001,0,dev|P01=1;|1,1");
		String second = server.data.ingestSms("1 0,ZPBL,C102,K,G1001,0,dev|P02=1;|1,1");
		Activity copy = drawer(signIn("G1001", "Zpbl@123", "dhaka"), 1);
		// The list shows the newest order first.
		assertEquals("[" + second + ", " + first + "]", orderIDs(loaded(copy)));
		// Searching by C101 keeps only its order, and an unknown customer gives an empty list.
		assertEquals("[" + first + "]", search(copy, R.id.txtCustID, "C101", R.id.imgBtnCustID));
		assertEquals("[]", search(copy, R.id.txtCustID, "C104", R.id.imgBtnCustID));
		assertEquals("[" + second + "]", search(copy, R.id.txtOrderID, second, R.id.imgBtnOrderID));
		assertEquals("[]", search(copy, R.id.txtOrderID, "999", R.id.imgBtnOrderID));
		// An empty order ID search lists all orders again, newest first.
		assertEquals("[" + second + ", " + first + "]", search(copy, R.id.txtOrderID, "", R.id.imgBtnOrderID));
	}

	@Test
	public void noOrderVisitReachesTheServer() throws Exception {
		// Drawer item 0 is New Order Entry; C101 is looked up before the no-order button is
		// pressed.
		Activity entry = customer(drawer(signIn("G1001", "Zpbl@123", "dhaka"), 0), "C101");
		Activity visit = click(entry, R.id.btndraftsave);
		assertEquals(NoOrderComment.class, visit.getClass());
		((Spinner) visit.findViewById(R.id.spNoOrderReasonn)).setSelection(2);
		// Position 2 of the reason spinner is sent as Sufficient stock.
		type(visit, R.id.txtNoOrderComment, "Stock is full till next week");
		visit.findViewById(R.id.btnNoOrderSubmit).performClick();
		// Letting 300 ms of main-looper time pass lets the queued submission run before the
		// checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

		// A sent visit finishes the screen and reaches the server once, with the customer, the
		// reason text, the comment and the signed-in user.
		assertTrue(visit.isFinishing());
		assertEquals(1, server.data.noOrders().size());
		Map<String, String> noOrder = server.data.noOrders().get(0);
		assertEquals("C101", noOrder.get("sCustID"));
		assertEquals("Sufficient stock", noOrder.get("sNoOrderReason"));
		assertEquals("Stock is full till next week", noOrder.get("sComment"));
		assertEquals("G1001", noOrder.get("sSubmitBy"));
	}

	@Test
	public void noOrderNeedsACustomerAReasonAndTheNetwork() throws Exception {
		Activity entry = drawer(signIn("G1001", "Zpbl@123", "dhaka"), 0);
		// Without a customer the button starts nothing and only warns.
		assertNull(press(entry, R.id.btndraftsave));
		assertEquals("CustomerID is missing.", toast());

		Activity visit = click(customer(entry, "C101"), R.id.btndraftsave);
		type(visit, R.id.txtNoOrderComment, "Closed");
		visit.findViewById(R.id.btnNoOrderSubmit).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// With no reason chosen the form warns, stays open and sends nothing.
		assertEquals("Select a Reason.", toast());
		assertFalse(visit.isFinishing());
		assertEquals(0, server.data.noOrders().size());

		((Spinner) visit.findViewById(R.id.spNoOrderReasonn)).setSelection(2);
		// With the reason chosen but the network down, the failure toast shows and the screen
		// stays open for another try.
		network(NetworkInfo.State.DISCONNECTED);
		visit.findViewById(R.id.btnNoOrderSubmit).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals("The no order reason could not be sent. Try again later.", toast());
		assertFalse(visit.isFinishing());
	}

	@Test
	public void lastOrderOfTheCustomerIsShown() throws Exception {
		// Two orders for C102 are placed; only the later one must be shown.
		server.data.ingestSms("1 0,ZPBL,C102,C,G1001,0,dev|P04=2;|1,1");
		String last = server.data.ingestSms("1 0,ZPBL,C102,K,G1001,0,dev|P02=3;P01=5;|1,1");
		Activity menu = signIn("G1001", "Zpbl@123", "dhaka");
		Activity order = click(customer(drawer(menu, 0), "C102"), R.id.btnSubmitOrderInfo);
		Activity detail = click(order, R.id.btnLastOrderDetail);
		assertEquals(CustomerWiseLastOrderDetail.class, detail.getClass());
		assertEquals(last, text(detail, R.id.txtorderno));
		assertEquals("Rahman Drug House", text(detail, R.id.tvName));
		assertEquals("Credit", text(detail, R.id.txtordertype));
		List<TableRow> rows = rows(detail.findViewById(R.id.tblorderProductList));
		assertEquals(3, rows.size());
		// Row 0 is the header; each amount is price times quantity plus 15%: 50.0 × 3 = 150 gives
		// 172.5, and 10.0 × 5 = 50 gives 57.5, totalling 230.
		assertEquals("P02|Omeprazole 20mg|50.0|3|172.5", text(rows.get(1)));
		assertEquals("P01|Paracetamol 500mg|10.0|5|57.5", text(rows.get(2)));
		assertEquals("230", text(detail, R.id.tbltrTotalAmt).trim());
	}

	@Test
	public void lastOrderOfACustomerWithoutOrdersOrUnknownHere() throws Exception {
		// C999 is not in the local customer table, yet its order exists on the server.
		String unknown = server.data.ingestSms("1 0,ZPBL,C999,K,G1001,0,dev|P02=3;|1,1");
		Activity order = click(customer(drawer(signIn("G1001", "Zpbl@123", "dhaka"), 0), "C101"), R.id.btnSubmitOrderInfo);
		// C101 has no orders, so the button starts nothing and shows a toast.
		assertNull(press(order, R.id.btnLastOrderDetail));
		assertEquals("There is no data for show.", toast());

		type(order, R.id.txtCustID, "C999");
		order.findViewById(R.id.imgBtnSearch).performClick();
		// The lookup fails locally, but the typed ID still fetches C999's last order, shown with
		// an empty customer name.
		assertEquals("Sorry Customer is not available!!!", toast());
		Activity detail = press(order, R.id.btnLastOrderDetail);
		assertEquals(CustomerWiseLastOrderDetail.class, detail.getClass());
		assertEquals(unknown, text(detail, R.id.txtorderno));
		assertEquals("", text(detail, R.id.tvName));
		assertEquals("P02|Omeprazole 20mg|50.0|3|172.5", text(rows(detail.findViewById(R.id.tblorderProductList)).get(1)));
	}

	/** Clicks a button whose handler works at once; returns the screen it starts, or null. */
	private static Activity press(Activity screen, int id) throws Exception {
		screen.findViewById(id).performClick();
		// With no wait, next() can only find a screen started during the click itself.
		return next(screen, 0);
	}

	/** New Order Entry: looks the customer up, as the search button does. */
	private static Activity customer(Activity entry, String custID) {
		type(entry, R.id.txtCustID, custID);
		entry.findViewById(R.id.imgBtnSearch).performClick();
		// Idling runs the search's queued main-looper work so the customer's details are filled
		// before the caller continues.
		shadowOf(Looper.getMainLooper()).idle();
		return entry;
	}

	/** From the menu: New Order for the customer, then one product line added with its quantity and Enter. */
	private static Activity newOrder(Activity menu, String custID, String product, String qty) throws Exception {
		Activity order = click(customer(drawer(menu, 0), custID), R.id.btnSubmitOrderInfo);
		Activity add = click(order, R.id.tbltrbtnAdd);
		type(add, R.id.PIDNAme, product);
		type(add, R.id.txteditnpqty, qty);
		// Enter on the quantity field adds the line; the success toast shows it was accepted.
		add.findViewById(R.id.txteditnpqty).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("Product added successfully.", toast());
		add.onBackPressed();
		// Finishing the add screen does not resume the order screen under Robolectric, so its
		// onResume is called by hand as a device would on return.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(order);
		return order;
	}

	/** A draft saved the way SendNewOrderInfo saves one. */
	private static void draft(Context context, String custID, int orderType, String lines) {
		// Lines use the PID=qty; form, for example P02=1;, and the order type is the number the
		// list shows as Cash (1) or Credit (2).
		DraftOrderInfo draft = new DraftOrderInfo();
		draft.setOrderCustID(custID);
		draft.setOrderType(orderType);
		draft.setOrderProductInfo(lines);
		new DraftOrderInfoDB(context).AddDraftOrderInfo(draft);
	}

	/** Send Order, then Submit Order on ConfirmOrder and Yes; returns the screen the reply leads to. */
	private static Activity send(Activity order) throws Exception {
		Activity confirm = click(order, R.id.btnSubmitOrderInfo);
		assertEquals(ConfirmOrder.class, confirm.getClass());
		confirm.findViewById(R.id.btnSubmitOrderInfo).performClick();
		// Idling lets the confirmation dialog appear before its Yes button is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 300 ms of looper time covers the submission, then next() waits up to three seconds for
		// the reply screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return next(confirm, 3000);
	}

	/** Checks the open dialog's question and answers Yes; returns the screen that leads to, or null. */
	private static Activity answer(Activity screen, String question) throws Exception {
		// Idling first makes the dialog raised by the click the latest one.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The question is checked so Yes is never pressed on the wrong dialog.
		assertEquals(question, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return next(screen, 0);
	}

	/** The order lines waiting in the new order, as "PID=qty". */
	private static String lines(Context context) {
		// Reads TempOrderProductInfoDB rather than the screen, so the result is the lines the
		// order will send, for example [P01=12].
		List<String> lines = new ArrayList<String>();
		for (TempOrderProductInfo line : new TempOrderProductInfoDB(context).GetTempOrderProductList())
			lines.add(line.getProductCode() + "=" + line.getProductQty());
		return lines.toString();
	}

	/** Waits for CopyOrder's list to be built, then returns its rows. */
	private static List<TableRow> loaded(Activity copy) throws Exception {
		// Polls for up to five seconds of wall-clock time, idling the main looper and sleeping 20
		// ms each round, until the progress bar is GONE; on timeout it returns whatever rows
		// exist.
		long end = System.currentTimeMillis() + 5000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while (copy.findViewById(R.id.progBarOrderStatus).getVisibility() != View.GONE && System.currentTimeMillis() < end);
		return rows(copy.findViewById(R.id.tblOrderList));
	}

	private static String search(Activity copy, int field, String text, int button) throws Exception {
		// The search reloads the list, so loaded() waits again for the progress bar before reading
		// it.
		type(copy, field, text);
		copy.findViewById(button).performClick();
		return orderIDs(loaded(copy));
	}

	/** The order IDs of the order rows, in the order shown. */
	private static String orderIDs(List<TableRow> rows) {
		// Only four-cell rows count and the column header starting with OrderID is skipped, which
		// leaves the date rows out.
		List<String> ids = new ArrayList<String>();
		for (TableRow row : rows)
			if (row.getChildCount() == 4 && !text(row).startsWith("OrderID|"))
				ids.add(((TextView) row.getChildAt(0)).getText().toString());
		return ids.toString();
	}
}
