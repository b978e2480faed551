/*
 * Drives the customer-creation screens end to end under Robolectric against the test server held
 * in server by JobTestBase. A user signs in, fills the request form, confirms and submits it, and
 * the tests check both the server's stored row and the device's local table. Other tests plant a
 * request on the server through WebServiceHelper, change its status there and run the sync from
 * the drawer. They expect a notification whose intent opens the detail with its pictures
 * downloaded at the sizes they were uploaded at. The private helpers act for the user: they type
 * and pick values, answer dialogs with Yes, feed camera or gallery results back to the form, and
 * wait for the next started screen.
 */
package com.example.ezrx;

import static com.example.start.StartApp.next;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.example.db.CustomerCreationInfoDB;
import com.example.fastoc.R;
import com.example.object.CustomerCreationInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Request a new customer with photos, track the requests, view and save an attachment. */
public class CustomerCreationJobsTest extends JobTestBase {

	@Test
	public void requestNewCustomerReachesServerAndLocalTable() throws Exception {
		Activity form = newRequestForm();
		assertEquals("New Customer Creation", text(form, R.id.titletxt));
		// Business type stays at its default, which the server row below records as Pharmacy, so
		// the drug licence fields and attachment are the ones required.
		fillCommonFields(form);
		// District and upazilla come from the tables the sync filled: Dhaka has Dhamrai and Savar.
		assertEquals(4, ((Spinner) form.findViewById(R.id.spDistrict)).getCount());
		assertEquals(3, ((Spinner) form.findViewById(R.id.spUpazilla)).getCount());
		type(form, R.id.txtDrugIssuingPlace, "Dhaka");
		type(form, R.id.txtDrugNo, "DL-77");
		// The spinners take day, month and year as displayed; the server row receives 05 Mar 2020
		// as 2020-03-05T00:00:00, while the local copy keeps the 05 Mar 2020 form.
		pickDate(form, R.id.spDLDay, R.id.spDLMnth, R.id.spDLYear, "05", "Mar", "2020");
		pickDate(form, R.id.spDLVDay, R.id.spDLVMnth, R.id.spDLVYear, "04", "Mar", "2030");
		// The drug licence photo comes from the camera and the signboard from the gallery, so both
		// result paths of the photo picker are exercised; both uploads end in .jpg on the server.
		camera(form, R.id.btnDrugAttachment);
		gallery(form, R.id.btnSignboardAttachment);
		type(form, R.id.txtLandPhone, "028950123");

		// Next asks for confirmation; Yes leads to CustomerCreationConfirm, which repeats the
		// entered values.
		form.findViewById(R.id.btnNext).performClick();
		Activity confirm = yes(form);
		assertEquals(CustomerCreationConfirm.class, confirm.getClass());
		assertEquals("Green Pharma", text(confirm, R.id.txtBusinessName));
		// Submitting asks again; after Yes the request goes to the server and the app lands on the
		// dashboard, whose tvVerification count is then 1.
		confirm.findViewById(R.id.btnSubmit).performClick();
		Activity dash = yes(confirm);

		assertEquals("Customer creation request has been sent successfully.", toast());
		assertEquals(CustCreationDashBoard.class, dash.getClass());
		assertEquals("1", text(dash, R.id.tvVerification));
		assertTrue(firstRowText((TableLayout) dash.findViewById(R.id.tblCustCreationList)).startsWith("Green Pharma"));
		// Exactly one row reached the server; its fields are joined with | so one assertion covers
		// them all, including the signed-in user G1001 as SubmittedBy.
		List<Map<String, String>> sent = server.data.custCreations();
		assertEquals(1, sent.size());
		Map<String, String> row = sent.get(0);
		assertEquals("Green Pharma|Dhaka|Savar|Pharmacy|DL-77|2020-03-05T00:00:00|2030-03-04T00:00:00|3|G1001",
				row.get("BusinessName") + "|" + row.get("District") + "|" + row.get("Upazilla") + "|" + row.get("BusinessType") + "|"
						+ row.get("DLNo") + "|" + row.get("DLDate") + "|" + row.get("DLValidity") + "|" + row.get("NoOfEmployee") + "|"
						+ row.get("SubmittedBy"));
		assertTrue(row.get("DLAttachment").endsWith(".jpg") && row.get("ShopSBAttachment").endsWith(".jpg"));
		// The server's CustomerCreationID is the key of the local copy, which also carries the
		// branch name and starts in the WaitForOrderMgtApproval status.
		CustomerCreationInfo stored = new CustomerCreationInfoDB(dash).GetCustomerCreationInfo(Integer.parseInt(row.get("CustomerCreationID")));
		assertEquals("Green Pharma|Dhaka Branch|WaitForOrderMgtApproval|05 Mar 2020|028950123",
				stored.getBusinessName() + "|" + stored.getBranchName() + "|" + stored.getStatus() + "|" + stored.getDLDate() + "|" + stored.getLandPhone());
	}

