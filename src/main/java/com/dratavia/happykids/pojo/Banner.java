package com.dratavia.happykids.pojo;

import java.io.Serializable;

/**
 * A banner of the ranking page; banner is the image URL.
 */
public class Banner implements Serializable {

    private String id;
    private String banner;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
