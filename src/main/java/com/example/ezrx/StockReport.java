/*
 * Shows a report page in a WebView for the territory stored in the local registration database.
 * onCreate sets up a custom title bar, wires the back arrow to onBackPressed, and calls
 * ShowStockReport, which loads the page when the internet is available and otherwise returns
 * straight to NavigationMenu. A TimeCounter starts whenever the activity pauses while the shared
 * auto-exit flag is set and oCore.IsPowerOn returns true, and every onStart cancels it; if it runs
 * out, it closes the database and finishes the activity. Leaving through onBackPressed clears the
 * flag first, so that pause does not start the countdown.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.db.SFRegistrationInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.SFRegistrationInfo;

public class StockReport extends Activity {
	
	private ProgressBar progBarStock;
	private WebView mWebview;
	private Handler myHandler = new Handler();
	String Toast_msg;
	
	CommonCore oCore = new CommonCore();
	Activity oActivity = null;
	SFRegistrationInfoDB SFRegInfoDB;
	TempOrderProductInfoDB _oTempOrderProductInfoDB;
	TimeCounter counter;
	
	ImageView  btnBack;
	TextView tvTitle;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature must be requested before setContentView, and its layout can
        // only be set after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.stockreport);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
		try{
			tvTitle = (TextView)findViewById(R.id.titletxt);
			btnBack = (ImageView)findViewById(R.id.titlebackbutton);
			oActivity = this;
			mWebview  = (WebView) findViewById(R.id.webView1);
			SFRegInfoDB = new SFRegistrationInfoDB(this);
			_oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);
			
			// Setting the flag here means that leaving the screen in any way other than
			// onBackPressed, such as the home key, starts the countdown in onPause.
			CommonCore.bIsAppAutoExit = true;
    		counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);
    		
			tvTitle.setText("Stock Report");
			
			btnBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                    	onBackPressed();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }); 
			
			ShowStockReport();
        }catch(Exception e){
    		e.printStackTrace();
        }	
	}
    
    public void onPause() 
	{
		super.onPause();
		if(CommonCore.bIsAppAutoExit && oCore.IsPowerOn(oActivity))
		{
			counter.start();
		}
	}
    
    public void onStart()
	{
		super.onStart();
		if(counter != null)
		{
			// Resets the shared remaining-seconds value on return, so it never shows a count left
			// over from an earlier pause.
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
		}
	}
    
    public void ShowStockReport()
	{
		try
		{
			if(oCore.IsInternetAvailable(oActivity))
			{	
				//Get Stock Report
				BeginShowStockReport();
			}
			else    // internet connection not available
			{
				// Without internet the activity navigates away and finishes at once; the toast
				// still uses the stored activity reference.
				onBackPressed();
				Toast_msg = "Internet connection not available. Try again later." ;
				oCore.ShowToastMsg(oActivity, Toast_msg);
			}
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}
	
	public void BeginShowStockReport()
	{
		try 
		{
        	progBarStock = (ProgressBar) findViewById(R.id.progBarStock);
        	progBarStock.setVisibility(View.VISIBLE);
        	
        	// The worker thread only posts to myHandler, so the database read and loadUrl both run
        	// on the UI thread.
        	new Thread(new Runnable() {
        	public void run() {
        		
        		// post a runnable to the handler 
        		myHandler.post(new Runnable() {
        		public void run() {
        			try 
        			{
        				mWebview  = (WebView) findViewById(R.id.webView1);
        				SFRegistrationInfo SFRegInfo = new SFRegistrationInfo();
        				SFRegInfo = SFRegInfoDB.GetSFRegistrationInfo();
        				
        				// The server base comes from the "ocs.server" system property, falling
        				// back to the built-in default, and the territory ID is appended to the
        				// query string as-is.
        				String sUrl = System.getProperty("ocs.server", "http://203.0.113.10:2847") + "/StockReport/frmStockReport.aspx?territoryid=" + SFRegInfo.getTerritoryID() ;

        				mWebview.loadUrl(sUrl);
        				mWebview.getSettings().setJavaScriptEnabled(true);
        			}
        			catch(Throwable t){
        				t.printStackTrace();
            		}

        			// Hidden as soon as loadUrl returns, not when the page has finished loading,
        			// since WebView loads asynchronously.
        			progBarStock.setVisibility(View.GONE); 
        		}
       		  });
        	}
		    }).start();
		} 
		catch(Exception e){
			e.printStackTrace();
		}
     }
	
	private void LoadResource(WebView wv,String resource){
		try{
			wv.loadUrl(resource); 
	        wv.getSettings().setJavaScriptEnabled(true);
		}
		catch (Exception e) {
	        e.printStackTrace();
		}
    }
	
	public void onBackPressed() {
		try {
			    Intent appLogin = new Intent(this, NavigationMenu.class);
			    startActivity(appLogin);
			    // Clearing the flag before finish means the onPause that follows skips starting
			    // the countdown.
			    CommonCore.bIsAppAutoExit = false;
			    this.finish();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// for timer
	 
    public class TimeCounter extends CountDownTimer 
    {
		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
			SFRegInfoDB.close();
			StockReport.this.finish();
		}
	
		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds by integer division: 29,999 ms left gives 29.
			CommonCore.nTimerRemainingValue = millisUntilFinished/1000;
        }
    }	
}
