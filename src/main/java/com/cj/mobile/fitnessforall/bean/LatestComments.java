/*
 * Read-only venue comment: the author's portrait and name, a millisecond timestamp kept as text,
 * the comment text and an optional picture URL, all filled by deserialization.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 场馆最新评论.
 */
public class LatestComments {
    private String portrait;//头像地址
    private String name;//评论人
    /**
     * Epoch milliseconds as a string, e.g. "1461234567890"; DateUtil parses it with Long.valueOf.
     */
    private String time;//评论时间
    private String content;//评论内容
    private String commpic;//评论图片, may be blank

    public String getPortrait() {
        return portrait;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getCommpic() {
        return commpic;
    }
}
