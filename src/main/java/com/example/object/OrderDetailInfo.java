/*
 * Describes one product line of an order: order and product ids as strings, three int quantities,
 * a boxed amount, and entry and update stamps as strings. The quantities are independent. Nothing
 * here derives _nQty from the original and modified quantities or checks them against each other.
 */
package com.example.object;

public class OrderDetailInfo {
    public String _sOrderID;
    public String _sProductID;
    public int _nQty;
    public int _nOriginalQty;
    public int _nModifiedQty;
    /**
     * A boxed Double, so it can be null; the no-argument constructor leaves it null. Unboxing it,
     * for example by assigning getAmt() to a double, then throws NullPointerException.
     */
    public Double _nAmt;
    public String _sEntryDate;
    public String _sLastUpdateDate;

    public OrderDetailInfo() {
    }

    /**
     * The three int arguments come in the order qty, original, modified. A swap compiles silently
     * and is stored as given.
     */
    public OrderDetailInfo(String sOrderID, String sProductID, int nQty, int nOriginalQty, int nModifiedQty, Double nAmt, String sEntryDate, String sLastUpdateDate) {

        _sOrderID = sOrderID;
        _sProductID = sProductID;
        _nQty = nQty;
        _nOriginalQty = nOriginalQty;
        _nModifiedQty = nModifiedQty;
        _nAmt = nAmt;
        _sEntryDate = sEntryDate;
        _sLastUpdateDate = sLastUpdateDate;
    }

    /**
     * Returns the boxed value itself, possibly null, so callers must check before arithmetic.
     */
    public Double getAmt() {
        return _nAmt;
    }

    public String getEntryDate() {
        return _sEntryDate;
    }

    public String getLastUpdateDate() {
        return _sLastUpdateDate;
    }

    public int getModifiedQty() {
        return _nModifiedQty;
    }

    public String getOrderID() {
        return _sOrderID;
    }

    public int getOriginalQty() {
        return _nOriginalQty;
    }

    public String getProductID() {
        return _sProductID;
    }

    public int getQty() {
        return _nQty;
    }

    public void setAmt(Double nAmt) {
        _nAmt = nAmt;
    }

    public void setEntryDate(String sEntryDate) {
        _sEntryDate = sEntryDate;
    }

    public void setLastUpdateDate(String sLastUpdateDate) {
        _sLastUpdateDate = sLastUpdateDate;
    }

    public void setModifiedQty(int nModifiedQty) {
        _nModifiedQty = nModifiedQty;
    }

    public void setOrderID(String sOrderID) {
        _sOrderID = sOrderID;
    }

    public void setOriginalQty(int nOriginalQty) {
        _nOriginalQty = nOriginalQty;
    }

    public void setProductID(String sProductID) {
        _sProductID = sProductID;
    }

    /**
     * Overwrites only _nQty, leaving the original and modified quantities unchanged.
     */
    public void setQty(int nQty) {
        _nQty = nQty;
    }
}
