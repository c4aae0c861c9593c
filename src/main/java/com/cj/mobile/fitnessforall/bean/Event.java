package com.cj.mobile.fitnessforall.bean;

/**
 * 活动, the element of EventList.
 */
public class Event extends Entity {
}
