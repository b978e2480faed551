/*
 * Lets the user pick a product by autocomplete, enter a quantity and save that order line into the
 * temporary order table. Typing in the product box filters the suggestions, which have the form
 * "ID --- name". Choosing one fills the ID, name, price, VAT and remark labels from the product
 * databases. The quantity watcher keeps the amount label equal to quantity × (price + VAT), and
 * Enter on the quantity field checks the entry, stores it and resets the form. A countdown started
 * in onPause and cancelled in onStart closes this screen and its parent order screen when it runs
 * out.
 */
package com.example.ezrx;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.db.ProductBarInfoDB;
import com.example.db.ProductInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.ProductBarInfo;
import com.example.object.ProductInfo;
import com.example.object.TempOrderProductInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AddProductForOrderCollection extends Activity {
	
	/**
	 * Database helpers, created in onCreate before any listener can use them.
	 */
	ProductInfoDB oProductInfoDB;
	TempOrderProductInfoDB oTempOrderProductInfoDB;
	ProductBarInfoDB oProductBarInfoDB;
	
	

	ProductSpinnerAdapter oProductSpinnerAdapter;
	ProductInfo oProductInfo;
	TempOrderProductInfo oTempOrderProductInfo;
	ProductBarInfo oProductBarInfo;

	ArrayAdapter<String> spAdapter;
	
	/**
	 * Filled by RefreshProductInfo; SpinnerCustomProductListView gets ID-and-name copies of each
	 * entry.
	 */
	ArrayList<ProductInfo> productlist = new ArrayList<ProductInfo>();
	/**
	 * Rebuilt from the temp order table by RefreshTempProductList.
	 */
	ArrayList<TempOrderProductInfo> TempOrderProductList = new ArrayList<TempOrderProductInfo>();
	ArrayList<ProductInfo> SpinnerCustomProductListView =  new ArrayList<ProductInfo>();
	
	/**
	 * Toast_msg holds the text passed to oCore.ShowToastMsg just before each call.
	 */
	String sCustID="", sName="", sAddress="",sSalesType="",Toast_msg;
	
	AutoCompleteTextView txtPIDName;
	
	TextView tvCustID, tvName, tvAddress;
	TextView txtPID,txtPName,txtPTP,txtPvat,txtPAmt,txtPBarInfo;
	TextView tvSalesType, txtTotalAmt;
	
	Button btnAdd,btnSave,btnClose;
	
	WebServiceHelper webhelper;
	
	EditText txtCustID,txtqty;
	
	ImageView btnBack;
	
	ImageButton imgBtnSearch;
	
	TableLayout tbl;
	
	double nTotal=0;
	/**
	 * Shared with IsValidateEntry, which writes this field and returns it, so it keeps its value
	 * between calls.
	 */
	boolean IsValidate=true;
	boolean IsValidateLvwEntry=true;
	private Double orderTotal = 0.0;
	
	/**
	 * Activity reference for toasts and the power check, since inside the listeners "this" is the
	 * listener.
	 */
	AddProductForOrderCollection oActivity=null;

	/**
	 * Created in onCreate from CommonCore's timer length and tick interval; started in onPause and
	 * cancelled in onStart.
	 */
	TimeCounter counter;
	/**
	 * Product code of the current selection, taken from the text before " --- "; it is blank when
	 * the box holds free text, and it becomes the code of the saved line.
	 */
	String _sPID="";

	/**
	 * Allows at most two decimals, drops trailing zeros and always uses a dot, so the Enter
	 * handler's Double.parseDouble can read the amount label back; for example, 2 × (10.5 + 1.25)
	 * = 23.5 is shown as "23.5".
	 */
	NumberFormat format = new DecimalFormat("######.##", new DecimalFormatSymbols(Locale.US));

    CommonCore oCore=new CommonCore();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touches outside the window do not close this screen, so an unsaved entry is not lost
		// that way.
		setFinishOnTouchOutside(false);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addnewproductfororderlist);
		try{
			oActivity=this;
			
			oProductInfoDB=new ProductInfoDB(this);
			oTempOrderProductInfoDB=new TempOrderProductInfoDB(this);
			oProductBarInfoDB=new ProductBarInfoDB(this);

			// With this flag set, onPause starts the countdown; onBackPressed clears it so a
			// normal exit does not.
			CommonCore.bIsAppAutoExit=true;
			counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);


			
			txtPIDName=(AutoCompleteTextView) findViewById(R.id.PIDNAme);
			txtPID=(TextView)findViewById(R.id.lblpID);
			txtPName=(TextView)findViewById(R.id.lblpName);
			txtPTP=(TextView)findViewById(R.id.lblproTP);
			txtPvat=(TextView)findViewById(R.id.lblpvat);
			txtqty=(EditText)findViewById(R.id.txteditnpqty);
			txtPAmt=(TextView)findViewById(R.id.lblproAmt);
			txtPBarInfo=(TextView)findViewById(R.id.txtPBarInfo);
			

			
			btnBack=(ImageView)findViewById(R.id.titlebackbutton);
			
			btnBack.setOnClickListener(
					new OnClickListener(){
						@Override
						public void onClick(View v) {
							try{
								onBackPressed();
							}
							catch(Exception e){
								e.printStackTrace();
							}
						}
					}
			);
			


			txtPIDName.requestFocus();            
            txtPIDName.setOnItemClickListener(
            	new AdapterView.OnItemClickListener() {
                      public void onItemClick(AdapterView<?> parent, View view,
                                              int position, long id) {
                    	  try
                    	  {
                    		  txtqty.requestFocus();
                    	  }
                    	  catch(Exception e)
                    	  {
      						e.printStackTrace();
                    	  }

                      }
                  }
            );
            
            txtPIDName.addTextChangedListener(
            	new TextWatcher() {
            		@Override
            		public void onTextChanged(CharSequence s, int start, int before, int count) {
            			try
            			{
            				// Blank text, as after the touch or Delete handlers clear the box,
            				// skips all of this.
            				if(txtPIDName.getText().toString().trim().length()>0)
            				{
            					String sSearchText = s.toString();
            					String[] s1=null;
            					
            					// Doubles each single quote, the escape SQL uses inside quoted
            					// strings, before the text is used as a search term.
            					if (sSearchText.matches(".*'.*"))
            					{
            						sSearchText = sSearchText.replace("'", "''");
            					}
            					// Text containing the suggestion separator came from a chosen
            					// entry; for "P01 --- Napa", s1 is ["P01","Napa"] and the search
            					// uses "Napa". s1 is split from the raw text, so the ID and name
            					// labels show the unescaped parts.
            					if (sSearchText.matches(".* --- .*"))
            					{
            						s1=s.toString().split(" --- ");
            						sSearchText = s1[1].toString().replace("'", "''");
            					}
            					
            					RefreshProductID(sSearchText);

            					// Free text with no separator clears the selection and every
            					// label, so the Enter handler will find the price label empty and
            					// ask for a product.
            					if (s1==null)
            					{
            						_sPID="";
            						txtPID.setText("");
            						txtPName.setText("");
            						txtPTP.setText("");
            						txtPvat.setText("");
            						txtPAmt.setText("");
            						txtPBarInfo.setText("");
            						return;
            					}
				
				            	_sPID=s1[0].toString();
	            				txtPID.setText(s1[0].toString());
	            				txtPName.setText(s1[1].toString());
	            				
	            				oProductInfo=new ProductInfo();
	            				// The looked-up record replaces the empty object made on the line
	            				// above.
	            				oProductInfo=oProductInfoDB.GetProductInfo(s1[0].toString());
	            				txtPTP.setText(String.valueOf(oProductInfo.getTP()));
	            				txtPvat.setText(String.valueOf(oProductInfo.getVat()));


                                // Recomputes the amount with any quantity already typed, so
                                // choosing a product after entering a quantity still gives the
                                // right total.
                                String qtyString=txtqty.getText().toString().trim();
                                int i=qtyString.equals("")?0:Integer.valueOf(qtyString);
                                double nTP=Double.valueOf(txtPTP.getText().toString().trim());
                                double nvat=Double.valueOf(txtPvat.getText().toString().trim());
                                double Amt=(i*(nTP+nvat));
                                txtPAmt.setText(format.format(Amt));


                                oProductBarInfo=new ProductBarInfo();
                                oProductBarInfo=oProductBarInfoDB.GetProductBarInfo(s1[0].toString());
                                String sPBar="";
                                // The remark is only read when present; a non-blank remark is also
                                // shown as a toast.
                                if (oProductBarInfo._sRemarks!=null){
                                    sPBar=oProductBarInfo.getRemarks();
                                }

								if (sPBar.trim().length()>0){
									Toast_msg=sPBar;
									oCore.ShowToastMsg(oActivity,Toast_msg);
                                }

                                txtPBarInfo.setText(sPBar);
            				}
            			}
            			catch(Exception e)
            			{
            				e.printStackTrace();
            			}
            		}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
					}
            	}
            );
            
            // Each touch clears the box and reopens the full product list; returning false lets
            // normal focus and cursor handling go on.
            txtPIDName.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					try{
						txtPIDName.setText("");
						RefreshProductID();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					return false;
				}
			});
            
			txtPIDName.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							RefreshProductID();
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			);
			
			
			
			// Both lists are loaded once, when the screen is created.
			RefreshTempProductList();
			RefreshProductInfo();
			
			//Set cursor after Product ID
			
			txtPID.addTextChangedListener(new TextWatcher(){

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					try{
						// Whenever the product ID label changes, the keyboard is requested for the
						// quantity field so the user can type the amount next.
						txtqty=(EditText)findViewById(R.id.txteditnpqty);
						InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					    imm.showSoftInput(txtqty, InputMethodManager.SHOW_IMPLICIT);
					}
	            	catch(Exception e)
	            	{
						e.printStackTrace();
	            	}
				}
				
			});
			
			//Set Amount With relation Quantity
			
			txtqty.addTextChangedListener(new TextWatcher(){

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					 try{

						 // Example: quantity "3" with price 10 and VAT 1.5 gives 3 × 11.5 = 34.5.
						 // An empty quantity counts as 0.
						 String qtyString=s.toString().trim();
					     int i=qtyString.equals("")?0:Integer.valueOf(qtyString);
					     // With no product chosen the price label is empty, Double.valueOf throws,
					     // and the catch leaves the amount label unchanged.
					     double nTP=Double.valueOf(txtPTP.getText().toString().trim());
					     double nvat=Double.valueOf(txtPvat.getText().toString().trim());
					     double Amt=(i*(nTP+nvat));
					     txtPAmt.setText(format.format(Amt));
					 }
					 catch(Exception e)
					 {
						 e.printStackTrace();
					 }
				}
				
			});
			
			txtPIDName.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean IsHandled = false;
					// Delete clears the whole product text, not one character, reopens the full
					// list and consumes the key.
					if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DEL))
					{
						try{
							txtPIDName.setText("");
							RefreshProductID();
						}
						catch (Exception e) {
							e.printStackTrace();
						}

						IsHandled = true;
					}
					return IsHandled;
				}
			});
			
			txtqty.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean IsHandled = false;
					try{
						int action = event.getAction();
						// Enter saves the line. An empty quantity, a quantity of 0 or less, no
						// selected product, or a product code already in the temp order table is
						// rejected with a message.
						// Returning true in each case keeps Enter from reaching the field.
						if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
						{
							// Set before any check, so every Enter press is consumed, including
							// one that ends in the outer catch.
							IsHandled = true;

							if(txtqty.getText().toString().equals("")){
								Toast_msg="Please add qty.";
								oCore.ShowToastMsg(oActivity,Toast_msg);
								return IsHandled; 
							}
							else {
								String qtyString=txtqty.getText().toString().trim();
								// A non-numeric quantity or one beyond the int range makes
								// Integer.valueOf throw here; the outer catch handles it and no
								// message is shown.
								int i=qtyString.equals("")?0:Integer.valueOf(qtyString);
								if (i>0){
									if (txtPTP.getText().toString().trim().equals("")){
										Toast_msg="Please select a product.";
										oCore.ShowToastMsg(oActivity,Toast_msg);
										return IsHandled;
									}
									TempOrderProductInfo op=new TempOrderProductInfo();


									// The code comes from _sPID, set when a suggestion was chosen,
									// not from the ID label.
									op.setProductCode(_sPID);
									op.setProductName(txtPName.getText().toString().trim());
									op.setProductPrice(Double.parseDouble(txtPTP.getText().toString().trim()));
									op.setProductVat(Double.parseDouble(txtPvat.getText().toString().trim()));
									op.setProductQty(Integer.parseInt(txtqty.getText().toString().trim()));
									// The amount is read back from the formatted label, so it is
									// the rounded value shown to the user.
									op.setProductAmt(Double.parseDouble(txtPAmt.getText().toString().trim()));
									
									// A product code already in the temp order table is refused,
									// so each product appears at most once in the order.
									IsValidate=IsValidateEntry(op._sCode);
									if (IsValidate==false){
										Toast_msg="Duplicate entry.";
										oCore.ShowToastMsg(oActivity,Toast_msg);
										IsHandled=true;
										return IsHandled;
									}

									oTempOrderProductInfoDB.Add_TempOrderProductInfo(op);

									ShowToastAddProduct();


									// The quantity is cleared while the price labels are still
									// filled, so its watcher runs without error before the amount
									// label is blanked two lines later.
									txtqty.setText("");
									txtPIDName.setText("");
									txtPID.setText("");
									txtPName.setText("");
									txtPTP.setText("");
									txtPvat.setText("");
									txtPAmt.setText("");
									txtPBarInfo.setText("");

									txtPIDName.requestFocus();
									RefreshProductID();
								}
								else {
									Toast_msg="Invalid Quantity.";
									oCore.ShowToastMsg(oActivity,Toast_msg);
									IsHandled=true;
									return IsHandled;
								}
							}
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					return IsHandled;
				}
			});
			}
			catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// The countdown starts only when auto-exit is on and oCore.IsPowerOn reports the screen as
		// on.
		if(CommonCore.bIsAppAutoExit && oCore.IsPowerOn(oActivity))
			counter.start();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// nTimerRemainingValue is in whole seconds (millis / 1000 in onTick). A countdown may
		// still be running, so returning here cancels it.
		CommonCore.nTimerRemainingValue=0;
		counter.cancel();
	}
	
	/**
	 * Fills the suggestions from the products that match the search text; a threshold of 1 lets
	 * the dropdown open after one typed character.
	 */
	public void RefreshProductID(String sSearchText)
    {
            try
            {
                    String[] ProductIDs = oProductInfoDB.SelectAllProductID(sSearchText);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,        
                    android.R.layout.simple_list_item_1, ProductIDs)
                    {
                           // Each suggestion row is drawn as 13-size black text, vertically
                           // centred and left-aligned.
                           public View getView(int position, View convertView, ViewGroup parent)
                           {
                                   View v = super.getView(position, convertView, parent);
                                   ((TextView) v).setTextSize(13);
                           ((TextView) v).setTextColor(Color.BLACK);
                           ((TextView)v).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);               
                           return v;
                           }
                    };       
                    txtPIDName.setThreshold(1);
                    txtPIDName.setAdapter(adapter);
            }
            catch(Exception e)
            {
                 e.printStackTrace();
            }
    }
	
	/**
	 * Loads every product ID with no filter; a threshold of 0 and showDropDown open the full list
	 * at once, even with an empty box.
	 */
	public void RefreshProductID()
    {
		try
        {
			String[] ProductIDs = oProductInfoDB.SelectAllProductID();
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,	
				android.R.layout.simple_list_item_1, ProductIDs)
			{
				public View getView(int position, View convertView, ViewGroup parent)
				{
					View v = super.getView(position, convertView, parent);
					((TextView) v).setTextSize(13);
					((TextView) v).setTextColor(Color.BLACK);
					((TextView)v).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					return v;
				}
			};		 
			 
			txtPIDName.setThreshold(0);
			txtPIDName.setAdapter(adapter);
			txtPIDName.showDropDown();
		 }
	     
	     catch(Exception e)
	     {
	    	 e.printStackTrace();
	     }
	}
	
	/**
	 * Copies each stored row's code, name, quantity, price and amount into TempOrderProductList;
	 * VAT is not copied.
	 */
	public void RefreshTempProductList()
	{
		try
		{
			TempOrderProductList.clear();
			ArrayList<TempOrderProductInfo> TempOpListfrom_db=oTempOrderProductInfoDB.GetTempOrderProductList();
			for(int i=0; i<TempOpListfrom_db.size(); i++){
				String sPID = TempOpListfrom_db.get(i).getProductCode();
				String sPname = TempOpListfrom_db.get(i).getProductName();
				int nQty = TempOpListfrom_db.get(i).getProductQty();
				double TP = TempOpListfrom_db.get(i).getProductPrice();
				double Amt = TempOpListfrom_db.get(i).getProductAmt();
	
				TempOrderProductInfo oItem=new TempOrderProductInfo();
				oItem.setProductCode(sPID);
				oItem.setProductName(sPname);
				oItem.setProductPrice(TP);
				oItem.setProductQty(nQty);
				oItem.setProductAmt(Amt);
				TempOrderProductList.add(oItem);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	
	public void RefreshProductInfo()
    {
		try{
			productlist.clear();
			SpinnerCustomProductListView.clear();
			
			// The clear above empties the old list, which is then replaced by the one returned
			// here.
			productlist=oProductInfoDB.GetProductList();
	       
			for(int i=0; i<productlist.size(); i++){
				ProductInfo oProductInfo=new ProductInfo();
				String sProductID = productlist.get(i).getProductID();
				String sProductName = productlist.get(i).getName();

				oProductInfo.setProductID(sProductID);
				oProductInfo.setName(sProductName);
				SpinnerCustomProductListView.add(oProductInfo);			
			}
	    }
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Scans the temp order table for sPID; the first match leaves false and stops the loop,
	 * otherwise the last comparison leaves true. An exception leaves the field's previous value.
	 */
	private boolean IsValidateEntry(String sPID){
		try{
			ArrayList<TempOrderProductInfo> TempOpListfrom_db=oTempOrderProductInfoDB.GetTempOrderProductList();
			for(int i=0; i<TempOpListfrom_db.size(); i++){
				String sPCode = TempOpListfrom_db.get(i).getProductCode();
				if (sPCode.equals(sPID))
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
		catch (Exception e) {
			e.printStackTrace();
		}
		return IsValidate;
	}
	
	/**
	 * Shows a centred white "Product added successfully." toast on the toastshape background.
	 */
	public void ShowToastAddProduct()
	{
		try
		{
			final Toast toast = Toast.makeText(oActivity, "Product added successfully.", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
	        
	        View view = toast.getView();
	        view.setBackgroundResource(R.drawable.toastshape);
	        TextView v = (TextView) view.findViewById(android.R.id.message);
	        v.setShadowLayer(0, 0, 0, 0);
	        v.setTextColor(Color.WHITE);
	        v.setTextSize(20);
	        toast.show();
	        
	        // The Handler is bound to the current thread's looper and cancels the toast after 1000
	        // ms, shorter than LENGTH_SHORT.
	        Handler handler = new Handler(); 
	        handler.postDelayed(new Runnable() { 
	           public void run() { 
	        	   toast.cancel(); 
	           } 
	        }, 1000);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Hides the keyboard and clears the auto-exit flag before finishing, so the onPause caused by
	 * finish does not start the countdown.
	 */
	@Override
	public void onBackPressed()
	{
		try{
			InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(txtPIDName.getWindowToken(), 0);
		    CommonCore.bIsAppAutoExit=false;
		    finish();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Countdown started in onPause; it publishes the seconds left on each tick and, when it ends,
	 * closes the parent order screen and this one.
	 */
	public class TimeCounter extends CountDownTimer 
    {
    public TimeCounter(long millisInFuture, long countDownInterval) {
             super(millisInFuture, countDownInterval);
    }
   
    @Override
    public void onFinish() {
             // Resets the shared remaining time and cancels the activity's counter.
             CommonCore.nTimerRemainingValue=0;
             counter.cancel();
            try{
                // The parent screen is reached through a static context field; if the cast or
                // finish fails, the catch still lets the database close and this screen finish.
                SendNewOrderInfo parentActivity = (SendNewOrderInfo) SendNewOrderInfo.cntxOfNewOrder;
                parentActivity.finish();
            }
            catch(Exception e){
                e.printStackTrace();
            }
     		oProductBarInfoDB.close();
            finish();
     }
     
    @Override
    public void onTick(long millisUntilFinished) 
    {
    	// Whole seconds left, rounded down by integer division; for example, 29999 ms gives 29.
    	CommonCore.nTimerRemainingValue=millisUntilFinished/1000;
	}
  };
  	
}
