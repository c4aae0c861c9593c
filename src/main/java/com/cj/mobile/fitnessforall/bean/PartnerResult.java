/*
 * Groups the partner list with a list of VenuePics in one serializable result. Both lists are null
 * until their setters run, and each getter returns the stored list itself, so changes made through
 * it show up in this object.
 */
package com.cj.mobile.fitnessforall.bean;

import java.io.Serializable;
import java.util.List;

public class PartnerResult implements Serializable {
    private List<Partner> partnerlist;
    private List<com.cj.mobile.fitnessforall.bean.VenuePics> venuepics;

    public List<com.cj.mobile.fitnessforall.bean.VenuePics> getVenuepics() {
        return venuepics;
    }

    public void setVenuepics(List<com.cj.mobile.fitnessforall.bean.VenuePics> venuepics) {
        this.venuepics = venuepics;
    }

    public List<Partner> getPartnerlist() {
        return partnerlist;
    }

    public void setPartnerlist(List<Partner> partnerlist) {
        this.partnerlist = partnerlist;
    }
}
