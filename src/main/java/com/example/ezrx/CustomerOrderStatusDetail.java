/*
 * Shows one order's details: it reads an order ID and an SMS flag from the launching intent, loads
 * the order, its customer and its line items through the database helpers, and fills labels and a
 * product table. Orders flagged as SMS with status "SMS" are shown and looked up under a
 * "T"-prefixed ID. Leaving the screen may start a countdown whose remaining seconds go into shared
 * CommonCore static fields. Coming back cancels it, and if it runs out the activity closes the
 * order database and finishes.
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

public class CustomerOrderStatusDetail extends Activity 
{	
	CustomerInfoDB CustInfoDB;
	OrderInfoDB OrderInfoDB;
	ProductInfoDB ProdInfoDB;
	OrderDetailInfoDB OrdDetailInfoDB;
	/**
	 * Replaced by the results of each GetAllOrderStatusDetail run; these initial instances are
	 * never read.
	 */
	CustomerInfo CustInfo = new CustomerInfo();
	TextView tvTitle,tvOrderID, tvName, tvZPBLDate, tvSubDate, tvInvDate, tvAmt,tvCustID,tvComment; 
	String sOrderID;	
	TableLayout tbl;
	ImageView btnBack;
	TempOrderProductInfoDB _oTempOrderProductInfoDB;
	OrderInfo oOrderInfo = new OrderInfo();
	CustomerInfo oCustInfo = new CustomerInfo();
	ProductInfo oProdInfo = new ProductInfo();
	CommonCore oCore = new CommonCore();
	/**
	 * Created in onCreate with the shared CommonCore timer settings; onPause starts it and onStart
	 * cancels it.
	 */
	TimeCounter counter;
	/**
	 * Kept so onPause can pass the activity to CommonCore.IsPowerOn.
	 */
	Activity oActivity = null;
	/**
	 * Stays 0 when the intent has no extras, so the SMS branches need the flag to be exactly 1.
	 */
	int nIsSendSMS;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView, and the custom title layout
		// can only be set after the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.order_status_detail);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);

		try 
		{
			oActivity  = this;
			// Turns auto-exit on so onPause starts the countdown; onBackPressed turns it off so
			// navigating back does not.
			CommonCore.bIsAppAutoExit = true;
			counter = new TimeCounter(CommonCore.nTimerValue,CommonCore.nTimerInterval);
						
			tvTitle = (TextView) findViewById(R.id.titletxt);
			
			btnBack = (ImageView) findViewById(R.id.titlebackbutton);
			
			tvOrderID=(TextView) findViewById(R.id.tvOrderID);
			tvAmt=(TextView) findViewById(R.id.tvAmt);
			tvCustID=(TextView) findViewById(R.id.tvCustID);
			tvName=(TextView) findViewById(R.id.tvName);
			tvSubDate=(TextView) findViewById(R.id.tvSubDate);
			tvZPBLDate=(TextView) findViewById(R.id.tvZPBLDate);
			tvInvDate=(TextView) findViewById(R.id.tvInvDate);
			tvComment=(TextView) findViewById(R.id.tvComment);
			tbl = (TableLayout) findViewById(R.id.tblProductList);
			

			tvTitle.setText("Customer Order Status Detail");
			
			btnBack.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					try
					{
						onBackPressed();
					}
					catch (Exception e)
					{e.printStackTrace();}
				}
			});			
			 
			OrderInfoDB = new OrderInfoDB(this);
			CustInfoDB = new CustomerInfoDB(this);
			ProdInfoDB = new ProductInfoDB(this);
			OrdDetailInfoDB = new OrderDetailInfoDB(this);
			_oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);
			
			Bundle extras = getIntent().getExtras();
			if (extras != null) 
			{
				sOrderID = extras.getString("OrderID");
				// The flag arrives as a string; if it is missing or not numeric, parseInt throws,
				// the outer catch runs and the screen is left unfilled.
				nIsSendSMS = Integer.parseInt(extras.getString(String.valueOf("IsSendSMS")));
			}
			
			// Runs last because it needs every view, every database helper, sOrderID and
			// nIsSendSMS to be set.
			GetAllOrderStatusDetail();
		}
		catch (Exception e)
		{e.printStackTrace();}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if(CommonCore.bIsAppAutoExit)
		{
			// The countdown starts only when auto-exit is on and IsPowerOn returns true for this
			// activity.
			if(oCore.IsPowerOn(oActivity))
			{counter.start();}
		}	
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Returning cancels any countdown started when the screen was left, however little
		// time remains.
		if(counter != null)
		{
			CommonCore.nTimerRemainingValue=0;
			counter.cancel();
		}
	}

	public void GetAllOrderStatusDetail() 
	{
		try 
		{
			// Clears earlier rows so calling this method again rebuilds the table instead of
			// appending a second copy.
			tbl.removeAllViews();
			
			ShapeDrawable border = new ShapeDrawable();
            border.getPaint().setStyle(Paint.Style.STROKE);
            border.getPaint().setColor(Color.BLACK);
            
            // The SMS flag is passed with the ID so the order lookup matches the same kind of
            // order that the detail lookup below uses.
            oOrderInfo = OrderInfoDB.GetOrderInfoIsSendSMS(sOrderID, nIsSendSMS);
            String sAmt = String.valueOf(oOrderInfo.getOrderAmt());
            String sCustID = oOrderInfo.getCustID();
            
            oCustInfo = CustInfoDB.GetCustomerInfo(sCustID);            
            String sName = oCustInfo.getName();
            
            String sSubDate = oOrderInfo.getOrderSubmitDate();
            String sZPBLDate = "";
            // A date matching this pattern counts as not set and is shown as blank. A null date
            // makes matches throw, so the catch runs and later labels and rows stay empty.
            if(!oOrderInfo.getZPBLSubmitDate().matches(".*31 Dec 9999.*"))
            {sZPBLDate = oOrderInfo.getZPBLSubmitDate();}
            String sInvDate = "";
            String sSentToInvDate = "";
            if(!oOrderInfo.getSentToInvoicingDataTime().matches(".*31 Dec 9999.*"))
            {sSentToInvDate = oOrderInfo.getSentToInvoicingDataTime();}
            if(!oOrderInfo.getInvoicingDataTime().matches(".*31 Dec 9999.*"))
            {sInvDate = oOrderInfo.getInvoicingDataTime();}
            String sStatus=oOrderInfo.getOrderStatus();
            String sComment= oOrderInfo.getComment();
          
            // Orders sent by SMS are shown and stored under a "T"-prefixed ID
            if(nIsSendSMS==1& sStatus.equals("SMS"))
            {
            	tvOrderID.setText("T"+sOrderID);
            }
            else
            {
            	tvOrderID.setText(sOrderID);
            }
            // Amount is shown with a "Tk. " prefix, so an amount of 250.0 appears as "Tk. 250.0".
            tvAmt.setText("Tk. "+ sAmt);
            tvCustID.setText(sCustID);
            tvName.setText(sName);
            tvSubDate.setText(sSubDate);
            tvZPBLDate.setText(sZPBLDate);
            tvInvDate.setText(sInvDate);
            tvComment.setText(sComment);

			TableRow trProductHeader = new TableRow(this);
			trProductHeader.setBackgroundResource(R.drawable.shape);
		
			// Called after the shape resource, so the header row ends up with this solid green
			// background in its place.
			trProductHeader.setBackgroundColor(Color.rgb(46, 139, 87));
			// Every cell uses weight 10, so the cells in a row share space equally apart from the
			// fixed widths set below.
			trProductHeader.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 10f));
			trProductHeader.setPadding(1, 1, 1, 1);
			
			TextView trtxtHeaderCode = new TextView(this);
			trtxtHeaderCode.setGravity(Gravity.CENTER);
			trtxtHeaderCode.setTextColor(Color.BLACK);
			trtxtHeaderCode.setText("Code");
			trtxtHeaderCode.setPadding(0, 0, 4, 4);
			trtxtHeaderCode.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 10f));
			trProductHeader.addView(trtxtHeaderCode);
		
			
			TextView trtxtHeaderName = new TextView(this);
			trtxtHeaderName.setGravity(Gravity.CENTER);
			trtxtHeaderName.setTextColor(Color.BLACK);
			// A TableLayout column is as wide as its widest cell, so these pixel widths on the
			// header act as minimum widths for the data cells under them.
			trtxtHeaderName.setWidth(190);
			trtxtHeaderName.setHeight(50);
			trtxtHeaderName.setText("Name");
			trtxtHeaderName.setPadding(0, 0, 4, 4);
			trtxtHeaderName.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 10f));
			trProductHeader.addView(trtxtHeaderName);
			
			TextView trtxtHeaderQty = new TextView(this);
			trtxtHeaderQty.setGravity(Gravity.CENTER);
			trtxtHeaderQty.setTextColor(Color.BLACK);
			trtxtHeaderQty.setWidth(70);
			trtxtHeaderQty.setHeight(50);
			trtxtHeaderQty.setText("Qty");
			trtxtHeaderQty.setPadding(0, 0, 4, 4);
			trtxtHeaderQty.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 10f));
			trProductHeader.addView(trtxtHeaderQty);
			
			TextView trtxtHeaderModiQty = new TextView(this);
			trtxtHeaderModiQty.setGravity(Gravity.CENTER);
			trtxtHeaderModiQty.setTextColor(Color.BLACK);
			trtxtHeaderModiQty.setWidth(110);
			trtxtHeaderModiQty.setHeight(50);
			trtxtHeaderModiQty.setText("Modify Qty");
			trtxtHeaderModiQty.setPadding(0, 0, 4, 4);
			trtxtHeaderModiQty.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 10f));
			trProductHeader.addView(trtxtHeaderModiQty);

			tbl.addView(trProductHeader);
			

			OrderDetailInfo oOrderDetailInfo;


			ArrayList<OrderDetailInfo> TempOrderDetailList = new ArrayList<OrderDetailInfo>();
			
			
			// Must match the test used for the ID label, so the rows shown belong to the same ID
			// that is displayed.
			if(nIsSendSMS==1& sStatus.equals("SMS"))
			{
				TempOrderDetailList = OrdDetailInfoDB.GetOrderDetailInfoListByOrderID("T"+sOrderID);
			}
			else
			{
				TempOrderDetailList = OrdDetailInfoDB.GetOrderDetailInfoListByOrderID(sOrderID);
			}
			
			// Gets one product lookup per line item; an empty list leaves only the header row.
			for (int i = 0; i < TempOrderDetailList.size(); i++) 
			{
				oOrderDetailInfo = TempOrderDetailList.get(i);
				String sProdID = oOrderDetailInfo.getProductID();
            	// Supplies the product name for the row; the code column shows the raw product ID
            	// from the detail record.
            	oProdInfo = ProdInfoDB.GetProductInfo(sProdID);
            	String sProdName = oProdInfo.getName();
            	// Both quantities become strings, so the highlight test below compares text: Qty
            	// 10 and Modify Qty 8 give "10" and "8", which differ, so the row gets shape2.
            	String sQty = String.valueOf(oOrderDetailInfo.getQty());
            	String sModiQty = String.valueOf(oOrderDetailInfo.getModifiedQty());
            	
				TableRow trProdInfo = new TableRow(this);
				trProdInfo.setBackgroundResource(R.drawable.shape);
				trProdInfo.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 10f));
				trProdInfo.setPadding(1, 1, 1, 1);
				
				TextView trtxtProdCode = new TextView(this);
				trtxtProdCode.setGravity(Gravity.CENTER);
				trtxtProdCode.setTextColor(Color.BLACK);
				trtxtProdCode.setText(sProdID);
				trtxtProdCode.setPadding(0, 0, 4, 4);
				trtxtProdCode.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 10f));
				trProdInfo.addView(trtxtProdCode);
			
				
				TextView trtxtProdName = new TextView(this);
				trtxtProdName.setGravity(Gravity.CENTER);
				trtxtProdName.setTextColor(Color.BLACK);
				trtxtProdName.setText(sProdName);
				trtxtProdName.setPadding(0, 0, 4, 4);
				trtxtProdName.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 10f));
				trProdInfo.addView(trtxtProdName);
				
				TextView trtxtProdQty = new TextView(this);
				trtxtProdQty.setGravity(Gravity.CENTER);
				trtxtProdQty.setTextColor(Color.BLACK);
				trtxtProdQty.setText(sQty);
				trtxtProdQty.setPadding(0, 0, 4, 4);
				trtxtProdQty.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 10f));
				trProdInfo.addView(trtxtProdQty);
				
				TextView trtxtProdModiQty = new TextView(this);
				trtxtProdModiQty.setGravity(Gravity.CENTER);
				trtxtProdModiQty.setTextColor(Color.BLACK);
				trtxtProdModiQty.setText(sModiQty);
				trtxtProdModiQty.setPadding(0, 0, 4, 4);
				trtxtProdModiQty.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 10f));
				trProdInfo.addView(trtxtProdModiQty);
				
				
				// Highlight rows whose quantity was modified
				if(!sQty.equals(sModiQty))
				{
					trProdInfo.setBackgroundResource(R.drawable.shape2);
				}
				

				tbl.addView(trProdInfo);
			}
		}
		catch (Exception e) 
		{Log.e("Error", e + "");}
	}

	@Override
	public void onBackPressed()
	{
		try
		{
			// Opens the order status list as a new activity and then finishes this one, instead of
			// returning to an earlier screen.
			Intent mainActivity = new Intent(this,CustomerOrderStatus.class);
	        startActivity(mainActivity);
	        // Cleared before finish so the onPause that follows does not start the auto-exit
	        // countdown.
	        CommonCore.bIsAppAutoExit = false;
			finish();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Inner class, so its callbacks use the enclosing activity's counter field, OrderInfoDB and
	 * finish.
	 */
	public class TimeCounter extends CountDownTimer
	{
		public TimeCounter(long millisInFuture,long countDownInterval) 
		{
			super(millisInFuture,countDownInterval);
		}
		
		@Override
		public void onFinish() 
		{
			// Resets the shared remaining time so other screens do not read a stale value once
			// this timer ends.
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
			// Closes the order database before the activity finishes when the timeout is reached.
			OrderInfoDB.close();
			finish();
		}
		
		@Override
		public void onTick(long millisUntilFinished)
		{
			// Stores whole seconds, truncated, so 45300 ms remaining is stored as 45.
			CommonCore.nTimerRemainingValue = millisUntilFinished/1000;
		}	
	}
}
