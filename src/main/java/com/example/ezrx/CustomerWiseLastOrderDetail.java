/*
 * Shows a customer's most recent order. onCreate reads the customer ID and an invalid-customer
 * flag from the intent extras, fills the customer header through RefreshCustInfo, then calls
 * RefreshOrderIDByCustID. That method finds the latest order and passes its number to
 * RefreshgridViewByOrderID, which rebuilds the product table and total. onResume repeats the order
 * lookup using _sCustID, which onSaveInstanceState and onRestoreInstanceState carry across
 * recreation. A TimeCounter started in onPause closes the screen when it runs out; onStart cancels
 * it, and onBackPressed clears CommonCore.bIsAppAutoExit so leaving by back does not start it.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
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
import com.example.object.TempOrderProductInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class CustomerWiseLastOrderDetail extends Activity{
	TextView tvTitle, tvName, tvAddress, tvSalesType, tvOrderType, txtTotalAmt, txtCustID, txtOrderNo;
	ImageView btnBack;
	Button btnSubmit;
	TableLayout tbl;
	ArrayList<TempOrderProductInfo>  _oTempOrderProductList=new ArrayList<TempOrderProductInfo>();
	ArrayList<OrderDetailInfo>  OrderDetailInfoList=new ArrayList<OrderDetailInfo>();
	ArrayAdapter<String> spAdapter;
	String _sCustID="";
	String sName="";
	String sAddress="";
	String sSalesType="";
	String sOrderType="";
	String sIntentType="";
	/**
	 * Running sum of the detail rows' amounts. It is reset at the start of every table rebuild and
	 * shown in txtTotalAmt.
	 */
	double nTotal=0.00;
	TimeCounter counter; 
	boolean IsValidate=true;
	boolean IsValidateLvwEntry=true;
	/**
	 * _nInvalidCustID is 0 when the customer's details should be loaded and 1 when the header
	 * should be blanked. It is also passed to the last-order lookup.
	 */
	int _nOrderType,_nInvalidCustID;
	private Double orderTotal = 0.0; 
	/**
	 * Prints at most two decimals and drops trailing zeros: 1234.5 prints as "1234.5", 10.0 as
	 * "10", and 3.456 rounds to "3.46".
	 */
	NumberFormat format = new DecimalFormat("######.##");
	String  _sPID="";
	CustomerInfoDB oCustomerInfoDB;
	TempOrderProductInfoDB oTempOrderProductInfoDB;
	ProductInfoDB oProductInfoDB;
	OrderInfoDB oOrderInfoDB;
	OrderDetailInfoDB oOrderDetailInfoDB;
	TempOrderProductInfo oTempOrderProductInfo ;
	CustomerInfo oCustomerInfo;
	ProductInfo oProductInfo;
	OrderInfo oOrderInfo;
	OrderDetailInfo oOrderDetailInfo;
	RadioGroup rdgOrderType;
	CommonCore oCore = new CommonCore();
    Activity oActivity=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must run before setContentView, and the custom title layout can
		// only be set after the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lastorderdetail);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.customtitle);
		
		try
		{
			oActivity=this; 
			tvTitle=(TextView) findViewById(R.id.titletxt);
			
			btnBack=(ImageView) findViewById(R.id.titlebackbutton);
			
			oCustomerInfoDB=new CustomerInfoDB(this);
			oTempOrderProductInfoDB=new TempOrderProductInfoDB(this);
			oProductInfoDB=new ProductInfoDB(this);
			oOrderInfoDB=new OrderInfoDB(this);
			oOrderDetailInfoDB=new OrderDetailInfoDB(this);
			// Setting this flag means a later onPause starts the inactivity countdown.
			CommonCore.bIsAppAutoExit=true;
			// The timer is created once here; onPause starts it and onStart cancels it, so it must
			// exist before either runs.
			counter = new TimeCounter(CommonCore.nTimerValue,CommonCore.nTimerInterval);
			
			_nOrderType=1;
			_nInvalidCustID=0;
			
			txtOrderNo          =(TextView)findViewById(R.id.txtorderno);
			txtCustID           =(TextView)findViewById(R.id.txtCustID);
		    tvName              =(TextView)findViewById(R.id.tvName);
			tvAddress           =(TextView)findViewById(R.id.tvAddress);
			tvSalesType         =(TextView)findViewById(R.id.tvSalesType);
			tvOrderType         =(TextView)findViewById(R.id.txtordertype);
		    txtTotalAmt         =(TextView)findViewById(R.id.tbltrTotalAmt);
		    tbl                 =(TableLayout)findViewById(R.id.tblorderProductList);

				 
			tvTitle.setText("Last Order Detail");	
			
			
			btnBack.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	              try {
	            	  onBackPressed();
					} catch (Exception e) {
						e.printStackTrace();
					} 
	            }
		     }); 
			// IsInvalidCustID is parsed with Integer.parseInt. A missing or non-numeric value
			// throws, the catch below swallows it, and the customer and order refresh calls are
			// skipped.
			Bundle extras=getIntent().getExtras();
			if(extras != null) 
			{				
				_sCustID=extras.getString("CustID"); 
				txtCustID.setText(_sCustID.toString());
				
				String IsInvalidCustID=extras.getString("IsInvalidCustID");
				_nInvalidCustID=Integer.parseInt(IsInvalidCustID);
				sIntentType=extras.getString("IntentType");
			}
			else{
				// Without extras, the ID comes from whatever text the layout gives txtCustID.
				_sCustID=txtCustID.getText().toString();		
			}
		 
		 // The header is filled first. The order lookup reads the ID back from txtCustID, which
		 // RefreshCustInfo has just set.
		 RefreshCustInfo();
		 RefreshOrderIDByCustID(txtCustID.getText().toString()); 
		}catch(Exception ex)
	     { 			 
			ex.printStackTrace();			
		 }
    }
	
	
	 @Override
	    public void onPause() {
	         super.onPause();
	         // The countdown only starts when the screen was not left by back and oCore.IsPowerOn
	         // reports true for this activity.
	         if(CommonCore.bIsAppAutoExit && oCore.IsPowerOn(oActivity))
			 {
	         counter.start();
			 }
	    }
	 
	 @Override
	    public void onStart() {
	         super.onStart();
	         if(counter != null)
			 {
	         // Coming back before the countdown ends cancels it and zeroes the shared
	         // remaining-seconds value, so the screen stays open.
	         CommonCore.nTimerRemainingValue=0;
	         counter.cancel();
			 }
	       
	    }
	 
	 @Override
	    protected void onRestoreInstanceState(Bundle savedInstanceState) {
	    
	        super.onRestoreInstanceState(savedInstanceState);
	        // Restore state members from saved instance
	        _sCustID = savedInstanceState.getString("textValue");
	        if(_sCustID!=null)
	        {
	        txtCustID.setText(_sCustID);
	        }
	        
	        
	    }
	   @Override
	    protected void onSaveInstanceState(Bundle outState) {
	    
	        super.onSaveInstanceState(outState);
	     
	        // The visible ID is copied back into _sCustID before saving, so the restored value
	        // matches what was on screen.
	        _sCustID=txtCustID.getText().toString();
	        outState.putString ("textValue", _sCustID);
	        
	        
	    }
	
	 @Override
		protected void onResume() {
			super.onResume();
				try{
					  // On first launch the order lookup runs in onCreate and again here. Each
					  // rebuild clears the table first, so rows are not duplicated.
					  txtCustID.setText(_sCustID.toString());
					RefreshOrderIDByCustID(txtCustID.getText().toString());
				} catch(Exception ex)
				 {
					ex.printStackTrace();
				 }
				
		}
	 /**
	  * When the flag is 0, the name, address and sales type are loaded from CustomerInfoDB. A
	  * sales type of 1 shows as Cash and any other value as Credit. When the flag is 1, the three
	  * fields are blanked. Other flag values change nothing. Errors are only printed.
	  */
	 public void RefreshCustInfo()
	 {
		 try
		 {
		   
		   int nInvalidCustID=_nInvalidCustID; 
		   if(nInvalidCustID==0)
		   {
		   CustomerInfo oItem=new CustomerInfo();
		   oItem=oCustomerInfoDB.GetCustomerInfo(_sCustID);
		   if (oItem.getSalesType()==1){
			   sSalesType="Cash"; 
		     }else{
		    	 sSalesType="Credit";
		     } 
		     txtCustID.setText(_sCustID.toString());
		     sName=oItem.getName().toString();
	 	     tvName.setText(sName.toString());
	 	     sAddress=oItem.getAddress().toString();
	 	     tvAddress.setText(sAddress.toString());
	 	     tvSalesType.setText(sSalesType.toString());
	 	  
		   } 
		   if(nInvalidCustID==1)
		   {
			   tvName.setText("");
		 	   tvAddress.setText("");
		 	   tvSalesType.setText("");
		   }
		 } catch (Throwable t) {
             t.printStackTrace();
		 }
	 }
     

	 /**
	  * Looks up the customer's latest order by date and time, keyed by the text in txtCustID and
	  * the invalid-customer flag. The order ID is parsed as an int. A null or zero ID leaves the
	  * order number, type and table as they were.
	  */
	 public  void  RefreshOrderIDByCustID(String  sCustID) 
	   {
		   try 
		   {
			   int nInvalidCustID=_nInvalidCustID;
			   OrderInfo oItem=new OrderInfo();
			   oItem=oOrderInfoDB.GetLastOrderInfoByCustomerByMaxDateTime(txtCustID.getText().toString(),nInvalidCustID);
			   String sOrderNo;
			   int nOrderID=0;
			   String sStatus=oItem.getOrderStatus();
			   // A null order ID keeps nOrderID at 0, which skips every display update below.
			   if(oItem._sOrderID !=null)
			        { 
					nOrderID=Integer.parseInt(oItem.getOrderID());
		            }
			   
			   if(nOrderID!=0)
			   { 
				 // Orders already sent by SMS are shown with a "T" prefix
				 if(oItem.getIsSMSSend()==1 & sStatus.equals("SMS"))
				 {
					 // An order with ID "125" that was sent by SMS shows as "T125". That prefixed
					 // string is also the key passed to the detail lookup below.
					 sOrderNo="T"+oItem.getOrderID();
					 
				 }
				 else
				 {
				 
					 sOrderNo=oItem.getOrderID();
		           }
			       String sOrderType=oItem.getOrderType().toString();
		           txtOrderNo.setText(sOrderNo.toString());
		           tvOrderType.setText(sOrderType.toString());
		           RefreshgridViewByOrderID(sOrderNo);
		          }
		   } catch (Throwable t) {
	            t.printStackTrace();
	       }
		    
		  
	  }
	
	/**
	 * Rebuilds the table from scratch: it clears the rows and the total, adds one header row, then
	 * adds a row for each detail record of sOrderID. Name and TP come from ProductInfoDB for each
	 * product ID. Qty and Amt come from the detail record itself, so the amount is not recomputed
	 * from TP times Qty. An empty result leaves only the header and a total of " 0".
	 */
	public void RefreshgridViewByOrderID(String sOrderID) 
	{
		String sPID;
		int nQty;
		double Amt;
		String sPName;
		double TP;
		try
		{
		tbl.removeAllViews();
		OrderDetailInfoList.clear();
		nTotal=0.00;
		
	   ArrayList<OrderDetailInfo> TempOpListfrom_db=oOrderDetailInfoDB.GetOrderDetailInfoList(sOrderID);
		
	   int _nTempOrderRow=TempOpListfrom_db.size();
		
	    TableRow trProductHeader= new TableRow(this);
		trProductHeader.setBackgroundResource(R.drawable.shape);
		// The solid green colour set here replaces the shape drawable as the header's background.
		trProductHeader.setBackgroundColor(Color.rgb(46, 139, 87));
		trProductHeader.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,10));
		trProductHeader.setPadding(1, 1, 1, 1);
		
		
		TextView trtxtHeaderPID= new TextView(this);
		trtxtHeaderPID.setGravity(Gravity.LEFT);
		trtxtHeaderPID.setTextColor(Color.BLACK);
		trtxtHeaderPID.setText("PID");
	    trtxtHeaderPID.setPadding(0, 0, 4, 4);
	    // Every cell gets the same weight of 10, so the five columns share spare width equally.
	    trtxtHeaderPID.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,10));
		trProductHeader.addView(trtxtHeaderPID);
		
		TextView trtxtHeaderPName= new TextView(this);
		trtxtHeaderPName.setGravity(Gravity.LEFT);
		trtxtHeaderPName.setTextColor(Color.BLACK);
		trtxtHeaderPName.setText("Name");
	    trtxtHeaderPName.setPadding(0, 0, 4, 4);
	    trtxtHeaderPName.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,10));
		trProductHeader.addView(trtxtHeaderPName);
		
		TextView trtxtHeaderTP=  new TextView(this);
		trtxtHeaderTP.setGravity(Gravity.CENTER);
		trtxtHeaderTP.setTextColor(Color.BLACK);
		trtxtHeaderTP.setText("TP");
	    trtxtHeaderTP.setPadding(0, 0, 4, 4);
		trtxtHeaderTP.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,10));
		trProductHeader.addView(trtxtHeaderTP);
		
		TextView trtxtHeaderQty=  new TextView(this);
		trtxtHeaderQty.setGravity(Gravity.CENTER);
		trtxtHeaderQty.setTextColor(Color.BLACK);
		trtxtHeaderQty.setText("Qty");
	    trtxtHeaderQty.setPadding(0, 0, 4, 4);
		trtxtHeaderQty.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,10));
		trProductHeader.addView(trtxtHeaderQty);
		
		TextView trtxtHeaderAmt=  new TextView(this);
		trtxtHeaderAmt.setGravity(Gravity.CENTER);
		trtxtHeaderAmt.setTextColor(Color.BLACK);
		trtxtHeaderAmt.setText("Amt");
	    trtxtHeaderAmt.setPadding(0, 0, 4, 4);
		trtxtHeaderAmt.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,10));
		trProductHeader.addView(trtxtHeaderAmt);
		
		
		/* Add row to TableLayout */ 
		tbl.addView(trProductHeader);
		
		for(int i=0; i<TempOpListfrom_db.size();i++)
		{
			
			OrderDetailInfo info =TempOpListfrom_db.get(i);
			sPID=TempOpListfrom_db.get(i).getProductID();
			nQty=TempOpListfrom_db.get(i).getQty();
			Amt=TempOpListfrom_db.get(i).getAmt();
			
			ProductInfo opItem = new ProductInfo();
			// One product lookup runs per detail row. The name and TP shown are the product's
			// current values, not values stored with the order.
			opItem =oProductInfoDB.GetProductInfo(sPID);
			sPName=opItem.getName();
			TP=opItem.getTP();
			// With amounts of 120.5 and 79.5, nTotal becomes 200.0, which prints below as " 200".
			nTotal+=Amt; 
			
			
		   TableRow tr = new TableRow(this);
		   tr.setBackgroundResource(R.drawable.shape); 
		   tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT,10));
		   tr.setPadding(1, 1, 1, 1);
		   
		 
			
			TextView trtxtPID = new TextView(this);
			    trtxtPID.setGravity(Gravity.LEFT);
			    trtxtPID.setText(sPID);
			    trtxtPID.setPadding(0, 0, 4, 4);
			    trtxtPID.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 10));
			    tr.addView(trtxtPID);
		   	
		   	
		   	
			TextView trtxtPname = new TextView(this);
		        trtxtPname.setGravity(Gravity.LEFT);
		        trtxtPname.setText(sPName);
			    trtxtPname.setPadding(0, 0, 4, 4);
			    trtxtPname.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 10));
			    tr.addView(trtxtPname);
			
		   	
		   	TextView trtxtPTP = new TextView(this);		
		        trtxtPTP.setGravity(Gravity.CENTER);
			    trtxtPTP.setPadding(0, 0, 4, 4);
		        trtxtPTP.setText(String.valueOf(TP));
			    trtxtPTP.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 10));
			    
			    
			    tr.addView(trtxtPTP);
			
			
			TextView nPQty = new TextView(this);
				nPQty.setGravity(Gravity.CENTER);
				nPQty.setPadding(0, 0, 4, 4);
				nPQty.setText(String.valueOf(nQty));
				nPQty.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 10));
				tr.addView(nPQty);
			
			TextView trtxtPAmt = new TextView(this);		
			    trtxtPAmt.setGravity(Gravity.RIGHT);
			    trtxtPAmt.setText(String.valueOf(Amt));
			    trtxtPAmt.setPadding(0, 0, 4, 4);
			    trtxtPAmt.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 10));
			    tr.addView(trtxtPAmt);
			
		   	
		   	
		   	/* Add row to TableLayout. */
		   	tbl.addView(tr);
			}
		 
		// The leading space in the label text is added here, not by the formatter.
		String sTotal=String.valueOf(format.format(nTotal));
		txtTotalAmt.setText(" "+sTotal.toString()); 
   	}
	catch (Throwable t) { 
    	t.printStackTrace();
    	
    }

	}
	@Override
	public void onBackPressed() {
				 
				 try
				 {
					 // When opened from CustomerStatus, that screen is started again before this
					 // one finishes. Otherwise this screen just finishes. In both branches the
					 // flag is cleared first, so the onPause that follows does not start the
					 // countdown.
					 if(sIntentType.equals("CustomerStatus"))
					 {
					 Intent customerStatus = new Intent(CustomerWiseLastOrderDetail.this,CustomerStatus.class);
					 startActivity(customerStatus);
					 CommonCore.bIsAppAutoExit=false;
					 finish();
					 }
	                 else
	                 {
	                 CommonCore.bIsAppAutoExit=false;	
					 finish();
	                 }
				 } catch(Exception ex) 
				 {
					 ex.printStackTrace();}
			
		}
	 /**
	  * Counts down the configured idle time. Each tick stores the whole seconds left in
	  * CommonCore.nTimerRemainingValue; for example, 45999 ms left stores 45. On expiry it resets
	  * that value, finishes the new-order screen held in SendNewOrderInfo.cntxOfNewOrder, closes
	  * the order database and finishes this screen.
	  */
	 public class TimeCounter extends CountDownTimer
		{
			public TimeCounter(long millisInFuture, long countDownInterval)
			{
		 super(millisInFuture, countDownInterval);
		 }
			@Override public void onFinish()
			{ 
				CommonCore.nTimerRemainingValue=0;
		counter.cancel();
		
		try {
			      // If the shared context is null or not a SendNewOrderInfo, the exception is
			      // caught, so this screen still closes below.
			      SendNewOrderInfo ParenttabactivityA = (SendNewOrderInfo) SendNewOrderInfo.cntxOfNewOrder;
			    
		           ParenttabactivityA.finish();
			}catch (Exception e) {
			e.printStackTrace();	
		}
		
		
		 oOrderInfoDB.close();
		 finish();
		
		
			}
		@Override
		public void onTick(long millisUntilFinished){
			
		
		   CommonCore.nTimerRemainingValue=(millisUntilFinished/1000);
		  
		}
	}//end of countdowntimer

}
