/*
 * Shows why an order could not be sent and offers three ways forward: retry through the web
 * service, save the cart as a draft, or send the order by SMS. onCreate reads the customer, order
 * type, prebuilt order detail and error text from the launching intent, then sums the cart rows
 * held in the temporary order-product table. Each button first asks for confirmation in a dialog.
 * A successful send by web service or SMS opens OrderSentConfirmMsg and finishes this screen. An
 * idle CountDownTimer, started in onPause and cancelled in onStart, finishes the screen once it
 * runs out, unless CommonCore.bIsAppAutoExit has been cleared by a deliberate navigation.
 */
package com.example.ezrx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.db.AppConfigurationInfoDB;
import com.example.db.CustomerInfoDB;
import com.example.db.DraftOrderInfoDB;
import com.example.db.OrderDetailInfoDB;
import com.example.db.OrderInfoDB;
import com.example.db.ProductInfoDB;
import com.example.db.SFRegistrationInfoDB;
import com.example.db.SMSOrderIDDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.AppConfigurationInfo;
import com.example.object.CustomerInfo;
import com.example.object.DraftOrderInfo;
import com.example.object.OrderDetailInfo;
import com.example.object.ProductInfo;
import com.example.object.SFRegistrationInfo;
import com.example.object.SMSOrderID;
import com.example.object.TempOrderProductInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class OrderSendSMS extends Activity {

	Button btnSubmit,btnSaveDraft,btnSendSMS;
	ImageView btnBack; TextView tvTitle, tvErrorMsg,txtmsg;

	/**
	 * Loaded only when sending by SMS; supplies the destination number _sSMSSendNo.
	 */
	AppConfigurationInfo _oAppConfigurationInfo;
	RadioGroup rdgOrderType;
	TempOrderProductInfo oTempOrderProductInfo;
	DraftOrderInfo oDraftOrderInfo;	
	TimeCounter counter;
	CommonCore oCore = new CommonCore();
	
	ArrayAdapter<String> spAdapter;

	ArrayList<TempOrderProductInfo> TempOrderProductList = new ArrayList<TempOrderProductInfo>();
	ArrayList<CustomerInfo> CustomerInfoList = new ArrayList<CustomerInfo>();

	ArrayList<TempOrderProductInfo> _oTempOrderProductList1 = new ArrayList<TempOrderProductInfo>();
	ArrayList<OrderDetailInfo> OrderDetailInfoList = new ArrayList<OrderDetailInfo>();

	/**
	 * _nOrderType is 1 for cash and 2 for credit, as mapped in ConfirmOrder and the SMS handler;
	 * _nDraftOrderID is 0 when the order did not come from a draft.
	 */
	int _nOrderType,_nDraftOrderID,_nInvalidCustID,_nIsSendSMS;;
	/**
	 * _sOrderDetail arrives prebuilt from the caller and is used unchanged as the product section
	 * of the SMS body; _sOrderBy is sent as the ordering user in both the web-service call and the
	 * SMS.
	 */
	String _sCustID = "",_sOrderType = "",_sOrderDetail = "", _sOrderBy = "", _IsInvalidCustID = "";
	/**
	 * Cart total cached by getTotalAmount in onCreate; IsValidateEntry reads it to refuse saving
	 * an empty cart.
	 */
	double _nTotal = 0;
	CustomerInfo oCustomerInfo;
	boolean IsValidate = true, IsValidateLvwEntry = true;

	private Double orderTotal = 0.0;
	NumberFormat format = new DecimalFormat("######.##");
	String _sPID = "";

	OrderInfoDB oOrderInfoDB;
	SMSOrderID SMSOrderID;
	SMSOrderIDDB oSMSOrderIDDB;
	OrderDetailInfoDB oOrderDetailInfoDB;
	ProductInfo oProductInfo; 
	ProductInfoDB oProductInfoDB;
	CustomerInfoDB oCustomerInfoDB;
	SFRegistrationInfoDB _oSFRegistrationInfoDB;
	SFRegistrationInfo _oSFRegistrationInfo;
	TempOrderProductInfoDB oTempOrderProductInfoDB;
	DraftOrderInfoDB oDraftOrderInfoDB;
	AppConfigurationInfoDB oAppConfigurationInfoDB;

	WebServiceHelper webhelper;
	/**
	 * Static so that getDeviceId can be given a Context from inside the dialog callbacks; cleared
	 * in onDestroy.
	 */
	static Context cntxOfOrderSendSMS;
	String _sErrorMsg = "",Toast_msg;

	Activity oActivity=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.sendorderthroughsms);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);

		try{

			tvErrorMsg= (TextView)findViewById(R.id.tvErrorMsg); 
			tvTitle = (TextView)findViewById(R.id.titletxt);
			txtmsg= (TextView)findViewById(R.id.txtmsg);
			btnBack = (ImageView)findViewById(R.id.titlebackbutton);
			oActivity = this;
			webhelper = new WebServiceHelper();
			oCustomerInfoDB = new CustomerInfoDB(this);
			oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);
			oDraftOrderInfoDB = new DraftOrderInfoDB(this);
			_oSFRegistrationInfoDB = new SFRegistrationInfoDB(this);
			oAppConfigurationInfoDB = new AppConfigurationInfoDB(this);
			oOrderInfoDB = new OrderInfoDB(this);
			oSMSOrderIDDB = new SMSOrderIDDB(this);// new Class for stored SMS Order Id
			oOrderDetailInfoDB = new OrderDetailInfoDB(this);// new Class for stored SMS Order detail
			oProductInfoDB = new ProductInfoDB(this);

			// Arms auto-exit for this screen; each intentional navigation away sets it to false
			// before finish so that onPause does not start the idle timer.
			CommonCore.bIsAppAutoExit = true;
			// Created here but only started from onPause, so the countdown measures time spent
			// away from this screen.
			counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);

			_nOrderType = 0;
			_nDraftOrderID = 0;
			cntxOfOrderSendSMS=this;

			btnSubmit= (Button)findViewById(R.id.btnTryAgain);
			btnSaveDraft= (Button)findViewById(R.id.btnSavedraft);
			btnSendSMS= (Button)findViewById(R.id.btnSendSms);		

			tvTitle.setText("Order Confirmation"); 
			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try{     				
						onBackPressed();
					}catch(Exception ex){ex.printStackTrace();}
				}
			});

			//Get CustomerID from Preveious Activity 
			Bundle extras = getIntent().getExtras();

			if(extras !=null)
			{
				_sCustID = extras.getString("CustID");
				_sOrderType = extras.getString("OrderType");
				_sOrderDetail = extras.getString("OrderDetail");
				_sOrderBy = extras.getString("OrderBy");
				_IsInvalidCustID = extras.getString("IsInvalidCustID");
				// OrderType, IsInvalidCustID and IsSendSMS must be numeric strings; otherwise
				// parseInt throws and the outer catch skips the remaining setup, including the
				// button listeners.
				_nOrderType = Integer.parseInt(_sOrderType);
				_nInvalidCustID = Integer.parseInt(_IsInvalidCustID);
				_nIsSendSMS = Integer.parseInt(extras.getString("IsSendSMS"));
				
				_sErrorMsg=extras.getString("ErrorMsg");
				String sDraftOrderID = extras.getString("DraftOrderID");
				
				// The caller passes the literal text "null" when there is no draft, and this maps
				// it to draft ID 0.
				if(sDraftOrderID.equals("null")){
					_nDraftOrderID = 0;
				}else{
					_nDraftOrderID = Integer.parseInt(sDraftOrderID);
				}
				String sIntentType = extras.getString("IntentType");
				// When launched from ConfirmOrder, that screen is closed through its static
				// context so Back does not return to it; a null or mismatched context only logs
				// the exception.
				if(sIntentType.equals("ConfirmOrder"))
				{
					try
					{
						ConfirmOrder parentActivity = (ConfirmOrder)ConfirmOrder.cntxOfConfirmOrder;
						parentActivity.finish();
					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}		
				}
			}

			//Show error message
			try
			{
				// An inactive user can neither retry, save nor send, so the instructions and all
				// three action buttons are hidden, leaving only the error text.
				if(_sErrorMsg.contains("Sorry, you are inactive user."))
				{
					txtmsg.setVisibility(TextView.INVISIBLE);
					btnSubmit.setVisibility(Button.INVISIBLE);
					btnSaveDraft.setVisibility(Button.INVISIBLE);
					btnSendSMS.setVisibility(Button.INVISIBLE);
				}

				tvErrorMsg.setText(_sErrorMsg + " Order could not be sent.");
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}

			//Get TotalAmount From SQLLite
			getTotalAmount();

			//Click Event For Send Order Button Start Here

			btnSubmit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AlertDialog.Builder adb = new AlertDialog.Builder(OrderSendSMS.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);  
					adb.setTitle("Send Order");  
					adb.setMessage("Do you want to send the current information?");

					adb.setIcon(R.drawable.success);
					adb.setNegativeButton("No", null);
					adb.setPositiveButton("Yes", new AlertDialog.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							try { 
								ConfirmOrder();										
							}catch (Exception e) {}
						}
					});  
					adb.show();	
				}
			});

			//Save Draft
			btnSaveDraft.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					AlertDialog.Builder adb = new AlertDialog.Builder(OrderSendSMS.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);  
					adb.setTitle("Save Draft");  
					adb.setMessage("Do you want to save the current information?");

					adb.setIcon(R.drawable.save);
					adb.setNegativeButton("Cancel", null);
					adb.setPositiveButton("Ok", new AlertDialog.OnClickListener() {						
						public void onClick(DialogInterface dialog, int which) {	
							try{
								// Validation failures show their own toast; whether or not the
								// draft is saved, onBackPressed below returns to NavigationMenu.
								if(IsValidateEntry()){ 

									oDraftOrderInfo = new DraftOrderInfo(); 

									oDraftOrderInfo.setOrderCustID(_sCustID);
									oDraftOrderInfo.setOrderType(_nOrderType);

									String sPID= "", sSendOrderInfo = "";
									int nQty= 0;
									ArrayList<TempOrderProductInfo> TempOpListfrom_db = oTempOrderProductInfoDB.GetTempOrderProductList();

									if (TempOpListfrom_db.size()> 0) {
										for(int i=0;i<TempOpListfrom_db.size();i++){

											sPID=TempOpListfrom_db.get(i).getProductCode();
											nQty=TempOpListfrom_db.get(i).getProductQty();

											// Builds the same "code=qty;" list as
											// GetSendOrderInfo, e.g. rows P1 x2 and P5 x3 give
											// "P1=2;P5=3;"; IsValidateEntry compares saved drafts
											// against exactly this text.
											sSendOrderInfo=sSendOrderInfo+sPID+"="+String.valueOf(nQty)+";";
										}
									}

									oDraftOrderInfo.setOrderProductInfo(sSendOrderInfo);  
									oDraftOrderInfoDB.AddDraftOrderInfo(oDraftOrderInfo);

									Toast_msg = "The information has been saved successfully.";	
									oCore.ShowToastMsg(oActivity,Toast_msg);								  
									// The temporary cart is cleared only after the draft row has
									// been added, so a failed insert leaves the cart intact for
									// another try.
									oTempOrderProductInfoDB.DeleteTempOrderProductInfo();
									onResume();
								}
								onBackPressed();

							}catch(Exception ex){

								Toast_msg = "Save to draft failed, please try again later";	
								oCore.ShowToastMsg(oActivity,Toast_msg);	
								ex.printStackTrace();}
						}
					});  
					adb.show();								
				}
			});//Save Draft Button close here

			//Send SMS
			btnSendSMS.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AlertDialog.Builder adb = new AlertDialog.Builder(OrderSendSMS.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);  
					adb.setTitle("Send Order");  
					adb.setMessage("Do you want to send the current information?");

					adb.setIcon(R.drawable.success);
					adb.setNegativeButton("No", null);
					adb.setPositiveButton("Yes", new AlertDialog.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {    
							try{
								String sIMEINo="";
								sIMEINo=getDeviceId(cntxOfOrderSendSMS);								

								_oAppConfigurationInfo = new AppConfigurationInfo();
								_oAppConfigurationInfo = oAppConfigurationInfoDB.GetAppConfigurationInfo();

								// The SMS order number is one more than the highest stored SMS
								// order ID, e.g. 41 gives "42"; the same value is passed on as
								// both OrderNo and sSMSOrderNo.
								int sArg_nOrderID = oSMSOrderIDDB.GetMaximumSMSOrderID()+1;
								String sArg_OrderID = String.valueOf(sArg_nOrderID);

								String sArg_CustID = _sOrderBy;
								int nIsSendSMS=1;
								String sArg_OrderType="";
								String sSendPhoneNumber=_oAppConfigurationInfo._sSMSSendNo;
								String sArg_SmsOrderType="";
								// Only types 1 and 2 are mapped; any other value leaves both the
								// SMS type code and the displayed type empty.
								if(_nOrderType == 1)
								{									
									sArg_SmsOrderType="Cash";
									sArg_OrderType="C";
								}
								if(_nOrderType == 2)	
								{
									sArg_SmsOrderType="Credit";
									sArg_OrderType="K";
								}
								// Comma-separated header fields (customer, type code, ordering
								// user, order number, device ID), then "|", the caller's order
								// detail, "|" and the fixed trailer "1,1".
								String sArg_SmsInfo= "1 0,ZPBL,"+_sCustID+","+sArg_OrderType+","+sArg_CustID+","+sArg_OrderID+","+sIMEINo+"|"+_sOrderDetail+"|1,1";


								SmsManager smsManager = SmsManager.getDefault();
        			// divideMessage splits a body longer than one SMS into parts so that
        			// sendMultipartTextMessage can deliver it as a single concatenated message.
        			smsManager.sendMultipartTextMessage(sSendPhoneNumber, null, smsManager.divideMessage(sArg_SmsInfo), null, null);

								Intent cSendConfirmMsg = new Intent(OrderSendSMS.this,OrderSentConfirmMsg.class);
								cSendConfirmMsg.putExtra("OrderNo", sArg_OrderID.toString());
								cSendConfirmMsg.putExtra("CustID",_sCustID.toString());
								cSendConfirmMsg.putExtra("OrderType", sArg_SmsOrderType.toString());
								cSendConfirmMsg.putExtra("IsInvalidCustID", String.valueOf(_nInvalidCustID));
								cSendConfirmMsg.putExtra("sSMSOrderNo", sArg_OrderID.toString());
								// Marks this confirmation as coming from the SMS path, whereas
								// ConfirmOrder passes 0 and an empty sSMSOrderNo.
								cSendConfirmMsg.putExtra("IsSendSMS", String.valueOf(nIsSendSMS));
								cSendConfirmMsg.putExtra("DraftOrderID", String.valueOf(_nDraftOrderID));
								cSendConfirmMsg.putExtra("IntentType", "");
								startActivity(cSendConfirmMsg);
								CommonCore.bIsAppAutoExit = false;
								finish();

							}catch (Exception e) {
								e.printStackTrace();
							}
						}
					});  
					adb.show();				
				}
			});		

		}catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Idle countdown: each tick publishes the remaining whole seconds in
	 * CommonCore.nTimerRemainingValue, and on expiry it closes the customer database and finishes
	 * this screen.
	 */
	public class TimeCounter extends CountDownTimer {
		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();

			oCustomerInfoDB.close();
			finish();
		}

		public void onTick(long millisUntilFinished) {
			CommonCore.nTimerRemainingValue = millisUntilFinished/1000;
		}
	}

	@Override
	public void onPause() {   
		super.onPause();

		//start the timer when the activity lost focus 
		if(CommonCore.bIsAppAutoExit && oCore.IsPowerOn(oActivity)) {
			counter.start();
		}		
	}

	@Override
	public void onDestroy() {
		// Clears the static reference only if it still points to this instance, so a newer
		// instance that has already stored itself keeps its reference.
		if(cntxOfOrderSendSMS == this) {
			cntxOfOrderSendSMS = null;
		}
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();

		//Cancel timer when the activity is started again
		if(counter != null) {
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
		}						    		
	}

	/**
	 * Sends the cart to the web service and moves on to the confirmation screen when the reply
	 * carries an order number and date.
	 */
	private void ConfirmOrder(){
		try{	

			// The dialog is shown first and the work is posted 250 ms later through a Handler on
			// this thread; the finally block always dismisses it.
			final ProgressDialog dialog = ProgressDialog.show(OrderSendSMS.this, "", "Please Wait...", true);
			dialog.show();
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {  
				public void run() {
					try
					{
						String sSMSOrderNo="",sOrderDetail="", sPID= "", sSendOrderInfo = "",sOrderType="";
						int nQty= 0,nIsSendSMS=0;

						String sIMEINo="";
						sIMEINo=getDeviceId(cntxOfOrderSendSMS);

						if(_nOrderType == 1)
							sOrderType="Cash";
						if(_nOrderType == 2)										
							sOrderType="Credit";

						//Get SendOrderInfo

						ArrayList<TempOrderProductInfo> TempOpListfrom_db = oTempOrderProductInfoDB.GetTempOrderProductList();

						// Rebuilds the product list from the temporary table in the same
						// "code=qty;" form used for drafts.
						if (TempOpListfrom_db.size()> 0) {
							for(int i=0;i<TempOpListfrom_db.size();i++){

								sPID=TempOpListfrom_db.get(i).getProductCode();
								nQty=TempOpListfrom_db.get(i).getProductQty();

								sSendOrderInfo=sSendOrderInfo+sPID+"="+String.valueOf(nQty)+";";
							}
						}


						//Send OrderInfo to Web Service

						sOrderDetail = "";
						boolean bIsConnect = false;

						// Checks the internet first, then the web service status: 200 allows
						// sending, 0 and any other code each become a message in sOrderDetail,
						// which later drives the failure branch.
						if(oCore.IsInternetAvailable(oActivity))
						{
							int nStatusCode = oCore.CheckWebServiceAvailable();

							if(nStatusCode == 200)
							{
								//Internet and webserive connections are available
								bIsConnect = true;
							}
							else if(nStatusCode == 0)
							{
								//Connection to webservice is not available
								sOrderDetail = "Cannot connect to web service.";
							}
							else
							{
								sOrderDetail = "Web service not found.";
							}
						}
						else
						{
							//Connection to internet is not available
							sOrderDetail = "Internet connection not available. Try again later.";
						}

						//Connection OK
						if(bIsConnect)
						{
							//send sales order info, up to three attempts
							for(int i=0; i<3; i++)
							{
								sOrderDetail = webhelper.SendOrderInfo(_sCustID,_nOrderType,sSendOrderInfo,_sOrderBy,sIMEINo);

								if(sOrderDetail.contains(";"))
								{
									break;
								}
							}
						}

						if(sOrderDetail.contains(";"))
						{
							// A reply of the form "A;B" gives order number A and order date B,
							// with B stored in CommonCore.sServerOrderDate for later screens.
							String[] sOrderIDnDate = sOrderDetail.toString().split(";");
							String sOrderNo = sOrderIDnDate[0];
							CommonCore.sServerOrderDate = sOrderIDnDate[1];	//to set order date

							//Send Values to OrderSentConfirmMsg
							Intent cSendConfirmMsg = new Intent(OrderSendSMS.this,OrderSentConfirmMsg.class);

							cSendConfirmMsg.putExtra("OrderNo", sOrderNo.toString());
							cSendConfirmMsg.putExtra("CustID",_sCustID.toString());
							cSendConfirmMsg.putExtra("OrderType", sOrderType.toString());
							cSendConfirmMsg.putExtra("IsInvalidCustID", String.valueOf(_nInvalidCustID));
							// Empty on this path, like IsSendSMS 0, because the order went through
							// the web service rather than by SMS.
							cSendConfirmMsg.putExtra("sSMSOrderNo", sSMSOrderNo.toString());
							cSendConfirmMsg.putExtra("IsSendSMS", String.valueOf(nIsSendSMS));
							cSendConfirmMsg.putExtra("DraftOrderID", String.valueOf(_nDraftOrderID));
							cSendConfirmMsg.putExtra("IntentType", "");
							startActivity(cSendConfirmMsg);
							CommonCore.bIsAppAutoExit = false;
							finish();
						}
						else
						{
							// Same inactive-user rule as in onCreate, applied to a fresh server
							// reply.
							if(sOrderDetail.contains("Sorry, you are inactive user."))
							{
								txtmsg.setVisibility(TextView.INVISIBLE);
								btnSubmit.setVisibility(Button.INVISIBLE);
								btnSaveDraft.setVisibility(Button.INVISIBLE);
								btnSendSMS.setVisibility(Button.INVISIBLE);
							}

							//Show error message
							tvErrorMsg.setText(sOrderDetail + " Order could not be sent.");
							oCore.ShowToastErrorMsg(oActivity,sOrderDetail + " Order could not be sent.");
						}

					}
					catch(Exception ex)
					{
						ex.printStackTrace();
					}
					finally
					{
						dialog.dismiss();
					}
				}

			}, 250L);	
		}catch (Exception e) {}

	}//End ConfirmOrder

	//Get deviceid
	public static String getDeviceId(Context context)

	{
		String deviceId;

		if (Build.VERSION.SDK_INT >= 1)  

		{  

			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);  

		} else

		{  

			final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			if (mTelephony.getDeviceId() != null)

			{  

				deviceId = mTelephony.getDeviceId();  

			}

			else

			{  

				deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);  
			}

		}

		return deviceId;
	}

	/**
	 * Sums getProductAmt over every temporary cart row into _nTotal, e.g. 10.5 + 4.5 gives 15.0;
	 * any exception resets the total to 0.
	 */
	private double getTotalAmount() {
		try{	
			double Amt;
			_nTotal = 0;
			ArrayList<TempOrderProductInfo> TempOpListfrom_db = oTempOrderProductInfoDB.GetTempOrderProductList();

			for (int i=0; i<TempOpListfrom_db.size(); i++) {

				Amt = TempOpListfrom_db.get(i).getProductAmt();
				_nTotal = _nTotal + Amt;
			}

		} catch (Exception e) {
			_nTotal = 0;
		}
		return _nTotal;
	}

	/**
	 * Builds the "code=qty;" text for the current cart; if the read throws, it returns whatever
	 * text was built before the failure.
	 */
	public String GetSendOrderInfo(){
		String sPID= "", sSendOrderInfo = "";
		int nQty= 0;
		try{

			ArrayList<TempOrderProductInfo> TempOpListfrom_db = oTempOrderProductInfoDB.GetTempOrderProductList();

			for (int i=0; i<TempOpListfrom_db.size(); i++) {

				sPID=TempOpListfrom_db.get(i).getProductCode();
				nQty=TempOpListfrom_db.get(i).getProductQty();

				sSendOrderInfo=sSendOrderInfo+sPID+"="+String.valueOf(nQty)+";";
			}						

		}catch(Throwable t){
			t.printStackTrace();
		}
		return sSendOrderInfo;	
	}
	/**
	 * A draft may be saved only when a customer ID is present, the cart total is non-zero, and no
	 * saved draft for the same customer and order type has identical product text.
	 */
	private boolean IsValidateEntry(){
		try{	
			boolean IsDraftDuplicate = false; 			

			if(_sCustID.length()<= 0){	
				Toast_msg = "CustomerID is missing.";
				oCore.ShowToastMsg(oActivity,Toast_msg);	
				return false;
			}
			else if(_nTotal==0){	
				Toast_msg = "There is no data for save.";		
				oCore.ShowToastMsg(oActivity,Toast_msg);		
				return false;
			}

			if(!_sCustID.equals("")){

				int nOrderType = _nOrderType;	
				// Duplicates are found by exact string match, so the same items in a different row
				// order count as a different draft.
				String sSendOrderInfo = GetSendOrderInfo();

				//Validate duplicate
				ArrayList<String> GetDraftOrderInfoList = oDraftOrderInfoDB.GetDraftOrderInfoListByCustIDOrderType(_sCustID, nOrderType);

				for( int i=0; i < GetDraftOrderInfoList.size(); i++ ){								

					if(sSendOrderInfo.equals(GetDraftOrderInfoList.get(i))){
						IsDraftDuplicate = true;
						break;
					}else{
						IsDraftDuplicate = false;
					}
				}

				if(IsDraftDuplicate){
					Toast_msg = "This order already saved as a draft";	
					oCore.ShowToastMsg(oActivity,Toast_msg);	
					return false;
				}		
			}			
		}catch(Exception e){e.printStackTrace();}
		return true;
	}//End IsValidateEntry


	/**
	 * Back always opens NavigationMenu and finishes this screen, instead of returning to the
	 * previous activity; auto-exit is disarmed so onPause starts no timer.
	 */
	public void onBackPressed(){ 
		try{	
			Intent oAddNewProduct=new Intent(OrderSendSMS.this,NavigationMenu.class); 
			startActivity(oAddNewProduct);
			CommonCore.bIsAppAutoExit = false;
			finish();
		}catch (Exception ex) {ex.printStackTrace();}
	}


}
