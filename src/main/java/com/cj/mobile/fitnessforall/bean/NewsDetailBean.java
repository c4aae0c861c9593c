/*
 * Holds every field that any part type might need, with getters only and no defaults. Fields not
 * filled by deserialization stay null, or 0 for ordinal and type.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * One part of a news item. type: 1 title, 2 summary, 3 HTML content, 4 image/web link, 5 date,
 * 6 video. Parts are sorted by ordinal through the public getOrdinal().
 */
public class NewsDetailBean {
    private int ordinal;//顺序
    private int type;//类型
    private String title;//标题
    private String summary;//摘要
    private String content;//HTML内容
    private String url;//图片或网页地址
    private String date;//日期
    private String videopic;//视频图片
    private String videourl;//视频地址

    public int getOrdinal() {
        return ordinal;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getDate() {
        return date;
    }

    public String getVideopic() {
        return videopic;
    }

    public String getVideourl() {
        return videourl;
    }

    @Override
    public String toString() {
        // Prints only ordinal, type and title, leaving the summary, HTML content, URLs, date and
        // video fields out of the output.
        return "NewsDetailBean{ordinal=" + ordinal + ", type=" + type + ", title=" + title + "}";
    }
}
