/*
 * Shows one pending customer order for review and editing: the header values arrive as Intent
 * extras, while the product lines are read from the temp order product table. RefreshgridView
 * rebuilds the product table and running total from that table in onCreate and again in each
 * onResume, so lines changed in the add and edit screens appear on return. Going back serialises
 * the table rows into a 'PID,Name,TP,Vat,Qty,Amt;' string, sums their amounts, writes both onto
 * the pending order record and then opens the pending order list. An inactivity countdown starts
 * in onPause while CommonCore.bIsAppAutoExit is set and the device reports power on, is cancelled
 * in onStart, and on expiry closes this screen and the new-order screen.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.example.db.CustomerInfoDB;
import com.example.db.OrderDetailInfoDB;
import com.example.db.OrderInfoDB;
import com.example.db.PendingCustOrderInfoDB;
import com.example.db.ProductInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.CustomerInfo;
import com.example.object.OrderDetailInfo;
import com.example.object.OrderInfo;
import com.example.object.PenCustOrderInfo;
import com.example.object.ProductInfo;
import com.example.object.TempOrderProductInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class PendingCustomerOrderDetail extends Activity {
	TextView tvTitle, txtCustID, txtOrderNo, tvName, tvAddress,
					 tvSalesType, tvOrderType, txtTotalAmt;
	ImageView btnBack;
	Button btnAdd, btnSubmit;
	OrderInfo oOrderInfo;
	OrderInfoDB oOrderInfoDB;
	OrderDetailInfo oOrderDetailInfo;
	OrderDetailInfoDB oOrderDetailInfoDB;
	PendingCustOrderInfoDB oPendingCustOrderInfoDB;
	CustomerInfoDB oCustomerInfoDB;
	TimeCounter counter;
	TempOrderProductInfoDB _oTempOrderProductInfoDB;
	ProductInfoDB oProductInfoDB;
	/**
	 * Running sum of line amounts; both getTotalAmount and RefreshgridView reset and recompute it,
	 * so it holds the result of whichever ran last.
	 */
	double nTotal = 0;
	TableLayout tbl, tblLocal;
	/**
	 * Working copy of the order lines; RefreshTempOrderProductList and RefreshTempProductList
	 * refill it, while RefreshgridView only clears it.
	 */
	ArrayList<TempOrderProductInfo> _oTempOrderProductList  = new ArrayList<TempOrderProductInfo>();
	ArrayList<TempOrderProductInfo> TempOrderProductList = new ArrayList<TempOrderProductInfo>();
	PenCustOrderInfo oPenCustOrderInfo = new PenCustOrderInfo();
	TempOrderProductInfo _oTempOrderProductInfo = new TempOrderProductInfo();
	/**
	 * Shows at most two decimal places with no grouping and no trailing zeros, so 1234.5 appears
	 * as 1234.5 and 7.0 as 7.
	 */
	NumberFormat format = new DecimalFormat("######.##");
	CommonCore oCore = new CommonCore();
	Activity oActivity = null;
	/**
	 * Order ID and total as passed in by the caller; the ID is the key used to update the pending
	 * order record on save.
	 */
	String sPenCustOrderID, sTotalAmt;
	String sCustID, sCustName, sCustAddress, sCustMobileNo, sOrderType;   
    /**
     * _sModifiedOrderInfo starts as the product string from the extras and is rebuilt from the
     * temp table by GetSendOrderInfo.
     */
    String sOrderStatus, sOrderDetail, sOrderCreateDate, _sModifiedOrderInfo;
    ArrayAdapter<String> spAdapter;
    CustomerInfo oCustomerInfo;
    ProductInfo oProductInfo;
    TempOrderProductInfo oTempOrderProductInfo; 
    
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView, and its layout can only be
		// applied after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.pendingcustomerorderdetail);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);       
		try{       
			oActivity = this;
			tvTitle = (TextView) findViewById(R.id.titletxt);
			btnBack = (ImageView) findViewById(R.id.titlebackbutton);
			oPendingCustOrderInfoDB = new PendingCustOrderInfoDB(this);
			oCustomerInfoDB = new CustomerInfoDB(this); 
			_oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);
			oProductInfoDB = new ProductInfoDB(this);
			oOrderInfoDB = new OrderInfoDB(this);
			oOrderDetailInfoDB = new OrderDetailInfoDB(this);
			
			// Set here so that a pause not caused by this screen's own navigation starts the
			// auto-exit countdown.
			CommonCore.bIsAppAutoExit = true;
			// Duration and tick interval come from shared CommonCore settings; the timer is only
			// started in onPause.
			counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);			
			btnAdd = (Button)findViewById(R.id.btnNewProdAdd);
            txtOrderNo = (TextView) findViewById(R.id.txtorderno);
            txtCustID = (TextView) findViewById(R.id.txtCustID);
            tvName = (TextView) findViewById(R.id.tvName);
            tvAddress = (TextView) findViewById(R.id.tvAddress);
            tvSalesType = (TextView) findViewById(R.id.tvSalesType);
            tvOrderType  =  (TextView) findViewById(R.id.txtordertype);            
            txtTotalAmt = (TextView) findViewById(R.id.tbltrTotalAmt);  
            tbl = (TableLayout) findViewById(R.id.tblorderProductList);
		    
		    tvTitle.setText("Customer Order Detail");
		    btnBack.setOnClickListener(new OnClickListener(){
		    	@Override
				public void onClick(View v) {
		    		try {
		    			onBackPressed();
		    			} catch(Exception e) {
		    				e.printStackTrace();
		    			  }
		    		}        
		    });
		    
		    // Each value may be null when the caller sent no such extra; later steps that parse or
		    // dereference it then throw and are caught.
		    Bundle extras = getIntent().getExtras();           
            if (extras != null){
            	sPenCustOrderID = extras.getString("sPenCustOrderID");
            	sCustID = extras.getString("sCustID");
                sCustName = extras.getString("sCustName");
                sCustAddress = extras.getString("sCustAddress");
                sCustMobileNo = extras.getString("sCustMobileNo");
                sOrderType = extras.getString("sOrderType");                
                // The hold flag arrives under the key sIsHold and is written back unchanged on
                // save.
                sOrderStatus = extras.getString("sIsHold");               
                sOrderDetail = extras.getString("sOrderDetail");
                _sModifiedOrderInfo=sOrderDetail;
                sOrderCreateDate = extras.getString("sOrderCreateDate");
                sTotalAmt = extras.getString("sTotalAmt");
            }
            
            // Header first, then the product table; the table is rebuilt again in onResume.
            RefreshCustInfo();
	        RefreshgridView();	        
	           
			btnAdd.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 try{
						 Intent oAddNewProduct = new Intent(PendingCustomerOrderDetail.this, AddProductForOrderCollection.class);
                         startActivity(oAddNewProduct);                
         			     // Clearing the flag after launching keeps the pause that follows from
         			     // starting the auto-exit countdown.
         			     CommonCore.bIsAppAutoExit = false;					 
					 } catch (Throwable e) {
						 e.printStackTrace();
					   }					
				}
			});

		} 
		catch (Exception e) { e.printStackTrace(); }
	}
	
	/**
	 * Copies each temp table row into _oTempOrderProductList, taking code, name, price, quantity
	 * and amount; the VAT value is not copied. On a read error the list keeps the rows added
	 * before it.
	 */
	public void RefreshTempOrderProductList() {	 
		 try{
			 _oTempOrderProductList.clear();
			 ArrayList<TempOrderProductInfo> TempOpListfrom_db = _oTempOrderProductInfoDB.GetTempOrderProductList();
			 					
			 for(int i=0; i < TempOpListfrom_db.size(); i++) 
			 { 
				 String sPID=TempOpListfrom_db.get(i).getProductCode(); 
				 final String sPname=TempOpListfrom_db.get(i).getProductName();			 
				 int nQty = TempOpListfrom_db.get(i).getProductQty();
				 double TP=TempOpListfrom_db.get(i).getProductPrice();
				 double Amt=TempOpListfrom_db.get(i).getProductAmt();
				 TempOrderProductInfo oItem=new TempOrderProductInfo(); 
				 oItem.setProductCode(sPID);
				 oItem.setProductName(sPname);
				 oItem.setProductPrice(TP); 
				 oItem.setProductQty(nQty);
				 oItem.setProductAmt(Amt); 
				 _oTempOrderProductList.add(oItem);			 
			 }			 
			 } catch(Throwable e) {
					e.printStackTrace();
			   }	        	        
	     }
	
	/**
	 * Replaces the temp table and working list with the lines parsed from an order string.
	 * Example: "P1,Tab,2.5,0.0,4,10.0;" becomes one row with price 2.5, VAT 0.0, quantity 4 and
	 * amount 10.0. A line with fewer than six fields or a non-numeric value throws, which ends
	 * parsing; lines already added stay in the table.
	 */
	public void RefreshTempProductList(String sOrderDetailInfo){
		try{
			_oTempOrderProductList.clear();
			_oTempOrderProductList = new ArrayList<TempOrderProductInfo>();
			// Existing rows are deleted first so the table holds only the parsed lines.
			_oTempOrderProductInfoDB.DeleteTempOrderProductInfo();
			// Items are separated by ';', fields by ',': PID,Name,TP,Vat,Qty,Amt
	  		String[] sArray=sOrderDetailInfo.split(";");	
	  		for(String sitem :sArray)
			{
				String[] sNewItem=sitem.split(",");
				// An empty segment, such as the one between ';;', splits into a single empty field
				// and is skipped here.
				if(!"".equals(sNewItem[0].toString()))
				{
					TempOrderProductInfo oItem=new TempOrderProductInfo();
					String sPID=sNewItem[0].toString();
					String sPName=sNewItem[1].toString();
					String sTP=sNewItem[2].toString();
					String sVat=sNewItem[3].toString();
					String sPQty=sNewItem[4].toString();
					String sAmt=sNewItem[5].toString();
					double TP=Double.parseDouble(sTP);
					double Vat=Double.parseDouble(sVat);
					double Amt=Double.parseDouble(sAmt);
					oItem.setProductCode(sPID);
					oItem.setProductName(sPName);
					oItem.setProductPrice(TP);
					oItem.setProductVat(Vat);
					oItem.setProductQty(Integer.parseInt(sPQty));
					oItem.setProductAmt(Amt);
					_oTempOrderProductInfoDB.Add_TempOrderProductInfo(oItem);
				    _oTempOrderProductList.add(oItem);
				}
			}
		  }catch(Exception e){ e.printStackTrace(); }
    }
    
    /**
     * Builds the order string from the temp table in the format RefreshTempProductList reads, with
     * ';' after each line, e.g. two rows give "P1,Tab,2.5,0.0,4,10.0;P2,Syr,1.5,0.0,3,4.5;". An
     * empty table gives an empty string. Because the reader splits on ',' and ';', a product name
     * containing either would not read back as one field.
     */
    public String GetSendOrderInfo(){
	  try{
		   // Reset first, so a failure part way returns only the lines built before it.
		   _sModifiedOrderInfo = "";
		   ArrayList<TempOrderProductInfo> TempOpListfrom_db = _oTempOrderProductInfoDB.GetTempOrderProductList();

		   for(int i=0; i < TempOpListfrom_db.size(); i++)
		   {
			   String sPID=TempOpListfrom_db.get(i).getProductCode();
			   int nQty = TempOpListfrom_db.get(i).getProductQty();
			   String sPName=TempOpListfrom_db.get(i).getProductName();
			   String sTP=String.valueOf(TempOpListfrom_db.get(i).getProductPrice());
			   String sVat=String.valueOf(TempOpListfrom_db.get(i).getProductVat());	
			   String sPQty=String.valueOf(TempOpListfrom_db.get(i).getProductQty());
			   String sAmt=String.valueOf(TempOpListfrom_db.get(i).getProductAmt());
			   double TP=Double.parseDouble(sTP);
			   double Vat=Double.parseDouble(sVat);
			   double Amt=Double.parseDouble(sAmt);
			   _sModifiedOrderInfo += sPID + "," + sPName + "," + sTP + "," + sVat + "," + sPQty + "," + sAmt + ";";
		     }       
        } catch (Throwable e) {
            	e.printStackTrace();
               }
        return _sModifiedOrderInfo;
    }	
	
	/**
	 * Sums the amount of every temp table row, e.g. 10.0 and 4.5 give 14.5; any error yields 0
	 * rather than a partial sum.
	 */
	private double getTotalAmount(){
			try{
				nTotal = 0;
				ArrayList<TempOrderProductInfo> TempOpListfrom_db = _oTempOrderProductInfoDB.GetTempOrderProductList();		   
			    for(int i=0; i < TempOpListfrom_db.size(); i++) {		    	
			    	double Amt=TempOpListfrom_db.get(i).getProductAmt();
			    	nTotal = nTotal + Amt;
			      }	    
			    } 
			catch (Exception e){ nTotal = 0; }
			return nTotal;
	 }
	
	/**
	 * Writes the edited lines and their total onto the pending order with ID sPenCustOrderID; the
	 * other fields it sets are copied back from the extras received in onCreate.
	 */
	public void SavePendingCustOrderInfo(){
		try{
			    PenCustOrderInfo oItem = new PenCustOrderInfo();
			    // The string is rebuilt before the total so both reflect the same table contents.
			    _sModifiedOrderInfo = GetSendOrderInfo();
			    nTotal=getTotalAmount();
			    oItem.setPenTempOrderID(sPenCustOrderID);
			    oItem.setOrderCustID(sCustID);
		        oItem.setOrderCustMobileNo(sCustMobileNo);
		        oItem.setOrderCustName(sCustName);
		        oItem.setOrderCustAddress(sCustAddress); 
		        oItem.setOrderProductInfo(_sModifiedOrderInfo); 
		        oItem.setOrderType(sOrderType);
			    oItem.setTotalAmt(String.valueOf(nTotal));		    
			    oItem.setSendOrderDate(sOrderCreateDate);
			    oItem.setIsHold(sOrderStatus);
			    oPendingCustOrderInfoDB.UpdatePenCustOrderInfo(oItem);			    	    
			 } catch(Throwable e) {
					e.printStackTrace();
			   }
	}
	
	/**
	 * Auto-exit countdown; as an inner class its callbacks reach the activity's timer, database
	 * and finish method.
	 */
	public class TimeCounter extends CountDownTimer{
		public TimeCounter(long millisInFuture, long countDownInterval) {
		    super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onFinish() {
			CommonCore.nTimerRemainingValue = 0; 
			counter.cancel();
			try {
				// Also closes the new-order screen through the context kept in its static field;
				// if that is null or of another type the exception is caught and this screen still
				// closes.
				SendNewOrderInfo parentActivity = (SendNewOrderInfo)SendNewOrderInfo.cntxOfNewOrder;			
                parentActivity.finish(); 
			}  catch (Exception e) {  e.printStackTrace(); }
			oOrderInfoDB.close();
		    finish();
		}
		/**
		 * Publishes the seconds left, truncating any fraction, e.g. 90500 ms gives 90.
		 */
		public void onTick(long millisUntilFinished) {
		    // Remaining time in seconds
			CommonCore.nTimerRemainingValue = millisUntilFinished/1000;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Start the countdown only when leaving was not caused by this screen's own navigation and
		// the device reports power on.
		if (CommonCore.bIsAppAutoExit) {
			if (oCore.IsPowerOn(oActivity))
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
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A missing value leaves the view untouched but sets sCustID to null, which later makes
		// the onResume refresh throw and be caught.
		sCustID = savedInstanceState.getString("textValue");
		if (sCustID != null)
		  txtCustID.setText(sCustID);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The ID is read from the view so the value shown on screen is what survives recreation.
		sCustID = txtCustID.getText().toString();
		outState.putString("textValue", sCustID);
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        try {
	        	// sCustID must be non-null: otherwise toString throws and the catch skips the
	        	// table refresh below.
	        	txtCustID.setText(sCustID.toString());  
	        	// Re-reads the temp table so lines added or edited in the child screens appear on
	        	// return.
	        	RefreshgridView();
	        	
        	} catch ( Exception e){ e.printStackTrace(); }
    }
	
	/**
	 * Fills the header from the extras; the record fetched by ID is kept in oPenCustOrderInfo but
	 * the views show the extra values. The order number view shows the creation date and the sales
	 * type view the mobile number. A null or non-numeric total throws at the last step, and
	 * RefreshgridView, which runs right after, overwrites the total view with the sum of the table
	 * rows anyway.
	 */
	public void RefreshCustInfo() {

		try { 
    			oPenCustOrderInfo = new PenCustOrderInfo();
    			oPenCustOrderInfo = oPendingCustOrderInfoDB.GetPenCustOrderInfo(sPenCustOrderID);
   	 			txtOrderNo.setText(sOrderCreateDate);          
   	 			txtCustID.setText(sCustID);
   	 			tvName.setText(sCustName);
   	 			tvAddress.setText(sCustAddress);
                tvSalesType.setText(sCustMobileNo);
                tvOrderType.setText(sOrderType);   
                txtTotalAmt.setText(format.format(Double.parseDouble(sTotalAmt)));
    			} catch (Throwable e) { e.printStackTrace(); }
	}
	/**
	 * Rebuilds the product table: a header row, then one clickable row per temp table line,
	 * summing line amounts into nTotal and showing that sum as the order total. removeAllViews at
	 * the start keeps the calls from onCreate and onResume from stacking rows.
	 */
	public void RefreshgridView()
	 {
		 try{			
			 tbl.removeAllViews();
			 _oTempOrderProductList.clear();
			 nTotal=0; 
			 // This local list shadows the field of the same name, so the rows drawn come straight
			 // from the database and the field stays empty after the clear above.
			 ArrayList<TempOrderProductInfo> _oTempOrderProductList = _oTempOrderProductInfoDB.GetTempOrderProductList();
			 ShapeDrawable border = new ShapeDrawable();
			 border.getPaint().setStyle(Paint.Style.STROKE);
			 border.getPaint().setColor(Color.BLACK);
			 TableRow trProductHeader = new TableRow(this);
			 trProductHeader.setBackgroundResource(R.drawable.shape); 
			 // The plain colour replaces the shape background set on the line before.
			 trProductHeader.setBackgroundColor(Color.rgb(46, 139, 87)); 
			 TextView trtxtHeaderPID=new TextView(this); 
			 trtxtHeaderPID.setGravity(Gravity.LEFT);
			 trtxtHeaderPID.setTextColor(Color.BLACK);
			 trtxtHeaderPID.setText("PID");
			 trtxtHeaderPID.setPadding(0, 0, 5, 5);
			 trtxtHeaderPID.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,10));
			 trProductHeader.addView(trtxtHeaderPID);			  
			 TextView trtxtHeaderPName=new TextView(this);
			 trtxtHeaderPName.setGravity(Gravity.LEFT);
			 trtxtHeaderPName.setTextColor(Color.BLACK);
			 trtxtHeaderPName.setText("Name");
			 trtxtHeaderPName.setPadding(0, 0, 8, 8);
			 trtxtHeaderPName.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,10));
			 trProductHeader.addView(trtxtHeaderPName);		
			 TextView trtxtHeaderTP=new TextView(this);
			 trtxtHeaderTP.setGravity(Gravity.LEFT);
			 trtxtHeaderTP.setTextColor(Color.BLACK);
			 trtxtHeaderTP.setText("TP"); 
			 trtxtHeaderTP.setPadding(0, 0, 4, 4);
			 trtxtHeaderTP.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,10));
			 trProductHeader.addView(trtxtHeaderTP);	
			 TextView trtxtHeaderQty=new TextView(this);
			 trtxtHeaderQty.setGravity(Gravity.CENTER);			  
			 trtxtHeaderQty.setTextColor(Color.BLACK);
			 trtxtHeaderQty.setText("Qty");
			 trtxtHeaderQty.setPadding(0, 0, 4, 4);
			 trtxtHeaderQty.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,10));
			 trProductHeader.addView(trtxtHeaderQty);	
			 TextView trtxtHeaderAmt=new TextView(this);
			 trtxtHeaderAmt.setGravity(Gravity.RIGHT);
			 trtxtHeaderAmt.setTextColor(Color.BLACK);
			 trtxtHeaderAmt.setText("Amt");
			 trtxtHeaderAmt.setPadding(0, 0, 4, 4);
			 trtxtHeaderAmt.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,10));
			 trProductHeader.addView(trtxtHeaderAmt);	
			 tbl.addView(trProductHeader);			 
			for(int i=0; i < _oTempOrderProductList.size(); i++) 
			{
			     // Captured as final so each row's click handler opens the editor for its own
			     // line.
			     final TempOrderProductInfo Tempop=_oTempOrderProductList.get(i); 
				 String sProdID=_oTempOrderProductList.get(i).getProductCode();
				 String sProdName=_oTempOrderProductList.get(i).getProductName();
				 String sTP=String.valueOf(_oTempOrderProductList.get(i).getProductPrice());
				 String sVat=String.valueOf(_oTempOrderProductList.get(i).getProductVat());
				 String sQty=String.valueOf(_oTempOrderProductList.get(i).getProductQty());
				 String sAmt=String.valueOf(_oTempOrderProductList.get(i).getProductAmt());
				 double Amt=_oTempOrderProductList.get(i).getProductAmt();
				 nTotal=nTotal+Amt;
				
				TableRow tr = new TableRow(this);
				tr.setBackgroundResource(R.drawable.shape);
				TextView trtxtPID=new TextView(this); 
				trtxtPID.setGravity(Gravity.LEFT);
				trtxtPID.setText(sProdID);
				trtxtPID.setPadding(0, 0, 4, 4);
				trtxtPID.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,10));
				tr.addView(trtxtPID);			  
				TextView trtxtPname=new TextView(this);
				trtxtPname.setGravity(Gravity.LEFT);
				trtxtPname.setText(sProdName);
				trtxtPname.setPadding(0, 0, 4, 4);
				trtxtPname.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,10));
				tr.addView(trtxtPname);	
				TextView trtxtPTP=new TextView(this);
				trtxtPTP.setGravity(Gravity.LEFT);
				trtxtPTP.setPadding(0, 0, 2, 4);
				// Price and amount go through the two-decimal format; quantity is shown as is.
				trtxtPTP.setText(format.format(Double.parseDouble(sTP)));
				trtxtPTP.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,10));
				tr.addView(trtxtPTP);	
				TextView nPQty=new TextView(this);
				nPQty.setGravity(Gravity.CENTER);
				nPQty.setPadding(0, 0, 4, 4);
				nPQty.setText(sQty);
				nPQty.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,10));
				tr.addView(nPQty);
				TextView trtxtPAmt=new TextView(this);
				trtxtPAmt.setGravity(Gravity.RIGHT);
				trtxtPAmt.setText(format.format(Double.parseDouble(sAmt)));
				trtxtPAmt.setPadding(0, 0, 0, 4);			 
				trtxtPAmt.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,10));
				tr.addView(trtxtPAmt);
				tr.setClickable(true);	
				tr.setOnClickListener(new OnClickListener() {
				    @Override
				    public void onClick(View v) {				    				    	
				    	// All values travel as strings, e.g. a price of 2.5 as "2.5" and quantity
				    	// 4 as "4".
				    	Intent updateop=new Intent(PendingCustomerOrderDetail.this,EditProductForOrderCollection.class);
				    	updateop.putExtra("PID",Tempop.getProductCode());
				    	updateop.putExtra("Name", Tempop.getProductName());
				    	updateop.putExtra("TP", String.valueOf(Tempop.getProductPrice()));
				    	updateop.putExtra("Vat", String.valueOf(Tempop.getProductVat()));
				    	updateop.putExtra("Qty", String.valueOf(Tempop.getProductQty()));
				    	updateop.putExtra("Amt", String.valueOf(Tempop.getProductAmt()));
				    	startActivity(updateop);							            	
				    	CommonCore.bIsAppAutoExit = false;
				        }
			    });
				tbl.addView(tr);				 
			}
			String temp = String.valueOf(nTotal); 
			// The displayed total is the sum just computed, replacing the value RefreshCustInfo
			// took from the extras.
			txtTotalAmt.setText(format.format(nTotal));

		}
		catch(Throwable e1)
		{
		e1.printStackTrace();
		}

	  }

	@Override
	public void onBackPressed() {
		try {
			// Saving first puts the edited lines and total on the pending order before the list
			// screen opens; errors are caught inside the save, so navigation still happens.
			SavePendingCustOrderInfo();
			Intent mainActivity = new Intent(this, PendingCustomerOrderList.class);
			startActivity(mainActivity);
			// Cleared so the pause caused by leaving this screen does not start the countdown.
			CommonCore.bIsAppAutoExit = false;
			// Finishing removes this screen, so back from the list does not return to it.
			finish();
		} catch (Exception e) { e.printStackTrace(); }
	 }
}
