/*
 * Holds one placard topic as a mutable bean: placard_id and placard_code, the text fields title,
 * class, imgurl, organ, remark and wz, an addtime string, and four more int fields (click, status,
 * order, count). Every field sits behind a plain get/set pair with no validation, so any int
 * value, including a negative one, is accepted.
 */
package com.example.entity;

/**
 * Unlike CarPark and Drug, this class does not implement Serializable. Its placard_code shares a
 * name with the field in Haibao, but nothing here links the two.
 */
public class HaibaoTopic {
    private int placard_id;
    private String placard_code;
    private String wz;
    private String placard_title;

    public String getWz() {
        return wz;
    }

    public void setWz(String wz) {
        this.wz = wz;
    }

    /**
     * These fields are declared after the wz accessors. Their position in the source has no effect
     * on access.
     */
    private String placard_class;
    private String placard_imgurl;
    /**
     * The int fields click, status, order and count all read 0 on a new instance, so 0 cannot be
     * told apart from a value that was never set.
     */
    private int placard_click;
    private String placard_organ;
    /**
     * The add time is held as text. Compared as a String it orders by characters, not by time,
     * unless every value uses one fixed layout.
     */
    private String placard_addtime;
    private String placard_remark;
    private int placard_status;
    private int placard_order;
    private int placard_count;

    public int getPlacard_id() {
        return placard_id;
    }

    public void setPlacard_id(int placard_id) {
        this.placard_id = placard_id;
    }

    public String getPlacard_code() {
        return placard_code;
    }

    public void setPlacard_code(String placard_code) {
        this.placard_code = placard_code;
    }

    public String getPlacard_title() {
        return placard_title;
    }

    public void setPlacard_title(String placard_title) {
        this.placard_title = placard_title;
    }

    public String getPlacard_class() {
        return placard_class;
    }

    public void setPlacard_class(String placard_class) {
        this.placard_class = placard_class;
    }

    public String getPlacard_imgurl() {
        return placard_imgurl;
    }

    public void setPlacard_imgurl(String placard_imgurl) {
        this.placard_imgurl = placard_imgurl;
    }

    public int getPlacard_click() {
        return placard_click;
    }

    public void setPlacard_click(int placard_click) {
        this.placard_click = placard_click;
    }

    public String getPlacard_organ() {
        return placard_organ;
    }

    public void setPlacard_organ(String placard_organ) {
        this.placard_organ = placard_organ;
    }

    public String getPlacard_addtime() {
        return placard_addtime;
    }

    public void setPlacard_addtime(String placard_addtime) {
        this.placard_addtime = placard_addtime;
    }

    public String getPlacard_remark() {
        return placard_remark;
    }

    public void setPlacard_remark(String placard_remark) {
        this.placard_remark = placard_remark;
    }

    public int getPlacard_status() {
        return placard_status;
    }

    public void setPlacard_status(int placard_status) {
        this.placard_status = placard_status;
    }

    public int getPlacard_order() {
        return placard_order;
    }

    public void setPlacard_order(int placard_order) {
        this.placard_order = placard_order;
    }

    public int getPlacard_count() {
        return placard_count;
    }

    public void setPlacard_count(int placard_count) {
        this.placard_count = placard_count;
    }
}
