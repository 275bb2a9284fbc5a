/*
 * Plain holder for one supermarket's text fields, set one at a time and read back by the list
 * adapters; nothing is checked, so any field stays null until it is set.
 */
package com.example.entity;

/**
 * A supermarket (mall): its code, name, address and area.
 */
public class Supermarket {
    private String mall_iccode;
    private String mall_name;
    private String mall_address;
    private String mall_toarea;

    public String getMall_iccode() {
        return mall_iccode;
    }

    public void setMall_iccode(String mall_iccode) {
        this.mall_iccode = mall_iccode;
    }

    public String getMall_name() {
        return mall_name;
    }

    public void setMall_name(String mall_name) {
        this.mall_name = mall_name;
    }

    public String getMall_address() {
        return mall_address;
    }

    public void setMall_address(String mall_address) {
        this.mall_address = mall_address;
    }

    public void setMall_toarea(String mall_toarea) {
        this.mall_toarea = mall_toarea;
    }
}
