/*
 * Wraps one page of messages for ListEntity consumers; the list starts empty rather than null.
 */
package com.cj.mobile.fitnessforall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of messages.
 */
public class MsgList implements ListEntity<Msg> {
    private List<Msg> msglist = new ArrayList<>();

    @Override
    public List<Msg> getList() {
        return msglist;
    }
}
