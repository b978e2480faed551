/*
 * Records a version number for a named table together with entry and last-update dates. The dates
 * are kept as strings that are never parsed or checked here, so their format is whatever the
 * caller supplies.
 */
package com.example.object;

public class VersionInfo {

	public int _nVersionNo;
	public String _sTableName;
	public String _sEntryDate;
	public String _sLastUpdateDate;
	
	/**
	 * The fourth argument, sUpdateDate, fills _sLastUpdateDate.
	 */
	public VersionInfo(int nVersionNo,String sTableName,String sEntryDate,String sUpdateDate){
	
		this._nVersionNo=nVersionNo;
		this._sTableName=sTableName;
		this._sEntryDate=sEntryDate;
		this._sLastUpdateDate=sUpdateDate;
	}
	
	/**
	 * Leaves _nVersionNo at 0 and the three strings null.
	 */
	public VersionInfo(){
	
	}
	
	public int getVersionNo()
	{
		return this._nVersionNo;
	}
	
	public String getTableName()
	{
		return this._sTableName;
	}
	
	public String getEntryDate()
	{
		return this._sEntryDate;
	}
	
	public String getLastUpdateDate()
	{
		return this._sLastUpdateDate;
	}
	
	public void setVersionNo(int nVersionNo) {
        this._nVersionNo=nVersionNo;

    }
	
	public void setTableName(String sTableName){
	
		this._sTableName=sTableName;
	}
	
	public void setEntryDate(String sEntryDate){
	
		this._sEntryDate=sEntryDate;
	}
	
	public void setLastUpdateDate(String sUpdateDate){
	
		this._sLastUpdateDate=sUpdateDate;
	}
}
