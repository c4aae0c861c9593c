/*
 * Holds one association record as a serializable bean: a numeric id plus name, background, logo
 * and description strings, each with a getter and setter. Every field starts at 0 or an empty
 * string, so a freshly built instance returns no null from its getters.
 */
package com.cj.mobile.fitnessforall.bean;

import java.io.Serializable;

public class Association implements Serializable {
    /**
     * Defaults to 0, so an unset id cannot be told apart from a real id of 0.
     */
    private int associd = 0; //协会ID
    private String assocname = ""; //协会名称
    private String assocbg = ""; //协会背景
    private String assoclogo = ""; //协会Logo
    private String assocdetail = ""; //协会简介

    public int getAssocid() {
        return associd;
    }

    public void setAssocid(int associd) {
        this.associd = associd;
    }

    public String getAssocname() {
        return assocname;
    }

    public void setAssocname(String assocname) {
        this.assocname = assocname;
    }

    public String getAssocbg() {
        return assocbg;
    }

    public void setAssocbg(String assocbg) {
        this.assocbg = assocbg;
    }

    public String getAssoclogo() {
        return assoclogo;
    }

    public void setAssoclogo(String assoclogo) {
        this.assoclogo = assoclogo;
    }

    public String getAssocdetail() {
        return assocdetail;
    }

    public void setAssocdetail(String assocdetail) {
        this.assocdetail = assocdetail;
    }

}
