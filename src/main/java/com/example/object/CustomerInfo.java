/*
 * Carries one customer's id, name, address, the string _sSCID, an int sales type, an int
 * whole-sales status, version and action type, and entry and update stamps kept as strings. It
 * performs no checks or conversion and does not implement Serializable. The fields are public and
 * mirrored by getters and setters.
 */
package com.example.object;

public class CustomerInfo {
    public String _sCustID;
    public String _sName;
    public String _sAddress;
    public String _sSCID;
    public int _nSalesType;
    public int _nVersion;
    public int _nActionType;
    public String _sEntryDate;
    public String _sLastUpdateDate;
    public int _nWholeSalesStatus;

    public CustomerInfo() {
    }

    /**
     * In this full form the two date strings sit between nSalesType and nVersion. In the shorter
     * form below, nVersion directly follows nSalesType, so switching between the forms means
     * reordering the arguments.
     */
    public CustomerInfo(String sCustID, String sName, String sAddress, String sSCID, int nSalesType,String sEntryDate, String sLastUpdateDate, int nVersion, int nActionType,int nWholeSalesStatus) {

        _sCustID = sCustID;
        _sName = sName;
        _sAddress = sAddress;
        _sSCID = sSCID;
        _nSalesType=nSalesType;
        _sEntryDate = sEntryDate;
        _sLastUpdateDate = sLastUpdateDate;
        _nVersion = nVersion;
        _nActionType = nActionType;
        _nWholeSalesStatus =nWholeSalesStatus;
    }
    /**
     * This form leaves _sEntryDate and _sLastUpdateDate null and _nWholeSalesStatus 0.
     * getWholeSalesStatus then cannot tell an unset status from a stored 0.
     */
    public CustomerInfo(String sCustID, String sName, String sAddress, String sSCID, int nSalesType, int nVersion, int nActionType) {

        _sCustID = sCustID;
        _sName = sName;
        _sAddress = sAddress;
        _sSCID = sSCID;
        _nSalesType=nSalesType;
        _nVersion = nVersion;
        _nActionType = nActionType;
    }

    public int getActionType() {
        return _nActionType;
    }

    public String getAddress() {
        return _sAddress;
    }

    public String getCustID() {
        return _sCustID;
    }

    /**
     * Returns null for objects built with the shorter constructor unless setEntryDate ran
     * afterwards.
     */
    public String getEntryDate() {
        return _sEntryDate;
    }

    public String getLastUpdateDate() {
        return _sLastUpdateDate;
    }

    public String getName() {
        return _sName;
    }

    public int getSalesType() {
        return _nSalesType;
    }

    public String getSCID() {
        return _sSCID;
    }

    public int getVersion() {
        return _nVersion;
    }
    /**
     * Has a setter below like the other fields, but only the full constructor assigns it.
     */
    public int getWholeSalesStatus() {
        return _nWholeSalesStatus;
    }

    /**
     * Setters store values unchecked, and since the fields are public they can also be changed
     * without going through them.
     */
    public void setActionType(int nActionType) {
        _nActionType = nActionType;
    }

    public void setAddress(String sAddress) {
        _sAddress = sAddress;
    }

    public void setCustID(String sCustID) {
        _sCustID = sCustID;
    }

    public void setEntryDate(String sEntryDate) {
        _sEntryDate = sEntryDate;
    }

    public void setLastUpdateDate(String sLastUpdateDate) {
        _sLastUpdateDate = sLastUpdateDate;
    }

    public void setName(String sName) {
        _sName = sName;
    }
    public void setSalesType(int nSalesType) {
        _nSalesType = nSalesType;
    }

    public void setSCID(String sSCID) {
        _sSCID = sSCID;
    }

    public void setVersion(int nVersion) {
        _nVersion = nVersion;
    }
    public void setWholeSalesStatus(int nWholeSalesStatus) {
        _nWholeSalesStatus = nWholeSalesStatus;
    }
}
