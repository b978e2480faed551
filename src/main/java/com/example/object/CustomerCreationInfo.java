/*
 * Holds one record of the details gathered for creating a customer: business and contact data,
 * address parts, two parallel groups of TL and DL fields with attachments, shop facility statuses,
 * and the submit, approval and creation stamps. It does no validation or conversion, so every
 * value is stored exactly as passed, and dates and times stay strings in whatever format the
 * caller supplies. Every field is public and also has a getter and setter, so reads and writes
 * through either path see the same state.
 */
package com.example.object;

import java.io.Serializable;

/**
 * The class implements Serializable without declaring serialVersionUID, so the JVM derives the
 * stream identifier from the class structure. Adding, removing or retyping a field changes that
 * identifier, and older serialized instances then fail to deserialize with InvalidClassException.
 * All fields are non-transient ints and Strings, so the whole record is written.
 */
public class CustomerCreationInfo implements Serializable {
    /**
     * Left at 0 by the no-argument constructor until setCustomerCreationID or a direct assignment
     * gives it a value.
     */
    public int _nCustomerCreationID;
    /**
     * Kept as a String separate from the int id above, and nothing here links the two.
     */
    public String _sCustomerCode;
    public String _sBusinessName;
    /**
     * Address parts from plot number down to market name are separate free-text strings that
     * nothing here joins or checks, so an empty or null part is stored as is.
     */
    public String _sPlotNo;
    public String _sStreet;
    public String _sSectorBlock;
    public String _sArea;
    public String _sDistrict;
    public String _sUpazilla;
    public String _sPostCode;
    public String _sNearestLand;
    public String _sMarketName;
    public String _sPersonName;
    public String _sDesignation;
    public String _sLandPhone;
    public String _sCellPhone;
    public String _sEmail;
    /**
     * Ownership and business type are free text. _sBusinessTypeOther is stored independently, and
     * nothing here requires it to be set or cleared according to _sBusinessType.
     */
    public String _sOwnershipType;
    public String _sBusinessType;
    public String _sBusinessTypeOther;
    /**
     * The TL group here and the DL group below each hold issuing place, number, date, validity and
     * attachment as plain strings. Date and validity are never parsed or compared, so a malformed
     * or past value is accepted.
     */
    public String _sTLIssuingPlace;
    public String _sTLNo;
    public String _sTLDate;
    public String _sTLValidity;
    /**
     * Attachment fields hold only a string. What that string refers to is decided by callers.
     */
    public String _sTLAttachment;
    public String _sDLIssuingPlace;
    public String _sDLDate;
    public String _sDLNo;
    public String _sDLValidity;
    public String _sDLAttachment;
    public String _sShopSBAttachment;
    /**
     * Area is a String while the employee count below is an int, so area may hold non-numeric
     * text. The employee count defaults to 0 and cannot mark an unknown value apart from a real
     * zero.
     */
    public String _sAreaSft;
    public int _nNoOfEmployee;
    /**
     * The three facility status strings have no fixed set of allowed values enforced here.
     */
    public String _sAirconditionedStatus;
    public String _sRefrigeratorStatus;
    public String _sPowerBackUpStatus;
    /**
     * Submission, the two approval stamps and the creation stamp are independent strings. Nothing
     * here requires them to be filled in order or requires a later stamp to follow an earlier one.
     */
    public String _sSubmittedBy;
    public String _sSubmitDateTime;
    public String _sBranchName;
    public String _sComment;
    public String _sOrderMgtApprovedDateTime;
    public String _sBranchHeadApprovedDateTime;
    public String _sCustomerCreationDateTime;
    public String _sCustomerCreatedBy;
    /**
     * The status string is not tied to which stamps are set, so callers must keep the two
     * consistent.
     */
    public String _sStatus;
    /**
     * _nVersion and _nAction are only stored and returned; no method here reads them to change
     * behaviour.
     */
    public int _nVersion;
    public int _nAction;

    /**
     * Leaves every String field null and every int field 0, so callers using this form must fill
     * needed values through setters or the public fields.
     */
    public CustomerCreationInfo() {
    }

