/*
 * Shows one pending customer order. The header labels come straight from the Intent extras. The
 * product rows are parsed out of a delimited order string and drawn as a table. onCreate binds the
 * views and DB helpers, reads the extras, then calls GetAllOrderStatusDetail. That method fills
 * the labels, adds a header row, calls RefreshTempProductList to rebuild the temp product table
 * and in-memory list, and adds one TableRow per parsed item. An auto-exit CountDownTimer is
 * started in onPause and cancelled in onStart, with its state kept in the shared CommonCore flag
 * and remaining-seconds fields.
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

import com.example.db.PendingCustOrderInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.PenCustOrderInfo;
import com.example.object.TempOrderProductInfo;

import java.util.ArrayList;

public class CustomerOrderDetail extends Activity{
	
	TextView tvTitle;
	ImageView btnBack;
	TextView tvPCustID,tvAmt,tvCustMobileNo,tvName,tvSubDate,tvOrderType;
	TableLayout tbl;
	
	/**
	 * Filled from the Intent extras in onCreate; all stay null when the Intent carries no extras.
	 */
	String sPenCustOrderID,sCustID,sCustName,sCustMobileNo,sOrderType,sOrderDetail,sOrderCreateDate,sTotalAmt;
	
	PenCustOrderInfo 	oPenCustOrderInfo=new PenCustOrderInfo();	
	TempOrderProductInfo _oTempOrderProductInfo=new TempOrderProductInfo();
	/**
	 * Rebuilt on every RefreshTempProductList call and kept in step with the rows written to the
	 * temp product table.
	 */
	ArrayList<TempOrderProductInfo> _oTempOrderProductList=new ArrayList<TempOrderProductInfo>();
	
	 PendingCustOrderInfoDB oPendingCustOrderInfoDB;	
	 TempOrderProductInfoDB _oTempOrderProductInfoDB;
	    
	CommonCore oCore=new CommonCore();
	Activity oActivity=null;
	/**
	 * Null until onCreate builds it, which is why onStart checks it before cancelling.
	 */
	TimeCounter counter;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState); 
	        // requestWindowFeature must run before setContentView or Android throws; the custom
	        // title layout can only be set afterwards, as on the next lines.
	        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
	        this.setContentView(R.layout.customer_order_detail);
	        
	        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
			try{
				oActivity=this;
				// Arms auto-exit for this screen so that leaving it other than by the back handler
				// starts the timer in onPause; onBackPressed clears it.
				CommonCore.bIsAppAutoExit=true;
				
				// Duration and tick interval are taken from CommonCore and passed to
				// CountDownTimer in milliseconds.
				counter=new TimeCounter(CommonCore.nTimerValue,CommonCore.nTimerInterval);
				tvTitle	  =	(TextView)findViewById(R.id.titletxt);
		  	    btnBack   =	(ImageView)findViewById(R.id.titlebackbutton);
		  	    
	  	    	tvPCustID			=	(TextView)findViewById(R.id.tvPCustID);
	  	    	tvAmt				=	(TextView)findViewById(R.id.tvAmt);
	  	    	tvCustMobileNo		=	(TextView)findViewById(R.id.tvCustMobileNo);
	  	    	tvName				=	(TextView)findViewById(R.id.tvName);
	  	    	tvSubDate			=	(TextView)findViewById(R.id.tvSubDate);
	  	    	tvOrderType			=	(TextView)findViewById(R.id.tvOrderType);
	  	    	tbl					=	(TableLayout)findViewById(R.id.tblProductList);
		  	    
		  	    tvTitle.setText("Customer Order Detail");	
		  	    btnBack.setOnClickListener(new View.OnClickListener() { 
		            public void onClick(View v) { 
		                    try{
		            			// Goes through the overridden onBackPressed, so the title-bar
		            			// button behaves exactly like the hardware back key.
		            			onBackPressed();
		            		}catch (Exception e) {
		            			e.printStackTrace();
		            		}
		                } 
				});
		  	    
		  	  oPendingCustOrderInfoDB			=	new	PendingCustOrderInfoDB(this);
		  	 _oTempOrderProductInfoDB		=	new TempOrderProductInfoDB(this);  	
			  								
		  	// These keys must match the names the launching activity used; a missing key leaves
		  	// its field null.
		  	Bundle extras = getIntent().getExtras();
			if (extras != null) {
				sPenCustOrderID 	= extras.getString("sPenCustOrderID");
				sCustID 			= extras.getString("sCustID");
				sCustName 			= extras.getString("sCustName");
				sCustMobileNo 		= extras.getString("sCustMobileNo");
				sOrderType 			= extras.getString("sOrderType");
				sOrderDetail		= extras.getString("sOrderDetail");
				sOrderCreateDate	= extras.getString("sOrderCreateDate");
				sTotalAmt			= extras.getString("sTotalAmt");	
			}	
			
			// Runs inside the same try, so a failed view lookup above skips building the table
			// entirely.
			GetAllOrderStatusDetail();
			}catch (Exception e) {
				e.printStackTrace();
			}	
	}
		
	
	public void onPause(){	
		super.onPause();
		// The timer starts only while the auto-exit flag is set and oCore.IsPowerOn returns true
		// for this activity.
		if(CommonCore.bIsAppAutoExit && oCore.IsPowerOn(oActivity))
		 {
			counter.start();
		}
	}
	public void onStart(){
		super.onStart();
		// Stop a running auto-exit timer when the screen comes back
		if(counter != null)
		 {
			// Zeroes the shared remaining-seconds value so it no longer holds the last tick's
			// count.
			CommonCore.nTimerRemainingValue=0;
			counter.cancel();
		 }						
	  }
	
	public void GetAllOrderStatusDetail(){

	      try{
			  // Clears earlier rows so that a repeated call does not stack a second header and
			  // duplicate product rows.
			  tbl.removeAllViews(); 
			  ShapeDrawable border = new ShapeDrawable();
			  border.getPaint().setStyle(Paint.Style.STROKE);
			  border.getPaint().setColor(Color.BLACK);
				oPenCustOrderInfo		=	oPendingCustOrderInfoDB.GetPenCustOrderInfo(sPenCustOrderID);					
				tvPCustID.setText(sCustID);
			  	tvName.setText(sCustName);
			    tvCustMobileNo.setText(sCustMobileNo);
			    tvAmt.setText(sTotalAmt);
			  	tvSubDate.setText(sOrderCreateDate);
			  	
			  	
			    tvOrderType.setText(sOrderType);
				
				// add headers 
				TableRow trProductHeader = new TableRow(this); 
				trProductHeader.setBackgroundResource(R.drawable.shape);
	    		// This solid colour replaces the shape background set on the previous line, so the
	    		// header row is plain green.
	    		trProductHeader.setBackgroundColor(Color.rgb(46, 139, 87));
				// Each cell uses the same weight of 10, so the six columns share the row's spare
				// width equally.
				trProductHeader.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,10)); 
		    	trProductHeader.setPadding(1, 1, 1, 1);

		    	TextView trtxtHeaderCode = new TextView(this); 
				trtxtHeaderCode.setGravity(Gravity.CENTER);
				trtxtHeaderCode.setTextColor(Color.BLACK);
				trtxtHeaderCode.setText("Code"); 
				trtxtHeaderCode.setPadding(0, 0, 4, 4);	
				trtxtHeaderCode.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,10));
				trProductHeader.addView(trtxtHeaderCode);

				TextView trtxtHeaderName = new TextView(this); 
				trtxtHeaderName.setGravity(Gravity.CENTER);
				trtxtHeaderName.setTextColor(Color.BLACK);
				trtxtHeaderName.setText("Name"); 
				trtxtHeaderName.setPadding(0, 0, 4, 4);
				trtxtHeaderName.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,10));
				trProductHeader.addView(trtxtHeaderName);

				TextView trtxtHeaderTP = new TextView(this); 
				trtxtHeaderTP.setGravity(Gravity.CENTER);
				trtxtHeaderTP.setTextColor(Color.BLACK);
				trtxtHeaderTP.setText("TP"); 
				trtxtHeaderTP.setPadding(0, 0, 4, 4);
				trtxtHeaderTP.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,10));
				trProductHeader.addView(trtxtHeaderTP);

				TextView trtxtHeaderVat = new TextView(this); 
				trtxtHeaderVat.setGravity(Gravity.CENTER);
				trtxtHeaderVat.setTextColor(Color.BLACK);
				trtxtHeaderVat.setText("Vat"); 
				trtxtHeaderVat.setPadding(0, 0, 4, 4);
				trtxtHeaderVat.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,10));
				trProductHeader.addView(trtxtHeaderVat);

				TextView trtxtHeaderQty = new TextView(this); 
				trtxtHeaderQty.setGravity(Gravity.CENTER);
				trtxtHeaderQty.setTextColor(Color.BLACK);
				trtxtHeaderQty.setText("Qty"); 
				trtxtHeaderQty.setPadding(0, 0, 4, 4);
				trtxtHeaderQty.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,10));
				trProductHeader.addView(trtxtHeaderQty);

				TextView trtxtHeaderAmt = new TextView(this); 
				trtxtHeaderAmt.setGravity(Gravity.CENTER);
				trtxtHeaderAmt.setTextColor(Color.BLACK);
				trtxtHeaderAmt.setText("Amt"); 
				trtxtHeaderAmt.setPadding(0, 0, 4, 4);
				trtxtHeaderAmt.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,10));
				trProductHeader.addView(trtxtHeaderAmt);
				
				tbl.addView(trProductHeader);
				
				// Parses sOrderDetail into _oTempOrderProductList before the loop below reads it;
				// if parsing stops early, only the items parsed so far get rows.
				RefreshTempProductList(sOrderDetail);
				
				// add product info 
				
				for(int i=0;i<_oTempOrderProductList.size();i++)
				{
					_oTempOrderProductInfo=_oTempOrderProductList.get(i);
					String sProdID=_oTempOrderProductInfo.getProductCode();
					String sProdName=_oTempOrderProductInfo.getProductName();
					// String.valueOf on a double shows 10 as "10.0" and 12.5 as "12.5"; quantity
					// is an int and shows without decimals.
					String sTP=String.valueOf(_oTempOrderProductInfo.getProductPrice()) ;
					String sVat=String.valueOf(_oTempOrderProductInfo.getProductVat());
					String sQty=String.valueOf(_oTempOrderProductInfo.getProductQty());
					String sAmt=String.valueOf(_oTempOrderProductInfo.getProductAmt());
					
					
					TableRow trProdInfo = new TableRow(this); 
					trProdInfo.setBackgroundResource(R.drawable.shape);
					trProdInfo.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,10)); 
					trProdInfo.setPadding(1, 1, 1, 1);
				    	
					
					TextView trtxtProdCode = new TextView(this); 
					trtxtProdCode.setGravity(Gravity.CENTER);
					trtxtProdCode.setTextColor(Color.BLACK);
					trtxtProdCode.setText(sProdID); 
					trtxtProdCode.setPadding(0, 0, 4, 4);	
					trtxtProdCode.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,10));
					trProdInfo.addView(trtxtProdCode);
					
					TextView trtxtProdName = new TextView(this); 
					trtxtProdName.setGravity(Gravity.CENTER);
					trtxtProdName.setTextColor(Color.BLACK);
					trtxtProdName.setText(sProdName); 
					trtxtProdName.setPadding(0, 0, 4, 4);	
					trtxtProdName.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,10));
					trProdInfo.addView(trtxtProdName);
					
					TextView trtxtTP = new TextView(this); 
					trtxtTP.setGravity(Gravity.CENTER);
					trtxtTP.setTextColor(Color.BLACK);
					trtxtTP.setText(sTP); 
					trtxtTP.setPadding(0, 0, 4, 4);	
					trtxtTP.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,10));
					trProdInfo.addView(trtxtTP);
					
					TextView trtxtVat = new TextView(this); 
					trtxtVat.setGravity(Gravity.CENTER);
					trtxtVat.setTextColor(Color.BLACK);
					trtxtVat.setText(sVat); 
					trtxtVat.setPadding(0, 0, 4, 4);	
					trtxtVat.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,10));
					trProdInfo.addView(trtxtVat);
					
					TextView trtxtProdQty = new TextView(this); 
					trtxtProdQty.setGravity(Gravity.CENTER);
					trtxtProdQty.setTextColor(Color.BLACK);
					trtxtProdQty.setText(sQty); 
					trtxtProdQty.setPadding(0, 0, 4, 4);	
					trtxtProdQty.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,10));
					trProdInfo.addView(trtxtProdQty);
					
					TextView trtxtAmt = new TextView(this); 
					trtxtAmt.setGravity(Gravity.CENTER);
					trtxtAmt.setTextColor(Color.BLACK);
					trtxtAmt.setText(sAmt); 
					trtxtAmt.setPadding(0, 0, 4, 4);	
					trtxtAmt.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,10));
					trProdInfo.addView(trtxtAmt);
					
					tbl.addView(trProdInfo);
					
					
				}
			
			}
			catch(Exception e){	
			// Any failure is only logged, so the table may be left with the header and part of the
			// rows.
			Log.e("Error", ""+e);
			}
	}
	  
	  /**
	   * Expects items separated by ';', each with six ','-separated fields: code, name, price,
	   * vat, qty, amount. For example, "P1,Tab,2.5,0.1,4,10.4;P2,Syr,3,0,1,3" gives two items, the
	   * first with price 2.5 and qty 4. Items are stored in the temp table and in
	   * _oTempOrderProductList in input order. A null argument throws on split and is caught,
	   * leaving both empty. An item with fewer than six fields or a non-numeric value throws, and
	   * is caught, so parsing ends at that item and earlier items are kept.
	   */
	  public void RefreshTempProductList(String sOrderDetailInfo)	
	  {
			try{
				_oTempOrderProductList.clear();
				// Empties the temp table first so it holds only this order's products.
				_oTempOrderProductInfoDB.DeleteTempOrderProductInfo();
				String[] sArray = sOrderDetailInfo.split(";");
				for(String sitem : sArray) 
				{
				    String[] sNewItem	=	sitem.split(",");
				    // Skips empty entries. "a;;b" splits into "a", "" and "b", and an empty input
				    // yields one empty item. String.split drops trailing empty strings, so a
				    // trailing ';' adds nothing.
				    if(!sNewItem[0].toString().equals(""))
				    {
				    	TempOrderProductInfo oItem=new TempOrderProductInfo();
				    	String sPID		=	sNewItem[0].toString();
				    	String sPName	=	sNewItem[1].toString();
				    	String sTP		=	sNewItem[2].toString();
				    	String sVat		=	sNewItem[3].toString();
				    	String sPQty	=	sNewItem[4].toString();
				    	String sAmt		=	sNewItem[5].toString();
				    	double TP		=	Double.parseDouble(sTP);
				    	double Vat		=	Double.parseDouble(sVat);
				    	double Amt		=	Double.parseDouble(sAmt);	
				    	oItem.setProductCode(sPID);
				    	oItem.setProductName(sPName);
				    	oItem.setProductPrice(TP);
				    	oItem.setProductVat(Vat);
				    	// Quantity must be a whole number; "2.0" throws NumberFormatException and
				    	// ends parsing here.
				    	oItem.setProductQty(Integer.parseInt(sPQty));
				    	oItem.setProductAmt(Amt);			    	
				    	_oTempOrderProductInfoDB.Add_TempOrderProductInfo(oItem);
						_oTempOrderProductList.add(oItem);
				    }
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
	  }
			
		/**
		 * Auto-exit timer that publishes the seconds left on each tick and closes the screen when
		 * time runs out.
		 */
		public class TimeCounter extends CountDownTimer
		{
			public TimeCounter(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}
			public void onFinish() {
				CommonCore.nTimerRemainingValue=0;
				counter.cancel();
				// Closes the pending order DB helper before finishing the activity.
				oPendingCustOrderInfoDB.close();
				finish();
			}
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, so 4999 ms left is published as 4 seconds.
				CommonCore.nTimerRemainingValue=millisUntilFinished/1000;
			}
			
		}			
		/**
		 * Opens the pending order list explicitly instead of returning through the back stack. The
		 * auto-exit flag is cleared before finish, so the onPause that follows does not start the
		 * timer.
		 */
		public void onBackPressed(){ 
			try{
				 Intent mainActivity = new Intent(this, PendingCustomerOrderList.class);
				 startActivity(mainActivity);
				 CommonCore.bIsAppAutoExit=false;
			     finish();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
				
	    }
		

				
	}
