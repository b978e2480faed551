/*
 * Confirms a submitted order. On creation it reads the order's details from the launching intent
 * and shows the order number, with a "T" prefix for SMS orders. It then sums the temporary order
 * lines in local storage and saves an order header together with those lines. Once that save
 * succeeds it deletes the source draft, and it closes ConfirmOrder when that screen launched it.
 * The back button and back key both go to NavigationMenu. A countdown started in onPause finishes
 * the screen and closes the order store, and onStart cancels it.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import com.example.db.DraftOrderInfoDB;
import com.example.db.OrderDetailInfoDB;
import com.example.db.OrderInfoDB;
import com.example.db.SFRegistrationInfoDB;
import com.example.db.SMSOrderIDDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.DraftOrderInfo;
import com.example.object.OrderInfo;
import com.example.object.SFRegistrationInfo;
import com.example.object.TempOrderProductInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class OrderSentConfirmMsg extends Activity 
{   
	@SuppressWarnings("unused")
	String Toast_msg;
	// ******************* Member Level variable ****************** //	
	ArrayList<TempOrderProductInfo> _oTempOrderProductList = new ArrayList<TempOrderProductInfo>();  
	/**
	 * Running order total. RefreshTempOrderProductList, getTotalAmount and SaveOrderInfo each
	 * reset it and add up the stored line amounts again, so stored amounts of 10.5 and 4.25 leave
	 * it at 14.75 after any of them.
	 */
	double _nTotal=0;
	TextView txtOrderNo , lblOrderID;
	String _sOrderNo, _sSMSOrderID ,_sCustID, _sOrderType;
	int _nInvalidCustID, _nIsSendSMS,_nDraftOrderID;   
	/**
	 * Becomes true only after SaveOrderInfoWithOrderDeatil returns without throwing; onCreate
	 * deletes the draft only when it is true, so a failed save keeps the draft.
	 */
	private boolean _bOrderSaved = false;
	Button btnBack;
	DraftOrderInfo oDraftOrderInfo;
    /**
     * US symbols keep '.' as the decimal separator, so Double.parseDouble in SaveOrderInfo can
     * read the formatted text back on any device locale; at most two fraction digits survive, e.g.
     * 14.756 becomes "14.76".
     */
    NumberFormat format = new DecimalFormat("######.##", DecimalFormatSymbols.getInstance(Locale.US));
    CommonCore oCore= new CommonCore();
    TimeCounter counter;
    Activity oActivity=null; 
    WebServiceHelper webhelper;
   //********* object declaration ***********//
    OrderInfoDB oOrderInfoDB;
    TempOrderProductInfoDB oTempOrderProductInfoDB;
    OrderDetailInfoDB oOrderDetailInfoDB;
    DraftOrderInfoDB oDraftOrderInfoDB;
    SMSOrderIDDB oSMSOrderIDDB;
    SFRegistrationInfoDB _oSFRegistrationInfoDB;  
    SFRegistrationInfo _oSFRegistrationInfo;
    String _sOrderBy;
    TempOrderProductInfo  oTempOrderProductInfo;
    //********* object declaration ***********//
	@SuppressWarnings("unused")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.ordersentconfirmationmsg);  
		try
		{      
			oActivity = this;
            webhelper = new WebServiceHelper();
	        _sOrderNo = "";
	        _nDraftOrderID = 0;
			oTempOrderProductInfoDB = new TempOrderProductInfoDB(this); 
	        txtOrderNo = (TextView) findViewById(R.id.tvOrderID);
	        lblOrderID = (TextView) findViewById(R.id.lblOrderID);
	        btnBack = (Button) findViewById(R.id.btnBack); 
	        oOrderInfoDB = new OrderInfoDB(this);
	        oOrderDetailInfoDB = new OrderDetailInfoDB(this);
	        oDraftOrderInfoDB = new DraftOrderInfoDB(this);
	        oSMSOrderIDDB = new SMSOrderIDDB(this);
	        _oSFRegistrationInfoDB = new SFRegistrationInfoDB(this); 
	        // With this flag set, leaving the screen by any route other than onBackPressed starts
	        // the countdown in onPause.
	        CommonCore.bIsAppAutoExit = true;
	        counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);
		//  ******** Title Bar With Center Alignment Code *********
			
			setTitle("Order Confirmation");
            ((TextView) getWindow().getDecorView().findViewById(android.R.id.title)).setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER);
            ((TextView) getWindow().getDecorView().findViewById(android.R.id.title)).setTop(600);
            ((TextView) getWindow().getDecorView().findViewById(android.R.id.title)).setTextSize(20);
            // change activity title background color
            View titleView = getWindow().findViewById(android.R.id.title);
            
            if (titleView != null) {
                ViewParent parent = titleView.getParent();
                if (parent != null && (parent instanceof View)) {
                    View parentView = (View) parent;
                    parentView.setBackgroundColor(Color.rgb(0 ,93, 100));
                }
            }
         //  ******** Title Bar With Center Alignment Code End *********
            
            _oSFRegistrationInfo = new SFRegistrationInfo ();
        	// The GDDBID from the registration record is stored as the order-by value of every
        	// order saved here.
        	_oSFRegistrationInfo =  _oSFRegistrationInfoDB.GetSFRegistrationInfo();
        	_sOrderBy = _oSFRegistrationInfo._sGDDBID;
			Bundle extras = getIntent().getExtras(); 
			// Without extras nothing is saved or deleted; the order number is just read back from
			// the text view.
			if (extras != null) 
			{  
				_sSMSOrderID = "";
				_sOrderNo = extras.getString("OrderNo");
				_sCustID = extras.getString("CustID");
				_sOrderType = extras.getString("OrderType");
				String IsInvalidCustID = extras.getString("IsInvalidCustID");
				// A missing or non-numeric flag throws here, and the outer catch then skips the
				// save and the back-button listener setup below.
				_nInvalidCustID = Integer.parseInt(IsInvalidCustID);
				_nIsSendSMS = Integer.parseInt(extras.getString("IsSendSMS"));
				String sDraftOrderID ;
				sDraftOrderID = extras.getString("DraftOrderID");
				
				// Only the literal text "null" means no draft; an absent extra leaves
				// sDraftOrderID null and throws on this call.
				if(sDraftOrderID.equals("null"))
	        	{
					_nDraftOrderID = 0;
	        	}
				else
				{  
					_nDraftOrderID = Integer.parseInt(sDraftOrderID);
				}
				// IsSendSMS 1 marks an SMS order, shown with the "T" prefix and carrying its own
				// SMS order number; any value other than 0 or 1 sets neither label.
				if(_nIsSendSMS ==1)
				{
					lblOrderID.setText("Temp OrderID :");
					String sOrderNo ="T"+_sOrderNo.toString();
				    txtOrderNo.setText(sOrderNo);
				    _sSMSOrderID = extras.getString("sSMSOrderNo");
				}
				if(_nIsSendSMS ==0)
				{
				 	lblOrderID.setText("OrderID :");
				    txtOrderNo.setText(_sOrderNo.toString());
				    _sSMSOrderID = "";
				}
                // SaveOrderInfo must run before the draft check because it is what sets
                // _bOrderSaved.
                RefreshTempOrderProductList();
                getTotalAmount();
                SaveOrderInfo(_sOrderNo,_sSMSOrderID,_sCustID,_sOrderType,_nInvalidCustID,_nIsSendSMS);
                
               if(_nDraftOrderID!= 0 && _bOrderSaved)
               {
                oDraftOrderInfoDB.DeleteDraftOrderInfoBYID(_nDraftOrderID);
               }
              String sIntentType = extras.getString("IntentType");
              // Calls finish on the ConfirmOrder held in its static context field; a failed cast
              // or a null there is caught locally so the listener setup below still runs.
              if(sIntentType.equals("ConfirmOrder"))
              {
            	  try{
            		  ConfirmOrder parentActivity = (ConfirmOrder)ConfirmOrder.cntxOfConfirmOrder;
                      parentActivity.finish();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
              }
			} 
			else
			{
				 _sOrderNo = txtOrderNo.getText().toString();
			}
			   
			btnBack.setOnClickListener(new View.OnClickListener()
	       	{
             @Override
             public void onClick(View v) 
             { 
            	 try
    			 {	              
            		onBackPressed();
    			 }
    			catch(final Throwable th)
    			{  			
    			    th.printStackTrace();
    			} 
             } 
          }); 
        }
      catch(Exception e)
      {
    	  e.printStackTrace();  
      }
   }   
	
