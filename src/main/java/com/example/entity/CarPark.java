/*
 * Holds one car park record as a mutable bean: an int key in carpark, plus text for the code,
 * name, address, applicant details, organ, area, pricing mode, space count, map coordinates,
 * remark and web address. Each private field is reached only through its matching get/set pair.
 * The fields are independent of each other, so they may be set in any order, and no setter checks
 * its value.
 */
package com.example.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets default Java serialization write every field, because none is
 * marked transient. Any field added here joins the serialized form as well.
 */
public class CarPark implements Serializable {
    /**
     * This is the only int field, so on a new instance it reads 0 while every String field reads
     * null.
     */
    private int carpark;
    private String carpark_code;
    private String carpark_name;
    private String carpark_address;
    private String carpark_applyunit;
    private String carpark_applyperson;
    private String carpark_applyphone;
    private String carpark_organ;
    private String carpark_toarea;
    private String carpark_pricemode;
    /**
     * The space count is kept as text, not as a number, so a caller that needs arithmetic must
     * parse it and decide what an empty or non-numeric value means.
     */
    private String carpark_parkcount;
    /**
     * Both coordinates are stored as strings exactly as they were set, with no conversion or range
     * check.
     */
    private String map_coordinatex;
    private String map_coordinatey;
    private String carpark_remark;
    private String weburl;

    public int getCarpark() {
        return carpark;
    }

    public void setCarpark(int carpark) {
        this.carpark = carpark;
    }

    /**
     * JavaBean introspection drops "get" or "set" and lowers the next letter, so getCarpark_code
     * and setCarpark_code form the property carpark_code, matching the field name including its
     * underscore.
     */
    public String getCarpark_code() {
        return carpark_code;
    }

    public void setCarpark_code(String carpark_code) {
        this.carpark_code = carpark_code;
    }

    public String getCarpark_name() {
        return carpark_name;
    }

    public void setCarpark_name(String carpark_name) {
        this.carpark_name = carpark_name;
    }

    public String getCarpark_address() {
        return carpark_address;
    }

    public void setCarpark_address(String carpark_address) {
        this.carpark_address = carpark_address;
    }

    public String getCarpark_applyunit() {
        return carpark_applyunit;
    }

    public void setCarpark_applyunit(String carpark_applyunit) {
        this.carpark_applyunit = carpark_applyunit;
    }

    public String getCarpark_applyperson() {
        return carpark_applyperson;
    }

    public void setCarpark_applyperson(String carpark_applyperson) {
        this.carpark_applyperson = carpark_applyperson;
    }

    public String getCarpark_applyphone() {
        return carpark_applyphone;
    }

    public void setCarpark_applyphone(String carpark_applyphone) {
        this.carpark_applyphone = carpark_applyphone;
    }

    public String getCarpark_organ() {
        return carpark_organ;
    }

    public void setCarpark_organ(String carpark_organ) {
        this.carpark_organ = carpark_organ;
    }

    public String getCarpark_toarea() {
        return carpark_toarea;
    }

    public void setCarpark_toarea(String carpark_toarea) {
        this.carpark_toarea = carpark_toarea;
    }

    public String getCarpark_pricemode() {
        return carpark_pricemode;
    }

    public void setCarpark_pricemode(String carpark_pricemode) {
        this.carpark_pricemode = carpark_pricemode;
    }

    public String getCarpark_parkcount() {
        return carpark_parkcount;
    }

    public void setCarpark_parkcount(String carpark_parkcount) {
        this.carpark_parkcount = carpark_parkcount;
    }

    public String getMap_coordinatex() {
        return map_coordinatex;
    }

    public void setMap_coordinatex(String map_coordinatex) {
        this.map_coordinatex = map_coordinatex;
    }

    public String getMap_coordinatey() {
        return map_coordinatey;
    }

    public void setMap_coordinatey(String map_coordinatey) {
        this.map_coordinatey = map_coordinatey;
    }

    public String getCarpark_remark() {
        return carpark_remark;
    }

    public void setCarpark_remark(String carpark_remark) {
        this.carpark_remark = carpark_remark;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
