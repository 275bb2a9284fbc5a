/*
 * Holds one text entry as a mutable Serializable bean: an id, classification, title, body, click
 * value, remark, creator id, add and edit times, and a page link. Every field is a String, so each
 * reads null until its setter is called, and nothing is parsed, converted or checked.
 */
package com.example.entity;

import java.io.Serializable;

public class jingdian implements Serializable {
    private String  publiecharge_w_id;//内外网唯一id
    private String publiecharge_w_class;//文章分类
    private String publiecharge_w_title;//文章标题
    private String publiecharge_w_content;//文章内容
    /**
     * The click value is kept as a String, so unlike a numeric counter it has no default of zero,
     * and any arithmetic on it needs the caller to parse it first.
     */
    private  String  publiecharge_w_click;//点击量
    private  String  publiecharge_w_organ;//官方备注
    /**
     * This field and its accessors use the name bliecharge_w_createuserid as it stands. JavaBeans
     * introspection therefore exposes the property under that name, not under the publiecharge_w_
     * prefix that the other fields share.
     */
    private  String  bliecharge_w_createuserid;//创建人id
    private  String  publiecharge_w_addtime;//创建时间，网站发布时间
    private  String  publiecharge_w_edittime;//编辑时间

    public String getPubliecharge_w_id() {
        return publiecharge_w_id;
    }

    public void setPubliecharge_w_id(String publiecharge_w_id) {
        this.publiecharge_w_id = publiecharge_w_id;
    }

    public String getPubliecharge_w_class() {
        return publiecharge_w_class;
    }

    public void setPubliecharge_w_class(String publiecharge_w_class) {
        this.publiecharge_w_class = publiecharge_w_class;
    }

    public String getPubliecharge_w_title() {
        return publiecharge_w_title;
    }

    public void setPubliecharge_w_title(String publiecharge_w_title) {
        this.publiecharge_w_title = publiecharge_w_title;
    }

    public String getPubliecharge_w_content() {
        return publiecharge_w_content;
    }

    public void setPubliecharge_w_content(String publiecharge_w_content) {
        this.publiecharge_w_content = publiecharge_w_content;
    }

    public String getPubliecharge_w_click() {
        return publiecharge_w_click;
    }

    public void setPubliecharge_w_click(String publiecharge_w_click) {
        this.publiecharge_w_click = publiecharge_w_click;
    }

    public String getPubliecharge_w_organ() {
        return publiecharge_w_organ;
    }

    public void setPubliecharge_w_organ(String publiecharge_w_organ) {
        this.publiecharge_w_organ = publiecharge_w_organ;
    }

    public String getBliecharge_w_createuserid() {
        return bliecharge_w_createuserid;
    }

    public void setBliecharge_w_createuserid(String bliecharge_w_createuserid) {
        this.bliecharge_w_createuserid = bliecharge_w_createuserid;
    }

    public String getPubliecharge_w_addtime() {
        return publiecharge_w_addtime;
    }

    public void setPubliecharge_w_addtime(String publiecharge_w_addtime) {
        this.publiecharge_w_addtime = publiecharge_w_addtime;
    }

    public String getPubliecharge_w_edittime() {
        return publiecharge_w_edittime;
    }

    public void setPubliecharge_w_edittime(String publiecharge_w_edittime) {
        this.publiecharge_w_edittime = publiecharge_w_edittime;
    }

       /**
        * Although it is declared after the methods, this is still an ordinary instance field; Java
        * allows fields anywhere in the class body, so its position has no effect on behaviour.
        */
       private String publiecharge_w_pageurl;//网页的链接

    public String getPubliecharge_w_pageurl() {
        return publiecharge_w_pageurl;
    }

    public void setPubliecharge_w_pageurl(String publiecharge_w_pageurl) {
        this.publiecharge_w_pageurl = publiecharge_w_pageurl;
    }
}
