/*
 * Groups one price row into a mutable bean with no logic beyond getters and setters: a date
 * string, a daily price, a farm name, code, area and class, and a produce name, class and number.
 */
package com.example.entity;

/**
 * This class does not implement Serializable, unlike the other entities. Writing an object graph
 * that contains it with Java serialization therefore fails with NotSerializableException.
 */
public class list1 {
    private String dailydate;
    private double dailyprice;
    /**
     * Both class codes are primitive ints, so an unset class reads 0.
     */
    private int farmclass;//类别
    private String  farmname;
    private String farmtoarea;
    private String producename;
    private int produceclass;
    private String farmproducenum;

    public String getFarmcode() {
        return farmcode;
    }

    public void setFarmcode(String farmcode) {
        this.farmcode = farmcode;
    }

    /**
     * farmcode is declared after its own accessors, which has no effect because field order in the
     * class body does not matter to the compiler.
     */
    private String  farmcode;
    public String getFarmproducenum() {
        return farmproducenum;
    }

    public void setFarmproducenum(String farmproducenum) {
        this.farmproducenum = farmproducenum;}
    public String getDailydate() {
        return dailydate;
    }
    public void setDailydate(String dailydate) {
        this.dailydate = dailydate;
    }

    public double getDailyprice() {
        return dailyprice;
    }

    public void setDailyprice(double dailyprice) {
        this.dailyprice = dailyprice;
    }

    public int getFarmclass() {
        return farmclass;
    }

    public void setFarmclass(int farmclass) {
        this.farmclass = farmclass;
    }

    public String getFarmname() {
        return farmname;
    }

    public void setFarmname(String farmname) {
        this.farmname = farmname;
    }

    public String getFarmtoarea() {
        return farmtoarea;
    }

    public void setFarmtoarea(String farmtoarea) {
        this.farmtoarea = farmtoarea;
    }

    public String getProducename() {
        return producename;
    }

    public void setProducename(String producename) {
        this.producename = producename;
    }

    public int getProduceclass() {
        return produceclass;
    }

    public void setProduceclass(int produceclass) {
        this.produceclass = produceclass;
    }

}
