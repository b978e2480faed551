/*
 * Records the progress of one synchronisation run as a mutable record: a log ID, a start date and
 * a completion date held as strings, and integer flags, one per sync or completion step. The two
 * full constructors fill every step flag and both dates in one call, one with the log ID and one
 * without. The setters let a caller update flags one at a time as steps finish, and the getters
 * return each value unchanged. All fields are public, so they may also be changed directly. Dates
 * are stored as given text, with no parsing or format check.
 */
package com.example.object;

public class ApplicationLogInfo {
    public int _nLogID;
    public String _sSyncStartDate;

    public int _nIsCommandExe;
    public int _nIsCustomerSync;
    public int _nIsProductSync;
    public int _nIsProductBarSync;
    public int _nIsOrderSync;
    public int _nIsAppConfigCom;
    public int _nIsSalesReportSync;
    public int _nIsDistrictSync;
    public int _nIsUpazillaSync;
    public int _nIsCustCreationSync;
    public int _nIsPenCustOrderInfoSync;
    public int _nIsAppStatusCom;
    public int _nIsSyncCom;
    public String _sSyncComDate;

    /**
     * Zeroes the log ID and every step flag but assigns neither date string. _sSyncStartDate and
     * _sSyncComDate therefore stay null until a setter or another constructor sets them.
     */
    public ApplicationLogInfo() {

        this._nLogID = 0;
        this._nIsCommandExe = 0;
        this._nIsCustomerSync = 0;
        this._nIsProductSync = 0;
        this._nIsProductBarSync = 0;
        this._nIsOrderSync = 0;
        this._nIsAppConfigCom=0;
        this._nIsSalesReportSync = 0;
        this._nIsDistrictSync=0;
        this._nIsUpazillaSync=0;
        this._nIsCustCreationSync=0;
        this._nIsPenCustOrderInfoSync=0;
        this._nIsAppStatusCom=0;
        this._nIsSyncCom=0;
    }

