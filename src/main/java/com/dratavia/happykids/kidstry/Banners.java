/*
 * Holds an int status and a list of Banner entries, each stored and returned unchanged by its
 * setter and getter.
 */
package com.dratavia.happykids.kidstry;

import java.io.Serializable;
import java.util.List;

public class Banners implements Serializable{
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(List<com.dratavia.happykids.kidstry.Banner> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, null until setData runs.
     */
    public List<com.dratavia.happykids.kidstry.Banner> getData() {
        return data;
    }

    private List<com.dratavia.happykids.kidstry.Banner> data;



}
