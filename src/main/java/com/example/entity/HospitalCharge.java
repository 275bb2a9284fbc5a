/*
 * Holds one hospital charge item as a mutable bean: drugunit_iccode plus class, xmnum, xmname,
 * xmkey, unit, price and remark, all Strings behind plain get/set pairs. Its eight fields are
 * exactly DrugCharge's without hospitalcharge_adddate. So copying from a DrugCharge by matching
 * property names fills every field here and leaves the date behind.
 */
package com.example.entity;

/**
 * This class does not implement Serializable, so default Java serialization of an instance throws
 * NotSerializableException.
 */
public class HospitalCharge {
    private String drugunit_iccode;
    private String hospitalcharge_class;
    private String hospitalcharge_xmnum;
    private String hospitalcharge_xmname;
    private String hospitalcharge_xmkey;
    private String hospitalcharge_unit;
    /**
     * The price stays a String, so a value such as "12.50" keeps its trailing zero exactly as set.
     * Any sum or comparison needs it parsed first.
     */
    private String hospitalcharge_price;
    private String hospitalcharge_remark;

    public String getDrugunit_iccode() {
        return drugunit_iccode;
    }

    public void setDrugunit_iccode(String drugunit_iccode) {
        this.drugunit_iccode = drugunit_iccode;
    }

    public String getHospitalcharge_class() {
        return hospitalcharge_class;
    }

    public void setHospitalcharge_class(String hospitalcharge_class) {
        this.hospitalcharge_class = hospitalcharge_class;
    }

    public String getHospitalcharge_xmnum() {
        return hospitalcharge_xmnum;
    }

    public void setHospitalcharge_xmnum(String hospitalcharge_xmnum) {
        this.hospitalcharge_xmnum = hospitalcharge_xmnum;
    }

    public String getHospitalcharge_xmname() {
        return hospitalcharge_xmname;
    }

    public void setHospitalcharge_xmname(String hospitalcharge_xmname) {
        this.hospitalcharge_xmname = hospitalcharge_xmname;
    }

    public String getHospitalcharge_xmkey() {
        return hospitalcharge_xmkey;
    }

    public void setHospitalcharge_xmkey(String hospitalcharge_xmkey) {
        this.hospitalcharge_xmkey = hospitalcharge_xmkey;
    }

    public String getHospitalcharge_unit() {
        return hospitalcharge_unit;
    }

    public void setHospitalcharge_unit(String hospitalcharge_unit) {
        this.hospitalcharge_unit = hospitalcharge_unit;
    }

    public String getHospitalcharge_price() {
        return hospitalcharge_price;
    }

    public void setHospitalcharge_price(String hospitalcharge_price) {
        this.hospitalcharge_price = hospitalcharge_price;
    }

    public String getHospitalcharge_remark() {
        return hospitalcharge_remark;
    }

    public void setHospitalcharge_remark(String hospitalcharge_remark) {
        this.hospitalcharge_remark = hospitalcharge_remark;
    }
}
