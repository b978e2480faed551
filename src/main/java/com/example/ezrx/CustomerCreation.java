/*
 * Collects a new customer's business, address, contact, license, attachment and premises details,
 * checks them, and passes a filled CustomerCreationInfo to a confirmation screen. onCreate binds
 * the views, fills each spinner from a district or upazilla database or a fixed list, and wires
 * the listeners. Each spinner listener copies its current item into a String field.
 * IsValidateEntry and SubmitCustCreationInfo read those fields, never the spinners. Three image
 * slots are filled from the camera or gallery through onActivityResult, steered by nImgViewNo.
 * Next runs validation, then a confirm dialog, then a delayed build that opens
 * CustomerCreationConfirm, while an inactivity countdown started in onPause can finish the screen.
 */
package com.example.ezrx;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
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
import com.example.db.SFRegistrationInfoDB;
import com.example.db.UpazillaDB;
import com.example.fastoc.R;
import com.example.object.CustomerCreationInfo;
import com.example.object.District;
import com.example.object.Upazilla;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomerCreation extends Activity{
	EditText txtBusinessName;
	EditText txtPlotNo;
	EditText txtStreet;
	EditText txtSectorBlock;
	EditText txtArea;	
	Spinner spDistrict;
	Spinner spUpazilla;
	EditText txtPostCode;
	EditText txtNearestMarkLand;
	EditText txtMarketName;
	EditText txtPersonName;
	EditText txtDesignation;
	EditText txtLandPhone;
	EditText txtCellPhone;
	EditText txtEmail;
	Spinner spOwnerShipType;
	Spinner spBusinessType;	
	EditText txtOtherType;
	EditText txtTradeIssuingPlace;
	EditText txtTradeNo;
	Spinner spTLDay;
	Spinner spTLMnth;
	Spinner spTLYear;
	Spinner spTLVDay;
	Spinner spTLVMnth;
	Spinner spTLVYear;
	ImageView imgViewTrade;
	Button btnTradeAttachment;
	EditText txtDrugIssuingPlace;
	EditText txtDrugNo;
	Spinner spDLDay;
	Spinner spDLMnth;
	Spinner spDLYear;
	Spinner spDLVDay;
	Spinner spDLVMnth;
	Spinner spDLVYear;
	ImageView imgViewDrug;
	Button btnDrugAttachment;
	ImageView imgViewSignboard;
	Button btnSignboardAttachment;
	EditText txtAreaSft;
	EditText txtNoOfEmployee;
	Spinner spAirconditioned;
	Spinner spRefrigerator;	
	Spinner spPowerBackUp;
	ImageView btnBack;
	/**
	 * Static so the anonymous listeners and intents can use it as the launching context; onDestroy
	 * clears it only when it still points at this instance.
	 */
	static Context cntxOfCustCreation;
	Button btnNext;
	LinearLayout linerarLayout;
	TextView tvTitle;
	DistrictDB oDistrictDB;
	UpazillaDB oUpazillaDB;
	CustomerCreationInfoDB oCustCreationInfoDB;
	SFRegistrationInfoDB oSFRegInfoDB;
	WebServiceHelper oWebHelper;
	/**
	 * Starting values for the selection fields. Ownership, business type, air conditioning,
	 * refrigerator and power backup spinners are positioned on these strings at setup; district
	 * and upazilla spinners are not, so those two fields change once their listeners run.
	 */
	String sDistrict="DHAKA";
	String sUpazilla="DAKSHINKHAN";
	String sOwnerShipType="Partnership";
	String sBusinessType="Pharmacy";
	String sAirconditioned="Yes";
	String sRefrigerator="No";
	String sPowerBackUp="Yes";
	/**
	 * The twelve license date parts start empty; validation treats "" the same as the "Day",
	 * "Month" or "Year" placeholder, so an untouched spinner counts as not selected.
	 */
	String sTLDateDay="";
	String sTLValidityDay="";
	String sDLDateDay="";
	String sDLValidityDay="";
	String sTLDateMonth="";
	String sTLValidityMonth="";
	String sDLDateMonth="";
	String sDLValidityMonth="";
	String sTLDateYr="";
	String sTLValidityYr="";
	String sDLDateYr="";
	String sDLValidityYr="";
	/**
	 * Backing lists for the fixed-choice spinners; each Get…List method replaces its list with a
	 * fresh one whose index 0 is a "SELECT …" placeholder.
	 */
	List <String> oOwnerShipType=new ArrayList<String>();
	List <String> oDistrictList;
	List <String> oUpazillaList;
	List <String> oBusinessType=new ArrayList<String>();
	List <String> oAirconditioned=new ArrayList<String>();
	List <String> oRefrigerator=new ArrayList<String>();
	List <String> oPowerBackUp=new ArrayList<String>();
	List <String> oDayList;
	List <String> oMnthList;
	List <String> oYearList;
	/**
	 * Shared by every setup method and reassigned each time, so after onCreate it refers only to
	 * the adapter built last; each spinner keeps its own adapter reference.
	 */
	ArrayAdapter<String> spinnerAdapter;
	/**
	 * Holds the last message shown by ShowToastMsg or ShowToastErrorMsg; every validation branch
	 * overwrites it before showing.
	 */
	String Toast_msg="";
	CommonCore oCore=new CommonCore();
	/**
	 * Inactivity countdown; started in onPause and cancelled in onStart, and when it runs out it
	 * closes the database and finishes this screen.
	 */
	TimeCounter counter;
	Activity oActivity=null;
	/**
	 * Request codes for startActivityForResult; onActivityResult tells gallery results from camera
	 * results by them, so the two must stay distinct.
	 */
	private int CAMERA=1;
	private int GALLERY=2;
	/**
	 * Which image slot the next picked photo goes to: 1 trade, 2 drug, 3 signboard. Any other
	 * value, such as the initial 0, makes onActivityResult drop the image.
	 */
	int nImgViewNo=0;
	
	/**
	 * Builds the screen and wires every listener; nothing is submitted here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// A custom title feature must be requested before setContentView and its layout set after
		// it, so these three lines keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.custcreation);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
		
		try{
			oActivity=this;
			// Set before any listener can fire, because the attachment and submit paths build
			// intents from this static context.
			cntxOfCustCreation=this;
			tvTitle=(TextView)findViewById(R.id.titletxt);
			btnBack=(ImageView)findViewById(R.id.titlebackbutton);
			oDistrictDB=new DistrictDB(this);
			oUpazillaDB=new UpazillaDB(this);
			oCustCreationInfoDB=new CustomerCreationInfoDB(this);
			oSFRegInfoDB=new SFRegistrationInfoDB(this);
			oWebHelper=new WebServiceHelper();
			// True means leaving this screen counts as going idle, so onPause will start the
			// countdown; every in-app navigation below sets it false first.
			CommonCore.bIsAppAutoExit=true;
			// Must exist before onPause or onStart can run, because both use it; onStart checks
			// for null in case setup threw before this line.
			counter=new TimeCounter(CommonCore.nTimerValue,CommonCore.nTimerInterval);
			txtBusinessName=(EditText)findViewById(R.id.txtBusinessName);
			txtPlotNo=(EditText)findViewById(R.id.txtPlotNo);
			txtStreet=(EditText)findViewById(R.id.txtStreet);
			txtSectorBlock=(EditText)findViewById(R.id.txtSectorBlock);
			txtArea=(EditText)findViewById(R.id.txtArea);
			spDistrict=(Spinner)findViewById(R.id.spDistrict);
			spUpazilla=(Spinner)findViewById(R.id.spUpazilla);
			txtPostCode=(EditText)findViewById(R.id.txtPostCode);
			txtNearestMarkLand=(EditText)findViewById(R.id.txtNearestMarkLand);
			txtMarketName=(EditText)findViewById(R.id.txtMarketName);
			txtPersonName=(EditText)findViewById(R.id.txtPersonName);
			txtDesignation=(EditText)findViewById(R.id.txtDesignation);
			txtLandPhone=(EditText)findViewById(R.id.txtLandPhone);
			txtCellPhone=(EditText)findViewById(R.id.txtCellPhone);
			txtEmail=(EditText)findViewById(R.id.txtEmail);
			spOwnerShipType=(Spinner)findViewById(R.id.spOwnerShip);
			spBusinessType=(Spinner)findViewById(R.id.spBusinessType);
			txtOtherType=(EditText)findViewById(R.id.txtOtherType);
			txtTradeIssuingPlace=(EditText)findViewById(R.id.txtTradeIssuingPlace);
			txtTradeNo=(EditText)findViewById(R.id.txtTradeNo);			
			spTLDay=(Spinner)findViewById(R.id.spTLDay);
			spTLMnth=(Spinner)findViewById(R.id.spTLMnth);
			spTLYear=(Spinner)findViewById(R.id.spTLYear);
			spTLVDay=(Spinner)findViewById(R.id.spTLVDay);
			spTLVMnth=(Spinner)findViewById(R.id.spTLVMnth);
			spTLVYear=(Spinner)findViewById(R.id.spTLVYear);
			imgViewTrade=(ImageView)findViewById(R.id.imgViewTrade);
		    btnTradeAttachment=(Button)findViewById(R.id.btnTradeAttachment);
		    txtDrugIssuingPlace=(EditText)findViewById(R.id.txtDrugIssuingPlace);
			txtDrugNo=(EditText)findViewById(R.id.txtDrugNo);
			spDLDay=(Spinner)findViewById(R.id.spDLDay);
			spDLMnth=(Spinner)findViewById(R.id.spDLMnth);
			spDLYear=(Spinner)findViewById(R.id.spDLYear);
			spDLVDay=(Spinner)findViewById(R.id.spDLVDay);
			spDLVMnth=(Spinner)findViewById(R.id.spDLVMnth);
			spDLVYear=(Spinner)findViewById(R.id.spDLVYear);
			imgViewDrug=(ImageView)findViewById(R.id.imgViewDrug);
		    btnDrugAttachment=(Button)findViewById(R.id.btnDrugAttachment);
			imgViewSignboard=(ImageView)findViewById(R.id.imgViewSignboard);
		    btnSignboardAttachment=(Button)findViewById(R.id.btnSignboardAttachment);
			txtAreaSft=(EditText)findViewById(R.id.txtAreaSft);
			txtNoOfEmployee=(EditText)findViewById(R.id.txtNoOfEmployee);
			spAirconditioned=(Spinner)findViewById(R.id.spAirconditioned);
			spRefrigerator=(Spinner)findViewById(R.id.spRefrigerator);
			spPowerBackUp=(Spinner)findViewById(R.id.spPowerBackUp);
			btnNext=(Button)findViewById(R.id.btnNext);
			linerarLayout=(LinearLayout)findViewById(R.id.linearLayoutNext);			
			try{
				linerarLayout.setVisibility(1);
				// LoadDayMonthYear must run before the four date methods, which build their
				// adapters from oDayList, oMnthList and oYearList; those lists are null until it
				// runs. One shared try means a failure in any step skips the rest of the lists,
				// but the listeners below are still wired.
				GetDistrictList();
				GetOwnerShipTypeList();
				GetBusinessTypeList();
				LoadDayMonthYear();
				GetTLIssueDate();
				GetTLValidityDate();
				GetDLIssueDate();
				GetDLValidityDate();
				GetAirconditionedList();
				GetRefrigeratorList();
				GetPowerBackUpList();
			} catch (Exception e){
				e.printStackTrace();
			}
			
			tvTitle.setText("New Customer Creation");
			// The title bar back image behaves exactly like the device back key, returning to the
			// dashboard.
			btnBack.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					try {	
						onBackPressed();
					} catch (Exception e){
						e.printStackTrace();
					}
				}
			});
			
			btnTradeAttachment.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					try{	
						// Records the target slot before the chooser opens; onActivityResult reads
						// it later, after the user returns from the camera or gallery.
						nImgViewNo=1;
						ShowPictureDialog();
					} catch (Exception e){
						e.printStackTrace();
					}
               }
			});
			
			imgViewTrade.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View view){
	                try{
	                    // If the view holds no drawable, or one that is not a BitmapDrawable, the
	                    // cast or getBitmap throws and the catch below swallows it, so the tap
	                    // does nothing.
	                    BitmapDrawable drawable = (BitmapDrawable)imgViewTrade.getDrawable();
	                    Bitmap bitmap = drawable.getBitmap();

	                    if(bitmap!=null){
                    		// Writes the image as a JPEG to the fixed private file "myImage"
                    		// before the attachment screen opens; each tap on any slot overwrites
                    		// that same file.
                    		CreateImageFromBitmap(bitmap);
	                    	Intent oIntent=null;
					        oIntent=new Intent(cntxOfCustCreation, CustCreationAttachment.class);
					        startActivity(oIntent);
					        // Cleared in the same click handler, before this activity's onPause
					        // runs, so opening the attachment screen does not start the inactivity
					        // countdown.
					        CommonCore.bIsAppAutoExit=false;
	                    }
	                } catch(Exception e){
	                    e.printStackTrace();
	                }
	            }
	        });
			
			btnDrugAttachment.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					try{	
						// Same flow as the trade button, targeting the drug license slot.
						nImgViewNo=2;						
						ShowPictureDialog();
					} catch (Exception e){
						e.printStackTrace();
					}
               }
			});
			
			imgViewDrug.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View view){
	                try{
	                    // Same viewing path as the trade image, using the drug license view.
	                    BitmapDrawable drawable = (BitmapDrawable)imgViewDrug.getDrawable();
	                    Bitmap bitmap = drawable.getBitmap();

	                    if(bitmap!=null){
                    		CreateImageFromBitmap(bitmap);
	                    	Intent oIntent=null;
					        oIntent=new Intent(cntxOfCustCreation, CustCreationAttachment.class);
					        startActivity(oIntent);
					        CommonCore.bIsAppAutoExit=false;
	                    }
	                } catch(Exception e){
	                    e.printStackTrace();
	                }
	            }
	        });
			
			btnSignboardAttachment.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					try{	
						// Same flow as the trade button, targeting the signboard slot.
						nImgViewNo=3;						
						ShowPictureDialog();
					} catch (Exception e){
						e.printStackTrace();
					}
               }
			});
			
			imgViewSignboard.setOnClickListener(new View.OnClickListener(){
	            @Override
	            public void onClick(View view){
	                try{
	                    // Same viewing path as the trade image, using the signboard view.
	                    BitmapDrawable drawable = (BitmapDrawable)imgViewSignboard.getDrawable();
	                    Bitmap bitmap = drawable.getBitmap();

	                    if(bitmap!=null){
                    		CreateImageFromBitmap(bitmap);
	                    	Intent oIntent=null;
					        oIntent=new Intent(cntxOfCustCreation, CustCreationAttachment.class);
					        startActivity(oIntent);
					        CommonCore.bIsAppAutoExit=false;
	                    }
	                } catch(Exception e){
	                    e.printStackTrace();
	                }
	            }
	        });
			
			btnNext.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					try{
						// The confirm dialog opens only when every check passes; IsValidateEntry
						// has already shown its own message for the first failure.
						if(IsValidateEntry()){
							ConfirmToSubmitCustCreationInfo();
						}
					} catch (Exception e){
						e.printStackTrace();
						Toast_msg=e.toString();
					}
                }
			});
		} catch (Exception e) {
			// Any failure while binding views or wiring listeners ends setup at that point and is
			// reported to the user as an error toast.
			e.printStackTrace();
			Toast_msg=e.toString();
			oCore.ShowToastErrorMsg(this, Toast_msg);
		}
	}
	
	// following function is to get district list to populate district spinner
	public void GetDistrictList(){
    	// Puts the "SELECT DISTRICT" placeholder at index 0, so database row i appears at spinner
    	// position i + 1.
    	try{
    		District oDistInfo=null;
    		ArrayList<District> oDistList=oDistrictDB.GetDistrictInfoList();
    		oDistrictList=new ArrayList<String>();
    		oDistrictList.add("SELECT DISTRICT");
    		for(int i=0;i<oDistList.size();i++){
    			oDistInfo=oDistList.get(i);
    			String sDist=oDistInfo.getDistrictName();    			
    			oDistrictList.add(sDist);
    		}    		
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, oDistrictList);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spDistrict.setAdapter(spinnerAdapter);
    		// Every selection, the placeholder included, stores the trimmed name and reloads the
    		// upazilla spinner for that name. sUpazilla is not cleared here; it keeps its last
    		// value until the upazilla listener reports an item from the new list.
    		spDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sDistrict=parent.getItemAtPosition(pos).toString().trim();
						GetUpazillaList(sDistrict);
					} catch (Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
    	}
        catch(Exception e){
        	e.printStackTrace();
        }    
    }
	
	// following function is to get upazilla list to populate upazilla spinner
	public void GetUpazillaList(String sDistrict){
    	// The parameter hides the sDistrict field, so the query uses the name passed in, which is
    	// the value just picked in the district spinner.
    	try{
    		Upazilla oUpazillaInfo=null;
    		ArrayList<Upazilla> oUpaList=oUpazillaDB.GetUpazillaInfoList(sDistrict);
    		oUpazillaList=new ArrayList<String>();
    		// Same placeholder pattern as the district list; validation rejects "SELECT UPAZILLA"
    		// by exact text.
    		oUpazillaList.add("SELECT UPAZILLA");
    		for(int i=0;i<oUpaList.size();i++){
    			oUpazillaInfo=oUpaList.get(i);
    			String sUpa=oUpazillaInfo.getUpazillaName();
    			oUpazillaList.add(sUpa);
    		}    		
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, oUpazillaList);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		// Each reload installs a new adapter and a new listener, replacing the previous pair
    		// on the same spinner.
    		spUpazilla.setAdapter(spinnerAdapter);
    		spUpazilla.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent,View view,int pos,long id){
					try{
						sUpazilla=parent.getItemAtPosition(pos).toString().trim();
					} catch (Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
    	} catch(Exception e){
    		e.printStackTrace();
    	}
    }
	
	// following function is to create ownershiptype list
	public void GetOwnerShipTypeList(){
		// Fixed ownership choices; the strings stored here are the exact values submitted.
		try{
			oOwnerShipType=new ArrayList<String>();
    		oOwnerShipType.add("SELECT OWNERSHIP TYPE");
    		oOwnerShipType.add("Single Propritership");
    		oOwnerShipType.add("Partnership");
    		oOwnerShipType.add("Corporation");
    		oOwnerShipType.add("Government");
    		oOwnerShipType.add("Others");
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oOwnerShipType);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spOwnerShipType.setAdapter(spinnerAdapter);    		            
    		// Pre-selects the default: "Partnership" is at index 2 (placeholder 0, "Single
    		// Propritership" 1), so the spinner opens on it.
    		spOwnerShipType.setSelection(spinnerAdapter.getPosition(sOwnerShipType));		
    		spOwnerShipType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sOwnerShipType=parent.getItemAtPosition(pos).toString().trim();
					} catch (Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});			
		} catch(Exception e){
			e.printStackTrace();
		}		
	}
	
	// following function is to create businessType list
	public void GetBusinessTypeList(){
		try{
			// Fixed business types. "Pharmacy" and "Other" are matched by exact text in validation
			// and in the listener below, so renaming them changes which branch runs.
			oBusinessType=new ArrayList<String>();
    		oBusinessType.add("SELECT BUSINESS TYPE");
    		oBusinessType.add("Pharmacy");
    		oBusinessType.add("Hospital");
    		oBusinessType.add("HCP");
    		oBusinessType.add("Institution");
    		oBusinessType.add("NGO");
    		oBusinessType.add("Trader");
    		oBusinessType.add("Other");
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oBusinessType);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spBusinessType.setAdapter(spinnerAdapter);    		            
    		// The default "Pharmacy" is at index 1, so the form opens on the pharmacy path, which
    		// needs a drug license.
    		spBusinessType.setSelection(spinnerAdapter.getPosition(sBusinessType));		
    		spBusinessType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sBusinessType=parent.getItemAtPosition(pos).toString().trim();
						// Only "Other" makes the free-text box editable; setting focusable in
						// touch mode to true also makes the view focusable.
						if(sBusinessType.equals("Other")){
							txtOtherType.setFocusableInTouchMode(true);
						} else{
							// Choosing any other type clears the text and locks the box, so a
							// value typed under "Other" is not carried into a different business
							// type's submission.
							txtOtherType.setText("");
							txtOtherType.setFocusable(false);
						}
					} catch (Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			   
			    }
       		});
		} catch(Exception e){
			e.printStackTrace();
		}		
	}
	
	// following function is to load day i.e. 01-31, month i.e. Jan-Dec and year from 1940 up to 30 years ahead into day,month and year list 
	public void LoadDayMonthYear(){
		try{
			// 32 entries: the "Day" placeholder and "01" to "31". Day, month and year are picked
			// separately, and their text is joined on submission.
			oDayList=new ArrayList<String>();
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
			
			// Month names are kept as three-letter text; the submitted date uses these strings,
			// not month numbers.
			oMnthList=new ArrayList<String>();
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
			
			oYearList=new ArrayList<String>();
			oYearList.add("Year");
			// Years run from 1940 to the current year plus 30. For current year Y that is Y - 1909
			// years plus the "Year" placeholder; the list is built once per onCreate.
			Calendar oCal=Calendar.getInstance();
			int nCurrentYear=oCal.get(Calendar.YEAR);
			int nMaxYear=nCurrentYear+30;
			for(int i=1940;i<=nMaxYear;i++){
				oYearList.add(String.valueOf(i));
			}
			
		} catch(Exception e){
			e.printStackTrace();
		}
    }
	
	// following function is to get following days as dropdown: day, month and year
	public void GetTLIssueDate(){
    	try{    		
    		// Each of the three parts has its own try, so a failure on one spinner still lets the
    		// other two be set up.
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oDayList);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spTLDay.setAdapter(spinnerAdapter);    		            
    		// sTLDateDay starts as "", which is not in oDayList, so getPosition finds no match and
    		// returns -1.
    		spTLDay.setSelection(spinnerAdapter.getPosition(sTLDateDay));		
    		spTLDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sTLDateDay=parent.getItemAtPosition(pos).toString().trim();						
					} catch (Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
        } catch(Exception e){
        	e.printStackTrace();
        }
    	try{    		
    		// Month part of the trade license issue date, stored in sTLDateMonth by the listener.
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oMnthList);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spTLMnth.setAdapter(spinnerAdapter);    		            
    		spTLMnth.setSelection(spinnerAdapter.getPosition(sTLDateMonth));		
    		spTLMnth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sTLDateMonth=parent.getItemAtPosition(pos).toString().trim();						
					} catch (Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
        } catch(Exception e){
        	e.printStackTrace();
        }
    	try{    		
    		// Year part; all date spinners share the same oYearList instance, each through its own
    		// adapter.
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oYearList);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spTLYear.setAdapter(spinnerAdapter);    		            
    		spTLYear.setSelection(spinnerAdapter.getPosition(sTLDateYr));		
    		spTLYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sTLDateYr=parent.getItemAtPosition(pos).toString().trim();
					} catch (Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
        } catch(Exception e){
        	e.printStackTrace();
        }
    }	
	
	// following function is to get following days as dropdown: day, month and year
	public void GetTLValidityDate(){
    	// Same three-part setup as the issue date, storing into the sTLValidity… fields.
    	try{    		
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oDayList);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spTLVDay.setAdapter(spinnerAdapter);    		            
    		spTLVDay.setSelection(spinnerAdapter.getPosition(sTLValidityDay));		
    		spTLVDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sTLValidityDay=parent.getItemAtPosition(pos).toString().trim();
					} catch(Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
        } catch(Exception e){
        	e.printStackTrace();
        }
    	try{    		
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oMnthList);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spTLVMnth.setAdapter(spinnerAdapter);    		            
    		spTLVMnth.setSelection(spinnerAdapter.getPosition(sTLValidityMonth));		
    		spTLVMnth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sTLValidityMonth=parent.getItemAtPosition(pos).toString().trim();						
					} catch (Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
        } catch(Exception e){
        	e.printStackTrace();
        }
    	try{    		
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oYearList);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spTLVYear.setAdapter(spinnerAdapter);    		            
    		spTLVYear.setSelection(spinnerAdapter.getPosition(sTLValidityYr));		
    		spTLVYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sTLValidityYr=parent.getItemAtPosition(pos).toString().trim();
					} catch(Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
        } catch(Exception e){
        	e.printStackTrace();
        }
    }	

	// following function is to get following days as dropdown: day, month and year
	public void GetDLIssueDate(){
    	// Drug license issue date, same pattern, storing into the sDLDate… fields; validation
    	// requires these only for the "Pharmacy" type.
    	try{    		
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oDayList);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spDLDay.setAdapter(spinnerAdapter);    		            
    		spDLDay.setSelection(spinnerAdapter.getPosition(sDLDateDay));		
    		spDLDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sDLDateDay=parent.getItemAtPosition(pos).toString().trim();
					} catch(Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
        } catch(Exception e){
        	e.printStackTrace();
        }
    	try{    		
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oMnthList);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spDLMnth.setAdapter(spinnerAdapter);    		            
    		spDLMnth.setSelection(spinnerAdapter.getPosition(sDLDateMonth));		
    		spDLMnth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sDLDateMonth=parent.getItemAtPosition(pos).toString().trim();
					} catch (Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
        } catch(Exception e){
        	e.printStackTrace();
        }
    	try{    		
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oYearList);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spDLYear.setAdapter(spinnerAdapter);    		            
    		spDLYear.setSelection(spinnerAdapter.getPosition(sDLDateYr));		
    		spDLYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sDLDateYr=parent.getItemAtPosition(pos).toString().trim();						
					} catch (Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
        } catch(Exception e){
        	e.printStackTrace();
        }
    }	
	
	// following function is to get following days as dropdown: day, month and year
	public void GetDLValidityDate(){
    	// Drug license validity date, storing into the sDLValidity… fields.
    	try{    		
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oDayList);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spDLVDay.setAdapter(spinnerAdapter);    		            
    		spDLVDay.setSelection(spinnerAdapter.getPosition(sDLValidityDay));		
    		spDLVDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sDLValidityDay=parent.getItemAtPosition(pos).toString().trim();						
					} catch (Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
        } catch(Exception e){
        	e.printStackTrace();
        }
    	try{    		
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oMnthList);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spDLVMnth.setAdapter(spinnerAdapter);    		            
    		spDLVMnth.setSelection(spinnerAdapter.getPosition(sDLValidityMonth));		
    		spDLVMnth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sDLValidityMonth=parent.getItemAtPosition(pos).toString().trim();
					} catch (Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
        } catch(Exception e){
        	e.printStackTrace();
        }
    	try{    		
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oYearList);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spDLVYear.setAdapter(spinnerAdapter);    		            
    		spDLVYear.setSelection(spinnerAdapter.getPosition(sDLValidityYr));		
    		spDLVYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sDLValidityYr=parent.getItemAtPosition(pos).toString().trim();
					} catch(Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
        } catch(Exception e){
        	e.printStackTrace();
        }
    }
	
	// following function is to populate airconditioned list
	public void GetAirconditionedList(){
		try{
			// Yes/No choice behind a placeholder. The default "Yes" is index 1.
			oAirconditioned=new ArrayList<String>();
    		oAirconditioned.add("SELECT AIRCONDITIONED");
    		oAirconditioned.add("Yes");
    		oAirconditioned.add("No");
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oAirconditioned);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spAirconditioned.setAdapter(spinnerAdapter);    		
    		spAirconditioned.setSelection(spinnerAdapter.getPosition(sAirconditioned));
    		spAirconditioned.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sAirconditioned=parent.getItemAtPosition(pos).toString().trim();						
					} catch (Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
		} catch(Exception e){
			e.printStackTrace();
		}		
	}
	
	// following function is to populate refrigerator list
	public void GetRefrigeratorList(){
		try{
			// The default "No" is at index 2, after the placeholder and "Yes".
			oRefrigerator=new ArrayList<String>();
    		oRefrigerator.add("SELECT REFRIGERATOR");
    		oRefrigerator.add("Yes");
    		oRefrigerator.add("No");
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oRefrigerator);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spRefrigerator.setAdapter(spinnerAdapter);    		
    		spRefrigerator.setSelection(spinnerAdapter.getPosition(sRefrigerator));
    		spRefrigerator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sRefrigerator=parent.getItemAtPosition(pos).toString().trim();
					} catch (Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
		} catch(Exception e){
			e.printStackTrace();
		}		
	}
	
	// following function is to populate power backup list
	public void GetPowerBackUpList(){
		try{
			// Same three-item pattern; the default "Yes" opens at index 1.
			oPowerBackUp=new ArrayList<String>();
    		oPowerBackUp.add("SELECT POWER BACK UP");
    		oPowerBackUp.add("Yes");
    		oPowerBackUp.add("No");
    		spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,oPowerBackUp);
    		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		spPowerBackUp.setAdapter(spinnerAdapter);    		            
    		spPowerBackUp.setSelection(spinnerAdapter.getPosition(sPowerBackUp));		
    		spPowerBackUp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos,long id){
					try{
						sPowerBackUp=parent.getItemAtPosition(pos).toString().trim();	
					} catch (Exception e){
						e.printStackTrace();
					}	
				}
			    @Override
			    public void onNothingSelected(AdapterView<?> parent){
			    }
       		});
		} catch(Exception e){
			e.printStackTrace();
		}		
	}
	
	// following function is to validate entry
	private boolean IsValidateEntry(){
		// Checks fields in a fixed order and returns false at the first failure after showing its
		// message, so the order decides which message the user sees. EditText.length() counts
		// characters, so text made only of spaces passes these emptiness checks.
		try {
			if(txtBusinessName.length() == 0){
				Toast_msg = "Business Name is missing.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if(txtStreet.length() == 0){
				Toast_msg = "Street is missing.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if(txtArea.length() == 0){
				Toast_msg = "Area is missing.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if(sDistrict.equals("") || sDistrict.equals("SELECT DISTRICT")){
				Toast_msg = "Select District.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if(sUpazilla.equals("") || sUpazilla.equals("SELECT UPAZILLA")){
				Toast_msg = "Select Upazilla.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if(txtPostCode.length() == 0){
				Toast_msg = "Post Code is missing.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if(txtNearestMarkLand.length() == 0){
				Toast_msg = "Nearest Mark Land is missing.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if(txtMarketName.length() == 0){
				Toast_msg = "Market Name is missing.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if(txtPersonName.length() == 0){
				Toast_msg = "Person Name is missing.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if(txtDesignation.length() == 0){
				Toast_msg = "Designation is missing.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if(txtCellPhone.length() == 0){
				Toast_msg = "Cell Phone is missing.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if(sOwnerShipType.equals("") || sOwnerShipType.equals("SELECT OWNERSHIP TYPE")){
				Toast_msg = "Select Ownership Type.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if(sBusinessType.equals("") || sBusinessType.equals("SELECT BUSINESS TYPE")){
				Toast_msg = "Select Business Type.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			}
			// The non-short-circuit & evaluates both sides, which here gives the same result as &&
			// because neither side has side effects.
			boolean bOther=(sBusinessType.equals("Other"));
			if((txtOtherType.length() == 0) & bOther){
				Toast_msg = "Please Specify, Other Business Type.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
	        } else if(sBusinessType.equals("Pharmacy")){
	        	if(txtDrugIssuingPlace.length() == 0){
	    			Toast_msg = "Drug License Issuing Place is missing.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		} else if(txtDrugNo.length() == 0){
	    			Toast_msg = "Drug License No. is missing.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		} else if((sDLDateDay.equals("")) || (sDLDateDay.equals("Day"))){
	    			Toast_msg = "Select Day for Drug License Date.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		} else if((sDLDateMonth.equals("")) || (sDLDateMonth.equals("Month"))){
	    			Toast_msg = "Select Month for Drug License Date.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		} else if((sDLDateYr.equals("")) || (sDLDateYr.equals("Year"))){
	    			Toast_msg = "Select Year for Drug License Date.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		} else if((sDLValidityDay.equals("")) || (sDLValidityDay.equals("Day"))){
	    			Toast_msg = "Select Day for Drug License Validity.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		} else if((sDLValidityMonth.equals("")) || (sDLValidityMonth.equals("Month"))){
	    			Toast_msg = "Select Month for Drug License Validity.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		} else if((sDLValidityYr.equals("")) || (sDLValidityYr.equals("Year"))){
	    			Toast_msg = "Select Year for Drug License Validity.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		}
	    		else{
	    			try
	    			{
	    				// A missing drawable or a non-bitmap one throws here; the catch below
	    				// turns that into the same "attachment is missing" message as a null
	    				// bitmap.
	    				BitmapDrawable drawable = (BitmapDrawable)imgViewDrug.getDrawable();
	    				Bitmap bitmap = drawable.getBitmap();
	    				if(bitmap!=null){    					
	    					bitmap=Bitmap.createScaledBitmap(bitmap, 240, 320, true);
	    				}
	    				
	    				if(bitmap==null){
		    				Toast_msg = "Drug License Attachment is missing.";
			    			oCore.ShowToastMsg(this, Toast_msg);
			                return false;
	    				}	    				    			
	    			} catch (Exception e) {
	    				e.printStackTrace();
						Toast_msg = "Drug License Attachment is missing.";
						oCore.ShowToastMsg(this, Toast_msg);	
		                return false;
					}	    			
	    		}
	        } else{
	        	// Trade license checks mirror the drug license ones in the same order: place,
	        	// number, issue date parts, validity date parts, then the image.
	        	if(txtTradeIssuingPlace.length() == 0){
	    			Toast_msg = "Trade License Issuing Place is missing.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		} else if(txtTradeNo.length() == 0){
	    			Toast_msg = "Trade License No. is missing.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		} else if((sTLDateDay.equals("")) || (sTLDateDay.equals("Day"))){
	    			Toast_msg = "Select Day for Trade License Date.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		} else if((sTLDateMonth.equals("")) || (sTLDateMonth.equals("Month"))){
	    			Toast_msg = "Select Month for Trade License Date.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		} else if((sTLDateYr.equals("")) || (sTLDateYr.equals("Year"))){
	    			Toast_msg = "Select Year for Trade License Date.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		} else if((sTLValidityDay.equals("")) || (sTLValidityDay.equals("Day"))){
	    			Toast_msg = "Select Day for Trade License Validity.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		} else if((sTLValidityMonth.equals("")) || (sTLValidityMonth.equals("Month"))){
	    			Toast_msg = "Select Month for Trade License Validity.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		} else if((sTLValidityYr.equals("")) || (sTLValidityYr.equals("Year"))){
	    			Toast_msg = "Select Year for Trade License Validity.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
	    		}
	    		else{
	    			try
	    			{
	    				BitmapDrawable drawable = (BitmapDrawable)imgViewTrade.getDrawable();
	    				Bitmap bitmap = drawable.getBitmap();
	    				if(bitmap!=null){    					
	    					bitmap=Bitmap.createScaledBitmap(bitmap, 240, 320, true);
	    				}
	    				
	    				if(bitmap==null){
		    				Toast_msg = "Trade License Attachment is missing.";
			    			oCore.ShowToastMsg(this, Toast_msg);
			                return false;
	    				}	    				    			
	    			} catch (Exception e) {
	    				e.printStackTrace();
						Toast_msg = "Trade License Attachment is missing.";
						oCore.ShowToastMsg(this, Toast_msg);	
		                return false;
					}	    			
	    		}
	        }
			
			// The signboard image is required for every business type, after the license block
			// passes.
			try{
				BitmapDrawable drawable = (BitmapDrawable)imgViewSignboard.getDrawable();
				Bitmap bitmap = drawable.getBitmap();
				if(bitmap!=null){    					
					bitmap=Bitmap.createScaledBitmap(bitmap, 240, 320, true);
				}
				
				if(bitmap==null){
    				Toast_msg = "Shop's Signboard Attachment is missing.";
	    			oCore.ShowToastMsg(this, Toast_msg);
	                return false;
				}	    				    			
			} catch (Exception e) {
				e.printStackTrace();
				Toast_msg = "Shop's Signboard Attachment is missing.";
				oCore.ShowToastMsg(this, Toast_msg);	
                return false;
			}
			
			// Rejects empty text and the exact text "0"; "00" or " 0" pass this check.
			if((txtAreaSft.length() == 0)||(txtAreaSft.getText().toString().equals("0"))){
				Toast_msg = "Area (S.ft) is missing.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if((txtNoOfEmployee.length() == 0)||(txtNoOfEmployee.getText().toString().equals("0"))){
				Toast_msg = "No. of Employee is missing.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if(sAirconditioned.equals("") || sAirconditioned.equals("SELECT AIRCONDITIONED")){
				Toast_msg = "Select Airconditioned.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if(sRefrigerator.equals("") || sRefrigerator.equals("SELECT REFRIGERATOR")){
				Toast_msg = "Select Refrigerator.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			} else if(sPowerBackUp.equals("") || sPowerBackUp.equals("SELECT POWER BACK UP")){
				Toast_msg = "Select Power Back Up.";
				oCore.ShowToastMsg(this, Toast_msg);
	            return false;
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return true;	
	}
	
	/**
	 * The item order decides the index received in onClick: index 0 opens the camera, index 1 the
	 * gallery. The target slot must already be in nImgViewNo.
	 */
	private void ShowPictureDialog(){
		AlertDialog.Builder pictureDialog=new AlertDialog.Builder(this);
		pictureDialog.setTitle("Select Photo");
		String[] pictureDialogItems={"From Camera","From Gallery"};
		pictureDialog.setItems(pictureDialogItems,
		new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which){
				switch(which){
                    case 0:
                        TakePhotoFromCamera();
                        break;
                    case 1:
                        ChoosePhotoFromGallary();
                        break;
				}
			}
		});
        pictureDialog.show();
	}
	
	public void ChoosePhotoFromGallary(){
		// The result comes back to onActivityResult with request code GALLERY.
		Intent galleryIntent=new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(galleryIntent,GALLERY);
	}
	 
	private void TakePhotoFromCamera(){
		// With no output file given, the camera returns only a small thumbnail bitmap in the
		// "data" extra, which onActivityResult reads.
		Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent,CAMERA);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
	    super.onActivityResult(requestCode, resultCode, data);
	    // A cancelled pick leaves the slot's current image unchanged.
	    if(resultCode==RESULT_CANCELED){
	        return;
	    }
	    if(requestCode==GALLERY){
	        if(data!=null){
	            Uri contentURI=data.getData();
	            try{
	                // Loads the full picked image through the content resolver; an unreadable URI
	                // throws IOException, which is caught below and leaves the slot unchanged.
	                Bitmap bm=MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
	                // scale to a width of 1024 keeping the aspect ratio
	                int nHeight=(int)(bm.getHeight()*(1024.0/bm.getWidth()));
	                // Worked example: 2048x1536 gives 1536 * 0.5 = 768, so 1024x768. Smaller
	                // images are scaled up: 800x600 also becomes 1024x768. The int cast truncates
	                // any fraction.
	                bm=Bitmap.createScaledBitmap(bm, 1024, nHeight, true);
	                                
        		    // Routes the image by the slot recorded when the attachment button was
        		    // pressed.
        		    if(nImgViewNo==1){
        		    	imgViewTrade.setImageBitmap(bm);
        		    } else if(nImgViewNo==2){
	                    imgViewDrug.setImageBitmap(bm);
        		    } else if(nImgViewNo==3){
	                    imgViewSignboard.setImageBitmap(bm);
        		    }
	            } catch(IOException e){
	                e.printStackTrace();
	            }
	        }
	    } else if(requestCode==CAMERA){
	        // Camera results without extras are ignored, leaving the slot as it was.
	        if(data==null || data.getExtras()==null){
	            return;
	        }
	        // The thumbnail is placed as returned, without the 1024-wide scaling used for gallery
	        // images.
	        Bitmap thumbnail=(Bitmap)data.getExtras().get("data");
		    if(nImgViewNo==1){
		    	imgViewTrade.setImageBitmap(thumbnail);
		    } else if(nImgViewNo==2){
	            imgViewDrug.setImageBitmap(thumbnail);
		    } else if(nImgViewNo==3){
	            imgViewSignboard.setImageBitmap(thumbnail);
		    }
	    }
	}
	
	/**
	 * Builds the record from the text views and the selection fields, then hands it to the
	 * confirmation screen; nothing is stored here. Any exception is printed and nothing opens.
	 */
	public void SubmitCustCreationInfo(){
	    try{
	    	CustomerCreationInfo oCustCreationInfo=new CustomerCreationInfo();
	    	oCustCreationInfo.setBusinessName(txtBusinessName.getText().toString());
	    	// The customer code is left empty at creation.
	    	oCustCreationInfo.setCustomerCode("");
	    	oCustCreationInfo.setPlotNo(txtPlotNo.getText().toString());
	    	oCustCreationInfo.setStreet(txtStreet.getText().toString());
	    	oCustCreationInfo.setSectorBlock(txtSectorBlock.getText().toString());
	    	oCustCreationInfo.setArea(txtArea.getText().toString());
	    	oCustCreationInfo.setDistrict(sDistrict);
	    	oCustCreationInfo.setUpazilla(sUpazilla);
	    	oCustCreationInfo.setPostCode(txtPostCode.getText().toString());
	    	oCustCreationInfo.setNearestLand(txtNearestMarkLand.getText().toString());
	    	oCustCreationInfo.setMarketName(txtMarketName.getText().toString());
	    	oCustCreationInfo.setPersonName(txtPersonName.getText().toString());
	    	oCustCreationInfo.setDesignation(txtDesignation.getText().toString());
	    	oCustCreationInfo.setLandPhone(txtLandPhone.getText().toString());
	    	oCustCreationInfo.setCellPhone(txtCellPhone.getText().toString());
	    	oCustCreationInfo.setEmail(txtEmail.getText().toString());
	    	oCustCreationInfo.setOwnershipType(sOwnerShipType);
	    	oCustCreationInfo.setBusinessType(sBusinessType);
	    	// Blank unless "Other" is selected, since the business type listener clears this box
	    	// for every other choice.
	    	oCustCreationInfo.setBusinessTypeOther(txtOtherType.getText().toString());
	    	oCustCreationInfo.setTLIssuingPlace(txtTradeIssuingPlace.getText().toString());
	    	oCustCreationInfo.setTLNo(txtTradeNo.getText().toString());	    	
	    	// Date parts join as "day month year"; day "05", month "Mar" and year Y give "05 Mar
	    	// Y". Both license dates are built for every type, so the block validation did not
	    	// require may hold "" or placeholder parts.
	    	String sTradeDate=sTLDateDay+" "+sTLDateMonth+" "+sTLDateYr;
	    	oCustCreationInfo.setTLDate(sTradeDate);
	    	String sTradeValidityDate=sTLValidityDay+" "+sTLValidityMonth+" "+sTLValidityYr;
	    	oCustCreationInfo.setTLValidity(sTradeValidityDate);
	    	String sTradeAttachement="";
	    	// An image slot with no bitmap, or with a non-bitmap drawable, leaves the attachment
	    	// as an empty string instead of failing the submission.
	    	try{
	    		BitmapDrawable drawable = (BitmapDrawable)imgViewTrade.getDrawable();
				Bitmap bitmap = drawable.getBitmap();
				if(bitmap!=null){
					int nWidth=bitmap.getWidth();
	    			int nHeight=bitmap.getHeight();
	    			bitmap=Bitmap.createScaledBitmap(bitmap, nWidth, nHeight, true);
	    			// Converted to Base64 JPEG text at quality 25 so the image travels inside the
	    			// record as a string.
	    			sTradeAttachement=BitMapToString(bitmap);
				}	    	
	    	} catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	oCustCreationInfo.setTLAttachment(sTradeAttachement);
	    	oCustCreationInfo.setDLIssuingPlace(txtDrugIssuingPlace.getText().toString());
	    	oCustCreationInfo.setDLNo(txtDrugNo.getText().toString());
	    	String sDrugDate=sDLDateDay+" "+sDLDateMonth+" "+sDLDateYr;
	    	oCustCreationInfo.setDLDate(sDrugDate);
	    	String sDrugValidityDate=sDLValidityDay+" "+sDLValidityMonth+" "+sDLValidityYr;
	    	oCustCreationInfo.setDLValidity(sDrugValidityDate);
	    	String sDrugAttachement="";
	    	try{
	    		BitmapDrawable drawable = (BitmapDrawable)imgViewDrug.getDrawable();
				Bitmap bitmap = drawable.getBitmap();
				if(bitmap!=null){
					int nWidth=bitmap.getWidth();
	    			int nHeight=bitmap.getHeight();
	    			bitmap=Bitmap.createScaledBitmap(bitmap, nWidth, nHeight, true);
	    			sDrugAttachement=BitMapToString(bitmap);
				}	    	
	    	} catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	oCustCreationInfo.setDLAttachment(sDrugAttachement);
	    	String sSignboardAttachement="";
	    	try{
	    		BitmapDrawable drawable = (BitmapDrawable)imgViewSignboard.getDrawable();
				Bitmap bitmap = drawable.getBitmap();
				if(bitmap!=null){
					int nWidth=bitmap.getWidth();
	    			int nHeight=bitmap.getHeight();
	    			bitmap=Bitmap.createScaledBitmap(bitmap, nWidth, nHeight, true);
	    			sSignboardAttachement=BitMapToString(bitmap);
				}	    	
	    	} catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	oCustCreationInfo.setShopSBAttachment(sSignboardAttachement);
	    	oCustCreationInfo.setAreaSft(txtAreaSft.getText().toString());
	    	// parseInt throws NumberFormatException for text that is not an integer; the outer
	    	// catch then ends the method and no confirmation screen opens. Validation only rejects
	    	// empty text and "0".
	    	oCustCreationInfo.setNoOfEmployee(Integer.parseInt(txtNoOfEmployee.getText().toString()));
	    	oCustCreationInfo.setAirconditionedStatus(sAirconditioned);
	    	oCustCreationInfo.setRefrigeratorStatus(sRefrigerator);
	    	oCustCreationInfo.setPowerBackUpStatus(sPowerBackUp);
	    	// The submitter id comes from the locally stored registration record.
	    	String sGDDBID=oSFRegInfoDB.GetGDDBID();
	    	oCustCreationInfo.setSubmittedBy(sGDDBID);
	    	Date dSubmitDate=new Date();
	    	String sSubmitDate="";
	    	try{
	    		sSubmitDate=CommonCore.dDateTimeFormat.format(dSubmitDate.getTime());
	    	} catch(ParseException e1){
	    		e1.printStackTrace();
	    	}	   
	    	oCustCreationInfo.setSubmitDateTime(sSubmitDate);
	    	
	    	// Every new record starts in this status string.
	    	String sStatus="WaitForOrderMgtApproval";
	    	oCustCreationInfo.setStatus(sStatus);
	    	// The version is the current maximum from the local table, used unchanged.
	    	int nMaxVersion=oCustCreationInfoDB.GetMaxVersion();
	    	oCustCreationInfo.setVersion(nMaxVersion);
	    	
	    	int nAction=1;
	    	oCustCreationInfo.setAction(nAction);
	    	
	    	Intent oIntent=null;
	        oIntent=new Intent(cntxOfCustCreation, CustomerCreationConfirm.class);
	        // putExtra accepts this object only because CustomerCreationInfo is Serializable or
	        // Parcelable; the receiving screen reads it under the key "oCustCreationInfo".
	        oIntent.putExtra("oCustCreationInfo",oCustCreationInfo);
	        startActivity(oIntent);
	        // Cleared so moving to the confirmation screen does not start the inactivity
	        // countdown.
	        CommonCore.bIsAppAutoExit=false;
	    } catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	// following function is to confirm to submit customer creation information
    public void ConfirmToSubmitCustCreationInfo(){
    	try{
    		// Building runs only after the user confirms.
    		AlertDialog.Builder adb=new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
	    	adb.setTitle("Customer Creation Confirmation");
	    	adb.setMessage("Do you want to submit the customer creation information?");
	    	adb.setIcon(R.drawable.save);
		    // A null listener on "No" just dismisses the dialog without submitting.
		    adb.setNegativeButton("No", null);	    	
		    adb.setPositiveButton("Yes",new DialogInterface.OnClickListener(){
	    		public void onClick(DialogInterface dialog, int which){
	    			try{
	    				ConfirmSaveCustCreationInfo();
	    			} catch(Exception e){
	    				e.printStackTrace();
	    			}
	    		}
    	    });
	    	adb.show();
    	} catch(Exception e){
    		e.printStackTrace();
    	}  
    }
    
    // following function is to submit customer creation information while showing a progress dialog
    private void ConfirmSaveCustCreationInfo(){    
        try {
        	// Non-cancelable so the user cannot interact with the form while the record is being
        	// built.
        	final ProgressDialog ringProgressDialog=ProgressDialog.show(this, "", "Please Wait...", true);
     		ringProgressDialog.show();
     		ringProgressDialog.setCancelable(false);
     		ringProgressDialog.setCanceledOnTouchOutside(false);

     		final Handler handler=new Handler();
        	// The handler was created on the main thread, so the work runs there; the 250 ms delay
        	// lets the progress dialog appear first. SubmitCustCreationInfo catches its own
        	// exceptions, so dismiss is reached even when building fails.
        	handler.postDelayed(new Runnable(){
        		@Override
        		public void run(){
        			SubmitCustCreationInfo();
        			ringProgressDialog.dismiss();        			
        	 	}
        	}, 250); // 250 milliseconds delay
        } catch(Exception e){
           e.printStackTrace();
        }
	}
    
    /**
     * Compresses to JPEG at quality 25 and Base64-encodes it; DEFAULT flags insert line breaks
     * into the output. A null bitmap throws, so callers wrap this in try.
     */
    public String BitMapToString(Bitmap bitmap){
	    ByteArrayOutputStream baos=new ByteArrayOutputStream();
	    bitmap.compress(Bitmap.CompressFormat.JPEG, 25,baos);
	    byte [] b=baos.toByteArray();
	    String temp=Base64.encodeToString(b, Base64.DEFAULT);
	    return temp;
	}
    
    /**
     * MODE_PRIVATE replaces any existing "myImage" file. Returns the file name, or null if writing
     * failed; the callers in this class ignore the result.
     */
    public String CreateImageFromBitmap(Bitmap bitmap) {
        String fileName = "myImage";
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 25, bytes);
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
    
    /**
     * The countdown starts only when leaving was not an in-app navigation and the power check
     * passes.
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
     * Returning to the screen stops any running countdown and resets the remaining-time value it
     * publishes.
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
     * Clears the static context only if no newer instance has replaced it, so another
     * CustomerCreation instance keeps its own reference.
     */
    @Override
    protected void onDestroy() {
        if (cntxOfCustCreation == this) {
            cntxOfCustCreation = null;
        }
        super.onDestroy();
    }

    /**
     * Back always goes to the dashboard and finishes this screen, instead of returning to whatever
     * screen came before.
     */
    @Override
	public void onBackPressed(){		
 		try{
 				Intent oIntent=null;
 				oIntent=new Intent(this, CustCreationDashBoard.class);
 				startActivity(oIntent);
 				CommonCore.bIsAppAutoExit=false;
 				finish();
 		} catch (Exception e){
 			e.printStackTrace();
 		}  		
 	}
    
    /**
     * Inner class, so its callbacks can reach counter, the database and finish on the owning
     * activity.
     */
    public class TimeCounter extends CountDownTimer{
		public TimeCounter(long millisInFuture,long countDownInterval){
			super(millisInFuture,countDownInterval);
		}

		/**
		 * When idle time runs out, it resets the shared remaining value, closes the customer
		 * creation database and ends this screen.
		 */
		@Override
		public void onFinish(){
			CommonCore.nTimerRemainingValue=0;
			counter.cancel();
			oCustCreationInfoDB.close();
			finish();
		}

		/**
		 * Publishes remaining whole seconds through CommonCore; 90500 ms left is stored as 90.
		 */
		@Override
		public void onTick(long millisUntilFinished){
			CommonCore.nTimerRemainingValue=millisUntilFinished/1000;
		}
	}

}
