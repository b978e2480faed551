/*
 * Shows saved draft orders as a table, one row per draft with the customer code, the customer
 * name, a cash or credit label, a total and a selection checkbox. Each row's total comes from
 * expanding the draft's product string into the temporary order-product table and then summing the
 * amounts stored there, so that table is rewritten for every row drawn and again when a row is
 * opened. Row checkboxes and the header checkbox keep selected draft IDs as strings in
 * draftOrderIDList. The delete button confirms, removes those drafts from the database and redraws
 * the table. Tapping a row passes the draft to SendNewOrderInfo, and a countdown started in
 * onPause and cancelled in onStart finishes the screen when it runs out.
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
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.db.CustomerInfoDB;
import com.example.db.DraftOrderInfoDB;
import com.example.db.ProductInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.CustomerInfo;
import com.example.object.DraftOrderInfo;
import com.example.object.ProductInfo;
import com.example.object.TempOrderProductInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class DraftOrder extends Activity{

	CheckBox chkBox,chkBoxHeader;
	Button btnDelete;
	ImageView btnBack;
	/**
	 * Drafts loaded by the refresh methods; both row builders iterate over this list, and the
	 * delete button is hidden when a refresh leaves it empty.
	 */
	ArrayList<DraftOrderInfo> _oDraftOrderInfoList = new ArrayList<DraftOrderInfo>();
	/**
	 * Holds the products of the draft most recently expanded by RefreshTempProductList, which
	 * clears and refills it on each call, in step with the temp table.
	 */
	ArrayList<TempOrderProductInfo> _oTempOrderProductList = new ArrayList<TempOrderProductInfo>();
	/**
	 * Selected draft IDs as strings, so draft 17 is stored as "17"; removal matches by string
	 * equality, and DeleteDraftOrder parses each one back with Integer.parseInt.
	 */
	ArrayList<String> draftOrderIDList = new ArrayList<String>();
	DraftOrderInfo _oDraftOrderInfo;
	DraftOrderInfoDB _oDraftOrderInfoDB;
	TempOrderProductInfo _oTempOrderProductInfo;
	TempOrderProductInfoDB _oTempOrderProductInfoDB;
	CustomerInfo _oCustomerInfo;
	CustomerInfoDB _oCustomerInfoDB;
	ProductInfo _oProductInfo;
	ProductInfoDB _oProductInfoDB;
	
	TableLayout tblHeader,tblDetail;
    /**
     * Reused for each detail row as it is built; the row's listeners capture final locals rather
     * than this field, so each row keeps its own draft data.
     */
    TableRow tr;
    TextView tvTitle;
    String sCustID="",chk="";
    int nDraftID =0;
    String Toast_msg = null;
    /**
     * Built in onCreate, started by onPause and cancelled by onStart.
     */
    TimeCounter counter;
    /**
     * The pattern has only optional digits, so 34.5 shows as "34.5", 20.0 shows as "20", and at
     * most two decimals are kept.
     */
    NumberFormat format = new DecimalFormat("######.##");
    CommonCore oCore = new CommonCore();
    /**
     * Passed to CommonCore's IsPowerOn check in onPause.
     */
    Activity oActivity = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// The custom title feature has to be requested before setContentView, and the title layout
		// can only be set after it, so these three calls must stay in this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.draft_order);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
		try
		{
			oActivity = this;
			tvTitle = (TextView) findViewById(R.id.titletxt);
			btnBack = (ImageView) findViewById(R.id.titlebackbutton);
			_oDraftOrderInfoDB = new DraftOrderInfoDB(this);
			_oCustomerInfoDB = new CustomerInfoDB(this);
			_oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);
			_oProductInfoDB = new ProductInfoDB(this);
			
			//########### Timer ###########//
			CommonCore.bIsAppAutoExit = true;
			// Arms auto-exit for this screen; the timer is only created here, with lengths from
			// CommonCore, and is started from onPause.
			counter = new TimeCounter(CommonCore.nTimerValue,CommonCore.nTimerInterval);
			
			tblHeader = (TableLayout) findViewById(R.id.tblDraftOrderHeader);
			tblDetail = (TableLayout) findViewById(R.id.tblDraftOrderList);
		 	btnDelete= (Button) findViewById(R.id.btnDelete);
			
			tvTitle.setText("Draft Order");
			btnBack.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					try
					{
						// The title bar's back image goes through the same path as the hardware
						// back key.
						onBackPressed(); 
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
		    	}
			});
			
		    DisplayMetrics displaymetrics = this.getResources().getDisplayMetrics();
		 	
		    // The first draw uses the layout with wrap-content header cells and stretched columns.
		    RefreshDraftOrderList();
			 btnDelete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try
						{
							// With nothing selected, the button does nothing and no confirmation
							// dialog appears.
							if(draftOrderIDList.size()>0){
							 DeleteDraftOrder();
							}
						}
						catch (Throwable e)
					 	{
					 		e.printStackTrace();
					 	}
					}
				});
		}
		catch (Exception e)
	 	{
	 		e.printStackTrace();
	 	}
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		// The countdown begins only when auto-exit is still armed and CommonCore's IsPowerOn check
		// passes; paths that leave this screen on purpose clear the flag first, so their pause
		// does not start it.
		if(CommonCore.bIsAppAutoExit && oCore.IsPowerOn(oActivity))
	    	counter.start();
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    // Returning cancels any countdown started when the screen was left, however little
	    // time remains.
	    if(counter != null){
	    // The null check covers onCreate failing before the timer was built; the shared
	    // remaining-seconds value is zeroed together with the cancel.
	    CommonCore.nTimerRemainingValue =0;
	    counter.cancel();
	    }
	}
		
	@Override
	public void onBackPressed() 
	{
		try
		{
			// Back starts NavigationMenu and then finishes this screen; the flag is cleared before
			// finish so the onPause that follows does not start the countdown.
			Intent mainActivity = new Intent(DraftOrder.this, NavigationMenu.class);
			startActivity(mainActivity);
			CommonCore.bIsAppAutoExit = false;
			finish();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
/**
 * A variant of RefreshDraftOrderList whose header cells have fixed pixel sizes: widths of 85, 135,
 * 85, 95 and 75, all 70 high, to line up with GetDraftOrderInfoForOld. The detail builder is
 * chosen by screen width, both here and in the header checkbox handler: exactly 720 pixels uses
 * the stretched builder, and any other width uses the fixed-size one.
 */
public void RefreshDraftOrderListForOld(){
	    try{
	    	tblHeader.removeAllViews();
			tblHeader.setStretchAllColumns(true);
			_oDraftOrderInfoList.clear();
		    _oDraftOrderInfoList = _oDraftOrderInfoDB.GetDraftOrderInfoList();
			int nDraftCount = _oDraftOrderInfoList.size();
			
			ShapeDrawable border = new ShapeDrawable();
		    border.getPaint().setStyle(Paint.Style.STROKE);
		    border.getPaint().setColor(Color.BLACK);
		    
			TableRow trDraftHeader = new TableRow(this);
			trDraftHeader.setBackgroundResource(R.drawable.shape);
			trDraftHeader.setBackgroundColor(Color.rgb(46, 139, 87));
			
			TextView trtxtHeaderCustID = new TextView(this);
			trtxtHeaderCustID.setGravity(Gravity.CENTER);
			trtxtHeaderCustID.setTextColor(Color.BLACK);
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
            
            TextView trtxtHeaderAmt= new TextView(this);
            trtxtHeaderAmt.setGravity(Gravity.CENTER);
            trtxtHeaderAmt.setTextColor(Color.BLACK);
            trtxtHeaderAmt.setWidth(95);
            trtxtHeaderAmt.setHeight(70);
            trtxtHeaderAmt.setText("Amt");
            trtxtHeaderAmt.setPadding(0, 0, 4, 4);
            trDraftHeader.addView(trtxtHeaderAmt);
            
            chkBoxHeader = new CheckBox(this);
            chkBoxHeader.setGravity(Gravity.CENTER_VERTICAL);
            chkBoxHeader.setTextColor(Color.BLACK);
            chkBoxHeader.setWidth(75);
            chkBoxHeader.setHeight(70);
            chkBoxHeader.setPadding(0, 0, 4, 4);
            trDraftHeader.addView(chkBoxHeader);
            
            chkBoxHeader.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) { 
					CheckBox chk = (CheckBox)v;

	                // Checking the header redraws every row as checked and replaces the selection
	                // with all draft IDs from the database; unchecking redraws the rows unchecked
	                // and empties the selection.
	                if(((CheckBox) v).isChecked()){
	                	DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
	     		    	int nMetricWidth = displaymetrics.widthPixels;
	     		    	if(nMetricWidth == 720){
	     		    		GetDraftOrderInfo(true);
	     		    	}
	     		    	else{
	     		    		GetDraftOrderInfoForOld(true);
	     		    	}
		                draftOrderIDList = _oDraftOrderInfoDB.GetDraftIDList();
		              }else{
		            	  DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		     		    	int nMetricWidth = displaymetrics.widthPixels;
		     		    	if(nMetricWidth == 720){
		     		    		GetDraftOrderInfo(false);
		     		    	}
		     		    	else{
		     		    		GetDraftOrderInfoForOld(false);
		     		    	}
		            	    draftOrderIDList.clear();
		              }
				}
			});
			
			tblHeader.addView(trDraftHeader,new TableLayout.LayoutParams (LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			DisplayMetrics displaymetrics = this.getResources().getDisplayMetrics();
			int nMetricWidth = displaymetrics.widthPixels;
			if(nMetricWidth == 720){
				GetDraftOrderInfo(false);
			}else{
				GetDraftOrderInfoForOld(false);
			}
			
			// Hides delete when no drafts were loaded.
			if(_oDraftOrderInfoList.size() == 0){
				btnDelete.setVisibility(View.INVISIBLE);
			}
			
	    }catch (Throwable e)
	 	{
	 		e.printStackTrace();
	 	}
}

/**
 * Rebuilds the header table from scratch, reloads the drafts from DraftOrderInfoDB and draws every
 * detail row unchecked. The header checkbox is recreated unchecked, but draftOrderIDList is not
 * cleared here, so callers that change the drafts clear it first, as DeleteDraftOrder does.
 */
public void RefreshDraftOrderList(){
    try{
    	tblHeader.removeAllViews();
		tblHeader.setStretchAllColumns(true);
		_oDraftOrderInfoList.clear();
	    _oDraftOrderInfoList = _oDraftOrderInfoDB.GetDraftOrderInfoList();
		int nDraftCount = _oDraftOrderInfoList.size();
		
		ShapeDrawable border = new ShapeDrawable();
	    border.getPaint().setStyle(Paint.Style.STROKE);
	    border.getPaint().setColor(Color.BLACK);
	    
		TableRow trDraftHeader = new TableRow(this);
		trDraftHeader.setBackgroundResource(R.drawable.shape);
		trDraftHeader.setBackgroundColor(Color.rgb(46, 139, 87));
		trDraftHeader.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		TextView trtxtHeaderCustID = new TextView(this);
		trtxtHeaderCustID.setGravity(Gravity.CENTER);
		trtxtHeaderCustID.setTextColor(Color.BLACK);
        trtxtHeaderCustID.setText("CustID");
        trtxtHeaderCustID.setPadding(0, 0, 4, 4);
        trtxtHeaderCustID.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        trDraftHeader.addView(trtxtHeaderCustID);
        
        TextView trtxtHeaderName = new TextView(this);
        trtxtHeaderName.setGravity(Gravity.CENTER);
        trtxtHeaderName.setTextColor(Color.BLACK);
        trtxtHeaderName.setText("Name");
        trtxtHeaderName.setPadding(0, 0, 4, 4);
        trtxtHeaderName.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        trDraftHeader.addView(trtxtHeaderName);
        
        TextView trtxtHeaderType = new TextView(this);
        trtxtHeaderType.setGravity(Gravity.CENTER);
        trtxtHeaderType.setTextColor(Color.BLACK);
        trtxtHeaderType.setText("Type");
        trtxtHeaderType.setPadding(0, 0, 2, 4);
        trtxtHeaderType.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        trDraftHeader.addView(trtxtHeaderType);
        
        TextView trtxtHeaderAmt= new TextView(this);
        trtxtHeaderAmt.setGravity(Gravity.CENTER);
        trtxtHeaderAmt.setTextColor(Color.BLACK);
        trtxtHeaderAmt.setText("Amt");
        trtxtHeaderAmt.setPadding(0, 0, 4, 4);
        trtxtHeaderAmt.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        trDraftHeader.addView(trtxtHeaderAmt);
        
        chkBoxHeader = new CheckBox(this);
        chkBoxHeader.setGravity(Gravity.CENTER_VERTICAL);
        chkBoxHeader.setTextColor(Color.BLACK);
        chkBoxHeader.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        chkBoxHeader.setPadding(0, 0, 4, 4);
        trDraftHeader.addView(chkBoxHeader);
        
        chkBoxHeader.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				CheckBox chk = (CheckBox)v;

                if(((CheckBox) v).isChecked()){
	                GetDraftOrderInfo(true);
	                // The selection comes from the database rather than from the rows on screen,
	                // so it covers every stored draft ID.
	                draftOrderIDList = _oDraftOrderInfoDB.GetDraftIDList();
	              }else{
	                GetDraftOrderInfo(false);
	                draftOrderIDList.clear();
	              }
			}
		});
		
		tblHeader.addView(trDraftHeader);
		// Rows always start unchecked after a refresh.
		GetDraftOrderInfo(false);
		
		if(_oDraftOrderInfoList.size() == 0){
			btnDelete.setVisibility(View.INVISIBLE);
		}
    }catch (Throwable e)
 	{
 		e.printStackTrace();
 	}
}


