package com.dratavia.happykids.pojo;

/**
 * A discussion theme of the discovery feed.
 */
public class Theme {

    private String id;
    private String title;
    private String subtitle;
    private Pic icon;
    private String found_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Pic getIcon() {
        return icon;
    }

    public void setIcon(Pic icon) {
        this.icon = icon;
    }

    public String getFound_num() {
        return found_num;
    }

    public void setFound_num(String found_num) {
        this.found_num = found_num;
    }
}
