/*
 * Read-only brand page: a title, an HTML body and a list of venue pictures, none of them given a
 * default.
 */
package com.cj.mobile.fitnessforall.bean;

import java.util.List;

/**
 * 品牌页: pictures, HTML text and title.
 */
public class BrandResult {
    private String title;//标题
    private String content;//HTML内容
    private List<VenuePics> venuepics;//图片

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<VenuePics> getVenuepics() {
        return venuepics;
    }
}
