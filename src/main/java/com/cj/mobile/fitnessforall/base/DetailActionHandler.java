/*
 * Implementers receive each toolbar action with no arguments and return nothing.
 */
package com.cj.mobile.fitnessforall.base;

/**
 * 详情页底部工具栏的操作：查看评论、分享、收藏、举报
 */
public interface DetailActionHandler {
    void handleViewComment();

    void handleShare();

    void handleFavorite();

    void handleReport();
}
