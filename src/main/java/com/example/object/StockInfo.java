/*
 * Pairs a product ID and a sales center ID with a quantity, set together by the constructor or one
 * at a time by the setters.
 */
package com.example.object;

public class StockInfo {
    public String _sProductID;
    public String _sSalesCenterID;
    public int _nQty;

    public StockInfo() {}

    public StockInfo(String sProductID, String sSalesCenterID, int nQty) {
        _sProductID = sProductID;
        _sSalesCenterID = sSalesCenterID;
        _nQty = nQty;
    }

    public String getProductID() {
        return _sProductID;
    }

    public int getQty() {
        return _nQty;
    }

    public String getSalesCenterID() {
        return _sSalesCenterID;
    }

    public void setProductID(String sProductID) {
        _sProductID = sProductID;
    }

    /**
     * Accepts any int, including zero and negative values.
     */
    public void setQty(int nQty) {
        _nQty = nQty;
    }

    public void setSalesCenterID(String sSalesCenterID) {
        _sSalesCenterID = sSalesCenterID;
    }



}
