/*
 * Synchronizes the local tables with the web service when the screen opens. A worker thread checks
 * the internet connection, the web service status and the server's copy of the registration. An
 * inactive registration ends the run with the error toast, and a newer app version on the server
 * opens VersionUpdate instead. Otherwise the twelve sync steps run in a fixed order, each shown
 * through a progress bar and a status line posted to the UI thread. Their results are stored as
 * one ApplicationLogInfo row, and the screen moves to NavigationMenu when a registration exists.
 * bIsSyncRunning blocks the back key during the run, and an auto-exit countdown runs while the
 * screen is paused.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.db.AppConfigurationInfoDB;
import com.example.db.ApplicationLogInfoDB;
import com.example.db.CommandInfoDB;
import com.example.db.CustomerCreationInfoDB;
import com.example.db.CustomerInfoDB;
import com.example.db.DistrictDB;
import com.example.db.NoOrderReasonDB;
import com.example.db.OrderDetailInfoDB;
import com.example.db.OrderInfoDB;
import com.example.db.PendingCustOrderInfoDB;
import com.example.db.ProductBarInfoDB;
import com.example.db.ProductInfoDB;
import com.example.db.ProductOrderBarInfoDB;
import com.example.db.SFRegistrationInfoDB;
import com.example.db.SMSOrderIDDB;
import com.example.db.TerritoryWiseSalesReportDB;
import com.example.db.UpazillaDB;
import com.example.fastoc.R;
import com.example.object.ApplicationLogInfo;
import com.example.object.SFRegistrationInfo;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class Synchronization extends Activity {
	
	TextView tvTitle, currSync;
	ImageView btnBack;
	ProgressBar progBarSync;
	ProgressBar progBarComm, progBarCus, progBarProd, progBarProdBar, progBarOrder, progBarAppCon;
	ProgressBar progBarSalesReport, progBarDistrict, progBarUpazilla, progBarCustCreation, progBarCustOrderInfo, progBarAppStatus;
	TextView tvCommStatus, tvCustStatus, tvProdStatus, tvProdBarStatus, tvOrderStatus, tvAppConfigStatus;
	TextView tvSalesReport, tvDistrictStatus, tvUpazillaStatus, tvCustCreationStatus, tvCustomerOrderInfoStatus, tvAppStatus;
	
	/**
	 * Created with the activity on the main thread, so every runnable posted to it runs on the
	 * main looper, the only thread that touches the views.
	 */
	private Handler myHandler = new Handler();
	/**
	 * Advanced only on the worker thread, once per finished step; it reaches 12 after the app
	 * status step.
	 */
	int nStepNo = 0;
	/**
	 * Set true before the worker starts and false only in runnables posted to the UI thread; while
	 * it is true, back is ignored.
	 */
	boolean bIsSyncRunning = false;
	
	CommonCore oCore = new CommonCore();
	Activity oActivity = null;
	WebServiceHelper webHelper;
	TimeCounter counter;
	
	SFRegistrationInfo oSFRegInfo = new SFRegistrationInfo();
	ApplicationLogInfo oAppLogInfo = new ApplicationLogInfo();
	SFRegistrationInfoDB SFRegInfoDB;
	ApplicationLogInfoDB oAppLogInfoDB;
	CommandInfoDB oCommandInfoDB;
	CustomerInfoDB oCustInfoDB;
	ProductInfoDB oProductInfoDB;
	ProductBarInfoDB oProductBarInfoDB;
	ProductOrderBarInfoDB oProductOrderBarInfoDB;
	OrderInfoDB oOrderInfoDB;
	OrderDetailInfoDB oOrderDetailInfoDB;
	SMSOrderIDDB oSMSOrderIDDB;
	AppConfigurationInfoDB oAppConfigInfoDB;
	NoOrderReasonDB oNoOrderReasonDB;
	TerritoryWiseSalesReportDB oSalesReportDB;
	DistrictDB oDistrictDB;
	UpazillaDB oUpazillaDB;
	CustomerCreationInfoDB oCustCreationInfoDB;
	PendingCustOrderInfoDB oPenCustOrderInfoDB;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.synchronization);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
		try{
			tvTitle = (TextView)findViewById(R.id.titletxt);
			btnBack = (ImageView)findViewById(R.id.titlebackbutton);
			oActivity = this;
			webHelper = new WebServiceHelper();
			
			SFRegInfoDB = new SFRegistrationInfoDB(this);
			oAppLogInfoDB = new ApplicationLogInfoDB(this);
			oCommandInfoDB = new CommandInfoDB(this);
			oCustInfoDB = new CustomerInfoDB(this);
			oProductInfoDB = new ProductInfoDB(this);
			oProductBarInfoDB = new ProductBarInfoDB(this);
			oProductOrderBarInfoDB = new ProductOrderBarInfoDB(this);
			oOrderInfoDB = new OrderInfoDB(this);
			oOrderDetailInfoDB = new OrderDetailInfoDB(this);
			oSMSOrderIDDB = new SMSOrderIDDB(this);
			oAppConfigInfoDB = new AppConfigurationInfoDB(this);
			oNoOrderReasonDB = new NoOrderReasonDB(this);
			oSalesReportDB = new TerritoryWiseSalesReportDB(this);
			oDistrictDB = new DistrictDB(this);
			oUpazillaDB = new UpazillaDB(this);
			oCustCreationInfoDB = new CustomerCreationInfoDB(this);
			oPenCustOrderInfoDB = new PendingCustOrderInfoDB(this);
			
			// Only while this flag is true does onPause start the countdown. Each way of leaving
			// the screen clears it before finish(), so the pause that follows does not start the
			// timer.
			CommonCore.bIsAppAutoExit = true;
			counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);
			
			currSync = (TextView)findViewById(R.id.currSync);
			progBarSync = (ProgressBar)findViewById(R.id.progBarSync);
			progBarComm = (ProgressBar)findViewById(R.id.progBarComm);
			progBarCus = (ProgressBar)findViewById(R.id.progBarCus);
			progBarProd = (ProgressBar)findViewById(R.id.progBarProd);
			progBarProdBar = (ProgressBar)findViewById(R.id.progBarProdBar);
			progBarOrder = (ProgressBar)findViewById(R.id.progBarOrder);
			progBarAppCon = (ProgressBar)findViewById(R.id.progBarAppCon);
			progBarSalesReport = (ProgressBar)findViewById(R.id.progBarSalesReport);
			progBarDistrict = (ProgressBar)findViewById(R.id.progBarDistrict);
			progBarUpazilla = (ProgressBar)findViewById(R.id.progBarUpazilla);
			progBarCustCreation = (ProgressBar)findViewById(R.id.progBarCustCreation);
			progBarCustOrderInfo = (ProgressBar)findViewById(R.id.progBarCustOrderInfo);
			progBarAppStatus = (ProgressBar)findViewById(R.id.progBarAppStatus);
			tvCommStatus = (TextView)findViewById(R.id.tvCommStatus);
			tvCustStatus = (TextView)findViewById(R.id.tvCustStatus);
			tvProdStatus = (TextView)findViewById(R.id.tvProdStatus);
			tvProdBarStatus = (TextView)findViewById(R.id.tvProdBarStatus);
			tvOrderStatus = (TextView)findViewById(R.id.tvOrderStatus);
			tvAppConfigStatus = (TextView)findViewById(R.id.tvAppConfigStatus);
			tvSalesReport = (TextView)findViewById(R.id.tvSalesReport);
			tvDistrictStatus = (TextView)findViewById(R.id.tvDistrictStatus);
			tvUpazillaStatus = (TextView)findViewById(R.id.tvUpazillaStatus);
			tvCustCreationStatus = (TextView)findViewById(R.id.tvCustCreationStatus);
			tvCustomerOrderInfoStatus = (TextView)findViewById(R.id.tvCustomerOrderInfoStatus);
			tvAppStatus = (TextView)findViewById(R.id.tvAppStatus);
			
			tvTitle.setText("Synchronization");
			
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
			
			// Started last, after every view is found, because the worker's posted runnables use
			// those fields.
			BeginSynchronization();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void onPause() 
	{
		super.onPause();
		// The countdown starts only when auto-exit is on and oCore.IsPowerOn reports true.
		if(CommonCore.bIsAppAutoExit && oCore.IsPowerOn(oActivity))
		{
			counter.start();
		}
	}
	
	public void onStart()
	{
		super.onStart();
		// counter is null only if onCreate failed before building it. Returning to the screen
		// cancels the countdown and resets the shared remaining time to 0.
		if(counter != null)
		{
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
		}
	}
	
	// All server and database work runs on this one worker thread; the views change only
	// through myHandler.post.
	public void BeginSynchronization()
	{
		try
		{
			bIsSyncRunning = true;
			
			new Thread(new Runnable() {
				public void run() {
					try
					{
						// Read on the worker; the steps and IsRegistered use this copy.
						oSFRegInfo = SFRegInfoDB.GetSFRegistrationInfo();
						
						if(!oCore.IsInternetAvailable(oActivity))
						{
							EndSynchronization("Internet connection not available. Try again later.");
							return;
						}
						
						int nStatusCode = oCore.CheckWebServiceAvailable();
						
						if(nStatusCode == 0)		// cannot connect to web service
						{
							EndSynchronization("Cannot connect to web service.");
							return;
						}
						else if(nStatusCode != 200)	// web service not found
						{
							EndSynchronization("Web service not found.");
							return;
						}
						
						// App version gate: a newer version on the server means update, no sync.
						final SFRegistrationInfo oServerSFRegInfo = webHelper.GetActiveSFRegInfo(oSFRegInfo.getGDDBID());
						
						// For an inactive registration, the toast shows whatever the server reply
						// holds in its GDDBID field. The run then ends with no message, and
						// NavigationMenu still opens if a local registration exists.
						if(oServerSFRegInfo.getActiveStatus() == -1)
						{
							myHandler.post(new Runnable() {
								public void run() {
									oCore.ShowToastErrorMsg(oActivity, oServerSFRegInfo.getGDDBID());
								}
							});
							EndSynchronization("");
							return;
						}
						
						// A strictly newer version blocks the sync: a server version of 5 against
						// a local 4 opens VersionUpdate, while equal versions go on to the steps.
						if(oServerSFRegInfo.getAppVersion() > CommonCore.nAppVersion)
						{
							String sURL = "";
							try
							{
								// If fetching the URL fails, sURL stays "" and VersionUpdate still
								// opens with an empty AppURL.
								sURL = webHelper.GetAppUpdatedVersionURL();
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
							final String sAppURL = sURL;
							
							myHandler.post(new Runnable() {
								public void run() {
									try
									{
										// This path skips EndSynchronization, so it clears the
										// running flag itself and never opens NavigationMenu.
										bIsSyncRunning = false;
										Intent versionUpdate = new Intent(Synchronization.this, VersionUpdate.class);
										versionUpdate.putExtra("AppURL", sAppURL);
										startActivity(versionUpdate);
										CommonCore.bIsAppAutoExit = false;
										finish();
									}
									catch(Exception e)
									{
										e.printStackTrace();
									}
								}
							});
							return;
						}
						
						RunSyncSteps();
					}
					catch(Exception e)
					{
						e.printStackTrace();
						// Any failure in the checks ends the run without a message.
						EndSynchronization("");
					}
				}
			}).start();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	// Runs on the worker thread, in the order ApplicationLogInfo records the steps.
	public void RunSyncSteps()
	{
		String sGDDBID = oSFRegInfo.getGDDBID();
		String sTerritoryID = oSFRegInfo.getTerritoryID();
		String sBU = oSFRegInfo.getBU();
		int nResult;
		
		// The start time is stamped before the first step, and the end time after the last step or
		// after the exception that stops them.
		oAppLogInfo.setSyncStartDate(CommonCore.dDateTimeFormat.format(new Date()));
		try
		{
			ShowStepStart("commands", progBarComm);
			oAppLogInfo.setCommandExe(oCommandInfoDB.SyncCommandInfo(sTerritoryID));
			ShowStepResult(progBarComm, tvCommStatus, oAppLogInfo.getCommandExe());
			
			ShowStepStart("customers", progBarCus);
			oAppLogInfo.setCustomerSync(oCustInfoDB.SyncCustomerInfo(sTerritoryID, oCustInfoDB.GetMaxVersion()));
			ShowStepResult(progBarCus, tvCustStatus, oAppLogInfo.getCustomerSync());
			
			ShowStepStart("products", progBarProd);
			oAppLogInfo.setProductSync(oProductInfoDB.SyncProductInfo(sTerritoryID, oProductInfoDB.GetMaxVersion()));
			ShowStepResult(progBarProd, tvProdStatus, oAppLogInfo.getProductSync());
			
			// The product order bars are shown and recorded with the product bars.
			ShowStepStart("product bars", progBarProdBar);
			nResult = oProductBarInfoDB.SyncProductBarInfo(sTerritoryID, oProductBarInfoDB.GetMaxVersion());
			// The bar step counts as done only if both syncs return 1: bars 1 with order bars 0
			// records 0, and bars 0 with order bars 1 also stays 0.
			if(oProductOrderBarInfoDB.SyncProductOrderBarInfo(sTerritoryID) != 1)
				nResult = 0;
			oAppLogInfo.setProductBarSync(nResult);
			ShowStepResult(progBarProdBar, tvProdBarStatus, oAppLogInfo.getProductBarSync());
			
			// An empty order table loads the orders from today minus MaxOrderSyncDays; otherwise
			// only the orders modified since the last stored one are fetched.
			ShowStepStart("orders", progBarOrder);
			// Example: with MaxOrderSyncDays 7 and an empty order table, orders from seven days
			// before today onward are requested, using the date formatted by dDateFormat.
			if(oOrderInfoDB.GetOrderInfoRowCount() == 0)
			{
				Calendar cOrderDate = Calendar.getInstance();
				cOrderDate.add(Calendar.DATE, -oAppConfigInfoDB.GetAppConfigurationInfo().getMaxOrderSyncDays());
				String sOrderDate = CommonCore.dDateFormat.format(cOrderDate.getTime());
				nResult = oOrderInfoDB.SyncOrderInfo(sOrderDate, sGDDBID, oOrderDetailInfoDB, oSMSOrderIDDB);
			}
			else
			{
				nResult = oOrderInfoDB.SyncUpdateOrderInfo(oOrderInfoDB.GetLastOrderModifiedDate(), sGDDBID, oOrderInfoDB, oOrderDetailInfoDB);
			}
			oAppLogInfo.setOrderSync(nResult);
			ShowStepResult(progBarOrder, tvOrderStatus, oAppLogInfo.getOrderSync());
			
			// The no-order reasons are shown and recorded with the app configuration.
			ShowStepStart("app configuration", progBarAppCon);
			nResult = oAppConfigInfoDB.SyncAppConfigInfo(sBU, oAppConfigInfoDB.GetMaxVersion());
			// As with the bars, the configuration step records 1 only when the no-order reason
			// sync also returns 1.
			if(oNoOrderReasonDB.SyncNoOrderReason() != 1)
				nResult = 0;
			oAppLogInfo.setAppConfigCom(nResult);
			ShowStepResult(progBarAppCon, tvAppConfigStatus, oAppLogInfo.getAppConfigCom());
			
			ShowStepStart("sales report", progBarSalesReport);
			oAppLogInfo.setSalesReportSync(oSalesReportDB.SyncTerritoryWiseSales(sTerritoryID));
			ShowStepResult(progBarSalesReport, tvSalesReport, oAppLogInfo.getSalesReportSync());
			
			ShowStepStart("districts", progBarDistrict);
			oAppLogInfo.setDistrictSync(oDistrictDB.SyncDistrictInfo(sTerritoryID, oDistrictDB.GetMaxVersion()));
			ShowStepResult(progBarDistrict, tvDistrictStatus, oAppLogInfo.getDistrictSync());
			
			ShowStepStart("upazillas", progBarUpazilla);
			oAppLogInfo.setUpazillaSync(oUpazillaDB.SyncUpazillaInfo(sTerritoryID, oUpazillaDB.GetMaxVersion()));
			ShowStepResult(progBarUpazilla, tvUpazillaStatus, oAppLogInfo.getUpazillaSync());
			
			// The first parameter is named sTerritoryID but is sent to the server as sGDDBID.
			ShowStepStart("customer creation", progBarCustCreation);
			oAppLogInfo.setCustCreationSync(oCustCreationInfoDB.SyncCustomerCreationInfo(sGDDBID, oCustCreationInfoDB.GetMaxVersion()));
			ShowStepResult(progBarCustCreation, tvCustCreationStatus, oAppLogInfo.getCustCreationSync());
			
			ShowStepStart("customer orders", progBarCustOrderInfo);
			oAppLogInfo.setPenCustOrderInfoSync(oPenCustOrderInfoDB.SyncPenCustOrderInfo(sTerritoryID, sBU));
			ShowStepResult(progBarCustOrderInfo, tvCustomerOrderInfoStatus, oAppLogInfo.getPenCustOrderInfoSync());
			
			ShowStepStart("app status", progBarAppStatus);
			oAppLogInfo.setAppStatusCom(SyncAppStatus(sTerritoryID));
			ShowStepResult(progBarAppStatus, tvAppStatus, oAppLogInfo.getAppStatusCom());
			
			// Reached only if no step throws. An exception skips the remaining steps, so their
			// fields and SyncCom keep the values from ApplicationLogInfo's constructor.
			oAppLogInfo.setSyncCom(1);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// The log row is stored and the run ended even after an exception, so every run leaves one
		// ApplicationLogInfo row.
		oAppLogInfo.setSyncComDate(CommonCore.dDateTimeFormat.format(new Date()));
		oAppLogInfoDB.Add_ApplicationLogInfo(oAppLogInfo);
		
		EndSynchronization("");
	}
	
	// Sends the same device values the AppStatus screen shows.
	public int SyncAppStatus(String sTerritoryID)
	{
		int nResult = 0;
		String sStorageSpace = "", sUsedSpace = "", sFreeSpace = "", sVideoData = "", sMusicData = "";
		String sInternetAvailable = "NO", sDataConnection = "OFF", sWiFiConnection = "OFF", sGPS = "OFF";
		try
		{
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			// The block count is cast to long before multiplying, so large sizes do not overflow
			// int: 4,000,000 blocks of 4096 bytes is about 16.4 billion bytes, far past the int
			// limit.
			long total = (long) stat.getBlockCount() * (long) stat.getBlockSize();
			long available = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
			sStorageSpace = Formatter.formatFileSize(this, total);
			sFreeSpace = Formatter.formatFileSize(this, available);
			sUsedSpace = Formatter.formatFileSize(this, total - available);
			
			File extPath = Environment.getExternalStorageDirectory();
			sVideoData = AppStatus.formatSize(AppStatus.GetVideoDataSize(extPath));
			sMusicData = AppStatus.formatSize(AppStatus.GetMusicDataSize(extPath));
		}
		catch(Exception e)
		{
			// A failure here leaves the storage and media sizes that were not yet set as "", and
			// they are sent that way.
			e.printStackTrace();
		}
		
		try
		{
			ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			
			// Either Wi-Fi or mobile data being connected sets the internet value to YES; a
			// network that is only available turns its own value ON.
			if (wifi.isAvailable()) {
				sWiFiConnection = "ON";
				if(wifi.getState() == NetworkInfo.State.CONNECTED){
					sInternetAvailable = "YES";
				}
			}
			
			if (mobile != null && mobile.isAvailable()) {
				sDataConnection = "ON";
				if(mobile.getState() == NetworkInfo.State.CONNECTED){
					sInternetAvailable = "YES";
				}
			}
			
			LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
			if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
				sGPS = "ON";
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		try
		{
			// The secure Android ID is what is sent as the device identifier.
			String sIMEINo = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			
			nResult = webHelper.SyncAppStatusInfo(sTerritoryID, CommonCore.nAppVersion, sStorageSpace, sUsedSpace,
					sFreeSpace, sVideoData, sMusicData, sInternetAvailable, sDataConnection, sWiFiConnection, sGPS,
					String.valueOf(CommonCore.nLatitude), String.valueOf(CommonCore.nLongitude), sIMEINo);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Stays 0 when the web call throws, so the status line shows "Not updated".
		return nResult;
	}
	
	/**
	 * Called from the worker; the text and spinner change later, when the UI thread runs the post.
	 */
	public void ShowStepStart(final String sStepName, final ProgressBar progBar)
	{
		myHandler.post(new Runnable() {
			public void run() {
				try
				{
					currSync.setText("Synchronizing " + sStepName + "...");
					progBar.setVisibility(View.VISIBLE);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	// 1 is shown as "Completed". The helpers return 0 both on failure and when the server had
	// nothing new, so 0 is shown as "Not updated".
	public void ShowStepResult(final ProgressBar progBar, final TextView tvStatus, final int nResult)
	{
		nStepNo++;
		// The counter is copied into a final local before posting, so each posted runnable sets
		// the bar to its own step number even if later steps have advanced nStepNo before it runs.
		final int nStep = nStepNo;
		myHandler.post(new Runnable() {
			public void run() {
				try
				{
					progBar.setVisibility(View.GONE);
					if(nResult == 1)
						tvStatus.setText("Completed");
					else
						tvStatus.setText("Not updated");
					progBarSync.setProgress(nStep);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	// Shows the message, if any, and opens NavigationMenu when a registration exists.
	public void EndSynchronization(final String sMsg)
	{
		myHandler.post(new Runnable() {
			public void run() {
				try
				{
					bIsSyncRunning = false;
					// An empty message means no toast. Without a registration the screen stays
					// open after the run, and back then finishes it.
					if(!sMsg.equals(""))
						oCore.ShowToastMsg(oActivity, sMsg);
					if(IsRegistered())
						GoToNavigationMenu();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	public boolean IsRegistered()
	{
		// Before the worker's read, this checks the object built at field initialization.
		return oSFRegInfo.getGDDBID() != null && !oSFRegInfo.getGDDBID().equals("");
	}
	
	public void GoToNavigationMenu()
	{
		Intent navMenu = new Intent(Synchronization.this, NavigationMenu.class);
		startActivity(navMenu);
		CommonCore.bIsAppAutoExit = false;
		finish();
	}
	
	public void onBackPressed() {
		try {
			// Back does nothing while a run is in progress; afterward it goes to NavigationMenu
			// when registered, or else just closes this screen.
			if(bIsSyncRunning)
				return;
			if(IsRegistered())
			{
				GoToNavigationMenu();
			}
			else
			{
				CommonCore.bIsAppAutoExit = false;
				finish();
			}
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
			// Goes through DatabaseManager's counter, so the shared handle is closed only if that
			// counter was at one.
			SFRegInfoDB.close();
			Synchronization.this.finish();
		}
	
		@Override
		public void onTick(long millisUntilFinished) {
			CommonCore.nTimerRemainingValue = millisUntilFinished/1000;
		}
	}
}
