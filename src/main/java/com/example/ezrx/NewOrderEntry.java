/*
 * Runs the screen where a customer is chosen before an order is started. The customer can arrive
 * in intent extras, or be typed and searched in CustomerInfoDB. One match fills the labels,
 * several open CustomerInfoListPSBL, and none clears the field with a toast. Send order opens
 * SendNewOrderInfo with the customer's details and an order type taken from the sales type; save
 * draft opens NoOrderComment. The static CommonCore.bIsAppAutoExit flag is set true on resume and
 * false before each navigation this screen starts, so onPause starts the countdown only when the
 * screen is left some other way; when the countdown ends, the activity closes.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.example.db.CustomerInfoDB;
import com.example.fastoc.R;
import com.example.object.CustomerInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class NewOrderEntry extends Activity {
	TableLayout tbl;
	CustomerInfoDB oCustomerInfoDB;
	EditText txtCustID;
	ImageButton imgBtnSearch;
	ArrayAdapter<String> spAdapter;
	ArrayList<CustomerInfo> CustomerInfoList = new ArrayList<CustomerInfo>();
	CustomerInfo oCustomerInfo;
	WebServiceHelper webhelper;
	private WebServiceHelper webHelper=new WebServiceHelper();
	ImageView btnBack;
	Button btnSendOrder,btnAdd,btnLastOrderDetail,btnSaveDraft;
	String _sProductBarAlertMsg="";
	TextView tvTitle,tvCustID,tvName,tvAddress,tvSalesType, txtTotalAmt;
	String _sProductOrderBarInfos="";
	String _sCustID = "";
	String sName ="";
	String sAddress="";
	String sSalesType="";
	/**
	 * _nInValidCustID becomes 1 after a search with no match, or when the search button runs while
	 * no sales type came in the extras, and 0 after a single match.
	 */
	int _nOrderType,_nInValidCustID;
	double nTotal = 0.0;
	double nMinOrderAmount = 0.0;
	RadioGroup rdgOrderType;
	boolean IsValidate=true; 
	boolean IsValidateLvwEntry=true; 
	String _sSendOrderInfo;
	private Double orderTotal = 0.0;
	NewOrderEntry oActivity=null;
	String Toast_msg;
	static  Context cntxOfNewOrderEntry;
	boolean _bIsDraft;
	int _nDraftOrderID;
	String _sPID="";
	/**
	 * Prints at most two decimals and drops trailing zeros, so 12.50 becomes "12.5" and 7.0
	 * becomes "7".
	 */
	NumberFormat format = new DecimalFormat("######.##");
	CommonCore oCore =new CommonCore();
    TimeCounter counter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, and setFeatureInt after it, for
		// the customtitle layout to replace the standard title bar.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.neworderentry);

		getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);		

		try
		{
			tvTitle = (TextView) findViewById(R.id.titletxt);
			btnBack = (ImageView) findViewById(R.id.titlebackbutton);
			webhelper=new WebServiceHelper();
			oActivity = this;		
			oCustomerInfoDB = new CustomerInfoDB(this); 
			// This static reference lets other activities reach this screen from its creation
			// until it is destroyed.
			cntxOfNewOrderEntry = this;
            CommonCore.bIsAppAutoExit=true;
            // The counter is only built here; onPause starts it and onStart cancels it.
            counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);
			_nOrderType=1;
			_nInValidCustID = 0;
			_nDraftOrderID=0;
			
			//========================= Start Set Title and Back button==========================//
			tvTitle.setText("New Order Entry");
			btnBack.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {
	                try
	                {	                	
	                	onBackPressed();
	                }
	                catch (Exception e) {
	                	e.printStackTrace();
					}
	            }
	        });
			//========================= End Set Title and Back button==========================//			
			
			txtCustID = (EditText) findViewById(R.id.txtCustID);
			tvCustID = (TextView) findViewById(R.id.lbltxtCustID);
			tvName = (TextView) findViewById(R.id.tvName);
			tvAddress = (TextView) findViewById(R.id.tvAddress);
			tvSalesType = (TextView) findViewById(R.id.tvSalesType);
			btnSaveDraft= (Button) findViewById(R.id.btndraftsave);
			btnSendOrder = (Button) findViewById(R.id.btnSubmitOrderInfo);
			imgBtnSearch = (ImageButton) findViewById(R.id.imgBtnSearch);
			// Each of CustID, Name, Address and SalesType must be present; a missing one gives
			// null, toString throws, and the outer catch ends setup there, before the remaining
			// listeners are attached.
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				_sCustID = extras.getString("CustID");
				txtCustID.setText(_sCustID.toString());
				tvCustID.setText(txtCustID.getText().toString().trim());
				sName = extras.getString("Name");
				tvName.setText(sName.toString());
				sAddress = extras.getString("Address");
				tvAddress.setText(sAddress.toString());
				sSalesType = extras.getString("SalesType");
				tvSalesType.setText(sSalesType.toString());
				extras.getString("OrderType");
			}
			imgBtnSearch.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {
	                try
	                {
	                	// The search can rewrite txtCustID, to the matched code or to empty on no
	                	// match, so the length check below sees its result.
	                	SearchCustomerInfoList(txtCustID.getText().toString());
	                	if(txtCustID.getText().toString().trim().length()!=0)
	                	{
	                	tvCustID.setText(txtCustID.getText().toString());
	                	// This sSalesType is the field filled from the extras, not the search's
	                	// local variable of the same name.
	                	if(sSalesType.equals(""))
							_nInValidCustID=1;
						else
							_nInValidCustID=0;
	                	}else
	                	{
	                		tvCustID.setText("");
	                	}
	                }
	                catch (Throwable e) {
	                	e.printStackTrace();
					}
	            }
	        });
			btnSaveDraft.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try
					{
						if(IsValidateEntry())
						{
						// The lookup uses the typed text, while the check above used the tvCustID
						// label.
						CustomerInfo CustInfo = oCustomerInfoDB.GetCustomerInfo(txtCustID.getText().toString());
						
						Intent oNoOrder = new Intent(NewOrderEntry.this,
								NoOrderComment.class);

						oNoOrder.putExtra("CustID", CustInfo.getCustID());
						startActivity(oNoOrder);
						CommonCore.bIsAppAutoExit = false;
						}
					}
	                catch (Throwable e) {
	                	e.printStackTrace();
					}
				}
			});
			
			btnSendOrder.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						// The label, not the editable field, decides whether a customer was
						// picked; it holds the last searched or passed-in ID.
						if (tvCustID.getText().toString().trim().length() > 0) {
							CustomerInfo CustInfo = oCustomerInfoDB.GetCustomerInfo(txtCustID.getText().toString());
							int nOrderType;
							Intent updateop = new Intent(NewOrderEntry.this,
									SendNewOrderInfo.class);							
							updateop.putExtra("CustID", CustInfo.getCustID());
							updateop.putExtra("Name", CustInfo.getName());
							updateop.putExtra("Address", CustInfo.getAddress());
							// Sales type 1 maps to "Cash" and order type 1; any other value, for
							// example 2, maps to "Credit" and order type 2.
							if(CustInfo.getSalesType()==1)
	                		{
								nOrderType=1;//.Cash;
								updateop.putExtra("SalesType", "Cash".toString());
	                		}
	                		else
	                		{
	                			nOrderType=2;//.Credit;
	                			updateop.putExtra("SalesType", "Credit".toString());
	                		}
							updateop.putExtra("OrderType", String.valueOf(nOrderType));
							// The draft ID is sent as the literal text "null", not as an absent
							// extra.
							updateop.putExtra("DraftOrderID", "null");
	                		try{
	                		// Closes any SendNewOrderInfo still open through its static reference;
	                		// if none exists, finish throws on null and the inner catch lets the
	                		// new screen start anyway.
	                		SendNewOrderInfo parentActivity = ((SendNewOrderInfo)(SendNewOrderInfo.cntxOfNewOrder));				
							parentActivity.finish();				
							}catch(Exception e)
							{
								e.printStackTrace();
							}
							startActivity(updateop);
							CommonCore.bIsAppAutoExit = false;
							finish();
	                	}else
	                	{
	                		// With no customer picked, the order screen opens without any extras.
	                		startActivity(new Intent(NewOrderEntry.this, SendNewOrderInfo.class));
	                		CommonCore.bIsAppAutoExit = false;
							finish();
	                	}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Every touch clears the field; returning false lets the EditText still take focus and
			// place the cursor.
			txtCustID.setOnTouchListener(new OnTouchListener(){
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                        txtCustID.setText("");                      
                        return false;
                }

        });	
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shows a toast and returns false only when the tvCustID label is blank; an exception counts
	 * as valid.
	 */
	private boolean IsValidateEntry()
	{
		try
		{
			if(tvCustID.getText().toString().trim().length()<=0)
			{
				Toast_msg="CustomerID is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}
		}		
		catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	//=======================for Power off======================//
	@Override
	public void onPause() 
	{
		super.onPause();
		// The countdown starts only if no navigation of this screen cleared the flag and
		// oCore.IsPowerOn reports true.
		if(CommonCore.bIsAppAutoExit)
		{
			if(oCore.IsPowerOn(oActivity))
			{
				counter.start();
			}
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
			// The shared remaining-seconds value goes back to 0 so other screens do not read a
			// stale countdown.
			CommonCore.nTimerRemainingValue=0;
			counter.cancel();
		}
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
	    super.onRestoreInstanceState(savedInstanceState);

	    // Restore UI state from the savedInstanceState.
	    // This bundle has also been passed to onCreate.
	    
	    _sCustID  = savedInstanceState.getString("textValue");
	    if(_sCustID!=null){
	    	txtCustID.setText(_sCustID);
	    }
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Stores the typed text, which may differ from the last searched ID.
	    _sCustID  = txtCustID.getText().toString();
	    // Save UI state changes to the savedInstanceState.
	    // This bundle will be passed to onCreate if the process is
	    // killed and restarted.
	    outState.putString("textValue", _sCustID);
	}
    @Override
    protected void onResume() {
    	super.onResume();
    	try
    	{
    		 // Re-arms the auto-exit flag that navigation methods clear before leaving.
    		 CommonCore.bIsAppAutoExit=true;
    		// _sCustID changes only from the extras, restored state and onSaveInstanceState, so a
    		// search result typed into the field is replaced by that value here.
    		txtCustID.setText(_sCustID.toString());
    	}catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    
    }
    
    @Override
    protected void onDestroy() {
    	// Clears the static reference only if it still points here, so a newer instance's
    	// reference survives this one's destruction.
    	if (cntxOfNewOrderEntry == this) {
    		cntxOfNewOrderEntry = null;
    	}
    	super.onDestroy();
    }

	public void RefreshCustID() {
		try
		{
			
		String[] CustIDs = oCustomerInfoDB.SelectAllCustID();
		new ArrayAdapter<String>(this,
			android.R.layout.simple_dropdown_item_1line, CustIDs);

		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * The query uses the parameter, but whether to filter at all is decided by the trimmed text of
	 * txtCustID.
	 */
	public void SearchCustomerInfoList(String sCustID) {
		try
		{
			CustomerInfoList = new ArrayList<CustomerInfo>();
            String sNewCustID = txtCustID.getText().toString().trim();
			if (sNewCustID.length() != 0) {
				CustomerInfoList = oCustomerInfoDB.GetCustomerInfoListByID(sCustID);
			} else {
				// An empty field loads every customer, so with two or more stored the list screen
				// opens.
				CustomerInfoList = oCustomerInfoDB.GetCustomerInfoList();
			}

				int nCount = CustomerInfoList.size();
				String sCustCode,sCustName,sCustAddress,sSalesType;
				int nCreditStatus=0;
	
				if (nCount != 0) {
	
					// go to customer list window if more than 1;
					// if only one then select it directly
	
					if (nCount > 1) {
						// The typed text is passed on, and the flag is cleared so onPause does not
						// start the countdown for this move.
						Intent i = new Intent(this, CustomerInfoListPSBL.class);
						i.putExtra("CustID", txtCustID.getText().toString());
						startActivity(i);
						CommonCore.bIsAppAutoExit = false;

					} else if (nCount == 1) {
						// With exactly one entry the loop runs once and copies that customer into
						// the field and labels.
						for (int i = 0; i < CustomerInfoList.size(); i++) {
								sCustCode = CustomerInfoList.get(i).getCustID();
	
								sCustName = CustomerInfoList.get(i).getName();
								sCustAddress = CustomerInfoList.get(i).getAddress();
								nCreditStatus=CustomerInfoList.get(i).getSalesType();
								// Same mapping as the send button: 1 is Cash, any other value is
								// Credit.
								if(nCreditStatus==1)
									sSalesType="Cash";
								else
									sSalesType="Credit";
								_nInValidCustID = 0;
								txtCustID.setText(sCustCode);
								tvCustID.setText(txtCustID.getText().toString().trim());
								tvName.setText(sCustName);
								tvAddress.setText(sCustAddress);
								tvSalesType.setText(sSalesType.toString());
							}
					}
					
				} else {
					_nInValidCustID = 1;
					// The label keeps the unmatched ID while the detail labels are blanked.
					tvCustID.setText(txtCustID.getText().toString().trim());
					tvName.setText("");
					tvAddress.setText("");
					tvSalesType.setText("");
					Toast_msg="Sorry Customer is not available!!!";
					oCore.ShowToastMsg(oActivity,Toast_msg);
					// The field is emptied after the label was set, so the label still shows what
					// was typed.
					txtCustID.setText("");
				}
		}catch(Throwable e) 
		{
			e.printStackTrace();
		}
	}	
		public class TimeCounter extends CountDownTimer
	    {
	        public TimeCounter(long millisInFuture, long countDownInterval)
	        {
	            super(millisInFuture, countDownInterval);
	        }
	 
	        @Override
	        public void onFinish()
	        {
	        	// Resets the shared value to 0 before the activity closes.
	        	CommonCore.nTimerRemainingValue=0;
	            counter.cancel();            
	            finish();
	        }
	 
	        @Override
	        public void onTick(long millisUntilFinished)
	        {
	        	// Integer division gives whole seconds, so 4500 ms remaining becomes 4.
	        	CommonCore.nTimerRemainingValue=millisUntilFinished/ 1000;	            
	        }
	    }
		 //=======================END for Power off======================//	
		
		//============================Press Back button============================//
		@Override
		public void onBackPressed()
		{
			try
			{
				// Back always goes to NavigationMenu and finishes this screen; clearing the flag
				// keeps onPause from starting the countdown.
				Intent mainActivity = new Intent(this, NavigationMenu.class);
		        startActivity(mainActivity);
		        CommonCore.bIsAppAutoExit = false;
		        finish();

			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
}
