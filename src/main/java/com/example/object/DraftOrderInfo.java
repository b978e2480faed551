/*
 * Stores a saved draft order: an int id, the customer id, an int order type, the product details
 * as one string and the draft date as a string. The layout of the product string is decided by
 * callers, and nothing here parses it.
 */
package com.example.object;

public class DraftOrderInfo {
    public int _nDraftID;
    public String _sOrderSendCustID;
    public int _nOrderType;
    public String _sOrderSendProductInfo;
    public String _sDraftOrderDate;

    public DraftOrderInfo(){}
    public DraftOrderInfo(int nDraftID,String sCustID,int nOrderType,String sOrderProductInfo,String sDraftOrderDate){
        _nDraftID=nDraftID;
        _sOrderSendCustID=sCustID;
        _nOrderType=nOrderType;
        _sOrderSendProductInfo=sOrderProductInfo;
        _sDraftOrderDate=sDraftOrderDate;
    }
    /**
     * This form takes no draft id, so _nDraftID stays 0 and getDraftID returns 0 until setDraftID
     * is called.
     */
    public DraftOrderInfo(String sCustID,int nOrderType,String sOrderProductInfo,String sDraftOrderDate){

        _sOrderSendCustID=sCustID;
        _nOrderType=nOrderType;
        _sOrderSendProductInfo=sOrderProductInfo;
        _sDraftOrderDate=sDraftOrderDate;
    }

    public int getDraftID(){
        return _nDraftID;
    }
    public void setDraftID(int nDraftID){
        _nDraftID=nDraftID;
    }
    /**
     * Accessor names differ from field names: getOrderCustID and setOrderCustID use
     * _sOrderSendCustID, getSendOrderProductInfo and setOrderProductInfo use
     * _sOrderSendProductInfo, and geDraftOrderDate reads _sDraftOrderDate.
     */
    public String getOrderCustID(){
        return _sOrderSendCustID;
    }
    public void setOrderCustID(String sCustID){
        _sOrderSendCustID=sCustID;
    }
    public int getOrderType(){
        return _nOrderType;
    }
    public void setOrderType(int nOrderType){
        _nOrderType=nOrderType;
    }
    public String getSendOrderProductInfo(){
        return _sOrderSendProductInfo;
    }
    public void setOrderProductInfo(String sOrderSendProductInfo){
        _sOrderSendProductInfo=sOrderSendProductInfo;
    }
    public String geDraftOrderDate(){
        return _sDraftOrderDate;
    }
    public void setDraftOrderDate(String sDraftOrderDate){
        _sDraftOrderDate=sDraftOrderDate;
    }
}
