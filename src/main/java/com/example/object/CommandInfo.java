/*
 * Describes one command as a mutable record of an integer ID, a text description and an integer
 * execute flag, filled by a constructor or the setters and read by the getters.
 */
package com.example.object;

public class CommandInfo {
    public int _nCommandID;
    public String _sDescription;
    public int _nIsExecute;

    /**
     * Leaves _sDescription null, since only the ID and the execute flag are set.
     */
    public CommandInfo() {

        this._nCommandID = 0;
        this._nIsExecute = 0;
    }

    public CommandInfo(int nCommandID, String sDescription, int nIsExecute) {
        super();
        this._nCommandID = nCommandID;
        this._sDescription = sDescription;
        this._nIsExecute = nIsExecute;
    }

/***************************Get Method*************************************/
    public int getCommandID() {
        return this._nCommandID;
    }

    public int getExecute() {
        return this._nIsExecute;
    }

    /**
     * The getter is named getsDescription while its setter is setDescription; callers must use
     * these exact names.
     */
    public String getsDescription() {
        return this._sDescription;
    }

/************************Set Method*****************************/
    public void setExecute(int nIsExecute) {
        this._nIsExecute = nIsExecute;
    }

    public void setCommandID(int nCommandID) {
        this._nCommandID = nCommandID;
    }

    public void setDescription(String nDescription) {
        this._sDescription = nDescription;
    }
}
