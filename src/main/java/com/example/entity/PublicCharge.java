/*
 * Holds one public charge item as a mutable bean, combining the pubchargeunit fields (iccode,
 * name, basic) with the publiccharge fields (xmname, charges, remark, unite). All seven are
 * Strings behind plain get/set pairs, which can be set in any order and are not checked.
 */
package com.example.entity;

/**
 * Unlike DrugUnit, this class does not implement Serializable, so default Java serialization
 * rejects an instance.
 */
public class PublicCharge {
    private String pubchargeunit_iccode;
    private String publiccharge_xmname;
    /**
     * The charge is a String, like HospitalCharge's price and unlike CarParkCharge's double, so
     * any arithmetic needs the caller to parse it first.
     */
    private String publiccharge_charges;
    private String publiccharge_remark;
    private String publiccharge_unite;
    /**
     * The unit's name and basic fields sit in the same bean as the charge, so one instance carries
     * both without a separate unit object.
     */
    private String pubchargeunit_name;
    private String pubchargeunit_basic;

    public String getPubchargeunit_iccode() {
        return pubchargeunit_iccode;
    }

    public void setPubchargeunit_iccode(String pubchargeunit_iccode) {
        this.pubchargeunit_iccode = pubchargeunit_iccode;
    }

    public String getPubliccharge_xmname() {
        return publiccharge_xmname;
    }

    public void setPubliccharge_xmname(String publiccharge_xmname) {
        this.publiccharge_xmname = publiccharge_xmname;
    }

    public String getPubliccharge_charges() {
        return publiccharge_charges;
    }

    public void setPubliccharge_charges(String publiccharge_charges) {
        this.publiccharge_charges = publiccharge_charges;
    }

    public String getPubliccharge_remark() {
        return publiccharge_remark;
    }

    public void setPubliccharge_remark(String publiccharge_remark) {
        this.publiccharge_remark = publiccharge_remark;
    }

    public String getPubliccharge_unite() {
        return publiccharge_unite;
    }

    public void setPubliccharge_unite(String publiccharge_unite) {
        this.publiccharge_unite = publiccharge_unite;
    }

    public String getPubchargeunit_name() {
        return pubchargeunit_name;
    }

    public void setPubchargeunit_name(String pubchargeunit_name) {
        this.pubchargeunit_name = pubchargeunit_name;
    }

    public String getPubchargeunit_basic() {
        return pubchargeunit_basic;
    }

    public void setPubchargeunit_basic(String pubchargeunit_basic) {
        this.pubchargeunit_basic = pubchargeunit_basic;
    }
}
