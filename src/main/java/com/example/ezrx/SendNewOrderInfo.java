/*
 * Lets the user build a new order for one customer, save it as a draft, or pass it on to the
 * ConfirmOrder screen. The order lines live in the temporary order table, and the activity keeps
 * copying them into TempOrderProductList, nTotal and a TableLayout grid. The Refresh helpers and
 * getTotalAmount reload that shared state from the local tables. IsValidateEntry and
 * GetDuplicateOrderAlertMsg call them again before each check, because other screens edit the
 * table in between. CommonCore.bIsAppAutoExit is set true while this screen is shown and false
 * just before it opens another screen, so onPause starts the auto-exit TimeCounter only when the
 * app leaves for the background.
 */
package com.example.ezrx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.db.AppConfigurationInfoDB;
import com.example.db.CustomerInfoDB;
import com.example.db.DraftOrderInfoDB;
import com.example.db.OrderDetailInfoDB;
import com.example.db.OrderInfoDB;
import com.example.db.ProductInfoDB;
import com.example.db.ProductOrderBarInfoDB;
import com.example.db.SFRegistrationInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.AppConfigurationInfo;
import com.example.object.CustomerInfo;
import com.example.object.DraftOrderInfo;
import com.example.object.OrderDetailInfo;
import com.example.object.OrderInfo;
import com.example.object.ProductInfo;
import com.example.object.ProductOrderBarInfo;
import com.example.object.SFRegistrationInfo;
import com.example.object.TempOrderProductInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Working state is kept in fields and shared between the button handlers, the validators and the
 * lifecycle methods, rather than passed between methods.
 */
public class SendNewOrderInfo extends Activity {
	/**
	 * In-memory copy of the temporary order lines, rebuilt by RefreshTempOrderProductList.
	 * RefreshgridView empties it without refilling it, so code that compares lines refreshes it
	 * first.
	 */
	ArrayList<TempOrderProductInfo> TempOrderProductList = new ArrayList<TempOrderProductInfo>();
	ArrayList<CustomerInfo> CustomerInfoList = new ArrayList<CustomerInfo>();
	/**
	 * Lines of today's existing order for the same customer and type, filled by
	 * RefreshgridViewByOrderID and compared against TempOrderProductList to detect a duplicate
	 * order.
	 */
	ArrayList<TempOrderProductInfo> _oTempOrderProductList1 = new ArrayList<TempOrderProductInfo>();
	ArrayList<OrderDetailInfo> OrderDetailInfoList = new ArrayList<OrderDetailInfo>();
	
	/**
	 * Product IDs read from the ProductOrderBarInfo table. GetProductBarAlertMsg sends cart lines
	 * whose code appears here to the web service for checking.
	 */
	ArrayList<ProductOrderBarInfo> oProductOrderBarInfoList=new ArrayList<ProductOrderBarInfo>();
    private WebServiceHelper webHelper  = new WebServiceHelper();
	/**
	 * Reply from the product bar check; a non-empty value other than anyType{} blocks the order.
	 */
	String _sProductBarAlertMsg="";
	/**
	 * Bar product IDs joined as "P1;P2;". An empty value means there is no bar list, and the web
	 * service check is skipped.
	 */
	String _sProductOrderBarInfos="";
	
    
	String _sCustID = "";
	String sName = "";
	String sAddress = "";
	String sSalesType = "";
	/**
	 * Sum of the line amounts, recomputed by getTotalAmount and RefreshgridView; validation reads
	 * this field and not the method's return value.
	 */
	double nTotal = 0;
	double nMinOrderAmount=0;
	
	boolean IsValidate = true;
	boolean IsValidateLvwEntry = true;
	private Double orderTotal = 0.0;
	EditText txtCustID;
	
	Button btnAdd, btnSaveDraft, btnSendOrder;
	ImageButton imgBtnSearch;
	Button btnLastOrderDetail;
	TextView txtTotalAmt;
	TableLayout tbl;
	SendNewOrderInfo oActivity = null;
	CustomerInfoDB oCustomerInfoDB;
	TempOrderProductInfoDB oTempOrderProductInfoDB;
	DraftOrderInfoDB oDraftOrderInfoDB;
	TempOrderProductInfo oTempOrderProductInfo;
	ProductInfo oProductInfo;
	SFRegistrationInfoDB _oSFRegistrationInfoDB;
	SFRegistrationInfo _oSFRegistrationInfo;
	CustomerInfo oCustomerInfo;
	DraftOrderInfo oDraftOrderInfo;
	TextView tvName, tvAddress, tvCustID, tvSalesType;
	OrderInfoDB oOrderInfoDB;
	OrderDetailInfoDB oOrderDetailInfoDB;
	String _sPID = "";
	ProductInfoDB oProductInfoDB;
	ProductOrderBarInfo oProductOrderBarInfo;
	ProductOrderBarInfoDB oProductOrderBarInfoDB;
	 
	/**
	 * At most two decimals with trailing zeros dropped: 1250.456 prints as 1250.46, 1250.5 as
	 * 1250.5 and 12.0 as 12.
	 */
	NumberFormat format = new DecimalFormat("######.##");
    ArrayAdapter<String> spAdapter;
    /**
     * 1 means Cash and 2 means Credit; kept in step with the radio buttons and sent to
     * ConfirmOrder as "OT".
     */
    int _nOrderType;
    /**
     * Set to 1 when the customer lookup left the sales type empty; passed to the order queries and
     * to ConfirmOrder.
     */
    int _nInValidCustID;
    /**
     * Draft being reopened, taken from the extras; stays 0 when there is none, and is forwarded to
     * ConfirmOrder.
     */
    int _nDraftOrderID;
    RadioGroup rdgOrderType;
	
	/**
	 * Set by the button handlers before validation. It picks the draft-duplicate check and the
	 * wording of the duplicate message.
	 */
	boolean _bIsDraft;
	String _sSendOrderInfo;
	
	TextView tvTitle;
	ImageView btnBack;
	
	WebServiceHelper webhelper;
	CommonCore oCore=new CommonCore();
	String Toast_msg;
	AppConfigurationInfo oAppConfig;
	AppConfigurationInfoDB oAppConfigDB;
	
