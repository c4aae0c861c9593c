/*
 * Read-only news list row: an int id, a title, a summary and a thumbnail URL.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 新闻列表条目.
 */
public class NewsListBean {
    /**
     * An int: it is put as an extra and read back with getIntExtra("newsid", 0).
     */
    private int newsid;//新闻ID
    private String title;//标题
    private String summary;//摘要
    /**
     * The thumbnail image address, not the article itself; the article is identified by newsid.
     */
    private String url;//缩略图

    public int getNewsid() {
        return newsid;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }
}
