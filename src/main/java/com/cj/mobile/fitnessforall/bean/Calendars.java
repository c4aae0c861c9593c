/*
 * Empty abstract base shared by the Gregorian and Lunar date holders.
 */
package com.cj.mobile.fitnessforall.bean;

public abstract class Calendars {

}
