/*
 * Plain text holder for one category or area. ViewMiddle links the levels by comparing a
 * second-level tag with a first-level id using equals, so both must hold exactly the same text.
 */
package com.example.entity;

/**
 * A category or area: id and name, with the count of an area and the first-level id (tag) of a second-level category.
 */
public class fenlei {
    private String id;
    private String name;
    private String count;
    private String tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
