/*
 * Shows the products held in the temporary order table together with the customer passed in by the
 * launching screen, and sends the order when the user confirms. On-screen values and the running
 * total nTotal are rebuilt from TempOrderProductInfoDB in onCreate and again in onResume. After
 * confirmation, a type 2 order or one whose total exceeds the configured threshold goes to the
 * password screen. Any other order is posted to the web service. A reply containing ';' opens the
 * success screen, and any other outcome opens the SMS screen. A CountDownTimer started in onPause
 * closes this screen and the new-order screen if the user stays away until it runs out.
 */
package com.example.ezrx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.db.AppConfigurationInfoDB;
import com.example.db.CustomerInfoDB;
import com.example.db.DraftOrderInfoDB;
import com.example.db.OrderDetailInfoDB;
import com.example.db.OrderInfoDB;
import com.example.db.ProductInfoDB;
import com.example.db.SFRegistrationInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.AppConfigurationInfo;
import com.example.object.CustomerInfo;
import com.example.object.DraftOrderInfo;
import com.example.object.OrderDetailInfo;
import com.example.object.ProductInfo;
import com.example.object.SFRegistrationInfo;
import com.example.object.TempOrderProductInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Screen for reviewing and sending the current temporary order. It reads the customer fields from
 * intent extras and the products from the temporary order table.
 */
public class ConfirmOrder extends Activity {

	ImageView btnBack;
	CustomerInfo oCustomerInfo;
	TempOrderProductInfo oTempOrderProductInfo;
	ProductInfo oProductInfo;
	DraftOrderInfo oDraftOrderInfo;
	SFRegistrationInfo _oSFRegistrationInfo;
	AppConfigurationInfo _oAppConfigurationInfo;

	CustomerInfoDB oCustomerInfoDB;
	TempOrderProductInfoDB oTempOrderProductInfoDB;
	ProductInfoDB oProductInfoDB;
	DraftOrderInfoDB oDraftOrderInfoDB;
	SFRegistrationInfoDB _oSFRegistrationInfoDB;
	AppConfigurationInfoDB oAppConfigurationInfoDB;
	OrderInfoDB oOrderInfoDB;
	OrderDetailInfoDB oOrderDetailInfoDB;

	/**
	 * Copy of the temporary order rows filled by RefreshTempOrderProductList. Both grid refresh
	 * methods empty it again.
	 */
	ArrayList<TempOrderProductInfo> TempOrderProductList = new ArrayList<TempOrderProductInfo>();
	ArrayList<CustomerInfo> CustomerInfoList = new ArrayList<CustomerInfo>();
	/**
	 * Rows rebuilt from a stored order by RefreshgridViewByOrderID. Names and prices come from the
	 * product table.
	 */
	ArrayList<TempOrderProductInfo> _oTempOrderProductList1 = new ArrayList<TempOrderProductInfo>();
	ArrayList<OrderDetailInfo> OrderDetailInfoList = new ArrayList<OrderDetailInfo>();

	TextView tvTitle, txtTotalAmt,txtCustID,tvCustID,tvName,tvAddress,tvSalesType,tvOrderType;
	TableLayout tbl;
	Button btnSubmit;
	WebServiceHelper webhelper;

	/**
	 * Customer and order labels taken from the intent extras. _sCustID is also restored from saved
	 * state and written back to txtCustID in onResume.
	 */
	String _sCustID = "", sName = "", sAddress = "", sSalesType = "", sOrderType = "";
	/**
	 * _nOrderType is the numeric order type from extra "OT". _nDraftOrderID is 0 when there is no
	 * draft. _nInvalidCustID is passed on as-is to the next screen.
	 */
	int _nOrderType,_nDraftOrderID,_nInvalidCustID;
	/**
	 * Sum of line amounts from the temporary order table. Each grid refresh and getTotalAmount
	 * reset it to zero and add up the rows again. The send step compares it with the threshold.
	 */
	double nTotal = 0.0;

	static Context cntxOfConfirmOrder;
	/**
	 * Auto-exit countdown. onPause starts it and onStart cancels it.
	 */
	TimeCounter counter;

	boolean IsValidate = true, IsValidateLvwEntry = true;
	String Toast_msg;
	private static final int REQUEST_CODE = 101;
	private Double orderTotal = 0.00;
	ArrayAdapter<String> spAdapter;

	/**
	 * Formats totals with at most two decimals and no grouping, for example 1234.567 becomes
	 * "1234.57", 12.0 becomes "12" and 225.5 stays "225.5".
	 */
	NumberFormat format = new DecimalFormat("######.##");

	RadioGroup rdgOrderType;
	String _sPID = "";
	CommonCore oCore = new CommonCore();
	Activity oActivity = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView, and the custom title layout
		// can only be set after the content view exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.confirm_order);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.customtitle);

