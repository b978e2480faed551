/*
 * Holds a product ID with remarks, a version number, an action type and entry and last-update date
 * strings. These are set through the full constructor or single-field setters and read back
 * unchanged.
 */
package com.example.object;

public class ProductBarInfo {
    public String _sProductID;
    public String _sRemarks;
    /**
     * Both ints default to 0 under the no-argument constructor and have no range check; this class
     * attaches no meaning to their values.
     */
    public int _nVersion;
    public int _nActionType;
    public String _sEntryDate;
    public String _sLastUpdateDate;

    public ProductBarInfo() { }

    /**
     * Arguments map one to one onto the fields in declaration order.
     */
    public ProductBarInfo(String sProductID, String sRemarks, int nVersion, int nActionType, String sEntryDate, String sLastUpdateDate) {
        _sProductID = sProductID;
        _sRemarks = sRemarks;
        _nVersion = nVersion;
        _nActionType = nActionType;
        _sEntryDate = sEntryDate;
        _sLastUpdateDate = sLastUpdateDate;
    }

    public int getActionType() {
        return _nActionType;
    }

    public String getEntryDate() {
        return _sEntryDate;
    }

    public String getLastUpdateDate() {
        return _sLastUpdateDate;
    }

    public String getProductID() {
        return _sProductID;
    }

    public String getRemarks() {
        return _sRemarks;
    }

    public int getVersion() {
        return _nVersion;
    }

    public void setActionType(int nActionType) {
        _nActionType = nActionType;
    }

    public void setEntryDate(String sEntryDate) {
        _sEntryDate = sEntryDate;
    }

    public void setLastUpdateDate(String sLastUpdateDate) {
        _sLastUpdateDate = sLastUpdateDate;
    }

    public void setProductID(String sProductID) {
        _sProductID = sProductID;
    }

    public void setRemarks(String sRemarks) {
        _sRemarks = sRemarks;
    }

    public void setVersion(int nVersion) {
        _nVersion = nVersion;
    }



}
