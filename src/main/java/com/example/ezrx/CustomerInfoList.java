/*
 * Lists customers from a local store in a table, searchable by ID or by name, and opens a
 * new-order screen for a customer when that customer's row is tapped. onCreate wires the two
 * search buttons, then runs an ID search with the CustID extra from the launching Intent. Each
 * Begin... method locks the inputs and runs a Search... method on a worker thread that fills the
 * list field and builds a new tblLocal. It then posts back through myHandler to put that table
 * inside tbl and unlock the inputs. A TimeCounter started in onPause and cancelled in onStart
 * closes this screen and any open order screen when it runs out.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint.Style;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.db.CustomerInfoDB;
import com.example.fastoc.R;
import com.example.object.CustomerInfo;

import java.util.ArrayList;

/**
 * Screen state lives in fields shared by the UI thread and the worker threads: a worker writes
 * CustomerInfoList and tblLocal, and the runnable it posts to myHandler reads tblLocal on the UI
 * thread.
 */
public class CustomerInfoList extends Activity{
	
	/**
	 * Set to this activity in onCreate; onPause passes it to CommonCore.IsPowerOn when deciding
	 * whether to start the countdown.
	 */
	Activity oActivity=null;
	
	TextView tvTitle;
	/**
	 * An ImageView from the custom title bar that acts as the back button; its click is routed
	 * through onBackPressed.
	 */
	ImageView btnBack;
	EditText txtCustID;
	ImageButton imgbtnSearchCustID;
	EditText txtCustName;
	ImageButton imgbtnSearchCustName;
	/**
	 * The table from the layout that is shown on screen. The Begin... methods empty it and add the
	 * latest tblLocal as its only child; the ...1 search methods write header and rows straight
	 * into it.
	 */
	TableLayout tbl;
	CustomerInfoDB oCustomerInfoDB;
	
	CustomerInfo oCustomerInfo;
	/**
	 * Results of the most recent query. Each search method clears the old list and then replaces
	 * the reference with the list returned by CustomerInfoDB. The field shares the class's name,
	 * so in an expression CustomerInfoList means this list, while CustomerInfoList.this means the
	 * activity.
	 */
	ArrayList<CustomerInfo> CustomerInfoList =new ArrayList<CustomerInfo>();
    /**
     * Created once in onCreate from CommonCore.nTimerValue and nTimerInterval; onPause starts it,
     * onStart cancels it, and its onFinish closes the screen.
     */
    TimeCounter counter;
    /**
     * The detached table that a search builds off screen. Every search except the ...1 variants
     * assigns a new instance, and the runnable posted after the search attaches it to tbl.
     */
    TableLayout tblLocal;
    
    private ProgressBar progBarCustList;

    /**
     * Built while the activity is constructed on the main thread, so runnables posted to it run on
     * the main thread, where views may be changed.
     */
    private Handler myHandler = new Handler();
	
	/**
	 * CustID extra from the launching Intent; it stays "" when the Intent has no extras, and it is
	 * the key of the first search run from onCreate.
	 */
	String sCustID="";
	
	String Toast_msg = null;
	
