/*
 * Builds a dashboard screen inside a framework Fragment. It inflates a layout that holds four
 * TableLayouts and fills them at runtime with label, colon and value rows read from local database
 * helpers. onCreateView creates one helper per data source and stores them, with the inflated
 * view, in fields, then runs the sales-report builder and the order-report builder. Both builders
 * depend on those fields, so they only work after onCreateView has run. Each builder reads all its
 * values first and then appends TableRows; nothing clears a table, so a second call adds a second
 * copy of its rows. A second pair of builders produces the same report with fixed pixel sizes, and
 * the second of them ends by copying the database file to external storage.
 */
package com.example.ezrx;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.db.ApplicationLogInfoDB;
import com.example.db.CustomerInfoDB;
import com.example.db.DraftOrderInfoDB;
import com.example.db.OrderInfoDB;
import com.example.db.SFRegistrationInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.db.TerritoryWiseSalesReportDB;
import com.example.fastoc.R;
import com.example.object.ApplicationLogInfo;
import com.example.object.CustomerInfo;
import com.example.object.OrderInfo;
import com.example.object.SFRegistrationInfo;
import com.example.object.TerritoryWiseSalesReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * Holds the database helpers, the four target tables and the inflated root view as fields shared
 * by every builder method. The helpers and tables are assigned only in onCreateView, so every
 * other method relies on that call having happened first.
 */
public class MainActivity extends Fragment {
	
	/**
	 * Always prints two decimals: 87.5 becomes "87.50" and 1520 becomes "1520.00", with no
	 * grouping separators. It is used for achievement, RUD and the last order amount.
	 */
	DecimalFormat dForm1 = new DecimalFormat("0.00");
	/**
	 * DecimalFormat applies only the interval after the last grouping separator, so this groups
	 * every three digits in the default locale's separator: 1234567.4 formats as "1,234,567". It
	 * has no fraction digits, so 1234.6 is rounded to "1,235".
	 */
	DecimalFormat dForm2 = new DecimalFormat("##,##,###");
	
	/**
	 * Registration lookup read in two places: the sales builder takes the business unit from it,
	 * and the order builders take the message text from it.
	 */
	SFRegistrationInfoDB oSFRegInfoDB;
	/**
	 * Draft-order helper, consulted only for the count of today's drafts in the order builders.
	 */
	DraftOrderInfoDB oDraftOrderInfoDB;
	
	/**
	 * Source of the single summary record that supplies every MTD and yesterday figure in both
	 * sales builders.
	 */
	TerritoryWiseSalesReportDB oSalesReportDB;
	/**
	 * Resolves the last order's customer code into a name and address.
	 */
	CustomerInfoDB oCustInfoDB;	
	/**
	 * Provides the most recent order record and the total, cash and credit counts for a given date
	 * string.
	 */
	OrderInfoDB oOrderInfoDB;
	/**
	 * Provides the record whose sync date fills the "Last Sync" row.
	 */
	ApplicationLogInfoDB oAppLogInfoDB;
	TempOrderProductInfoDB oTempOrderProductInfoDB;
	
	/**
	 * Receives both sales sections (MTD and Yesterday) and, for one business unit, the detail link
	 * row.
	 */
	TableLayout tblSalesReport;
	/**
	 * Receives the Last Sync row, the Last Order block and the "Today" header, while the counts
	 * for Today go to a different table.
	 */
	TableLayout tblOrderReport;
	/**
	 * Receives the four day-count rows; as a separate TableLayout it sizes its columns
	 * independently of tblOrderReport.
	 */
	TableLayout tblOrderNumber;
	/**
	 * Receives the two-cell message row and the blank row after it.
	 */
	TableLayout tblMsg;
	
	private static final String ActivityFlags = null;
	/**
	 * Assigned in onCreateView and used for the context of every created view and of the Intent.
	 * Until then it is null, so a builder called earlier throws on its first view and the
	 * builder's own catch stops it.
	 */
	View rootView;
	
	
	
