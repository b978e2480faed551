/*
 * Shows the user's orders in a table grouped by order date, newest date first. It lists either
 * every order for the registration value in _sOrderBy or only the orders for a customer ID typed
 * into the search box. Each load starts a worker thread that builds a detached TableLayout into
 * tblLocal. A Handler post then swaps that table into the on-screen table, hides the progress bar
 * and re-enables the inputs. Tapping an order row opens a detail screen, and the back control
 * opens the navigation menu; both clear CommonCore.bIsAppAutoExit before finishing. If the
 * activity pauses while that flag is set and the power check passes, a countdown starts that
 * closes the order database and finishes the activity; onStart cancels it.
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

public class CustomerOrderStatus extends Activity {
	
	//ProgressBar
	private ProgressBar progBarOrderStatus; 
	
	//Label
	TextView tvTitle;
		
	//ImageButton
	ImageView btnBack;	
    /**
     * Runs the search. An empty box lists all orders; otherwise it filters by the typed customer
     * ID.
     */
    ImageButton imgBtnCustID;
    /**
     * Hidden in onCreate, but still disabled and re-enabled with the other inputs on every load.
     */
    ImageButton imgBtnOrderID;
    
	//EditText
	EditText txtCustID;
	/**
	 * Hidden in onCreate, yet toggled along with the customer ID box during each load.
	 */
	EditText txtOrderID;		
	
	//TableLayout
	TableLayout tbl;
	/**
	 * A new table is created on each Get... call and filled off-screen. The posted swap runnable
	 * adds whichever instance this field holds when it runs.
	 */
	TableLayout tblLocal;
	
	//Database
	OrderInfoDB OrderInfoDB;
	
	/**
	 * Gives the registration record whose _sGDDBID becomes _sOrderBy.
	 */
	SFRegistrationInfoDB _oSFRegistrationInfoDB;
	SFRegistrationInfo _oSFRegistrationInfo;
	TempOrderProductInfoDB _oTempOrderProductInfoDB;
	/**
	 * Queried once per order row to turn the order's customer ID into a display name.
	 */
	CustomerInfoDB CustInfoDB;
	
	//Variables
	CustomerInfo CustInfo = new CustomerInfo();
	/**
	 * Used here only for the IsPowerOn check in onPause.
	 */
	CommonCore oCore = new CommonCore();
	/**
	 * Created with no arguments while the activity is constructed, so it is bound to that thread's
	 * looper. The load threads post their view changes through it so those changes run there.
	 */
	private Handler myHandler = new Handler();
	
	/**
	 * Set once in onCreate from the registration record. It is the key GetAllOrderStatusList uses
	 * to fetch dates and orders.
	 */
	String _sOrderBy;
	
	/**
	 * Holds this activity for the IsPowerOn call in onPause.
	 */
	Activity oActivity=null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the window feature to be requested before setContentView. The custom
		// title layout can only be applied after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView( R.layout.order_status);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
		
		
			try {
				oActivity=this;
				
				// With the flag true, pausing starts the exit countdown. Paths that leave on
				// purpose clear it before calling finish.
				CommonCore.bIsAppAutoExit = true;
				// The counter must exist before onStart runs, because onStart calls cancel on it
				// without a null check.
				counter = new TimeCounter(CommonCore.nTimerValue,CommonCore.nTimerInterval);
				
				tvTitle=(TextView)findViewById(R.id.titletxt);
			    
			    btnBack = (ImageView)findViewById(R.id.titlebackbutton);
			    
			    txtCustID = (EditText)findViewById(R.id.txtCustID);
				txtOrderID = (EditText)findViewById(R.id.txtOrderID);
			    
				imgBtnCustID = (ImageButton) findViewById(R.id.imgBtnCustID);
				imgBtnOrderID = (ImageButton) findViewById(R.id.imgBtnOrderID);
						    
				tbl = (TableLayout)findViewById(R.id.tblOrderStatusList);
	
				progBarOrderStatus = (ProgressBar) findViewById(R.id.progBarOrderStatus);
				
				// Only the customer ID search is offered, so the order ID box and its button stay
				// hidden.
				txtOrderID.setVisibility(View.GONE);
				imgBtnOrderID.setVisibility(View.GONE);
				
				tvTitle.setText("Customer Order Status");
			    btnBack.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        try{
                            // Routing through onBackPressed makes the title back control and the
                            // hardware back key take the same path to the navigation menu.
                            onBackPressed();
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
			    });
                
                // Creating database and Database Connection
                OrderInfoDB = new OrderInfoDB(this);
                CustInfoDB = new CustomerInfoDB(this);
                
                _oSFRegistrationInfoDB = new SFRegistrationInfoDB(this);
                _oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);                
                _oSFRegistrationInfo = new SFRegistrationInfo();
                // Replaces the empty instance with the stored record, whose _sGDDBID is read on
                // the next step.
                _oSFRegistrationInfo = _oSFRegistrationInfoDB.GetSFRegistrationInfo();
                
                _sOrderBy = _oSFRegistrationInfo._sGDDBID;
                
                imgBtnCustID.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        try{
                            // An empty box, or one holding only spaces, lists all orders for
                            // _sOrderBy. Otherwise the trimmed text is searched as the customer ID.
                            if(txtCustID.getText().toString().trim().length() <=0){
                                BeginGetAllOrderStatusList();
                            }else{
                                BeginGetAllOrderStatusListByCustID(txtCustID.getText().toString().trim());
                            }
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
                
		        // The first view lists all orders for _sOrderBy, before any search text is
		        // entered.
		        BeginGetAllOrderStatusList();
                
			} catch (Exception e) {
				e.printStackTrace(); 
			}
	
	}

    
    /**
     * The countdown length and tick interval come from CommonCore.nTimerValue and nTimerInterval.
     * It publishes the seconds left through CommonCore.nTimerRemainingValue.
     */
    public class TimeCounter extends CountDownTimer{

        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // On expiry it zeroes the shared remaining value, closes the order database and
            // finishes the activity.
            CommonCore.nTimerRemainingValue = 0;
            counter.cancel();
            OrderInfoDB.close();
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction. For example, 59999 ms left stores 59 seconds.
            CommonCore.nTimerRemainingValue = millisUntilFinished / 1000;
        }
        
    }
    
    /**
     * Assigned in onCreate; started in onPause and cancelled in onStart.
     */
    TimeCounter counter;
    
    @Override
    public void onPause(){
        super.onPause();
        // Navigating to the detail screen or the menu sets this flag false before finish, so those
        // pauses do not start the countdown.
        if(CommonCore.bIsAppAutoExit){
            // The countdown starts only when oCore.IsPowerOn returns true for this activity.
            if(oCore.IsPowerOn(oActivity)){
                counter.start();
            }
        }
    }
    
    /**
     * Returning to the screen cancels any countdown started in onPause, however little time is
     * left, and resets the remaining value. Cancelling a timer that already finished or never
     * started has no effect.
     */
    @Override
    public void onStart() {
        super.onStart();  
        CommonCore.nTimerRemainingValue = 0;
        counter.cancel();
    }
    
	/**
	 * Fills a fresh tblLocal with one block per order date for the given customer ID. Each block
	 * is a date row, a green header row and one row per order. It runs on the load thread. Any
	 * exception is printed, and the table keeps the rows built up to that point.
	 */
	public void GetAllOrderStatusListByCustID(String sCustomerID){
		try {
			tblLocal = new TableLayout(this);
			// A newly created table has no children, so this call removes nothing.
			tblLocal.removeAllViews();
			// Stretching every column lets the five columns share the full row width.
			tblLocal.setStretchAllColumns(true);
			
			// Order Date
			ArrayList<Date> TempOrderDateList = OrderInfoDB.GetOrderDateListByCustIDFROMDSS(sCustomerID);
			
			// A reverse natural-order comparator sorts the dates newest first. Three dates that
			// arrive oldest, newest, middle come out newest, middle, oldest.
			Comparator<Date> comparator = Collections.reverseOrder();
			Collections.sort(TempOrderDateList, comparator);   
			
			ShapeDrawable border = new ShapeDrawable();
	        border.getPaint().setStyle(Paint.Style.STROKE);
	        border.getPaint().setColor(Color.BLACK);
			
			for(int j=0;j<TempOrderDateList.size();j++){
				
				// The date is formatted with the shared CommonCore.dDateFormat. That string, not
				// the Date, is shown in the date row and passed to the per-date order query.
				String sOrderDate = CommonCore.dDateFormat.format(TempOrderDateList.get(j).getTime());

				// Order List
				ArrayList<OrderInfo> TempOrderList = OrderInfoDB.GetOrderInfoListByCustIDFROMDSS(sOrderDate, sCustomerID);
				
				TableRow trOrderDate = new TableRow(this);
				
				TextView trtxtOrderDate = new TextView(this);
		        trtxtOrderDate.setGravity(Gravity.LEFT);
		        trtxtOrderDate.setTypeface(null,Typeface.BOLD);
		        trtxtOrderDate.setWidth(130);
		        trtxtOrderDate.setHeight(50);
		        trtxtOrderDate.setText(("Order Date : " + sOrderDate));
		        
		        TableRow.LayoutParams trlp = new TableRow.LayoutParams();
				// A span of 5 lets the date label cover all five columns of the header and order
				// rows below it.
				trlp.span = 5;
				
				trtxtOrderDate.setLayoutParams(trlp);
				trOrderDate.addView(trtxtOrderDate);
				tblLocal.addView(trOrderDate, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, 50));
				
				
				// Header
				TableRow trOrderHeader = new TableRow(this);
				trOrderHeader.setBackgroundResource(R.drawable.shape);
				// setBackgroundColor replaces the shape background set on the line above with a
				// plain sea-green color.
				trOrderHeader.setBackgroundColor(Color.rgb(46, 139, 87));
				
				trOrderHeader.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
				trOrderHeader.setPadding(1, 1, 1, 1);
		        
				TextView trtxtHeaderOrderID = new TextView(this);
				trtxtHeaderOrderID.setGravity(Gravity.CENTER);
				trtxtHeaderOrderID.setTextColor(Color.BLACK);
				trtxtHeaderOrderID.setText("OrderID");
				trtxtHeaderOrderID.setPadding(0, 0, 4, 4);
				trtxtHeaderOrderID.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
		        trOrderHeader.addView(trtxtHeaderOrderID);
		        
		        TextView trtxtHeaderCustID = new TextView(this);
		        trtxtHeaderCustID.setGravity(Gravity.CENTER);
		        trtxtHeaderCustID.setTextColor(Color.BLACK);
		        trtxtHeaderCustID.setText("CustID");
		        trtxtHeaderCustID.setPadding(0, 0, 4, 4);
		        trtxtHeaderCustID.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
		        trOrderHeader.addView(trtxtHeaderCustID);
		        
		        TextView trtxtHeaderName = new TextView(this);
		        trtxtHeaderName.setGravity(Gravity.CENTER);
		        trtxtHeaderName.setTextColor(Color.BLACK);
		        trtxtHeaderName.setText("Name");
		        trtxtHeaderName.setPadding(0, 0, 2, 4);
		        trtxtHeaderName.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
		        trOrderHeader.addView(trtxtHeaderName);
		        
		        TextView trtxtHeaderAmt = new TextView(this);
		        trtxtHeaderAmt.setGravity(Gravity.CENTER);
		        trtxtHeaderAmt.setTextColor(Color.BLACK);
		        trtxtHeaderAmt.setText("Amt");
		        trtxtHeaderAmt.setPadding(0, 0, 4, 4);
		        trtxtHeaderAmt.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
		        trOrderHeader.addView(trtxtHeaderAmt);
		        
		        TextView trtxtHeaderStatus = new TextView(this);
		        trtxtHeaderStatus.setGravity(Gravity.CENTER);
		        trtxtHeaderStatus.setTextColor(Color.BLACK);
		        trtxtHeaderStatus.setText("Status");
		        trtxtHeaderStatus.setPadding(0, 0, 0, 4);
		        trtxtHeaderStatus.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
		        trOrderHeader.addView(trtxtHeaderStatus);
		        
		        tblLocal.addView(trOrderHeader);
				
				for(int i=0; i < TempOrderList.size(); i++){
					
					// Declared final so the click listener below can capture it.
					final OrderInfo OrderInfo1 = TempOrderList.get(i);
					
					String sOrderID;

					boolean isSmsSent;
					// The ID gets a "T" prefix only when the status is exactly "SMS" and IsSMSSend
					// equals 1. Order 1042 with status SMS and flag 1 shows "T1042"; with flag 0
					// it shows "1042". The & evaluates both sides, but both are plain values
					// already read.
					isSmsSent = TempOrderList.get(i).getIsSMSSend() == 1; 
					if(TempOrderList.get(i).getOrderStatus().equals("SMS") & isSmsSent){
						sOrderID = "T" + TempOrderList.get(i).getOrderID();
					}else{
						sOrderID = TempOrderList.get(i).getOrderID();
					}
					
					String sCustID = TempOrderList.get(i).getCustID();
					// The CustInfo field is overwritten for every row, so after the loop it holds
					// the last row's customer.
					CustInfo = CustInfoDB.GetCustomerInfo(sCustID);
					
					String sName = CustInfo.getName();
					// String.valueOf shows the amount in Java's default text form for its type,
					// with no currency or fixed decimals.
					String sAmt = String.valueOf(TempOrderList.get(i).getOrderAmt());
					String sStatus = TempOrderList.get(i).getOrderStatus();
					String sComment = TempOrderList.get(i).getComment();
					
					TableRow trOrderInfo = new TableRow(this);
					trOrderInfo.setBackgroundResource(R.drawable.shape);
					
					trOrderInfo.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					trOrderInfo.setPadding(1, 1, 1, 1);
					
			        TextView trtxtOrderID = new TextView(this);
					trtxtOrderID.setGravity(Gravity.CENTER);
					trtxtOrderID.setText(sOrderID);
					trtxtOrderID.setPadding(0, 0, 4, 4);
			        trtxtOrderID.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtOrderID);
			        
			        TextView trtxtCustID = new TextView(this);
			        trtxtCustID.setGravity(Gravity.CENTER);
			        trtxtCustID.setText(sCustID);
			        trtxtCustID.setPadding(0, 0, 4, 4);
			        trtxtCustID.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtCustID);
			        
			        TextView trtxtName = new TextView(this);
			        trtxtName.setGravity(Gravity.CENTER);
			        trtxtName.setPadding(0, 0, 2, 4);
			        trtxtName.setText(sName);
			        trtxtName.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtName);
			        
			        TextView trtxtAmt = new TextView(this);
			        trtxtAmt.setGravity(Gravity.RIGHT);
			        trtxtAmt.setPadding(0, 0, 4, 4);
			        trtxtAmt.setText(sAmt);
			        trtxtAmt.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtAmt);
			        
			        TextView trtxtStatus = new TextView(this);
			        trtxtStatus.setGravity(Gravity.CENTER);
			        trtxtStatus.setPadding(0, 0, 0, 4);
			        trtxtStatus.setText(sStatus);
			        trtxtStatus.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
			        trOrderInfo.addView(trtxtStatus);
			        
			        // Rows with a non-empty comment get the shape2 background so they stand out
			        // from the others.
			        if(!sComment.equals("")){
			        	trOrderInfo.setBackgroundResource(R.drawable.shape2);
			        }
					
					trOrderInfo.setClickable(true);
					
					trOrderInfo.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Uses the order ID without the "T" prefix and passes the SMS flag as
							// text under "IsSendSMS".
							Intent orderDetail = new Intent(getApplicationContext(), CustomerOrderStatusDetail.class);
							orderDetail.putExtra("OrderID", OrderInfo1.getOrderID());
							orderDetail.putExtra("IsSendSMS", String.valueOf(OrderInfo1.getIsSMSSend()));
							startActivity(orderDetail);
							// The flag is cleared before finish, so the onPause that follows does
							// not start the exit countdown.
							CommonCore.bIsAppAutoExit = false;
							finish();
						}
					});
					
					tblLocal.addView(trOrderInfo);
				}
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Works like GetAllOrderStatusListByCustID, but fetches dates and orders for _sOrderBy through
     * the by-customer queries instead of a typed ID.
     */
    public void GetAllOrderStatusList(){
        try {
            tblLocal = new TableLayout(this);
            tblLocal.removeAllViews();
            tblLocal.setStretchAllColumns(true);
            
            // Order Date
            ArrayList<Date> TempOrderDateList = OrderInfoDB.GetOrderDateListByCustomerFROMDSS(_sOrderBy);
            
            Comparator<Date> comparator = Collections.reverseOrder();
            Collections.sort(TempOrderDateList, comparator);   
            
            ShapeDrawable border = new ShapeDrawable();
            border.getPaint().setStyle(Paint.Style.STROKE);
            border.getPaint().setColor(Color.BLACK);
            
            for(int j=0;j<TempOrderDateList.size();j++){
                
                // The formatted date string is both the date row label and the key for the
                // per-date order query.
                String sOrderDate = CommonCore.dDateFormat.format(TempOrderDateList.get(j).getTime());

                // Order List
                ArrayList<OrderInfo> TempOrderList = OrderInfoDB.GetOrderInfoListByDateBYCustomerFROMDSS(sOrderDate,_sOrderBy);
                
                TableRow trOrderDate = new TableRow(this);
                
                TextView trtxtOrderDate = new TextView(this);
                trtxtOrderDate.setGravity(Gravity.LEFT);
                trtxtOrderDate.setTypeface(null,Typeface.BOLD);
                trtxtOrderDate.setWidth(130);
                trtxtOrderDate.setHeight(50);
                trtxtOrderDate.setText(("Order Date : " + sOrderDate));
                
                TableRow.LayoutParams trlp = new TableRow.LayoutParams();
				trlp.span = 5;
				
				trtxtOrderDate.setLayoutParams(trlp);
                trOrderDate.addView(trtxtOrderDate);
                tblLocal.addView(trOrderDate, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, 50));
                
                
                // Header
                TableRow trOrderHeader = new TableRow(this);
                trOrderHeader.setBackgroundResource(R.drawable.shape);
                // As in the by-ID table, the plain color replaces the shape background just set.
                trOrderHeader.setBackgroundColor(Color.rgb(46, 139, 87));
                
                trOrderHeader.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
                trOrderHeader.setPadding(1, 1, 1, 1);
                
                TextView trtxtHeaderOrderID = new TextView(this);
                trtxtHeaderOrderID.setGravity(Gravity.CENTER);
                trtxtHeaderOrderID.setTextColor(Color.BLACK);
                trtxtHeaderOrderID.setText("OrderID");
                trtxtHeaderOrderID.setPadding(0, 0, 4, 4);
                trtxtHeaderOrderID.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
                trOrderHeader.addView(trtxtHeaderOrderID);
                
                TextView trtxtHeaderCustID = new TextView(this);
                trtxtHeaderCustID.setGravity(Gravity.CENTER);
                trtxtHeaderCustID.setTextColor(Color.BLACK);
                trtxtHeaderCustID.setText("CustID");
                trtxtHeaderCustID.setPadding(0, 0, 4, 4);
                trtxtHeaderCustID.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
                trOrderHeader.addView(trtxtHeaderCustID);
                
                TextView trtxtHeaderName = new TextView(this);
                trtxtHeaderName.setGravity(Gravity.CENTER);
                trtxtHeaderName.setTextColor(Color.BLACK);
                trtxtHeaderName.setText("Name");
                trtxtHeaderName.setPadding(0, 0, 2, 4);
                trtxtHeaderName.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
                trOrderHeader.addView(trtxtHeaderName);
                
                TextView trtxtHeaderAmt = new TextView(this);
                trtxtHeaderAmt.setGravity(Gravity.CENTER);
                trtxtHeaderAmt.setTextColor(Color.BLACK);
                trtxtHeaderAmt.setText("Amt");
                trtxtHeaderAmt.setPadding(0, 0, 4, 4);
                trtxtHeaderAmt.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
                trOrderHeader.addView(trtxtHeaderAmt);
                
                TextView trtxtHeaderStatus = new TextView(this);
                trtxtHeaderStatus.setGravity(Gravity.CENTER);
                trtxtHeaderStatus.setTextColor(Color.BLACK);
                trtxtHeaderStatus.setText("Status");
                trtxtHeaderStatus.setPadding(0, 0, 0, 4);
                trtxtHeaderStatus.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
                trOrderHeader.addView(trtxtHeaderStatus);
                
                tblLocal.addView(trOrderHeader);
                
                for(int i=0; i < TempOrderList.size(); i++){
                    
                    final OrderInfo OrderInfo1 = TempOrderList.get(i);
                    
                    String sOrderID;

                    boolean isSmsSent;
                    isSmsSent = TempOrderList.get(i).getIsSMSSend() == 1; 
                    // Same rule as the by-ID list: "T" is prefixed only for status "SMS" with
                    // IsSMSSend equal to 1.
                    if(TempOrderList.get(i).getOrderStatus().equals("SMS") & isSmsSent){
                        sOrderID = "T" + TempOrderList.get(i).getOrderID();
                    }else{
                        sOrderID = TempOrderList.get(i).getOrderID();
                    }
                    
                    String sCustID = TempOrderList.get(i).getCustID();
                    // Looks up the name for each row's own customer ID, so a date can show rows
                    // for several customers.
                    CustInfo = CustInfoDB.GetCustomerInfo(sCustID);
                    
                    String sName = CustInfo.getName();
                    String sAmt = String.valueOf(TempOrderList.get(i).getOrderAmt());
                    String sStatus = TempOrderList.get(i).getOrderStatus();
                    String sComment = TempOrderList.get(i).getComment();
                    
                    TableRow trOrderInfo = new TableRow(this);
                    trOrderInfo.setBackgroundResource(R.drawable.shape);
                    
                    trOrderInfo.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
                    trOrderInfo.setPadding(1, 1, 1, 1);
                    
                    TextView trtxtOrderID = new TextView(this);
                    trtxtOrderID.setGravity(Gravity.CENTER);
                    trtxtOrderID.setText(sOrderID);
                    trtxtOrderID.setPadding(0, 0, 4, 4);
                    trtxtOrderID.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
                    trOrderInfo.addView(trtxtOrderID);
                    
                    TextView trtxtCustID = new TextView(this);
                    trtxtCustID.setGravity(Gravity.CENTER);
                    trtxtCustID.setText(sCustID);
                    trtxtCustID.setPadding(0, 0, 4, 4);
                    trtxtCustID.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
                    trOrderInfo.addView(trtxtCustID);
                    
                    TextView trtxtName = new TextView(this);
                    trtxtName.setGravity(Gravity.CENTER);
                    trtxtName.setPadding(0, 0, 2, 4);
                    trtxtName.setText(sName);
                    trtxtName.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
                    trOrderInfo.addView(trtxtName);
                    
                    TextView trtxtAmt = new TextView(this);
                    trtxtAmt.setGravity(Gravity.RIGHT);
                    trtxtAmt.setPadding(0, 0, 4, 4);
                    trtxtAmt.setText(sAmt);
                    trtxtAmt.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
                    trOrderInfo.addView(trtxtAmt);
                    
                    TextView trtxtStatus = new TextView(this);
                    trtxtStatus.setGravity(Gravity.CENTER);
                    trtxtStatus.setPadding(0, 0, 0, 4);
                    trtxtStatus.setText(sStatus);
                    trtxtStatus.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
                    trOrderInfo.addView(trtxtStatus);
                    
                    // Orders with a comment are marked with the shape2 background.
                    if(!sComment.equals("")){
                        trOrderInfo.setBackgroundResource(R.drawable.shape2);
                    }
                    
                    trOrderInfo.setClickable(true);
                    
                    trOrderInfo.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            Intent orderDetail = new Intent(getApplicationContext(), CustomerOrderStatusDetail.class);
                            // The detail screen gets the stored order ID, without any "T" display
                            // prefix.
                            orderDetail.putExtra("OrderID", OrderInfo1.getOrderID());
                            orderDetail.putExtra("IsSendSMS", String.valueOf(OrderInfo1.getIsSMSSend()));
                            startActivity(orderDetail);
                            // Clearing the flag keeps the following pause from starting the
                            // countdown.
                            CommonCore.bIsAppAutoExit = false;
                            finish();
                        }
                    });
                    
                    tblLocal.addView(trOrderInfo);
                }
            }           
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Disables the inputs and shows the progress bar, then builds the customer's table on a new
	 * thread. The inputs stay disabled until the posted swap runs, so these controls cannot start
	 * a second search meanwhile.
	 */
	public void BeginGetAllOrderStatusListByCustID(final String sCustomerID) {
	    try{
	        txtCustID.setClickable(false);
	        txtCustID.setEnabled(false);
	        txtOrderID.setClickable(false);
	        txtOrderID.setEnabled(false);
	        
	        imgBtnCustID.setEnabled(false);
	        imgBtnOrderID.setEnabled(false);
	          
	        progBarOrderStatus.setVisibility(View.VISIBLE);
	        // Each call starts its own thread; none is kept or reused.
	        new Thread(new Runnable() {
	          
	          @Override
	          public void run() {
	            // The build catches its own exceptions, so the post below still runs and
	            // re-enables the inputs even after a failed query.
	            GetAllOrderStatusListByCustID(sCustomerID);  
	             // The post happens only after the build returns, so the runnable adds the table
	             // this thread produced.
	             myHandler.post(new Runnable() {
	              
	              @Override
	              public void run() {
	                  
	                  // Clearing first leaves only the newest result table on screen.
	                  tbl.removeAllViews();
	                  tbl.addView(tblLocal, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));              
	                  txtCustID.setClickable(true);
	                  txtCustID.setEnabled(true);
	                  txtOrderID.setClickable(true);
	                  txtOrderID.setEnabled(true);
	                  
	                  imgBtnCustID.setEnabled(true);
	                  imgBtnOrderID.setEnabled(true);
	                  
	                  // Hiding the progress bar is the last step, after the inputs are usable
	                  // again.
	                  progBarOrderStatus.setVisibility(View.GONE);
	              }
	            }); 
	         }
	        }).start();
	          
	     
	    }catch(Exception ex){
	        ex.printStackTrace();
	    }
	}
	
	/**
	 * Same disable, build, post and swap sequence as the customer ID search, but it lists all
	 * orders for _sOrderBy.
	 */
	public void BeginGetAllOrderStatusList() {
        try{
            _oSFRegistrationInfo = new SFRegistrationInfo();
            // Reads the registration record again from the database each time this load starts.
            _oSFRegistrationInfo = _oSFRegistrationInfoDB.GetSFRegistrationInfo();
            
            String s = _oSFRegistrationInfo._sGDDBID;
            txtCustID.setClickable(false);
            txtCustID.setEnabled(false);
            txtOrderID.setClickable(false);
            txtOrderID.setEnabled(false);
            
            imgBtnCustID.setEnabled(false);
            imgBtnOrderID.setEnabled(false);
              
            progBarOrderStatus.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
              
              @Override
              public void run() {
                // Builds the full list into tblLocal on the worker thread before the swap is
                // posted.
                GetAllOrderStatusList();  
                 myHandler.post(new Runnable() {
                  
                  @Override
                  public void run() {
                      
                      // Removes the previous table so the reloaded list replaces it instead of
                      // stacking under it.
                      tbl.removeAllViews();
                      tbl.addView(tblLocal, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));              
                      txtCustID.setClickable(true);
                      txtCustID.setEnabled(true);
                      txtOrderID.setClickable(true);
                      txtOrderID.setEnabled(true);
                      
                      imgBtnCustID.setEnabled(true);
                      imgBtnOrderID.setEnabled(true);
                      
                      // Hidden only after the new table is attached and the inputs are enabled.
                      progBarOrderStatus.setVisibility(View.GONE);
                  }
                }); 
             }
            }).start();
              
         
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * Overrides the default back behaviour to open the navigation menu explicitly, then finish
     * this screen.
     */
    @Override
    public void onBackPressed() {
        try{
            Intent mainActivity = new Intent(this,NavigationMenu.class);
            startActivity(mainActivity);
            // Cleared before finish so the pause caused by leaving does not start the auto-exit
            // countdown.
            CommonCore.bIsAppAutoExit = false;
            finish();
        }catch(Exception ex){
            // Any failure starting the menu is printed, and this screen stays open.
            ex.printStackTrace();
        }
    }
	
}
