/*
 * One row of a venue list: the venue and its category by id and name, a short abstract, location,
 * distance, star level and a picture address, all read-only.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 场馆列表条目.
 */
public class VenueList {
    private String venueid;//场馆ID
    private String venuename;//场馆名称
    private String venueabstract;//场馆简介
    private String catalogid;//分类ID
    private String catalogname;//分类名称
    private String location;//位置
    /**
     * Held as display text with its unit, not as a number, so it can be shown as is.
     */
    private String distance;//距离, e.g. "1.2km"
    /**
     * Star level as a float; 0 when never set.
     */
    private float starlevel;//星级
    private String venueurl;//场馆图片

    public String getVenueid() {
        return venueid;
    }

    public String getVenuename() {
        return venuename;
    }

    public String getVenueabstract() {
        return venueabstract;
    }

    public String getCatalogid() {
        return catalogid;
    }

    public String getCatalogname() {
        return catalogname;
    }

    public String getLocation() {
        return location;
    }

    public String getDistance() {
        return distance;
    }

    public float getStarlevel() {
        return starlevel;
    }

    public String getVenueurl() {
        return venueurl;
    }
}
