/*
 * Stores product records with name, MRP, TP and Vat in a local SQLite table, keeps them in step
 * with a web service, and serves single lookups, full lists and "ID --- Name" picker strings.
 * Every method uses the database handle copied from DatabaseManager.mDatabase in the constructor
 * or replaced later by open(). SyncProductInfo wraps a fetch from WebServiceHelper and the per-row
 * add, update or delete in one transaction; because Add_ProductInfo rethrows its failures, one bad
 * insert rolls back the whole sync. The two list readers each refill their own shared list object,
 * and the static onCreate and onUpgrade define the schema.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.ezrx.WebServiceHelper;
import com.example.object.ProductInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ProductInfoDB{
	 	
	 private WebServiceHelper webHelper = new WebServiceHelper();
	 /**
	  * Used only to stamp LastUpdateDate on rows updated during sync: two-digit day, short month
	  * name and four-digit year, in the device's default locale.
	  */
	 final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
      
	  private final static String TABLE_ProductInfo = "ProductInfo";
	
      private final static String KEY_ProductID = "ProductID"; 
	  private final static String KEY_Name = "Name"; 
	  private final static String KEY_MRP = "MRP"; 
	  private final static String KEY_TP = "TP";
	  private final static String KEY_Vat = "Vat";
	  private final static String KEY_Version = "Version"; 
	  private final static String KEY_ActionType = "ActionType";
	  private final static String KEY_EntryDate = "EntryDate"; 
	  private final static String KEY_LastUpdateDate = "LastUpdateDate";
	  
	  
	 /**
	  * GetProductInfoList refills this list and GetProductList the one below; each method keeps
	  * returning the same object, so a later call changes a list an earlier caller still holds.
	  */
	 private final ArrayList<ProductInfo> ProductInfoList = new ArrayList<ProductInfo>();
	 private final ArrayList<ProductInfo> TempOrderProductInfolist = new ArrayList<ProductInfo>();
	 
	 /**
	  * No primary key, so ProductID may repeat and update or delete by ID affects every copy. MRP,
	  * TP and Vat are declared DOUBLE, but the readers fetch them as text and parse them with
	  * Double.parseDouble. The SELECT * readers index columns by position, so this order must
	  * match their indexes 0 to 8.
	  */
	 public static String CREATE_ProductInfo_TABLE="CREATE TABLE "+ TABLE_ProductInfo + "("+ KEY_ProductID + " TEXT,"+ KEY_Name + " TEXT,"+ KEY_MRP + " DOUBLE,"+ KEY_TP + " DOUBLE,"+ KEY_Vat + " DOUBLE,"+ KEY_Version + " INTEGER,"+ KEY_ActionType + " INTEGER,"+ KEY_EntryDate + " TEXT,"+ KEY_LastUpdateDate + " TEXT"+ ")";
	  private SQLiteDatabase database;
	 private DBHelper dbHelper;

	 
	 
	
    public ProductInfoDB(Context context) {
          	
       				 // The handle is copied once here; a later change to DatabaseManager.mDatabase
       				 // is not seen until open() assigns a new one.
       				 database = DatabaseManager.mDatabase;
                     dbHelper   = new DBHelper(context);
    }
    
    
  			 //// ONCREATE  
    	   public static void onCreate(SQLiteDatabase db) {
    		         db.execSQL(CREATE_ProductInfo_TABLE);
    		
    	   }
    							 
    				 ///ONUPGRADE 
    	 
    	   public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    			      // Drops and recreates the table whatever the two version numbers are, so
    			      // every stored product is lost on upgrade.
    			      db.execSQL("DROP TABLE IF EXISTS " + TABLE_ProductInfo);
    			      onCreate(db);
    	  }
    	   
    	   
    	   
    	   ////////////////////// Add ProductInfo 
    	   
    	   
    	   public void Add_ProductInfo(ProductInfo oItem) {
    		   
    		   try {

    			           ContentValues values = new ContentValues();
    			           values.put(KEY_ProductID, oItem.getProductID());
    			           values.put(KEY_Name, oItem.getName());
    			           values.put(KEY_MRP, oItem.getMRP());
    			           values.put(KEY_TP, oItem.getTP());
    			           values.put(KEY_Vat, oItem.getVat());
    			           values.put(KEY_Version, oItem.getVersion());
    			           values.put(KEY_ActionType, oItem.getActionType());
    	                   // Dates are stored as their toString() text.
    	                   values.put(KEY_EntryDate, oItem.getEntryDate().toString());  
    	                   // A null date throws here and the catch below passes it on, so the row
    	                   // is not inserted and the caller is told.
    	                   values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate().toString());
    	                   
                    	   // Inserting Row
    			           database.insertOrThrow(TABLE_ProductInfo, null, values);
    			           
    			   
    		     		}
    		     		
                  			catch (Exception e) {
                  					e.printStackTrace();
                  					// Wrapping in RuntimeException lets any insert failure,
                  					// including the SQLException insertOrThrow raises, reach
                  					// SyncProductInfo, whose catch then rolls back every change of
                  					// that sync, updates and deletes included.
                  					throw new RuntimeException(e);
              		  }	
    		 
    	      }
    	   
    		
    		/////////  CLOSE DATABASE

      	   							    public void close() {
                         							   try {
                         			  						 // The connection is closed through DatabaseManager;
                         			  						 // the database field is not cleared and still refers
                         			  						 // to the old handle.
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
    
   
   

	/////////////////// Delete  ProductInfo
		
   
   public void Delete_ProductInfo(String sProductID) {
		
		      try {
		    	  
		      				// Removes every row with this exact ID. String.valueOf turns a null ID
		      				// into the text "null", which then matches only rows storing that
		      				// text. Errors are printed, not passed on, so a sync keeps going.
		      				database.delete(TABLE_ProductInfo, KEY_ProductID + " = ?",new String[] { String.valueOf(sProductID) });
	      }
	              
	                  catch (Exception e) {
	    	                            e.printStackTrace();
                    }
	            }
   

   
   
   public void Delete_ProductInfo() {
		
	      try {
	    	  
	      				// A null where clause and null arguments delete every row in the table.
	      				database.delete(TABLE_ProductInfo, null, null);
     }
             
                 catch (Exception e) {
   	                            e.printStackTrace();
                   }
           }
   
   
   
   
   
   
   
   
   //////////////////// Get ProductInfo

   
   public ProductInfo GetProductInfo(String sProductID) {
		 
		 // Besides the no-match case, this blank object is also returned when a stored value fails
		 // to parse.
		 ProductInfo ProInfo = new ProductInfo();

		 try {
			 
			         // If no row matches, the blank object is returned. With several matches, only the
			         // first is read.
			         Cursor cursor = database.query(TABLE_ProductInfo, new String[] { KEY_ProductID, KEY_Name, KEY_MRP, KEY_TP, KEY_Vat, KEY_Version, KEY_ActionType, KEY_EntryDate, KEY_LastUpdateDate}, KEY_ProductID + "=?",new String[] { String.valueOf(sProductID) }, null, null, null, null);
			
          
			         // Checking moveToFirst here skips building the object when no row exists.
			         // Prices and counters come back as text; a null or non-numeric MRP, TP, Vat,
			         // Version or ActionType throws NumberFormatException, the catch logs it, and
			         // the blank object is returned.
			         if (cursor != null && cursor.moveToFirst())
			                 ProInfo = new ProductInfo(
				             
			                 cursor.getString(0),
			                 cursor.getString(1),
			                 Double.valueOf(Double.parseDouble(cursor.getString(2))),
			                 Double.valueOf(Double.parseDouble(cursor.getString(3))),
			                 Double.valueOf(Double.parseDouble(cursor.getString(4))),
			                 
			                 Integer.parseInt(cursor.getString(5)),
			                 Integer.parseInt(cursor.getString(6)),
			                 cursor.getString(7),
				             cursor.getString(8)
			                 
			            ); 
		 
                         cursor.close();
			
		 }
		         catch (Exception e) 
			               {
			        	            Log.e("all_ProdInfoList", "" + e);
                               }
		 
		 return ProInfo;
		 }

	 
   ////////////////////// ProductInfo LIST
   
   public ArrayList<ProductInfo> GetProductInfoList(String sProductID) {
		 
		 try {
	
			       ProductInfoList.clear();
			       // Prefix match: ID "P1" becomes "P1%", which matches "P1", "P10" and "P1A".
			       // SQLite LIKE ignores ASCII case, and a % or _ inside the given ID also acts as
			       // a wildcard.
			       String selectQuery = "SELECT  * FROM " + TABLE_ProductInfo + " WHERE " + KEY_ProductID + " Like ?";
			 
			       Cursor cursor = database.rawQuery(selectQuery, new String[] { sProductID + "%" });
			 
                   if (cursor.moveToFirst()) {
			 
			              do {
			       
			        	          ProductInfo ProInfo = new ProductInfo();
			        	  
			        	          // SELECT * returns columns in table order, so indexes 0 to 8
			        	          // follow CREATE_ProductInfo_TABLE.
			        	          ProInfo.setProductID(cursor.getString(0));
			        	          ProInfo.setName(cursor.getString(1));
			        	          ProInfo.setMRP(Double.parseDouble(cursor.getString(2)));
			        	          ProInfo.setTP(Double.parseDouble(cursor.getString(3)));
			        	          ProInfo.setVat(Double.parseDouble(cursor.getString(4)));
			        	          ProInfo.setVersion(Integer.parseInt(cursor.getString(5)));
			        	          ProInfo.setActionType(Integer.parseInt(cursor.getString(6)));
			        	          ProInfo.setEntryDate(cursor.getString(7));
				        	      ProInfo.setLastUpdateDate(cursor.getString(8));
			        	           // Adding product to list
				                 ProductInfoList.add(ProInfo);
				      
			      
			     } while (cursor.moveToNext());
			 }
                       cursor.close(); 
			 
			   // The shared connection stays open for other callers.
			 
		 }
		         catch (Exception e) {
			        	 // If a row fails to parse, the rows already added stay in the list, so
			        	 // the returned list can be partial.
			        	 Log.e("all_ProductInfoList", "" + e);
		         }
		 
		 return ProductInfoList;
		 }
	  
   
   

   ////////////// UPDATE ProductInfo
  
       public void Update_ProductInfo(ProductInfo oItem) {
    	   
    	    try {
	                     ContentValues values = new ContentValues();
	                     values.put(KEY_ProductID, oItem.getProductID());
	                     values.put(KEY_Name, oItem.getName());
	                     values.put(KEY_MRP, oItem.getMRP());
	                     values.put(KEY_TP, oItem.getTP());
	                     values.put(KEY_Vat, oItem.getVat());
	                     values.put(KEY_Version, oItem.getVersion());
	                     values.put(KEY_ActionType, oItem.getActionType());
	                     values.put(KEY_EntryDate, oItem.getEntryDate().toString());  
	                     values.put(KEY_LastUpdateDate, oItem.getLastUpdateDate().toString());
	                    
	                     // Updating Rows
	                     
	                     database.update(TABLE_ProductInfo, values, KEY_ProductID + " = ?",new String[] { String.valueOf(oItem.getProductID()) });
	               }
	         
	      
	        	   catch (Exception e) {
	                                        e.printStackTrace();
            		  }

          }
		         
	     /**
	      * x starts at 0, so any failure in the query returns 0, which SyncProductInfo treats as
	      * an empty local table and answers by inserting every row.
	      */
	     public int GetMaxVersion() {
		           int x=0;
		          try {
		        	    
		        	    String countQuery = "SELECT max(" + KEY_Version + ") FROM " + TABLE_ProductInfo;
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
		      
  	   
	     
	     //////LIST_ALLPRODUCT
	     
	     public ArrayList<ProductInfo> GetProductList() {
    
  					   try {
         
             					TempOrderProductInfolist.clear();
             					// ProductID is TEXT, so the order is by characters, not numbers:
             					// "10" sorts before "9".
             					String Query = "SELECT  * FROM " + TABLE_ProductInfo + " ORDER BY " + KEY_ProductID;
             				    Cursor cursor = database.rawQuery(Query, null);

                    	 	  if (cursor.moveToFirst()) {
         
                       		do {
                       		  
                       			    ProductInfo oProductInfo = new ProductInfo();
                       			    
            	          
                       			   oProductInfo.setProductID(cursor.getString(0));
                       			   oProductInfo.setName(cursor.getString(1));
                       			   // A null or non-numeric price throws here; the catch keeps the
                       			   // products read so far and returns them.
                       			   oProductInfo.setMRP(Double.parseDouble(cursor.getString(2)));
                       			   oProductInfo.setTP(Double.parseDouble(cursor.getString(3)));
                       			   oProductInfo.setVat(Double.parseDouble(cursor.getString(4)));
                       			   oProductInfo.setVersion(Integer.parseInt(cursor.getString(5)));
            	          
                       			   oProductInfo.setActionType(Integer.parseInt(cursor.getString(6)));
                       			   oProductInfo.setEntryDate(cursor.getString(7));
                                   oProductInfo.setLastUpdateDate(cursor.getString(8));

             
                       			 TempOrderProductInfolist.add(oProductInfo);
         
                       } 
                       		 while (cursor.moveToNext());
                       
              }
            
            //////////// CLOSE CURSOR
            
                   cursor.close(); 
         
  		  }		
           		              catch (Exception e) {
                           	              Log.e("all_OPList", "" + e);
   					   }
         
                       // Always the same list object, cleared at the start of each call; it is
                       // empty when the table is empty or the first row fails.
                       return TempOrderProductInfolist;
	     }
	     

	     // SYNC PRODUCT
		      
	      public int SyncProductInfo(String sTerritoryID, int nMaxVersion) {
		        	 int nAuthenticket = 0;
		        	 
		        	 //Synchronization not started
		        	 
		        	 database.beginTransaction();
		        	 
		        	 try
		        	  {
		        		
   		                ProductInfo oProductInfo = new ProductInfo();
   		                ArrayList<ProductInfo> oProductInfoList = new ArrayList<ProductInfo>();
   		                // A null list makes size() throw, which lands in the catch and returns 0.
   		                oProductInfoList = webHelper.GetProductList(sTerritoryID, nMaxVersion);
		                
		               if (oProductInfoList.size() > 0)
		        		 	{
   
                 		       for (int i = 0; i <oProductInfoList.size(); i++) 
                 		       {
                 		    	    oProductInfo = oProductInfoList.get(i);
                 		    	    
                 		    	    // With version 0 every product is inserted whatever its action
                 		    	    // type, and existing rows with the same ID are not checked.
                 		    	    if (nMaxVersion == 0)
                                      	      {
                                            	  Add_ProductInfo(oProductInfo);  // If Max Version = 0,That means Local Database Blank,its issue for Synchronization
                                             }
                 		    	    else
                 		    	    	{
                 		    	    		  // Action type: 1 = add, 2 = update, 3 = delete
                 		    	    		  int nAction = oProductInfo.getActionType();
                                               String sProdID  = oProductInfo.getProductID();

                 		    	    			// Action 1 inserts, 2 updates all rows with the ID,
                 		    	    			// 3 deletes them; any other value is skipped without
                 		    	    			// error.
                 		    	    			if (nAction == 1)
                 		    	    				{
                 		    	    					Add_ProductInfo(oProductInfo);
                 		    	    				}
                 		    	    			else
                 		    	    				{
                 		    	    					if (nAction == 2)
                 		    	    						{
                 		    	    							Date dLastUpdateDate = new Date();
                 		    	    				        // The update replaces the server's LastUpdateDate
                 		    	    				        // with today's date in dateFormat's pattern.
                 		    	    				        String sLastUpdateDate = dateFormat.format(dLastUpdateDate.getTime());
                 		    	    				        oProductInfo.setLastUpdateDate(sLastUpdateDate);
                 		    	    							Update_ProductInfo(oProductInfo);
                 		    	    						}
                 		    	    					else

                 		    	    					     if (nAction == 3)
                 		    	    					    	 	{
                 		    	    					            		Delete_ProductInfo(sProdID);
                 		    	    					             	}
                 		    	    				}	
                 		    	    		   
                 				       }
                 		    	  }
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
		      
		      
		      ///PRODUCT_ID
		      
		      public String[] SelectAllProductID(String s) {
    			    
  					       // Stays null, not an empty array, when no name matches or the query
  					       // fails, so callers must test for null.
  					       String[] arrData = null;
  					       try {

              						               // Builds picker text: ID "P1" with name "Alpha"
              						               // gives "P1 --- Alpha". Only names starting with s
              						               // match, ignoring ASCII case, and results are sorted
              						               // by name. A % or _ inside s also acts as a
              						               // wildcard.
              						               String strSQL = "SELECT  " + KEY_ProductID + "  || ' --- ' ||  " + KEY_Name + " AS PIDName  FROM  " + TABLE_ProductInfo + " WHERE " + KEY_Name + " like ? Order BY " + KEY_Name; 
              						               Cursor cursor = database.rawQuery(strSQL, new String[] { s + "%" });
        							   
                 							   if (cursor != null) {
                 								     if (cursor.moveToFirst()) {
                 									                            // Sized from the row count, so each match fills one
                 									                            // slot in cursor order and i never passes the end.
                 									                            arrData = new String[cursor.getCount()];
                 									                            int i = 0;
                 									                  
                 									                         do
                 										                           {
                 										                    
                 										                               arrData[i] = cursor.getString(0);
                 										                               i++;
                 										                           }
                 									                    
                 									                 while (cursor.moveToNext());
                 								     }
                 							   }
                 							 
                 							cursor.close();
                            }
  					       catch (Exception e){arrData = null; }
	                       	return arrData;
		      }
		      

		      
		      
		      // PRODUCT LIST
		      
		      
		      public String[] SelectAllProductID() {
		    			    
					       // Stays null, not an empty array, when the table is empty or the query
					       // fails.
					       String[] arrData = null;
					       try {

   						               // Same "ID --- Name" text as the filtered version, but for
   						               // every row. In SQLite a NULL ID or Name makes the whole
   						               // concatenation NULL, so that slot in the array holds null.
   						               String strSQL = "SELECT  " + KEY_ProductID + "  || ' --- ' ||  " + KEY_Name + " AS PIDName  FROM  " + TABLE_ProductInfo + " Order BY " + KEY_Name; 
   						               Cursor cursor = database.rawQuery(strSQL, null);
					   
      							   if (cursor != null) {
      								     if (cursor.moveToFirst()) {
      									                            arrData = new String[cursor.getCount()];
      									                            int i = 0;
      									                  
      									                         do
      										                           {
      										                    
      										                               arrData[i] = cursor.getString(0);
      										                               i++;
      										                           }
      									                    
      									                 while (cursor.moveToNext());
      								     }
      							   }
      							 
      							cursor.close();
                       }
					       catch (Exception e){arrData = null; }
	               	return arrData;
			      
		      }
		      
}
