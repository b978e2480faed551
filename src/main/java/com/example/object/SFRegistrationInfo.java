/*
 * Holds one registration record: identifying and profile strings, a password, a security question
 * and answer, thirteen separate version counters, an active flag and a BU string. The 26-argument
 * constructor sets every field by position, and the accessors then read or replace single fields
 * without checks. The class is Serializable, and since no field is transient, default Java
 * serialization writes all 26 fields, the password and security answer included.
 */
package com.example.object;

import java.io.Serializable;

public class SFRegistrationInfo implements Serializable {
    public String _sGDDBID;
    public String _sSFID;
    public String _sName;
    public String _sTerritoryID;
    public String _sSecurityQuestion;
    public String _sSecurityAnswer;
    public String _sPassword;
    public String _sMessage;
    public String _sMobileNo;
    public String _sEntryDate;
    public String _sLastUpdateDate;
    /**
     * There are thirteen independent version counters; the class only stores them and never
     * compares, increments or relates one to another.
     */
    public int _nVersion;
    public int _nCommandVersion;
    public int _nCustomerVersion;
    public int _nProductVersion;
    public int _nProductBarVersion;
    public int _nOrderVersion;
    public int _nAppConfigVersion;
    public int _nSalesReportVersion;
    public int _nDistrictVersion;
    public int _nUpazillaVersion;
    public int _nCustCreationVersion;
    public int _nPenCustOrderInfoVersion;
    public int _nAppVersion;
    /**
     * The active status is a raw int with no range check.
     */
    public int _nIsActive;
    public String _sBU;

    /**
     * Leaves every String null and every counter and flag 0, so a record built this way reads as
     * version 0 everywhere until the setters run.
     */
    public SFRegistrationInfo() { }

    /**
     * After the eleven leading Strings come fourteen ints in a row: nVersion, then the twelve
     * named counters from nCommandVersion to nAppVersion, then nIsActive; sBU comes last. Swapping
     * any two of those ints compiles without error and silently stores each value under the other
     * name.
     */
    public SFRegistrationInfo(String sGDDBID, String sSFID, String sName, String sTerritoryID,
                              String sSecurityQuestion, String sSecurityAnswer, String sPassword,
                              String sMessage, String sMobileNo, String sEntryDate,
                              String sLastUpdateDate, int nVersion, int nCommandVersion, int nCustomerVersion, int nProductVersion, int nProductBarVersion, int nOrderVersion, int nAppConfigVersion, int nSalesReportVersion, int nDistrictVersion, int nUpazillaVersion, int nCustCreationVersion,  int nPenCustOrderInfoVersion, int nAppVersion, int nIsActive, String sBU) {
        _sGDDBID = sGDDBID;
        _sSFID = sSFID;
        _sName = sName;
        _sTerritoryID = sTerritoryID;
        _sSecurityQuestion = sSecurityQuestion;
        _sSecurityAnswer = sSecurityAnswer;
        _sPassword = sPassword;
        _sMessage = sMessage;
        _sMobileNo = sMobileNo;
        _sEntryDate = sEntryDate;
        _sLastUpdateDate = sLastUpdateDate;
        _nVersion = nVersion;
        _nCommandVersion = nCommandVersion;
        _nCustomerVersion = nCustomerVersion;
        _nProductVersion = nProductVersion;
        _nProductBarVersion = nProductBarVersion;
        _nOrderVersion = nOrderVersion;
        _nAppConfigVersion = nAppConfigVersion;
        _nSalesReportVersion = nSalesReportVersion;
        _nDistrictVersion = nDistrictVersion;
        _nUpazillaVersion = nUpazillaVersion;
        _nCustCreationVersion = nCustCreationVersion;
        _nPenCustOrderInfoVersion = nPenCustOrderInfoVersion;
        _nAppVersion = nAppVersion;
        _nIsActive   = nIsActive;
        _sBU = sBU;
    }

