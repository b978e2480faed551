/*
 * Covers the report screens reached from the navigation drawer after signIn: order lists and their
 * details, customer status and its detail, and two WebView reports. Orders are placed on the
 * server with server.data.ingestSms before signing in, so they exist before any screen asks for
 * them. drawer opens an entry by position: 3 is order status, 4 customer status, 5 customer order
 * status and 6 stock report. List screens fill their tables on a worker thread behind a progress
 * bar, so every table read goes through rowsAfterLoad. In these assertions a row's text joins its
 * cell texts with |.
 */
package com.example.ezrx;

import static com.example.start.StartApp.next;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.fastoc.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Order status, customer order status, customer status, stock report and day-wise sales report. */
public class StatusReportJobsTest extends JobTestBase {

	@Test
	public void orderStatusListsMySyncedOrdersAndShowsOneInDetail() throws Exception {
		String orderNo = server.data.ingestSms("1 0,ZPBL,C102,K,G1001,0,dev|P01=2;P04=5;|1,1");
		// orders() keeps ingestion order, so index 0 is this order. Its date and total are taken
		// from the server's record rather than written into the test.
		Map<String, String> order = server.data.orders().get(0);
		Activity screen = drawer(signIn("G1001", "Zpbl@123", "dhaka"), 3);
		assertEquals(OrderStatus.class, screen.getClass());

		List<TableRow> rows = rowsAfterLoad(screen, R.id.tblOrderStatusList, R.id.progBarOrderStatus);
		// Row 0 is a date title with the first 11 characters of the stored order date, row 1 the
		// header, and row 2 the order itself, ending in status New.
		assertEquals("Order Date : " + order.get("sOrderDate").substring(0, 11), text(rows.get(0)));
		assertEquals(orderNo + "|C102|Rahman Drug House|" + order.get("nTotalAmt") + "|New", text(rows.get(2)));

		rows.get(2).performClick();
		// next with 3000 gives the detail screen that the row click starts.
		screen = next(screen, 3000);
		assertEquals(OrderStatusDetail.class, screen.getClass());
		assertEquals(orderNo, text(screen, R.id.tvOrderID));
		assertEquals("Tk. " + order.get("nTotalAmt"), text(screen, R.id.tvAmt));
		assertEquals("Rahman Drug House", text(screen, R.id.tvName));
		assertEquals(order.get("sOrderSubmitDate"), text(screen, R.id.tvSubDate));
		// The ZPBL and invoice dates are empty for this New order.
		assertEquals("", text(screen, R.id.tvZPBLDate));
		assertEquals("", text(screen, R.id.tvInvDate));
		List<TableRow> lines = rows(screen.findViewById(R.id.tblProductList));
		// Three rows: the header and one line per ordered product, each ending in two equal
		// figures here.
		assertEquals(3, lines.size());
		assertEquals("P01|Paracetamol 500mg|2|2", text(lines.get(1)));
		assertEquals("P04|Cetirizine 10mg|5|5", text(lines.get(2)));
	}

	@Test
	public void orderStatusSearchesByCustomerAndOrderID() throws Exception {
		String first = server.data.ingestSms("1 0,ZPBL,C101,C,G1001,0,dev|P01=1;|1,1");
		String second = server.data.ingestSms("1 0,ZPBL,C102,K,G1001,0,dev|P02=1;|1,1");
		Activity screen = drawer(signIn("G1001", "Zpbl@123", "dhaka"), 3);
		// The order ingested later is listed first.
		assertEquals(orderIDs(second, first), orderIDs(rowsAfterLoad(screen, R.id.tblOrderStatusList, R.id.progBarOrderStatus)));

		assertEquals(orderIDs(first), search(screen, R.id.txtCustID, "C101", R.id.imgBtnCustID));
		// C10 matches both customers, so the ID search matches part of an ID. C201 matches none
		// and leaves only title and header rows.
		assertEquals(orderIDs(second, first), search(screen, R.id.txtCustID, "C10", R.id.imgBtnCustID));
		assertEquals(orderIDs(), search(screen, R.id.txtCustID, "C201", R.id.imgBtnCustID));
		assertEquals(orderIDs(second), search(screen, R.id.txtOrderID, second, R.id.imgBtnOrderID));
		assertEquals(orderIDs(), search(screen, R.id.txtOrderID, "999", R.id.imgBtnOrderID));
		// An empty order ID search brings the whole list back.
		assertEquals(orderIDs(second, first), search(screen, R.id.txtOrderID, "", R.id.imgBtnOrderID));
	}

