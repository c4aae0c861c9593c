package com.cj.mobile.fitnessforall.bean;

/**
 * 场馆预定表的一列: one day of the week with the venue's time slots (state 1 = booked). It takes
 * the shape of VenueDetailVenues rather than repeating it: fieldno holds the date ("2016-04-20"),
 * fieldname its label ("04-20 周三"), times the slots (VenuesTimes).
 */
public class VenueReserves extends VenueDetailVenues {
}
