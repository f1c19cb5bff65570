/*
 * Holds a name, key and cover string plus a two-level array of CategorySlave values. Everything is
 * set and read through plain accessors, and toString gives a debug line.
 */
package com.dratavia.happykids.pojo;

public class CategoryMaster {

    private String coverpic;

    private String master_name;

    private String master_pkey;

    /**
     * Each outer element is itself a CategorySlave array, and Java lets these inner arrays differ
     * in length or be null. CategorySlave also carries a master_pkey, but nothing here checks that
     * it matches this object's master_pkey.
     */
    private CategorySlave[][] slave_data;

    public String getCoverpic() {
        return this.coverpic;
    }

    public String getMaster_name() {
        return this.master_name;
    }

    public String getMaster_pkey() {
        return this.master_pkey;
    }

    public CategorySlave[][] getSlave_data() {
        return this.slave_data;
    }

    public void setCoverpic(final String coverpic) {
        this.coverpic = coverpic;
    }

    public void setMaster_name(final String master_name) {
        this.master_name = master_name;
    }

    public void setMaster_pkey(final String master_pkey) {
        this.master_pkey = master_pkey;
    }

    public void setSlave_data(final CategorySlave[][] slave_data) {
        this.slave_data = slave_data;
    }

    @Override
    public String toString() {
        // slave_data is appended through the array's default toString, so the line shows a type
        // and identity code, not the nested entries.
        return "ClassPojo [master_name = " + this.master_name + ", slave_data = "
                + this.slave_data + ", master_pkey = " + this.master_pkey + ", coverpic = "
                + this.coverpic + "]";
    }
}
