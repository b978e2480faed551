/*
 * Shows one customer's details, which arrive as intent extras, and then loads that customer's
 * sales figures from a web service. The load runs on a background thread and posts its results
 * back to the UI through a handler. The order-detail button stays disabled until that load
 * completes; pressing it looks up the customer's latest stored order and opens the order screen
 * only if one exists. Leaving the screen while the shared auto-exit flag is set starts an idle
 * countdown, which onStart cancels and whose finish closes the registration DB and the activity.
 */
package com.example.ezrx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.db.OrderInfoDB;
import com.example.db.SFRegistrationInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.CustomerInfo;
import com.example.object.CustomerSalesInfo;
import com.example.object.OrderInfo;
import com.example.object.SFRegistrationInfo;

public class CustomerStatusDetail extends Activity {	
	ImageView btnBack;
	TextView tvTitle;
	Button btnOrderDetail;
	TextView tvCustID, tvName, tvAddress, tvBranch, tvCreditType;
	TextView tvYTDSales, tvMTDSales, tvYTDInv, tvMTDInv, tvOverdue;		
	SFRegistrationInfoDB SFRegInfoDB;	
	private ProgressBar progBarCustDetail;
	String sCustID;
	String sCustName;
	String sAddress;
	String sBranch;
	String sCreditType;

	WebServiceHelper webhelper;
	/**
	 * Built in onCreate from the shared CommonCore timer settings; started in onPause and
	 * cancelled in onStart.
	 */
	TimeCounter counter;	
	String Toast_msg;
	CustomerInfo CustInfo = new CustomerInfo();
	SFRegistrationInfo oSFRegInfo = new SFRegistrationInfo();	
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it from
	 * the worker thread run on the UI thread.
	 */
	private Handler myHandler = new Handler();
	CommonCore oCore =new CommonCore(); 
	Activity oActivity = null;
	
	
	
