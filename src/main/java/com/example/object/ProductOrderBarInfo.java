/*
 * Wraps a single product ID, set by the constructor or setProductID and read back unchanged by
 * getProductID.
 */
package com.example.object;

public class ProductOrderBarInfo {
    public String _sProductID;

    public ProductOrderBarInfo() { }

    public ProductOrderBarInfo(String sProductID) {
        _sProductID = sProductID;
    }

    public String getProductID() {
        return _sProductID;
    }

    public void setProductID(String sProductID) {
        _sProductID = sProductID;
    }
}
