/*
 * Collects an ID typed by the user, checks connectivity and the web service, then looks up the
 * matching registration record on a background thread and sends the user on to the next screen.
 * Clicking Next runs IsValidateEntry, then an internet check, then a web-service status check, and
 * only a status of 200 starts BeginCheckActiveEmployee. That method locks the input, fills the
 * shared field oSFRegInfo off the UI thread, and posts the result handling back through myHandler.
 * An active status of 1 or 2 leads to TurnOnLocationService, which may first offer the location
 * settings and then starts NewRegistration or AppLogin with the record attached and finishes this
 * screen.
 */
package com.example.ezrx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.db.SFRegistrationInfoDB;
import com.example.fastoc.R;
import com.example.object.SFRegistrationInfo;

public class RequestGDDBID extends Activity {
	
	Button btnNext;

	/**
	 * Local registration database helper; it is closed only when the user confirms exit in the
	 * back-key dialog.
	 */
	SFRegistrationInfoDB oSFRegInfoDB;
	String Toast_msg;
	WebServiceHelper webhelper;
	/**
	 * Created during field initialization, so it is bound to the thread that builds the activity,
	 * which is how the background lookup gets back onto the UI thread.
	 */
	private Handler myHandler = new Handler();
	private ProgressBar progBarReqGDDBID;
	/**
	 * Latest lookup result: written by the worker thread, then read by the posted runnable and by
	 * both routing branches of TurnOnLocationService.
	 */
	SFRegistrationInfo oSFRegInfo = new SFRegistrationInfo();
	EditText txtGDDBID;
	CommonCore oCore = new CommonCore();
	/**
	 * Set to this in onCreate so the anonymous listeners can pass the activity to the CommonCore
	 * helpers.
	 */
	Activity oActivity = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		this.setContentView(R.layout.request_gddbid);
		try{
			oActivity = this;
			webhelper = new WebServiceHelper();
			txtGDDBID = (EditText)findViewById(R.id.txtGDDBID);
			btnNext = (Button)findViewById(R.id.btnNext);
			oSFRegInfoDB = new SFRegistrationInfoDB(this);

			setTitle("Request GDDBID");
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
    	
	
			btnNext.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try{
						if(IsValidateEntry()){
							if(oCore.IsInternetAvailable(oActivity))
							  {
								// The result is treated as an HTTP-style status: 200 proceeds, 0
								// means no connection, and any other value, for example 500, is
								// reported as "Web service not found."
								int nStatusCode = oCore.CheckWebServiceAvailable();
								
								if(nStatusCode == 200)    	//web service available
								{
									// begin get user active information
									BeginCheckActiveEmployee();   	
								}
								else if(nStatusCode == 0) // cannot connect to web service
								{
									Toast_msg = "Cannot connect to web service." ; 
									oCore.ShowToastMsg(oActivity, Toast_msg);
								}
								else       // web service not found
								{
									Toast_msg = "Web service not found." ; 
									oCore.ShowToastMsg(oActivity, Toast_msg);
								}
							  }
							  else
							  {
								  Toast_msg = "Internet connection not available. Try again later." ;
								  oCore.ShowToastMsg(oActivity, Toast_msg);
							  }
						}
						}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns false, after a toast, only for an empty field; an entry of only spaces passes here
	 * and is trimmed to an empty string before the lookup, and an exception inside the check also
	 * yields true.
	 */
	private boolean IsValidateEntry()
	{
		try
		{
			if (txtGDDBID.length() == 0)
			{
				Toast_msg = "GDDBID is missing." ;
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}
		}
		catch(Exception e)
		{
			
		}
		return true;
	}
	
	public void BeginCheckActiveEmployee()
	{
		try
		{
	        // Input and button stay disabled until the posted runnable re-enables them, so a
	        // second lookup cannot start while one is in flight.
	        txtGDDBID.setClickable(false);
	        txtGDDBID.setEnabled(false);
	        btnNext.setEnabled(false);
	        progBarReqGDDBID = (ProgressBar) findViewById(R.id.progBarReqGDDBID);
	        progBarReqGDDBID.setVisibility(View.VISIBLE);
	        
	        new Thread(new Runnable() {
	        	public void run() {
	        		try
	        		{
	        			// If this call throws, oSFRegInfo keeps its previous value (at first the
	        			// empty object from the field initializer), and the posted runnable below
	        			// still runs against it.
	        			oSFRegInfo = webhelper.GetActiveSFRegInfo(txtGDDBID.getText().toString().trim());
	        		}
	        		catch(Exception e)
	        		{
	        			e.printStackTrace();
	        		}

	        		// post a runnable to the handler 
	        		myHandler.post(new Runnable() {
	        			public void run() {
	        				try
	        				{
	        					// A status of -1 marks a failed lookup; the text carried in the
	        					// GDDBID field is then shown through the error toast.
	        					if(oSFRegInfo.getActiveStatus() != -1)
	        					{	
	        					    // The service can place the messages "Invalid GDDBID." or
	        					    // "Inactive Employee." in the GDDBID field in place of an ID;
	        					    // these are shown as-is by the else branch.
	        					    if (!oSFRegInfo.getGDDBID().equals("Invalid GDDBID.") && !oSFRegInfo.getGDDBID().equals("Inactive Employee."))
	        				        {	
	        							// Statuses 1 and 2 continue and 0 is reported as inactive;
	        							// any other value, for example 3, only re-enables the
	        							// controls.
	        							if(oSFRegInfo.getActiveStatus() == 1 || oSFRegInfo.getActiveStatus() == 2)
				        			    {	
		        							TurnOnLocationService();
	        						    }
		        					    else if (oSFRegInfo.getActiveStatus() == 0)
		        						{
		        							Toast_msg = "Inactive Employee." ;
		    								oCore.ShowToastMsg(oActivity, Toast_msg);
		        						}
	        				        }
	        					    else 
	        						{
	        					    	Toast_msg = oSFRegInfo.getGDDBID() ;
	        					    	oCore.ShowToastMsg(oActivity, Toast_msg);
	        					    }
	        					}
	        					else
	        					{
	    							oCore.ShowToastErrorMsg(oActivity, oSFRegInfo.getGDDBID());
	        					}
	        				    // Runs on every path that does not throw, including right after
	        				    // TurnOnLocationService has started another activity.
	        				    progBarReqGDDBID.setVisibility(View.GONE);
	        				    
	        				    txtGDDBID.setClickable(true);
	        			        txtGDDBID.setEnabled(true);
	        			        btnNext.setEnabled(true);
	        				}
	        				catch(Exception e)
	        				{
	        					e.printStackTrace();
	        				}
	        			}
	        		});
	        	}
	        	}).start();
		 }
	     catch(Exception e)
		 {
			e.printStackTrace();
		 }
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK))
	    {
	        // Only the first press (repeat count 0) opens the dialog and returns true to consume
	        // the key; repeats from a held key fall through to the default handling.
	        if (event.getRepeatCount() == 0) {
	        	AlertDialog.Builder alertbox = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
	    	    alertbox.setTitle("Warning!");
	    	    alertbox.setMessage("Do you want to exit application?");
	    	    
	    	    alertbox.setIcon(R.drawable.warning);
	    	   
	    	    alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	    	            public void onClick(DialogInterface arg0, int arg1) {
	    	               // The database helper is closed before finishing, because this dialog
	    	               // is the only place that closes it.
	    	               oSFRegInfoDB.close();
	    	               RequestGDDBID.this.finish();
	    	            }
	    	    });

