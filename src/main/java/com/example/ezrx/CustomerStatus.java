/*
 * Shows a table of customers read through CustomerInfoDB, one row each with ID, name, branch and a
 * Cash or Credit label, filtered by customer ID, by name, or not at all. Each load disables the
 * search inputs, shows the progress bar, and builds a new table into the shared field tblLocal on
 * a background thread. It then posts to myHandler to swap that table into tbl and turn the inputs
 * back on. Tapping a row opens CustomerStatusDetail and back opens NavigationMenu; both clear
 * CommonCore.bIsAppAutoExit and finish. Otherwise onPause may start a countdown that finishes this
 * screen, and onStart cancels it.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.example.db.CustomerInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.CustomerInfo;

import java.util.ArrayList;

public class CustomerStatus extends Activity {
	
	EditText txtCustID, txtName;
	ImageButton imgBtnCustID, imgBtnName;
	/**
	 * tbl is the container from the layout; tblLocal is replaced by every load and read later by
	 * the posted runnable, so it holds whichever table was built last.
	 */
	TableLayout tbl, tblLocal;
	private ProgressBar progBarCustStatus;
	
	CustomerInfoDB CustInfoDB;
	TempOrderProductInfoDB _oTempOrderProductInfoDB;
	
	CustomerInfo CustInfo = new CustomerInfo();
	
	TextView tvTitle; 
	ImageView btnBack; 
	
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on the UI thread, where tbl may be changed.
	 */
	private Handler myHandler = new Handler();
	
	/**
	 * Stays null until onCreate creates it, which is why onStart checks it before cancelling.
	 */
	TimeCounter counter; // create instance of CountDownTimer 
	CommonCore oCore = new CommonCore();
	Activity oActivity = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		//style
		super.onCreate(savedInstanceState);
	    // The custom title must be requested before setContentView and its layout set after, so
	    // these three calls must stay in this order.
	    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    setContentView(R.layout.customer_status);
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
		
		try {
			
			oActivity = this;
			// While true, leaving the screen arms the auto-exit timer; the navigation paths set it
			// false just before finish so that their own onPause does not start it.
			CommonCore.bIsAppAutoExit = true;
			counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);
	        
			//tvTitle
			tvTitle = (TextView) findViewById(R.id.titletxt);
			btnBack = (ImageView) findViewById(R.id.titlebackbutton);
			
			txtCustID = (EditText) findViewById(R.id.txtCustID);
			txtName = (EditText)  findViewById(R.id.txtName);
			
			imgBtnCustID = (ImageButton) findViewById(R.id.imgBtnCustID);
			imgBtnName = (ImageButton) findViewById(R.id.imgBtnName);
			
			tbl = (TableLayout) findViewById(R.id.tblCustomerStatus);
			progBarCustStatus = (ProgressBar) findViewById(R.id.progBarCustStatus);
			
			//tvTitle
			tvTitle.setText("Customer Status");
			btnBack.setOnClickListener(new Button.OnClickListener(){
				public void onClick(View v){	 					
					try { 
 	 					 onBackPressed(); 
 					} catch (Exception e)
 					{
 						e.printStackTrace();
 					}
 				} 
 			});
			
			CustInfoDB = new CustomerInfoDB(this);
			_oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);
			
			imgBtnCustID.setOnClickListener(new Button.OnClickListener(){
	 			  public void onClick(View v) { 
	 				  try
	 				  {
	 					  
	 					  // An empty ID field lists every customer. A field of only spaces has
	 					  // length above zero, so it is searched with the trimmed, empty string.
	 					  if (txtCustID.length() <=0)
	 					  {
	 						  BeginGetCustomerStatusList();
	 					  }
	 					  else
	 					  {
	 						  BeginGetAllCustomerStatusListByCustID(txtCustID.getText().toString().trim());
	 					  }
	 					  
	 				  
	 				  } catch (Exception e)
	 				  {
	 					  e.printStackTrace();
	 				  }

	 			  } 
	 		});
			
			imgBtnName.setOnClickListener(new Button.OnClickListener(){
	 			  public void onClick(View v) { 
	 				  try
	 				  {
	 					  if (txtName.length() <=0)
	 					  {
	 						 // Builds the full table here on the main thread, then
	 						 // BeginGetCustomerStatusList builds it again in the background; the
	 						 // second build is the one shown.
	 						 GetAllCustomerStatusList();
	 						  BeginGetCustomerStatusList();
	 					  }
	 					  else
	 					  {
	 						  BeginGetAllCustomerStatusListByCustName(txtName.getText().toString().trim());
	 					  }
	 					  
	 				  } catch (Exception e)
	 				  {
	 					  e.printStackTrace();
	 				  }

	 			  } 
	 		});
			
			// The screen opens showing every customer.
			BeginGetCustomerStatusList();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * An inner class, so onFinish can reach the activity's counter, CustInfoDB and finish.
	 */
	public class TimeCounter extends CountDownTimer
	{
		public TimeCounter(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}
		
	    @Override
	    public void onFinish()
	    {
	    	// Zeroes the shared remaining time, closes the database and finishes the screen once
	    	// the full countdown has run with no return.
	    	CommonCore.nTimerRemainingValue = 0;
	    	counter.cancel();
	    	
	    	CustInfoDB.close();
	    	
			finish();
	    }

		@Override
		public void onTick(long millisUntilFinished)
		{
			// Whole seconds left, truncated: 29500 ms gives 29.
			CommonCore.nTimerRemainingValue = millisUntilFinished / 1000;			
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// finish() is followed by onPause, so the row-tap and back paths, which set the flag false
		// first, never start the timer.
		if (CommonCore.bIsAppAutoExit)
		{
			// The timer starts only when oCore.IsPowerOn returns true for this activity.
			if(oCore.IsPowerOn(oActivity)) {
				counter.start();
			}
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Returning cancels any countdown started when the screen was left, however little
		
		// time remains.
		if (counter != null)
		{
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel(); // stop timer when the app is back in foreground
		}
	}
	
	/**
	 * Queries by ID and builds the table into tblLocal; if anything throws, the error is printed
	 * and tblLocal keeps its previous table.
	 */
	public void GetAllCustomerStatusListByCustID(String sCustID){
		try {
			
			ArrayList<CustomerInfo> TempCustList = CustInfoDB.GetCustomerInfoListByID(sCustID);
			
			GetCustomerStatusList(TempCustList);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as the ID lookup, but queries CustomerInfoDB by name.
	 */
	public void GetAllCustomerStatusListByCustName(String sCustName) {
		try {

			ArrayList<CustomerInfo> TempCustList = CustInfoDB.GetCustomerInfoListByName(sCustName);
			
			GetCustomerStatusList(TempCustList);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unfiltered load. It is used by the background thread and, in the name handler, once directly
	 * on the main thread.
	 */
	public void GetAllCustomerStatusList(){
		try {
			
			ArrayList<CustomerInfo> TempCustList = CustInfoDB.GetCustomerInfoList();
			
			GetCustomerStatusList(TempCustList);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a new TableLayout each call, with a green header row and then one clickable row per
	 * customer in list order. An empty list gives only the header. Nothing is attached to the
	 * screen here; the Begin methods add tblLocal to tbl afterwards.
	 */
	public void GetCustomerStatusList(ArrayList<CustomerInfo> CustList){ //Table tr.
		 
		try {
			
			tblLocal = new TableLayout(this);
			tblLocal.removeAllViews();
			tblLocal.setStretchAllColumns(true); 
			
			//border
			ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Paint.Style.STROKE);
			border.getPaint().setColor(0xFF000000);
			 
			TableRow trCustHeader = new TableRow(this);
			trCustHeader.setBackgroundResource(R.drawable.shape);
			trCustHeader.setBackgroundColor(Color.rgb(46,139,87));
			trCustHeader.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						
			TextView trtxtHeaderCustID = new TextView(this);
			trtxtHeaderCustID.setGravity(Gravity.CENTER);
			trtxtHeaderCustID.setTextColor(Color.BLACK);
			trtxtHeaderCustID.setText("CustID");
			trtxtHeaderCustID.setPadding(0, 0, 4, 4);
			trtxtHeaderCustID.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			trCustHeader.addView(trtxtHeaderCustID);

			TextView trtxtHeaderName = new TextView(this);
			trtxtHeaderName.setGravity(Gravity.CENTER);
			trtxtHeaderName.setTextColor(Color.BLACK);
			trtxtHeaderName.setText("Name");
			trtxtHeaderName.setPadding(0, 0, 4, 4);
			trtxtHeaderName.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			trCustHeader.addView(trtxtHeaderName);

			TextView trtxtHeaderBranch = new TextView(this);
			trtxtHeaderBranch.setGravity(Gravity.CENTER);
			trtxtHeaderBranch.setTextColor(Color.BLACK);
			trtxtHeaderBranch.setText("Branch");
			trtxtHeaderBranch.setPadding(0, 0, 4, 4);
			trtxtHeaderBranch.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			trCustHeader.addView(trtxtHeaderBranch);

			TextView trtxtHeaderType = new TextView(this);
			trtxtHeaderType.setGravity(Gravity.CENTER);
			trtxtHeaderType.setTextColor(Color.BLACK);
			trtxtHeaderType.setText("Type");
			trtxtHeaderType.setPadding(0, 0, 4, 4);
			trtxtHeaderType.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			trCustHeader.addView(trtxtHeaderType);
			
			tblLocal.addView(trCustHeader);
			
			// CustList must not be null: a null list throws here, the error is logged, and
			// tblLocal is left holding only the header row.
			for (int i=0; i<CustList.size() ; i++) {
				
				// Final so the row's click listener can read this customer after the loop has
				// moved on.
				final CustomerInfo oCustInfo = CustList.get(i);
				
				 String sCustID = oCustInfo.getCustID();
				 String sName   = oCustInfo.getName();
				 String sBranch = oCustInfo.getSCID();
				 int nType  = oCustInfo.getSalesType();
				 String nCustType = "";
				 // A sales type of 1 shows Cash; any other value, 0 included, shows Credit.
				 if (nType == 1)
				 {
					 nCustType = "Cash" ;
				 }
				 else
				 {
					 nCustType = "Credit" ;
				 }
				 
				 TableRow trCustInfo = new TableRow(this);
				 
				 trCustInfo.setBackgroundResource(R.drawable.shape);
				 trCustInfo.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				 trCustInfo.setPadding(1, 1, 1, 1);
				 
				 TextView trtxtCustID = new TextView(this);
				 trtxtCustID.setGravity(Gravity.CENTER);
				 trtxtCustID.setTextColor(Color.BLACK);
				 trtxtCustID.setText(sCustID);
				 trtxtCustID.setPadding(0, 0, 4, 4); 
				 trtxtCustID.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT));
				 trCustInfo.addView(trtxtCustID);
				 
				 TextView trtxtName = new TextView(this);
				 trtxtName.setGravity(Gravity.CENTER);
				 trtxtName.setTextColor(Color.BLACK);
				 trtxtName.setText(sName);
				 trtxtName.setPadding(0, 0, 4, 4); 
				 trtxtName.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT));
				 trCustInfo.addView(trtxtName);
				 
				 TextView trtxtBranch = new TextView(this);
				 trtxtBranch.setGravity(Gravity.CENTER);
				 trtxtBranch.setTextColor(Color.BLACK);
				 trtxtBranch.setText(sBranch);
				 trtxtBranch.setPadding(0, 0, 4, 4); 
				 trtxtBranch.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT));
				 trCustInfo.addView(trtxtBranch);
				 
				 TextView trtxtType = new TextView(this);
				 trtxtType.setGravity(Gravity.CENTER);
				 trtxtType.setTextColor(Color.BLACK);
				 trtxtType.setText(nCustType);
				 trtxtType.setPadding(0, 0, 4, 4); 
				 trtxtType.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT));
				 trCustInfo.addView(trtxtType);
				 
				 trCustInfo.setClickable(true); 	 
				 trCustInfo.setOnClickListener(new OnClickListener(){
					 
					 //nav info
					 public void onClick(View v) { 
						 
						 // Passes the customer's fields as string extras. CreditType is the raw
						 // sales type as text, e.g. "1" for a Cash customer, not the Cash/Credit
						 // label.
						 Intent orderDetail = new Intent(getApplicationContext(),CustomerStatusDetail.class);
						 orderDetail.putExtra("CustID", oCustInfo.getCustID());
						 orderDetail.putExtra("CustName", oCustInfo.getName());
						 orderDetail.putExtra("Address", oCustInfo.getAddress());
						 orderDetail.putExtra("Branch", oCustInfo.getSCID());
						 orderDetail.putExtra("CreditType",String.valueOf(oCustInfo.getSalesType()));
						 startActivity(orderDetail);
						 // Cleared before finish so the onPause that follows does not arm the
						 // auto-exit timer.
						 CommonCore.bIsAppAutoExit = false;
						 finish();
					 }	 			  		
					 
				  });
				 
				 tblLocal.addView(trCustInfo);
				
			}
			
		}
		catch (Exception e) {
		      Log.e("Error", e + "");
		}
		 
	}
	
	/**
	 * Inputs stay disabled until the posted runnable re-enables them, so no second search can
	 * start while a load is running. The query and table build run on a new thread; only the swap
	 * into tbl runs on the UI thread.
	 */
	public void BeginGetCustomerStatusList() {
		try {

			txtCustID.setClickable(false);
			txtCustID.setEnabled(false);
			txtName.setClickable(false);
			txtName.setEnabled(false);
			imgBtnCustID.setEnabled(false);
			imgBtnName.setEnabled(false);
			progBarCustStatus.setVisibility(View.VISIBLE);

			new Thread(new Runnable() {
				public void run() {

					GetAllCustomerStatusList();

					myHandler.post(new Runnable() {
						public void run() {
							// Removes the previous table before adding the new one, so tbl holds a
							// single child after each load.
							tbl.removeAllViews();
							tbl.addView(tblLocal, new TableLayout.LayoutParams(
									LayoutParams.FILL_PARENT,
									LayoutParams.WRAP_CONTENT));
							txtCustID.setClickable(true);
							txtCustID.setEnabled(true);
							txtName.setClickable(true);
							txtName.setEnabled(true);
							imgBtnCustID.setEnabled(true);
							imgBtnName.setEnabled(true);
							progBarCustStatus.setVisibility(View.GONE);
						}
					});
				}
			}).start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same sequence as BeginGetCustomerStatusList, except the background step filters by the
	 * trimmed customer ID.
	 */
	public void BeginGetAllCustomerStatusListByCustID(final String sCustID) {
		try {

			txtCustID.setClickable(false);
			txtCustID.setEnabled(false);
			txtName.setClickable(false);
			txtName.setEnabled(false);
			imgBtnCustID.setEnabled(false);
			imgBtnName.setEnabled(false);
			progBarCustStatus.setVisibility(View.VISIBLE);

			new Thread(new Runnable() {
				public void run() {

					GetAllCustomerStatusListByCustID(sCustID);

					myHandler.post(new Runnable() {
						public void run() {
							tbl.removeAllViews();
							tbl.addView(tblLocal, new TableLayout.LayoutParams(
									LayoutParams.FILL_PARENT,
									LayoutParams.WRAP_CONTENT));
							txtCustID.setClickable(true);
							txtCustID.setEnabled(true);
							txtName.setClickable(true);
							txtName.setEnabled(true);
							imgBtnCustID.setEnabled(true);
							imgBtnName.setEnabled(true);
							progBarCustStatus.setVisibility(View.GONE);
						}
					});
				}
			}).start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same sequence again, filtering by the trimmed name text.
	 */
	public void BeginGetAllCustomerStatusListByCustName(final String sCustName) {
		try {

			txtCustID.setClickable(false);
			txtCustID.setEnabled(false);
			txtName.setClickable(false);
			txtName.setEnabled(false);
			imgBtnCustID.setEnabled(false);
			imgBtnName.setEnabled(false);
			progBarCustStatus.setVisibility(View.VISIBLE);

			new Thread(new Runnable() {
				public void run() {

					GetAllCustomerStatusListByCustName(sCustName);

					myHandler.post(new Runnable() {
						public void run() {
							tbl.removeAllViews();
							tbl.addView(tblLocal, new TableLayout.LayoutParams(
									LayoutParams.FILL_PARENT,
									LayoutParams.WRAP_CONTENT));
							txtCustID.setClickable(true);
							txtCustID.setEnabled(true);
							txtName.setClickable(true);
							txtName.setEnabled(true);
							imgBtnCustID.setEnabled(true);
							imgBtnName.setEnabled(true);
							progBarCustStatus.setVisibility(View.GONE);
						}
					});
				}
			}).start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {

		try {

			// Back always opens NavigationMenu and closes this screen rather than returning to
			// whatever screen was open before.
			Intent appLogin = new Intent(this, NavigationMenu.class);
			startActivity(appLogin);
			CommonCore.bIsAppAutoExit = false;
			finish();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
}
