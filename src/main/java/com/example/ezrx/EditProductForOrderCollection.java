/*
 * Lets the user change or remove one line of a temporary order. The launching intent supplies a
 * product code and quantity, which prefill the product, price, vat and amount fields. Typing in
 * the product box reloads the matching product's price, vat and remarks. Typing a quantity
 * recomputes the amount as quantity × (TP + vat). Pressing Enter either updates the existing
 * temp-order row or swaps it for a newly chosen product, and the delete button removes the row. A
 * countdown started on pause closes this screen and the parent order screen when it runs out.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.example.db.ProductBarInfoDB;
import com.example.db.ProductInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.ProductBarInfo;
import com.example.object.ProductInfo;
import com.example.object.TempOrderProductInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class EditProductForOrderCollection extends Activity{
	AutoCompleteTextView txtPIDName;	
	TextView txtPID,txtPName,txtPTP,txtPvat,txtPAmt,txtTotalAmt,
	txtPBarInfo;	
	TableLayout tbl;
	EditText txtqty ;
	ImageButton imgBtnSearch;
	TextView tvName;
	EditText txtCustID;
	TextView tvCustID,tvAddress,tvSalesType;
	Button btnClose;
	 Button btnSave,btnDel;
	WebServiceHelper webhelper;
	/**
	 * These lists are only filled here, by RefreshProductInfo() and RefreshTempProductList()
	 * during onCreate.
	 */
	ArrayList<ProductInfo>  productlist = new ArrayList<ProductInfo>();
	ArrayList<TempOrderProductInfo>  TempOrderProductList = new ArrayList<TempOrderProductInfo>();
	ArrayList<ProductInfo>  SpinnerCustomProductListView   = new ArrayList<ProductInfo>();
	String sCustID="",sName="",sAddress="",sSalesType="";
	 double nTotal = 0;
	/**
	 * IsValidate carries the last result of IsValidateEntry and starts as true; IsValidateEntry
	 * returns this field rather than a local.
	 */
	boolean IsValidate=true,IsValidateLvwEntry=true;
	 private Double orderTotal = 0.00;
	 /**
	  * _sPID and _nqty come from the launching intent; _sPID later decides whether Enter updates
	  * the row in place or replaces it.
	  */
	 String _sPID = "";int _nqty =0;
	 String _sCustID="";
	 /**
	  * Amounts are shown with at most two decimals, with no grouping and no trailing zeros, e.g.
	  * 35.25 stays "35.25" and 36.0 becomes "36". The same pattern parses the label back into a
	  * double when saving.
	  */
	 NumberFormat format = new DecimalFormat("######.##");
	 ImageView btnBack;
	 TempOrderProductInfo oTempOrderProductInfo;
	 ProductSpinnerAdapter oProductSpinnerAdapter;
	 ArrayAdapter<String> spAdapter;
	 TempOrderProductInfo temopinfo;
	 ProductInfo oProductInfo;
	 ProductBarInfo oProductBarInfo;
	 ProductBarInfoDB oProductBarInfoDB;
	 String Toast_msg;
	 CommonCore oCore=new CommonCore();
	 Activity oActivity=null;
	 /**
	  * Countdown built from the shared CommonCore timer settings; onPause starts it and onStart
	  * cancels it.
	  */
	 TimeCounter counter;
	 Intent i;
	 ProductInfoDB oProductInfoDB;
	 TempOrderProductInfoDB oTempOrderProductInfoDB;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Keeps this screen open when the user touches outside it.
			setFinishOnTouchOutside(false);
			// The title feature must be requested before setContentView, or the window rejects it.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.editproductfororderlist);
			try {
				oProductInfoDB = new ProductInfoDB(this);
				oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);
				oProductBarInfoDB=new ProductBarInfoDB(this);
				oActivity=this;	
				// With this flag set, onPause starts the countdown; onBackPressed clears it, so
				// leaving normally does not trigger auto-close.
				CommonCore.bIsAppAutoExit = true;
				counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);

				// getting views
				txtPIDName = (AutoCompleteTextView) findViewById(R.id.PIDNAme); 
				txtPID = (TextView)findViewById(R.id.lblpID);
				txtPName = (TextView) findViewById(R.id.lblpName);
				txtPTP = (TextView) findViewById(R.id.lblproTP);
				txtPvat= (TextView) findViewById(R.id.lblpvat);
				txtqty= (EditText) findViewById(R.id.txteditnpqty);
				txtPAmt= (TextView) findViewById(R.id.lblproAmt);
				btnDel=(Button)findViewById(R.id.btndelpfo);
				txtPBarInfo=(TextView) findViewById(R.id.txtPBarInfo);

				// Back button Click event			
				btnBack = (ImageView) findViewById(R.id.titlebackbutton);
				btnBack.setOnClickListener(new View.OnClickListener()
				{                 
					@Override
					public void onClick(View v)
					{
						try{
							onBackPressed();

						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
				i=getIntent();
				_sPID = i.getStringExtra("PID");
				// A missing or non-numeric Qty extra throws NumberFormatException into the outer
				// catch, and then none of the listeners below are attached.
				_nqty = Integer.parseInt(i.getStringExtra("Qty"));

				// Runs before the product box's TextWatcher is attached, so the prefilled text
				// does not fire the search logic below.
				RefreshProductInfo(_sPID);

				//setting ProductIDNAme in edit
				txtPIDName.addTextChangedListener(new TextWatcher() {

					public void afterTextChanged(Editable s) {}

					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {}

					public void onTextChanged(CharSequence s, int start, int before,
							int count) {
						try {
							// Suggestions have the form "code --- name", so a picked entry such as
							// "P01 --- Napa" splits into code "P01" and search text "Napa".
							if(txtPIDName.getText().toString().trim().length()>0){
								String sSearchText="";
								sSearchText=s.toString();
								String[] s1=null;
								if (sSearchText.matches(".* --- .*")) {
									s1= sSearchText.split(" --- ");
								    sSearchText=s1[1].toString();
								}
								// A single quote is doubled for the search term, e.g. "Napa's"
								// becomes "Napa''s".
								if (sSearchText.matches(".*'.*")) {
									sSearchText=sSearchText.replace("'", "''");
								}
								RefreshProductID(sSearchText);
								// Only text containing the separator gets past here; for plain
								// typed text s1 stays null, the exception is caught below, and the
								// fields keep their previous values.
								txtPID.setText(s1[0].toString());
								txtPName.setText(s1[1].toString());

								//getting TP
								oProductInfo=new ProductInfo();
								oProductInfo = oProductInfoDB.GetProductInfo(s1[0].toString());
								txtPTP.setText(String.valueOf(oProductInfo.getTP()));
								txtPvat.setText(String.valueOf(oProductInfo.getVat()));

								DecimalFormat df = new DecimalFormat("0.00##");
								String qtyString = txtqty.getText().toString().trim();
								// An empty quantity counts as 0. Example: qty 3, TP 10.5 and vat
								// 1.25 give 3 × 11.75 = 35.25.
								int i = qtyString.equals("") ? 0 : Integer.valueOf(qtyString);
								double nTP = Double.valueOf(txtPTP.getText().toString().trim());
								double nvat = Double.valueOf(txtPvat.getText().toString().trim());
								double Amt = i*(nTP+nvat);
								txtPAmt.setText(format.format(Amt));
								
								//adding to get product bar info
								oProductBarInfo=new ProductBarInfo();
								oProductBarInfo = oProductBarInfoDB.GetProductBarInfo(s1[0].toString());
								String sPBar="";
								// A null remark is treated as empty, so no toast is shown and the
								// bar-info label is cleared.
								if(oProductBarInfo._sRemarks!=null){
								sPBar=oProductBarInfo.getRemarks();
								}
								if(sPBar.trim().length()>0){
									Toast_msg=sPBar;
								oCore.ShowToastMsg(oActivity, Toast_msg);
								}
								
								txtPBarInfo.setText(sPBar);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				// Choosing a suggestion moves focus straight to the quantity box.
				txtPIDName.setOnItemClickListener(new OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						txtqty.requestFocus();
					}
				});	
				// Touching the box clears it and opens the full product list. Clearing is harmless
				// because the watcher's length check skips empty text. Returning false lets normal
				// touch handling continue.
				txtPIDName.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						try {     			
							txtPIDName.setText("");
							RefreshProductID();
						} catch (Exception e) {
							e.printStackTrace();
						}
						return false;
					}
				});
				txtPIDName.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {     			    			
							RefreshProductID();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}


				});
				// Delete clears the whole entry rather than one character, then reopens the full
				// list. Returning true consumes the key so it is not applied again.
				txtPIDName.setOnKeyListener(new OnKeyListener() {
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						boolean retValue = false;
						if ((event.getAction() == KeyEvent.ACTION_DOWN)&&				
								(keyCode == KeyEvent.KEYCODE_DEL )) 
						{			
							try {     			
								txtPIDName.setText("");
								RefreshProductID();
							} catch (Exception e) {
								e.printStackTrace();
							}
							retValue =true;
						}	        
						return retValue;
					}
				});
				
				RefreshTempProductList();
				RefreshProductInfo();
                // show the soft keyboard for the quantity when the product ID changes
				txtPID.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {}

					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {}

					public void afterTextChanged(Editable s) {
						try {
							txtqty=(EditText) findViewById(R.id.txteditnpqty);
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.showSoftInput(txtqty, InputMethodManager.SHOW_IMPLICIT);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});


				// Non-integer quantity or an empty TP/vat label throws here and is caught, leaving
				// the last amount shown.
				txtqty.addTextChangedListener(new TextWatcher() {

					public void afterTextChanged(Editable s) {
						try {
							DecimalFormat df = new DecimalFormat("0.00##");
							String qtyString = s.toString().trim();
							int i = qtyString.equals("") ? 0 : Integer.valueOf(qtyString);
							double nTP = Double.valueOf(txtPTP.getText().toString().trim());
							double nvat = Double.valueOf(txtPvat.getText().toString().trim());
							double Amt = i*(nTP+nvat);
							txtPAmt.setText(format.format(Amt));
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}

					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {}

					public void onTextChanged(CharSequence s, int start, int before,
							int count) {}
				});

				// Enter in the quantity box saves the line; any other key falls through with
				// false.
				txtqty.setOnKeyListener(new OnKeyListener() {
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						boolean retValue = false;
						if ((event.getAction() == KeyEvent.ACTION_DOWN)&&				
								(keyCode == KeyEvent.KEYCODE_ENTER )) 
						{  
							try {             				 
								temopinfo=new TempOrderProductInfo();
								// This check is exact, but a whitespace-only entry still trims to
								// "" below, becomes 0 and gets "Invalid Quantity."
								if(txtqty.getText().toString().equals("")){
									Toast_msg="Please add qty.";
									oCore.ShowToastMsg(oActivity, Toast_msg);
								}else{
								String qtyString = txtqty.getText().toString().trim();
								int quantity = qtyString.equals("") ? 0 : Integer.valueOf(qtyString);

								if(quantity>0){
								String s=txtPID.getText().toString().trim();
									// Same product as launched: the existing row is reloaded and
									// only its quantity, amount and vat are overwritten before the
									// update.
									if(_sPID.equals(s)){
										temopinfo = oTempOrderProductInfoDB.GetTempOrderProductInfo(s);
										temopinfo.setProductQty(Integer.parseInt(txtqty.getText().toString().trim()));
										// The stored amount is parsed from the formatted label, so
										// it carries at most two decimals.
										temopinfo.setProductAmt(format.parse(txtPAmt.getText().toString().trim()).doubleValue());
										temopinfo.setProductVat(Double.valueOf(txtPvat.getText().toString().trim()));
										oTempOrderProductInfoDB.Update_TempOrderProductInfo(temopinfo);
										
										Toast_msg="Product updated successfully.";
										oCore.ShowToastMsg(oActivity, Toast_msg);
																					
										txtPIDName.setText("");
										txtqty.setText("");
										txtPID.setText("");							
										txtPName.setText("");
										txtPTP.setText("");
										txtPvat.setText("");
										txtPBarInfo.setText("");
									txtPIDName.requestFocus();
										// Fields are reset, then onBackPressed hides the keyboard,
										// clears the auto-exit flag and closes the screen.
										onBackPressed();
									}else{
									// A different product was chosen, so a fresh row is built from
									// the labels.
									temopinfo.setProductCode(txtPID.getText().toString());
									temopinfo.setProductName(txtPName.getText().toString());
									temopinfo.setProductPrice(Double.valueOf(txtPTP.getText().toString().trim()));
									temopinfo.setProductVat(Double.valueOf(txtPvat.getText().toString().trim()));
									temopinfo.setProductQty(Integer.parseInt(txtqty.getText().toString().trim()));
									temopinfo.setProductAmt(format.parse(txtPAmt.getText().toString().trim()).doubleValue());

									// A false result means this code is already in the temp order;
									// nothing is changed in that case.
									if(IsValidateEntry(temopinfo._sCode)==false)
									{
										Toast_msg="Duplicate entry";
										oCore.ShowToastMsg(oActivity, Toast_msg);
									}
									else
									{
										// replace the original product with the newly chosen one
										oTempOrderProductInfoDB.DeleteTempOrderProductInfoBYPID(_sPID);
										// The delete comes first, so the old code's row is gone
										// before the new one is added.
										oTempOrderProductInfoDB.Add_TempOrderProductInfo(temopinfo);	
										Toast_msg="Product updated successfully.";
										oCore.ShowToastMsg(oActivity, Toast_msg);
																		
									        txtPIDName.setText("");
											txtqty.setText("");
											txtPID.setText("");							
											txtPName.setText("");
											txtPTP.setText("");
											txtPvat.setText("");
											txtPBarInfo.setText("");                
											txtPIDName.requestFocus();
											onBackPressed();

								   }
								  }
								 }else{
									 Toast_msg="Invalid Quantity.";
									oCore.ShowToastMsg(oActivity, Toast_msg);
								 }
								}
								}catch (Throwable e) {
								e.printStackTrace();
							}
						}				
						return retValue;
					}

				});

				// Deletes only when IsValidateEntry reports the shown code present in the temp
				// order; otherwise the click does nothing.
				btnDel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try
						{
							if(IsValidateEntry(txtPID.getText().toString())==false)
							{
								oTempOrderProductInfoDB.DeleteTempOrderProductInfoBYPID(txtPID.getText().toString());
								Toast_msg="Product deleted successfully.";
								oCore.ShowToastMsg(oActivity, Toast_msg);
								
								     txtPIDName.setText("");
									txtqty.setText("");
									txtPID.setText("");							
									txtPName.setText("");
									txtPTP.setText("");
									txtPvat.setText("");
									txtPBarInfo.setText("");
					              onBackPressed();
								}
						}	  catch (Throwable e) {
							e.printStackTrace();
						}
						
						}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * The countdown starts only while auto-exit is enabled and the screen is on, so a normal
		 * back navigation, which clears the flag, never starts it.
		 */
		public void onPause(){
	    	super.onPause();
	    	if (CommonCore.bIsAppAutoExit == true) {
				//Check Screen power off or not
				if (oCore.IsPowerOn(oActivity) == true) {
					//Start Timer
					counter.start();
				}
		   }
	    }
	    
	    /**
	     * A remaining value above 1 second means a countdown from a previous pause is still
	     * running; it is reset and cancelled when the screen returns.
	     */
	    public void onStart(){
	      super.onStart();
	      if ((CommonCore.nTimerRemainingValue)>1){
	    	  CommonCore.nTimerRemainingValue=0;
	    	  counter.cancel();
	      }
	    }
	    
	    /**
	     * On expiry this closes both the parent new-order screen and this one.
	     */
	    public class TimeCounter extends CountDownTimer {

			public TimeCounter(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);
			}

			@Override
			public void onFinish() {
				CommonCore.nTimerRemainingValue=0;
				counter.cancel();
				
				//Close the parent order activity
				try{
					// The parent is reached through a static context on SendNewOrderInfo; any cast
					// or null failure is caught, and this screen still closes.
					SendNewOrderInfo parentActivity = (SendNewOrderInfo)SendNewOrderInfo.cntxOfNewOrder;
					parentActivity.finish();
				}catch(Exception ex){
					ex.printStackTrace();
				}
				oProductBarInfoDB.close();
				finish();
			}

			@Override
			public void onTick(long millisUntilFinished) {
				// Stores whole seconds left, e.g. 45500 ms becomes 45; onStart reads this value.
				CommonCore.nTimerRemainingValue=millisUntilFinished / 1000;

			}
		}

		/**
		 * Fills every field from the product record for _sPID and the intent quantity, computes
		 * the amount, and toasts any bar remark. Any failure, such as a missing record, is caught
		 * and leaves the fields as far as they were filled.
		 */
		public void RefreshProductInfo(String sSearchText){
			try {

				ProductInfo opinfo=new ProductInfo();
				opinfo = oProductInfoDB.GetProductInfo(_sPID);
				txtPIDName.setTextSize(14);
				// Uses the same " --- " separator that the product box's TextWatcher splits on.
				txtPIDName.setText(_sPID + " --- " + opinfo.getName().toString().trim());
				txtPID.setText(_sPID);
				txtPName.setText(opinfo.getName().toString().trim());
				txtPTP.setText(String.valueOf(opinfo.getTP()).trim());
				txtPvat.setText(String.valueOf(opinfo.getVat()).trim());
				txtqty.setText(String.valueOf(_nqty).trim());
				DecimalFormat df = new DecimalFormat("0.00##");
				String qtyString = txtqty.getText().toString().trim();
				int i = qtyString.equals("") ? 0 : Integer.valueOf(qtyString);
				double nTP = Double.valueOf(txtPTP.getText().toString().trim());
				double nvat = Double.valueOf(txtPvat.getText().toString().trim());
				double Amt = i*(nTP+nvat);
				txtPAmt.setText(format.format(Amt));
				
				//adding to get product bar info
				oProductBarInfo=new ProductBarInfo();
				oProductBarInfo = oProductBarInfoDB.GetProductBarInfo(_sPID);
				String sPBar=oProductBarInfo.getRemarks();
				if(sPBar.trim().length()>0){
					Toast_msg=sPBar;
					oCore.ShowToastMsg(oActivity, Toast_msg);
				}
				txtPBarInfo.setText(sPBar);

			}catch (Throwable e) {
				e.printStackTrace();
			}
		}

		/**
		 * Builds suggestions filtered by the search text, shown as black 13sp rows. Threshold 1
		 * makes the dropdown appear after one typed character.
		 */
		public void RefreshProductID(String sSearchText){
		 	try {

				String[] ProductIDs  = oProductInfoDB.SelectAllProductID( sSearchText);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ProductIDs) {
					public View getView(int position, View convertView, ViewGroup parent) {
						View v = super.getView(position, convertView, parent);
						((TextView) v).setTextSize(13);
						((TextView) v).setTextColor(Color.BLACK);
						((TextView) v).setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
						return v;
					}
				};
				txtPIDName.setThreshold(1);
				txtPIDName.setAdapter(adapter);

		 	}catch (Throwable e) {
			e.printStackTrace();
		}
		}
		
		/**
		 * Loads every product suggestion. Threshold 0 with showDropDown shows the list at once,
		 * even with an empty box.
		 */
		public void RefreshProductID(){
			 	try {

					String[] ProductIDs  = oProductInfoDB.SelectAllProductID();

					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ProductIDs) {
						public View getView(int position, View convertView, ViewGroup parent) {
							View v = super.getView(position, convertView, parent);
							((TextView) v).setTextSize(13);
							((TextView) v).setTextColor(Color.BLACK);
							((TextView) v).setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
							return v;
						}
					};
					txtPIDName.setThreshold(0);
					txtPIDName.setAdapter(adapter);
					txtPIDName.showDropDown();
			 	}catch (Exception e) {
				e.printStackTrace();
			}
			}


		/**
		 * Rebuilds TempOrderProductList from the temp-order table, copying code, name, price,
		 * quantity and amount into new objects.
		 */
		public void RefreshTempProductList(){
			try{
			TempOrderProductList.clear();

			ArrayList<TempOrderProductInfo>TempOpListfrom_db = oTempOrderProductInfoDB.GetTempOrderProductList();
			for (int i = 0; i < TempOpListfrom_db.size(); i++) {
				String sPID = TempOpListfrom_db.get(i).getProductCode();
				String sPname = TempOpListfrom_db.get(i).getProductName();
				int nQty = TempOpListfrom_db.get(i).getProductQty();
				double TP = TempOpListfrom_db.get(i).getProductPrice();
				double Amt = TempOpListfrom_db.get(i).getProductAmt();
				TempOrderProductInfo oItem = new TempOrderProductInfo();
				oItem.setProductCode(sPID);
				oItem.setProductName(sPname);
				oItem.setProductPrice(TP);
				oItem.setProductQty(nQty);
				oItem.setProductAmt(Amt);
				TempOrderProductList.add(oItem);

			}
		}catch (Throwable e) {
			e.printStackTrace();
		}
		}

		/**
		 * productlist is replaced by the table's list, and SpinnerCustomProductListView receives
		 * copies holding only ID and name.
		 */
		public void RefreshProductInfo(){
			try {
				productlist.clear();
				SpinnerCustomProductListView.clear();
				productlist=oProductInfoDB.GetProductList();
				for (int i = 0; i < productlist.size(); i++) {
					ProductInfo oProductInfo = new ProductInfo();
					String sProductID=productlist.get(i).getProductID();
					String sProductName=productlist.get(i).getName();
					oProductInfo.setProductID(sProductID);
					oProductInfo.setName(sProductName);
					SpinnerCustomProductListView.add(oProductInfo);
				}
			}catch (Throwable e) {
				e.printStackTrace();

			}
		}
		
		 /**
		  * Returns false when sPID matches a row in the temp-order table and true otherwise; the
		  * loop sets true on each miss and stops at the first match. On an empty table or a
		  * swallowed exception, the previous IsValidate value is returned unchanged.
		  */
		 private boolean IsValidateEntry(String sPID)
		    {
		    	try
		    	{
		    		ArrayList<TempOrderProductInfo>TempOpListfrom_db=oTempOrderProductInfoDB.GetTempOrderProductList();
		    		for(int i=0;i<TempOpListfrom_db.size();i++)
		    		{
		    			String sPCode=TempOpListfrom_db.get(i).getProductCode();
		    			if(sPCode.equals(sPID))
		    			{
		    				IsValidate=false;
		    				break;
		    			}
		    			else
		    			{
		    				IsValidate=true;
		    			}
		    		}
		    	}
		    	catch(Exception ex)
		    	{
		    	}
		    	return IsValidate;
		    }

		/**
		 * Hides the keyboard and clears the auto-exit flag before finishing, so the following
		 * onPause does not start the countdown.
		 */
		@Override
		public void onBackPressed() {
			try {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				  imm.hideSoftInputFromWindow(txtPIDName.getWindowToken(), 0);
				CommonCore.bIsAppAutoExit = false;
				finish();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

}
