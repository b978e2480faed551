/*
 * Lists customers from a local database as a table of ID, name, address and a Cash/Credit label,
 * and hands the chosen customer on to NewOrderEntry. onCreate wires two search buttons and runs a
 * first search with the "CustID" extra. Begin* methods disable the inputs, build a fresh
 * TableLayout off the UI thread through the stretch-column search methods, then post back through
 * myHandler to swap it into tbl and re-enable the inputs. Every row click finishes the screen held
 * in NewOrderEntry.cntxOfNewOrderEntry, starts a new one with the customer's extras and closes
 * this one. A TimeCounter started in onPause and cancelled in onStart closes both screens when it
 * runs out, shared through CommonCore.bIsAppAutoExit and nTimerRemainingValue.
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
import android.view.View.OnClickListener;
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
 * Activity whose search results are built as TableRows; the ForOld and 1 variants use fixed pixel
 * widths, while the unsuffixed variants let the table stretch columns.
 */
public class CustomerInfoListPSBL extends Activity {

	/**
	 * Holds the rows of the most recent query; each search method repoints this field at the list
	 * returned by CustomerInfoDB, and each row's click listener captures its own CustomerInfo from
	 * it.
	 */
	ArrayList<CustomerInfo> CustomerInfoList = new ArrayList<CustomerInfo>();
	ImageView btnBack;

	EditText txtCustID;
	EditText txtCustName;
	ImageButton imgbtnSearchCustID, imgbtnSearchCustName;
	TextView tvTitle;

	/**
	 * Seeded from the "CustID" intent extra in onCreate and used for the first search; the ID
	 * button's listener declares its own local of the same name, so it never changes this field.
	 */
	String sCustID = "";
	String Toast_msg = null;
	CustomerInfo oCustomerInfo;
	CustomerInfoDB oCustomerInfoDB;

	/**
	 * Auto-exit countdown created once in onCreate, started in onPause and cancelled in onStart;
	 * onStart checks it for null because onCreate can fail before assigning it.
	 */
	TimeCounter counter;// class instance
	/**
	 * Table inflated from the layout; the Begin* methods replace its children with tblLocal, and
	 * the 1 variants draw rows straight into it.
	 */
	TableLayout tbl;
	/**
	 * Fresh table built by the unsuffixed and ForOld search methods on a worker thread; it is only
	 * attached to the visible tbl in the runnable posted through myHandler.
	 */
	TableLayout tblLocal;
	private ProgressBar progBarCustList;
	/**
	 * Created with the activity, so runnables posted to it run on the thread that built the
	 * activity, which lets the worker threads in the Begin* methods hand finished tables back for
	 * attaching.
	 */
	private Handler myHandler = new Handler();
	CommonCore oCore = new CommonCore();

	/**
	 * Kept so onPause can pass this activity to CommonCore.IsPowerOn.
	 */
	Activity oActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A custom title must be requested before setContentView, otherwise Android throws;
		// setFeatureInt afterwards installs R.layout.customtitle as that title.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.customerinfolist);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.customtitle);

