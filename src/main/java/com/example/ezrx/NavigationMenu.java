/*
 * Home screen that hosts a sliding navigation drawer and puts the MainActivity fragment into the
 * content frame. On creation it opens its database helpers and counts draft orders so the "Draft"
 * drawer entry can show that count. It also posts one notification for each queued
 * customer-creation ID, then sets up the drawer toggle and a custom action-bar header. Drawer taps
 * and the NewOrder action-bar item start other screens and finish this one, first clearing the
 * shared CommonCore.bIsAppAutoExit flag. Otherwise onPause would start the TimeCounter, whose
 * finish closes the draft database and finishes this activity; onStart cancels that countdown and
 * onResume sets the flag again.
 */
package com.example.ezrx;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.db.CustomerCreationInfoDB;
import com.example.db.DraftOrderInfoDB;
import com.example.db.PendingCustOrderInfoDB;
import com.example.db.SFRegistrationInfoDB;
import com.example.db.TempOrderProductInfoDB;
import com.example.fastoc.R;
import com.example.object.CustomerCreationInfo;
import com.example.object.SFRegistrationInfo;
import com.example.object.TempOrderProductInfo;

import java.util.ArrayList;

public class NavigationMenu extends Activity 
{
    /**
     * Filled by GetPendingCustomerOrderCount and read by SetPendingCustomerOrderNumber; if the
     * database read throws, it keeps its previous value, which starts at 0.
     */
    int _nPendingCustomerOrderCount;
    /**
     * Set together with btnPendingOrderList in onCreateOptionsMenu from the badge action view;
     * both are null until the menu is created.
     */
    TextView txtPending;
    ImageButton btnPendingOrderList;
    
    /**
     * Read only while onCreate builds the drawer labels, so a later change in the number of drafts
     * does not show until the activity is created again.
     */
    int nNoOfDraftOrder = 0;
    
	private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Both titles start as the activity title; the drawer toggle writes mDrawerTitle into the
     * action bar when the drawer opens and mTitle when it closes.
     */
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    /**
     * The array order fixes the position numbers that selectItemZPBL switches on, and setTitle
     * there reads titles from this array by the same position.
     */
    private String[] navMenuTitles;
    /**
     * Recycled once the drawer items are built, so it must not be read after that.
     */
    private TypedArray navMenuIcons;
    
    SFRegistrationInfo oSFRegistrationInfo;
    SFRegistrationInfoDB oSFRegistrationInfoDB;
    DraftOrderInfoDB oDraftOrderInfoDB;
    TempOrderProductInfoDB oTempOrderProductInfoDB;
    TempOrderProductInfo oTempOrderProductInfo;
    CustomerCreationInfoDB oCustCreationInfoDB;
    PendingCustOrderInfoDB oPendingCustOrderInfoDB;
    
    private ArrayList<NavDrawerItem> navDrawerItems;
    private NavDrawerListAdapter adapter;
    
    TextView tvTitle;
    
    /**
     * In the shown code this instance is used only for the IsPowerOn check in onPause.
     */
    CommonCore oCore=new CommonCore();
    private int nMsgNum = 0;
    /**
     * Created in onCreate with timings from CommonCore; onStart checks it for null because
     * onCreate's try block can stop before it is assigned.
     */
    TimeCounter counter;
    
