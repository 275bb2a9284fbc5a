/*
 * Holds one drug unit's contact record as a mutable, Serializable bean: iccode, name, linkman,
 * phone and address, all Strings behind plain get/set pairs.
 */
package com.example.entity;

import java.io.Serializable;

public class DrugUnit implements Serializable {
    /**
     * The same field name and type appear in Drug, DrugCharge and HospitalCharge. Nothing here
     * checks that a value matches any of them.
     */
    private String drugunit_iccode;
    private String drugunit_name;
    private String drugunit_linkman;
    private String drugunit_phone;
    private String drugunit_address;

    public String getDrugunit_iccode() {
        return drugunit_iccode;
    }

    public void setDrugunit_iccode(String drugunit_iccode) {
        this.drugunit_iccode = drugunit_iccode;
    }

    public String getDrugunit_name() {
        return drugunit_name;
    }

    public void setDrugunit_name(String drugunit_name) {
        this.drugunit_name = drugunit_name;
    }

    public String getDrugunit_linkman() {
        return drugunit_linkman;
    }

    public void setDrugunit_linkman(String drugunit_linkman) {
        this.drugunit_linkman = drugunit_linkman;
    }

    public String getDrugunit_phone() {
        return drugunit_phone;
    }

    public void setDrugunit_phone(String drugunit_phone) {
        this.drugunit_phone = drugunit_phone;
    }

    public String getDrugunit_address() {
        return drugunit_address;
    }

    public void setDrugunit_address(String drugunit_address) {
        this.drugunit_address = drugunit_address;
    }
}
