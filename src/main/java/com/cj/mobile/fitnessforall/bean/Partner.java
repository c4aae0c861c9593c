/*
 * Holds one partner's id, name and jump address as strings. None of the fields has an initial
 * value, so each getter returns null until its setter runs.
 */
package com.cj.mobile.fitnessforall.bean;

public class Partner {

    private String partnerid;//合作方ID
    private String partnername;//合作方名称
    private String partnerurl;//合作方跳转地址

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPartnerurl() {
        return partnerurl;
    }

    public void setPartnerurl(String partnerurl) {
        this.partnerurl = partnerurl;
    }

    public String getPartnername() {
        return partnername;
    }

    public void setPartnername(String partnername) {
        this.partnername = partnername;
    }

}
