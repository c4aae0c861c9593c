/*
 * Wraps one page of feed entries for ListEntity consumers; the list starts as an empty ArrayList
 * rather than null.
 */
package com.cj.mobile.fitnessforall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the activity feed.
 */
public class ActiveList implements ListEntity<Active> {
    private List<Active> activelist = new ArrayList<>();

    @Override
    public List<Active> getList() {
        return activelist;
    }
}
