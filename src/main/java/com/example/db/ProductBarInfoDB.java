/*
 * Keeps a local SQLite table of product bar records in step with a web service and reads it back
 * for the app. The constructor copies the shared SQLiteDatabase handle from DatabaseManager, and
 * open() replaces it with a freshly opened one, so every query and write uses whichever handle was
 * set last. SyncProductBarInfo fetches changed rows from WebServiceHelper and, inside one
 * transaction, sends each row to the add, update or delete method according to its action type.
 * The static onCreate and onUpgrade build and rebuild the schema, and the list reader hands back
 * one list object that each call refills.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.ezrx.WebServiceHelper;
import com.example.object.ProductBarInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ProductBarInfoDB{
	 	
	 private WebServiceHelper webHelper = new WebServiceHelper();
	 /**
	  * Used only to stamp LastUpdateDate on rows updated during sync: two-digit day, short month
	  * name and four-digit year, in the device's default locale.
	  */
	 final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
      
	  private final static String TABLE_ProductBarInfo = "ProductBarInfo";

      private final static String KEY_ProductID = "ProductID"; 
	  private final static String KEY_Remarks = "Remarks"; 
	  private final static String KEY_Version = "Version"; 
	  private final static String KEY_ActionType = "ActionType";
	  private final static String KEY_EntryDate = "EntryDate"; 
	  private final static String KEY_LastUpdateDate = "LastUpdateDate";
	  
	 /**
	  * Shared result for GetProductBarInfoList: each call clears and refills this same object, so
	  * a list returned earlier changes when the method runs again.
	  */
	 private final ArrayList<ProductBarInfo> ProductBarInfoList = new ArrayList<ProductBarInfo>();
	 
	 /**
	  * No primary key or unique constraint, so several rows can share a ProductID, and update or
	  * delete by ID then affects all of them. GetProductBarInfoList reads SELECT * columns by
	  * position, so this column order must stay in step with its indexes 0 to 5.
	  */
	 public static String CREATE_ProductBarInfo_TABLE="CREATE TABLE "+ TABLE_ProductBarInfo + "("+ KEY_ProductID + " TEXT,"+ KEY_Remarks + " TEXT," + KEY_Version + " INTEGER,"+ KEY_ActionType + " INTEGER,"+ KEY_EntryDate + " TEXT,"+ KEY_LastUpdateDate + " TEXT"+ ")";
	 private SQLiteDatabase database;
	 private DBHelper dbHelper;

	 
	 
	
    public ProductBarInfoDB(Context context) {
          	
       				 // The handle is copied once here; a later change to DatabaseManager.mDatabase
       				 // is not seen until open() assigns a new one.
       				 database = DatabaseManager.mDatabase;
                     dbHelper   = new DBHelper(context);
    }
    
    
  			 //// ONCREATE  
    	   public static void onCreate(SQLiteDatabase db) {
    		         db.execSQL(CREATE_ProductBarInfo_TABLE);
    		
    	   }
    							 
    				 ///ONUPGRADE 
    	 
    	   public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    			      // Drops and recreates the table whatever the two version numbers are, so
    			      // every stored row is lost on upgrade.
    			      db.execSQL("DROP TABLE IF EXISTS " + TABLE_ProductBarInfo);
    			      onCreate(db);
    	  }
    	   
    	   
    	   
    	   ////////////////////// Add ProductBarInfo 
    	   
    	   
    	   public void Add_ProductBarInfo(ProductBarInfo oItem) {
    		   
    		   try {

    			           ContentValues values = new ContentValues();
    			           values.put(KEY_ProductID, oItem.getProductID());
    			           values.put(KEY_Remarks, oItem.getRemarks());
    			           values.put(KEY_Version, oItem.getVersion());
    			           values.put(KEY_ActionType, oItem.getActionType());
    	                   // Both dates are stored as their toString() text. A null entry or
    	                   // update date throws a NullPointerException here; the catch prints it,
    	                   // no row is inserted, and the caller is not told, so a sync moves on to
    	                   // the next row.
    	                   values.put(KEY_EntryDate, oItem.getEntryDate().toString());  
    	                   values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate().toString());
    	                   
                    	   // Inserting Row
    			           database.insert(TABLE_ProductBarInfo, null, values);
    			           
    			   
    		     		}
    		     		
                  			catch (Exception e) {
                  					e.printStackTrace();
              		  }	
    		 
    	      }
    	   
    		
    		/////////  CLOSE DATABASE

      	   							    public void close() {
                         							   // The connection is closed through DatabaseManager;
                         							   // the database field is not cleared and still refers
                         							   // to the old handle.
                         							   try {
                         			           			    
                         							         // closing database connection
                         			  						 DatabaseManager.getInstance().closeDatabase();
                         				
                          							   }
                         								 catch (Exception e) {
                         								        	 e.printStackTrace();
                         								    
                     								       }
		    						              }
		    						     
		    						     
		    						     ////////////////////// OPEN DATABASE
		    						     
		    						     public void open() throws SQLException {
		    						    	 
                                              try {
                                            	      // On failure the error is printed and the previous
                                            	      // handle is kept, so the declared SQLException never
                                            	      // leaves this method.
                                            	      database = DatabaseManager.getInstance().openDatabase();
                                              }
		    						    	 
                                              catch (Exception e) { e.printStackTrace();}
 							            }
    
   
   

	/////////////////// Delete  ProductBarInfo
		
   
   public void Delete_ProductBarInfo(String sProductID) {
		
		      try {
		    	  
		      				// Removes every row with this exact ID. String.valueOf turns a null ID
		      				// into the text "null", which then matches only rows storing that
		      				// text.
		      				database.delete(TABLE_ProductBarInfo, KEY_ProductID + " = ?",new String[] { String.valueOf(sProductID) });
	      }
	              
	                  catch (Exception e) {
	    	                            e.printStackTrace();
                   }
	            }
   
   public void Delete_ProductBarInfo() {
		
	      try {
	    	  
	      				// A null where clause and null arguments delete every row in the table.
	      				database.delete(TABLE_ProductBarInfo, null, null);
     }
             
                 catch (Exception e) {
   	                            e.printStackTrace();
                  }
           }
   
   
   
   
   //////////////////// Get ProductBarInfo

   
   public ProductBarInfo GetProductBarInfo(String sProductID) {
		 
		 // This blank object is what the caller gets when no row matches or building the result
		 // fails.
		 ProductBarInfo ProBarInfo = new ProductBarInfo();
		 Cursor cursor = null;

		 try {
			 
			         cursor = database.query(TABLE_ProductBarInfo, new String[] { KEY_ProductID, KEY_Remarks, KEY_Version, KEY_ActionType, KEY_EntryDate, KEY_LastUpdateDate}, KEY_ProductID + "=?",new String[] { String.valueOf(sProductID) }, null, null, null, null);
			
          
			         // The if guards only moveToFirst; the object is built from the cursor either
			         // way. With no matching row the cursor stays before the first row, getString
			         // throws, the catch logs it and the blank object is returned. With several
			         // matches only the first is read.
			         if (cursor != null)
              	             cursor.moveToFirst();
			                 ProBarInfo = new ProductBarInfo(
				             
			                 cursor.getString(0),
			                 cursor.getString(1),
			                 Integer.parseInt(cursor.getString(2)),
			                 Integer.parseInt(cursor.getString(3)),
			                 
			                 cursor.getString(4),
				             cursor.getString(5)
			                 
			            ); 
		 
                         cursor.close();
			
		 }
		         catch (Exception e) 
			               {
			        	            Log.e("all_ProBarInfoList", "" + e);
                               }
		 
		 finally {
		         // Runs on every path, so the cursor is closed even when building the object threw
		         // before the close above.
		         if (cursor != null)
		                 cursor.close();
		 }
		 return ProBarInfo;
		 }

	 
   ////////////////////// ProductBarInfo LIST
   
   public ArrayList<ProductBarInfo> GetProductBarInfoList(String sProductID) {
		 
		 try {
	
			       ProductBarInfoList.clear();
			       // Prefix match: ID "P1" becomes the pattern "P1%", which matches "P1", "P10"
			       // and "P1A". SQLite LIKE ignores ASCII case, and a % or _ inside the given ID
			       // also acts as a wildcard.
			       String selectQuery = "SELECT  * FROM " + TABLE_ProductBarInfo + " WHERE " + KEY_ProductID + " Like ?";
			 
			       Cursor cursor = database.rawQuery(selectQuery, new String[] { sProductID + "%" });
			 
                   if (cursor.moveToFirst()) {
			 
			              do {
			       
			        	          ProductBarInfo ProBarInfo = new ProductBarInfo();
			        	  
			        	          // SELECT * returns columns in table order, so indexes 0 to 5
			        	          // follow CREATE_ProductBarInfo_TABLE.
			        	          ProBarInfo.setProductID(cursor.getString(0));
				        	      ProBarInfo.setRemarks(cursor.getString(1));

				        	      ProBarInfo.setVersion(Integer.parseInt(cursor.getString(2)));
				        	      ProBarInfo.setActionType(Integer.parseInt(cursor.getString(3)));

				        	      ProBarInfo.setEntryDate(cursor.getString(4));
				        	      ProBarInfo.setLastUpdateDate(cursor.getString(5));
				        
			        	           // Adding product bar info to list
				                 ProductBarInfoList.add(ProBarInfo);
				      
			      
			     } while (cursor.moveToNext());
			 }
                       cursor.close(); 
			 

			 
		 }
		         catch (Exception e) {
			        	 // If a row fails to parse, the rows already added stay in the list, so
			        	 // the returned list can be partial.
			        	 Log.e("all_ProBarInfoList", "" + e);
		         }
		 
		 return ProductBarInfoList;
		 }
	  
   
   

   ////////////// UPDATE ProductBarInfo
  
       public void Update_ProductBarInfo(ProductBarInfo oItem) {
    	   
    	    try {
	                     ContentValues values = new ContentValues();
	                     values.put(KEY_ProductID, oItem.getProductID());
	                     values.put(KEY_Remarks, oItem.getRemarks());
	                     values.put(KEY_Version, oItem.getVersion());
	                     values.put(KEY_ActionType, oItem.getActionType());
	                     values.put(KEY_EntryDate, oItem.getEntryDate().toString());  
	                     values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate().toString());
	                    
	                     // Updating Rows
	                     
	                     database.update(TABLE_ProductBarInfo, values, KEY_ProductID + " = ?",new String[] { String.valueOf(oItem.getProductID()) });
	               }
	         
	      
	        	   catch (Exception e) {
	                                        e.printStackTrace();
            		  }

          }
		         
	     /**
	      * x starts at 0, so any failure in the query returns 0, which SyncProductBarInfo treats
	      * as an empty local table and answers by inserting every row.
	      */
	     public int GetMaxVersion() {
		           int x=0;
		          try {
		        	    
		        	    String countQuery = "SELECT max(" + KEY_Version + ") FROM " + TABLE_ProductBarInfo;
           			    Cursor cursor = database.rawQuery(countQuery, null);
           			    cursor.moveToFirst();
		        		x = cursor.getInt(0);
		        		cursor.close();
		        		
		              
		      	}
		               catch (Exception e) {
		                         e.printStackTrace();
                       }
		          
		          return x;
		 }
		      
		         
	      /**
	       * Returns 1 when the server list was received and walked without an escaping exception,
	       * otherwise 0 with the transaction rolled back. Add, update and delete catch their own
	       * errors, so one failed row neither stops the loop nor undoes the others.
	       */
	      public int SyncProductBarInfo(String sTerritoryID, int nMaxVersion) {
		        	 int nAuthenticket = 0;
		        	 
		        	 //Synchronization not started
		        	 
		        	 database.beginTransaction();
		        	 
		        	 try
		        	  {
		        		
		        		ProductBarInfo oProductBarInfo = new ProductBarInfo();
		    		    ArrayList<ProductBarInfo> oProductBarInfoList = new ArrayList<ProductBarInfo>();
		        		// A null list makes size() throw, which lands in the catch and returns 0.
		        		oProductBarInfoList = webHelper.GetProductBarList(sTerritoryID, nMaxVersion);
		                
		               if (oProductBarInfoList.size() > 0)
		        		 	{
   
                 		       for (int i = 0; i <oProductBarInfoList.size(); i++) 
                 		       {
                 		    	    oProductBarInfo = oProductBarInfoList.get(i);
                 		    	    
                 		    	    // With version 0 every row is inserted whatever its action
                 		    	    // type, and existing rows with the same ID are not checked.
                 		    	    if (nMaxVersion == 0)
                                      	      {
                                            	  Add_ProductBarInfo(oProductBarInfo);  // If Max Version = 0,That means Local Database Blank,its issue for Synchronization
                                             }
                 		    	    else
                 		    	    	{
                 		    	    		  // Action type: 1 = add, 2 = update, 3 = delete
                 		    	    		  int nAction = oProductBarInfo.getActionType();
                                               String sProdID  = oProductBarInfo.getProductID();

                 		    	    			// Action 1 inserts, 2 updates all rows with the ID,
                 		    	    			// 3 deletes them; any other value is skipped without
                 		    	    			// error.
                 		    	    			if (nAction == 1)
                 		    	    				{
                 		    	    					Add_ProductBarInfo(oProductBarInfo);
                 		    	    				}
                 		    	    			else
                 		    	    				{
                 		    	    					if (nAction == 2)
                 		    	    						{
                 		    	    							// The update replaces the server's LastUpdateDate
                 		    	    							// with today's date in dateFormat's pattern.
                 		    	    							Date dLastUpdateDate = new Date();
                 		    	    				        String sLastUpdateDate = dateFormat.format(dLastUpdateDate.getTime());
                 		    	    				        oProductBarInfo.setLastUpdateDate(sLastUpdateDate);
                 		    	    							Update_ProductBarInfo(oProductBarInfo);
                 		    	    						}
                 		    	    					else

                 		    	    					     if (nAction == 3)
                 		    	    					    	 	{
                 		    	    					            		Delete_ProductBarInfo(sProdID);
                 		    	    					             	}
                 		    	    				}	
                 		    	    		   
                 				       }
                 		    	  }
				        	      nAuthenticket = 1;
				        	    }
		        		   else
		        			   {
		               	             // An empty server list still counts as success and commits an
		               	             // empty transaction.
		               	             nAuthenticket = 1;
		                            }

		        		   // Without this call, endTransaction in finally rolls back every change
		        		   // made since beginTransaction.
		        		   database.setTransactionSuccessful();
		        	 }
		        		  catch (Exception e)
		        					        	{
					        		              e.printStackTrace();
		        					        	 }
		        		finally
		        				   {
		        		    	             database.endTransaction();
		        				}
	         
	            return nAuthenticket;
	          
	          }		    						     
		      
}