	/**
	 * Static reference to the live instance; onDestroy clears it only while it still points at
	 * that instance.
	 */
	static Context cntxOfNewOrder;
	/**
	 * Auto-exit countdown, started in onPause and cancelled in onStart.
	 */
	TimeCounter counter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The custom title feature has to be requested before setContentView, and the title layout
		// can only be applied after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.sendneworderinfo);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);

		try {

			// FindViewByID
			tvTitle = (TextView) findViewById(R.id.titletxt);
			btnBack=(ImageView)findViewById(R.id.titlebackbutton);
			
			webhelper = new WebServiceHelper();
			oActivity = this;
			oCustomerInfoDB = new CustomerInfoDB(this);
			oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);
			oDraftOrderInfoDB = new DraftOrderInfoDB(this);
			_oSFRegistrationInfoDB = new SFRegistrationInfoDB(this);
			oOrderInfoDB = new OrderInfoDB(this);
			oOrderDetailInfoDB = new OrderDetailInfoDB(this);
			oProductInfoDB = new ProductInfoDB(this);
			oAppConfigDB=new AppConfigurationInfoDB(this);
			oProductOrderBarInfoDB=new ProductOrderBarInfoDB(this);
			cntxOfNewOrder=this;
		    // Marks this screen as the foreground one so that leaving the app starts the countdown
		    // in onPause.
		    CommonCore.bIsAppAutoExit=true;
		    