	/** Orders others placed for my customers are listed, mine are not; the by-customer search shows those the customer placed itself. */
	@Test
	public void customerOrderStatusListsOrdersOthersPlacedAndShowsOneInDetail() throws Exception {
		server.data.ingestSms("1 0,ZPBL,C101,C,G1001,0,dev|P01=1;|1,1");
		String bySF = server.data.ingestSms("1 0,ZPBL,C102,K,G1002,0,dev|P02=1;|1,1");
		String byCustomer = server.data.ingestSms("1 0,ZPBL,C101,C,C101,7,dev|P01=2;P04=5;|1,1");
		Map<String, String> order = server.data.orders().get(2);
		Activity screen = drawer(signIn("G1001", "Zpbl@123", "dhaka"), 5);
		assertEquals(CustomerOrderStatus.class, screen.getClass());
		// This screen has no order ID search field.
		assertEquals(View.GONE, screen.findViewById(R.id.txtOrderID).getVisibility());
		List<TableRow> rows = rowsAfterLoad(screen, R.id.tblOrderStatusList, R.id.progBarOrderStatus);
		// Of the three orders, the one G1001 placed itself is left out. The one G1002 placed and
		// the one C101 placed remain, newest first.
		assertEquals(orderIDs(byCustomer, bySF), orderIDs(rows));
		assertEquals(byCustomer + "|C101|Ma Pharmacy|" + order.get("nTotalAmt") + "|New", text(rows.get(2)));

		// C102's only order was placed by G1002, so searching C102 finds nothing.
		assertEquals(orderIDs(), search(screen, R.id.txtCustID, "C102", R.id.imgBtnCustID));
		assertEquals(orderIDs(byCustomer), search(screen, R.id.txtCustID, "C101", R.id.imgBtnCustID));

		// After the C101 search only the customer's own order is left, so row 2 is that order.
		rows = rowsAfterLoad(screen, R.id.tblOrderStatusList, R.id.progBarOrderStatus);
		rows.get(2).performClick();
		screen = next(screen, 3000);
		assertEquals(CustomerOrderStatusDetail.class, screen.getClass());
		assertEquals(byCustomer + "|Tk. " + order.get("nTotalAmt") + "|C101|Ma Pharmacy", text(screen, R.id.tvOrderID) + "|" + text(screen, R.id.tvAmt)
				+ "|" + text(screen, R.id.tvCustID) + "|" + text(screen, R.id.tvName));
		List<TableRow> lines = rows(screen.findViewById(R.id.tblProductList));
		assertEquals(3, lines.size());
		assertEquals("P01|Paracetamol 500mg|2|2", text(lines.get(1)));
		assertEquals("P04|Cetirizine 10mg|5|5", text(lines.get(2)));
	}

	@Test
	public void customerStatusDetailShowsTheCustomersSalesFigures() throws Exception {
		Activity screen = drawer(signIn("G1001", "Zpbl@123", "dhaka"), 4);
		assertEquals(CustomerStatus.class, screen.getClass());
		List<TableRow> rows = rowsAfterLoad(screen, R.id.tblCustomerStatus, R.id.progBarCustStatus);
		// Five rows: the header and four customers.
		assertEquals(5, rows.size());
		assertEquals("CustID|Name|Branch|Type", text(rows.get(0)));

		type(screen, R.id.txtCustID, "C102");
		screen.findViewById(R.id.imgBtnCustID).performClick();
		rows = rowsAfterLoad(screen, R.id.tblCustomerStatus, R.id.progBarCustStatus);
		assertEquals(2, rows.size());
		// Customer rows carry ID, name, branch and payment type.
		assertEquals("C102|Rahman Drug House|SC01|Credit", text(rows.get(1)));

		rows.get(1).performClick();
		final Activity detail = next(screen, 3000);
		assertEquals(CustomerStatusDetail.class, detail.getClass());
		// The detail's figures are read only after the overdue field has become visible.
		waitFor(() -> detail.findViewById(R.id.tvOverdue).getVisibility() == View.VISIBLE);
		assertEquals("Credit", text(detail, R.id.tvCreditType));
		// Order of the figures: year-to-date and month-to-date sales, then year-to-date and
		// month-to-date invoice, then overdue.
		assertEquals("30000.0|4000.0|29000.0|3900.0|2500.0", text(detail, R.id.tvYTDSales) + "|" + text(detail, R.id.tvMTDSales) + "|"
				+ text(detail, R.id.tvYTDInv) + "|" + text(detail, R.id.tvMTDInv) + "|" + text(detail, R.id.tvOverdue));
	}

