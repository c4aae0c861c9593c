/*
 * Favorite entry: inherits its int id from Entity and adds only a title.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 收藏.
 */
public class Favorite extends Entity {
    private String title;//标题

    public String getTitle() {
        return title;
    }
}