	@Test
	public void approvalReachesDeviceAtSyncWithNotificationAndPictures() throws Exception {
		// The request is planted on the server as if sent from another device, so this device only
		// learns of it at sign-in and sync; the reply is the new ID 1 and the branch name, joined
		// by a semicolon.
		String reply = serverRequest();
		assertEquals("1;Dhaka Branch", reply);
		Activity menu = signIn("G1001", "Zpbl@123", "dhaka");
		Activity dash = drawer(menu, 8);
		// The planted request counts as waiting for verification, with none approved yet.
		assertEquals("1|0", text(dash, R.id.tvVerification) + "|" + text(dash, R.id.tvApprovedReq));

		// Changing ID 1 on the server is what the next sync must notice.
		server.data.setCustCreationStatus(1, "Approved");
		// Drawer item 7, opened from the screen the dashboard's back button leads to, runs the
		// sync, which must end on NavigationMenu within five seconds.
		menu = next(drawer(click(dash, R.id.titlebackbutton), 7), 5000);
		assertEquals(NavigationMenu.class, menu.getClass());
		NotificationManager manager = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		// One status change gives exactly one notification, whose big text names the business.
		assertEquals(1, posted.size());
		assertEquals("Customer creation request status of 'Lake Medicine' has been updated.",
				posted.get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

		dash = drawer(menu, 8);
		// After the sync the counts swap: 0 waiting, 1 approved.
		assertEquals("0|1", text(dash, R.id.tvVerification) + "|" + text(dash, R.id.tvApprovedReq));
		// The Approved filter lists just that one request, its first cell ending in its status.
		dash.findViewById(R.id.btnApproved).performClick();
		TableLayout rows = (TableLayout) dash.findViewById(R.id.tblCustCreationList);
		assertEquals(1, rows.getChildCount());
		assertTrue(firstRowText(rows).endsWith("Approved"));

		// Tapping the notification would open CustomerCreationDetail; the test builds that screen
		// from the same saved intent instead.
		assertEquals(CustomerCreationDetail.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
		Activity detail = detailWithPictures(posted.get(0));
		assertEquals("Lake Medicine|Approved", text(detail, R.id.txtBusinessName) + "|" + text(detail, R.id.txtStatus));
		// The widths match the JPEGs planted by serverRequest, 120 for the signboard and 200 for
		// the trade licence, so the pictures came back from the server at the size they were sent.
		assertEquals(120, pictureWidth(detail, R.id.imgViewSignboard));
		assertEquals(200, pictureWidth(detail, R.id.imgViewTrade));
	}

	@Test
	public void requestsSentFromThisDeviceAreHeldOnceWithTheServersStatusAfterSync() throws Exception {
		// Two trader requests are sent from this device; the second starts from the dashboard the
		// first ended on.
		Activity dash = sendFromDevice(newRequestForm(), "Green Pharma");
		dash = sendFromDevice(click(dash, R.id.btnCustCreation), "Blue Pharma");
		// Only the first request, ID 1, is approved on the server before the sync.
		server.data.setCustCreationStatus(1, "Approved");
		Activity menu = next(drawer(click(dash, R.id.titlebackbutton), 7), 5000);
		assertEquals(NavigationMenu.class, menu.getClass());

		// After the sync the local table still holds two rows, so the server's copies of this
		// device's requests are not added a second time.
		assertEquals(2, new CustomerCreationInfoDB(menu).GetCustomerCreationInfoList().size());
		// Only the request whose status changed is announced.
		List<Notification> posted = shadowOf((NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("Customer creation request status of 'Green Pharma' has been updated.",
				posted.get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		dash = drawer(menu, 8);
		// One request still waits for verification and one is approved.
		assertEquals("1|1", text(dash, R.id.tvVerification) + "|" + text(dash, R.id.tvApprovedReq));

		// The device now holds the server's picture paths, which the detail downloads.
		Activity detail = detailWithPictures(posted.get(0));
		assertEquals("Green Pharma|Approved", text(detail, R.id.txtBusinessName) + "|" + text(detail, R.id.txtStatus));
		// Both pictures are the 160-pixel camera thumbnails the form uploaded, now fetched back
		// from the server.
		assertEquals(160, pictureWidth(detail, R.id.imgViewTrade));
		assertEquals(160, pictureWidth(detail, R.id.imgViewSignboard));
	}

	@Test
	public void confirmationLeftInTheBackgroundClosesWithItsFormAfterFiveMinutes() throws Exception {
		Activity form = newRequestForm();
		Activity confirm = confirmFromDevice(form, "Green Pharma");
		assertEquals(CustomerCreationConfirm.class, confirm.getClass());

		// Pausing the confirmation and letting five minutes of main-looper time pass must finish
		// it and the form underneath.
		new Instrumentation().callActivityOnPause(confirm);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		assertTrue(confirm.isFinishing() && form.isFinishing());
	}

	@Test
	public void attachmentIsShownAndSavedAsJpeg() throws Exception {
		Activity form = newRequestForm();
		// The camera thumbnail is 160 by 120, so the attachment view shows a bitmap 160 wide.
		camera(form, R.id.btnSignboardAttachment);
		Activity view = click(form, R.id.imgViewSignboard);
		assertEquals(CustCreationAttachment.class, view.getClass());
		assertEquals("Attachment View", text(view, R.id.titletxt));
		Bitmap shown = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
		assertEquals(160, shown.getWidth());

		// Pressing Rotate writes the shown picture to external storage; the folder must then hold
		// exactly one file named image_ plus digits plus .jpg.
		view.findViewById(R.id.btnRotate).performClick();
		File[] saved = new File(Environment.getExternalStorageDirectory(), "MeeguImages").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("image_\\d+\\.jpg"));
		byte[] jpeg = Files.readAllBytes(saved[0].toPath());
		// A JPEG file starts with the bytes FF D8, and decoding it gives back the 160-pixel width.
		assertEquals("ffd8", String.format("%02x%02x", jpeg[0], jpeg[1]));
		assertEquals(160, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
	}

	@Test
	public void businessTypeDecidesWhichLicenceAndAttachmentsAreRequired() throws Exception {
		Activity form = newRequestForm();
		fillCommonFields(form);
		// With the default Pharmacy type, each tap on Next reports the first missing drug-licence
		// item in turn: issuing place, then validity day, then attachment.
		assertEquals("Drug License Issuing Place is missing.", tapNext(form));
		type(form, R.id.txtDrugIssuingPlace, "Dhaka");
		type(form, R.id.txtDrugNo, "DL-77");
		pickDate(form, R.id.spDLDay, R.id.spDLMnth, R.id.spDLYear, "05", "Mar", "2020");
		assertEquals("Select Day for Drug License Validity.", tapNext(form));
		pickDate(form, R.id.spDLVDay, R.id.spDLVMnth, R.id.spDLVYear, "04", "Mar", "2030");
		assertEquals("Drug License Attachment is missing.", tapNext(form));

		// Any other business type needs the trade licence instead; the drug licence no longer counts.
		pick(form, R.id.spBusinessType, "Trader");
		// Switching to Trader asks for the trade-licence fields in the same order, even though the
		// drug licence is complete.
		assertEquals("Trade License Issuing Place is missing.", tapNext(form));
		type(form, R.id.txtTradeIssuingPlace, "Dhaka");
		type(form, R.id.txtTradeNo, "TL-5");
		pickDate(form, R.id.spTLDay, R.id.spTLMnth, R.id.spTLYear, "01", "Jan", "2019");
		pickDate(form, R.id.spTLVDay, R.id.spTLVMnth, R.id.spTLVYear, "31", "Dec", "2029");
		assertEquals("Trade License Attachment is missing.", tapNext(form));
		camera(form, R.id.btnTradeAttachment);
		// With the trade licence attached, the signboard photo is the next requirement.
		assertEquals("Shop's Signboard Attachment is missing.", tapNext(form));

		// Other also needs its free-text type before the signboard check is reached; once Clinic
		// is typed, the trade licence filled in as a Trader is still accepted.
		pick(form, R.id.spBusinessType, "Other");
		assertEquals("Please Specify, Other Business Type.", tapNext(form));
		type(form, R.id.txtOtherType, "Clinic");
		assertEquals("Shop's Signboard Attachment is missing.", tapNext(form));
	}

	/** Signs in, opens Customer Creation from the drawer and the new-request button. */
	private Activity newRequestForm() throws Exception {
		// The dashboard class is checked so that a wrong drawer index fails here rather than at a
		// later step.
		Activity dash = drawer(signIn("G1001", "Zpbl@123", "dhaka"), 8);
		assertEquals(CustCreationDashBoard.class, dash.getClass());
		return click(dash, R.id.btnCustCreation);
	}

	/**
	 * Fills the fields both business types need, with District picked before Upazilla because the
	 * Savar entry belongs to Dhaka.
	 */
	private static void fillCommonFields(Activity form) {
		type(form, R.id.txtBusinessName, "Green Pharma");
		type(form, R.id.txtStreet, "Lake Road");
		type(form, R.id.txtArea, "Gulshan");
		pick(form, R.id.spDistrict, "Dhaka");
		pick(form, R.id.spUpazilla, "Savar");
		type(form, R.id.txtPostCode, "1340");
		type(form, R.id.txtNearestMarkLand, "Bus stand");
		type(form, R.id.txtMarketName, "City Market");
		type(form, R.id.txtPersonName, "Rahim");
		type(form, R.id.txtDesignation, "Owner");
		type(form, R.id.txtCellPhone, "01711000000");
		type(form, R.id.txtAreaSft, "400");
		type(form, R.id.txtNoOfEmployee, "3");
	}

	/** Fills and submits a trader's request as the form asks: the trade licence only, with photos of it and the signboard; returns the dashboard. */
	private static Activity sendFromDevice(Activity form, String sBusinessName) throws Exception {
		Activity confirm = confirmFromDevice(form, sBusinessName);
		confirm.findViewById(R.id.btnSubmit).performClick();
		Activity dash = yes(confirm);
		// The success toast is checked here so every caller knows the server accepted the request.
		assertEquals("Customer creation request has been sent successfully.", toast());
		return dash;
	}

	/** Fills a trader's request and confirms it on the form; returns the confirmation screen. */
	private static Activity confirmFromDevice(Activity form, String sBusinessName) throws Exception {
		fillCommonFields(form);
		// The business name is overwritten after fillCommonFields so each request can be told
		// apart in the list and in notifications.
		type(form, R.id.txtBusinessName, sBusinessName);
		pick(form, R.id.spBusinessType, "Trader");
		type(form, R.id.txtTradeIssuingPlace, "Dhaka");
		type(form, R.id.txtTradeNo, "TL-5");
		pickDate(form, R.id.spTLDay, R.id.spTLMnth, R.id.spTLYear, "01", "Jan", "2019");
		pickDate(form, R.id.spTLVDay, R.id.spTLVMnth, R.id.spTLVYear, "31", "Dec", "2029");
		// Both photos come from the camera, so each upload is a 160-pixel-wide thumbnail.
		camera(form, R.id.btnTradeAttachment);
		camera(form, R.id.btnSignboardAttachment);
		form.findViewById(R.id.btnNext).performClick();
		return yes(form);
	}

	/** Taps Next on the form and returns the message it shows. */
	private static String tapNext(Activity form) {
		form.findViewById(R.id.btnNext).performClick();
		// Validation only shows a toast and stays on the form, so the latest toast is the message
		// to return.
		return toast();
	}

	/** A request this SF sent earlier from another device, with both licences' dates and photos of the trade licence and the signboard. */
	private static String serverRequest() {
		// The request's dates use the dd MMM yyyy form the device stores, and only the trade
		// licence and signboard carry pictures.
		CustomerCreationInfo o = new CustomerCreationInfo();
		o.setBusinessName("Lake Medicine");
		o.setDistrict("Dhaka");
		o.setUpazilla("Savar");
		o.setMarketName("City Market");
		o.setBusinessType("Pharmacy");
		o.setTLDate("01 Jan 2019");
		o.setTLValidity("31 Dec 2024");
		o.setTLAttachment(jpegBase64(200, 100));
		o.setDLDate("05 Mar 2020");
		o.setDLValidity("04 Mar 2025");
		o.setShopSBAttachment(jpegBase64(120, 90));
		// Sent straight through WebServiceHelper as G1001, bypassing the form; the returned text
		// is the server's reply.
		return new WebServiceHelper().SubmitCustCreationInfo(o, "G1001");
	}

	private static String jpegBase64(int width, int height) {
		// The picture travels as Base64 text, the form attachments take in a CustomerCreationInfo.
		return Base64.encodeToString(jpeg(width, height), Base64.DEFAULT);
	}

	private static byte[] jpeg(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// An empty ARGB bitmap compressed at quality 90; only its width and height matter, since
		// the tests compare widths after the round trip.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	private static void pick(Activity screen, int id, String item) {
		// Pending main-looper work runs first, so a spinner refilled by an earlier pick, such as
		// the upazillas after a district, already has its new items.
		idle();
		Spinner spinner = (Spinner) screen.findViewById(id);
		// Every matching item is selected in turn, so with duplicates the last one wins; if none
		// matches, the selection stays as it was.
		for (int i = 0; i < spinner.getCount(); i++)
			if (spinner.getItemAtPosition(i).equals(item))
				spinner.setSelection(i);
		// Idling again lets the selection listener run before the next pick.
		idle();
	}

	private static void pickDate(Activity form, int day, int month, int year, String d, String m, String y) {
		// Day, month and year are picked in that order, each as the text its spinner displays, for
		// example 05, Mar, 2020.
		pick(form, day, d);
		pick(form, month, m);
		pick(form, year, y);
	}

	/** Answers the confirmation dialog with Yes, lets the delayed submission run and returns the screen it leads to. */
	private static Activity yes(Activity screen) throws Exception {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// next() waits up to three seconds for the screen the answer starts.
		return next(screen, 3000);
	}

	/** "Select Photo" / "From Camera": the camera returns its thumbnail in the "data" extra. */
	private static void camera(Activity form, int button) {
		ShadowActivity.IntentForResult started = choosePhoto(form, button, 0);
		// The camera result carries a 160 by 120 bitmap, the width later checked as 160.
		Intent data = new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
		// The result is delivered against the intent the form started, so its onActivityResult
		// sees its own request code.
		shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, data);
		idle();
	}

	/** "Select Photo" / "From Gallery": the gallery returns the picked image's content URI. */
	private static void gallery(Activity form, int button) {
		ShadowActivity.IntentForResult started = choosePhoto(form, button, 1);
		// The URI is backed by a 640 by 480 JPEG registered with the shadow content resolver, so
		// the form can open and decode it.
		Uri photo = Uri.parse("content://media/external/images/media/7");
		shadowOf(form.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg(640, 480)));
		shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(photo));
		idle();
	}

	private static ShadowActivity.IntentForResult choosePhoto(Activity form, int button, int item) {
		form.findViewById(button).performClick();
		idle();
		// Item 0 of the Select Photo dialog is the camera and item 1 the gallery.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
		ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
		// The chosen item must have started an activity for result, or there would be nothing to
		// answer.
		assertNotNull(started);
		// Robolectric also keeps it among the started activities; taken off so that next() does not meet it later.
		shadowOf(form).getNextStartedActivity();
		return started;
	}

	/** Opens the detail the notification leads to and waits for its signboard and trade-licence pictures, which come from the server (DownLoadPicture) on worker threads. */
	private static Activity detailWithPictures(Notification posted) throws InterruptedException {
		// The detail is built from the notification's own saved intent, so it opens the request
		// the notification names.
		Activity detail = Robolectric.buildActivity(CustomerCreationDetail.class, shadowOf(posted.contentIntent).getSavedIntent()).setup().get();
		waitFor(() -> ((ImageView) detail.findViewById(R.id.imgViewSignboard)).getDrawable() != null
				&& ((ImageView) detail.findViewById(R.id.imgViewTrade)).getDrawable() != null);
		return detail;
	}

	private static int pictureWidth(Activity detail, int id) {
		// The ImageView must hold a BitmapDrawable, as set by the screens under test, or the cast
		// throws.
		return ((BitmapDrawable) ((ImageView) detail.findViewById(id)).getDrawable()).getBitmap().getWidth();
	}

	private static String firstRowText(TableLayout rows) {
		// The tests rely on the first cell's text starting with the business name and, in the
		// approved list, ending with the status.
		return ((TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).getText().toString();
	}
}
