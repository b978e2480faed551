/*
 * Shared helpers and process-wide static values used across the screens. It builds the web-service
 * address, converts server dates and shows styled toasts. It also checks Wi-Fi or mobile
 * connectivity and screen power, and probes the service with an HTTP request. The public static
 * fields are mutable and shared by every caller, while the instance methods keep no state, so any
 * CommonCore instance behaves the same.
 */
package com.example.ezrx;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fastoc.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CommonCore {
	/**
	 * The server base comes from the "ocs.server" system property, with a built-in default. URL
	 * appends the WSDL query to this endpoint.
	 */
	public static final String SOAP_ADDRESS = System.getProperty("ocs.server", "http://203.0.113.10:2847") + "/OCSWS/OCSWS.asmx";
	public static final String URL = SOAP_ADDRESS + "?WSDL";
	public static String sServerOrderDate = "";
	public static SimpleDateFormat dDateFormat = new SimpleDateFormat("dd MMM yyyy");
	public static SimpleDateFormat dDateTimeFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
	public static String sExamplePassword = "Pass1234";
	public static String sExampleEmpID = "86908122";
	public static long nTimerValue = 300000;
	public static long nTimerInterval = 1000;
	public static long nTimerRemainingValue = 0;
	public static boolean bIsAppAutoExit = true;
	public static double nLatitude = 0.00, nLongitude = 0.00;
	public static int nAppVersion = 23, nNotificationNum = 0;
	public static List<String> oCustCreationIDList = new ArrayList<String>();
	
	/**
	 * The parameter hides the static sServerOrderDate, so only the argument is converted. Both
	 * formats use English and UTC, so the day never shifts: a "yyyy-MM-dd" string becomes
	 * two-digit day, three-letter month and four-digit year. On a parse failure it returns an
	 * empty string.
	 */
	public static String ConvertDateString(String sServerOrderDate)
	{
		  String sDate = "";
		   // Format of the date defined in the input String
		   DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		   df.setTimeZone(TimeZone.getTimeZone("UTC"));
		   // Desired output format
		   DateFormat outputformat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
		   outputformat.setTimeZone(TimeZone.getTimeZone("UTC"));
		   Date date = null;
		   try{
		    //Converting the input String to Date
		    date= df.parse(sServerOrderDate);
		    //Changing the format of date and storing it in String
		    sDate = outputformat.format(date);
		   }catch(ParseException pe){
		    pe.printStackTrace();
		   }
		   return sDate;
	}
	/**
	 * Shows a long, centred toast with the toastshape background and large white unshadowed text.
	 * Any Throwable, including one from restyling the view, is caught and printed, so callers
	 * never see a failure.
	 */
	public void ShowToastMsg(Context oContext, String Toast_msg) {
		try {
			Toast toast = Toast.makeText(oContext, Toast_msg,
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			View view = toast.getView();
			view.setBackgroundResource(R.drawable.toastshape);
			TextView v = (TextView) view.findViewById(android.R.id.message);
			v.setShadowLayer(0, 0, 0, 0);
			v.setTextColor(Color.WHITE);
			v.setTextSize(20);
			toast.show();
			
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Makes up to five identical toasts with the same styling, so the message stays on screen
	 * longer than one toast. The first failure stops the loop.
	 */
	public void ShowToastErrorMsg(Context oContext, String Toast_msg) {
		for (int nIndex = 0; nIndex < 5; nIndex++) {
			try {
				Toast toast = Toast.makeText(oContext, Toast_msg,
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				View view = toast.getView();
				view.setBackgroundResource(R.drawable.toastshape);
				TextView v = (TextView) view.findViewById(android.R.id.message);
				v.setShadowLayer(0, 0, 0, 0);
				v.setTextColor(Color.WHITE);
				v.setTextSize(20);
				toast.show();
				
			} catch (Throwable e) {
				e.printStackTrace();
				break;
			}
		}
	}
	
	/**
	 * Makes at most three checks, stopping as soon as Wi-Fi or mobile reports CONNECTED. If
	 * nothing connects, the counter goes 1, 2, 3 and false is returned. Any exception ends the
	 * loop with the current result.
	 */
	public boolean IsInternetAvailable(Context oContext) {
		int nIsInternetCount = 0;
		boolean bIsInternetConnected = false;
		do {
			try {
				ConnectivityManager connMgr = (ConnectivityManager) oContext
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo wifi = connMgr
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				NetworkInfo mobile = connMgr
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

				if (wifi.isAvailable()) {
					if (wifi.getState() == NetworkInfo.State.CONNECTED) {
						bIsInternetConnected = true;
					}
				}
				if (mobile != null && mobile.isAvailable()) {
					if (mobile.getState() == NetworkInfo.State.CONNECTED) {
						bIsInternetConnected = true;
					}
				}

				if (bIsInternetConnected == false) {
					nIsInternetCount++;
				} else {
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		} while (nIsInternetCount < 3);
		return bIsInternetConnected;
	} 

	/**
	 * Returns PowerManager.isScreenOn, or false if the lookup throws.
	 */
	public boolean IsPowerOn(Context oContext) {
		boolean bIsScreenOn = false;
		try {
			PowerManager pm = (PowerManager) oContext.getSystemService(Context.POWER_SERVICE);
			bIsScreenOn = pm.isScreenOn();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bIsScreenOn;
	}
	
	/**
	 * Returns the HTTP status of a GET to the WSDL URL, such as 200, or 0 when the response code
	 * cannot be read.
	 */
	public int CheckWebServiceAvailable()
    {
            // permitAll lifts StrictMode's block on network use for the calling thread, which lets
            // this blocking request run even on the main thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            URL url = null;
            try {
                    url = new URL(URL);
            } catch (MalformedURLException e) {
           	 
            e.printStackTrace();
	    }
	   
            HttpURLConnection connection = null;
	    try {
		    connection = (HttpURLConnection) url.openConnection();
	    } catch (IOException e) {
		    e.printStackTrace();
	    }
	  
	    connection.setRequestProperty("Connection", "close");
	    // The connect timeout is in milliseconds, so this waits up to 100 seconds.
	    connection.setConnectTimeout(100000);
	    try {
		    connection.connect();
	    } catch (IOException e) {
		    e.printStackTrace();
	    }
	   
	    int nStatusCode = 0;
	    try {
		    nStatusCode = connection.getResponseCode();
	    } catch (IOException e) {
		    e.printStackTrace();
	    }
	    connection.disconnect();
	    return  nStatusCode;
	    
    }
}
