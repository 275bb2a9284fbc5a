/*
 * Holds one list entry as a mutable bean: an int placardlist_id, a placard_code, wz, a title and a
 * url, each behind a get/set pair.
 */
package com.example.entity;

public class Haibao {
    /**
     * Because this field is a primitive, it reads 0 until set, while the String fields read null.
     */
    private int placardlist_id;
    private String placard_code;
    private String wz;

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
    private String placardlist_title;
    private String placardlist_url;

    public int getPlacardlist_id() {
        return placardlist_id;
    }

    public void setPlacardlist_id(int placardlist_id) {
        this.placardlist_id = placardlist_id;
    }

    public String getPlacard_code() {
        return placard_code;
    }

    public void setPlacard_code(String placard_code) {
        this.placard_code = placard_code;
    }

    public String getPlacardlist_title() {
        return placardlist_title;
    }

    public void setPlacardlist_title(String placardlist_title) {
        this.placardlist_title = placardlist_title;
    }

    public String getPlacardlist_url() {
        return placardlist_url;
    }

    public void setPlacardlist_url(String placardlist_url) {
        this.placardlist_url = placardlist_url;
    }
}
