/*
 * Runs a registration screen that checks a user's entries against a record handed over by the
 * launching screen and against a password policy, then sends them to a web service. onCreate reads
 * that record from the intent, fills the GDDBID field and calls GetUserManagementInfoNSQList. That
 * call loads the policy from the local table or the web service, then calls GetSecuQuesList to
 * fill the question spinner. The Save button runs IsValidateEntry, a connectivity check and a
 * confirmation dialog, and then BeginSFRegistration. That method copies the fields into oSFRegInfo
 * on a worker thread, submits them, and handles the reply back on the UI thread.
 */
package com.example.ezrx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.db.SFRegistrationInfoDB;
import com.example.db.SecurityQuestionDB;
import com.example.db.UserManagementInfoDB;
import com.example.fastoc.R;
import com.example.object.SFRegistrationInfo;
import com.example.object.SecurityQuestion;
import com.example.object.UserManagementInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewRegistration extends Activity
{
    TextView tvTitle,tvEmpIDExample,tvPassExample;
	EditText txtGDDBID,txtEmpID,txtEmpName,txtTerritory,txtPass,txtConPass,txtMobNo,txtSQA;
	ImageView btnBack;
	Button btnAdd;
	Spinner sp;
	
	/**
	 * Database helpers created in onCreate with this activity as context; UserManageInfoDB caches
	 * the password policy so it is downloaded only while its table is empty.
	 */
	SecurityQuestionDB SecuQuesDB;		
		
	ArrayList<SecurityQuestion> SecurityQuestionList = new ArrayList<SecurityQuestion>();
	
	SFRegistrationInfoDB SFRegInfoDB;		
	/**
	 * Replaced in onCreate by the record from the launching intent; the validation compares
	 * entries against it, and LoadItem later overwrites its fields with the entered values.
	 */
	SFRegistrationInfo oSFRegInfo=new SFRegistrationInfo();
	
	UserManagementInfoDB UserManageInfoDB;
	/**
	 * Password policy read by IsValidateEntry; each getMinimum* flag other than length enables its
	 * check only when it equals 1.
	 */
	UserManagementInfo UserManageInfo=new UserManagementInfo();
	
	boolean IsValidate=true;
	CommonCore oCore=new CommonCore();
    Activity oActivity=null;
	String Toast_msg;
	WebServiceHelper webhelper;
    /**
     * Created with the activity on the main thread, so runnables posted to it from the worker
     * thread in BeginSFRegistration run on the UI thread.
     */
    private Handler myHandler = new Handler();
	/**
	 * Holds the web service reply, written on the worker thread and read by the posted runnable;
	 * "1" means success and anything else is shown as an error message.
	 */
	String sAuthenTicket="";
	
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// A custom title feature must be requested before setContentView, and its layout is set
		// only after the content view exists.
		this.requestWindowFeature (Window.FEATURE_CUSTOM_TITLE);
	    setContentView(R.layout.registration);
	    this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.customtitle);
	    try
		{
	    	oActivity=this;
	    	tvTitle=(TextView) findViewById(R.id.titletxt);
	    	btnBack=(ImageView) findViewById(R.id.titlebackbutton);
	    	webhelper=new WebServiceHelper();
	    	SecuQuesDB=new SecurityQuestionDB(this);
	    	SFRegInfoDB=new SFRegistrationInfoDB(this);
			UserManageInfoDB=new UserManagementInfoDB(this);
			sp=(Spinner) findViewById(R.id.spSeqQue);
			btnAdd=(Button) findViewById(R.id.btnRegistrationSave);
			txtGDDBID=(EditText) findViewById(R.id.txtGDDBID);
			txtEmpID=(EditText) findViewById(R.id.txtEmpID);
			tvEmpIDExample=(TextView) findViewById(R.id.tvEmpIDExample);
			txtEmpName=(EditText) findViewById(R.id.txtEmpName);
			txtTerritory=(EditText) findViewById(R.id.txtTerritoryID);
			txtSQA=(EditText) findViewById(R.id.txtSQA);
			txtPass=(EditText) findViewById(R.id.txtpassword);
			tvPassExample=(TextView) findViewById(R.id.tvPassExample);
			txtConPass=(EditText) findViewById(R.id.txtrepass);
			txtMobNo=(EditText) findViewById(R.id.txtmobno);

            String sExampleEmpID="Example : "+CommonCore.sExampleEmpID;
            tvEmpIDExample.setText(sExampleEmpID);

            String sExamplePassword="Example : "+CommonCore.sExamplePassword;
            tvPassExample.setText(sExamplePassword);
			
			// The launching intent must carry the "oSFRegInfo" extra; without it getGDDBID throws,
			// the outer catch ends onCreate, and neither button gets a listener.
			oSFRegInfo=(SFRegistrationInfo) getIntent().getSerializableExtra("oSFRegInfo");
			txtGDDBID.setText(oSFRegInfo.getGDDBID());
			
			// Wrapped on its own so a failure while loading the policy or questions still lets the
			// button listeners below be attached.
			try
			{
				GetUserManagementInfoNSQList();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			
			tvTitle.setText("New Registration");
			btnBack.setOnClickListener(new OnClickListener() 
	    	{
				public void onClick(View v)
				{
					try
					{
						// Routed through the overridden onBackPressed, so the title back arrow
						// also returns to RequestGDDBID.
						onBackPressed();
					}
					catch (Exception ex) 
					{
						ex.printStackTrace();
					}
				}		
			});
			
			btnAdd.setOnClickListener(new OnClickListener() 
	    	{  
				public void onClick(View v)
				{
					try 
					{
						if(IsValidateEntry())
						{
							// Checks run in a fixed order: local entries first, then connectivity,
							// then service reachability; only status 200 moves on to the
							// confirmation dialog.
							if(oCore.IsInternetAvailable(oActivity))
							{
								int nStatusCode=oCore.CheckWebServiceAvailable();
								if(nStatusCode==200)
								{
									SFRegistration();
								}
								else if(nStatusCode==0)
								{
									Toast_msg="Cannot connect to web service.";
									oCore.ShowToastMsg(oActivity, Toast_msg);
								}
								else
								{
									Toast_msg="Web service not found.";
									oCore.ShowToastMsg(oActivity, Toast_msg);
								}
							}
							else
							{
								Toast_msg="Internet connection not available. Try again later.";
								oCore.ShowToastMsg(oActivity, Toast_msg);
							}
						}
					} 
					catch (Exception ex) 
					{
						ex.printStackTrace();
					}
				}
			});
	    }
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}//end oncreate	
	
    List<String> SQlist;
	ArrayAdapter<String> spinnerAdapter;
	String _SQ;
	int  _nSQID;
	/**
	 * Loads the policy and then the questions, and leaves the screen through onBackPressed if
	 * either the network or the service is unavailable. The policy is fetched from the service
	 * only when the local table has zero rows; otherwise the cached row is used. GetSecuQuesList
	 * is called only on the two success paths, so the spinner stays empty after any failure.
	 */
	public void GetUserManagementInfoNSQList()
    {
		try 
		{
			
			if(oCore.IsInternetAvailable(oActivity))
			{
				int nStatusCode=oCore.CheckWebServiceAvailable();
				if(nStatusCode==200)
				{
					int nCount=0;
					nCount=UserManageInfoDB.GetUserManageInfoRowCount();
					if(nCount==0)
					{
						UserManageInfo=webhelper.GetUserManagementInfo();
						// -1 marks a server side failure, -2 an application side failure
						boolean bNoServerIssue=UserManageInfo.getMinimumPasswordLength() !=-1;
						boolean bNoAppIssue=UserManageInfo.getMinimumPasswordLength() !=-2;
						// Both flags are already computed, so the non-short-circuit & gives the
						// same result as &&; a value of -1 or -2 skips the save and leaves the
						// screen.
						if(bNoServerIssue&bNoAppIssue)
						{
							UserManageInfoDB.Add_UserManagementInfo(UserManageInfo);
							GetSecuQuesList(); 
						}
						else if(UserManageInfo.getMinimumPasswordLength() ==-1)
						{
							Toast_msg="User Management Info cannot not be loaded due to server side issues.";
							oCore.ShowToastErrorMsg(oActivity, Toast_msg);
							onBackPressed();
						}
						else if(UserManageInfo.getMinimumPasswordLength() ==-2)
						{
							Toast_msg="User Management Info cannot not be loaded due to application side issues.";
							oCore.ShowToastErrorMsg(oActivity, Toast_msg);
							onBackPressed();
						}
					}
					else
					{
						UserManageInfo=UserManageInfoDB.GetUserManagementInfo();
						GetSecuQuesList(); 
					}
				}
				else if(nStatusCode==0)
				{
					Toast_msg="Cannot connect to web service.";
					oCore.ShowToastMsg(oActivity, Toast_msg);
					onBackPressed();
				}
				else
				{
					Toast_msg="Web service not found.";
					oCore.ShowToastMsg(oActivity, Toast_msg);
					onBackPressed();
				}
			}
			else
			{
				Toast_msg="Internet connection not available. Try again later.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				onBackPressed();
			}
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}    	
    }
	
	/**
	 * Always fetches the questions from the web service and puts a placeholder at index 0, so real
	 * questions start at spinner position 1. An entry whose action type is -1 carries an error
	 * text in its question field; that text is shown and the screen is left, but the loop still
	 * goes on over later entries.
	 */
	public void GetSecuQuesList()
	{
		try 
		{
			SecurityQuestionList=webhelper.GetSecuQuesList();
			
			SQlist = new ArrayList<String>();
			
			SQlist.add("Select Security Question");
			
			for(int i=0;i<SecurityQuestionList.size();i++)
			{
				int nActionType=SecurityQuestionList.get(i).getActionType();
				String sSQ=SecurityQuestionList.get(i).getSecurityQuestion();
				
				if(nActionType!=-1)
				{
					SQlist.add(sSQ);
				}
				else
				{
					oCore.ShowToastErrorMsg(oActivity, sSQ);
					onBackPressed();
				}
			}
			
			spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, SQlist); 
			spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
			sp.setAdapter(spinnerAdapter);
			// _SQ holds the trimmed text of the selected entry; until the spinner reports a
			// selection it stays null, and the equals call in IsValidateEntry then throws and the
			// catch returns false.
			sp.setOnItemSelectedListener(new OnItemSelectedListener() 
			{
				public void onItemSelected(AdapterView<?> arg0, View arg1,int pos, long id) 
				{
					SecurityQuestion oSQinfo=new SecurityQuestion();
					_SQ=arg0.getItemAtPosition(pos).toString().trim();
				}
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Asks for confirmation first; Cancel has no listener and only closes the dialog, while Ok
	 * starts BeginSFRegistration.
	 */
	public void SFRegistration()
    { 
    	try 
    	{
    		AlertDialog.Builder adb=new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			adb.setTitle("Save RegistrationInfo");
			adb.setMessage("Do you want to save the current information?");
			adb.setIcon(R.drawable.save);
			adb.setNegativeButton("Cancel", null);
			adb.setPositiveButton("Ok", new AlertDialog.OnClickListener() 
	        {
				public void onClick(DialogInterface dialog, int which)
				{
					try 
					{
						BeginSFRegistration();
					} 
					catch (Exception ex) 
					{
						ex.printStackTrace();
					}
				}
			});
			adb.show();
		} 
    	catch (Exception ex) 
    	{
    		ex.printStackTrace();
		}
    }
    
    /**
     * Shows a non-cancelable progress dialog, then runs LoadItem and the web call on a new thread
     * so the UI thread is not blocked. The result goes back through myHandler, which also
     * dismisses the dialog on every path that does not throw.
     */
    public void BeginSFRegistration() 
    {
	   	 try 
	   	 {
	   		final ProgressDialog ringProgressDialog = android.app.ProgressDialog.show(this,"", "Please wait ...", true);
	        ringProgressDialog.setCancelable(false);
			ringProgressDialog.setCanceledOnTouchOutside(false);
	        ringProgressDialog.show();
	        new Thread(new Runnable() 
	        {
		        public void run() 
		        {
		        	try 
		        	{
		        		LoadItem();
		        		// Territory is read straight from its field, and the question is taken
		        		// from _SQ; the other values come from oSFRegInfo, which LoadItem has just
		        		// filled.
		        		sAuthenTicket=webhelper.SaveSFInfoForReg(oSFRegInfo.getGDDBID(),oSFRegInfo.getSFID(),oSFRegInfo.getName(), txtTerritory.getText().toString().trim(), _SQ, oSFRegInfo.getSecurityAnswer(), oSFRegInfo.getPassword(), oSFRegInfo.getMobileNo());
		        	}
					catch(Exception ex)
					{
						ex.printStackTrace();
						// Any exception in loading or sending becomes this message, so the posted
						// runnable shows it as an error instead of treating it as success.
						sAuthenTicket="Cannot connect to web service.";
					}
		            myHandler.post(new Runnable() 
		            {
		                public void run() 
		                {
		                	try 
		                	{
		                		if(sAuthenTicket.equals("1"))
		                		{
		                			// The record is stored locally only after the service answers
		                			// "1"; the login screen is then opened and this screen
		                			// finished, so back does not return here.
		                			SFRegInfoDB.Add_SFRegistrationInfo(oSFRegInfo);
	            					Intent appLogin=new Intent(NewRegistration.this,AppLogin1.class);
			                		startActivity(appLogin);
			                		finish();
			                		Toast_msg="Registration has been completed successfully.";
		    		        		oCore.ShowToastMsg(oActivity, Toast_msg);
		                		}
		                		else
		                		{
		                			oCore.ShowToastErrorMsg(oActivity, sAuthenTicket);
		                		}
		                		ringProgressDialog.dismiss();
		                	} 
		                	catch (Exception ex) 
		                	{
		                		ex.printStackTrace();
							}
		                }		               
		            });
		        }		        
		    }).start();
		}
	    catch(Exception ex)
	    {
	    	ex.printStackTrace();
	    }
    }
    
    /**
     * Stops at the first failing rule and shows a toast for that rule only, returning false; true
     * means every rule passed. GDDBID must equal the intent record exactly, employee ID matches
     * after uppercasing both sides, and territory after lowercasing both sides. Any exception,
     * such as a null _SQ, also returns false.
     */
    private boolean IsValidateEntry()
    {
		try 
		{
			if(txtGDDBID.length()==0)
			{
				Toast_msg="GDDBID is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}
			else
			{
				if(!txtGDDBID.getText().toString().trim().equals(oSFRegInfo.getGDDBID()))
				{
					Toast_msg="Invalid GDDBID.";
					oCore.ShowToastMsg(oActivity, Toast_msg);
					return false;
				}
			}
			
			if(txtEmpID.length()<=0)
			{
				Toast_msg="EmpID is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}
			else
			{
				if(!txtEmpID.getText().toString().trim().toUpperCase().equals(oSFRegInfo.getSFID().toUpperCase()))
				{
					Toast_msg="Invalid Employee ID.";
					oCore.ShowToastMsg(oActivity, Toast_msg);
					return false;
				}
			}
			
			if(txtEmpName.length()<=0)
			{
				Toast_msg="Name is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}
			
			if(txtTerritory.length()<=0)
			{
				Toast_msg="Territory is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}
			else
			{
				if(!txtTerritory.getText().toString().trim().toLowerCase().equals(oSFRegInfo.getTerritoryID().toLowerCase()))
				{
					Toast_msg="Invalid TerritoryID.";
					oCore.ShowToastMsg(oActivity, Toast_msg);
					return false;
				}
			}
			
			if(_SQ.equals("Select Security Question"))
			{
				Toast_msg="Select Security Question.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}
			
			if(txtSQA.length()<=0)
			{
				Toast_msg="Security Answer is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}
			
			if(txtPass.length()<=0)
			{
				Toast_msg="Password is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}
			
			// Compares the untrimmed text length with the policy minimum; for a minimum of 8, a
			// 7-character password fails here.
			if(txtPass.length()<UserManageInfo.getMinimumPasswordLength())
			{
				Toast_msg="Password length at least "+UserManageInfo.getMinimumPasswordLength()+" characters.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}
			
			if(UserManageInfo.getMinimumCapitalLetter()==1)
			{
				if(!IsContainsCapitalLetter(txtPass.getText().toString().trim()))
				{
					Toast_msg="Password must have a uppercase character.";
					oCore.ShowToastMsg(oActivity, Toast_msg);
					return false;
				}
			}
			
			if(UserManageInfo.getMinimumLowerLetter()==1)
			{
				if(!IsContainsLowerLetter(txtPass.getText().toString().trim()))
				{
					Toast_msg="Password must have a  lowercase character.";
					oCore.ShowToastMsg(oActivity, Toast_msg);
					return false;
				}
			}
			
			if(UserManageInfo.getMinimumNumericNumber()==1)
			{
				if(!IsContainsDigit(txtPass.getText().toString().trim()))
				{
					Toast_msg="Password must have a  numeric number.";
					oCore.ShowToastMsg(oActivity, Toast_msg);
					return false;
				}
			}
			
			if(UserManageInfo.getMinimumSpecialChar()==1)
			{
				if(!IsContainsSpecialChar(txtPass.getText().toString().trim()))
				{
					Toast_msg="Password must have a  special character.";
					oCore.ShowToastMsg(oActivity, Toast_msg);
					return false;
				}
			}

            // Rejects the sample password shown under the field in onCreate, even if it meets
            // every policy rule.
            if(txtPass.getText().toString().trim().equals(CommonCore.sExamplePassword))
            {
                Toast_msg="Password must be different from example password.";
                oCore.ShowToastMsg(oActivity, Toast_msg);
                return false;
            }

			if(txtConPass.length()<=0)
			{
				Toast_msg="Confirm password is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}
			
			// Both values are trimmed before comparing, so "abc1 " and "abc1" count as a match.
			if(!txtPass.getText().toString().trim().equals(txtConPass.getText().toString().trim()))
			{
				Toast_msg="Password is not match.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}
			
			// Any number shorter than 11 characters fails, so a 10-digit entry gets the "missing"
			// message too.
			if(txtMobNo.length()<11)
			{
				Toast_msg="Mobile number is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}//isvalidateEntry
	
	/**
	 * Copies the trimmed field values into oSFRegInfo and stamps both dates with the same current
	 * time in CommonCore's format. The security answer is stored lowercased, and the password is
	 * taken from the confirm field, which validation has already required to equal the password
	 * field. Exceptions are only printed, so the web call still goes ahead with whatever fields
	 * were set.
	 */
	private void LoadItem() 
    {   
	 	try
	 	{
			oSFRegInfo.setGDDBID(txtGDDBID.getText().toString().trim());
		 	oSFRegInfo.setSFID(txtEmpID.getText().toString().trim());
		 	oSFRegInfo.setName(txtEmpName.getText().toString().trim());
		 	oSFRegInfo.setTerritoryID(txtTerritory.getText().toString().trim());
	        oSFRegInfo.setSecurityQuestion(_SQ);
	        oSFRegInfo.setSecurityAnswer(txtSQA.getText().toString().trim().toLowerCase());
	        oSFRegInfo.setPassword(txtConPass.getText().toString().trim());
	        oSFRegInfo.setMessage("");
	        oSFRegInfo.setMobileNo(txtMobNo.getText().toString().trim());
	         
	         Date dEntryDate=new Date();
	         String sEntryDate=CommonCore.dDateFormat.format(dEntryDate.getTime());
	         oSFRegInfo.setEntryDate(sEntryDate);
	         oSFRegInfo.setLastUpdateDate(sEntryDate);
	         oSFRegInfo.setActiveStatus(1);
		}
	 	catch (Exception e) 
	 	{
	 		e.printStackTrace();
		}
     }
	
	/**
	 * Clears the eight text fields; the spinner selection and _SQ are left unchanged.
	 */
	public void Refresh()
	{
	   	 txtGDDBID.getText().clear();
	  	 txtEmpID.getText().clear();
 		 txtEmpName.getText().clear();
		 txtTerritory.getText().clear();
		 txtSQA.getText().clear();
		 txtPass.getText().clear();
		 txtConPass.getText().clear();
		 txtMobNo.getText().clear();
	}
	
	 /**
	  * True when lowercasing changes the string; for example "abc1" is unchanged and gives false,
	  * while "aBc1" gives true. Characters without case, such as digits, never count.
	  */
	 public boolean IsContainsCapitalLetter(String sPassword) 
	 {
	     return !sPassword.equals(sPassword.toLowerCase());
	 }   
	 
	 /**
	  * Same idea in reverse: true when uppercasing changes the string, so "ABC1" gives false.
	  */
	 public boolean IsContainsLowerLetter(String sPassword)
	 {
		return !sPassword.equals(sPassword.toUpperCase());
	 }
	 
	 /**
	  * Stops at the first digit found; a null or empty password, or one with no digit, returns
	  * false.
	  */
	 public boolean IsContainsDigit(String sPassword) 
	 {
		boolean bResult=false;
		try
		{
			if (sPassword != null) 
		    {
			    for (char c : sPassword.toCharArray()) 
			    {
		            bResult=Character.isDigit(c);
		            if(bResult)
		            {
		            	break;
		            }
		        }
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return bResult;
	 }
	 
	  /**
	   * True when any character is not a digit, a letter or whitespace; for example "ab_1" is true
	   * because of '_'. A null password throws inside the try and returns false.
	   */
	  public boolean IsContainsSpecialChar(String sPassword)
	  {
		  boolean bResult=false;
		  try
		  {
			  char ch;
			  for (int i= 0; i < sPassword.length(); i++) 
			  {
			      ch = sPassword.charAt(i);
			      if (!Character.isDigit(ch) && !Character.isLetter(ch) && !Character.isSpace(ch))
			      {
			          bResult=true;
			      }
			  }
		  }
		  catch(Exception ex)
		  {
			  ex.printStackTrace();
		  }
		  return bResult;
	  }
	  
	/**
	 * Instead of the default back action, always opens RequestGDDBID and finishes this screen; the
	 * loading error paths also use this to leave the screen.
	 */
	@Override
	 public void onBackPressed()
	 {
		try
		{
			Intent requestGDDBID=new Intent(this,RequestGDDBID.class);
			startActivity(requestGDDBID);
			finish();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	 }
}//primary class