	    	    // "No" has an empty handler, so the dialog just closes and the screen stays as it
	    	    // was.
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
	
	//***************check Location Service************************//
	public void TurnOnLocationService()
	{
		LocationManager lm;
		// The prompt appears if either provider is off; for example GPS on and network off still
		// shows it.
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		
		if (!lm.isProviderEnabled( LocationManager.GPS_PROVIDER ) || 
				!lm.isProviderEnabled( LocationManager.NETWORK_PROVIDER))
		{
		    AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			            
			builder.setTitle("Location services not active!");
			builder.setMessage("Do you want to enable Location services and GPS?");
		            
			builder.setIcon(R.drawable.warning);
		            
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialogInterface, int i) {
		            	try
		            	{
		            		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		            		// "Yes" only opens the system location settings; no routing happens,
		            		// so on return the user sees this screen again with the controls
		            		// enabled.
		            		startActivity(intent);
		            	}
		            	catch(Exception e)
		            	{
		            		e.printStackTrace();
		            	}
		            }
			 });

			 builder.setNeutralButton("No", new DialogInterface.OnClickListener() {
		         public void onClick(DialogInterface arg0, int arg1) {
		        	 try
		        	   {
		        			// Status 2 or an empty name goes to NewRegistration even when the
		        			// status is 1; for example status 1 with name "" opens
		        			// NewRegistration, while status 1 with a name opens AppLogin.
		        			if(oSFRegInfo.getActiveStatus() == 2 || oSFRegInfo.getName().equals(""))
		        				{	
		        			    	Intent newReg = new Intent(RequestGDDBID.this, NewRegistration.class);
		        					newReg.putExtra("oSFRegInfo",oSFRegInfo);
		        			    	startActivity(newReg);
		        			    	RequestGDDBID.this.finish();
		        				}
		        			    else if(oSFRegInfo.getActiveStatus() == 1)
		        				{	
		        			    	Intent appLogin = new Intent(RequestGDDBID.this, AppLogin.class);
		        					appLogin.putExtra("oSFRegInfo",oSFRegInfo);
		        			    	startActivity(appLogin);
		        			    	RequestGDDBID.this.finish();
		        				}
		        		   }
		        		catch(Exception e)
		        	    {
		        			e.printStackTrace();
		        	    }
		         }
		     });
		     builder.show();
		} 
		else 
		{
			try
			{
				// Same routing as the "No" button, used when both providers are already enabled.
				if(oSFRegInfo.getActiveStatus() == 2 || oSFRegInfo.getName().equals(""))
				{	
			    	Intent newReg = new Intent(RequestGDDBID.this, NewRegistration.class);
					newReg.putExtra("oSFRegInfo",oSFRegInfo);
			    	startActivity(newReg);
			    	RequestGDDBID.this.finish();
				}
			    else if(oSFRegInfo.getActiveStatus() == 1)
				{	
			    	Intent appLogin = new Intent(RequestGDDBID.this, AppLogin.class);
					appLogin.putExtra("oSFRegInfo",oSFRegInfo);
			    	startActivity(appLogin);
			    	RequestGDDBID.this.finish();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
	    }				
	}	
}
