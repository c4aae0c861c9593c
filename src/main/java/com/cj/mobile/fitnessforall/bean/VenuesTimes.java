/*
 * Describes one bookable time slot of a field: a ticket code, a time range as text, a display
 * price string, a numeric price and an int state.
 */
package com.cj.mobile.fitnessforall.bean;

import java.io.Serializable;

public class VenuesTimes implements Serializable {
    private String sku;//场次票号
    /**
     * Start and end times share one string, and no separator or format is enforced here.
     */
    private String timeinterval;//起始时间和结束时间
    private String pricedis;
    /**
     * Stored as a double, so amounts such as 0.1 are not exact, and sums should be rounded before
     * display.
     */
    private double price;
    private int state;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getTimeinterval() {
        return timeinterval;
    }

    public void setTimeinterval(String timeinterval) {
        this.timeinterval = timeinterval;
    }

    public String getPricedis() {
        return pricedis;
    }

    public void setPricedis(String pricedis) {
        this.pricedis = pricedis;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
