/*
 * Holds one SMS order ID as an int, 0 by default; OrderInfo keeps its SMS order ID as a String
 * instead.
 */
package com.example.object;

public class SMSOrderID {
    public int _sSMSOrderID;

    public SMSOrderID() { }

    public SMSOrderID(int sSMSOrderID) {
        _sSMSOrderID = sSMSOrderID;
    }

    public int getSMSOrderID() {
        return _sSMSOrderID;
    }

    public void setSMSOrderID(int sSMSOrderID) {
        _sSMSOrderID = sSMSOrderID;
    }
}
