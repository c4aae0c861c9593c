/*
 * Plain triple of id, name and icon URL. It has a no-arg constructor for parsing and a full
 * constructor for building entries in code, plus getters and setters for each field.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 场馆分类; SortPopup also uses it as a plain id/name pair for the sort options.
 */
public class CatalogList {
    private String catalogid;//分类ID
    private String catalogname;//分类名称
    private String catalogurl;//分类图标

    public CatalogList() {
    }

    /**
     * Fills all three fields at once; a caller with no icon can pass null, since nothing in this
     * class dereferences catalogurl.
     */
    public CatalogList(String catalogid, String catalogname, String catalogurl) {
        this.catalogid = catalogid;
        this.catalogname = catalogname;
        this.catalogurl = catalogurl;
    }

    public String getCatalogid() {
        return catalogid;
    }

    public void setCatalogid(String catalogid) {
        this.catalogid = catalogid;
    }

    public String getCatalogname() {
        return catalogname;
    }

    public void setCatalogname(String catalogname) {
        this.catalogname = catalogname;
    }

    public String getCatalogurl() {
        return catalogurl;
    }

    public void setCatalogurl(String catalogurl) {
        this.catalogurl = catalogurl;
    }
}
