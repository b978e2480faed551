/*
 * A login screen that shows the stored GDDBID and checks the typed password against the stored
 * password on the device, without calling the server. When they match, it opens Synchronization
 * and closes itself. The app status and forgot password buttons open their screens with the
 * IntentType extra set to "AppLogin1" and close this one. Both the back key and the title's back
 * button go to RequestGDDBID.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.db.SFRegistrationInfoDB;
import com.example.fastoc.R;
import com.example.object.SFRegistrationInfo;

public class AppLogin1 extends Activity{
	TextView tvTitle, tvGDDBID;
	ImageView btnBack;
	SFRegistrationInfoDB SFRegInfoDB;
	EditText txtPassword;
	Button btnLogin, btnAppStatus, btnForgotPass;
	String Toast_msg;
	/**
	 * Replaced in onCreate by the stored registration; LoginAuthentication compares the password
	 * with this copy.
	 */
	SFRegistrationInfo oSFRegInfo = new SFRegistrationInfo();
	CommonCore oCore = new CommonCore();
	Activity oActivity = null;
	
 @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // A window feature must be requested before any content is set, so this call stays before
         // setContentView; the custom title layout can only be set once the content exists.
         requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
         setContentView(R.layout.app_login1);
         getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle); 
         
	          try{
	        	  
			        tvTitle = (TextView)findViewById(R.id.titletxt);
			        btnBack = (ImageView)findViewById(R.id.titlebackbutton);
			        oActivity = this;
			        
			        SFRegInfoDB = new SFRegistrationInfoDB(this);
			        
			        tvGDDBID = (TextView) findViewById(R.id.tvGDDBID);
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
			
			// Read once, when the screen is created, so a password changed elsewhere while this
			// screen is open is not seen until the screen is rebuilt.
			oSFRegInfo = SFRegInfoDB.GetSFRegistrationInfo();
			
			tvGDDBID.setText(oSFRegInfo.getGDDBID());
			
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
						 
						 Intent appStatus = new Intent(AppLogin1.this, AppStatus.class);
						 appStatus.putExtra("IntentType", "AppLogin1");
						 startActivity(appStatus);
						 // Finishing here means back from the next screen does not return to this
						 // login.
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
						 
						 Intent forgotPass = new Intent(AppLogin1.this, ForgotPassword.class);
						 forgotPass.putExtra("IntentType", "AppLogin1");
						 startActivity(forgotPass);
						 finish();
					 }catch(Exception e){
						 e.printStackTrace();
					 }			 
				 }            
           });
			


         } catch(Exception e){
             e.printStackTrace();
         }
         
 }
 
 public void LoginAuthentication() {
		try {
			// The raw length is checked, so a password of spaces passes this check and is then
			// compared after trimming: "  abc " is compared as "abc", while the stored value is
			// not trimmed.
			if (txtPassword.length() <= 0) {
				Toast_msg = "Password is missing.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return;
			}
			else if (!txtPassword.getText().toString().trim().equals(oSFRegInfo.getPassword())) {
				Toast_msg = "Wrong Password.";
				oCore.ShowToastMsg(oActivity, Toast_msg);
				return;
			}
			else {
				
				Intent Sync = new Intent(AppLogin1.this, Synchronization.class);
				startActivity(Sync);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	 }
 
 /**
  * Back does not leave the app from here; it opens RequestGDDBID and closes this screen.
  */
 @Override
	public void onBackPressed() {
	    try { 
	    	Intent requestGDDBID = new Intent(AppLogin1.this, RequestGDDBID.class);
			startActivity(requestGDDBID);
			finish();
		} catch(Exception e){
			 e.printStackTrace();
		 }	
	}

}
