/*
 * Holds one record's data in private fields behind getters and setters that store and return
 * values without checks or conversion. Most fields are display strings ending in Ch, and some sit
 * beside a raw value, such as typeCh and type, statusCh and status, expiryTimeCh and expiryTime,
 * or createTimeCh and createTime. Setting one half of a pair never changes the other, so a caller
 * that updates a raw value must update its text form too. Unset ints, longs and floats read as 0,
 * and unset strings as null.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class RedPage implements Serializable {
    /**
     * companyName and companyNoCh are separate strings, and nothing here derives one from the
     * other.
     */
    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * birthDateCh, beginDateCh and endDateCh exist only as text, with no numeric counterpart here,
     * so comparing these dates means parsing the strings.
     */
    private String birthDateCh;

    public String getBirthDateCh() {
        return birthDateCh;
    }

    public void setBirthDateCh(String birthDateCh) {
        this.birthDateCh = birthDateCh;
    }

    private String buyTypeCh;

    public String getBuyTypeCh() {
        return buyTypeCh;
    }

    public void setBuyTypeCh(String buyTypeCh) {
        this.buyTypeCh = buyTypeCh;
    }

    private String beginDateCh;

    public String getBeginDateCh() {
        return beginDateCh;
    }

    public void setBeginDateCh(String beginDateCh) {
        this.beginDateCh = beginDateCh;
    }

    private String endDateCh;

    public String getEndDateCh() {
        return endDateCh;
    }

    public void setEndDateCh(String endDateCh) {
        this.endDateCh = endDateCh;
    }

    private String expiryTimeCh;

    public String getExpiryTimeCh() {
        return expiryTimeCh;
    }

    public void setExpiryTimeCh(String expiryTimeCh) {
        this.expiryTimeCh = expiryTimeCh;
    }

    private String createTimeCh;

    public String getCreateTimeCh() {
        return createTimeCh;
    }

    public void setCreateTimeCh(String createTimeCh) {
        this.createTimeCh = createTimeCh;
    }

    private String companyNoCh;

    public String getCompanyNoCh() {
        return companyNoCh;
    }

    public void setCompanyNoCh(String companyNoCh) {
        this.companyNoCh = companyNoCh;
    }

    private String userPhone;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    private String currentCityCh;

    public String getCurrentCityCh() {
        return currentCityCh;
    }

    public void setCurrentCityCh(String currentCityCh) {
        this.currentCityCh = currentCityCh;
    }

    /**
     * sexCh has no int sex field beside it, unlike PostionDetailsInfo and UserMyInfo, so only the
     * text form is available.
     */
    private String sexCh;

    public String getSexCh() {
        return sexCh;
    }

    public void setSexCh(String sexCh) {
        this.sexCh = sexCh;
    }

    private String credentialsTypeCh;

    public String getCredentialsTypeCh() {
        return credentialsTypeCh;
    }

    public void setCredentialsTypeCh(String credentialsTypeCh) {
        this.credentialsTypeCh = credentialsTypeCh;
    }

    private String marryStatusCh;

    public String getMarryStatusCh() {
        return marryStatusCh;
    }

    public void setMarryStatusCh(String marryStatusCh) {
        this.marryStatusCh = marryStatusCh;
    }

    /**
     * ssTypeCh, ssBaseTypeCh, pafTypeCh and pafBaseTypeCh are text-only and have no raw value
     * fields in this class.
     */
    private String ssTypeCh;

    public String getSsTypeCh() {
        return ssTypeCh;
    }

    public void setSsTypeCh(String ssTypeCh) {
        this.ssTypeCh = ssTypeCh;
    }

    private String ssBaseTypeCh;

    public String getSsBaseTypeCh() {
        return ssBaseTypeCh;
    }

    public void setSsBaseTypeCh(String ssBaseTypeCh) {
        this.ssBaseTypeCh = ssBaseTypeCh;
    }

    private String pafTypeCh;

    public String getPafTypeCh() {
        return pafTypeCh;
    }

    public void setPafTypeCh(String pafTypeCh) {
        this.pafTypeCh = pafTypeCh;
    }

    private String pafBaseTypeCh;

    public String getPafBaseTypeCh() {
        return pafBaseTypeCh;
    }

    public void setPafBaseTypeCh(String pafBaseTypeCh) {
        this.pafBaseTypeCh = pafBaseTypeCh;
    }

    private String censusCityCh;

    public String getCensusCityCh() {
        return censusCityCh;
    }

    public void setCensusCityCh(String censusCityCh) {
        this.censusCityCh = censusCityCh;
    }

    private String censusTypeCh;

    public String getCensusTypeCh() {
        return censusTypeCh;
    }

    public void setCensusTypeCh(String censusTypeCh) {
        this.censusTypeCh = censusTypeCh;
    }

    private String statusCh;

    public String getStatusCh() {
        return statusCh;
    }

    public void setStatusCh(String statusCh) {
        this.statusCh = statusCh;
    }

    /**
     * checkStatusCh has no raw counterpart here; the int status pairs only with statusCh.
     */
    private String checkStatusCh;

    public String getCheckStatusCh() {
        return checkStatusCh;
    }

    public void setCheckStatusCh(String checkStatusCh) {
        this.checkStatusCh = checkStatusCh;
    }

    private String typeCh;

    public String getTypeCh() {
        return typeCh;
    }

    public void setTypeCh(String typeCh) {
        this.typeCh = typeCh;
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * JavaBeans introspection names this property UId rather than uId, because the two letters
     * after get are both uppercase, so tools that map by bean property name will see UId.
     */
    private int uId;

    public int getUId() {
        return uId;
    }

    public void setUId(int uId) {
        this.uId = uId;
    }

    /**
     * type is an int with no range check, so any value, negative included, is stored.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * totalMoney is stored as a float; setTotalMoney takes a float, like the getter.
     */
    private float totalMoney;

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * surplusMoney is an int, so unlike totalMoney it holds whole units only; a float such as 12.5
     * must be cast or rounded before setSurplusMoney, and a cast gives 12.
     */
    private int surplusMoney;

    public int getSurplusMoney() {
        return surplusMoney;
    }

    public void setSurplusMoney(int surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * comeFrom is stored as given, and no set of allowed values is enforced.
     */
    private String comeFrom;

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    /**
     * expiryTime and createTime read 0 until set, so a caller cannot tell an unset time from a
     * stored 0 by value alone.
     */
    private long expiryTime;

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
