/*
 * Holds one article record as a mutable Serializable bean: an id, inforcolumn, title, body, click
 * value, author and add time. All fields are Strings, so each reads null until it is set, and
 * nothing is converted or validated.
 */
package com.example.entity;

import java.io.Serializable;

public class zixun implements Serializable {
    private String article_id;
    private String inforcolumn;
    private String article_title;
    private String article_content;
    /**
     * article_click is text, not a number, so callers must parse it before counting and must
     * handle null when it was never set.
     */
    private String article_click;
    private String article_author;
    /**
     * The add time is a raw string, so its format and sort order depend only on what the caller
     * stored.
     */
    private String article_add_time;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getInforcolumn() {
        return inforcolumn;
    }

    public void setInforcolumn(String inforcolumn) {
        this.inforcolumn = inforcolumn;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getArticle_content() {
        return article_content;
    }

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    public String getArticle_click() {
        return article_click;
    }

    public void setArticle_click(String article_click) {
        this.article_click = article_click;
    }

    public String getArticle_author() {
        return article_author;
    }

    public void setArticle_author(String article_author) {
        this.article_author = article_author;
    }

    public String getArticle_add_time() {
        return article_add_time;
    }

    public void setArticle_add_time(String article_add_time) {
        this.article_add_time = article_add_time;
    }
}
