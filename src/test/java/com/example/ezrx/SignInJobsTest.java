/*
 * Drives the sign-in screens end to end under Robolectric. Each test starts from the launch screen
 * or from a helper that walks the earlier steps. It types into fields, clicks buttons, then checks
 * the toast, the next Activity, and what the server and the device's registration table hold.
 * register builds on registrationForm, which builds on the base class's requestGddbid, so several
 * tests begin as employee G1002 on an empty device. Screens that call the server disable a view
 * while their worker thread runs, so waitEnabled pumps the main looper until that view is enabled
 * again before a toast is read.
 */
package com.example.ezrx;

import static com.example.start.StartApp.follow;
import static com.example.start.StartApp.next;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Spinner;

import com.example.db.SFRegistrationInfoDB;
import com.example.fastoc.R;
import com.example.object.SFRegistrationInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Request GDDBID, new registration, first login, regular login, change password, app status. */
public class SignInJobsTest extends JobTestBase {

	@Test
	public void requestGddbidSendsEachEmployeeOnItsWay() throws Exception {
		Activity screen = startApp();
		// The first press has an empty field, so the missing-ID toast is read right away. The two
		// tryGddbid cases wait for the worker thread's reply.
		screen.findViewById(R.id.btnNext).performClick();
		assertEquals("GDDBID is missing.", toast());
		// The same screen is reused for each try, so every refusal must leave it in place with its
		// button enabled again.
		assertEquals("Invalid GDDBID.", tryGddbid(screen, "G9999"));
		assertEquals("Inactive Employee.", tryGddbid(screen, "G1003"));
		// G1002 is known but unregistered and goes to NewRegistration. G1001 goes to AppLogin with
		// the typed ID carried into its field.
		type(screen, R.id.txtGDDBID, "G1002");
		assertEquals(NewRegistration.class, click(screen, R.id.btnNext).getClass());
		Activity login = requestGddbid("G1001");
		assertEquals(AppLogin.class, login.getClass());
		assertEquals("G1001", text(login, R.id.txtGDDBID));
	}

	@Test
	public void newRegistrationRegistersOnServerAndDevice() throws Exception {
		Activity login = register();
		// register ends on AppLogin1, which shows the ID in a TextView rather than an editable
		// field.
		assertEquals(AppLogin1.class, login.getClass());
		assertEquals("G1002", text(login, R.id.tvGDDBID));
		Map<String, String> employee = server.data.employee("G1002");
		// The server now marks G1002 active with "1", where registrationPasswordPolicy still finds
		// "2". It stores the password typed twice and the question picked at spinner index 2.
		assertEquals("1", employee.get("nIsActive"));
		assertEquals("Abcd@12", employee.get("sPassword"));
		assertEquals("What is your pet's name?", employee.get("sSecQues"));
		// The same ID and password are also written to the device's own registration row.
		SFRegistrationInfo row = new SFRegistrationInfoDB(login).GetSFRegistrationInfo();
		assertEquals("G1002", row.getGDDBID());
		assertEquals("Abcd@12", row.getPassword());
	}

	@Test
	public void firstLoginStoresRegistrationAndSyncs() throws Exception {
		Activity screen = firstLogin("G1001", "Zpbl@123");
		// The question shown is the one the server holds for G1001.
		assertEquals(CheckSecuQues.class, screen.getClass());
		assertEquals("What is your birth place?", text(screen, R.id.txtSQ));
		type(screen, R.id.txtSQA, "Dhaka");
		screen = click(screen, R.id.btnNext);
		assertEquals(Synchronization.class, screen.getClass());
		// The registration row is only written after the answer matches; it carries territory T01,
		// which the stock report URL later uses.
		SFRegistrationInfo row = new SFRegistrationInfoDB(screen).GetSFRegistrationInfo();
		assertEquals("G1001", row.getGDDBID());
		assertEquals("T01", row.getTerritoryID());
		follow(screen); // lets the sync finish within this test
	}

	@Test
	public void regularLoginChecksStoredPassword() throws Exception {
		// After signIn the device holds G1001's registration, so a new startApp opens AppLogin1
		// instead of the GDDBID request screen.
		signIn("G1001", "Zpbl@123", "dhaka");
		Activity login = startApp();
		assertEquals(AppLogin1.class, login.getClass());
		assertEquals("G1001", text(login, R.id.tvGDDBID));
		// Zpbl@12 is the stored password minus its last character; the refusal starts no screen.
		type(login, R.id.txtPassword, "Zpbl@12");
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals("Wrong Password.", toast());
		assertNull(shadowOf(login).getNextStartedActivity());
		type(login, R.id.txtPassword, "Zpbl@123");
		Activity sync = click(login, R.id.btnLogin);
		assertEquals(Synchronization.class, sync.getClass());
		follow(sync); // lets the sync finish within this test
	}