		    counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);

			// Defaults are a Cash order, a valid customer and no draft; the extras below may
			// override them.
			_nOrderType = 1;
			_nInValidCustID=0;
			_nDraftOrderID=0;
			tvTitle.setText("New Order");
			
			btnBack.setOnClickListener(new OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	try {

							onBackPressed();
						} catch (Exception e) {
							e.printStackTrace();
						}
		          
		            }
		   });

			// FindViewById
			txtTotalAmt = (TextView) findViewById(R.id.tbltrTotalAmt);
		
			rdgOrderType = (RadioGroup) findViewById(R.id.rdgOrderType);
			txtCustID = (EditText) findViewById(R.id.txtCustID);
			tvCustID = (TextView) findViewById(R.id.lbltxtCustID);
			tvName = (TextView) findViewById(R.id.tvName);
			tvAddress = (TextView) findViewById(R.id.tvAddress);
			tvSalesType = (TextView) findViewById(R.id.tvSalesType);
			String sTotal = String.valueOf(nTotal);
			txtTotalAmt.setText(format.format(nTotal));
			
			// Without extras nothing is loaded here, but onResume runs after onCreate and loads
			// the lines and the total anyway.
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
				
				String sOrderType = extras.getString("OrderType");
				String sDraftOrderID = extras.getString("DraftOrderID");
				// The draft ID arrives as text, and the literal "null" means no draft. Any other
				// non-numeric text throws here, and the outer catch then skips the rest of the
				// setup.
				if(!sDraftOrderID.equals("null"))
				{_nDraftOrderID=Integer.parseInt(sDraftOrderID);}
				else
				{_nDraftOrderID=0;}
				// An empty OrderType falls back to the sales type. For example, OrderType "" with
				// SalesType "Credit" gives 2 and checks the Credit radio, while an explicit
				// OrderType "1" or "2" is used as given.
				if(sOrderType.equals("")){
					
					if(sSalesType.equals("")){
						_nOrderType=1;
						((RadioButton) findViewById(R.id.rdCash)).setChecked(true);
						
					}else{
					
						if (sSalesType.equals("Cash")){_nOrderType=1;((RadioButton) findViewById(R.id.rdCash)).setChecked(true);}
						if (sSalesType.equals("Credit")){_nOrderType=2;((RadioButton) findViewById(R.id.rdCredit)).setChecked(true);}
						
					 }
				}else{
					_nOrderType=Integer.parseInt(sOrderType);
					if(_nOrderType==1){((RadioButton) findViewById(R.id.rdCash)).setChecked(true);}
					if(_nOrderType==2){((RadioButton) findViewById(R.id.rdCredit)).setChecked(true);}
				}

				// The lines are reloaded first because the grid and the total read the temporary
				// table.
				RefreshTempOrderProductList();
				RefreshProductOrderBarinfoList();
				RefreshgridView();
				getTotalAmount();
			}

			
			btnAdd = (Button) findViewById(R.id.tbltrbtnAdd);
			btnSaveDraft = (Button) findViewById(R.id.btndraftsave);
			btnSendOrder = (Button) findViewById(R.id.btnSubmitOrderInfo);
			imgBtnSearch = (ImageButton) findViewById(R.id.imgBtnSearch);
			btnLastOrderDetail = (Button) findViewById(R.id.btnLastOrderDetail);
			
			// The minimum is read once per creation and is used by IsValidateEntry.
			nMinOrderAmount=oAppConfigDB.GetAppConfigurationInfo().getMinOrderAmount();
			
			
			// After the search an empty sales type label marks the customer as unknown, so the
			// later lookups use the invalid-customer flag.
			imgBtnSearch.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					try {
						SearchCustomerInfoList(txtCustID.getText().toString());
						if (tvSalesType.getText().toString().trim().length()<=0) {_nInValidCustID=1;} else 
						{_nInValidCustID=0;}

					} catch (Throwable e) {
						e.printStackTrace();
					}

				}
			});
	
			rdgOrderType.setOnCheckedChangeListener(new OnCheckedChangeListener() {

		          @Override
		          public void onCheckedChanged(RadioGroup group, int checkedId) {
		            switch(checkedId) {
		              case R.id.rdCash: _nOrderType= 1; break;
		              case R.id.rdCredit: _nOrderType= 2; break;
		            }
		          }
		        });

			// The auto-exit flag is cleared so that the onPause caused by the new screen does not
			// start the countdown.
			btnAdd.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					try {
						Intent oAddNewProduct = new Intent(SendNewOrderInfo.this,AddProductForOrderCollection.class);
						startActivity(oAddNewProduct);
						CommonCore.bIsAppAutoExit=false;

					} catch (Throwable e) {
						e.printStackTrace();
					}

				}
			});

			btnSaveDraft.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String sAlertmsg="";
				    // Must be set before GetDuplicateOrderAlertMsg and IsValidateEntry, because
				    // both read it to choose the draft path.
				    _bIsDraft=true;
					// This call also reloads the lines, the bar list and the total from the
					// tables, and it falls back to the plain draft question when no duplicate is
					// found.
					sAlertmsg=GetDuplicateOrderAlertMsg();
                    if(sAlertmsg.equals("")){
					sAlertmsg="Do you want to save the current information as a draft?";
                    }
					if (IsValidateEntry()) {
						 
						AlertDialog.Builder adb = new AlertDialog.Builder(SendNewOrderInfo.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
						adb.setTitle("Save Draft");
						adb.setMessage(sAlertmsg);
						adb.setIcon(R.drawable.save);
						adb.setNegativeButton("Cancel", null);
						adb.setPositiveButton("Ok",
							new AlertDialog.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									try{

									String sPID = "";
									int nQty=0;
									String sSendOrderInfo = "";
									
									// The lines are encoded as "code=qty;". For example, A×3 and
									// B×1 give "A=3;B=1;", the same form GetSendOrderInfo builds
									// and IsValidateEntry compares against stored drafts.
									ArrayList<TempOrderProductInfo> TempOpListfrom_db = oTempOrderProductInfoDB.GetTempOrderProductList();

									for (int i = 0; i < TempOpListfrom_db.size(); i++) {
										 sPID = TempOpListfrom_db.get(i).getProductCode();
										 nQty = TempOpListfrom_db.get(i).getProductQty();
										 sSendOrderInfo += sPID + "=" + String.valueOf(nQty) + ";";
									}

									oDraftOrderInfo = new DraftOrderInfo();
									oDraftOrderInfo.setOrderCustID(tvCustID.getText().toString().trim());
									oDraftOrderInfo.setOrderType(_nOrderType);
									oDraftOrderInfo.setOrderProductInfo(sSendOrderInfo);
									oDraftOrderInfoDB.AddDraftOrderInfo(oDraftOrderInfo);
									Toast_msg="The information has been saved successfully.";
									oCore.ShowToastMsg(oActivity, Toast_msg);
									// The temporary table is emptied only after the draft row is
									// added. The direct onResume call then redraws the now-empty
									// grid before the screen leaves for the menu.
									oTempOrderProductInfoDB.DeleteTempOrderProductInfo();
									onResume();
									Intent mainActivity = new Intent(SendNewOrderInfo.this,NavigationMenu.class);
									
									startActivity(mainActivity);
									CommonCore.bIsAppAutoExit=false;
									finish();
									
								}catch(Throwable e){
									e.printStackTrace();
								}
								}
							});
						adb.show();
					
					}
				}
			});

			btnSendOrder.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						
					_bIsDraft=false;
					// The duplicate message is kept separately, because only a non-empty one
					// triggers the confirmation dialog below.
					String sDupAlertmsg=GetDuplicateOrderAlertMsg();
					String sAlertmsg=sDupAlertmsg;
                    if(sAlertmsg.equals("")){
					sAlertmsg="Do you want to send the current information?";
                    }
					if (IsValidateEntry()) {
						// An unknown customer only gets a warning toast; sending still goes on.
						if (_nInValidCustID == 1) {
                            Toast_msg="This customer is not avaiable in your system.The order may not reach Contoso.Please Sync & check Order Status.";
                            oCore.ShowToastMsg(oActivity, Toast_msg);
						}

					// ask for confirmation only when the order looks like a duplicate
					if(!sDupAlertmsg.equals("")){
								AlertDialog.Builder adb = new AlertDialog.Builder(SendNewOrderInfo.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
								adb.setTitle("Send Order");
								adb.setMessage(sAlertmsg);
								adb.setIcon(R.drawable.warning);
								adb.setNegativeButton("No", null);
								adb.setPositiveButton("Yes",
										new AlertDialog.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {

												try {
													SendOrder();
														
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										});
								adb.show();
							}else{
								
								try {
									SendOrder();
										
								} catch (Exception e) {
									e.printStackTrace();
								}
								}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});

			// Opens the last order only when one exists: a null order ID from the lookup counts as
			// 0 and shows the no-data toast instead.
			btnLastOrderDetail.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {

					 
							try {
									int nOrderID=0;
									
									if (tvCustID.getText().toString().trim().length() > 0) {
										if(tvSalesType.getText().toString().trim().length()<=0){_nInValidCustID=1;}else {_nInValidCustID=0;}
										int nInvalidCustID=_nInValidCustID;
										 OrderInfo oOrderInfo=oOrderInfoDB.GetLastOrderInfoByCustomerByMaxDateTime(tvCustID.getText().toString(),nInvalidCustID);
											 // The field is read directly to test for null before
											 // parsing, since Integer.parseInt on the getter's
											 // value would fail for a missing order.
											 if(oOrderInfo._sOrderID==null){nOrderID=0;}else{
		  										nOrderID=Integer.parseInt(oOrderInfo.getOrderID());
		  										}
										if (nOrderID != 0) {
											Intent oLastOrderDetail = new Intent(SendNewOrderInfo.this, CustomerWiseLastOrderDetail.class);
											oLastOrderDetail.putExtra("CustID", tvCustID.getText().toString());
											oLastOrderDetail.putExtra("IsInvalidCustID",String.valueOf(nInvalidCustID));
											oLastOrderDetail.putExtra("IntentType", "");
											startActivity(oLastOrderDetail);
											CommonCore.bIsAppAutoExit=false;
											
										}else{
											Toast_msg = "There is no data for show.";
											oCore.ShowToastMsg(oActivity,Toast_msg);
										}
									}else{
										Toast_msg = "There is no data for show.";
										oCore.ShowToastMsg(oActivity,Toast_msg);
									}
							} catch (Throwable e) {
								e.printStackTrace();
								}

						}
					}); 

			// Touching the field clears it for a new ID. Returning false leaves the event to the
			// EditText, so focus and the cursor still behave normally.
			txtCustID.setOnTouchListener(new View.OnTouchListener() {

				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					txtCustID.setText("");
					return false;

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		
		// start the auto-exit timer while the screen is in the background
		if(CommonCore.bIsAppAutoExit)
		{
		if(oCore.IsPowerOn(oActivity))
		{
		counter.start();
		}
		}
	}
	 
	@Override
	public void onStart() {
		super.onStart();
		// cancel the Timer
		if(counter != null) {
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
		}
	}
	
	
	
	/**
	 * Both toasts here are only warnings: the method always goes on to start ConfirmOrder with the
	 * customer, the numeric type, the type name, the shown total and the draft ID.
	 */
	private void SendOrder() {
	
		 try {
		

		int nOrderType=_nOrderType;
		int nInvalidCustID=_nInValidCustID;
		//Convert Order Type AS String
		  String sSendOrderType="";
		  if(nOrderType==1){
			  sSendOrderType="Cash";
		  }else{
			  sSendOrderType="Credit";
		         }
		  // Compares the shown sales type with the order type name; a mismatch such as a Cash
		  // customer placing a Credit order only shows a toast.
		  if(!(tvSalesType.getText().equals(sSendOrderType))){
			  Toast_msg="Customer sales status and Order type is different.";
			  oCore.ShowToastMsg(oActivity,Toast_msg);
		  }
		  
		  
		  
		  String sSalesType=this.sSalesType;
		  if(!sSendOrderType.equals("Cash")){
			  Toast_msg="Order Type is Credit.";
			  oCore.ShowToastMsg(oActivity,Toast_msg);
		  }
		  
		  //Send To Confirm Order
			Intent ConfirmOrder = new Intent(SendNewOrderInfo.this,com.example.ezrx.ConfirmOrder.class);
			ConfirmOrder.putExtra("CustID",tvCustID.getText().toString());
			ConfirmOrder.putExtra("CustName",tvName.getText().toString());
			ConfirmOrder.putExtra("CustAddress",tvAddress.getText().toString());
			ConfirmOrder.putExtra("SalesType",tvSalesType.getText().toString());
			ConfirmOrder.putExtra("OT", String.valueOf(nOrderType));
			ConfirmOrder.putExtra("OrderType", sSendOrderType.toString());
			ConfirmOrder.putExtra("TotaAmt", txtTotalAmt.getText().toString());
			ConfirmOrder.putExtra("IsInvalidCustID", String.valueOf(nInvalidCustID));
			ConfirmOrder.putExtra("DraftOrderID", String.valueOf(_nDraftOrderID));
			startActivity(ConfirmOrder);
			CommonCore.bIsAppAutoExit = false;
		} catch (Throwable e) {
			e.printStackTrace();
		}

	
	
	}

	/**
	 * Builds the "code=qty;" string from the temporary table into _sSendOrderInfo. If reading
	 * fails partway, the part built so far is returned.
	 */
	public String GetSendOrderInfo() {
		 try{
		    
					String sPID = "";
					int nQty=0;
					_sSendOrderInfo="";
					
					ArrayList<TempOrderProductInfo> TempOpListfrom_db = oTempOrderProductInfoDB.GetTempOrderProductList();
		
					for (int i = 0; i < TempOpListfrom_db.size(); i++) {
						 sPID = TempOpListfrom_db.get(i).getProductCode();
						 nQty = TempOpListfrom_db.get(i).getProductQty();
						 _sSendOrderInfo += sPID + "=" + String.valueOf(nQty) + ";";
					}
	
			} catch (Throwable e) {
			e.printStackTrace();
		}
		return _sSendOrderInfo;
		
	}
	
	/**
	 * Looks up an order for this customer placed today with the same type name, loads its lines,
	 * and returns a duplicate warning worded for draft or send. It returns an empty string when
	 * there is no such order, when the lines differ, or when any exception occurs.
	 */
	public String GetDuplicateOrderAlertMsg(){
		
		String sDuplicateSendOrderAlertMsg="";
		try{
		  
		// The string was just set to empty, so this block always runs.
		if(sDuplicateSendOrderAlertMsg.equals("")){
			//Date Format
		    SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
			Date dOrderDate = new Date();
			String sOrderDate=dateFormat.format(dOrderDate.getTime());
			int nOrderID=0;
		    
			if (txtCustID.getText().toString().trim().length() > 0) {
			if(tvSalesType.getText().toString().trim().length()<=0){_nInValidCustID=1;}else {_nInValidCustID=0;}
			int nInvalidCustID=_nInValidCustID;
			
			// The comparison below reads TempOrderProductList, so it is rebuilt from the table
			// first.
			RefreshTempOrderProductList();
			RefreshProductOrderBarinfoList();
			getTotalAmount() ;
			
			//Convert Order Type AS String
			int nOrderType=_nOrderType;
			String sSendOrderType="";
		    if(nOrderType==1){sSendOrderType="Cash";} else{sSendOrderType="Credit";}
		    
		  
			 
			 OrderInfo oOrderInfo=new OrderInfo();
			 oOrderInfo=oOrderInfoDB.GetOrderInfoByCustomerByDateTime(txtCustID.getText().toString(),nInvalidCustID,sOrderDate,sSendOrderType);
			 
			 String sStatus=oOrderInfo.getOrderStatus();
			
			 if(oOrderInfo._sOrderID==null){nOrderID=0;}else{
				 nOrderID=Integer.parseInt(oOrderInfo.getOrderID());
				}
			
			 if(nOrderID!=0){ 
				 String sOrderID="";
					// Orders sent by SMS are stored under the ID prefixed with "T", so that prefix
					// is added before loading their lines.
					if((oOrderInfo.getIsSMSSend()==1) & sStatus.equals("SMS")){
						sOrderID= "T"+oOrderInfo.getOrderID();
					}else{
						sOrderID=oOrderInfo.getOrderID();
						}
				 
			  	 RefreshgridViewByOrderID(sOrderID);
			  	String s=oOrderInfo.getOrderType().toString();
			  	
				 boolean IsDuplicate=false;
				
				 // IsDuplicate ends true only if no comparison fails, because the first mismatch
				 // sets it false and breaks out of both loops. An empty current list, or an empty
				 // list for today's order, leaves it false.
				 if(s.equals(sSendOrderType)){
					 // compare the current products with the products of today's order
					 for (int i=0; i<TempOrderProductList.size();i++){
					     String sNewPID=TempOrderProductList.get(i).getProductCode();
					     int nNQty=TempOrderProductList.get(i).getProductQty();
					    
					     for (int j=0; j<_oTempOrderProductList1.size();j++){
						     String sPrePID=_oTempOrderProductList1.get(i).getProductCode();
						     int nPQty=_oTempOrderProductList1.get(i).getProductQty();
							if (sNewPID.equals(sPrePID) & nNQty==nPQty)
								{
								    IsDuplicate=true;
								    
								   }else{
									 
									 IsDuplicate=false;
									 break;
								   }
						   
						    }
						     if(!IsDuplicate) break;
					  }
					
					 if(IsDuplicate){
							        	if(_bIsDraft!=true){
											 sDuplicateSendOrderAlertMsg="It's a duplicate order.Do you want to send the current information?";
											}else{
											 sDuplicateSendOrderAlertMsg="It's a duplicate order.Do you want to save the current information as a draft?";
											}
							         	}

							       
								// A second match test uses List.equals on the two lists. Any
								// message it sets is cleared below unless the line-by-line test
								// also found a duplicate.
								if(TempOrderProductList.equals(_oTempOrderProductList1) & s.equals(sSendOrderType)){
								    
									if(_bIsDraft!=true){
							        	sDuplicateSendOrderAlertMsg="It's a duplicate order.Do you want to send the current information?";
										}else{
										 sDuplicateSendOrderAlertMsg="It's a duplicate order.Do you want to save the current information as a draft?";
										}
									
									
								} 
								
								if(!IsDuplicate){
									sDuplicateSendOrderAlertMsg="";
								}
				 }
			 }
		  } 
			
		}
		}catch(Exception e){
			sDuplicateSendOrderAlertMsg="";
			     }
		
		return sDuplicateSendOrderAlertMsg;
	}
	
	
	/**
	 * Runs only when a bar list exists. It collects "code=qty;" for cart lines with a non-zero
	 * quantity whose code is in the bar list, and sends them with the customer ID and the
	 * registration's _sGDDBID to the web service. For example, a cart A=2, B=0 with bar list "A;"
	 * sends "A=2;". Any exception is swallowed, and the result so far is returned.
	 */
	public String GetProductBarAlertMsg(){
		
		String sProductBarAlertMsg = null;
		try{
		  
		if(sProductBarAlertMsg==null){
		
		sProductBarAlertMsg="";
		String sProductOrderBarInfos="";
		
		
		if(_sProductOrderBarInfos.equals("")){
			sProductBarAlertMsg="";
		}else{
				_oSFRegistrationInfo=new SFRegistrationInfo();
				// The registration row supplies the sender value passed to the web service below.
				_oSFRegistrationInfo=_oSFRegistrationInfoDB.GetSFRegistrationInfo();
				RefreshTempOrderProductList();
				RefreshProductOrderBarinfoList();
				
			     
				if(TempOrderProductList.size()>0){
					  for (int i=0; i<TempOrderProductList.size();i++){
					         String sNewPID=TempOrderProductList.get(i).getProductCode();
					         int nPQty=TempOrderProductList.get(i).getProductQty();
					        
					         for (int j=0; j<oProductOrderBarInfoList.size();j++){
						     String sProductBarID=oProductOrderBarInfoList.get(j).getProductID();
							   if (sNewPID.equals(sProductBarID) & nPQty!=0)
								{
									 // The string grows once for each matching bar entry, so a
									 // code listed twice in the bar table is sent twice.
									 sProductOrderBarInfos+=sNewPID+ "=" +String.valueOf(nPQty)+ ";";
								}
						    }
					  }
			     }
				
				if(!sProductOrderBarInfos.equals("")){
					String sOrderBy=_oSFRegistrationInfo._sGDDBID;
			       sProductBarAlertMsg=webHelper.SendProductOrderBarValidityMsg(tvCustID.getText().toString(),sProductOrderBarInfos,sOrderBy);
			        
				}
			}	
		}
		}catch(Exception e){
		}
		
		return sProductBarAlertMsg;
	}
	
	
	 @Override      
	    protected void onRestoreInstanceState(Bundle savedInstanceState)
	    {
	      super.onRestoreInstanceState(savedInstanceState);
	      // Restores only the typed customer ID, under the same key onSaveInstanceState writes.
	      _sCustID = savedInstanceState.getString("textValue");
	     
	      if (_sCustID != null){txtCustID.setText(_sCustID);}
	     
	     }
	    
	    @Override
	    protected void onSaveInstanceState(Bundle outState)
	    {
	      super.onSaveInstanceState(outState);
	      _sCustID = txtCustID.getText().toString();
	     
	      outState.putString("textValue", _sCustID);
	      

	    }
	    
		    
	    @Override
		protected void onResume() {
		    super.onResume();
		    try{
		    // Reset here because opening another screen cleared the flag, and this screen is in
		    // front again.
		    CommonCore.bIsAppAutoExit=true;
		    
			txtCustID.setText(_sCustID.toString());
			// Other screens add, edit or remove lines in the temporary table, so the grid and the
			// total are rebuilt every time the screen resumes.
			RefreshTempOrderProductList();
			RefreshProductOrderBarinfoList();
			RefreshgridView();
			getTotalAmount();
			} catch (Exception e) {
				e.printStackTrace();
			}
			 
		}
	   
	  
	
	public void RefreshCustID() {
		
		 try {
			
		
			// Loads every customer ID into a dropdown adapter.
			String[] CustIDs = oCustomerInfoDB.SelectAllCustID();
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_dropdown_item_1line, CustIDs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	public void RefreshTempOrderProductList() {
		try {
			
		
			// Cleared first so that lines from an earlier load are not repeated.
			TempOrderProductList.clear();
			ArrayList<TempOrderProductInfo> TempOpListfrom_db = oTempOrderProductInfoDB.GetTempOrderProductList();
			
			
				for (int i = 0; i < TempOpListfrom_db.size(); i++) {
					String sPID = TempOpListfrom_db.get(i).getProductCode();
					String sPname = TempOpListfrom_db.get(i).getProductName();
					int nQty = TempOpListfrom_db.get(i).getProductQty();
					double TP = TempOpListfrom_db.get(i).getProductPrice();
					double Amt = TempOpListfrom_db.get(i).getProductAmt();
					TempOrderProductInfo oItem = new TempOrderProductInfo();
					oItem.setProductCode(sPID);
					oItem.setProductName(sPname);
					oItem.setProductPrice(TP);
					oItem.setProductQty(nQty);
					oItem.setProductAmt(Amt);
					
					TempOrderProductList.add(oItem);
				}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void RefreshProductOrderBarinfoList() {
		try {
			
		
			// The joined ID string and the list are both rebuilt from the table, so each call
			// replaces the previous bar list.
			_sProductOrderBarInfos="";
			oProductOrderBarInfoList.clear();
			ArrayList<ProductOrderBarInfo> oNProductOrderBarInfoList = oProductOrderBarInfoDB.GetProductOrderBarInfoList();
			
			
				for (int i = 0; i < oNProductOrderBarInfoList.size(); i++) {
					String sPID = oNProductOrderBarInfoList.get(i).getProductID();
					_sProductOrderBarInfos+=sPID+ ";" ;
					ProductOrderBarInfo oItem = new ProductOrderBarInfo();
					oItem.setProductID(sPID);
					
					oProductOrderBarInfoList.add(oItem);
				}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Redraws the grid from the temporary table as a header row plus one row per line, adds up
	 * nTotal in the same pass, and shows it. Tapping a row opens EditProductForOrderCollection
	 * with that line's values passed as strings.
	 */
	public void RefreshgridView() {

		try {
			
		
			tbl = (TableLayout) findViewById(R.id.tblorderProductList);
			tbl.removeAllViews();
			this.TempOrderProductList.clear();

			nTotal = 0;
			ArrayList<TempOrderProductInfo> TempOrderProductList = oTempOrderProductInfoDB.GetTempOrderProductList();
			int nOpCount = TempOrderProductList.size();

			TableRow trProductHeader = new TableRow(this);

			trProductHeader.setBackgroundResource(R.drawable.shape);
	   		trProductHeader.setBackgroundColor(Color.rgb(121,160,121));// Set
													// Color
													// to
													// row

			TextView trtxtHeaderPID = new TextView(this);
			trtxtHeaderPID.setGravity(Gravity.LEFT);
	   		trtxtHeaderPID.setTextColor(Color.WHITE);
			trtxtHeaderPID.setText("PID");
			trtxtHeaderPID.setPadding(0, 0, 4, 4);
			trProductHeader.addView(trtxtHeaderPID);

			TextView trtxtHeaderPName = new TextView(this);
			trtxtHeaderPName.setGravity(Gravity.LEFT);
			trtxtHeaderPName.setTextColor(Color.WHITE);
			trtxtHeaderPName.setText("Name");
			trtxtHeaderPName.setPadding(0, 0, 4, 4);
			trProductHeader.addView(trtxtHeaderPName);

			TextView trtxtHeaderTP = new TextView(this);
			trtxtHeaderTP.setGravity(Gravity.LEFT);
			trtxtHeaderTP.setTextColor(Color.WHITE);
			// Sizes are in pixels. A table column takes its widest cell, so this header fixes a
			// minimum width for the TP column.
			trtxtHeaderTP.setWidth(110);
	   		trtxtHeaderTP.setHeight(50);
			trtxtHeaderTP.setText("TP");
	   		trtxtHeaderTP.setPadding(0, 0, 2, 4);
			trProductHeader.addView(trtxtHeaderTP);

			TextView trtxtHeaderQty = new TextView(this);
			trtxtHeaderQty.setGravity(Gravity.LEFT);
			trtxtHeaderQty.setTextColor(Color.WHITE);
			trtxtHeaderQty.setText("Qty");
			trtxtHeaderQty.setPadding(0, 0, 4, 4);
			trProductHeader.addView(trtxtHeaderQty);

			TextView trtxtHeaderAmt = new TextView(this);
			trtxtHeaderAmt.setGravity(Gravity.LEFT);
			trtxtHeaderAmt.setTextColor(Color.WHITE);
			trtxtHeaderAmt.setText("Amt");
			trtxtHeaderAmt.setPadding(0, 0, 0, 4);
			trProductHeader.addView(trtxtHeaderAmt);

			tbl.addView(trProductHeader, new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			for (int i = 0; i < TempOrderProductList.size(); i++) {
				// Copied into a final local so the row's click listener keeps the line it was
				// built for.
				final TempOrderProductInfo Tempop = TempOrderProductList.get(i);
				String sPID = TempOrderProductList.get(i).getProductCode();
				String sPName = TempOrderProductList.get(i).getProductName();
				int nQty = TempOrderProductList.get(i).getProductQty();
				double TP = TempOrderProductList.get(i).getProductPrice();
				double Amt = TempOrderProductList.get(i).getProductAmt();
				nTotal = nTotal + Amt;

				final TableRow tr = new TableRow(this);

				tr.setBackgroundResource(R.drawable.shape);

				TextView trtxtPID = new TextView(this);
				trtxtPID.setGravity(Gravity.LEFT);
				trtxtPID.setText(sPID);
				trtxtPID.setPadding(0, 0, 4, 4);
				
				tr.addView(trtxtPID);

				TextView trtxtPname = new TextView(this);
				trtxtPname.setGravity(Gravity.LEFT);
				trtxtPname.setText(sPName);
				trtxtPname.setPadding(0, 0, 4, 4);
				tr.addView(trtxtPname);

				TextView trtxtPTP = new TextView(this);
				trtxtPTP.setGravity(Gravity.LEFT);
				trtxtPTP.setText(String.valueOf(TP));
				trtxtPTP.setPadding(0, 0, 2, 4);
				tr.addView(trtxtPTP);

				TextView nPQty = new TextView(this);
				nPQty.setGravity(Gravity.LEFT);
				nPQty.setText(String.valueOf(nQty));
				nPQty.setPadding(0, 0, 4, 4);

				tr.addView(nPQty);

				TextView trtxtPAmt = new TextView(this);
				trtxtPAmt.setGravity(Gravity.LEFT);
				trtxtPAmt.setText(String.valueOf(Amt));
				trtxtPAmt.setPadding(0, 0, 0, 4);

				tr.addView(trtxtPAmt);

				tr.setClickable(true);
				tr.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						Intent updateop = new Intent(SendNewOrderInfo.this,EditProductForOrderCollection.class);
						updateop.putExtra("PID", Tempop.getProductCode());
						updateop.putExtra("Name", Tempop.getProductName());
						updateop.putExtra("TP", String.valueOf(Tempop.getProductPrice()));
						updateop.putExtra("Vat", String.valueOf(Tempop.getProductVat()));
					    updateop.putExtra("Qty", String.valueOf(Tempop.getProductQty()));
					    updateop.putExtra("Amt", String.valueOf(Tempop.getProductAmt()));
					    startActivity(updateop);
					    // Cleared after starting the edit screen so that the onPause that follows
					    // does not start the auto-exit countdown.
					    CommonCore.bIsAppAutoExit=false;
					}
				});

				tbl.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			}

			String sTotal = String.valueOf(nTotal);
			txtTotalAmt.setText(format.format(nTotal));
		} catch (Throwable e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Sums the line amounts straight from the table into nTotal. On any exception nTotal is set to
	 * 0, which then fails validation as an empty order.
	 */
	private double getTotalAmount() {
		try
		{
			nTotal = 0;
			ArrayList<TempOrderProductInfo> TempOpListfrom_db = oTempOrderProductInfoDB.GetTempOrderProductList();

			for (int i = 0; i < TempOpListfrom_db.size(); i++) {
				double Amt = TempOpListfrom_db.get(i).getProductAmt();
				nTotal += Amt;
			}
	    }catch(Exception e)
	    {
	    	nTotal=0;
	    }
		return nTotal;
	}
	
	/**
	 * An empty trimmed field lists all customers, and anything else is looked up by the argument
	 * as passed. With more than one match the CustomerInfoList screen is opened; exactly one match
	 * is bound to the labels and sets the order type; with none the customer is marked invalid,
	 * the labels are cleared and the order type goes back to Cash.
	 */
	public void SearchCustomerInfoList(String sCustID) {

		try {
			
		
		CustomerInfoList = new ArrayList<CustomerInfo>();

		String sNewCustID = txtCustID.getText().toString().trim();

		if (sNewCustID.length() != 0) {
			CustomerInfoList = oCustomerInfoDB.GetCustomerInfoListByID(sCustID);
		} else {
			CustomerInfoList = oCustomerInfoDB.GetCustomerInfoList();

		}

			int nCount = CustomerInfoList.size();

			if (nCount != 0)
			{
				if (nCount > 1) 
				{
				
				Intent i = new Intent(this, CustomerInfoList.class);
				i.putExtra("CustID", txtCustID.getText().toString());
				startActivity(i);
				CommonCore.bIsAppAutoExit = false;
			} 
				else if (nCount == 1) 
				{
					
				for (int i = 0; i < CustomerInfoList.size(); i++) {
					
						String sCustCode = CustomerInfoList.get(i).getCustID();
						
						String sCustName = CustomerInfoList.get(i).getName();
						String sCustAddress = CustomerInfoList.get(i).getAddress();
						int nCreditStatus = CustomerInfoList.get(i).getSalesType();
						
						String sSalesType="";
						// A sales type of 1 means Cash; any other value is treated as Credit.
						if (nCreditStatus == 1) 
							{
								sSalesType = "Cash";
								 _nOrderType=1;
								 ((RadioButton) findViewById(R.id.rdCash)).setChecked(true);
							
							} 
						else 
							{
								sSalesType = "Credit";
								_nOrderType=2;
								 ((RadioButton) findViewById(R.id.rdCredit)).setChecked(true);
							}
						
						
						//Bind data to controls...
						
						 _nInValidCustID=0;
						
						txtCustID.setText(sCustCode);
						tvCustID.setText(txtCustID.getText().toString().trim());
						tvName.setText(sCustName);
						tvAddress.setText(sCustAddress);
						tvSalesType.setText(sSalesType.toString());
						
					}
				}
			} else {
				
				     _nOrderType=1;
					 ((RadioButton) findViewById(R.id.rdCash)).setChecked(true);
				     
					 // The typed ID is still shown as the customer, so an unknown customer can be
					 // ordered for, with only warnings later.
					 _nInValidCustID=1;
					 tvCustID.setText(txtCustID.getText().toString().trim());
					 tvName.setText("");
					 tvAddress.setText("");
					 tvSalesType.setText("");
					 
					 Toast_msg="Sorry Customer is not available!!!";
					 oCore.ShowToastMsg(oActivity,Toast_msg);
					  
				         }
			} catch (Throwable e) {
			e.printStackTrace();
		}
	}


	/**
	 * Checks run in order, and the first failing check shows a toast and returns false. They are:
	 * a customer ID, a non-zero total, the minimum amount, the web service bar check, repeated
	 * product codes, and for drafts an identical saved draft. For example, with a minimum of 500 a
	 * total of 480 is rejected. An exception in any check ends in returning true.
	 */
	private boolean IsValidateEntry() {
		
		try {
			
		     _sProductBarAlertMsg="";
		     _sProductOrderBarInfos="";
		     List<String> OrderProductIDList = new ArrayList<String>();
		     
		     // Reloading also refills _sProductOrderBarInfos, which decides whether the bar check
		     // below runs.
		     RefreshTempOrderProductList();
			 RefreshProductOrderBarinfoList();
			 getTotalAmount() ;
		     //Customer ID Validation Checking
			 if (tvCustID.getText().toString().trim().length() <= 0) 
				{
				 Toast_msg = "CustomerID is missing.";
					oCore.ShowToastMsg(oActivity,Toast_msg);
					return  false;
				}
			
			//Total Amount Checking
		if (nTotal == 0) 
			{
				Toast_msg="There is no data for save.";
				oCore.ShowToastMsg(oActivity,Toast_msg);
				return false;
			}
		
		
		//Minimum Order Amount Checking
		if (nTotal <nMinOrderAmount) 
				{
			     Toast_msg="Sorry, the order's amount must be greater than or equal to "+format.format(nMinOrderAmount)+".";
				 oCore.ShowToastMsg(oActivity,Toast_msg);
				 return false;
			     }
		
			if(!_sProductOrderBarInfos.equals(""))
			{
				
			_sProductBarAlertMsg=GetProductBarAlertMsg();
				
			// An empty reply or the literal anyType{} counts as having no message and lets the
			// order pass.
			if(_sProductBarAlertMsg.equals("") | _sProductBarAlertMsg.equals("anyType{}")){
			}else{
				Toast_msg=_sProductBarAlertMsg;
				oCore.ShowToastMsg(oActivity,Toast_msg);
				return false;
				}
			}
		
		for (int i=0; i<TempOrderProductList.size();i++){
		String sNewPID=TempOrderProductList.get(i).getProductCode();
		
			// Each product code may appear only once. The first repeat found rejects the whole
			// order.
			if (OrderProductIDList.contains(sNewPID)) {
				Toast_msg="Duplicate entry for ProductID : " + sNewPID + ".";
				oCore.ShowToastMsg(oActivity,Toast_msg);
				return false;
			             }
			OrderProductIDList.add(sNewPID);
					
		  
		}
		
		
		//Duplicate Record Checking
		if(tvCustID.getText().toString().trim().length()>0){
			
			int nOrderType=_nOrderType;
		    // Drafts are matched on the exact encoded string, so "A=3;B=1;" does not match a
		    // stored "B=1;A=3;" even though the lines are the same.
		    if(_bIsDraft){
		    	
		      String sSendOrderInfo=GetSendOrderInfo();
			  ArrayList<String> GetDraftOrderInfoList = oDraftOrderInfoDB.GetDraftOrderInfoListByCustIDOrderType(tvCustID.getText().toString().trim(), nOrderType);
			  boolean IsDraftDuplicate = false;
				for(int i=0;i<GetDraftOrderInfoList.size();i++){
					 
					 if(sSendOrderInfo.equals(GetDraftOrderInfoList.get(i))){
						 IsDraftDuplicate=true;
						 break;
						 }else{
						 IsDraftDuplicate=false;
						 }
				}
				
				  if(IsDraftDuplicate){
				      	Toast_msg="This order is already saved as a draft.";
				      	oCore.ShowToastMsg(oActivity,Toast_msg);
				      	return false;
				     }
				
		    }
		
		}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Returns true at the first product code, read from _sCode, that was already seen, and false
	 * for an empty list or when an exception occurs.
	 */
	public static boolean hasDuplicates(
			ArrayList<TempOrderProductInfo> orderproductList) {
		try {

			List<String> OrderProductID = new ArrayList<String>();
			for (TempOrderProductInfo oItem : orderproductList) {
				String name = oItem._sCode;
				if (OrderProductID.contains(name))
					return true;
				OrderProductID.add(name);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}
	
/**
 * Loads the detail lines of the given order into _oTempOrderProductList1, taking each line's name
 * and trade price from the product table. It sets nTotal to 0, so any code that needs the total
 * recomputes it afterwards, as IsValidateEntry does.
 */
public void RefreshgridViewByOrderID(String sOrderID){
		
		
		try {
			_oTempOrderProductList1.clear();
			OrderDetailInfoList.clear();
			nTotal=0;
			
			ArrayList<OrderDetailInfo> TempOpListfrom_db = oOrderDetailInfoDB.GetOrderDetailInfoList(sOrderID);

				for (int i = 0; i < TempOpListfrom_db.size(); i++) {
					String sPID= TempOpListfrom_db.get(i).getProductID();
					int nQty = TempOpListfrom_db.get(i).getQty();
					double Amt = TempOpListfrom_db.get(i).getAmt();
				    ProductInfo opItem=new ProductInfo();
					opItem=oProductInfoDB.GetProductInfo(sPID);
					
					String sPName=opItem.getName();
				 	double TP = opItem.getTP();
	 
					TempOrderProductInfo oItem = new TempOrderProductInfo();
					oItem.setProductCode(sPID);
					oItem.setProductName(sPName);
					
					oItem.setProductPrice(TP);
					oItem.setProductQty(nQty);
					oItem.setProductAmt(Amt);
					_oTempOrderProductList1.add(oItem);
				}
				
			
		} catch (Throwable e1) {
			e1.printStackTrace();
		}

	}
	
	 
@Override
protected void onDestroy() {
	// Clearing only when the field still points here keeps a newer instance's reference from being
	// wiped.
	if (cntxOfNewOrder == this) {
		cntxOfNewOrder = null;
	}
	super.onDestroy();
}

@Override
public void onBackPressed() {
		 try
	     {  
		    
		 _oSFRegistrationInfo=new SFRegistrationInfo();
	  	    _oSFRegistrationInfo=_oSFRegistrationInfoDB.GetSFRegistrationInfo();
			
	  	    // The registration's business unit code decides which screen Back leads to. Either way
	  	    // this activity finishes instead of staying in the back stack.
	  	    if(_oSFRegistrationInfo.getBU().equals("ZPBL")){
				 Intent mainActivity = new Intent(SendNewOrderInfo.this,NewOrderEntry.class);
					startActivity(mainActivity);
					CommonCore.bIsAppAutoExit=false;
					finish();
			}else{
				Intent mainActivity = new Intent(SendNewOrderInfo.this,NavigationMenu.class);
				startActivity(mainActivity);
				CommonCore.bIsAppAutoExit=false;
				finish();
			}
	     
	     }catch(Exception e){
		      e.printStackTrace();
		}	
	    
}
	 
/**
 * Countdown built from CommonCore's timer length and interval. Each tick stores the whole seconds
 * left, for example 45300 ms gives 45. When it finishes it closes the registration database and
 * finishes the activity.
 */
public class TimeCounter extends CountDownTimer {
	
	public TimeCounter(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	 
	@Override
	public void onFinish() {
		CommonCore.nTimerRemainingValue = 0;
		counter.cancel();
		_oSFRegistrationInfoDB.close();
		finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		CommonCore.nTimerRemainingValue = millisUntilFinished / 1000;
	}
}

}
