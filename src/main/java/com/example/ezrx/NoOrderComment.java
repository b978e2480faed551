/*
 * Records why a customer placed no order and sends that reason to a web service. onCreate fills a
 * spinner from the local reason table, with a placeholder first entry, and wires up the submit,
 * close and comment-box listeners; the customer id comes from the launching intent's "CustID"
 * extra. Submit needs a real reason; after a short delay it reads the registration record and the
 * device id, checks the network and the service status, and tries the send up to three times. A
 * countdown starts on pause when the shared auto-exit flag allows it and is cancelled on start; if
 * it runs out, it closes this screen and the order entry screen.
 */
package com.example.ezrx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.example.db.DBHelper;
import com.example.db.NoOrderReasonDB;
import com.example.db.SFRegistrationInfoDB;
import com.example.fastoc.R;
import com.example.object.NoOrderReason;
import com.example.object.SFRegistrationInfo;

import java.util.ArrayList;
import java.util.List;

public class NoOrderComment extends Activity 
{	
	Spinner sp;
	ArrayAdapter<String> spinnerAdapter;
	Button btnSubmit;	
	EditText txtCommentss;
	SFRegistrationInfo _oSFRegistrationInfo;
	SFRegistrationInfoDB SFRegInfoDB;
	WebServiceHelper webhelper;
	DBHelper dbHelper;	
	String Toast_msg;
	boolean IsValidate = true;	
	String _sCustID;
	/**
	 * Trimmed text of the chosen spinner item, not its position; IsValidateEntry compares it with
	 * the placeholder text.
	 */
	String _sResDes;
	
	//Get Common Core
	CommonCore oCore = new CommonCore();
	
	//For Reason List
	List<String> oReasonList;
	NoOrderReasonDB oNoOrderReasonDB;
	ArrayList<NoOrderReason> _oReasonInfoList= new ArrayList<NoOrderReason>(); 
	/**
	 * Set in onCreate and read by the submit runnable to get the device id; onDestroy clears it
	 * only while it still refers to this instance.
	 */
	static Context cntxOfNoOrderReason;
    
	//for GDDBID
	String sGDDBID;
    
	//For Timer
	TimeCounter counter;
	ImageView btnBack;
	Activity oActivity = null;
	
	//for Handler
	private Handler myHandler = new Handler();
	
	String sAuthenTicket="";
	
	@Override  
	protected void onCreate(Bundle savedInstanceState) 
	{    	   	   
		super.onCreate(savedInstanceState);
		// Keeps this screen open when the user touches outside its window.
		setFinishOnTouchOutside(false);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.noorderreason);	
		
		try
		{
			//For Exit
			oActivity = this;
			
			//for SFRegistration Info DB
			SFRegInfoDB = new SFRegistrationInfoDB(this);
			
			//for NoOrder Reason Info DB
			oNoOrderReasonDB = new NoOrderReasonDB(this);
	 
			webhelper= new WebServiceHelper();
			
			//Exit From Application Untouch
			CommonCore.bIsAppAutoExit = true;
			
			cntxOfNoOrderReason = this;
			
			//for Timer
			counter = new TimeCounter(CommonCore.nTimerValue,CommonCore.nTimerInterval);
			sp = (Spinner) findViewById(R.id.spNoOrderReasonn);
			btnSubmit = (Button)findViewById(R.id.btnNoOrderSubmit);
			txtCommentss=(EditText)findViewById(R.id.txtNoOrderComment);
			btnBack= (ImageView) findViewById(R.id.titlebackbutton);
			
			btnBack= (ImageView) findViewById(R.id.btnClose);
			
			//Generate Reason List
			GetNoOrderList();
			
			sp.requestFocus();
			
			// When the intent has no extras, _sCustID stays null and is sent as is.
			Bundle extras = getIntent().getExtras(); 
			if (extras != null) 
			{
				_sCustID = extras.getString("CustID");
			}	
			
			//Set OnClickListener for Submit button
			btnSubmit.setOnClickListener(new View.OnClickListener() 
			{		
				@Override
				public void onClick(View v) 
				{					
					try
					{		
						if(IsValidateEntry())
						{			
							SubmitNoOrderReasonfo();
						}					
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}	
				}
			});
			
			//Show the soft keyboard when the comment box is touched
			txtCommentss.setFocusableInTouchMode(true);
			// The listener returns true for every action, so the EditText's own touch handling
			// never runs; focus and the keyboard come only from showSoftKeyboard on ACTION_DOWN.
			txtCommentss.setOnTouchListener(new View.OnTouchListener() 
			{	
				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					switch (event.getAction()) 
		            {
			            case MotionEvent.ACTION_DOWN:
			            {
							try {
								showSoftKeyboard(txtCommentss);
							} catch (Exception e) {	}
			            	break;
			            }
		            	default:
		                	break;
	                }				
					return true;
				}
			});
			
