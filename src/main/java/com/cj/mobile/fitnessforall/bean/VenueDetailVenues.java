/*
 * Describes one field of a venue by its number and name, together with its list of VenuesTimes
 * slots. It implements Serializable, and so does VenuesTimes, so a field can be serialized
 * together with its slots.
 */
package com.cj.mobile.fitnessforall.bean;

import java.io.Serializable;
import java.util.List;

public class VenueDetailVenues implements Serializable {
    private String fieldno;//场地编号
    private String fieldname;//场地名称
    private List<com.cj.mobile.fitnessforall.bean.VenuesTimes> times;

    public String getFieldno() {
        return fieldno;
    }

    public void setFieldno(String fieldno) {
        this.fieldno = fieldno;
    }

    public String getFieldname() {
        return fieldname;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public List<com.cj.mobile.fitnessforall.bean.VenuesTimes> getTimes() {
        return times;
    }

    public void setTimes(List<com.cj.mobile.fitnessforall.bean.VenuesTimes> times) {
        this.times = times;
    }

}
