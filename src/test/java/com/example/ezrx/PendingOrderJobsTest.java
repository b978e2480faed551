/*
 * Checks the pending customer orders reached from the main menu's badge: editing a pending order's
 * lines, approving or holding ticked orders, and what happens when approval fails. Each test adds
 * a second pending order for C102 where it needs one, on top of the seeded order 5001 for C101,
 * signs in, and opens the list. The list is read through rows(), orders are ticked through the
 * checkbox cell in column 5, and answer() presses a button in the dialog that Approve (btnDelete)
 * or Hold opens. Results are checked both in the app's local pending table and in the server's
 * pendingOrders and orders.
 */
package com.example.ezrx;

import static com.example.start.StartApp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.db.PendingCustOrderInfoDB;
import com.example.fastoc.R;

import java.util.Map;

import ocsws.OcswsData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** Pending customer orders from the menu badge: list, edit, approve, hold. */
public class PendingOrderJobsTest extends JobTestBase {

	@Test
	public void editedOrderApprovedAnotherHeld() throws Exception {
		String sHeldID = server.data.addPendingOrder("T01", "ZPBL", "C102", "Credit", "01811000102", "P04=10;");
		Activity menu = signIn("G1001", "Zpbl@123", "dhaka");
		// The badge counts both pending orders, the seeded one and the one added above.
		assertEquals("2", text(menu, R.id.actionbar_CustomerOrderList_textview));
		Activity list = click(menu, R.id.CustomerOrderList);
		assertEquals("C101 Cash N 195.5|C102 Credit N 34.5|", rows(list));

		row(list, "C101").performClick();
		Activity detail = next(list, 3000);
		Activity edit = line(detail, 1);
		type(edit, R.id.txteditnpqty, "4");
		enter(edit);
		resume(detail);
		Activity add = click(detail, R.id.btnNewProdAdd);
		// The product is typed in its full "<id> --- <name>" form instead of being picked from the
		// suggestions.
		type(add, R.id.PIDNAme, "P03 --- Amoxicillin 250mg");
		type(add, R.id.txteditnpqty, "2");
		enter(add);
		add.onBackPressed();
		resume(detail);
		// Deleting the second line leaves P01 at 46 and the new P03 at 2 × 34.5 = 69, so 115 in
		// total.
		edit = line(detail, 2);
		click(edit, R.id.btndelpfo);
		resume(detail);
		assertEquals("115", text(detail, R.id.tbltrTotalAmt));
		list = click(detail, R.id.titlebackbutton);
		String sLines = "P01,Paracetamol 500mg,10.0,1.5,4,46.0;P03,Amoxicillin 250mg,30.0,4.5,2,69.0;";
		// The edited lines are saved locally under order 5001 as they stand, before any approval.
		assertEquals(sLines, new PendingCustOrderInfoDB(list).GetPenCustOrderInfo("5001").getSendOrderProductInfo());
		assertEquals("C101 Cash N 115|C102 Credit N 34.5|", rows(list));

		tick(list, "C101");
		answer(list, R.id.btnDelete, AlertDialog.BUTTON_POSITIVE);
		Map<String, String> oApproved = pending("5001");
		// Approval sends the edited lines to the server and records the signed-in user as the
		// editor.
		assertEquals("Approved G1001 " + sLines, oApproved.get("sStatus") + " " + oApproved.get("sEditBy") + " " + oApproved.get("sOrderDetailsInfo"));
		assertEquals("C101 115.0", server.data.orders().get(0).get("sCustomerID") + " " + server.data.orders().get(0).get("nTotalAmt"));
		assertEquals("C102 Credit N 34.5|", rows(list));

		tick(list, "C102");
		answer(list, R.id.btnHold, AlertDialog.BUTTON_POSITIVE);
		// Holding keeps the server status at Pending and sets its hold flag, which the list shows
		// as Y.
		assertEquals("Pending 1", pending(sHeldID).get("sStatus") + " " + pending(sHeldID).get("sIsHold"));
		assertEquals("1", new PendingCustOrderInfoDB(list).GetPenCustOrderInfo(sHeldID).getIsHold());
		assertEquals("C102 Credit Y 34.5|", rows(list));
		menu = click(list, R.id.titlebackbutton);
		// After one approval and one hold, the badge shows 1.
		assertEquals("1", text(menu, R.id.actionbar_CustomerOrderList_textview));
	}

