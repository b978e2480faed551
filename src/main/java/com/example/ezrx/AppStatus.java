/*
 * Device status screen that fills labels with internal storage totals, the bytes taken by music
 * and video files on external storage, and Wi-Fi, mobile data and GPS state. All the work runs
 * once in onCreate: network state first, then internal storage, then two recursive file scans
 * whose byte sums formatSize renders. The static helpers GetMusicDataSize, GetVideoDataSize and
 * formatSize use no activity state. The "IntentType" extra only decides which login screen
 * onBackPressed returns to.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fastoc.R;
import com.example.object.SFRegistrationInfo;

import java.io.File;

public class AppStatus extends Activity{
	
	 TextView tvTitle, tvStorageSpace, tvFreeSpace, tvUsedSpace, tvVideoData,  tvMusicData;
	 TextView tvInternetConn, tvWifiConn, tvDataConn, tvGPS, tvTest;
	 ImageView btnBack;
	 Intent appLogin;
	 /**
	  * Starts empty, so when no extras arrive onBackPressed takes the AppLogin1 branch.
	  */
	 String sIntentType = "";
	 SFRegistrationInfo oSFRegInfo = new SFRegistrationInfo();
	 
 @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
         setContentView(R.layout.app_status);
         getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle); 
         
	          try{
	        	  
			        tvTitle = (TextView)findViewById(R.id.titletxt);
			        btnBack = (ImageView)findViewById(R.id.titlebackbutton);

			        tvStorageSpace = (TextView)findViewById(R.id.tvStorageSpace);
			        tvUsedSpace = (TextView)findViewById(R.id.tvUsedSpace);
			        tvFreeSpace = (TextView)findViewById(R.id.tvFreeSpace);
			        tvVideoData = (TextView)findViewById(R.id.tvVideoData);
			        tvMusicData = (TextView)findViewById(R.id.tvMusicData);
			        
			        tvInternetConn = (TextView)findViewById(R.id.tvInternetConn);
			        tvDataConn = (TextView)findViewById(R.id.tvDataConn);
			        tvWifiConn = (TextView)findViewById(R.id.tvWifiConn);
			        tvGPS = (TextView)findViewById(R.id.tvGPS);
			        
			        tvTitle.setText("App Status");
			        
			        btnBack.setOnClickListener(new Button.OnClickListener(){
					 @Override
					public void onClick(View arg0) {
						try{
							
							onBackPressed();
						} catch(Exception e){
							e.printStackTrace();
						}
					}
        });
         
			
			// Kept only so it can be handed back to AppLogin when the user returns there.
			oSFRegInfo = (SFRegistrationInfo) getIntent().getSerializableExtra("oSFRegInfo");
			Bundle extras = getIntent().getExtras();
	        if (extras != null) {
	        	sIntentType = extras.getString("IntentType");
	        }
			
			CheckNetworkStatus();
			 
			InternalStorageInfo();
			
			// The whole external storage tree is walked twice, once per media type, before
			// onCreate returns.
			File path = Environment.getExternalStorageDirectory();
			
			long nMusicDataSize = GetMusicDataSize(path);
			long nVideoDataSize = GetVideoDataSize(path);
			
			tvMusicData.setText(formatSize(nMusicDataSize));
			tvVideoData.setText(formatSize(nVideoDataSize));
			

         } catch(Exception e){
             e.printStackTrace();
         }
         
 }
 
  /**
   * Sums in a depth-first walk, adding the lengths of matching files and recursing into every
   * entry that is not a plain file. If listFiles gives null, the resulting exception is caught and
   * this call returns what it has summed so far, which is 0 for that directory.
   */
  static public long GetVideoDataSize(File dir) {
	    long size = 0;
	    String sPath;
	    try{
		    for (File file : dir.listFiles()) {
		        if (file.isFile()) {
		        	sPath = file.getPath();
		        	// The suffix match is case-sensitive, so "clip.MP4" is not counted.
		        	if (sPath.endsWith(".3gp") ||
		        		sPath.endsWith(".mp4") ||
		        	    sPath.endsWith(".webm") ||
		        	    sPath.endsWith(".mkv") ||
		        	    sPath.endsWith(".flv")) 
		            size += file.length();
		        }
		        else
		            size += GetVideoDataSize(file);
		    }

	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    
	    return size;
	}
  
   /**
    * Uses the same walk as GetVideoDataSize but counts only ".mp3" and ".wav" files, also matched
    * case-sensitively.
    */
   static public long GetMusicDataSize(File dir) {
	    long size = 0;
	    String sPath;
	    try{
		    for (File file : dir.listFiles()) {
		        if (file.isFile()) {
		        	sPath = file.getPath();
		        	if (sPath.endsWith(".mp3") ||
		        		sPath.endsWith(".wav"))
		            size += file.length();
		        }
		        else
		            size += GetMusicDataSize(file);
		    }

	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    
	    return size;
	}
  
  
  /**
   * Divides by 1024 at most twice with truncation, so MB is the largest unit. For example 512
   * gives "512", and 2,000,000,000 becomes 1,953,125 KB and then 1,907 MB, printed as "1,907MB".
   */
  public  static String formatSize(long v) {
	  StringBuilder resultBuffer = null;
	  String suffix = null;
	  try{
	    if (v >= 1024) {
	      suffix = "KB";
	      v /= 1024;
	      if (v >= 1024) {
	        suffix = "MB";
	        v /= 1024;
	      }
	    }

	    // Group the digits in threes with commas
	    resultBuffer = new StringBuilder(Long.toString(v));
	    // Commas are inserted from the right in steps of three. For "1907" the offset starts at 1,
	    // giving "1,907", and then drops to -2, ending the loop.
	    int commaOffset = resultBuffer.length() - 3;
	    while (commaOffset > 0) {
	      resultBuffer.insert(commaOffset, ',');
	      commaOffset -= 3;
	    }
	    if (suffix != null) resultBuffer.append(suffix);
  }catch(Exception e){
  e.printStackTrace();
}		
	return resultBuffer.toString();
  }
  
  /**
   * Reports used space on the filesystem holding the public DCIM directory as total minus
   * available blocks. If StatFs fails it formats 0.
   */
  public String getInternalUsedSpace() {
	  long unused = 0;
      try { 
      File file = Environment.getExternalStoragePublicDirectory(
              Environment.DIRECTORY_DCIM);
      StatFs stat = new StatFs(file.getPath());
      // Both factors are cast to long before multiplying because block counts times block size
      // overflow int. For example 2,000,000 blocks of 4096 bytes is 8,192,000,000, above int's
      // 2,147,483,647.
      long total = (long) stat.getBlockCount() * (long) stat.getBlockSize();
      long available = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
      unused = total - available;
	   } catch(Exception e){
		    e.printStackTrace();
	   }
      return Formatter.formatFileSize(this, unused);
    
  }
  
  /**
   * Fills the total, free and used labels for the data partition. "Used" is total minus the blocks
   * available to apps, so it includes any blocks reserved for the system.
   */
  public void InternalStorageInfo(){
	  try{	            
		  File path = Environment.getDataDirectory();
		  StatFs stat = new StatFs(path.getPath());

		  long total = (long) stat.getBlockCount() * (long) stat.getBlockSize();
		  tvStorageSpace.setText(Formatter.formatFileSize(this, total));
		    
		  long available = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
		  tvFreeSpace.setText(Formatter.formatFileSize(this, available));
		  
		  long unused = total - available;
		  tvUsedSpace.setText(Formatter.formatFileSize(this, unused));
		  
	     }catch(Exception e){
        	 e.printStackTrace();
         }
	  
  }
  
  
  /**
   * Each connection label is written only when that network is available. Either a connected Wi-Fi
   * or a connected mobile network sets Internet to "YES", and nothing here sets it to "NO".
   */
  public void CheckNetworkStatus(){
	  try{
		  ConnectivityManager connMgr = (ConnectivityManager)
		  getSystemService(Context.CONNECTIVITY_SERVICE);
		   
		  NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		  NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		  
		  if (wifi.isAvailable()) {
		      tvWifiConn.setText("ON");
		      if(wifi.getState() == NetworkInfo.State.CONNECTED){  
		    	  tvInternetConn.setText("YES");
		      }
		  }
		  
		  // The mobile entry is null-checked because devices without mobile data can return null
		  // for TYPE_MOBILE.
		  if (mobile != null && mobile.isAvailable()) {
			  tvDataConn.setText("ON");
			  if(mobile.getState() == NetworkInfo.State.CONNECTED){  
				  tvInternetConn.setText("YES");
		      }
		  }
		  
		  LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		  boolean statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		  // Unlike the network labels, GPS always gets an explicit ON or OFF.
		  if(statusOfGPS)
			  tvGPS.setText("ON");
		  else
			  tvGPS.setText("OFF");
		  }catch(Exception e){
           e.printStackTrace();
        }
  }
  
  @Override
	public void onBackPressed() {
	    try { 
	    	Intent forgotPass;
			// Only the "AppLogin" caller gets the registration object back. Any other value,
			// including the default empty string, opens AppLogin1 with no extras.
			if(sIntentType.equals("AppLogin")){
				    forgotPass = new Intent(AppStatus.this, AppLogin.class);
					forgotPass.putExtra("oSFRegInfo", oSFRegInfo);
			}
			else{
				forgotPass = new Intent(AppStatus.this, AppLogin1.class);
			}
			startActivity(forgotPass);
			finish();
		} catch(Exception e){
			 e.printStackTrace();
		 }	
	}

}
