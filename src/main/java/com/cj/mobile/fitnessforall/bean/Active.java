package com.cj.mobile.fitnessforall.bean;

/**
 * 动态. Passed whole to AuthUtils.showActiveDetail, so it stays Serializable through Entity.
 */
public class Active extends Entity {
    private String message;//动态内容

    public String getMessage() {
        return message;
    }
}
