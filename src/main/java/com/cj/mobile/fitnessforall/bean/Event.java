/*
 * Read-only association activity record extending Entity: actid is a String id kept beside the
 * inherited int id, and acttime stays unparsed text.
 */
package com.cj.mobile.fitnessforall.bean;

/**
 * 活动, the element of EventList: an association's activity.
 */
public class Event extends Entity {
    private String actid;//活动ID
    private String acttitle;//标题
    private String acttime;//活动时间
    private int actstate;//0 已结束，1 报名中，其他 进行中

    public String getActid() {
        return actid;
    }

    public String getActtitle() {
        return acttitle;
    }

    public String getActtime() {
        return acttime;
    }

    public int getActstate() {
        return actstate;
    }
}
