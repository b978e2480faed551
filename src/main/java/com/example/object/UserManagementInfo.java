/*
 * Bundles password-policy settings as plain ints: a minimum length, four character-class values
 * and a minimum age, set through the six-argument constructor or through setters. No rule is
 * enforced here, so the class stores whatever it is given, including zero or negative values.
 */
package com.example.object;

public class UserManagementInfo
{
	public int _nMinimumPasswordLength;
	public int _nIsCapitalLetter;
	public int _nIsLowerLetter;
	public int _nIsNumericNumber;
	public int _nIsSpecialChar;
	public int _nMinimumPasswordAge;
	
	/**
	 * All six settings start at 0 until they are set.
	 */
	public UserManagementInfo()
	{
		
	}
	
	/**
	 * All parameters are positional ints, so a swapped pair such as nIsLowerLetter and
	 * nIsNumericNumber compiles and stores each value in the other's field.
	 */
	public UserManagementInfo(int nMinimumPasswordLength,
							  int nIsCapitalLetter,
							  int nIsLowerLetter,
							  int nIsNumericNumber,
							  int nIsSpecialChar,
						      int nMinimumPasswordAge)
	{
		this._nMinimumPasswordLength = nMinimumPasswordLength;
		this._nIsCapitalLetter= nIsCapitalLetter;
		this._nIsLowerLetter= nIsLowerLetter;
		this._nIsNumericNumber = nIsNumericNumber;
		this._nIsSpecialChar = nIsSpecialChar;
		this._nMinimumPasswordAge = nMinimumPasswordAge;
	}
	
	/**
	 * Each getMinimum... and setMinimum... pair reads and writes the matching _nIs... field; for
	 * example, getMinimumCapitalLetter returns _nIsCapitalLetter.
	 */
	public int getMinimumCapitalLetter()
	{
		return this._nIsCapitalLetter;
	}
	
	public int getMinimumLowerLetter()
	{
		return this._nIsLowerLetter;
	}
	
	public int getMinimumPasswordAge()
	{
		return this._nMinimumPasswordAge;
	}
	
	public int getMinimumPasswordLength()
	{
		return this._nMinimumPasswordLength;
	}
	
	public int getMinimumSpecialChar()
	{
		return this._nIsSpecialChar;
	}
	
	public int getMinimumNumericNumber()
	{
		return this._nIsNumericNumber;
	}
	
	public void setMinimumCapitalLetter(int nIsCapitalLetter)
	{
		this._nIsCapitalLetter=nIsCapitalLetter;
	}
	
	public void setMinimumLowerLetter(int nIsLowerLetter)
	{
		this._nIsLowerLetter = nIsLowerLetter;
	}
	
	public void setMinimumPasswordAge(int nMinimumPasswordAge)
	{
		this._nMinimumPasswordAge = nMinimumPasswordAge;
	}
	
	public void setMinimumPasswordLength(int nMinimumPasswordLength)
	{
		this._nMinimumPasswordLength = nMinimumPasswordLength;
	}
	
	public void setMinimumSpecialChar(int nIsSpecialChar)
	{
		this._nIsSpecialChar = nIsSpecialChar;
	}
	
	public void setMinimumNumericNumber(int nIsNumericNumber)
	{
		this._nIsNumericNumber = nIsNumericNumber;
	}

	
}
