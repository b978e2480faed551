/*
 * Lists orders from the local database, grouped under date headings with the newest date first,
 * and opens a detail screen when an order row is tapped. Each listing is built by one of three
 * Get... methods on a worker thread into the shared field tblLocal. The matching Begin... method
 * first disables the search controls, then starts that thread, and finally posts a Runnable to
 * myHandler that puts tblLocal into the on-screen table tbl and turns the controls back on.
 * onCreate loads the unfiltered list, and the two search buttons choose a customer-ID filter, an
 * order-ID filter or the full list. A CountDownTimer is started in onPause and cancelled in
 * onStart; when it runs out it finishes the activity, unless CommonCore.bIsAppAutoExit was cleared
 * by in-app navigation.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.example.db.CustomerInfoDB;
import com.example.db.OrderInfoDB;
import com.example.db.SFRegistrationInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.CustomerInfo;
import com.example.object.OrderInfo;
import com.example.object.SFRegistrationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class OrderStatus extends Activity {

	/**
	 * The field has the same name as its type, so in expressions such as
	 * OrderInfoDB.GetOrderDateListByCustID(...) Java resolves the name to this field, and every
	 * query goes through the instance created in onCreate.
	 */
	OrderInfoDB OrderInfoDB;
	TempOrderProductInfoDB _oTempOrderProductInfoDB;
	CustomerInfoDB CustInfoDB;
	SFRegistrationInfoDB _oSFRegistrationInfoDB;
	
	/**
	 * Used as a scratch holder: each order row overwrites it with the customer looked up for that
	 * row, so after a build it holds the last row's customer.
	 */
	CustomerInfo CustInfo = new CustomerInfo();
	TextView tvTitle;
	ImageView btnBack;
	TimeCounter counter;
	EditText txtCustID,txtOrderID;
	ImageButton imgBtnCustID,imgBtnOrderID;
	TableLayout tbl;
	/**
	 * Assigned a fresh TableLayout by each Get... method on a worker thread and read on the main
	 * thread by the Runnable posted from the matching Begin... method, so the Runnable shows
	 * whichever table was assigned last.
	 */
	TableLayout tblLocal;
	SFRegistrationInfo _oSFRegistrationInfo;
	/**
	 * Set once in onCreate from the registration record and passed to the order-ID and unfiltered
	 * queries; the customer-ID queries do not take it.
	 */
	String _sOrderBy;
	CommonCore oCore = new CommonCore();
	/**
	 * Holds this activity for the CommonCore.IsPowerOn check in onPause.
	 */
	Activity oActivity = null;
	private ProgressBar progBarOrderStatus;
	/**
	 * Created by a field initializer while the main thread constructs the activity, so it is bound
	 * to the main looper; Runnables posted to it from the worker threads therefore run on the UI
	 * thread.
	 */
	private Handler myHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView and filled with setFeatureInt
		// after it; requesting a window feature after the content is set throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);	
		setContentView(R.layout.order_status);
		getWindow().setFeatureInt(  Window.FEATURE_CUSTOM_TITLE,R.layout.customtitle);
        
		try
		{
			oActivity = this;
			// Armed on entry so that leaving this screen by any route other than the in-app
			// navigation below lets onPause start the auto-exit countdown; those navigation paths
			// clear it before finishing.
			CommonCore.bIsAppAutoExit = true;
			// Built here with the shared timer length and tick interval but only started from
			// onPause; onStart checks for null because this construction sits inside the try
			// block.
			counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);
			tvTitle = (TextView)findViewById(R.id.titletxt);
	        btnBack = (ImageView)findViewById(R.id.titlebackbutton);   
	        txtCustID = (EditText)findViewById(R.id.txtCustID);
	        txtOrderID = (EditText)findViewById(R.id.txtOrderID);
	        imgBtnCustID = (ImageButton)findViewById(R.id.imgBtnCustID);
	        imgBtnOrderID = (ImageButton)findViewById(R.id.imgBtnOrderID);
	        tbl =  (TableLayout)findViewById(R.id.tblOrderStatusList);
	        progBarOrderStatus 	   = (ProgressBar) findViewById(R.id.progBarOrderStatus);
	        tvTitle.setText("Order Status");
	        
	        // The back image in the custom title runs the same navigation as the hardware back
	        // key, so both lead to NavigationMenu.
	        btnBack.setOnClickListener(new View.OnClickListener() 
			{
			    public void onClick(View v)
			    {
			    	try
			    	{
			    		onBackPressed();
			    	}
			    	catch(Exception e)
					{
						e.printStackTrace();
					}
			    }
			});
	        // The database helpers are created before the first build at the end of this block,
	        // which is the first point where the Get... methods query them.
	        OrderInfoDB = new OrderInfoDB(this);
	        CustInfoDB  = new CustomerInfoDB(this);
	        _oSFRegistrationInfoDB = new SFRegistrationInfoDB(this);
	        _oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);
	        _oSFRegistrationInfo = new SFRegistrationInfo();
	        // The stored registration record replaces the empty instance made on the line above,
	        // and its _sGDDBID value becomes _sOrderBy.
	        _oSFRegistrationInfo = _oSFRegistrationInfoDB.GetSFRegistrationInfo();
	        _sOrderBy = _oSFRegistrationInfo._sGDDBID; 
	        imgBtnCustID.setOnClickListener(new View.OnClickListener() {
			    public void onClick(View v)
			    {
			    	try
			    	{
			    		// length() counts untrimmed text, so an empty box reloads the full list,
			    		// while a box holding only spaces takes the filtered path and searches for
			    		// the empty string left after trim().
			    		if(txtCustID.length() <=0)
				    	{
				    		BeginGetAllOrderStatusList();
				    	}
				    	else
				    	{
				    		BeginGetAllOrderStatusListByCustID(txtCustID.getText().toString().trim());
				    	}
			    	}
			    	catch(Exception e)
					{
						e.printStackTrace();
					}
			    }
	        });
	        
	        imgBtnOrderID.setOnClickListener(new View.OnClickListener() {
			    public void onClick(View v)
			    {
			    	try
			    	{
			    		// Same choice as the customer search: an empty box reloads everything,
			    		// otherwise the trimmed text is used as the order ID.
			    		if(txtOrderID.length() <=0)
			    		{
			    			BeginGetAllOrderStatusList();
			    		}
			    		else
			    		{
			    			BeginGetAllOrderStatusListByOrderID(txtOrderID.getText().toString().trim());
			    		}
			    	}
			    	catch(Exception e)
					{
						e.printStackTrace();
					}
			    }
	        });
	        
	        // Initial load of the unfiltered list, built on a worker thread while the progress bar
	        // is visible.
	        BeginGetAllOrderStatusList();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	 @Override
	 public void onPause() 
	    { 
	        super.onPause(); 
	        // The countdown starts only while auto-exit is still armed and the power check passes;
	        // every in-app navigation here clears bIsAppAutoExit before finish(), so moving to
	        // another screen of the app does not start the timer.
	        if ((CommonCore.bIsAppAutoExit) && (oCore.IsPowerOn(oActivity))) 
	         { 
	            counter.start(); 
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
	            // The shared remaining-seconds value is zeroed along with the cancel so it does
	            // not keep the count from the last tick.
	            CommonCore.nTimerRemainingValue =0; 
	            counter.cancel(); 
	        } 
	    } 
	
	/**
	 * Builds one customer's order listing into a new tblLocal without touching the screen. Dates
	 * are fetched, sorted newest first, formatted with CommonCore.dDateFormat, and each formatted
	 * string is used as the key to fetch that day's orders, so two Date values that format to the
	 * same string show the same orders twice. Any exception is printed and leaves tblLocal with
	 * the rows built so far, which the caller's posted Runnable still displays.
	 */
	public void GetAllOrderStatusListByCustID(String sCustomerID)
	{
		try
		{
			// The table is filled while detached from the window, so the on-screen listing stays
			// unchanged until the posted Runnable swaps it in.
			tblLocal = new TableLayout(this);
			tblLocal.removeAllViews();
			// Stretching all columns lets the five cells of each order row share the table's full
			// width.
			tblLocal.setStretchAllColumns(true);
			
			ArrayList<Date> TempOrderDateList = OrderInfoDB.GetOrderDateListByCustID(sCustomerID);
			// reverseOrder() inverts Date's natural order, so later dates come first: dates on day
			// 1, day 3 and day 2 of a month are listed as day 3, day 2, day 1. The raw Comparator
			// type means the compiler does not check the element type.
			Comparator comparator  = Collections.reverseOrder();
			Collections.sort(TempOrderDateList, comparator);
			ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Paint.Style.STROKE);
			border.getPaint().setColor(Color.BLACK);
			
			for(int j=0; j<TempOrderDateList.size(); j++)
			{
				// getTime() gives epoch milliseconds, which the shared format object turns into
				// the heading text and the query key for that day.
				String sOrderDate = CommonCore.dDateFormat.format(TempOrderDateList.get(j).getTime());
				
				ArrayList<OrderInfo> TempOrderList = OrderInfoDB.GetOrderInfoListByCustID(sOrderDate,sCustomerID);
				
				TableRow trOrderDate = new TableRow(this);
			    TextView trtxtOrderDate = new TextView(this);
			    trtxtOrderDate.setGravity(Gravity.LEFT);
			    trtxtOrderDate.setTypeface(null, Typeface.BOLD);
			    trtxtOrderDate.setWidth(130);
			    trtxtOrderDate.setHeight(50);
			    trtxtOrderDate.setText("Order Date : " + sOrderDate);
			    LayoutParams trlp = new LayoutParams();
			    // A span of 6 lets the lone date cell run across the columns of the five-cell rows
			    // below instead of sitting in the first column only.
			    trlp.span = 6;
			    trtxtOrderDate.setLayoutParams(trlp);
			    trOrderDate.addView(trtxtOrderDate);
			    // The date row gets a fixed height of 50 pixels, matching the height set on its
			    // text view.
			    tblLocal.addView(trOrderDate,new TableLayout.LayoutParams(
		                LayoutParams.FILL_PARENT, 50));
			    
			    TableRow trOrderHeader = new TableRow(this);
				trOrderHeader.setBackgroundResource(R.drawable.shape);
				// setBackgroundColor replaces the shape drawable set on the line above, so the
				// header shows a plain green fill.
				trOrderHeader.setBackgroundColor(Color.rgb(46, 139, 87));
				trOrderHeader.setLayoutParams(new TableRow.LayoutParams(
					    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				trOrderHeader.setPadding(1, 1, 1, 1);
				
				// Header cells follow the same order as the data cells built below: order ID,
				// customer ID, name, amount, status.
				TextView trtxtHeaderOrderID = new TextView(this);
				trtxtHeaderOrderID.setGravity(Gravity.CENTER);
				trtxtHeaderOrderID.setTextColor(Color.BLACK);
				trtxtHeaderOrderID.setText("OrderID");
				trtxtHeaderOrderID.setPadding(0, 0, 4, 4);
				trtxtHeaderOrderID.setLayoutParams(new TableRow.LayoutParams(
					    0, LayoutParams.WRAP_CONTENT));
				trOrderHeader.addView(trtxtHeaderOrderID);
				
				TextView trtxtHeaderCustID = new TextView(this);
				trtxtHeaderCustID.setGravity(Gravity.CENTER);
				trtxtHeaderCustID.setTextColor(Color.BLACK);
				trtxtHeaderCustID.setText("CustID");
				trtxtHeaderCustID.setPadding(0, 0, 4, 4);
				trtxtHeaderCustID.setLayoutParams(new TableRow.LayoutParams(
					    0, LayoutParams.WRAP_CONTENT));
				trOrderHeader.addView(trtxtHeaderCustID);
				
				TextView trtxtHeaderName = new TextView(this);
				trtxtHeaderName.setGravity(Gravity.CENTER);
				trtxtHeaderName.setTextColor(Color.BLACK);
				trtxtHeaderName.setText("Name");
				trtxtHeaderName.setPadding(0, 0, 2, 4);
				trtxtHeaderName.setLayoutParams(new TableRow.LayoutParams(
					    0, LayoutParams.WRAP_CONTENT));
				trOrderHeader.addView(trtxtHeaderName);
				
				TextView trtxtHeaderAmt = new TextView(this);
				trtxtHeaderAmt.setGravity(Gravity.CENTER);
				trtxtHeaderAmt.setTextColor(Color.BLACK);
				trtxtHeaderAmt.setText("Amt");
				trtxtHeaderAmt.setPadding(0, 0, 4, 4);
				trtxtHeaderAmt.setLayoutParams(new TableRow.LayoutParams(
					    0, LayoutParams.WRAP_CONTENT));
				trOrderHeader.addView(trtxtHeaderAmt);
				
				TextView trtxtHeaderStatus = new TextView(this);
				trtxtHeaderStatus.setGravity(Gravity.CENTER);
				trtxtHeaderStatus.setTextColor(Color.BLACK);
				trtxtHeaderStatus.setText("Status");
				trtxtHeaderStatus.setPadding(0, 0, 0, 4);
				trtxtHeaderStatus.setLayoutParams(new TableRow.LayoutParams(
					    0, LayoutParams.WRAP_CONTENT));
				trOrderHeader.addView(trtxtHeaderStatus);
				
				tblLocal.addView(trOrderHeader); 
				
				// One row per order of this date, in the order the database call returns them.
				for(int i=0; i<TempOrderList.size(); i++)
				{
					final OrderInfo OrderInfo1 = TempOrderList.get(i);
					
					// Only an IsSMSSend value of exactly 1 counts as sent; any other number, 0
					// included, leaves the ID unprefixed.
					boolean bIsSend =  TempOrderList.get(i).getIsSMSSend() == 1;
					// The prefix needs the status to equal "SMS" exactly (case-sensitive) and
					// bIsSend to be true; the single & evaluates both sides, and a null status
					// throws, ending the build through the outer catch.
					String sOrderID,sCustID,sName,sAmt,sStatus,sComment;
					
					// Orders sent by SMS are shown with a "T" prefix
					if((TempOrderList.get(i).getOrderStatus().equals("SMS")) & bIsSend)
					{
						sOrderID    =  "T" + TempOrderList.get(i).getOrderID();
					}
					else
					{
						sOrderID    =  TempOrderList.get(i).getOrderID();
					}
					
					sCustID     =  TempOrderList.get(i).getCustID();
					// One customer lookup per order row, so a date with ten orders makes ten extra
					// queries; the Name cell shows whatever name that lookup returns.
					CustInfo    = CustInfoDB.GetCustomerInfo(sCustID);
					sName       =  CustInfo.getName();
					// String.valueOf gives the amount in Java's default text form for its type,
					// with no currency sign or fixed decimals.
					sAmt        =  String.valueOf(TempOrderList.get(i).getOrderAmt());
					sStatus     =  TempOrderList.get(i).getOrderStatus();
					sComment    =  TempOrderList.get(i).getComment();
			        TableRow trOrderInfo = new TableRow(this);
			        trOrderInfo.setBackgroundResource(R.drawable.shape);
			        trOrderInfo.setLayoutParams(new TableRow.LayoutParams(
				    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.setPadding(1, 1, 1, 1);
			        
			        TextView trtxtOrderID = new TextView(this);
			        trtxtOrderID.setGravity(Gravity.CENTER);
			        trtxtOrderID.setText(sOrderID);
			        trtxtOrderID.setPadding(0, 0, 4, 4);
			        trtxtOrderID.setLayoutParams(new TableRow.LayoutParams(
						    0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtOrderID);
			        
			        TextView trtxtCustID = new TextView(this);
			        trtxtCustID.setGravity(Gravity.CENTER);
			        trtxtCustID.setText(sCustID);
			        trtxtCustID.setPadding(0, 0, 4, 4);
			        trtxtCustID.setLayoutParams(new TableRow.LayoutParams(
						    0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtCustID);
			        
			        TextView trtxtName = new TextView(this);
			        trtxtName.setGravity(Gravity.CENTER);
			        trtxtName.setPadding(0, 0, 2, 4);        
			        trtxtName.setText(sName);
			        trtxtName.setLayoutParams(new TableRow.LayoutParams(
						    0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtName);
			        
			        TextView trtxtAmt = new TextView(this);
			        trtxtAmt.setGravity( Gravity.RIGHT);
			        trtxtAmt.setPadding(0, 0, 4, 4);
			        trtxtAmt.setText(sAmt);
			        trtxtAmt.setLayoutParams(new TableRow.LayoutParams(
						    0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtAmt);
			        
			        TextView trtxtStatus = new TextView(this);
			        trtxtStatus.setGravity( Gravity.CENTER);
			        trtxtStatus.setPadding(0, 0, 0, 4);
			        trtxtStatus.setText(sStatus);
			        trtxtStatus.setLayoutParams(new TableRow.LayoutParams(
						    0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtStatus);
			        // A non-empty comment swaps the row to the shape2 background to mark it; a
			        // null comment throws here.
			        if(!sComment.equals("")){
			        	trOrderInfo.setBackgroundResource(R.drawable.shape2);
			        }
			        trOrderInfo.setClickable(true);
			        
			        // The listener captures the final OrderInfo1, so each row opens its own order;
			        // the extras carry the plain order ID without the display prefix and IsSMSSend
			        // as a decimal string, for example "1".
			        trOrderInfo.setOnClickListener(new View.OnClickListener() {
					    public void onClick(View v)
					    {
						      Intent orderDetail = new Intent(getApplicationContext(), OrderStatusDetail.class);
						      orderDetail.putExtra("OrderID",OrderInfo1.getOrderID());
						      orderDetail.putExtra("IsSendSMS",String.valueOf(OrderInfo1.getIsSMSSend()));
						      startActivity(orderDetail);
						      // Cleared before finish() so the onPause that follows does not start
						      // the auto-exit countdown.
						      CommonCore.bIsAppAutoExit = false;
						      finish();
					    }
		       		});

			        // The row joins the detached table right after its day's header row; nothing
			        // appears on screen until the caller's Runnable runs.
			        tblLocal.addView(trOrderInfo);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the same grouped table as GetAllOrderStatusListByCustID, but both the date list and
	 * each day's orders are queried by the given order ID together with _sOrderBy. Row content,
	 * the prefix rule, comment marking, the tap action and the handling of exceptions are
	 * identical.
	 */
	public void GetAllOrderStatusListByOrderID(String sOrdID)
	{
		try
		{
			tblLocal = new TableLayout(this);
			tblLocal.removeAllViews();
			tblLocal.setStretchAllColumns(true);
			
			ArrayList<Date> TempOrderDateList = OrderInfoDB.GetOrderDateListByOrderIDNotDSS(sOrdID,_sOrderBy);
			Comparator comparator  = Collections.reverseOrder();
			// Newest date first, as in the customer search.
			Collections.sort(TempOrderDateList, comparator);
			ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Paint.Style.STROKE);
			border.getPaint().setColor(Color.BLACK);
			
			for(int j=0; j<TempOrderDateList.size(); j++)
			{
				String sOrderDate = CommonCore.dDateFormat.format(TempOrderDateList.get(j).getTime());
				
				// Each day's orders are refetched using the formatted date string, the order ID
				// and _sOrderBy, so the date format must match what the query expects.
				ArrayList<OrderInfo> TempOrderList = OrderInfoDB.GetOrderInfoListByOrderIDNOTDSS(sOrderDate,sOrdID,_sOrderBy);
				
				TableRow trOrderDate = new TableRow(this);
			    TextView trtxtOrderDate = new TextView(this);
			    trtxtOrderDate.setGravity(Gravity.LEFT);
			    trtxtOrderDate.setTypeface(null, Typeface.BOLD);
			    trtxtOrderDate.setWidth(130);
			    trtxtOrderDate.setHeight(50);
			    trtxtOrderDate.setText("Order Date : " + sOrderDate);
			    LayoutParams trlp = new LayoutParams();
			    trlp.span = 6;
			    trtxtOrderDate.setLayoutParams(trlp);
			    trOrderDate.addView(trtxtOrderDate);
			    tblLocal.addView(trOrderDate,new TableLayout.LayoutParams(
		                LayoutParams.FILL_PARENT, 50));
			    
			    TableRow trOrderHeader = new TableRow(this);
				trOrderHeader.setBackgroundResource(R.drawable.shape);
				// Again the green colour replaces the shape background of the header.
				trOrderHeader.setBackgroundColor(Color.rgb(46, 139, 87));
				trOrderHeader.setLayoutParams(new TableRow.LayoutParams(
					    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				trOrderHeader.setPadding(1, 1, 1, 1);
				
				TextView trtxtHeaderOrderID = new TextView(this);
				trtxtHeaderOrderID.setGravity(Gravity.CENTER);
				trtxtHeaderOrderID.setTextColor(Color.BLACK);
				trtxtHeaderOrderID.setText("OrderID");
				trtxtHeaderOrderID.setPadding(0, 0, 4, 4);
				trtxtHeaderOrderID.setLayoutParams(new TableRow.LayoutParams(
					    0, LayoutParams.WRAP_CONTENT));
				trOrderHeader.addView(trtxtHeaderOrderID);
				
				TextView trtxtHeaderCustID = new TextView(this);
				trtxtHeaderCustID.setGravity(Gravity.CENTER);
				trtxtHeaderCustID.setTextColor(Color.BLACK);
				trtxtHeaderCustID.setText("CustID");
				trtxtHeaderCustID.setPadding(0, 0, 4, 4);
				trtxtHeaderCustID.setLayoutParams(new TableRow.LayoutParams(
					    0, LayoutParams.WRAP_CONTENT));
				trOrderHeader.addView(trtxtHeaderCustID);
				
				TextView trtxtHeaderName = new TextView(this);
				trtxtHeaderName.setGravity(Gravity.CENTER);
				trtxtHeaderName.setTextColor(Color.BLACK);
				trtxtHeaderName.setText("Name");
				trtxtHeaderName.setPadding(0, 0, 2, 4);
				trtxtHeaderName.setLayoutParams(new TableRow.LayoutParams(
					    0, LayoutParams.WRAP_CONTENT));
				trOrderHeader.addView(trtxtHeaderName);
				
				TextView trtxtHeaderAmt = new TextView(this);
				trtxtHeaderAmt.setGravity(Gravity.CENTER);
				trtxtHeaderAmt.setTextColor(Color.BLACK);
				trtxtHeaderAmt.setText("Amt");
				trtxtHeaderAmt.setPadding(0, 0, 4, 4);
				trtxtHeaderAmt.setLayoutParams(new TableRow.LayoutParams(
					    0, LayoutParams.WRAP_CONTENT));
				trOrderHeader.addView(trtxtHeaderAmt);
				
				TextView trtxtHeaderStatus = new TextView(this);
				trtxtHeaderStatus.setGravity(Gravity.CENTER);
				trtxtHeaderStatus.setTextColor(Color.BLACK);
				trtxtHeaderStatus.setText("Status");
				trtxtHeaderStatus.setPadding(0, 0, 0, 4);
				trtxtHeaderStatus.setLayoutParams(new TableRow.LayoutParams(
					    0, LayoutParams.WRAP_CONTENT));
				trOrderHeader.addView(trtxtHeaderStatus);
				
				tblLocal.addView(trOrderHeader); 
				
				for(int i=0; i<TempOrderList.size(); i++)
				{
					final OrderInfo OrderInfo1 = TempOrderList.get(i);
					
					boolean bIsSend =  TempOrderList.get(i).getIsSMSSend() == 1;
					String sOrderID,sCustID,sName,sAmt,sStatus,sComment;
					
					// Orders sent by SMS are shown with a "T" prefix
					if((TempOrderList.get(i).getOrderStatus().equals("SMS")) & bIsSend)
					{
						sOrderID    =  "T" + TempOrderList.get(i).getOrderID();
					}
					else
					{
						sOrderID    =  TempOrderList.get(i).getOrderID();
					}
					
					sCustID     =  TempOrderList.get(i).getCustID();
					// Per-row customer lookup, as in the customer search.
					CustInfo    = CustInfoDB.GetCustomerInfo(sCustID);
					sName       =  CustInfo.getName();
					sAmt        =  String.valueOf(TempOrderList.get(i).getOrderAmt());
					sStatus     =  TempOrderList.get(i).getOrderStatus();
					sComment    =  TempOrderList.get(i).getComment();
			        TableRow trOrderInfo = new TableRow(this);
			        trOrderInfo.setBackgroundResource(R.drawable.shape);
			        trOrderInfo.setLayoutParams(new TableRow.LayoutParams(
				    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.setPadding(1, 1, 1, 1);
			        
			        TextView trtxtOrderID = new TextView(this);
			        trtxtOrderID.setGravity(Gravity.CENTER);
			        trtxtOrderID.setText(sOrderID);
			        trtxtOrderID.setPadding(0, 0, 4, 4);
			        trtxtOrderID.setLayoutParams(new TableRow.LayoutParams(
						    0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtOrderID);
			        
			        TextView trtxtCustID = new TextView(this);
			        trtxtCustID.setGravity(Gravity.CENTER);
			        trtxtCustID.setText(sCustID);
			        trtxtCustID.setPadding(0, 0, 4, 4);
			        trtxtCustID.setLayoutParams(new TableRow.LayoutParams(
						    0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtCustID);
			        
			        TextView trtxtName = new TextView(this);
			        trtxtName.setGravity(Gravity.CENTER);
			        trtxtName.setPadding(0, 0, 2, 4);        
			        trtxtName.setText(sName);
			        trtxtName.setLayoutParams(new TableRow.LayoutParams(
						    0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtName);
			        
			        TextView trtxtAmt = new TextView(this);
			        trtxtAmt.setGravity( Gravity.RIGHT);
			        trtxtAmt.setPadding(0, 0, 4, 4);
			        trtxtAmt.setText(sAmt);
			        trtxtAmt.setLayoutParams(new TableRow.LayoutParams(
						    0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtAmt);
			        
			        TextView trtxtStatus = new TextView(this);
			        trtxtStatus.setGravity( Gravity.CENTER);
			        trtxtStatus.setPadding(0, 0, 0, 4);
			        trtxtStatus.setText(sStatus);
			        trtxtStatus.setLayoutParams(new TableRow.LayoutParams(
						    0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtStatus);
			        if(!sComment.equals("")){
			        	trOrderInfo.setBackgroundResource(R.drawable.shape2);
			        }
			        trOrderInfo.setClickable(true);
			        
			        trOrderInfo.setOnClickListener(new View.OnClickListener() {
					    public void onClick(View v)
					    {
						      Intent orderDetail = new Intent(getApplicationContext(), OrderStatusDetail.class);
						      // The plain order ID is passed even when the cell shows the "T"
						      // prefix.
						      orderDetail.putExtra("OrderID",OrderInfo1.getOrderID());
						      orderDetail.putExtra("IsSendSMS",String.valueOf(OrderInfo1.getIsSMSSend()));
						      startActivity(orderDetail);
						      // Cleared so that leaving for the detail screen does not arm the
						      // countdown.
						      CommonCore.bIsAppAutoExit = false;
						      finish();
					    }
		       		});

			        tblLocal.addView(trOrderInfo);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the unfiltered listing: every date returned for _sOrderBy, each followed by that
	 * day's orders. onCreate and an empty search box both lead here. Layout, row content and the
	 * tap action match the two filtered builders.
	 */
	public void GetAllOrderStatusList()
	{
		try
		{
			tblLocal = new TableLayout(this);
			tblLocal.removeAllViews();
			tblLocal.setStretchAllColumns(true);
			
			ArrayList<Date> TempOrderDateList = OrderInfoDB.GetOrderDateListNOTDSS(_sOrderBy);
			Comparator comparator  = Collections.reverseOrder();
			// Newest date first.
			Collections.sort(TempOrderDateList, comparator);
			ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Paint.Style.STROKE);
			border.getPaint().setColor(Color.BLACK);
			
			for(int j=0; j<TempOrderDateList.size(); j++)
			{
				String sOrderDate = CommonCore.dDateFormat.format(TempOrderDateList.get(j).getTime());
				
				// That day's orders are fetched by the formatted date string and _sOrderBy.
				ArrayList<OrderInfo> TempOrderList = OrderInfoDB.GetOrderInfoListByDateNotDSS(sOrderDate,_sOrderBy);
				
				TableRow trOrderDate = new TableRow(this);
			    TextView trtxtOrderDate = new TextView(this);
			    trtxtOrderDate.setGravity(Gravity.LEFT);
			    trtxtOrderDate.setTypeface(null, Typeface.BOLD);
			    trtxtOrderDate.setWidth(130);
			    trtxtOrderDate.setHeight(50);
			    trtxtOrderDate.setText("Order Date : " + sOrderDate);
			    LayoutParams trlp = new LayoutParams();
			    trlp.span = 6;
			    trtxtOrderDate.setLayoutParams(trlp);
			    trOrderDate.addView(trtxtOrderDate);
			    tblLocal.addView(trOrderDate,new TableLayout.LayoutParams(
		                LayoutParams.FILL_PARENT, 50));
			    
			    TableRow trOrderHeader = new TableRow(this);
				trOrderHeader.setBackgroundResource(R.drawable.shape);
				trOrderHeader.setBackgroundColor(Color.rgb(46, 139, 87));
				trOrderHeader.setLayoutParams(new TableRow.LayoutParams(
					    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				trOrderHeader.setPadding(1, 1, 1, 1);
				
				TextView trtxtHeaderOrderID = new TextView(this);
				trtxtHeaderOrderID.setGravity(Gravity.CENTER);
				trtxtHeaderOrderID.setTextColor(Color.BLACK);
				trtxtHeaderOrderID.setText("OrderID");
				trtxtHeaderOrderID.setPadding(0, 0, 4, 4);
				trtxtHeaderOrderID.setLayoutParams(new TableRow.LayoutParams(
					    0, LayoutParams.WRAP_CONTENT));
				trOrderHeader.addView(trtxtHeaderOrderID);
				
				TextView trtxtHeaderCustID = new TextView(this);
				trtxtHeaderCustID.setGravity(Gravity.CENTER);
				trtxtHeaderCustID.setTextColor(Color.BLACK);
				trtxtHeaderCustID.setText("CustID");
				trtxtHeaderCustID.setPadding(0, 0, 4, 4);
				trtxtHeaderCustID.setLayoutParams(new TableRow.LayoutParams(
					    0, LayoutParams.WRAP_CONTENT));
				trOrderHeader.addView(trtxtHeaderCustID);
				
				TextView trtxtHeaderName = new TextView(this);
				trtxtHeaderName.setGravity(Gravity.CENTER);
				trtxtHeaderName.setTextColor(Color.BLACK);
				trtxtHeaderName.setText("Name");
				trtxtHeaderName.setPadding(0, 0, 2, 4);
				trtxtHeaderName.setLayoutParams(new TableRow.LayoutParams(
					    0, LayoutParams.WRAP_CONTENT));
				trOrderHeader.addView(trtxtHeaderName);
				
				TextView trtxtHeaderAmt = new TextView(this);
				trtxtHeaderAmt.setGravity(Gravity.CENTER);
				trtxtHeaderAmt.setTextColor(Color.BLACK);
				trtxtHeaderAmt.setText("Amt");
				trtxtHeaderAmt.setPadding(0, 0, 4, 4);
				trtxtHeaderAmt.setLayoutParams(new TableRow.LayoutParams(
					    0, LayoutParams.WRAP_CONTENT));
				trOrderHeader.addView(trtxtHeaderAmt);
				
				TextView trtxtHeaderStatus = new TextView(this);
				trtxtHeaderStatus.setGravity(Gravity.CENTER);
				trtxtHeaderStatus.setTextColor(Color.BLACK);
				trtxtHeaderStatus.setText("Status");
				trtxtHeaderStatus.setPadding(0, 0, 0, 4);
				trtxtHeaderStatus.setLayoutParams(new TableRow.LayoutParams(
					    0, LayoutParams.WRAP_CONTENT));
				trOrderHeader.addView(trtxtHeaderStatus);
				
				tblLocal.addView(trOrderHeader); 
				
				for(int i=0; i<TempOrderList.size(); i++)
				{
					final OrderInfo OrderInfo1 = TempOrderList.get(i);
					
					boolean bIsSend =  TempOrderList.get(i).getIsSMSSend() == 1;
					String sOrderID,sCustID,sName,sAmt,sStatus,sComment;
					
					// Orders sent by SMS are shown with a "T" prefix
					if((TempOrderList.get(i).getOrderStatus().equals("SMS")) & bIsSend)
					{
						sOrderID    =  "T" + TempOrderList.get(i).getOrderID();
					}
					else
					{
						sOrderID    =  TempOrderList.get(i).getOrderID();
					}
					
					sCustID     =  TempOrderList.get(i).getCustID();
					// The customer lookup runs once per row here as well, so a full listing makes
					// as many customer queries as it shows orders.
					CustInfo    = CustInfoDB.GetCustomerInfo(sCustID);
					sName       =  CustInfo.getName();
					sAmt        =  String.valueOf(TempOrderList.get(i).getOrderAmt());
					sStatus     =  TempOrderList.get(i).getOrderStatus();
					sComment    =  TempOrderList.get(i).getComment();
			        TableRow trOrderInfo = new TableRow(this);
			        trOrderInfo.setBackgroundResource(R.drawable.shape);
			        trOrderInfo.setLayoutParams(new TableRow.LayoutParams(
				    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.setPadding(1, 1, 1, 1);
			        
			        TextView trtxtOrderID = new TextView(this);
			        trtxtOrderID.setGravity(Gravity.CENTER);
			        trtxtOrderID.setText(sOrderID);
			        trtxtOrderID.setPadding(0, 0, 4, 4);
			        trtxtOrderID.setLayoutParams(new TableRow.LayoutParams(
						    0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtOrderID);
			        
			        TextView trtxtCustID = new TextView(this);
			        trtxtCustID.setGravity(Gravity.CENTER);
			        trtxtCustID.setText(sCustID);
			        trtxtCustID.setPadding(0, 0, 4, 4);
			        trtxtCustID.setLayoutParams(new TableRow.LayoutParams(
						    0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtCustID);
			        
			        TextView trtxtName = new TextView(this);
			        trtxtName.setGravity(Gravity.CENTER);
			        trtxtName.setPadding(0, 0, 2, 4);        
			        trtxtName.setText(sName);
			        trtxtName.setLayoutParams(new TableRow.LayoutParams(
						    0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtName);
			        
			        TextView trtxtAmt = new TextView(this);
			        trtxtAmt.setGravity( Gravity.RIGHT);
			        trtxtAmt.setPadding(0, 0, 4, 4);
			        trtxtAmt.setText(sAmt);
			        trtxtAmt.setLayoutParams(new TableRow.LayoutParams(
						    0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtAmt);
			        
			        TextView trtxtStatus = new TextView(this);
			        trtxtStatus.setGravity( Gravity.CENTER);
			        trtxtStatus.setPadding(0, 0, 0, 4);
			        trtxtStatus.setText(sStatus);
			        trtxtStatus.setLayoutParams(new TableRow.LayoutParams(
						    0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtStatus);
			        if(!sComment.equals("")){
			        	trOrderInfo.setBackgroundResource(R.drawable.shape2);
			        }
			        trOrderInfo.setClickable(true);
			        
			        trOrderInfo.setOnClickListener(new View.OnClickListener() {
					    public void onClick(View v)
					    {
						      Intent orderDetail = new Intent(getApplicationContext(), OrderStatusDetail.class);
						      orderDetail.putExtra("OrderID",OrderInfo1.getOrderID());
						      orderDetail.putExtra("IsSendSMS",String.valueOf(OrderInfo1.getIsSMSSend()));
						      startActivity(orderDetail);
						      // Cleared before finish() so the detail screen is opened without
						      // arming the countdown.
						      CommonCore.bIsAppAutoExit = false;
						      finish();
					    }
		       		});

			        tblLocal.addView(trOrderInfo);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs GetAllOrderStatusListByCustID on a new worker thread and then shows its table. The
	 * search controls are disabled and the progress bar shown first, so no second search can start
	 * while tblLocal is being filled; the Runnable posted through myHandler restores them. No
	 * reference to the thread is kept.
	 */
	public void BeginGetAllOrderStatusListByCustID(final String sCustomerID)
	{
		try
		{
			// Every control turned off here is turned back on in the posted Runnable; the text
			// boxes get both setClickable and setEnabled.
			txtCustID.setClickable(false);
	        txtCustID.setEnabled(false);
	        txtOrderID.setClickable(false);
	        txtOrderID.setEnabled(false);
	        imgBtnCustID.setEnabled(false);
	        imgBtnOrderID.setEnabled(false);
	        progBarOrderStatus.setVisibility(View.VISIBLE);

	        // Create and start new thread
	        new Thread (new Runnable()
	        {
	            public void run()
	            {
	            	// Build the table from the local database in a thread
	            	GetAllOrderStatusListByCustID(sCustomerID);
	            	
	                // Post a Runnable to the Handler
	                myHandler.post
	                (new Runnable()
	                 {
	                     public void run()
	                     {
	                    	// Runs on the main thread: clearing tbl first keeps only the newest
	                    	// table inside it, then the controls come back and the progress bar is
	                    	// removed from the layout.
	                    	tbl.removeAllViews();
	    			        tbl.addView(tblLocal, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			    			txtCustID.setClickable(true);
			    	        txtCustID.setEnabled(true);
			    	        txtOrderID.setClickable(true);
			    	        txtOrderID.setEnabled(true);
			    	        imgBtnCustID.setEnabled(true);
			    	        imgBtnOrderID.setEnabled(true);
			    	        progBarOrderStatus.setVisibility(View.GONE);
	                     }
	                 });
	            }
	        }).start(); 
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Same sequence as BeginGetAllOrderStatusListByCustID, with GetAllOrderStatusListByOrderID
	 * doing the build.
	 */
	public void BeginGetAllOrderStatusListByOrderID(final String sOrdID)
	{
		try
		{
			txtCustID.setClickable(false);
	        txtCustID.setEnabled(false);
	        txtOrderID.setClickable(false);
	        txtOrderID.setEnabled(false);
	        imgBtnCustID.setEnabled(false);
	        imgBtnOrderID.setEnabled(false);
	        progBarOrderStatus.setVisibility(View.VISIBLE);

	        // Create and start new thread
	        new Thread (new Runnable()
	        {
	            public void run()
	            {
	            	// Build the table from the local database in a thread
	            	GetAllOrderStatusListByOrderID(sOrdID);
	            	
	                // Post a Runnable to the Handler
	                myHandler.post
	                (new Runnable()
	                 {
	                     public void run()
	                     {
	                    	// Main-thread swap of the new table into tbl, followed by restoring
	                    	// the controls.
	                    	tbl.removeAllViews();
	    			        tbl.addView(tblLocal, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			    			txtCustID.setClickable(true);
			    	        txtCustID.setEnabled(true);
			    	        txtOrderID.setClickable(true);
			    	        txtOrderID.setEnabled(true);
			    	        imgBtnCustID.setEnabled(true);
			    	        imgBtnOrderID.setEnabled(true);
			    	        progBarOrderStatus.setVisibility(View.GONE);
	                     }
	                 });
	            }
	        }).start(); 
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Same sequence as the other Begin... methods, with GetAllOrderStatusList doing the build;
	 * onCreate and both empty-box searches call it.
	 */
	public void BeginGetAllOrderStatusList()
	{
		try
		{
			txtCustID.setClickable(false);
	        txtCustID.setEnabled(false);
	        txtOrderID.setClickable(false);
	        txtOrderID.setEnabled(false);
	        imgBtnCustID.setEnabled(false);
	        imgBtnOrderID.setEnabled(false);
	        progBarOrderStatus.setVisibility(View.VISIBLE);

	        // Create and start new thread
	        new Thread (new Runnable()
	        {
	            public void run()
	            {
	            	// Build the table from the local database in a thread
	            	GetAllOrderStatusList();
	            	
	                // Post a Runnable to the Handler
	                myHandler.post
	                (new Runnable()
	                 {
	                     public void run()
	                     {
	                    	// Main-thread swap of the new table into tbl, followed by restoring
	                    	// the controls.
	                    	tbl.removeAllViews();
	    			        tbl.addView(tblLocal, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			    			txtCustID.setClickable(true);
			    	        txtCustID.setEnabled(true);
			    	        txtOrderID.setClickable(true);
			    	        txtOrderID.setEnabled(true);
			    	        imgBtnCustID.setEnabled(true);
			    	        imgBtnOrderID.setEnabled(true);
			    	        progBarOrderStatus.setVisibility(View.GONE);
	                     }
	                 });
	            }
	        }).start(); 
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Back does not return to the previous screen: it always opens NavigationMenu and finishes
	 * this activity, clearing bIsAppAutoExit first so onPause does not start the countdown.
	 */
	@Override
    public void onBackPressed()
	{
		try
		{
			 Intent mainActivity = new Intent(OrderStatus.this,NavigationMenu.class);
		     startActivity(mainActivity);
		     CommonCore.bIsAppAutoExit = false;
			 finish();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Countdown that closes this screen after the idle period; each tick copies the remaining time
	 * into the shared CommonCore.nTimerRemainingValue.
	 */
	public class TimeCounter extends CountDownTimer
    {
          public TimeCounter(long millisInFuture, long countDownInterval) {
          super(millisInFuture, countDownInterval);
          }

          @Override
          public void onFinish() 
          {
        	 // On expiry the shared remaining time is zeroed, the order database helper is closed
        	 // and the activity finished; counter is the same timer that onPause started.
        	 CommonCore.nTimerRemainingValue=0;
    		  counter.cancel();
    		  OrderInfoDB.close();
    		  finish();
          }

          @Override
          public void onTick(long millisUntilFinished) 
          {
        	  // Stores whole seconds left, truncated by integer division: 45900 ms becomes 45.
        	  CommonCore.nTimerRemainingValue  = millisUntilFinished / 1000;
          }
  }
}