    /**
     * Arguments follow the field order, with one name mismatch: mIsAppEndCom is stored in
     * _nIsAppStatusCom, so that is the value getAppStatusCom returns.
     */
    public ApplicationLogInfo(int nLogID,String mSyncStartDate,int mIsCommandExe,int mIsCustomerSync,int mIsProductSync,int mIsProductBarSync,int mIsOrderSync,int nIsAppConfigCom,int mIsSalesReportSync,int mIsDisrictSync,int mIsUpazillaSync,int mIsCustCreationSync,int mIsPenCustOrderInfoSync,int mIsAppEndCom,int mIsSyncCom, String mSyncComDate) {
        this._nLogID = nLogID;
        this._sSyncStartDate=mSyncStartDate;
        this._nIsCommandExe = mIsCommandExe;
        this._nIsCustomerSync = mIsCustomerSync;
        this._nIsProductSync = mIsProductSync;
        this._nIsProductBarSync = mIsProductBarSync;
        this._nIsOrderSync = mIsOrderSync;
        this._nIsAppConfigCom=nIsAppConfigCom;
        this._nIsSalesReportSync = mIsSalesReportSync;
        this._nIsDistrictSync=mIsDisrictSync;
        this._nIsUpazillaSync=mIsUpazillaSync;
        this._nIsCustCreationSync=mIsCustCreationSync;
        this._nIsPenCustOrderInfoSync=mIsPenCustOrderInfoSync;
        this._nIsAppStatusCom=mIsAppEndCom;
        this._nIsSyncCom=mIsSyncCom;
        this._sSyncComDate=mSyncComDate;
    }
    /**
     * Same as the constructor above but without the log ID, so _nLogID keeps Java's default of 0.
     * A caller that needs a real ID must call setLogID afterwards.
     */
    public ApplicationLogInfo(String mSyncStartDate,int mIsCommandExe,int mIsCustomerSync,int mIsProductSync,int mIsProductBarSync,int mIsOrderSync,int nIsAppConfigCom,int mIsSalesReportSync,int mIsDisrictSync,int mIsUpazillaSync,int mIsCustCreationSync,int mIsPenCustOrderInfoSync,int mIsAppEndCom,int mIsSyncCom, String mSyncComDate) {

        this._sSyncStartDate=mSyncStartDate;
        this._nIsCommandExe = mIsCommandExe;
        this._nIsCustomerSync = mIsCustomerSync;
        this._nIsProductSync = mIsProductSync;
        this._nIsProductBarSync = mIsProductBarSync;
        this._nIsOrderSync = mIsOrderSync;
        this._nIsAppConfigCom=nIsAppConfigCom;
        this._nIsSalesReportSync = mIsSalesReportSync;
        this._nIsDistrictSync=mIsDisrictSync;
        this._nIsUpazillaSync=mIsUpazillaSync;
        this._nIsCustCreationSync=mIsCustCreationSync;
        this._nIsPenCustOrderInfoSync=mIsPenCustOrderInfoSync;
        this._nIsAppStatusCom=mIsAppEndCom;
        this._nIsSyncCom=mIsSyncCom;
        this._sSyncComDate=mSyncComDate;
    }

/***************************Get Method*************************************/
    public int getAppConfigCom() {return this._nIsAppConfigCom;}
    public int getAppStatusCom() {return this._nIsAppStatusCom;}
    public int getSalesReportSync() {return this._nIsSalesReportSync;}
    public int getCommandExe() {
        return this._nIsCommandExe;
    }
    public int getCustomerSync() {
        return this._nIsCustomerSync;
    }
    public int getOrderSync() {
        return this._nIsOrderSync;
    }
    public int getProductBarSync() {
        return this._nIsProductBarSync;
    }
    public int getProductSync() {
        return this._nIsProductSync;
    }
    public int getDistrictSync() {return this._nIsDistrictSync;}
    public int getUpazillaSync() {return this._nIsUpazillaSync;}
    public int getCustCreationSync() {return this._nIsCustCreationSync;}
    public int getPenCustOrderInfoSync() {return this._nIsPenCustOrderInfoSync;}
    public int getSyncCom() {
        return this._nIsSyncCom;
    }
    public int getLogID() {
        return this._nLogID;
    }
    /**
     * Returns null when the completion date was never set, as with the no-argument constructor.
     */
    public String getSyncComDate() {
        return this._sSyncComDate;
    }
    public String getSyncStartDate(){return this._sSyncStartDate;}

/************************Set Method*****************************/
    public void setAppConfigCom(int nIsAppConfigCom){
        this._nIsAppConfigCom=nIsAppConfigCom;
    }
    public void setAppStatusCom(int nIsAppStatusCom){
        this._nIsAppStatusCom=nIsAppStatusCom;
    }
    public void setSalesReportSync(int nIsSalesReportSync){
        this._nIsSalesReportSync=nIsSalesReportSync;
    }
    public void setCommandExe(int mIsCommandExe) {
        this._nIsCommandExe = mIsCommandExe;
    }
    public void setCustomerSync(int mIsCustomerSync) {
        this._nIsCustomerSync = mIsCustomerSync;
    }
    public void setOrderSync(int mIsOrderSync) {
        this._nIsOrderSync = mIsOrderSync;
    }
    public void setProductBarSync(int mIsProductBarSync) {
        this._nIsProductBarSync = mIsProductBarSync;
    }
    public void setProductSync(int mIsProductSync) {
        this._nIsProductSync = mIsProductSync;
    }
    public void setDistrictSync(int mIsDistrictSync){
        this._nIsDistrictSync = mIsDistrictSync;
    }
    public void setUpazillaSync(int mIsUpazillaSync){
        this._nIsUpazillaSync = mIsUpazillaSync;
    }
    public void setCustCreationSync(int mIsCustCreationSync){
        this._nIsCustCreationSync = mIsCustCreationSync;
    }
    public void setPenCustOrderInfoSync(int mIsPenCustOrderInfoSync){
        this._nIsPenCustOrderInfoSync = mIsPenCustOrderInfoSync;
    }
    public void setSyncCom(int mIsSyncCom) {
        this._nIsSyncCom = mIsSyncCom;
    }
    /**
     * Stores the date text as given, null included. It does not touch _nIsSyncCom, so the flag and
     * the date must be updated separately to stay in step.
     */
    public void setSyncComDate(String mSyncComDate) {
        this._sSyncComDate = mSyncComDate;
    }
    public void setSyncStartDate(String mSyncStartDate){this._sSyncStartDate=mSyncStartDate;}
    /**
     * Lets a caller assign the ID after building with the constructor that takes no log ID.
     */
    public void setLogID(int mLogID)
    {
        this._nLogID=mLogID;
    }
}