	TempOrderProductInfoDB _oTempOrderProductInfoDB;
	OrderInfoDB oOrderInfoDB;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.customer_status_detail);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
		try{
			oActivity = this;
			// Set on entry so that any later pause counts as idling unless a navigation path
			// clears it first.
			CommonCore.bIsAppAutoExit = true;
	        counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);	        
			tvTitle =(TextView) findViewById(R.id.titletxt);
			btnBack = (ImageView) findViewById(R.id.titlebackbutton);
			tvCustID = (TextView) findViewById(R.id.tvCustID);
			tvName = (TextView) findViewById(R.id.tvName);
			tvAddress = (TextView) findViewById(R.id.tvAddress);
			tvBranch = (TextView) findViewById(R.id.tvBranch);
			tvCreditType = (TextView) findViewById(R.id.tvCreditType);
			tvYTDSales = (TextView) findViewById(R.id.tvYTDSales);
			tvMTDSales = (TextView) findViewById(R.id.tvMTDSales);
			tvYTDInv = (TextView) findViewById(R.id.tvYTDInv);
			tvMTDInv = (TextView) findViewById(R.id.tvMTDInv);
			tvOverdue = (TextView) findViewById(R.id.tvOverdue);
			btnOrderDetail = (Button) findViewById(R.id.btnOrderDetail);
			tvTitle.setText("Customer Status Detail");
			
			btnBack.setOnClickListener(new OnClickListener() {						
				public void onClick(View v) {					
					try {
						CustomerStatusDetail.this.onBackPressed();
					} catch (Exception e) {
						e.printStackTrace();						
					}			            
				}
			});   
					
			webhelper = new WebServiceHelper();			
			oOrderInfoDB = new OrderInfoDB(this);			
			SFRegInfoDB = new SFRegistrationInfoDB(this);
	        _oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);
	        
	        // With no extras, all five strings stay null, and a null sCustID is then passed to
	        // both the web query and the order lookup.
	        Bundle extras = getIntent().getExtras();
			if(extras !=null)
			{				
				sCustID = extras.getString("CustID");
				sCustName = extras.getString("CustName");
				sAddress = extras.getString("Address");
				sBranch = extras.getString("Branch");
				sCreditType = extras.getString("CreditType");
			}
			
			btnOrderDetail.setOnClickListener(new OnClickListener() {						
				public void onClick(View v) {	
					int nOrderID = 0;
					// Always 0 here; it is passed to the DB lookup and forwarded to the next
					// screen as the string "0".
					int nInvalidCustID = 0;
					try{						
						OrderInfo oItem = new OrderInfo();								
						oItem = oOrderInfoDB.GetLastOrderInfoByCustomerByMaxDateTime(sCustID,nInvalidCustID);
						
						// If no order ID is found, nOrderID stays 0 and the toast branch runs. An
						// ID of "57" becomes 57 and opens the detail screen. A non-numeric ID
						// throws NumberFormatException, which the Throwable catch below absorbs.
						if(oItem._sOrderID!=null)
						{
							nOrderID = Integer.parseInt(oItem.getOrderID());
						}	
						if(nOrderID!=0)
						{
							Intent current_order_info = new Intent(CustomerStatusDetail.this,CustomerWiseLastOrderDetail.class);
							current_order_info.putExtra("CustID", sCustID);
							current_order_info.putExtra("IsInvalidCustID", String.valueOf(nInvalidCustID));
							current_order_info.putExtra("IntentType", "CustomerStatus");
							startActivity(current_order_info);		
							// Cleared after the new screen starts, so the onPause that follows
							// finish() does not start the idle countdown.
							CommonCore.bIsAppAutoExit = false;
							finish();
						}
						else
						{
							Toast_msg ="There is no data for show.";
							oCore.ShowToastMsg(oActivity, Toast_msg);
						}
						
					}catch(Throwable e){
						e.printStackTrace();
					}
				}
			});
			// Without connectivity, the sales load is skipped and onBackPressed sends the user to
			// the customer list.
			if(oCore.IsInternetAvailable(oActivity))
			{
				BeginCustomerStatusDetail();
			}
			else
			{
				Toast_msg ="Internet connection not available. Try again later.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				CustomerStatusDetail.this.onBackPressed();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}			
	@Override
	public void onPause() {
		super.onPause();
		// The countdown starts only when the flag is still set and IsPowerOn reports true.
		if(CommonCore.bIsAppAutoExit == true)
		{
			if(oCore.IsPowerOn(oActivity))
    		{
				counter.start();
    		}
		}
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// Returning cancels any countdown started when the screen was left, however little
		// time remains.
		if(counter != null)
		{
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
		}				
	}
		
	private void GetCustomerStatusDetail()
	{
		try{
			tvCustID.setText(sCustID);
			tvName.setText(sCustName);
			tvAddress.setText(sAddress);
			tvBranch.setText(sBranch);
			// Only the exact string "1" shows Cash; any other value, including null, shows Credit.
			if("1".equals(sCreditType)){tvCreditType.setText("Cash");}
			else{tvCreditType.setText("Credit");}
			
			// The Runnable is posted to a Handler on the calling thread, so the registration read
			// and the web call run 250 ms later on that same thread.
			final ProgressDialog dialog = ProgressDialog.show(CustomerStatusDetail.this, "", "Please Wait...", true );
			dialog.show();
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
			public void run() {		 
				oSFRegInfo = SFRegInfoDB.GetSFRegistrationInfo();
				String sTerritoryID = oSFRegInfo.getTerritoryID();
				
				CustomerSalesInfo oCustSales = new CustomerSalesInfo();
				oCustSales = webhelper.GetTerritoryWiseCustomerSale(sTerritoryID,sCustID);
				
				tvYTDSales.setText(String.valueOf(oCustSales.getYTDSales()));
				tvMTDSales.setText(String.valueOf(oCustSales.getMTDSales()));
				tvYTDInv.setText(String.valueOf(oCustSales.getYTDInvoice()));
				tvMTDInv.setText(String.valueOf(oCustSales.getMTDInvoice()));
				tvOverdue.setText(String.valueOf(oCustSales.getOverdue()));
				 
                dialog.dismiss(); 
                }
            }, 250);			
		}catch(Exception e){Log.e("Error:", ""+ e);}
	}
	public void BeginCustomerStatusDetail()
	{
try{			
			// Disabled so the order lookup cannot run before the sales figures arrive; the posted
			// runnable re-enables it.
			btnOrderDetail.setEnabled(false);
			tvCustID.setText(sCustID);
			tvName.setText(sCustName);
			tvAddress.setText(sAddress);
			tvBranch.setText(sBranch);
			if ("1".equals(sCreditType)) {tvCreditType.setText("Cash");}else{tvCreditType.setText("Credit");}			
			
			//Show ProgressBar while the sales data loads
			progBarCustDetail = (ProgressBar)findViewById(R.id.progBarCustDetail);
			progBarCustDetail.setVisibility(View.VISIBLE);			
			// The registration DB read and the web call run here, off the UI thread. The views are
			// written only inside myHandler.post, because Android views must be touched on the UI
			// thread.
			Thread thread = new Thread(new Runnable(){
				public void run() {	
					// Overwrites the activity field from the worker thread; the territory ID read
					// from it scopes the sales query.
					oSFRegInfo = SFRegInfoDB.GetSFRegistrationInfo();
					String sTerritoryID = oSFRegInfo.getTerritoryID();					
					final CustomerSalesInfo oCustSales = webhelper.GetTerritoryWiseCustomerSale(sTerritoryID,sCustID);				
		            
					myHandler.post(new Runnable() {
			            public void run() {
			            	// The sales fields are made visible only once their values exist.
			            	tvYTDSales.setVisibility(View.VISIBLE);
			            	tvMTDSales.setVisibility(View.VISIBLE);
			            	tvYTDInv.setVisibility(View.VISIBLE);
			            	tvMTDInv.setVisibility(View.VISIBLE);
			            	tvOverdue.setVisibility(View.VISIBLE);
			    			tvYTDSales.setText(String.valueOf(oCustSales.getYTDSales()));
			    			tvMTDSales.setText(String.valueOf(oCustSales.getMTDSales()));
			    			tvYTDInv.setText(String.valueOf(oCustSales.getYTDInvoice()));
			    			tvMTDInv.setText(String.valueOf(oCustSales.getMTDInvoice()));
			    			tvOverdue.setText(String.valueOf(oCustSales.getOverdue()));
			    			// Re-enabled only on this success path; nothing in this runnable
			    			// handles a failed load.
			    			btnOrderDetail.setEnabled(true);
			                //Hide ProgressBar
			    			progBarCustDetail.setVisibility(View.GONE);	
			            }
			        });				
				}					
			});
			thread.start();
		}catch(Exception e){e.printStackTrace();}
	}
