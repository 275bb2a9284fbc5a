/*
 * Describes one goods entry as a mutable Serializable bean, together with its mall, barcode, two
 * price values and display details. Callers populate it through setters and read it back through
 * getters. The class computes nothing, keeps no state beyond its own fields and requires no order
 * of calls. String fields read null until they are set, while the two double prices read 0.0.
 */
package com.example.entity;

import java.io.Serializable;

//超市日用品信息

public class SupermarketGoods implements Serializable {
    private String mallgoodbook_brand;//品牌
    private  String  mallgoodbook_unit;//单位
    /**
     * mall_iccode and mall_name sit beside the goods fields, so one instance carries both the
     * goods and the mall it belongs to without a second object.
     */
    private String mall_iccode;
    private String mallgoodbook_barcode;
    /**
     * The price update value is held as plain text, so no format is checked when it is set.
     */
    private String mallgoods_price_update;
    private String mallgoods_price_id;
    /**
     * Both prices are primitive doubles. An instance never given a price reports 0.0, which is
     * identical to a real price of zero. Decimal amounts are also rounded in binary floating
     * point: for example, 0.1 + 0.2 reads as 0.30000000000000004.
     */
    private double mallgoods_price_hangs;
    private double mallgoods_price_promotion;
    private String mallgoodbook_name;
    private String mallgoodbook_spec;
    private String mallgoodbook_fatory;
    private String  mallgoodbook_remark;
    private String mall_name;
    private String mallgoodbook_imgurl;

    /**
     * weburl is stored separately from mallgoodbook_imgurl, and setting one never changes the
     * other.
     */
    private String  weburl;

    public String getMallgoodbook_brand() {
        return mallgoodbook_brand;
    }

    public void setMallgoodbook_brand(String mallgoodbook_brand) {
        this.mallgoodbook_brand = mallgoodbook_brand;
    }

    public String getMallgoodbook_unit() {
        return mallgoodbook_unit;
    }

    public void setMallgoodbook_unit(String mallgoodbook_unit) {
        this.mallgoodbook_unit = mallgoodbook_unit;
    }

    public String getMall_iccode() {
        return mall_iccode;
    }

    public void setMall_iccode(String mall_iccode) {
        this.mall_iccode = mall_iccode;
    }

    public String getMallgoodbook_barcode() {
        return mallgoodbook_barcode;
    }

    public void setMallgoodbook_barcode(String mallgoodbook_barcode) {
        this.mallgoodbook_barcode = mallgoodbook_barcode;
    }

    public String getMallgoods_price_update() {
        return mallgoods_price_update;
    }

    public void setMallgoods_price_update(String mallgoods_price_update) {
        this.mallgoods_price_update = mallgoods_price_update;
    }

    public String getMallgoods_price_id() {
        return mallgoods_price_id;
    }

    public void setMallgoods_price_id(String mallgoods_price_id) {
        this.mallgoods_price_id = mallgoods_price_id;
    }

    public double getMallgoods_price_hangs() {
        return mallgoods_price_hangs;
    }

    /**
     * The setter stores the given value as is, so negative or NaN prices are kept unchanged.
     */
    public void setMallgoods_price_hangs(double mallgoods_price_hangs) {
        this.mallgoods_price_hangs = mallgoods_price_hangs;
    }

    public double getMallgoods_price_promotion() {
        return mallgoods_price_promotion;
    }

    public void setMallgoods_price_promotion(double mallgoods_price_promotion) {
        this.mallgoods_price_promotion = mallgoods_price_promotion;
    }

    public String getMallgoodbook_name() {
        return mallgoodbook_name;
    }

    public void setMallgoodbook_name(String mallgoodbook_name) {
        this.mallgoodbook_name = mallgoodbook_name;
    }

    public String getMallgoodbook_spec() {
        return mallgoodbook_spec;
    }

    public void setMallgoodbook_spec(String mallgoodbook_spec) {
        this.mallgoodbook_spec = mallgoodbook_spec;
    }

    public String getMallgoodbook_fatory() {
        return mallgoodbook_fatory;
    }

    public void setMallgoodbook_fatory(String mallgoodbook_fatory) {
        this.mallgoodbook_fatory = mallgoodbook_fatory;
    }

    public String getMallgoodbook_remark() {
        return mallgoodbook_remark;
    }

    public void setMallgoodbook_remark(String mallgoodbook_remark) {
        this.mallgoodbook_remark = mallgoodbook_remark;
    }

    public String getMall_name() {
        return mall_name;
    }

    public void setMall_name(String mall_name) {
        this.mall_name = mall_name;
    }

    public String getMallgoodbook_imgurl() {
        return mallgoodbook_imgurl;
    }

    public void setMallgoodbook_imgurl(String mallgoodbook_imgurl) {
        this.mallgoodbook_imgurl = mallgoodbook_imgurl;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