	@Test
	public void customerStatusSearchAndDetailBranches() throws Exception {
		Activity screen = drawer(signIn("G1001", "Zpbl@123", "dhaka"), 4);
		rowsAfterLoad(screen, R.id.tblCustomerStatus, R.id.progBarCustStatus);
		type(screen, R.id.txtName, "medicine");
		// The lower-case search finds C103, whose name has Medicine capitalised, so the name
		// search ignores case.
		screen.findViewById(R.id.imgBtnName).performClick();
		List<TableRow> rows = rowsAfterLoad(screen, R.id.tblCustomerStatus, R.id.progBarCustStatus);
		assertEquals(2, rows.size());
		assertEquals("C103|Lazz Medicine Corner|SC02|Cash", text(rows.get(1)));
		type(screen, R.id.txtCustID, "C2");
		screen.findViewById(R.id.imgBtnCustID).performClick();
		// C2 matches no customer, leaving only the header row.
		assertEquals(1, rowsAfterLoad(screen, R.id.tblCustomerStatus, R.id.progBarCustStatus).size());

		// No order of C103 on the device: the last-order button only says so.
		type(screen, R.id.txtCustID, "");
		screen.findViewById(R.id.imgBtnCustID).performClick();
		// row picks C103 by the start of its joined text.
		row(rowsAfterLoad(screen, R.id.tblCustomerStatus, R.id.progBarCustStatus), "C103|").performClick();
		final Activity detail = next(screen, 3000);
		assertEquals("C103", text(detail, R.id.tvCustID));
		// The last-order button is clicked only once it has been enabled.
		waitFor(() -> detail.findViewById(R.id.btnOrderDetail).isEnabled());
		detail.findViewById(R.id.btnOrderDetail).performClick();
		assertEquals("There is no data for show.", toast());
		assertNull(shadowOf(detail).getNextStartedActivity());

		// Without a network the detail screen says so and goes back to the list.
		network(NetworkInfo.State.DISCONNECTED);
		// Going back reopens the list with the network already off. Opening C101 then fails in the
		// detail screen, which toasts, returns to CustomerStatus and leaves its figures empty.
		detail.onBackPressed();
		screen = next(detail, 3000);
		row(rowsAfterLoad(screen, R.id.tblCustomerStatus, R.id.progBarCustStatus), "C101|").performClick();
		Activity offline = next(screen, 3000);
		assertEquals(CustomerStatusDetail.class, offline.getClass());
		assertEquals("Internet connection not available. Try again later.", toast());
		assertEquals(CustomerStatus.class, next(offline, 3000).getClass());
		assertEquals("", text(offline, R.id.tvYTDSales));
	}

	@Test
	public void stockReportLoadsTheTerritoryPageFromTheServer() throws Exception {
		Activity screen = drawer(signIn("G1001", "Zpbl@123", "dhaka"), 6);
		assertEquals(StockReport.class, screen.getClass());
		// T01 is the territory stored for G1001 at first login.
		String page = loadedPage(screen, server.baseUrl() + "/StockReport/frmStockReport.aspx?territoryid=T01");
		assertTrue(page, page.contains("Stock Report: Territory T01"));
		assertTrue(page, page.contains("<td>P01</td><td>Paracetamol 500mg</td><td>500</td>"));
		assertTrue(page, !page.contains("P05"));
	}

