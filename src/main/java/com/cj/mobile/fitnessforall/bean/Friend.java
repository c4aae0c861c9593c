/*
 * Read-only friend record for list rows, adding profile fields to the inherited Entity id.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 好友.
 */
public class Friend extends Entity {
    /**
     * A separate int user id, distinct from the entity id inherited from Entity.
     */
    private int userid;//用户ID
    private String name;//名称
    private String from;//所在地
    private String expertise;//专业爱好, "<无>" when none
    private int gender;//性别, 1 男
    private String portrait;//头像地址

    public int getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getFrom() {
        return from;
    }

    public String getExpertise() {
        return expertise;
    }

    public int getGender() {
        return gender;
    }

    public String getPortrait() {
        return portrait;
    }
}
