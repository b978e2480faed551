/*
 * Shows a filled-in customer creation record as a read-only form, lets the user preview its
 * attachments, and submits it to a web service before saving it locally. onCreate reads the
 * CustomerCreationInfo extra and disables every input. GetCustCreationInfo then copies each value
 * into text fields, spinners and image views, splitting each license date into day, month and year
 * pieces. Submit runs IsValidateEntry, then a Yes/No dialog, then SubmitCustCreationInfo behind a
 * progress dialog. On success it stores the returned ID and branch, saves the record to the local
 * database and opens the dashboard; on failure it shows the response text. The shared
 * CommonCore.bIsAppAutoExit flag decides whether leaving the screen starts TimeCounter, whose end
 * closes this screen and CustomerCreation.
 */
package com.example.ezrx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomerCreationConfirm extends Activity {
    /**
     * Static handle to the live instance so other screens can reach it; onDestroy clears it only
     * while it still refers to this instance.
     */
    static Context cntxOfCustCreationConfirm;
    /**
     * Idle countdown that is built in onCreate from CommonCore.nTimerValue and
     * CommonCore.nTimerInterval, started in onPause and cancelled in onStart.
     */
    TimeCounter counter;
    TextView tvTitle;
    ImageView btnBack;
    EditText txtBusinessName, txtCustomerCode, txtPlotNo, txtStreet, txtSectorBlock, txtArea;
    Spinner spDistrict, spUpazilla;
    EditText txtPostCode, txtNearestMarkLand, txtMarketName, txtPersonName, txtDesignation, txtLandPhone,
            txtCellPhone, txtEmail;
    Spinner spOwnerShipType, spBusinessType;
    EditText txtOtherType, txtTradeIssuingPlace, txtTradeNo;
    Spinner spTLDay, spTLMnth, spTLYear, spTLVDay, spTLVMnth, spTLVYear;
    ImageView imgViewTrade;
    Button btnTradeAttachment;
    EditText txtDrugIssuingPlace, txtDrugNo;
    Spinner spDLDay, spDLMnth, spDLYear, spDLVDay, spDLVMnth, spDLVYear;
    ImageView imgViewDrug;
    Button btnDrugAttachment;
    ImageView imgViewSignboard;
    Button btnSignboardAttachment;
    EditText txtAreaSft, txtNoOfEmployee;
    Spinner spAirconditioned, spRefrigerator, spPowerBackUp;
    Button btnNext, btnChange, btnSubmit;
    /**
     * Record being confirmed. onCreate replaces this empty starting object with the intent extra,
     * and a successful submit writes the server ID and branch onto it before it is saved locally.
     */
    CustomerCreationInfo oCustCreationInfo = new CustomerCreationInfo();
    LinearLayout _oLinear;
    DistrictDB oDistrictDB;
    UpazillaDB oUpazillaDB;
    CustomerCreationInfoDB oCustCreationInfoDB;
    /**
     * Item lists behind the spinners. Each Get*List or LoadDayMonthYear call rebuilds its list,
     * with a prompt entry such as SELECT DISTRICT or Day at index 0 and the real choices after it.
     */
    List<String> oDistrictList, oUpazillaList, oOwnerShipType, oBusinessType, oDayList, oMnthList, oYearList,
            oAirconditioned, oRefrigerator, oPowerBackUp;
    /**
     * Values used to position the spinners and later checked by IsValidateEntry.
     * GetCustCreationInfo overwrites these starting values with the record's own values before any
     * spinner is bound from them.
     */
    String sDistrict = "DHAKA", sUpazilla = "DAKSHINKHAN", sOwnerShipType = "Partnership", sBusinessType = "Pharmacy",
            sAirconditioned = "Yes", sRefrigerator = "No", sPowerBackUp = "Yes";
    /**
     * Date pieces split out of the record's license dates. They must equal entries of oDayList,
     * oMnthList and oYearList, such as 05, Mar and a four-digit year, for the date spinners to
     * find and select them.
     */
    String sTLDateDay = "", sTLValidityDay = "", sDLDateDay = "", sDLValidityDay = "";
    String sTLDateMonth = "", sTLValidityMonth = "", sDLDateMonth = "", sDLValidityMonth = "";
    String sTLDateYr = "", sTLValidityYr = "", sDLDateYr = "", sDLValidityYr = "";
    /**
     * Last validation or status message handed to oCore.ShowToastMsg.
     */
    String Toast_msg = "";
    WebServiceHelper oWebHelper;
    CommonCore oCore = new CommonCore();
    /**
     * One adapter reference reused by every spinner setup, so after loading it points only at the
     * adapter of the last spinner bound; each spinner keeps its own adapter through setAdapter.
     */
    ArrayAdapter<String> spinnerAdapter;
    Activity oActivity = null;
    private int CAMERA = 1, GALLERY = 2;
    int nImgViewNo = 0;
    /**
     * Last bitmap decoded by GetImage. After GetCustCreationInfo it holds the signboard image,
     * because that image is decoded last. It is public and static, so it outlives this instance.
     */
    public static Bitmap _oBmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Android needs the custom title feature requested before setContentView, and the title
        // layout is applied only after the content view exists; reversing these calls raises a
        // runtime exception.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.custcreation);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);

        // Get Controllers from UI
        try {
            // Both references point to this instance. oActivity is what the oCore checks receive,
            // and the static field lets other screens reach the confirmation page.
            oActivity = this;
            cntxOfCustCreationConfirm = this;
            tvTitle = (TextView) findViewById(R.id.titletxt);
            btnBack = (ImageView) findViewById(R.id.titlebackbutton);
            oDistrictDB = new DistrictDB(this);
            oUpazillaDB = new UpazillaDB(this);
            oCustCreationInfoDB = new CustomerCreationInfoDB(this);
            oWebHelper = new WebServiceHelper();
            // Set so that leaving this screen without in-app navigation starts the idle timer in
            // onPause; every in-app exit below clears the flag before the screen pauses.
            CommonCore.bIsAppAutoExit = true;
            // The countdown is only created here; it starts in onPause, so nothing counts while
            // the screen is in front.
            counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);
            txtBusinessName = (EditText) findViewById(R.id.txtBusinessName);
            txtCustomerCode = (EditText) findViewById(R.id.txtCustomerCode);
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
            btnChange = (Button) findViewById(R.id.btnChange);
            btnSubmit = (Button) findViewById(R.id.btnSubmit);
            _oLinear = (LinearLayout) findViewById(R.id.linearLayoutConfirm);
            // Get Intent Data
            try {
                // getSerializableExtra returns null when the extra is absent, and that null
                // replaces the empty record made at field declaration. GetCustCreationInfo then
                // fails on its first getter, and its catch leaves the form empty.
                oCustCreationInfo = (CustomerCreationInfo) (getIntent()
                        .getSerializableExtra("oCustCreationInfo"));
            } catch (Exception e) {
                e.printStackTrace();
            }// End of intent data

            // Show the received information in read-only controllers
            try {
                _oLinear.setVisibility(1);
                // Disabling runs before filling, so no field is ever editable. GetCustCreationInfo
                // changes only the content of the controls, not whether they are enabled or
                // focusable.
                SetControllersDisable();
                GetCustCreationInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Show Title
            tvTitle.setText("Confirmation");

            // Actions for Back Button
            btnBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Routed through onBackPressed so the title back arrow also clears the
                        // auto-exit flag before finishing.
                        onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });// End of back button

            // Actions for View Image
            // View Trade License Attachment
            imgViewTrade.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        // The cast expects the view's drawable to be a BitmapDrawable, as
                        // setImageBitmap in GetImage produces. With no image the drawable is null,
                        // getBitmap throws, the exception is logged, and no preview opens.
                        BitmapDrawable drawable = (BitmapDrawable) imgViewTrade
                                .getDrawable();
                        Bitmap bitmap = drawable.getBitmap();
                        if (bitmap != null) {
                            // The bitmap is written to the private file from CreateImageFromBitmap
                            // before the viewer starts. The same file name is reused, so each
                            // preview overwrites the last one.
                            CreateImageFromBitmap(bitmap);
                            Intent oIntent = new Intent(
                                    CustomerCreationConfirm.this,
                                    CustCreationAttachment.class);
                            startActivity(oIntent);
                            // Cleared after startActivity but before this screen's onPause runs,
                            // so opening the preview does not start the idle timer.
                            CommonCore.bIsAppAutoExit = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // View Drug License Attachment
            imgViewDrug.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        // Same flow as the trade license preview, using the drug license image.
                        BitmapDrawable drawable = (BitmapDrawable) imgViewDrug
                                .getDrawable();
                        Bitmap bitmap = drawable.getBitmap();
                        if (bitmap != null) {
                            CreateImageFromBitmap(bitmap);
                            Intent oIntent = new Intent(
                                    CustomerCreationConfirm.this,
                                    CustCreationAttachment.class);
                            startActivity(oIntent);
                            CommonCore.bIsAppAutoExit = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // View Signboard Attachment
            imgViewSignboard.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    try {
                        // Same flow as the trade license preview, using the signboard image.
                        BitmapDrawable drawable = (BitmapDrawable) imgViewSignboard
                                .getDrawable();
                        Bitmap bitmap = drawable.getBitmap();
                        if (bitmap != null) {
                            CreateImageFromBitmap(bitmap);
                            Intent oIntent = new Intent(
                                    CustomerCreationConfirm.this,
                                    CustCreationAttachment.class);
                            startActivity(oIntent);
                            CommonCore.bIsAppAutoExit = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Actions for Change Button
            btnChange.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Finishing returns to the previous screen so the user can edit the
                        // entries. Clearing the flag first keeps onPause from starting the idle
                        // timer as this screen closes.
                        CommonCore.bIsAppAutoExit = false;
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });// end of change button

            // Actions for Submit Button
            btnSubmit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Submission stops here when any check fails; IsValidateEntry has already
                        // shown the reason to the user.
                        Boolean bIsValidOrder = IsValidateEntry();
                        if (bIsValidOrder) {
                            // Opens only the Yes/No dialog; the web call waits until the user
                            // presses Yes.
                            ConfirmToSubmitCustCreationInfo();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });// End of submit button

        } catch (Exception e) {
            // Any failure while finding views or attaching listeners is only logged, which can
            // leave the screen partly set up.
            e.printStackTrace();
        }

    }// End of onCreate

    // Get Customer Creation Order Info
    public void GetCustCreationInfo() {
        try {
            // Copies each record field into its control in form order. The whole body shares one
            // catch, so the first exception, for example from a null getter result, stops every
            // later field from being filled.
            txtBusinessName.setText(oCustCreationInfo.getBusinessName());
            txtCustomerCode.setText(oCustCreationInfo.getCustomerCode());
            txtPlotNo.setText(oCustCreationInfo.getPlotNo());
            txtStreet.setText(oCustCreationInfo.getStreet());
            txtSectorBlock.setText(oCustCreationInfo.getSectorBlock());
            txtArea.setText(oCustCreationInfo.getArea());
            // sDistrict has to be set before GetDistrictList, which selects the spinner entry
            // equal to it. The Upazilla spinner is not filled here; it is filled by the district
            // spinner's selection callback, which selects using the sUpazilla value assigned
            // below.
            sDistrict = oCustCreationInfo.getDistrict();
            GetDistrictList();

            sUpazilla = oCustCreationInfo.getUpazilla();
            txtPostCode.setText(oCustCreationInfo.getPostCode());
            txtNearestMarkLand.setText(oCustCreationInfo.getNearestLand());
            txtMarketName.setText(oCustCreationInfo.getMarketName());
            txtPersonName.setText(oCustCreationInfo.getPersonName());
            txtDesignation.setText(oCustCreationInfo.getDesignation());
            txtLandPhone.setText(oCustCreationInfo.getLandPhone());
            txtCellPhone.setText(oCustCreationInfo.getCellPhone());
            txtEmail.setText(oCustCreationInfo.getEmail());

            // The s-field is assigned first because the list method selects the entry equal to it;
            // a value missing from the fixed list gets position -1 from getPosition.
            sOwnerShipType = oCustCreationInfo.getOwnershipType();
            GetOwnerShipTypeList();

            sBusinessType = oCustCreationInfo.getBusinessType();
            GetBusinessTypeList();

            txtOtherType.setText(oCustCreationInfo.getBusinessTypeOther());
            txtTradeIssuingPlace.setText(oCustCreationInfo.getTLIssuingPlace());
            txtTradeNo.setText(oCustCreationInfo.getTLNo());

            // Load day month year
            LoadDayMonthYear();

            // Get TL Issue Date
            String sTradeDate = oCustCreationInfo.getTLDate().toString();
            // LoadDayMonthYear above must run before this split, since GetTLIssueDate binds the
            // lists it builds. The string is split on single spaces and read as day, month and
            // year, so "05 Mar YYYY" gives 05, Mar and YYYY. Fewer than three parts throw
            // ArrayIndexOutOfBoundsException, which ends the method here.
            String[] sTradeDateArr = sTradeDate.split(" ");
            sTLDateDay = sTradeDateArr[0];
            sTLDateMonth = sTradeDateArr[1];
            sTLDateYr = sTradeDateArr[2];
            // Setting Comboboxes.
            GetTLIssueDate();

            // Get TL Validate Date
            String sTradeValidityDate = oCustCreationInfo.getTLValidity()
                    .toString();
            // Same three-part split for the trade license validity date; the pieces feed
            // GetTLValidityDate.
            String[] sTradeValidityDateArr = sTradeValidityDate.split(" ");
            sTLValidityDay = sTradeValidityDateArr[0];
            sTLValidityMonth = sTradeValidityDateArr[1];
            sTLValidityYr = sTradeValidityDateArr[2];
            // Setting Comboboxes.
            GetTLValidityDate();

            txtDrugIssuingPlace.setText(oCustCreationInfo.getDLIssuingPlace());
            txtDrugNo.setText(oCustCreationInfo.getDLNo());

            // Get DL Issue Date

            String sDrugDate = oCustCreationInfo.getDLDate().toString();
            // Same split for the drug license issue date; the pieces feed GetDLIssueDate and later
            // the Pharmacy checks in IsValidateEntry.
            String[] sDrugDateArr = sDrugDate.split(" ");
            sDLDateDay = sDrugDateArr[0];
            sDLDateMonth = sDrugDateArr[1];
            sDLDateYr = sDrugDateArr[2];
            // Setting Combo Boxes.
            GetDLIssueDate();

            // Get DL Validate Date
            String sDrugValidityDate = oCustCreationInfo.getDLValidity()
                    .toString();
            // Same split for the drug license validity date, read by GetDLValidityDate.
            String[] sDrugValidityDateArr = sDrugValidityDate.split(" ");
            sDLValidityDay = sDrugValidityDateArr[0];
            sDLValidityMonth = sDrugValidityDateArr[1];
            sDLValidityYr = sDrugValidityDateArr[2];
            // Setting Combo Boxes.
            GetDLValidityDate();

            // Sets image to view
            GetImage(oCustCreationInfo.getTLAttachment(), imgViewTrade);
            // Each GetImage call replaces _oBmp, so after these three calls the static bitmap is
            // the signboard image. Invalid Base64 leaves the view as it was, while bytes that are
            // not an image give a null bitmap, which is set on the view.
            GetImage(oCustCreationInfo.getDLAttachment(), imgViewDrug);
            GetImage(oCustCreationInfo.getShopSBAttachment(), imgViewSignboard);

            txtAreaSft.setText(oCustCreationInfo.getAreaSft());
            // String.valueOf renders the employee count as text, so 12 becomes "12" and 0 becomes
            // "0", which IsValidateEntry rejects.
            txtNoOfEmployee
                    .setText(String.valueOf(oCustCreationInfo.getNoOfEmployee()) + "");
            // The three Yes/No values follow the same order as the other spinners: set the field,
            // then bind the list that selects it.
            sAirconditioned = oCustCreationInfo.getAirconditionedStatus();
            GetAirconditionedList();

            sRefrigerator = oCustCreationInfo.getRefrigeratorStatus();
            GetRefrigeratorList();

            sPowerBackUp = oCustCreationInfo.getPowerBackUpStatus();
            GetPowerBackUpList();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Disable controllers so the information is read-only
    public void SetControllersDisable() {
        try {
            // Text fields are made non-focusable rather than disabled, so they keep their normal
            // look but cannot take input. Spinners and attachment buttons are disabled. The three
            // image views are left alone, so their previews stay clickable.
            txtBusinessName.setFocusable(false);
            txtCustomerCode.setFocusable(false);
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
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Load Data to controllers
    public void LoadData() {
        // Binds every spinner from whatever the s-fields hold at the time, without reading
        // oCustCreationInfo. With the declared starting values it selects DHAKA, Partnership,
        // Pharmacy and Yes/No/Yes, and the date spinners look up empty strings. LoadDayMonthYear
        // must run before the four date methods, which bind its lists.
        try {

            // Load District for combo box
            // Set property of spinner. District
            GetDistrictList();

            // Load OwnerShip Combo
            GetOwnerShipTypeList();

            // Load Business Type Combo
            GetBusinessTypeList();

            // Load day month year
            LoadDayMonthYear();

            // Setting Comboboxes.
            GetTLIssueDate();// setting Trade License Issue Date Comboboxes.
            // Setting Comboboxes.
            GetTLValidityDate();// setting Trade License Validity Comboboxes.

            // Setting Comboboxes.
            GetDLIssueDate();// setting Drug License Issue Date Comboboxes.
            // Setting Comboboxes.
            GetDLValidityDate();// Setting Drug License Validity Comboboxes.

            // Load Airconditioned
            GetAirconditionedList();

            // Load Refrigerator
            GetRefrigeratorList();

            // Load Power Back Up
            GetPowerBackUpList();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }// End of Load data for controllers

    // Get District List
    public void GetDistrictList() {
        try {

            // Set property of spinner. District
            ArrayList<District> oDistList = oDistrictDB.GetDistrictInfoList();
            // Rebuilds the district names from oDistrictDB in the order returned, behind a SELECT
            // DISTRICT prompt at index 0, so spinner position i+1 holds database row i.
            oDistrictList = new ArrayList<String>();
            oDistrictList.add("SELECT DISTRICT");
            for (int i = 0; i < oDistList.size(); i++) {
                String sDist = oDistList.get(i).getDistrictName();
                oDistrictList.add(sDist);
            }
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oDistrictList);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spDistrict.setAdapter(spinnerAdapter);
            // getPosition matches sDistrict with equals; a district name that is not in the
            // database gives -1.
            spDistrict.setSelection(spinnerAdapter.getPosition(sDistrict));
            // The callback fires once the adapter is attached and the spinner is laid out. It
            // passes the sDistrict field to GetUpazillaList. Because this screen disables the
            // spinner, that first callback is the one that fills the Upazilla spinner.
            spDistrict.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                    try {
                        GetUpazillaList(sDistrict);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Get Upazilla List
    public void GetUpazillaList(String sDistrict) {
        // Loads the Upazilla names stored for the given district behind a SELECT UPAZILLA prompt,
        // then selects the entry equal to the sUpazilla field. The parameter shadows the sDistrict
        // field inside this method.
        try {
            // Set property of spinner. Upazilla
            ArrayList<Upazilla> oUpaList = oUpazillaDB
                    .GetUpazillaInfoList(sDistrict);
            oUpazillaList = new ArrayList<String>();
            oUpazillaList.add("SELECT UPAZILLA");
            for (int i = 0; i < oUpaList.size(); i++) {
                String sUpa = oUpaList.get(i).getUpazillaName();
                oUpazillaList.add(sUpa);
            }
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oUpazillaList);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUpazilla.setAdapter(spinnerAdapter);
            spUpazilla.setSelection(spinnerAdapter.getPosition(sUpazilla));
            // The listener bodies are empty, so a selection never changes sUpazilla;
            // IsValidateEntry checks the value copied from the record.
            spUpazilla.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });// End of spinner selection

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Get Shop Ownership type.
    public void GetOwnerShipTypeList() {
        try {
            // (Single Proprietorship), (Partnership) and (Corporation)
            // , (Government) and (Others)
            oOwnerShipType = new ArrayList<String>();
            // Fixed list with a prompt at index 0. The selection matches sOwnerShipType exactly,
            // so a stored value that differs in spelling or case from these entries is not found.
            oOwnerShipType.add("SELECT OWNERSHIP TYPE");
            oOwnerShipType.add("Single Propritership");
            oOwnerShipType.add("Partnership");
            oOwnerShipType.add("Corporation");
            oOwnerShipType.add("Government");
            oOwnerShipType.add("Others");

            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oOwnerShipType);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spOwnerShipType.setAdapter(spinnerAdapter);
            spOwnerShipType.setSelection(spinnerAdapter
                    .getPosition(sOwnerShipType));
            spOwnerShipType.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });// End of spinner selection
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Get Business type list
    public void GetBusinessTypeList() {
        try {
            // (Pharmacy), (Hospital) and (HCP)
            // (Institution), (NGO) and (Trader)
            oBusinessType = new ArrayList<String>();
            // Of these entries, Other makes IsValidateEntry require txtOtherType, and Pharmacy
            // switches validation to the drug license branch.
            oBusinessType.add("SELECT BUSINESS TYPE");
            oBusinessType.add("Pharmacy");
            oBusinessType.add("Hospital");
            oBusinessType.add("HCP");
            oBusinessType.add("Institution");
            oBusinessType.add("NGO");
            oBusinessType.add("Trader");
            oBusinessType.add("Other");

            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oBusinessType);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spBusinessType.setAdapter(spinnerAdapter);
            spBusinessType.setSelection(spinnerAdapter
                    .getPosition(sBusinessType));
            spBusinessType.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });// End of spinner selection
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Load month , day and year for controllers to show information of Trade and
    // drug license
    public void LoadDayMonthYear() {

        // Builds the three shared lists used by all four date pickers. Each list has a prompt at
        // index 0, so for days and months the index equals the number: index 3 is 03 and Mar.
        try {

            // Load controllers for Trade License & Drug License Date of
            // Issue and Validity
            // Load for day
            oDayList = new ArrayList<String>();
            // Days are zero-padded strings 01 to 31, so they equal the two-digit day pieces split
            // from the record's dates; an unpadded 5 would not be found.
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

            // Load for month
            oMnthList = new ArrayList<String>();
            // Three-letter English month names; the month piece of a split date must equal one of
            // these exactly.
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

            // Load for Year
            oYearList = new ArrayList<String>();
            oYearList.add("Year");
            // Years run from 1940 to thirty past the current year read from Calendar. For a
            // current year Y the list holds Y−1909 year strings after the Year prompt, so a stored
            // year outside that range is not found.
            final Calendar c = Calendar.getInstance();
            int nCurrentYear = c.get(Calendar.YEAR);
            int nMaxYear = nCurrentYear + 30;
            for (int i = 1940; i <= nMaxYear; i++) {
                oYearList.add(String.valueOf(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Get TL Issue Date.
    public void GetTLIssueDate() {
        // For day
        try {
            // Binds the day, month and year spinners for the trade license issue date. Each
            // spinner has its own try, so a failure in one still lets the others load. A piece not
            // present in its list gives position -1.
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oDayList);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spTLDay.setAdapter(spinnerAdapter);
            spTLDay.setSelection(spinnerAdapter.getPosition(sTLDateDay));
            spTLDay.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });// End of spinner selection
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For Month
        try {
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oMnthList);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spTLMnth.setAdapter(spinnerAdapter);
            spTLMnth.setSelection(spinnerAdapter.getPosition(sTLDateMonth));
            spTLMnth.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }

            });// End of spinner selection
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For Year
        try {
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oYearList);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spTLYear.setAdapter(spinnerAdapter);
            spTLYear.setSelection(spinnerAdapter.getPosition(sTLDateYr));
            spTLYear.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }

            });// End of spinner selection
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Get TL Validate Date.
    public void GetTLValidityDate() {

        // Load TL Validity Controllers
        // Load for day Spinner for trade license
        try {
            // Same three-spinner binding as the issue date, using the validity pieces. The empty
            // listeners keep the s-fields at the values split from the record.
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oDayList);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spTLVDay.setAdapter(spinnerAdapter);
            spTLVDay.setSelection(spinnerAdapter.getPosition(sTLValidityDay));
            spTLVDay.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }// End of day spinner for trade license

        // Load for month Spinner for trade license
        try {
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oMnthList);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spTLVMnth.setAdapter(spinnerAdapter);
            spTLVMnth.setSelection(spinnerAdapter.getPosition(sTLValidityMonth));
            spTLVMnth.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });// End of spinner selection
        } catch (Exception e) {
            e.printStackTrace();
        }// End of month spinner for trade license

        // Load for Year Spinner for trade license
        try {
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oYearList);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spTLVYear.setAdapter(spinnerAdapter);
            spTLVYear.setSelection(spinnerAdapter.getPosition(sTLValidityYr));
            spTLVYear.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });// End of spinner selection
        } catch (Exception e) {
            e.printStackTrace();
        }
        // End of year Spinner for trade license
    }

    // Get DL Issue Date.
    public void GetDLIssueDate() {
        // Load DL Issue Date Controllers
        // Load for day Spinner for drug license
        try {
            // Drug license issue date, bound from the same shared lists, so every date picker
            // offers the same days, months and years.
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oDayList);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spDLDay.setAdapter(spinnerAdapter);
            spDLDay.setSelection(spinnerAdapter.getPosition(sDLDateDay));
            spDLDay.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });// End of spinner selection
        } catch (Exception e) {
            e.printStackTrace();
        }// End of day for drug license

        // Load for month Spinner for drug license
        try {
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oMnthList);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spDLMnth.setAdapter(spinnerAdapter);
            spDLMnth.setSelection(spinnerAdapter.getPosition(sDLDateMonth));
            spDLMnth.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });// End of spinner selection
        } catch (Exception e) {
            e.printStackTrace();
        }// End of month for drug license

        // Load for Year Spinner
        try {
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oYearList);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spDLYear.setAdapter(spinnerAdapter);
            spDLYear.setSelection(spinnerAdapter.getPosition(sDLDateYr));
            spDLYear.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }

            });// End of spinner selection
        } catch (Exception e) {
            e.printStackTrace();
        }
        // End of year Spinner for drug license
    }

    // Get DL Validate Date.
    public void GetDLValidityDate() {
        // Load DL Validity Controllers
        // Load for day Spinner for drug license
        try {
            // Drug license validity date, bound in the same way as the other three date pickers.
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oDayList);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spDLVDay.setAdapter(spinnerAdapter);
            spDLVDay.setSelection(spinnerAdapter.getPosition(sDLValidityDay));
            spDLVDay.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });// End of spinner selection
        } catch (Exception e) {
            e.printStackTrace();
        }// End of day spinner for drug license

        // Load for month Spinner for drug license
        try {
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oMnthList);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spDLVMnth.setAdapter(spinnerAdapter);
            spDLVMnth.setSelection(spinnerAdapter.getPosition(sDLValidityMonth));
            spDLVMnth.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }

            });// End of spinner selection
        } catch (Exception e) {
            e.printStackTrace();
        }// End of month spinner for drug license

        // Load for Year Spinner for drug license
        try {
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oYearList);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spDLVYear.setAdapter(spinnerAdapter);
            spDLVYear.setSelection(spinnerAdapter.getPosition(sDLValidityYr));
            spDLVYear.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }

            });// End of spinner selection

        } catch (Exception e) {
            e.printStackTrace();
        }
        // End of year Spinner for drug license
    }

    // Get Airconditioned List
    public void GetAirconditionedList() {
        try {
            // Yes/No list behind a prompt; the stored status must be exactly Yes or No to be
            // selected.
            oAirconditioned = new ArrayList<String>();
            oAirconditioned.add("SELECT AIRCONDITIONED");
            oAirconditioned.add("Yes");
            oAirconditioned.add("No");
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oAirconditioned);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spAirconditioned.setAdapter(spinnerAdapter);
            spAirconditioned
                    .setSelection(spinnerAdapter.getPosition(sAirconditioned));
            spAirconditioned
                    .setOnItemSelectedListener(new OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int pos, long id) {
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }

                    });// End of spinner selection
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Get Refrigerator List
    public void GetRefrigeratorList() {
        try {
            // Same Yes/No layout as the airconditioned list, selected from sRefrigerator.
            oRefrigerator = new ArrayList<String>();
            oRefrigerator.add("SELECT REFRIGERATOR");
            oRefrigerator.add("Yes");
            oRefrigerator.add("No");
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oRefrigerator);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spRefrigerator.setAdapter(spinnerAdapter);
            spRefrigerator.setSelection(spinnerAdapter.getPosition(sRefrigerator));
            spRefrigerator
                    .setOnItemSelectedListener(new OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int pos, long id) {
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }

                    });// End of spinner selection
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Get Power Back Up List
    public void GetPowerBackUpList() {
        try {
            // Same Yes/No layout, selected from sPowerBackUp.
            oPowerBackUp = new ArrayList<String>();
            oPowerBackUp.add("SELECT POWER BACK UP");
            oPowerBackUp.add("Yes");
            oPowerBackUp.add("No");
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, oPowerBackUp);
            spinnerAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spPowerBackUp.setAdapter(spinnerAdapter);
            spPowerBackUp
                    .setSelection(spinnerAdapter.getPosition(sPowerBackUp));
            spPowerBackUp
                    .setOnItemSelectedListener(new OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int pos, long id) {
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }

                    });// End of spinner selection
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Get image
    public void GETNewIMG(String sImgByte, ImageView oImgView) {
        try {
            // Expects text with a prefix, a comma and then Base64, as in a data URI, and decodes
            // only the second comma-separated part. Text without a comma throws
            // ArrayIndexOutOfBoundsException, which is caught, leaving the view unchanged.
            String[] sImgArray = sImgByte.split(",");
            byte[] decodedString = Base64.decode(sImgArray[1], Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,
                    decodedString.length);
            oImgView.setImageBitmap(decodedByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void GetImage(String sImgByte, ImageView oImgView) {
        try {
            // Decodes the whole string as Base64 with default flags. Null or malformed input
            // throws and is only logged, so both _oBmp and the view keep their previous contents.
            byte[] decodedString = Base64.decode(sImgByte, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,
                    decodedString.length);
            // decodeByteArray returns null for bytes that are not a supported image, and that null
            // is stored in _oBmp and shown.
            _oBmp = decodedByte;
            oImgView.setImageBitmap(_oBmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Validate all fields.
    private boolean IsValidateEntry() {
        try {
            // Checks run in a fixed order, and the first failure shows its message and returns
            // false, so the user sees one problem at a time. Text fields are checked by length;
            // spinner values are checked through the s-fields copied from the record.
            if (txtBusinessName.length() == 0) {
                Toast_msg = "Business Name is missing.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (txtStreet.length() == 0) {
                Toast_msg = "Street is missing.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (txtArea.length() == 0) {
                Toast_msg = "Area is missing.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (sDistrict.equals("")
                    || sDistrict.equals("SELECT DISTRICT")) {
                Toast_msg = "Select District.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;

            } else if (sUpazilla.equals("")
                    || sUpazilla.equals("SELECT UPAZILLA")) {
                Toast_msg = "Select Upazilla.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (txtPostCode.length() == 0) {
                Toast_msg = "Post Code is missing.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (txtNearestMarkLand.length() == 0) {
                Toast_msg = "Nearest Mark Land is missing.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (txtMarketName.length() == 0) {
                Toast_msg = "Market Name is missing.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (txtPersonName.length() == 0) {
                Toast_msg = "Person Name is missing.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (txtDesignation.length() == 0) {
                Toast_msg = "Designation is missing.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (txtCellPhone.length() == 0) {
                Toast_msg = "Cell Phone is missing.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (sOwnerShipType.equals("")
                    || sOwnerShipType.equals("SELECT OWNERSHIP TYPE")) {
                Toast_msg = "Select Ownership Type.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (sBusinessType.equals("")
                    || sBusinessType.equals("SELECT BUSINESS TYPE")) {
                Toast_msg = "Select Business Type.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            }
            // Other Business Type is selected
            else if (sBusinessType.equals("Other")
                    & txtOtherType.length() == 0) {
                Toast_msg = "Please Specify, Other Business Type.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (sBusinessType.equals("Pharmacy")) {
                if (txtDrugIssuingPlace.length() == 0) {
                    Toast_msg = "Drug License Issuing Place is missing.";
                    oCore.ShowToastMsg(this, Toast_msg);
                    return false;
                } else if (txtDrugNo.length() == 0) {
                    Toast_msg = "Drug License No. is missing.";
                    oCore.ShowToastMsg(this, Toast_msg);
                    return false;
                } else if (sDLDateDay.equals("") || sDLDateDay.equals("Day")) {
                    Toast_msg = "Select Day for Drug License Date.";
                    oCore.ShowToastMsg(this, Toast_msg);
                    return false;
                } else if (sDLDateMonth.equals("")
                        || sDLDateMonth.equals("Month")) {
                    Toast_msg = "Select Month for Drug License Date.";
                    oCore.ShowToastMsg(this, Toast_msg);
                    return false;
                } else if (sDLDateYr.equals("") || sDLDateYr.equals("Year")) {
                    Toast_msg = "Select Year for Drug License Date.";
                    oCore.ShowToastMsg(this, Toast_msg);
                    return false;
                } else if (sDLValidityDay.equals("")
                        || sDLValidityDay.equals("Day")) {
                    Toast_msg = "Select Day for Drug License Validity.";
                    oCore.ShowToastMsg(this, Toast_msg);
                    return false;
                } else if (sDLValidityMonth.equals("")
                        || sDLValidityMonth.equals("Month")) {
                    Toast_msg = "Select Month for Drug License Validity.";
                    oCore.ShowToastMsg(this, Toast_msg);
                    return false;
                } else if (sDLValidityYr.equals("")
                        || sDLValidityYr.equals("Year")) {
                    Toast_msg = "Select Year for Drug License Validity.";
                    oCore.ShowToastMsg(this, Toast_msg);
                    return false;
                }
                try {
                    // Any missing image fails the check. A null drawable makes getBitmap throw,
                    // and the catch reports the same message as a null bitmap.
                    BitmapDrawable drawable = (BitmapDrawable) imgViewDrug
                            .getDrawable();
                    Bitmap bitmap = drawable.getBitmap();
                    if (bitmap != null) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 240, 320,
                                true);
                    }
                    if (bitmap == null) {
                        Toast_msg = "Drug License Attachment is missing.";
                        oCore.ShowToastMsg(this, Toast_msg);
                        return false;

                    }// End of bitmap validation
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast_msg = "Drug License Attachment is missing.";
                    oCore.ShowToastMsg(this, Toast_msg);
                    return false;
                }// End oof bitmap for drug license

            }// End of drug license validation
            // Trade License
            else if (txtTradeIssuingPlace.length() == 0) {
                Toast_msg = "Trade License Issuing Place is missing.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (txtTradeNo.length() == 0) {
                Toast_msg = "Trade License No. is missing.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (sTLDateDay.equals("") || sTLDateDay.equals("Day")) {
                Toast_msg = "Select Day for Trade License Date.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (sTLDateMonth.equals("")
                    || sTLDateMonth.equals("Month")) {
                Toast_msg = "Select Month for Trade License Date.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (sTLDateYr.equals("") || sTLDateYr.equals("Year")) {
                Toast_msg = "Select Year for Trade License Date.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (sTLValidityDay.equals("")
                    || sTLValidityDay.equals("Day")) {
                Toast_msg = "Select Day for Trade License Validity.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (sTLValidityMonth.equals("")
                    || sTLValidityMonth.equals("Month")) {
                Toast_msg = "Select Month for Trade License Validity.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (sTLValidityYr.equals("") || sTLValidityYr.equals("Year")) {
                Toast_msg = "Select Year for Trade License Validity.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            }
            // Validate Trade License Attachment (not needed for Pharmacy)
            if (!sBusinessType.equals("Pharmacy")) {
                try {
                    BitmapDrawable drawable = (BitmapDrawable) imgViewTrade
                            .getDrawable();
                    Bitmap bitmap = drawable.getBitmap();
                    if (bitmap != null) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 240, 320, true);
                    }
                    if (bitmap == null) {
                        Toast_msg = "Trade License Attachment is missing.";
                        oCore.ShowToastMsg(this, Toast_msg);
                        return false;

                    }// End of bitmap validation
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast_msg = "Trade License Attachment is missing.";
                    oCore.ShowToastMsg(this, Toast_msg);
                    return false;
                }// End oof bitmap for trade license
            }

            // Signboard validation
            // Validate Signboard Attachment
            Bitmap bitmap;
            // The signboard image is required for every business type, using the same
            // null-or-exception test as the license images.
            try {
                BitmapDrawable drawable = (BitmapDrawable) imgViewSignboard
                        .getDrawable();
                bitmap = drawable.getBitmap();
                if (bitmap != null) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, 240, 320, true);
                }
                if (bitmap == null) {
                    Toast_msg = "Shop's Signboard Attachment is missing.";
                    oCore.ShowToastMsg(this, Toast_msg);
                    return false;

                }// End of bitmap validation
            } catch (Exception e) {
                e.printStackTrace();
                Toast_msg = "Shop's Signboard Attachment is missing.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            }// End oof bitmap for signboard
            // Zero is rejected only as the exact text 0; text such as 00 or 0.0 passes this check.
            if (txtAreaSft.length() == 0
                    || txtAreaSft.getText().toString().equals("0")) {
                Toast_msg = "Area (S.ft) is missing.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (txtNoOfEmployee.length() == 0
                    || txtNoOfEmployee.getText().toString().equals("0")) {
                Toast_msg = "No. of Employee is missing.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (sAirconditioned.equals("")
                    || sAirconditioned.equals("SELECT AIRCONDITIONED")) {
                Toast_msg = "Select Airconditioned.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (sRefrigerator.equals("")
                    || sRefrigerator.equals("SELECT REFRIGERATOR")) {
                Toast_msg = "Select Refrigerator.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            } else if (sPowerBackUp.equals("")
                    || sPowerBackUp.equals("SELECT POWER BACK UP")) {
                Toast_msg = "Select Power Back Up.";
                oCore.ShowToastMsg(this, Toast_msg);
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Reached only when no check returned false; an exception anywhere above returns false
        // instead.
        return true;// Input fields validation done
    }// End of Validation.

    // Confirm to submit customer creation info
    public void ConfirmToSubmitCustCreationInfo() {
        try {
            // Uses the light device theme constant from ProgressDialog as the dialog theme. No has
            // no listener and simply closes the dialog without submitting.
            AlertDialog.Builder adb = new AlertDialog.Builder(this,
                    ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
            adb.setTitle("Customer Creation Confirmation");
            adb.setMessage("Do you want to submit the customer creation information?");
            adb.setIcon(R.drawable.save);
            adb.setNegativeButton("No", null);
            adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Yes starts the save flow; the dialog closes on its own after the click.
                        ConfirmSaveCustCreationInfo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });// End of adb.setPositiveButton("Yes",

            adb.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Activate progress dialog
    private void ConfirmSaveCustCreationInfo() {
        try {
            // The progress dialog cannot be dismissed with back or an outside touch, so the user
            // cannot interact with the form while submission runs.
            final ProgressDialog dialog = ProgressDialog.show(this, "",
                    "Please Wait...", true);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The Handler is bound to the main thread's looper, since the click runs there. The
            // 250 ms delay lets the progress dialog appear before SubmitCustCreationInfo makes its
            // network calls on that same thread, and the dialog is dismissed right after they
            // return.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Save CustCreation Info
                    SubmitCustCreationInfo();
                    dialog.dismiss();
                }
            }, 250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // SubmitCustCreationInfo
    public void SubmitCustCreationInfo() {
        String sCustCreationDetail;
        try {

            // The response string ends up as a web service reply, a connection message or a
            // no-internet message; only a reply that contains a semicolon counts as success.
            sCustCreationDetail = "";
            if (oCore.IsInternetAvailable(oActivity)) {
                int nStatusCode = oCore.CheckWebServiceAvailable();
                if (nStatusCode == HttpURLConnection.HTTP_OK) {
                    // Up to three attempts, stopping at the first reply that contains a semicolon.
                    // If all three fail, the last reply becomes the error detail.
                    for (int i = 0; i < 3; i++) {
                        sCustCreationDetail = oWebHelper
                                .SubmitCustCreationInfo(oCustCreationInfo,
                                        oCustCreationInfo.getSubmittedBy());
                        if (sCustCreationDetail.contains(";")) {
                            break;
                        }
                    }// End for loop

                } else if (nStatusCode == 0) {
                    // A status of 0 from CheckWebServiceAvailable is shown as a connection
                    // failure; any other status that is not 200 is shown as the service not being
                    // found.
                    sCustCreationDetail = "Cannot connect to web service.";
                } else {
                    sCustCreationDetail = "Web service not found.";
                }// End of nStatusCode
            }// End of InternetAvailable checking
            else {
                sCustCreationDetail = "Internet connection not available. Try again later.";
            }

            // The reply is split on semicolons into ID and branch, so "1024;Main" gives ID 1024
            // and branch Main. A non-numeric first part, or nothing after the semicolon, throws;
            // the outer catch only logs it, and no error dialog appears.
            if (sCustCreationDetail.contains(";")) {
                // Response holds the customer creation ID and branch name
                String sCustCreationIDnBranch[] = sCustCreationDetail
                        .toString().split(";");
                int nCustCreationID = Integer.parseInt(sCustCreationIDnBranch[0]);
                // The server values are written onto the record before Add_CustomerCreationInfo
                // stores it, so the local copy carries the ID and branch.
                oCustCreationInfo.setCustomerCreationID(nCustCreationID);
                oCustCreationInfo.setBranchName(sCustCreationIDnBranch[1]);

                // Save Customer Creation Info to Local Database
                oCustCreationInfoDB.Add_CustomerCreationInfo(oCustCreationInfo);

                Toast_msg = "Customer creation request has been sent successfully.";
                oCore.ShowToastMsg(this, Toast_msg);
                // Go to Dash Board
                Intent oIntent = new Intent(CustomerCreationConfirm.this,
                        CustCreationDashBoard.class);
                startActivity(oIntent);
                // Cleared so that leaving for the dashboard and finishing both screens does not
                // start the idle timer.
                CommonCore.bIsAppAutoExit = false;

                // Kill Customer Creation Activity
                try {
                    // Finishes the data-entry screen through its static context. If that screen is
                    // already gone, the null reference throws and is only logged, and this screen
                    // still finishes.
                    CustomerCreation parentActivity = (CustomerCreation) CustomerCreation.cntxOfCustCreation;
                    parentActivity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }// End of Process Complete
            else {
                // Shows the failure text, which is either the last service reply or one of the
                // status messages set above.
                DisplayErrorMsg(sCustCreationDetail);
            }// Occured some problems
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Function to save images to local storage
    public String CreateImageFromBitmap(Bitmap bitmap) {
        // Always writes to the same private file name, so each call replaces the previous image.
        // Returns the name on success, or null when compressing or writing fails.
        String fileName = "myImage";// no .png or .jpg needed
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG at quality 25 keeps the stored preview file small at the cost of detail.
            bitmap.compress(CompressFormat.JPEG, 25, bytes);
            FileOutputStream fo = openFileOutput(fileName, Context.MODE_PRIVATE);
            fo.write(bytes.toByteArray());
            // remember close file output
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
            fileName = null;
        }
        return fileName;
    }

    // Function to Convert Bitmap to String
    public String BitMapToString(Bitmap bitmap) {
        // Encodes the bitmap as JPEG at quality 25 and then as Base64 with default flags, which is
        // the form GetImage decodes. There is no catch, so a null bitmap throws to the caller.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.JPEG, 25, stream);
        byte[] byte_arr = stream.toByteArray();
        String imgString = Base64
                .encodeToString(byte_arr, Base64.DEFAULT);
        return imgString;
    }

    // Show error message
    public void DisplayErrorMsg(String sMsgDetail) {
        try {

            // Not cancelable, so the user must press OK; the OK listener is empty, and the button
            // only closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setTitle("Unable to Submit Customer Creation");
            builder.setMessage("Detail Msg : " + sMsgDetail);
            builder.setCancelable(false);
            builder.setIcon(R.drawable.infoicon);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The idle timer starts only when the screen is left without in-app navigation and
        // oCore.IsPowerOn reports true for this activity.
        if (CommonCore.bIsAppAutoExit) {
            if (oCore.IsPowerOn(oActivity))
                counter.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returning to the screen resets the shared remaining time to 0 and stops a running
        // countdown. The null test covers the case where onCreate threw before the counter was
        // created.
        if (counter != null) {
            CommonCore.nTimerRemainingValue = 0;
            counter.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Compared by identity so that a newer instance which has already stored itself is not
        // cleared.
        if (cntxOfCustCreationConfirm == this) {
            cntxOfCustCreationConfirm = null;
        }
        super.onDestroy();
    }

    // On Back Pressed
    @Override
    public void onBackPressed() {
        try {
            // Back always finishes this screen, and clears the flag first so onPause does not
            // start the idle timer.
            CommonCore.bIsAppAutoExit = false;
            finish();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }// End of OnBackPressed

    /**
     * Countdown that ends the customer creation flow after the app is left idle. onTick publishes
     * the seconds left through CommonCore, and onFinish closes both screens and the local database
     * helper.
     */
    public class TimeCounter extends CountDownTimer {
        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            CommonCore.nTimerRemainingValue = 0;
            // Clears the shared remaining time and cancels the outer counter field, then finishes
            // the parent screen and this one; a missing parent throws and is only logged.
            counter.cancel();
            try {
                CustomerCreation parentActivity = (CustomerCreation) CustomerCreation.cntxOfCustCreation;
                parentActivity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The database helper is closed before finish, so no later code in this instance may
            // use it.
            oCustCreationInfoDB.close();
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 61500 ms left is stored as 61 seconds.
            CommonCore.nTimerRemainingValue = millisUntilFinished / 1000;
        }
    }

}// End of Customer Creation Confirm Class