    /**
     * Takes 47 positional arguments, 43 of them Strings, so swapping two strings still compiles.
     * The DL arguments come as issuing place, number, date, while the DL fields are declared date
     * before number. Because the assignments below go by name, callers must follow this parameter
     * order, not the field order.
     */
    public CustomerCreationInfo(int nCustomerCreationID, String sCustomerCode, String sBusinessName, String sPlotNo,
                                String sStreet, String sSectorBlock, String sArea, String sDistrict, String sUpazilla,
                                String sPostCode, String sNearestLand, String sMarketName, String sPersonName, String sDesignation,
                                String sLandPhone, String sCellPhone, String sEmail, String sOwnershipType, String sBusinessType,
                                String sBusinessTypeOther, String sTLIssuingPlace, String sTLNo, String sTLDate, String sTLValidity, String sTLAttachment,
                                String sDLIssuingPlace, String sDLNo, String sDLDate, String sDLValidity, String sDLAttachment,
                                String sShopSBAttachment, String sAreaSft, int nNoOfEmployee, String sAirconditionedStatus,
                                String sRefrigeratorStatus, String sPowerBackUpStatus, String sSubmittedBy, String sSubmitDateTime,
                                String sBranchName, String sComment, String sOrderMgtApprovedDateTime, String sBranchHeadApprovedDateTime,
                                String sCustomerCreationDateTime, String sCustomerCreatedBy, String sStatus, int nVersion, int nAction) {
        // References are stored as given. A null argument leaves its field null, and the matching
        // getter then returns null.
        _nCustomerCreationID = nCustomerCreationID;
        _sCustomerCode = sCustomerCode;
        _sBusinessName = sBusinessName;
        _sPlotNo = sPlotNo;
        _sStreet = sStreet;
        _sSectorBlock = sSectorBlock;
        _sArea = sArea;
        _sDistrict = sDistrict;
        _sUpazilla = sUpazilla;
        _sPostCode = sPostCode;
        _sNearestLand = sNearestLand;
        _sMarketName = sMarketName;
        _sPersonName = sPersonName;
        _sDesignation = sDesignation;
        _sLandPhone = sLandPhone;
        _sCellPhone = sCellPhone;
        _sEmail = sEmail;
        _sOwnershipType = sOwnershipType;
        _sBusinessType = sBusinessType;
        _sBusinessTypeOther = sBusinessTypeOther;
        _sTLIssuingPlace = sTLIssuingPlace;
        _sTLNo = sTLNo;
        _sTLDate = sTLDate;
        _sTLValidity = sTLValidity;
        _sTLAttachment = sTLAttachment;
        _sDLIssuingPlace = sDLIssuingPlace;
        // _sDLDate receives the 28th argument and _sDLNo the 27th, the reverse of their
        // declaration order above.
        _sDLDate = sDLDate;
        _sDLNo = sDLNo;
        _sDLValidity = sDLValidity;
        _sDLAttachment = sDLAttachment;
        _sShopSBAttachment = sShopSBAttachment;
        _sAreaSft = sAreaSft;
        // The 33rd argument is the only int among the middle parameters, and a negative count is
        // stored without complaint.
        _nNoOfEmployee = nNoOfEmployee;
        _sAirconditionedStatus = sAirconditionedStatus;
        _sRefrigeratorStatus = sRefrigeratorStatus;
        _sPowerBackUpStatus = sPowerBackUpStatus;
        _sSubmittedBy = sSubmittedBy;
        _sSubmitDateTime = sSubmitDateTime;
        _sBranchName = sBranchName;
        _sComment = sComment;
        _sOrderMgtApprovedDateTime = sOrderMgtApprovedDateTime;
        _sBranchHeadApprovedDateTime = sBranchHeadApprovedDateTime;
        _sCustomerCreationDateTime = sCustomerCreationDateTime;
        _sCustomerCreatedBy = sCustomerCreatedBy;
        _sStatus = sStatus;
        _nVersion = nVersion;
        _nAction = nAction;
    }

    /**
     * Each getter returns its field directly, so a field never set yields null for strings or 0
     * for ints.
     */
    public int getCustomerCreationID() {
        return _nCustomerCreationID;
    }

    public String getBusinessName() {
        return _sBusinessName;
    }

    public String getPersonName() {
        return _sPersonName;
    }

    public String getShopSBAttachment() {
        return _sShopSBAttachment;
    }

    public String getUpazilla() {
        return _sUpazilla;
    }

    public String getMarketName() {
        return _sMarketName;
    }

    public String getDesignation() {
        return _sDesignation;
    }

