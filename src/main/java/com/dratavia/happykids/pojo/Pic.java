/*
 * Describes one image as a url plus width and height, all three kept as Strings with plain
 * accessors and Java serialization support.
 */
package com.dratavia.happykids.pojo;

import java.io.Serializable;

/**
 * 图片Bean
 */
public class Pic implements Serializable {

    private String url;
    private String w, h;

    public String getH() {
        return h;
    }

    public String getUrl() {
        return url;
    }

    public String getW() {
        return w;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setW(String w) {
        this.w = w;
    }


}
