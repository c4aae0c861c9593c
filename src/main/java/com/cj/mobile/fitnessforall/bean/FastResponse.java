/*
 * Holds one canned reply text, read-only, with no id or ordering field.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 快捷回复 (reason for agreeing or refusing a booking); the reply is a JSON array of these.
 */
public class FastResponse {
    private String memo;//回复内容

    public String getMemo() {
        return memo;
    }
}
