package com.dratavia.happykids.pojo;

/**
 * One choice of a product filter list; selected is 1 when chosen.
 */
public class FilterItem {

    private String id;
    private String name;
    private int selected;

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

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
