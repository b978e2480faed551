/*
 * Shows a territory's daily sales report in a WebView. onCreate sets up the title bar and the
 * inactivity timer, then ShowStockReport checks connectivity. When online, BeginShowStockReport
 * builds the report URL from the territory ID stored in SFRegistrationInfoDB and loads it; when
 * offline, the screen closes with a toast. myWebClient keeps followed links inside the WebView and
 * toggles the progress bar. The back key first steps back through the page history, and
 * onBackPressed clears CommonCore.bIsAppAutoExit so the onPause-started countdown is not started
 * on a normal exit.
 */
package com.example.ezrx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.db.SFRegistrationInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.SFRegistrationInfo;

@SuppressLint("SetJavaScriptEnabled")
public class DayWiseSalesReport extends Activity{
	
	ImageView btnBack;
	TextView tvTitle;
	SFRegistrationInfoDB SFRegInfoDB;
	TempOrderProductInfoDB _oTempOrderProductInfoDB;
	private WebView mWebview;
	private ProgressBar progBarStock;
	private Handler myHandler = new Handler();
	String Toast_msg;
	CommonCore oCore = new CommonCore();
	Activity oActivity=null;
	TimeCounter counter; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.dailydetailsalesreport);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.customtitle);
		try 
		{

			tvTitle=(TextView) findViewById(R.id.titletxt);
			btnBack=(ImageView) findViewById(R.id.titlebackbutton);
			oActivity=this;
			mWebview= (WebView) findViewById(R.id.webView1);
			SFRegInfoDB=new SFRegistrationInfoDB(this);
			_oTempOrderProductInfoDB=new TempOrderProductInfoDB(this);
			CommonCore.bIsAppAutoExit=true;
			counter = new TimeCounter(CommonCore.nTimerValue,CommonCore.nTimerInterval);
			
			tvTitle.setText("Day Wise Sales Report");
			btnBack.setOnClickListener(new View.OnClickListener() {
	            @Override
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
			ShowStockReport();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back first walks the WebView's page history. Default handling runs only once there is
	    // nothing left to go back to.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
	    	mWebview.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
    public void onPause() {
         super.onPause();
         if(CommonCore.bIsAppAutoExit && oCore.IsPowerOn(oActivity))
		 {
         counter.start();
		 }
    }
 
    @Override
    public void onStart() {
         super.onStart();
         if(counter != null)
		 {
        CommonCore.nTimerRemainingValue=0;
        counter.cancel();
		 }
    }
	
	public void ShowStockReport()
	{
		try
		{
		if(oCore.IsInternetAvailable(oActivity))
		{
			BeginShowStockReport();
		}
		else
		{
			// With no connection the screen closes and a toast explains why. The toast is shown
			// after finish is requested.
			onBackPressed();
			Toast_msg="Internet connection not available. Try again later.";
			oCore.ShowToastMsg(oActivity,Toast_msg); 
		}
		}catch (Throwable t) {
			t.printStackTrace();
			} 
		

	}
	public void BeginShowStockReport()
	{
		try
		{ 
			progBarStock=(ProgressBar) findViewById(R.id.progBarStock);
			progBarStock.setVisibility(View.VISIBLE);
			// The worker thread only posts to myHandler, which was created with the activity on
			// the main thread. All WebView and database work therefore runs on the UI thread.
			new Thread(new Runnable() {
		            @Override
		            public void run() {
		                myHandler.post(new Runnable() {
		                    @Override
		                    public void run() {
		                    
		                     try
		                     {	             
		                         mWebview = (WebView) findViewById(R.id.webView1);
		                        
		                         SFRegistrationInfo  SFRegInfo=new SFRegistrationInfo();
		                         SFRegInfo=SFRegInfoDB.GetSFRegistrationInfo();
		     					
		                        // The server base comes from the "ocs.server" system property,
		                        // with a built-in default. The territory ID is appended as a query
		                        // parameter.
		                        String sUrl=System.getProperty("ocs.server", "http://203.0.113.10/") + "/DailySalesReport/TerritoryWiseDailyPerformanceReport?territoryid="+SFRegInfo.getTerritoryID();                  
		                        mWebview.setWebViewClient(new myWebClient());
		         			    mWebview.getSettings().setJavaScriptEnabled(true);
		         			    mWebview.loadUrl(sUrl);		                	
		                     }catch (Throwable t) {
		                    	t.printStackTrace();
		            		}  
		                     // The bar is hidden as soon as loading starts. myWebClient shows it
		                     // again for followed links and hides it on onPageFinished.
		                     progBarStock.setVisibility(View.GONE);
		                    }
		                });
		            }
		        }).start();

		}catch (Exception Ex)
		{
			Ex.printStackTrace();
		}
	}
	private void LoadResource(WebView wv,String resource)
	{
		try
		{
			wv.loadUrl(resource);
		     WebSettings webSettings = wv.getSettings();
		     webSettings.setJavaScriptEnabled(true);
		}catch (Exception ex)
		{
			ex.printStackTrace();
		} 
	}
	
	 /**
	  * onTick stores the whole seconds left in CommonCore.nTimerRemainingValue; for example, 2500
	  * ms stores 2. When time runs out, it closes the registration database and finishes the
	  * screen.
	  */
	 public class TimeCounter extends CountDownTimer
		{
			public TimeCounter(long millisInFuture, long countDownInterval)
			{
		 super(millisInFuture, countDownInterval);
		 }
			@Override public void onFinish()
			{ 
				CommonCore.nTimerRemainingValue=0;
				counter.cancel();
				 SFRegInfoDB.close();
				 finish();
			}
		@Override
		public void onTick(long millisUntilFinished){
			
		
		   CommonCore.nTimerRemainingValue=(millisUntilFinished/1000);
		  
		}
	}//end of countdowntimer
	
	public class myWebClient extends WebViewClient
	{ 

	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) 
	    {
	        super.onPageStarted(view, url, favicon);
	    }

	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) 
	    {
	     // Loading the link in this view and returning true keeps navigation inside the app's
	     // WebView. The bar stays visible until onPageFinished.
	     progBarStock.setVisibility(View.VISIBLE);
	     view.loadUrl(url);
	     return true;
	    }

	    @Override
	    public void onPageFinished(WebView view, String url) 
	    {
	     super.onPageFinished(view, url);
	     progBarStock.setVisibility(View.GONE);        
	    }       

	}

	@Override
	public void onBackPressed() {
		 try {
		  // A pending fragment back-stack entry is popped first. Only when none remain is the
		  // auto-exit flag cleared and the screen finished.
		  if(getFragmentManager().getBackStackEntryCount() > 0){
			  getFragmentManager().popBackStack();
		    }
		    else{
		    	CommonCore.bIsAppAutoExit=false;	
				 finish();
		    }
		 }catch(Exception ex)
			 {
			  ex.printStackTrace();
			 } 
			}
}