	@Test
	public void changePasswordUpdatesServerAndDevice() throws Exception {
		Activity screen = click(register(), R.id.btnForgotPassword);
		assertEquals(ForgotPassword.class, screen.getClass());
		assertEquals("What is your pet's name?", text(screen, R.id.txtSQ));
		// register chose the answer Tiger, and the lower-case tiger typed here is accepted, so the
		// answer check ignores case.
		type(screen, R.id.txtSQA, "tiger");
		type(screen, R.id.txtNewPassword, "Wxyz#789");
		type(screen, R.id.txtRePass, "Wxyz#789");
		Activity login = click(screen, R.id.btnSubmit);
		assertEquals(AppLogin1.class, login.getClass());
		assertEquals("Password has been changed successfully.", toast());
		// Both the server's copy and the device's copy change, and the new password then passes
		// the login on AppLogin1.
		assertEquals("Wxyz#789", server.data.employee("G1002").get("sPassword"));
		assertEquals("Wxyz#789", new SFRegistrationInfoDB(login).GetSFRegistrationInfo().getPassword());
		type(login, R.id.txtPassword, "Wxyz#789");
		Activity sync = click(login, R.id.btnLogin);
		assertEquals(Synchronization.class, sync.getClass());
		follow(sync); // lets the sync finish within this test
	}

	@Test
	public void appStatusShowsStorageMediaNetworkAndGps() throws Exception {
		Activity login = register();
		// ShadowStatFs uses 4096-byte blocks. This registers 1000 blocks in total, 300 free and
		// 250 available.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250);
		File storage = Environment.getExternalStorageDirectory();
		new File(storage, "Music").mkdirs();
		// One 3072-byte music file in a Music folder and one 5120-byte video at the top of
		// external storage; they read back as 3KB and 5KB.
		Files.write(new File(storage, "Music/song.mp3").toPath(), new byte[3072]);
		Files.write(new File(storage, "clip.mp4").toPath(), new byte[5120]);
		Activity status = click(login, R.id.btnAppStatus);
		assertEquals(AppStatus.class, status.getClass());
		// Expected used space is 750 = 1000 - 250 blocks and free space is 250 blocks, so the
		// screen works from the available count, not the 300 free ones.
		assertEquals(Formatter.formatFileSize(status, 1000 * 4096L), text(status, R.id.tvStorageSpace));
		assertEquals(Formatter.formatFileSize(status, 750 * 4096L), text(status, R.id.tvUsedSpace));
		assertEquals(Formatter.formatFileSize(status, 250 * 4096L), text(status, R.id.tvFreeSpace));
		assertEquals("3KB 5KB", text(status, R.id.tvMusicData) + " " + text(status, R.id.tvVideoData));
		assertEquals("ON ON YES ON", text(status, R.id.tvWifiConn) + " " + text(status, R.id.tvDataConn) + " "
				+ text(status, R.id.tvInternetConn) + " " + text(status, R.id.tvGPS));
		assertEquals(AppLogin1.class, click(status, R.id.titlebackbutton).getClass());
	}

	@Test
	public void registrationPasswordPolicy() throws Exception {
		Activity screen = registrationForm();
		// Cases follow the order of the screen's checks: missing, fewer than 6 characters (Ab@1
		// has 4), then one missing character class each, then the confirmation. Each case passes
		// every check before the one it breaks.
		String[][] cases = {
				{ "", "", "Password is missing." },
				{ "Ab@1", "", "Password length at least 6 characters." },
				{ "abcd@12", "", "Password must have a uppercase character." },
				{ "ABCD@12", "", "Password must have a  lowercase character." },
				{ "Abcd@xy", "", "Password must have a  numeric number." },
				{ "Abcd123", "", "Password must have a  special character." },
				{ "Abcd@12", "", "Confirm password is missing." },
				{ "Abcd@12", "Abcd@13", "Password is not match." } };
		for (String[] c : cases) {
			type(screen, R.id.txtpassword, c[0]);
			type(screen, R.id.txtrepass, c[1]);
			screen.findViewById(R.id.btnRegistrationSave).performClick();
			// The typed password is the failure message, so a wrong toast names its case.
			assertEquals(c[0], c[2], toast());
		}
		// No case reaches the server: G1002 keeps the "2" it had before registering.
		assertEquals("2", server.data.employee("G1002").get("nIsActive"));
	}

