/*
 * Holds one reservation as an Entity: the booker's name and contact, then the booking's id, title,
 * link, summary, date, field number, time slot and comment flag, all as strings. Name and contact
 * default to empty and the comment flag to "0"; the other fields are null until set.
 */
package com.cj.mobile.fitnessforall.bean;

public class Reserve extends Entity {
    //"fullname":"用户名称",	"contactway":"联系方式" ,
    private String fullname = "";
    private String contactway = "";

    //reserveid,title,url,abstract,date,fieldno,time,iscomment
    private String reserveid;
    private String title;
    private String url;
    /**
     * abstract is a Java keyword, so this field stands for the abstract entry listed in the
     * comment above.
     */
    private String abstractstr;
    private String date;
    private String fieldno;
    private String time;
    /**
     * Flag held as text and defaulting to "0", so callers compare strings such as "0" rather than
     * booleans.
     */
    private String iscomment = "0";

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getContactway() {
        return contactway;
    }

    public void setContactway(String contactway) {
        this.contactway = contactway;
    }

    public String getReserveid() {
        return reserveid;
    }

    public void setReserveid(String reserveid) {
        this.reserveid = reserveid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAbstractstr() {
        return abstractstr;
    }

    public void setAbstractstr(String abstractstr) {
        this.abstractstr = abstractstr;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFieldno() {
        return fieldno;
    }

    public void setFieldno(String fieldno) {
        this.fieldno = fieldno;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIscomment() {
        return iscomment;
    }

    public void setIscomment(String iscomment) {
        this.iscomment = iscomment;
    }

}