		try {
			// Everything below sits in one try, so an exception leaves later views, listeners and
			// the first search unset, and the error is only printed.
			oActivity = this;

			tvTitle = (TextView) findViewById(R.id.titletxt);
			btnBack = (ImageView) findViewById(R.id.titlebackbutton);
			oCustomerInfoDB = new CustomerInfoDB(CustomerInfoListPSBL.this);
			// Arms the auto-exit countdown for this screen; row clicks and the back path clear it
			// before finishing so the onPause that follows does not start the timer.
			CommonCore.bIsAppAutoExit = true;
			// Both values come from CommonCore in milliseconds, as CountDownTimer expects; the
			// first is the total run time and the second the tick spacing.
			counter = new TimeCounter(CommonCore.nTimerValue,
					CommonCore.nTimerInterval);

			tbl = (TableLayout) findViewById(R.id.tblCustomerStatus);
			txtCustID = (EditText) findViewById(R.id.txtCustID);
			txtCustName = (EditText) findViewById(R.id.txtName);
			imgbtnSearchCustID = (ImageButton) findViewById(R.id.imgBtnCustID);
			imgbtnSearchCustName = (ImageButton) findViewById(R.id.imgBtnName);
			progBarCustList = (ProgressBar) findViewById(R.id.progBarCustList);

			tvTitle.setText("Customer List");
			// The title bar's back image goes through onBackPressed, so it clears the auto-exit
			// flag exactly like the hardware back key.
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

			Bundle extras = getIntent().getExtras();
			// If the Bundle has some data
			if (extras != null) {
				// Bundle.getString yields null when the key is absent, so the first search can
				// receive null as well as the empty default or a real ID.
				sCustID = extras.getString("CustID");
			}

			// Searches by ID from the text field; whitespace is trimmed before both the emptiness
			// test and the search, so "  42 " searches "42".
			imgbtnSearchCustID.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						if (txtCustID.getText().toString().trim().length() != 0) {
							String sCustID = txtCustID.getText().toString()
									.trim();
							BeginSearchCustomerInfoListByID(sCustID);
						} else {
							// Blank or whitespace-only input only clears the field; no search is
							// started and the current table stays.
							txtCustID.setText("");
						}

					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			});

			// Same flow as the ID button but queries by name through
			// BeginSearchCustomerInfoListByName.
			imgbtnSearchCustName.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						// A name made only of spaces trims to length 0 and takes the clearing
						// branch instead of searching.
						if (txtCustName.getText().toString().trim().length() != 0) {
							String sCustName = txtCustName.getText().toString()
									.trim();
							BeginSearchCustomerInfoListByName(sCustName);
						} else {
							txtCustName.setText("");
						}

					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			});

			// Initial load uses the intent's ID, shown through the same disabled-controls and
			// progress-bar path as a button search.
			BeginSearchCustomerInfoListByID(sCustID);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// The countdown only starts when auto-exit is still armed and CommonCore.IsPowerOn reports
		// true for this activity; after a row click or back press the flag is false, so leaving
		// this way starts no timer.
		if (CommonCore.bIsAppAutoExit == true
				&& oCore.IsPowerOn(oActivity) == true) {
			counter.start();
		}
	}

	/**
	 * Runs after onCreate on first launch as well as on return; on first launch the counter was
	 * just created, so cancelling it is harmless.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// Returning cancels any countdown started when the screen was left, however little
		// time remains.
		if (counter != null) {
			// Zeroing the shared remaining-seconds value keeps other screens from reading a stale
			// countdown once it is cancelled.
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
		}
	}

	/**
	 * Countdown that, once it runs out, closes the order-entry screen held by NewOrderEntry and
	 * this list; onTick publishes the seconds left through CommonCore.nTimerRemainingValue.
	 */
	public class TimeCounter extends CountDownTimer {
		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Runs on the timer's last step only if onStart did not cancel it first.
		 */
		public void onFinish() {
			CommonCore.nTimerRemainingValue = 0;
			// counter is the outer field, the same instance onCreate created and onPause started.
			counter.cancel();
			NewOrderEntry virtualActivity = null;
			try{
				// The static reference may be null or point to another screen; the null
				// dereference or failed cast is caught and printed so the database close and
				// finish below still run.
				virtualActivity = (NewOrderEntry) NewOrderEntry.cntxOfNewOrderEntry;
					virtualActivity.finish();
			}catch(Exception ex){
				ex.printStackTrace();
			}
			// The database helper is closed before this activity finishes, so nothing on this
			// screen may query it after the timer fires.
			oCustomerInfoDB.close();
			finish();
		}

		public void onTick(long millisUntilFinished) {
			// Integer division truncates to whole seconds: 59,500 ms left stores 59, and anything
			// under 1,000 ms stores 0.
			CommonCore.nTimerRemainingValue = millisUntilFinished / 1000;
		}
	}

	/**
	 * Draws the ID query's result straight into tbl on the calling thread with fixed pixel widths
	 * (90, 150, 150, 70) and an orange header; it does not use tblLocal.
	 */
	public void SearchCustomerInfoListByID1(final String sCustID) {
		try {

			// Clearing tbl first means a repeated search replaces the previous header and rows
			// instead of appending below them.
			tbl.removeAllViews();
			CustomerInfoList.clear();
			// The previous list object is emptied and the field then points at the new query
			// result; if the query returns null, size() throws and the catch below leaves tbl
			// empty.
			CustomerInfoList = oCustomerInfoDB.GetCustomerInfoListByID(sCustID);
			int count = CustomerInfoList.size();
			ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Style.STROKE);
			border.getPaint().setColor(Color.BLACK);

			// The header row always comes first, so a query with no matches still shows the four
			// column titles.
			TableRow trCustHeader = new TableRow(
					CustomerInfoListPSBL.this);
			trCustHeader.setBackgroundResource(R.drawable.shape);
			// Setting a colour after the background resource replaces that drawable, so the header
			// shows flat orange while data rows keep R.drawable.shape.
			trCustHeader.setBackgroundColor(Color.rgb(240, 153, 81));

			TextView trtxtHeaderCustID = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderCustID.setGravity(Gravity.CENTER);
			trtxtHeaderCustID.setTextColor(Color.BLACK);
			trtxtHeaderCustID.setWidth(90);
			trtxtHeaderCustID.setHeight(50);

			trtxtHeaderCustID.setText("CustID");
			trtxtHeaderCustID.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderCustID);

			TextView trtxtHeaderName = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderName.setGravity(Gravity.CENTER);
			trtxtHeaderName.setTextColor(Color.BLACK);
			trtxtHeaderName.setWidth(150);
			trtxtHeaderName.setHeight(50);

			trtxtHeaderName.setText("Name");
			trtxtHeaderName.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderName);

			TextView trtxtHeaderAddress = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderAddress.setGravity(Gravity.CENTER);
			trtxtHeaderAddress.setTextColor(Color.BLACK);
			trtxtHeaderAddress.setWidth(150);
			trtxtHeaderAddress.setHeight(50);

			trtxtHeaderAddress.setText("Address");
			trtxtHeaderAddress.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderAddress);

			TextView trtxtHeaderStatus = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderStatus.setGravity(Gravity.CENTER);
			trtxtHeaderStatus.setTextColor(Color.BLACK);
			trtxtHeaderStatus.setWidth(70);
			trtxtHeaderStatus.setHeight(50);

			trtxtHeaderStatus.setText("Status");
			trtxtHeaderStatus.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderStatus);

			// FILL_PARENT width makes each row span the table's width; height follows the 50 px
			// header cells.
			tbl.addView(trCustHeader, new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			// Rows appear in the order the database returns them, one TableRow per CustomerInfo.
			for (int i = 0; i < CustomerInfoList.size(); i++) {
				final CustomerInfo CustInfo = CustomerInfoList.get(i);

				String sCustCode = CustomerInfoList.get(i).getCustID();
				String sCustName = CustomerInfoList.get(i).getName();
				String sCustAddress = CustomerInfoList.get(i).getAddress();
				int nCreditStatus = CustomerInfoList.get(i).getSalesType();
				String sSalesType = "";

				// Only sales type 1 reads "Cash"; every other value, such as 0 or 2, reads
				// "Credit".
				if (nCreditStatus == 1) {
					sSalesType = "Cash";
				} else {
					sSalesType = "Credit";
				}

				// Add Datas
				TableRow tr = new TableRow(CustomerInfoListPSBL.this);
				tr.setBackgroundResource(R.drawable.shape);

				TextView trtxtCode = new TextView(CustomerInfoListPSBL.this);
				trtxtCode.setGravity(Gravity.CENTER);
				trtxtCode.setWidth(90);
				trtxtCode.setHeight(70);

				trtxtCode.setText(sCustCode);
				trtxtCode.setPadding(0, 0, 4, 4);
				tr.addView(trtxtCode);

				TextView trtxtName = new TextView(CustomerInfoListPSBL.this);
				trtxtName.setWidth(150);
				trtxtName.setHeight(70);
				trtxtName.setGravity(Gravity.CENTER);
				trtxtName.setText(sCustName);
				trtxtName.setPadding(0, 0, 4, 4);
				tr.addView(trtxtName);

				TextView trtxtAddress = new TextView(CustomerInfoListPSBL.this);
				trtxtAddress.setWidth(150);
				trtxtAddress.setHeight(70);
				trtxtAddress.setGravity(Gravity.CENTER);
				trtxtAddress.setPadding(0, 0, 4, 4);

				trtxtAddress.setText(sCustAddress);
				tr.addView(trtxtAddress);

				TextView trtxtSalesType = new TextView(CustomerInfoListPSBL.this);
				trtxtSalesType.setWidth(70);
				trtxtSalesType.setHeight(70);
				trtxtSalesType.setGravity(Gravity.CENTER);
				trtxtSalesType.setPadding(0, 0, 4, 4);
				trtxtSalesType.setText(sSalesType);
				tr.addView(trtxtSalesType);

				// Each row captures its own CustomerInfo in a final local, so a click opens the
				// customer of that row even after later searches repoint CustomerInfoList.
				tr.setClickable(true);
				tr.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						Intent updateop = new Intent(
								CustomerInfoListPSBL.this,
								NewOrderEntry.class);

						// NewOrderEntry receives the customer's ID, name and address as string
						// extras plus two sales-type extras set below.
						updateop.putExtra("CustID", CustInfo.getCustID());
						updateop.putExtra("Name", CustInfo.getName());
						updateop.putExtra("Address", CustInfo.getAddress());
						int nOrderType = 0;

						// Sales type 1 sends SalesType "Cash" with OrderType "1"; any other value
						// sends "Credit" with OrderType "2", e.g. type 3 gives "Credit" and "2".
						if (CustInfo.getSalesType() == 1) {
							nOrderType = 1;
							updateop.putExtra("SalesType", "Cash".toString());
						} else {
							nOrderType = 2;
							updateop.putExtra("SalesType", "Credit".toString());
						}
						updateop.putExtra("OrderType",
								String.valueOf(nOrderType));

						NewOrderEntry virtualActivity = null;

						try {
							// The order-entry screen held in the static field is finished before a
							// new one is started, so the old one does not stay beneath the new
							// one; a null or wrong-type reference is caught and printed.
							virtualActivity = (NewOrderEntry) NewOrderEntry.cntxOfNewOrderEntry;
							virtualActivity.finish();
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						// The flag is cleared after starting the new screen but before finish, and
						// the onPause that follows reads it as false, so no auto-exit countdown
						// runs for this list.
						startActivity(updateop);
						CommonCore.bIsAppAutoExit = false;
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

	/**
	 * Name-query twin of SearchCustomerInfoListByID1, drawing straight into tbl with the same
	 * fixed widths, orange header and click behaviour.
	 */
	public void SearchCustomerInfoListByName1(final String sCustName) {
		try {

			tbl.removeAllViews();
			CustomerInfoList.clear();
			// A null result from the name query throws at size() and is caught, leaving tbl empty.
			CustomerInfoList = oCustomerInfoDB
					.GetCustomerInfoListByName(sCustName);
			int count = CustomerInfoList.size();
			ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Style.STROKE);
			border.getPaint().setColor(Color.BLACK);

			TableRow trCustHeader = new TableRow(
					CustomerInfoListPSBL.this);
			trCustHeader.setBackgroundResource(R.drawable.shape);
			trCustHeader.setBackgroundColor(Color.rgb(240, 153, 81));

			TextView trtxtHeaderCustID = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderCustID.setGravity(Gravity.CENTER);
			trtxtHeaderCustID.setTextColor(Color.BLACK);
			trtxtHeaderCustID.setWidth(90);
			trtxtHeaderCustID.setHeight(50);

			trtxtHeaderCustID.setText("CustID");
			trtxtHeaderCustID.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderCustID);

			TextView trtxtHeaderName = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderName.setGravity(Gravity.CENTER);
			trtxtHeaderName.setTextColor(Color.BLACK);
			trtxtHeaderName.setWidth(150);
			trtxtHeaderName.setHeight(50);

			trtxtHeaderName.setText("Name");
			trtxtHeaderName.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderName);

			TextView trtxtHeaderAddress = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderAddress.setGravity(Gravity.CENTER);
			trtxtHeaderAddress.setTextColor(Color.BLACK);
			trtxtHeaderAddress.setWidth(150);
			trtxtHeaderAddress.setHeight(50);

			trtxtHeaderAddress.setText("Address");
			trtxtHeaderAddress.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderAddress);

			TextView trtxtHeaderStatus = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderStatus.setGravity(Gravity.CENTER);
			trtxtHeaderStatus.setTextColor(Color.BLACK);
			trtxtHeaderStatus.setWidth(70);
			trtxtHeaderStatus.setHeight(50);

			trtxtHeaderStatus.setText("Status");
			trtxtHeaderStatus.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderStatus);

			tbl.addView(trCustHeader, new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			// Each iteration's Custop is captured by that row's listener, so clicks stay tied to
			// their own customer.
			for (int i = 0; i < CustomerInfoList.size(); i++) {
				final CustomerInfo Custop = CustomerInfoList.get(i);

				String sCustCode = CustomerInfoList.get(i).getCustID();
				String sCName = CustomerInfoList.get(i).getName();
				String sCustAddress = CustomerInfoList.get(i).getAddress();
				int nCreditStatus = CustomerInfoList.get(i).getSalesType();

				String sSalesType = "";

				if (nCreditStatus == 1) {
					sSalesType = "Cash";
				} else {
					sSalesType = "Credit";
				}
				// Add Datas
				TableRow tr = new TableRow(CustomerInfoListPSBL.this);
				tr.setBackgroundResource(R.drawable.shape);

				TextView trtxtCode = new TextView(CustomerInfoListPSBL.this);
				trtxtCode.setGravity(Gravity.CENTER);
				trtxtCode.setWidth(90);
				trtxtCode.setHeight(70);

				trtxtCode.setText(sCustCode);
				trtxtCode.setPadding(0, 0, 4, 4);
				tr.addView(trtxtCode);

				TextView trtxtName = new TextView(CustomerInfoListPSBL.this);
				trtxtName.setWidth(150);
				trtxtName.setHeight(70);
				trtxtName.setGravity(Gravity.CENTER);
				trtxtName.setText(sCName);
				trtxtName.setPadding(0, 0, 4, 4);
				tr.addView(trtxtName);

				TextView trtxtAddress = new TextView(CustomerInfoListPSBL.this);
				trtxtAddress.setWidth(150);
				trtxtAddress.setHeight(70);
				trtxtAddress.setGravity(Gravity.CENTER);
				trtxtAddress.setPadding(0, 0, 4, 4);

				trtxtAddress.setText(sCustAddress);
				tr.addView(trtxtAddress);

				TextView trtxtSalesType = new TextView(
						CustomerInfoListPSBL.this);
				trtxtSalesType.setWidth(70);
				trtxtSalesType.setHeight(70);
				trtxtSalesType.setGravity(Gravity.CENTER);
				trtxtSalesType.setPadding(0, 0, 4, 4);
				trtxtSalesType.setText(sSalesType);
				tr.addView(trtxtSalesType);

				tr.setClickable(true);
				// Builds the same five extras as the ID variant: "Cash"/"1" for sales type 1,
				// otherwise "Credit"/"2".
				tr.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						Intent updateop = new Intent(
								CustomerInfoListPSBL.this,
								NewOrderEntry.class);

						updateop.putExtra("CustID", Custop.getCustID());
						updateop.putExtra("Name", Custop.getName());
						updateop.putExtra("Address", Custop.getAddress());
						int nOrderType = 0;

						if (Custop.getSalesType() == 1) {
							String sSalesType = "Cash";
							nOrderType = 1;

							updateop.putExtra("SalesType", sSalesType.toString());
						} else {
							String sSalesType = "Credit";
							nOrderType = 2;
							updateop.putExtra("SalesType", sSalesType.toString());
						}
						updateop.putExtra("OrderType",
								String.valueOf(nOrderType));

						NewOrderEntry virtualActivity = null;

						try {
							virtualActivity = (NewOrderEntry) NewOrderEntry.cntxOfNewOrderEntry;
							virtualActivity.finish();
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						startActivity(updateop);
						CommonCore.bIsAppAutoExit = false;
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

	/**
	 * Runs on the worker thread started by BeginSearchCustomerInfoListByID, so it only assembles a
	 * new detached table in tblLocal and never touches tbl; the Begin method attaches it
	 * afterwards on the handler thread.
	 */
	public void SearchCustomerInfoListByID(final String sCustID) {
		try {

			// A new table per search means the previous tblLocal, still attached to tbl, is not
			// altered while this one is built.
			tblLocal = new TableLayout(CustomerInfoListPSBL.this);
			tblLocal.removeAllViews();
			// Stretching all columns shares the table width out among the columns instead of using
			// fixed pixel sizes.
			tblLocal.setStretchAllColumns(true);

			// If the query returns null, size() throws after tblLocal was created, so the Begin
			// method still swaps in an empty table.
			CustomerInfoList.clear();
			CustomerInfoList = oCustomerInfoDB.GetCustomerInfoListByID(sCustID);
			int count = CustomerInfoList.size();
			ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Style.STROKE);
			border.getPaint().setColor(Color.BLACK);

			TableRow trCustHeader = new TableRow(
					CustomerInfoListPSBL.this);
			trCustHeader.setBackgroundResource(R.drawable.shape);
			// The green header colour replaces the shape drawable set just above.
			trCustHeader.setBackgroundColor(Color.rgb(46, 139, 87));
			trCustHeader.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			TextView trtxtHeaderCustID = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderCustID.setGravity(Gravity.CENTER);
			trtxtHeaderCustID.setTextColor(Color.BLACK);

			trtxtHeaderCustID.setText("CustID");
			trtxtHeaderCustID.setPadding(0, 0, 4, 4);
			trtxtHeaderCustID.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			trCustHeader.addView(trtxtHeaderCustID);

			TextView trtxtHeaderName = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderName.setGravity(Gravity.CENTER);
			trtxtHeaderName.setTextColor(Color.BLACK);

			trtxtHeaderName.setText("Name");
			trtxtHeaderName.setPadding(0, 0, 4, 4);
			trtxtHeaderName.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			trCustHeader.addView(trtxtHeaderName);

			TextView trtxtHeaderAddress = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderAddress.setGravity(Gravity.CENTER);
			trtxtHeaderAddress.setTextColor(Color.BLACK);

			trtxtHeaderAddress.setText("Address");
			trtxtHeaderAddress.setPadding(0, 0, 4, 4);
			trtxtHeaderAddress.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			trCustHeader.addView(trtxtHeaderAddress);

			TextView trtxtHeaderStatus = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderStatus.setGravity(Gravity.CENTER);
			trtxtHeaderStatus.setTextColor(Color.BLACK);

			trtxtHeaderStatus.setText("Status");
			trtxtHeaderStatus.setPadding(0, 0, 4, 4);
			trtxtHeaderStatus.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			trCustHeader.addView(trtxtHeaderStatus);

			// Header cells ask for WRAP_CONTENT width, while data cells below ask for width 0,
			// leaving column width to the table's stretching.
			tblLocal.addView(trCustHeader);

			for (int i = 0; i < CustomerInfoList.size(); i++) {
				final CustomerInfo CustInfo = CustomerInfoList.get(i);

				String sCustCode = CustomerInfoList.get(i).getCustID();
				String sCustName = CustomerInfoList.get(i).getName();
				String sCustAddress = CustomerInfoList.get(i).getAddress();
				int nCreditStatus = CustomerInfoList.get(i).getSalesType();
				String sSalesType = "";

				if (nCreditStatus == 1) {
					sSalesType = "Cash";
				} else {
					sSalesType = "Credit";
				}

				// Add Datas
				TableRow tr = new TableRow(CustomerInfoListPSBL.this);
				tr.setBackgroundResource(R.drawable.shape);

				TextView trtxtCode = new TextView(CustomerInfoListPSBL.this);
				trtxtCode.setGravity(Gravity.CENTER);

				trtxtCode.setText(sCustCode);
				trtxtCode.setPadding(0, 0, 4, 4);
				// Width 0 with stretched columns lets the table, not the text length, set each
				// cell's share of the row.
				trtxtCode.setLayoutParams(new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT));
				tr.addView(trtxtCode);

				TextView trtxtName = new TextView(CustomerInfoListPSBL.this);
				trtxtName.setGravity(Gravity.CENTER);
				trtxtName.setText(sCustName);
				trtxtName.setPadding(0, 0, 4, 4);
				trtxtName.setLayoutParams(new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT));
				tr.addView(trtxtName);

				TextView trtxtAddress = new TextView(CustomerInfoListPSBL.this);
				trtxtAddress.setGravity(Gravity.CENTER);
				trtxtAddress.setPadding(0, 0, 4, 4);

				trtxtAddress.setText(sCustAddress);
				trtxtAddress.setLayoutParams(new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT));
				tr.addView(trtxtAddress);

				TextView trtxtSalesType = new TextView(
						CustomerInfoListPSBL.this);
				trtxtSalesType.setGravity(Gravity.CENTER);
				trtxtSalesType.setPadding(0, 0, 4, 4);
				trtxtSalesType.setText(sSalesType);

				trtxtSalesType.setLayoutParams(new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT));
				tr.addView(trtxtSalesType);

				tr.setClickable(true);
				// Click behaviour matches the fixed-width variants: five extras, finish the held
				// order-entry screen, start a new one, clear the auto-exit flag, finish this list.
				tr.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						Intent updateop = new Intent(
								CustomerInfoListPSBL.this,
								NewOrderEntry.class);

						updateop.putExtra("CustID", CustInfo.getCustID());
						updateop.putExtra("Name", CustInfo.getName());
						updateop.putExtra("Address", CustInfo.getAddress());
						String sSalesType = "";
						int nOrderType = 0;

						if (CustInfo.getSalesType() == 1) {
							sSalesType = "Cash";
							nOrderType = 1;

							updateop.putExtra("SalesType", sSalesType.toString());
						} else {
							sSalesType = "Credit";
							nOrderType = 2;
							updateop.putExtra("SalesType", sSalesType.toString());
						}
						updateop.putExtra("OrderType",
								String.valueOf(nOrderType));

						NewOrderEntry virtualActivity = null;

						try {
							virtualActivity = (NewOrderEntry) NewOrderEntry.cntxOfNewOrderEntry;
							virtualActivity.finish();
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						startActivity(updateop);
						CommonCore.bIsAppAutoExit = false;
						finish();
					}
				});

				// Rows are added without explicit TableLayout params, relying on the table's
				// defaults.
				tblLocal.addView(tr);
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Name-query twin of SearchCustomerInfoListByName1's flow but built into a fresh stretched
	 * tblLocal for BeginSearchCustomerInfoListByName to attach; it also runs off the UI thread.
	 */
	public void SearchCustomerInfoListByName(final String sCustName) {
		try {

			// A throw after this line still leaves this new table in tblLocal with whatever rows
			// were added, and that is what gets attached.
			tblLocal = new TableLayout(CustomerInfoListPSBL.this);
			tblLocal.removeAllViews();
			// Same stretched-column layout as the ID variant, so both search buttons render
			// identical tables.
			tblLocal.setStretchAllColumns(true);

			CustomerInfoList.clear();
			CustomerInfoList = oCustomerInfoDB
					.GetCustomerInfoListByName(sCustName);
			int count = CustomerInfoList.size();
			ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Style.STROKE);
			border.getPaint().setColor(Color.BLACK);

			TableRow trCustHeader = new TableRow(
					CustomerInfoListPSBL.this);
			trCustHeader.setBackgroundResource(R.drawable.shape);
			trCustHeader.setBackgroundColor(Color.rgb(46, 139, 87));
			trCustHeader.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			TextView trtxtHeaderCustID = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderCustID.setGravity(Gravity.CENTER);
			trtxtHeaderCustID.setTextColor(Color.BLACK);

			trtxtHeaderCustID.setText("CustID");
			trtxtHeaderCustID.setPadding(0, 0, 4, 4);
			trtxtHeaderCustID.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			trCustHeader.addView(trtxtHeaderCustID);

			TextView trtxtHeaderName = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderName.setGravity(Gravity.CENTER);
			trtxtHeaderName.setTextColor(Color.BLACK);

			trtxtHeaderName.setText("Name");
			trtxtHeaderName.setPadding(0, 0, 4, 4);
			trtxtHeaderName.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			trCustHeader.addView(trtxtHeaderName);

			TextView trtxtHeaderAddress = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderAddress.setGravity(Gravity.CENTER);
			trtxtHeaderAddress.setTextColor(Color.BLACK);

			trtxtHeaderAddress.setText("Address");
			trtxtHeaderAddress.setPadding(0, 0, 4, 4);
			trtxtHeaderAddress.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			trCustHeader.addView(trtxtHeaderAddress);

			TextView trtxtHeaderStatus = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderStatus.setGravity(Gravity.CENTER);
			trtxtHeaderStatus.setTextColor(Color.BLACK);

			trtxtHeaderStatus.setText("Status");
			trtxtHeaderStatus.setPadding(0, 0, 4, 4);
			trtxtHeaderStatus.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			trCustHeader.addView(trtxtHeaderStatus);

			// The header is added before any data rows, so an empty result shows only the green
			// title row.
			tblLocal.addView(trCustHeader);

			for (int i = 0; i < CustomerInfoList.size(); i++) {
				final CustomerInfo Custop = CustomerInfoList.get(i);

				String sCustCode = CustomerInfoList.get(i).getCustID();
				String sCName = CustomerInfoList.get(i).getName();
				String sCustAddress = CustomerInfoList.get(i).getAddress();
				int nCreditStatus = CustomerInfoList.get(i).getSalesType();

				String sSalesType = "";

				if (nCreditStatus == 1) {
					sSalesType = "Cash";
				} else {
					sSalesType = "Credit";
				}
				// Add Datas
				TableRow tr = new TableRow(CustomerInfoListPSBL.this);
				tr.setBackgroundResource(R.drawable.shape);

				TextView trtxtCode = new TextView(CustomerInfoListPSBL.this);
				trtxtCode.setGravity(Gravity.CENTER);
				trtxtCode.setText(sCustCode);
				trtxtCode.setPadding(0, 0, 4, 4);
				trtxtCode.setLayoutParams(new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT));
				tr.addView(trtxtCode);

				TextView trtxtName = new TextView(CustomerInfoListPSBL.this);
				trtxtName.setGravity(Gravity.CENTER);
				trtxtName.setText(sCName);
				trtxtName.setPadding(0, 0, 4, 4);
				trtxtName.setLayoutParams(new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT));
				tr.addView(trtxtName);

				TextView trtxtAddress = new TextView(CustomerInfoListPSBL.this);
				trtxtAddress.setGravity(Gravity.CENTER);
				trtxtAddress.setPadding(0, 0, 4, 4);
				trtxtAddress.setText(sCustAddress);
				trtxtAddress.setLayoutParams(new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT));
				tr.addView(trtxtAddress);

				TextView trtxtSalesType = new TextView(
						CustomerInfoListPSBL.this);
				trtxtSalesType.setGravity(Gravity.CENTER);
				trtxtSalesType.setPadding(0, 0, 4, 4);
				trtxtSalesType.setText(sSalesType);
				trtxtSalesType.setLayoutParams(new TableRow.LayoutParams(0,
						TableRow.LayoutParams.WRAP_CONTENT));
				tr.addView(trtxtSalesType);

				tr.setClickable(true);
				// Sales type 1 sends "Cash" and OrderType "1"; all other types send "Credit" and
				// "2".
				tr.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						Intent updateop = new Intent(
								CustomerInfoListPSBL.this,
								NewOrderEntry.class);

						updateop.putExtra("CustID", Custop.getCustID());
						updateop.putExtra("Name", Custop.getName());
						updateop.putExtra("Address", Custop.getAddress());
						String sSalesType = "";
						int nOrderType = 0;

						if (Custop.getSalesType() == 1) {
							sSalesType = "Cash";
							nOrderType = 1;

							updateop.putExtra("SalesType", sSalesType.toString());
						} else {
							sSalesType = "Credit";
							nOrderType = 2;
							updateop.putExtra("SalesType", sSalesType.toString());
						}
						updateop.putExtra("OrderType",
								String.valueOf(nOrderType));

						NewOrderEntry virtualActivity = null;

						try {
							virtualActivity = (NewOrderEntry) NewOrderEntry.cntxOfNewOrderEntry;
							virtualActivity.finish();
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						startActivity(updateop);
						CommonCore.bIsAppAutoExit = false;
						finish();
					}
				});

				tblLocal.addView(tr);
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the ID result into a fresh tblLocal but with the fixed pixel widths and heights of
	 * the 1 variants and the green header, without stretching columns.
	 */
	public void SearchCustomerInfoListByIDForOld(final String sCustID) {
		try {

			// Only tblLocal is replaced here; attaching it to the visible tbl is left to the
			// caller.
			tblLocal = new TableLayout(CustomerInfoListPSBL.this);
			tblLocal.removeAllViews();

			CustomerInfoList.clear();
			CustomerInfoList = oCustomerInfoDB.GetCustomerInfoListByID(sCustID);
			int count = CustomerInfoList.size();
			ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Style.STROKE);
			border.getPaint().setColor(Color.BLACK);

			TableRow trCustHeader = new TableRow(
					CustomerInfoListPSBL.this);
			trCustHeader.setBackgroundResource(R.drawable.shape);
			trCustHeader.setBackgroundColor(Color.rgb(46, 139, 87));

			TextView trtxtHeaderCustID = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderCustID.setGravity(Gravity.CENTER);
			trtxtHeaderCustID.setTextColor(Color.BLACK);
			trtxtHeaderCustID.setWidth(90);
			trtxtHeaderCustID.setHeight(50);

			trtxtHeaderCustID.setText("CustID");
			trtxtHeaderCustID.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderCustID);

			TextView trtxtHeaderName = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderName.setGravity(Gravity.CENTER);
			trtxtHeaderName.setTextColor(Color.BLACK);
			trtxtHeaderName.setWidth(150);
			trtxtHeaderName.setHeight(50);

			trtxtHeaderName.setText("Name");
			trtxtHeaderName.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderName);

			TextView trtxtHeaderAddress = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderAddress.setGravity(Gravity.CENTER);
			trtxtHeaderAddress.setTextColor(Color.BLACK);
			trtxtHeaderAddress.setWidth(150);
			trtxtHeaderAddress.setHeight(50);

			trtxtHeaderAddress.setText("Address");
			trtxtHeaderAddress.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderAddress);

			TextView trtxtHeaderStatus = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderStatus.setGravity(Gravity.CENTER);
			trtxtHeaderStatus.setTextColor(Color.BLACK);
			trtxtHeaderStatus.setWidth(70);
			trtxtHeaderStatus.setHeight(50);

			trtxtHeaderStatus.setText("Status");
			trtxtHeaderStatus.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderStatus);

			// Fixed cell widths sum to 460 px (90 + 150 + 150 + 70), while FILL_PARENT lets each
			// row span the whole table.
			tblLocal.addView(trCustHeader, new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			for (int i = 0; i < CustomerInfoList.size(); i++) {
				final CustomerInfo CustInfo = CustomerInfoList.get(i);

				String sCustCode = CustomerInfoList.get(i).getCustID();
				String sCustName = CustomerInfoList.get(i).getName();
				String sCustAddress = CustomerInfoList.get(i).getAddress();
				int nCreditStatus = CustomerInfoList.get(i).getSalesType();
				String sSalesType = "";

				if (nCreditStatus == 1) {
					sSalesType = "Cash";
				} else {
					sSalesType = "Credit";
				}

				// Add Datas
				TableRow tr = new TableRow(CustomerInfoListPSBL.this);
				tr.setBackgroundResource(R.drawable.shape);

				TextView trtxtCode = new TextView(CustomerInfoListPSBL.this);
				trtxtCode.setGravity(Gravity.CENTER);
				trtxtCode.setWidth(90);
				trtxtCode.setHeight(70);

				trtxtCode.setText(sCustCode);
				trtxtCode.setPadding(0, 0, 4, 4);
				tr.addView(trtxtCode);

				TextView trtxtName = new TextView(CustomerInfoListPSBL.this);
				trtxtName.setWidth(150);
				trtxtName.setHeight(70);
				trtxtName.setGravity(Gravity.CENTER);
				trtxtName.setText(sCustName);
				trtxtName.setPadding(0, 0, 4, 4);
				tr.addView(trtxtName);

				TextView trtxtAddress = new TextView(CustomerInfoListPSBL.this);
				trtxtAddress.setWidth(150);
				trtxtAddress.setHeight(70);
				trtxtAddress.setGravity(Gravity.CENTER);
				trtxtAddress.setPadding(0, 0, 4, 4);

				trtxtAddress.setText(sCustAddress);
				tr.addView(trtxtAddress);

				TextView trtxtSalesType = new TextView(
						CustomerInfoListPSBL.this);
				trtxtSalesType.setWidth(70);
				trtxtSalesType.setHeight(70);
				trtxtSalesType.setGravity(Gravity.CENTER);
				trtxtSalesType.setPadding(0, 0, 4, 4);
				trtxtSalesType.setText(sSalesType);
				tr.addView(trtxtSalesType);

				tr.setClickable(true);
				tr.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						Intent updateop = new Intent(
								CustomerInfoListPSBL.this,
								NewOrderEntry.class);

						updateop.putExtra("CustID", CustInfo.getCustID());
						updateop.putExtra("Name", CustInfo.getName());
						updateop.putExtra("Address", CustInfo.getAddress());
						String sSalesType = "";
						int nOrderType = 0;

						if (CustInfo.getSalesType() == 1) {
							sSalesType = "Cash";
							nOrderType = 1;

							updateop.putExtra("SalesType", sSalesType.toString());
						} else {
							sSalesType = "Credit";
							nOrderType = 2;
							updateop.putExtra("SalesType", sSalesType.toString());
						}
						updateop.putExtra("OrderType",
								String.valueOf(nOrderType));

						NewOrderEntry virtualActivity = null;

						try {
							virtualActivity = (NewOrderEntry) NewOrderEntry.cntxOfNewOrderEntry;
							virtualActivity.finish();
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						startActivity(updateop);
						CommonCore.bIsAppAutoExit = false;
						finish();
					}
				});
				tblLocal.addView(tr, new TableLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Name-query counterpart of SearchCustomerInfoListByIDForOld: new tblLocal, fixed pixel sizes,
	 * green header, same click handling.
	 */
	public void SearchCustomerInfoListByNameForOld(final String sCustName) {
		try {

			// Because tblLocal is replaced first, a failing query leaves an empty table in the
			// field rather than the previous result.
			tblLocal = new TableLayout(CustomerInfoListPSBL.this);
			tblLocal.removeAllViews();
			CustomerInfoList.clear();
			CustomerInfoList = oCustomerInfoDB
					.GetCustomerInfoListByName(sCustName);
			int count = CustomerInfoList.size();
			ShapeDrawable border = new ShapeDrawable();
			border.getPaint().setStyle(Style.STROKE);
			border.getPaint().setColor(Color.BLACK);

			TableRow trCustHeader = new TableRow(
					CustomerInfoListPSBL.this);
			trCustHeader.setBackgroundResource(R.drawable.shape);
			trCustHeader.setBackgroundColor(Color.rgb(46, 139, 87));

			TextView trtxtHeaderCustID = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderCustID.setGravity(Gravity.CENTER);
			trtxtHeaderCustID.setTextColor(Color.BLACK);
			trtxtHeaderCustID.setWidth(90);
			trtxtHeaderCustID.setHeight(50);

			trtxtHeaderCustID.setText("CustID");
			trtxtHeaderCustID.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderCustID);

			TextView trtxtHeaderName = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderName.setGravity(Gravity.CENTER);
			trtxtHeaderName.setTextColor(Color.BLACK);
			trtxtHeaderName.setWidth(150);
			trtxtHeaderName.setHeight(50);

			trtxtHeaderName.setText("Name");
			trtxtHeaderName.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderName);

			TextView trtxtHeaderAddress = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderAddress.setGravity(Gravity.CENTER);
			trtxtHeaderAddress.setTextColor(Color.BLACK);
			trtxtHeaderAddress.setWidth(150);
			trtxtHeaderAddress.setHeight(50);

			trtxtHeaderAddress.setText("Address");
			trtxtHeaderAddress.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderAddress);

			TextView trtxtHeaderStatus = new TextView(
					CustomerInfoListPSBL.this);
			trtxtHeaderStatus.setGravity(Gravity.CENTER);
			trtxtHeaderStatus.setTextColor(Color.BLACK);
			trtxtHeaderStatus.setWidth(70);
			trtxtHeaderStatus.setHeight(50);

			trtxtHeaderStatus.setText("Status");
			trtxtHeaderStatus.setPadding(0, 0, 4, 4);
			trCustHeader.addView(trtxtHeaderStatus);

			// Header cells are 50 px high and data cells 70 px, with the same column widths.
			tblLocal.addView(trCustHeader, new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			for (int i = 0; i < CustomerInfoList.size(); i++) {
				final CustomerInfo Custop = CustomerInfoList.get(i);

				String sCustCode = CustomerInfoList.get(i).getCustID();
				String sCName = CustomerInfoList.get(i).getName();
				String sCustAddress = CustomerInfoList.get(i).getAddress();
				int nCreditStatus = CustomerInfoList.get(i).getSalesType();

				String sSalesType = "";

				if (nCreditStatus == 1) {
					sSalesType = "Cash";
				} else {
					sSalesType = "Credit";
				}
				// Add Datas
				TableRow tr = new TableRow(CustomerInfoListPSBL.this);
				tr.setBackgroundResource(R.drawable.shape);

				TextView trtxtCode = new TextView(CustomerInfoListPSBL.this);
				trtxtCode.setGravity(Gravity.CENTER);
				trtxtCode.setWidth(90);
				trtxtCode.setHeight(70);

				trtxtCode.setText(sCustCode);
				trtxtCode.setPadding(0, 0, 4, 4);
				tr.addView(trtxtCode);

				TextView trtxtName = new TextView(CustomerInfoListPSBL.this);
				trtxtName.setWidth(150);
				trtxtName.setHeight(70);
				trtxtName.setGravity(Gravity.CENTER);
				trtxtName.setText(sCName);
				trtxtName.setPadding(0, 0, 4, 4);
				tr.addView(trtxtName);

				TextView trtxtAddress = new TextView(CustomerInfoListPSBL.this);
				trtxtAddress.setWidth(150);
				trtxtAddress.setHeight(70);
				trtxtAddress.setGravity(Gravity.CENTER);
				trtxtAddress.setPadding(0, 0, 4, 4);

				trtxtAddress.setText(sCustAddress);
				tr.addView(trtxtAddress);

				TextView trtxtSalesType = new TextView(
						CustomerInfoListPSBL.this);
				trtxtSalesType.setWidth(70);
				trtxtSalesType.setHeight(70);
				trtxtSalesType.setGravity(Gravity.CENTER);
				trtxtSalesType.setPadding(0, 0, 4, 4);
				trtxtSalesType.setText(sSalesType);
				tr.addView(trtxtSalesType);

				tr.setClickable(true);
				tr.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						Intent updateop = new Intent(
								CustomerInfoListPSBL.this,
								NewOrderEntry.class);

						updateop.putExtra("CustID", Custop.getCustID());
						updateop.putExtra("Name", Custop.getName());
						updateop.putExtra("Address", Custop.getAddress());
						String sSalesType = "";
						int nOrderType = 0;

						if (Custop.getSalesType() == 1) {
							sSalesType = "Cash";
							nOrderType = 1;

							updateop.putExtra("SalesType", sSalesType.toString());
						} else {
							sSalesType = "Credit";
							nOrderType = 2;
							updateop.putExtra("SalesType", sSalesType.toString());
						}
						updateop.putExtra("OrderType",
								String.valueOf(nOrderType));

						NewOrderEntry virtualActivity = null;

						try {
							virtualActivity = (NewOrderEntry) NewOrderEntry.cntxOfNewOrderEntry;
							virtualActivity.finish();
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						startActivity(updateop);
						CommonCore.bIsAppAutoExit = false;
						finish();
					}
				});
				tblLocal.addView(tr, new TableLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs an ID search without blocking the UI: controls are locked and the progress bar shown, a
	 * worker thread builds tblLocal, and a posted runnable attaches it and unlocks the controls.
	 */
	public void BeginSearchCustomerInfoListByID(final String sCustomerID) {
		try {
			// Both fields and both search buttons are disabled so no second search can be started
			// from them while tblLocal is being built.
			txtCustID.setClickable(false);
			txtCustID.setEnabled(false);
			txtCustName.setClickable(false);
			txtCustName.setEnabled(false);
			imgbtnSearchCustID.setEnabled(false);
			imgbtnSearchCustName.setEnabled(false);

			progBarCustList.setVisibility(View.VISIBLE);
			// A plain thread is used, and it does not stop if the activity finishes; the posted
			// runnable may then still touch this activity's views.
			new Thread(new Runnable() {
				public void run() {
					DisplayMetrics displaymetrics = new DisplayMetrics();
					displaymetrics = getResources().getDisplayMetrics();
					int screenWidth = displaymetrics.widthPixels;
					// Replaces tblLocal on this worker thread; because exceptions are caught
					// inside, the post below runs even when the query fails.
					SearchCustomerInfoListByID(sCustomerID);
					// View changes must happen on the thread that owns the views, so attaching the
					// table and restoring controls is posted through myHandler.
					myHandler.post(new Runnable() {
						public void run() {
							try {
								// Removing the old child first keeps tbl holding only the latest
								// tblLocal; without it each search would stack another table below
								// the last.
								tbl.removeAllViews();
								tbl.addView(tblLocal, new TableLayout.LayoutParams(
										LayoutParams.FILL_PARENT,
										LayoutParams.WRAP_CONTENT));

								// If attaching throws, the catch skips these lines and the inputs
								// stay disabled with the progress bar still visible.
								txtCustID.setClickable(true);
								txtCustID.setEnabled(true);
								txtCustName.setClickable(true);
								txtCustName.setEnabled(true);
								imgbtnSearchCustID.setEnabled(true);
								imgbtnSearchCustName.setEnabled(true);
								progBarCustList.setVisibility(View.GONE);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}).start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Name-search counterpart of BeginSearchCustomerInfoListByID, with the same locking, worker
	 * thread and handler hand-off.
	 */
	public void BeginSearchCustomerInfoListByName(final String sCustomerName) {
		try {
			txtCustID.setClickable(false);
			txtCustID.setEnabled(false);
			txtCustName.setClickable(false);
			txtCustName.setEnabled(false);
			imgbtnSearchCustID.setEnabled(false);
			imgbtnSearchCustName.setEnabled(false);
			progBarCustList.setVisibility(View.VISIBLE);
			new Thread(new Runnable() {
				public void run() {
					DisplayMetrics displaymetrics = new DisplayMetrics();
					displaymetrics = getResources().getDisplayMetrics();
					int screenWidth = displaymetrics.widthPixels;
					// Builds the new stretched table into tblLocal off the UI thread; the runnable
					// posted next attaches it.
					SearchCustomerInfoListByName(sCustomerName);
					myHandler.post(new Runnable() {
						public void run() {
							try {
								// Replaces the previous result table with the new one before
								// controls are restored.
								tbl.removeAllViews();
								tbl.addView(tblLocal, new TableLayout.LayoutParams(
										LayoutParams.FILL_PARENT,
										LayoutParams.WRAP_CONTENT));

								txtCustID.setClickable(true);
								txtCustID.setEnabled(true);
								txtCustName.setClickable(true);
								txtCustName.setEnabled(true);
								imgbtnSearchCustID.setEnabled(true);
								imgbtnSearchCustName.setEnabled(true);
								progBarCustList.setVisibility(View.GONE);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}).start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back navigation and the title bar's back image both land here, leaving without the auto-exit
	 * countdown.
	 */
	@Override
	public void onBackPressed() {
		try {
			// Clearing the flag before finish makes the next onPause skip starting the countdown,
			// so backing out does not later close other screens.
			CommonCore.bIsAppAutoExit = false;
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
