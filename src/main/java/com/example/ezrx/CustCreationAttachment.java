/*
 * Shows an image loaded from the app-private file "myImage" and lets the user drag it with one
 * finger or pinch-zoom it with two, by rebuilding a Matrix from a snapshot taken at each gesture's
 * start. A button writes the shown bitmap to external storage as a JPEG and asks the media scanner
 * to index it. An idle CountDownTimer starts in onPause when the shared auto-exit flag is set, and
 * is cancelled in onStart. When it runs out it finishes this screen and up to four other customer
 * creation screens, reaching them through their static context fields. Helpers convert between
 * Base64 JPEG text and bitmaps.
 */
package com.example.ezrx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Base64;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.db.CustomerCreationInfoDB;
import com.example.fastoc.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CustCreationAttachment extends Activity {

	/**
	 * Current transform applied to the image; each move rebuilds it from savedMatrix, the copy
	 * taken when the gesture began, so drags and scales are measured from the gesture's start and
	 * don't compound across events.
	 */
	Matrix  matrix = new Matrix();
	Matrix  savedMatrix = new Matrix();
	ImageView btnBack;
	TextView tvTitle;
	
	/**
	 * Touch states: DRAG follows one finger, ZOOM starts when a second finger lands far enough
	 * from the first, and NONE ignores moves until the next down.
	 */
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	
	Button btnRotate; 
			
	/**
	 * Finger spacing when the zoom began; each move's scale factor is the new spacing divided by
	 * this.
	 */
	float oldDist = 1f;
	int mode = NONE;
	ImageView imageDetail;
			
	Activity oActivity =  null;
	
	Bitmap _oBmp;
	
	String sImgByte = "";
	
	CustomerCreationInfoDB oCustCreationInfoDB;
	
	String sOrientationType = "";
	
	float nFromDegree = 0f;
	float nToDegree = 90f;
	
	String imageNameForSDCard = "";
	
	CommonCore oCore = new CommonCore();
	
	/**
	 * Idle countdown, started on pause and cancelled on start; its finish closes the customer
	 * creation screens.
	 */
	TimeCounter  counter;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try{
        super.onCreate(savedInstanceState);
        
        /*
	     * request the feature before setting the content view
	     */
	    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);	    
	    setContentView(R.layout.custcreation_attachment);
	    
	    /*
	     * Now set the custom title
	     */
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
    	
        oCustCreationInfoDB = new CustomerCreationInfoDB(this);
    	
        _oBmp =  null; 
        
    	imageDetail = (ImageView) findViewById(R.id.imageView1);
        
        btnRotate = (Button) findViewById(R.id.btnRotate);
        
        tvTitle = (TextView) findViewById(R.id.titletxt);
        
        btnBack = (ImageView) findViewById(R.id.titlebackbutton);
        
    	oActivity = this;
        
    	// Set on create so that leaving this screen any way but the back button starts the
    	// countdown in onPause.
    	CommonCore.bIsAppAutoExit = true;
        
        counter = new TimeCounter(CommonCore.nTimerValue, CommonCore.nTimerInterval);
        
    	tvTitle.setText("Attachment View");
        	
    	FileInputStream inStream = null;
    	try{
	        // If the file is missing the catch only prints the trace, and if it is not an image
	        // decodeStream yields null; either way the view stays empty.
	        inStream = openFileInput("myImage");
	        _oBmp  = BitmapFactory.decodeStream(inStream);
	        imageDetail.setImageBitmap(_oBmp);
    	}	
    	catch(Exception fne)
    	{
    		fne.printStackTrace();
    	}
    	finally
    	{
    		// Closes the stream in every case, including when decoding threw.
    		if (inStream != null) { try { inStream.close(); } catch (Exception ce) { ce.printStackTrace(); } }
    	}
        
        btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					onBackPressed();
				}
				catch(Exception ex){
					ex.printStackTrace();
				}
			}
        	
        });
        
        // saves the shown image as a JPEG under MeeguImages on external storage
        btnRotate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
	            	// If no image is shown, the drawable is null and only the outer catch runs, so
	            	// the save fails without the toast.
	            	BitmapDrawable btmpDr = (BitmapDrawable) imageDetail.getDrawable();
	            	Bitmap bmp = btmpDr.getBitmap();
	            	
	            	try{
						 File sdCardDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "MeeguImages");
						 // mkdirs returns false when the folder already exists; the result is
						 // ignored because either way the folder is there to write into.
						 sdCardDirectory.mkdirs();
						 // The current millisecond count gives each save a new name, image_
						 // followed by that number and .jpg.
						 String sDate = "image_"+System.currentTimeMillis()+".jpg";
						 // Keeps the name of the most recently saved file.
						 imageNameForSDCard=sDate;
						 File image = new File(sdCardDirectory, sDate);
	
						 FileOutputStream outStream = new FileOutputStream(image);
						 try {
						 
						 // JPEG quality 25 out of 100, trading detail for a small file.
						 bmp.compress(Bitmap.CompressFormat.JPEG, 25,  outStream);
							
						 outStream.flush();
						 } finally {
						 // Closed in finally so the file handle is released even when compress or
						 // flush throws; that exception still reaches the catch below and shows
						 // the toast.
						 outStream.close();
						 }
						 
						 // Asks the system to scan the new file so it shows up to
						 // media apps. If this throws, the user sees the toast even though the
						 // file is already written.
						 sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				                  Uri.fromFile(image)));
						 
					}
	            	catch(Exception ee)
	            	{
	            		ee.printStackTrace();
	            		// A duration of 1 equals Toast.LENGTH_LONG.
	            		Toast.makeText(CustCreationAttachment.this,"Image could not be saved : Please ensure you have SD card installed properly",1).show();
	            	}
				}
				catch(Exception ex){
					ex.printStackTrace();
				}
			}
        	
        });
        
        // one finger drags the image, two fingers zoom it
        imageDetail.setOnTouchListener(new View.OnTouchListener() {
		    
            @Override
		    public boolean onTouch(View v, MotionEvent event) {
            	try{
	                // Without the MATRIX scale type the ImageView ignores setImageMatrix.
	                imageDetail.setScaleType(ImageView.ScaleType.MATRIX);      //required
	                ImageView view = (ImageView) v;
	                System.out.println("matrix=" + savedMatrix.toString());
	                // Masking strips the pointer index bits so a second finger's down and up match
	                // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
	                switch (event.getAction() & MotionEvent.ACTION_MASK) {
	                    case MotionEvent.ACTION_DOWN:
	                 	  // Snapshot at touch start; each move translates from here by the total
	                 	  // offset since the finger landed.
	                 	  savedMatrix.set(matrix);
	                       
	                 	  startPoint.set(event.getX(), event.getY());
	                 	  mode=DRAG;
	                       
	                       break;
	                    case MotionEvent.ACTION_POINTER_DOWN:
	                    	oldDist = spacing(event);
	                             // Spacing of 10 px or less is ignored, so oldDist is never near
	                             // zero when it divides later; the mode then stays DRAG.
	                             if (oldDist > 10f) {
	                                  savedMatrix.set(matrix);
	                                  
	                                  midPoint(midPoint, event);
	                                  mode = ZOOM;
	                             }
	                             break;
	                         case MotionEvent.ACTION_UP:
	                         // Lifting any finger ends the gesture; the finger still down won't
	                         // drag until a fresh down event.
	                         case MotionEvent.ACTION_POINTER_UP:
	                             mode = NONE;
	                             break;
	                         case MotionEvent.ACTION_MOVE:
	                             if (mode == DRAG) {
	                                 matrix.set(savedMatrix);
	                                 // Offset is measured from the start point: a down at
	                                 // (100,100) and a move to (130,90) shift the snapshot 30
	                                 // right and 10 up.
	                                 matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
	                             }
	                             else if (mode == ZOOM) {
	                                  float newDist = spacing(event);
	                             	  if (newDist > 10f) {
	                             		  matrix.set(savedMatrix);
	                             		  // Fingers 100 px apart at the start and 150 px now give
	                             		  // scale 1.5 about the starting midpoint.
	                             		  float scale = newDist / oldDist;
	                             		  matrix.postScale(scale, scale, midPoint.x, midPoint.y);
	                                	}
	                                }
	                                 break;
                    }
                  
                    // Applied after every event, so in NONE the last transform is simply set
                    // again.
                    view.setImageMatrix(matrix);
                    
            	}
            	catch(Exception ex){
					ex.printStackTrace();
				}
                // Returning true consumes the down event, which is needed to receive the later
                // move and up events.
                return true;
                
                    
                }
            
            // Distance between the first two pointers, e.g. dx 60 and dy 80 give 100; with one
            // pointer getX(1) throws, both stay 0 and the result is 0, below the zoom threshold.
            @SuppressLint("FloatMath")
            private float spacing(MotionEvent event) {
        	float x = 0, y = 0;
        	try{
	           x = event.getX(0) - event.getX(1);
	           y = event.getY(0) - event.getY(1);
        	}
        	catch(Exception ex){
				ex.printStackTrace();
			}
           return (float) FloatMath.sqrt(x * x + y * y);
                
             }
               
            // Stores the average of the first two pointers, e.g. (100,200) and (300,400) give
            // (200,300); on failure the point keeps its old value.
            private void midPoint(PointF point, MotionEvent event) {
            	try{
	                float x = event.getX(0) + event.getX(1);
	                float y = event.getY(0) + event.getY(1);
	                point.set(x / 2, y / 2);
            	}
            	catch(Exception ex){
					ex.printStackTrace();
				}
       	    }

		});

    }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
    
    public class TimeCounter extends CountDownTimer
	{
			public TimeCounter(long millisInFuture, long countDownInterval)
			{
				super(millisInFuture, countDownInterval);
			}

			@Override
			public void onFinish()
			{
				CommonCore.nTimerRemainingValue = 0;
				
				counter.cancel();
				
				// Each screen is finished in its own try, so a null or mismatched static context
				// only skips that screen and the rest still close.
				try
				{
					CustomerCreation parentActivity = (CustomerCreation) CustomerCreation.cntxOfCustCreation;
					parentActivity.finish();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				
				try
				{
					CustCreationDashBoard parentActivity = (CustCreationDashBoard) CustCreationDashBoard.cntxOfCustCreationDashBoard;
					parentActivity.finish();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				
				try
				{
					CustomerCreationDetail parentActivity = (CustomerCreationDetail) CustomerCreationDetail.cntxOfCustCreationDetail;
					parentActivity.finish();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				
				try
				{
					CustomerCreationConfirm parentActivity = (CustomerCreationConfirm) CustomerCreationConfirm.cntxOfCustCreationConfirm;
					parentActivity.finish();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				
				// Closes this screen's DB helper before finishing this screen.
				oCustCreationInfoDB.close();
				
				finish();
			}

			@Override
			public void onTick(long millisUntilFinished)
			{
				// Whole seconds left, truncated: 59500 ms gives 59.
				CommonCore.nTimerRemainingValue = (millisUntilFinished / 1000);				
			}

	}
    
    @Override
    public void onPause()
	{
		super.onPause();
		
		// Starts only when auto-exit is still set, meaning no back press cleared it, and IsPowerOn
		// reports true for this activity.
		if(CommonCore.bIsAppAutoExit && oCore.IsPowerOn(oActivity))
		{	
			counter.start();
		}		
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
	 * Decodes with Base64.DEFAULT flags; malformed Base64 throws IllegalArgumentException, which
	 * is only printed, and bytes that are not an image make decodeByteArray return null.
	 */
	public void GetImage(String sImgByte)
	{
		try
		{
			byte[] decodedString = android.util.Base64.decode(sImgByte, android.util.Base64.DEFAULT);
    		Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            imageDetail.setImageBitmap(decodedByte);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		try
		{
			// Cleared before finishing so onPause does not start the countdown when leaving by
			// back.
			CommonCore.bIsAppAutoExit = false;
			finish();
		}
		catch(Exception e)
		{e.printStackTrace();
		}
	}
	
	// scales the bitmap to 200 px width and returns it as Base64 JPEG
	public String BitMapToString(Bitmap bitmap){
	    String ba1 = "";
	    try{
	    ByteArrayOutputStream baos=new  ByteArrayOutputStream();
	    double x=0;double y=0;double y1=200;
	    x = (bitmap.getWidth());
	    y = (bitmap.getHeight());
	    // Fixes the width at 200 px and keeps the aspect ratio: a 400x300 bitmap gives x1 = 0.5
	    // and a height of 150, so 200x150.
	    double x1 = (y1/x);
	    y1 = (x1 * y);
	    int x11 = 200;
	    int y11 = (int)y1;
	    Bitmap bitmapOrg = Bitmap.createScaledBitmap(bitmap, x11, y11, true);
	    bitmapOrg.compress(Bitmap.CompressFormat.JPEG,25, baos);
	    byte[] image=baos.toByteArray();
	    // Flag 0 is Base64.DEFAULT, which wraps lines every 76 characters.
	    ba1 = Base64.encodeToString(image,0);
	    }catch(Exception e){e.printStackTrace(); }
	    
	    // Empty string if scaling, compressing or encoding failed.
	    return ba1; 
	    }
	
}
