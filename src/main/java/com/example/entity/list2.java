/*
 * Carries a farm name, code, area and one price as a mutable bean. The class is not Serializable,
 * and the double price reads 0.0 until it is set.
 */
package com.example.entity;

public class list2 {
    private String farmname;
    private String toarea;
    /**
     * An unset price cannot be told apart from a real price of zero.
     */
    private  double price;
    private String farmcode;

    public String getFarmname() {
        return farmname;
    }

    public void setFarmname(String farmname) {
        this.farmname = farmname;
    }

    public String getFarmcode() {
        return farmcode;
    }

    public void setFarmcode(String farmcode) {
        this.farmcode = farmcode;
    }
    public String getToarea() {
        return toarea;
    }

    public void setToarea(String toarea) {
        this.toarea = toarea;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
