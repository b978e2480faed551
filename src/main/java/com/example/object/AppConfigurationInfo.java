/*
 * Holds one set of app configuration values as a mutable record. It has integer limits and day
 * counts, a group of integer order, customer and stock flags, two money amounts as doubles, a text
 * send number, and version and action integers. Values arrive through the full constructor or the
 * setters and are read back through the getters. Every field is also public, so other code can
 * read or write it directly without going through either. No method checks ranges or combinations,
 * so any int or double is stored exactly as given.
 */
package com.example.object;

public class AppConfigurationInfo {
    public int _nAppConfigID;
    public int _nRetentionDays;
    public int _nMaxOrderSyncDays;
    public int _nIsNewOrder;
    public int _nIsCopyOrder;
    public int _nIsDraftOrder;
    public int _nIsCancelOrder;
    public int _nIsOrderOrder;
    public int _nIsCustomerStatus;
    public int _nIsStockStatus;
    /**
     * Both amounts are doubles, so decimal money values such as 0.1 are held as the nearest binary
     * fraction, not as exact decimals.
     */
    public double _nMinOrderAmount;
    public double _nThresholdAmount;
    public String _sSMSSendNo;
    public int _nVersion;
    public int _nAction;

    /**
     * Sets every numeric field to zero. _sSMSSendNo is not assigned here, so it keeps Java's
     * default of null until setSMSSendNo or the other constructor supplies it.
     */
    public AppConfigurationInfo(){
        _nAppConfigID=0;
        _nRetentionDays=0;
        _nMaxOrderSyncDays=0;

        _nIsNewOrder=0;
        _nIsCopyOrder=0;
        _nIsDraftOrder=0;
        _nIsCancelOrder=0;
        _nIsOrderOrder=0;
        _nIsCustomerStatus=0;
        _nIsStockStatus=0;

        _nMinOrderAmount=0;
        _nThresholdAmount=0;
        _nVersion=0;
        _nAction=0;
    }

    /**
     * Parameter order differs from field order: the threshold amount is the eleventh argument and
     * the minimum order amount the twelfth. A call passing (..., 500.0, 100.0, ...) in those slots
     * stores 500.0 in _nThresholdAmount and 100.0 in _nMinOrderAmount, so callers must follow this
     * order, not the field list.
     */
    public AppConfigurationInfo(int _nAppConfigID, int _nRetentionDays, int _nMaxOrderSyncDays, int _nIsNewOrder, int _nIsCopyOrder, int _nIsDraftOrder, int _nIsCancelOrder, int _nIsOrderOrder, int _nIsCustomerStatus, int _nIsStockStatus, double _nThresholdAmount,double _nMinOrderAmount, String sSMSSendNo, int _nVersion, int _nAction) {
        this._nAppConfigID = _nAppConfigID;
        this._nRetentionDays = _nRetentionDays;
        this._nMaxOrderSyncDays = _nMaxOrderSyncDays;
        this._nIsNewOrder = _nIsNewOrder;
        this._nIsCopyOrder = _nIsCopyOrder;
        this._nIsDraftOrder = _nIsDraftOrder;
        this._nIsCancelOrder = _nIsCancelOrder;
        this._nIsOrderOrder = _nIsOrderOrder;
        this._nIsCustomerStatus = _nIsCustomerStatus;
        this._nIsStockStatus = _nIsStockStatus;
        this._nMinOrderAmount = _nMinOrderAmount;
        this._nThresholdAmount = _nThresholdAmount;
        // The send number is stored as the String reference passed in, null included.
        this._sSMSSendNo=sSMSSendNo;
        this._nVersion = _nVersion;
        this._nAction = _nAction;
    }

/**************************************Get Method**************************************/
    public int getAppConfigID(){
        return this._nAppConfigID;
    }

    public int getRetentionDays() {
        return this._nRetentionDays;
    }

    public int getMaxOrderSyncDays() {
        return this._nMaxOrderSyncDays;
    }

    public int getNewOrderStatus() {
        return this._nIsNewOrder;
    }

    public int getCopyOrderStatus() {
        return this._nIsCopyOrder;
    }

    public int getDraftOrderStatus() {
        return this._nIsDraftOrder;
    }

    public int getCancelOrderStatus() {
        return this._nIsCancelOrder;
    }

    public int getOrderOrderStatus() {
        return this._nIsOrderOrder;
    }

    public int getCustomerStatus() {
        return this._nIsCustomerStatus;
    }

    public int getStockStatus() {
        return this._nIsStockStatus;
    }

    public double getMinOrderAmount() {
        return this._nMinOrderAmount;
    }

    public double getThresholdAmount() {
        return this._nThresholdAmount;
    }

    /**
     * Returns null for an object built with the no-argument constructor that was never given a
     * send number.
     */
    public String getSMSSendNo(){ return this._sSMSSendNo;}

    public int getVersion() {
        return this._nVersion;
    }

    public int getAction() {
        return this._nAction;
    }
/**************************************Set Method**************************************/
    public void setAppConfigID(int nAppConfigID) {
        this._nAppConfigID = nAppConfigID;
    }

    public void setRetentionDays(int rRetentionDays) {
        this._nRetentionDays = rRetentionDays;
    }

    public void setMaxOrderSyncDays(int rMaxOrderSyncDays) {
        this._nMaxOrderSyncDays = rMaxOrderSyncDays;
    }

    public void setNewOrderStatus(int rNewOrderStatus) {
        this._nIsNewOrder = rNewOrderStatus;
    }

    public void setCopyOrderStatus(int rCopyOrderStatus) {
        this._nIsCopyOrder = rCopyOrderStatus;
    }

    public void setDraftOrderStatus(int rDraftOrderStatus) {
        this._nIsDraftOrder = rDraftOrderStatus;
    }

    public void setCancelOrderStatus(int rCancelOrderStatus) {
        this._nIsCancelOrder = rCancelOrderStatus;
    }

    public void setOrderOrderStatus(int rOrderOrderStatus) {
        this._nIsOrderOrder = rOrderOrderStatus;
    }

    public void setCustomerStatus(int rCustomerStatus) {
        this._nIsCustomerStatus = rCustomerStatus;
    }

    public void setStockStatus(int rStockStatus) {
        this._nIsStockStatus = rStockStatus;
    }

    /**
     * Stores the value as given; negative or NaN amounts are accepted because nothing here checks
     * them.
     */
    public void setThresholdAmount(double rThresholdAmount){
        this._nThresholdAmount=rThresholdAmount;
    }

    public void setMinOrderAmount(double rMinOrderAmount){
        this._nMinOrderAmount=rMinOrderAmount;
    }

    public void setSMSSendNo(String sSendNo){
        this._sSMSSendNo=sSendNo;
    }

    public void setVersion(int rVersion) {
        this._nVersion = rVersion;
    }

    /**
     * Like the other setters, this overwrites the field with no check, and no other field changes
     * with it.
     */
    public void setAction(int rAction) {
        this._nAction = rAction;
    }


}
