/*
 * Holds one drug price record as a mutable bean, pairing the drugprice fields (barcode, name,
 * spes, form, unit, fatory, price, edit time) with drugunit_name, drugunit_iccode and
 * drugunit_address, which use the same names as DrugUnit. Every field is a String behind its own
 * get/set pair, with no checks and no derived values.
 */
package com.example.entity;

import java.io.Serializable;

/**
 * Serializable with no transient fields, so default serialization writes all eleven strings,
 * including the two fields declared below the first accessors.
 */
public class Drug implements Serializable {
    private String drugprice_barcode;
    private String drugprice_name;
    private String drugprice_spes;
    private String drugprice_form;
    private String drugprice_unit;
    private String drugprice_fatory;
    /**
     * The price is text, so it keeps whatever form it was set in, and any numeric use needs the
     * caller to parse it.
     */
    private String drugprice_price;
    private String drugunit_name;
    private String drugprice_edittime;

    public String getDrugunit_iccode() {
        return drugunit_iccode;
    }

    public void setDrugunit_iccode(String drugunit_iccode) {
        this.drugunit_iccode = drugunit_iccode;
    }

    /**
     * This field is declared after its accessors. In Java, where a field sits in the source does
     * not affect access, so the getter above already reads it.
     */
    private String drugunit_iccode;

    public String getDrugprice_barcode() {
        return drugprice_barcode;
    }

    public void setDrugprice_barcode(String drugprice_barcode) {
        this.drugprice_barcode = drugprice_barcode;
    }

    public String getDrugprice_name() {
        return drugprice_name;
    }

    public void setDrugprice_name(String drugprice_name) {
        this.drugprice_name = drugprice_name;
    }

    public String getDrugprice_spes() {
        return drugprice_spes;
    }

    public void setDrugprice_spes(String drugprice_spes) {
        this.drugprice_spes = drugprice_spes;
    }

    public String getDrugprice_form() {
        return drugprice_form;
    }

    public void setDrugprice_form(String drugprice_form) {
        this.drugprice_form = drugprice_form;
    }

    public String getDrugprice_unit() {
        return drugprice_unit;
    }

    public void setDrugprice_unit(String drugprice_unit) {
        this.drugprice_unit = drugprice_unit;
    }

    public String getDrugprice_fatory() {
        return drugprice_fatory;
    }

    public void setDrugprice_fatory(String drugprice_fatory) {
        this.drugprice_fatory = drugprice_fatory;
    }

    public String getDrugprice_price() {
        return drugprice_price;
    }

    public void setDrugprice_price(String drugprice_price) {
        this.drugprice_price = drugprice_price;
    }

    public String getDrugunit_name() {
        return drugunit_name;
    }

    public void setDrugunit_name(String drugunit_name) {
        this.drugunit_name = drugunit_name;
    }

    public String getDrugprice_edittime() {
        return drugprice_edittime;
    }

    public void setDrugprice_edittime(String drugprice_edittime) {
        this.drugprice_edittime = drugprice_edittime;
    }

    public String getDrugunit_address() {
        return drugunit_address;
    }

    public void setDrugunit_address(String drugunit_address) {
        this.drugunit_address = drugunit_address;
    }

    /**
     * Like drugunit_iccode, this field sits below its accessors. Moving it up beside the other
     * fields would not change behaviour or the serialized form.
     */
    private String drugunit_address;

}