/**
 * For each loaded draft, looks up the customer, labels the order type, and totals the draft's
 * products by writing them to the temp table with RefreshTempProductList and summing them with
 * getTotalAmount. When the loop ends, the temp table holds only the last draft's products. bValue
 * sets each row checkbox's starting state but leaves draftOrderIDList unchanged.
 */
public void GetDraftOrderInfo(boolean bValue){
	
	try{
		tblDetail.removeAllViews();
		tblDetail.setStretchAllColumns(true);
	for(int i=0;i<_oDraftOrderInfoList.size();i++){
		_oDraftOrderInfo = _oDraftOrderInfoList.get(i);
		
	final int nDraftOrderID = _oDraftOrderInfoList.get(i).getDraftID();	
	final String sCustCode = _oDraftOrderInfoList.get(i).getOrderCustID();
	String sCustName="",sAddress="",sOrderType ="";
	final int nOrderType = _oDraftOrderInfoList.get(i).getOrderType();
	final String sOrderDetail = _oDraftOrderInfoList.get(i).getSendOrderProductInfo();
	double nTotalAmt =0;
	final int nSalesType;
	_oCustomerInfo = new CustomerInfo();
	_oCustomerInfo = _oCustomerInfoDB.GetCustomerInfo(sCustCode);
	
	// A customer record with a null name counts as not found: the name and address show blank and
	// the sales type falls back to 0.
	if(_oCustomerInfo._sName !=null){
    	sCustName = _oCustomerInfo.getName().toString();
    	sAddress = _oCustomerInfo.getAddress().toString();
    	nSalesType = _oCustomerInfo.getSalesType();
    }else{
    	sCustName ="";
    	sAddress ="";
    	nSalesType =0;
    }
	
	// order type 1 is a cash order, anything else is credit
	if(nOrderType == 1){
		sOrderType = "Cash";
	}else{
		sOrderType = "Credit";
	}
	// The temp table must be rebuilt for this draft before the total is read, because
	// getTotalAmount sums whatever rows the table holds at that moment.
	RefreshTempProductList(sOrderDetail);
	nTotalAmt = getTotalAmount();
	
	tr = new TableRow(this);
    tr.setBackgroundResource(R.drawable.shape);
        
    TextView trtxtCode = new TextView(this);
    trtxtCode.setGravity(Gravity.CENTER);
    trtxtCode.setText(sCustCode);
    trtxtCode.setPadding(0, 0, 4, 4);
    // A zero width leaves column sizing to the table's stretch-all-columns setting.
    trtxtCode.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT));
    tr.addView(trtxtCode);
    
    TextView trtxtName = new TextView(this);
    trtxtName.setGravity(Gravity.CENTER);
    trtxtName.setText(sCustName);
    trtxtName.setPadding(0, 0, 4, 4);
    trtxtName.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT));
    tr.addView(trtxtName);
    
    TextView trtxtSalesType = new TextView(this);
    trtxtSalesType.setGravity(Gravity.CENTER);
    trtxtSalesType.setText(sOrderType);
    trtxtSalesType.setPadding(0, 0, 2, 4);
    trtxtSalesType.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT));
    tr.addView(trtxtSalesType);
    
    TextView trtxtTotalAmt = new TextView(this);
    trtxtTotalAmt.setGravity(Gravity.RIGHT);
    trtxtTotalAmt.setText(format.format(nTotalAmt));
    trtxtTotalAmt.setPadding(0, 0, 4, 4);
    trtxtTotalAmt.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT));
    tr.addView(trtxtTotalAmt);
    
    chkBox = new CheckBox(this);
    chkBox.setGravity(Gravity.CENTER_VERTICAL);
    chkBox.setTextColor(Color.BLACK);
    // The draft ID is also used as the checkbox's view ID.
    chkBox.setId(nDraftOrderID);
    chkBox.setChecked(bValue);
    chkBox.setPadding(0, 0, 4, 4);
    chkBox.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT));
    tr.addView(chkBox);
    
    chkBox.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) { 
			CheckBox chk = (CheckBox)v;

            // Checking a row adds its ID; unchecking removes one matching entry and unticks the
            // header. setChecked does not fire the header's click listener, so the rest of the
            // selection is kept.
            if(((CheckBox) v).isChecked()){
                draftOrderIDList.add(String.valueOf(nDraftOrderID));
              }else{
            	chkBoxHeader.setChecked(false);
                draftOrderIDList.remove(String.valueOf(nDraftOrderID));
              }
		}
	});
    
    tr.setClickable(true);
    final String s = sCustName;
    final String s1 = sAddress;
    final int i1 = nSalesType;
    // Opens the draft for editing. The customer's sales type maps 0 to "", 1 to "Cash" and 2 to
    // "Credit", and any other value adds no SalesType extra; OrderType and DraftOrderID are sent
    // as strings.
    tr.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent updateop = new Intent(DraftOrder.this, SendNewOrderInfo.class);
			updateop.putExtra("CustID", sCustCode);
			updateop.putExtra("Name", s);
			updateop.putExtra("Address", s1);
			if(i1 == 0){
				updateop.putExtra("SalesType", "".toString());
			}
			if(i1 == 1){
				updateop.putExtra("SalesType", "Cash".toString());
			}
			if(i1 == 2){
				updateop.putExtra("SalesType", "Credit".toString());
			}
			updateop.putExtra("OrderType", String.valueOf(nOrderType));
			updateop.putExtra("DraftOrderID", String.valueOf(nDraftOrderID));
			// The row-building loop left the temp table holding the last draft's products, so this
			// draft's products are expanded again before the next screen starts.
			RefreshTempProductList(sOrderDetail);
			startActivity(updateop); 
			
            // Clearing the flag before finish keeps onPause from starting the countdown while
            // moving on to the order screen.
            CommonCore.bIsAppAutoExit = false;
            finish();	
            }
       });
    tblDetail.addView(tr);
	}
}catch (Throwable e)
 	{
 		e.printStackTrace();
 	}
}