	@Test
	public void dayWiseSalesReportLoadsTheTerritoryPageFromTheServer() throws Exception {
		Activity menu = signIn("G2001", "Psbl@123", "tom");
		// The row is found by its label text and clicked through the label's parent view. G2001's
		// page is for territory T03.
		View row = (View) textView(menu.getWindow().getDecorView(), "Clik for Detail").getParent();
		row.performClick();
		Activity screen = next(menu, 3000);
		assertEquals(DayWiseSalesReport.class, screen.getClass());
		String page = loadedPage(screen, server.baseUrl() + "/DailySalesReport/TerritoryWiseDailyPerformanceReport?territoryid=T03");
		assertTrue(page, page.contains("Daily Performance: Territory T03"));
		assertTrue(page, page.contains("Target: 100000.0"));
	}

	@Test
	public void reportsNeedANetworkAndTheDayWiseRowIsForPsblOnly() throws Exception {
		Activity menu = signIn("G1001", "Zpbl@123", "dhaka");
		// G1001's menu has no such row.
		assertNull(textView(menu.getWindow().getDecorView(), "Clik for Detail"));
		network(NetworkInfo.State.DISCONNECTED);
		Activity screen = drawer(menu, 6);
		assertEquals(StockReport.class, screen.getClass());
		assertEquals("Internet connection not available. Try again later.", toast());
		// Offline, StockReport loads no URL and goes back to NavigationMenu.
		assertNull(shadowOf((WebView) screen.findViewById(R.id.webView1)).getLastLoadedUrl());
		assertEquals(NavigationMenu.class, next(screen, 3000).getClass());
	}

	// ---- helpers ----

	/** Waits for the page address the WebView loads, checks it, and fetches the page from the stand-in. */
	private static String loadedPage(Activity screen, String url) throws Exception {
		final WebView web = (WebView) screen.findViewById(R.id.webView1);
		// Polls until the WebView has been asked to load a URL. The exact URL is then checked and
		// fetched here over HTTP, since the shadow WebView only records the URL.
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, connection.getResponseCode());
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// read returns -1 at the end of the stream, which ends the loop. The bytes are decoded as
		// UTF-8 only when all are in, so no character is split between reads.
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		return out.toString("UTF-8");
	}

	/** Types into a search field, clicks its button and returns the order IDs listed. */
	private static List<String> search(Activity screen, int field, String text, int button) throws Exception {
		type(screen, field, text);
		screen.findViewById(button).performClick();
		// Always reads the order status table and its progress bar, so both order screens, which
		// share those IDs, can use it.
		return orderIDs(rowsAfterLoad(screen, R.id.tblOrderStatusList, R.id.progBarOrderStatus));
	}

	private static List<String> orderIDs(String... ids) {
		// With no arguments the list is empty, the result expected from a search that matches
		// nothing.
		return Arrays.asList(ids);
	}

	/** The first cell of the order rows (rows that are neither a date title nor the header). */
	private static List<String> orderIDs(List<TableRow> rows) {
		List<String> out = new ArrayList<String>();
		for (TableRow row : rows)
			if (row.getChildCount() == 5 && !text(row).startsWith("OrderID|"))
				out.add(((TextView) row.getChildAt(0)).getText().toString());
		return out;
	}

	/** Lets the screen's worker thread fill the table (the progress bar hides when it is swapped in), then returns its rows. */
	private static List<TableRow> rowsAfterLoad(final Activity screen, int table, final int progress) throws Exception {
		// The table is read only once the bar is GONE.
		waitFor(() -> screen.findViewById(progress).getVisibility() == View.GONE);
		return rows(screen.findViewById(table));
	}

	private static TableRow row(List<TableRow> rows, String start) {
		// Returns the first row whose joined text starts with start. If none does, the test fails
		// at once with the prefix in the message.
		for (TableRow row : rows)
			if (text(row).startsWith(start))
				return row;
		throw new AssertionError("no row " + start);
	}

	private static TextView textView(View view, String text) {
		// Depth-first search for a TextView whose whole text equals text. It returns the first
		// match in child order, or null, which reportsNeedANetworkAndTheDayWiseRowIsForPsblOnly
		// checks for.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
			return (TextView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = textView(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