    public String getAreaSft() {
        return _sAreaSft;
    }

    /**
     * Returns 0 both for a record built with the no-argument constructor and for a stored zero.
     */
    public int getNoOfEmployee() {
        return _nNoOfEmployee;
    }

    public String getAirconditionedStatus() {
        return _sAirconditionedStatus;
    }

    public String getStreet() {
        return _sStreet;
    }

    public String getSectorBlock() {
        return _sSectorBlock;
    }

    public String getArea() {
        return _sArea;
    }

    public String getTLNo() {
        return _sTLNo;
    }

    public String getOwnershipType() {
        return _sOwnershipType;
    }

    public String getBusinessType() {
        return _sBusinessType;
    }

    public String getBusinessTypeOther() {
        return _sBusinessTypeOther;
    }

    public String getTLValidity() {
        return _sTLValidity;
    }

    public String getTLAttachment() {
        return _sTLAttachment;
    }


    public String getTLDate() {
        return _sTLDate;
    }

    public String getPlotNo() {
        return _sPlotNo;
    }

    public String getRefrigeratorStatus() {
        return _sRefrigeratorStatus;
    }

    public String getPowerBackUpStatus() {
        return _sPowerBackUpStatus;
    }

    public String getSubmittedBy() {
        return _sSubmittedBy;
    }

    public String getSubmitDateTime() {
        return _sSubmitDateTime;
    }

    public String getBranchName() {
        return _sBranchName;
    }

    public String getComment() {
        return _sComment;
    }

    public String getOrderMgtApprovedDateTime() {
        return _sOrderMgtApprovedDateTime;
    }

    public String getBranchHeadApprovedDateTime() {
        return _sBranchHeadApprovedDateTime;
    }

    public String getCustomerCode() {
        return _sCustomerCode;
    }

    public String getCustomerCreationDateTime() {
        return _sCustomerCreationDateTime;
    }

    public String getCustomerCreatedBy() {
        return _sCustomerCreatedBy;
    }

    public String getStatus() {
        return _sStatus;
    }

    public String getDLDate() {
        return _sDLDate;
    }

    public String getDLNo() {
        return _sDLNo;
    }

    public String getDLValidity() {
        return _sDLValidity;
    }

    public String getLandPhone() {
        return _sLandPhone;
    }

    public String getDLAttachment() {
        return _sDLAttachment;
    }

    public String getCellPhone() {
        return _sCellPhone;
    }

    public String getEmail() {
        return _sEmail;
    }

    public String getDLIssuingPlace() {
        return _sDLIssuingPlace;
    }

    public String getTLIssuingPlace() {
        return _sTLIssuingPlace;
    }

    public String getDistrict() {
        return _sDistrict;
    }

    public String getPostCode() {
        return _sPostCode;
    }

    public String getNearestLand() {
        return _sNearestLand;
    }


    public int getAction() {
        return _nAction;
    }

    public int getVersion() {
        return _nVersion;
    }

    /**
     * Setters assign without validation and accept null. Because the fields are public, a direct
     * field write bypasses them, so checks added here would not cover every write.
     */
    public void setCustomerCreationID(int nCustomerCreationID) {
        _nCustomerCreationID = nCustomerCreationID;
    }

    public void setPersonName(String sPersonName) {
        _sPersonName = sPersonName;
    }

    public void setShopSBAttachment(String sShopSBAttachment) {
        _sShopSBAttachment = sShopSBAttachment;
    }



    /**
     * Accepts any text, including non-numeric, since the area is kept as a string.
     */
    public void setAreaSft(String sAreaSft) {
        _sAreaSft = sAreaSft;
    }

    public void setNoOfEmployee(int nNoOfEmployee) {
        _nNoOfEmployee = nNoOfEmployee;
    }

    public void setAirconditionedStatus(String sAirconditionedStatus) {
        _sAirconditionedStatus = sAirconditionedStatus;
    }

    public void setStreet(String sStreet) {
        _sStreet = sStreet;
    }

    public void setSectorBlock(String sSectorBlock) {
        _sSectorBlock = sSectorBlock;
    }

    public void setArea(String sArea) {
        _sArea = sArea;
    }

    public void setBusinessName(String sBusinessName) {
        _sBusinessName = sBusinessName;
    }

    public void setPostCode(String sPostCode) {
        _sPostCode = sPostCode;
    }

