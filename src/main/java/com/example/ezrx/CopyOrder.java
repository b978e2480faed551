/*
 * Lists past orders so one can be copied into a new order. Each search starts from a button in
 * onCreate. A Begin* method disables the inputs and runs a matching Get* query on a worker thread.
 * That query builds a fresh table in the shared tblLocal field, grouping orders under date
 * captions with the newest date first. A post to myHandler then swaps that table into the
 * on-screen tbl and enables the inputs again. Tapping an order row first fills the temporary
 * order-product table through RefreshgridViewByOrderID, then opens SendNewOrderInfo with the
 * customer's details and closes this screen. A CountDownTimer closes the screen if it stays in the
 * background too long.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.example.db.OrderDetailInfoDB;
import com.example.db.OrderInfoDB;
import com.example.db.ProductInfoDB;
import com.example.db.SFRegistrationInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.CustomerInfo;
import com.example.object.OrderDetailInfo;
import com.example.object.OrderInfo;
import com.example.object.ProductInfo;
import com.example.object.SFRegistrationInfo;
import com.example.object.TempOrderProductInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class CopyOrder extends Activity {
    EditText txtCustID, txtOrderID;
    TableLayout tbl;
    ImageView btnBack;
    TextView tvTitle;
    ImageButton imgBtnCustID, imgBtnOrderID;
    /**
     * This field has the same name as its type, and Java resolves a simple name to a variable
     * before a type. Every call written as OrderInfoDB.X in this class therefore goes to this
     * instance, not to a static member.
     */
    OrderInfoDB OrderInfoDB;
    CustomerInfoDB CustInfoDB;
    /**
     * The idle timer's onFinish closes this helper. Copying order lines uses the separate
     * oOrderDetailInfoDB instance instead.
     */
    OrderDetailInfoDB OrderDetailInfoDB;
    CustomerInfo _oCustomerInfo;
    /**
     * Armed in onPause and cancelled in onStart. Its remaining seconds are published through
     * CommonCore.nTimerRemainingValue.
     */
    TimeCounter counter;
    /**
     * Each Get* method assigns a new table here from the worker thread. The Runnable posted
     * afterwards reads it on the main thread, so it always holds the table from the most recent
     * query.
     */
    TableLayout tblLocal;
    TempOrderProductInfoDB _oTempOrderProductInfoDB;
    TempOrderProductInfo _oTempOrderProductInfo;
    ProductInfo _oProductInfo;
    ProductInfoDB _oProductInfoDB;
    ArrayList<TempOrderProductInfo> _oTempOrderProductList = new ArrayList<TempOrderProductInfo>();
    OrderDetailInfoDB oOrderDetailInfoDB;
    SFRegistrationInfo _oSFRegistrationInfo;
    SFRegistrationInfoDB _oSFRegistrationInfoDB;
    /**
     * Filled from the registration record's _sGDDBID in onCreate. It filters the order-ID search
     * and the full list, but the customer-ID search does not use it.
     */
    String _sOrderBy;
    CommonCore oCore = new CommonCore();
    private ProgressBar progBarOrderStatus;
    /**
     * Passed to CommonCore.IsPowerOn when onPause decides whether to start the idle timer.
     */
    Activity oActivity = null;
    /**
     * The field is set while the activity object is built, which happens on the main thread. Its
     * posts therefore run on the main thread, where the result table can be attached to the
     * layout.
     */
    private Handler myHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A custom title must be requested before setContentView. Android refuses window features
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.copy_order);
        // The custom title layout can only be installed after setContentView has created the
        // window decor. It supplies the titletxt and titlebackbutton views looked up below.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
        // If any lookup or setup step throws, the trace is printed and the remaining steps are
        // skipped. The screen stays open, partly wired.
        try {
            oActivity = CopyOrder.this;
            tvTitle = (TextView) findViewById(R.id.titletxt);
            btnBack = (ImageView) findViewById(R.id.titlebackbutton);
            txtCustID = (EditText) findViewById(R.id.txtCustID);
            txtOrderID = (EditText) findViewById(R.id.txtOrderID);
            imgBtnCustID = (ImageButton) findViewById(R.id.imgBtnCustID);
            imgBtnOrderID = (ImageButton) findViewById(R.id.imgBtnOrderID);
            tbl = (TableLayout) findViewById(R.id.tblOrderList);
            OrderInfoDB = new OrderInfoDB(this);
            CustInfoDB = new CustomerInfoDB(this);
            OrderDetailInfoDB = new OrderDetailInfoDB(this);
            _oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);
            _oProductInfoDB = new ProductInfoDB(this);
            oOrderDetailInfoDB = new OrderDetailInfoDB(this);
            _oSFRegistrationInfoDB = new SFRegistrationInfoDB(this);
            progBarOrderStatus = (ProgressBar) findViewById(R.id.progBarOrderStatus);
            // Setting the flag to true arms the background timeout for this screen. Both ways of
            // leaving on purpose (back, or picking an order) set it to false before finish, so
            // only other exits start the countdown.
            CommonCore.bIsAppAutoExit = true;
            // Duration and tick interval come from shared CommonCore settings, so every screen
            // that builds a TimeCounter from them uses the same timeout.
            counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);
            tvTitle.setText("Copy Order");
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        onBackPressed();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            _oSFRegistrationInfo = new SFRegistrationInfo();
            // The object created on the previous line is replaced at once by the record read from
            // the database. The next line assumes that record is non-null; a null would throw and
            // drop into the catch.
            _oSFRegistrationInfo = _oSFRegistrationInfoDB.GetSFRegistrationInfo();
            _sOrderBy = _oSFRegistrationInfo._sGDDBID;

            imgBtnCustID.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The length check uses the raw text, but the query uses the trimmed text.
                        // A field holding only spaces therefore counts as non-empty and searches
                        // for the customer ID "" rather than loading the full list.
                        if (txtCustID.length() <= 0)
                            BeginGetOrderList();
                        else
                            BeginGetAllOrderListByCustID(txtCustID.getText()
                                    .toString().trim());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

            imgBtnOrderID.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Same rule as the customer button: empty text reloads the full list, and
                        // any other text is trimmed and used as the order ID. A field of only
                        // spaces searches for "".
                        if (txtOrderID.length() <= 0)
                            BeginGetOrderList();
                        else

                            BeginGetAllOrderListByOrderID(txtOrderID.getText()
                                    .toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

            // The screen opens with the full list for this _sOrderBy, loaded in the background
            // like a search.
            BeginGetOrderList();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown starts only while the auto-exit flag is still set and
        // oCore.IsPowerOn(oActivity) returns true. Leaving through onBackPressed or a row click
        // clears the flag first, so those exits never arm it.
        if (CommonCore.bIsAppAutoExit && oCore.IsPowerOn(oActivity))
            counter.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returning cancels any countdown started when the screen was left, however little
        // time remains.
        if (counter != null) {
            // Zeroing the shared remaining-seconds value stops it from holding the last tick of
            // the countdown being cancelled.
            CommonCore.nTimerRemainingValue = 0;
            counter.cancel();
        }
    }

    // Closes the screen once the idle timeout has elapsed
    public class TimeCounter extends CountDownTimer {
        /**
         * millisInFuture is the total wait before onFinish, and countDownInterval is the spacing
         * of onTick calls. Both are in milliseconds.
         */
        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs once the full timeout passes with the screen still in the background. It clears the
         * shared counter, closes the OrderDetailInfoDB helper and finishes the activity without
         * opening another screen.
         */
        public void onFinish() {
            CommonCore.nTimerRemainingValue = 0;
            counter.cancel();
            OrderDetailInfoDB.close();
            finish();
        }

        public void onTick(long millisUntilFinished) {
            // Converts milliseconds to whole seconds by integer division, dropping the remainder.
            // For example, 45,300 ms left stores 45 and 999 ms stores 0.
            CommonCore.nTimerRemainingValue = millisUntilFinished / 1000;
        }
    }

    /**
     * Builds the grouped order table for one customer ID into tblLocal. It is meant to run on the
     * worker thread started by BeginGetAllOrderListByCustID. It queries the order dates first,
     * then the orders for each date, so every date caption is followed by its header row and its
     * order rows. Any exception is printed, and tblLocal keeps the rows added before the failure.
     */
    public void GetAllOrderListByCustID(String sCustomerID) {

        try {

            // A new TableLayout is created on every call, so rows from earlier searches never
            // carry over into this result.
            tblLocal = new TableLayout(this);
            tblLocal.removeAllViews();
            tblLocal.setStretchAllColumns(true);
            TextView trtxtHeaderOrderID, trtxtHeaderCustID, trtxtHeaderName, trtxtHeaderAmt, trtxtCustID, trtxtOrderID, trtxtName, trtxtAmt;
            LayoutParams trlp;
            TableRow trOrderHeader, trOrderInfo, trOrderDate;
            TextView trtxtOrderDate;

            // Returns the distinct dates for the customer. This query is not filtered by
            // _sOrderBy, unlike the other two searches.
            ArrayList<Date> TempOrderDateList = OrderInfoDB.GetOrderDateListByCustID(sCustomerID);

            Comparator<Date> comparator = Collections.reverseOrder();
            // Collections.reverseOrder() sorts the Date list newest first. For example, dates for
            // the 3rd, 10th and 7th come out as 10th, 7th, 3rd, and each group is built in that
            // order.
            Collections.sort(TempOrderDateList, comparator);

            ShapeDrawable border = new ShapeDrawable();
            border.getPaint().setStyle(Style.STROKE);
            border.getPaint().setColor(Color.BLACK);

            for (int j = 0; j < TempOrderDateList.size(); j++) {

                // The same formatted string serves as the caption text and as the date key for the
                // per-date query. The query therefore receives dates in CommonCore.dDateFormat's
                // format.
                String sOrderDate = CommonCore.dDateFormat.format(TempOrderDateList.get(j).getTime());
                // Fetches the orders for this customer on this one date. The inner loop below adds
                // one clickable row for each order returned.
                ArrayList<OrderInfo> TempOrderList = OrderInfoDB.GetOrderInfoListByCustID(sOrderDate, sCustomerID);

                trOrderDate = new TableRow(this);
                trtxtOrderDate = new TextView(this);
                trtxtOrderDate.setGravity(3);
                trtxtOrderDate.setTypeface(null, Typeface.BOLD);
                trtxtOrderDate.setWidth(130);
                trtxtOrderDate.setHeight(50);
                trtxtOrderDate.setText("Order Date : " + sOrderDate);
                trlp = new TableRow.LayoutParams();
                // The span lets the bold caption stretch across the row above the four columns of
                // the header.
                trlp.span = 6;
                trtxtOrderDate.setLayoutParams(trlp);
                trOrderDate.addView(trtxtOrderDate);
                // The caption row is added with full width and a fixed height of 50 pixels, set
                // through the table's own layout params.
                tblLocal.addView(trOrderDate, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, 50));

                trOrderHeader = new TableRow(this);
                trOrderHeader.setBackgroundResource(R.drawable.shape);
                // setBackgroundColor replaces the shape drawable set on the line before, so the
                // header shows as a solid green band.
                trOrderHeader.setBackgroundColor(Color.rgb(46, 139, 87));
                trOrderHeader.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                trOrderHeader.setPadding(1, 1, 1, 1);

                trtxtHeaderOrderID = new TextView(this);
                // Gravity 17 is Gravity.CENTER, so the header label sits in the middle of its
                // cell. 3 (left) and 5 (right) are used elsewhere in the same way.
                trtxtHeaderOrderID.setGravity(17);
                trtxtHeaderOrderID.setTextColor(Color.BLACK);
                trtxtHeaderOrderID.setText("OrderID");
                trtxtHeaderOrderID.setPadding(0, 0, 4, 4);
                // Each header cell gets the same weight of 10, so the four columns share the row
                // width equally.
                trtxtHeaderOrderID.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT, 10F));
                trOrderHeader.addView(trtxtHeaderOrderID);

                trtxtHeaderCustID = new TextView(this);
                trtxtHeaderCustID.setGravity(17);
                trtxtHeaderCustID.setTextColor(Color.BLACK);
                trtxtHeaderCustID.setText("CustID");
                trtxtHeaderCustID.setPadding(0, 0, 4, 4);
                trtxtHeaderCustID.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT, 10F));
                trOrderHeader.addView(trtxtHeaderCustID);

                trtxtHeaderName = new TextView(this);
                trtxtHeaderName.setGravity(17);
                trtxtHeaderName.setTextColor(Color.BLACK);
                trtxtHeaderName.setText("Name");
                trtxtHeaderName.setPadding(0, 0, 4, 4);
                trtxtHeaderName.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT, 10F));
                trOrderHeader.addView(trtxtHeaderName);

                trtxtHeaderAmt = new TextView(this);
                trtxtHeaderAmt.setGravity(17);
                trtxtHeaderAmt.setTextColor(Color.BLACK);
                trtxtHeaderAmt.setText("Amt");
                trtxtHeaderAmt.setPadding(0, 0, 4, 4);
                trtxtHeaderAmt.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT, 10F));
                trOrderHeader.addView(trtxtHeaderAmt);
                tblLocal.addView(trOrderHeader);

                // An empty order list for a date leaves only the caption and header rows for that
                // date.
                for (int i = 0; i < TempOrderList.size(); i++) {
                    OrderInfo OrderInfo1 = TempOrderList.get(i);
                    String sStatus = OrderInfo1.getOrderStatus();
                    String sOrderID, sfOrderID;
                    String sCustID, sAmt;
                    // Orders already sent by SMS are shown with a "T" prefix
                    if (TempOrderList.get(i).getIsSMSSend() == 1 & sStatus.equals("SMS")) {
                        sOrderID = "T" + TempOrderList.get(i).getOrderID();
                    } else {
                        sOrderID = TempOrderList.get(i).getOrderID();
                    }
                    // sfOrderID keeps the ID exactly as displayed, including any "T" prefix. That
                    // string is what a click passes to RefreshgridViewByOrderID to look up the
                    // order's lines.
                    sfOrderID = sOrderID;
                    String sSMSOrderID = TempOrderList.get(i).getSMSOrderID();
                    if (sSMSOrderID.equals("anyType{}")) {
                    }
                    sCustID = TempOrderList.get(i).getCustID();
                    _oCustomerInfo = new CustomerInfo();
                    // Looks up the customer for each order row. When the record has a null _sName,
                    // the defaults below remain: empty name and address, and sales type 0.
                    _oCustomerInfo = CustInfoDB.GetCustomerInfo(sCustID);
                    String sCustName = "", sAddress = "";
                    int nSalesType = 0;
                    if (_oCustomerInfo._sName != null) {
                        sCustName = _oCustomerInfo.getName().toString();
                        sAddress = _oCustomerInfo.getAddress().toString();
                        nSalesType = _oCustomerInfo.getSalesType();
                    }
                    int nOrderType;
                    // Only the exact string "Cash" maps to type 1. Every other order type,
                    // including different letter case, becomes 2. The click handler passes this
                    // number on as the "OrderType" extra.
                    if (OrderInfo1.getOrderType().equals("Cash"))
                        nOrderType = 1;
                    else
                        nOrderType = 2;
                    TempOrderList.get(i).getOrderDate();
                    // The amount is shown as String.valueOf of the stored value, with no rounding
                    // or currency formatting.
                    sAmt = String.valueOf(TempOrderList.get(i).getOrderAmt());
                    trOrderInfo = new TableRow(this);
                    // The plain shape drawable gives each order row the same outline look, without
                    // the header's green fill.
                    trOrderInfo.setBackgroundResource(R.drawable.shape);
                    trOrderInfo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT, 10F));
                    trOrderInfo.setPadding(1, 1, 1, 1);

                    trtxtOrderID = new TextView(this);
                    trtxtOrderID.setGravity(17);
                    trtxtOrderID.setText(sOrderID);
                    trtxtOrderID.setPadding(0, 0, 4, 4);
                    trtxtOrderID.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT, 10F));
                    trOrderInfo.addView(trtxtOrderID);

                    trtxtCustID = new TextView(this);
                    trtxtCustID.setGravity(17);
                    trtxtCustID.setText(sCustID);
                    trtxtCustID.setPadding(0, 0, 4, 4);
                    trtxtCustID.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT, 10F));
                    trOrderInfo.addView(trtxtCustID);

                    trtxtName = new TextView(this);
                    trtxtName.setGravity(17);
                    trtxtName.setPadding(0, 0, 4, 4);
                    trtxtName.setText(sCustName);
                    trtxtName.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT, 10F));
                    trOrderInfo.addView(trtxtName);

                    trtxtAmt = new TextView(this);
                    // Gravity 5 is Gravity.RIGHT, so amounts line up on their right edge.
                    trtxtAmt.setGravity(5);
                    trtxtAmt.setPadding(0, 0, 4, 4);
                    trtxtAmt.setText(sAmt);
                    trtxtAmt.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT, 10F));
                    trOrderInfo.addView(trtxtAmt);
                    trOrderInfo.setClickable(true);
                    // sCustName, sAddress and nSalesType are reassigned after their declaration,
                    // so they cannot be captured by the listener directly. These final copies
                    // freeze the values for this row's click handler.
                    final String sNameCopy = sCustName;
                    final String sAddressCopy = sAddress;
                    final int nSalesTypeCopy = nSalesType;
                    final int nOrderTypeCopy = nOrderType;
                    // Each row gets its own listener, which captures that row's customer and order
                    // data.
                    trOrderInfo.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {

                                Intent updateop = new Intent(CopyOrder.this, SendNewOrderInfo.class);
                                updateop.putExtra("CustID", sCustID);
                                updateop.putExtra("Name", sNameCopy);
                                updateop.putExtra("Address", sAddressCopy);
                                // Sales type 0 sends an empty string, 1 sends "Cash" and 2 sends
                                // "Credit". Any other value leaves the "SalesType" extra out of
                                // the intent.
                                if (nSalesTypeCopy == 0)
                                    updateop.putExtra("SalesType", "".toString());
                                if (nSalesTypeCopy == 1)
                                    updateop.putExtra("SalesType", "Cash".toString());
                                if (nSalesTypeCopy == 2)
                                    updateop.putExtra("SalesType", "Credit".toString());
                                updateop.putExtra("OrderType", String.valueOf(nOrderTypeCopy));
                                // The draft ID is the four-letter string "null", not a Java null.
                                // A copy therefore starts without a draft attached.
                                updateop.putExtra("DraftOrderID", "null");
                                // The temporary order-product table is refilled from this order's
                                // lines before startActivity. Its rows are already in place when
                                // SendNewOrderInfo starts.
                                RefreshgridViewByOrderID(sfOrderID);
                                startActivity(updateop);
                                // Clearing the flag before finish keeps onPause from arming the
                                // idle timer for a screen that is closing on purpose.
                                CommonCore.bIsAppAutoExit = false;
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    tblLocal.addView(trOrderInfo);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the grouped table for orders matching one order ID, limited to the current _sOrderBy
     * through the NotDSS queries. It runs on the worker thread from BeginGetAllOrderListByOrderID.
     * Row building and click handling match the customer search.
     */
    public void GetAllOrderListByOrderID(String sOrdID) {
        try {
            tblLocal = new TableLayout(this);
            tblLocal.removeAllViews();
            tblLocal.setStretchAllColumns(true);
            TableRow trOrderHeader, trOrderInfo, trOrderDate;
            TextView trtxtOrderDate;
            TextView trtxtOrderID, trtxtHeaderOrderID;
            TextView trtxtCustID, trtxtHeaderCustID;
            TextView trtxtName, trtxtHeaderName;
            TextView trtxtAmt, trtxtHeaderAmt;
            LayoutParams trlp;

            // Both the date list and the per-date order list are filtered by the order ID and by
            // _sOrderBy. Orders outside this registration's _sOrderBy never appear here.
            ArrayList<Date> TempOrderDateList = OrderInfoDB.GetOrderDateListByOrderIDNotDSS(sOrdID, _sOrderBy);

            Comparator<Date> comparator = Collections.reverseOrder();
            Collections.sort(TempOrderDateList, comparator);

            ShapeDrawable border = new ShapeDrawable();
            border.getPaint().setStyle(Style.STROKE);
            border.getPaint().setColor(Color.BLACK);

            for (int j = 0; j < TempOrderDateList.size(); j++) {

                String sOrderDate = CommonCore.dDateFormat.format(TempOrderDateList.get(j).getTime());
                // Takes the same three keys as the date query, plus the formatted date, so each
                // group holds only matching orders from that day.
                ArrayList<OrderInfo> TempOrderList = OrderInfoDB.GetOrderInfoListByOrderIDNOTDSS(sOrderDate, sOrdID, _sOrderBy);
                trOrderDate = new TableRow(this);
                trtxtOrderDate = new TextView(this);
                trtxtOrderDate.setGravity(3);
                trtxtOrderDate.setTypeface(null, Typeface.BOLD);
                trtxtOrderDate.setWidth(130);
                trtxtOrderDate.setHeight(50);
                trtxtOrderDate.setText("Order Date : " + sOrderDate);
                trlp = new TableRow.LayoutParams();
                trlp.span = 6;
                trtxtOrderDate.setLayoutParams(trlp);
                trOrderDate.addView(trtxtOrderDate);
                tblLocal.addView(trOrderDate, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, 50));

                trOrderHeader = new TableRow(this);
                trOrderHeader.setBackgroundResource(R.drawable.shape);
                trOrderHeader.setBackgroundColor(Color.rgb(46, 139, 87));
                trOrderHeader.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                trOrderHeader.setPadding(1, 1, 1, 1);

                trtxtHeaderOrderID = new TextView(this);
                // In this search only, the OrderID header is left-aligned (gravity 3), while its
                // data cells below stay centred.
                trtxtHeaderOrderID.setGravity(3);
                trtxtHeaderOrderID.setTextColor(Color.BLACK);
                trtxtHeaderOrderID.setText("OrderID");
                trtxtHeaderOrderID.setPadding(0, 0, 4, 4);
                trtxtHeaderOrderID.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT, 10F));
                trOrderHeader.addView(trtxtHeaderOrderID);

                trtxtHeaderCustID = new TextView(this);
                trtxtHeaderCustID.setGravity(17);
                trtxtHeaderCustID.setTextColor(Color.BLACK);
                trtxtHeaderCustID.setText("CustID");
                trtxtHeaderCustID.setPadding(0, 0, 4, 4);
                trtxtHeaderCustID.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT, 10F));
                trOrderHeader.addView(trtxtHeaderCustID);

                trtxtHeaderName = new TextView(this);
                trtxtHeaderName.setGravity(17);
                trtxtHeaderName.setTextColor(Color.BLACK);
                trtxtHeaderName.setText("Name");
                trtxtHeaderName.setPadding(0, 0, 4, 4);
                trtxtHeaderName.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT, 10F));
                trOrderHeader.addView(trtxtHeaderName);

                trtxtHeaderAmt = new TextView(this);
                trtxtHeaderAmt.setGravity(17);
                trtxtHeaderAmt.setTextColor(Color.BLACK);
                trtxtHeaderAmt.setText("Amt");
                trtxtHeaderAmt.setPadding(0, 0, 4, 4);
                trtxtHeaderAmt.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT, 10F));
                trOrderHeader.addView(trtxtHeaderAmt);
                tblLocal.addView(trOrderHeader);

                // Rows are built exactly as in the customer search: optional "T" prefix, customer
                // lookup with empty defaults, Cash/other mapping to 1/2, and a click that copies
                // the order and opens SendNewOrderInfo.
                for (int i = 0; i < TempOrderList.size(); i++) {
                    OrderInfo OrderInfo1 = TempOrderList.get(i);
                    String sStatus = OrderInfo1.getOrderStatus();
                    String sOrderID, sfOrderID;
                    String sCustID, sAmt;
                    if (TempOrderList.get(i).getIsSMSSend() == 1 & sStatus.equals("SMS")) {
                        sOrderID = "T" + TempOrderList.get(i).getOrderID();
                    } else {
                        sOrderID = TempOrderList.get(i).getOrderID();
                    }
                    sfOrderID = sOrderID;
                    String sSMSOrderID = TempOrderList.get(i).getSMSOrderID();
                    if (sSMSOrderID.equals("anyType{}")) {
                    }
                    sCustID = TempOrderList.get(i).getCustID();
                    _oCustomerInfo = new CustomerInfo();
                    _oCustomerInfo = CustInfoDB.GetCustomerInfo(sCustID);
                    String sCustName = "", sAddress = "";
                    int nSalesType = 0;
                    if (_oCustomerInfo._sName != null) {
                        sCustName = _oCustomerInfo.getName().toString();
                        sAddress = _oCustomerInfo.getAddress().toString();
                        nSalesType = _oCustomerInfo.getSalesType();
                    }
                    int nOrderType;
                    if (OrderInfo1.getOrderType().equals("Cash"))
                        nOrderType = 1;
                    else
                        nOrderType = 2;
                    TempOrderList.get(i).getOrderDate();
                    sAmt = String.valueOf(TempOrderList.get(i).getOrderAmt());
                    trOrderInfo = new TableRow(this);
                    trOrderInfo.setBackgroundResource(R.drawable.shape);
                    trOrderInfo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT, 10F));
                    trOrderInfo.setPadding(1, 1, 1, 1);

                    trtxtOrderID = new TextView(this);
                    trtxtOrderID.setGravity(17);
                    trtxtOrderID.setText(sOrderID);
                    trtxtOrderID.setPadding(0, 0, 4, 4);
                    trtxtOrderID.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT, 10F));
                    trOrderInfo.addView(trtxtOrderID);

                    trtxtCustID = new TextView(this);
                    trtxtCustID.setGravity(17);
                    trtxtCustID.setText(sCustID);
                    trtxtCustID.setPadding(0, 0, 4, 4);
                    trtxtCustID.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT, 10F));
                    trOrderInfo.addView(trtxtCustID);

                    trtxtName = new TextView(this);
                    trtxtName.setGravity(17);
                    trtxtName.setPadding(0, 0, 4, 4);
                    trtxtName.setText(sCustName);
                    trtxtName.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT, 10F));
                    trOrderInfo.addView(trtxtName);

                    trtxtAmt = new TextView(this);
                    trtxtAmt.setGravity(5);
                    trtxtAmt.setPadding(0, 0, 4, 4);
                    trtxtAmt.setText(sAmt);
                    trtxtAmt.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT, 10F));
                    trOrderInfo.addView(trtxtAmt);
                    trOrderInfo.setClickable(true);
                    final String sNameCopy = sCustName;
                    final String sAddressCopy = sAddress;
                    final int nSalesTypeCopy = nSalesType;
                    final int nOrderTypeCopy = nOrderType;
                    trOrderInfo.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {

                                Intent updateop = new Intent(CopyOrder.this, SendNewOrderInfo.class);
                                updateop.putExtra("CustID", sCustID);
                                updateop.putExtra("Name", sNameCopy);
                                updateop.putExtra("Address", sAddressCopy);
                                if (nSalesTypeCopy == 0)
                                    updateop.putExtra("SalesType", "".toString());
                                if (nSalesTypeCopy == 1)
                                    updateop.putExtra("SalesType", "Cash".toString());
                                if (nSalesTypeCopy == 2)
                                    updateop.putExtra("SalesType", "Credit".toString());
                                updateop.putExtra("OrderType", String.valueOf(nOrderTypeCopy));
                                updateop.putExtra("DraftOrderID", "null");
                                // As in the other searches, the prefixed display ID is what gets
                                // copied, and the temporary table is filled before the next screen
                                // starts.
                                RefreshgridViewByOrderID(sfOrderID);
                                startActivity(updateop);
                                CommonCore.bIsAppAutoExit = false;
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    tblLocal.addView(trOrderInfo);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds the unfiltered list of every order date for the current _sOrderBy. Both onCreate and
     * the search buttons use it when their text field is empty. The grouping and click behaviour
     * match the two filtered searches, but the cells are sized differently.
     */
    public void GetAllOrderList() {
        try {
            tblLocal = new TableLayout(this);
            tblLocal.removeAllViews();
            tblLocal.setStretchAllColumns(true);
            TableRow trOrderHeader, trOrderInfo, trOrderDate;
            TextView trtxtOrderDate;
            TextView trtxtOrderID, trtxtHeaderOrderID;
            TextView trtxtCustID, trtxtHeaderCustID;
            TextView trtxtName, trtxtHeaderName;
            TextView trtxtAmt, trtxtHeaderAmt;
            LayoutParams trlp;

            // Every date with orders for _sOrderBy is returned, so this table can be the largest
            // of the three.
            ArrayList<Date> TempOrderDateList = OrderInfoDB.GetOrderDateListNOTDSS(_sOrderBy);

            Comparator<Date> comparator = Collections.reverseOrder();
            Collections.sort(TempOrderDateList, comparator);

            ShapeDrawable border = new ShapeDrawable();
            border.getPaint().setStyle(Style.STROKE);
            border.getPaint().setColor(Color.BLACK);

            for (int j = 0; j < TempOrderDateList.size(); j++) {
                String sOrderDate = CommonCore.dDateFormat.format(TempOrderDateList.get(j).getTime());
                // Each date's orders are limited only by date and _sOrderBy, with no customer or
                // order ID filter.
                ArrayList<OrderInfo> TempOrderList = OrderInfoDB.GetOrderInfoListByDateNotDSS(sOrderDate, _sOrderBy);

                trOrderDate = new TableRow(this);
                trtxtOrderDate = new TextView(this);
                trtxtOrderDate.setGravity(3);
                trtxtOrderDate.setTypeface(null, Typeface.BOLD);
                trtxtOrderDate.setWidth(130);
                trtxtOrderDate.setHeight(50);
                trtxtOrderDate.setText("Order Date : " + sOrderDate);
                trlp = new TableRow.LayoutParams();
                trlp.span = 6;
                trtxtOrderDate.setLayoutParams(trlp);
                trOrderDate.addView(trtxtOrderDate);
                tblLocal.addView(trOrderDate, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, 50));

                trOrderHeader = new TableRow(this);
                trOrderHeader.setBackgroundResource(R.drawable.shape);
                trOrderHeader.setBackgroundColor(Color.rgb(46, 139, 87));
                trOrderHeader.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                trOrderHeader.setPadding(1, 1, 1, 1);

                trtxtHeaderOrderID = new TextView(this);
                trtxtHeaderOrderID.setGravity(17);
                trtxtHeaderOrderID.setTextColor(Color.BLACK);
                trtxtHeaderOrderID.setText("OrderID");
                trtxtHeaderOrderID.setPadding(0, 0, 4, 4);
                // Cells here start at zero width with no weight. setStretchAllColumns on the table
                // spreads the spare width across the columns instead.
                trtxtHeaderOrderID.setLayoutParams(new TableRow.LayoutParams(0,
                        LayoutParams.WRAP_CONTENT));
                trOrderHeader.addView(trtxtHeaderOrderID);

                trtxtHeaderCustID = new TextView(this);
                trtxtHeaderCustID.setGravity(17);
                trtxtHeaderCustID.setTextColor(Color.BLACK);
                trtxtHeaderCustID.setText("CustID");
                trtxtHeaderCustID.setPadding(0, 0, 4, 4);
                trtxtHeaderCustID.setLayoutParams(new TableRow.LayoutParams(0,
                        LayoutParams.WRAP_CONTENT));
                trOrderHeader.addView(trtxtHeaderCustID);

                trtxtHeaderName = new TextView(this);
                trtxtHeaderName.setGravity(17);
                trtxtHeaderName.setTextColor(Color.BLACK);
                trtxtHeaderName.setText("Name");
                trtxtHeaderName.setPadding(0, 0, 4, 4);
                trtxtHeaderName.setLayoutParams(new TableRow.LayoutParams(0,
                        LayoutParams.WRAP_CONTENT));
                trOrderHeader.addView(trtxtHeaderName);
                trtxtHeaderAmt = new TextView(this);
                trtxtHeaderAmt.setGravity(17);
                trtxtHeaderAmt.setTextColor(Color.BLACK);
                trtxtHeaderAmt.setText("Amt");
                trtxtHeaderAmt.setPadding(0, 0, 4, 4);
                trtxtHeaderAmt.setLayoutParams(new TableRow.LayoutParams(0,
                        LayoutParams.WRAP_CONTENT));
                trOrderHeader.addView(trtxtHeaderAmt);
                tblLocal.addView(trOrderHeader);

                for (int i = 0; i < TempOrderList.size(); i++) {
                    OrderInfo OrderInfo1 = TempOrderList.get(i);
                    String sStatus = OrderInfo1.getOrderStatus();
                    String sOrderID, sfOrderID;
                    String sCustID, sAmt;
                    if (TempOrderList.get(i).getIsSMSSend() == 1 & sStatus.equals("SMS")) {
                        sOrderID = "T" + TempOrderList.get(i).getOrderID();
                    } else {
                        sOrderID = TempOrderList.get(i).getOrderID();
                    }
                    sfOrderID = sOrderID;
                    String sSMSOrderID = TempOrderList.get(i).getSMSOrderID();
                    if (sSMSOrderID.equals("anyType{}")) {
                    }
                    sCustID = TempOrderList.get(i).getCustID();
                    _oCustomerInfo = new CustomerInfo();
                    _oCustomerInfo = CustInfoDB.GetCustomerInfo(sCustID);
                    String sCustName = "", sAddress = "";
                    int nSalesType = 0;
                    if (_oCustomerInfo._sName != null) {
                        sCustName = _oCustomerInfo.getName().toString();
                        sAddress = _oCustomerInfo.getAddress().toString();
                        nSalesType = _oCustomerInfo.getSalesType();
                    }
                    int nOrderType;
                    if (OrderInfo1.getOrderType().equals("Cash"))
                        nOrderType = 1;
                    else
                        nOrderType = 2;
                    TempOrderList.get(i).getOrderDate();
                    sAmt = String.valueOf(TempOrderList.get(i).getOrderAmt());
                    trOrderInfo = new TableRow(this);
                    trOrderInfo.setBackgroundResource(R.drawable.shape);
                    // Unlike the other two searches, order rows here use wrap-content params with
                    // no weight, which leaves column widths to the table's stretch setting.
                    trOrderInfo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    trOrderInfo.setPadding(1, 1, 1, 1);

                    trtxtOrderID = new TextView(this);
                    trtxtOrderID.setGravity(17);
                    trtxtOrderID.setText(sOrderID);
                    trtxtOrderID.setPadding(0, 0, 4, 4);
                    // Zero width with no weight, matching the header cells, so header and data
                    // columns stay aligned under the table's stretching.
                    trtxtOrderID.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
                    trOrderInfo.addView(trtxtOrderID);

                    trtxtCustID = new TextView(this);
                    trtxtCustID.setGravity(17);
                    trtxtCustID.setText(sCustID);
                    trtxtCustID.setPadding(0, 0, 4, 4);
                    trtxtCustID.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
                    trOrderInfo.addView(trtxtCustID);

                    trtxtName = new TextView(this);
                    trtxtName.setGravity(17);
                    trtxtName.setPadding(0, 0, 4, 4);
                    trtxtName.setText(sCustName);
                    trtxtName.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
                    trOrderInfo.addView(trtxtName);

                    trtxtAmt = new TextView(this);
                    trtxtAmt.setGravity(5);
                    trtxtAmt.setPadding(0, 0, 4, 4);
                    trtxtAmt.setText(sAmt);
                    trtxtAmt.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT));
                    trOrderInfo.addView(trtxtAmt);
                    trOrderInfo.setClickable(true);
                    final String sNameCopy = sCustName;
                    final String sAddressCopy = sAddress;
                    final int nSalesTypeCopy = nSalesType;
                    final int nOrderTypeCopy = nOrderType;
                    trOrderInfo.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {

                                Intent updateop = new Intent(CopyOrder.this, SendNewOrderInfo.class);
                                updateop.putExtra("CustID", sCustID);
                                updateop.putExtra("Name", sNameCopy);
                                updateop.putExtra("Address", sAddressCopy);
                                if (nSalesTypeCopy == 0)
                                    updateop.putExtra("SalesType", "".toString());
                                if (nSalesTypeCopy == 1)
                                    updateop.putExtra("SalesType", "Cash".toString());
                                if (nSalesTypeCopy == 2)
                                    updateop.putExtra("SalesType", "Credit".toString());
                                updateop.putExtra("OrderType", String.valueOf(nOrderTypeCopy));
                                updateop.putExtra("DraftOrderID", "null");
                                RefreshgridViewByOrderID(sfOrderID);
                                startActivity(updateop);
                                CommonCore.bIsAppAutoExit = false;
                                // finish runs after startActivity, so SendNewOrderInfo is already
                                // on its way when this screen closes.
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    tblLocal.addView(trOrderInfo);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts a customer-ID search. Inputs are locked and the progress bar is shown on the main
     * thread. The query and table building run on a new thread, and the result is attached back on
     * the main thread through myHandler.
     */
    public void BeginGetAllOrderListByCustID(String sCustomerID) {
        try {
            // Both text fields and both search buttons are disabled until the posted Runnable
            // enables them again. This keeps a second search from starting while tblLocal is being
            // rebuilt. The back button stays active.
            txtCustID.setClickable(false);
            txtCustID.setEnabled(false);
            txtOrderID.setClickable(false);
            txtOrderID.setEnabled(false);
            imgBtnCustID.setEnabled(false);
            imgBtnOrderID.setEnabled(false);
            progBarOrderStatus.setVisibility(View.VISIBLE);
            final String sCustomerID1 = sCustomerID;
            // One new thread per search. The thread ends as soon as the Get method returns and the
            // post is queued.
            Thread t = new Thread(new Runnable() {
                public void run() {
                    // GetAllOrderListByCustID catches its own exceptions, so the post below still
                    // runs after a failed query. The inputs are always enabled again.
                    GetAllOrderListByCustID(sCustomerID1);
                    // The post runs only after the table is fully built on the worker thread, so
                    // the on-screen table is never seen half filled.
                    myHandler.post(new Runnable() {
                        public void run() {
                            // Clearing tbl first drops the previous result, so each search
                            // replaces the list rather than adding to it.
                            tbl.removeAllViews();
                            tbl.addView(tblLocal, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                            txtCustID.setClickable(true);
                            txtCustID.setEnabled(true);
                            txtOrderID.setClickable(true);
                            txtOrderID.setEnabled(true);
                            imgBtnCustID.setEnabled(true);
                            imgBtnOrderID.setEnabled(true);
                            progBarOrderStatus.setVisibility(View.GONE);

                        }
                    });
                }
            });
            t.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs the order-ID search in the same way as the customer search: lock the inputs, build
     * tblLocal on a worker thread, then attach it on the main thread and unlock.
     */
    public void BeginGetAllOrderListByOrderID(String sOrdID) {
        try {
            txtCustID.setClickable(false);
            txtCustID.setEnabled(false);
            txtOrderID.setClickable(false);
            txtOrderID.setEnabled(false);
            imgBtnCustID.setEnabled(false);
            imgBtnOrderID.setEnabled(false);
            progBarOrderStatus.setVisibility(View.VISIBLE);
            final String sOrdID1 = sOrdID;
            Thread t = new Thread(new Runnable() {
                public void run() {
                    // This search is filtered by both the entered ID and _sOrderBy.
                    GetAllOrderListByOrderID(sOrdID1);
                    myHandler.post(new Runnable() {
                        public void run() {
                            tbl.removeAllViews();
                            tbl.addView(tblLocal, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                            txtCustID.setClickable(true);
                            txtCustID.setEnabled(true);
                            txtOrderID.setClickable(true);
                            txtOrderID.setEnabled(true);
                            imgBtnCustID.setEnabled(true);
                            imgBtnOrderID.setEnabled(true);
                            progBarOrderStatus.setVisibility(View.GONE);
                        }
                    });
                }
            });
            t.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads the full list for _sOrderBy in the same locked, background-then-post pattern. It is
     * called from onCreate and from either search button when its field is empty.
     */
    public void BeginGetOrderList() {
        try {
            txtCustID.setClickable(false);
            txtCustID.setEnabled(false);
            txtOrderID.setClickable(false);
            txtOrderID.setEnabled(false);
            imgBtnCustID.setEnabled(false);
            imgBtnOrderID.setEnabled(false);
            progBarOrderStatus.setVisibility(View.VISIBLE);
            Thread t = new Thread(new Runnable() {
                public void run() {
                    GetAllOrderList();
                    myHandler.post(new Runnable() {
                        public void run() {
                            // Removing the old result before adding the new one keeps tbl to a
                            // single child table after every reload.
                            tbl.removeAllViews();
                            tbl.addView(tblLocal, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
                            txtCustID.setClickable(true);
                            txtCustID.setEnabled(true);
                            txtOrderID.setClickable(true);
                            txtOrderID.setEnabled(true);
                            imgBtnCustID.setEnabled(true);
                            imgBtnOrderID.setEnabled(true);
                            progBarOrderStatus.setVisibility(View.GONE);
                        }
                    });
                }
            });
            t.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the temporary order-product table from the saved lines of one order. The row click
     * handlers call it before opening SendNewOrderInfo. Each line's stored quantity and amount are
     * kept, while its name, price and VAT are read fresh from the product table.
     */
    public void RefreshgridViewByOrderID(String sOrderID) {
        try {
            // The temporary table is emptied first, so only the chosen order's lines remain. If a
            // later step throws, the table holds only the lines added before the failure.
            _oTempOrderProductInfoDB.DeleteTempOrderProductInfo();
            // The ID passed in is the displayed one, so for SMS-sent orders it carries the "T"
            // prefix. The lookup uses that exact string.
            ArrayList<OrderDetailInfo> TempOpListfrom_db = oOrderDetailInfoDB.GetOrderDetailInfoList(sOrderID);
            for (int i = 0; i < TempOpListfrom_db.size(); i++) {
                String sPID = TempOpListfrom_db.get(i).getProductID();
                int nQty = TempOpListfrom_db.get(i).getQty();
                double Amt = TempOpListfrom_db.get(i).getAmt();
                // Each line needs a matching product record. A null result would throw on the next
                // line and stop the copy at that point.
                ProductInfo oProductInfo = _oProductInfoDB.GetProductInfo(sPID);
                String sPName = oProductInfo.getName();
                double TP = oProductInfo.getTP();
                TempOrderProductInfo oItem = new TempOrderProductInfo();
                oItem.setProductCode(sPID);
                oItem.setProductName(sPName);
                oItem.setProductVat(oProductInfo.getVat());
                // Price is the product's current TP, but quantity and amount come from the
                // original order line. For example, a line of qty 3 and amount 150 for a product
                // now priced at 55 is copied as price 55, qty 3, amount 150, and the amount is not
                // recomputed.
                oItem.setProductPrice(TP);
                oItem.setProductQty(nQty);
                oItem.setProductAmt(Amt);
                // Lines are added one at a time in the order the detail query returned them.
                _oTempOrderProductInfoDB.Add_TempOrderProductInfo(oItem);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Back always goes to NavigationMenu, not to whichever screen opened this one. The auto-exit
     * flag is cleared before finish so onPause does not start the idle timer while the screen
     * closes.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent mainActivity = new Intent(this, NavigationMenu.class);
            startActivity(mainActivity);
            CommonCore.bIsAppAutoExit = false;
            finish();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
