/*
 * Holds four arrays of FilterItem, one per filter kind. Each array is set and returned by
 * reference.
 */
package com.dratavia.happykids.pojo;

public class FilterParams {

    /**
     * Each array may be null or empty, and all four are independent. Callers that edit a returned
     * array change what this object holds.
     */
    private FilterItem[] age_range;
    private FilterItem[] master_ability;
    private FilterItem[] master_scene;
    private FilterItem[] sex;

    public FilterItem[] getAge_range() {
        return age_range;
    }

    public FilterItem[] getMaster_ability() {
        return master_ability;
    }

    public FilterItem[] getMaster_scene() {
        return master_scene;
    }

    public FilterItem[] getSex() {
        return sex;
    }

    public void setAge_range(FilterItem[] age_range) {
        this.age_range = age_range;
    }

    public void setMaster_ability(FilterItem[] master_ability) {
        this.master_ability = master_ability;
    }

    public void setMaster_scene(FilterItem[] master_scene) {
        this.master_scene = master_scene;
    }

    public void setSex(FilterItem[] sex) {
        this.sex = sex;
    }
}
