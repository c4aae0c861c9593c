/*
 * One recorded video: a title, a cover picture address and the video address, with the rest
 * inherited from Entity.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 精彩记录视频. The id comes from Entity and is used to drop repeats across pages.
 */
public class Video extends Entity {
    private String title;//标题
    private String videopic;//视频图片
    private String url;//视频地址

    public String getTitle() {
        return title;
    }

    public String getVideopic() {
        return videopic;
    }

    public String getUrl() {
        return url;
    }
}