/**
 * Works like GetDraftOrderInfo, but its cells have fixed pixel sizes and each row is added with
 * fill-parent width; this builder does not turn on column stretching itself.
 */
public void GetDraftOrderInfoForOld(boolean bValue){
	
	try{
		tblDetail.removeAllViews();
	for(int i=0;i<_oDraftOrderInfoList.size();i++){
		_oDraftOrderInfo = _oDraftOrderInfoList.get(i);
		
	final int nDraftOrderID = _oDraftOrderInfoList.get(i).getDraftID();	
	final String sCustCode = _oDraftOrderInfoList.get(i).getOrderCustID();
	String sCustName="",sAddress="",sOrderType ="";
	final int nOrderType = _oDraftOrderInfoList.get(i).getOrderType();
	final String sOrderDetail = _oDraftOrderInfoList.get(i).getSendOrderProductInfo();
	double nTotalAmt =0;
	final int nSalesType;
	_oCustomerInfo = new CustomerInfo();
	_oCustomerInfo = _oCustomerInfoDB.GetCustomerInfo(sCustCode);
	
	if(_oCustomerInfo._sName !=null){
    	sCustName = _oCustomerInfo.getName().toString();
    	sAddress = _oCustomerInfo.getAddress().toString();
    	nSalesType = _oCustomerInfo.getSalesType();
    }else{
    	sCustName ="";
    	sAddress ="";
    	nSalesType =0;
    }
	
	// order type 1 is a cash order, anything else is credit
	if(nOrderType == 1){
		sOrderType = "Cash";
	}else{
		sOrderType = "Credit";
	}
	RefreshTempProductList(sOrderDetail);
	nTotalAmt = getTotalAmount();
	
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
    chkBox.setId(nDraftOrderID);
    chkBox.setWidth(75);
    chkBox.setHeight(70);
    chkBox.setChecked(bValue);
    chkBox.setPadding(0, 0, 4, 4);
    tr.addView(chkBox);
    
    chkBox.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) { 
			CheckBox chk = (CheckBox)v;

            if(((CheckBox) v).isChecked()){
                draftOrderIDList.add(String.valueOf(nDraftOrderID));
              }else{
            	chkBoxHeader.setChecked(false);
                draftOrderIDList.remove(String.valueOf(nDraftOrderID));
              }
		}
	});
    
    tr.setClickable(true);
    final String s = sCustName;
    final String s1 = sAddress;
    final int i1 = nSalesType;
    tr.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent updateop = new Intent(DraftOrder.this, SendNewOrderInfo.class);
			updateop.putExtra("CustID", sCustCode);
			updateop.putExtra("Name", s);
			updateop.putExtra("Address", s1);
			if(i1 == 0){
				updateop.putExtra("SalesType", "".toString());
			}
			if(i1 == 1){
				updateop.putExtra("SalesType", "Cash".toString());
			}
			if(i1 == 2){
				updateop.putExtra("SalesType", "Credit".toString());
			}
			updateop.putExtra("OrderType", String.valueOf(nOrderType));
			updateop.putExtra("DraftOrderID", String.valueOf(nDraftOrderID));
			RefreshTempProductList(sOrderDetail);
			startActivity(updateop); 
			
            CommonCore.bIsAppAutoExit = false;
            finish();	
            }
       });
    tblDetail.addView(tr,new TableLayout.LayoutParams (LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}
}catch (Throwable e)
 	{
 		e.printStackTrace();
 	}
}


