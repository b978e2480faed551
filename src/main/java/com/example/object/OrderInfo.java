/*
 * Holds one order's data as a plain mutable record of nineteen public fields. The full constructor
 * fills the fields by position, and matching getters and setters read or replace one field at a
 * time. No method checks, converts or derives anything: dates and timestamps stay as strings in
 * whatever format the caller supplies, and the flags stay as raw ints. Because the fields are
 * public, callers can bypass the accessors, so a rule added inside a setter would not cover direct
 * field writes.
 */
package com.example.object;

public class OrderInfo {
    public String _sOrderID;
    public String _sSMSOrderID;
    public String _sOrderDate;
    public String _sCustID;
    /**
     * Boxed Double, so it can be null, unlike the int flags; unboxing a null amount into a double
     * throws NullPointerException.
     */
    public Double _nOrderAmt;
    public String _sOrderType;
    public String _sOrderStatus;
    public String _sOrderSubmitDate;
    public String _sZPBLSubmitDate;
    public String _sSentToInvoicingDataTime;
    public String _sInvoicingDataTime;
    /**
     * The draft, send-SMS and invalid-customer flags are ints with no range check; the no-argument
     * constructor leaves each at 0.
     */
    public int _nIsDraft;
    public int _nIsSendSMS;
    public int _nIsInvalidCustomer;
    public String _sInvalidCustomerID;
    public String _sComment;
    public String _sOrderBy;
    public String _sEntryDate;
    public String _sLastUpdateDate;

    /**
     * Leaves every String field and the amount null and every int flag 0 until setters or direct
     * field writes fill them.
     */
    public OrderInfo() { }

    /**
     * Arguments are assigned by position, and many neighbours share the String type, so swapping
     * two of them, for example sOrderDate and sCustID, still compiles and silently stores each
     * value in the other field.
     */
    public OrderInfo(String sOrderID, String sSMSOrderID, String sOrderDate, String sCustID, Double nOrderAmt, String sOrderType,
                     String sOrderStatus, String sOrderSubmitDate, String sZPBLSubmitDate, String sSentToInvoicingDataTime,
                     String sInvoicingDataTime, int nIsDraft, int nIsSendSMS, int nIsInvalidCustomer, String sInvalidCustomerID,
                     String sComment, String sOrderBy, String sEntryDate, String sLastUpdateDate) {
        _sOrderID = sOrderID;
        _sSMSOrderID = sSMSOrderID;
        _sOrderDate = sOrderDate;
        _sCustID = sCustID;
        _nOrderAmt = nOrderAmt;
        _sOrderType = sOrderType;
        _sOrderStatus = sOrderStatus;
        _sOrderSubmitDate = sOrderSubmitDate;
        _sZPBLSubmitDate = sZPBLSubmitDate;
        _sSentToInvoicingDataTime = sSentToInvoicingDataTime;
        _sInvoicingDataTime = sInvoicingDataTime;
        _nIsDraft = nIsDraft;
        _nIsSendSMS = nIsSendSMS;
        _nIsInvalidCustomer = nIsInvalidCustomer;
        _sInvalidCustomerID = sInvalidCustomerID;
        _sComment = sComment;
        _sOrderBy = sOrderBy;
        _sEntryDate = sEntryDate;
        _sLastUpdateDate = sLastUpdateDate;
    }

    public String getCustID() {
        return _sCustID;
    }

    public int getDraft() {
        return _nIsDraft;
    }

    public String getEntryDate() {
        return _sEntryDate;
    }

    public String getInvoicingDataTime() {
        return _sInvoicingDataTime;
    }

    public String getLastUpdateDate() {
        return _sLastUpdateDate;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Double getOrderAmt() {
        return _nOrderAmt;
    }

    public String getOrderDate() {
        return _sOrderDate;
    }

    public String getOrderID() {
        return _sOrderID;
    }

    public String getSMSOrderID() { return _sSMSOrderID; }

    public String getOrderStatus() {
        return _sOrderStatus;
    }

    public String getOrderSubmitDate() {
        return _sOrderSubmitDate;
    }

    public String getOrderType() {
        return _sOrderType;
    }

    public String getSentToInvoicingDataTime() {
        return _sSentToInvoicingDataTime;
    }

    /**
     * Returns the flag set by setInvalidCustomer; the related ID lives separately in
     * _sInvalidCustomerID, and nothing here keeps the two consistent.
     */
    public int getInvalidCustomer() {
        return _nIsInvalidCustomer;
    }

    /**
     * Reads the same field that setSendSMSStatus writes, even though the getter and setter names
     * differ.
     */
    public int getIsSMSSend() {
        return _nIsSendSMS;
    }

    public String getInvalidCustomerID() {
        return _sInvalidCustomerID;
    }

    public String getComment() {
        return _sComment;
    }

    public String getOrderBy() {
        return _sOrderBy;
    }

    public String getZPBLSubmitDate() {
        return _sZPBLSubmitDate;
    }

    public void setCustID(String sCustID) {
        _sCustID = sCustID;
    }

    public void setDraft(int nIsDraft) {
        _nIsDraft = nIsDraft;
    }

    public void setSendSMSStatus(int nIsSendSMS) {
        _nIsSendSMS = nIsSendSMS;
    }

    public void setEntryDate(String sEntryDate) {
        _sEntryDate = sEntryDate;
    }

    public void setInvoicingDataTime(String sInvoicingDataTime) {
        _sInvoicingDataTime = sInvoicingDataTime;
    }

    public void setLastUpdateDate(String sLastUpdateDate) {
        _sLastUpdateDate = sLastUpdateDate;
    }

    public void setOrderAmt(Double nOrderAmt) {
        _nOrderAmt = nOrderAmt;
    }

    public void setOrderDate(String sOrderDate) {
        _sOrderDate = sOrderDate;
    }

    public void setOrderID(String sOrderID) {
        _sOrderID = sOrderID;
    }

    public void setSMSOrderID(String sSMSOrderID) {
        _sSMSOrderID = sSMSOrderID;
    }

    public void setOrderStatus(String sOrderStatus) {
        _sOrderStatus = sOrderStatus;
    }

    public void setOrderSubmitDate(String sOrderSubmitDate) {
        _sOrderSubmitDate = sOrderSubmitDate;
    }

    public void setOrderType(String sOrderType) {
        _sOrderType = sOrderType;
    }

    public void setSentToInvoicingDataTime(String sSentToInvoicingDataTime) {
        _sSentToInvoicingDataTime = sSentToInvoicingDataTime;
    }

    public void setInvalidCustomer(int nIsInvalidCustomer) {
        _nIsInvalidCustomer = nIsInvalidCustomer;
    }

    public void setInvalidCustomerID(String nInvalidCustomerID) {
        _sInvalidCustomerID = nInvalidCustomerID;
    }

    public void setComment(String sComment)
    {
        _sComment = sComment;
    }

    public void setOrderBy(String sOrderBy)
    {
        _sOrderBy = sOrderBy;
    }

    /**
     * Stored as given; no ordering against the other submit or invoicing date strings is enforced.
     */
    public void setZPBLSubmitDate(String sZPBLSubmitDate)
    {
        _sZPBLSubmitDate = sZPBLSubmitDate;
    }


}
