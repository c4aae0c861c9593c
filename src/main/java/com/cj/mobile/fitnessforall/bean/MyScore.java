/*
 * Read-only score summary: a user name, a numeric score and a text level.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 我的积分.
 */
public class MyScore {
    private String username;//用户名
    /**
     * An int, so it needs String.valueOf before setText, for the same reason that level is a
     * String.
     */
    private int score;//积分
    /**
     * A String: it goes straight to setText, where an int would be taken as a resource id.
     */
    private String level;//等级

    public String getUsername() {
        return username;
    }

    public int getScore() {
        return score;
    }

    public String getLevel() {
        return level;
    }
}
