/*
 * Wraps each operation of one SOAP web service as a blocking Java method. Every method lifts
 * StrictMode limits on the calling thread and builds a request element named after the operation.
 * It then fills the named parameters, posts the request in a SOAP 1.1 envelope to the shared URL
 * with one fixed timeout, and maps the reply. Download methods walk the reply's child objects and
 * turn each one into a model object, often stamped with the device's current time; upload methods
 * return the server's reply as text. Most methods catch exceptions from the call and from reply
 * mapping, and turn them into empty or partial lists, default objects, sentinel codes or the
 * exception text, so callers must inspect the return value to detect failure. The methods read
 * only final constants, so calls need no particular order; only the GetCommandInfos and
 * GetTerritoryWiseSales overloads that take a local store also write to it.
 */
package com.example.ezrx;

import android.database.sqlite.SQLiteDatabase;
import android.os.StrictMode;

import com.example.db.CommandInfoDB;
import com.example.db.CustomerInfoDB;
import com.example.db.ProductInfoDB;
import com.example.db.TerritoryWiseSalesReportDB;
import com.example.object.AppConfigurationInfo;
import com.example.object.CommandInfo;
import com.example.object.CustomerCreationInfo;
import com.example.object.CustomerInfo;
import com.example.object.CustomerSalesInfo;
import com.example.object.District;
import com.example.object.NoOrderReason;
import com.example.object.OrderDetailInfo;
import com.example.object.OrderInfo;
import com.example.object.PenCustOrderInfo;
import com.example.object.ProductBarInfo;
import com.example.object.ProductInfo;
import com.example.object.ProductOrderBarInfo;
import com.example.object.SFRegistrationInfo;
import com.example.object.SecurityQuestion;
import com.example.object.TerritoryWiseSalesReport;
import com.example.object.Upazilla;
import com.example.object.UserManagementInfo;

import java.util.ArrayList;
import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Stateless gateway to the web service: every public method builds its own request, envelope and
 * transport, so one instance can be reused across calls. Because each method runs the network call
 * synchronously, callers block for up to the timeout.
 */
public class WebServiceHelper {

	/**
	 * Each action is the namespace followed by the operation name and is sent as the SOAPAction
	 * header; the service matches it against the request element name, so an action and its
	 * METHOD_NAME partner must change together or the call is rejected.
	 */
	private final String SOAP_ACTION1 = "http://tempuri.org/GetAllCustomersInfo";
	private final String SOAP_ACTION2 = "http://tempuri.org/GetAllProductsInfo";
	private final String SOAP_ACTION3 = "http://tempuri.org/SaveSFInfoForReg";
	private final String SOAP_ACTION6 = "http://tempuri.org/GetAllSecQuesInfo";
	private final String SOAP_ACTION8 = "http://tempuri.org/UpdateSFPassword";
	private final String SOAP_ACTION9 = "http://tempuri.org/GetUserManagementInfo";
	private final String SOAP_ACTION10 = "http://tempuri.org/SaveAppStatusInfo";
	private final String SOAP_ACTION11 = "http://tempuri.org/GetProductBarListInfo";
	private final String SOAP_ACTION12 = "http://tempuri.org/GetCommandInfos";
	private final String SOAP_ACTION13 = "http://tempuri.org/UpdateCommandExeStatus";
	private final String SOAP_ACTION14 = "http://tempuri.org/GetAppConfigurationInfos";
	private final String SOAP_ACTION15 = "http://tempuri.org/GetOrderInfos";
	private final String SOAP_ACTION17 = "http://tempuri.org/GetUpdatedOrderInfos";
	private final String SOAP_ACTION18 = "http://tempuri.org/GetOrderDetailInfos";
	private final String SOAP_ACTION20 = "http://tempuri.org/GetUpdatedOrderDetailInfos";
	private final String SOAP_ACTION21 = "http://tempuri.org/SendOrderInfo";
	private final String SOAP_ACTION22 = "http://tempuri.org/GetTerritoryWiseCustomerSale";
	private final String SOAP_ACTION23 = "http://tempuri.org/GetMaxSMSOrderID";
	private final String SOAP_ACTION24 = "http://tempuri.org/GetTerritoryWiseSalesReport";
	private final String SOAP_ACTION26 = "http://tempuri.org/GetActiveEmployeeInfo";
	private final String SOAP_ACTION27 = "http://tempuri.org/GetAppUpdatedVersionURL";
	private final String SOAP_ACTION28 = "http://tempuri.org/GetDistrictInfo";
	private final String SOAP_ACTION29 = "http://tempuri.org/GetUpazillaInfo";
	private final String SOAP_ACTION30 = "http://tempuri.org/GetCustomerCreationInfo";
	private final String SOAP_ACTION31 = "http://tempuri.org/SubmitCustCreationInfo";
	private final String SOAP_ACTION32 = "http://tempuri.org/DownLoadPicture";
	private final String SOAP_ACTION33 = "http://tempuri.org/GetPendingCustomerOrderInfosByTerritoryID";
	private final String SOAP_ACTION34 = "http://tempuri.org/SendCustomerOrderInfo";
	private final String SOAP_ACTION35 = "http://tempuri.org/GetProductOrderBarInfoList";
	private final String SOAP_ACTION36 = "http://tempuri.org/SendProductOrderBarValidityMsg";
	private final String SOAP_ACTION37 = "http://tempuri.org/SendCustomerModifiedOrderInfo";
	private final String SOAP_ACTION38 = "http://tempuri.org/GetAllNoOrderReasonsInfo";
	private final String SOAP_ACTION39 = "http://tempuri.org/SendNoOrderInfo";
	
	/**
	 * Namespace of every request element; it must equal the prefix shared by all SOAP_ACTION
	 * constants, because a .NET service matches both the header and the element's qualified name.
	 */
	private final String NAMESPACE = "http://tempuri.org/";
	/**
	 * HttpTransportSE takes its timeout in milliseconds, so 60000 gives each call up to 60 seconds
	 * before it throws and falls into the method's catch block.
	 */
	private final int TIME_OUT_SECOND = 60000;
	private static final String SOAP_ADDRESS = CommonCore.SOAP_ADDRESS;
	/**
	 * Endpoint every call posts to; as a static final copied from CommonCore, its value is fixed
	 * once this class is initialised.
	 */
	private static final String URL = CommonCore.URL;

	/**
	 * Local names of the request elements; each must match the operation name on the service
	 * exactly, including case.
	 */
	private final String METHOD_NAME1 = "GetAllCustomersInfo";
	private final String METHOD_NAME2 = "GetAllProductsInfo";
	private final String METHOD_NAME3 = "SaveSFInfoForReg";
	private final String METHOD_NAME6 = "GetAllSecQuesInfo";
	private final String METHOD_NAME8 = "UpdateSFPassword";
	private final String METHOD_NAME9 = "GetUserManagementInfo";
	private final String METHOD_NAME10 = "SaveAppStatusInfo";
	private final String METHOD_NAME11 = "GetProductBarListInfo";
	private final String METHOD_NAME12 = "GetCommandInfos";
	private final String METHOD_NAME13 = "UpdateCommandExeStatus";
	private final String METHOD_NAME14 = "GetAppConfigurationInfos";
	private final String METHOD_NAME15 = "GetOrderInfos";
	private final String METHOD_NAME17 = "GetUpdatedOrderInfos";
	private final String METHOD_NAME18 = "GetOrderDetailInfos";
	private final String METHOD_NAME20 = "GetUpdatedOrderDetailInfos";
	private final String METHOD_NAME21 = "SendOrderInfo";
	private final String METHOD_NAME22 = "GetTerritoryWiseCustomerSale";
	private final String METHOD_NAME23 = "GetMaxSMSOrderID";
	private final String METHOD_NAME24 = "GetTerritoryWiseSalesReport";
	private final String METHOD_NAME26 = "GetActiveEmployeeInfo";
	private final String METHOD_NAME27 = "GetAppUpdatedVersionURL";
	private final String METHOD_NAME28 = "GetDistrictInfo";
	private final String METHOD_NAME29 = "GetUpazillaInfo";
	private final String METHOD_NAME30 = "GetCustomerCreationInfo";
	private final String METHOD_NAME31 = "SubmitCustCreationInfo";
	private final String METHOD_NAME32 = "DownLoadPicture";
	private final String METHOD_NAME33 = "GetPendingCustomerOrderInfosByTerritoryID";
	private final String METHOD_NAME34 = "SendCustomerOrderInfo";
	private final String METHOD_NAME35 = "GetProductOrderBarInfoList";
	private final String METHOD_NAME36 = "SendProductOrderBarValidityMsg";
	private final String METHOD_NAME37 = "SendCustomerModifiedOrderInfo";
	private final String METHOD_NAME38 = "GetAllNoOrderReasonsInfo";
	private final String METHOD_NAME39 = "SendNoOrderInfo";
	

	private String[] CustomerList;
	String sCustomerData;
	String Toast_msg;
	 

	SQLiteDatabase db;
	CustomerInfoDB CustInfoDB;
	ProductInfoDB ProdInfoDB;
	ArrayList<CustomerInfo> TempCustList = new ArrayList<CustomerInfo>();
	ArrayList<ProductInfo> TempProdList = new ArrayList<ProductInfo>();
	ArrayList<SecurityQuestion> TempSecuQuesList = new ArrayList<SecurityQuestion>();
	ArrayList<SFRegistrationInfo> TempSFRegInfoList = new ArrayList<SFRegistrationInfo>();
	
	/**
	 * Fetches the registration record for one sGDDBID and returns it as an SFRegistrationInfo. On
	 * success the object carries the identity fields, a set of per-area version counters, the
	 * active flag and sBU. When the reply is empty the default-constructed object comes back; when
	 * anything throws, the returned object carries the exception text in its GDDBID and an active
	 * status of -1, which is how callers can tell a failed call from a real record.
	 */
	public SFRegistrationInfo GetActiveSFRegInfo(String sGDDBID)
	{
		// Permitting everything on the thread policy lets this network call run on whatever thread
		// invokes it, including the UI thread, which Android would otherwise refuse with a
		// NetworkOnMainThreadException; the policy stays in force for that thread after the method
		// returns.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy); 
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME26);
		request.addProperty("sGDDBID", sGDDBID);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		// Switches ksoap2 to the serialization a .NET web service expects, so the named parameters
		// are recognised by the server.
		envelope.dotNet = true;