    public void setNearestLand(String sNearestLand) {
        _sNearestLand = sNearestLand;
    }

    public void setPlotNo(String sPlotNo) {
        _sPlotNo = sPlotNo;
    }

    public void setUpazilla(String sUpazilla) {
        _sUpazilla = sUpazilla;
    }

    public void setMarketName(String sMarketName) {
        _sMarketName = sMarketName;
    }

    public void setDesignation(String sDesignation) {
        _sDesignation = sDesignation;
    }

    public void setLandPhone(String sLandPhone) {
        _sLandPhone = sLandPhone;
    }

    public void setCellPhone(String sCellPhone) {
        _sCellPhone = sCellPhone;
    }

    public void setEmail(String sEmail) {
        _sEmail = sEmail;
    }

    public void setOwnershipType(String sOwnershipType) {
        _sOwnershipType = sOwnershipType;
    }

    public void setBusinessType(String sBusinessType) {
        _sBusinessType = sBusinessType;
    }

    public void setDistrict(String sDistrict) {
        _sDistrict = sDistrict;
    }

    public void setBusinessTypeOther(String sBusinessTypeOther) {
        _sBusinessTypeOther = sBusinessTypeOther;
    }

    public void setTLIssuingPlace(String sTLIssuingPlace) {
        _sTLIssuingPlace = sTLIssuingPlace;
    }

    public void setTLNo(String sTLNo) {
        _sTLNo = sTLNo;
    }

    /**
     * Stored verbatim, with no check that the date or the validity set below is in any format or
     * order.
     */
    public void setTLDate(String sTLDate) {
        _sTLDate = sTLDate;
    }

    public void setTLValidity(String sTLValidity) {
        _sTLValidity = sTLValidity;
    }

    public void setTLAttachment(String sTLAttachment) {
        _sTLAttachment = sTLAttachment;
    }

    public void setDLIssuingPlace(String sDLIssuingPlace) {
        _sDLIssuingPlace = sDLIssuingPlace;
    }

    public void setDLDate(String sDLDate) {
        _sDLDate = sDLDate;
    }

    public void setDLNo(String sDLNo) {
        _sDLNo = sDLNo;
    }

    public void setDLValidity(String sDLValidity) {
        _sDLValidity = sDLValidity;
    }

    public void setDLAttachment(String sDLAttachment) {
        _sDLAttachment = sDLAttachment;
    }

    public void setRefrigeratorStatus(String sRefrigeratorStatus) {
        _sRefrigeratorStatus = sRefrigeratorStatus;
    }

    public void setPowerBackUpStatus(String sPowerBackUpStatus) {
        _sPowerBackUpStatus = sPowerBackUpStatus;
    }

    public void setSubmittedBy(String sSubmittedBy) {
        _sSubmittedBy = sSubmittedBy;
    }

    public void setSubmitDateTime(String sSubmitDateTime) {
        _sSubmitDateTime = sSubmitDateTime;
    }

    public void setBranchName(String sBranchName) {
        _sBranchName = sBranchName;
    }

    public void setComment(String sComment) {
        _sComment = sComment;
    }

    public void setOrderMgtApprovedDateTime(String sOrderMgtApprovedDateTime) {
        _sOrderMgtApprovedDateTime = sOrderMgtApprovedDateTime;
    }

    public void setBranchHeadApprovedDateTime(String sBranchHeadApprovedDateTime) {
        _sBranchHeadApprovedDateTime = sBranchHeadApprovedDateTime;
    }

    public void setCustomerCode(String sCustomerCode) {
        _sCustomerCode = sCustomerCode;
    }

    public void setCustomerCreationDateTime(String sCustomerCreationDateTime) {
        _sCustomerCreationDateTime = sCustomerCreationDateTime;
    }

    public void setCustomerCreatedBy(String sCustomerCreatedBy) {
        _sCustomerCreatedBy = sCustomerCreatedBy;
    }

    public void setStatus(String sStatus) {
        _sStatus = sStatus;
    }

    /**
     * setAction and setVersion only store the value. Nothing here changes the version when other
     * fields change, so callers that rely on it must update it themselves.
     */
    public void setAction(int nAction) {
        _nAction = nAction;
    }

    public void setVersion(int nVersion) {
        _nVersion = nVersion;
    }

}
