/*
 * One page of news rows plus a page count; neither field has a default, so newslist may be null.
 */
package com.cj.mobile.fitnessforall.bean;

import java.util.List;

/**
 * One page of news. Callers load more only while pageno is greater than the page just asked for,
 * so pageno must carry the total page count.
 */
public class NewsResult {
    private int pageno;//总页数
    private List<NewsListBean> newslist;

    public int getPageno() {
        return pageno;
    }

    public List<NewsListBean> getNewslist() {
        return newslist;
    }
}