    /**
     * Static pointer to the running instance, cleared in onDestroy only while it still points at
     * this one, so a newer instance that replaced it keeps its own reference.
     */
    static Context cntxOfNavMenu;
  
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigationmenu);
        
        // One try block wraps all setup, so a failure partway leaves later fields unset and skips
        // the remaining steps, with only a stack trace printed.
        try
        {
        	oDraftOrderInfoDB = new DraftOrderInfoDB(this);
        	oTempOrderProductInfoDB = new TempOrderProductInfoDB(this);
        	oCustCreationInfoDB = new CustomerCreationInfoDB(this);
        	oSFRegistrationInfoDB = new SFRegistrationInfoDB(this);
        	oPendingCustOrderInfoDB = new PendingCustOrderInfoDB(this);
        	cntxOfNavMenu = this;
        	// Setting the flag true means that leaving this screen by any path that does not clear
        	// it will start the auto-exit countdown in onPause.
        	CommonCore.bIsAppAutoExit = true;
        	counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);

        	mTitle = mDrawerTitle = getTitle();
            navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
            navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
            navDrawerItems = new ArrayList<NavDrawerItem>();
            oSFRegistrationInfo = new SFRegistrationInfo();
            // The record loaded from the database replaces the empty object made on the line
            // before.
            oSFRegistrationInfo = oSFRegistrationInfoDB.GetSFRegistrationInfo();
            
            // The count has to be ready before the loop below, which writes it into the "Draft"
            // label.
            CountNoOfDraftOrder();
            CustCreationNotification();
            oSFRegistrationInfo.getBU();
            
            // One drawer item per title, with the icon at the same index (-1 when none). For
            // example, with 3 drafts the title "Draft" becomes "Draft (3)"; only an exact "Draft"
            // match is changed, and with 0 drafts it stays plain.
            for (int i = 0; i < navMenuTitles.length; i++) 
            {
            	String sTitle = navMenuTitles[i];
           
            	if(sTitle.equals("Draft") && nNoOfDraftOrder > 0)
            	{
            		sTitle = sTitle + " (" + nNoOfDraftOrder + ")";
            	}
                navDrawerItems.add(new NavDrawerItem(sTitle, navMenuIcons.getResourceId(i, -1)));
            }
            navMenuIcons.recycle();
            mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
            adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
            mDrawerList.setAdapter(adapter);
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setHomeButtonEnabled(true);
            
            // invalidateOptionsMenu in both callbacks makes onPrepareOptionsMenu run again, so
            // NewOrder hides or shows as the drawer opens or closes.
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,R.drawable.navigationdrawer, R.string.drawer_open, R.string.drawer_close) 
            {
                public void onDrawerClosed(View view) 
                {
                    getActionBar().setTitle(mTitle);
                    invalidateOptionsMenu();
                }
                public void onDrawerOpened(View drawerView) 
                {
                    getActionBar().setTitle(mDrawerTitle);
                    invalidateOptionsMenu();
                }
            };
            
            mDrawerLayout.setDrawerListener(mDrawerToggle);
 
            // On re-creation the FragmentManager brings back the fragment already in the frame, so
            // the fragment is added only on first creation.
            if (savedInstanceState == null) 
            {
                Fragment fragment = new MainActivity();
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            }
            
            // Runs last, after the home-as-up settings above, and replaces the standard title with
            // the custom header view.
            setNavigationMenuHeader();
        }
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
    }
	 
	/**
	 * Only reads the pending customer order count into _nPendingCustomerOrderCount; any Throwable
	 * is printed, and the field is left as it was.
	 */
	public void GetPendingCustomerOrderCount(Menu menu)
	{
		try
		{
			_nPendingCustomerOrderCount = oPendingCustOrderInfoDB.GetNoOfPenCustOrder();
			
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}
	
	/**
	 * The countdown starts only when the auto-exit flag is still set and oCore reports the power
	 * as on. Navigation that finishes this screen clears the flag first, so it does not start the
	 * countdown.
	 */
	public void onPause() 
	{
        super.onPause();
        
        if(CommonCore.bIsAppAutoExit == true)
        {
        	if(oCore.IsPowerOn(cntxOfNavMenu) == true)
        	{
        		counter.start();
        	}
        }
    }
	
	/**
	 * Drops the static pointer so the finished activity is no longer held by it.
	 */
	@Override
	protected void onDestroy() {
		if (cntxOfNavMenu == this) {
			cntxOfNavMenu = null;
		}
		super.onDestroy();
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
    
	/**
	 * Sets the shared flag again, because another screen may have cleared it before returning
	 * here.
	 */
	@Override
    public void onResume() 
	{
        super.onResume();
        CommonCore.bIsAppAutoExit = true;
    }
	
	/**
	 * The badge views are found before SetPendingCustomerOrderNumber runs, since that method
	 * changes their visibility and click handling.
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
	{
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        RelativeLayout badgeLayout = (RelativeLayout) menu.findItem(R.id.AppPendingCustomerOrderList).getActionView();
        txtPending = (TextView) badgeLayout.findViewById(R.id.actionbar_CustomerOrderList_textview);
        btnPendingOrderList = (ImageButton) badgeLayout.findViewById(R.id.CustomerOrderList);
        SetPendingCustomerOrderNumber(menu);
        
        return super.onCreateOptionsMenu(menu);
    }
	
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) 
	{
        // If the nav drawer is open, hide action items related to the content view
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
        // The drawer toggle callbacks call invalidateOptionsMenu, which brings this method back on
        // each drawer open or close.
        menu.findItem(R.id.NewOrder).setVisible(!drawerOpen);
        
        return super.onPrepareOptionsMenu(menu);
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Let the drawer toggle handle the Home/Up button first.
        if (mDrawerToggle.onOptionsItemSelected(item)) 
        {
            return true;
        }
        // NewOrder first deletes the temporary order product rows so the new order starts empty;
        // BU "PSBL" or "DBL" opens NewOrderEntry and any other BU opens SendNewOrderInfo. Unlike
        // drawer position 0, "ZPBL" goes to SendNewOrderInfo here.
        switch (item.getItemId()) {
        case R.id.NewOrder:
        	oTempOrderProductInfoDB.DeleteTempOrderProductInfo();
        	String sSFBU = oSFRegistrationInfo.getBU();
        	if(sSFBU.equals("PSBL") || sSFBU.equals("DBL"))
        	{
        		Intent Login = new Intent(this, NewOrderEntry.class);
        		startActivity(Login);
        	}
        	else
        	{
        		Intent Login = new Intent(this, SendNewOrderInfo.class);
                startActivity(Login);
        	}
        	// Cleared before finish so the onPause that follows does not start the auto-exit
        	// countdown.
        	CommonCore.bIsAppAutoExit = false;
        	finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
	 
	/**
	 * A count of 0 hides both the badge number and its button. Any other count shows that number
	 * and makes the button open PendingCustomerOrderList and finish this screen.
	 */
	public void SetPendingCustomerOrderNumber(Menu menu)
	{
		try
		{
			GetPendingCustomerOrderCount(menu);
		
			if(_nPendingCustomerOrderCount == 0)
			{
				txtPending.setVisibility(View.INVISIBLE);
				btnPendingOrderList.setVisibility(View.INVISIBLE);
			}
			else
			{
				txtPending.setText(String.valueOf(_nPendingCustomerOrderCount));
				btnPendingOrderList.setOnClickListener(new View.OnClickListener() 
		        {
		            @Override
		            public void onClick(View view) 
		            {
		                try
		                {
		                	Intent mainActivity = new Intent(NavigationMenu.this, PendingCustomerOrderList.class);
		                	startActivity(mainActivity);
		                	// Cleared before finish for the same reason as the other navigation
		                	// paths, so onPause does not start the countdown.
		                	CommonCore.bIsAppAutoExit = false;
		                	finish();
		                }
		                catch(Exception ex)
		                {
		                	ex.printStackTrace();
		                }
		            }
		        });
			}
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}
    /**
     * Every drawer tap goes to selectItemZPBL, which uses the full eleven-entry position layout.
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) 
        {
            selectItemZPBL(position); //For ZPBL User & DBL User
        } 
    }
    
    /**
     * Positions 0 to 10 follow the order of navMenuTitles. Every position except 9 starts a
     * screen, clears the auto-exit flag and finishes. Position 9 opens the reset confirmation and
     * keeps this screen. After the switch, the tapped entry is checked, the title is set and the
     * drawer closes, even when finish() was already called. A position past the end of
     * navMenuTitles makes setTitle's lookup throw, and the catch below prints it.
     */
    private void selectItemZPBL(int position) 
    {
    	try
    	{
    		switch (position) 
	        {
		       case 0:
		    	  // Temporary order product rows are cleared first; BU "ZPBL", "DBL" or "PSBL"
		    	  // opens NewOrderEntry and any other BU opens SendNewOrderInfo.
		    	  oTempOrderProductInfoDB.DeleteTempOrderProductInfo(); 
		    	  String sSFBU = oSFRegistrationInfo.getBU();
		    	  if(sSFBU.equals("ZPBL") || sSFBU.equals("DBL") || sSFBU.equals("PSBL"))
		    	  {
		    		  Intent newOrderEntryIntent = new Intent(this, NewOrderEntry.class);
		              startActivity(newOrderEntryIntent);
		    	  }
		    	  else
		    	  {
		    		  Intent sendNewOrderIntent = new Intent(this, SendNewOrderInfo.class);
		              startActivity(sendNewOrderIntent);
		    	  }
		          CommonCore.bIsAppAutoExit = false;
		          finish();
		          break; 
		          
		       case 1: 
		          Intent copyOrderIntent = new Intent(this, CopyOrder.class);
		          startActivity(copyOrderIntent);
		          CommonCore.bIsAppAutoExit = false;
		          finish();
		          break; 
		          
		       case 2: 
		    	  Intent draftOrderIntent = new Intent(this, DraftOrder.class);
		          startActivity(draftOrderIntent);
		          CommonCore.bIsAppAutoExit = false;
		          finish();
		          break; 
		       
		       case 3: 
			       Intent orderStatusIntent = new Intent(this, OrderStatus.class);
			       startActivity(orderStatusIntent);
			       CommonCore.bIsAppAutoExit = false;
			       finish();
			       break; 
			       
		       case 4: 
			       Intent customerStatusIntent = new Intent(this, CustomerStatus.class);
			       startActivity(customerStatusIntent);
			       CommonCore.bIsAppAutoExit = false;
			       finish();
			       break; 
			       
		       case 5: 
			       Intent customerOrderStatusIntent = new Intent(this, CustomerOrderStatus.class);
			       startActivity(customerOrderStatusIntent);
			       CommonCore.bIsAppAutoExit = false;
			       finish();
			       break; 
			       
		       case 6: 
			       Intent stockReportIntent = new Intent(this, StockReport.class);
			       startActivity(stockReportIntent);
			       CommonCore.bIsAppAutoExit = false;
			       finish();
			       break; 
			       
		       case 7: 
			       Intent synchronizationIntent = new Intent(this, Synchronization.class);
			       startActivity(synchronizationIntent);
			       CommonCore.bIsAppAutoExit = false;
			       finish();
			       break; 
		       
		       case 8: 
		    	   Intent custCreationDashBoardIntent = new Intent(this, CustCreationDashBoard.class);
				   startActivity(custCreationDashBoardIntent);
				   CommonCore.bIsAppAutoExit = false;
				   finish();
				   break; 
		       
		       case 9:
		    	   ResetSystem();     
		    	   break;
		    	   
		       case 10:
		    	   Intent aboutUsIntent = new Intent(this, AboutUs.class);
		    	   startActivity(aboutUsIntent);
			       CommonCore.bIsAppAutoExit = false;
			       finish();
			       break; 
		    } 
    		// The title comes from navMenuTitles, so the draft count added to the drawer label is
    		// not part of it.
    		mDrawerList.setItemChecked(position, true);
    		mDrawerList.setSelection(position);
    		setTitle(navMenuTitles[position]);
    		mDrawerLayout.closeDrawer(mDrawerList);
    	}
    	catch(Throwable t)
    	{
    		t.printStackTrace();
    	}
    }
    /**
     * Shorter nine-position layout with no CustomerOrderStatus or CustCreationDashBoard entries.
     * Position 0 always opens SendNewOrderInfo whatever the BU, and reset sits at position 7;
     * after the switch it checks the entry, sets the title and closes the drawer the same way.
     */
    private void selectItem(int position) 
    {
    	try
    	{
    		switch (position) 
	        {
		       case 0: 
		    	  oTempOrderProductInfoDB.DeleteTempOrderProductInfo(); 
		    	  Intent sendNewOrderIntent = new Intent(this, SendNewOrderInfo.class);
		          startActivity(sendNewOrderIntent);
		    	  
		          CommonCore.bIsAppAutoExit = false;
		          finish();
		          break; 
		          
		       case 1: 
		          Intent copyOrderIntent = new Intent(this, CopyOrder.class);
		          startActivity(copyOrderIntent);
		          CommonCore.bIsAppAutoExit = false;
		          finish();
		          break; 
		          
		       case 2: 
		    	  Intent draftOrderIntent = new Intent(this, DraftOrder.class);
		          startActivity(draftOrderIntent);
		          CommonCore.bIsAppAutoExit = false;
		          finish();
		          break; 
		       
		       case 3: 
			       Intent orderStatusIntent = new Intent(this, OrderStatus.class);
			       startActivity(orderStatusIntent);
			       CommonCore.bIsAppAutoExit = false;
			       finish();
			       break; 
			       
		       case 4: 
			       Intent customerStatusIntent = new Intent(this, CustomerStatus.class);
			       startActivity(customerStatusIntent);
			       CommonCore.bIsAppAutoExit = false;
			       finish();
			       break; 
			       
		       case 5: 
			       Intent stockReportIntent = new Intent(this, StockReport.class);
			       startActivity(stockReportIntent);
			       CommonCore.bIsAppAutoExit = false;
			       finish();
			       break; 
			       
		       case 6: 
			       Intent synchronizationIntent = new Intent(this, Synchronization.class);
			       startActivity(synchronizationIntent);
			       CommonCore.bIsAppAutoExit = false;
			       finish();
			       break; 
			       
		       case 7: 
		    	   ResetSystem();     
		    	   break;
		    	   
		       case 8:
		    	   Intent aboutUsIntent = new Intent(this, AboutUs.class);
		    	   startActivity(aboutUsIntent);
			       CommonCore.bIsAppAutoExit = false;
			       finish();
			       break; 
		    } 
    		mDrawerList.setItemChecked(position, true);
    		mDrawerList.setSelection(position);
    		setTitle(navMenuTitles[position]);
    		mDrawerLayout.closeDrawer(mDrawerList);
    	}
    	catch(Throwable t)
    	{
    		t.printStackTrace();
    	}
    }
 
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Run after the activity state is restored so the drawer indicator matches whether the
        // drawer is open.
        mDrawerToggle.syncState();
    }
 
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle has to get configuration changes so its indicator stays correct after
        // rotation.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
    
    /**
     * Only the first Back event of a press (repeat count 0) is handled here. It is consumed
     * (returns true) and shows an exit confirmation. Yes clears the auto-exit flag, closes the
     * draft database and finishes; No only dismisses. All other keys go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean bRetVal = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) 
		{
			//*****On Confirmation For Exit Application.
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			alertbox.setTitle("Warning!");
			alertbox.setMessage("Do you want to exit application?");
			alertbox.setIcon(R.drawable.warning);
			alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
			{ 
				public void onClick(DialogInterface arg0, int arg1) 
				{
					CommonCore.bIsAppAutoExit = false;
					oDraftOrderInfoDB.close();
					finish();
				  }});

			alertbox.setNeutralButton("No", new DialogInterface.OnClickListener() 
			{ 
				   public void onClick(DialogInterface arg0, int arg1) 
				   {
				   }
				});
			alertbox.show();
		}
		else
			bRetVal = super.onKeyDown(keyCode, event);
		return bRetVal;
	}
    
    /**
     * Applies the header background and a centered custom view with fixed text. The standard title
     * is then hidden, so this custom text is what the action bar shows. Any failure is printed,
     * and the default bar stays as it was.
     */
    private void setNavigationMenuHeader()
	{
		try
		{
			ActionBar abar = getActionBar();
			abar.setBackgroundDrawable(getResources().getDrawable(R.drawable.titlebackmain));
			
			View viewActionBar = getLayoutInflater().inflate(R.layout.nevegationtittle, null);
			ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
			        ActionBar.LayoutParams.MATCH_PARENT,
			        Gravity.CENTER);
			TextView textviewTitle = (TextView) viewActionBar.findViewById(R.id.nvmenutitle);
			textviewTitle.setText("eZRx");
			    
			abar.setCustomView(viewActionBar, params);
			abar.setDisplayShowCustomEnabled(true);
			abar.setDisplayShowTitleEnabled(false);
 			abar.show();
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
	}
    
    /**
     * Yes opens PasswordForResetSystem, but unlike the other navigation paths it neither clears
     * bIsAppAutoExit nor finishes this screen, so onPause can start the countdown while that
     * screen is on top.
     */
    private void ResetSystem()
    {
        try
        {
            //*****On Confirmation For Reset System.
            AlertDialog.Builder alertbox = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            alertbox.setTitle("Warning!");
            alertbox.setMessage("Do you want to reset system?");
            alertbox.setIcon(R.drawable.warning);
            alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface arg0, int arg1) 
               {
            	   try
                   {
	                   Intent chkPass = new Intent(NavigationMenu.this, PasswordForResetSystem.class);
	                   startActivity(chkPass);
                   }
                   catch(Throwable t)
                   {
                	   t.printStackTrace();
                   }
              }});
            alertbox.setNeutralButton("No", new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface arg0, int arg1) 
               {
               }
            });
            alertbox.show();
        }
        catch(Throwable t)
        {
        	t.printStackTrace();
        }
    }
    
    /**
     * Stores the number of draft orders in nNoOfDraftOrder; if the read fails, the field stays 0
     * and the Draft label gets no count.
     */
    public void CountNoOfDraftOrder()
    {
    	try
    	{
    		nNoOfDraftOrder = oDraftOrderInfoDB.GetNoOfDraftOrder();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    /**
     * CountDownTimer that onPause starts for the auto exit; onStart cancels it when the user comes
     * back before it ends.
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
   	        // Resets the shared remaining-time value, closes the draft database and finishes this
   	        // activity, which is the auto exit itself.
   	        CommonCore.nTimerRemainingValue = 0;
   	        counter.cancel();
   	        oDraftOrderInfoDB.close();
        	finish();
        }
     
        @Override
        public void onTick(long millisUntilFinished) 
        {
        	// Publishes whole seconds left through CommonCore, with integer division; for example
        	// 45,300 ms left gives 45.
        	CommonCore.nTimerRemainingValue = millisUntilFinished / 1000;
        }
    }
    
    /**
     * For each queued customer-creation ID (stored as strings and parsed to int), it loads the
     * record and posts a notification that opens CustomerCreationDetail in "notification" mode. A
     * value that is not numeric throws NumberFormatException, which is not caught here and so ends
     * onCreate's setup at its outer catch. The queue is cleared only after the loop has finished.
     */
    public void CustCreationNotification()
    {
    	for(int i=0; i<CommonCore.oCustCreationIDList.size(); i++)
    	{
    		CustomerCreationInfo oCustCreationInfo = new CustomerCreationInfo();
    		oCustCreationInfo = oCustCreationInfoDB.GetCustomerCreationInfo(Integer.parseInt(CommonCore.oCustCreationIDList.get(i)));
       
        	Intent intent = new Intent(this, CustomerCreationDetail.class);
            intent.putExtra("sIntentType", "notification");
            intent.putExtra("sCustCreationID", String.valueOf(oCustCreationInfo.getCustomerCreationID()));
            // The queued customer-creation ID is the request code, so the PendingIntents stay separate and each
            // keeps its own sCustCreationID extra instead of reusing an earlier one's.
            PendingIntent pIntent = PendingIntent.getActivity(this,Integer.parseInt(CommonCore.oCustCreationIDList.get(i)),intent,0);
            
            try
            {
            	// Closes any open detail screen through its static context, so that a tap opens a
            	// fresh one; when none is recorded, the call throws and the exception is caught
            	// and printed.
            	CustomerCreationDetail parentActivity = (CustomerCreationDetail) CustomerCreationDetail.cntxOfCustCreationDetail;
            	parentActivity.finish();
            }
            catch(Exception ex)
            {
            	ex.printStackTrace();
            }
    
            Notification notification = new Notification.Builder(this)
            .setTicker("Customer Creation: Request Status Updated!")
            .setContentTitle("Customer Creation")
            .setContentText("Request Status Updated")
            .setSmallIcon(R.drawable.applogo)
            .setStyle(new Notification.BigTextStyle().bigText("Customer creation request status of '" + oCustCreationInfo.getBusinessName() + "' has been updated.").setBigContentTitle("Customer Creation"))
            .setAutoCancel(true)
            .setContentIntent(pIntent)
            .build(); 
           
    		// Adds the device default sound and lights to the notification's defaults.
    		notification.defaults |= Notification.DEFAULT_SOUND;
    		notification.defaults |= Notification.DEFAULT_LIGHTS;
            
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Pre-increment of the shared counter gives each notification its own id, so none
            // replaces an earlier one; for example, a counter of 4 posts id 5.
            notificationManager.notify(++CommonCore.nNotificationNum, notification);
    	}
    	// Emptying the shared queue keeps the same IDs from being notified again the next time
    	// this activity is created.
    	CommonCore.oCustCreationIDList.clear();
    }
}