	@Test
	public void onlyTickedOrdersAreSent() throws Exception {
		String sOther = server.data.addPendingOrder("T01", "ZPBL", "C102", "Credit", "01811000102", "P04=10;");
		Activity list = click(signIn("G1001", "Zpbl@123", "dhaka"), R.id.CustomerOrderList);
		// With nothing ticked, neither Approve nor Hold opens a dialog.
		assertFalse(answer(list, R.id.btnDelete, AlertDialog.BUTTON_POSITIVE));
		assertFalse(answer(list, R.id.btnHold, AlertDialog.BUTTON_POSITIVE));
		tick(list, "C101");
		// A second tap on the same checkbox clears the tick.
		tick(list, "C101");
		assertFalse(answer(list, R.id.btnDelete, AlertDialog.BUTTON_POSITIVE));

		((TableRow) ((TableLayout) list.findViewById(R.id.tblDraftOrderHeader)).getChildAt(0)).getChildAt(5).performClick();
		tick(list, "C102");
		// The neutral button closes the dialog without changing either server status.
		assertTrue(answer(list, R.id.btnDelete, AlertDialog.BUTTON_NEUTRAL));
		assertEquals("Pending Pending", statuses(sOther));
		assertTrue(answer(list, R.id.btnDelete, AlertDialog.BUTTON_POSITIVE));
		assertEquals("Approved Pending", statuses(sOther));
		assertEquals("C102 Credit N 34.5|", rows(list));

		tick(list, "C102");
		answer(list, R.id.btnDelete, AlertDialog.BUTTON_POSITIVE);
		assertEquals("", rows(list));
		// Once the list is empty, both action buttons are hidden, and the menu then hides the
		// badge too.
		assertEquals(View.INVISIBLE, list.findViewById(R.id.btnDelete).getVisibility());
		assertEquals(View.INVISIBLE, list.findViewById(R.id.btnHold).getVisibility());
		Activity menu = click(list, R.id.titlebackbutton);
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.CustomerOrderList).getVisibility());
	}

	@Test
	public void failedApprovalKeepsTheOrder() throws Exception {
		Activity list = click(signIn("G1001", "Zpbl@123", "dhaka"), R.id.CustomerOrderList);
		network(NetworkInfo.State.DISCONNECTED);
		tick(list, "C101");
		answer(list, R.id.btnDelete, AlertDialog.BUTTON_POSITIVE);
		// While offline, approval leaves the order in the list.
		assertEquals("C101 Cash N 195.5|", rows(list));

		network(NetworkInfo.State.CONNECTED);
		final OcswsData oReal = server.data;
		// Only SendCustomerModifiedOrderInfo fails; every other call goes to the real data, which
		// is put back right after the attempt.
		server.data = new OcswsData("stubs/ocsws/seed.json") {
			@Override
			public synchronized Object call(String sOp, Map<String, String> p, String sHost) throws Exception {
				if (sOp.equals("SendCustomerModifiedOrderInfo"))
					throw new IllegalStateException("database busy");
				return oReal.call(sOp, p, sHost);
			}
		};
		tick(list, "C101");
		answer(list, R.id.btnDelete, AlertDialog.BUTTON_POSITIVE);
		server.data = oReal;
		// A server error leaves the order Pending on the server and still listed; a third try,
		// with the real data back, approves it.
		assertEquals("Pending", pending("5001").get("sStatus"));
		assertEquals("C101 Cash N 195.5|", rows(list));

		tick(list, "C101");
		answer(list, R.id.btnDelete, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Approved", pending("5001").get("sStatus"));
		assertEquals("", rows(list));
	}

	/** Server statuses of the seeded T01 order 5001 and of another one. */
	private String statuses(String sOtherID) {
		return pending("5001").get("sStatus") + " " + pending(sOtherID).get("sStatus");
	}

	private Map<String, String> pending(String sID) {
		for (Map<String, String> oRow : server.data.pendingOrders())
			if (oRow.get("sCustOrderID").equals(sID))
				return oRow;
		// Returns null when no server row has that ID.
		return null;
	}

	/** The list's rows as "CustID Type Hold Amt|". */
	private static String rows(Activity list) {
		TableLayout table = (TableLayout) list.findViewById(R.id.tblDraftOrderList);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < table.getChildCount(); i++) {
			TableRow row = (TableRow) table.getChildAt(i);
			// Columns 0, 2, 3 and 4 hold customer ID, type, hold flag and amount; "|" closes each
			// row, so an empty list gives "".
			for (int c : new int[] { 0, 2, 3, 4 })
				out.append(((TextView) row.getChildAt(c)).getText()).append(c == 4 ? "|" : " ");
		}
		return out.toString();
	}

	private static TableRow row(Activity list, String sCustID) {
		TableLayout table = (TableLayout) list.findViewById(R.id.tblDraftOrderList);
		for (int i = 0; i < table.getChildCount(); i++)
			if (((TextView) ((TableRow) table.getChildAt(i)).getChildAt(0)).getText().toString().equals(sCustID))
				return (TableRow) table.getChildAt(i);
		// Returns null if the customer is not listed, which makes tick() fail with a
		// NullPointerException.
		return null;
	}

	private static void tick(Activity list, String sCustID) {
		row(list, sCustID).getChildAt(5).performClick();
	}

	/** Clicks Approve or Hold and presses a button of the dialog it opens; returns false if none opened. */
	private static boolean answer(Activity list, int id, int which) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		list.findViewById(id).performClick();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog is compared by identity, so a click that opens none leaves the same
		// dialog, or null, as before.
		if (dialog == before)
			return false;
		dialog.getButton(which).performClick();
		idle();
		return true;
	}

	/** Opens a line of the order detail (1 = first line) in the edit screen. */
	private static Activity line(Activity detail, int n) throws Exception {
		((TableLayout) detail.findViewById(R.id.tblorderProductList)).getChildAt(n).performClick();
		return next(detail, 3000);
	}

	private static void enter(Activity screen) {
		screen.findViewById(R.id.txteditnpqty).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Idling after Enter lets the edit screen's posted work run before the next step.
		idle();
	}

	/** The detail screen comes back to the front after the add or edit screen closes. */
	private static void resume(Activity detail) {
		// Calling onResume directly makes the detail screen reload its lines and total.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(detail);
		idle();
	}
}
