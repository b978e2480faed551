/*
 * Login screen that checks a typed ID and password against the SFRegistrationInfo passed in by the
 * previous screen, with no database or network lookup. onCreate reads that object from the intent,
 * prefills the ID field and wires the buttons. Login runs IsValidateEntry and then
 * LoginAuthentication, which opens CheckSecuQues on a match. The other buttons open AppStatus or
 * ForgotPassword, and back opens RequestGDDBID. Each path passes the same object forward and
 * finishes this screen.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.db.SFRegistrationInfoDB;
import com.example.db.SecurityQuestionDB;
import com.example.fastoc.R;
import com.example.object.SFRegistrationInfo;

public class AppLogin extends Activity{
	TextView tvTitle;
	ImageView btnBack;
	WebServiceHelper webhelper;
	private SQLiteDatabase database;
	SFRegistrationInfoDB SFRegInfoDB;
	SecurityQuestionDB SecuQuesDB;
	EditText txtGDDBID, txtPassword;
	Button btnLogin, btnAppStatus, btnForgotPass;
	int nCount;
	String nIsActive, sGDDBID, Toast_msg;
	/**
	 * Replaced in onCreate by the intent's copy, which holds the expected ID and password used by
	 * LoginAuthentication.
	 */
	SFRegistrationInfo oSFRegInfo = new SFRegistrationInfo();
	CommonCore oCore = new CommonCore();
	Activity oActivity = null;
	
 @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // Android requires requestWindowFeature before setContentView, and the custom title
         // layout can only be set once the content view exists, so these three calls must stay in
         // this order.
         requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
         setContentView(R.layout.app_login);
         getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle); 
         
	          try{
	        	  
			        tvTitle = (TextView)findViewById(R.id.titletxt);
			        btnBack = (ImageView)findViewById(R.id.titlebackbutton);
			        oActivity = this;
			        webhelper = new WebServiceHelper();
			        
			        SFRegInfoDB = new SFRegistrationInfoDB(this);
			        SecuQuesDB = new SecurityQuestionDB(this);
			        
			        txtGDDBID = (EditText) findViewById(R.id.txtGDDBID);
			        txtPassword = (EditText) findViewById(R.id.txtPassword);
					btnLogin = (Button) findViewById(R.id.btnLogin);
					btnAppStatus = (Button) findViewById(R.id.btnAppStatus);
					btnForgotPass = (Button) findViewById(R.id.btnForgotPassword);
									  
			        tvTitle.setText("Login");
			        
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
			
			// The caller must supply the "oSFRegInfo" extra. Without it the next line throws and
			// the outer catch skips wiring the Login, App Status and Forgot Password buttons.
			oSFRegInfo = (SFRegistrationInfo) getIntent().getSerializableExtra("oSFRegInfo");
			
			txtGDDBID.setText(oSFRegInfo.getGDDBID());
			
			btnLogin.setOnClickListener(new Button.OnClickListener(){
				 @Override
				 public void onClick(View v) {
					 try{
						 
						 LoginAuthentication();
					 }catch(Exception e){
						 e.printStackTrace();
					 }			 
				 }            
            });
			
			
			btnAppStatus.setOnClickListener(new Button.OnClickListener(){
				 @Override
				 public void onClick(View v) {
					 try{
						 
						 Intent appStatus = new Intent(AppLogin.this, AppStatus.class);
						 // The "AppLogin" tag makes AppStatus come back to this screen with the
						 // same object when the user presses back.
						 appStatus.putExtra("oSFRegInfo", oSFRegInfo);
						 appStatus.putExtra("IntentType", "AppLogin");
						 startActivity(appStatus);
						 finish();
					 }catch(Exception e){
						 e.printStackTrace();
					 }			 
				 }            
           });
			
			btnForgotPass.setOnClickListener(new Button.OnClickListener(){
				 @Override
				 public void onClick(View v) {
					 try{
						 
						 ForgotPasswordInfo();
					 }catch(Exception e){
						 e.printStackTrace();
					 }			 
				 }            
           });
			


         } catch(Exception e){
             e.printStackTrace();
         }
         
 }

	/**
	 * Returns false after a toast when the ID or password field is empty, checking the ID first.
	 * An exception inside the checks falls through to true.
	 */
	private boolean IsValidateEntry() {
		try {

			if (txtGDDBID.length() == 0) {
				Toast_msg = "GDDBID is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return false;
			}
			else if (txtPassword.length() <= 0) {
						Toast_msg = "Password is missing.";
						oCore.ShowToastMsg(oActivity, Toast_msg);
						return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}
 
 /**
  * Runs only after IsValidateEntry passes, then checks the ID before the password so only the
  * first mismatch is reported.
  */
 public void LoginAuthentication() {
		try {
			if (IsValidateEntry()) {
				
				// Only the typed text is trimmed: " ABC12 " matches a stored "ABC12", but a stored
				// value with its own spaces never matches.
				if (!txtGDDBID.getText().toString().trim().equals(oSFRegInfo.getGDDBID())) {
					Toast_msg = "Invalid GDDB ID.";
					oCore.ShowToastMsg(oActivity, Toast_msg);
					return;
				}
				else if (!txtPassword.getText().toString().trim().equals(oSFRegInfo.getPassword())) {
					Toast_msg = "Wrong Password.";
					oCore.ShowToastMsg(oActivity, Toast_msg);
					return;
						}
				else {
					
				// On a full match the same object is handed to the security-question step, and
				// finish keeps this screen off the back stack.
				Intent chkSecQues = new Intent(AppLogin.this, CheckSecuQues.class);
				chkSecQues.putExtra("oSFRegInfo", oSFRegInfo);	
				startActivity(chkSecQues);
				finish();
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	 }
 
 /**
  * Checks only that the ID field is not empty. The object from the intent is passed on, not the
  * typed ID.
  */
 public void ForgotPasswordInfo() {
		try {
			if (txtGDDBID.length() == 0) {
				
				Toast_msg = "GDDBID is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return;
			} else {
				
				    Intent forgotPass = new Intent(AppLogin.this, ForgotPassword.class);
					forgotPass.putExtra("oSFRegInfo", oSFRegInfo);
					forgotPass.putExtra("IntentType", "AppLogin");
					startActivity(forgotPass);
					finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	 }
 
 @Override
	public void onBackPressed() {
	    try { 
	    	Intent requestGDDBID = new Intent(AppLogin.this, RequestGDDBID.class);
			startActivity(requestGDDBID);
			finish();
		} catch(Exception e){
			 e.printStackTrace();
		 }	
	}

}