		// Default result, returned unchanged when the service replies with no items.
		SFRegistrationInfo oSFRegInfo = new SFRegistrationInfo();

		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					TIME_OUT_SECOND);
			androidHttpTransport.call(SOAP_ACTION26, envelope);
			// The response is expected to be a complex object whose children are the records; a
			// primitive reply makes this cast throw, which lands in the catch block below.
			SoapObject result = (SoapObject) envelope.getResponse();
			if (result != null) {
				// Every child is mapped in turn and each assignment replaces the previous one, so
				// if the reply holds several records the method returns the last.
				for (int i = 0; i < result.getPropertyCount(); i++) {
					SoapObject nItem = (SoapObject) result.getProperty(i);
					Date dEntryDate = new Date();
					// The device's current time, formatted with the shared date format, becomes
					// both the entry and last-modified date of the local record; the server sends
					// no such date for this operation.
					String sEntryDate = CommonCore.dDateFormat.format(dEntryDate.getTime());

					if (nItem.getProperty("sGDDBID").toString() != null) {

						String sGddbID = nItem.getProperty("sGDDBID").toString();
						String sSFID = nItem.getProperty("sEmpCode").toString();
						// getPropertySafelyAsString returns text even when the element is absent,
						// and the replace strips the literal anyType{} that an empty value arrives
						// as, so an unnamed record gets an empty name instead of that marker.
						String sName = nItem.getPropertySafelyAsString("sName").replace("anyType{}", "");
						String sTerritoryID = nItem.getProperty("sTerritoryID").toString();
						String sSecuQues = nItem.getProperty("sSecQues").toString();
						String sSQA = nItem.getProperty("sSecQuesAns").toString();
						String sPassword = nItem.getProperty("sPassword").toString();
						String sMessage = nItem.getProperty("sMessage").toString(); 
						String sMobile = nItem.getProperty("sMobile").toString();
						// Each counter is parsed with Integer.parseInt; a blank or non-numeric
						// value throws NumberFormatException, which aborts the mapping and
						// triggers the error result below.
						int nVersion = Integer.parseInt(nItem.getProperty("nVersion").toString());
						int nCommandVersion = Integer.parseInt(nItem.getProperty("nCommandVersion").toString());
						int nCustomerVersion = Integer.parseInt(nItem.getProperty("nCustomerVersion").toString());
						int nProductVersion = Integer.parseInt(nItem.getProperty("nProductVersion").toString());
						int nProductBarVersion = Integer.parseInt(nItem.getProperty("nProductBarVersion").toString());
						int nOrderVersion = Integer.parseInt(nItem.getProperty("nOrderVersion").toString());
						int nAppConfigVersion = Integer.parseInt(nItem.getProperty("nAppConfigVersion").toString());
						int nSalesReportVersion = Integer.parseInt(nItem.getProperty("nSalesReportVersion").toString());
						int nDistrictVersion = Integer.parseInt(nItem.getProperty("nDistrictVersion").toString());
						int nUpazillaVersion = Integer.parseInt(nItem.getProperty("nUpazillaVersion").toString());
						int nCustCreationVersion = Integer.parseInt(nItem.getProperty("nCustCreationVersion").toString());
						int nPenCustOrderInfoVersion = Integer.parseInt(nItem.getProperty("nPenCustOrderInfoVersion").toString());
						int nAppVersion = Integer.parseInt(nItem.getProperty("nAppVersion").toString());
						int nIsActive = Integer.parseInt(nItem.getProperty("nIsActive").toString());
						String sBU = nItem.getProperty("sBU").toString();

						oSFRegInfo = new SFRegistrationInfo(sGddbID, sSFID, sName, sTerritoryID, sSecuQues, sSQA, sPassword, sMessage, sMobile,
								sEntryDate, sEntryDate, nVersion, nCommandVersion, nCustomerVersion, nProductVersion, nProductBarVersion, 
								nOrderVersion, nAppConfigVersion, nSalesReportVersion, nDistrictVersion, nUpazillaVersion, nCustCreationVersion,
								nPenCustOrderInfoVersion, nAppVersion, nIsActive, sBU);
					}
				}
			}
		} catch (Exception ex) {

			// Error result: the exception text is placed where the ID normally goes and the active
			// status becomes -1, so callers check the status before trusting any other field.
			oSFRegInfo.setGDDBID(ex.toString());
			oSFRegInfo.setActiveStatus(-1);

			ex.printStackTrace();
		}

		return  oSFRegInfo;
	}
	
	/**
	 * Registers a user on the service with identity, territory, security question and answer,
	 * password and mobile number. Returns the service's reply as text on success, or the
	 * exception's toString when the call fails, so callers must compare the returned text against
	 * the service's expected replies instead of relying on an exception.
	 */
	public String SaveSFInfoForReg(String sGDDBID, String sEmpCode, String sName, String sTerritoryID, String sSQ, 
                                 String sSQA, String sPassword, String sMobileNo) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME3);
        // Property names are the service's parameter names and must match them exactly; the order
        // of addProperty calls sets the element order in the request.
        request.addProperty("sGDDBID", sGDDBID);
        request.addProperty("sEmpCode", sEmpCode);
        request.addProperty("sName", sName);
        request.addProperty("sTerritoryID", sTerritoryID);
        request.addProperty("sSQ", sSQ);
        request.addProperty("sSQA", sSQA);
        request.addProperty("sPassword", sPassword);
        request.addProperty("sMobileNo", sMobileNo);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        Object response = null;

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                    TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION3, envelope);
            response = envelope.getResponse();
        } catch (Exception e) {
        	// A failed call is reported in-band: the exception description replaces the reply and
        	// is returned as an ordinary string.
        	response = e.toString();
        }
        return response.toString();
    }
	/**
	 * Sends a new password for one sGDDBID and returns the service's reply text, or the exception
	 * text if the call throws; like SaveSFInfoForReg it never throws for network or SOAP faults
	 * raised inside the call.
	 */
	public String UpdateSFPassword(String sGDDBID, String sPassword) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME8);
        request.addProperty("sGDDBID", sGDDBID);
        request.addProperty("sPassword", sPassword);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        Object response = null;

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                    TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION8, envelope);
            response = envelope.getResponse(); 
        } catch (Exception e) {
        	response = e.toString();
        }
        return response.toString();
    }
	   
	/**
	 * Downloads the password rules and packs them into a UserManagementInfo. The minimum length
	 * and minimum age are integers; the four character-class requirements arrive as booleans and
	 * are stored as 1 or 0. An empty reply leaves the default object, and any failure sets the
	 * minimum length to -2 as a marker the caller can test.
	 */
	public UserManagementInfo GetUserManagementInfo() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME9);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        UserManagementInfo oUserManageInfo = new UserManagementInfo();

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                    TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION9, envelope);
            SoapObject result = (SoapObject) envelope.getResponse();

            if (result != null) {
                for (int i = 0; i < result.getPropertyCount(); i++) {
                    SoapObject nItem = (SoapObject) result.getProperty(i);

                    // The rules are expected as a single record; if several arrive, each
                    // overwrites the previous and the last one is returned.
                    if (nItem.getProperty("MinimumPasswordLength").toString() != null) {
                    	int nMinPassLength = Integer.parseInt(nItem.getProperty("MinimumPasswordLength").toString());
                    	int nIsCapLetter, nIsLowLetter, nIsSpecialChar, nIsNumericNum;

                    	// Boolean.parseBoolean treats only a case-insensitive true as true, so a
                    	// reply of True gives 1 while false, an empty value or any other text
                    	// gives 0.
                    	if (Boolean.parseBoolean(nItem.getProperty("IsCapitalLetter").toString()))
                    	 {
                    		nIsCapLetter = 1;
                    	}
                    	else {
                    		nIsCapLetter = 0;
						}
                    	
                    	if (Boolean.parseBoolean(nItem.getProperty("IsLowerLetter").toString()))
                    	 {
                    		nIsLowLetter = 1;
                    	}
                    	else {
                    		nIsLowLetter = 0;
						}
                    	
                    	if (Boolean.parseBoolean(nItem.getProperty("IsNumericNumber").toString())) 
                    	{
                    		nIsNumericNum = 1;
                    	}
                    	else {
                    		nIsNumericNum = 0;
						}
                    	
                    	if (Boolean.parseBoolean(nItem.getProperty("IsSpecialChar").toString()))
                    	 {
                    		nIsSpecialChar = 1;
                    	}
                    	else { 
                    		nIsSpecialChar = 0;
						}
                    	
                    	// Parsed after the flags, so a non-numeric age discards the whole record
                    	// through the catch block even if the other fields were valid.
                    	int nMinPassAge = Integer.parseInt(nItem.getProperty("MinimumPasswordAge").toString());

                    	oUserManageInfo = new UserManagementInfo(nMinPassLength, nIsCapLetter, nIsLowLetter, nIsNumericNum, nIsSpecialChar, 
                    		 nMinPassAge);
                    }
                }
            }

        } catch (Exception ex) {
        	// Marker for a failed download; because a failure can happen after a record was built,
        	// this overwrites the length on whatever object is current at that moment.
        	oUserManageInfo.setMinimumPasswordLength(-2);
            ex.printStackTrace();
        }

        return oUserManageInfo;
    }
	   
	/**
	 * Downloads the list of security questions. Each question gets a local ID equal to its 1-based
	 * position in the reply together with the server's action type, and all share the current
	 * device time as entry and modified date. When the call or parsing fails, an element holding
	 * the exception text as its question and -1 as its action type is appended after whatever had
	 * already been collected.
	 */
	public ArrayList<SecurityQuestion> GetSecuQuesList() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME6);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        SecurityQuestion oSecuQuesInfo = new SecurityQuestion();
        ArrayList<SecurityQuestion> oSecuQuesList = new ArrayList<SecurityQuestion>();

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                    TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION6, envelope);
            SoapObject result = (SoapObject) envelope.getResponse();

            if (result != null) { 
                for (int i = 0; i < result.getPropertyCount(); i++) {
                    SoapObject nItem = (SoapObject) result.getProperty(i);
                    Date dEntryDate = new Date();
                    String sEntryDate = CommonCore.dDateFormat.format(dEntryDate.getTime());

                    if (nItem.getProperty("SecQues").toString() != null) {
                    	// The ID is the position in the reply, not a value from the server: the
                    	// third question received gets ID 3, so the same question can get a
                    	// different ID if the service changes its order.
                    	int nSecuQuesID = i + 1;
                        String sSecuQues = nItem.getProperty("SecQues").toString();
                        int nActionType = Integer.parseInt(nItem.getProperty("ActionType").toString());

                        oSecuQuesInfo = new SecurityQuestion(nSecuQuesID, sSecuQues, sEntryDate, sEntryDate, nActionType);

                        oSecuQuesList.add(oSecuQuesInfo);
                    }
                }
            }
        } catch (Exception ex) {
        	// Error marker: callers recognise it by the action type -1 and can show the question
        	// text, which now holds the exception description.
        	oSecuQuesInfo.setSecQues(ex.toString());
        	oSecuQuesInfo.setActionType(-1);
        	
        	oSecuQuesList.add(oSecuQuesInfo);
            ex.printStackTrace();
        }

        return oSecuQuesList;
    }
	/**
	 * Downloads the reasons that can be recorded when no order is taken. Each reason gets its
	 * 1-based reply position as ID, its description and the value of the Action property as its
	 * action type. A failure appends an element with the exception text as description and -1 as
	 * action type, after any reasons already collected.
	 */
	public ArrayList<NoOrderReason> GetNoOrderReasonList() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME38);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        NoOrderReason oNoOrderReasonInfo = new NoOrderReason();
        ArrayList<NoOrderReason> oNoOrderReasonList = new ArrayList<NoOrderReason>();

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                    TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION38, envelope);
            SoapObject result = (SoapObject) envelope.getResponse();

            if (result != null) { 
                for (int i = 0; i < result.getPropertyCount(); i++) {
                    SoapObject nItem = (SoapObject) result.getProperty(i);

                    if (nItem.getProperty("ReasonDescription").toString() != null) {
                    	int nNoOrderReasonID = i + 1;
                        String sReasonDescription = nItem.getProperty("ReasonDescription").toString();
                        // The server property is named Action here while the question list uses
                        // ActionType; each read must use the exact name the service returns.
                        int nActionType = Integer.parseInt(nItem.getProperty("Action").toString());

                        oNoOrderReasonInfo = new NoOrderReason(nNoOrderReasonID, sReasonDescription, nActionType);

                        oNoOrderReasonList.add(oNoOrderReasonInfo);
                    }
                }
            }
        } catch (Exception ex) {
        	oNoOrderReasonInfo.setReasonDescription(ex.toString());
        	oNoOrderReasonInfo.setActionType(-1);
        	
        	oNoOrderReasonList.add(oNoOrderReasonInfo);
            ex.printStackTrace();
        }

        return oNoOrderReasonList;
    }
	   

	/**
	 * Downloads the customers for a territory, sending the caller's nMaxVersion along with the
	 * territory ID. Each child record becomes a CustomerInfo with the current device time as both
	 * entry and modified date. On failure the method returns whatever customers were mapped before
	 * the exception, possibly none, with no error marker.
	 */
	public ArrayList<CustomerInfo> GetCustomerList(String sTerritoryID,
			int nMaxVersion) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME1);
		request.addProperty("sTerritoryID", sTerritoryID);
		request.addProperty("nMaxVersion", nMaxVersion);

		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;

		ArrayList<CustomerInfo> oCustomerInfoList = new ArrayList<CustomerInfo>();
		// Web call
		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					TIME_OUT_SECOND);
			androidHttpTransport.call(SOAP_ACTION1, envelope);
			SoapObject result = (SoapObject) envelope.getResponse();
			if (result != null) {
				for (int i = 0; i < result.getPropertyCount(); i++) {
					SoapObject nItem = (SoapObject) result.getProperty(i);

					Date dEntryDate = new Date();
					String sEntryDate = CommonCore.dDateFormat.format(dEntryDate
							.getTime());

					// toString always returns a string here, so this test never skips an item; a
					// record missing a field instead throws and ends the loop.
					if (nItem.getProperty("sCustID").toString() != null) {

						String sCustID = nItem.getProperty("sCustID").toString();
						String sName = nItem.getProperty("sCustName").toString();
						String sAddress = nItem.getProperty("sCustAddress").toString();
						String sSCID = nItem.getProperty("sCustSCID").toString();
						int nSalesType = Integer.parseInt(nItem.getProperty("nSalesType").toString());
						int nVersion = Integer.parseInt(nItem.getProperty("nVersion").toString());
						int nAction = Integer.parseInt(nItem.getProperty("nActionType").toString());
						
						// The reply carries no wholesale status, so every downloaded customer
						// starts with 0.
						int nWholeSalesStatus = 0;

						CustomerInfo oCustInfo = new CustomerInfo(sCustID, sName, sAddress, sSCID, nSalesType,
								sEntryDate, sEntryDate, nVersion, nAction,nWholeSalesStatus);
						oCustomerInfoList.add(oCustInfo);
					}
				}
			}
		} catch (Exception ex) {
			// The list lives outside the try block, so a failure on the fifth record still returns
			// the first four, and callers cannot distinguish a partial download from a complete
			// one by the result alone.
			ex.printStackTrace();
		}

		return oCustomerInfoList;

	}

	/**
	 * Downloads the products for a territory with the caller's nMaxVersion. Prices and VAT are
	 * parsed as doubles, version and action as integers, and each product is stamped with the
	 * current device time. A parse or call failure returns the products mapped so far.
	 */
	public ArrayList<ProductInfo> GetProductList(String sTerritoryID, int nMaxVersion) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME2);
		request.addProperty("sTerritoryID", sTerritoryID);
		request.addProperty("nMaxVersion", nMaxVersion);
		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;

		ArrayList<ProductInfo> oProductInfoList = new ArrayList<ProductInfo>();
		// Web call
		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					TIME_OUT_SECOND);
			androidHttpTransport.call(SOAP_ACTION2, envelope);
			SoapObject result = (SoapObject) envelope.getResponse();
			if (result != null) {
				for (int i = 0; i < result.getPropertyCount(); i++) {
					SoapObject nItem = (SoapObject) result.getProperty(i);

					Date dEntryDate = new Date();
					String sEntryDate = CommonCore.dDateFormat.format(dEntryDate.getTime());

					if (nItem.getProperty("sProductID").toString() != null) {

						String sProdID = nItem.getProperty("sProductID").toString();
						String sName = nItem.getProperty("sName").toString();
						// Double.parseDouble accepts plain decimal text such as 12.50, giving
						// 12.5; a blank or comma-formatted value throws and ends the download at
						// that product.
						Double nMRP = Double.parseDouble(nItem.getProperty("nMRP").toString());
						Double nTP = Double.parseDouble(nItem.getProperty("nTP").toString());
						// The service names this property nVat while the local variable is nVAT;
						// the lookup must keep the service's spelling.
						Double nVAT = Double.parseDouble(nItem.getProperty("nVat").toString());
						int nVersion = Integer.parseInt(nItem.getProperty("nVersion").toString());
						int nAction = Integer.parseInt(nItem.getProperty("nActionType").toString());

						ProductInfo oProdInfo = new ProductInfo(sProdID, sName, nMRP, nTP, nVAT,
								nVersion, nAction, sEntryDate, sEntryDate);
						oProductInfoList.add(oProdInfo);

					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return oProductInfoList;

	}

	/**
	 * Reports the device's state to the service, including app version, storage figures,
	 * connectivity flags, GPS state, coordinates and IMEI, all sent as given. Returns the
	 * service's reply parsed as an integer. A failed call is logged and treated as a reply of 0,
	 * while a reply that is not an integer makes Integer.parseInt throw, because the parse runs
	 * outside the try block.
	 */
	public int SyncAppStatusInfo(String sTerritoryID, int nAppVersion, String sStorageSpace, String sUsedSpace
			, String sFreeSpace, String sVideoData, String sMusicData, String sInternetAvailable, String sDataConnection
			, String sWiFiConnection, String sGPS , String sLatitude, String sLongitude, String sIMEINo) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME10);
		request.addProperty("sTerritoryID", sTerritoryID);
		request.addProperty("nAppVersion", nAppVersion);
		request.addProperty("sStorageSpace", sStorageSpace);		
		request.addProperty("sUsedSpace", sUsedSpace);
		request.addProperty("sFreeSpace", sFreeSpace);		
		request.addProperty("sVideoData", sVideoData);
		request.addProperty("sMusicData", sMusicData);		
		request.addProperty("sInternetAvailable", sInternetAvailable);
		request.addProperty("sDataConnection", sDataConnection);		
		request.addProperty("sWiFiConnection", sWiFiConnection);
		request.addProperty("sGPS", sGPS);
		request.addProperty("sLatitude", sLatitude);
		request.addProperty("sLongitude", sLongitude);
		request.addProperty("sIMEINo", sIMEINo);
		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;

		Object response = null;

		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					TIME_OUT_SECOND);
			androidHttpTransport.call(SOAP_ACTION10, envelope);
			response = envelope.getResponse();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// A missing reply and a failed call both leave response null; substituting 0 makes them
		// indistinguishable from a real reply of 0.
		if(response == null)
			response = 0; 
		
		return Integer.parseInt(response.toString());

	}

	/**
	 * Downloads product bar entries for a territory with the caller's nMaxVersion, mapping each to
	 * a ProductBarInfo with product ID, remarks, version, action and the current device time.
	 * Failures return the entries mapped so far.
	 */
	public ArrayList<ProductBarInfo> GetProductBarList(String sTerritoryID, int nMaxVersion) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME11);
		request.addProperty("sTerritoryID", sTerritoryID);
		request.addProperty("nMaxVersion", nMaxVersion);
		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;

		ArrayList<ProductBarInfo> oProductBarInfoList = new ArrayList<ProductBarInfo>();
		// Web call
		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					TIME_OUT_SECOND);
			androidHttpTransport.call(SOAP_ACTION11, envelope);
			SoapObject result = (SoapObject) envelope.getResponse();
			if (result != null) {
				for (int i = 0; i < result.getPropertyCount(); i++) {
					SoapObject nItem = (SoapObject) result.getProperty(i);

					Date dEntryDate = new Date();
					String sEntryDate = CommonCore.dDateFormat.format(dEntryDate.getTime());

					if (nItem.getProperty("sProductID").toString() != null) { 
						String sProdID = nItem.getProperty("sProductID").toString();
						String sRemarks = nItem.getProperty("sRemarks").toString();
						int nVersion = Integer.parseInt(nItem.getProperty("nVersion").toString());
						int nAction = Integer.parseInt(nItem.getProperty("nActionType").toString());

						ProductBarInfo oProdBarInfo = new ProductBarInfo(sProdID, sRemarks, nVersion, nAction, sEntryDate, sEntryDate);
						oProductBarInfoList.add(oProdBarInfo);
						
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return oProductBarInfoList;

	}
	
	/**
	 * Downloads the pending commands for a territory as CommandInfo objects with ID and
	 * description, without running them. Failures return the commands mapped so far.
	 */
	public ArrayList<CommandInfo> GetCommandInfos(String sTerritoryID) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME12);
		request.addProperty("sTerritoryID", sTerritoryID); 
		
		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;

		ArrayList<CommandInfo> oCommandInfoList = new ArrayList<CommandInfo>();
		// Web call
		try {
			
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					TIME_OUT_SECOND);
			androidHttpTransport.call(SOAP_ACTION12, envelope);
			SoapObject result = (SoapObject) envelope.getResponse();
			if (result != null) 
			{
				for (int i = 0; i < result.getPropertyCount(); i++) {
					SoapObject nItem = (SoapObject) result.getProperty(i);
 
					if (nItem.getProperty("CommandID").toString() != null) {
						 
						int nCommandID = Integer.parseInt(nItem.getProperty("CommandID").toString());
						String sDescription = nItem.getProperty("Description").toString();						
						// Freshly downloaded commands are always marked as not yet executed.
						int nIsExecute = 0;
						
						CommandInfo oCommandInfo = new CommandInfo(nCommandID, sDescription, nIsExecute);
						oCommandInfoList.add(oCommandInfo);
						
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return oCommandInfoList;

	}
	


	/**
	 * Downloads the pending commands for a territory, runs each one through the given
	 * CommandInfoDB and reports each success back through UpdateCommandExeStatus. Returns 1 only
	 * when the reply was non-null and every command both ran locally and was acknowledged with 1;
	 * otherwise it returns 0. An empty command list therefore returns 1, while a null reply or any
	 * exception returns 0.
	 */
	public int GetCommandInfos(String sTerritoryID, CommandInfoDB oCommInfoDB) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME12);
		request.addProperty("sTerritoryID", sTerritoryID); 
		
		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;

		
		// Web call
		int nAuthenticket = 0;
		
		try {
			
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					TIME_OUT_SECOND);
			androidHttpTransport.call(SOAP_ACTION12, envelope);
			SoapObject result = (SoapObject) envelope.getResponse();
			if (result != null) 
			{
				// Starts optimistic: a reply with no commands counts as success, and each command
				// below can only keep or clear this flag.
				nAuthenticket = 1;
				for (int i = 0; i < result.getPropertyCount(); i++) {
					SoapObject nItem = (SoapObject) result.getProperty(i);
 
					if (nItem.getProperty("CommandID").toString() != null) {
						 
						int nCommandID = Integer.parseInt(nItem.getProperty("CommandID").toString());
						String sDescription = nItem.getProperty("Description").toString();						
						
						// execute the command locally
						boolean isSuccess = oCommInfoDB.ExeCommand(sDescription);
						
						// report the command as executed
						if(isSuccess)
						{
							// Nested blocking call: each executed command costs a second round
							// trip, and a command that fails locally is never reported to the
							// service.
							int res = UpdateCommandExeStatus(nCommandID);
							
							// Once any command fails, the flag stays 0 even if later ones succeed;
							// for commands that succeed, fail and succeed in turn, the flag goes
							// 1, 0, 0 and the method returns 0, although the third command still
							// runs and is reported.
							if(res == 1 && nAuthenticket == 1)
							{
								nAuthenticket = 1; //success
							}
							else {
								nAuthenticket = 0; //failed
							}
							 
						}
						else {
							nAuthenticket = 0;
						}
							
						
					}
				}
			}
		} catch (Exception ex) {
			// An exception also stops the loop, so commands after the failing one are neither run
			// nor reported, while those before it have already changed local data.
			nAuthenticket = 0;
			ex.printStackTrace();
		}

		return nAuthenticket;

	}
	
	/**
	 * Tells the service that one command has been executed and returns the service's integer
	 * reply, which the caller treats as success only when it is 1. A failed call yields 0.
	 */
	public int UpdateCommandExeStatus(int nCommandID) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME13);
		request.addProperty("nCommandID", nCommandID); 
		
		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;

		
		Object response = null;
		try {
			
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					TIME_OUT_SECOND); 
			androidHttpTransport.call(SOAP_ACTION13, envelope);
			response = envelope.getResponse();
		
		} catch (Exception ex) {  
			// Setting the boxed integer 0 lets the shared parse below run unchanged and produce 0
			// for a failure.
			response = 0; // failed
			ex.printStackTrace();
		}

		// A reply that is not an integer throws NumberFormatException from here, outside the try
		// block, to the caller.
		return Integer.parseInt(response.toString());

	}

	
	/**
	 * Downloads the app configuration for an sBU with the caller's nMaxVersion. Each record
	 * carries retention and sync day counts, threshold and minimum order amounts, an SMS number,
	 * seven feature switches stored as 1 or 0, and a version and action. Failures return the
	 * records mapped so far.
	 */
	public ArrayList<AppConfigurationInfo> GetAppConfigurationInfo(String sBU, int nMaxVersion) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME14);
		request.addProperty("sBU", sBU); 
		request.addProperty("nMaxVersion", nMaxVersion);
		
		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;

		ArrayList<AppConfigurationInfo> oAppConfigInfoList = new ArrayList<AppConfigurationInfo>();
		// Web call
		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					TIME_OUT_SECOND);
			androidHttpTransport.call(SOAP_ACTION14, envelope);
			SoapObject result = (SoapObject) envelope.getResponse();
			if (result != null) {
				for (int i = 0; i < result.getPropertyCount(); i++) {
					SoapObject nItem = (SoapObject) result.getProperty(i);

					if (nItem.getProperty("nAppConfigID").toString() != null) { 
						
						int nAppConfigID = Integer.parseInt(nItem.getProperty("nAppConfigID").toString());
						int nRetentionDays = Integer.parseInt(nItem.getProperty("nRetentionDays").toString());
						int nMaxOrderSyncDays = Integer.parseInt(nItem.getProperty("nMaxOrderSyncDays").toString());
						// The seven switches are declared here and each is definitely assigned by
						// its if/else below before use, as Java requires.
						int nIsNewOrder, nIsCopyOrder, nIsDraftOrder, nIsCancelOrder, nIsOrderOrder, nIsCustomerStatus, nIsStockStatus;
						double nThresholdAmount = Double.parseDouble(nItem.getProperty("nThresholdAmount").toString());						
						double nMinOrderAmount = Double.parseDouble(nItem.getProperty("nMinOrderAmount").toString());						
						String sSMSSendNo = nItem.getProperty("sSMSSendNo").toString();
						
						// Only text equal to true, ignoring case, enables a switch; any other
						// value, including an empty element, leaves the feature at 0.
						if (Boolean.parseBoolean(nItem.getProperty("bIsNewOrder").toString()))
                    	 {
							nIsNewOrder = 1;
                    	}
                    	else {
                    		nIsNewOrder = 0;
						}
                    	
                    	if (Boolean.parseBoolean(nItem.getProperty("bIsCopyOrder").toString()))
                    	 {
                    		nIsCopyOrder = 1;
                    	}
                    	else {
                    		nIsCopyOrder = 0;
						}
                    	
                    	if (Boolean.parseBoolean(nItem.getProperty("bIsDraftOrder").toString())) 
                    	{
                    		nIsDraftOrder = 1;
                    	}
                    	else {
                    		nIsDraftOrder = 0;
						}
                    	
                    	if (Boolean.parseBoolean(nItem.getProperty("bIsCancelOrder").toString()))
                    	 {
                    		nIsCancelOrder = 1;
                    	}
                    	else { 
                    		nIsCancelOrder = 0;
						}
                    	
                    	if (Boolean.parseBoolean(nItem.getProperty("bIsOrderOrder").toString()))
                    	 {
                    		nIsOrderOrder = 1;
                    	}
                    	else { 
                    		nIsOrderOrder = 0;
						}
                    	
                    	if (Boolean.parseBoolean(nItem.getProperty("bIsCustomerStatus").toString()))
                    	 {
                    		nIsCustomerStatus = 1;
                    	}
                    	else { 
                    		nIsCustomerStatus = 0;
						}
                    	
                    	if (Boolean.parseBoolean(nItem.getProperty("bIsStockStatus").toString()))
                    	 {
                    		nIsStockStatus = 1;
                    	}
                    	else { 
                    		nIsStockStatus = 0;
						}
                    		                    	
                        // Version and action are parsed last, so a bad value here discards a
                        // record whose other fields all parsed.
                        int nVersion = Integer.parseInt(nItem.getProperty("nVersion").toString());
						int nAction = Integer.parseInt(nItem.getProperty("nAction").toString());

						
						AppConfigurationInfo  oAppConfigInfo = new AppConfigurationInfo(nAppConfigID, nRetentionDays, nMaxOrderSyncDays,
								nIsNewOrder, nIsCopyOrder, nIsDraftOrder, nIsCancelOrder, nIsOrderOrder, nIsCustomerStatus, nIsStockStatus,
								nThresholdAmount, nMinOrderAmount, sSMSSendNo,
								nVersion, nAction);
						oAppConfigInfoList.add(oAppConfigInfo);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return oAppConfigInfoList;

	}
	
	/**
	 * Downloads the orders for one order date and sGDDBID, mapping each record to an OrderInfo
	 * with amounts, statuses, submission and invoicing dates, SMS and invalid-customer flags,
	 * comment, orderer and the server's own entry and modified dates. Failures return the orders
	 * mapped so far.
	 */
	public ArrayList<OrderInfo> GetOrderInfoList(String sOrderDate, String sGDDBID) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME15);
		request.addProperty("sOrderDate", sOrderDate); 
		request.addProperty("sGDDBID", sGDDBID);
		
		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;

		ArrayList<OrderInfo> oOrdInfoList = new ArrayList<OrderInfo>();
		// Web call
		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					TIME_OUT_SECOND);
			androidHttpTransport.call(SOAP_ACTION15, envelope);
			SoapObject result = (SoapObject) envelope.getResponse();
			if (result != null) {
				for (int i = 0; i < result.getPropertyCount(); i++) {
					SoapObject nItem = (SoapObject) result.getProperty(i);

					if (nItem.getProperty("sOrderNo").toString() != null) {
						
						String sOrderID = nItem.getProperty("sOrderNo").toString();
						String sSMSOrderID = nItem.getProperty("sSMSOrderNo").toString();
						String sItemOrderDate = nItem.getProperty("sOrderDate").toString();
						String sCustID = nItem.getProperty("sCustomerID").toString();
						
						double nOrderAmt = Double.parseDouble(nItem.getProperty("nTotalAmt").toString());
						
						String sOrderType = nItem.getProperty("sOrderType").toString();
						String sOrderStatus = nItem.getProperty("sOrderStatus").toString();
						String sOrderSubmitDate = nItem.getProperty("sOrderSubmitDate").toString();
						String sZPBLSubmitDate = nItem.getProperty("sZPBLSubmitDate").toString();
						String sSentToInvoicingDataTime = nItem.getProperty("sSentToInvoicingDate").toString();
						String sInvoicingDataTime = nItem.getProperty("sInvoicingDate").toString();
						
						// Orders coming from the server are never drafts locally, so nIsDraft is
						// fixed at 0; the SMS and invalid-customer flags are read as integers.
						int nIsDraft = 0, nIsSendSMS, nIsInValidCustomer;
						nIsSendSMS = Integer.parseInt(nItem.getProperty("nIsSendSMS").toString());
						nIsInValidCustomer = Integer.parseInt(nItem.getProperty("nIsInValidCustomer").toString());
						
						String sInvalidCustID = nItem.getProperty("sInvalidCustID").toString();
						// The comment and orderer may be empty on the server, so they are read
						// safely and stripped of the anyType{} marker, whereas the other fields
						// use getProperty and end the download if absent.
						String sComment = nItem.getPropertySafelyAsString("sComment").replace("anyType{}", "");
						String sOrderBy = nItem.getPropertySafelyAsString("sOrderBy").replace("anyType{}", "");
						
						// Unlike the master-data downloads, orders keep the server's entry and
						// modified dates instead of the device time.
						String sEntryDate = nItem.getProperty("sEntryDate").toString();
						String sLastModifiedDate = nItem.getProperty("sLastModifiedDate").toString();

							
						
						OrderInfo  oOrderInfo = new OrderInfo(sOrderID, sSMSOrderID, sItemOrderDate, sCustID, nOrderAmt, sOrderType,
								sOrderStatus, sOrderSubmitDate, sZPBLSubmitDate, sSentToInvoicingDataTime, sInvoicingDataTime, nIsDraft, 
								nIsSendSMS, nIsInValidCustomer, sInvalidCustID, sComment, sOrderBy, sEntryDate, sLastModifiedDate);
						oOrdInfoList.add(oOrderInfo);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return oOrdInfoList;

	}

	/**
	 * Same mapping as GetOrderInfoList, but the request asks for orders by last-modified date
	 * rather than order date. Failures return the orders mapped so far.
	 */
	public ArrayList<OrderInfo> GetUpdatedOrderInfoList(String sLastModifiedDate, String sGDDBID) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME17);
		request.addProperty("sLastModifiedDate", sLastModifiedDate); 
		request.addProperty("sGDDBID", sGDDBID);
		
		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;

		ArrayList<OrderInfo> oOrdInfoList = new ArrayList<OrderInfo>();
		// Web call
		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					TIME_OUT_SECOND);
			androidHttpTransport.call(SOAP_ACTION17, envelope);
			SoapObject result = (SoapObject) envelope.getResponse();
			if (result != null) {
				for (int i = 0; i < result.getPropertyCount(); i++) {
					SoapObject nItem = (SoapObject) result.getProperty(i);

					if (nItem.getProperty("sOrderNo").toString() != null) {
						
						String sOrderID = nItem.getProperty("sOrderNo").toString();
						String sSMSOrderID = nItem.getProperty("sSMSOrderNo").toString();
						String sItemOrderDate = nItem.getProperty("sOrderDate").toString();
						String sCustID = nItem.getProperty("sCustomerID").toString();
						
						double nOrderAmt = Double.parseDouble(nItem.getProperty("nTotalAmt").toString());
						
						String sOrderType = nItem.getProperty("sOrderType").toString();
						String sOrderStatus = nItem.getProperty("sOrderStatus").toString();
						String sOrderSubmitDate = nItem.getProperty("sOrderSubmitDate").toString();
						String sZPBLSubmitDate = nItem.getProperty("sZPBLSubmitDate").toString();
						String sSentToInvoicingDataTime = nItem.getProperty("sSentToInvoicingDate").toString();
						String sInvoicingDataTime = nItem.getProperty("sInvoicingDate").toString();
						
						int nIsDraft = 0, nIsSendSMS, nIsInValidCustomer;
						nIsSendSMS = Integer.parseInt(nItem.getProperty("nIsSendSMS").toString());
						nIsInValidCustomer = Integer.parseInt(nItem.getProperty("nIsInValidCustomer").toString());
						
						String sInvalidCustID = nItem.getProperty("sInvalidCustID").toString();
						String sComment = nItem.getPropertySafelyAsString("sComment").replace("anyType{}", "");
						String sOrderBy = nItem.getPropertySafelyAsString("sOrderBy").replace("anyType{}", "");
						
						String sEntryDate = nItem.getProperty("sEntryDate").toString();
						// Named differently from the sLastModifiedDate parameter because Java does
						// not allow a local variable to shadow a method parameter; each record's
						// own modified date goes into the OrderInfo.
						String sItemLastModifiedDate = nItem.getProperty("sLastModifiedDate").toString();

							
						
						OrderInfo  oOrderInfo = new OrderInfo(sOrderID, sSMSOrderID, sItemOrderDate, sCustID, nOrderAmt, sOrderType,
								sOrderStatus, sOrderSubmitDate, sZPBLSubmitDate, sSentToInvoicingDataTime, sInvoicingDataTime, nIsDraft, 
								nIsSendSMS, nIsInValidCustomer, sInvalidCustID, sComment, sOrderBy, sEntryDate, sItemLastModifiedDate);
						oOrdInfoList.add(oOrderInfo);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return oOrdInfoList;

	}
	
	/**
	 * Downloads order lines for one order date and sGDDBID, each with order and product IDs,
	 * current, original and modified quantities, amount and the server's dates. Failures return
	 * the lines mapped so far.
	 */
	public ArrayList<OrderDetailInfo> GetOrderDetailInfoList(String sOrderDate, String sGDDBID) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME18);
		request.addProperty("sOrderDate", sOrderDate); 
		request.addProperty("sGDDBID", sGDDBID);
		
		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;

		ArrayList<OrderDetailInfo> oOrdDetailInfoList = new ArrayList<OrderDetailInfo>();
		// Web call
		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					TIME_OUT_SECOND);
			androidHttpTransport.call(SOAP_ACTION18, envelope);
			SoapObject result = (SoapObject) envelope.getResponse();
			if (result != null) {
				for (int i = 0; i < result.getPropertyCount(); i++) {
					SoapObject nItem = (SoapObject) result.getProperty(i);

					if (nItem.getProperty("sOrderID").toString() != null) { 
						
						String sOrderID = nItem.getProperty("sOrderID").toString();
						String sProductID = nItem.getProperty("sProductID").toString();
						
						// All three quantities must be whole numbers; a decimal such as 2.0 makes
						// Integer.parseInt throw and ends the download.
						int nQty = Integer.parseInt(nItem.getProperty("nQty").toString());
						int nOrginalQty = Integer.parseInt(nItem.getProperty("nOrginalQty").toString());
						int nModifiedQty = Integer.parseInt(nItem.getProperty("nModifiedQty").toString());
						
						double nAmt = Double.parseDouble(nItem.getProperty("nAmt").toString());
						
						String sEntryDate = nItem.getProperty("sEntryDate").toString();
						String sLastModifiedDate = nItem.getProperty("sLastModifiedDate").toString();

							
						
						OrderDetailInfo  oOrderDetailInfo = new OrderDetailInfo(sOrderID, sProductID, nQty, nOrginalQty, nModifiedQty,
								nAmt, sEntryDate, sLastModifiedDate);
						oOrdDetailInfoList.add(oOrderDetailInfo);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return oOrdDetailInfoList;

	}
	
	/**
	 * Same mapping as GetOrderDetailInfoList, selecting lines by last-modified date instead of
	 * order date. Failures return the lines mapped so far.
	 */
	public ArrayList<OrderDetailInfo> GetUpdatedOrderDetailInfoList(String sLastModifiedDate, String sGDDBID) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		
		StrictMode.setThreadPolicy(policy);
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME20);
		request.addProperty("sLastModifiedDate", sLastModifiedDate); 
		request.addProperty("sGDDBID", sGDDBID);
		
		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;

		ArrayList<OrderDetailInfo> oOrdDetailInfoList = new ArrayList<OrderDetailInfo>();
		// Web call
		try 
		{
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, TIME_OUT_SECOND);
			
			androidHttpTransport.call(SOAP_ACTION20, envelope);
			
			SoapObject result = (SoapObject) envelope.getResponse();
			if (result != null) 
			{
				for (int i = 0; i < result.getPropertyCount(); i++) 
				{
					SoapObject nItem = (SoapObject) result.getProperty(i);

					if (nItem.getProperty("sOrderID").toString() != null) 
					{ 
						String sOrderID = nItem.getProperty("sOrderID").toString();
						String sProductID = nItem.getProperty("sProductID").toString();
						
						int nQty = Integer.parseInt(nItem.getProperty("nQty").toString());
						int nOrginalQty = Integer.parseInt(nItem.getProperty("nOrginalQty").toString());
						int nModifiedQty = Integer.parseInt(nItem.getProperty("nModifiedQty").toString());
						
						double nAmt = Double.parseDouble(nItem.getProperty("nAmt").toString());
						
						String sEntryDate = nItem.getProperty("sEntryDate").toString();
						// Separate local name for the same reason as in GetUpdatedOrderInfoList:
						// the parameter already uses sLastModifiedDate.
						String sItemLastModifiedDate = nItem.getProperty("sLastModifiedDate").toString();
						
						OrderDetailInfo  oOrderDetailInfo = new OrderDetailInfo(sOrderID, sProductID, nQty, nOrginalQty, nModifiedQty,
								nAmt, sEntryDate, sItemLastModifiedDate);
						oOrdDetailInfoList.add(oOrderDetailInfo);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return oOrdDetailInfoList;

	}

	/**
	 * Submits one order for a customer, with the order type, the order content as a single
	 * prepared string, the orderer and the IMEI. Returns the service's reply text or, if anything
	 * throws, the exception text.
	 */
	public String SendOrderInfo(String sCustID, int nOrderType, String sSendOrderInfo, String sOrderBy, String sIMEINo) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME21);
        request.addProperty("sCustID", sCustID);
        request.addProperty("nOrderType", nOrderType);
        request.addProperty("sSendOrderInfo", sSendOrderInfo);
        request.addProperty("sOrderBy", sOrderBy);
        request.addProperty("sIMEINo", sIMEINo);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        Object response = null;

        

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                    TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION21, envelope);
            // Converting inside the try means an empty reply fails here and is returned as
            // exception text rather than escaping the method.
            response = envelope.getResponse().toString();
        } catch (Exception e) {
        	response = e.toString();
        }
        return response.toString();
    }
	
	
	/**
	 * Records a visit with no order for a customer, with the chosen reason, a comment, the
	 * submitter and the IMEI. Returns the service's reply text or the exception text on any
	 * failure.
	 */
	public String SendNoOrderInfo(String sCustID, String sNoOrderReason, String sComment, String sSubmitBy, String sIMEINo) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME39);
        request.addProperty("sCustID", sCustID);
        request.addProperty("sNoOrderReason", sNoOrderReason);
        request.addProperty("sComment", sComment);
        request.addProperty("sSubmitBy", sSubmitBy);
        request.addProperty("sIMEINo", sIMEINo);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        Object response = null;

        

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                    TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION39, envelope);
            response = envelope.getResponse().toString();
        } catch (Exception e) {
        	response = e.toString();
        }
        return response.toString();
    }
	/**
	 * Fetches sales figures for one customer in a territory: year-to-date and month-to-date sales
	 * and invoices plus the overdue amount. An empty reply or a failure returns the
	 * default-constructed object.
	 */
	public CustomerSalesInfo GetTerritoryWiseCustomerSale(String sTerritoryID, String sCustomerCode) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME22);
        request.addProperty("sTerritoryID", sTerritoryID);
        request.addProperty("sCustomerCode", sCustomerCode);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        CustomerSalesInfo oCustSales = new CustomerSalesInfo();

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                    TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION22, envelope);
            SoapObject result = (SoapObject) envelope.getResponse();

            if (result != null) {
                for (int i = 0; i < result.getPropertyCount(); i++) {
                    SoapObject nItem = (SoapObject) result.getProperty(i);

                    if (nItem.getProperty("TerritoryID").toString() != null) {
                    	
                    	// All five amounts are parsed before any setter runs, so a bad value
                    	// leaves the object as it was after the previous record.
                    	double nYTDSales = Double.parseDouble(nItem.getProperty("YTDSales").toString());
                    	double nMTDSales = Double.parseDouble(nItem.getProperty("MTDSales").toString());
                    	double nYTDInvoice = Double.parseDouble(nItem.getProperty("YTDInvoice").toString());
                    	double nMTDInvoice = Double.parseDouble(nItem.getProperty("MTDInvoice").toString());
                    	double nOverdue = Double.parseDouble(nItem.getProperty("Overdue").toString());                    	
                    	
                    	// The setters overwrite the same object, so with several records the
                    	// figures of the last one are returned.
                    	oCustSales.setYTDSales(nYTDSales);
                    	oCustSales.setMTDSales(nMTDSales);
                    	oCustSales.setYTDInvoice(nYTDInvoice);
                    	oCustSales.setMTDInvoice(nMTDInvoice);
                    	oCustSales.setOverdue(nOverdue);
                    }
                }
            }

        } catch (Exception ex) { 
        	ex.printStackTrace();
        }

        return oCustSales;
    }
	
	/**
	 * Asks the service for the highest SMS order ID recorded for an sGDDBID and returns it parsed
	 * as an integer.
	 */
	public int GetMaxSMSOrderID(String sGDDBID) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME23);
		request.addProperty("sGDDBID", sGDDBID);
		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;

		Object response = null;

		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					TIME_OUT_SECOND);
			androidHttpTransport.call(SOAP_ACTION23, envelope);
			response = envelope.getResponse();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return Integer.parseInt(response.toString());

	}
	/**
	 * Fetches the sales report for a territory: current-period net, invoiced, transit and returned
	 * sales, target, achievement and RUD, plus yearly net, invoiced and returned figures. The last
	 * record in the reply wins; an empty reply or a failure returns the default object.
	 */
	public TerritoryWiseSalesReport GetTerritoryWiseSales(String sTerritoryID) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME24);
        request.addProperty("sTerritoryID", sTerritoryID);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        TerritoryWiseSalesReport oSalesReport = new TerritoryWiseSalesReport();

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                    TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION24, envelope);
            SoapObject result = (SoapObject) envelope.getResponse();

            if (result != null) {
                for (int i = 0; i < result.getPropertyCount(); i++) {
                    SoapObject nItem = (SoapObject) result.getProperty(i);

                    if (nItem.getProperty("TerritoryID").toString() != null) {
                    	
                    	double nNetSales = Double.parseDouble(nItem.getProperty("NetSales").toString());
                    	double nInvSales = Double.parseDouble(nItem.getProperty("InvSales").toString());
                    	double nTransitSales = Double.parseDouble(nItem.getProperty("TransitSales").toString());                    	
                    	double nReturn = Double.parseDouble(nItem.getProperty("Return").toString());
                    	double nTarget = Double.parseDouble(nItem.getProperty("Target").toString());
                    	double nAchievement = Double.parseDouble(nItem.getProperty("Achievement").toString());
                    	double nRUD = Double.parseDouble(nItem.getProperty("RUD").toString());
                    	double nYNetSales = Double.parseDouble(nItem.getProperty("YNetSales").toString());
                    	double nYInvSales = Double.parseDouble(nItem.getProperty("YInvSales").toString());
                    	double nYReturn = Double.parseDouble(nItem.getProperty("YReturn").toString());

                    	oSalesReport = new TerritoryWiseSalesReport(nNetSales, nInvSales, nTransitSales, nReturn, nTarget, 
                    			nAchievement, nRUD, nYNetSales, nYInvSales, nYReturn);
                    }
                }
            }

        } catch (Exception ex) { 
        	ex.printStackTrace();
        }

        return oSalesReport;
    }
	
	/**
	 * Fetches the same territory report and saves it through the given TerritoryWiseSalesReportDB.
	 * Returns 1 when the service answered with a non-null reply, even one with no records, and 0
	 * when the call, parsing or either store operation throws.
	 */
	public int GetTerritoryWiseSales(String sTerritoryID, TerritoryWiseSalesReportDB oSalesReportDB) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME24);
        request.addProperty("sTerritoryID", sTerritoryID);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        TerritoryWiseSalesReport oSalesReport = new TerritoryWiseSalesReport();
        int nAuthenticket = 0;
        
        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                    TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION24, envelope);
            SoapObject result = (SoapObject) envelope.getResponse();

            if (result != null) { 
            	// Set as soon as the reply arrives, so an empty report still counts as success and
            	// leaves the local store untouched.
            	nAuthenticket = 1;
                for (int i = 0; i < result.getPropertyCount(); i++) {
                    SoapObject nItem = (SoapObject) result.getProperty(i);

                    if (nItem.getProperty("TerritoryID").toString() != null) {
                    	
                    	double nNetSales = Double.parseDouble(nItem.getProperty("NetSales").toString());
                    	double nInvSales = Double.parseDouble(nItem.getProperty("InvSales").toString());
                    	double nTransitSales = Double.parseDouble(nItem.getProperty("TransitSales").toString());                    	
                    	double nReturn = Double.parseDouble(nItem.getProperty("Return").toString());
                    	double nTarget = Double.parseDouble(nItem.getProperty("Target").toString());
                    	double nAchievement = Double.parseDouble(nItem.getProperty("Achievement").toString());
                    	double nRUD = Double.parseDouble(nItem.getProperty("RUD").toString());
                    	double nYNetSales = Double.parseDouble(nItem.getProperty("YNetSales").toString());
                    	double nYInvSales = Double.parseDouble(nItem.getProperty("YInvSales").toString());
                    	double nYReturn = Double.parseDouble(nItem.getProperty("YReturn").toString());

                    	oSalesReport = new TerritoryWiseSalesReport(nNetSales, nInvSales, nTransitSales, nReturn, nTarget, 
                    			nAchievement, nRUD, nYNetSales, nYInvSales, nYReturn);
                    	
                    	// Delete runs before each add so the store is rewritten with the record
                    	// just parsed; if the add throws after the delete, the method returns 0
                    	// with the delete already applied.
                    	oSalesReportDB.Delete_TerritoryWiseSalesReport();
                    	oSalesReportDB.Add_TerritoryWiseSalesReport(oSalesReport);
                    	
                    	 nAuthenticket = 1;
                    }
                }
             }

        } catch (Exception ex) {
        	nAuthenticket = 0; 
        	ex.printStackTrace();
        }

        return nAuthenticket;
    }
	/**
	 * Asks the service for the location of the updated app and returns the reply as text, or an
	 * empty string if the call fails after the transport is created.
	 */
	public String GetAppUpdatedVersionURL() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME27);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        Object response = null;

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                    TIME_OUT_SECOND);
            // Pre-setting an empty string means a failing call returns empty text instead of the
            // literal word null.
            response = "";
            androidHttpTransport.call(SOAP_ACTION27, envelope);
            response = envelope.getResponse();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return response.toString();

    }
	   
	/**
	 * Downloads districts with the caller's nMaxVersion, each with ID, name, version and action.
	 * Failures return the districts mapped so far.
	 */
	public ArrayList<District> GetDistrictInfo(int nMaxVersion) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME28);
        request.addProperty("nMaxVersion", nMaxVersion);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        ArrayList<District> oDistrictInfoList = new ArrayList<District>();

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                    TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION28, envelope);
            SoapObject result = (SoapObject) envelope.getResponse();

            if (result != null) { 
                
                for (int i = 0; i < result.getPropertyCount(); i++) {
                    SoapObject nItem = (SoapObject) result.getProperty(i);

                    if (nItem.getProperty("DistrictID").toString() != null) {
                    	int nDistrictID = Integer.parseInt(nItem.getProperty("DistrictID").toString());
                    	String sDistrictName = nItem.getProperty("DistrictName").toString();
                        int nVersion = Integer.parseInt(nItem.getProperty("Version").toString());
                        int nAction = Integer.parseInt(nItem.getProperty("Action").toString());

                        District oDistrictInfo = new District(nDistrictID, sDistrictName, nVersion, nAction);

                        oDistrictInfoList.add(oDistrictInfo);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return oDistrictInfoList;
    }
	
	/**
	 * Downloads upazillas with the caller's nMaxVersion, each with ID, name, its district name,
	 * version and action. Failures return the entries mapped so far.
	 */
	public ArrayList<Upazilla> GetUpazillaInfo(int nMaxVersion) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME29);
        request.addProperty("nMaxVersion", nMaxVersion);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        ArrayList<Upazilla> oUpazillaInfoList = new ArrayList<Upazilla>();

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                    TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION29, envelope);
            SoapObject result = (SoapObject) envelope.getResponse();

            if (result != null) { 
                
                for (int i = 0; i < result.getPropertyCount(); i++) {
                    SoapObject nItem = (SoapObject) result.getProperty(i);

                    if (nItem.getProperty("nUpazillaID").toString() != null) {
                    	int nUpazillaID = Integer.parseInt(nItem.getProperty("nUpazillaID").toString());
                    	String sUpazillaName = nItem.getProperty("sUpazillaName").toString();
                    	String sDistrictName = nItem.getProperty("sDistrictName").toString();
                        int nVersion = Integer.parseInt(nItem.getProperty("nVersion").toString());
                        int nAction = Integer.parseInt(nItem.getProperty("nAction").toString());

                        Upazilla oUpazillaInfo = new Upazilla(nUpazillaID, sUpazillaName, sDistrictName, nVersion, nAction);

                        oUpazillaInfoList.add(oUpazillaInfo);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return oUpazillaInfoList;
    }
	
	/**
	 * Downloads customer-creation requests for an sGDDBID with the caller's nMaxVersion. Each
	 * record is read with getPropertySafelyAsString, optional fields are stripped of the anyType{}
	 * marker, date fields go through CommonCore.ConvertDateString, and four fields are parsed as
	 * integers. Failures return the requests mapped so far.
	 */
	public ArrayList<CustomerCreationInfo> GetCustomerCreationInfo(String sGDDBID, int nMaxVersion) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME30);
        request.addProperty("sGDDBID", sGDDBID);
        request.addProperty("nMaxVersion", nMaxVersion);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        ArrayList<CustomerCreationInfo> oCustomerCreationInfoList = new ArrayList<CustomerCreationInfo>();

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                    TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION30, envelope);
            SoapObject result = (SoapObject) envelope.getResponse();

            if (result != null) { 
                
                for (int i = 0; i < result.getPropertyCount(); i++) {
                    SoapObject nItem = (SoapObject) result.getProperty(i);

                    if (nItem.getProperty("CustomerCreationID").toString() != null) {
                    	Date dEntryDate = new Date();
                    	// ID, employee count, version and action are parsed as integers; a missing
                    	// element reads as empty text, which Integer.parseInt rejects, ending the
                    	// download at that record.
                    	int nCustomerCreationID = Integer.parseInt(nItem.getPropertySafelyAsString("CustomerCreationID"));
                    	String sCustomerCode = nItem.getPropertySafelyAsString("CustomerCode").replace("anyType{}", "");
                    	String sBusinessName = nItem.getPropertySafelyAsString("BusinessName");
                        String sPlotNo = nItem.getPropertySafelyAsString("PlotNo");
                        String sStreet = nItem.getPropertySafelyAsString("Street");
                        
                        String sSectorBlock = nItem.getPropertySafelyAsString("SectorBlock");
                        String sArea = nItem.getPropertySafelyAsString("Area");
                        String sDistrict = nItem.getPropertySafelyAsString("District");
                        String sUpazilla = nItem.getPropertySafelyAsString("Upazilla");
                        String sPostCode = nItem.getPropertySafelyAsString("PostCode");
                        
                        String sNearestLand = nItem.getPropertySafelyAsString("NearestLand");
                        String sMarketName = nItem.getPropertySafelyAsString("MarketName");
                        String sPersonName = nItem.getPropertySafelyAsString("PersonName");
                        String sDesignation = nItem.getPropertySafelyAsString("Designation");
                        String sLandPhone = nItem.getPropertySafelyAsString("LandPhone").replace("anyType{}", "");
                        
                        String sCellPhone = nItem.getPropertySafelyAsString("CellPhone");
                        String sEmail= nItem.getPropertySafelyAsString("Email").replace("anyType{}", "");
                        String sOwnershipType = nItem.getPropertySafelyAsString("OwnershipType");
                        String sBusinessType = nItem.getPropertySafelyAsString("BusinessType");
                        String sBusinessTypeOther = nItem.getPropertySafelyAsString("BusinessTypeOther").replace("anyType{}", "");
                        
                        String sTLIssuingPlace = nItem.getPropertySafelyAsString("TLIssuingPlace").replace("anyType{}", "");
                        String sTLNo = nItem.getPropertySafelyAsString("TLNo").replace("anyType{}", "");
                        // The marker is removed before date conversion so ConvertDateString
                        // receives either a real date or empty text.
                        String sTLDate = CommonCore.ConvertDateString(nItem.getPropertySafelyAsString("TLDate").replace("anyType{}", "")) ;
                        String sTLValidity= CommonCore.ConvertDateString(nItem.getPropertySafelyAsString("TLValidity").replace("anyType{}", ""));
                        String sTLAttachment = nItem.getPropertySafelyAsString("TLAttachment").replace("anyType{}", "");
                        
                        String sDLIssuingPlace = nItem.getPropertySafelyAsString("DLIssuingPlace").replace("anyType{}", "");
                        String sDLNo = nItem.getPropertySafelyAsString("DLNo").replace("anyType{}", "");
                        String sDLDate = CommonCore.ConvertDateString(nItem.getPropertySafelyAsString("DLDate").replace("anyType{}", "")) ;
                        String sDLValidity= CommonCore.ConvertDateString(nItem.getPropertySafelyAsString("DLValidity").replace("anyType{}", ""));
                        String sDLAttachment = nItem.getPropertySafelyAsString("DLAttachment").replace("anyType{}", "");
                        
                        // Fields without a replace, such as this attachment and the area, keep the
                        // anyType{} marker when the server leaves them empty.
                        String sShopSBAttachment = nItem.getPropertySafelyAsString("ShopSBAttachment");
                        String sAreaSft = nItem.getPropertySafelyAsString("AreaSft");
                        int nNoOfEmployee = Integer.parseInt(nItem.getPropertySafelyAsString("NoOfEmployee"));
                        String sAirconditionedStatus = nItem.getPropertySafelyAsString("AirconditionedStatus");
                        String sRefrigeratorStatus = nItem.getPropertySafelyAsString("RefrigeratorStatus");
                        
                        String sPowerBackUpStatus = nItem.getPropertySafelyAsString("PowerBackUpStatus");
                        
                        String sSubmittedBy = nItem.getPropertySafelyAsString("SubmittedBy");
                        String sSubmitDateTime=CommonCore.ConvertDateString(nItem.getPropertySafelyAsString("SubmitDateTime"));
                        String sBranchName = nItem.getPropertySafelyAsString("BranchName");
                        String sComment = nItem.getPropertySafelyAsString("Comment").replace("anyType{}", "");
                        
                        String sOrderMgtApprovedDateTime = CommonCore.ConvertDateString(nItem.getPropertySafelyAsString("OrderMgtApprovedDateTime").replace("anyType{}", ""));
                        String sBranchHeadApprovedDateTime = CommonCore.ConvertDateString(nItem.getPropertySafelyAsString("BranchHeadApprovedDateTime").replace("anyType{}", ""));
                        String sCustomerCreationDateTime = CommonCore.ConvertDateString(nItem.getPropertySafelyAsString("CustomerCreationDateTime").replace("anyType{}", ""));
                        String sCustomerCreatedBy = nItem.getPropertySafelyAsString("CustomerCreatedBy").replace("anyType{}", "");
                        
                        String sStatus = nItem.getPropertySafelyAsString("Status");
                        int nVersion = Integer.parseInt(nItem.getPropertySafelyAsString("Version"));
                        int nAction= Integer.parseInt(nItem.getPropertySafelyAsString("Action"));
                        
                        
                        CustomerCreationInfo oCustomerCreationInfo = new CustomerCreationInfo(nCustomerCreationID,sCustomerCode,sBusinessName,sPlotNo,sStreet,sSectorBlock,sArea,sDistrict,
                        		sUpazilla,sPostCode,sNearestLand,sMarketName,sPersonName,sDesignation,sLandPhone,sCellPhone,sEmail,sOwnershipType,sBusinessType,sBusinessTypeOther,
                        		sTLIssuingPlace,sTLNo,sTLDate,sTLValidity,sTLAttachment,sDLIssuingPlace,sDLNo,sDLDate,sDLValidity,sDLAttachment,sShopSBAttachment,sAreaSft,nNoOfEmployee,
                        		sAirconditionedStatus,sRefrigeratorStatus,sPowerBackUpStatus,sSubmittedBy,sSubmitDateTime,sBranchName,sComment,sOrderMgtApprovedDateTime,sBranchHeadApprovedDateTime,
                        		sCustomerCreationDateTime,sCustomerCreatedBy,sStatus,nVersion,nAction); 

                        oCustomerCreationInfoList.add(oCustomerCreationInfo);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return oCustomerCreationInfoList;
    }
	
	
	/**
	 * Submits a new customer-creation request for an sGDDBID, taking every form field from the
	 * given CustomerCreationInfo. Code, status, approval and version fields are not sent. Returns
	 * the service's reply as text, or the exception text if the call fails or returns nothing.
	 */
	public String SubmitCustCreationInfo(CustomerCreationInfo oCustCreationInfo, String sGDDBID) {
		 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		  
		 StrictMode.setThreadPolicy(policy);
	     SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME31);
	     request.addProperty("sGDDBID", sGDDBID);
	     request.addProperty("sBusinessName", oCustCreationInfo.getBusinessName());
	     request.addProperty("sPlotNo", oCustCreationInfo.getPlotNo());
	     request.addProperty("sStreet",oCustCreationInfo.getStreet());
	     request.addProperty("sSectorBlock",oCustCreationInfo.getSectorBlock());
	     request.addProperty("sArea",oCustCreationInfo.getArea());
	     request.addProperty("sDistrict",oCustCreationInfo.getDistrict());
	     request.addProperty("sUpazilla",oCustCreationInfo.getUpazilla());
	     request.addProperty("sPostCode",oCustCreationInfo.getPostCode());
	     request.addProperty("sNearestLand",oCustCreationInfo.getNearestLand());
	     request.addProperty("sMarketName",oCustCreationInfo.getMarketName());
	     request.addProperty("sPersonName",oCustCreationInfo.getPersonName());
	     request.addProperty("sDesignation",oCustCreationInfo.getDesignation());
	     request.addProperty("sLandPhone",oCustCreationInfo.getLandPhone());
	     request.addProperty("sCellPhone",oCustCreationInfo.getCellPhone());
	     request.addProperty("sEmail",oCustCreationInfo.getEmail()); 
	     request.addProperty("sOwnershipType",oCustCreationInfo.getOwnershipType());
	     request.addProperty("sBusinessType", oCustCreationInfo.getBusinessType());
	     request.addProperty("sBusinessTypeOther", oCustCreationInfo.getBusinessTypeOther());
	     request.addProperty("sTLIssuingPlace",oCustCreationInfo.getTLIssuingPlace());
	     request.addProperty("sTLNo",oCustCreationInfo.getTLNo());
	     request.addProperty("sTLDate",oCustCreationInfo.getTLDate());
	     request.addProperty("sTLValidity",oCustCreationInfo.getTLValidity());
	     request.addProperty("sTLAttachment",oCustCreationInfo.getTLAttachment());
	     request.addProperty("sDLIssuingPlace",oCustCreationInfo.getDLIssuingPlace());
	     request.addProperty("sDLNo",oCustCreationInfo.getDLNo());
	     request.addProperty("sDLDate",oCustCreationInfo.getDLDate());
	     request.addProperty("sDLValidity",oCustCreationInfo.getDLValidity());
	     request.addProperty("sDLAttachment",oCustCreationInfo.getDLAttachment());
	     request.addProperty("sShopSBAttachment",oCustCreationInfo.getShopSBAttachment());
	     request.addProperty("sAreaSft",oCustCreationInfo.getAreaSft());
	     // The employee count is sent as the object's value, while all other fields come from
	     // getters passed as they are.
	     request.addProperty("nNoOfEmployee",oCustCreationInfo.getNoOfEmployee());
	     request.addProperty("sAirconditionedStatus",oCustCreationInfo.getAirconditionedStatus());
	     request.addProperty("sRefrigeratorStatus",oCustCreationInfo.getRefrigeratorStatus());
	     request.addProperty("sPowerBackUpStatus",oCustCreationInfo.getPowerBackUpStatus());
	     
	     SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	     envelope.setOutputSoapObject(request);
	     envelope.dotNet = true;
	     
	     String sCustCreationID = "";
	
	     try
	     {
	    	 HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
	 	 			TIME_OUT_SECOND);
	    	 androidHttpTransport.call(SOAP_ACTION31, envelope);
	    	 Object response = envelope.getResponse();
	    	 sCustCreationID = response.toString();
	        
	     }
	     catch(Exception ex)
	     {
	    	 sCustCreationID = ex.toString();
	    	
	     }
	     return sCustCreationID;
	     
	}
	
	/**
	 * Sends a server-side path to the picture download operation and returns the reply text
	 * unchanged, without any decoding; a failed call returns an empty string.
	 */
	public String GetBase64String(String sPath) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME32);
        request.addProperty("sPath", sPath);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        Object response = null;

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
                    TIME_OUT_SECOND);
            response = "";
            androidHttpTransport.call(SOAP_ACTION32, envelope);
            response = envelope.getResponse();

            
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return response.toString();

    }
	
	
	
	/**
	 * Downloads pending customer orders for a territory and sBU, keeping every field, including
	 * the total amount, as text; the order lines arrive already packed into one string. Failures
	 * return the orders mapped so far.
	 */
	public ArrayList<PenCustOrderInfo> GetPendingCustomerOrderInfosByTerritoryID(String sTerritoryID, String sBU) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();		
		StrictMode.setThreadPolicy(policy);
		
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME33);
		request.addProperty("sTerritoryID", sTerritoryID); 
		// The service names this parameter sBUID, although the method receives it as sBU.
		request.addProperty("sBUID", sBU);
		
		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;

		ArrayList<PenCustOrderInfo> oPendingCustomerOrderInfoList = new ArrayList<PenCustOrderInfo>();
		// Web call
		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,	TIME_OUT_SECOND);
			androidHttpTransport.call(SOAP_ACTION33, envelope);
			SoapObject result = (SoapObject) envelope.getResponse();
			if (result != null) {
				for (int i = 0; i < result.getPropertyCount(); i++) {
					SoapObject nItem = (SoapObject) result.getProperty(i);

					if (nItem.getProperty("sCustOrderID").toString() != null) {
						
						String sPenCustOrderID = nItem.getProperty("sCustOrderID").toString();
						String sCustID = nItem.getProperty("sCustID").toString();
						String sCustName = nItem.getProperty("sCustName").toString();
						String sCustAddress = nItem.getProperty("sCustAddress").toString();
						String sMobileNo = nItem.getProperty("sMobileNo").toString();
						String sOrderType = nItem.getProperty("sOrderType").toString();
						
						String sOderDetailsInfo = nItem.getProperty("sOrderDetailsInfo").toString();
						
						// The service spells this property with a lowercase t, and the lookup must
						// match it exactly.
						String sTotalAmt = nItem.getProperty("stotalAmt").toString();
						String sOrderCreateDate = nItem.getProperty("sOrderCreateDate").toString();
						String sIsHold = nItem.getProperty("sIsHold").toString();
						
						PenCustOrderInfo  oPenCustOrderInfo = new PenCustOrderInfo(sPenCustOrderID, sCustID, sCustName, sCustAddress, sMobileNo,
								sOrderType, sOderDetailsInfo, sTotalAmt, sOrderCreateDate, sIsHold);
						oPendingCustomerOrderInfoList.add(oPenCustOrderInfo);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return oPendingCustomerOrderInfoList;

	}

	/**
	 * Submits the given customer order IDs, sent as a single sCustOrderID value, together with the
	 * orderer. Returns the reply text, or the exception text when the call fails or returns
	 * nothing.
	 */
	public String SendPendingCustOrderInfo(String sCustOrderIDs, String sOrderBy) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME34);
        request.addProperty("sCustOrderID", sCustOrderIDs);
        request.addProperty("sOrderBy", sOrderBy);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        String sReturn = "";

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,	TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION34, envelope);
            Object response = envelope.getResponse();
            
            sReturn = response.toString();
        } catch (Exception e) {
        	sReturn = e.toString();
        }
        return sReturn;
    }
	
	/**
	 * Downloads the product order bar IDs for a territory, one ProductOrderBarInfo per child
	 * record. Failures return the IDs mapped so far.
	 */
	public ArrayList<ProductOrderBarInfo> GetProductOrderBarInfoList(String sTerritoryID) {

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME35);
		request.addProperty("sTerritoryID", sTerritoryID);
		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;

		ArrayList<ProductOrderBarInfo> oProductOrderBarInfoList = new ArrayList<ProductOrderBarInfo>();
		// Web call
		try {
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, TIME_OUT_SECOND);
			androidHttpTransport.call(SOAP_ACTION35, envelope);
			SoapObject result = (SoapObject) envelope.getResponse();
			if (result != null) {
				for (int i = 0; i < result.getPropertyCount(); i++) {
					SoapObject nItem = (SoapObject) result.getProperty(i);

					// No presence check is made here: a record without sPZPBLID still produces an
					// entry, with empty text as its ID.
					String sProductOrderBarID = nItem.getPropertySafelyAsString("sPZPBLID").toString();
					
					ProductOrderBarInfo  oProductOrderBarInfo = new ProductOrderBarInfo(sProductOrderBarID);
					oProductOrderBarInfoList.add(oProductOrderBarInfo);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return oProductOrderBarInfoList;

	}
	
	/**
	 * Sends the product order bar information for a customer as one prepared string, with the
	 * orderer, and returns the reply text or the exception text on failure.
	 */
	public String SendProductOrderBarValidityMsg(String sCustID, String sProductOrderBarInfos, String sOrderBy) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME36);
        request.addProperty("sCustID", sCustID);
        request.addProperty("sProductOrderBarInfos", sProductOrderBarInfos);
        request.addProperty("sOrderBy", sOrderBy);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        String sReturn = "";

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,	TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION36, envelope);
            Object response = envelope.getResponse();
            
            sReturn = response.toString();
        } catch (Exception e) {
        	sReturn = e.toString();
        }
        return sReturn;
    }
	
	
	/**
	 * Submits an edited pending order: the order IDs, the modified lines as one string, a hold
	 * flag and the editor. Returns the reply text or the exception text on failure.
	 */
	public String SendCustomerModifiedOrderInfo(String sCustOrderIDs, String sModifiedOrderDetail, int nIsHold, String sOrderBy) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME37);
        request.addProperty("sCustOrderID", sCustOrderIDs);
        request.addProperty("sModifiedOrderDetailsInfo", sModifiedOrderDetail);
        request.addProperty("nIsHold", nIsHold);        
        // The service calls the editor sEditBy, so the method's sOrderBy value is sent under that
        // name.
        request.addProperty("sEditBy", sOrderBy);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        envelope.dotNet = true;
        String sReturn = "";

        try {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,	TIME_OUT_SECOND);
            androidHttpTransport.call(SOAP_ACTION37, envelope);
            Object response = envelope.getResponse();
            
            sReturn = response.toString();
        } catch (Exception e) {
        	sReturn = e.toString();
        }
        return sReturn;
    }
	
}
