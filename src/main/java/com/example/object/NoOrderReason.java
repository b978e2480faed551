/*
 * Pairs a numeric reason id with its description text and an int action type, with no checks.
 */
package com.example.object;

public class NoOrderReason {
    public int _nNoOrderReasonID;
    public String _sReasonDescription;
    public int _nActionType;

    public NoOrderReason() {
    }

    public NoOrderReason(int nNoOrderReasonID, String sReasonDescription, int nActionType) {
        _nNoOrderReasonID = nNoOrderReasonID;
        _sReasonDescription = sReasonDescription;
        _nActionType = nActionType;
    }

    public int getActionType() {
        return _nActionType;
    }

    public String getReasonDescription() {
        return _sReasonDescription;
    }

    public int getNoOrderReasonID() {
        return _nNoOrderReasonID;
    }

    /**
     * The parameter named nIsActive is stored into _nActionType, the same value getActionType
     * returns. There is no separate active field.
     */
    public void setActionType(int nIsActive) {
        _nActionType = nIsActive;
    }

    public void setReasonDescription(String sReasonDescription) {
        _sReasonDescription = sReasonDescription;
    }

    public void setNoOrderReasonID(int nNoOrderReasonID) {
        _nNoOrderReasonID = nNoOrderReasonID;
    }
}