	/**
	 * Its only use here is the IsPowerOn check in onPause.
	 */
	CommonCore oCore = new CommonCore();
		
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature must be requested before setContentView, and setFeatureInt then
        // sets customtitle as the title bar layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.customerinfolist);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);        
        try
        {
        	oActivity=this;
        	// titletxt and titlebackbutton come from the customtitle layout installed just above,
        	// not from customerinfolist.
        	tvTitle = (TextView) findViewById(R.id.titletxt);
        	btnBack = (ImageView) findViewById(R.id.titlebackbutton);
        	oCustomerInfoDB = new CustomerInfoDB(this);
        	// Arms the auto-exit so that leaving the screen starts the countdown. The back and
        	// row-click handlers set the flag to false before they finish, so leaving on purpose
        	// does not start the countdown.
        	CommonCore.bIsAppAutoExit=true;
            // The timer is created but not started here; it only runs between an onPause that
            // passes the check and the next onStart.
            counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);
    		tbl = (TableLayout) findViewById(R.id.tblCustomerStatus);        
    		txtCustID = (EditText) findViewById(R.id.txtCustID);
    		txtCustName = (EditText) findViewById(R.id.txtName);
    		imgbtnSearchCustID = (ImageButton) findViewById(R.id.imgBtnCustID);
    		imgbtnSearchCustName = (ImageButton) findViewById(R.id.imgBtnName);
    		progBarCustList = (ProgressBar) findViewById(R.id.progBarCustList);
        	tvTitle.setText("Customer List");
    		// Routing the click through onBackPressed makes the title arrow clear the auto-exit
    		// flag in the same way as the hardware back key.
    		btnBack.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	try
		    	{
			    	onBackPressed();
		    	}catch (Exception e) 
		        { 
		    		e.printStackTrace();
		    	}
		    }
			});    
    	    //Getting information from the previous activity
            Bundle extras = getIntent().getExtras();                  
            // With no extras, sCustID stays "" and the ID search below still runs, with an empty
            // key.
            if (extras != null) 
            {            
        		sCustID = extras.getString("CustID");
            }
            
            //Search the customer items by the entered CustomerID
    		imgbtnSearchCustID.setOnClickListener(new View.OnClickListener() {
    		@Override
   		    public void onClick(View v) {
    			try
		    	{
	    			String sCustID;
		            // The trimmed text must be non-empty. For example, "  C01 " searches for
		            // "C01", while "   " only empties the box and runs no search.
		            if(txtCustID.getText().toString().trim().length()!=0)
	            	{
	            		sCustID = txtCustID.getText().toString().trim();
	    	    		BeginSearchCustomerInfoListByID(sCustID);
	            	}
	            	else
	            	{
	            		txtCustID.setText("");
	            	}
		    	}catch (Throwable e)
		        { 
		    		e.printStackTrace();
		    	}		    	
   		    }
			});
    		
    		//Besides, we can search the customer item by the keyword of the customer name
    		imgbtnSearchCustName.setOnClickListener(new View.OnClickListener() {
    		@Override
   		    public void onClick(View v) {
    			try
		    	{
	    			String sCustName;	    
	        		// Same check as the ID box: whitespace-only input is cleared and no name
	        		// search starts.
	        		if(txtCustName.getText().toString().trim().length()!=0)
	            	{
	            		sCustName = txtCustName.getText().toString().trim();
	    	    		BeginSearchCustomerInfoListByName(sCustName);
	            	}
	            	else
	            	{
	            		txtCustName.setText("");
	            	}
		    	}catch (Throwable e)
		        { 
		    		e.printStackTrace();
		    	}
   		    }
			});
    		//Directly display the corresponding customer info items according to the CustomerID from the previous activity
    		BeginSearchCustomerInfoListByID(sCustID);
        }
        catch (Exception e) 
        { 
        	e.printStackTrace();
        }
    }
    
    @Override
    public void onPause() {
    	super.onPause();
        // The countdown starts only when the auto-exit flag is still true and IsPowerOn returns
        // true for this activity. Pressing back or tapping a row sets the flag to false before
        // finish, so those exits never start it.
        if (CommonCore.bIsAppAutoExit && oCore.IsPowerOn(oActivity))
        {
	    	 counter.start();        
        }
    }

    @Override
    public void onStart() {
    	super.onStart();
        // Returning cancels any countdown started when the screen was left, however little
        // time remains.
        if (counter != null) {
 	       	// counter is null only if onCreate threw before creating it; otherwise the shared
 	       	// remaining-seconds value is zeroed and the timer is stopped.
 	       	CommonCore.nTimerRemainingValue=0;
 	       	counter.cancel();
        }
    }
    
    //01 Search the corresponding items of the passed CustomerID
	public void SearchCustomerInfoListByID1(String sCustID)
	{
		// Writes header and rows straight into the on-screen tbl instead of tblLocal, so it has to
		// run on the UI thread. Cells have fixed pixel sizes and the header is orange.
		try
		{
		    // Removing every view first drops the previous header and rows, so each call shows one
		    // header and the rows of the latest query only.
		    tbl.removeAllViews();	
		    CustomerInfoList.clear();
		    
		    String sCustCode,sCustName,sCustAddress,sSalesType;
		    int nCreditStatus;
		    
		    // The list returned by the database replaces the reference that was cleared above; the
		    // loop reads only this returned list.
		    CustomerInfoList =oCustomerInfoDB.GetCustomerInfoListByID(sCustID);
		    
		    int rows = CustomerInfoList.size();
		    ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Style.STROKE);
			border.getPaint().setColor(Color.BLACK);
		    
		    TableRow trCustHeader = new TableRow(this); 
		    trCustHeader.setBackgroundResource(R.drawable.shape); 
		    // Calling setBackgroundColor after setBackgroundResource replaces the shape drawable
		    // with a flat colour on the header, while data rows keep the shape.
		    trCustHeader.setBackgroundColor(Color.rgb(240, 153, 81));
		    
		    TextView trtxtHeaderCustID = new TextView (this);
		    trtxtHeaderCustID.setGravity(Gravity.CENTER);
		    trtxtHeaderCustID.setTextColor(Color.BLACK);		    		    		    
		    // Header widths of 90, 150, 150 and 70 pixels match the widths of the data cells
		    // below, so columns line up; headers are 50 pixels high and data cells 70.
		    trtxtHeaderCustID.setWidth(90);
		    trtxtHeaderCustID.setHeight(50);
		    trtxtHeaderCustID.setText("CustID");
		    trtxtHeaderCustID.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderCustID);
		    
		    TextView trtxtHeaderName = new TextView (this);
		    trtxtHeaderName.setGravity(Gravity.CENTER);
		    trtxtHeaderName.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderName.setWidth(150);
		    trtxtHeaderName.setHeight(50);
		    trtxtHeaderName.setText("Name");
		    trtxtHeaderName.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderName);
		    
		    TextView trtxtHeaderAddress = new TextView (this);
		    trtxtHeaderAddress.setGravity(Gravity.CENTER);
		    trtxtHeaderAddress.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderAddress.setWidth(150);
		    trtxtHeaderAddress.setHeight(50);
		    trtxtHeaderAddress.setText("Address");
		    trtxtHeaderAddress.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderAddress);
		    
		    TextView trtxtHeaderStatus = new TextView (this);
		    trtxtHeaderStatus.setGravity(Gravity.CENTER);
		    trtxtHeaderStatus.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderStatus.setWidth(70);
		    trtxtHeaderStatus.setHeight(50);
		    trtxtHeaderStatus.setText("Status");
		    trtxtHeaderStatus.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderStatus);
		    
		    // FILL_PARENT width stretches the header row across the table; data rows are added the
		    // same way.
		    tbl.addView(trCustHeader, new TableLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		    
		    for (int i = 0; i <CustomerInfoList.size(); i++) {			
		            // Held in a final local so that each row's click listener keeps its own
		            // customer instead of reading the loop variable later.
		            final CustomerInfo CustInfo =CustomerInfoList.get(i);
		            sCustCode=CustomerInfoList.get(i).getCustID();
		            sCustName=CustomerInfoList.get(i).getName();
		            sCustAddress=CustomerInfoList.get(i).getAddress();		      
		            nCreditStatus=CustomerInfoList.get(i).getSalesType();
		            // Sales type 1 shows as "Cash"; every other value, such as 0, 2 or -1, shows
		            // as "Credit".
		            if(nCreditStatus==1)
		            {
		            	sSalesType="Cash";
		            }
		            else
		            {
		            	sSalesType="Credit";
		            }

				    TableRow tr = new TableRow(this); 
				    tr.setBackgroundResource(R.drawable.shape); 
				    
				    TextView trtxtCode = new TextView (this);
				    trtxtCode.setGravity(Gravity.CENTER);
				    trtxtCode.setWidth(90);
				    trtxtCode.setHeight(70);
				    trtxtCode.setText(sCustCode);
				    trtxtCode.setPadding(0, 0, 4, 4);
				    tr.addView(trtxtCode);
				      
				    TextView trtxtName = new TextView (this);				    
				    trtxtName.setWidth(150);
				    trtxtName.setHeight(70);
				    trtxtName.setGravity(Gravity.CENTER);
				    trtxtName.setText(sCustName);
				    trtxtName.setPadding(0, 0, 4, 4);
				    tr.addView(trtxtName);

				    TextView trtxtAddress= new TextView (this);
				    trtxtAddress.setWidth(150);
				    trtxtAddress.setHeight(70);
				    trtxtAddress.setGravity(Gravity.CENTER);				                    
				    trtxtAddress.setPadding(0, 0, 4, 4);
				    trtxtAddress.setText(sCustAddress);
				    tr.addView(trtxtAddress);		 			    
				    
				    TextView trtxtSalesType = new TextView (this);				    
				    trtxtSalesType.setWidth(70);
				    trtxtSalesType.setHeight(70);
				    trtxtSalesType.setGravity(Gravity.CENTER);				                    
				    trtxtSalesType.setPadding(0, 0, 4, 4);
				    trtxtSalesType.setText(sSalesType);
				    tr.addView(trtxtSalesType);
				    tr.setClickable(true);
				    tr.setOnClickListener(new View.OnClickListener() {
				    @Override
			   		    public void onClick(View v) {
				    	// The Intent carries the tapped customer's ID, name and address to
				    	// SendNewOrderInfo, plus the sales type text and the order type number.
				    	Intent updateop = new Intent(CustomerInfoList.this,SendNewOrderInfo.class);
				    	updateop.putExtra("CustID",CustInfo.getCustID());
				    	updateop.putExtra("Name",CustInfo.getName());
				    	updateop.putExtra("Address",CustInfo.getAddress());
				    	// OrderType follows the sales type: 1 for Cash and 2 for any other value.
				    	// It is sent as the string "1" or "2", so the 0 set here never reaches the
				    	// Intent.
				    	int nOrderType=0;
				    	if(CustInfo.getSalesType()==1)
				    	{
				    		nOrderType=1;
				    		updateop.putExtra("SalesType", "Cash".toString());				    		
				    	}
				    	else
				    	{
				    		nOrderType=2;
				    		updateop.putExtra("SalesType", "Credit".toString());
				    	}
				    	updateop.putExtra("OrderType", String.valueOf(nOrderType));			 
				    	// DraftOrderID carries the four-letter text "null", not a null reference,
				    	// so the receiver gets an actual string.
				    	updateop.putExtra("DraftOrderID","null");
				    	try
				    	{
				    		// Finishes the order screen held in the static cntxOfNewOrder before a
				    		// new one starts. If that field is null, calling finish throws a
				    		// NullPointerException, which is caught and printed, and the new
				    		// screen still starts.
				    		Activity activity = (SendNewOrderInfo) SendNewOrderInfo.cntxOfNewOrder;
				    		activity.finish();
				    	}catch (Exception e) 
				         { 
				    		 e.printStackTrace();
				    	 }
				    	
				    	// The flag is cleared before finish, so the onPause that follows this
				    	// screen closing does not start the auto-exit countdown.
				    	startActivity(updateop);				    	
				    	CommonCore.bIsAppAutoExit=false;				    	
				    	finish();
			   		    } 
					});				    
					    
				    tbl.addView(tr, new TableLayout.LayoutParams(
				    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			}
		} catch (Throwable e) { 
			e.printStackTrace();
		}
	}
	
	//02 Search the corresponding items of the passed CustomerName
	public void SearchCustomerInfoListByName1(String sCustName)
	{
		// Same table as the ID variant, with identical fixed cell sizes and orange header, but the
		// rows come from a query by name.
		try
		{
		    tbl.removeAllViews();		    
		    CustomerInfoList.clear();
		    
		    String sCustCode,sCName="",sCustAddress,sSalesType;
		    int nCreditStatus;
		    
		    // The name query's result replaces the list, and the loop below builds one row per
		    // entry, in the order returned.
		    CustomerInfoList =oCustomerInfoDB.GetCustomerInfoListByName(sCustName);

		    int rows = CustomerInfoList.size();
		    ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Style.STROKE);
			border.getPaint().setColor(Color.BLACK);
		    
		    TableRow trCustHeader = new TableRow(this); 
		    trCustHeader.setBackgroundResource(R.drawable.shape); 
		    trCustHeader.setBackgroundColor(Color.rgb(240, 153, 81));
		    
		    TextView trtxtHeaderCustID = new TextView (this);
		    trtxtHeaderCustID.setGravity(Gravity.CENTER);
		    trtxtHeaderCustID.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderCustID.setWidth(90);
		    trtxtHeaderCustID.setHeight(50);
		    trtxtHeaderCustID.setText("CustID");
		    trtxtHeaderCustID.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderCustID);
		    
		    TextView trtxtHeaderName = new TextView (this);
		    trtxtHeaderName.setGravity(Gravity.CENTER);
		    trtxtHeaderName.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderName.setWidth(150);
		    trtxtHeaderName.setHeight(50);
		    trtxtHeaderName.setText("Name");
		    trtxtHeaderName.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderName);
		    
		    TextView trtxtHeaderAddress = new TextView (this);
		    trtxtHeaderAddress.setGravity(Gravity.CENTER);
		    trtxtHeaderAddress.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderAddress.setWidth(150);
		    trtxtHeaderAddress.setHeight(50);
		    trtxtHeaderAddress.setText("Address");
		    trtxtHeaderAddress.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderAddress);

		    TextView trtxtHeaderStatus = new TextView (this);
		    trtxtHeaderStatus.setGravity(Gravity.CENTER);
		    trtxtHeaderStatus.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderStatus.setWidth(70);
		    trtxtHeaderStatus.setHeight(50);
		    trtxtHeaderStatus.setText("Status");
		    trtxtHeaderStatus.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderStatus);
		    
		    tbl.addView(trCustHeader, new TableLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		    
		    for (int i = 0; i <CustomerInfoList.size(); i++) {

		             // Captured as final so the listener below opens the order screen for this
		             // row's customer.
		             final CustomerInfo Custop =CustomerInfoList.get(i);
		            sCustCode=CustomerInfoList.get(i).getCustID();
		            sCName=CustomerInfoList.get(i).getName();
		            sCustAddress=CustomerInfoList.get(i).getAddress();		      
		            nCreditStatus=CustomerInfoList.get(i).getSalesType();
		        	if(nCreditStatus==1)
		            {
		            	sSalesType="Cash";
		            }
		            else
		            {
		            	sSalesType="Credit";
		            }

				    TableRow tr = new TableRow(this); 
				    tr.setBackgroundResource(R.drawable.shape); 
				    
				    TextView trtxtCode = new TextView (this);
				    trtxtCode.setGravity(Gravity.CENTER);
				    trtxtCode.setWidth(90);
				    trtxtCode.setHeight(70);
				    trtxtCode.setText(sCustCode);
				    trtxtCode.setPadding(0, 0, 4, 4);
				    tr.addView(trtxtCode);
				      
				    TextView trtxtName = new TextView (this);				    
				    trtxtName.setWidth(150);
				    trtxtName.setHeight(70);
				    trtxtName.setGravity(Gravity.CENTER);
				    trtxtName.setText(sCName);
				    trtxtName.setPadding(0, 0, 4, 4);
				    tr.addView(trtxtName);

				    TextView trtxtAddress= new TextView (this);
				    trtxtAddress.setWidth(150);
				    trtxtAddress.setHeight(70);
				    trtxtAddress.setGravity(Gravity.CENTER);				                    
				    trtxtAddress.setPadding(0, 0, 4, 4);
				    trtxtAddress.setText(sCustAddress);
				    tr.addView(trtxtAddress);		 			    
				    
				    TextView trtxtSalesType = new TextView (this);				    
				    trtxtSalesType.setWidth(70);
				    trtxtSalesType.setHeight(70);
				    trtxtSalesType.setGravity(Gravity.CENTER);				                    
				    trtxtSalesType.setPadding(0, 0, 4, 4);
				    trtxtSalesType.setText(sSalesType);
				    tr.addView(trtxtSalesType);
				    tr.setClickable(true);
				    tr.setOnClickListener(new View.OnClickListener() {
				    @Override
			   		    public void onClick(View v) {
				    	Intent updateop = new Intent(CustomerInfoList.this,SendNewOrderInfo.class);
				    	updateop.putExtra("CustID",Custop.getCustID());
				    	updateop.putExtra("Name",Custop.getName());
				    	updateop.putExtra("Address",Custop.getAddress());					    	
				    	int nOrderType=0;
				    	if(Custop.getSalesType()==1)
				    	{
				    		// This local belongs to the listener and is separate from the loop's
				    		// sSalesType, which a listener cannot capture because it is reassigned
				    		// on each pass.
				    		String sSalesType="Cash";
				    		nOrderType=1;
				    		updateop.putExtra("SalesType", sSalesType.toString());				    		
				    	}
				    	else
				    	{
				    		nOrderType=2;
				    		updateop.putExtra("SalesType", "Credit".toString());
				    	}
				    	updateop.putExtra("OrderType", String.valueOf(nOrderType));				    	
				    	updateop.putExtra("DraftOrderID","null");
				    	try
				    	{
				    		// Closes any open order screen first; a null field or a failed cast is
				    		// caught here, and startActivity below still runs.
				    		Activity activity = (SendNewOrderInfo) SendNewOrderInfo.cntxOfNewOrder;
				    		activity.finish();
				    	}catch (Exception e) 
				         { 
				    		 e.printStackTrace();
				    	 }	
				    	// Starts the order screen, then clears the auto-exit flag before
				    	// finishing, in the same order as the ID variant.
				    	startActivity(updateop);		
				    	CommonCore.bIsAppAutoExit=false;				    	
				    	finish();
			   		    } 
					});				    
					    
				    tbl.addView(tr, new TableLayout.LayoutParams(
				    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			}
		} catch (Throwable e) { 
			e.printStackTrace();
		}
	}
	
	//03 Search the corresponding items of the passed CustomerID
	public void SearchCustomerInfoListByID(String sCustID)
	{
		// The ID search used by BeginSearchCustomerInfoListByID. It runs on the worker thread,
		// builds everything in a new detached table, and never touches the on-screen tbl.
		try
		{
			// A new TableLayout per call means the table currently shown is not changed while this
			// one is built; removeAllViews on the new table finds nothing to remove.
			tblLocal = new TableLayout(this);
		    tblLocal.removeAllViews();		
		    // Stretching lets every column widen until the table fills its width, which works
		    // together with the zero-width cells added below.
		    tblLocal.setStretchAllColumns(true);
            CustomerInfoList.clear();
		    
		    String sCustCode,sCustName,sCustAddress,sSalesType;
		    int nCreditStatus;
		    
		    CustomerInfoList =oCustomerInfoDB.GetCustomerInfoListByID(sCustID);
		    
		    int rows = CustomerInfoList.size();
		    ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Style.STROKE);
			border.getPaint().setColor(Color.BLACK);
		    
		    TableRow trCustHeader = new TableRow(this); 
		    trCustHeader.setBackgroundResource(R.drawable.shape); 
		    // This header is green and uses WRAP_CONTENT instead of fixed pixels, so each header
		    // cell is as wide as its text.
		    trCustHeader.setBackgroundColor(Color.rgb(46,139,87));
		    trCustHeader.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    
		    TextView trtxtHeaderCustID = new TextView (this);
		    trtxtHeaderCustID.setGravity(Gravity.CENTER);
		    trtxtHeaderCustID.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderCustID.setText("CustID");
		    trtxtHeaderCustID.setPadding(0, 0, 4, 4);
		    trtxtHeaderCustID.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    trCustHeader.addView(trtxtHeaderCustID);
		    
		    TextView trtxtHeaderName = new TextView (this);
		    trtxtHeaderName.setGravity(Gravity.CENTER);
		    trtxtHeaderName.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderName.setText("Name");
		    trtxtHeaderName.setPadding(0, 0, 4, 4);
		    trtxtHeaderName.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    trCustHeader.addView(trtxtHeaderName);
		    
		    TextView trtxtHeaderAddress = new TextView (this);
		    trtxtHeaderAddress.setGravity(Gravity.CENTER);
		    trtxtHeaderAddress.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderAddress.setText("Address");
		    trtxtHeaderAddress.setPadding(0, 0, 4, 4);
		    trtxtHeaderAddress.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    trCustHeader.addView(trtxtHeaderAddress);
		    
		    TextView trtxtHeaderStatus = new TextView (this);
		    trtxtHeaderStatus.setGravity(Gravity.CENTER);
		    trtxtHeaderStatus.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderStatus.setText("Status");
		    trtxtHeaderStatus.setPadding(0, 0, 4, 4);
		    trtxtHeaderStatus.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    trCustHeader.addView(trtxtHeaderStatus);
		    
		    // The header is added without explicit table params, so the table applies its default
		    // row params.
		    tblLocal.addView(trCustHeader);
		    
		    for (int i = 0; i <CustomerInfoList.size(); i++) {			
		            final CustomerInfo CustInfo =CustomerInfoList.get(i);
		            sCustCode=CustomerInfoList.get(i).getCustID();
		            sCustName=CustomerInfoList.get(i).getName();
		            sCustAddress=CustomerInfoList.get(i).getAddress();		      
		            nCreditStatus=CustomerInfoList.get(i).getSalesType();
		            // Same mapping as the other variants: 1 is "Cash" and anything else is
		            // "Credit".
		            if(nCreditStatus==1)
		            {
		            	sSalesType="Cash";
		            }
		            else
		            {
		            	sSalesType="Credit";
		            }

				    TableRow tr = new TableRow(this); 
				    tr.setBackgroundResource(R.drawable.shape); 
				    
				    TextView trtxtCode = new TextView (this);
				    trtxtCode.setGravity(Gravity.CENTER);
				    trtxtCode.setText(sCustCode);
				    trtxtCode.setPadding(0, 0, 4, 4);
				    // A width of 0 asks for no width of its own, so column widths come from the
				    // wrapped header cells and are then widened by the stretch set on the table.
				    trtxtCode.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT));
				    tr.addView(trtxtCode);
				      
				    TextView trtxtName = new TextView (this);				    
				    trtxtName.setGravity(Gravity.CENTER);
				    trtxtName.setText(sCustName);
				    trtxtName.setPadding(0, 0, 4, 4);
				    trtxtName.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT));
				    tr.addView(trtxtName);

				    TextView trtxtAddress= new TextView (this);
				    trtxtAddress.setGravity(Gravity.CENTER);				                    
				    trtxtAddress.setPadding(0, 0, 4, 4);
				    trtxtAddress.setText(sCustAddress);
				    trtxtAddress.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT));
				    tr.addView(trtxtAddress);		 			    
				    
				    TextView trtxtSalesType = new TextView (this);				    
				    trtxtSalesType.setGravity(Gravity.CENTER);				                    
				    trtxtSalesType.setPadding(0, 0, 4, 4);
				    trtxtSalesType.setText(sSalesType);
				    trtxtSalesType.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT));
				    tr.addView(trtxtSalesType);
				    tr.setClickable(true);
				    tr.setOnClickListener(new View.OnClickListener() {
				    @Override
			   		    public void onClick(View v) {
				    	Intent updateop = new Intent(CustomerInfoList.this,SendNewOrderInfo.class);
				    	updateop.putExtra("CustID",CustInfo.getCustID());
				    	updateop.putExtra("Name",CustInfo.getName());
				    	updateop.putExtra("Address",CustInfo.getAddress());
				    	// The listener works out its own label and order type from the captured
				    	// customer, giving "Cash" with "1" or "Credit" with "2".
				    	String sSalesType = null;
				    	int nOrderType=0;
				    	if(CustInfo.getSalesType()==1)
				    	{
				    		sSalesType="Cash";
				    		nOrderType=1;
				    		updateop.putExtra("SalesType", sSalesType.toString());				    		
				    	}
				    	else
				    	{
				    		sSalesType="Credit";
				    		nOrderType=2;
				    		updateop.putExtra("SalesType", sSalesType.toString());
				    	}
				    	updateop.putExtra("OrderType", String.valueOf(nOrderType));		
				    	updateop.putExtra("DraftOrderID","null");
				    	try
				    	{
				    		// Closes the current order screen if the static field holds one; any
				    		// exception is printed and the new screen still opens.
				    		Activity activity = (SendNewOrderInfo) SendNewOrderInfo.cntxOfNewOrder;
				    		activity.finish();
				    	}catch (Exception e) 
				         { 
				    		 e.printStackTrace();
				    	 }
				    	
				    	// After startActivity, the auto-exit flag is cleared and this screen
				    	// finishes, so onPause does not start the countdown.
				    	startActivity(updateop);
				    	CommonCore.bIsAppAutoExit=false;				    				    	
				    	finish();
			   		    } 
					});				    
					    
				    // The row goes into the detached table and appears only after the posted
				    // runnable adds tblLocal to tbl.
				    tblLocal.addView(tr);
			}
		} catch (Throwable e) { 
			e.printStackTrace();
		}
	}

	//04 Search the corresponding items of the passed CustomerName
	public void SearchCustomerInfoListByName(String sCustName)
	{
		// The name search used by BeginSearchCustomerInfoListByName; it uses the same green,
		// stretched, zero-width layout as SearchCustomerInfoListByID.
		try
		{
		    tblLocal = new TableLayout(this);
		    tblLocal.removeAllViews();	
		    tblLocal.setStretchAllColumns(true);
		    CustomerInfoList.clear();

		    
		    String sCustCode,sCName="",sCustAddress,sSalesType;
		    int nCreditStatus;
		    
		    // The rows depend entirely on how GetCustomerInfoListByName matches the trimmed
		    // keyword passed in from the name box.
		    CustomerInfoList =oCustomerInfoDB.GetCustomerInfoListByName(sCustName);

		    int rows = CustomerInfoList.size();
		    ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Style.STROKE);
			border.getPaint().setColor(Color.BLACK);
		    
		    TableRow trCustHeader = new TableRow(this); 
		    trCustHeader.setBackgroundResource(R.drawable.shape); 
		    trCustHeader.setBackgroundColor(Color.rgb(46,139,87));
		    trCustHeader.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    		    
		    TextView trtxtHeaderCustID = new TextView (this);
		    trtxtHeaderCustID.setGravity(Gravity.CENTER);
		    trtxtHeaderCustID.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderCustID.setText("CustID");
		    trtxtHeaderCustID.setPadding(0, 0, 4, 4);
		    trtxtHeaderCustID.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    trCustHeader.addView(trtxtHeaderCustID);
		    
		    TextView trtxtHeaderName = new TextView (this);
		    trtxtHeaderName.setGravity(Gravity.CENTER);
		    trtxtHeaderName.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderName.setText("Name");
		    trtxtHeaderName.setPadding(0, 0, 4, 4);
		    trtxtHeaderName.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    trCustHeader.addView(trtxtHeaderName);
		    
		    TextView trtxtHeaderAddress = new TextView (this);
		    trtxtHeaderAddress.setGravity(Gravity.CENTER);
		    trtxtHeaderAddress.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderAddress.setText("Address");
		    trtxtHeaderAddress.setPadding(0, 0, 4, 4);
		    trtxtHeaderAddress.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    trCustHeader.addView(trtxtHeaderAddress);

		    TextView trtxtHeaderStatus = new TextView (this);
		    trtxtHeaderStatus.setGravity(Gravity.CENTER);
		    trtxtHeaderStatus.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderStatus.setText("Status");
		    trtxtHeaderStatus.setPadding(0, 0, 4, 4);
		    trtxtHeaderStatus.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		    trCustHeader.addView(trtxtHeaderStatus);
		    
		    tblLocal.addView(trCustHeader);
		    
		    for (int i = 0; i <CustomerInfoList.size(); i++) {

		             // Final so that each row's listener sends its own customer's data to the
		             // order screen.
		             final CustomerInfo Custop =CustomerInfoList.get(i);
		            sCustCode=CustomerInfoList.get(i).getCustID();
		            sCName=CustomerInfoList.get(i).getName();
		            sCustAddress=CustomerInfoList.get(i).getAddress();		      
		            nCreditStatus=CustomerInfoList.get(i).getSalesType();
		        	if(nCreditStatus==1)
		            {
		            	sSalesType="Cash";
		            }
		            else
		            {
		            	sSalesType="Credit";
		            }

				    TableRow tr = new TableRow(this); 
				    tr.setBackgroundResource(R.drawable.shape); 
				    
				    TextView trtxtCode = new TextView (this);
				    trtxtCode.setGravity(Gravity.CENTER);
				    trtxtCode.setText(sCustCode);
				    trtxtCode.setPadding(0, 0, 4, 4);
				    // Zero-width cells with stretched columns, as in the ID variant, so data
				    // columns take their width from the header.
				    trtxtCode.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT));
				    tr.addView(trtxtCode);
				      
				    TextView trtxtName = new TextView (this);				    
				    trtxtName.setGravity(Gravity.CENTER);
				    trtxtName.setText(sCName);
				    trtxtName.setPadding(0, 0, 4, 4);
				    trtxtName.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT));
				    tr.addView(trtxtName);

				    TextView trtxtAddress= new TextView (this);
				    trtxtAddress.setGravity(Gravity.CENTER);				                    
				    trtxtAddress.setPadding(0, 0, 4, 4);
				    trtxtAddress.setText(sCustAddress);
				    trtxtAddress.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT));
				    tr.addView(trtxtAddress);		 			    
				    
				    TextView trtxtSalesType = new TextView (this);				    
				    trtxtSalesType.setGravity(Gravity.CENTER);				                    
				    trtxtSalesType.setPadding(0, 0, 4, 4);
				    trtxtSalesType.setText(sSalesType);
				    trtxtSalesType.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.WRAP_CONTENT));
				    tr.addView(trtxtSalesType);
				    tr.setClickable(true);
				    tr.setOnClickListener(new View.OnClickListener() {
				    @Override
			   		    public void onClick(View v) {
				    	Intent updateop = new Intent(CustomerInfoList.this,SendNewOrderInfo.class);
				    	updateop.putExtra("CustID",Custop.getCustID());
				    	updateop.putExtra("Name",Custop.getName());
				    	updateop.putExtra("Address",Custop.getAddress());				    				    	
				    	String sSalesType = null;
				    	int nOrderType=0;
				    	if(Custop.getSalesType()==1)
				    	{
				    		sSalesType="Cash";
				    		nOrderType=1;
				    		updateop.putExtra("SalesType", sSalesType.toString());				    		
				    	}
				    	else
				    	{
				    		sSalesType="Credit";
				    		nOrderType=2;
				    		updateop.putExtra("SalesType", sSalesType.toString());
				    	}
				    	updateop.putExtra("OrderType", String.valueOf(nOrderType));		
				    	updateop.putExtra("DraftOrderID","null");
				    	try
				    	{
				    		// Any open order screen is closed first, so only the one started next
				    		// stays in the back stack from this flow.
				    		Activity activity = (SendNewOrderInfo) SendNewOrderInfo.cntxOfNewOrder;
				    		activity.finish();
				    	}catch (Exception e) 
				         { 
				    		 e.printStackTrace();
				    	 }		
				    	startActivity(updateop);
				    	CommonCore.bIsAppAutoExit=false;						    	
				    	finish();
			   		    } 
					});				    
					    
				    tblLocal.addView(tr);
			}
		} catch (Throwable e) { 
			e.printStackTrace();
		}
	}
    
	//03 Search the corresponding items of the passed CustomerID with fixed cell sizes
	public void SearchCustomerInfoListByIDForOld(String sCustID)
	{
		// Builds a new detached tblLocal like SearchCustomerInfoListByID, but with fixed pixel
		// widths and heights, FILL_PARENT row params and no column stretching.
		try
		{
			tblLocal = new TableLayout(this);
		    tblLocal.removeAllViews();				    
            CustomerInfoList.clear();
		    
		    String sCustCode,sCustName,sCustAddress,sSalesType;
		    int nCreditStatus;
		    
		    // Same ID query as the other variants; the returned list replaces the one cleared
		    // above.
		    CustomerInfoList =oCustomerInfoDB.GetCustomerInfoListByID(sCustID);
		    
		    int rows = CustomerInfoList.size();
		    ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Style.STROKE);
			border.getPaint().setColor(Color.BLACK);
		    
		    TableRow trCustHeader = new TableRow(this); 
		    trCustHeader.setBackgroundResource(R.drawable.shape); 
		    trCustHeader.setBackgroundColor(Color.rgb(46,139,87));		    
		    
		    TextView trtxtHeaderCustID = new TextView (this);
		    trtxtHeaderCustID.setGravity(Gravity.CENTER);
		    trtxtHeaderCustID.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderCustID.setWidth(90);
		    trtxtHeaderCustID.setHeight(50);
		    trtxtHeaderCustID.setText("CustID");
		    trtxtHeaderCustID.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderCustID);
		    
		    TextView trtxtHeaderName = new TextView (this);
		    trtxtHeaderName.setGravity(Gravity.CENTER);
		    trtxtHeaderName.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderName.setWidth(150);
		    trtxtHeaderName.setHeight(50);
		    trtxtHeaderName.setText("Name");
		    trtxtHeaderName.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderName);
		    
		    TextView trtxtHeaderAddress = new TextView (this);
		    trtxtHeaderAddress.setGravity(Gravity.CENTER);
		    trtxtHeaderAddress.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderAddress.setWidth(150);
		    trtxtHeaderAddress.setHeight(50);
		    trtxtHeaderAddress.setText("Address");
		    trtxtHeaderAddress.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderAddress);
		    
		    TextView trtxtHeaderStatus = new TextView (this);
		    trtxtHeaderStatus.setGravity(Gravity.CENTER);
		    trtxtHeaderStatus.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderStatus.setWidth(70);
		    trtxtHeaderStatus.setHeight(50);
		    trtxtHeaderStatus.setText("Status");
		    trtxtHeaderStatus.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderStatus);
		    
		    // Without setStretchAllColumns, the table is only as wide as the fixed cells: 90 + 150
		    // + 150 + 70 = 460 pixels plus padding.
		    tblLocal.addView(trCustHeader, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		    
		    for (int i = 0; i <CustomerInfoList.size(); i++) {			
		            final CustomerInfo CustInfo =CustomerInfoList.get(i);
		            sCustCode=CustomerInfoList.get(i).getCustID();
		            sCustName=CustomerInfoList.get(i).getName();
		            sCustAddress=CustomerInfoList.get(i).getAddress();		      
		            nCreditStatus=CustomerInfoList.get(i).getSalesType();
		            if(nCreditStatus==1)
		            {
		            	sSalesType="Cash";
		            }
		            else
		            {
		            	sSalesType="Credit";
		            }

				    TableRow tr = new TableRow(this); 
				    tr.setBackgroundResource(R.drawable.shape); 
				    
				    TextView trtxtCode = new TextView (this);
				    trtxtCode.setGravity(Gravity.CENTER);
				    trtxtCode.setWidth(90);
				    trtxtCode.setHeight(70);
				    trtxtCode.setText(sCustCode);
				    trtxtCode.setPadding(0, 0, 4, 4);
				    // Each data cell is 70 pixels high against 50 for the header, and the widths
				    // match the header column for column.
				    tr.addView(trtxtCode);
				      
				    TextView trtxtName = new TextView (this);				    
				    trtxtName.setWidth(150);
				    trtxtName.setHeight(70);
				    trtxtName.setGravity(Gravity.CENTER);
				    trtxtName.setText(sCustName);
				    trtxtName.setPadding(0, 0, 4, 4);
				    tr.addView(trtxtName);

				    TextView trtxtAddress= new TextView (this);
				    trtxtAddress.setWidth(150);
				    trtxtAddress.setHeight(70);
				    trtxtAddress.setGravity(Gravity.CENTER);				                    
				    trtxtAddress.setPadding(0, 0, 4, 4);
				    trtxtAddress.setText(sCustAddress);
				    tr.addView(trtxtAddress);		 			    
				    
				    TextView trtxtSalesType = new TextView (this);				    
				    trtxtSalesType.setWidth(70);
				    trtxtSalesType.setHeight(70);
				    trtxtSalesType.setGravity(Gravity.CENTER);				                    
				    trtxtSalesType.setPadding(0, 0, 4, 4);
				    trtxtSalesType.setText(sSalesType);
				    tr.addView(trtxtSalesType);
				    tr.setClickable(true);
				    tr.setOnClickListener(new View.OnClickListener() {
				    @Override
			   		    public void onClick(View v) {
				    	Intent updateop = new Intent(CustomerInfoList.this,SendNewOrderInfo.class);
				    	updateop.putExtra("CustID",CustInfo.getCustID());
				    	updateop.putExtra("Name",CustInfo.getName());
				    	updateop.putExtra("Address",CustInfo.getAddress());
				    	String sSalesType = null;
				    	int nOrderType=0;
				    	// As in the other variants, sales type 1 sends "Cash" and OrderType "1";
				    	// every other value sends "Credit" and "2".
				    	if(CustInfo.getSalesType()==1)
				    	{
				    		sSalesType="Cash";
				    		nOrderType=1;
				    		updateop.putExtra("SalesType", sSalesType.toString());				    		
				    	}
				    	else
				    	{
				    		sSalesType="Credit";
				    		nOrderType=2;
				    		updateop.putExtra("SalesType", sSalesType.toString());
				    	}
				    	updateop.putExtra("OrderType", String.valueOf(nOrderType));		
				    	updateop.putExtra("DraftOrderID","null");
				    	try
				    	{
				    		Activity activity = (SendNewOrderInfo) SendNewOrderInfo.cntxOfNewOrder;
				    		activity.finish();
				    	}catch (Exception e) 
				         { 
				    		 e.printStackTrace();
				    	 }
				    	
				    	startActivity(updateop);
				    	CommonCore.bIsAppAutoExit=false;				    	
				    	finish();
			   		    } 
					});				    
					    
				    // The row goes into the detached table; only a later add of tblLocal to tbl
				    // puts it on screen.
				    tblLocal.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			}
		} catch (Throwable e) { 
			e.printStackTrace();
		}
	}
	
	//04 Search the corresponding items of the passed CustomerName with fixed cell sizes
	public void SearchCustomerInfoListByNameForOld(String sCustName)
	{
		// Name-search counterpart of SearchCustomerInfoListByIDForOld, with the same fixed pixel
		// cells, green header and no stretching.
		try
		{
		    tblLocal = new TableLayout(this);
		    tblLocal.removeAllViews();		
		    CustomerInfoList.clear();

		    
		    String sCustCode,sCName="",sCustAddress,sSalesType;
		    int nCreditStatus;
		    
		    // The name query result replaces the list before any rows are built from it.
		    CustomerInfoList =oCustomerInfoDB.GetCustomerInfoListByName(sCustName);

		    int rows = CustomerInfoList.size();
		    ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Style.STROKE);
			border.getPaint().setColor(Color.BLACK);
		    
		    TableRow trCustHeader = new TableRow(this); 
		    trCustHeader.setBackgroundResource(R.drawable.shape); 
		    trCustHeader.setBackgroundColor(Color.rgb(46,139,87));
		    		    
		    TextView trtxtHeaderCustID = new TextView (this);
		    trtxtHeaderCustID.setGravity(Gravity.CENTER);
		    trtxtHeaderCustID.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderCustID.setWidth(90);
		    trtxtHeaderCustID.setHeight(50);
		    trtxtHeaderCustID.setText("CustID");
		    trtxtHeaderCustID.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderCustID);
		    
		    TextView trtxtHeaderName = new TextView (this);
		    trtxtHeaderName.setGravity(Gravity.CENTER);
		    trtxtHeaderName.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderName.setWidth(150);
		    trtxtHeaderName.setHeight(50);
		    trtxtHeaderName.setText("Name");
		    trtxtHeaderName.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderName);
		    
		    TextView trtxtHeaderAddress = new TextView (this);
		    trtxtHeaderAddress.setGravity(Gravity.CENTER);
		    trtxtHeaderAddress.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderAddress.setWidth(150);
		    trtxtHeaderAddress.setHeight(50);
		    trtxtHeaderAddress.setText("Address");
		    trtxtHeaderAddress.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderAddress);

		    TextView trtxtHeaderStatus = new TextView (this);
		    trtxtHeaderStatus.setGravity(Gravity.CENTER);
		    trtxtHeaderStatus.setTextColor(Color.BLACK);		    		    		    
		    trtxtHeaderStatus.setWidth(70);
		    trtxtHeaderStatus.setHeight(50);
		    trtxtHeaderStatus.setText("Status");
		    trtxtHeaderStatus.setPadding(0, 0, 4, 4);
		    trCustHeader.addView(trtxtHeaderStatus);
		    
		    tblLocal.addView(trCustHeader, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		    
		    for (int i = 0; i <CustomerInfoList.size(); i++) {

		             // Captured per row so each click listener opens the order screen for its own
		             // customer.
		             final CustomerInfo Custop =CustomerInfoList.get(i);
		            sCustCode=CustomerInfoList.get(i).getCustID();
		            sCName=CustomerInfoList.get(i).getName();
		            sCustAddress=CustomerInfoList.get(i).getAddress();		      
		            nCreditStatus=CustomerInfoList.get(i).getSalesType();
		        	if(nCreditStatus==1)
		            {
		            	sSalesType="Cash";
		            }
		            else
		            {
		            	sSalesType="Credit";
		            }

				    TableRow tr = new TableRow(this); 
				    tr.setBackgroundResource(R.drawable.shape); 
				    
				    TextView trtxtCode = new TextView (this);
				    trtxtCode.setGravity(Gravity.CENTER);
				    trtxtCode.setWidth(90);
				    trtxtCode.setHeight(70);
				    trtxtCode.setText(sCustCode);
				    trtxtCode.setPadding(0, 0, 4, 4);
				    tr.addView(trtxtCode);
				      
				    TextView trtxtName = new TextView (this);				    
				    trtxtName.setWidth(150);
				    trtxtName.setHeight(70);
				    trtxtName.setGravity(Gravity.CENTER);
				    trtxtName.setText(sCName);
				    trtxtName.setPadding(0, 0, 4, 4);
				    tr.addView(trtxtName);

				    TextView trtxtAddress= new TextView (this);
				    trtxtAddress.setWidth(150);
				    trtxtAddress.setHeight(70);
				    trtxtAddress.setGravity(Gravity.CENTER);				                    
				    trtxtAddress.setPadding(0, 0, 4, 4);
				    trtxtAddress.setText(sCustAddress);
				    tr.addView(trtxtAddress);		 			    
				    
				    TextView trtxtSalesType = new TextView (this);				    
				    trtxtSalesType.setWidth(70);
				    trtxtSalesType.setHeight(70);
				    trtxtSalesType.setGravity(Gravity.CENTER);				                    
				    trtxtSalesType.setPadding(0, 0, 4, 4);
				    trtxtSalesType.setText(sSalesType);
				    tr.addView(trtxtSalesType);
				    tr.setClickable(true);
				    tr.setOnClickListener(new View.OnClickListener() {
				    @Override
			   		    public void onClick(View v) {
				    	Intent updateop = new Intent(CustomerInfoList.this,SendNewOrderInfo.class);
				    	updateop.putExtra("CustID",Custop.getCustID());
				    	updateop.putExtra("Name",Custop.getName());
				    	updateop.putExtra("Address",Custop.getAddress());				    				    	
				    	String sSalesType = null;
				    	int nOrderType=0;
				    	// Type 1 gives Cash and order type 1; anything else gives Credit and order
				    	// type 2.
				    	if(Custop.getSalesType()==1)
				    	{
				    		sSalesType="Cash";
				    		nOrderType=1;
				    		updateop.putExtra("SalesType", sSalesType.toString());				    		
				    	}
				    	else
				    	{
				    		sSalesType="Credit";
				    		nOrderType=2;
				    		updateop.putExtra("SalesType", sSalesType.toString());
				    	}
				    	updateop.putExtra("OrderType", String.valueOf(nOrderType));		
				    	updateop.putExtra("DraftOrderID","null");
				    	try
				    	{
				    		Activity activity = (SendNewOrderInfo) SendNewOrderInfo.cntxOfNewOrder;
				    		activity.finish();
				    	}catch (Exception e) 
				         { 
				    		 e.printStackTrace();
				    	 }		
				    	// Start the order screen, clear the auto-exit flag, then finish, in the
				    	// same order as the other listeners.
				    	startActivity(updateop);
				    	CommonCore.bIsAppAutoExit=false;						    	
				    	finish();
			   		    } 
					});				    
					    
				    tblLocal.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			}
		} catch (Throwable e) { 
			e.printStackTrace();
		}
	}
	
    //05 Begin the Search the item with the passed CustomerID 
	public void BeginSearchCustomerInfoListByID(final String sCustomerID){
		// Runs an ID search without blocking the UI thread. Input is locked and the spinner shown
		// first; the worker builds tblLocal; a runnable posted back shows it and unlocks input.
		try
		{			
			// Both text boxes and both search buttons stay disabled until the posted runnable
			// turns them back on, so a second search cannot start while one is running.
			txtCustID.setClickable(false);
			txtCustID.setEnabled(false);
			txtCustName.setClickable(false);
			txtCustName.setEnabled(false);
			imgbtnSearchCustID.setEnabled(false);
			imgbtnSearchCustName.setEnabled(false);
			progBarCustList.setVisibility(View.VISIBLE);

			// A new thread for each search; the database query and the building of the detached
			// table happen there, off the main thread.
			new Thread(new Runnable() {
				public void run() {
	    			DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
	    			int width = displaymetrics.widthPixels;
					// Exceptions inside the search are caught and printed there, so control always
					// reaches the post below and the inputs are unlocked even when the query
					// fails.
					SearchCustomerInfoListByID(sCustomerID);
					// Posting to myHandler moves the swap of tbl's content onto the main thread,
					// where views may be changed.
					myHandler.post(new Runnable() {
							public void run() {
								try
								{
									// Emptying tbl first also detaches the previous table. If a
									// failed search left tblLocal pointing at that same table,
									// re-adding it does not fail for already having a parent.
									tbl.removeAllViews();
									tbl.addView(tblLocal, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
									txtCustID.setClickable(true);
									txtCustID.setEnabled(true);
									txtCustName.setClickable(true);
									txtCustName.setEnabled(true);
									imgbtnSearchCustID.setEnabled(true);
									imgbtnSearchCustName.setEnabled(true);
									// GONE rather than INVISIBLE, so the hidden spinner takes no
									// space in the layout.
									progBarCustList.setVisibility(View.GONE);
								}catch (Exception e) 
						        { 
									e.printStackTrace();
						    	}
							}
					});
				}
			}).start();
		}catch (Exception e) 
        { 
			e.printStackTrace();
    	}
	}

	//06 Begin the Search the item with the passed CustomerName
	public void BeginSearchCustomerInfoListByName(final String sCustomerName){
		// Same flow as the ID version, except that the worker calls SearchCustomerInfoListByName
		// with the trimmed keyword.
		try
		{			
			txtCustID.setClickable(false);
			txtCustID.setEnabled(false);
			txtCustName.setClickable(false);
			txtCustName.setEnabled(false);
			imgbtnSearchCustID.setEnabled(false);
			imgbtnSearchCustName.setEnabled(false);
			progBarCustList.setVisibility(View.VISIBLE);

			new Thread(new Runnable() {
				public void run() {
	    			DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
	    			int width = displaymetrics.widthPixels;
					// Builds the new detached tblLocal from the name query; any failure is caught
					// inside, so the post below still runs.
					SearchCustomerInfoListByName(sCustomerName);
					myHandler.post(new Runnable() {
							public void run() {
								try
								{
									// Clears the previous result before adding the new table, so
									// tbl only ever holds one table.
									tbl.removeAllViews();
									tbl.addView(tblLocal, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
									txtCustID.setClickable(true);
									txtCustID.setEnabled(true);
									txtCustName.setClickable(true);
									txtCustName.setEnabled(true);
									imgbtnSearchCustID.setEnabled(true);
									imgbtnSearchCustName.setEnabled(true);
									progBarCustList.setVisibility(View.GONE);
								}catch (Exception e) 
						        { 
									e.printStackTrace();
						    	}
							}
					});
				}
			}).start();
		}catch (Exception e) 
        { 
			e.printStackTrace();
    	}
	}
	
	//07 If the back button is pressed, go back the last activity page
	@Override
	public void onBackPressed() {
		try
		{
	    	// Clears the auto-exit flag before finish, so the onPause that follows does not start
	    	// the countdown; it finishes directly instead of calling super.
	    	CommonCore.bIsAppAutoExit=false;
	    	finish();
		}catch (Exception e) 
        { 
			e.printStackTrace();
    	}
	}
	
	//08 The counter function that automatically exits the current page
    public class TimeCounter extends CountDownTimer {
        /**
         * The timer counts down from millisInFuture and calls onTick once per countDownInterval,
         * both in milliseconds; onCreate passes the values from CommonCore.
         */
        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * When the time runs out: zero the shared remaining value, cancel the timer, close any
         * open order screen, close the customer database, then finish this screen.
         */
        @Override

        public void onFinish() {
	       	CommonCore.nTimerRemainingValue=0;
	       	// counter is the outer field, which holds this same TimeCounter, so this cancels the
	       	// instance that just finished.
	       	counter.cancel();
            try
            {
            	// A null or non-SendNewOrderInfo static field makes this throw; the exception is
            	// printed and the database close and finish below still run.
            	Activity activity = (SendNewOrderInfo) SendNewOrderInfo.cntxOfNewOrder;
            	activity.finish();
            }catch (Exception e) 
                { 
            		 e.printStackTrace(); 
            }
            // The database is closed before finish; after this, a search would use the closed
            // CustomerInfoDB.
            oCustomerInfoDB.close();
            finish();
        }
        @Override
        public void onTick(long millisUntilFinished) {
        	// Publishes whole seconds left, with the fraction dropped by integer division. For
        	// example, 59999 ms gives 59 and 999 ms gives 0.
        	CommonCore.nTimerRemainingValue=millisUntilFinished/1000;
        }
    }
}