    /**
     * Each version getter returns its counter as last stored by the constructor or the matching
     * setter.
     */
    public int getVersion() {
        return _nVersion;
    }
    public int getCommandVersion() {
        return _nCommandVersion;
    }
    public int getCustomerVersion() {
        return _nCustomerVersion;
    }
    public int getProductVersion() {
        return _nProductVersion;
    }
    public int getProductBarVersion() {
        return _nProductBarVersion;
    }
    public int getOrderVersion() {
        return _nOrderVersion;
    }
    public int getAppConfigVersion() {
        return _nAppConfigVersion;
    }
    public int getSalesReportVersion() {
        return _nSalesReportVersion;
    }
    public int getDistrictVersion() {
        return _nDistrictVersion;
    }
    public int getUpazillaVersion() {
        return _nUpazillaVersion;
    }
    public int getCustCreationVersion() {
        return _nCustCreationVersion;
    }
    public int getPenCustOrderInfoVersion() {
        return _nPenCustOrderInfoVersion;
    }
    public int getAppVersion() {
        return _nAppVersion;
    }
    /**
     * getActiveStatus and setActiveStatus are the accessors for _nIsActive.
     */
    public int getActiveStatus() {
        return _nIsActive;
    }
    public String getBU() {
        return _sBU;
    }


    public String getEntryDate() {
        return _sEntryDate;
    }

    public String getGDDBID() {
        return _sGDDBID;
    }

    public String getLastUpdateDate() {
        return _sLastUpdateDate;
    }

    public String getMessage() {
        return _sMessage;
    }

    public String getMobileNo() {
        return _sMobileNo;
    }

    public String getName() {
        return _sName;
    }

    public String getTerritoryID() {
        return _sTerritoryID;
    }

    /**
     * Returns the password string exactly as stored by the constructor or setPassword; this class
     * applies no transformation to it.
     */
    public String getPassword() {
        return _sPassword;
    }

    public String getSecurityAnswer() {
        return _sSecurityAnswer;
    }

    public String getSecurityQuestion() {
        return _sSecurityQuestion;
    }

    public String getSFID() {
        return _sSFID;
    }

    public void setVersion(int nVersion) {
        _nVersion = nVersion;
    }
    public void setCommandVersion(int nVersion) {
        _nCommandVersion = nVersion;
    }
    public void setCustomerVersion(int nVersion) {
        _nCustomerVersion = nVersion;
    }
    public void setProductVersion(int nVersion) {
        _nProductVersion = nVersion;
    }
    public void setProductBarVersion(int nVersion) {
        _nProductBarVersion = nVersion;
    }
    public void setOrderVersion(int nVersion) {
        _nOrderVersion = nVersion;
    }
    public void setAppConfigVersion(int nVersion) {
        _nAppConfigVersion = nVersion;
    }
    public void setSalesReportVersion(int nVersion) {
        _nSalesReportVersion = nVersion;
    }
    public void setDistrictVersion(int nVersion) {
        _nDistrictVersion = nVersion;
    }
    public void setUpazillaVersion(int nVersion) {
        _nUpazillaVersion = nVersion;
    }
    public void setCustCreationVersion(int nVersion) {
        _nCustCreationVersion = nVersion;
    }
    /**
     * Writes _nPenCustOrderInfoVersion, the same field that getPenCustOrderInfoVersion returns,
     * although the setter's name is shorter.
     */
    public void setPenCustOrderVersion(int nVersion) {
        _nPenCustOrderInfoVersion = nVersion;
    }
    public void setAppVersion(int nVersion) {
        _nAppVersion = nVersion;
    }
    public void setActiveStatus(int nIsActive) { _nIsActive = nIsActive; }
    public void setBU(String sBU) { _sBU = sBU; }

    public void setEntryDate(String sEntryDate) {
        _sEntryDate = sEntryDate;
    }

    public void setGDDBID(String sGDDBID) {
        _sGDDBID = sGDDBID;
    }

    public void setLastUpdateDate(String sLastUpdateDate) {
        _sLastUpdateDate = sLastUpdateDate;
    }

    public void setMessage(String sMessage) {
        _sMessage = sMessage;
    }

    public void setMobileNo(String sMobileNo) {
        _sMobileNo = sMobileNo;
    }

    public void setName(String sName) {
        _sName = sName;
    }

    public void setTerritoryID(String sTerritoryID) { _sTerritoryID = sTerritoryID; }

    public void setPassword(String sPassword) {
        _sPassword = sPassword;
    }

    public void setSecurityAnswer(String sSecurityAnswer) {
        _sSecurityAnswer = sSecurityAnswer;
    }

    public void setSecurityQuestion(String sSecurityQuestion) {
        _sSecurityQuestion = sSecurityQuestion;
    }

    public void setSFID(String sSFID) {
        _sSFID = sSFID;
    }



}
