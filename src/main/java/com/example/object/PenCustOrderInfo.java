/*
 * Carries one pending customer order as strings only: customer ID, name, address, mobile number,
 * order type, product info, total amount, send date, hold marker and a temporary order ID. Two
 * constructors fill it, one taking the temporary ID first and one without it. Afterwards the
 * getter and setter pairs read and replace single fields. Nothing parses or validates the values,
 * so the total amount and the hold marker stay as text.
 */
package com.example.object;

public class PenCustOrderInfo {
    public String _sOrderSendCustID;
    public String _sOrderSendCustName;
    public String _sOrderSendCustAddress;
    public String _sOrderSendCustMobileNo;
    public String _sOrderType;
    public String _sOrderSendProductInfo;
    /**
     * The amount is kept as text, so any arithmetic needs the caller to parse it, for example with
     * Double.parseDouble, which throws on a non-numeric string.
     */
    public String _sTotalAmt;
    public String _sSendOrderDate;
    public String _sIsHold;
    public String _sPenTempOrderID;

    public PenCustOrderInfo() { }

    public PenCustOrderInfo(String sPenTempOrderID, String sCustID, String sCustName, String sCustAddress,
                            String sCustMobileNO, String sOrderType, String sOrderProductInfo,
                            String sTotalAmt,  String sSendOrderDate, String sIsHold) {
        _sPenTempOrderID = sPenTempOrderID;
        _sOrderSendCustID = sCustID;
        _sOrderSendCustName = sCustName;
        _sOrderSendCustAddress = sCustAddress;
        _sOrderSendCustMobileNo = sCustMobileNO;
        _sOrderType = sOrderType;
        _sOrderSendProductInfo = sOrderProductInfo;
        _sTotalAmt = sTotalAmt;
        _sSendOrderDate = sSendOrderDate;
        _sIsHold = sIsHold;
    }

    /**
     * Does the same assignments as the constructor above minus the first argument, so
     * _sPenTempOrderID stays null until setPenTempOrderID is called or the field is written
     * directly.
     */
    public PenCustOrderInfo(String sCustID, String sCustName, String sCustAddress,
                            String sCustMobileNO, String sOrderType, String sOrderProductInfo,
                            String sTotalAmt, String sSendOrderDate, String sIsHold) {
        _sOrderSendCustID = sCustID;
        _sOrderSendCustName = sCustName;
        _sOrderSendCustAddress = sCustAddress;
        _sOrderSendCustMobileNo = sCustMobileNO;
        _sOrderType = sOrderType;
        _sOrderSendProductInfo = sOrderProductInfo;
        _sTotalAmt = sTotalAmt;
        _sSendOrderDate = sSendOrderDate;
        _sIsHold = sIsHold;
    }

    public String getPenTempOrderID() {
        return _sPenTempOrderID;
    }
    public void setPenTempOrderID(String sPenTempOrderID) {
        _sPenTempOrderID = sPenTempOrderID;
    }

    public String getOrderCustID() {
        return _sOrderSendCustID;
    }
    public void setOrderCustID(String sCustID) {
        _sOrderSendCustID = sCustID;
    }

    public String getOrderCustName() {
        return _sOrderSendCustName;
    }
    public void setOrderCustName(String sCustName) {
        _sOrderSendCustName = sCustName;
    }

    public String getOrderCustAddress() {
        return _sOrderSendCustAddress;
    }
    public void setOrderCustAddress(String sCustAddress) {
        _sOrderSendCustAddress = sCustAddress;
    }

    public String getOrderCustMobileNo() {
        return _sOrderSendCustMobileNo;
    }
    /**
     * Stores the argument as the mobile number that getOrderCustMobileNo returns.
     */
    public void setOrderCustMobileNo(String sCustName) {
        _sOrderSendCustMobileNo = sCustName;
    }

    public String getOrderType() {
        return _sOrderType;
    }
    public void setOrderType(String sOrderType) {
        _sOrderType = sOrderType;
    }

    /**
     * Paired with setOrderProductInfo; both use _sOrderSendProductInfo.
     */
    public String getSendOrderProductInfo() {
        return _sOrderSendProductInfo;
    }
    public void setOrderProductInfo(String sOrderSendProductInfo) {
        _sOrderSendProductInfo = sOrderSendProductInfo;
    }

    public String getTotalAmt() {
        return _sTotalAmt;
    }
    public void setTotalAmt(String sTotalAmt) {
        _sTotalAmt = sTotalAmt;
    }

    /**
     * Returns the send date stored by setSendOrderDate or by either constructor.
     */
    public String geSendOrderDate() {
        return _sSendOrderDate;
    }
    public void setSendOrderDate(String sSendOrderDate) {
        _sSendOrderDate = sSendOrderDate;
    }

    public String getIsHold() {
        return _sIsHold;
    }
    public void setIsHold(String sIsHold) {
        _sIsHold = sIsHold;
    }

}
