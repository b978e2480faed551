/*
 * Shows one order's header fields and its product lines, loading the order, customer and product
 * records through the local DB helpers for the order ID and SMS flag passed in the launching
 * Intent. onCreate finds the views, creates the DB helpers and reads the extras, then calls
 * GetAllOrderStatusDetail, which fills the text views and rebuilds the product table. An
 * inactivity countdown, whose durations and remaining time live in CommonCore's static fields,
 * starts in onPause when auto-exit is on and the screen is powered, and is cancelled in onStart.
 * When the countdown runs out, the activity closes itself; the back button instead returns to
 * OrderStatus.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.example.db.CustomerInfoDB;
import com.example.db.OrderDetailInfoDB;
import com.example.db.OrderInfoDB;
import com.example.db.ProductInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.CustomerInfo;
import com.example.object.OrderDetailInfo;
import com.example.object.OrderInfo;
import com.example.object.ProductInfo;

import java.util.ArrayList;

public class OrderStatusDetail extends Activity {

	TextView tvTitle, tvOrderID, tvAmt, tvName, tvSubDate,
			 tvZPBLDate, tvInvDate, tvComment, tvCustID;
	TableLayout tbl;
	
	/**
	 * Both come from the Intent extras; a flag of 1 together with status "SMS" makes the screen
	 * show and query a "T"-prefixed order ID.
	 */
	String sOrderID;
	int nIsSendSMS;
	
	CustomerInfo CustInfo  = new CustomerInfo();
	/**
	 * Stays null until onCreate builds it, which is why onStart checks for null.
	 */
	TimeCounter counter;
	OrderInfoDB OrderInfoDB;
	CustomerInfoDB CustInfoDB;
	ProductInfoDB ProdInfoDB;
	OrderDetailInfoDB OrdDetailInfoDB;
	TempOrderProductInfoDB _oTempOrderProductInfoDB;
	OrderInfo oOrderInfo = new OrderInfo();
	CustomerInfo oCustInfo = new CustomerInfo();
	ProductInfo oProdInfo = new ProductInfo();
	CommonCore oCore = new CommonCore();	
	Activity oActivity = null;
	ImageView btnBack;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.order_status_detail);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.customtitle);

		try {
			oActivity = this;
			// Set on entry so that leaving the screen in any way other than onBackPressed lets
			// onPause start the countdown.
			CommonCore.bIsAppAutoExit = true;
			counter = new TimeCounter(CommonCore.nTimerValue,
					CommonCore.nTimerInterval);

			tvTitle = (TextView) findViewById(R.id.titletxt);
			btnBack = (ImageView) findViewById(R.id.titlebackbutton);
			tvOrderID = (TextView) findViewById(R.id.tvOrderID);
			tvAmt = (TextView) findViewById(R.id.tvAmt);
			tvCustID = (TextView) findViewById(R.id.tvCustID);
			tvName = (TextView) findViewById(R.id.tvName);
			tvSubDate = (TextView) findViewById(R.id.tvSubDate);
			tvZPBLDate = (TextView) findViewById(R.id.tvZPBLDate);
			tvInvDate = (TextView) findViewById(R.id.tvInvDate);
			tvComment = (TextView) findViewById(R.id.tvComment);
			tbl = (TableLayout) findViewById(R.id.tblProductList);
			
			tvTitle.setText("Order Status Detail");

			btnBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						onBackPressed();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			OrderInfoDB = new OrderInfoDB(this);
			CustInfoDB = new CustomerInfoDB(this);
			ProdInfoDB = new ProductInfoDB(this);
			OrdDetailInfoDB = new OrderDetailInfoDB(this);
			_oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);

			// With no extras, sOrderID stays null and nIsSendSMS stays 0, and the lookup below
			// runs with those values.
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				
				sOrderID = extras.getString("OrderID");
				// The flag arrives as a string; a missing or non-numeric value throws here, the
				// outer catch swallows it, and the detail is never loaded.
				nIsSendSMS = Integer.parseInt(extras.getString("IsSendSMS"));

			}

			// Must come after the view lookups and DB helper creation above, since it uses both.
			GetAllOrderStatusDetail();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The countdown starts only when the shared auto-exit flag is still true and IsPowerOn
		// reports true for this activity.
		if ((CommonCore.bIsAppAutoExit) && (oCore.IsPowerOn(oActivity))) {
			counter.start();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Returning cancels any countdown started when the screen was left, however little
		// time remains.
		if (counter != null) {
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
		}
	}
	
	public void GetAllOrderStatusDetail() {
		String sProdID, sProdName, sQty, sModiQty, sAmt, sSubDate,
			   sInvDate, sZPBLDate, sStatus, sCustID, sName, sComment;
			
		try
		{

			// Clearing first keeps a repeated call from stacking a second header and duplicate
			// rows.
			tbl.removeAllViews();
			
			ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Paint.Style.STROKE);
			border.getPaint().setColor(Color.BLACK);
		    
			// The order is looked up by both its ID and the SMS flag.
			oOrderInfo = OrderInfoDB.GetOrderInfoIsSendSMS(sOrderID, nIsSendSMS);

			sAmt = String.valueOf(oOrderInfo.getOrderAmt());
			sCustID = oOrderInfo.getCustID();
			oCustInfo = CustInfoDB.GetCustomerInfo(sCustID);
			sName = oCustInfo.getName();
			sSubDate = oOrderInfo.getOrderSubmitDate();
			sZPBLDate = "";
			// A date containing "31 Dec 9999" is shown as blank; for example "31 Dec 9999 00:00"
			// leaves sZPBLDate as "".
			if(!oOrderInfo.getZPBLSubmitDate().matches(".*31 Dec 9999.*")) {
				sZPBLDate = oOrderInfo.getZPBLSubmitDate();
			}
			if(!oOrderInfo.getSentToInvoicingDataTime().matches(".*31 Dec 9999.*")) {
				oOrderInfo.getSentToInvoicingDataTime();
			}
			sInvDate = "";
			if(!oOrderInfo.getInvoicingDataTime().matches(".*31 Dec 9999.*")) {
				sInvDate = oOrderInfo.getInvoicingDataTime();
			}
			sStatus = oOrderInfo.getOrderStatus();
			sComment = oOrderInfo.getComment();
							
			// For example, order "1045" with flag 1 and status "SMS" displays "T1045", and the
			// same prefixed ID is used for the detail lookup further down.
			if ((nIsSendSMS == 1) & (sStatus.equals("SMS"))) {						
				tvOrderID.setText("T" + sOrderID);
			}
			else {
				tvOrderID.setText(sOrderID);
			}	
			// The amount is shown as given by getOrderAmt, with a "Tk. " prefix and no further
			// formatting.
			tvAmt.setText("Tk. " + sAmt);			
			tvCustID.setText(sCustID);
			tvName.setText(sName);
			tvSubDate.setText(sSubDate);
			tvZPBLDate.setText(sZPBLDate);
			tvInvDate.setText(sInvDate);
			tvComment.setText(sComment);
			
			// Create Table Header
			TableRow trProductHeader = new TableRow(this);
			trProductHeader.setBackgroundResource(R.drawable.shape);
			// The solid colour replaces the shape background set on the line above.
			trProductHeader.setBackgroundColor(Color.rgb(46, 139, 87));
			trProductHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 10));
			trProductHeader.setPadding(1, 1, 1, 1);

			TextView trtxtHeaderCode = new TextView(this);
			trtxtHeaderCode.setGravity(Gravity.CENTER);
			trtxtHeaderCode.setTextColor(Color.BLACK);				
			trtxtHeaderCode.setText("Code");
			trtxtHeaderCode.setPadding(0, 0, 4, 4);
			trtxtHeaderCode.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 10));
			trProductHeader.addView(trtxtHeaderCode);					

			TextView trtxtHeaderName = new TextView(this);
			trtxtHeaderName.setGravity(Gravity.CENTER);
			trtxtHeaderName.setTextColor(Color.BLACK);
			// The Name, Qty and Modify Qty header cells get fixed pixel widths of 190, 70 and 110;
			// the Code cell has none.
			trtxtHeaderName.setWidth(190);
			trtxtHeaderName.setHeight(50);
			trtxtHeaderName.setText("Name");
			trtxtHeaderName.setPadding(0, 0, 4, 4);
			trtxtHeaderName.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 10));
			trProductHeader.addView(trtxtHeaderName);

			TextView trtxtHeaderQty = new TextView(this);
			trtxtHeaderQty.setGravity(Gravity.CENTER);
			trtxtHeaderQty.setTextColor(Color.BLACK);
			trtxtHeaderQty.setWidth(70);
			trtxtHeaderQty.setHeight(50);
			trtxtHeaderQty.setText("Qty");
			trtxtHeaderQty.setPadding(0, 0, 4, 4);
			trtxtHeaderQty.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 10));
			trProductHeader.addView(trtxtHeaderQty);

			TextView trtxtHeaderModiQty = new TextView(this);
			trtxtHeaderModiQty.setGravity(Gravity.CENTER);
			trtxtHeaderModiQty.setTextColor(Color.BLACK);
			trtxtHeaderModiQty.setWidth(110);
			trtxtHeaderModiQty.setHeight(50);
			trtxtHeaderModiQty.setText("Modify Qty");
			trtxtHeaderModiQty.setPadding(0, 0, 4, 4);
			trtxtHeaderModiQty.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 10));
			trProductHeader.addView(trtxtHeaderModiQty);

			tbl.addView(trProductHeader);	

			ArrayList<OrderDetailInfo> TempOrderDetailList = new ArrayList<OrderDetailInfo>();			
			if ((nIsSendSMS == 1) & (sStatus.equals("SMS"))) {
				TempOrderDetailList = OrdDetailInfoDB.GetOrderDetailInfoListByOrderID(
						"T" + sOrderID);
			}
			else {
				TempOrderDetailList = OrdDetailInfoDB.GetOrderDetailInfoListByOrderID(
						sOrderID);
			}
					
			// Each detail line becomes one table row; an empty list leaves only the header.
			for (int i = 0; i < TempOrderDetailList.size(); i++) {
				OrderDetailInfo oOrderDetailInfo = (OrderDetailInfo) TempOrderDetailList.get(i);
				sProdID = oOrderDetailInfo.getProductID();

				// One product lookup per line, used only for the product name.
				oProdInfo = ProdInfoDB.GetProductInfo(sProdID);
				sProdName = oProdInfo.getName();
				sQty = String.valueOf(oOrderDetailInfo.getQty());
				// Both quantities are turned into strings so they can be compared as text below.
				sModiQty = String.valueOf(oOrderDetailInfo.getModifiedQty());
				
      			// Create Table Row for Product Item and add it in table
                TableRow trProdInfo = new TableRow(this);
                trProdInfo.setBackgroundResource(R.drawable.shape);
                trProdInfo.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 10));                         
                trProdInfo.setPadding(1, 1, 1, 1);
                
                TextView trtxtProdCode = new TextView(this);
                trtxtProdCode.setGravity(Gravity.CENTER);
                trtxtProdCode.setTextColor(Color.BLACK);				
                trtxtProdCode.setText(sProdID);
                trtxtProdCode.setPadding(0, 0, 4, 4);
                trtxtProdCode.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 10));
                trProdInfo.addView(trtxtProdCode);                           

                TextView trtxtProdName = new TextView(this);
                trtxtProdName.setGravity(Gravity.CENTER);
                trtxtProdName.setTextColor(Color.BLACK);                
                trtxtProdName.setText(sProdName);
                trtxtProdName.setPadding(0, 0, 4, 4);
                trtxtProdName.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 10));
                trProdInfo.addView(trtxtProdName);            	                

                TextView trtxtProdQty = new TextView(this);
                trtxtProdQty.setGravity(Gravity.CENTER);
                trtxtProdQty.setTextColor(Color.BLACK);                                
                trtxtProdQty.setText(sQty);
                trtxtProdQty.setPadding(0, 0, 4, 4);
                trtxtProdQty.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 10));
                trProdInfo.addView(trtxtProdQty);	        	                 

                TextView trtxtProdModiQty = new TextView(this);	
                trtxtProdModiQty.setGravity(Gravity.CENTER);
                trtxtProdModiQty.setTextColor(Color.BLACK);                
                trtxtProdModiQty.setText(sModiQty);
                trtxtProdModiQty.setPadding(0, 0, 4, 4);
                trtxtProdModiQty.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 10));
                trProdInfo.addView(trtxtProdModiQty);
                
                // Rows whose quantity was changed get the shape2 background; for example Qty 10
                // with Modify Qty 8 is marked, 10 with 10 is not.
                if(!sQty.equals(sModiQty))
                {
                	trProdInfo.setBackgroundResource(R.drawable.shape2);
                }                  
                
                tbl.addView(trProdInfo);  
				
			}
		}
		catch(Exception e)
		{
			// Any failure is only logged, leaving whichever views and rows were already filled
			// before it.
			Log.e("Error", "" + e);			
		}

	}
	
	/**
	 * Inactivity countdown: each tick publishes the whole seconds left to
	 * CommonCore.nTimerRemainingValue, and expiry zeroes that value, closes the order DB helper
	 * and finishes the activity.
	 */
	public class TimeCounter extends CountDownTimer {

		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();

			OrderInfoDB.close();

			finish();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, so 29,500 ms left is stored as 29.
			CommonCore.nTimerRemainingValue = (millisUntilFinished / 1000);
		}
	}
	
	public void onBackPressed() {
		try {
			Intent mainActivity = new Intent(OrderStatusDetail.this, OrderStatus.class);
			startActivity(mainActivity);
			// Cleared before finish so the pause caused by leaving this way does not start the
			// countdown.
			CommonCore.bIsAppAutoExit = false;
		
			finish();

		} catch (Exception e) {
			e.printStackTrace();
		}
	} 

}
