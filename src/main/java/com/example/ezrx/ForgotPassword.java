/*
 * Screen where a user answers a stored security question and sets a new password that must satisfy
 * a password policy. On creation it loads the registration record from the launching Intent or the
 * local database. It then loads the policy from the local table, or from the web service on a
 * worker thread when that table is empty. On submit it validates the entries against the policy
 * and the stored answer, checks connectivity and service status, then updates the password on a
 * worker thread. Results from both worker threads are applied on the UI thread through myHandler,
 * and back navigation returns to one of two login screens.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.db.SFRegistrationInfoDB;
import com.example.db.SecurityQuestionDB;
import com.example.db.UserManagementInfoDB;
import com.example.fastoc.R;
import com.example.object.SFRegistrationInfo;
import com.example.object.UserManagementInfo;

import java.util.Date;

public class ForgotPassword extends Activity {

	EditText txtSQ, txtSQA, txtNewPass, txtRePass;
	Button btnSubmit;
	String sGDDBID, sSQ;
	int nSQID;
	SFRegistrationInfoDB SFRegInfoDB;
	SecurityQuestionDB SecuQuesDB;
	UserManagementInfoDB UserManageInfoDB;
	WebServiceHelper webhelper;
	TextView tvTitle, tvPassExample;
	Intent appLogin;
	ImageView btnBack;
	/**
	 * sIntentType chooses the back target: "AppLogin" returns to AppLogin with the registration
	 * record, and any other value, including the empty default, returns to AppLogin1.
	 */
	String sLoginType = "", sIntentType = "";
	/**
	 * Replaced in onCreate by the Intent extra or the database record; its security question and
	 * answer drive the form and the final validation check.
	 */
	SFRegistrationInfo oSFRegInfo = new SFRegistrationInfo();
	/**
	 * Holds the password policy read by IsValidateEntry; until a cached or downloaded record
	 * replaces it, the default object's values apply.
	 */
	UserManagementInfo UserManageInfo = new UserManagementInfo();
	private ProgressBar progBarForgotPass;
	/**
	 * Created on the UI thread with the activity, so runnables posted to it from worker threads
	 * run where views may be updated.
	 */
	private Handler myHandler = new Handler();
	/**
	 * sAuthenTicket receives the password update result: "1" means success, and any other text is
	 * shown to the user as the error message.
	 */
	String sAuthenTicket = "", Toast_msg, sForgotPassType;;
	CommonCore oCore = new CommonCore();
	Activity oActivity = null;
	int nCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, and its layout can
		// only be set afterwards.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.forgot_password);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.customtitle);
		try {
			tvTitle = (TextView) findViewById(R.id.titletxt);
			btnBack = (ImageView) findViewById(R.id.titlebackbutton);
			oActivity = ForgotPassword.this;
			SFRegInfoDB = new SFRegistrationInfoDB(ForgotPassword.this);
			SecuQuesDB = new SecurityQuestionDB(ForgotPassword.this);
			UserManageInfoDB = new UserManagementInfoDB(ForgotPassword.this);
			webhelper = new WebServiceHelper();
			txtSQ = (EditText) findViewById(R.id.txtSQ);
			txtSQA = (EditText) findViewById(R.id.txtSQA);
			txtNewPass = (EditText) findViewById(R.id.txtNewPassword);
			tvPassExample = (TextView) findViewById(R.id.tvPassExample);
			txtRePass = (EditText) findViewById(R.id.txtRePass);
			txtRePass = (EditText) findViewById(R.id.txtRePass);
			btnSubmit = (Button) findViewById(R.id.btnSubmit);
			tvTitle.setText("Change Password");

			btnBack.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						onBackPressed();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			String sExamplePassword = "Example : "+CommonCore.sExamplePassword;
			tvPassExample.setText(sExamplePassword);
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				sIntentType = extras.getString("IntentType");
			}
			// A registration record passed as a serializable extra takes priority; only when none
			// was passed is the stored record read from the database.
			oSFRegInfo = (SFRegistrationInfo) getIntent().getSerializableExtra(
					"oSFRegInfo");
			if (oSFRegInfo == null) {
				oSFRegInfo = SFRegInfoDB.GetSFRegistrationInfo();
			}
			txtSQ.setText(oSFRegInfo.getSecurityQuestion());
			btnSubmit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if (IsValidateEntry()) {
							if (oCore.IsInternetAvailable(oActivity)) {
								// A status of 200 starts the change, 0 means no connection could
								// be made, and any other code, such as 404, is reported as the
								// service not being found.
								int nStatusCode = oCore
										.CheckWebServiceAvailable();

								if (nStatusCode == 200) {
									BeginChangePassword();
								} else if (nStatusCode == 0) {
									Toast_msg = "Cannot connect to web service.";
									oCore.ShowToastMsg(oActivity, Toast_msg);
								} else {
									Toast_msg = "Web service not found.";
									oCore.ShowToastMsg(oActivity, Toast_msg);
								}
							} else {
								Toast_msg = "Internet connection not available. Try again later.";
								oCore.ShowToastMsg(oActivity, Toast_msg);
							}// End if Internet Connection Check
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});
			try {

				// Runs after both listeners are attached; if the policy cannot be obtained, the
				// called methods leave the screen through onBackPressed.
				GetUserManagementInfo();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A row count of zero means no policy is cached, so it is downloaded; otherwise the cached row
	 * is read synchronously. Every connectivity failure shows a toast and leaves the screen,
	 * because validation needs a policy.
	 */
	public void GetUserManagementInfo() {
		try {
			nCount = UserManageInfoDB.GetUserManageInfoRowCount();
			if (nCount == 0) {
				if (oCore.IsInternetAvailable(oActivity)) {
					int nStatusCode = oCore.CheckWebServiceAvailable();
					if (nStatusCode == 200) {
						BeginGetUserManagementInfo();
					} else if (nStatusCode == 0) {
						Toast_msg = "Cannot connect to web service.";
						oCore.ShowToastMsg(oActivity, Toast_msg);
						onBackPressed();
					} else {
						Toast_msg = "Web service not found.";
						oCore.ShowToastMsg(oActivity, Toast_msg);
						onBackPressed();
					}
				} else {
					Toast_msg = "Internet connection not available. Try again later.";
					oCore.ShowToastMsg(oActivity, Toast_msg);
					onBackPressed();
				}// End if Internet Connection Check
			} else {
				UserManageInfo = UserManageInfoDB.GetUserManagementInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Disables the inputs and shows the progress bar before the network call, so the form cannot
	 * be submitted while the policy is still loading.
	 */
	public void BeginGetUserManagementInfo() {
		try {
			txtSQA.setClickable(false);
			txtSQA.setEnabled(false);
			txtNewPass.setClickable(false);
			txtNewPass.setEnabled(false);
			txtRePass.setClickable(false);
			txtRePass.setEnabled(false);
			btnSubmit.setEnabled(false);
			progBarForgotPass = (ProgressBar) findViewById(R.id.progBarForgotPass);
			progBarForgotPass.setVisibility(View.VISIBLE);
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// If this call throws, UserManageInfo keeps its earlier value, and the
						// posted runnable judges that value the same way.
						UserManageInfo = webhelper.GetUserManagementInfo();
					} catch (Exception e) {
						e.printStackTrace();
					}
					myHandler.post(new Runnable() {
						public void run() {
							try {
								boolean IsComplete = false;
								// A minimum length of -1 marks a server-side failure and -2 an
								// application-side failure; any other value counts as a complete
								// policy and is saved, so later visits read it from the database.
								IsComplete = (UserManageInfo
										.getMinimumPasswordLength() != -1);
								IsComplete &= (UserManageInfo
										.getMinimumPasswordLength() != -2);
								if (IsComplete) {
									UserManageInfoDB
											.Add_UserManagementInfo(UserManageInfo);
								} else if (UserManageInfo
										.getMinimumPasswordLength() == -1) {
									Toast_msg = "User Management Info cannot not be loaded due to server side issues.";
									oCore.ShowToastErrorMsg(oActivity, Toast_msg);
									onBackPressed();
								} else if (UserManageInfo
										.getMinimumPasswordLength() == -2) {
									Toast_msg = "User Management Info cannot not be loaded due to application side issues.";
									oCore.ShowToastErrorMsg(oActivity, Toast_msg);
									onBackPressed();
								}
								// The inputs are re-enabled whatever the outcome, including after
								// a failure has already called onBackPressed.
								progBarForgotPass.setVisibility(View.GONE);
								txtSQA.setClickable(true);
								txtSQA.setEnabled(true);
								txtNewPass.setClickable(true);
								txtNewPass.setEnabled(true);
								txtRePass.setClickable(true);
								txtRePass.setEnabled(true);
								btnSubmit.setEnabled(true);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Locks the form and shows progress, then writes the new trimmed password together with a
	 * formatted timestamp through SFRegistrationInfoDB on a worker thread. The result is handled
	 * back on the UI thread.
	 */
	public void BeginChangePassword() {
		try {
			txtSQA.setClickable(false);
			txtSQA.setEnabled(false);
			txtNewPass.setClickable(false);
			txtNewPass.setEnabled(false);
			txtRePass.setClickable(false);
			txtRePass.setEnabled(false);
			btnSubmit.setEnabled(false);
			progBarForgotPass = (ProgressBar) findViewById(R.id.progBarForgotPass);
			progBarForgotPass.setVisibility(View.VISIBLE);
			new Thread(new Runnable() {
				@Override
				public void run() {
					Date dLastUpdateDate = new Date();
					String sLastUpdateDate = CommonCore.dDateFormat
							.format(dLastUpdateDate.getTime());
					sAuthenTicket = SFRegInfoDB.UpdateSFPassword(
							oSFRegInfo.getGDDBID(), txtNewPass.getText()
									.toString().trim(), sLastUpdateDate,oSFRegInfo);
					myHandler.post(new Runnable() {
						public void run() {
							try {
								// On success it opens AppLogin1 and finishes, so the user signs in
								// with the new password; otherwise the returned text is shown as
								// the error.
								if (sAuthenTicket.equals("1")) {
									Toast_msg = "Password has been changed successfully.";
									oCore.ShowToastMsg(oActivity, Toast_msg);
									Intent forgotPass = new Intent(
											ForgotPassword.this,
											AppLogin1.class);
									startActivity(forgotPass);
									finish();
								} else {
									oCore.ShowToastErrorMsg(oActivity, sAuthenTicket);
								}
								progBarForgotPass.setVisibility(View.GONE);
								txtSQA.setClickable(true);
								txtSQA.setEnabled(true);
								txtNewPass.setClickable(true);
								txtNewPass.setEnabled(true);
								txtRePass.setClickable(true);
								txtRePass.setEnabled(true);
								btnSubmit.setEnabled(true);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks run in a fixed order, and the first failure shows its message and returns false. For
	 * example, with a minimum length of 8 and new password "abc12", the trimmed length 5 stops the
	 * check at the length rule. Any Throwable also yields false.
	 */
	private boolean IsValidateEntry() {
		try {
			if (txtSQA.length() <= 0) {
				Toast_msg = "Security Answer is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			} else if (txtNewPass.length() <= 0) {
				Toast_msg = "Password is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			} else if (txtNewPass.getText().toString().trim().length() < UserManageInfo.getMinimumPasswordLength()) {
				Toast_msg = "Password length at least " +UserManageInfo.getMinimumPasswordLength()+ " characters.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			} else if (UserManageInfo.getMinimumCapitalLetter() == 1
					&& !IsContainsCapitalLetter(txtNewPass.getText().toString()
							.trim())) {
				Toast_msg = "Password must have a uppercase character.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			} else if (UserManageInfo.getMinimumLowerLetter() == 1
					&& !IsContainsLowerLetter(txtNewPass.getText().toString()
							.trim())) {
				Toast_msg = "Password must have a  lowercase character.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			} else if (UserManageInfo.getMinimumNumericNumber() == 1
					&& !IsContainsDigit(txtNewPass.getText().toString().trim())) {
				Toast_msg = "Password must have a  numeric number.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			} else if (UserManageInfo.getMinimumSpecialChar() == 1
					&& !IsContainsSpecialChar(txtNewPass.getText().toString()
							.trim())) {
				Toast_msg = "Password must have a  special character.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			} else if (txtNewPass.getText().toString().trim().equals(CommonCore.sExamplePassword)) {
				Toast_msg = "Password must be different from example password.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			} else if (txtRePass.length() <= 0) {
				Toast_msg = "Confirm password is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			} else if (!txtNewPass.getText().toString().trim()
					.equals(txtRePass.getText().toString().trim())) {
				Toast_msg = "Password is not match.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}else if (!txtSQA.getText().toString().trim().toLowerCase().equals(oSFRegInfo.getSecurityAnswer().toLowerCase())) {
				Toast_msg = "Security Answer is wrong.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * A string differs from its lower-case form only if some character has a lower-case mapping:
	 * "abc1" gives false and "aBc" gives true.
	 */
	public boolean IsContainsCapitalLetter(String sPassword) {
		return !sPassword.equals(sPassword.toLowerCase());
	}

	/**
	 * Same approach in reverse: "ABC1" equals its upper-case form and gives false, while "ABc"
	 * gives true.
	 */
	public boolean IsContainsLowerLetter(String sPassword) {
		return !sPassword.equals(sPassword.toUpperCase());
	}

	/**
	 * A null password gives false; the loop stops at the first digit, so "ab3c" returns true after
	 * three characters.
	 */
	public boolean IsContainsDigit(String sPassword) {
		boolean containsDigit = false;
		if (sPassword != null) {
			try {
				for (char c : sPassword.toCharArray()) {
					containsDigit = Character.isDigit(c);
					if (containsDigit) {
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return containsDigit;
	}

	/**
	 * Any character that is not a digit, a letter or whitespace counts as special, so "Abc!" gives
	 * true and "Abc 1" gives false. The loop scans the whole string, and a null password throws
	 * inside the try block and returns false.
	 */
	public boolean IsContainsSpecialChar(String sPassword) {
		boolean containsSpeChar = false;
		try {
			for (int i = 0; i < sPassword.length(); i++) {
				char ch = sPassword.charAt(i);
				if (!Character.isDigit(ch) && !Character.isLetter(ch)
						&& !Character.isSpace(ch)) {
					containsSpeChar = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return containsSpeChar;
	}

	/**
	 * Besides the hardware back key, this is called directly after load failures, so those
	 * failures return to the same login screen as pressing back.
	 */
	@Override
	public void onBackPressed() {
		try {
			Intent forgotPass;
			if ("AppLogin".equals(sIntentType)) {
				forgotPass = new Intent(this, AppLogin.class);
				forgotPass.putExtra("oSFRegInfo", oSFRegInfo);
			} else {
				forgotPass = new Intent(this, AppLogin1.class);
			}
			startActivity(forgotPass);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