	/**
	 * Inflates the layout, looks up the tables, creates the helpers and fills the sales and order
	 * sections. Everything after inflation sits in one try block, so a failing lookup or
	 * constructor skips the remaining steps but the inflated view is still returned, possibly with
	 * empty tables.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        // Passing container still lets the layout's root take layout params suited to that parent.
        rootView = inflater.inflate(R.layout.activity_main, container, false);
        
        try
        {
        	// findViewById returns null if the id is missing from activity_main; the builder that
        	// later calls addView on that table then fails inside its own catch.
        	tblSalesReport = (TableLayout) rootView.findViewById(R.id.tblSalesReport);        
            tblOrderReport = (TableLayout) rootView.findViewById(R.id.tblOrderReport);
            tblOrderNumber = (TableLayout) rootView.findViewById(R.id.tblOrderNumber);
            tblMsg = (TableLayout) rootView.findViewById(R.id.tblMsg);
        	
        	
        	// All helpers are built from the inflated view's context and must exist before the
        	// builders run, because each builder dereferences them before adding any rows.
        	oSalesReportDB = new TerritoryWiseSalesReportDB(rootView.getContext());
        	oAppLogInfoDB = new ApplicationLogInfoDB(rootView.getContext());
        	oOrderInfoDB = new OrderInfoDB(rootView.getContext());
        	oCustInfoDB = new CustomerInfoDB(rootView.getContext());
        	
        	oDraftOrderInfoDB = new DraftOrderInfoDB(rootView.getContext());
        	oSFRegInfoDB = new SFRegistrationInfoDB(rootView.getContext());
        	
        	oTempOrderProductInfoDB = new TempOrderProductInfoDB(rootView.getContext());
        	   	
        	DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        	int iScreenWidth = displaymetrics.widthPixels;
        	
        	// The two builders write to disjoint tables, so their order does not change what
        	// appears. Each catches its own exceptions, so a failure while building the sales
        	// report still lets the order report be built.
        	GetSalesReportForLar(); 
        	GetOrderReportForLar();
        }
        catch(Exception e)
        {
        	// Only logs the failure; the user sees whatever rows were added before the exception.
        	e.printStackTrace();
        }
        
        
        // Returned in every case, even when the try block failed partway, so the fragment always
        // has a view to show.
        return rootView;
        
	} 
	
	/**
	 * Reads the sales summary and registration record, formats ten figures, then appends to
	 * tblSalesReport an MTD header, seven MTD rows, an optional detail link row, a Yesterday
	 * header and three Yesterday rows. Every read happens before the first addView, so a failing
	 * read adds nothing, while a failure later leaves the rows already added in place.
	 */
	public void GetSalesReportForLar() {
		try{
			SFRegistrationInfo oSFInfo = new SFRegistrationInfo();
			TerritoryWiseSalesReport oSalesReportInfo = new TerritoryWiseSalesReport();
		
			// One record carries both the month-to-date and the yesterday figures; the placeholder
			// object created just above is discarded here.
			oSalesReportInfo = oSalesReportDB.GetTerritoryWiseSalesReport();	
			// Only the business unit is taken from this record in this method.
			oSFInfo = oSFRegInfoDB.GetSFRegistrationInfo();
			
			// If this is null, the business-unit equals check further down throws after the seven
			// MTD rows are added, so the table is left without the Yesterday section.
			String sSFBU = oSFInfo.getBU();		
			// Whole-number grouped format, e.g. a net sales of 250000.4 is shown as "250,000"; the
			// same pattern applies to invoice sales, returns, transit and target.
			String sNetSales = String.valueOf(dForm2.format(oSalesReportInfo.getNetSales()));
			String sInvSales = String.valueOf(dForm2.format(oSalesReportInfo.getInvSales()));
			String sReturn = String.valueOf(dForm2.format(oSalesReportInfo.getReturn()));	
			String sSalesInTransit = String.valueOf(dForm2.format(oSalesReportInfo.getTransitSales()));	
			String sTarget = String.valueOf(dForm2.format(oSalesReportInfo.getTarget()));	
			// Achievement and RUD keep two decimals, so 92.456 is shown as "92.46". The "%"
			// appears only in the label text, not in this string.
			String sAchievement = String.valueOf(dForm1.format(oSalesReportInfo.getAchievement()));
			String sRUD = String.valueOf(dForm1.format(oSalesReportInfo.getRUD()));
	
			// The three yesterday figures use the same whole-number grouping as their MTD
			// counterparts, so the two sections read alike.
			String sYNetSales = String.valueOf(dForm2.format(oSalesReportInfo.getYNetSales()));
			String sYInvSales = String.valueOf(dForm2.format(oSalesReportInfo.getYInvSales()));
			String sYReturn = String.valueOf(dForm2.format(oSalesReportInfo.getYReturn()));
	    
			
			// Header row with a single cell. The span of 3 set below makes that cell stretch over
			// the label, colon and value columns, so "MTD" is centred across the whole table
			// width.
			TableRow trHeaderMTD = new TableRow(rootView.getContext());
			// The same drawable is set as the background of every row in all four tables, so each
			// row gets an identical frame.
			trHeaderMTD.setBackgroundResource(R.drawable.shape);
			TextView trtxtHeaderMTD = new TextView(rootView.getContext());
			trtxtHeaderMTD.setGravity(Gravity.CENTER);
			trtxtHeaderMTD.setTypeface(null, Typeface.BOLD);
			trtxtHeaderMTD.setTextColor(Color.BLUE);
			trtxtHeaderMTD.setText("MTD");
			TableRow.LayoutParams trlpMTD = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// A span of 3 matches the three cells of every data row in this table; a smaller value
			// would confine the title to the label column.
			trlpMTD.span = 3;
			trtxtHeaderMTD.setLayoutParams(trlpMTD);
            trHeaderMTD.addView(trtxtHeaderMTD);  
            
            // Rows take the full table width; addView order is display order, so this header
            // appears above every MTD row.
            tblSalesReport.addView(trHeaderMTD, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        	
            
            
            // Displays the net-sales value under the label "Confirm Sales". Each data row has
            // three cells: a bold label, a colon and a right-aligned value.
            TableRow trMTDNetSales = new TableRow(rootView.getContext());
            trMTDNetSales.setBackgroundResource(R.drawable.shape);
            TextView trtxtNetSales = new TextView(rootView.getContext());
            // Bold, vertically centred label with 4 px of left padding, 2 px more than the other
            // sides, so the text sits off the row's left edge.
            trtxtNetSales.setGravity(Gravity.CENTER_VERTICAL);
            trtxtNetSales.setTypeface(null, Typeface.BOLD);
            trtxtNetSales.setTextColor(Color.BLACK);
            trtxtNetSales.setText("Confirm Sales");
            trtxtNetSales.setPadding(4, 2, 2, 2);
            trtxtNetSales.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDNetSales.addView(trtxtNetSales); 
            
            // The colon cell has no right padding, so it sits right against the value column.
            TextView trtxtNetSalesColon = new TextView(rootView.getContext());
            trtxtNetSalesColon.setGravity(Gravity.LEFT);            
            trtxtNetSalesColon.setTextColor(Color.BLACK);
            trtxtNetSalesColon.setText(":");
            trtxtNetSalesColon.setPadding(2, 2, 0, 2);
            trtxtNetSalesColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDNetSales.addView(trtxtNetSalesColon);
            
            // TableLayout sizes each column to its widest cell and lays every cell at that width,
            // so right gravity lines up the digits of all values along one edge.
            TextView trtxtNetSalesValue = new TextView(rootView.getContext());
            trtxtNetSalesValue.setGravity(Gravity.RIGHT);            
            trtxtNetSalesValue.setTextColor(Color.BLACK);
            trtxtNetSalesValue.setText(sNetSales);
            trtxtNetSalesValue.setPadding(0, 2, 2, 2);
            trtxtNetSalesValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDNetSales.addView(trtxtNetSalesValue);  
            
            // Second row of the table, directly under the MTD header.
            tblSalesReport.addView(trMTDNetSales, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            
            // Invoice sales row, built the same way as the row above and shown under it.
            TableRow trMTDInvSales = new TableRow(rootView.getContext());
            trMTDInvSales.setBackgroundResource(R.drawable.shape);
            TextView trtxtInvSales = new TextView(rootView.getContext());
            trtxtInvSales.setGravity(Gravity.CENTER_VERTICAL);
            trtxtInvSales.setTypeface(null, Typeface.BOLD);
            trtxtInvSales.setTextColor(Color.BLACK);
            trtxtInvSales.setText("Inv Sales");
            trtxtInvSales.setPadding(4, 2, 2, 2);
            trtxtInvSales.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDInvSales.addView(trtxtInvSales);
            
            TextView trtxtInvSalesColon = new TextView(rootView.getContext());
            trtxtInvSalesColon.setGravity(Gravity.LEFT);            
            trtxtInvSalesColon.setTextColor(Color.BLACK);
            trtxtInvSalesColon.setText(":");
            trtxtInvSalesColon.setPadding(2, 2, 0, 2);
            trtxtInvSalesColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDInvSales.addView(trtxtInvSalesColon);
            
            TextView trtxtInvSalesValue = new TextView(rootView.getContext());
            trtxtInvSalesValue.setGravity(Gravity.RIGHT);            
            trtxtInvSalesValue.setTextColor(Color.BLACK);
            trtxtInvSalesValue.setText(sInvSales);
            trtxtInvSalesValue.setPadding(0, 2, 2, 2);
            trtxtInvSalesValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDInvSales.addView(trtxtInvSalesValue);  
            
            tblSalesReport.addView(trMTDInvSales, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            
            
            // The transit row is placed between invoice sales and returns, so the on-screen order
            // differs from the order in which the figures were read above.
            TableRow trTransitSales = new TableRow(rootView.getContext());
            trTransitSales.setBackgroundResource(R.drawable.shape);
            TextView trtxtTransitSales = new TextView(rootView.getContext());
            trtxtTransitSales.setGravity(Gravity.CENTER_VERTICAL);
            trtxtTransitSales.setTypeface(null, Typeface.BOLD);
            trtxtTransitSales.setTextColor(Color.BLACK);
            trtxtTransitSales.setText("Sales in Transit");
            trtxtTransitSales.setPadding(4, 2, 2, 2);
            trtxtTransitSales.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trTransitSales.addView(trtxtTransitSales);
            
            TextView trtxtTransitSalesColon = new TextView(rootView.getContext());
            trtxtTransitSalesColon.setGravity(Gravity.LEFT);            
            trtxtTransitSalesColon.setTextColor(Color.BLACK);
            trtxtTransitSalesColon.setText(":");
            trtxtTransitSalesColon.setPadding(2, 2, 0, 2);
            trtxtTransitSalesColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trTransitSales.addView(trtxtTransitSalesColon);
            
            TextView trtxtTransitSalesValue = new TextView(rootView.getContext());
            trtxtTransitSalesValue.setGravity(Gravity.RIGHT);            
            trtxtTransitSalesValue.setTextColor(Color.BLACK);
            trtxtTransitSalesValue.setText(sSalesInTransit);
            trtxtTransitSalesValue.setPadding(0, 2, 2, 2);
            trtxtTransitSalesValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trTransitSales.addView(trtxtTransitSalesValue);  
            
            tblSalesReport.addView(trTransitSales, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			
            // Returns row for the month, using the whole-number grouped format.
            TableRow trMTDReturn = new TableRow(rootView.getContext());
            trMTDReturn.setBackgroundResource(R.drawable.shape);
            TextView trtxtReturn = new TextView(rootView.getContext());
            trtxtReturn.setGravity(Gravity.CENTER_VERTICAL);
            trtxtReturn.setTypeface(null, Typeface.BOLD);
            trtxtReturn.setTextColor(Color.BLACK);
            trtxtReturn.setText("Return");
            trtxtReturn.setPadding(4, 2, 2, 2);
            trtxtReturn.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDReturn.addView(trtxtReturn);
            
            TextView trtxtReturnColon = new TextView(rootView.getContext());
            trtxtReturnColon.setGravity(Gravity.LEFT);            
            trtxtReturnColon.setTextColor(Color.BLACK);
            trtxtReturnColon.setText(":");
            trtxtReturnColon.setPadding(2, 2, 0, 2);
            trtxtReturnColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDReturn.addView(trtxtReturnColon);
            
            TextView trtxtReturnValue = new TextView(rootView.getContext());
            trtxtReturnValue.setGravity(Gravity.RIGHT);            
            trtxtReturnValue.setTextColor(Color.BLACK);
            trtxtReturnValue.setText(sReturn);
            trtxtReturnValue.setPadding(0, 2, 2, 2);
            trtxtReturnValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDReturn.addView(trtxtReturnValue);  
            
            tblSalesReport.addView(trMTDReturn, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            
            // Target row, using the same grouped whole-number format as the sales figures.
            TableRow trMTDTgt = new TableRow(rootView.getContext());
            trMTDTgt.setBackgroundResource(R.drawable.shape);
            TextView trtxtTgt = new TextView(rootView.getContext());
            trtxtTgt.setGravity(Gravity.CENTER_VERTICAL);
            trtxtTgt.setTypeface(null, Typeface.BOLD);
            trtxtTgt.setTextColor(Color.BLACK);
            trtxtTgt.setText("Target");
            trtxtTgt.setPadding(4, 2, 2, 2);
            trtxtTgt.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDTgt.addView(trtxtTgt);
            
            TextView trtxtTgtColon = new TextView(rootView.getContext());
            trtxtTgtColon.setGravity(Gravity.LEFT);            
            trtxtTgtColon.setTextColor(Color.BLACK);
            trtxtTgtColon.setText(":");
            trtxtTgtColon.setPadding(2, 2, 0, 2);
            trtxtTgtColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDTgt.addView(trtxtTgtColon);
            
            TextView trtxtTgtValue = new TextView(rootView.getContext());
            trtxtTgtValue.setGravity(Gravity.RIGHT);            
            trtxtTgtValue.setTextColor(Color.BLACK);
            trtxtTgtValue.setText(sTarget);
            trtxtTgtValue.setPadding(0, 2, 2, 2);
            trtxtTgtValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDTgt.addView(trtxtTgtValue);  
            
            tblSalesReport.addView(trMTDTgt, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            // Achievement row; its value is the two-decimal string, e.g. 92.5 is shown as "92.50".
            TableRow trMTDAchiev = new TableRow(rootView.getContext());
            trMTDAchiev.setBackgroundResource(R.drawable.shape);
            TextView trtxtAchiev = new TextView(rootView.getContext());
            trtxtAchiev.setGravity(Gravity.CENTER_VERTICAL);
            trtxtAchiev.setTypeface(null, Typeface.BOLD);
            trtxtAchiev.setTextColor(Color.BLACK);
            trtxtAchiev.setText("Achiev %");
            trtxtAchiev.setPadding(4, 2, 2, 2);
            trtxtAchiev.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDAchiev.addView(trtxtAchiev);
            
            TextView trtxtAchievColon = new TextView(rootView.getContext());
            trtxtAchievColon.setGravity(Gravity.LEFT);            
            trtxtAchievColon.setTextColor(Color.BLACK);
            trtxtAchievColon.setText(":");
            trtxtAchievColon.setPadding(2, 2, 0, 2);
            trtxtAchievColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDAchiev.addView(trtxtAchievColon);
            
            TextView trtxtAchievValue = new TextView(rootView.getContext());
            trtxtAchievValue.setGravity(Gravity.RIGHT);            
            trtxtAchievValue.setTextColor(Color.BLACK);
            trtxtAchievValue.setText(sAchievement);
            trtxtAchievValue.setPadding(0, 2, 2, 2);
            trtxtAchievValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDAchiev.addView(trtxtAchievValue);  
            
            tblSalesReport.addView(trMTDAchiev, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            // Last MTD row. It shows RUD with two decimals, e.g. 3 is shown as "3.00".
            TableRow trMTDRUD = new TableRow(rootView.getContext());
            trMTDRUD.setBackgroundResource(R.drawable.shape);
            TextView trtxtRUD = new TextView(rootView.getContext());
            trtxtRUD.setGravity(Gravity.CENTER_VERTICAL);
            trtxtRUD.setTypeface(null, Typeface.BOLD);
            trtxtRUD.setTextColor(Color.BLACK);
            trtxtRUD.setText("RUD");
            trtxtRUD.setPadding(4, 2, 2, 2);
            trtxtRUD.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDRUD.addView(trtxtRUD);
            
            TextView trtxtRUDColon = new TextView(rootView.getContext());
            trtxtRUDColon.setGravity(Gravity.LEFT);            
            trtxtRUDColon.setTextColor(Color.BLACK);
            trtxtRUDColon.setText(":");
            trtxtRUDColon.setPadding(2, 2, 0, 2);
            trtxtRUDColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDRUD.addView(trtxtRUDColon);
            
            TextView trtxtRUDValue = new TextView(rootView.getContext());
            trtxtRUDValue.setGravity(Gravity.RIGHT);            
            trtxtRUDValue.setTextColor(Color.BLACK);
            trtxtRUDValue.setText(sRUD);
            trtxtRUDValue.setPadding(0, 2, 2, 2);
            trtxtRUDValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMTDRUD.addView(trtxtRUDValue);  
            
            // After this row the table holds the header plus seven MTD rows; the optional link row
            // comes next.
            tblSalesReport.addView(trMTDRUD, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            // the day-wise detail report is offered only for the PSBL business unit
            if(sSFBU.equals("PSBL"))
            {		
		            // Link row built only inside the business-unit branch; other units never get
		            // this row or its click handler.
		            TableRow trDetailSalesRpt = new TableRow(rootView.getContext());
		            trDetailSalesRpt.setBackgroundResource(R.drawable.shape);
		            TextView trtxtDetailSalesRpt = new TextView(rootView.getContext());
		            // Blue bold centred text gives this row the same look as the section headers
		            // rather than the data rows.
		            trtxtDetailSalesRpt.setGravity(Gravity.CENTER);
		            trtxtDetailSalesRpt.setTypeface(null, Typeface.BOLD);
		            trtxtDetailSalesRpt.setTextColor(Color.BLUE);
		            trtxtDetailSalesRpt.setText("Clik for Detail");
		            // These default params carry the span of 6. They are applied last, so the
		            // WRAP_CONTENT params set on the line before are replaced and the span is what
		            // takes effect.
		            TableRow.LayoutParams trlpSalesRpt = new TableRow.LayoutParams();
					trlpSalesRpt.span = 6;
		            trtxtDetailSalesRpt.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
					trtxtDetailSalesRpt.setLayoutParams(trlpSalesRpt);
		            trDetailSalesRpt.addView(trtxtDetailSalesRpt);  
		            
		            // Marks the whole row, not just its text, as the touch target; the listener
		            // below opens the detail screen.
		            trDetailSalesRpt.setClickable(true);
		            trDetailSalesRpt.setOnClickListener(new OnClickListener() {
				           	@Override
				 		    public void onClick(View vDetailSalesRpt) {
				 			 try
				 			 {
				 				 // Explicit Intent for DayWiseSalesReport, built from the inflated
				 				 // view's context.
				 				 Intent intDetailSalesRpt = new Intent(rootView.getContext(), DayWiseSalesReport.class);
				 				 // CLEAR_TOP finishes any activities above an existing
				 				 // DayWiseSalesReport in the task instead of stacking a second
				 				 // copy; NEW_TASK is set alongside it.
				 				 intDetailSalesRpt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 				 intDetailSalesRpt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 				 // Fragment.startActivity goes through the host activity and
				 				 // throws if the fragment is no longer attached; the catch just
				 				 // logs it, so such a tap does nothing visible.
				 				 startActivity(intDetailSalesRpt);				
				 			 }
				 			 catch(Exception e) {e.printStackTrace();}     
		            	}  	    	
		            });	   
		            
		            // Added after RUD and before the Yesterday header, so for other business units
		            // Yesterday follows RUD directly.
		            tblSalesReport.addView(trDetailSalesRpt, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            
            
            // Second section header in the same table, styled like the MTD header.
            TableRow trHeaderYesterday = new TableRow(rootView.getContext());
            trHeaderYesterday.setBackgroundResource(R.drawable.shape);
            TextView trtxtHeaderYesterday = new TextView(rootView.getContext());
            trtxtHeaderYesterday.setGravity(Gravity.CENTER);
            trtxtHeaderYesterday.setTypeface(null, Typeface.BOLD);
            trtxtHeaderYesterday.setTextColor(Color.BLUE);
            trtxtHeaderYesterday.setText("Yesterday");
            // The span of 3 is set on these default params. They replace the WRAP_CONTENT params
            // from the line after next, so this header also stretches over all three columns.
            TableRow.LayoutParams trlpYesterday = new TableRow.LayoutParams();
            trlpYesterday.span = 3;
            trtxtHeaderYesterday.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trtxtHeaderYesterday.setLayoutParams(trlpYesterday);
            trHeaderYesterday.addView(trtxtHeaderYesterday);  
            
            // Marks where yesterday's three rows begin; it shares columns with the MTD rows
            // because both sections are in one TableLayout.
            tblSalesReport.addView(trHeaderYesterday, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            // Yesterday's net sales, labelled "Net Sales" here, while the MTD net-sales row above
            // is labelled "Confirm Sales".
            TableRow trYNetSales = new TableRow(rootView.getContext());
            trYNetSales.setBackgroundResource(R.drawable.shape);
            TextView trtxtYNetSales = new TextView(rootView.getContext());
            trtxtYNetSales.setGravity(Gravity.CENTER_VERTICAL);
            trtxtYNetSales.setTypeface(null, Typeface.BOLD);
            trtxtYNetSales.setTextColor(Color.BLACK);
            trtxtYNetSales.setText("Net Sales");
            trtxtYNetSales.setPadding(4, 2, 2, 2);
            trtxtYNetSales.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trYNetSales.addView(trtxtYNetSales); 
            
            TextView trtxtYNetSalesColon = new TextView(rootView.getContext());
            trtxtYNetSalesColon.setGravity(Gravity.LEFT);            
            trtxtYNetSalesColon.setTextColor(Color.BLACK);
            trtxtYNetSalesColon.setText(":");
            trtxtYNetSalesColon.setPadding(2, 2, 0, 2);
            trtxtYNetSalesColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trYNetSales.addView(trtxtYNetSalesColon);
            
            TextView trtxtYNetSalesValue = new TextView(rootView.getContext());
            trtxtYNetSalesValue.setGravity(Gravity.RIGHT);            
            trtxtYNetSalesValue.setTextColor(Color.BLACK);
            trtxtYNetSalesValue.setText(sYNetSales);
            trtxtYNetSalesValue.setPadding(0, 2, 2, 2);
            trtxtYNetSalesValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trYNetSales.addView(trtxtYNetSalesValue);  
            
            // First of the three Yesterday data rows.
            tblSalesReport.addView(trYNetSales, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            
            // Yesterday's invoice sales; its label text matches the MTD invoice row.
            TableRow trYInvSales = new TableRow(rootView.getContext());
            trYInvSales.setBackgroundResource(R.drawable.shape);
            TextView trtxtYInvSales = new TextView(rootView.getContext());
            trtxtYInvSales.setGravity(Gravity.CENTER_VERTICAL);
            trtxtYInvSales.setTypeface(null, Typeface.BOLD);
            trtxtYInvSales.setTextColor(Color.BLACK);
            trtxtYInvSales.setText("Inv Sales");
            trtxtYInvSales.setPadding(4, 2, 2, 2);
            trtxtYInvSales.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trYInvSales.addView(trtxtYInvSales);
            
            TextView trtxtYInvSalesColon = new TextView(rootView.getContext());
            trtxtYInvSalesColon.setGravity(Gravity.LEFT);            
            trtxtYInvSalesColon.setTextColor(Color.BLACK);
            trtxtYInvSalesColon.setText(":");
            trtxtYInvSalesColon.setPadding(2, 2, 0, 2);
            trtxtYInvSalesColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trYInvSales.addView(trtxtYInvSalesColon);
            
            TextView trtxtYInvSalesValue = new TextView(rootView.getContext());
            trtxtYInvSalesValue.setGravity(Gravity.RIGHT);            
            trtxtYInvSalesValue.setTextColor(Color.BLACK);
            trtxtYInvSalesValue.setText(sYInvSales);
            trtxtYInvSalesValue.setPadding(0, 2, 2, 2);
            trtxtYInvSalesValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trYInvSales.addView(trtxtYInvSalesValue);  
            
            tblSalesReport.addView(trYInvSales, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            // Yesterday's returns. It is the last row appended to tblSalesReport.
            TableRow trYReturn = new TableRow(rootView.getContext());
            trYReturn.setBackgroundResource(R.drawable.shape);
            TextView trtxtYReturn = new TextView(rootView.getContext());
            trtxtYReturn.setGravity(Gravity.CENTER_VERTICAL);
            trtxtYReturn.setTypeface(null, Typeface.BOLD);
            trtxtYReturn.setTextColor(Color.BLACK);
            trtxtYReturn.setText("Return");
            trtxtYReturn.setPadding(4, 2, 2, 2);
            trtxtYReturn.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trYReturn.addView(trtxtYReturn);
            
            TextView trtxtYReturnColon = new TextView(rootView.getContext());
            trtxtYReturnColon.setGravity(Gravity.LEFT);            
            trtxtYReturnColon.setTextColor(Color.BLACK);
            trtxtYReturnColon.setText(":");
            trtxtYReturnColon.setPadding(2, 2, 0, 2);
            trtxtYReturnColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trYReturn.addView(trtxtYReturnColon);
            
            TextView trtxtYReturnValue = new TextView(rootView.getContext());
            trtxtYReturnValue.setGravity(Gravity.RIGHT);            
            trtxtYReturnValue.setTextColor(Color.BLACK);
            trtxtYReturnValue.setText(sYReturn);
            trtxtYReturnValue.setPadding(0, 2, 2, 2);
            trtxtYReturnValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trYReturn.addView(trtxtYReturnValue);  
            
            // Nothing further is added to this table, and no row is removed or replaced, so
            // calling the builder again duplicates the whole report.
            tblSalesReport.addView(trYReturn, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
		}
	catch(Exception e)
	{e.printStackTrace();}
}
	
	/**
	 * Gathers the last sync date, the most recent order with its customer, today's counts and the
	 * registration message, then appends rows to three tables. tblOrderReport gets Sync, the Last
	 * Order header, six order rows and the Today header. tblOrderNumber gets four count rows.
	 * tblMsg gets the message row and a blank row. Every value string starts empty, so data that
	 * is missing gives blank cells rather than skipping rows.
	 */
	public void GetOrderReportForLar(){
	try{
		 // Today's date is formatted once with the shared CommonCore formatter, and the same
		 // string is passed to all four count queries, so every count refers to one calendar day.
		 Date dOrderDate = new Date();
		 String sOrderDate = CommonCore.dDateFormat.format(dOrderDate.getTime()); 
		 
		 ApplicationLogInfo oAppLogInfo = new ApplicationLogInfo();
		 OrderInfo	oOrdInfo =  new OrderInfo();
		 CustomerInfo oCustInfo = new CustomerInfo();
		 SFRegistrationInfo oSFInfo = new SFRegistrationInfo();	    
		 
	    	// Each value starts as "", so a row whose data is not found still renders, with an
	    	// empty value cell.
	    	String sLastSyncDate = "";
	    	String sLastOrderID = "";
	    	String sCustomerCode = "";
	    	String sCustName = "";
	    	String sCustAddress = "";
	    	String sAmount = "";
	    	String sOrderType = "";
	    	
	    	String sNoOfTodaysOrder = "";
	    	String sNoOfTodaysCashOrder = "";
	    	String sNoOfTodaysCreditOrder = "";
	    	String sNoOfTodaysDraftOrder = "";
	    	String sMsg = "";
	    	
	    	// The stored sync date is shown exactly as the helper returns it, with no
	    	// reformatting.
	    	oAppLogInfo = oAppLogInfoDB.GetApplicationLogInfo();
	    	sLastSyncDate = oAppLogInfo.getSyncComDate();
	    	
	    	// The order record the helper returns as its maximum; its order date field decides
	    	// below whether the Last Order block gets values.
	    	oOrdInfo = oOrderInfoDB.GetMaxOrderInfo();
	    	
	    	// A record with a null order date counts as no order: ID, customer code, name,
	    	// address, amount and type all stay "".
	    	if(oOrdInfo._sOrderDate !=null)
	    	{
	    		// orders sent by SMS are shown with a "T" prefix
		    	if((oOrdInfo.getIsSMSSend()==1) & (oOrdInfo.getOrderStatus().equals("SMS")))			
					sLastOrderID = "T" + oOrdInfo.getOrderID();
				else					
					sLastOrderID = oOrdInfo.getOrderID();	
				
				// For an order sent by SMS with ID "1045", the ID cell shows "T1045", while the
				// customer code below is taken unchanged from the same record.
				sCustomerCode = oOrdInfo.getCustID();
				
		    	// A second lookup, keyed by the order's customer code, supplies the name and
		    	// address rows.
		    	oCustInfo = oCustInfoDB.GetCustomerInfo(sCustomerCode);
		    	sCustName = oCustInfo.getName();
		    	sCustAddress = oCustInfo.getAddress();
		    	
		    	// Two decimals without grouping, so an amount of 1520 is shown as "1520.00",
		    	// unlike the grouped whole numbers in the sales report.
		    	sAmount = String.valueOf(dForm1.format(oOrdInfo.getOrderAmt()));
		    	
		    	// The type string is displayed as stored in the order record.
		    	sOrderType = oOrdInfo.getOrderType();
	    	}
	    	
	    	
	    	// A count of zero leaves the cell blank instead of showing "0"; a non-zero count such
	    	// as 7 is queried a second time and shown as "7".
	    	if(oOrderInfoDB.GetNoOfTodaysOrder(sOrderDate)!=0)
	    		sNoOfTodaysOrder = String.valueOf(oOrderInfoDB.GetNoOfTodaysOrder(sOrderDate));
	    	
	    	// Cash and credit counts are queried separately from the total, with the type names
	    	// passed as the literal strings "Cash" and "Credit".
	    	if(oOrderInfoDB.GetNoOfTodaysOrderByType(sOrderDate,"Cash")!=0)
	    		sNoOfTodaysCashOrder = String.valueOf(oOrderInfoDB.GetNoOfTodaysOrderByType(sOrderDate,"Cash"));
	    	
	    	// Credit count for the same date string, blank when the query returns zero.
	    	if(oOrderInfoDB.GetNoOfTodaysOrderByType(sOrderDate,"Credit")!=0)
	    		sNoOfTodaysCreditOrder = String.valueOf(oOrderInfoDB.GetNoOfTodaysOrderByType(sOrderDate,"Credit"));
	    	
	    	// Drafts come from their own helper, so this count is independent of the three order
	    	// counts above.
	    	if(oDraftOrderInfoDB.GetNoOfTodaysDraftOrder(sOrderDate)!=0)
	    		sNoOfTodaysDraftOrder = String.valueOf(oDraftOrderInfoDB.GetNoOfTodaysDraftOrder(sOrderDate));
	    	
	    	// A second registration lookup, read here only for its message text.
	    	sMsg = ((SFRegistrationInfo)(oSFRegInfoDB.GetSFRegistrationInfo())).getMessage();
	    	
	    	// The literal "anyType{}" is blanked out. A null message throws here, before any row
	    	// exists, so all three tables stay empty.
	    	if(sMsg.equals("anyType{}"))
	    		sMsg = ""; 
		
	    	  
	   
	  
		    // Three-cell row like the sales rows, but every cell in the order report uses left
		    // gravity, so values start at a common left edge instead of lining up on the right.
		    TableRow trLastSyncDate = new TableRow(rootView.getContext());
            trLastSyncDate.setBackgroundResource(R.drawable.shape);
            TextView trtxtSyncDate = new TextView(rootView.getContext());
            trtxtSyncDate.setGravity(Gravity.LEFT);
            trtxtSyncDate.setTypeface(null, Typeface.BOLD);
            trtxtSyncDate.setTextColor(Color.BLACK);
            trtxtSyncDate.setText("Last Sync");
            // Labels get 4 px of left padding and none on the right, leaving the gap to the colon
            // cell's 2 px padding.
            trtxtSyncDate.setPadding(4, 2, 0, 2);
            trtxtSyncDate.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trLastSyncDate.addView(trtxtSyncDate);
            
            TextView trtxtSyncDateColon = new TextView(rootView.getContext());
            trtxtSyncDateColon.setGravity(Gravity.LEFT);            
            trtxtSyncDateColon.setTextColor(Color.BLACK);
            trtxtSyncDateColon.setText(":");
            trtxtSyncDateColon.setPadding(2, 2, 2, 2);
            trtxtSyncDateColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trLastSyncDate.addView(trtxtSyncDateColon);
            
            // The value has no horizontal padding, so the text follows the colon cell directly.
            TextView trtxtSyncDateValue = new TextView(rootView.getContext());
            trtxtSyncDateValue.setGravity(Gravity.LEFT);            
            trtxtSyncDateValue.setTextColor(Color.BLACK);
            trtxtSyncDateValue.setText(sLastSyncDate);
            trtxtSyncDateValue.setPadding(0, 2, 0, 2);
            trtxtSyncDateValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trLastSyncDate.addView(trtxtSyncDateValue);  
	        
            // First row of tblOrderReport, above the Last Order header.
            tblOrderReport.addView(trLastSyncDate, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        
            
            // Section header whose default params with a span of 3 are applied last, replacing the
            // WRAP_CONTENT params on the line before them.
            TableRow trHeaderLastOrder = new TableRow(rootView.getContext());
            trHeaderLastOrder.setBackgroundResource(R.drawable.shape);
            TextView trtxtHeaderLastOrder = new TextView(rootView.getContext());
            trtxtHeaderLastOrder.setGravity(Gravity.CENTER);
            trtxtHeaderLastOrder.setTypeface(null, Typeface.BOLD);
            trtxtHeaderLastOrder.setTextColor(Color.BLUE);
            trtxtHeaderLastOrder.setText("Last Order");
            TableRow.LayoutParams trlpLastOrder = new TableRow.LayoutParams();
            trlpLastOrder.span = 3;
            trtxtHeaderLastOrder.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trtxtHeaderLastOrder.setLayoutParams(trlpLastOrder);
            trHeaderLastOrder.addView(trtxtHeaderLastOrder);  
            
            // Precedes the six rows that describe the most recent order.
            tblOrderReport.addView(trHeaderLastOrder, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        	
            
            
            // Shows the possibly prefixed order ID, or nothing when no order record was found.
            TableRow trLastOrder = new TableRow(rootView.getContext());
            trLastOrder.setBackgroundResource(R.drawable.shape);
            TextView trtxtLastOrder = new TextView(rootView.getContext());
            trtxtLastOrder.setGravity(Gravity.LEFT);
            trtxtLastOrder.setTypeface(null, Typeface.BOLD);
            trtxtLastOrder.setTextColor(Color.BLACK);
            trtxtLastOrder.setText("Order ID");
            trtxtLastOrder.setPadding(4, 2, 0, 2);
            trtxtLastOrder.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trLastOrder.addView(trtxtLastOrder);
            
            TextView trtxtLastOrderColon = new TextView(rootView.getContext());
            trtxtLastOrderColon.setGravity(Gravity.LEFT);            
            trtxtLastOrderColon.setTextColor(Color.BLACK);
            trtxtLastOrderColon.setText(":");
            trtxtLastOrderColon.setPadding(2, 2, 2, 2);
            trtxtLastOrderColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trLastOrder.addView(trtxtLastOrderColon);
            
            TextView trtxtLastOrderValue = new TextView(rootView.getContext());
            trtxtLastOrderValue.setGravity(Gravity.LEFT);            
            trtxtLastOrderValue.setTextColor(Color.BLACK);
            trtxtLastOrderValue.setText(sLastOrderID);
            trtxtLastOrderValue.setPadding(0, 2, 0, 2);
            trtxtLastOrderValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trLastOrder.addView(trtxtLastOrderValue);  
            
            // Rows in this block follow the order ID in the sequence code, name, address, amount,
            // type.
            tblOrderReport.addView(trLastOrder, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            
            // Customer code as stored on the order, shown even if the customer lookup returned
            // empty fields.
            TableRow trCustomerCode = new TableRow(rootView.getContext());
            trCustomerCode.setBackgroundResource(R.drawable.shape);
            TextView trtxtCustID = new TextView(rootView.getContext());
            trtxtCustID.setGravity(Gravity.LEFT);
            trtxtCustID.setTypeface(null, Typeface.BOLD);
            trtxtCustID.setTextColor(Color.BLACK);
            trtxtCustID.setText("Cust.Code");
            trtxtCustID.setPadding(4, 2, 0, 2);
            trtxtCustID.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trCustomerCode.addView(trtxtCustID);            
            
            TextView trtxtCustIDColon = new TextView(rootView.getContext());
            trtxtCustIDColon.setGravity(Gravity.LEFT);            
            trtxtCustIDColon.setTextColor(Color.BLACK);
            trtxtCustIDColon.setText(":");
            trtxtCustIDColon.setPadding(2, 2, 2, 2);
            trtxtCustIDColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trCustomerCode.addView(trtxtCustIDColon);
    
            TextView trtxtCustIDColonValue = new TextView(rootView.getContext());
            trtxtCustIDColonValue.setGravity(Gravity.LEFT);            
            trtxtCustIDColonValue.setTextColor(Color.BLACK);
            trtxtCustIDColonValue.setText(sCustomerCode);
            trtxtCustIDColonValue.setPadding(0, 2, 0, 2);
            trtxtCustIDColonValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trCustomerCode.addView(trtxtCustIDColonValue);  
            
            tblOrderReport.addView(trCustomerCode, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            
            
            
            // Name from the customer record found by the code above.
            TableRow trCustomerName = new TableRow(rootView.getContext());
            trCustomerName.setBackgroundResource(R.drawable.shape);
            TextView trtxtCustName = new TextView(rootView.getContext());
            trtxtCustName.setGravity(Gravity.LEFT);
            trtxtCustName.setTypeface(null, Typeface.BOLD);
            trtxtCustName.setTextColor(Color.BLACK);
            trtxtCustName.setText("Name");
            trtxtCustName.setPadding(4, 2, 0, 2);
            trtxtCustName.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trCustomerName.addView(trtxtCustName);
            
            TextView trtxtCustNameColon = new TextView(rootView.getContext());
            trtxtCustNameColon.setGravity(Gravity.LEFT);            
            trtxtCustNameColon.setTextColor(Color.BLACK);
            trtxtCustNameColon.setText(":");
            trtxtCustNameColon.setPadding(2, 2, 2, 2);
            trtxtCustNameColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trCustomerName.addView(trtxtCustNameColon);
            
            TextView trtxtCustNameValue = new TextView(rootView.getContext());
            trtxtCustNameValue.setGravity(Gravity.LEFT);            
            trtxtCustNameValue.setTextColor(Color.BLACK);
            trtxtCustNameValue.setText(sCustName);
            trtxtCustNameValue.setPadding(0, 2, 0, 2);
            trtxtCustNameValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trCustomerName.addView(trtxtCustNameValue);  
            
            tblOrderReport.addView(trCustomerName, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			

            
            
            // Address from the same customer record; a long address widens the value column for
            // every row in tblOrderReport.
            TableRow trCustomerAddress = new TableRow(rootView.getContext());
            trCustomerAddress.setBackgroundResource(R.drawable.shape);
            TextView trtxtCustAddress = new TextView(rootView.getContext());
            trtxtCustAddress.setGravity(Gravity.LEFT);
            trtxtCustAddress.setTypeface(null, Typeface.BOLD);
            trtxtCustAddress.setTextColor(Color.BLACK);
            trtxtCustAddress.setText("Address");
            trtxtCustAddress.setPadding(4, 2, 0, 2);
            trtxtCustAddress.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trCustomerAddress.addView(trtxtCustAddress);
            
            TextView trtxtCustAddressColon = new TextView(rootView.getContext());
            trtxtCustAddressColon.setGravity(Gravity.LEFT);            
            trtxtCustAddressColon.setTextColor(Color.BLACK);
            trtxtCustAddressColon.setText(":");
            trtxtCustAddressColon.setPadding(2, 2, 2, 2);
            trtxtCustAddressColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trCustomerAddress.addView(trtxtCustAddressColon);
            
            TextView trtxtCustAddressValue = new TextView(rootView.getContext());
            trtxtCustAddressValue.setGravity(Gravity.LEFT);            
            trtxtCustAddressValue.setTextColor(Color.BLACK);
            trtxtCustAddressValue.setText(sCustAddress);
            trtxtCustAddressValue.setPadding(0, 2, 0, 2);
            trtxtCustAddressValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trCustomerAddress.addView(trtxtCustAddressValue);  
            
            tblOrderReport.addView(trCustomerAddress, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
   
            
            
            // Amount row showing the two-decimal string.
            TableRow trOrderAmt = new TableRow(rootView.getContext());
            trOrderAmt.setBackgroundResource(R.drawable.shape);
            TextView trtxtOrderAmt = new TextView(rootView.getContext());
            trtxtOrderAmt.setGravity(Gravity.LEFT);
            trtxtOrderAmt.setTypeface(null, Typeface.BOLD);
            trtxtOrderAmt.setTextColor(Color.BLACK);
            trtxtOrderAmt.setText("Amount");
            trtxtOrderAmt.setPadding(4, 2, 0, 2);
            trtxtOrderAmt.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trOrderAmt.addView(trtxtOrderAmt);
            
            TextView trtxtOrderAmtColon = new TextView(rootView.getContext());
            trtxtOrderAmtColon.setGravity(Gravity.LEFT);            
            trtxtOrderAmtColon.setTextColor(Color.BLACK);
            trtxtOrderAmtColon.setText(":");
            trtxtOrderAmtColon.setPadding(2, 2, 2, 2);
            trtxtOrderAmtColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trOrderAmt.addView(trtxtOrderAmtColon);
            
            TextView trtxtOrderAmtValue = new TextView(rootView.getContext());
            trtxtOrderAmtValue.setGravity(Gravity.LEFT);            
            trtxtOrderAmtValue.setTextColor(Color.BLACK);
            trtxtOrderAmtValue.setText(sAmount);
            trtxtOrderAmtValue.setPadding(0, 2, 0, 2);
            trtxtOrderAmtValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trOrderAmt.addView(trtxtOrderAmtValue);  
            
            tblOrderReport.addView(trOrderAmt, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            // Last of the order rows.
            TableRow trOrderType = new TableRow(rootView.getContext());
            trOrderType.setBackgroundResource(R.drawable.shape);
            TextView trtxtOrderType = new TextView(rootView.getContext());
            trtxtOrderType.setGravity(Gravity.LEFT);
            trtxtOrderType.setTypeface(null, Typeface.BOLD);
            trtxtOrderType.setTextColor(Color.BLACK);
            trtxtOrderType.setText("Order Type");
            trtxtOrderType.setPadding(4, 2, 0, 2);
            trtxtOrderType.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trOrderType.addView(trtxtOrderType);
            
            TextView trtxtOrderTypeColon = new TextView(rootView.getContext());
            trtxtOrderTypeColon.setGravity(Gravity.LEFT);            
            trtxtOrderTypeColon.setTextColor(Color.BLACK);
            trtxtOrderTypeColon.setText(":");
            trtxtOrderTypeColon.setPadding(2, 2, 2, 2);
            trtxtOrderTypeColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trOrderType.addView(trtxtOrderTypeColon);
            
            TextView trtxtOrderTypeValue = new TextView(rootView.getContext());
            trtxtOrderTypeValue.setGravity(Gravity.LEFT);            
            trtxtOrderTypeValue.setTextColor(Color.BLACK);
            trtxtOrderTypeValue.setText(sOrderType);
            trtxtOrderTypeValue.setPadding(0, 2, 0, 2);
            trtxtOrderTypeValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trOrderType.addView(trtxtOrderTypeValue);  
            
            tblOrderReport.addView(trOrderType, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			
            
            
            
            // This header is appended to tblOrderReport, while the count rows it introduces go
            // into tblOrderNumber, so they appear together only if the layout places the two
            // tables next to each other.
            TableRow trHeaderToday = new TableRow(rootView.getContext());
            trHeaderToday.setBackgroundResource(R.drawable.shape);
            TextView trtxtHeaderToday = new TextView(rootView.getContext());
            trtxtHeaderToday.setGravity(Gravity.CENTER);
            trtxtHeaderToday.setTypeface(null, Typeface.BOLD);
            trtxtHeaderToday.setTextColor(Color.BLUE);
            trtxtHeaderToday.setText("Today");
            TableRow.LayoutParams trlpToday = new TableRow.LayoutParams();
            trlpToday.span = 3;
            trtxtHeaderToday.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trtxtHeaderToday.setLayoutParams(trlpToday);
            trHeaderToday.addView(trtxtHeaderToday);  
            
            // Last row in tblOrderReport.
            tblOrderReport.addView(trHeaderToday, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        	
            
            
            // Total of today's orders from the untyped count query, not the sum of the cash and
            // credit rows.
            TableRow trNoOfTodaysOrder = new TableRow(rootView.getContext());
            trNoOfTodaysOrder.setBackgroundResource(R.drawable.shape);
            TextView trtxtTodaysOrderNo = new TextView(rootView.getContext());
            trtxtTodaysOrderNo.setGravity(Gravity.LEFT);
            trtxtTodaysOrderNo.setTypeface(null, Typeface.BOLD);
            trtxtTodaysOrderNo.setTextColor(Color.BLACK);
            trtxtTodaysOrderNo.setText("No. of Order Sent");
            trtxtTodaysOrderNo.setPadding(4, 2, 0, 2);
            trtxtTodaysOrderNo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trNoOfTodaysOrder.addView(trtxtTodaysOrderNo);
            
            TextView trtxtTodaysOrderNoColon = new TextView(rootView.getContext());
            trtxtTodaysOrderNoColon.setGravity(Gravity.LEFT);            
            trtxtTodaysOrderNoColon.setTextColor(Color.BLACK);
            trtxtTodaysOrderNoColon.setText(":");
            trtxtTodaysOrderNoColon.setPadding(2, 2, 2, 2);
            trtxtTodaysOrderNoColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trNoOfTodaysOrder.addView(trtxtTodaysOrderNoColon);
            
            
            TextView trtxtTodaysOrderNoValue = new TextView(rootView.getContext());
            trtxtTodaysOrderNoValue.setGravity(Gravity.LEFT);            
            trtxtTodaysOrderNoValue.setTextColor(Color.BLACK);
            trtxtTodaysOrderNoValue.setText(sNoOfTodaysOrder);
            // Count values carry 4 px of left padding, unlike the values in tblOrderReport, which
            // have none.
            trtxtTodaysOrderNoValue.setPadding(4, 2,0, 2);
            trtxtTodaysOrderNoValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trNoOfTodaysOrder.addView(trtxtTodaysOrderNoValue);
            
            // First row of tblOrderNumber; this table's columns are sized only by the four count
            // rows.
            tblOrderNumber.addView(trNoOfTodaysOrder, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        
            
            
            // Cash count row, blank when the cash query returned zero.
            TableRow trNoOfTodaysCashOrder = new TableRow(rootView.getContext());
            trNoOfTodaysCashOrder.setBackgroundResource(R.drawable.shape);
            TextView trtxtTodaysCashOrderNo = new TextView(rootView.getContext());
            trtxtTodaysCashOrderNo.setGravity(Gravity.LEFT);
            trtxtTodaysCashOrderNo.setTypeface(null, Typeface.BOLD);
            trtxtTodaysCashOrderNo.setTextColor(Color.BLACK);
            trtxtTodaysCashOrderNo.setText("No. of Cash Order");
            trtxtTodaysCashOrderNo.setPadding(4, 2, 0, 2);
            trtxtTodaysCashOrderNo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trNoOfTodaysCashOrder.addView(trtxtTodaysCashOrderNo);
            
            TextView trtxtTodaysCashOrderNoColon = new TextView(rootView.getContext());
            trtxtTodaysCashOrderNoColon.setGravity(Gravity.LEFT);            
            trtxtTodaysCashOrderNoColon.setTextColor(Color.BLACK);
            trtxtTodaysCashOrderNoColon.setText(":");
            trtxtTodaysCashOrderNoColon.setPadding(2, 2, 2, 2);
            trtxtTodaysCashOrderNoColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trNoOfTodaysCashOrder.addView(trtxtTodaysCashOrderNoColon);
            
            
            TextView trtxtTodaysCashOrderNoValue = new TextView(rootView.getContext());
            trtxtTodaysCashOrderNoValue.setGravity(Gravity.LEFT);            
            trtxtTodaysCashOrderNoValue.setTextColor(Color.BLACK);
            trtxtTodaysCashOrderNoValue.setText(sNoOfTodaysCashOrder);
            trtxtTodaysCashOrderNoValue.setPadding(4, 2,0, 2);
            trtxtTodaysCashOrderNoValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trNoOfTodaysCashOrder.addView(trtxtTodaysCashOrderNoValue);
            
            tblOrderNumber.addView(trNoOfTodaysCashOrder, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        
            
            
            // Credit count row, blank when the credit query returned zero.
            TableRow trNoOfTodaysCreditOrder = new TableRow(rootView.getContext());
            trNoOfTodaysCreditOrder.setBackgroundResource(R.drawable.shape);
            TextView trtxtTodaysCreditOrderNo = new TextView(rootView.getContext());
            trtxtTodaysCreditOrderNo.setGravity(Gravity.LEFT);
            trtxtTodaysCreditOrderNo.setTypeface(null, Typeface.BOLD);
            trtxtTodaysCreditOrderNo.setTextColor(Color.BLACK);
            trtxtTodaysCreditOrderNo.setText("No. of Credit Order");
            trtxtTodaysCreditOrderNo.setPadding(4, 2, 0, 2);
            trtxtTodaysCreditOrderNo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trNoOfTodaysCreditOrder.addView(trtxtTodaysCreditOrderNo);
            
            TextView trtxtTodaysCreditOrderNoColon = new TextView(rootView.getContext());
            trtxtTodaysCreditOrderNoColon.setGravity(Gravity.LEFT);            
            trtxtTodaysCreditOrderNoColon.setTextColor(Color.BLACK);
            trtxtTodaysCreditOrderNoColon.setText(":");
            trtxtTodaysCreditOrderNoColon.setPadding(2, 2, 2, 2);
            trtxtTodaysCreditOrderNoColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trNoOfTodaysCreditOrder.addView(trtxtTodaysCreditOrderNoColon);
            
            
            TextView trtxtTodaysCreditOrderNoValue = new TextView(rootView.getContext());
            trtxtTodaysCreditOrderNoValue.setGravity(Gravity.LEFT);            
            trtxtTodaysCreditOrderNoValue.setTextColor(Color.BLACK);
            trtxtTodaysCreditOrderNoValue.setText(sNoOfTodaysCreditOrder);
            trtxtTodaysCreditOrderNoValue.setPadding(4, 2,0, 2);
            trtxtTodaysCreditOrderNoValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trNoOfTodaysCreditOrder.addView(trtxtTodaysCreditOrderNoValue);
            
            tblOrderNumber.addView(trNoOfTodaysCreditOrder, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        
            
            
            // Draft count row, taken from the draft helper rather than the order helper.
            TableRow trNoOfTodaysDraftOrder = new TableRow(rootView.getContext());
            trNoOfTodaysDraftOrder.setBackgroundResource(R.drawable.shape);
            TextView trtxtTodaysDraftOrderNo = new TextView(rootView.getContext());
            trtxtTodaysDraftOrderNo.setGravity(Gravity.LEFT);
            trtxtTodaysDraftOrderNo.setTypeface(null, Typeface.BOLD);
            trtxtTodaysDraftOrderNo.setTextColor(Color.BLACK);
            trtxtTodaysDraftOrderNo.setText("No. of Draft Order");
            trtxtTodaysDraftOrderNo.setPadding(4, 2, 0, 2);
            trtxtTodaysDraftOrderNo.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trNoOfTodaysDraftOrder.addView(trtxtTodaysDraftOrderNo);
            
            TextView trtxtTodaysDraftOrderNoColon = new TextView(rootView.getContext());
            trtxtTodaysDraftOrderNoColon.setGravity(Gravity.LEFT);            
            trtxtTodaysDraftOrderNoColon.setTextColor(Color.BLACK);
            trtxtTodaysDraftOrderNoColon.setText(":");
            trtxtTodaysDraftOrderNoColon.setPadding(2, 2, 2, 2);
            trtxtTodaysDraftOrderNoColon.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trNoOfTodaysDraftOrder.addView(trtxtTodaysDraftOrderNoColon);
            
            
            TextView trtxtTodaysDraftOrderNoValue = new TextView(rootView.getContext());
            trtxtTodaysDraftOrderNoValue.setGravity(Gravity.LEFT);            
            trtxtTodaysDraftOrderNoValue.setTextColor(Color.BLACK);
            trtxtTodaysDraftOrderNoValue.setText(sNoOfTodaysDraftOrder);
            trtxtTodaysDraftOrderNoValue.setPadding(4, 2,0, 2);
            trtxtTodaysDraftOrderNoValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trNoOfTodaysDraftOrder.addView(trtxtTodaysDraftOrderNoValue);
            
            tblOrderNumber.addView(trNoOfTodaysDraftOrder, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
           
	        
            
            
            // Two-cell row: the colon is part of the label text "Msg :" rather than a separate
            // cell.
            TableRow trMsg = new TableRow(rootView.getContext());
            trMsg.setBackgroundResource(R.drawable.shape);
            TextView trtxtMsg = new TextView(rootView.getContext());
            trtxtMsg.setGravity(Gravity.LEFT);
            trtxtMsg.setTypeface(null, Typeface.BOLD);
            trtxtMsg.setTextColor(Color.BLACK);
            trtxtMsg.setText("Msg :");
            trtxtMsg.setPadding(4, 2,0, 2);
            trtxtMsg.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMsg.addView(trtxtMsg);
            
            
            TextView trtxtMsgValue = new TextView(rootView.getContext());
            trtxtMsgValue.setGravity(Gravity.LEFT);            
            trtxtMsgValue.setTextColor(Color.BLACK);
            // Blank when the stored message was the literal "anyType{}".
            trtxtMsgValue.setText(sMsg);
            trtxtMsgValue.setPadding(0, 2, 0, 2);
            trtxtMsgValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trMsg.addView(trtxtMsgValue);
            
            // tblMsg is its own table, so its two columns do not align with the three-column
            // tables above it.
            tblMsg.addView(trMsg, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        
            

            // An empty row with the same background and padding, appended after the message row,
            // so tblMsg ends with a framed blank band.
            TableRow trBlank = new TableRow(rootView.getContext());
            trBlank.setBackgroundResource(R.drawable.shape);
            TextView trtxttrBlank = new TextView(rootView.getContext());
            trtxttrBlank.setGravity(Gravity.LEFT);
            trtxttrBlank.setTypeface(null, Typeface.BOLD);
            trtxttrBlank.setTextColor(Color.BLACK);
            trtxttrBlank.setText("");
            trtxttrBlank.setPadding(4, 2,0, 2);
            trtxttrBlank.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trBlank.addView(trtxttrBlank);
            
            
            TextView trtxtMsgBlankValue = new TextView(rootView.getContext());
            trtxtMsgBlankValue.setGravity(Gravity.LEFT);            
            trtxtMsgBlankValue.setTextColor(Color.BLACK);
            trtxtMsgBlankValue.setText("");
            trtxtMsgBlankValue.setPadding(0, 2, 0, 2);
            trtxtMsgBlankValue.setLayoutParams(new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));  
            trBlank.addView(trtxtMsgBlankValue);
            
            
            // Last addView of this builder; as with the sales report, nothing is cleared, so a
            // repeated call doubles every table it touches.
            tblMsg.addView(trBlank, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

	}
	catch(Exception e)
	{e.printStackTrace();}		    
	}
	
	 
	///************Export Database*************////	
	private void exportDB(){
		// The copy goes to the root of external storage, and the source is resolved against the
		// system data directory.
		File sd = Environment.getExternalStorageDirectory();
		File data = Environment.getDataDirectory();
		FileChannel source=null;
		FileChannel destination=null;
		// Resolved against the data directory, this points at the database file under the
		// hard-coded package name com.example.fastoc, which must match the installed app's package
		// for the file to be found.
		String currentDBPath = "/data/"+ "com.example.fastoc" +"/databases/"+"NOCPDB.db";
		// The copy keeps the database's file name, and FileOutputStream truncates any existing
		// file of that name, so each export replaces the previous copy.
		String backupDBPath = "NOCPDB.db";
		File currentDB = new File(data, currentDBPath);
		File backupDB = new File(sd, backupDBPath);
		try {
			// If the database file does not exist, this throws FileNotFoundException before the
			// destination is opened, so no backup file is created or truncated.
			source = new FileInputStream(currentDB).getChannel();
			destination = new FileOutputStream(backupDB).getChannel();
			// Asks the destination channel to read source.size() bytes starting at position 0 of
			// the destination.
			destination.transferFrom(source, 0, source.size());
			// Explicit closes on success; the finally block closes again, and closing an already
			// closed FileChannel has no effect.
			source.close();
			destination.close();
		} catch(IOException e) {
			// Only IOException is caught here; any other exception reaches the caller, whose own
			// catch handles it.
			e.printStackTrace();
	    } finally {
			// Runs on success and failure alike, so a channel opened before an exception is still
			// released.
			closeChannel(source);
			closeChannel(destination);
		}
	}
	
	/**
	 * Null-safe close used by the finally block: a channel that was never opened is skipped, and a
	 * failing close is only logged, so cleanup never throws.
	 */
	private static void closeChannel(FileChannel channel) {
		if (channel != null) {
			try {
				channel.close();
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	
/**
 * Builds the same sales rows as GetSalesReportForLar, but gives every cell a fixed pixel width and
 * height, adds the cells without explicit layout params, and skips the business-unit lookup, so no
 * detail link row is ever added. onCreateView calls only the other pair of builders.
 */
public void GetSalesReportForMed() {
		try{
			
			TerritoryWiseSalesReport oSalesReportInfo = new TerritoryWiseSalesReport();
		
			// Same single-record read as the other sales builder; the placeholder on the line
			// above is replaced.
			oSalesReportInfo = oSalesReportDB.GetTerritoryWiseSalesReport();	
				
			// Formatting is identical to the other sales builder, so both variants show the same
			// strings for the same data.
			String sNetSales = String.valueOf(dForm2.format(oSalesReportInfo.getNetSales()));
			String sInvSales = String.valueOf(dForm2.format(oSalesReportInfo.getInvSales()));
			String sReturn = String.valueOf(dForm2.format(oSalesReportInfo.getReturn()));	
			String sSalesInTransit = String.valueOf(dForm2.format(oSalesReportInfo.getTransitSales()));	
			String sTarget = String.valueOf(dForm2.format(oSalesReportInfo.getTarget()));	
			String sAchievement = String.valueOf(dForm1.format(oSalesReportInfo.getAchievement()));
			String sRUD = String.valueOf(dForm1.format(oSalesReportInfo.getRUD()));
	
			String sYNetSales = String.valueOf(dForm2.format(oSalesReportInfo.getYNetSales()));
			String sYInvSales = String.valueOf(dForm2.format(oSalesReportInfo.getYInvSales()));
			String sYReturn = String.valueOf(dForm2.format(oSalesReportInfo.getYReturn()));
	    
			
			TableRow trHeaderMTD = new TableRow(rootView.getContext());
			trHeaderMTD.setBackgroundResource(R.drawable.shape);
			TextView trtxtHeaderMTD = new TextView(rootView.getContext());
			trtxtHeaderMTD.setGravity(Gravity.CENTER);
			trtxtHeaderMTD.setTypeface(null, Typeface.BOLD);
			trtxtHeaderMTD.setTextColor(Color.BLUE);
			// TextView.setWidth and setHeight take pixels, so the header is 100 × 51 px on every
			// screen density; the span of 3 still stretches it across the three columns.
			trtxtHeaderMTD.setWidth(100);
			trtxtHeaderMTD.setHeight(51);
			trtxtHeaderMTD.setText("MTD");
			TableRow.LayoutParams trlpMTD = new TableRow.LayoutParams();
			trlpMTD.span = 3;
			trtxtHeaderMTD.setLayoutParams(trlpMTD);
            trHeaderMTD.addView(trtxtHeaderMTD);  
            
            tblSalesReport.addView(trHeaderMTD, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        	
            
            
            // Each data row here uses fixed cells: label 100 × 61, colon 10 × 40, value 110 × 40.
            // That makes the row 220 px wide and 61 px tall, the height of its tallest cell.
            TableRow trMTDNetSales = new TableRow(rootView.getContext());
            trMTDNetSales.setBackgroundResource(R.drawable.shape);
            TextView trtxtNetSales = new TextView(rootView.getContext());
            trtxtNetSales.setGravity(Gravity.CENTER_VERTICAL);
            trtxtNetSales.setTypeface(null, Typeface.BOLD);
            trtxtNetSales.setTextColor(Color.BLACK);
            trtxtNetSales.setWidth(100);
            trtxtNetSales.setHeight(61);
            trtxtNetSales.setText("Confirm Sales");
            trtxtNetSales.setPadding(4, 2, 2, 2);
            // No params are passed, so TableRow supplies its default cell params and the fixed
            // widths set above determine the cell sizes.
            trMTDNetSales.addView(trtxtNetSales); 
            
            TextView trtxtNetSalesColon = new TextView(rootView.getContext());
            trtxtNetSalesColon.setGravity(Gravity.LEFT);            
            trtxtNetSalesColon.setTextColor(Color.BLACK);
            trtxtNetSalesColon.setWidth(10);
            trtxtNetSalesColon.setHeight(40);
            trtxtNetSalesColon.setText(":");
            trtxtNetSalesColon.setPadding(2, 2, 0, 2);
            trMTDNetSales.addView(trtxtNetSalesColon);
            
            TextView trtxtNetSalesValue = new TextView(rootView.getContext());
            trtxtNetSalesValue.setGravity(Gravity.RIGHT);            
            trtxtNetSalesValue.setTextColor(Color.BLACK);
            // A fixed 110 px value cell means a long grouped figure wraps or clips instead of
            // widening the column as it does in the other builder.
            trtxtNetSalesValue.setWidth(110);
            trtxtNetSalesValue.setHeight(40);
            trtxtNetSalesValue.setText(sNetSales);
            trtxtNetSalesValue.setPadding(0, 2, 2, 2);
            trMTDNetSales.addView(trtxtNetSalesValue);  
            
            tblSalesReport.addView(trMTDNetSales, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            
            // Invoice sales row, with the same 100/10/110 px cell widths as every MTD row.
            TableRow trMTDInvSales = new TableRow(rootView.getContext());
            trMTDInvSales.setBackgroundResource(R.drawable.shape);
            TextView trtxtInvSales = new TextView(rootView.getContext());
            trtxtInvSales.setGravity(Gravity.CENTER_VERTICAL);
            trtxtInvSales.setTypeface(null, Typeface.BOLD);
            trtxtInvSales.setTextColor(Color.BLACK);
            trtxtInvSales.setWidth(100);
            trtxtInvSales.setHeight(61);
            trtxtInvSales.setText("Inv Sales");
            trtxtInvSales.setPadding(4, 2, 2, 2);
            trMTDInvSales.addView(trtxtInvSales);
            
            TextView trtxtInvSalesColon = new TextView(rootView.getContext());
            trtxtInvSalesColon.setGravity(Gravity.LEFT);            
            trtxtInvSalesColon.setTextColor(Color.BLACK);
            trtxtInvSalesColon.setWidth(10);
            trtxtInvSalesColon.setHeight(40);
            trtxtInvSalesColon.setText(":");
            trtxtInvSalesColon.setPadding(2, 2, 0, 2);
            trMTDInvSales.addView(trtxtInvSalesColon);
            
            TextView trtxtInvSalesValue = new TextView(rootView.getContext());
            trtxtInvSalesValue.setGravity(Gravity.RIGHT);            
            trtxtInvSalesValue.setTextColor(Color.BLACK);
            trtxtInvSalesValue.setWidth(110);
            trtxtInvSalesValue.setHeight(40);
            trtxtInvSalesValue.setText(sInvSales);
            trtxtInvSalesValue.setPadding(0, 2, 2, 2);
            trMTDInvSales.addView(trtxtInvSalesValue);  
            
            tblSalesReport.addView(trMTDInvSales, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            
            
            // Transit row, again between invoice sales and returns.
            TableRow trTransitSales = new TableRow(rootView.getContext());
            trTransitSales.setBackgroundResource(R.drawable.shape);
            TextView trtxtTransitSales = new TextView(rootView.getContext());
            trtxtTransitSales.setGravity(Gravity.CENTER_VERTICAL);
            trtxtTransitSales.setTypeface(null, Typeface.BOLD);
            trtxtTransitSales.setTextColor(Color.BLACK);
            trtxtTransitSales.setWidth(100);
            trtxtTransitSales.setHeight(61);
            trtxtTransitSales.setText("Sales in Transit");
            trtxtTransitSales.setPadding(4, 2, 2, 2);
            trTransitSales.addView(trtxtTransitSales);
            
            TextView trtxtTransitSalesColon = new TextView(rootView.getContext());
            trtxtTransitSalesColon.setGravity(Gravity.LEFT);            
            trtxtTransitSalesColon.setTextColor(Color.BLACK);
            trtxtTransitSalesColon.setWidth(10);
            trtxtTransitSalesColon.setHeight(40);
            trtxtTransitSalesColon.setText(":");
            trtxtTransitSalesColon.setPadding(2, 2, 0, 2);
            trTransitSales.addView(trtxtTransitSalesColon);
            
            TextView trtxtTransitSalesValue = new TextView(rootView.getContext());
            trtxtTransitSalesValue.setGravity(Gravity.RIGHT);            
            trtxtTransitSalesValue.setTextColor(Color.BLACK);
            trtxtTransitSalesValue.setWidth(110);
            trtxtTransitSalesValue.setHeight(40);
            trtxtTransitSalesValue.setText(sSalesInTransit);
            trtxtTransitSalesValue.setPadding(0, 2, 2, 2);
            trTransitSales.addView(trtxtTransitSalesValue);  
            
            tblSalesReport.addView(trTransitSales, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			
            // Returns row with fixed cell sizes.
            TableRow trMTDReturn = new TableRow(rootView.getContext());
            trMTDReturn.setBackgroundResource(R.drawable.shape);
            TextView trtxtReturn = new TextView(rootView.getContext());
            trtxtReturn.setGravity(Gravity.CENTER_VERTICAL);
            trtxtReturn.setTypeface(null, Typeface.BOLD);
            trtxtReturn.setTextColor(Color.BLACK);
            trtxtReturn.setWidth(100);
            trtxtReturn.setHeight(61);
            trtxtReturn.setText("Return");
            trtxtReturn.setPadding(4, 2, 2, 2);
            trMTDReturn.addView(trtxtReturn);
            
            TextView trtxtReturnColon = new TextView(rootView.getContext());
            trtxtReturnColon.setGravity(Gravity.LEFT);            
            trtxtReturnColon.setTextColor(Color.BLACK);
            trtxtReturnColon.setWidth(10);
            trtxtReturnColon.setHeight(40);
            trtxtReturnColon.setText(":");
            trtxtReturnColon.setPadding(2, 2, 0, 2);
            trMTDReturn.addView(trtxtReturnColon);
            
            TextView trtxtReturnValue = new TextView(rootView.getContext());
            trtxtReturnValue.setGravity(Gravity.RIGHT);            
            trtxtReturnValue.setTextColor(Color.BLACK);
            trtxtReturnValue.setWidth(110);
            trtxtReturnValue.setHeight(40);
            trtxtReturnValue.setText(sReturn);
            trtxtReturnValue.setPadding(0, 2, 2, 2);
            trMTDReturn.addView(trtxtReturnValue);  
            
            tblSalesReport.addView(trMTDReturn, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            
            // Target row with fixed cell sizes.
            TableRow trMTDTgt = new TableRow(rootView.getContext());
            trMTDTgt.setBackgroundResource(R.drawable.shape);
            TextView trtxtTgt = new TextView(rootView.getContext());
            trtxtTgt.setGravity(Gravity.CENTER_VERTICAL);
            trtxtTgt.setTypeface(null, Typeface.BOLD);
            trtxtTgt.setTextColor(Color.BLACK);
            trtxtTgt.setWidth(100);
            trtxtTgt.setHeight(61);
            trtxtTgt.setText("Target");
            trtxtTgt.setPadding(4, 2, 2, 2);
            trMTDTgt.addView(trtxtTgt);
            
            TextView trtxtTgtColon = new TextView(rootView.getContext());
            trtxtTgtColon.setGravity(Gravity.LEFT);            
            trtxtTgtColon.setTextColor(Color.BLACK);
            trtxtTgtColon.setWidth(10);
            trtxtTgtColon.setHeight(40);
            trtxtTgtColon.setText(":");
            trtxtTgtColon.setPadding(2, 2, 0, 2);
            trMTDTgt.addView(trtxtTgtColon);
            
            TextView trtxtTgtValue = new TextView(rootView.getContext());
            trtxtTgtValue.setGravity(Gravity.RIGHT);            
            trtxtTgtValue.setTextColor(Color.BLACK);
            trtxtTgtValue.setWidth(110);
            trtxtTgtValue.setHeight(40);
            trtxtTgtValue.setText(sTarget);
            trtxtTgtValue.setPadding(0, 2, 2, 2);
            trMTDTgt.addView(trtxtTgtValue);  
            
            tblSalesReport.addView(trMTDTgt, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            // Achievement row; the value is the two-decimal string inside a 110 px cell.
            TableRow trMTDAchiev = new TableRow(rootView.getContext());
            trMTDAchiev.setBackgroundResource(R.drawable.shape);
            TextView trtxtAchiev = new TextView(rootView.getContext());
            trtxtAchiev.setGravity(Gravity.CENTER_VERTICAL);
            trtxtAchiev.setTypeface(null, Typeface.BOLD);
            trtxtAchiev.setTextColor(Color.BLACK);
            trtxtAchiev.setWidth(100);
            trtxtAchiev.setHeight(61);
            trtxtAchiev.setText("Achiev %");
            trtxtAchiev.setPadding(4, 2, 2, 2);
            trMTDAchiev.addView(trtxtAchiev);
            
            TextView trtxtAchievColon = new TextView(rootView.getContext());
            trtxtAchievColon.setGravity(Gravity.LEFT);            
            trtxtAchievColon.setTextColor(Color.BLACK);
            trtxtAchievColon.setWidth(10);
            trtxtAchievColon.setHeight(40);
            trtxtAchievColon.setText(":");
            trtxtAchievColon.setPadding(2, 2, 0, 2);
            trMTDAchiev.addView(trtxtAchievColon);
            
            TextView trtxtAchievValue = new TextView(rootView.getContext());
            trtxtAchievValue.setGravity(Gravity.RIGHT);            
            trtxtAchievValue.setTextColor(Color.BLACK);
            trtxtAchievValue.setWidth(110);
            trtxtAchievValue.setHeight(40);
            trtxtAchievValue.setText(sAchievement);
            trtxtAchievValue.setPadding(0, 2, 2, 2);
            trMTDAchiev.addView(trtxtAchievValue);  
            
            tblSalesReport.addView(trMTDAchiev, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            // RUD row, the last MTD row in this variant.
            TableRow trMTDRUD = new TableRow(rootView.getContext());
            trMTDRUD.setBackgroundResource(R.drawable.shape);
            TextView trtxtRUD = new TextView(rootView.getContext());
            trtxtRUD.setGravity(Gravity.CENTER_VERTICAL);
            trtxtRUD.setTypeface(null, Typeface.BOLD);
            trtxtRUD.setTextColor(Color.BLACK);
            trtxtRUD.setWidth(100);
            trtxtRUD.setHeight(61);
            trtxtRUD.setText("RUD");
            trtxtRUD.setPadding(4, 2, 2, 2);
            trMTDRUD.addView(trtxtRUD);
            
            TextView trtxtRUDColon = new TextView(rootView.getContext());
            trtxtRUDColon.setGravity(Gravity.LEFT);            
            trtxtRUDColon.setTextColor(Color.BLACK);
            trtxtRUDColon.setWidth(10);
            trtxtRUDColon.setHeight(40);
            trtxtRUDColon.setText(":");
            trtxtRUDColon.setPadding(2, 2, 0, 2);
            trMTDRUD.addView(trtxtRUDColon);
            
            TextView trtxtRUDValue = new TextView(rootView.getContext());
            trtxtRUDValue.setGravity(Gravity.RIGHT);            
            trtxtRUDValue.setTextColor(Color.BLACK);
            trtxtRUDValue.setWidth(110);
            trtxtRUDValue.setHeight(40);
            trtxtRUDValue.setText(sRUD);
            trtxtRUDValue.setPadding(0, 2, 2, 2);
            trMTDRUD.addView(trtxtRUDValue);  
            
            tblSalesReport.addView(trMTDRUD, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            
            // Follows RUD directly because this builder never adds the detail link row.
            TableRow trHeaderYesterday = new TableRow(rootView.getContext());
            trHeaderYesterday.setBackgroundResource(R.drawable.shape);
            TextView trtxtHeaderYesterday = new TextView(rootView.getContext());
            trtxtHeaderYesterday.setGravity(Gravity.CENTER);
            trtxtHeaderYesterday.setTypeface(null, Typeface.BOLD);
            trtxtHeaderYesterday.setTextColor(Color.BLUE);
            trtxtHeaderYesterday.setWidth(100);
            trtxtHeaderYesterday.setHeight(51);
            trtxtHeaderYesterday.setText("Yesterday");
            TableRow.LayoutParams trlpYesterday = new TableRow.LayoutParams();
            trlpYesterday.span = 3;
            trtxtHeaderYesterday.setLayoutParams(trlpYesterday);
            trHeaderYesterday.addView(trtxtHeaderYesterday);  
            
            tblSalesReport.addView(trHeaderYesterday, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            // Yesterday's net sales, with the same 61 px label height as the MTD rows.
            TableRow trYNetSales = new TableRow(rootView.getContext());
            trYNetSales.setBackgroundResource(R.drawable.shape);
            TextView trtxtYNetSales = new TextView(rootView.getContext());
            trtxtYNetSales.setGravity(Gravity.CENTER_VERTICAL);
            trtxtYNetSales.setTypeface(null, Typeface.BOLD);
            trtxtYNetSales.setTextColor(Color.BLACK);
            trtxtYNetSales.setWidth(100);
            trtxtYNetSales.setHeight(61);
            trtxtYNetSales.setText("Net Sales");
            trtxtYNetSales.setPadding(4, 2, 2, 2);
            trYNetSales.addView(trtxtYNetSales); 
            
            TextView trtxtYNetSalesColon = new TextView(rootView.getContext());
            trtxtYNetSalesColon.setGravity(Gravity.LEFT);            
            trtxtYNetSalesColon.setTextColor(Color.BLACK);
            trtxtYNetSalesColon.setWidth(10);
            trtxtYNetSalesColon.setHeight(40);
            trtxtYNetSalesColon.setText(":");
            trtxtYNetSalesColon.setPadding(2, 2, 0, 2);
            trYNetSales.addView(trtxtYNetSalesColon);
            
            TextView trtxtYNetSalesValue = new TextView(rootView.getContext());
            trtxtYNetSalesValue.setGravity(Gravity.RIGHT);            
            trtxtYNetSalesValue.setTextColor(Color.BLACK);
            trtxtYNetSalesValue.setWidth(110);
            trtxtYNetSalesValue.setHeight(40);
            trtxtYNetSalesValue.setText(sYNetSales);
            trtxtYNetSalesValue.setPadding(0, 2, 2, 2);
            trYNetSales.addView(trtxtYNetSalesValue);  
            
            tblSalesReport.addView(trYNetSales, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            
            // Yesterday's invoice sales with fixed cell sizes.
            TableRow trYInvSales = new TableRow(rootView.getContext());
            trYInvSales.setBackgroundResource(R.drawable.shape);
            TextView trtxtYInvSales = new TextView(rootView.getContext());
            trtxtYInvSales.setGravity(Gravity.CENTER_VERTICAL);
            trtxtYInvSales.setTypeface(null, Typeface.BOLD);
            trtxtYInvSales.setTextColor(Color.BLACK);
            trtxtYInvSales.setWidth(100);
            trtxtYInvSales.setHeight(61);
            trtxtYInvSales.setText("Inv Sales");
            trtxtYInvSales.setPadding(4, 2, 2, 2);
            trYInvSales.addView(trtxtYInvSales);
            
            TextView trtxtYInvSalesColon = new TextView(rootView.getContext());
            trtxtYInvSalesColon.setGravity(Gravity.LEFT);            
            trtxtYInvSalesColon.setTextColor(Color.BLACK);
            trtxtYInvSalesColon.setWidth(10);
            trtxtYInvSalesColon.setHeight(40);
            trtxtYInvSalesColon.setText(":");
            trtxtYInvSalesColon.setPadding(2, 2, 0, 2);
            trYInvSales.addView(trtxtYInvSalesColon);
            
            TextView trtxtYInvSalesValue = new TextView(rootView.getContext());
            trtxtYInvSalesValue.setGravity(Gravity.RIGHT);            
            trtxtYInvSalesValue.setTextColor(Color.BLACK);
            trtxtYInvSalesValue.setWidth(110);
            trtxtYInvSalesValue.setHeight(40);
            trtxtYInvSalesValue.setText(sYInvSales);
            trtxtYInvSalesValue.setPadding(0, 2, 2, 2);
            trYInvSales.addView(trtxtYInvSalesValue);  
            
            tblSalesReport.addView(trYInvSales, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            // Yesterday's returns, the last row this builder adds to tblSalesReport.
            TableRow trYReturn = new TableRow(rootView.getContext());
            trYReturn.setBackgroundResource(R.drawable.shape);
            TextView trtxtYReturn = new TextView(rootView.getContext());
            trtxtYReturn.setGravity(Gravity.CENTER_VERTICAL);
            trtxtYReturn.setTypeface(null, Typeface.BOLD);
            trtxtYReturn.setTextColor(Color.BLACK);
            trtxtYReturn.setWidth(100);
            trtxtYReturn.setHeight(61);
            trtxtYReturn.setText("Return");
            trtxtYReturn.setPadding(4, 2, 2, 2);
            trYReturn.addView(trtxtYReturn);
            
            TextView trtxtYReturnColon = new TextView(rootView.getContext());
            trtxtYReturnColon.setGravity(Gravity.LEFT);            
            trtxtYReturnColon.setTextColor(Color.BLACK);
            trtxtYReturnColon.setWidth(10);
            trtxtYReturnColon.setHeight(40);
            trtxtYReturnColon.setText(":");
            trtxtYReturnColon.setPadding(2, 2, 0, 2);
            trYReturn.addView(trtxtYReturnColon);
            
            TextView trtxtYReturnValue = new TextView(rootView.getContext());
            trtxtYReturnValue.setGravity(Gravity.RIGHT);            
            trtxtYReturnValue.setTextColor(Color.BLACK);
            trtxtYReturnValue.setWidth(110);
            trtxtYReturnValue.setHeight(40);
            trtxtYReturnValue.setText(sYReturn);
            trtxtYReturnValue.setPadding(0, 2, 2, 2);
            trYReturn.addView(trtxtYReturnValue);  
            
            tblSalesReport.addView(trYReturn, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
		}
	catch(Exception e)
	{e.printStackTrace();}
}


/**
 * Performs the same reads and fills the same three tables as GetOrderReportForLar, but with fixed
 * pixel sizes on every cell and no explicit cell params. After all rows are added it copies the
 * database file to external storage. An exception anywhere earlier jumps to the catch, so the
 * export is then skipped.
 */
public void GetOrderReportForMed(){
	try{
		 Date dOrderDate = new Date();
		 // One date string is shared by all four count queries, as in the other order builder.
		 String sOrderDate = CommonCore.dDateFormat.format(dOrderDate.getTime()); 
		 
		 ApplicationLogInfo oAppLogInfo = new ApplicationLogInfo();
		 OrderInfo	oOrdInfo =  new OrderInfo();
		 CustomerInfo oCustInfo = new CustomerInfo();
		 SFRegistrationInfo oSFInfo = new SFRegistrationInfo();	    
		 
	    	String sLastSyncDate = "";
	    	String sLastOrderID = "";
	    	String sCustomerCode = "";
	    	String sCustName = "";
	    	String sCustAddress = "";
	    	String sAmount = "";
	    	String sOrderType = "";
	    	
	    	String sNoOfTodaysOrder = "";
	    	String sNoOfTodaysCashOrder = "";
	    	String sNoOfTodaysCreditOrder = "";
	    	String sNoOfTodaysDraftOrder = "";
	    	String sMsg = "";
	    	
	    	// The sync date is read and shown unchanged, as in the other variant.
	    	oAppLogInfo = oAppLogInfoDB.GetApplicationLogInfo();
	    	sLastSyncDate = oAppLogInfo.getSyncComDate();
	    	
	    	oOrdInfo = oOrderInfoDB.GetMaxOrderInfo();
	    	
	    	// A null order date leaves all six last-order values as "", as in the other builder.
	    	if(oOrdInfo._sOrderDate !=null)
	    	{
	    		// orders sent by SMS are shown with a "T" prefix
		    	if((oOrdInfo.getIsSMSSend()==1) & (oOrdInfo.getOrderStatus().equals("SMS")))			
					sLastOrderID = "T" + oOrdInfo.getOrderID();
				else					
					sLastOrderID = oOrdInfo.getOrderID();	
				
				sCustomerCode = oOrdInfo.getCustID();
				
		    	// Customer lookup keyed by the order's customer code; it supplies only the name
		    	// and address.
		    	oCustInfo = oCustInfoDB.GetCustomerInfo(sCustomerCode);
		    	sCustName = oCustInfo.getName();
		    	sCustAddress = oCustInfo.getAddress();
		    	
		    	// Two-decimal amount without grouping, e.g. 1520 is shown as "1520.00".
		    	sAmount = String.valueOf(dForm1.format(oOrdInfo.getOrderAmt()));
		    	
		    	sOrderType = oOrdInfo.getOrderType();
	    	}
	    	
	    	
	    	// A zero count leaves the cell blank; a non-zero count is fetched a second time for
	    	// display.
	    	if(oOrderInfoDB.GetNoOfTodaysOrder(sOrderDate)!=0)
	    		sNoOfTodaysOrder = String.valueOf(oOrderInfoDB.GetNoOfTodaysOrder(sOrderDate));
	    	
	    	if(oOrderInfoDB.GetNoOfTodaysOrderByType(sOrderDate,"Cash")!=0)
	    		sNoOfTodaysCashOrder = String.valueOf(oOrderInfoDB.GetNoOfTodaysOrderByType(sOrderDate,"Cash"));
	    	
	    	if(oOrderInfoDB.GetNoOfTodaysOrderByType(sOrderDate,"Credit")!=0)
	    		sNoOfTodaysCreditOrder = String.valueOf(oOrderInfoDB.GetNoOfTodaysOrderByType(sOrderDate,"Credit"));
	    	
	    	if(oDraftOrderInfoDB.GetNoOfTodaysDraftOrder(sOrderDate)!=0)
	    		sNoOfTodaysDraftOrder = String.valueOf(oDraftOrderInfoDB.GetNoOfTodaysDraftOrder(sOrderDate));
	    	
	    	// The message comes from a second registration lookup; a null message throws before
	    	// any row is built.
	    	sMsg = ((SFRegistrationInfo)(oSFRegInfoDB.GetSFRegistrationInfo())).getMessage();
	    	
	    	if(sMsg.equals("anyType{}"))
	    		sMsg = ""; 
		
	    	  
	   
	  
		    // Sync row widths are 110, 10 and 140 px, 260 px in all; the 52 px value height sets
		    // the row's height.
		    TableRow trLastSyncDate = new TableRow(rootView.getContext());
            trLastSyncDate.setBackgroundResource(R.drawable.shape);
            TextView trtxtSyncDate = new TextView(rootView.getContext());
            trtxtSyncDate.setGravity(Gravity.LEFT);
            trtxtSyncDate.setTypeface(null, Typeface.BOLD);
            trtxtSyncDate.setTextColor(Color.BLACK);
            trtxtSyncDate.setWidth(110);
            trtxtSyncDate.setHeight(40);
            trtxtSyncDate.setText("Last Sync");
            trtxtSyncDate.setPadding(4, 2, 0, 2);
            trLastSyncDate.addView(trtxtSyncDate);
            
            TextView trtxtSyncDateColon = new TextView(rootView.getContext());
            trtxtSyncDateColon.setGravity(Gravity.LEFT);            
            trtxtSyncDateColon.setTextColor(Color.BLACK);
            trtxtSyncDateColon.setWidth(10);
            trtxtSyncDateColon.setHeight(40);
            trtxtSyncDateColon.setText(":");
            trtxtSyncDateColon.setPadding(2, 2, 2, 2);
            trLastSyncDate.addView(trtxtSyncDateColon);
            
            TextView trtxtSyncDateValue = new TextView(rootView.getContext());
            trtxtSyncDateValue.setGravity(Gravity.LEFT);            
            trtxtSyncDateValue.setTextColor(Color.BLACK);
            trtxtSyncDateValue.setWidth(140);
            trtxtSyncDateValue.setHeight(52);
            trtxtSyncDateValue.setText(sLastSyncDate);
            trtxtSyncDateValue.setPadding(0, 2, 0, 2);
            trLastSyncDate.addView(trtxtSyncDateValue);  
	        
            tblOrderReport.addView(trLastSyncDate, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        
            
            // The header is 100 × 50 px with a span of 3, slightly shorter than the 51 px sales
            // headers.
            TableRow trHeaderLastOrder = new TableRow(rootView.getContext());
            trHeaderLastOrder.setBackgroundResource(R.drawable.shape);
            TextView trtxtHeaderLastOrder = new TextView(rootView.getContext());
            trtxtHeaderLastOrder.setGravity(Gravity.CENTER);
            trtxtHeaderLastOrder.setTypeface(null, Typeface.BOLD);
            trtxtHeaderLastOrder.setTextColor(Color.BLUE);
            trtxtHeaderLastOrder.setWidth(100);
            trtxtHeaderLastOrder.setHeight(50);
            trtxtHeaderLastOrder.setText("Last Order");
            TableRow.LayoutParams trlpLastOrder = new TableRow.LayoutParams();
            trlpLastOrder.span = 3;
            trtxtHeaderLastOrder.setLayoutParams(trlpLastOrder);
            trHeaderLastOrder.addView(trtxtHeaderLastOrder);  
            
            tblOrderReport.addView(trHeaderLastOrder, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        	
            
            
            // Order ID row with the same 110/10/140 px widths as the sync row.
            TableRow trLastOrder = new TableRow(rootView.getContext());
            trLastOrder.setBackgroundResource(R.drawable.shape);
            TextView trtxtLastOrder = new TextView(rootView.getContext());
            trtxtLastOrder.setGravity(Gravity.LEFT);
            trtxtLastOrder.setTypeface(null, Typeface.BOLD);
            trtxtLastOrder.setTextColor(Color.BLACK);
            trtxtLastOrder.setWidth(110);
            trtxtLastOrder.setHeight(40);
            trtxtLastOrder.setText("Order ID");
            trtxtLastOrder.setPadding(4, 2, 0, 2);
            trLastOrder.addView(trtxtLastOrder);
            
            TextView trtxtLastOrderColon = new TextView(rootView.getContext());
            trtxtLastOrderColon.setGravity(Gravity.LEFT);            
            trtxtLastOrderColon.setTextColor(Color.BLACK);
            trtxtLastOrderColon.setWidth(10);
            trtxtLastOrderColon.setHeight(40);
            trtxtLastOrderColon.setText(":");
            trtxtLastOrderColon.setPadding(2, 2, 2, 2);
            trLastOrder.addView(trtxtLastOrderColon);
            
            TextView trtxtLastOrderValue = new TextView(rootView.getContext());
            trtxtLastOrderValue.setGravity(Gravity.LEFT);            
            trtxtLastOrderValue.setTextColor(Color.BLACK);
            trtxtLastOrderValue.setWidth(140);
            trtxtLastOrderValue.setHeight(40);
            trtxtLastOrderValue.setText(sLastOrderID);
            trtxtLastOrderValue.setPadding(0, 2, 0, 2);
            trLastOrder.addView(trtxtLastOrderValue);  
            
            tblOrderReport.addView(trLastOrder, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            
            TableRow trCustomerCode = new TableRow(rootView.getContext());
            trCustomerCode.setBackgroundResource(R.drawable.shape);
            TextView trtxtCustID = new TextView(rootView.getContext());
            trtxtCustID.setGravity(Gravity.LEFT);
            trtxtCustID.setTypeface(null, Typeface.BOLD);
            trtxtCustID.setTextColor(Color.BLACK);
            trtxtCustID.setWidth(110);
            trtxtCustID.setHeight(40);
            // The label here reads "Cust. Code" with a space, unlike "Cust.Code" in the other
            // builder.
            trtxtCustID.setText("Cust. Code");
            trtxtCustID.setPadding(4, 2, 0, 2);
            trCustomerCode.addView(trtxtCustID);            
            
            TextView trtxtCustIDColon = new TextView(rootView.getContext());
            trtxtCustIDColon.setGravity(Gravity.LEFT);            
            trtxtCustIDColon.setTextColor(Color.BLACK);
            trtxtCustIDColon.setWidth(10);
            trtxtCustIDColon.setHeight(40);
            trtxtCustIDColon.setText(":");
            trtxtCustIDColon.setPadding(2, 2, 2, 2);
            trCustomerCode.addView(trtxtCustIDColon);
    
            TextView trtxtCustIDColonValue = new TextView(rootView.getContext());
            trtxtCustIDColonValue.setGravity(Gravity.LEFT);            
            trtxtCustIDColonValue.setTextColor(Color.BLACK);
            trtxtCustIDColonValue.setWidth(140);
            trtxtCustIDColonValue.setHeight(40);
            trtxtCustIDColonValue.setText(sCustomerCode);
            trtxtCustIDColonValue.setPadding(0, 2, 0, 2);
            trCustomerCode.addView(trtxtCustIDColonValue);  
            
            tblOrderReport.addView(trCustomerCode, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            
            
            
            TableRow trCustomerName = new TableRow(rootView.getContext());
            trCustomerName.setBackgroundResource(R.drawable.shape);
            TextView trtxtCustName = new TextView(rootView.getContext());
            trtxtCustName.setGravity(Gravity.LEFT);
            trtxtCustName.setTypeface(null, Typeface.BOLD);
            trtxtCustName.setTextColor(Color.BLACK);
            trtxtCustName.setWidth(110);
            trtxtCustName.setHeight(40);
            trtxtCustName.setText("Name");
            trtxtCustName.setPadding(4, 2, 0, 2);
            trCustomerName.addView(trtxtCustName);
            
            TextView trtxtCustNameColon = new TextView(rootView.getContext());
            trtxtCustNameColon.setGravity(Gravity.LEFT);            
            trtxtCustNameColon.setTextColor(Color.BLACK);
            trtxtCustNameColon.setWidth(10);
            trtxtCustNameColon.setHeight(40);
            trtxtCustNameColon.setText(":");
            trtxtCustNameColon.setPadding(2, 2, 2, 2);
            trCustomerName.addView(trtxtCustNameColon);
            
            TextView trtxtCustNameValue = new TextView(rootView.getContext());
            trtxtCustNameValue.setGravity(Gravity.LEFT);            
            trtxtCustNameValue.setTextColor(Color.BLACK);
            trtxtCustNameValue.setWidth(140);
            // The name value cell is 60 px tall against 40 px for its label and colon, so this row
            // is 60 px high.
            trtxtCustNameValue.setHeight(60);
            trtxtCustNameValue.setText(sCustName);
            trtxtCustNameValue.setPadding(0, 2, 0, 2);
            trCustomerName.addView(trtxtCustNameValue);  
            
            tblOrderReport.addView(trCustomerName, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			

            
            
            TableRow trCustomerAddress = new TableRow(rootView.getContext());
            trCustomerAddress.setBackgroundResource(R.drawable.shape);
            TextView trtxtCustAddress = new TextView(rootView.getContext());
            trtxtCustAddress.setGravity(Gravity.LEFT);
            trtxtCustAddress.setTypeface(null, Typeface.BOLD);
            trtxtCustAddress.setTextColor(Color.BLACK);
            trtxtCustAddress.setWidth(110);
            trtxtCustAddress.setHeight(40);
            trtxtCustAddress.setText("Address");
            trtxtCustAddress.setPadding(4, 2, 0, 2);
            trCustomerAddress.addView(trtxtCustAddress);
            
            TextView trtxtCustAddressColon = new TextView(rootView.getContext());
            trtxtCustAddressColon.setGravity(Gravity.LEFT);            
            trtxtCustAddressColon.setTextColor(Color.BLACK);
            trtxtCustAddressColon.setWidth(10);
            trtxtCustAddressColon.setHeight(40);
            trtxtCustAddressColon.setText(":");
            trtxtCustAddressColon.setPadding(2, 2, 2, 2);
            trCustomerAddress.addView(trtxtCustAddressColon);
            
            TextView trtxtCustAddressValue = new TextView(rootView.getContext());
            trtxtCustAddressValue.setGravity(Gravity.LEFT);            
            trtxtCustAddressValue.setTextColor(Color.BLACK);
            trtxtCustAddressValue.setWidth(140);
            // The address value also gets 60 px of height and a fixed 140 px width, so text longer
            // than that wraps inside the fixed box.
            trtxtCustAddressValue.setHeight(60);
            trtxtCustAddressValue.setText(sCustAddress);
            trtxtCustAddressValue.setPadding(0, 2, 0, 2);
            trCustomerAddress.addView(trtxtCustAddressValue);  
            
            tblOrderReport.addView(trCustomerAddress, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
   
            
            
            // Amount row with the standard 40 px height.
            TableRow trOrderAmt = new TableRow(rootView.getContext());
            trOrderAmt.setBackgroundResource(R.drawable.shape);
            TextView trtxtOrderAmt = new TextView(rootView.getContext());
            trtxtOrderAmt.setGravity(Gravity.LEFT);
            trtxtOrderAmt.setTypeface(null, Typeface.BOLD);
            trtxtOrderAmt.setTextColor(Color.BLACK);
            trtxtOrderAmt.setWidth(110);
            trtxtOrderAmt.setHeight(40);
            trtxtOrderAmt.setText("Amount");
            trtxtOrderAmt.setPadding(4, 2, 0, 2);
            trOrderAmt.addView(trtxtOrderAmt);
            
            TextView trtxtOrderAmtColon = new TextView(rootView.getContext());
            trtxtOrderAmtColon.setGravity(Gravity.LEFT);            
            trtxtOrderAmtColon.setTextColor(Color.BLACK);
            trtxtOrderAmtColon.setWidth(10);
            trtxtOrderAmtColon.setHeight(40);
            trtxtOrderAmtColon.setText(":");
            trtxtOrderAmtColon.setPadding(2, 2, 2, 2);
            trOrderAmt.addView(trtxtOrderAmtColon);
            
            TextView trtxtOrderAmtValue = new TextView(rootView.getContext());
            trtxtOrderAmtValue.setGravity(Gravity.LEFT);            
            trtxtOrderAmtValue.setTextColor(Color.BLACK);
            trtxtOrderAmtValue.setWidth(140);
            trtxtOrderAmtValue.setHeight(40);
            trtxtOrderAmtValue.setText(sAmount);
            trtxtOrderAmtValue.setPadding(0, 2, 0, 2);
            trOrderAmt.addView(trtxtOrderAmtValue);  
            
            tblOrderReport.addView(trOrderAmt, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
            
            // Order type row, the last of the Last Order block.
            TableRow trOrderType = new TableRow(rootView.getContext());
            trOrderType.setBackgroundResource(R.drawable.shape);
            TextView trtxtOrderType = new TextView(rootView.getContext());
            trtxtOrderType.setGravity(Gravity.LEFT);
            trtxtOrderType.setTypeface(null, Typeface.BOLD);
            trtxtOrderType.setTextColor(Color.BLACK);
            trtxtOrderType.setWidth(110);
            trtxtOrderType.setHeight(40);
            trtxtOrderType.setText("Order Type");
            trtxtOrderType.setPadding(4, 2, 0, 2);
            trOrderType.addView(trtxtOrderType);
            
            TextView trtxtOrderTypeColon = new TextView(rootView.getContext());
            trtxtOrderTypeColon.setGravity(Gravity.LEFT);            
            trtxtOrderTypeColon.setTextColor(Color.BLACK);
            trtxtOrderTypeColon.setWidth(10);
            trtxtOrderTypeColon.setHeight(40);
            trtxtOrderTypeColon.setText(":");
            trtxtOrderTypeColon.setPadding(2, 2, 2, 2);
            trOrderType.addView(trtxtOrderTypeColon);
            
            TextView trtxtOrderTypeValue = new TextView(rootView.getContext());
            trtxtOrderTypeValue.setGravity(Gravity.LEFT);            
            trtxtOrderTypeValue.setTextColor(Color.BLACK);
            trtxtOrderTypeValue.setWidth(140);
            trtxtOrderTypeValue.setHeight(40);
            trtxtOrderTypeValue.setText(sOrderType);
            trtxtOrderTypeValue.setPadding(0, 2, 0, 2);
            trOrderType.addView(trtxtOrderTypeValue);  
            
            tblOrderReport.addView(trOrderType, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			
            
            
            
            // The Today header is appended to tblOrderReport, while its count rows go to
            // tblOrderNumber.
            TableRow trHeaderToday = new TableRow(rootView.getContext());
            trHeaderToday.setBackgroundResource(R.drawable.shape);
            TextView trtxtHeaderToday = new TextView(rootView.getContext());
            trtxtHeaderToday.setGravity(Gravity.CENTER);
            trtxtHeaderToday.setTypeface(null, Typeface.BOLD);
            trtxtHeaderToday.setTextColor(Color.BLUE);
            trtxtHeaderToday.setWidth(100);
            trtxtHeaderToday.setHeight(50);
            trtxtHeaderToday.setText("Today");
            TableRow.LayoutParams trlpToday = new TableRow.LayoutParams();
            trlpToday.span = 3;
            trtxtHeaderToday.setLayoutParams(trlpToday);
            trHeaderToday.addView(trtxtHeaderToday);  
            
            tblOrderReport.addView(trHeaderToday, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        	
            
            
            // Count rows use a 180 px label, 10 px colon and 60 px value, 250 px in all.
            TableRow trNoOfTodaysOrder = new TableRow(rootView.getContext());
            trNoOfTodaysOrder.setBackgroundResource(R.drawable.shape);
            TextView trtxtTodaysOrderNo = new TextView(rootView.getContext());
            trtxtTodaysOrderNo.setGravity(Gravity.LEFT);
            trtxtTodaysOrderNo.setTypeface(null, Typeface.BOLD);
            trtxtTodaysOrderNo.setTextColor(Color.BLACK);
            trtxtTodaysOrderNo.setWidth(180);
            trtxtTodaysOrderNo.setHeight(40);
            trtxtTodaysOrderNo.setText("No. of Order Sent");
            trtxtTodaysOrderNo.setPadding(4, 2, 0, 2);
            trNoOfTodaysOrder.addView(trtxtTodaysOrderNo);
            
            TextView trtxtTodaysOrderNoColon = new TextView(rootView.getContext());
            trtxtTodaysOrderNoColon.setGravity(Gravity.LEFT);            
            trtxtTodaysOrderNoColon.setTextColor(Color.BLACK);
            trtxtTodaysOrderNoColon.setWidth(10);
            trtxtTodaysOrderNoColon.setHeight(40);
            trtxtTodaysOrderNoColon.setText(":");
            trtxtTodaysOrderNoColon.setPadding(2, 2, 2, 2);
            trNoOfTodaysOrder.addView(trtxtTodaysOrderNoColon);
            
            
            TextView trtxtTodaysOrderNoValue = new TextView(rootView.getContext());
            trtxtTodaysOrderNoValue.setGravity(Gravity.LEFT);            
            trtxtTodaysOrderNoValue.setTextColor(Color.BLACK);
            trtxtTodaysOrderNoValue.setWidth(60);
            trtxtTodaysOrderNoValue.setHeight(40);
            trtxtTodaysOrderNoValue.setText(sNoOfTodaysOrder);
            trtxtTodaysOrderNoValue.setPadding(4, 2,0, 2);
            trNoOfTodaysOrder.addView(trtxtTodaysOrderNoValue);
            
            tblOrderNumber.addView(trNoOfTodaysOrder, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        
            
            
            // Cash count row with the same 180/10/60 px cells.
            TableRow trNoOfTodaysCashOrder = new TableRow(rootView.getContext());
            trNoOfTodaysCashOrder.setBackgroundResource(R.drawable.shape);
            TextView trtxtTodaysCashOrderNo = new TextView(rootView.getContext());
            trtxtTodaysCashOrderNo.setGravity(Gravity.LEFT);
            trtxtTodaysCashOrderNo.setTypeface(null, Typeface.BOLD);
            trtxtTodaysCashOrderNo.setTextColor(Color.BLACK);
            trtxtTodaysCashOrderNo.setWidth(180);
            trtxtTodaysCashOrderNo.setHeight(40);
            trtxtTodaysCashOrderNo.setText("No. of Cash Order");
            trtxtTodaysCashOrderNo.setPadding(4, 2, 0, 2);
            trNoOfTodaysCashOrder.addView(trtxtTodaysCashOrderNo);
            
            TextView trtxtTodaysCashOrderNoColon = new TextView(rootView.getContext());
            trtxtTodaysCashOrderNoColon.setGravity(Gravity.LEFT);            
            trtxtTodaysCashOrderNoColon.setTextColor(Color.BLACK);
            trtxtTodaysCashOrderNoColon.setWidth(10);
            trtxtTodaysCashOrderNoColon.setHeight(40);
            trtxtTodaysCashOrderNoColon.setText(":");
            trtxtTodaysCashOrderNoColon.setPadding(2, 2, 2, 2);
            trNoOfTodaysCashOrder.addView(trtxtTodaysCashOrderNoColon);
            
            
            TextView trtxtTodaysCashOrderNoValue = new TextView(rootView.getContext());
            trtxtTodaysCashOrderNoValue.setGravity(Gravity.LEFT);            
            trtxtTodaysCashOrderNoValue.setTextColor(Color.BLACK);
            trtxtTodaysCashOrderNoValue.setWidth(60);
            trtxtTodaysCashOrderNoValue.setHeight(40);
            trtxtTodaysCashOrderNoValue.setText(sNoOfTodaysCashOrder);
            trtxtTodaysCashOrderNoValue.setPadding(4, 2,0, 2);
            trNoOfTodaysCashOrder.addView(trtxtTodaysCashOrderNoValue);
            
            tblOrderNumber.addView(trNoOfTodaysCashOrder, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        
            
            
            // Credit count row with the same sizes.
            TableRow trNoOfTodaysCreditOrder = new TableRow(rootView.getContext());
            trNoOfTodaysCreditOrder.setBackgroundResource(R.drawable.shape);
            TextView trtxtTodaysCreditOrderNo = new TextView(rootView.getContext());
            trtxtTodaysCreditOrderNo.setGravity(Gravity.LEFT);
            trtxtTodaysCreditOrderNo.setTypeface(null, Typeface.BOLD);
            trtxtTodaysCreditOrderNo.setTextColor(Color.BLACK);
            trtxtTodaysCreditOrderNo.setWidth(180);
            trtxtTodaysCreditOrderNo.setHeight(40);
            trtxtTodaysCreditOrderNo.setText("No. of Credit Order");
            trtxtTodaysCreditOrderNo.setPadding(4, 2, 0, 2);
            trNoOfTodaysCreditOrder.addView(trtxtTodaysCreditOrderNo);
            
            TextView trtxtTodaysCreditOrderNoColon = new TextView(rootView.getContext());
            trtxtTodaysCreditOrderNoColon.setGravity(Gravity.LEFT);            
            trtxtTodaysCreditOrderNoColon.setTextColor(Color.BLACK);
            trtxtTodaysCreditOrderNoColon.setWidth(10);
            trtxtTodaysCreditOrderNoColon.setHeight(40);
            trtxtTodaysCreditOrderNoColon.setText(":");
            trtxtTodaysCreditOrderNoColon.setPadding(2, 2, 2, 2);
            trNoOfTodaysCreditOrder.addView(trtxtTodaysCreditOrderNoColon);
            
            
            TextView trtxtTodaysCreditOrderNoValue = new TextView(rootView.getContext());
            trtxtTodaysCreditOrderNoValue.setGravity(Gravity.LEFT);            
            trtxtTodaysCreditOrderNoValue.setTextColor(Color.BLACK);
            trtxtTodaysCreditOrderNoValue.setWidth(60);
            trtxtTodaysCreditOrderNoValue.setHeight(40);
            trtxtTodaysCreditOrderNoValue.setText(sNoOfTodaysCreditOrder);
            trtxtTodaysCreditOrderNoValue.setPadding(4, 2,0, 2);
            trNoOfTodaysCreditOrder.addView(trtxtTodaysCreditOrderNoValue);
            
            tblOrderNumber.addView(trNoOfTodaysCreditOrder, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        
            
            
            TableRow trNoOfTodaysDraftOrder = new TableRow(rootView.getContext());
            trNoOfTodaysDraftOrder.setBackgroundResource(R.drawable.shape);
            TextView trtxtTodaysDraftOrderNo = new TextView(rootView.getContext());
            trtxtTodaysDraftOrderNo.setGravity(Gravity.LEFT);
            trtxtTodaysDraftOrderNo.setTypeface(null, Typeface.BOLD);
            trtxtTodaysDraftOrderNo.setTextColor(Color.BLACK);
            // The draft label is 190 px wide rather than 180, making this row 260 px against 250
            // for the other count rows.
            trtxtTodaysDraftOrderNo.setWidth(190);
            trtxtTodaysDraftOrderNo.setHeight(40);
            trtxtTodaysDraftOrderNo.setText("No. of Draft Order");
            trtxtTodaysDraftOrderNo.setPadding(4, 2, 0, 2);
            trNoOfTodaysDraftOrder.addView(trtxtTodaysDraftOrderNo);
            
            TextView trtxtTodaysDraftOrderNoColon = new TextView(rootView.getContext());
            trtxtTodaysDraftOrderNoColon.setGravity(Gravity.LEFT);            
            trtxtTodaysDraftOrderNoColon.setTextColor(Color.BLACK);
            trtxtTodaysDraftOrderNoColon.setWidth(10);
            trtxtTodaysDraftOrderNoColon.setHeight(40);
            trtxtTodaysDraftOrderNoColon.setText(":");
            trtxtTodaysDraftOrderNoColon.setPadding(2, 2, 2, 2);
            trNoOfTodaysDraftOrder.addView(trtxtTodaysDraftOrderNoColon);
            
            
            TextView trtxtTodaysDraftOrderNoValue = new TextView(rootView.getContext());
            trtxtTodaysDraftOrderNoValue.setGravity(Gravity.LEFT);            
            trtxtTodaysDraftOrderNoValue.setTextColor(Color.BLACK);
            trtxtTodaysDraftOrderNoValue.setWidth(60);
            trtxtTodaysDraftOrderNoValue.setHeight(40);
            trtxtTodaysDraftOrderNoValue.setText(sNoOfTodaysDraftOrder);
            trtxtTodaysDraftOrderNoValue.setPadding(4, 2,0, 2);
            trNoOfTodaysDraftOrder.addView(trtxtTodaysDraftOrderNoValue);
            
            tblOrderNumber.addView(trNoOfTodaysDraftOrder, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
           
	        
            
            
            // Message row: a 60 px label and a 220 px by 60 px value, 280 px wide.
            TableRow trMsg = new TableRow(rootView.getContext());
            trMsg.setBackgroundResource(R.drawable.shape);
            TextView trtxtMsg = new TextView(rootView.getContext());
            trtxtMsg.setGravity(Gravity.LEFT);
            trtxtMsg.setTypeface(null, Typeface.BOLD);
            trtxtMsg.setTextColor(Color.BLACK);
            trtxtMsg.setWidth(60);
            trtxtMsg.setHeight(40);
            trtxtMsg.setText("Msg :");
            trtxtMsg.setPadding(4, 2,0, 2);
            trMsg.addView(trtxtMsg);
            
            
            TextView trtxtMsgValue = new TextView(rootView.getContext());
            trtxtMsgValue.setGravity(Gravity.LEFT);            
            trtxtMsgValue.setTextColor(Color.BLACK);
            trtxtMsgValue.setWidth(220);
            trtxtMsgValue.setHeight(60);
            trtxtMsgValue.setText(sMsg);
            trtxtMsgValue.setPadding(0, 2, 0, 2);
            trMsg.addView(trtxtMsgValue);
            
            tblMsg.addView(trMsg, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        
            

            // Blank row sized like the message row, 60 + 220 px wide and 60 px tall, ending
            // tblMsg.
            TableRow trBlank = new TableRow(rootView.getContext());
            trBlank.setBackgroundResource(R.drawable.shape);
            TextView trtxtMsgBlank = new TextView(rootView.getContext());
            trtxtMsgBlank.setGravity(Gravity.LEFT);
            trtxtMsgBlank.setTypeface(null, Typeface.BOLD);
            trtxtMsgBlank.setTextColor(Color.BLACK);
            trtxtMsgBlank.setWidth(60);
            trtxtMsgBlank.setHeight(40);
            trtxtMsgBlank.setText("");
            trtxtMsgBlank.setPadding(4, 2,0, 2);
            trBlank.addView(trtxtMsgBlank);
            
            
            TextView trtxtMsgBlankValue = new TextView(rootView.getContext());
            trtxtMsgBlankValue.setGravity(Gravity.LEFT);            
            trtxtMsgBlankValue.setTextColor(Color.BLACK);
            trtxtMsgBlankValue.setWidth(220);
            trtxtMsgBlankValue.setHeight(60);
            trtxtMsgBlankValue.setText("");
            trtxtMsgBlankValue.setPadding(0, 2, 0, 2);
            trBlank.addView(trtxtMsgBlankValue);
            
            tblMsg.addView(trBlank, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        
           
            // Runs only after every row is added, and synchronously on the calling thread.
            // exportDB catches its own IOExceptions, so a failed copy does not reach the catch
            // below.
            exportDB();
            
	}
	catch(Exception e)
	{e.printStackTrace();}		    
	}
	
}
