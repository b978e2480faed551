/*
 * Security-question step after AppLogin. It shows the question stored in the passed
 * SFRegistrationInfo and compares the typed answer with the stored answer. On a match it passes
 * the object to SFRegistrationInfoDB.Add_SFRegistrationInfo and then opens Synchronization. Back
 * returns to AppLogin with the same object.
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
import com.example.db.SecurityQuestionDB;
import com.example.fastoc.R;
import com.example.object.SFRegistrationInfo;

public class CheckSecuQues extends Activity{
	
	 TextView tvTitle;
	 ImageView btnBack;
	 EditText txtSQ, txtSQA;
	 Button btnNext;
	 int nSQID;
	 String sSQ, Toast_msg;
	 SecurityQuestionDB SecuQuesDB;
	 SFRegistrationInfoDB SFRegInfoDB;
	 SFRegistrationInfo oSFRegInfo = new SFRegistrationInfo();
	 CommonCore oCore = new CommonCore();
	 Activity oActivity = null;
	 
 @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
         setContentView(R.layout.check_secu_ques);
         getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle); 
         
	          try{
	        	  
			        tvTitle = (TextView)findViewById(R.id.titletxt);
			        btnBack = (ImageView)findViewById(R.id.titlebackbutton);
			        oActivity = this;
			        
			        SFRegInfoDB = new SFRegistrationInfoDB(this);
			        SecuQuesDB = new SecurityQuestionDB(this);
			        
			        txtSQ = (EditText)findViewById(R.id.txtSQ);
			        txtSQA = (EditText)findViewById(R.id.txtSQA);
			        btnNext= (Button)findViewById(R.id.btnNext);
			        
			        tvTitle.setText("Security Answer");
			        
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
         
			
			oSFRegInfo = (SFRegistrationInfo) getIntent().getSerializableExtra("oSFRegInfo");
			
			// Like AppLogin, this depends on the "oSFRegInfo" extra. If it is missing, the outer
			// catch skips wiring the Next button.
			txtSQ.setText(oSFRegInfo.getSecurityQuestion());
			
			btnNext.setOnClickListener(new Button.OnClickListener(){
	        	 @Override
	            public void onClick(View v) {
	        		 try{
	        		   // An empty field is rejected before comparing, so a blank entry gets
	        		   // "missing" rather than "wrong".
	        		   if(txtSQA.length() <= 0){			
	                	   	Toast_msg = "Security Answer is missing.";
	    				   	oCore.ShowToastMsg(oActivity, Toast_msg);
	                	   	return;
	        	   }
	        	   else if(!txtSQA.getText().toString().trim().toLowerCase().equals(oSFRegInfo.getSecurityAnswer().toLowerCase())){
	        		   		Toast_msg = "Security Answer is wrong.";
	        		   		oCore.ShowToastMsg(oActivity, Toast_msg);
	        		   		return;
	        	   			}
	        	   else{
	        		   
	        		   // The registration is added only after the answer matches, and before
	        		   // moving on to synchronization.
	        		   SFRegInfoDB.Add_SFRegistrationInfo(oSFRegInfo);
	        		   
	                   // No extras are sent, so Synchronization gets nothing from this screen.
	                   Intent Sync = new Intent(CheckSecuQues.this, Synchronization.class);
					   startActivity(Sync);
					   finish();
	        	   }
	        	 }catch(Exception e){
	        		 e.printStackTrace();
	        	 }	
	             } 
	            });
         } catch(Exception e){
             e.printStackTrace();
         }
         
 }
 
 @Override
	public void onBackPressed() {
	    try { 
	    	Intent appLogin = new Intent(CheckSecuQues.this, AppLogin.class);
			appLogin.putExtra("oSFRegInfo", oSFRegInfo);
			startActivity(appLogin);
			finish();
		} catch(Exception e){
			 e.printStackTrace();
		 }	
	}
}
