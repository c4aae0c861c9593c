/*
 * Wraps a list of NewsDetailBean entries; the list is null until setNewsdetails assigns it.
 */
package com.cj.mobile.fitnessforall.bean;

import java.util.List;

public class NewsDetailsResult {
    private List<NewsDetailBean> newsdetails;

    public List<NewsDetailBean> getNewsdetails() {
        return newsdetails;
    }

    public void setNewsdetails(List<NewsDetailBean> newsdetails) {
        this.newsdetails = newsdetails;
    }
}
