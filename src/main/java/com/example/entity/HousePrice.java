/*
 * Holds one price entry for a house property as a mutable bean: houseproperty_code, build number,
 * unit, room number, area, a numeric room price and a record time, each behind a get/set pair.
 */
package com.example.entity;

/**
 * This class does not implement Serializable, so passing an instance to
 * ObjectOutputStream.writeObject throws NotSerializableException.
 */
public class HousePrice {
    private String houseproperty_code;
    private String houseproperty_price_buildnum;
    private String houseproperty_price_unit;
    private String houseproperty_price_roomnum;
    /**
     * The area is a String while the room price is a double, so any calculation that combines the
     * two must parse the area first and decide how to treat an empty or non-numeric value.
     */
    private String houseproperty_price_area;
    /**
     * This is the only primitive field, so a new instance reads 0.0 here and an unset price looks
     * the same as a zero price.
     */
    private double houseproperty_room_price;
    /**
     * The record time is text, and no parsing or format rule is applied to it.
     */
    private String houseproperty_price_recordtime;

    public String getHouseproperty_code() {
        return houseproperty_code;
    }

    public void setHouseproperty_code(String houseproperty_code) {
        this.houseproperty_code = houseproperty_code;
    }

    public String getHouseproperty_price_buildnum() {
        return houseproperty_price_buildnum;
    }

    public void setHouseproperty_price_buildnum(String houseproperty_price_buildnum) {
        this.houseproperty_price_buildnum = houseproperty_price_buildnum;
    }

    public String getHouseproperty_price_unit() {
        return houseproperty_price_unit;
    }

    public void setHouseproperty_price_unit(String houseproperty_price_unit) {
        this.houseproperty_price_unit = houseproperty_price_unit;
    }

    public String getHouseproperty_price_roomnum() {
        return houseproperty_price_roomnum;
    }

    public void setHouseproperty_price_roomnum(String houseproperty_price_roomnum) {
        this.houseproperty_price_roomnum = houseproperty_price_roomnum;
    }

    public String getHouseproperty_price_area() {
        return houseproperty_price_area;
    }

    public void setHouseproperty_price_area(String houseproperty_price_area) {
        this.houseproperty_price_area = houseproperty_price_area;
    }

    public double getHouseproperty_room_price() {
        return houseproperty_room_price;
    }

    public void setHouseproperty_room_price(double houseproperty_room_price) {
        this.houseproperty_room_price = houseproperty_room_price;
    }

    public String getHouseproperty_price_recordtime() {
        return houseproperty_price_recordtime;
    }

    public void setHouseproperty_price_recordtime(String houseproperty_price_recordtime) {
        this.houseproperty_price_recordtime = houseproperty_price_recordtime;
    }
}
