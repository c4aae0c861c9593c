/*
 * Wraps one page of videos for the list framework; the list field starts as an empty list rather
 * than null.
 */
package com.cj.mobile.fitnessforall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of videos; cached per page, hence Serializable through ListEntity.
 */
public class VideoList implements ListEntity<Video> {
    private List<Video> videolist = new ArrayList<>();

    @Override
    public List<Video> getList() {
        return videolist;
    }
}
