/*
 * Gregorian date held as public year, month and day ints, with no validation.
 */
package com.cj.mobile.fitnessforall.bean;

public class Gregorian extends Calendars {

    public int year;
    public int month;
    public int day;

}