/**
 * Empties both the list and the temp table, then adds one product per item in the detail string.
 * For example, "P1=3" with getTP() of 10.0 and getVat() of 1.5 gives an amount of (10.0 + 1.5) * 3
 * = 34.5. Each product ID is passed to ProductInfoDB as a string.
 */
public void RefreshTempProductList(String sOrderDetailInfo){
	
	try{
		
		_oTempOrderProductList.clear();
		_oTempOrderProductInfoDB.DeleteTempOrderProductInfo();
		
		String sPID ="",sPQty="";
		
		// order detail is stored as "productId=qty;productId=qty;..."
		String[] sArray = sOrderDetailInfo.split(";");
	 	for (String s : sArray)
	 	{
	 		String[] sNewItem = s.split("=");
	 		// Items with an empty ID are skipped; an empty detail string splits into one empty
	 		// item, so it yields no products.
	 		if(!sNewItem[0].toString().isEmpty()){
	    	
	 			TempOrderProductInfo oItem = new TempOrderProductInfo();
	 			sPID = sNewItem[0].toString();
	 			// An item without "=" or with a non-integer quantity throws here and is caught
	 			// below; items already added stay in place, and the remaining items are dropped.
	 			sPQty = sNewItem[1].toString();
	 			
	 		        _oProductInfo = _oProductInfoDB.GetProductInfo(sPID);
	 		        double TP = _oProductInfo.getTP();
	      			// getTP() and getVat() are summed per unit before multiplying by the quantity.
	      			double Amt = (_oProductInfo.getTP()+_oProductInfo.getVat())*Integer.parseInt(sPQty);
	      			
	      			oItem.setProductCode(sPID);
	 		        oItem.setProductName(_oProductInfo.getName().toString());
	 		        oItem.setProductPrice(TP);
	 		        oItem.setProductVat(_oProductInfo.getVat());
	 		        oItem.setProductQty(Integer.parseInt(sPQty));
	 		        oItem.setProductAmt(Amt);
					_oTempOrderProductInfoDB.Add_TempOrderProductInfo(oItem);
					_oTempOrderProductList.add(oItem);
	 		}
	 	  } 
	}catch (Exception e)
	 	{
	 		e.printStackTrace();
	 	}
}

