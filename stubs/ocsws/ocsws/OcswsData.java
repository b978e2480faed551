// Stand-in for the app's web service (OCSWS.asmx): the seeded reference data, what the app sends,
// and the operations that answer from both. Rows are maps keyed by the SOAP field names.
package ocsws;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OcswsData {

	private static final String NOT_YET = "31 Dec 9999 00:00:00";
	private static final String ORDER_FIELDS = "sOrderNo,sSMSOrderNo,sOrderDate,sCustomerID,nTotalAmt,sOrderType,sOrderStatus,sOrderSubmitDate,"
			+ "sZPBLSubmitDate,sSentToInvoicingDate,sInvoicingDate,nIsSendSMS,nIsInValidCustomer,sInvalidCustID,sComment,sOrderBy,sEntryDate,sLastModifiedDate";
	private static final String LINE_FIELDS = "sOrderID,sProductID,nQty,nOrginalQty,nModifiedQty,nAmt,sEntryDate,sLastModifiedDate";
	private static final String EMPLOYEE_FIELDS = "sGDDBID,sEmpCode,sName,sTerritoryID,sSecQues,sSecQuesAns,sPassword,sMessage,sMobile,sBU,"
			+ "nVersion,nCommandVersion,nCustomerVersion,nProductVersion,nProductBarVersion,nOrderVersion,nAppConfigVersion,nSalesReportVersion,"
			+ "nDistrictVersion,nUpazillaVersion,nCustCreationVersion,nPenCustOrderInfoVersion,nAppVersion,nIsActive";
	private static final String CUST_CREATION_FIELDS = "CustomerCreationID,CustomerCode,BusinessName,PlotNo,Street,SectorBlock,Area,District,Upazilla,"
			+ "PostCode,NearestLand,MarketName,PersonName,Designation,LandPhone,CellPhone,Email,OwnershipType,BusinessType,BusinessTypeOther,"
			+ "TLIssuingPlace,TLNo,TLDate,TLValidity,TLAttachment,DLIssuingPlace,DLNo,DLDate,DLValidity,DLAttachment,ShopSBAttachment,AreaSft,"
			+ "NoOfEmployee,AirconditionedStatus,RefrigeratorStatus,PowerBackUpStatus,SubmittedBy,SubmitDateTime,BranchName,Comment,"
			+ "OrderMgtApprovedDateTime,BranchHeadApprovedDateTime,CustomerCreationDateTime,CustomerCreatedBy,Status,Version";

	private final JSONObject oSeed;
	private final Map<String, List<Map<String, String>>> oTables = new LinkedHashMap<String, List<Map<String, String>>>();
	private final List<Map<String, String>> oOrders = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> oOrderLines = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> oNoOrders = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> oCustCreations = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> oPendingOrders = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> oAppStatuses = new ArrayList<Map<String, String>>();
	private final List<Map<String, String>> oCommands = new ArrayList<Map<String, String>>();
	private final Map<String, String> oPictures = new LinkedHashMap<String, String>();
	private final SimpleDateFormat dDateTimeFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
	private final SimpleDateFormat dIsoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
	private int nNextOrderNo = 1001, nNextNoOrderID = 1, nNextCustCreationID = 1, nCustCreationVersion = 0, nNextCommandID = 1, nNextPendingID = 5001;
	private long nLastStamp = 0;

	public OcswsData(String sSeedPath) throws Exception {
		oSeed = new JSONObject(new String(Files.readAllBytes(Paths.get(sSeedPath)), "UTF-8"));
		Iterator<String> oKeys = oSeed.keys();
		while (oKeys.hasNext()) {
			String sKey = oKeys.next();
			JSONArray oArray = oSeed.optJSONArray(sKey);
			if (oArray == null)
				continue;
			List<Map<String, String>> oRows = new ArrayList<Map<String, String>>();
			for (int i = 0; i < oArray.length(); i++) {
				JSONObject oItem = oArray.getJSONObject(i);
				Map<String, String> oRow = new LinkedHashMap<String, String>();
				Iterator<String> oFields = oItem.keys();
				while (oFields.hasNext()) {
					String sField = oFields.next();
					oRow.put(sField, oItem.get(sField).toString());
				}
				oRows.add(oRow);
			}
			oTables.put(sKey, oRows);
		}
		for (Map<String, String> oRow : table("pendingOrders")) {
			nNextPendingID = Math.max(nNextPendingID, Integer.parseInt(oRow.get("sCustOrderID")));
			newPending(oRow.get("sCustOrderID"), oRow.get("sTerritoryID"), oRow.get("sBU"), oRow.get("sCustID"), oRow.get("sOrderType"), oRow.get("sMobileNo"), oRow.get("sLines"));
		}
		nNextPendingID++;
	}

	/** Answers one SOAP operation: a String for scalar results, a List of rows for list results. */
	public synchronized Object call(String sOp, Map<String, String> p, String sHost) throws Exception {
		switch (sOp) {
		case "GetActiveEmployeeInfo": return single(employeeInfo(p.get("sGDDBID")));
		case "SaveSFInfoForReg": return saveRegistration(p);
		case "UpdateSFPassword": return updatePassword(p.get("sGDDBID"), p.get("sPassword"));
		case "GetUserManagementInfo": return pickAll(table("userManagement"), "MinimumPasswordLength,IsCapitalLetter,IsLowerLetter,IsNumericNumber,IsSpecialChar,MinimumPasswordAge");
		case "GetAllSecQuesInfo": return numbered(table("securityQuestions"), "SecQues", "ActionType");
		case "GetAllNoOrderReasonsInfo": return numbered(table("noOrderReasons"), "ReasonDescription", "Action");
		case "GetAllCustomersInfo": return versioned("customers", "sTerritoryID", p.get("sTerritoryID"), num(p, "nMaxVersion"), "nVersion", "nActionType", "sCustID,sCustName,sCustAddress,sCustSCID,nSalesType,nVersion");
		case "GetAllProductsInfo": return versioned("products", "sTerritories", p.get("sTerritoryID"), num(p, "nMaxVersion"), "nVersion", "nActionType", "sProductID,sName,nMRP,nTP,nVat,nVersion");
		case "GetProductBarListInfo": return versioned("productBars", "sTerritories", p.get("sTerritoryID"), num(p, "nMaxVersion"), "nVersion", "nActionType", "sProductID,sRemarks,nVersion");
		case "GetAppConfigurationInfos": return versioned("appConfigs", "sBU", p.get("sBU"), num(p, "nMaxVersion"), "nVersion", "nAction", "nAppConfigID,nRetentionDays,nMaxOrderSyncDays,"
				+ "nThresholdAmount,nMinOrderAmount,sSMSSendNo,bIsNewOrder,bIsCopyOrder,bIsDraftOrder,bIsCancelOrder,bIsOrderOrder,bIsCustomerStatus,bIsStockStatus,nVersion");
		case "GetDistrictInfo": return versioned("districts", null, null, num(p, "nMaxVersion"), "Version", "Action", "DistrictID,DistrictName,Version");
		case "GetUpazillaInfo": return versioned("upazillas", null, null, num(p, "nMaxVersion"), "nVersion", "nAction", "nUpazillaID,sUpazillaName,sDistrictName,nVersion");
		case "GetProductOrderBarInfoList": return productOrderBars(p.get("sTerritoryID"));
		case "SendProductOrderBarValidityMsg": return orderBarMessage(p.get("sCustID"), p.get("sProductOrderBarInfos"));
		case "GetCommandInfos": return commandList(p.get("sTerritoryID"));
		case "UpdateCommandExeStatus": return updateCommand(num(p, "nCommandID"));
		case "SaveAppStatusInfo": return saveAppStatus(p);
		case "SendOrderInfo": return sendOrder(p);
		case "SendNoOrderInfo": return sendNoOrder(p);
		case "GetOrderInfos": return orderList(p.get("sOrderDate"), p.get("sGDDBID"), false, ORDER_FIELDS);
		case "GetUpdatedOrderInfos": return orderList(p.get("sLastModifiedDate"), p.get("sGDDBID"), true, ORDER_FIELDS);
		case "GetOrderDetailInfos": return orderList(p.get("sOrderDate"), p.get("sGDDBID"), false, null);
		case "GetUpdatedOrderDetailInfos": return orderList(p.get("sLastModifiedDate"), p.get("sGDDBID"), true, null);
		case "GetMaxSMSOrderID": return String.valueOf(maxSmsOrderNo(p.get("sGDDBID")));
		case "GetTerritoryWiseCustomerSale": return customerSale(p.get("sTerritoryID"), p.get("sCustomerCode"));
		case "GetTerritoryWiseSalesReport": return territorySales(p.get("sTerritoryID"));
		case "GetAppUpdatedVersionURL": return "http://" + sHost + oSeed.getString("appDownloadPath");
		case "SubmitCustCreationInfo": return submitCustCreation(p);
		case "GetCustomerCreationInfo": return custCreationList(p.get("sGDDBID"), num(p, "nMaxVersion"));
		case "DownLoadPicture": return picture(p.get("sPath"));
		case "GetPendingCustomerOrderInfosByTerritoryID": return pendingList(p.get("sTerritoryID"), p.get("sBUID"));
		case "SendCustomerModifiedOrderInfo": return modifyPending(p.get("sCustOrderID"), p.get("sModifiedOrderDetailsInfo"), num(p, "nIsHold"), p.get("sEditBy"));
		case "SendCustomerOrderInfo": return modifyPending(p.get("sCustOrderID"), "", 0, p.get("sOrderBy"));
		default: throw new IllegalArgumentException("Unknown operation: " + sOp);
		}
	}

	// ---- registration and login ----

	private Map<String, String> employeeInfo(String sGDDBID) {
		Map<String, String> oEmp = findEmployee(sGDDBID);
		Map<String, String> oRow = pick(oEmp == null ? new LinkedHashMap<String, String>() : oEmp, EMPLOYEE_FIELDS);
		if (oEmp == null || oEmp.get("nIsActive").equals("0")) {
			oRow.put("sGDDBID", oEmp == null ? "Invalid GDDBID." : "Inactive Employee.");
			for (String sField : EMPLOYEE_FIELDS.split(","))
				if (sField.startsWith("n") && oRow.get(sField).equals(""))
					oRow.put(sField, "0");
			return oRow;
		}
		String sTerritoryID = oEmp.get("sTerritoryID");
		oRow.put("nCommandVersion", String.valueOf(maxOf(oCommands, "sTerritoryID", sTerritoryID, "CommandID")));
		oRow.put("nCustomerVersion", String.valueOf(maxOf(table("customers"), "sTerritoryID", sTerritoryID, "nVersion")));
		oRow.put("nProductVersion", String.valueOf(maxOf(table("products"), "sTerritories", sTerritoryID, "nVersion")));
		oRow.put("nProductBarVersion", String.valueOf(maxOf(table("productBars"), "sTerritories", sTerritoryID, "nVersion")));
		oRow.put("nOrderVersion", String.valueOf(maxOf(oOrders, "sOrderBy", sGDDBID, "sOrderNo")));
		oRow.put("nAppConfigVersion", String.valueOf(maxOf(table("appConfigs"), "sBU", oEmp.get("sBU"), "nVersion")));
		oRow.put("nSalesReportVersion", String.valueOf(maxOf(table("salesReports"), "TerritoryID", sTerritoryID, "nVersion")));
		oRow.put("nDistrictVersion", String.valueOf(maxOf(table("districts"), null, null, "Version")));
		oRow.put("nUpazillaVersion", String.valueOf(maxOf(table("upazillas"), null, null, "nVersion")));
		oRow.put("nCustCreationVersion", String.valueOf(maxOf(oCustCreations, "SubmittedBy", sGDDBID, "Version")));
		int nPending = 0;
		for (Map<String, String> oPending : openPending(sTerritoryID, oEmp.get("sBU")))
			nPending = Math.max(nPending, Integer.parseInt(oPending.get("sCustOrderID")));
		oRow.put("nPenCustOrderInfoVersion", String.valueOf(nPending));
		return oRow;
	}

	private String saveRegistration(Map<String, String> p) {
		Map<String, String> oEmp = findEmployee(p.get("sGDDBID"));
		if (oEmp == null)
			return "Invalid GDDBID.";
		if (!oEmp.get("sEmpCode").equalsIgnoreCase(text(p, "sEmpCode")))
			return "Employee ID does not match the GDDBID.";
		if (!oEmp.get("sTerritoryID").equalsIgnoreCase(text(p, "sTerritoryID")))
			return "Territory ID does not match the GDDBID.";
		if (oEmp.get("nIsActive").equals("0"))
			return "Inactive Employee.";
		oEmp.put("sName", text(p, "sName"));
		oEmp.put("sSecQues", text(p, "sSQ"));
		oEmp.put("sSecQuesAns", text(p, "sSQA"));
		oEmp.put("sPassword", text(p, "sPassword"));
		oEmp.put("sMobile", text(p, "sMobileNo"));
		oEmp.put("nIsActive", "1");
		oEmp.put("nVersion", String.valueOf(Integer.parseInt(oEmp.get("nVersion")) + 1));
		return "1";
	}

	private String updatePassword(String sGDDBID, String sPassword) {
		Map<String, String> oEmp = findEmployee(sGDDBID);
		if (oEmp == null)
			return "Invalid GDDBID.";
		oEmp.put("sPassword", sPassword == null ? "" : sPassword);
		oEmp.put("nVersion", String.valueOf(Integer.parseInt(oEmp.get("nVersion")) + 1));
		return "1";
	}

	// ---- orders ----

	private String sendOrder(Map<String, String> p) {
		Map<String, String> oEmp = findEmployee(p.get("sOrderBy"));
		if (oEmp == null)
			return "Invalid GDDBID.";
		if (!oEmp.get("nIsActive").equals("1"))
			return "Sorry, you are inactive user.";
		List<String[]> oLines = parseLines(p.get("sSendOrderInfo"));
		if (oLines.isEmpty())
			return "Order has no products.";
		for (String[] sLine : oLines)
			if (findRow(table("products"), "sProductID", sLine[0]) == null)
				return "Invalid product ID: " + sLine[0];
		Map<String, String> oOrder = addOrder(p.get("sCustID"), num(p, "nOrderType") == 1 ? "Cash" : "Credit", oLines, oEmp.get("sGDDBID"), "0", text(p, "sIMEINo"));
		return oOrder.get("sOrderNo") + ";" + oOrder.get("sOrderDate");
	}

	private Map<String, String> addOrder(String sCustID, String sOrderType, List<String[]> oLines, String sOrderBy, String sSMSOrderNo, String sIMEINo) {
		String sNow = dDateTimeFormat.format(stamp());
		String sOrderNo = String.valueOf(nNextOrderNo++);
		boolean bInvalid = findRow(table("customers"), "sCustID", sCustID) == null;
		double nTotal = 0;
		for (String[] sLine : oLines) {
			int nQty = Integer.parseInt(sLine[1]);
			double nAmt = round(nQty * unitPrice(sLine[0]));
			nTotal += nAmt;
			oOrderLines.add(row("sOrderID", sOrderNo, "sProductID", sLine[0], "nQty", sLine[1], "nOrginalQty", sLine[1], "nModifiedQty", sLine[1],
					"nAmt", String.valueOf(nAmt), "sEntryDate", sNow, "sLastModifiedDate", sNow));
		}
		Map<String, String> oOrder = row("sOrderNo", sOrderNo, "sSMSOrderNo", sSMSOrderNo, "sOrderDate", sNow, "sCustomerID", sCustID,
				"nTotalAmt", String.valueOf(round(nTotal)), "sOrderType", sOrderType, "sOrderStatus", "New", "sOrderSubmitDate", sNow,
				"sZPBLSubmitDate", NOT_YET, "sSentToInvoicingDate", NOT_YET, "sInvoicingDate", NOT_YET,
				"nIsSendSMS", sSMSOrderNo.equals("0") ? "0" : "1", "nIsInValidCustomer", bInvalid ? "1" : "0", "sInvalidCustID", bInvalid ? sCustID : "0",
				"sComment", "", "sOrderBy", sOrderBy, "sEntryDate", sNow, "sLastModifiedDate", sNow, "sIMEINo", sIMEINo);
		oOrders.add(oOrder);
		return oOrder;
	}

	/**
	 * Orders of one SF and those others (other SFs, the customers themselves) placed for the customers of the SF's
	 * territory (fields given) or their lines (fields null), by order date from, or modified after, sDate.
	 */
	private List<Map<String, String>> orderList(String sDate, String sGDDBID, boolean bModified, String sFields) {
		Date dFrom = parseDate(sDate);
		Map<String, String> oEmp = findEmployee(sGDDBID);
		List<Map<String, String>> oResult = new ArrayList<Map<String, String>>();
		for (Map<String, String> oOrder : oOrders) {
			Map<String, String> oCustomer = findRow(table("customers"), "sCustID", oOrder.get("sCustomerID"));
			boolean bMyCustomer = oEmp != null && oCustomer != null && oCustomer.get("sTerritoryID").equalsIgnoreCase(oEmp.get("sTerritoryID"));
			if (!oOrder.get("sOrderBy").equalsIgnoreCase(text(sGDDBID)) && !bMyCustomer)
				continue;
			Date dOrder = parseDate(oOrder.get(bModified ? "sLastModifiedDate" : "sOrderDate"));
			if (dFrom != null && (bModified ? !dOrder.after(dFrom) : dOrder.before(dFrom)))
				continue;
			if (sFields != null)
				oResult.add(pick(oOrder, sFields));
			else
				for (Map<String, String> oLine : oOrderLines)
					if (oLine.get("sOrderID").equals(oOrder.get("sOrderNo")))
						oResult.add(pick(oLine, LINE_FIELDS));
		}
		return oResult;
	}

	private int maxSmsOrderNo(String sGDDBID) {
		return maxOf(oOrders, "sOrderBy", sGDDBID, "sSMSOrderNo");
	}

	private String sendNoOrder(Map<String, String> p) {
		String sNow = dDateTimeFormat.format(stamp());
		String sID = String.valueOf(nNextNoOrderID++);
		oNoOrders.add(row("nNoOrderID", sID, "sCustID", text(p, "sCustID"), "sNoOrderReason", text(p, "sNoOrderReason"), "sComment", text(p, "sComment"),
				"sSubmitBy", text(p, "sSubmitBy"), "sIMEINo", text(p, "sIMEINo"), "sSubmitDate", sNow));
		return sID + ";" + sNow;
	}

	// ---- order bars ----

	private List<Map<String, String>> productOrderBars(String sTerritoryID) {
		List<Map<String, String>> oResult = new ArrayList<Map<String, String>>();
		for (Map<String, String> oLimit : table("orderBarLimits"))
			if (inList(oLimit.get("sTerritories"), sTerritoryID))
				oResult.add(row("sPZPBLID", oLimit.get("sProductID")));
		return oResult;
	}

	/** "" when every product stays within its daily limit for the customer, counting today's orders; otherwise the message. */
	private String orderBarMessage(String sCustID, String sInfos) {
		String sToday = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date());
		Map<String, Integer> oQty = new LinkedHashMap<String, Integer>();
		for (String[] sLine : parseLines(sInfos))
			oQty.put(sLine[0], (oQty.containsKey(sLine[0]) ? oQty.get(sLine[0]) : 0) + Integer.parseInt(sLine[1]));
		for (Map.Entry<String, Integer> oEntry : oQty.entrySet()) {
			Map<String, String> oLimit = findRow(table("orderBarLimits"), "sProductID", oEntry.getKey());
			if (oLimit == null)
				continue;
			int nOrdered = 0;
			for (Map<String, String> oOrder : oOrders)
				if (oOrder.get("sCustomerID").equals(sCustID) && oOrder.get("sOrderDate").startsWith(sToday))
					for (Map<String, String> oLine : oOrderLines)
						if (oLine.get("sOrderID").equals(oOrder.get("sOrderNo")) && oLine.get("sProductID").equals(oEntry.getKey()))
							nOrdered += Integer.parseInt(oLine.get("nQty"));
			int nMax = Integer.parseInt(oLimit.get("nMaxQtyPerDay"));
			if (nOrdered + oEntry.getValue() > nMax)
				return "Order limit of " + findRow(table("products"), "sProductID", oEntry.getKey()).get("sName") + " for this customer is " + nMax
						+ " per day; already ordered today: " + nOrdered + ".";
		}
		return "";
	}

	// ---- commands and device status ----

	private List<Map<String, String>> commandList(String sTerritoryID) {
		List<Map<String, String>> oResult = new ArrayList<Map<String, String>>();
		for (Map<String, String> oCommand : oCommands)
			if (oCommand.get("sTerritoryID").equalsIgnoreCase(text(sTerritoryID)) && oCommand.get("bIsExecuted").equals("false"))
				oResult.add(pick(oCommand, "CommandID,Description"));
		return oResult;
	}

	private String updateCommand(int nCommandID) {
		Map<String, String> oCommand = findRow(oCommands, "CommandID", String.valueOf(nCommandID));
		if (oCommand == null)
			return "0";
		oCommand.put("bIsExecuted", "true");
		return "1";
	}

	private String saveAppStatus(Map<String, String> p) {
		Map<String, String> oRow = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> oParam : p.entrySet())
			oRow.put(oParam.getKey(), text(oParam.getValue()));
		oRow.put("sReceivedDate", dDateTimeFormat.format(stamp()));
		oAppStatuses.add(oRow);
		return "1";
	}

	// ---- sales figures ----

	private List<Map<String, String>> customerSale(String sTerritoryID, String sCustID) {
		Map<String, String> oCust = findRow(table("customers"), "sCustID", sCustID);
		if (oCust == null || !oCust.get("sTerritoryID").equalsIgnoreCase(text(sTerritoryID)))
			return new ArrayList<Map<String, String>>();
		Map<String, String> oSales = findRow(table("customerSales"), "sCustID", sCustID);
		Map<String, String> oRow = pick(oSales == null ? new LinkedHashMap<String, String>() : oSales, "YTDSales,MTDSales,YTDInvoice,MTDInvoice,Overdue");
		for (Map.Entry<String, String> oEntry : oRow.entrySet())
			if (oEntry.getValue().equals(""))
				oEntry.setValue("0.0");
		oRow.put("TerritoryID", oCust.get("sTerritoryID"));
		oRow.put("YTDSales", String.valueOf(round(Double.parseDouble(oRow.get("YTDSales")) + ordersTotal(null, sCustID, Calendar.YEAR))));
		oRow.put("MTDSales", String.valueOf(round(Double.parseDouble(oRow.get("MTDSales")) + ordersTotal(null, sCustID, Calendar.MONTH))));
		return single(oRow);
	}

	private List<Map<String, String>> territorySales(String sTerritoryID) {
		Map<String, String> oReport = findRow(table("salesReports"), "TerritoryID", sTerritoryID);
		if (oReport == null)
			return new ArrayList<Map<String, String>>();
		Map<String, String> oRow = pick(oReport, "TerritoryID,NetSales,InvSales,TransitSales,Return,Target,Achievement,RUD,YNetSales,YInvSales,YReturn");
		double nNetSales = Double.parseDouble(oReport.get("NetSales")) + ordersTotal(oReport.get("TerritoryID"), null, Calendar.MONTH);
		double nTarget = Double.parseDouble(oReport.get("Target"));
		oRow.put("NetSales", String.valueOf(round(nNetSales)));
		oRow.put("YNetSales", String.valueOf(round(Double.parseDouble(oReport.get("YNetSales")) + ordersTotal(oReport.get("TerritoryID"), null, Calendar.YEAR))));
		oRow.put("Achievement", String.valueOf(nTarget == 0 ? 0.0 : round(nNetSales * 100 / nTarget)));
		return single(oRow);
	}

	/** Total of the stored orders of this month or year, for a territory (by the SF who sent them) or for a customer. */
	private double ordersTotal(String sTerritoryID, String sCustID, int nPeriod) {
		String sPattern = nPeriod == Calendar.YEAR ? "yyyy" : "MMM yyyy";
		String sNow = new SimpleDateFormat(sPattern, Locale.ENGLISH).format(new Date());
		double nTotal = 0;
		for (Map<String, String> oOrder : oOrders) {
			Map<String, String> oEmp = findEmployee(oOrder.get("sOrderBy"));
			boolean bMatch = sCustID != null ? oOrder.get("sCustomerID").equals(sCustID) : oEmp != null && oEmp.get("sTerritoryID").equalsIgnoreCase(sTerritoryID);
			if (bMatch && new SimpleDateFormat(sPattern, Locale.ENGLISH).format(parseDate(oOrder.get("sOrderDate"))).equals(sNow))
				nTotal += Double.parseDouble(oOrder.get("nTotalAmt"));
		}
		return nTotal;
	}

	// ---- customer creation ----

	private String submitCustCreation(Map<String, String> p) {
		Map<String, String> oEmp = findEmployee(p.get("sGDDBID"));
		if (oEmp == null)
			return "Invalid GDDBID.";
		int nID = nNextCustCreationID++;
		Map<String, String> oRow = pick(new LinkedHashMap<String, String>(), CUST_CREATION_FIELDS);
		for (Map.Entry<String, String> oParam : p.entrySet())
			if (!oParam.getKey().equals("sGDDBID") && oRow.containsKey(oParam.getKey().substring(1)))
				oRow.put(oParam.getKey().substring(1), text(oParam.getValue()));
		for (String sField : new String[] { "TLDate", "TLValidity", "DLDate", "DLValidity" }) {
			Date dDate = parseDate(oRow.get(sField));
			// A date column holds 1900-01-01 for a licence date the request left unpicked.
			oRow.put(sField, dDate == null ? "1900-01-01T00:00:00" : dIsoFormat.format(dDate));
		}
		for (String sField : new String[] { "TLAttachment", "DLAttachment", "ShopSBAttachment" }) {
			if (oRow.get(sField).equals(""))
				continue;
			String sPath = "~/CustCreationImages/" + nID + "_" + sField + ".jpg";
			oPictures.put(sPath, oRow.get(sField));
			oRow.put(sField, sPath);
		}
		Map<String, String> oBranch = findRow(table("branches"), "sDistrict", oRow.get("District"));
		if (oBranch == null)
			oBranch = findRow(table("branches"), "sTerritoryID", oEmp.get("sTerritoryID"));
		oRow.put("CustomerCreationID", String.valueOf(nID));
		if (oRow.get("NoOfEmployee").equals(""))
			oRow.put("NoOfEmployee", "0");
		oRow.put("SubmittedBy", oEmp.get("sGDDBID"));
		oRow.put("SubmitDateTime", dIsoFormat.format(stamp()));
		oRow.put("BranchName", oBranch == null ? "Head Office" : oBranch.get("sBranchName"));
		oRow.put("Status", "WaitForOrderMgtApproval");
		oRow.put("Version", String.valueOf(++nCustCreationVersion));
		oCustCreations.add(oRow);
		return nID + ";" + oRow.get("BranchName");
	}

	/** Rows newer than nMaxVersion submitted by this SF, or by any SF of this territory (the caller passes its territory). */
	private List<Map<String, String>> custCreationList(String sGDDBID, int nMaxVersion) {
		List<Map<String, String>> oResult = new ArrayList<Map<String, String>>();
		for (Map<String, String> oRow : oCustCreations) {
			Map<String, String> oEmp = findEmployee(oRow.get("SubmittedBy"));
			boolean bMine = oRow.get("SubmittedBy").equalsIgnoreCase(text(sGDDBID)) || oEmp.get("sTerritoryID").equalsIgnoreCase(text(sGDDBID));
			if (bMine && Integer.parseInt(oRow.get("Version")) > nMaxVersion) {
				Map<String, String> oItem = pick(oRow, CUST_CREATION_FIELDS);
				oItem.put("Action", nMaxVersion == 0 ? "1" : "2");
				oResult.add(oItem);
			}
		}
		return oResult;
	}

	private String picture(String sPath) throws FileNotFoundException {
		if (!oPictures.containsKey(sPath))
			throw new FileNotFoundException("Picture not found: " + sPath);
		return oPictures.get(sPath);
	}

	// ---- customer-placed (pending) orders ----

	private Map<String, String> newPending(String sID, String sTerritoryID, String sBU, String sCustID, String sOrderType, String sMobileNo, String sLines) {
		Map<String, String> oCust = findRow(table("customers"), "sCustID", sCustID);
		StringBuilder sDetail = new StringBuilder();
		for (String[] sLine : parseLines(sLines)) {
			Map<String, String> oProduct = findRow(table("products"), "sProductID", sLine[0]);
			sDetail.append(sLine[0]).append(',').append(oProduct.get("sName")).append(',').append(oProduct.get("nTP")).append(',').append(oProduct.get("nVat"))
					.append(',').append(Integer.parseInt(sLine[1])).append(',').append(round(Integer.parseInt(sLine[1]) * unitPrice(sLine[0]))).append(';');
		}
		Map<String, String> oPending = row("sCustOrderID", sID, "sTerritoryID", sTerritoryID, "sBU", sBU, "sCustID", sCustID,
				"sCustName", oCust.get("sCustName"), "sCustAddress", oCust.get("sCustAddress"), "sMobileNo", sMobileNo, "sOrderType", sOrderType,
				"sOrderDetailsInfo", sDetail.toString(), "stotalAmt", "", "sOrderCreateDate", dDateTimeFormat.format(stamp()), "sIsHold", "0",
				"sStatus", "Pending", "sEditBy", "", "sApprovedOrderNo", "");
		oPending.put("stotalAmt", String.valueOf(detailTotal(oPending)));
		oPendingOrders.add(oPending);
		return oPending;
	}

	private List<Map<String, String>> openPending(String sTerritoryID, String sBU) {
		List<Map<String, String>> oResult = new ArrayList<Map<String, String>>();
		for (Map<String, String> oPending : oPendingOrders)
			if (oPending.get("sStatus").equals("Pending") && oPending.get("sTerritoryID").equalsIgnoreCase(text(sTerritoryID))
					&& oPending.get("sBU").equalsIgnoreCase(text(sBU)))
				oResult.add(oPending);
		return oResult;
	}

	private List<Map<String, String>> pendingList(String sTerritoryID, String sBU) {
		return pickAll(openPending(sTerritoryID, sBU), "sCustOrderID,sCustID,sCustName,sCustAddress,sMobileNo,sOrderType,sOrderDetailsInfo,stotalAmt,sOrderCreateDate,sIsHold");
	}

	/** Hold (nIsHold 1) keeps the order pending as held; approve (0) turns it into an order of the SF. sDetail "" keeps the detail. */
	private String modifyPending(String sID, String sDetail, int nIsHold, String sEditBy) {
		Map<String, String> oPending = findRow(oPendingOrders, "sCustOrderID", sID);
		if (oPending == null || !oPending.get("sStatus").equals("Pending"))
			return "Pending order " + sID + " not found.";
		if (!text(sDetail).equals("")) {
			StringBuilder sNew = new StringBuilder();
			for (String sItem : sDetail.split(";")) {
				String[] sField = sItem.split(",");
				if (sField.length < 6)
					continue;
				int nQty = Integer.parseInt(sField[4].trim());
				double nAmt = round(nQty * (Double.parseDouble(sField[2]) + Double.parseDouble(sField[3])));
				sNew.append(sField[0]).append(',').append(sField[1]).append(',').append(sField[2]).append(',').append(sField[3]).append(',').append(nQty)
						.append(',').append(nAmt).append(';');
			}
			oPending.put("sOrderDetailsInfo", sNew.toString());
			oPending.put("stotalAmt", String.valueOf(detailTotal(oPending)));
		}
		oPending.put("sEditBy", text(sEditBy));
		if (nIsHold == 1) {
			oPending.put("sIsHold", "1");
			return sID + ";" + dDateTimeFormat.format(stamp());
		}
		List<String[]> oLines = new ArrayList<String[]>();
		for (String sItem : oPending.get("sOrderDetailsInfo").split(";")) {
			String[] sField = sItem.split(",");
			if (sField.length >= 6 && Integer.parseInt(sField[4]) != 0)
				oLines.add(new String[] { sField[0], sField[4] });
		}
		Map<String, String> oOrder = addOrder(oPending.get("sCustID"), oPending.get("sOrderType"), oLines, text(sEditBy), "0", "");
		oPending.put("sStatus", "Approved");
		oPending.put("sIsHold", "0");
		oPending.put("sApprovedOrderNo", oOrder.get("sOrderNo"));
		return oOrder.get("sOrderNo") + ";" + oOrder.get("sOrderDate");
	}

	private double detailTotal(Map<String, String> oPending) {
		double nTotal = 0;
		for (String sItem : oPending.get("sOrderDetailsInfo").split(";"))
			if (sItem.split(",").length >= 6)
				nTotal += Double.parseDouble(sItem.split(",")[5]);
		return round(nTotal);
	}

	// ---- report pages and the app file ----

	public synchronized String stockReportPage(String sTerritoryID) {
		StringBuilder sHtml = new StringBuilder("<html><head><title>Stock Report</title></head><body><h3>Stock Report: Territory " + esc(sTerritoryID)
				+ "</h3><table border=\"1\"><tr><th>Product ID</th><th>Product Name</th><th>Stock</th></tr>");
		for (Map<String, String> oProduct : table("products")) {
			if (!inList(oProduct.get("sTerritories"), sTerritoryID))
				continue;
			int nStock = Integer.parseInt(oProduct.get("nStock"));
			for (Map<String, String> oLine : oOrderLines)
				if (oLine.get("sProductID").equals(oProduct.get("sProductID")))
					nStock -= Integer.parseInt(oLine.get("nQty"));
			sHtml.append("<tr><td>").append(oProduct.get("sProductID")).append("</td><td>").append(esc(oProduct.get("sName"))).append("</td><td>").append(nStock).append("</td></tr>");
		}
		return sHtml.append("</table></body></html>").toString();
	}

	public synchronized String dailySalesPage(String sTerritoryID) {
		StringBuilder sHtml = new StringBuilder("<html><head><title>Territory Wise Daily Performance</title></head><body><h3>Daily Performance: Territory "
				+ esc(sTerritoryID) + "</h3>");
		for (Map<String, String> oReport : territorySales(sTerritoryID))
			sHtml.append("<p>Month net sales: ").append(oReport.get("NetSales")).append("<br>Target: ").append(oReport.get("Target"))
					.append("<br>Achievement: ").append(oReport.get("Achievement")).append("%</p>");
		sHtml.append("<table border=\"1\"><tr><th>Order No</th><th>Customer</th><th>Type</th><th>Amount</th></tr>");
		String sToday = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date());
		double nTotal = 0;
		for (Map<String, String> oOrder : oOrders) {
			Map<String, String> oEmp = findEmployee(oOrder.get("sOrderBy"));
			if (oEmp == null || !oEmp.get("sTerritoryID").equalsIgnoreCase(text(sTerritoryID)) || !oOrder.get("sOrderDate").startsWith(sToday))
				continue;
			nTotal += Double.parseDouble(oOrder.get("nTotalAmt"));
			sHtml.append("<tr><td>").append(oOrder.get("sOrderNo")).append("</td><td>").append(esc(oOrder.get("sCustomerID"))).append("</td><td>")
					.append(oOrder.get("sOrderType")).append("</td><td>").append(oOrder.get("nTotalAmt")).append("</td></tr>");
		}
		return sHtml.append("</table><p>Today's total: ").append(round(nTotal)).append("</p></body></html>").toString();
	}

	public String appDownloadPath() {
		return oSeed.optString("appDownloadPath");
	}

	/** The file behind the app download URL: generated bytes that name the current app version. */
	public byte[] appFile() {
		byte[] oBytes = new byte[4096];
		byte[] oName = ("eZRx app version " + oSeed.optInt("currentAppVersion")).getBytes();
		for (int i = 0; i < oBytes.length; i++)
			oBytes[i] = i < oName.length ? oName[i] : (byte) (i % 251);
		return oBytes;
	}

	// ---- read access and hooks for tests ----

	public synchronized Map<String, String> employee(String sGDDBID) {
		Map<String, String> oEmp = findEmployee(sGDDBID);
		return oEmp == null ? null : new LinkedHashMap<String, String>(oEmp);
	}

	public synchronized List<Map<String, String>> orders() { return copy(oOrders); }

	public synchronized List<Map<String, String>> orderLines() { return copy(oOrderLines); }

	public synchronized List<Map<String, String>> noOrders() { return copy(oNoOrders); }

	public synchronized List<Map<String, String>> custCreations() { return copy(oCustCreations); }

	public synchronized List<Map<String, String>> pendingOrders() { return copy(oPendingOrders); }

	public synchronized List<Map<String, String>> appStatuses() { return copy(oAppStatuses); }

	public synchronized List<Map<String, String>> commands() { return copy(oCommands); }

	/** Back office moves a customer-creation request on; the new Version makes the next sync fetch it. */
	public synchronized void setCustCreationStatus(int nCustomerCreationID, String sStatus) {
		Map<String, String> oRow = findRow(oCustCreations, "CustomerCreationID", String.valueOf(nCustomerCreationID));
		oRow.put("Status", sStatus);
		oRow.put("Version", String.valueOf(++nCustCreationVersion));
	}

	/** A customer places an order for the SFs of a territory and BU; sOrderType "Cash"/"Credit", sLines "PID=qty;". Returns its sCustOrderID. */
	public synchronized String addPendingOrder(String sTerritoryID, String sBU, String sCustID, String sOrderType, String sMobileNo, String sLines) {
		return newPending(String.valueOf(nNextPendingID++), sTerritoryID, sBU, sCustID, sOrderType, sMobileNo, sLines).get("sCustOrderID");
	}

	/** The SMS gateway delivers an order text. Returns the new order number. */
	public synchronized String ingestSms(String sText) {
		String[] sPart = sText.split("\\|", -1);
		String[] sHeader = sPart[0].split(",", -1);
		return addOrder(sHeader[2], sHeader[3].equals("C") ? "Cash" : "Credit", parseLines(sPart[1]), sHeader[4], sHeader[5], sHeader[6]).get("sOrderNo");
	}

	/** Queues an SQL command for the devices of a territory. Returns its CommandID. */
	public synchronized int addCommand(String sTerritoryID, String sSQL) {
		int nID = nNextCommandID++;
		oCommands.add(row("CommandID", String.valueOf(nID), "Description", sSQL, "sTerritoryID", sTerritoryID, "bIsExecuted", "false"));
		return nID;
	}

	// ---- helpers ----

	private List<Map<String, String>> versioned(String sTable, String sScopeField, String sScope, int nMaxVersion, String sVersionField, String sActionField, String sFields) {
		List<Map<String, String>> oResult = new ArrayList<Map<String, String>>();
		for (Map<String, String> oRow : table(sTable)) {
			if (sScopeField != null && !inList(oRow.get(sScopeField), sScope))
				continue;
			String sAction = oRow.containsKey(sActionField) ? oRow.get(sActionField) : "1";
			if (Integer.parseInt(oRow.get(sVersionField)) <= nMaxVersion || (nMaxVersion == 0 && sAction.equals("3")))
				continue;
			Map<String, String> oItem = pick(oRow, sFields);
			oItem.put(sActionField, nMaxVersion == 0 ? "1" : sAction);
			oResult.add(oItem);
		}
		return oResult;
	}

	private List<Map<String, String>> numbered(List<Map<String, String>> oRows, String sField, String sActionField) {
		List<Map<String, String>> oResult = new ArrayList<Map<String, String>>();
		for (Map<String, String> oRow : oRows)
			oResult.add(row(sField, oRow.get(sField), sActionField, "1"));
		return oResult;
	}

	private int maxOf(List<Map<String, String>> oRows, String sScopeField, String sScope, String sField) {
		int nMax = 0;
		for (Map<String, String> oRow : oRows)
			if ((sScopeField == null || inList(oRow.get(sScopeField), sScope)) && oRow.get(sField).matches("\\d+"))
				nMax = Math.max(nMax, Integer.parseInt(oRow.get(sField)));
		return nMax;
	}

	private Map<String, String> findEmployee(String sGDDBID) {
		for (Map<String, String> oEmp : table("employees"))
			if (oEmp.get("sGDDBID").equalsIgnoreCase(text(sGDDBID).trim()))
				return oEmp;
		return null;
	}

	private static Map<String, String> findRow(List<Map<String, String>> oRows, String sField, String sValue) {
		for (Map<String, String> oRow : oRows)
			if (oRow.get(sField).equalsIgnoreCase(text(sValue)))
				return oRow;
		return null;
	}

	private List<Map<String, String>> table(String sName) {
		return oTables.containsKey(sName) ? oTables.get(sName) : new ArrayList<Map<String, String>>();
	}

	private double unitPrice(String sProductID) {
		Map<String, String> oProduct = findRow(table("products"), "sProductID", sProductID);
		return oProduct == null ? 0 : Double.parseDouble(oProduct.get("nTP")) + Double.parseDouble(oProduct.get("nVat"));
	}

	/** "P1=2;P2=5;" to {pid, qty} pairs. */
	private static List<String[]> parseLines(String sInfo) {
		List<String[]> oLines = new ArrayList<String[]>();
		for (String sItem : text(sInfo).split(";")) {
			int nAt = sItem.indexOf('=');
			if (nAt > 0)
				oLines.add(new String[] { sItem.substring(0, nAt).trim(), String.valueOf(Integer.parseInt(sItem.substring(nAt + 1).trim())) });
		}
		return oLines;
	}

	/** A server time, one second after the previous one at least, so "modified after" never misses a change made in the same second. */
	private Date stamp() {
		long nNow = System.currentTimeMillis() / 1000 * 1000;
		nLastStamp = Math.max(nNow, nLastStamp + 1000);
		return new Date(nLastStamp);
	}

	private static Date parseDate(String sDate) {
		String sText = text(sDate).trim();
		for (String sPattern : new String[] { "dd MMM yyyy HH:mm:ss", "dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy" }) {
			SimpleDateFormat oFormat = new SimpleDateFormat(sPattern, Locale.ENGLISH);
			oFormat.setLenient(false);
			ParsePosition oPos = new ParsePosition(0);
			Date dDate = oFormat.parse(sText, oPos);
			if (dDate != null && oPos.getIndex() == sText.length())
				return dDate;
		}
		return null;
	}

	private static Map<String, String> pick(Map<String, String> oRow, String sFields) {
		Map<String, String> oItem = new LinkedHashMap<String, String>();
		for (String sField : sFields.split(","))
			oItem.put(sField, text(oRow.get(sField)));
		return oItem;
	}

	private static List<Map<String, String>> pickAll(List<Map<String, String>> oRows, String sFields) {
		List<Map<String, String>> oResult = new ArrayList<Map<String, String>>();
		for (Map<String, String> oRow : oRows)
			oResult.add(pick(oRow, sFields));
		return oResult;
	}

	private static Map<String, String> row(String... sPairs) {
		Map<String, String> oRow = new LinkedHashMap<String, String>();
		for (int i = 0; i < sPairs.length; i += 2)
			oRow.put(sPairs[i], sPairs[i + 1]);
		return oRow;
	}

	private static List<Map<String, String>> single(Map<String, String> oRow) {
		List<Map<String, String>> oResult = new ArrayList<Map<String, String>>();
		oResult.add(oRow);
		return oResult;
	}

	private static List<Map<String, String>> copy(List<Map<String, String>> oRows) {
		List<Map<String, String>> oResult = new ArrayList<Map<String, String>>();
		for (Map<String, String> oRow : oRows)
			oResult.add(new LinkedHashMap<String, String>(oRow));
		return oResult;
	}

	private static boolean inList(String sList, String sValue) {
		for (String sItem : text(sList).split(","))
			if (sItem.trim().equalsIgnoreCase(text(sValue).trim()))
				return true;
		return false;
	}

	private static int num(Map<String, String> p, String sName) {
		return Integer.parseInt(text(p, sName).trim());
	}

	private static String text(Map<String, String> p, String sName) {
		return text(p.get(sName));
	}

	private static String text(String sValue) {
		return sValue == null ? "" : sValue;
	}

	private static double round(double nValue) {
		return Math.round(nValue * 100) / 100.0;
	}

	static String esc(String sText) {
		return text(sText).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
