/*
 * Lunar date held as public year, month and day ints, plus an isLeap flag.
 */
package com.cj.mobile.fitnessforall.bean;

public class Lunar extends Calendars {

    public int year;
    public int month;
    public int day;
    public boolean isLeap;
}
