/*
 * Wraps one page of bookings for ListEntity consumers; the list starts as an empty ArrayList
 * rather than null.
 */
package com.cj.mobile.fitnessforall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of bookings (mine, or a venue's bookings to audit).
 */
public class ReserveList implements ListEntity<Reserve> {
    private List<Reserve> reservelist = new ArrayList<>();

    @Override
    public List<Reserve> getList() {
        return reservelist;
    }
}
