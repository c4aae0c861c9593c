/*
 * Read-only banner item: an image id and the URL of the image to show.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 轮播图条目; banner replies are a JSON array of these.
 */
public class Banner {
    private String picid;//图片ID
    private String picurl;//图片地址

    public String getPicid() {
        return picid;
    }

    public String getPicurl() {
        return picurl;
    }
}