		try {

			tvTitle = (TextView) findViewById(R.id.titletxt);
			btnBack = (ImageView) findViewById(R.id.titlebackbutton);
			webhelper = new WebServiceHelper();
			oActivity = this;
			oCustomerInfoDB = new CustomerInfoDB(this);
			oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);
			oDraftOrderInfoDB = new DraftOrderInfoDB(this);
			_oSFRegistrationInfoDB = new SFRegistrationInfoDB(this);
			oAppConfigurationInfoDB = new AppConfigurationInfoDB(this);
			oOrderInfoDB = new OrderInfoDB(this);
			oOrderDetailInfoDB = new OrderDetailInfoDB(this);
			oProductInfoDB = new ProductInfoDB(this);

			// This static reference points at this screen until it is destroyed.
			cntxOfConfirmOrder = this;

			// ........Screen Auto Exit...........
			CommonCore.bIsAppAutoExit = true;
			// The duration and tick interval come from shared CommonCore settings, so every screen
			// using them times out the same way.
			counter = new TimeCounter(CommonCore.nTimerValue,
					CommonCore.nTimerInterval);
			// ...........end..................
			// ............Send Information..........
			_nOrderType = 1;
			// These defaults hold when the activity starts without extras. Otherwise the values
			// from the intent below replace them.
			_nDraftOrderID = 0;
			// ......End..................
			// ......ID...................
			tbl = (TableLayout) findViewById(R.id.tblorderProductList);
			btnSubmit = (Button) findViewById(R.id.btnSubmitOrderInfo);
			txtTotalAmt = (TextView) findViewById(R.id.tbltrTotalAmt);
			txtCustID = (TextView) findViewById(R.id.txtCustID);
			tvName = (TextView) findViewById(R.id.tvName);
			tvAddress = (TextView) findViewById(R.id.tvAddress);
			tvSalesType = (TextView) findViewById(R.id.tvSalesType);
			tvOrderType = (TextView) findViewById(R.id.txtordertype);
			// ......End..................

			// ... define title
			tvTitle.setText("Confirm Order");

