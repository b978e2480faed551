/*
 * Asks for the password before an order is sent, then sends it. On OK, the entered text is checked
 * against the password in the registration store. After a short delay the order goes to the web
 * service, with up to three tries. A reply of "number;date" opens the order confirmation screen.
 * Any other reply builds a product=qty list from the temporary order table and opens the SMS
 * sending screen. While CommonCore.bIsAppAutoExit is true, a countdown starts in onPause and is
 * cancelled in onStart; if it runs out, this screen and two parent screens close.
 */
package com.example.ezrx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.db.SFRegistrationInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.SFRegistrationInfo;
import com.example.object.TempOrderProductInfo;

import java.util.ArrayList;

public class PasswordForSendOrder extends Activity {

	EditText txtPassword;
	
	Button btnOk;
	
	String Toast_msg;
	
	/**
	 * Holds this activity so CommonCore helpers can use it for toasts, power checks and network
	 * checks.
	 */
	Activity oActivity = null;
	CommonCore oCore = new CommonCore();
	SFRegistrationInfoDB SFRegInfoDB;
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Touching outside the window does not close it, so the screen closes only through OK,
		// back, or the countdown.
		setFinishOnTouchOutside(false);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.password_check);
		
		try {
			oActivity = this;
			
			webhelper = new WebServiceHelper();
			
			oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);
			
			SFRegInfoDB = new SFRegistrationInfoDB(this);
			
			// Set true so that leaving the screen starts the countdown. Back and both send paths
			// set it false before finish(), so the onPause that follows a deliberate close does
			// not start the timer.
			CommonCore.bIsAppAutoExit = true;
			// Built from the shared CommonCore duration and tick interval. onPause uses it without
			// a null check, so it must exist once onCreate has run.
			counter = new TimeCounter(CommonCore.nTimerValue,
					CommonCore.nTimerInterval);
			
			txtPassword = (EditText) findViewById(R.id.txtPassword);
			btnOk = (Button) findViewById(R.id.btnOk);
			btnBack = (ImageView)findViewById(R.id.titlebackbutton);
			
			// Static reference that lets other screens reach this one; onDestroy clears it only
			// while it still points here.
			cntxOfPassforsendOrder = this;
			
			_nDraftOrderID = 0;
			
			// Every extra arrives as a string. OrderType and IsInvalidCustID must parse as
			// integers, or the outer catch runs and the listeners below are never attached. A
			// DraftOrderID of the literal text "null" maps to 0.
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				_sCustID = extras.getString("CustID");
				
				String sOrderType = extras.getString("OrderType");
				_nOrderType = Integer.parseInt(sOrderType);
				
				_sOrderDetail = extras.getString("OrderDetail");
				_sOrderBy = extras.getString("OrderBy");
				
				String IsInvalidCustID = extras.getString("IsInvalidCustID");
				_nInvalidCustID =  Integer.parseInt(IsInvalidCustID);
				
				String sDraftOrderID = extras.getString("DraftOrderID");
				if (sDraftOrderID.equals("null")){
					_nDraftOrderID = 0;
				}else{
					_nDraftOrderID = Integer.parseInt(sDraftOrderID);
				}
			}
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						onBackPressed();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			txtPassword.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				}
				
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}
				public void afterTextChanged(Editable s) {

				}
			});


			btnOk.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The order is sent only after the password check passes, and exceptions from
					// ConfirmOrder are dropped silently.
					if (IsValidateEntry() == true) {
						try {
							ConfirmOrder();
						} catch (Exception e){}
					}
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	ImageView btnBack;
	
	public void onPause() {

		super.onPause();
		
		// The countdown starts only while auto-exit is on and CommonCore reports the power as on.
		if (CommonCore.bIsAppAutoExit == true) {

			if (oCore.IsPowerOn(oActivity) == true) {

				counter.start();
			}
		}
	}

	public void onStart() {

		super.onStart();
		
		// Returning cancels any countdown started when the screen was left, however little
		// time remains.
		if (counter != null) {

			CommonCore.nTimerRemainingValue = 0;

			counter.cancel();
		}
	}
	
	public class TimeCounter extends CountDownTimer {

		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			// Both parent screens are closed through their static contexts inside one try, so if
			// the first one fails the second is skipped. The database and this screen are then
			// closed regardless.
			CommonCore.nTimerRemainingValue = 0;

			counter.cancel();

			try {
				SendNewOrderInfo parentActivity = (SendNewOrderInfo) SendNewOrderInfo.cntxOfNewOrder;
				parentActivity.finish();
				
				ConfirmOrder parentActivity1 = (ConfirmOrder) ConfirmOrder.cntxOfConfirmOrder;
				parentActivity1.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			SFRegInfoDB.close();
			
			finish();

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Stores whole seconds left, for example 45500 ms gives 45 because integer division
			// truncates.
			CommonCore.nTimerRemainingValue = millisUntilFinished / 1000;
		}
	}//end of class

	TimeCounter counter;

	private void ConfirmOrder() {
		try {
			// The dialog appears first. The send work is posted 250 ms later on a Handler created
			// on the UI thread, so it runs on that thread.
			final ProgressDialog ringProgressDialog = ProgressDialog.show(this,
					"", "Please Wait...", true);
			ringProgressDialog.show();
			
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						String sOrderDetail = "";
						
						String sOrderNo = "";
						int nIsSendSMS = 0;
						
						String sOrderType = "";
						
						String sSMSSendOrderInfo = "";
						
						int nInvalidCustID = _nInvalidCustID;
						
						// The device id is passed to the web service as the last argument of
						// SendOrderInfo.
						String sIMEINo = getDeviceId(cntxOfPassforsendOrder);
						
						// Any order type other than 1 or 2 leaves sOrderType empty, and the empty
						// string is forwarded to the next screen.
						if(_nOrderType == 1){
							sOrderType = "Cash";
						}
						if(_nOrderType == 2){
							sOrderType = "Credit";
						}
						if (oCore.IsInternetAvailable(oActivity) == true){
							// A status of 200 means the service answered. A status of 0 or any
							// other code sets an error text that later reaches the SMS screen as
							// ErrorMsg.
							int nStatusCode = oCore.CheckWebServiceAvailable();
							if (nStatusCode == 200) {
								
								// up to three attempts until the server answers "orderNo;date"
								for (int i = 0; i < 3; i++) {
									// If all three replies lack ';', the last reply stays in
									// sOrderDetail and the SMS path runs with it as the error.
									sOrderDetail = webhelper.SendOrderInfo(_sCustID, _nOrderType, _sOrderDetail, _sOrderBy, sIMEINo);
									
									if(sOrderDetail.contains(";")){
										break;
									}
								}
							}
							else if (nStatusCode == 0) {
								sOrderDetail = "Cannot connect to web service";
							} else {
								sOrderDetail = "Web service not found";
							}
						} else {
							sOrderDetail = "Internet connection not available";
						}
						
						if (sOrderDetail.contains(";") == true) {
							
							String sSeparator = ";";
							// For a reply "1234;<date>", the order number is "1234" and the second
							// part becomes the server order date. A reply ending in ';' with
							// nothing after it throws here, so the catch below runs and dismisses
							// the dialog.
							String[] sOrderIDnDate = sOrderDetail.toString().split(sSeparator);
							sOrderNo = sOrderIDnDate[0];
							
							CommonCore.sServerOrderDate = sOrderIDnDate[1]; 
							
							// On both paths nIsSendSMS is forwarded as 0.
							nIsSendSMS = 0;
							
							Intent cSendConfirmMsg = new Intent(PasswordForSendOrder.this,OrderSentConfirmMsg.class);
							
							cSendConfirmMsg.putExtra("OrderNo", sOrderNo.toString());
							cSendConfirmMsg.putExtra("CustID", _sCustID.toString());
							cSendConfirmMsg.putExtra("OrderType", sOrderType.toString());
							
							cSendConfirmMsg.putExtra("IsInvalidCustID", String.valueOf(nInvalidCustID));
							cSendConfirmMsg.putExtra("IsSendSMS", String.valueOf(nIsSendSMS));
							
							cSendConfirmMsg.putExtra("DraftOrderID",String.valueOf(_nDraftOrderID));
							cSendConfirmMsg.putExtra("IntentType", "ConfirmOrder");
							
							startActivity(cSendConfirmMsg);
							
							try {
	
								// Closes the new-order screen so going back does not return to it;
								// a null context just prints the exception.
								SendNewOrderInfo parentActivity = (SendNewOrderInfo) SendNewOrderInfo.cntxOfNewOrder;
								
								parentActivity.finish();
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							CommonCore.bIsAppAutoExit = false;
							finish();
						}else{
							// The SMS text is rebuilt from the temporary order table rather than
							// from _sOrderDetail. For example, rows A1 with quantity 2 and B7 with
							// quantity 5 give "A1=2;B7=5;". An empty table gives "".
							ArrayList<TempOrderProductInfo> TempOpListfromlist = oTempOrderProductInfoDB.GetTempOrderProductList();
							String sPID = "";
							int nQty = 0;
							sSMSSendOrderInfo = "";
							for (int i = 0; i < TempOpListfromlist.size(); i++) {
								sPID = TempOpListfromlist.get(i).getProductCode();
								nQty = TempOpListfromlist.get(i).getProductQty();
								
								sSMSSendOrderInfo  = sSMSSendOrderInfo + sPID + "=" + String.valueOf(nQty) + ";";
							}
							//Call SMS Intent
							Intent SendSMS = new Intent(PasswordForSendOrder.this,OrderSendSMS.class);
							
							nIsSendSMS = 0;
							
							SendSMS.putExtra("CustID", _sCustID.toString());
							SendSMS.putExtra("OrderType", String.valueOf(_nOrderType));
							SendSMS.putExtra("OrderDetail", sSMSSendOrderInfo);
							SendSMS.putExtra("OrderBy", _sOrderBy.toString());
							
							SendSMS.putExtra("IsInvalidCustID", String.valueOf(nInvalidCustID));
							SendSMS.putExtra("IsSendSMS", String.valueOf(nIsSendSMS));
							
							SendSMS.putExtra("DraftOrderID",String.valueOf(_nDraftOrderID));
							SendSMS.putExtra("IntentType", "ConfirmOrder");
							SendSMS.putExtra("ErrorMsg", sOrderDetail);
							
							startActivity(SendSMS);
							
							try {
								SendNewOrderInfo parentActivity = (SendNewOrderInfo) SendNewOrderInfo.cntxOfNewOrder;
								
								parentActivity.finish();
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							CommonCore.bIsAppAutoExit = false;
							finish();
						}
						
						// This runs after finish() on both paths. An exception earlier in run()
						// skips it, and the catch below dismisses the dialog instead.
						ringProgressDialog.dismiss();
						
					} catch (Exception e) {
						e.printStackTrace();
						ringProgressDialog.dismiss();
					}

				}
			}, 250);


		} catch (Exception ex) {
		}

	}
	
	/**
	 * When the SDK check passes, returns the ANDROID_ID secure setting. Otherwise it uses the
	 * telephony device id, falling back to ANDROID_ID when that id is null.
	 */
	public static String getDeviceId(final Context context) {

		String telephonyDeviceId;

		if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.BASE) {
			telephonyDeviceId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);

		} else {

			final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			if (mTelephony.getDeviceId() != null) {
				telephonyDeviceId = mTelephony.getDeviceId();
			} else {
				telephonyDeviceId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
			}
		}

		return telephonyDeviceId;
	}
	
	/**
	 * Empty or whitespace-only input shows "missing" and returns false. Otherwise the untrimmed
	 * text must equal the stored password exactly, so "abc " does not match "abc". Any exception,
	 * such as no registration record, returns false with no toast.
	 */
	private boolean IsValidateEntry(){
		
		boolean IsOk = false;
		
		try {
			if (txtPassword.getText().toString().trim().length() <= 0) {
				IsOk = false;
				Toast_msg = "Password is missing." ;
				oCore.ShowToastMsg(oActivity, Toast_msg);
			}
			
			if (txtPassword.getText().toString().trim().length() > 0) {
				IsOk = false;
				
				new SFRegistrationInfo();
				String sPassword = SFRegInfoDB.GetSFRegistrationInfo().getPassword();
				
				if (txtPassword.getText().toString().equals(sPassword))
					IsOk = true;
				else {
					Toast_msg = "Password is wrong." ;
					oCore.ShowToastMsg(oActivity, Toast_msg);
				}
				
			}
		} catch (Exception e) {

		}
		
		return IsOk;
	}
	
	/**
	 * Same comparison as the second half of IsValidateEntry, but empty input returns false without
	 * any message.
	 */
	public boolean ChkPassword(){
		boolean IsOk = false;
		
		try {
			if (txtPassword.getText().toString().trim().length() > 0) {
				IsOk = false;
				
				new SFRegistrationInfo();
				String sPassword = SFRegInfoDB.GetSFRegistrationInfo().getPassword();
				
				if (txtPassword.getText().toString().equals(sPassword))
					IsOk = true;
				else {
					Toast_msg = "Password is wrong." ;
					oCore.ShowToastMsg(oActivity, Toast_msg);
				}
				
			}
		} catch (Exception e) {

		}
		return IsOk;
	}
	
    @Override
    protected void onDestroy() {
        // The check keeps a newer instance's reference from being cleared when an older instance
        // is destroyed.
        if (cntxOfPassforsendOrder == this) {
            cntxOfPassforsendOrder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
      try{
		  // Turning auto-exit off before finish() stops the onPause that follows from starting the
		  // countdown.
		  CommonCore.bIsAppAutoExit = false;
		  finish();
	  }catch (Exception e) {
	    e.printStackTrace();
      }
    }
    
    AlertDialog dialog;
    
    String _sCustID;
	int _nOrderType;
	String _sOrderDetail;
	String _sOrderBy;
	WebServiceHelper webhelper;
	TempOrderProductInfoDB oTempOrderProductInfoDB;
	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	static Context cntxOfPassforsendOrder;
	
	int _nInvalidCustID;
	/**
	 * Set to 0 when no draft id or the text "null" arrives, and forwarded as a string to both next
	 * screens.
	 */
	int _nDraftOrderID;

}//end of class