//Override Android_Hardware Back button method..
	@Override
	public void onBackPressed() {		
		try{
			// Back always opens CustomerStatus explicitly instead of relying on the activity
			// stack. The auto-exit flag is cleared before finish() so the resulting pause does not
			// start the timer.
			Intent appLogin = new Intent(CustomerStatusDetail.this,CustomerStatus.class);
			startActivity(appLogin);	
			CommonCore.bIsAppAutoExit = false;
			finish();
		}catch(Exception e){e.printStackTrace();}
	}	
	//Closes the screen when the idle timer runs out
	  public class TimeCounter extends CountDownTimer
		{
			/**
			 * millisInFuture is the total idle time and countDownInterval is the tick spacing,
			 * both in milliseconds.
			 */
			public TimeCounter(long millisInFuture, long countDownInterval) 
			{
				super(millisInFuture, countDownInterval);
			}
			@Override
			public void onFinish(){		
				// Resets the shared remaining time, closes the registration DB, and ends the
				// activity that owns this timer.
				CommonCore.nTimerRemainingValue = 0;
				counter.cancel();
				SFRegInfoDB.close();
				CustomerStatusDetail.this.finish();
			}
			@Override
			public void onTick(long millisUntilFinished){
				// Stores the whole seconds left; for example, 59500 ms becomes 59 through integer
				// division.
				CommonCore.nTimerRemainingValue = millisUntilFinished / 1000;
			}				
		}
	
}
