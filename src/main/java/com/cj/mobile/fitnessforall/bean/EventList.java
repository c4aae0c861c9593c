/*
 * Holds a list of Event items and exposes it through ListEntity.getList, which returns the same
 * friendlist object that the getter and setter use.
 */
package com.cj.mobile.fitnessforall.bean;

import java.util.ArrayList;
import java.util.List;

public class EventList extends Entity implements ListEntity<Event> {

    public final static int EVENT_LIST_TYPE_NEW_EVENT = 0x00;
    public final static int EVENT_LIST_TYPE_MY_EVENT = 0x01;

    /**
     * Starts as an empty ArrayList, so getList returns non-null unless a null is passed to
     * setFriendlist.
     */
    private List<Event> friendlist = new ArrayList<>();

    public List<Event> getFriendlist() {
        return friendlist;
    }

    public void setFriendlist(List<Event> friendlist) {
        this.friendlist = friendlist;
    }

    @Override
    public List<Event> getList() {
        return friendlist;
    }
}
