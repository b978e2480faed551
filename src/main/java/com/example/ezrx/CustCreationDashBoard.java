/*
 * Dashboard for customer creation requests, showing the verification and approved counts and a
 * table of request records from the local DB. By default the table shows the full list; two
 * buttons redraw it with the verification or approved subset. Each row opens the detail screen for
 * its record ID. A static context field lets other screens' timers finish this dashboard, and
 * onDestroy clears it. The same idle countdown starts in onPause while the shared auto-exit flag
 * is set, is cancelled in onResume, which re-arms the flag, and every navigation action clears the
 * flag first.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.db.CustomerCreationInfoDB;
import com.example.db.DistrictDB;
import com.example.db.UpazillaDB;
import com.example.fastoc.R;
import com.example.object.CustomerCreationInfo;

import java.util.ArrayList;

public class CustCreationDashBoard extends Activity {
	TextView tvTitle,tvVerification,tvApproved,tvBrandHeadPend,tvOrdMgtPend;
	Button  btnVerification,btnApproved,btnBranchHead,btnOrdMgt;
	ImageView btnBack, btnCustCreation;
	TableLayout tblCustCreationList;
	
	int _nTargetDoc,_nRemainingDoc;
	String _sRemainingDoc;
	int nDMRLock = 0;
	
	CustomerCreationInfoDB oCustCreationInfoDB;
	DistrictDB oDistrictDB;
	UpazillaDB oUpazillaDB;
	WebServiceHelper oWebHelper;
	
	CustomerCreationInfo oCustCreationInfo = new CustomerCreationInfo();
	ArrayList<CustomerCreationInfo> oCustCreationInfoList = new ArrayList<CustomerCreationInfo>();
	
	CommonCore oCore = new CommonCore();
	Activity oActivity = null;
	
	TimeCounter  counter;
	
	String Toast_msg = "";
	
	int _ntotalDoc;
	
	/**
	 * Static handle to the live dashboard so other screens can finish it; cleared in onDestroy.
	 */
	static Context cntxOfCustCreationDashBoard;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    /*
	     * request the feature before setting the content view
	     */
	    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    setContentView(R.layout.custcreation_dashboard);
	    /*
	     * Now set the custom title
	     */
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custcreation_customtitle);
	    
	    try{
		    oActivity = this;
		    cntxOfCustCreationDashBoard = this;
	    	tvTitle = (TextView) findViewById(R.id.titletxt);
	        btnBack = (ImageView) findViewById(R.id.titlebackbutton);
	        
	        btnCustCreation = (ImageView) findViewById(R.id.btnCustCreation);
	        
	        oCustCreationInfoDB = new CustomerCreationInfoDB(this);
	        oDistrictDB = new DistrictDB(this);
	        oUpazillaDB = new UpazillaDB(this);
	        oWebHelper = new WebServiceHelper();
	        
	        // Armed on create so leaving without a navigation action starts the countdown in
	        // onPause.
	        CommonCore.bIsAppAutoExit = true;
	        
	        counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);

	        btnVerification = (Button) findViewById(R.id.btnVerification);
	        btnApproved = (Button) findViewById(R.id.btnApproved);
	        tvVerification= (TextView) findViewById(R.id.tvVerification);
	        tvApproved= (TextView) findViewById(R.id.tvApprovedReq);
	        tblCustCreationList= (TableLayout) findViewById(R.id.tblCustCreationList);
	        tvTitle.setText("Customer Creation");
	        btnBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try{
						onBackPressed();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
	        	
	        });
	        
	        btnCustCreation.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try{
						Intent h = new Intent(CustCreationDashBoard.this,CustomerCreation.class);
						startActivity(h);
						// Cleared before finishing so this screen's onPause does not start the
						// countdown while moving to the creation form.
						CommonCore.bIsAppAutoExit = false;
						finish();
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
	        	
	        }); 
	        
	        btnVerification.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try{
						
						// Empties the old list, then points the field at the list the DB returns
						// and redraws the table from it.
						oCustCreationInfoList.clear();
						oCustCreationInfoList = oCustCreationInfoDB.GetCustomerCreationInfoVerificationList();
						GetCustCreationList(oCustCreationInfoList);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
	        	
	        });
	        
	        btnApproved.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try{
						oCustCreationInfoList.clear();
						// Same as the verification button, but with the approved list.
						oCustCreationInfoList = oCustCreationInfoDB.GetApprovedCustomerCreationInfoList();
						GetCustCreationList(oCustCreationInfoList);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
	        	
	        });
	        
	        try
	        {
	        	// Badge counts are set before the default list; a DB failure here skips the
	        	// remaining steps, but the buttons are already wired.
	        	tvVerification.setText(String.valueOf(oCustCreationInfoDB.CountNoOfVerificationReq()));
	        	tvApproved.setText(String.valueOf(oCustCreationInfoDB.CountNoOfApprovedReq()));
	        	oCustCreationInfoList = new ArrayList<CustomerCreationInfo>();
	        	oCustCreationInfoList = oCustCreationInfoDB.GetCustomerCreationInfoList();
	        	GetCustCreationList(oCustCreationInfoList);
	        	
	        }
	        catch(Exception ex)
	        {
	        	ex.printStackTrace();
	        }
	    }
	    catch(Exception ex)
	    {
	    	ex.printStackTrace();
	    }
	}
	
	/**
	 * Rebuilds the table from the given list, which shadows the field: all rows are removed first,
	 * then one clickable row is added per record in list order, so an empty list leaves an empty
	 * table.
	 */
	public void GetCustCreationList(ArrayList<CustomerCreationInfo> oCustCreationInfoList)
	{
		try
		{
			tblCustCreationList = (TableLayout) findViewById(R.id.tblCustCreationList);
									
			tblCustCreationList.removeAllViews();	
			
			ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Paint.Style.STROKE);
			border.getPaint().setColor(Color.BLACK);
			
			for(int j=0;j<oCustCreationInfoList.size();j++)
			{
				CustomerCreationInfo oCustCreationInfo = new CustomerCreationInfo();
				oCustCreationInfo = oCustCreationInfoList.get(j);
																
				TableRow trOrderInfo = new TableRow(this);
				
				trOrderInfo.setBackgroundResource(R.drawable.list_selector);
				
				// Sizes here are raw pixels, not scaled for screen density.
				trOrderInfo.setMinimumWidth(140);
				
				TextView trtxtCustomer = new TextView(this);		
				trtxtCustomer.setWidth(430);
				trtxtCustomer.setHeight(100);
				trtxtCustomer.setGravity(Gravity.LEFT);
				trtxtCustomer.setPadding(10, 10, 0, 10);
				
				int nCustCreationID = oCustCreationInfo.getCustomerCreationID();				
				
				String sBusinessName= oCustCreationInfo.getBusinessName();
				String sMarketName= oCustCreationInfo.getMarketName();
				String sBranchName= oCustCreationInfo.getBranchName();
				
				String sStatus = oCustCreationInfo.getStatus();	
				
				// Known statuses become readable labels: the three pending ones share one color,
				// Provision and Approved both show as Approved in another, and any other status
				// appears raw in the default color. A null status throws, which ends the loop and
				// keeps only the rows already added.
				if(sStatus.equals("WaitForOrderMgtApproval"))
					{
					sStatus = "Pending at Order Mgt";
					trtxtCustomer.setTextColor(Color.rgb(166, 22, 102));
				}	
				else if(sStatus.equals("WaitForBranchHeadApproval"))
					{
					sStatus = "Pending at Branch Head";
					trtxtCustomer.setTextColor(Color.rgb(166, 22, 102));
				}
				else if(sStatus.equals("WaitForZPBLHOApproval"))
					{
					sStatus = "Pending at ZPBL HO";
					trtxtCustomer.setTextColor(Color.rgb(166, 22, 102));
				}
				else if(sStatus.equals("Provision") || sStatus.equals("Approved"))	
				{
					sStatus = "Approved";
					trtxtCustomer.setTextColor(Color.rgb(95, 72, 128));
				}
				
				// Business name in bold, then market and branch, then the status label, both in
				// small text.
				trtxtCustomer.setText(Html.fromHtml("<b>"+sBusinessName+"</b><br /><small>"+sMarketName+", "+sBranchName+"</small><br /><small>"+sStatus+"</small>"));
				trOrderInfo.addView(trtxtCustomer);
				
				ImageView trImgName = new ImageView(this);
				trImgName.setMinimumWidth(20);
				trImgName.setMinimumHeight(20);
				trImgName.setPadding(0, 40, 20, 0);
				trImgName.setImageResource(R.drawable.arrow);
				trOrderInfo.addView(trImgName);
				
				// clicking a row opens the customer creation detail
				trOrderInfo.setClickable(true);
				trOrderInfo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						try
						{
							Intent oIntent = new Intent(
									CustCreationDashBoard.this,
									CustomerCreationDetail.class);
							oIntent.putExtra("sIntentType", "");
							// nCustCreationID is a per-iteration local, so each row's listener
							// sends its own record's ID, as a string.
							oIntent.putExtra("sCustCreationID", String.valueOf(nCustCreationID));
							startActivity(oIntent);
							// Cleared after launching detail so pausing here does not start the
							// countdown; the dashboard stays open and onResume re-arms the flag on
							// return.
							CommonCore.bIsAppAutoExit = false;
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});
				
				// Every row is as tall as its content.
				tblCustCreationList.addView(trOrderInfo,
						new TableLayout.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
				
			}
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Starts the idle countdown only when the screen is left without a navigation action
		// clearing the flag.
		if (CommonCore.bIsAppAutoExit && counter != null)
			counter.start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Returning cancels the countdown and re-arms auto-exit for the next pause.
		if (counter != null)
			counter.cancel();
		CommonCore.bIsAppAutoExit = true;
	}
	
	@Override
	protected void onDestroy() {
		// Clears the handle only if it still refers to this instance, so the handle of a newer
		// dashboard survives this one's teardown.
		if (cntxOfCustCreationDashBoard == this) {
			cntxOfCustCreationDashBoard = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		try{
			// Back goes to the navigation menu, not the previous screen, and clears the flag so
			// onPause does not start the countdown.
			Intent oIntent = new Intent(this,
					NavigationMenu.class);
			startActivity(oIntent);
			CommonCore.bIsAppAutoExit = false;
			finish();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public class TimeCounter extends CountDownTimer {
		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// On timeout the shared remaining time is reset, the DB helper closed and only this
			// screen finished.
			CommonCore.nTimerRemainingValue = 0;

			counter.cancel();

			oCustCreationInfoDB.close();
			
			finish();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds left, truncated: 59500 ms gives 59.
			CommonCore.nTimerRemainingValue = (millisUntilFinished / 1000);
		}

	}
	
}
