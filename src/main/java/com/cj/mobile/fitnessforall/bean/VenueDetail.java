/*
 * Holds one venue's detail as read from the server: name, price image, pictures, a week of booking
 * columns, contact data, facilities, star level, latest comments and coordinates. There are
 * getters and no setters or constructor, so fields stay null or zero unless filled reflectively.
 */
package com.cj.mobile.fitnessforall.bean;

import java.util.List;

/**
 * 场馆详情.
 */
public class VenueDetail {
    private String venuename;//场馆名称
    private String price;//价格图片地址
    private List<VenuePics> venuepics;//场馆图片
    private List<VenueReserves> reserves;//预定表: one entry per day of the week
    private String address;//地址
    private String mobile;//联系电话
    private String supporting;//配套设施
    /**
     * A float, so half stars such as 3.5 fit; it is 0 when never set.
     */
    private float level;//星级
    private List<LatestComments> latestcomments;//最新评论
    /**
     * Longitude and latitude are kept as text and must be parsed before use as numbers.
     */
    private String longitude;//经度
    private String latitude;//纬度
    /**
     * "1" means free (no booking button). Read with equals, so it must not be null.
     */
    private String isfree;//是否免费

    public String getVenuename() {
        return venuename;
    }

    public String getPrice() {
        return price;
    }

    public List<VenuePics> getVenuepics() {
        return venuepics;
    }

    public List<VenueReserves> getReserves() {
        return reserves;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSupporting() {
        return supporting;
    }

    public float getLevel() {
        return level;
    }

    public List<LatestComments> getLatestcomments() {
        return latestcomments;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getIsfree() {
        return isfree;
    }
}
