/*
 * One venue picture, an id with an image address, serializable so lists of it can be written with
 * Java serialization.
 */
package com.cj.mobile.fitnessforall.bean;

import java.io.Serializable;

/**
 * 场馆图片. Serializable because PartnerResult, which holds a list of these, is.
 */
public class VenuePics implements Serializable {
    private String picid;//图片ID
    private String url;//图片地址

    public String getPicid() {
        return picid;
    }

    public String getUrl() {
        return url;
    }
}
