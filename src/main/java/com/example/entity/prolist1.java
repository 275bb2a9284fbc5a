/*
 * Plain holder for one product's figures: its names, number and date are kept as text and its four
 * prices as double. Nothing is derived here; pingjun is whatever was last set, not computed from
 * high and low.
 */
package com.example.entity;

/**
 * One product's prices: high, low, average (pingjun) and the price at one farm.
 */
public class prolist1 {
    private String proname;
    private String pronum;
    private String date;
    /**
     * A price never set reads as 0.0, the default for a double field, so a missing figure looks
     * the same as a zero price.
     */
    private double high;
    private double low;
    private double pingjun;
    private double price;

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getPronum() {
        return pronum;
    }

    public void setPronum(String pronum) {
        this.pronum = pronum;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getPingjun() {
        return pingjun;
    }

    public void setPingjun(double pingjun) {
        this.pingjun = pingjun;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
