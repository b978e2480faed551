/*
 * Holds one security question: an int ID, its text, entry and last-update date strings and an
 * action type. The constructor fills them in that order, and each field is then accessed on its
 * own.
 */
package com.example.object;

public class SecurityQuestion {
    public int _nSecurityQuestionID;
    public String _sSecurityQuestion;
    public String _sEntryDate;
    public String _sLastUpdateDate;
    public int _nActionType;
    public SecurityQuestion() { }

    public SecurityQuestion(int sSQID, String sSQ, String sEntryDate, String sLastUpdateDate, int nActionType) {
        _nSecurityQuestionID = sSQID;
        _sSecurityQuestion = sSQ;
        _sEntryDate = sEntryDate;
        _sLastUpdateDate = sLastUpdateDate;
        _nActionType = nActionType;
    }

    public int getActionType() {
        return _nActionType;
    }

    public String getEntryDate() {
        return _sEntryDate;
    }

    public String getLastUpdateDate() {
        return _sLastUpdateDate;
    }

    public String getSecurityQuestion() {
        return _sSecurityQuestion;
    }

    public int getSecurityQuestionID(){ return _nSecurityQuestionID; }

    /**
     * Stores the argument in _nActionType, the field that getActionType returns.
     */
    public void setActionType(int nIsActive) {
        _nActionType = nIsActive;
    }

    public void setEntryDate(String sEntryDate) {
        _sEntryDate = sEntryDate;
    }

    public void setLastUpdateDate(String sLastUpdateDate) {
        _sLastUpdateDate = sLastUpdateDate;
    }

    /**
     * Setter for the question text; getSecurityQuestion reads the same field.
     */
    public void setSecQues(String sSecurityQuestion) {
        _sSecurityQuestion = sSecurityQuestion;
    }

    public void setSecurityQuestionID(int sSQID){ _nSecurityQuestionID = sSQID;}

}
