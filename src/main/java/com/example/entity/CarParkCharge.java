/*
 * Holds one car park price entry as a mutable bean: the carpark_code it belongs to, a mode, a car
 * type, a stop time, a numeric charge and a remark, each behind a plain get/set pair.
 */
package com.example.entity;

/**
 * Unlike CarPark, this class does not implement Serializable, so passing an instance to
 * ObjectOutputStream.writeObject throws NotSerializableException.
 */
public class CarParkCharge {
    private String carpark_code;
    private String carparkprice_mode;
    private String carparkprice_cartype;
    private String carparkprice_stoptime;
    /**
     * This is the only primitive field, so when unset it reads 0.0, the same as a real zero
     * charge, while the String fields read null.
     */
    private double carparkprice_charge;
    private String carparkprice_remark;

    public String getCarpark_code() {
        return carpark_code;
    }

    public void setCarpark_code(String carpark_code) {
        this.carpark_code = carpark_code;
    }

    public String getCarparkprice_mode() {
        return carparkprice_mode;
    }

    public void setCarparkprice_mode(String carparkprice_mode) {
        this.carparkprice_mode = carparkprice_mode;
    }

    public String getCarparkprice_cartype() {
        return carparkprice_cartype;
    }

    public void setCarparkprice_cartype(String carparkprice_cartype) {
        this.carparkprice_cartype = carparkprice_cartype;
    }

    public String getCarparkprice_stoptime() {
        return carparkprice_stoptime;
    }

    public void setCarparkprice_stoptime(String carparkprice_stoptime) {
        this.carparkprice_stoptime = carparkprice_stoptime;
    }

    public double getCarparkprice_charge() {
        return carparkprice_charge;
    }

    public void setCarparkprice_charge(double carparkprice_charge) {
        this.carparkprice_charge = carparkprice_charge;
    }

    public String getCarparkprice_remark() {
        return carparkprice_remark;
    }

    public void setCarparkprice_remark(String carparkprice_remark) {
        this.carparkprice_remark = carparkprice_remark;
    }
}
