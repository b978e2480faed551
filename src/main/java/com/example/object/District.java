/*
 * Holds a district's numeric id and name with version and action values, stored without checks.
 */
package com.example.object;

public class District {
    public int _nDistrictID;
    public String _sDistrictName;
    public int _nVersion;
    public int _nAction;

    public District() {
    }

    /**
     * Arguments are assigned one-to-one, and a null name is kept as null.
     */
    public District(int nDistrictID, String sDistrictName, int nVersion, int nAction) {
        _nDistrictID = nDistrictID;
        _sDistrictName = sDistrictName;
        _nVersion = nVersion;
        _nAction = nAction;
    }

    public String getDistrictName() {
        return _sDistrictName;
    }

    public int getDistrictID() {
        return _nDistrictID;
    }

    public int getVersion() {
        return _nVersion;
    }

    public int getAction() {
        return _nAction;
    }

    public void setDistrictName(String sDistrictName) {
        _sDistrictName = sDistrictName;
    }

    public void setDistrictID(int nDistrictID) {
        _nDistrictID = nDistrictID;
    }

    public void setVersion(int nVersion) {
        _nVersion = nVersion;
    }

    /**
     * The setter for _nAction is named setActionType while its getter is getAction. JavaBeans
     * introspection therefore reports a read-only "action" and a write-only "actionType" property.
     */
    public void setActionType(int nAction) {
        _nAction = nAction;
    }
}