	@Test
	public void wrongSecurityAnswerIsRefused() throws Exception {
		Activity screen = firstLogin("G1001", "Zpbl@123");
		// An empty answer and the wrong khulna are both refused without leaving the screen.
		screen.findViewById(R.id.btnNext).performClick();
		assertEquals("Security Answer is missing.", toast());
		type(screen, R.id.txtSQA, "khulna");
		screen.findViewById(R.id.btnNext).performClick();
		assertEquals("Security Answer is wrong.", toast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		// The registration row stays empty, since it is only written after a right answer.
		assertNull(new SFRegistrationInfoDB(screen).GetSFRegistrationInfo().getGDDBID());
		// Changing the password checks the answer last, before anything is sent.
		screen = click(click(screen, R.id.titlebackbutton), R.id.btnForgotPassword);
		assertEquals(ForgotPassword.class, screen.getClass());
		// The submit button is disabled while the screen's worker thread runs; typing waits until
		// it is enabled.
		waitEnabled(screen.findViewById(R.id.btnSubmit));
		type(screen, R.id.txtSQA, "khulna");
		type(screen, R.id.txtNewPassword, "Wxyz#789");
		type(screen, R.id.txtRePass, "Wxyz#789");
		// Clears the toasts recorded so far, so the next assertion can only match a toast from
		// this submit.
		ShadowToast.reset();
		screen.findViewById(R.id.btnSubmit).performClick();
		assertEquals("Security Answer is wrong.", toast());
		// The server password is unchanged, so the wrong answer stopped the change before any
		// request.
		assertEquals("Zpbl@123", server.data.employee("G1001").get("sPassword"));
	}

	@Test
	public void wrongLoginOnAppLoginIsRefused() throws Exception {
		Activity screen = requestGddbid("G1001");
		screen.findViewById(R.id.btnLogin).performClick();
		assertEquals("Password is missing.", toast());
		// Only the first letter's case differs from G1001's password, and it is refused.
		type(screen, R.id.txtPassword, "zpbl@123");
		screen.findViewById(R.id.btnLogin).performClick();
		assertEquals("Wrong Password.", toast());
		// G2001 with the password that signs it in elsewhere is still refused here as an invalid
		// ID.
		type(screen, R.id.txtGDDBID, "G2001");
		type(screen, R.id.txtPassword, "Psbl@123");
		screen.findViewById(R.id.btnLogin).performClick();
		assertEquals("Invalid GDDB ID.", toast());
		type(screen, R.id.txtGDDBID, "");
		screen.findViewById(R.id.btnLogin).performClick();
		assertEquals("GDDBID is missing.", toast());
		// None of the four refusals starts a screen.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/** Registers the unregistered seed employee G1002 on this fresh device; returns the screen it lands on. */
	private Activity register() throws Exception {
		Activity screen = registrationForm();
		type(screen, R.id.txtpassword, "Abcd@12");
		type(screen, R.id.txtrepass, "Abcd@12");
		screen.findViewById(R.id.btnRegistrationSave).performClick();
		// Save asks for confirmation first; only its positive button sends the registration.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// next with a 5000 limit gives the screen the save leads to, which the tests above find to
		// be AppLogin1.
		return next(screen, 5000);
	}

	/** NewRegistration for G1002 with every entry but the passwords filled in. */
	private Activity registrationForm() throws Exception {
		Activity screen = requestGddbid("G1002");
		type(screen, R.id.txtEmpID, "E1002");
		type(screen, R.id.txtEmpName, "Nasir Ahmed");
		type(screen, R.id.txtTerritoryID, "T01");
		((Spinner) screen.findViewById(R.id.spSeqQue)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		type(screen, R.id.txtSQA, "Tiger");
		type(screen, R.id.txtmobno, "01711000002");
		return screen;
	}

	/** Sends the GDDBID and waits for the reply the screen shows as a toast. */
	private static String tryGddbid(Activity screen, String gddbid) throws Exception {
		type(screen, R.id.txtGDDBID, gddbid);
		screen.findViewById(R.id.btnNext).performClick();
		// Without this wait the toast would be read before the worker thread's reply shows it.
		waitEnabled(screen.findViewById(R.id.btnNext));
		return toast();
	}

	/** Lets the screen's worker thread finish: it disables the view while it runs. */
	private static void waitEnabled(View view) throws InterruptedException {
		// At most 250 rounds of 20 ms, about 5 s. On timeout it returns without failing, and the
		// caller's next assertion reports the problem.
		for (int i = 0; i < 250 && !view.isEnabled(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
