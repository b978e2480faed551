/*
 * Describes one product: an ID, a name, three amounts (MRP, TP and Vat), a version, an action type
 * and two date strings. The full constructor sets them all by position, and the getter and setter
 * pairs read or replace one field each, with no computation between them.
 */
package com.example.object;

public class ProductInfo {
    public String _sProductID;
    public String _sName;
    /**
     * The three amounts are boxed Doubles, so any of them may be null; unboxing a null one in
     * arithmetic throws NullPointerException.
     */
    public Double _nMRP;
    public Double _nTP;
    public Double _nVat;
    public int _nVersion;
    public int _nActionType;
    public String _sEntryDate;
    public String _sLastUpdateDate;

    /**
     * Leaves the strings and the three amounts null and both ints 0.
     */
    public ProductInfo() { }

    /**
     * nMRP, nTP and nVat are all Double and sit next to each other, so passing them in the wrong
     * order compiles and stores the amounts in the wrong fields.
     */
    public ProductInfo(String sProductID, String sName, Double nMRP, Double nTP,
                       Double nVat, int nVersion, int nActionType, String sEntryDate, String sLastUpdateDate) {
        _sProductID = sProductID;
        _sName = sName;
        _nMRP = nMRP;
        _nTP = nTP;
        _nVat = nVat;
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

    public Double getMRP() {
        return _nMRP;
    }

    public String getName() {
        return _sName;
    }

    public String getProductID() {
        return _sProductID;
    }

    public Double getTP() {
        return _nTP;
    }

    public Double getVat() {
        return _nVat;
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

    public void setMRP(Double nMRP) {
        _nMRP = nMRP;
    }

    public void setName(String sName) {
        _sName = sName;
    }

    public void setProductID(String sProductID) {
        _sProductID = sProductID;
    }

    public void setTP(Double nTP) {
        _nTP = nTP;
    }

    public void setVat(Double nVat) {
        _nVat = nVat;
    }

    public void setVersion(int nVersion) {
        _nVersion = nVersion;
    }



}