			//Set OnClickListener for Back 
			btnBack.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					try 
					{
						onBackPressed();										 
					}catch (Exception e) {e.printStackTrace();}
				}
			});
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();		
		// The timer starts only when the auto-exit flag is set and oCore.IsPowerOn returns true
		// for this activity.
		if(CommonCore.bIsAppAutoExit)
			if(oCore.IsPowerOn(oActivity))
				counter.start();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Returning cancels any countdown started when the screen was left, however little
		// time remains.
		if(counter != null)
		{
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
		}
	}

	///////////////////////////////////	METHODS //////////////////////////////////////////////
	
	//Generate Reason List
	public void GetNoOrderList()
	{
		 try
			{
			 	//Get List
				_oReasonInfoList = oNoOrderReasonDB.GetNoOrderReasonList();
				
				// Index 0 holds the placeholder, so spinner position n matches reason n-1 only
				// when no rows are skipped.
				oReasonList = new ArrayList<String>();	
				oReasonList.add("Select No Order Reason");
				
				for (int i=0;i<_oReasonInfoList.size();i++)
				{
					int nActionType = _oReasonInfoList.get(i).getActionType();
					String sRes = _oReasonInfoList.get(i).getReasonDescription();
					// A row with action type -1 is not added; its description is shown as an error
					// toast and the screen is closed, but the loop still goes on through the
					// remaining rows.
					if(nActionType!=-1)
					{
						oReasonList.add(sRes);
					}
					else
					{
						oCore.ShowToastErrorMsg(oActivity,sRes);
						onBackPressed();
					}					
				}
				
				//Generate List with array list Item
				spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oReasonList);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp.setAdapter(spinnerAdapter);	
				
				sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
				{
					@Override
				    public void onItemSelected(AdapterView<?> arg0,View arg1, int pos, long id) 
				    {
				    	NoOrderReason oRes = new NoOrderReason();
						
				        _sResDes = arg0.getItemAtPosition(pos).toString().trim();
				    }
					
					@Override   
				    public void onNothingSelected(AdapterView<?> arg0) {
				    }  
				});
				
				
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
	}
	
	private boolean IsValidateEntry() 
	{		
		// If no item has been selected yet, _sResDes is null, equals throws, the catch prints the
		// trace and the method returns true.
		try
		{
			//Check No Order Reason
			if(_sResDes.equals("Select No Order Reason"))
			{
				Toast_msg = "Select a Reason.";
				oCore.ShowToastMsg(this,Toast_msg);
				return false;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}		
		return true;
	}
	
	public void showSoftKeyboard(View view)
	{
		// The keyboard is shown only if the view actually took focus.
		if(view.requestFocus())
		{
		    txtCommentss.setFocusable(true);
		    txtCommentss.requestFocus();
		    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.showSoftInput(txtCommentss, InputMethodManager.SHOW_IMPLICIT);
		}
	}
	
	private void SubmitNoOrderReasonfo() 
	{ 
		try
		{
			ProgressDialog dialog = ProgressDialog.show(this, "", "Please Wait...",true);							
			dialog.show();
			// The Handler belongs to the calling thread, so the runnable runs on that thread's
			// looper 250 ms later, which gives the progress dialog time to appear before the work
			// starts.
			Handler handler = new Handler();
			Runnable r =  new Runnable() 
	          {
	              public void run() 
	              {  
	            	_oSFRegistrationInfo = new SFRegistrationInfo();
	            	// The new object made on the line above is replaced at once by the stored
	            	// registration record, whose GDDBID becomes the submitter.
	            	_oSFRegistrationInfo = SFRegInfoDB.GetSFRegistrationInfo();	
	            	////////////get data values////////////
	            	//DeviceID
	            	String sIMEINo = getDeviceId(cntxOfNoOrderReason);

	            	//CustID
	            	String sCustID = _sCustID;
	            		
	            	//Comment
	            	String sComment = txtCommentss.getText().toString();
	            		
	            	//SubmitBy
	            	String sSubmitBy = _oSFRegistrationInfo.getGDDBID();
	            	String sRes = _sResDes;
	            	boolean IsSent = false;
	        			
	        		//check if network is available or not
	        		if(oCore.IsInternetAvailable(oActivity))
	        		{
	        			// Any status other than 200 skips sending, so IsSent stays false and the
	        			// retry toast is shown.
	        			int nStatusCode = oCore.CheckWebServiceAvailable();
	        			if(nStatusCode==200)
	        			{
	        				String sNoOrderDBID = "";
	        					
	        				//Send data to web up to 3 times
	        				for(int i=0;i<3;i++)
	        				{
	        					if(!IsSent)
	        					{  
	            					sNoOrderDBID = webhelper.SendNoOrderInfo(sCustID, sRes, sComment, sSubmitBy, sIMEINo);
	        						// A reply that contains ";" counts as a success. If the first
	        						// reply is "12;ok", the next pass takes the else branch and
	        						// breaks; if all three replies lack ";", the loop ends with
	        						// IsSent false.
	        						if(sNoOrderDBID.contains(";"))
	        							IsSent = true;
	        					}
	        					else
	        						break;    
	        				}
	        			}
	        		}
	            	if(IsSent)
	            	{
	            		//For Closing Application
	            		CommonCore.bIsAppAutoExit = false;
	            		// The auto-exit flag is cleared first so that onPause, which runs during
	            		// finish, does not start the timer.
	            		finish();
	            	}
	            	else
	            	{
	            		// Without network, a 200 status or a reply in three tries, the screen
	            		// stays open so that the reason can be sent again.
	            		Toast_msg = "The no order reason could not be sent. Try again later.";
	            		oCore.ShowToastMsg(oActivity, Toast_msg);
	            	}
	            	// The dialog is dismissed on both the success and the failure paths, after the
	            	// toast or finish call.
	            	dialog.dismiss();
	              } 
	          };
	          handler.postDelayed(r, 250);	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}	
	
	public static String getDeviceId(Context context)
	{
		String deviceId;
		if (Build.VERSION.SDK_INT >= 1)
		{
		    deviceId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
		}
		else
		{
		    final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		    if (mTelephony.getDeviceId() != null) 
		    	deviceId = mTelephony.getDeviceId(); 
		    else 
		    	deviceId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
		}
		return deviceId;
	}

	@Override
	protected void onDestroy() {
		// A newer instance may already have set the static context in its own onCreate, so it is
		// cleared only when it still points to this one.
		if (cntxOfNoOrderReason == this) {
			cntxOfNoOrderReason = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() 
	{
		try 
		{
			// The flag is cleared before finish so that the onPause that follows does not start
			// the countdown.
			CommonCore.bIsAppAutoExit = false;
			finish();								 
		}catch (Exception e) {e.printStackTrace();}		
	}
	
	/**
	 * Counts down CommonCore.nTimerValue in steps of CommonCore.nTimerInterval and shares the time
	 * left through CommonCore.nTimerRemainingValue.
	 */
	public class TimeCounter extends CountDownTimer
	{
		public TimeCounter(long millisInFuture, long countDownInterval) 
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() 
		{
			CommonCore.nTimerRemainingValue = 0;
			counter.cancel();
			try
        	{
        		// If the static NewOrderEntry context is null or is another type, the exception is
        		// caught, and the DB is still closed and this screen finished.
        		NewOrderEntry parentActivity = ((NewOrderEntry) NewOrderEntry.cntxOfNewOrderEntry);
	            parentActivity.finish();
        	}catch (Exception e) {e.printStackTrace();}
        	SFRegInfoDB.close();
			finish();
		}
		@Override
		public void onTick(long millisUntilFinished) 
		{
	        // The time is stored in whole seconds; for example 45,300 ms becomes 45, because
	        // integer division drops the remainder.
	        CommonCore.nTimerRemainingValue = millisUntilFinished/1000;
		}	
	}
}
