/*
 * Carries ten double figures for one sales report row. They are filled either all at once by the
 * ten-argument constructor or one by one through setters after the no-argument constructor, and
 * are read back through matching getters. The fields are public, so callers may also bypass the
 * accessors. Nothing is computed here: _nAchievement is stored as given rather than worked out
 * from _nTarget and the sales values, and each Y-prefixed field is independent of its unprefixed
 * counterpart.
 */
package com.example.object;

public class TerritoryWiseSalesReport
{
	public double _nNetSales;
	public double _nInvSales;
	public double _nTransitSales;
	public double _nReturn;
	public double _nTarget;
	public double _nAchievement;
	public double _nRUD;
	public double _nYNetSales;
	public double _nYInvSales;
	public double _nYReturn;
	
	
	/**
	 * Every parameter is a double, so the compiler cannot catch arguments given out of order; for
	 * example, a target value passed in the nReturn position is silently stored in _nReturn.
	 */
	public TerritoryWiseSalesReport(double nNetSales, double nInvSales, double nTransitSales,
									double nReturn, double nTarget, double nAchievement,
									double nRUD, double nYNetSales, double nYInvSales,
									double nYReturn) {
		
		this._nNetSales = nNetSales;
		this._nInvSales = nInvSales;
		this._nTransitSales = nTransitSales;
		this._nReturn = nReturn;
		this._nTarget = nTarget;
		this._nAchievement = nAchievement;
		this._nRUD = nRUD;
		this._nYNetSales = nYNetSales;
		this._nYInvSales = nYInvSales;
		this._nYReturn = nYReturn;
	}
	
	/**
	 * Leaves every figure at 0.0 until its setter is called.
	 */
	public TerritoryWiseSalesReport()
	{
		
	}
	
	public double getNetSales()
	{
		return this._nNetSales;
	}
	
	public double getInvSales()
	{
		return this._nInvSales;
	}
	
	public double getTransitSales()
	{
		return this._nTransitSales;
	}
	
	public double getReturn()
	{
		return this._nReturn;
	}
	
	public double getTarget()
	{
		return this._nTarget;
	}
	
	public double getAchievement()
	{
		return this._nAchievement;
	}
	
	public double getRUD()
	{
		return this._nRUD;
	}
	
	public double getYNetSales()
	{
		return this._nYNetSales;
	}
	
	public double getYInvSales()
	{
		return this._nYInvSales;
	}
	
	public double getYReturn()
	{
		return this._nYReturn;
	}
	
	
	public void setNetSales(double nNetSales)
	{
		this._nNetSales =nNetSales;
	}
	
	public void setInvSales(double nInvSales)
	{
		this._nInvSales = nInvSales;
	}
	
	public void setTransitSales(double nTransitSales)
	{
		this._nTransitSales = nTransitSales;
	}
	
	public void setReturn(double nReturn)
	{
		this._nReturn = nReturn;
	}
	
	public void setTarget(double nTarget)
	{
		this._nTarget =nTarget;
	}
	
	public void setAchievement(double nAchievement)
	{
		this._nAchievement = nAchievement;
	}
	
	public void setRUD(double nRUD)
	{
		this._nRUD = nRUD;
	}
	
	public void setYNetSales(double nYNetSales)
	{
		this._nYNetSales =nYNetSales;
	}
	
	public void setYInvSales(double nYInvSales)
	{
		this._nYInvSales= nYInvSales;
	}
	
	public void setYReturn(double nYReturn)
	{
		this._nYReturn = nYReturn;
	}
	
	
}
