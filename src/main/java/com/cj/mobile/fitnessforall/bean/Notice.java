/*
 * Two read-only unread counters, one for mentions and one for new comments.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 通知数. A count above 0 makes the matching feed page refresh.
 */
public class Notice {
    private int atmeCount;//@我的新消息数
    private int reviewCount;//新评论数

    public int getAtmeCount() {
        return atmeCount;
    }

    public int getReviewCount() {
        return reviewCount;
    }
}
