/*
 * Holds one order line as a mutable record of code, name, _nTP, _nVat, quantity and _nAmt, each
 * reachable through a getter and setter pair or directly through its public field. No member
 * derives one value from another, so _nAmt does not follow later changes to _nTP or _nQty.
 */
package com.example.object;

public class TempOrderProductInfo
{
	public String _sCode;
	public String _sName;
	public double _nTP;
	public double _nVat;
	public int _nQty;
	public double _nAmt;

	/**
	 * sCode and sName share a type, as do nTP and nVat, so swapped arguments compile without
	 * notice.
	 */
	public TempOrderProductInfo(String sCode, String sName,double nTP, double nVat, int nQty, double nAmt){
	
		_sCode = sCode;
		_sName = sName;
		_nTP = nTP;
		_nVat = nVat;
		_nQty = nQty;
		_nAmt = nAmt;
	}
	
	public TempOrderProductInfo()
	{
		
	}
	
	
	public String getProductCode(){
		return this._sCode;
	}
	
	public void setProductCode(String sCode){
		this._sCode = sCode;
	}
	
	public String getProductName(){
		return this._sName;
	}
	
	public void setProductName(String sName){
		this._sName = sName;
	}
	
	public double getProductPrice(){
		return this._nTP;
	}
	
	public void setProductPrice(double nTP){
		this._nTP =nTP;
	}
	
	public double getProductVat(){
		return this._nVat;
	}
	
	public void setProductVat(double nVat){
		this._nVat = nVat;
	}
	
	public int getProductQty(){
		return this._nQty;
	}
	
	public void setProductQty(int nQty){
		this._nQty = nQty;
	}
	
	public double getProductAmt(){
		return this._nAmt;
	}
	
	public void setProductAmt(double nAmt){
		this._nAmt = nAmt;
	}
	
	
}
