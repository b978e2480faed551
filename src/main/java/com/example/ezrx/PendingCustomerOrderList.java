/*
 * Shows the locally stored pending customer orders as a table and lets the user approve or hold
 * the ticked ones, or open one order's detail screen. Each row shows customer ID, name, order
 * type, hold flag, a total recomputed from the order's detail string, and a check box. Rows are
 * built from _oPenCustOrderInfoList, which is loaded from the pending-order database. The row
 * check boxes and the header check box keep pendingOrderIDList in step with what is ticked; the
 * Approve and Hold dialogs walk that list, send each order to the web service and redraw the
 * table. A screen exactly 720 pixels wide gets the wider layout (RefreshDraftOrderList and
 * GetDraftOrderInfo); any other width gets the ForOld pair. A countdown started in onPause
 * finishes the activity unless onStart cancels it first.
 */
package com.example.ezrx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.db.PendingCustOrderInfoDB;
import com.example.db.SFRegistrationInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.PenCustOrderInfo;
import com.example.object.SFRegistrationInfo;
import com.example.object.TempOrderProductInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class PendingCustomerOrderList extends Activity{
		
	PenCustOrderInfo _oPenCustOrderInfo;
	PendingCustOrderInfoDB _oPendingCustOrderInfoDB;
	SFRegistrationInfoDB _oSFRegistrationInfoDB;
	/**
	 * Orders currently on screen, in row order. Each refresh replaces the whole list with the
	 * database result, and the row builders read it to make one row per entry.
	 */
	ArrayList<PenCustOrderInfo> _oPenCustOrderInfoList = new ArrayList<PenCustOrderInfo>();	
	TempOrderProductInfoDB _oTempOrderProductInfoDB;
	SFRegistrationInfo _oSFRegistrationInfo;
	TempOrderProductInfo _oTempOrderProductInfo;
	/**
	 * Parsed product lines of the order last passed to RefreshTempProductList. It is cleared and
	 * refilled on every call, so it only ever holds one order's lines.
	 */
	ArrayList<TempOrderProductInfo> _oTempOrderProductList = new ArrayList<TempOrderProductInfo>();
	WebServiceHelper webhelper;
	
	ImageView btnBack;	
	TextView tvTitle;
	TableRow tr;
	Button btnDelete,btnHold;
	TableLayout tblHeader;
	TableLayout tblDetail;
	CheckBox chkBox,chkBoxHeader;
	/**
	 * Auto-exit countdown. It is created in onCreate from CommonCore's timer values, started in
	 * onPause and cancelled in onStart.
	 */
	TimeCounter counter;
	
	/**
	 * IDs of the ticked orders, kept as the order-ID strings. Approve and Hold act only on these
	 * IDs, and both buttons do nothing while the list is empty. Every row rebuild clears it.
	 */
	ArrayList<String> pendingOrderIDList = new ArrayList<String>();
	/**
	 * nPenCustOrderInfoSync becomes 1 when the database sync in SyncPenCustOrderInfo returns 1,
	 * and 0 for any other result.
	 */
	int nPenCustOrderInfoSync = 0,nProductBarOrderInfoSync = 0;
	String sCustID = "",chk = "";
	int nDraftID = 0;
	String Toast_msg = null;
	/**
	 * Formats totals with at most two decimals and no grouping. Trailing zeros are dropped, so
	 * 10.0 shows as "10", 12.3 as "12.3" and 1234.567 as "1234.57".
	 */
	NumberFormat format = new DecimalFormat("######.##"); 
	CommonCore oCore = new CommonCore();
	/**
	 * Set in onCreate and used as the context for the power and internet checks.
	 */
	Activity oActivity = null;
	
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	// requestWindowFeature has to run before setContentView, and the custom title layout
	    	// is applied only after the content view is set.
	    	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	        setContentView(R.layout.pendingcustomer_orderlist);
	        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
	        
	      try{
	    	  
	    	  oActivity = PendingCustomerOrderList.this;
	    	
	    	//Get UI Widgets
	    	tvTitle = (TextView)findViewById(R.id.titletxt);
	        btnBack = (ImageView)findViewById(R.id.titlebackbutton);
	        
	        webhelper = new WebServiceHelper();
	        _oPendingCustOrderInfoDB = new PendingCustOrderInfoDB(this);
	        _oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);
	        _oSFRegistrationInfoDB = new SFRegistrationInfoDB(this);
	    	       
	        // Arms auto-exit so onPause will start the countdown. The back path and the row-tap
	        // path clear the flag before finishing, so leaving through them starts no countdown.
	        CommonCore.bIsAppAutoExit = true;
			counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);
	        	        
	        tblHeader = (TableLayout)findViewById(R.id.tblDraftOrderHeader);
	        tblDetail = (TableLayout)findViewById(R.id.tblDraftOrderList);
	        btnDelete = (Button)findViewById(R.id.btnDelete); 
	        btnHold   = (Button)findViewById(R.id.btnHold); 
	
			//Set Title
			tvTitle.setText("Customer Order List");
	    
			
	    	// The title back arrow goes through onBackPressed, which opens the navigation menu
	    	// rather than simply closing this screen.
	    	btnBack.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
	
					try{
						onBackPressed();							
					}
					catch(Exception e){
						
						e.printStackTrace();
					}					
				
			}
	    	});
	    	
	      //Get Devices Display width
	    	DisplayMetrics displaymetrics = getResources().getDisplayMetrics();	
	    	int width = displaymetrics.widthPixels;
	    
	    	// Only an exact width of 720 pixels selects the wide layout. Any other width, larger
	    	// or smaller, uses the ForOld column sizes.
	    	if(width==720) RefreshDraftOrderList();
	    	else RefreshDraftOrderListForOld();
	    	
	    	btnHold.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					try{
							// With nothing ticked, the tap does nothing and no dialog opens.
							if(pendingOrderIDList.size()>0){
								HoldOrder();	
							 }
							 
					}catch(Throwable e){
						e.printStackTrace();
					}
				}
			});
	    	
	    	// This button runs ApproveOrder, and it shows nothing when no order is ticked.
	    	btnDelete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					try{
							if(pendingOrderIDList.size()>0){
								ApproveOrder();	
							 }
							 
					}catch(Throwable e){
						e.printStackTrace();
					}
				}
			});

	      }
	      catch(Exception e){
	    	e.printStackTrace();  
	      }
	      
	  }
	
	  /**
	   * Starts the countdown only while the auto-exit flag is set and oCore.IsPowerOn reports
	   * true. After back or a row tap the flag is false, so nothing starts.
	   */
	  public void onPause() {
			super.onPause();
					
			if(CommonCore.bIsAppAutoExit)
			{
				boolean isplug = false;
				isplug = oCore.IsPowerOn(oActivity);		
				if(isplug){
					counter.start();
				}
			}
				
			}
		    
			public void onStart()
			{
				super.onStart();
				// Returning cancels any countdown started when the screen was left, however little
				// time remains.
				if(counter != null)
				{
					CommonCore.nTimerRemainingValue = 0;
					counter.cancel();
				}				
			}
	  
    /**
     * Redraws the header with the narrower column sizes, reloads all pending orders from the
     * database, and then fills the detail rows. It hides both action buttons when no order is
     * found.
     */
    public void RefreshDraftOrderListForOld(){

    	      try{
    	    	  
	    	  // Only the header table is cleared here; the row builder clears the detail table
	    	  // itself.
	    	  tblHeader.removeAllViews();
	    	  _oPenCustOrderInfoList.clear();
	          // The field now refers to the list returned by the database, so the clear above only
	          // emptied the previous list.
	          _oPenCustOrderInfoList = _oPendingCustOrderInfoDB.GetPenCustOrderInfoList();
	    	  
	          int ntotalLine = _oPenCustOrderInfoList.size();
	    	  
	          ShapeDrawable border = new ShapeDrawable();
	    	  border.getPaint().setStyle(Paint.Style.STROKE);
	    	  border.getPaint().setColor(Color.BLACK);
	          
	    	  TableRow trDraftHeader = new TableRow(this);
	    	  trDraftHeader.setBackgroundResource(R.drawable.shape);
	    	  trDraftHeader.setBackgroundColor(Color.rgb(46, 139, 87));
	    	  
	    	  TextView trtxtHeaderCustID = new TextView(this);
	    	  trtxtHeaderCustID.setGravity(Gravity.CENTER);
	    	  trtxtHeaderCustID.setTextColor(Color.BLACK);
	    	  // Header and rows sit in separate tables, so keep these widths in step with the cell
	    	  // widths in GetDraftOrderInfoForOld or the columns drift apart.
	    	  trtxtHeaderCustID.setWidth(85);
	    	  trtxtHeaderCustID.setHeight(70);
	    	  trtxtHeaderCustID.setText("CustID");
	    	  trtxtHeaderCustID.setPadding(0, 0, 4, 4);
	    	  trDraftHeader.addView(trtxtHeaderCustID);
	    	    	  
	    	  TextView trtxtHeaderName = new TextView(this);
	    	  trtxtHeaderName.setGravity(Gravity.CENTER);
	    	  trtxtHeaderName.setTextColor(Color.BLACK);
	    	  trtxtHeaderName.setWidth(135);
	    	  trtxtHeaderName.setHeight(70);
	    	  trtxtHeaderName.setText("Name");
	    	  trtxtHeaderName.setPadding(0, 0, 4, 4);
	    	  trDraftHeader.addView(trtxtHeaderName);
	 
	    	  TextView trtxtHeaderType = new TextView(this);
	    	  trtxtHeaderType.setGravity(Gravity.CENTER);
	    	  trtxtHeaderType.setTextColor(Color.BLACK);
	    	  trtxtHeaderType.setWidth(85);
	    	  trtxtHeaderType.setHeight(70);
	    	  trtxtHeaderType.setText("Type");
	    	  trtxtHeaderType.setPadding(0, 0, 2, 4);
	    	  trDraftHeader.addView(trtxtHeaderType);
	    	  
	    	  TextView trtxtHeaderHoldType = new TextView(this);
	    	  trtxtHeaderHoldType.setGravity(Gravity.CENTER);
	    	  trtxtHeaderHoldType.setTextColor(Color.BLACK);
	    	  trtxtHeaderHoldType.setWidth(85);
	    	  trtxtHeaderHoldType.setHeight(70);
	    	  trtxtHeaderHoldType.setText("Hold");
	    	  trtxtHeaderHoldType.setPadding(0, 0, 2, 4);
	    	  trDraftHeader.addView(trtxtHeaderHoldType);
	    	    	    	   
	    	  TextView trtxtHeaderAmt = new TextView(this);
	    	  trtxtHeaderAmt.setGravity(Gravity.CENTER);
	    	  trtxtHeaderAmt.setTextColor(Color.BLACK);
	    	  trtxtHeaderAmt.setWidth(95);
	    	  trtxtHeaderAmt.setHeight(70);
	    	  trtxtHeaderAmt.setText("Amt");
	    	  trtxtHeaderAmt.setPadding(0, 0, 4, 4);
	    	  trDraftHeader.addView(trtxtHeaderAmt);
	   	    	    	  
	    	  // A new header box is made on each refresh, so chkBoxHeader always points at the one
	    	  // currently shown. The row boxes untick it through this field.
	    	  chkBoxHeader = new CheckBox(this);
	    	  chkBoxHeader.setGravity(Gravity.CENTER_VERTICAL);	
	    	  chkBoxHeader.setTextColor(Color.BLACK);
	    	  chkBoxHeader.setWidth(75);
	    	  chkBoxHeader.setHeight(70);
	    	  chkBoxHeader.setPadding(0, 0, 4, 4);
	    	  trDraftHeader.addView(chkBoxHeader);
	    	  	    	  
	    	  chkBoxHeader.setOnClickListener(new OnClickListener() {
	  			
	  			@Override
	  			public void onClick(View v) {
	  					
	  					CheckBox chk=(CheckBox)v;
	  					
	  					if(((CheckBox) v).isChecked()){
	  						// GetDraftOrderInfoForOld clears pendingOrderIDList while it rebuilds the
	  						// rows, so the full ID list has to be loaded after that call. In the
	  						// other order every box would show ticked while nothing is selected.
	  						GetDraftOrderInfoForOld(true);
		    	    		pendingOrderIDList = _oPendingCustOrderInfoDB.GetPendCustOrderIDList();
	  					}
	  					else{
	  						// Unticking redraws every row unticked, and then empties the
	  						// selection.
	  						GetDraftOrderInfoForOld(false);
	  						pendingOrderIDList.clear();	  						
	  					}	  					
	  			}

	  			
	  		});
	    	 	    	  	    	  
	    	  tblHeader.addView(trDraftHeader, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
	           
	          DisplayMetrics displaymetrics = getResources().getDisplayMetrics();	
		      int width = displaymetrics.widthPixels;
		  		        
			  // Rows are built using the same width test as onCreate, so a 720-pixel screen
			  // reaching this method still gets the wide cells.
			  if(width==720)GetDraftOrderInfo(false);
			  else GetDraftOrderInfoForOld(false);
			  
			  
	          // Nothing in this class makes the buttons visible again. After a refresh that finds
	          // no orders, they stay hidden for the life of this activity.
	          if(_oPenCustOrderInfoList.size()==0){
            	  btnDelete.setVisibility(View.INVISIBLE); 
            	  btnHold.setVisibility(View.INVISIBLE);   	  
	          }

    	 }catch(Throwable e)
	      {
	    	e.printStackTrace();  
	      }
      } 
           
    /**
     * Wide-screen counterpart of RefreshDraftOrderListForOld: same reload, header check box and
     * button hiding, but with wider columns, and rows are always built by GetDraftOrderInfo.
     */
    public void RefreshDraftOrderList() {
    	      try{
    	    	  
	    	  tblHeader.removeAllViews();
	    	  _oPenCustOrderInfoList.clear();
	          _oPenCustOrderInfoList = _oPendingCustOrderInfoDB.GetPenCustOrderInfoList();
	    	  
	          int ntotalLine = _oPenCustOrderInfoList.size();
	    	  
	          ShapeDrawable border = new ShapeDrawable();
	    	  border.getPaint().setStyle(Paint.Style.STROKE);

	    	  border.getPaint().setColor(Color.BLACK);
	          
	    	  TableRow trDraftHeader = new TableRow(this);
	    	  trDraftHeader.setBackgroundResource(R.drawable.shape);
	    	  trDraftHeader.setBackgroundColor(Color.rgb(46, 139, 87));
	    	      	    	  
	    	  TextView trtxtHeaderCustID = new TextView(this);
	    	  trtxtHeaderCustID.setGravity(Gravity.CENTER);
	    	  trtxtHeaderCustID.setTextColor(Color.BLACK);
	    	  // Keep these header widths in step with the cell widths in GetDraftOrderInfo,
	    	  // because the header and the rows are laid out in separate tables.
	    	  trtxtHeaderCustID.setWidth(100);
	    	  trtxtHeaderCustID.setHeight(70);
	    	  trtxtHeaderCustID.setText("CustID");
	    	  trtxtHeaderCustID.setPadding(0, 0, 4, 4);
	    	  trDraftHeader.addView(trtxtHeaderCustID);
	    	  
	    	  TextView trtxtHeaderName = new TextView(this);
	    	  trtxtHeaderName.setGravity(Gravity.CENTER);
	    	  trtxtHeaderName.setTextColor(Color.BLACK);
	    	  trtxtHeaderName.setWidth(180);
	    	  trtxtHeaderName.setHeight(70);
	    	  trtxtHeaderName.setText("Name");
	    	  trtxtHeaderName.setPadding(0, 0, 4, 4);
	    	  trDraftHeader.addView(trtxtHeaderName);
	 
	    	  TextView trtxtHeaderType = new TextView(this);
	    	  trtxtHeaderType.setGravity(Gravity.CENTER);
	    	  trtxtHeaderType.setTextColor(Color.BLACK);
	    	  trtxtHeaderType.setWidth(100);
	    	  trtxtHeaderType.setHeight(70);
	    	  trtxtHeaderType.setText("Type");
	    	  trtxtHeaderType.setPadding(0, 0, 2, 4);
	    	  trDraftHeader.addView(trtxtHeaderType);
	    	  
	    	  TextView trtxtHeaderHoldType = new TextView(this);
	    	  trtxtHeaderHoldType.setGravity(Gravity.CENTER);
	    	  trtxtHeaderHoldType.setTextColor(Color.BLACK);
	    	  trtxtHeaderHoldType.setWidth(85);
	    	  trtxtHeaderHoldType.setHeight(70);
	    	  trtxtHeaderHoldType.setText("Hold");
	    	  trtxtHeaderHoldType.setPadding(0, 0, 2, 4);
	    	  trDraftHeader.addView(trtxtHeaderHoldType);
	    	    	    	   
	    	  TextView trtxtHeaderAmt = new TextView(this);
	    	  trtxtHeaderAmt.setGravity(Gravity.CENTER);
	    	  trtxtHeaderAmt.setTextColor(Color.BLACK);
	    	  trtxtHeaderAmt.setWidth(150);
	    	  trtxtHeaderAmt.setHeight(70);
	    	  trtxtHeaderAmt.setText("Amt");
	    	  trtxtHeaderAmt.setPadding(0, 0, 4, 4);
	    	  trDraftHeader.addView(trtxtHeaderAmt);
	   	    	    	  
	    	  chkBoxHeader = new CheckBox(this);
	    	  chkBoxHeader.setGravity(Gravity.CENTER_VERTICAL);	
	    	  chkBoxHeader.setTextColor(Color.BLACK);
	    	  chkBoxHeader.setWidth(100);
	    	  chkBoxHeader.setHeight(70);
	    	  chkBoxHeader.setPadding(0, 0, 4, 4);
	    	  trDraftHeader.addView(chkBoxHeader);
	    	  	    	  
	    	  chkBoxHeader.setOnClickListener(new OnClickListener() {
	  			
	  			@Override
	  			public void onClick(View v) {
	  					
	  					CheckBox chk=(CheckBox)v;
	  										  					
	  					if(((CheckBox) v).isChecked()){
	  						// Rows are redrawn first, because GetDraftOrderInfo empties the
	  						// selection; the full ID list is loaded after that.
	  						GetDraftOrderInfo(true);
		    	    		pendingOrderIDList = _oPendingCustOrderInfoDB.GetPendCustOrderIDList();
	  					}
	  					else{
	  						GetDraftOrderInfo(false);
	  						pendingOrderIDList.clear();	  						
	  					}	  					
	  			}

	  			
	  		});
	    	 	    	  	    	  
	    	  tblHeader.addView(trDraftHeader, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
	           	        
			  // Rows start unticked, and the selection starts empty.
			  GetDraftOrderInfo(false);
	          if(_oPenCustOrderInfoList.size()==0){
            	  btnDelete.setVisibility(View.INVISIBLE); 
            	  btnHold.setVisibility(View.INVISIBLE);   	  
	          }
    	 }catch(Throwable e)
	      {
	    	e.printStackTrace();  
	      }
      } 
    
    /**
     * Rebuilds every detail row from _oPenCustOrderInfoList, with each row box ticked when bValue
     * is true. The selection list is emptied here; the caller refills it when bValue is true.
     */
    public void GetDraftOrderInfo(boolean bValue) {
    	 try{
	              
	    	  tblDetail.removeAllViews();
	          
	    	  // Any redraw drops the selection. With bValue true the boxes show ticked, but the
	    	  // list stays empty until the caller reloads it.
	    	  pendingOrderIDList.clear();
	    	  	   
	    	  for(int i=0; i<_oPenCustOrderInfoList.size(); i++) {
	    		  
	    		  final PenCustOrderInfo _oPenCustOrderInfo = _oPenCustOrderInfoList.get(i);
	    		  
	    		  final String sPenCustOrderID = _oPenCustOrderInfoList.get(i).getPenTempOrderID();
	    		  // The order ID has to parse as an int because it becomes the check box's view
	    		  // ID. A non-numeric ID throws here, and the outer catch ends the loop, leaving
	    		  // only the rows built so far.
	    		  int  nPenCustOrderID = Integer.parseInt(sPenCustOrderID);
	    		  final String sCustCode = _oPenCustOrderInfoList.get(i).getOrderCustID();
	    		  final String sCustName = _oPenCustOrderInfoList.get(i).getOrderCustName();
	    		  String sMobileNo = _oPenCustOrderInfoList.get(i).getOrderCustMobileNo();
	    		  String sCustAddress = _oPenCustOrderInfoList.get(i).getOrderCustAddress();
	    		  final String sOrderType = _oPenCustOrderInfoList.get(i).getOrderType();
	    		  final String sOrderDetail = _oPenCustOrderInfoList.get(i).getSendOrderProductInfo();
	    		  String nAmt = _oPenCustOrderInfoList.get(i).getTotalAmt();
	    		  String sCreateDate = _oPenCustOrderInfoList.get(i).geSendOrderDate();
	    		  String sOrderHold = _oPenCustOrderInfoList.get(i).getIsHold();
	    		  String sOrderStatus = "";
	    		  
	    		  // Only "1" shows as Y. Any other value, such as "0" or "", shows N, and a null
	    		  // hold value throws and stops the loop.
	    		  if(sOrderHold.equals("1")){
		    		  sOrderStatus = "Y";
			      }
	    		  else{
	    		  	  sOrderStatus = "N";
	    		  }
	    		    	  
	    		  // The total shown is recomputed from the detail string, not taken from
	    		  // getTotalAmt. For example, "A,X,2.5,0,4,10;B,Y,30,0,1,30" stores two lines of
	    		  // 10 and 30 and displays "40". This step also leaves the temporary product table
	    		  // holding this order's lines.
	    		  RefreshTempProductList(sOrderDetail);
	    		  double nTotalAmt = getTotalAmount();
	    		  
	    		  // tr is reassigned for each order, so after the loop it refers to the last row.
	    		  tr = new TableRow(this);
	    		  tr.setBackgroundResource(R.drawable.shape);
	    		  	    		  
	    		  TextView trtxtCode = new TextView(this);
	    		  trtxtCode.setGravity(Gravity.CENTER);
	    		  trtxtCode.setWidth(100);
	    		  trtxtCode.setHeight(100);
	    		  trtxtCode.setText(sCustCode);
	    		  trtxtCode.setPadding(0, 0, 4, 4);
	    		  tr.addView(trtxtCode);
	    		    		    			    		  
	    		  TextView trtxtName = new TextView(this);
	    		  trtxtName.setGravity(Gravity.CENTER);
	    		  trtxtName.setWidth(180);
	    		  trtxtName.setHeight(100);
	    		  trtxtName.setText(sCustName);
	    		  trtxtName.setPadding(0, 0, 4, 4);
	    		  tr.addView(trtxtName);
	    		    		  
	    		  TextView trtxtSalesType = new TextView(this);
	    		  trtxtSalesType.setGravity(Gravity.CENTER);
	    		  trtxtSalesType.setWidth(100);
	    		  trtxtSalesType.setHeight(100);
	    		  trtxtSalesType.setText(sOrderType);
	    		  trtxtSalesType.setPadding(0, 0, 2, 4);
	    		  tr.addView(trtxtSalesType);
	    		    		    		    		  
	    		  TextView trtxtholdType = new TextView(this);
	    		  trtxtholdType.setGravity(Gravity.CENTER);
	    		  trtxtholdType.setWidth(100);
	    		  trtxtholdType.setHeight(100);
	    		  trtxtholdType.setText(sOrderStatus);
	    		  trtxtholdType.setPadding(0, 0, 2, 4);
	    		  tr.addView(trtxtholdType);
	    		  
	    		  TextView trtxtTotalAmt = new TextView(this);
	    		  trtxtTotalAmt.setGravity(Gravity.RIGHT);
	    		  trtxtTotalAmt.setWidth(150);
	    		  trtxtTotalAmt.setHeight(100);
	    		  trtxtTotalAmt.setText(format.format(nTotalAmt));
	    		  trtxtTotalAmt.setPadding(0, 0, 4, 4);
	    		  tr.addView(trtxtTotalAmt);
	    		  	    		  
	    		  chkBox = new CheckBox(this);
	    		  chkBox.setGravity(Gravity.CENTER_VERTICAL);	    		  
			      chkBox.setTextColor(Color.BLACK);
	    		  // Using the order ID as the view ID gives each row box its own ID only while
	    		  // order IDs are distinct.
	    		  chkBox.setId(nPenCustOrderID);
			      chkBox.setWidth(100);
			      chkBox.setHeight(100);
			      chkBox.setChecked(bValue);
			      chkBox.setPadding(0, 0, 4, 4);
			      tr.addView(chkBox);
			      
                  // Keeps pendingOrderIDList matching the tick state of this row. Unticking also
                  // unticks the header, so the header never claims every row is selected after one
                  // is cleared. Ticking every row one by one does not tick the header.
                  chkBox.setOnClickListener(new OnClickListener() {
    			
    			      @Override
    			      public void onClick(View v) {
    					
    						   CheckBox chk=(CheckBox)v;
    					
    						   if(((CheckBox) v).isChecked()){
    						      pendingOrderIDList.add(sPenCustOrderID);
    					         }
    						   else{
    							   chkBoxHeader.setChecked(false);			    			
					    	       // remove(Object) drops the first matching entry, so one untick
					    	       // removes this ID once.
					    	       pendingOrderIDList.remove(sPenCustOrderID);  
    						   }
    			 }		  			
                  });
                  
                  tr.setClickable(true);
                  
                  // Tapping a row opens the detail screen. Every field of this order is passed as
                  // a string extra, and the temporary product table is reloaded with this order's
                  // lines before the screen starts.
                  tr.setOnClickListener(new OnClickListener() {
	  				
	  				@Override
	  				public void onClick(View v) {
	    	    				    		
			    	    		 Intent updateop = new Intent(PendingCustomerOrderList.this, PendingCustomerOrderDetail.class);							
			    				 updateop.putExtra("sPenCustOrderID",_oPenCustOrderInfo.getPenTempOrderID());
			    				 updateop.putExtra("sCustID",_oPenCustOrderInfo.getOrderCustID());
			    				 updateop.putExtra("sCustName",_oPenCustOrderInfo.getOrderCustName());
			    				 updateop.putExtra("sCustAddress",_oPenCustOrderInfo.getOrderCustAddress());
			    			     updateop.putExtra("sCustMobileNo",_oPenCustOrderInfo.getOrderCustMobileNo());
			    			     updateop.putExtra("sOrderType",_oPenCustOrderInfo.getOrderType());
			    				 updateop.putExtra("sOrderDetail",_oPenCustOrderInfo.getSendOrderProductInfo());
			    				 updateop.putExtra("sOrderCreateDate",_oPenCustOrderInfo.geSendOrderDate());
			    				 updateop.putExtra("sTotalAmt",_oPenCustOrderInfo.getTotalAmt());
			    				 updateop.putExtra("sIsHold",_oPenCustOrderInfo.getIsHold());
			    				 
			    				 RefreshTempProductList(_oPenCustOrderInfo.getSendOrderProductInfo());
                                 
			    				 startActivity(updateop);
			    				 
			    				 // The flag is cleared before finish, so the onPause that follows
			    				 // does not start the exit countdown for the screen that is
			    				 // closing.
			    				 CommonCore.bIsAppAutoExit = false;
			    				 finish();	    	    			
	  				}
                  });
	    		 tblDetail.addView(tr, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
	    	   }	             
	         }
		  	 catch(Throwable e){
		         e.printStackTrace();
	       }         
      }
    
    /**
     * Narrow-screen twin of GetDraftOrderInfo, with the same selection clearing, ID parsing, total
     * calculation and tap behaviour. Only the cell sizes differ, except the hold cell, which stays
     * 100 by 100 in both.
     */
    public void GetDraftOrderInfoForOld(boolean bValue) {
   	 try{
	              
	    	  tblDetail.removeAllViews();
	          
	    	  pendingOrderIDList.clear();
	    	  	   
	    	  for(int i=0; i<_oPenCustOrderInfoList.size(); i++) {
	    		  
	    		  final PenCustOrderInfo _oPenCustOrderInfo = _oPenCustOrderInfoList.get(i);
	    		  
	    		  final String sPenCustOrderID = _oPenCustOrderInfoList.get(i).getPenTempOrderID();
	    		  // As in GetDraftOrderInfo, a non-numeric ID throws and ends the loop, leaving
	    		  // only the rows already added.
	    		  int  nPenCustOrderID = Integer.parseInt(sPenCustOrderID);
	    		  String sCustCode = _oPenCustOrderInfoList.get(i).getOrderCustID();
	    		  String sCustName = _oPenCustOrderInfoList.get(i).getOrderCustName();
	    		  String sMobileNo = _oPenCustOrderInfoList.get(i).getOrderCustMobileNo();
	    		  String sCustAddress = _oPenCustOrderInfoList.get(i).getOrderCustAddress();
	    		  String sOrderType = _oPenCustOrderInfoList.get(i).getOrderType();
	    		  String sOrderDetail = _oPenCustOrderInfoList.get(i).getSendOrderProductInfo();
	    		  String nAmt = _oPenCustOrderInfoList.get(i).getTotalAmt();
	    		  String sCreateDate = _oPenCustOrderInfoList.get(i).geSendOrderDate();
	    		  String sOrderHold = _oPenCustOrderInfoList.get(i).getIsHold();
	    		  String sOrderStatus = "";
	    		  
	    		  if(sOrderHold.equals("1")){
		    		  sOrderStatus = "Y";
			      }
	    		  else{
	    		  	  sOrderStatus = "N";
	    		  }
	    		    	  
	    		  // Parses this order into the temporary table, and getTotalAmount then sums that
	    		  // table. The two calls must stay in this order.
	    		  RefreshTempProductList(sOrderDetail);
	    		  double nTotalAmt = getTotalAmount();
	    		 
	    		  tr = new TableRow(this);
	    		  tr.setBackgroundResource(R.drawable.shape);
	    		  	    		  
	    		  TextView trtxtCode = new TextView(this);
	    		  trtxtCode.setGravity(Gravity.CENTER);
	    		  trtxtCode.setWidth(85);
	    		  trtxtCode.setHeight(70);
	    		  trtxtCode.setText(sCustCode);
	    		  trtxtCode.setPadding(0, 0, 4, 4);
	    		  tr.addView(trtxtCode);
	    		    		    			    		  
	    		  TextView trtxtName = new TextView(this);
	    		  trtxtName.setGravity(Gravity.CENTER);
	    		  trtxtName.setWidth(135);
	    		  trtxtName.setHeight(70);
	    		  trtxtName.setText(sCustName);
	    		  trtxtName.setPadding(0, 0, 4, 4);
	    		  tr.addView(trtxtName);
	    		    		  
	    		  TextView trtxtSalesType = new TextView(this);
	    		  trtxtSalesType.setGravity(Gravity.CENTER);
	    		  trtxtSalesType.setWidth(85);
	    		  trtxtSalesType.setHeight(70);
	    		  trtxtSalesType.setText(sOrderType);
	    		  trtxtSalesType.setPadding(0, 0, 2, 4);
	    		  tr.addView(trtxtSalesType);
	    		    		    		    		  
	    		  TextView trtxtholdType = new TextView(this);
	    		  trtxtholdType.setGravity(Gravity.CENTER);
	    		  trtxtholdType.setWidth(100);
	    		  trtxtholdType.setHeight(100);
	    		  trtxtholdType.setText(sOrderStatus);
	    		  trtxtholdType.setPadding(0, 0, 2, 4);
	    		  tr.addView(trtxtholdType);
	    		  
	    		  TextView trtxtTotalAmt = new TextView(this);
	    		  trtxtTotalAmt.setGravity(Gravity.RIGHT);
	    		  trtxtTotalAmt.setWidth(95);
	    		  trtxtTotalAmt.setHeight(70);
	    		  trtxtTotalAmt.setText(format.format(nTotalAmt));
	    		  trtxtTotalAmt.setPadding(0, 0, 4, 4);
	    		  tr.addView(trtxtTotalAmt);
	    		  	    		  
	    		  chkBox = new CheckBox(this);
	    		  chkBox.setGravity(Gravity.CENTER_VERTICAL);	    		  
			      chkBox.setTextColor(Color.BLACK);
	    		  chkBox.setId(nPenCustOrderID);
			      chkBox.setWidth(75);
			      chkBox.setHeight(70);
			      chkBox.setChecked(bValue);
			      chkBox.setPadding(0, 0, 4, 4);
			      tr.addView(chkBox);
			      
                  // Same selection bookkeeping as the wide rows: a tick adds the ID, and an untick
                  // removes it and clears the header box.
                  chkBox.setOnClickListener(new OnClickListener() {
    			
    			      @Override
    			      public void onClick(View v) {
    					
    						   CheckBox chk=(CheckBox)v;
    					
    						   if(((CheckBox) v).isChecked()){
    						      pendingOrderIDList.add(sPenCustOrderID);
    					         }
    						   else{
    							   chkBoxHeader.setChecked(false);			    			
					    	       pendingOrderIDList.remove(sPenCustOrderID);  
    						   }
    			 }		  			
                  });
                  
                  tr.setClickable(true);
                  
                  tr.setOnClickListener(new OnClickListener() {
	  				
	  				@Override
	  				public void onClick(View v) {
	    	    				    		
			    	    		 Intent updateop = new Intent(PendingCustomerOrderList.this, PendingCustomerOrderDetail.class);							
			    				 updateop.putExtra("sPenCustOrderID",_oPenCustOrderInfo.getPenTempOrderID());
			    				 updateop.putExtra("sCustID",_oPenCustOrderInfo.getOrderCustID());
			    				 updateop.putExtra("sCustName",_oPenCustOrderInfo.getOrderCustName());
			    				 updateop.putExtra("sCustAddress",_oPenCustOrderInfo.getOrderCustAddress());
			    			     updateop.putExtra("sCustMobileNo",_oPenCustOrderInfo.getOrderCustMobileNo());
			    			     updateop.putExtra("sOrderType",_oPenCustOrderInfo.getOrderType());
			    				 updateop.putExtra("sOrderDetail",_oPenCustOrderInfo.getSendOrderProductInfo());
			    				 updateop.putExtra("sOrderCreateDate",_oPenCustOrderInfo.geSendOrderDate());
			    				 updateop.putExtra("sTotalAmt",_oPenCustOrderInfo.getTotalAmt());
			    				 updateop.putExtra("sIsHold",_oPenCustOrderInfo.getIsHold());
			    				 
			    				 // Leaves the temporary table holding the tapped order's lines
			    				 // when the detail screen starts.
			    				 RefreshTempProductList(_oPenCustOrderInfo.getSendOrderProductInfo());
                                 
			    				 startActivity(updateop);
			    				 
			    				 CommonCore.bIsAppAutoExit = false;
			    				 finish();	    	    			
	  				}
                  });
	    		 tblDetail.addView(tr, new TableLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
	    	   }	             
	         }
		  	 catch(Throwable e){
		         e.printStackTrace();
	       }         
     } 
    
    /**
     * Parses one order's detail string and stores it in both the temporary product table and
     * _oTempOrderProductList. Records are separated by ';' and fields by ','. Each record holds
     * six fields: code, name, price, VAT, quantity and amount. Both stores are emptied first, so
     * afterwards they hold only this order.
     */
    public void RefreshTempProductList(String sOrderDetailInfo)
	 	{
	 	 		
	 		 try{
	 			_oTempOrderProductList.clear();
		    	 // The table is wiped before parsing starts. If parsing then fails, the table
		    	 // keeps only the records stored before the failure, or none at all.
		    	 _oTempOrderProductInfoDB.DeleteTempOrderProductInfo();	
		    	 
		    	 
		    	 // For "A,X,2.5,0,4,10;B,Y,30,0,1,30" this gives two records, with amounts 10 and
		    	 // 30.
		    	 String sArray[] = sOrderDetailInfo.split(";");
		    	 
		    	 for(String sitem: sArray){
		    		 		    		 
		    		 String sNewItem[] = sitem.split(",");
	    			
		    		 // Records whose first field is empty are skipped; an empty detail string
		    		 // splits into one such record and stores nothing. A record with fewer than
		    		 // six fields, or a price, VAT, amount or quantity that fails to parse,
		    		 // throws. The catch then ends the loop, keeping the earlier records.
		    		 if(!sNewItem[0].toString().equals("")){ 
		    			 		    			
		    			 TempOrderProductInfo _oTempOrderProductInfo = new TempOrderProductInfo();
		    			 
		    			 String sPID,sPName,sTP,sVat,sPQty,sAmt;
		    			 sPID = sNewItem[0].toString();
		    			 sPName =sNewItem[1].toString();
		    			 sTP=sNewItem[2].toString();
		    			 sVat=sNewItem[3].toString();
		    			 sPQty = sNewItem[4].toString();
		    			 sAmt = sNewItem[5].toString();
		    			 
		    			 double TP = Double.parseDouble(sTP); 
		    			 double Vat = Double.parseDouble(sVat);
		    			 double Amt =  Double.parseDouble(sAmt);
		    			
		    			 _oTempOrderProductInfo.setProductCode(sPID);		    			 
		    			 _oTempOrderProductInfo.setProductName(sPName);		    			 
		    			 _oTempOrderProductInfo.setProductPrice(TP);		    			 
		    			 _oTempOrderProductInfo.setProductVat(Vat);		    			
		    			 // Quantity must be a whole number; "2.0" fails Integer.parseInt and stops
		    			 // the parse.
		    			 _oTempOrderProductInfo.setProductQty(Integer.parseInt(sPQty));		    			
		    			 _oTempOrderProductInfo.setProductAmt(Amt);
		    			 		    			 
		    			 _oTempOrderProductInfoDB.Add_TempOrderProductInfo(_oTempOrderProductInfo);
		    					    			 
		    			 _oTempOrderProductList.add(_oTempOrderProductInfo);
		    		 }		    		
		    	 }	         

		    }catch(Exception e)
		      {
		    	e.printStackTrace();	        	  
		      }
	 	}
    
    /**
     * Sums the amount of every row read back from the temporary product table, not from the
     * in-memory list. With stored amounts 10 and 30 it returns 40. Any exception returns 0 rather
     * than a partial sum.
     */
    private double getTotalAmount() {
   	 
        double nTotal = 0;
        try
        {
            ArrayList<TempOrderProductInfo> TempOpListfrom_db = _oTempOrderProductInfoDB.GetTempOrderProductList();
            for (int i = 0; i < TempOpListfrom_db.size(); i++)
            {	            
               double Amt = TempOpListfrom_db.get(i).getProductAmt();
               nTotal = nTotal + Amt;	            
            }
	        
	    }
	    catch (Exception e)
	    {
	    	nTotal=0;
	    }	   
      return nTotal;    
    }
    
    /**
     * Asks for confirmation, then sends every ticked order with hold flag 0 and removes it from
     * the local table once the reply confirms it.
     */
    public void ApproveOrder(){
    	
        AlertDialog.Builder alertbox = new AlertDialog.Builder(PendingCustomerOrderList.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);	
		alertbox.setTitle("Approve!");
		alertbox.setMessage("Do you want to Aprove this order?");
	    alertbox.setIcon(R.drawable.delete);
	    
	    alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener(){   // handle button Event hare
	    	
				public void onClick(DialogInterface arg0, int arg1) {
					try{
						
						_oSFRegistrationInfo = new SFRegistrationInfo();
		            	// The stored registration record supplies sOrderBy from its _sGDDBID
		            	// field, and that value is sent with every order in this batch.
		            	_oSFRegistrationInfo = _oSFRegistrationInfoDB.GetSFRegistrationInfo();
				   	  	
				   	  	String sOrderBy = _oSFRegistrationInfo._sGDDBID;
				   	  	
				   	  	// Hold flag 0 is sent with every order in this batch.
				   	  	int nHold = 0;
				   	  	
				   	  	int nRowCount = pendingOrderIDList.size();
				
		            	// Each ticked ID is looked up again in the database, and that order's
		            	// stored detail string is sent. The internet check and the status-200
		            	// service check run once per order. When either check fails, that order is
		            	// skipped and stays in the local table.
		            	for(int i=0; i<pendingOrderIDList.size();i++)
		            	{
		            		String sID = pendingOrderIDList.get(i);
		            		PenCustOrderInfo _oPenCustOrderInfo = new PenCustOrderInfo();
		            		_oPenCustOrderInfo = _oPendingCustOrderInfoDB.GetPenCustOrderInfo(sID);
		            		String sModifiedOrderDetail = _oPenCustOrderInfo.getSendOrderProductInfo();
		            		String sOrderDetail;
      	        			
		  	  	       		if(oCore.IsInternetAvailable(oActivity))
		  	  	       		{	  	  	       			
		  	  	       			int nStatusCode = oCore.CheckWebServiceAvailable();
		           	    	
			  	  	       		if(nStatusCode == 200){       		
				  	  	       			
			  	  	       			// Retry sending up to three times until the reply contains ';'
			  	  	       			for(int j = 0; j < 3; j++)
			  	  	       			{
			  	  	       				// A reply without ';' counts as a failure. After three
			  	  	       				// failures the order stays local and is shown again after
			  	  	       				// the redraw.
			  	  	       				sOrderDetail = webhelper.SendCustomerModifiedOrderInfo(sID,sModifiedOrderDetail,nHold,sOrderBy);
			  	  	       				int rx = sOrderDetail.indexOf(';');
			  	  	                
	                            	    if( rx == -1)
	                            	    {continue;}
	                            	    else
	                            	    {_oPendingCustOrderInfoDB.DeletePenCustOrderInfoBYID(pendingOrderIDList.get(i)); break;}
			  	  	       			}			  	  	       			
				  	  	       } 
			  	  	       }	  	  	       			
	           	        } 
				     
					// The redraw uses the same width test as onCreate. It also empties
					// pendingOrderIDList through the row builder, so the selection resets after
					// every approve.
					if(getResources().getDisplayMetrics().widthPixels==720) RefreshDraftOrderList(); 
					else RefreshDraftOrderListForOld();
					}
					catch(Throwable e)
					{
						e.printStackTrace();
					}
				}
	        });
		
		// "No" only closes the dialog; nothing is sent and the selection is kept.
		alertbox.setNeutralButton("No", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface arg0, int arg1)  // handle button Event hare
			{

			}
		});
	
		alertbox.show();
	}
    
    /**
     * Same flow as ApproveOrder but with hold flag 1. On the send path each order is marked as
     * held in the local table and kept there rather than deleted.
     */
    public void HoldOrder(){
    	
        AlertDialog.Builder alertbox = new AlertDialog.Builder(PendingCustomerOrderList.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);	
		alertbox.setTitle("Hold!");
		alertbox.setMessage("Do you want to Hold this order?");
	    alertbox.setIcon(R.drawable.delete);
	    
	    alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener(){   // handle button Event hare
	    	
				public void onClick(DialogInterface arg0, int arg1) {
					try{
						
						_oSFRegistrationInfo = new SFRegistrationInfo();
		            	_oSFRegistrationInfo = _oSFRegistrationInfoDB.GetSFRegistrationInfo();
				   	  	
				   	  	String sOrderBy = _oSFRegistrationInfo._sGDDBID;
				   	  	
				   	  	// Hold flag 1 is sent with every order in this batch.
				   	  	int nHold = 1;
				   	  				   	  				   	  	
				   	  	for(int i=0; i<pendingOrderIDList.size(); i++)
		            	{
		            		String sID = pendingOrderIDList.get(i);
		            		PenCustOrderInfo _oPenCustOrderInfo = new PenCustOrderInfo();
		            		_oPenCustOrderInfo = _oPendingCustOrderInfoDB.GetPenCustOrderInfo(sID);
		            		String sModifiedOrderDetail = _oPenCustOrderInfo.getSendOrderProductInfo();
		            		String sOrderDetail;
	           	        
		            		// The hold mark goes on the in-memory copy first. It reaches the
		            		// database only inside the send loop, so an order skipped by the
		            		// internet or service check keeps its old hold value.
		            		_oPenCustOrderInfo.setIsHold("1");
		  	  	       		
		  	  	       		if(oCore.IsInternetAvailable(oActivity))
		  	  	       		{	  	  	       			
		  	  	       			int nStatusCode = oCore.CheckWebServiceAvailable();
		           	    		  
			  	  	       		if(nStatusCode == 200){       		
				  	  	       			
			  	  	       			// Retry sending up to three times until the reply contains ';'
			  	  	       			for(int j = 0; j < 3; j++)
			  	  	       			{
			  	  	       				sOrderDetail = webhelper.SendCustomerModifiedOrderInfo(sID,sModifiedOrderDetail,nHold,sOrderBy);
			  	  	       				// The held record is written after every send attempt, so
			  	  	       				// it is saved up to three times and is saved even when all
			  	  	       				// three replies lack ';'.
			  	  	       				_oPendingCustOrderInfoDB.UpdatePenCustOrderInfo(_oPenCustOrderInfo);
			  	  	       				
			  	  	       				int rx = sOrderDetail.indexOf(';');
		                            	   
		                            	    if( rx == -1)
		                            	    {continue;}
		                            	    else
		                            	    {break;}
			  	  	       			}			  	  	       			
				  	  	       }
			  	  	       }	  				
	           	        } 
				     
					// Redraws with the width-selected layout. Held orders stay listed, now showing
					// Y, and the selection is cleared.
					if(getResources().getDisplayMetrics().widthPixels==720) RefreshDraftOrderList(); 
					else RefreshDraftOrderListForOld();
					}
					catch(Throwable e)
					{
						e.printStackTrace();
					}
				}
	        });
		
		// "No" only closes the dialog, and the ticked orders stay selected.
		alertbox.setNeutralButton("No", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface arg0, int arg1)  // handle button Event hare
			{

			}
		});
	
		alertbox.show();
	}
        
    /**
     * Runs the database sync for the given territory and BU and records whether it returned 1. If
     * it throws, the sync flag keeps its previous value.
     */
    public void SyncPenCustOrderInfo(String sTerritoryID, String sBU)
	  	{
	  		try{
	  			
	  			int nAuthenticket = _oPendingCustOrderInfoDB.SyncPenCustOrderInfo(sTerritoryID,sBU);
			
	  			if(nAuthenticket ==1){
	  				nPenCustOrderInfoSync = 1;			
	  		   }
	  			else{
	  				nPenCustOrderInfoSync = 0;
	  		    }
	  		 }
	        catch (Exception e) {
	        	e.printStackTrace();
	        } 
	  	}
         
    /**
     * Runs the sync on the calling thread. SyncPenCustOrderInfo already catches its own
     * exceptions, so the outer catch here only sees anything the call itself raises.
     */
    public void GetUpdatePenCustOrderInfoTask(final String sTerritoryID,final String sBU)
	  	{
	  		try{
	  			SyncPenCustOrderInfo(sTerritoryID,sBU);		
	  	    }
			catch (Exception e) {
		            try {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
		                     
	        }	  		
	  	}  
    
    /**
     * Back always opens the navigation menu and finishes this screen instead of returning to
     * whatever came before. The auto-exit flag is cleared so the closing onPause starts no
     * countdown.
     */
    public void onBackPressed() {
	    	    	
		try{ 

			    	Intent mainActivity = new Intent(this, NavigationMenu.class);
			    	startActivity(mainActivity);
			    	
			    	CommonCore.bIsAppAutoExit = false;
			    	finish();	
			    	
			        }
		        catch (Exception e) {
						e.printStackTrace();
					}                        
	}
    
    /**
     * Auto-exit countdown. On each tick it publishes the whole seconds remaining to
     * CommonCore.nTimerRemainingValue; on finish it resets that value and closes this activity.
     */
    public class TimeCounter extends CountDownTimer
	{
		public TimeCounter(long millisInFuture, long countDownInterval){  
	         super(millisInFuture, countDownInterval);
	     }

	     @Override
	       public void onFinish() {
	    	 		// The remaining time is reset to 0 so no stale seconds stay in CommonCore once
	    	 		// the screen is gone.
	    	 		CommonCore.nTimerRemainingValue = 0;
	    	 		counter.cancel();
	    	 		//Close this activity	    	 			    	 			    	 
	        		finish();
	     }

	     @Override
	     public void onTick(long millisUntilFinished) {
	    	 	// Integer division truncates, so 59,500 ms remaining is published as 59 and 999 ms
	    	 	// as 0.
	    	 	CommonCore.nTimerRemainingValue = millisUntilFinished / 1000;		    	
		 }    	  	    
	}
	
}
