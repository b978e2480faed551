/*
 * Shows one stored customer-creation record as a read-only form. onCreate reads the record id and
 * an intent type from the launching Intent, disables every input, and then fills text fields and
 * spinners from CustomerCreationInfoDB. Each spinner's stored value must be placed in its s* field
 * before its list method runs, and LoadDayMonthYear must run before the four date methods.
 * Attachment images are fetched through WebServiceHelper on worker threads and are put on screen
 * through myHandler. Tapping an image writes it to a private file and opens
 * CustCreationAttachment. A TimeCounter starts on pause while CommonCore.bIsAppAutoExit is true;
 * when it expires it finishes this screen and the dashboard.
 */
package com.example.ezrx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.db.CustomerCreationInfoDB;
import com.example.db.DistrictDB;
import com.example.db.UpazillaDB;
import com.example.fastoc.R;
import com.example.object.CustomerCreationInfo;
import com.example.object.District;
import com.example.object.Upazilla;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CustomerCreationDetail extends Activity
{
	/**
	 * Local database helpers: the district and upazilla tables fill the two location spinners, and
	 * oCustCreationInfoDB supplies the record and is closed when the inactivity timer expires.
	 */
	DistrictDB oDistrictDB;
	UpazillaDB oUpazillaDB;
	CustomerCreationInfoDB oCustCreationInfoDB;
	
	/**
	 * Used only by GetImage, off the UI thread, to fetch attachment images as Base64 text.
	 */
	WebServiceHelper oWebHelper;
	
	/**
	 * The TL and DL groups each have separate day, month and year spinners for an issue date and
	 * for a validity date, plus three more for the Yes/No facility answers.
	 */
	Spinner spDistrict, spUpazilla, spOwnerShipType, spBusinessType, spTLDay, spTLMnth, spTLYear, spTLVDay, spTLVMnth, spTLVYear;
	Spinner spDLDay, spDLMnth, spDLYear, spDLVDay, spDLVMnth, spDLVYear;
	Spinner spAirconditioned, spRefrigerator, spPowerBackUp;
	
	/**
	 * Adapter source lists. The Get*List methods rebuild each one with a placeholder at index 0,
	 * so every real entry sits one position after its index in the source data.
	 */
	List<String> oDistrictList;
	List<String> oUpazillaList;
	List<String> oOwnerShipType = new ArrayList<String>();
	List<String> oBusinessType = new ArrayList<String>();
	/**
	 * Built once by LoadDayMonthYear and then shared by all four day, month and year spinner
	 * groups; changing one of these lists would change every spinner that uses it.
	 */
	List<String> oDayList;
	List<String> oMnthList;
	List<String> oYearList;
	List<String> oAirconditioned = new ArrayList<String>();
	List<String> oRefrigerator = new ArrayList<String>();
	List<String> oPowerBackUp = new ArrayList<String>();
	
	EditText txtBusinessName, txtCustomerCode, txtStatus, txtPlotNo, txtStreet, txtSectorBlock, txtArea, txtPostCode;
	EditText txtNearestMarkLand, txtMarketName, txtPersonName, txtDesignation, txtLandPhone, txtCellPhone, txtEmail;
	EditText txtOtherType, txtTradeIssuingPlace, txtTradeNo, txtDrugIssuingPlace, txtDrugNo, txtAreaSft, txtNoOfEmployee;
	
	ImageView btnBack, imgViewTrade, imgViewDrug, imgViewSignboard;
	Button btnNext, btnTradeAttachment, btnDrugAttachment, btnSignboardAttachment;
	LinearLayout linerarLayout, linerarLayout2;

	TimeCounter counter;
	TextView tvTitle;
	ArrayAdapter<String> spinnerAdapter;
	
	/**
	 * Stored values used as the initial selection of each spinner. GetCustCreationInfo sets each
	 * one just before calling the matching list method, which looks it up with
	 * ArrayAdapter.getPosition.
	 */
	String sDistrict = "";
	String sUpazilla = "";
	String sOwnerShipType = "";
	String sBusinessType = "";
	String sAirconditioned = "";
	String sRefrigerator = "";
	String sPowerBackUp = "";
	
	/**
	 * Day, month and year parts of the four date strings, taken by splitting each date on spaces.
	 */
	String sTLDateDay = "";
	String sTLValidityDay = "";
	String sDLDateDay = "";
	String sDLValidityDay = "";
	
	String sTLDateMonth = "";
	String sTLValidityMonth = "";
	String sDLDateMonth = "";
	String sDLValidityMonth = "";
	
	String sTLDateYr = "";
	String sTLValidityYr = "";
	String sDLDateYr = "";
	String sDLValidityYr = "";
	
	String Toast_msg="";
	
	/**
	 * Set from the "sIntentType" extra; onBackPressed compares it with "notification" to choose
	 * where back leads. It stays empty when the Intent has no extras.
	 */
	String sIntentType = "";
	CommonCore oCore= new CommonCore();
	Activity oActivity = null;
	private int CAMERA = 1;
	private int GALLERY = 2;
	
	int nImgViewNo = 0;
	/**
	 * Record id from the "sCustCreationID" extra; it stays 0 when there are no extras.
	 */
	int nCustCreationID = 0;
	/**
	 * Holds the bitmap last decoded by GetImage. Because it is static and every loader writes it,
	 * it refers to whichever attachment finished decoding last.
	 */
	public static Bitmap _oBmp;
	
	/**
	 * Static handle to the live instance. onDestroy clears it only when it still points to that
	 * same instance.
	 */
	static Context cntxOfCustCreationDetail;
	/**
	 * Created while the activity is constructed on the main thread, so everything posted here runs
	 * on the UI thread. Worker threads use it to update views and to dismiss dialogs.
	 */
	private Handler myHandler=new Handler();
		
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView or the custom title is not
        // accepted, and setFeatureInt below can only supply the title layout after the content is
        // set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        
        setContentView(R.layout.custcreation);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.customtitle);
        
        try
        {
       	  oActivity = this;
       	  cntxOfCustCreationDetail = this;
       	  
    	  tvTitle = (TextView) findViewById(R.id.titletxt);
    	  btnBack = (ImageView) findViewById(R.id.titlebackbutton);
    	  
    	  oDistrictDB = new DistrictDB(this);
    	  oUpazillaDB = new UpazillaDB(this);
    	  oCustCreationInfoDB = new CustomerCreationInfoDB(this);
    	  
    	  oWebHelper = new WebServiceHelper();
    	  
    	  // While this flag is true, onPause starts the inactivity countdown. Every path that
    	  // leaves for another screen of the app sets it to false, so that navigation does not
    	  // count as idling.
    	  CommonCore.bIsAppAutoExit = true;
    	  // Only constructed here. onPause starts it, and onStart and onDestroy cancel it.
    	  counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);
    	  
    	  txtBusinessName = (EditText) findViewById(R.id.txtBusinessName);
     	  txtCustomerCode = (EditText) findViewById(R.id.txtCustomerCode);
     	  txtStatus = (EditText) findViewById(R.id.txtStatus);
    	  txtPlotNo = (EditText) findViewById(R.id.txtPlotNo);
    	  txtStreet = (EditText) findViewById(R.id.txtStreet);
    	  
    	  txtSectorBlock = (EditText) findViewById(R.id.txtSectorBlock);
    	  txtArea = (EditText) findViewById(R.id.txtArea);
    	  spDistrict = (Spinner) findViewById(R.id.spDistrict);
    	  spUpazilla = (Spinner) findViewById(R.id.spUpazilla);
     	  txtPostCode = (EditText) findViewById(R.id.txtPostCode);
     	  
     	  txtNearestMarkLand = (EditText) findViewById(R.id.txtNearestMarkLand);
    	  txtMarketName = (EditText) findViewById(R.id.txtMarketName);
    	  txtPersonName = (EditText) findViewById(R.id.txtPersonName);
     	  txtDesignation = (EditText) findViewById(R.id.txtDesignation);
     	  
    	  txtLandPhone = (EditText) findViewById(R.id.txtLandPhone);
    	  txtCellPhone = (EditText) findViewById(R.id.txtCellPhone);
    	  txtEmail = (EditText) findViewById(R.id.txtEmail);
    	  spOwnerShipType = (Spinner) findViewById(R.id.spOwnerShip);
    	  
    	  spBusinessType = (Spinner) findViewById(R.id.spBusinessType);
    	  txtOtherType = (EditText) findViewById(R.id.txtOtherType);
      	  txtTradeIssuingPlace = (EditText) findViewById(R.id.txtTradeIssuingPlace);
      	  txtTradeNo = (EditText) findViewById(R.id.txtTradeNo);
      	  
      	  spTLDay = (Spinner) findViewById(R.id.spTLDay);
    	  spTLMnth = (Spinner) findViewById(R.id.spTLMnth);
    	  spTLYear = (Spinner) findViewById(R.id.spTLYear);
    	  
    	  spTLVDay = (Spinner) findViewById(R.id.spTLVDay);
    	  spTLVMnth = (Spinner) findViewById(R.id.spTLVMnth);
    	  spTLVYear = (Spinner) findViewById(R.id.spTLVYear);
    	  
    	  imgViewTrade = (ImageView) findViewById(R.id.imgViewTrade);
    	  btnTradeAttachment = (Button) findViewById(R.id.btnTradeAttachment);
    	  
    	  txtDrugIssuingPlace = (EditText) findViewById(R.id.txtDrugIssuingPlace);
      	  txtDrugNo = (EditText) findViewById(R.id.txtDrugNo);
      	  spDLDay = (Spinner) findViewById(R.id.spDLDay);
    	  spDLMnth = (Spinner) findViewById(R.id.spDLMnth);
    	  spDLYear = (Spinner) findViewById(R.id.spDLYear);
    	  
    	  spDLVDay = (Spinner) findViewById(R.id.spDLVDay);
    	  spDLVMnth = (Spinner) findViewById(R.id.spDLVMnth);
    	  spDLVYear = (Spinner) findViewById(R.id.spDLVYear);
    	  
    	  imgViewDrug = (ImageView) findViewById(R.id.imgViewDrug);
    	  btnDrugAttachment = (Button) findViewById(R.id.btnDrugAttachment);
    	  
    	  imgViewSignboard = (ImageView) findViewById(R.id.imgViewSignboard);
    	  btnSignboardAttachment = (Button) findViewById(R.id.btnSignboardAttachment);
      	  
    	  txtAreaSft = (EditText) findViewById(R.id.txtAreaSft);
    	  txtNoOfEmployee = (EditText) findViewById(R.id.txtNoOfEmployee);
    	  
    	  spAirconditioned = (Spinner) findViewById(R.id.spAirconditioned);
    	  spRefrigerator = (Spinner) findViewById(R.id.spRefrigerator);
    	  spPowerBackUp = (Spinner) findViewById(R.id.spPowerBackUp);
    	  
      	  btnNext = (Button) findViewById(R.id.btnNext);
      	  linerarLayout = (LinearLayout) findViewById(R.id.linearLayoutCustCode);
      	  linerarLayout2 = (LinearLayout) findViewById(R.id.linearLayoutStatus);
      	  
      	  // When the id extra is absent, getString gives null and parseInt throws
      	  // NumberFormatException. That lands in the outer catch and skips everything below,
      	  // including the title and click listeners.
      	  Bundle extras = getIntent().getExtras();
 		  if (extras != null) { 
 				 nCustCreationID = Integer.parseInt(extras.getString("sCustCreationID"));
 				 sIntentType =  extras.getString("sIntentType");
 		  }
      	 
    	  // Has its own try so that a failure while loading the record still leaves the title and
    	  // listeners set up.
    	  try
      	  {
      		// INVISIBLE hides the status row but keeps its space in the layout.
      		linerarLayout2.setVisibility(View.INVISIBLE);
      		// Inputs are disabled before they are filled, so the screen is never editable while
      		// the record loads.
      		SetControllersDisable();
      		GetCustCreationInfo(nCustCreationID);
      		
      	  }catch (Exception e) {e.printStackTrace();}

          tvTitle.setText("Customer Creation Info");
          
          // Back in the title bar goes through onBackPressed, so it follows the same notification
          // rule as the hardware key.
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
          
          imgViewTrade.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  try {
                	  // getDrawable returns null when no image has been set, which ends in the catch
                	  // without opening the attachment screen.
                	  BitmapDrawable drawable = (BitmapDrawable) imgViewTrade.getDrawable();
                	  // When the drawable is not a BitmapDrawable, the cast throws and the catch
                	  // swallows it.
                	  Bitmap bitmap = drawable.getBitmap();
                	  if (bitmap != null){
                    	  // Writes the image to the private file "myImage" before the attachment
                    	  // screen starts. The file name it returns is not used here.
                    	  CreateImageFromBitmap(bitmap);   
                    	  
                          Intent oIntent = new Intent(CustomerCreationDetail.this, CustCreationAttachment.class);
                          startActivity(oIntent);
                          // Set after startActivity but before this screen's onPause runs on the
                          // main thread, so leaving for the viewer does not start the inactivity
                          // timer.
                          CommonCore.bIsAppAutoExit = false;
                	  }

                  } catch (Exception e) {
                      e.printStackTrace();
                  }
              }

          });
          
          // Same flow as the trade image: only an image that was actually loaded is written out
          // and opened.
          imgViewDrug.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  try {
                 	BitmapDrawable drawable = (BitmapDrawable) imgViewDrug.getDrawable();
        			 Bitmap bitmap = drawable.getBitmap();
        			 
        			 if (bitmap != null) {
        				 CreateImageFromBitmap(bitmap);   
                    	  
                         Intent oIntent = new Intent(CustomerCreationDetail.this, CustCreationAttachment.class);
                         startActivity(oIntent);
                         CommonCore.bIsAppAutoExit = false;
        			 }

                  } catch (Exception e) {
                      e.printStackTrace();
                  }
              }

          });
          
          // Same flow again, for the signboard image.
          imgViewSignboard.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  try {
                	  BitmapDrawable drawable = (BitmapDrawable) imgViewSignboard.getDrawable();
         			 Bitmap bitmap = drawable.getBitmap();
         			 
         			 if (bitmap != null) {
         				 
         				 CreateImageFromBitmap(bitmap);   
                     	  
                         Intent oIntent = new Intent(CustomerCreationDetail.this, CustCreationAttachment.class);
                         startActivity(oIntent);
                         CommonCore.bIsAppAutoExit = false;
         			 }

                  } catch (Exception e) {
                      e.printStackTrace();
                  }
              }

          });

        }catch (Exception e) {e.printStackTrace();}
       }
    
    /**
     * EditTexts lose focusability, so the keyboard cannot edit them. Spinners and the three
     * attachment buttons are disabled. The image views remain clickable, so saved attachments can
     * still be opened. All errors are caught, which matters when a view is missing from the
     * layout.
     */
    public void SetControllersDisable(){
    	try
    	{
    	  txtBusinessName.setFocusable(false);
    	  txtCustomerCode.setFocusable(false);
          txtStatus.setFocusable(false);
    	  txtPlotNo.setFocusable(false);
    	  txtStreet.setFocusable(false);
    	  
    	  txtSectorBlock.setFocusable(false);
    	  txtArea.setFocusable(false);
    	  spDistrict.setEnabled(false);
    	  spUpazilla.setEnabled(false);
         txtPostCode.setFocusable(false);
         
         txtNearestMarkLand.setFocusable(false);
    	  txtMarketName.setFocusable(false);
    	  txtPersonName.setFocusable(false);
    	  txtDesignation.setFocusable(false);
     	  
    	  txtLandPhone.setFocusable(false);
    	  txtCellPhone.setFocusable(false);
    	  txtEmail.setFocusable(false);
    	  spOwnerShipType.setEnabled(false);
    	  
    	  spBusinessType.setEnabled(false);
    	  txtOtherType.setFocusable(false);
      	  txtTradeIssuingPlace.setFocusable(false);
      	  txtTradeNo.setFocusable(false);
    	  
    	  spTLDay.setEnabled(false);
    	  spTLMnth.setEnabled(false);
    	  spTLYear.setEnabled(false);
    	  
    	  spTLVDay.setEnabled(false);
    	  spTLVMnth.setEnabled(false);
    	  spTLVYear.setEnabled(false);
    	  
    	  btnTradeAttachment.setEnabled(false);
    	  
     	  txtDrugIssuingPlace.setFocusable(false);
      	  txtDrugNo.setFocusable(false);
      	  spDLDay.setEnabled(false);
      	  spDLMnth.setEnabled(false);
      	  spDLYear.setEnabled(false);
    	  
    	  spDLVDay.setEnabled(false);
    	  spDLVMnth.setEnabled(false);
    	  spDLVYear.setEnabled(false);
    	  
      	  btnDrugAttachment.setEnabled(false);
      	  
      	  btnSignboardAttachment.setEnabled(false);
      	  
    	  txtAreaSft.setFocusable(false);
    	  txtNoOfEmployee.setFocusable(false);
    	  spAirconditioned.setEnabled(false);
    	  
    	  spRefrigerator.setEnabled(false);
    	  spPowerBackUp.setEnabled(false);
    	  
    	}catch (Throwable e) { e.printStackTrace(); }
    }

	/**
	 * Copies each field of the record into its widget in the same order as the form. Any
	 * exception, such as a null record or a date with fewer than three parts, jumps to the final
	 * catch and leaves every later field unfilled.
	 */
	public void GetCustCreationInfo(int nCustCreationID)
	{
		try
		{
			CustomerCreationInfo oCustCreationInfo = new CustomerCreationInfo();
			// The object created on the line above is replaced at once by the database result.
			oCustCreationInfo = oCustCreationInfoDB.GetCustomerCreationInfo(nCustCreationID); 
			
			txtBusinessName.setText(oCustCreationInfo.getBusinessName());
			txtCustomerCode.setText(oCustCreationInfo.getCustomerCode()); 
			
			// An empty customer code means none has been assigned yet. The code row is hidden only
			// when no code is present.
			if (oCustCreationInfo.getCustomerCode().equals("")){
				linerarLayout.setVisibility(View.INVISIBLE);
			}
			
			// Maps the stored workflow status to display text. For example, "Provision" and
			// "Approved" both show "Approved". Any status not listed leaves the field empty.
			String sStatus = "";
			if (oCustCreationInfo.getStatus().equals("WaitForOrderMgtApproval")){
				sStatus = "Pending at Order Mgt";
			}
			else if (oCustCreationInfo.getStatus().equals("WaitForBranchHeadApproval")){
				sStatus = "Pending at Branch Head";
			}
			else if (oCustCreationInfo.getStatus().equals("WaitForZPBLHOApproval")){
				sStatus = "Pending at ZPBL HO";
			}
			else if (oCustCreationInfo.getStatus().equals("Provision") || oCustCreationInfo.getStatus().equals("Approved")){
				sStatus = "Approved";
			}
			txtStatus.setText(sStatus);
			
			txtPlotNo.setText(oCustCreationInfo.getPlotNo());
			txtStreet.setText(oCustCreationInfo.getStreet());
			txtSectorBlock.setText(oCustCreationInfo.getSectorBlock());
			txtArea.setText(oCustCreationInfo.getArea());
			// sDistrict must be set before GetDistrictList, which uses it both to select the
			// district and to load the upazilla list.
			sDistrict = oCustCreationInfo.getDistrict();
			GetDistrictList();
			
			// GetUpazillaList reads this value to select the upazilla entry.
			sUpazilla = oCustCreationInfo.getUpazilla();
			txtPostCode.setText(oCustCreationInfo.getPostCode());
			txtNearestMarkLand.setText(oCustCreationInfo.getNearestLand());
			txtMarketName.setText(oCustCreationInfo.getMarketName());
			
			txtPersonName.setText(oCustCreationInfo.getPersonName());
			txtDesignation.setText(oCustCreationInfo.getDesignation());
			txtLandPhone.setText(oCustCreationInfo.getLandPhone());
			txtCellPhone.setText(oCustCreationInfo.getCellPhone());
			txtEmail.setText(oCustCreationInfo.getEmail());
			
			sOwnerShipType = oCustCreationInfo.getOwnershipType();
			GetOwnerShipTypeList();
			
			sBusinessType = oCustCreationInfo.getBusinessType();
			GetBusinessTypeList();
			txtOtherType.setText(oCustCreationInfo.getBusinessTypeOther());
			
			txtTradeIssuingPlace.setText(oCustCreationInfo.getTLIssuingPlace());
			txtTradeNo.setText(oCustCreationInfo.getTLNo());
			// Must come before the four date methods, which build their adapters from oDayList,
			// oMnthList and oYearList; without it they would have no lists.
			LoadDayMonthYear();
			
			// Expects "day month year" separated by single spaces. For example "07 Aug …" gives
			// day "07", which is position 7 of oDayList, and month "Aug", which is position 8 of
			// oMnthList. The year token is matched the same way against oYearList. A day without a
			// leading zero such as "7" matches nothing, and getPosition returns -1.
			String[] sTradeDate = oCustCreationInfo.getTLDate().toString().split(" "); 
			sTLDateDay = sTradeDate[0];
			sTLDateMonth = sTradeDate[1];
			sTLDateYr = sTradeDate[2];
			GetTLIssueDate();
			
			String[] sTradeValidityDate = oCustCreationInfo.getTLValidity().toString().split(" ");
			sTLValidityDay = sTradeValidityDate[0];
			sTLValidityMonth = sTradeValidityDate[1];
			sTLValidityYr = sTradeValidityDate[2];
			GetTLValidityDate();
			
			// An empty attachment path means no image, so nothing is fetched. Each non-empty path
			// starts its own thread and its own progress dialog, so up to three loads can run at
			// once.
			String sTLAttachment = oCustCreationInfo.getTLAttachment(); 
			if (!sTLAttachment.equals("")){
				try
				{
					BeginGetImage(sTLAttachment, imgViewTrade);
				}catch (Exception e) {e.printStackTrace();}
			}
			
			// The DL fields mirror the TL ones: two space-separated dates, then an optional
			// attachment.
			txtDrugIssuingPlace.setText(oCustCreationInfo.getDLIssuingPlace());
			txtDrugNo.setText(oCustCreationInfo.getDLNo());
			
			String[] sDrugDate = oCustCreationInfo.getDLDate().toString().split(" ");
			sDLDateDay = sDrugDate[0];
			sDLDateMonth = sDrugDate[1];
			sDLDateYr = sDrugDate[2];
			GetDLIssueDate();
			
			String[] sDrugValidityDate = oCustCreationInfo.getDLValidity().toString().split(" "); 
			sDLValidityDay = sDrugValidityDate[0];
			sDLValidityMonth = sDrugValidityDate[1];
			sDLValidityYr = sDrugValidityDate[2];
			GetDLValidityDate();
			
			String sDLAttachment = oCustCreationInfo.getDLAttachment();
			if (!sDLAttachment.equals("")){
				try
				{
					BeginGetImage(sDLAttachment, imgViewDrug);
				}catch (Exception e) {e.printStackTrace();}
			}
			
			String sSignboardAttachment = oCustCreationInfo.getShopSBAttachment(); 
			if (!sSignboardAttachment.equals("")){
				try
				{
					BeginGetImage(sSignboardAttachment, imgViewSignboard);
				}catch (Exception e) {e.printStackTrace();}
			}
			
			txtAreaSft.setText(oCustCreationInfo.getAreaSft());
			txtNoOfEmployee.setText(String.valueOf(oCustCreationInfo.getNoOfEmployee()));
			
			// The three facility answers are matched against the "Yes"/"No" lists, at positions 1
			// and 2.
			sAirconditioned = oCustCreationInfo.getAirconditionedStatus();
			GetAirconditionedList();
			
			sRefrigerator = oCustCreationInfo.getRefrigeratorStatus();
			GetRefrigeratorList();
			
			sPowerBackUp = oCustCreationInfo.getPowerBackUpStatus();
			GetPowerBackUpList();
			
		}catch (Throwable e) { e.printStackTrace(); }
	}
	
	/**
	 * Builds the district names from the database behind a "SELECT DISTRICT" placeholder at
	 * position 0. A district stored at index i of the result therefore appears at spinner position
	 * i+1.
	 */
	public void GetDistrictList()
	{
		try
		{
			ArrayList<District> oDistList = oDistrictDB.GetDistrictInfoList();  
			
			oDistrictList = new ArrayList<String>();
			oDistrictList.add("SELECT DISTRICT");
			for(int i=0; i<oDistList.size(); i++){
				String sDist = oDistList.get(i).getDistrictName();
				oDistrictList.add(sDist);
			}
			
  	   	   // spinnerAdapter is one shared field that each list method overwrites. Every spinner
  	   	   // keeps its own adapter through setAdapter, so only the latest one stays in the field.
  	   	   spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oDistrictList); 
    	   spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
    	   spDistrict.setAdapter(spinnerAdapter);
    	   
    	   // The stored name must match a list entry exactly, since getPosition compares with
    	   // equals; when nothing matches it returns -1.
    	   spDistrict.setSelection(spinnerAdapter.getPosition(sDistrict));
  		   spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			   @Override
			   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				    try
				    {
				    	// The upazilla list is always reloaded for the stored sDistrict field, not
				    	// for the item at the reported position. Because the spinner is disabled,
				    	// selections here come only from code.
				    	GetUpazillaList(sDistrict);
				    }catch (Exception e) {e.printStackTrace();}
			   }

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		   });
  		   
		}catch (Exception e) {e.printStackTrace();} 
	}
	
	/**
	 * The parameter hides the sDistrict field. The database query is filtered by the name passed
	 * in, and the list is built behind a "SELECT UPAZILLA" placeholder.
	 */
	public void GetUpazillaList(String sDistrict)
	{
		try
		{
			ArrayList<Upazilla> oUpaList = oUpazillaDB.GetUpazillaInfoList(sDistrict);  
			
			oUpazillaList = new ArrayList<String>();
			oUpazillaList.add("SELECT UPAZILLA");
			for(int i=0; i<oUpaList.size(); i++){
				String sUpa = oUpaList.get(i).getUpazillaName();
				oUpazillaList.add(sUpa);
			}
			
  	   	   spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oUpazillaList); 
    	   spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
    	   spUpazilla.setAdapter(spinnerAdapter);
    	   
    	   // The selection comes from the sUpazilla field that GetCustCreationInfo set.
    	   spUpazilla.setSelection(spinnerAdapter.getPosition(sUpazilla));
  		   spUpazilla.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			   @Override
			   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

			   @Override
			   public void onNothingSelected(AdapterView<?> parent) {}
  		   });
		}catch (Exception e) {e.printStackTrace();} 
	}
	
	   /**
	    * Fixed choices behind a placeholder. The stored value must match one of them exactly,
	    * including case. For example, "Partnership" selects position 2, and an empty stored value
	    * matches nothing.
	    */
	   public void GetOwnerShipTypeList()
	   {
			try
			{
				oOwnerShipType = new ArrayList<String>();
				
				oOwnerShipType.add("SELECT OWNERSHIP TYPE");
				oOwnerShipType.add("Single Propritership");
				oOwnerShipType.add("Partnership");
				oOwnerShipType.add("Corporation");
				oOwnerShipType.add("Government");
				oOwnerShipType.add("Others");
				
	  	   	   	spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oOwnerShipType); 
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
				spOwnerShipType.setAdapter(spinnerAdapter);
				   
				spOwnerShipType.setSelection(spinnerAdapter.getPosition(sOwnerShipType));
				spOwnerShipType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					   @Override
					   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

					   @Override
					   public void onNothingSelected(AdapterView<?> parent) {}
				});
				
			}catch (Exception e) {e.printStackTrace();}  
	   }
	   
	   /**
	    * Fixed choices behind a placeholder. For example, "Trader" selects position 6. This list
	    * uses "Other", while the ownership list uses "Others".
	    */
	   public void GetBusinessTypeList()
	   {
			try
			{
				oBusinessType = new ArrayList<String>();
				
				oBusinessType.add("SELECT BUSINESS TYPE");
				oBusinessType.add("Pharmacy");
				oBusinessType.add("Hospital");
				oBusinessType.add("HCP");
				oBusinessType.add("Institution");
				
				oBusinessType.add("NGO");
				oBusinessType.add("Trader");
				oBusinessType.add("Other");
				
	  	   	   	spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oBusinessType); 
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
				spBusinessType.setAdapter(spinnerAdapter);
				   
				spBusinessType.setSelection(spinnerAdapter.getPosition(sBusinessType));
				spBusinessType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					   @Override
					   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

					   @Override
					   public void onNothingSelected(AdapterView<?> parent) {}
				});
				
			}catch (Exception e) {e.printStackTrace();}   
	   }

		/**
		 * Fills the shared date lists, each with a word placeholder at index 0. Days are the
		 * two-digit strings "01" to "31", so a day's number equals its position. Months are
		 * three-letter English abbreviations, so "Jan" is position 1. Years run over a fixed,
		 * consecutive range, and a stored year outside it has no position.
		 */
		public void LoadDayMonthYear() {
			try {
				oDayList = new ArrayList<String>();
				
				oDayList.add("Day");
				oDayList.add("01");
				oDayList.add("02");
				oDayList.add("03");
				oDayList.add("04");
				
				oDayList.add("05");
				oDayList.add("06");
				oDayList.add("07");
				oDayList.add("08");
				oDayList.add("09");
				
				oDayList.add("10");
				oDayList.add("11");
				oDayList.add("12");
				oDayList.add("13");
				oDayList.add("14");
				
				oDayList.add("15");
				oDayList.add("16");
				oDayList.add("17");
				oDayList.add("18");
				oDayList.add("19");
				
				oDayList.add("20");
				oDayList.add("21");
				oDayList.add("22");
				oDayList.add("23");
				oDayList.add("24");
				
				oDayList.add("25");
				oDayList.add("26");
				oDayList.add("27");
				oDayList.add("28");
				oDayList.add("29");
				
				oDayList.add("30");
				oDayList.add("31");
				
				
				oMnthList = new ArrayList<String>();
				
				oMnthList.add("Month");
				oMnthList.add("Jan");
				oMnthList.add("Feb");
				oMnthList.add("Mar");
				
				oMnthList.add("Apr");
				oMnthList.add("May");
				oMnthList.add("Jun");
				oMnthList.add("Jul");
				oMnthList.add("Aug");
				
				oMnthList.add("Sep");
				oMnthList.add("Oct");
				oMnthList.add("Nov");
				oMnthList.add("Dec");
				
				oYearList = new ArrayList<String>();
				
				oYearList.add("Year");
				oYearList.add("2014");
				oYearList.add("2015");
				oYearList.add("2016");
				oYearList.add("2017");
				
				oYearList.add("2018");
				oYearList.add("2019");
				oYearList.add("2020");
				oYearList.add("2021");
				oYearList.add("2022");
				
				oYearList.add("2023");
				oYearList.add("2024");
				oYearList.add("2025");

			} catch (Exception e) {e.printStackTrace();} 
		}
		
		/**
		 * Binds the three TL issue-date spinners to the shared lists and selects the parts split
		 * from the TL date. Each spinner has its own try, so a failure on one does not keep the
		 * others from loading.
		 */
		public void GetTLIssueDate() {
			try {
				// Every spinner gets its own new adapter, but all adapters wrap the same oDayList
				// object.
				spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oDayList);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spTLDay.setAdapter(spinnerAdapter);
				spTLDay.setSelection(spinnerAdapter.getPosition(sTLDateDay));

				spTLDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {}
				});
			} catch (Exception e) {e.printStackTrace();}

			try {
				spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oMnthList);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spTLMnth.setAdapter(spinnerAdapter);
				spTLMnth.setSelection(spinnerAdapter.getPosition(sTLDateMonth));

				spTLMnth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {}
				});
			} catch (Exception e) {e.printStackTrace();}

			try {
				spinnerAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, oYearList);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spTLYear.setAdapter(spinnerAdapter);
				spTLYear.setSelection(spinnerAdapter.getPosition(sTLDateYr));

				spTLYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {}
				});
			} catch (Exception e) {e.printStackTrace();}
		}
		
		/**
		 * Same three-spinner pattern for the TL validity date, using the sTLValidity* parts.
		 */
		public void GetTLValidityDate() {
			try {
				spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oDayList);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spTLVDay.setAdapter(spinnerAdapter);
				spTLVDay.setSelection(spinnerAdapter.getPosition(sTLValidityDay));

				spTLVDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {}
				});
			} catch (Exception e) {e.printStackTrace();}

			try {
				spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oMnthList);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spTLVMnth.setAdapter(spinnerAdapter);
				spTLVMnth.setSelection(spinnerAdapter.getPosition(sTLValidityMonth));

				spTLVMnth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {}
				});
			} catch (Exception e) {e.printStackTrace();}

			try {
				spinnerAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, oYearList);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spTLVYear.setAdapter(spinnerAdapter);
				spTLVYear.setSelection(spinnerAdapter.getPosition(sTLValidityYr));

				spTLVYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {}
				});
			} catch (Exception e) {e.printStackTrace();}
		}
		
		/**
		 * Same pattern for the DL issue date, using the sDLDate* parts.
		 */
		public void GetDLIssueDate() {
			try {
				spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oDayList);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spDLDay.setAdapter(spinnerAdapter);
				spDLDay.setSelection(spinnerAdapter.getPosition(sDLDateDay));

				spDLDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {}
				});
			} catch (Exception e) {e.printStackTrace();}

			try {
				spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oMnthList);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spDLMnth.setAdapter(spinnerAdapter);
				spDLMnth.setSelection(spinnerAdapter.getPosition(sDLDateMonth));

				spDLMnth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {}
				});
			} catch (Exception e) {e.printStackTrace();}

			try {
				spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oYearList);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spDLYear.setAdapter(spinnerAdapter);
				spDLYear.setSelection(spinnerAdapter.getPosition(sDLDateYr));

				spDLYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {}
				});
			} catch (Exception e) {e.printStackTrace();}
		}
		
		/**
		 * Same pattern for the DL validity date, using the sDLValidity* parts.
		 */
		public void GetDLValidityDate() {
			try {
				spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oDayList);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spDLVDay.setAdapter(spinnerAdapter);
				spDLVDay.setSelection(spinnerAdapter.getPosition(sDLValidityDay));

				spDLVDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {}
				});
			} catch (Exception e) {e.printStackTrace();}

			try {
				spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oMnthList);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spDLVMnth.setAdapter(spinnerAdapter);
				spDLVMnth.setSelection(spinnerAdapter.getPosition(sDLValidityMonth));

				spDLVMnth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {}
				});
			} catch (Exception e) {e.printStackTrace();}

			try {
				spinnerAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, oYearList);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spDLVYear.setAdapter(spinnerAdapter);
				spDLVYear.setSelection(spinnerAdapter.getPosition(sDLValidityYr));

				spDLVYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {}
				});
			} catch (Exception e) {e.printStackTrace();}
		}
		
		/**
		 * Yes/No list behind a placeholder; the stored text must be exactly "Yes" or "No" to be
		 * selected.
		 */
		public void GetAirconditionedList()
		{
			try
			{
				oAirconditioned = new ArrayList<String>();
				
				oAirconditioned.add("SELECT AIRCONDITIONED");
				oAirconditioned.add("Yes");
				oAirconditioned.add("No");
	  	   	
	  	   	   	spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oAirconditioned); 
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
				spAirconditioned.setAdapter(spinnerAdapter);
				
				spAirconditioned.setSelection(spinnerAdapter.getPosition(sAirconditioned));
				spAirconditioned.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					   @Override
					   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

					   @Override
					   public void onNothingSelected(AdapterView<?> parent) {}
				});
				
			}catch (Exception e) {e.printStackTrace();} 
		}
		
		/**
		 * Same Yes/No pattern, selected from sRefrigerator.
		 */
		public void GetRefrigeratorList()
		{
			try
			{
				oRefrigerator = new ArrayList<String>();
				
				oRefrigerator.add("SELECT REFRIGERATOR");
				oRefrigerator.add("Yes");
				oRefrigerator.add("No");
	  	   	
	  	   	   	spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oRefrigerator); 
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
				spRefrigerator.setAdapter(spinnerAdapter);
				
				spRefrigerator.setSelection(spinnerAdapter.getPosition(sRefrigerator));
				spRefrigerator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					   @Override
					   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

					   @Override
					   public void onNothingSelected(AdapterView<?> parent) {}
				});
				
			}catch (Exception e) {e.printStackTrace();} 
		}
		

		/**
		 * Same Yes/No pattern, selected from sPowerBackUp.
		 */
		public void GetPowerBackUpList()
		{
			try
			{
				oPowerBackUp = new ArrayList<String>();
				
				oPowerBackUp.add("SELECT POWER BACK UP");
				oPowerBackUp.add("Yes");
				oPowerBackUp.add("No");
	  	   	
	  	   	   	spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, oPowerBackUp); 
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
				spPowerBackUp.setAdapter(spinnerAdapter);
				
				spPowerBackUp.setSelection(spinnerAdapter.getPosition(sPowerBackUp));
				spPowerBackUp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					   @Override
					   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

					   @Override
					   public void onNothingSelected(AdapterView<?> parent) {}
				});
				
			}catch (Exception e) {e.printStackTrace();} 
		}
		
		// Loads the image on a worker thread while a progress dialog is shown
		public void BeginGetImage(final String sPath, final ImageView oImgView)
		{
			try
			{
				 // The dialog cannot be cancelled by the back key or by an outside touch, so it
				 // stays up until the worker dismisses it.
				 final ProgressDialog ringProgressDialog = ProgressDialog.show(CustomerCreationDetail.this, "", "Please wait ...", true);
			     ringProgressDialog.setCancelable(false);
			     ringProgressDialog.setCanceledOnTouchOutside(false);
			    
			     // The fetch runs off the UI thread. GetImage posts its setImageBitmap before this
			     // thread posts the dismiss, and both run on the same handler in order, so the
			     // image appears before the dialog closes. When GetImage fails it catches the
			     // error and returns, so the dialog is still dismissed.
			     new Thread(new Runnable() {
			    	 @Override
			    	 public void run()
			    	 {
			    		 GetImage(sPath, oImgView);
			    		 myHandler.post(new Runnable(){
			    			 @Override
			    			 public void run()
			    			 {
			    				 try
			    				 {
			    					 // Errors from dismiss, for example when the window is already
			    					 // gone, are caught here.
			    					 ringProgressDialog.dismiss();
			    				 }catch (Exception e) {e.printStackTrace();}
			    			 }
			    		 });
			    	 }
			     }).start();
			}catch (Exception e) {e.printStackTrace();}
		}
		
		/**
		 * Decodes the fetched Base64 text from a local, so loaders running at once each show their
		 * own image. The decoded bitmap is also stored in the static _oBmp.
		 */
		public void GetImage(String sPath, ImageView oImgView)
		{
			try
			{
				// Runs on the worker thread from BeginGetImage.
				String sImgBase64 =  oWebHelper.GetBase64String(sPath);
		    	
				// Base64.decode throws IllegalArgumentException on malformed input, which the
				// catch below absorbs. BitmapFactory.decodeByteArray returns null for bytes that
				// are not an image, and then the view is set to show nothing.
				byte[] decodedString = Base64.decode(sImgBase64, Base64.DEFAULT);
				Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
				_oBmp = decodedByte;
		 	    // Views may only be changed on the UI thread, so the bitmap is handed to myHandler
		 	    // rather than set from this worker.
		 	    myHandler.post(new Runnable(){
		 	    	@Override
		 	    	public void run()
		 	    	{
		 	    		oImgView.setImageBitmap(decodedByte);
		 	    	}
		 	    });
		 	    
			}catch (Exception e) { e.printStackTrace(); }
		}
		
		/**
		 * Compresses the bitmap as JPEG at quality 100 and writes it to the app-private file
		 * "myImage". MODE_PRIVATE replaces the file each time, so only the image tapped last is
		 * kept. Returns the file name, or null when compressing or writing fails.
		 */
		public String CreateImageFromBitmap(Bitmap bitmap) {
			 String fileName = "myImage";
		     try { 
			       ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			       bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
			       FileOutputStream fo = openFileOutput(fileName,Context.MODE_PRIVATE);
			       fo.write(bytes.toByteArray());
			       fo.close();
			      }
			      catch (Exception e) {
			       e.printStackTrace();
			       fileName = null;
			      }
			      
			      return fileName;
		     }
		
		/**
		 * The countdown starts only when the auto-exit flag is still true, meaning this screen was
		 * not left on purpose for another one, and only when CommonCore.IsPowerOn agrees.
		 */
		@Override
		public void onPause() {
			super.onPause();
			if (CommonCore.bIsAppAutoExit) {
				if (oCore.IsPowerOn(oActivity))
					counter.start();
			}
		}
		
		/**
		 * Coming back to the screen before the timer expires cancels the countdown and resets the
		 * shared remaining-seconds value to 0.
		 */
		@Override
		public void onStart() {
			super.onStart();
			if (counter != null) {
				CommonCore.nTimerRemainingValue = 0;
				counter.cancel();
			}
		}
		
		/**
		 * Stops the countdown so it cannot finish screens after this one is gone. The static
		 * context is cleared only when it still points to this instance, so a newer instance keeps
		 * its reference.
		 */
		@Override
		protected void onDestroy() {
			super.onDestroy();
			if (counter != null) counter.cancel();
			if (cntxOfCustCreationDetail == this) {
				cntxOfCustCreationDetail = null;
			}
		}
		
		/**
		 * The flag is cleared first so that the onPause caused by leaving does not start the
		 * timer. A screen opened from a notification goes to NavigationMenu before finishing;
		 * otherwise it only finishes and returns to the previous screen.
		 */
		@Override
		public void onBackPressed() {
			try {
				CommonCore.bIsAppAutoExit = false;
				
				if (sIntentType.equals("notification")){
					Intent oIntent = new Intent(CustomerCreationDetail.this, NavigationMenu.class);
					startActivity(oIntent);
					CustomerCreationDetail.this.finish();
				}
				else {
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
		
	   /**
	    * An inner class, so onFinish can reach this activity's counter and oCustCreationInfoDB
	    * fields. Its total duration and tick interval come from CommonCore.
	    */
	   public class TimeCounter extends CountDownTimer
		{

	   		public TimeCounter(long millisInFuture, long countDownInterval)
	   		{
	   			super(millisInFuture, countDownInterval);
	   		}
	
	   		/**
	   		 * On expiry it resets the shared remaining value, finishes the dashboard through its
	   		 * static context, closes the record database and finishes this screen. When the
	   		 * dashboard reference is null or of another type, the exception is caught and this
	   		 * screen still closes.
	   		 */
	   		@Override
	   		public void onFinish()
	   		{
	   			
	   			CommonCore.nTimerRemainingValue = 0;
	   			counter.cancel();
	   		
	   			try
	   			{
	   				CustCreationDashBoard parentActivity = (CustCreationDashBoard) CustCreationDashBoard.cntxOfCustCreationDashBoard;
	   				parentActivity.finish();
	   	
	   			}catch (Exception e) {e.printStackTrace();}

	   			
	   			oCustCreationInfoDB.close();
	   			CustomerCreationDetail.this.finish();
	   		}
	
	   		@Override
	   		public void onTick(long millisUntilFinished)
	   		{
	   			// Whole seconds left, by integer division; for example, 59999 ms is stored as 59.
	   			CommonCore.nTimerRemainingValue = millisUntilFinished / 1000;
	   		}
	   	}
}
