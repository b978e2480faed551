/*
 * Describes one upazilla entry by ID, name, district name, version number and action code, exposed
 * through public fields as well as getters and setters. The district is kept as a plain name
 * string rather than a reference to another object.
 */
package com.example.object;

public class Upazilla {

	public int _nUpazillaID;
	public String _sUpazillaName;
	public String _sDistrictName;
	public int _nVersion;
	public int _nAction;

	public Upazilla(int nUpazillaID, String sUpazillaName, String sDistrictName,
					int nVersion,int nAction) {
	    _nUpazillaID = nUpazillaID;
		_sUpazillaName = sUpazillaName;
		_sDistrictName=sDistrictName;
		_nVersion = nVersion;
		_nAction=nAction;
	}
	
	/**
	 * Leaves both names null and the three ints at 0.
	 */
	public Upazilla(){
	
	}
	
	public String getUpazillaName()
    {
    	return this._sUpazillaName;
    }
	
	public int getUpazillaID()
    {
    	return this._nUpazillaID;
    }

	public String getDistrictName()
    {
    	return this._sDistrictName;
    }

	public int getVersion()
    {
    	return this._nVersion;
    }

	public int getAction()
    {
    	return this._nAction;
    }
	
	public void setUpazillaName(String sName)
    {
    	this._sUpazillaName=sName;
    }

	public void setUpazillaID(int nID)
    {
    	this._nUpazillaID=nID;
    }

	public void setDistrictName(String DistrictName)
    {
    	this._sDistrictName=DistrictName;
    }

	public void setVersion(int VersionNo)
    {
    	this._nVersion=VersionNo;
    }

	/**
	 * Writes _nAction, which getAction reads back; no setter is named setAction.
	 */
	public void setActionType(int Action_Type)
    {
    	this._nAction =Action_Type;
    }
}
