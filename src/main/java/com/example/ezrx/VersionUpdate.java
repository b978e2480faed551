/*
 * Downloads a new app package from the URL passed in the "AppURL" extra into the external-storage
 * download folder and then hands the file to the system installer. Pressing Update checks
 * connectivity, makes sure the folder exists and runs DownloadFileAsync, which shows a progress
 * dialog through showDialog and onCreateDialog, streams the response to disk while publishing a
 * percentage, and calls InstallApp on success. The same pause and start countdown used by other
 * screens finishes the activity if it stays paused too long while the auto-exit flag is set.
 * Confirming exit from the back-key dialog clears that flag first.
 */
package com.example.ezrx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import com.example.db.DBHelper;
import com.example.db.SFRegistrationInfoDB;
import com.example.fastoc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionUpdate extends Activity {

	String Toast_msg;
	TimeCounter counter;
	/**
	 * Stays null when the intent has no extras or no "AppURL" key; the URL constructor in the task
	 * then throws, and the user gets the failure message.
	 */
	public String fileURL;
	boolean bAppExit = false;
	String PACKAGE_NAME;
	
	Button btnUpdate;
	
	/**
	 * Captured once when the activity is constructed and used both for creating the folder and for
	 * writing the file.
	 */
	File rootDir = Environment.getExternalStorageDirectory();
	private ProgressDialog mProgressDialog;
	private DBHelper dbHelper;
	/**
	 * Shared by the download task and InstallApp, so the installer opens the same file the task
	 * wrote.
	 */
	public String fileName = "eZRx.apk";
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	
	SFRegistrationInfoDB oSFRegInfoDB;
	CommonCore oCore = new CommonCore();
	Activity oActivity = null;
	String sAppURL;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version_update);
		try{
			// Set on entry so that any pause other than the confirmed exit starts the countdown.
			CommonCore.bIsAppAutoExit = true;
			counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);
			btnUpdate = (Button)findViewById(R.id.btnUpdate);
			PACKAGE_NAME = getApplicationContext().getPackageName();
			oActivity = this;
    		oSFRegInfoDB = new SFRegistrationInfoDB(this);
			
			setTitle("App Version Update");
    		((TextView)getWindow().getDecorView().findViewById(android.R.id.title)).setGravity(Gravity.CENTER);
    		((TextView)getWindow().getDecorView().findViewById(android.R.id.title)).setTextSize(20);
    		View title1 = getWindow().findViewById(android.R.id.title);

    		if(title1 != null)
    		{
    			ViewParent parent = title1.getParent();

    			if(parent != null && parent instanceof View)
    			{
    				View parentView = (View)parent;
    				parentView.setBackgroundColor(Color.rgb(0, 93, 100));
    			}
    		}
			
			Bundle extras = getIntent().getExtras();
			
			if (extras != null) 
			{
				fileURL = extras.getString("AppURL");
			}
			
			btnUpdate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try 
					{
						if(oCore.IsInternetAvailable(oActivity))
						{	
							// The name is appended directly to rootDir, so it must start with a
							// slash; this gives the same folder the task writes into.
							CheckAndCreateDirectory("/download");
							// The task reads the fileURL field directly; the argument passed here
							// is the same value.
							new DownloadFileAsync().execute(fileURL);
						}
						else
					    {
							Toast_msg = "Internet connection not available. Try again later." ;
							oCore.ShowToastMsg(oActivity, Toast_msg);
					    }
					}
					catch(Throwable t)
					{
						t.printStackTrace();
					}
				}
			});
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
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
		}
	}
	
	public void CheckAndCreateDirectory(String dirName)
	{
		// The result of mkdirs is not checked; if the folder cannot be created, the
		// FileOutputStream in the task fails and the task returns its failure message.
		File new_dir = new File( rootDir + dirName );
		if( !new_dir.exists() )
		{
			new_dir.mkdirs();
		}
	}
	
	class DownloadFileAsync extends AsyncTask<String, String, String> {
		 @Override
	    protected void onPreExecute() {
		      super.onPreExecute();
		      // Runs on the UI thread before doInBackground; the first showDialog call for this ID
		      // triggers onCreateDialog, which assigns mProgressDialog.
		      showDialog(DIALOG_DOWNLOAD_PROGRESS);
		 }
		 @Override
	    protected String doInBackground(String... aurl) {
		   HttpURLConnection c = null;
		   InputStream in = null;
		   FileOutputStream f = null;
		   try
		   {
			    URL u = new URL(fileURL);
			    c = (HttpURLConnection) u.openConnection();
			    c.setRequestMethod("GET");
			    c.setDoOutput(false);
			    c.connect();
			    // This is -1 when the server sends no length; progress is then never published and
			    // the bar stays at 0 while the file still downloads.
			    int lenghtOfFile = c.getContentLength();
			    String PATH = rootDir + "/download/";
			     
			    File outputFile = new File(PATH, fileName);
			    // Opening the stream replaces any earlier eZRx.apk in the folder.
			    f = new FileOutputStream(outputFile);
			     	
			    in = c.getInputStream();
			    byte[] buffer = new byte[1024];
			    int len1 = 0;
			    long total = 0;
			     	
			    // read returns -1 at end of stream, which ends the loop.
			    while ((len1 = in.read(buffer)) > 0) 
			    { 
					total += len1;
					if (lenghtOfFile > 0)
					{
						// The multiplication uses the long total, so large files do not overflow
						// int: 512,000 of 1,024,000 bytes gives "50", which onProgressUpdate
						// parses back to an int.
						publishProgress(""+(int)((total*100)/lenghtOfFile));
					}
					f.write(buffer, 0, len1);
				}
				// Closing again in finally has no effect, per the Closeable contract.
				f.close();
		   }
		   catch (Exception e) {
		        e.printStackTrace();
		        // Any exception returns this message; a null return from the method signals
		        // success to onPostExecute.
		        return "Download failed. Try again later.";
		   }
		   finally {
		        try { if (in != null) in.close(); } catch (Exception e) { e.printStackTrace(); }
		        try { if (f != null) f.close(); } catch (Exception e) { e.printStackTrace(); }
		        if (c != null) c.disconnect();
		   }

	       return null;	     
		}

		@Override
	    protected void onProgressUpdate(String... progress) {
			     mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}
		@Override
	    protected void onPostExecute(String unused) {
				// The dialog is dismissed first, whatever the outcome, then a non-null result is
				// shown as a toast and stops the flow before installation.
				dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
				if (unused != null)
				{
					Toast_msg = unused;
					oCore.ShowToastMsg(oActivity, Toast_msg);
					return;
				}
				InstallApp();
		}
 }
	
 @Override
 protected Dialog onCreateDialog(int id) {
	    switch (id) {
	    case DIALOG_DOWNLOAD_PROGRESS:
	               // Managed dialogs call this once per ID and reuse the result on later
	               // showDialog calls, so this progress dialog is built only the first time.
	               mProgressDialog = new ProgressDialog(this);
	               mProgressDialog.setMessage("Downloading file...");
	               mProgressDialog.setIndeterminate(false);
	               mProgressDialog.setMax(100);
	               mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	               mProgressDialog.setCancelable(true);
	               mProgressDialog.show();
	            return mProgressDialog;
	    default:
            return null;
	    }
 }
	
 public void InstallApp()
 {
	try
	{
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		// The path is rebuilt from the storage directory plus "/download/" and fileName, matching
		// where doInBackground wrote the package.
		intent.setDataAndType(Uri.fromFile(new File(Environment.
			getExternalStorageDirectory() + "/download/" + fileName)),"application/vnd.android.package-archive");
		
		// Starts the installer in a new task, outside this activity's back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);			
	 }
	 catch(Exception ex)
	 {
		 ex.printStackTrace();
	 }
 }
 
 public void UnInstallApp()
 {
	try
	{
		Intent intent = new Intent( Intent.ACTION_DELETE );
		// The "package:" URI targets this app's own package name, read in onCreate.
		intent.setData( Uri.parse( "package:" + PACKAGE_NAME ) );
		startActivity( intent );
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}	
 }
	
 public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK))
	    {
	        if (event.getRepeatCount() == 0) {
	        	AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
	    	    alertbox.setTitle("Warning!");
	    	    alertbox.setMessage("Do you want to exit application?");
	    	    
	    	    alertbox.setIcon(R.drawable.warning);
	    	   
	    	    alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	    	            public void onClick(DialogInterface arg0, int arg1) {
	    	   	           // Clearing the flag before finish stops the following onPause from
	    	   	           // starting the countdown.
	    	   	           CommonCore.bIsAppAutoExit = false;
	    	   	           VersionUpdate.this.finish();
	    	            }
	    	    });

	    	    alertbox.setNeutralButton("No", new DialogInterface.OnClickListener() {
	    	         public void onClick(DialogInterface arg0, int arg1) {
	    	         }
	    	    });
	    	    alertbox.show();
	            return true;
	        }
	    }
	            
	    return super.onKeyDown(keyCode, event);
	}
	 
	 // for timer
	 
     public class TimeCounter extends CountDownTimer 
     {
		public TimeCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Clears the shared remaining-seconds value, then closes the database and finishes the
			// activity once the full time has passed while paused.
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
			oSFRegInfoDB.close();
			VersionUpdate.this.finish();
		}
	
		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds by integer division, for example 4,500 ms left gives 4.
			CommonCore.nTimerRemainingValue = millisUntilFinished/1000;
         }
     }
}