			btnBack.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					try {
						onBackPressed();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// Loads the field list first, then builds the table. The table code reads the database
			// itself and sets nTotal as it goes.
			RefreshTempOrderProductList();
			
			DisplayMetrics displaymetrics = ConfirmOrder.this.getResources().getDisplayMetrics();

			int width = displaymetrics.widthPixels;

			// Only a screen exactly 720 pixels wide gets the wider columns (PID 120, Name 200, TP
			// 150). Every other width, larger or smaller, uses the narrower set (90, 130, 90).
			if (width == 720) {
				RefreshgridView();
			} 
			else 
			{
				RefreshgridViewForOld();
			}
			
			// Recomputes nTotal straight from the table, so the label shows the same sum even if
			// the grid code stopped part way.
			getTotalAmount();
			// ........Set Billing info...........

			String sFormatAmt = String.valueOf(nTotal);
			txtTotalAmt.setText(format.format(nTotal));

			Bundle extras = getIntent().getExtras();
			// Without extras the customer id is whatever txtCustID already shows, and the other
			// labels keep their layout text.
			if (extras != null) {
				// ........Set Customer info...........
				_sCustID = extras.getString("CustID");
				txtCustID.setText(_sCustID.toString());

				sName = extras.getString("CustName");
				tvName.setText(sName.toString());

				sAddress = extras.getString("CustAddress");
				tvAddress.setText(sAddress.toString());

				sSalesType = extras.getString("SalesType");
				tvSalesType.setText(sSalesType.toString());

				sOrderType = extras.getString("OrderType");
				tvOrderType.setText(sOrderType.toString());
				// ...........end...........
				// ......Order Type...............
				String sOT = extras.getString("OT");
				// Integer.parseInt throws on a missing or non-numeric value. The outer catch then
				// skips the remaining setup, including the submit listener below.
				_nOrderType = Integer.parseInt(sOT);
				// ..............end.............
				// .....Set Draft Order ID........
				String sDraftOrderID = extras.getString("DraftOrderID");
					// The caller sends the literal text "null" when there is no draft, which maps
					// to id 0. A real null here throws and lands in the outer catch.
					if (sDraftOrderID.equals("null")) {
						_nDraftOrderID = 0;
					} else {
						_nDraftOrderID = Integer.parseInt(sDraftOrderID);
					}
				// .....end....
				// .....IsValid CustomerID......
				String IsInvalidCustID = extras.getString("IsInvalidCustID");
				// Read as an int and later written back into intents as its string form, for
				// example "1" stays "1".
				_nInvalidCustID = Integer.parseInt(IsInvalidCustID);
				// .............end...........
			} else {
				// Uses the id that onRestoreInstanceState or the layout put in the field.
				_sCustID = txtCustID.getText().toString();
			}
			// ........send

			btnSubmit.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// Validation runs before the dialog, so an empty customer id shows a toast and
					// no confirmation is asked.
					if (!IsValidateEntry()) {
						return;
					}
					// The second argument selects the dialog theme. Pressing "No" just closes the
					// dialog.
					AlertDialog.Builder adb = new AlertDialog.Builder(
							ConfirmOrder.this, 5);
					adb.setTitle("Confirm OrderInfo");
					adb.setMessage("Do you want to send the current information?");
					adb.setIcon(R.drawable.success);
					adb.setNegativeButton("No", null);
					adb.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {

								public void onClick(
										DialogInterface dialog,
										int which) {
									// Pressing "Yes" starts the send through the private
									// ConfirmOrder method, which decides between the password, web
									// service and SMS paths.
									try {
										// ................Send common or with password switch condition..........
										ConfirmOrder();
										// ................end..........
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
					adb.show();

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//.......Auto Screen Exit Method..........
	@Override
	public void onPause() {
		super.onPause();
		// The flag is cleared by onBackPressed and by the password route, so leaving this screen
		// on purpose starts no countdown.
		if (CommonCore.bIsAppAutoExit) {
			//..power on
			boolean bIsScreenOn = oCore.IsPowerOn(oActivity);
			// The countdown starts only while the display is on.
			if (bIsScreenOn) {
				counter.start();
			}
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

	/**
	 * Shows a progress dialog and does the send work in a runnable posted 250 ms later on the UI
	 * thread's handler. The dialog is therefore drawn before the work starts, and it is dismissed
	 * when the runnable ends. The result is always handed to another activity: the password
	 * screen, the success screen or the SMS screen.
	 */
	private void ConfirmOrder() {

		try {

			final ProgressDialog dialog = ProgressDialog.show(
					ConfirmOrder.this, "", "Please Wait...", true);
			dialog.show();
			final Handler handler = new Handler();

			// The handler is created on the UI thread, so the runnable and every startActivity
			// call inside it run there.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					String sSendOrderInfo = "";
					int nIsSendSMS = 0;
					int nInvalidCustID = _nInvalidCustID;
					// ..........IsSendSMS..............
					TelephonyManager tManager = (TelephonyManager) ConfirmOrder.this
							.getSystemService(Context.TELEPHONY_SERVICE);
					// The device id sent with the order comes from getDeviceId below.
					String sIMEINo = getDeviceId(ConfirmOrder.this);
					// ...........end.................
					// ..Get SFRegistration Info
					_oAppConfigurationInfo = new AppConfigurationInfo();
					// The configuration supplies the threshold amount, and the registration record
					// supplies the sender id (_sGDDBID) used as "OrderBy".
					_oAppConfigurationInfo = oAppConfigurationInfoDB
							.GetAppConfigurationInfo();

					_oSFRegistrationInfo = new SFRegistrationInfo();
					_oSFRegistrationInfo = _oSFRegistrationInfoDB
							.GetSFRegistrationInfo();
					// ..........end............
					// .............Fill TempOrderProductList from database..........
					ArrayList<TempOrderProductInfo> TempOpListfrom_db = new ArrayList<TempOrderProductInfo>();
					TempOpListfrom_db = oTempOrderProductInfoDB
							.GetTempOrderProductList();

					// Builds the order body as "code=qty;" pairs in table order. For example, two
					// rows P1×2 and P7×5 give "P1=2;P7=5;". An empty table gives "".
					for (int i = 0; i < TempOpListfrom_db.size(); i++) {
						String sPID = TempOpListfrom_db.get(i).getProductCode();
						int nQty = TempOpListfrom_db.get(i).getProductQty();
						sSendOrderInfo += sPID + "=" + String.valueOf(nQty)
								+ ";";
					}// end for loop..
					// .........end.................................
					// .........send order.................

					final String sCustID = txtCustID.getText().toString();
					final int nOrderType = _nOrderType;
					final String sOrderBy = _oSFRegistrationInfo._sGDDBID;
					String sOrderNo = "", sOrderDetail = "";
					Intent newRoute = null;
					// For example, with a threshold of 5000, a total of 6200 goes to the password
					// screen even for order type 1. A total of exactly 5000 is sent directly.
					if (nOrderType == 2
							|| nTotal > _oAppConfigurationInfo
									.getThresholdAmount()) {
						// ..Intent to password page
						newRoute = new Intent(ConfirmOrder.this,
								PasswordForSendOrder.class);
						newRoute.putExtra("CustID", sCustID.toString().trim());
						newRoute.putExtra("OrderType",
								String.valueOf(nOrderType));
						newRoute.putExtra("OrderDetail",
								sSendOrderInfo.toString());
						newRoute.putExtra("OrderBy", sOrderBy.toString());
						newRoute.putExtra("IsInvalidCustID",
								String.valueOf(nInvalidCustID));
						newRoute.putExtra("DraftOrderID",
								String.valueOf(_nDraftOrderID));

						// ...Start new activity ........
						startActivity(newRoute);
						// Set after startActivity but before this screen is paused, so onPause
						// starts no auto-exit countdown while the password screen is open.
						CommonCore.bIsAppAutoExit = false;
						// ................
					} else {
						// ..Send Order Info
						int nTryCount = 3;
						// A failed internet or service check leaves a plain message in
						// sOrderDetail. That message has no ';', so it goes to the SMS path and is
						// passed along as the error text.
						if (oCore.IsInternetAvailable(oActivity)) {
							int nStatusCode = oCore.CheckWebServiceAvailable();
							if (nStatusCode == 200) {							
								// Up to three attempts. The loop stops at the first reply
								// containing ';', which is the success marker. After three replies
								// without it, the last reply is kept.
								for (int i = 0; i < nTryCount; i++) {
									sOrderDetail = webhelper.SendOrderInfo(sCustID, nOrderType, sSendOrderInfo, sOrderBy, sIMEINo);
									if (sOrderDetail.contains(";")) {
										break;
									}
								}
							} else if (nStatusCode == 0){
								sOrderDetail = "Cannot connect to web service.";
							} else {
								sOrderDetail = "Web service not found.";
							}
						} else {
							sOrderDetail = "Internet connection not available. Try again later.";						
						}
						// Any result without ';', whether a server reply or one of the messages
						// above, sends the order to the SMS screen instead.
						if (!sOrderDetail.contains(";")) {
							// ........SMS...................
							ArrayList<TempOrderProductInfo> TempOpListfromlist = new ArrayList<TempOrderProductInfo>();
							TempOpListfromlist = oTempOrderProductInfoDB
									.GetTempOrderProductList();
							String sSMSSendOrderInfo = "";
							// The SMS body is rebuilt from the table in the same "code=qty;"
							// format as sSendOrderInfo.
							for (int i = 0; i < TempOpListfromlist.size(); i++) {
								String sPID = TempOpListfromlist.get(i)
										.getProductCode();
								int nQty = TempOpListfromlist.get(i)
										.getProductQty();
								sSMSSendOrderInfo += sPID + "="
										+ String.valueOf(nQty) + ";";
							}
							// **.Send SMS.........
							Intent SendSMS = new Intent(ConfirmOrder.this,
									OrderSendSMS.class);
							SendSMS.putExtra("CustID", sCustID.toString()
									.trim());
							SendSMS.putExtra("OrderType",
									String.valueOf(nOrderType));
							SendSMS.putExtra("OrderDetail",
									sSMSSendOrderInfo.toString());
							SendSMS.putExtra("OrderBy", sOrderBy.toString());
							SendSMS.putExtra("IsInvalidCustID",
									String.valueOf(nInvalidCustID));
							SendSMS.putExtra("IsSendSMS",
									String.valueOf(nIsSendSMS));
							SendSMS.putExtra("DraftOrderID",
									String.valueOf(_nDraftOrderID));
							SendSMS.putExtra("IntentType", "");
							// Carries the last server reply or the connectivity message, so the
							// SMS screen can show why the direct send failed.
							SendSMS.putExtra("ErrorMsg", sOrderDetail);

							startActivity(SendSMS);
							// ***............end.......
							try {
								// Closes the new-order screen behind this one. If the shared
								// reference is null or of another type, the exception is only
								// printed and the flow goes on.
								SendNewOrderInfo parentActivity = (SendNewOrderInfo) SendNewOrderInfo.cntxOfNewOrder;
								parentActivity.finish();
							} catch (Exception e) {
								e.printStackTrace();
							}
							onBackPressed();

						} else {
							// A successful reply has the order number before the first ';' and the
							// server's order date after it. For example, "A;B" gives order number
							// "A" and date "B". Anything after a second ';' is ignored.
							String[] sOrderIDnDate = sOrderDetail.toString()
									.split(";");

							sOrderNo = sOrderIDnDate[0];
							CommonCore.sServerOrderDate = sOrderIDnDate[1];
							nIsSendSMS = 0;

							// *....send order info success
							Intent cSendConfirmMsg = new Intent(
									ConfirmOrder.this, OrderSentConfirmMsg.class);
							// ..Set OrderNo,CustID,OrderType
							cSendConfirmMsg.putExtra("OrderNo", sOrderNo
									.toString().trim());
							cSendConfirmMsg.putExtra("CustID", sCustID
									.toString().trim());
							// Here OrderType carries the display text from the launching intent,
							// while the password and SMS intents carry the numeric code.
							cSendConfirmMsg.putExtra("OrderType", sOrderType
									.toString().trim());
							// Put "Is valid customerID" in the intent

							cSendConfirmMsg.putExtra("IsInvalidCustID",
									String.valueOf(nInvalidCustID));

							cSendConfirmMsg.putExtra("IsSendSMS",
									String.valueOf(nIsSendSMS));
							// ..End
							// ..Put Draft Order ID
							cSendConfirmMsg.putExtra("DraftOrderID",
									String.valueOf(_nDraftOrderID));
							// ..End
							cSendConfirmMsg.putExtra("IntentType", "");
							// ..Start activity
							startActivity(cSendConfirmMsg);
							// Both outcomes close the new-order screen and then this one through
							// onBackPressed, which also clears the auto-exit flag.
							try {
								SendNewOrderInfo parentActivity = (SendNewOrderInfo) SendNewOrderInfo.cntxOfNewOrder;
								parentActivity.finish();
							} catch (Exception e) {
								e.printStackTrace();
							}
							// ..end
							onBackPressed();
							// ...end
							// ************end order info.............

						}

						// ..end send order info
					}

					// ................... .....end...............
					dialog.dismiss();
				}
			}, 250L);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the ANDROID_ID secure setting. SDK_INT is at least 1 on every release, so the first
	 * branch is the one taken. The telephony branch would prefer the phone's device id and fall
	 * back to ANDROID_ID when it is null.
	 */
	public static String getDeviceId(Context context) {
		String deviceId;
		if (Build.VERSION.SDK_INT >= 1) {
			deviceId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} else {
			final TelephonyManager mTelephony = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (mTelephony.getDeviceId() != null) {
				deviceId = mTelephony.getDeviceId();
			} else {
				deviceId = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
		}
		return deviceId;
	}

	// .....Save Instance on rotation....
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The key "textValue" holds the customer id saved in onSaveInstanceState. A missing key
		// gives null and the field is left unchanged.
		_sCustID = savedInstanceState.getString("textValue");
		if (_sCustID != null)
			txtCustID.setText(_sCustID);
	}

	// .....save instance from rotation...,...
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves what the field currently shows, so an id restored after rotation comes back
		// through onResume.
		_sCustID = txtCustID.getText().toString();
		outState.putString("textValue", _sCustID);
	}

	// .........................................................

	@Override
	protected void onResume() {

		super.onResume();
		try {

			CommonCore.bIsAppAutoExit = true;
			// Runs on every return to the screen and rewrites the field from _sCustID. A null
			// _sCustID would throw here, which the catch below absorbs.
			txtCustID.setText(_sCustID.toString());

			RefreshTempOrderProductList();
			// This rebuilds with the layout that matches the screen width, as in onCreate.
			// onResume runs after onCreate, so this table replaces the one built there.
			if (getResources().getDisplayMetrics().widthPixels == 720) {
				RefreshgridView();
			} else {
				RefreshgridViewForOld();
			}
			getTotalAmount();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies each row of the temporary order table into new objects in the field list. On any
	 * failure the list keeps whatever rows were added before the error.
	 */
	public void RefreshTempOrderProductList() {

		try {

			// Emptied first, so repeated calls do not duplicate rows.
			TempOrderProductList.clear();

			ArrayList<TempOrderProductInfo> TempOpListfrom_db = new ArrayList<TempOrderProductInfo>();
			TempOpListfrom_db = oTempOrderProductInfoDB
					.GetTempOrderProductList();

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

			}// end for loop...

		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	// ................grid refresh....................................
	public void RefreshgridView() {

		try {

			// Removing every view, header included, before rebuilding lets this method run on each
			// resume without stacking tables.
			tbl.removeAllViews();
			// Clears the field list. The rows below are read into a local list of the same name,
			// which hides the field for the rest of this method.
			TempOrderProductList.clear();

			nTotal = 0.00;

			ArrayList<TempOrderProductInfo> TempOrderProductList = new ArrayList<TempOrderProductInfo>();
			TempOrderProductList = oTempOrderProductInfoDB
					.GetTempOrderProductList();

			int nCount = TempOrderProductList.size();

			// .................Head Part......................
			TableRow trProductHeader = new TableRow(this);
			trProductHeader.setBackgroundResource(R.drawable.shape);
			// The solid colour set right after replaces the shape drawable as the header
			// background.
			trProductHeader.setBackgroundColor(Color.rgb(46, 139, 87));

			TextView trtxtHeaderPID = new TextView(this);
			trtxtHeaderPID.setGravity(Gravity.LEFT);
			trtxtHeaderPID.setTextColor(Color.BLACK);
			trtxtHeaderPID.setWidth(120);
			trtxtHeaderPID.setHeight(50);
			trtxtHeaderPID.setText("PID");
			trtxtHeaderPID.setPadding(0, 0, 4, 4);
			trProductHeader.addView(trtxtHeaderPID);

			TextView trtxtHeaderPName = new TextView(this);
			trtxtHeaderPName.setGravity(Gravity.CENTER);
			trtxtHeaderPName.setTextColor(Color.BLACK);
			trtxtHeaderPName.setWidth(200);
			trtxtHeaderPName.setHeight(50);
			trtxtHeaderPName.setText("Name");
			trtxtHeaderPName.setPadding(0, 0, 4, 4);
			trProductHeader.addView(trtxtHeaderPName);

			TextView trtxtHeaderTP = new TextView(this);
			trtxtHeaderTP.setGravity(Gravity.CENTER);
			trtxtHeaderTP.setTextColor(Color.BLACK);
			trtxtHeaderTP.setWidth(150);
			trtxtHeaderTP.setHeight(50);
			trtxtHeaderTP.setText("TP");
			trtxtHeaderTP.setPadding(0, 0, 2, 4);
			trProductHeader.addView(trtxtHeaderTP);

			TextView trtxtHeaderQty = new TextView(this);
			trtxtHeaderQty.setGravity(Gravity.CENTER);
			trtxtHeaderQty.setTextColor(Color.BLACK);
			trtxtHeaderQty.setWidth(100);
			trtxtHeaderQty.setHeight(50);
			trtxtHeaderQty.setText("Qty");
			trtxtHeaderQty.setPadding(0, 0, 4, 4);
			trProductHeader.addView(trtxtHeaderQty);

			TextView trtxtHeaderAmt = new TextView(this);
			trtxtHeaderAmt.setGravity(Gravity.CENTER);
			trtxtHeaderAmt.setTextColor(Color.BLACK);
			trtxtHeaderAmt.setWidth(150);
			trtxtHeaderAmt.setHeight(50);
			trtxtHeaderAmt.setText("Amt");
			trtxtHeaderAmt.setPadding(0, 0, 0, 4);
			trProductHeader.addView(trtxtHeaderAmt);

			// The header row is added first, so product rows follow it in table order.
			tbl.addView(trProductHeader, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

			// ............head part end.................................


			for (int i = 0; i < TempOrderProductList.size(); i++) {

				TempOrderProductInfo info = TempOrderProductList.get(i);
				String sPID = TempOrderProductList.get(i).getProductCode();
				String sPName = TempOrderProductList.get(i).getProductName();
				int nQty = TempOrderProductList.get(i).getProductQty();
				double TP = TempOrderProductList.get(i).getProductPrice();

				double Amt = TempOrderProductList.get(i).getProductAmt();

				// The total is summed from the stored line amounts, not from price times quantity.
				// For example, rows of 150.0 and 75.5 give 225.5.
				nTotal += Amt;
				

				TableRow tr = new TableRow(this);
				tr.setBackgroundResource(R.drawable.shape);

				TextView trtxtPID = new TextView(ConfirmOrder.this);
				trtxtPID.setGravity(Gravity.LEFT);
				trtxtPID.setWidth(110);
				trtxtPID.setHeight(100);
				trtxtPID.setText(sPID);
				trtxtPID.setPadding(0, 0, 4, 4);
				tr.addView(trtxtPID);

				TextView trtxtPname = new TextView(ConfirmOrder.this);

				trtxtPname.setWidth(200);
				trtxtPname.setHeight(100);
				trtxtPname.setGravity(Gravity.CENTER);

				trtxtPname.setText(sPName);
				trtxtPname.setPadding(0, 0, 4, 4);
				tr.addView(trtxtPname);

				TextView trtxtPTP = new TextView(ConfirmOrder.this);
				
				trtxtPTP.setWidth(110);
				trtxtPTP.setHeight(100);
				trtxtPTP.setGravity(Gravity.RIGHT);

				trtxtPTP.setPadding(0, 0, 2, 4);
				trtxtPTP.setText(String.valueOf(TP));
				tr.addView(trtxtPTP);

				TextView nPQty = new TextView(ConfirmOrder.this);
				
				nPQty.setWidth(90);
				nPQty.setHeight(100);
				nPQty.setGravity(Gravity.CENTER);
				nPQty.setPadding(0, 0, 4, 4);
				nPQty.setText(String.valueOf(nQty));
				tr.addView(nPQty);
				
				TextView trtxtPAmt = new TextView(ConfirmOrder.this);
				trtxtPAmt.setWidth(150);
				trtxtPAmt.setHeight(100);
				trtxtPAmt.setGravity(Gravity.LEFT);
				trtxtPAmt.setText(String.valueOf(Amt));
				trtxtPAmt.setPadding(0, 0, 0, 4);
				tr.addView(trtxtPAmt);

				tbl.addView(tr, new TableLayout.LayoutParams(
						TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
			}

			String sFormatAmt = String.valueOf(nTotal);
			// With no rows the header still shows and the total reads "0".
			txtTotalAmt.setText(format.format(nTotal));
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}
	
	// ................grid refresh....................................
	public void RefreshgridViewForOld() {

		try {

			// Same rebuild as RefreshgridView, with narrower columns and 80-pixel rows. The amount
			// column is right-aligned here.
			tbl.removeAllViews();
			TempOrderProductList.clear();

			nTotal = 0.00;

			ArrayList<TempOrderProductInfo> TempOrderProductList = new ArrayList<TempOrderProductInfo>();
			TempOrderProductList = oTempOrderProductInfoDB
					.GetTempOrderProductList();

			int nCount = TempOrderProductList.size();

			// .................Head Part......................
			TableRow trProductHeader = new TableRow(this);
			trProductHeader.setBackgroundResource(R.drawable.shape);
			trProductHeader.setBackgroundColor(Color.rgb(46, 139, 87));

			TextView trtxtHeaderPID = new TextView(this);
			trtxtHeaderPID.setGravity(Gravity.CENTER);
			trtxtHeaderPID.setTextColor(Color.BLACK);
			trtxtHeaderPID.setWidth(90);
			trtxtHeaderPID.setHeight(50);
			trtxtHeaderPID.setText("PID");
			trtxtHeaderPID.setPadding(0, 0, 4, 4);
			trProductHeader.addView(trtxtHeaderPID);

			TextView trtxtHeaderPName = new TextView(this);
			trtxtHeaderPName.setGravity(Gravity.CENTER);
			trtxtHeaderPName.setTextColor(Color.BLACK);
			trtxtHeaderPName.setWidth(130);
			trtxtHeaderPName.setHeight(50);
			trtxtHeaderPName.setText("Name");
			trtxtHeaderPName.setPadding(0, 0, 4, 4);
			trProductHeader.addView(trtxtHeaderPName);

			TextView trtxtHeaderTP = new TextView(this);
			trtxtHeaderTP.setGravity(Gravity.CENTER);
			trtxtHeaderTP.setTextColor(Color.BLACK);
			trtxtHeaderTP.setWidth(90);
			trtxtHeaderTP.setHeight(50);
			trtxtHeaderTP.setText("TP");
			trtxtHeaderTP.setPadding(0, 0, 2, 4);
			trProductHeader.addView(trtxtHeaderTP);

			TextView trtxtHeaderQty = new TextView(this);
			trtxtHeaderQty.setGravity(Gravity.CENTER);
			trtxtHeaderQty.setTextColor(Color.BLACK);
			trtxtHeaderQty.setWidth(60);
			trtxtHeaderQty.setHeight(50);
			trtxtHeaderQty.setText("Qty");
			trtxtHeaderQty.setPadding(0, 0, 4, 4);
			trProductHeader.addView(trtxtHeaderQty);

			TextView trtxtHeaderAmt = new TextView(this);
			trtxtHeaderAmt.setGravity(Gravity.CENTER);
			trtxtHeaderAmt.setTextColor(Color.BLACK);
			trtxtHeaderAmt.setWidth(90);
			trtxtHeaderAmt.setHeight(50);
			trtxtHeaderAmt.setText("Amt");
			trtxtHeaderAmt.setPadding(0, 0, 0, 4);
			trProductHeader.addView(trtxtHeaderAmt);

			tbl.addView(trProductHeader, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

			// ............head part end.................................


			for (int i = 0; i < TempOrderProductList.size(); i++) {

				TempOrderProductInfo info = TempOrderProductList.get(i);
				String sPID = TempOrderProductList.get(i).getProductCode();
				String sPName = TempOrderProductList.get(i).getProductName();
				int nQty = TempOrderProductList.get(i).getProductQty();
				double TP = TempOrderProductList.get(i).getProductPrice();

				double Amt = TempOrderProductList.get(i).getProductAmt();

				// Accumulates the same way as the wide layout, so the total does not depend on
				// which layout was chosen.
				nTotal += Amt;
				

				TableRow tr = new TableRow(this);
				tr.setBackgroundResource(R.drawable.shape);

				TextView trtxtPID = new TextView(ConfirmOrder.this);
				trtxtPID.setGravity(Gravity.CENTER);
				trtxtPID.setWidth(90);
				trtxtPID.setHeight(80);
				trtxtPID.setText(sPID);
				trtxtPID.setPadding(0, 0, 4, 4);
				tr.addView(trtxtPID);

				TextView trtxtPname = new TextView(ConfirmOrder.this);

				trtxtPname.setWidth(130);
				trtxtPname.setHeight(80);
				trtxtPname.setGravity(Gravity.CENTER);

				trtxtPname.setText(sPName);
				trtxtPname.setPadding(0, 0, 4, 4);
				tr.addView(trtxtPname);

				TextView trtxtPTP = new TextView(ConfirmOrder.this);
				
				trtxtPTP.setWidth(90);
				trtxtPTP.setHeight(80);
				trtxtPTP.setGravity(Gravity.RIGHT);

				trtxtPTP.setPadding(0, 0, 2, 4);
				trtxtPTP.setText(String.valueOf(TP));
				tr.addView(trtxtPTP);

				TextView nPQty = new TextView(ConfirmOrder.this);
				
				nPQty.setWidth(60);
				nPQty.setHeight(80);
				nPQty.setGravity(Gravity.CENTER);
				nPQty.setPadding(0, 0, 4, 4);
				nPQty.setText(String.valueOf(nQty));
				tr.addView(nPQty);
				
				TextView trtxtPAmt = new TextView(ConfirmOrder.this);
				trtxtPAmt.setWidth(90);
				trtxtPAmt.setHeight(80);
				trtxtPAmt.setGravity(Gravity.RIGHT);
				trtxtPAmt.setText(String.valueOf(Amt));
				trtxtPAmt.setPadding(0, 0, 0, 4);
				tr.addView(trtxtPAmt);

				tbl.addView(tr, new TableLayout.LayoutParams(
						TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
			}

			String sFormatAmt = String.valueOf(nTotal);
			txtTotalAmt.setText(format.format(nTotal));
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Fills _oTempOrderProductList1 from the detail rows stored for sOrderID. Each row's name and
	 * trade price are looked up by product id. It resets nTotal and builds no views.
	 */
	public void RefreshgridViewByOrderID(String sOrderID) {

		try {

			_oTempOrderProductList1.clear();
			OrderDetailInfoList.clear();

			nTotal = 0.00;

			ArrayList<OrderDetailInfo> TempOpListfrom_db = new ArrayList<OrderDetailInfo>();
			TempOpListfrom_db = oOrderDetailInfoDB
					.GetOrderDetailInfoList(sOrderID);

			for (int i = 0; i < TempOpListfrom_db.size(); i++) {

				String sPID = TempOpListfrom_db.get(i).getProductID();

				int nQty = TempOpListfrom_db.get(i).getQty();
				double Amt = TempOpListfrom_db.get(i).getAmt();

				ProductInfo opItem = new ProductInfo();
				// The product lookup replaces the empty object created on the line above. A failed
				// lookup ends the loop through the catch, keeping the rows added so far.
				opItem = oProductInfoDB.GetProductInfo(sPID);
				String sPName = opItem.getName();
				double TP = opItem.getTP();

				TempOrderProductInfo oItem = new TempOrderProductInfo();
				oItem.setProductCode(sPID);
				oItem.setProductName(sPName);
				oItem.setProductPrice(TP);
				oItem.setProductQty(nQty);
				oItem.setProductAmt(Amt);
				_oTempOrderProductList1.add(oItem);

			}// end for loop...

			return;

		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns and stores in nTotal the sum of all line amounts in the temporary order table. For
	 * example, amounts 100, 20.25 and 5 give 125.25.
	 */
	private double getTotalAmount()
	{
		try 
		{
			nTotal = 0.00;

			ArrayList<TempOrderProductInfo> TempOpListfrom_db = new ArrayList<TempOrderProductInfo>();
			TempOpListfrom_db = oTempOrderProductInfoDB
					.GetTempOrderProductList();

			for (int i = 0; i < TempOpListfrom_db.size(); i++) 
			{
				double Amt = TempOpListfrom_db.get(i).getProductAmt();
				nTotal += Amt;
			}
		} catch (Exception ex) {
			// Any database error makes the total 0 rather than a partial sum.
			nTotal = 0.00;
		}
		return nTotal;
	}

	private boolean IsValidateEntry()
	{

		try
		{

			// Only blank or whitespace-only ids are refused. Any other text passes.
			if (txtCustID.getText().toString().trim().length() <= 0) {
				Toast_msg = "CustomerID is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}

		} catch (Exception e) {
			// An exception while reading the field counts as valid, so the confirmation dialog
			// still appears.
			return true;
		}



		return true;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if the static still points to this instance, so a newer instance's
		// reference is left intact.
		if (cntxOfConfirmOrder == this) {
			cntxOfConfirmOrder = null;
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// Clearing the flag before finish keeps the onPause that follows from starting the
			// countdown.
			CommonCore.bIsAppAutoExit = false;
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Countdown that records the remaining seconds in CommonCore on each tick. When it runs out it
	 * closes the new-order screen and this one.
	 */
	public class TimeCounter extends CountDownTimer {
		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Resets the shared remaining time so other screens see that the countdown has ended.
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
			try {
				// The cast fails harmlessly if the new-order screen is gone or was never set. The
				// exception is printed and this screen still closes.
				SendNewOrderInfo parentActivity = (SendNewOrderInfo) SendNewOrderInfo.cntxOfNewOrder;
				parentActivity.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The registration database helper is closed before this activity finishes.
			_oSFRegistrationInfoDB.close();

			finish();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds left, truncated: 59500 ms gives 59 and 999 ms gives 0.
			CommonCore.nTimerRemainingValue = millisUntilFinished / (long) 1000;
		}

	}

}
