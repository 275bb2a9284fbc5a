/*
 * Holds one house property record as a mutable bean: code, name, class, adress, develo,
 * deliverytime, organ, toarea, remark and weburl, ten Strings each behind a get/set pair. It
 * shares houseproperty_code with HousePrice and weburl with CarPark, but holds no reference to
 * either.
 */
package com.example.entity;

/**
 * Unlike CarPark, which has the same weburl field, this class does not implement Serializable, so
 * default Java serialization rejects an instance.
 */
public class House {

    /**
     * The key is a String, unlike CarPark's int carpark, so it reads null until set rather than 0.
     */
    private String houseproperty_code;
    private String houseproperty_name;
    private String houseproperty_class;
    /**
     * The accessors use this exact spelling, so the bean property is houseproperty_adress, and
     * anything that matches by property name must spell it the same way.
     */
    private String houseproperty_adress;
    private String houseproperty_develo;
    /**
     * The delivery time is kept as text, with no parsing and no format check.
     */
    private String houseproperty_deliverytime;
    private String houseproperty_organ;
    private String houseproperty_toarea;
    private String houseproperty_remark;
    private String weburl;

    public String getHouseproperty_code() {
        return houseproperty_code;
    }

    public void setHouseproperty_code(String houseproperty_code) {
        this.houseproperty_code = houseproperty_code;
    }

    public String getHouseproperty_name() {
        return houseproperty_name;
    }

    public void setHouseproperty_name(String houseproperty_name) {
        this.houseproperty_name = houseproperty_name;
    }

    public String getHouseproperty_class() {
        return houseproperty_class;
    }

    public void setHouseproperty_class(String houseproperty_class) {
        this.houseproperty_class = houseproperty_class;
    }

    public String getHouseproperty_adress() {
        return houseproperty_adress;
    }

    public void setHouseproperty_adress(String houseproperty_adress) {
        this.houseproperty_adress = houseproperty_adress;
    }

    public String getHouseproperty_develo() {
        return houseproperty_develo;
    }

    public void setHouseproperty_develo(String houseproperty_develo) {
        this.houseproperty_develo = houseproperty_develo;
    }

    public String getHouseproperty_deliverytime() {
        return houseproperty_deliverytime;
    }

    public void setHouseproperty_deliverytime(String houseproperty_deliverytime) {
        this.houseproperty_deliverytime = houseproperty_deliverytime;
    }

    public String getHouseproperty_organ() {
        return houseproperty_organ;
    }

    public void setHouseproperty_organ(String houseproperty_organ) {
        this.houseproperty_organ = houseproperty_organ;
    }

    public String getHouseproperty_toarea() {
        return houseproperty_toarea;
    }

    public void setHouseproperty_toarea(String houseproperty_toarea) {
        this.houseproperty_toarea = houseproperty_toarea;
    }

    public String getHouseproperty_remark() {
        return houseproperty_remark;
    }

    public void setHouseproperty_remark(String houseproperty_remark) {
        this.houseproperty_remark = houseproperty_remark;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