// Start Time Count on onPause stage
	public void onPause()
	{
	super.onPause();
	// The countdown starts only while the auto-exit flag is set and CommonCore reports the power
	// as on for this activity.
	if (CommonCore.bIsAppAutoExit == true)
    	{
		if(oCore.IsPowerOn(oActivity))
  		{
    		counter.start();
  		}
    	}
	}
// Cancel Time Count on onStart stage	
	public void onStart()
	{
	super.onStart();
	// Returning cancels any countdown started when the screen was left, however little
	// time remains.
	if (counter != null)
	{
		// Zeroing the shared remaining-seconds value tells other code that no timeout is pending.
		CommonCore.nTimerRemainingValue = 0;
		counter.cancel();
	}
	}
	
   
   /**
    * Rebuilds _oTempOrderProductList from storage, copying code, name, price, quantity and amount
    * of each stored line into a new object, and totals the amounts into _nTotal along the way.
    */
   public void RefreshTempOrderProductList()
   {
	   try
	   {
		   //  Clear Order Detail List
		   _oTempOrderProductList.clear();
	       TempOrderProductInfo oItem ;
	       _nTotal = 0;
	       ArrayList<TempOrderProductInfo> TempOpListfrom_db =  oTempOrderProductInfoDB.GetTempOrderProductList();  
	       for (int i = 0; i < TempOpListfrom_db.size(); i++) 
           {
	    	   String sPID = TempOpListfrom_db.get(i).getProductCode();
	    	   String sPname = TempOpListfrom_db.get(i).getProductName();
	    	   int nQty = TempOpListfrom_db.get(i).getProductQty();
	    	   double TP = TempOpListfrom_db.get(i).getProductPrice();
	    	   double Amt = TempOpListfrom_db.get(i).getProductAmt();  
               _nTotal += Amt;
	    	   // fill data to order detail custom object
               oItem = new TempOrderProductInfo(); 
               oItem.setProductCode(sPID);  
               oItem.setProductName(sPname);
               oItem.setProductPrice(TP);
               oItem.setProductQty(nQty);
               oItem.setProductAmt(Amt);
               _oTempOrderProductList.add(oItem); 
           } 
	   }   
	   catch(final Throwable th)
	    {   	   
		    th.printStackTrace(); 
	    } 
   }
   
