package com.cj.mobile.fitnessforall.bean;

/**
 * 场馆预定表的一列: one field (场地) of the venue with its bookable time slots. It takes the
 * shape of VenueDetailVenues (fieldno, fieldname, times of VenuesTimes) rather than repeating it.
 */
public class VenueReserves extends VenueDetailVenues {
}