/**
 * Sums the amounts read back from the temp table rather than from _oTempOrderProductList; amounts
 * of 34.5 and 20.0 give 54.5, and any exception returns 0.
 */
private double getTotalAmount(){
	try{
		double Amt=0,nTotal=0;
		ArrayList<TempOrderProductInfo> TempOpListfrom_db  = _oTempOrderProductInfoDB.GetTempOrderProductList();
		for(int i=0;i<TempOpListfrom_db.size();i++)
		{
			Amt = 0;
			Amt = TempOpListfrom_db.get(i).getProductAmt();
			nTotal = nTotal + Amt;
		}
		return nTotal;
	}catch (Exception ex) {
    	return 0;
	}
}

public void DeleteDraftOrder(){
	
	 // On Yes, each selected ID is deleted, the selection is cleared and the table is redrawn; No
	 // changes nothing, and the dialog closes on either button.
	 AlertDialog.Builder alertbox = new AlertDialog.Builder(this, 5);
     alertbox.setTitle("Delete!");
     alertbox.setMessage("Do you want to delete draft order?");
    
     alertbox.setIcon(R.drawable.delete);
     alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

         @Override
         public void onClick(DialogInterface arg0, int arg1) {
             try
				{
         	 
         	 for(int i=0;i<draftOrderIDList.size();i++){
            	
            	// Each ID is parsed back to an int; a failure stops the loop, leaving the later
            	// IDs undeleted and the whole selection list in place.
            	_oDraftOrderInfoDB.DeleteDraftOrderInfoBYID(Integer.parseInt(draftOrderIDList.get(i)));
             }
         	 draftOrderIDList.clear();
         	 // Reloads from the database, so deleted drafts disappear and the header checkbox
         	 // resets.
         	 RefreshDraftOrderList();
             }
             catch (Throwable e)
         	{
         		e.printStackTrace();
         	}
         }
     });

     alertbox.setNeutralButton("No", new DialogInterface.OnClickListener() {

         @Override
         public void onClick(DialogInterface arg0, int arg1) {
           
         }
     });

   alertbox.show();
 }

/**
 * An inner class, so onFinish can reach counter, the product database and finish. onTick stores
 * the remaining whole seconds in CommonCore.nTimerRemainingValue; 45,300 ms left gives 45.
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
		CommonCore.nTimerRemainingValue =0;
		counter.cancel();
		// On timeout, the product database is closed before the screen finishes.
		_oProductInfoDB.close();
        finish();
	}

	@Override
	public void onTick(long millisUntilFinished) 
	{
		CommonCore.nTimerRemainingValue = millisUntilFinished/1000;
	}
}
}