//   Order Detail list add to Total value
   private double getTotalAmount()
   {
           try
           {   
        	   // Reset first so that repeated calls never accumulate.
        	   _nTotal = 0;
               ArrayList<TempOrderProductInfo> TempOpListfrom_db =  oTempOrderProductInfoDB.GetTempOrderProductList();
               for (int i = 0; i < TempOpListfrom_db.size(); i++) 
               {					
            	   double Amt =  TempOpListfrom_db.get(i).getProductAmt();
                   _nTotal += Amt; 
               }
           }  
           catch (Exception e)
           {
               // On any failure the total falls back to 0 rather than a partial sum.
               _nTotal = 0;
           }
       return _nTotal;
   }   
   
   public void SaveOrderInfo(String sOrderNo,String sSMSOrderNo, String sCustID, String sOrderType,int nInvalidCustID,int nIsSendSMS)
	{
		try
		{	
			String sOrderStatus = "";
			SimpleDateFormat  dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
			java.util.Date dOrderDate = new java.util.Date();
			String sOrderDate="";
		    _nTotal = 0;
		    ArrayList<TempOrderProductInfo> TempOpListfrom_db =  oTempOrderProductInfoDB.GetTempOrderProductList();
		    for (int i = 0; i < TempOpListfrom_db.size(); i++) 
		    {					
		    	double Amt =  TempOpListfrom_db.get(i).getProductAmt();
                _nTotal += Amt; 
		    }
			String sOrderID = sOrderNo;
			// Rounds the sum through format, so 14.756 is saved as 14.76.
			double nOrderAmt = Double.parseDouble(format.format(_nTotal));
			// Orders sent normally take status "New" and the server order date held in CommonCore;
			// SMS orders take "SMS" and the device's current time in the dd MMM yyyy HH:mm:ss
			// pattern.
			if(nIsSendSMS==0)
			{
				sOrderStatus = "New";
				sOrderDate = CommonCore.sServerOrderDate;
			}
			if(nIsSendSMS ==1)
			{
				sOrderStatus = "SMS";
				sOrderDate = dateFormat.format(dOrderDate.getTime());
			}
			
			String sOrderSubmitDate = sOrderDate;
			// The same fixed date text fills the ZPBL, sent-to-invoicing and invoicing timestamps
			// of every new order.
			String sZPBLSubmitDate = "31 Dec 9999:00:00:00";
			String sSentToInvoicingDataTime = "31 Dec 9999:00:00:00";
			String sInvoicingDataTime = "31 Dec 9999:00:00:00";
			int nIsDraft = 0;
			int nIsInValidCustomer = nInvalidCustID;
			String sInvalidCustID = "";
			// The customer ID is copied into the invalid-customer field only when the flag is 1;
			// otherwise that field stays empty.
			if(nIsInValidCustomer ==1)
			{
				sInvalidCustID = sCustID;
			}
			
			String sEntryDate = sOrderDate;  
			String sLastModifiedDate = sOrderDate;
			// Order date, submit date, entry date and last-modified date all take the same
			// sOrderDate, and the draft flag is always 0 for orders saved here.
			OrderInfo OrderInfo = new OrderInfo(sOrderID,sSMSOrderNo,sOrderDate,sCustID,nOrderAmt,sOrderType,sOrderStatus,
					sOrderSubmitDate,sZPBLSubmitDate,sSentToInvoicingDataTime,sInvoicingDataTime,
					nIsDraft,nIsSendSMS,nIsInValidCustomer,sInvalidCustID,"",_sOrderBy,sEntryDate,sLastModifiedDate);
			
			// The list passed in is the same one the total was computed from, so the header amount
			// matches the detail lines saved with it.
			oOrderInfoDB.SaveOrderInfoWithOrderDeatil(OrderInfo,oSMSOrderIDDB,oOrderDetailInfoDB,TempOpListfrom_db);
			_bOrderSaved = true;
		}
		catch(final Throwable th)
	    {   	
		    th.printStackTrace(); 
	    } 
	}
   
	public void onBackPressed() 
	  {
		try
	     {
			Intent navigationMenu = new Intent(this,NavigationMenu.class);
			startActivity(navigationMenu);
			// Cleared after starting NavigationMenu and before finish, so this screen's own
			// onPause does not start the countdown.
			CommonCore.bIsAppAutoExit = false;
			finish();		
	     }
		
		catch(Exception e)
		{
		e.printStackTrace();
		}
	  }

	//************** Time Out Class Code **************
	public class TimeCounter extends CountDownTimer
	{
        public TimeCounter(long millisInFuture, long countDownInterval)
        {
           super(millisInFuture, countDownInterval);
        } 
        /**
         * On timeout it zeroes the shared remaining value, closes the order store and finishes
         * this screen.
         */
        public void onFinish()
        {
        	CommonCore.nTimerRemainingValue = 0;
        	counter.cancel();
        	oOrderInfoDB.close();
        	finish();
        }
        public void onTick(long millisUntilFinished)
        {
        	// Whole seconds left, by integer division: 29999 ms gives 29.
        	CommonCore.nTimerRemainingValue = millisUntilFinished/1000;
        }
	}
 //*************** Time Out Class Code End *************
}
