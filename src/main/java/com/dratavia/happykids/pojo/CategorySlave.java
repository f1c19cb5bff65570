/*
 * A mutable holder of seven string fields with getters, setters and a toString that lists every
 * field. Nothing is validated, so any of the seven may be null or empty.
 */
package com.dratavia.happykids.pojo;

public class CategorySlave {

    private String coverpic;

    private String id;

    private String master_pkey;

    private String name;

    private String slave_pkey;

    /**
     * Held as a String. If entries are ordered by this text directly, "10" sorts before "9", so
     * numeric order needs parsing first.
     */
    private String sort;

    /**
     * Free text with no checked set of values; whatever the setter receives is stored as is.
     */
    private String status;

    public String getCoverpic() {
        return this.coverpic;
    }

    public String getId() {
        return this.id;
    }

    public String getMaster_pkey() {
        return this.master_pkey;
    }

    public String getName() {
        return this.name;
    }

    public String getSlave_pkey() {
        return this.slave_pkey;
    }

    public String getSort() {
        return this.sort;
    }

    public String getStatus() {
        return this.status;
    }

    public void setCoverpic(final String coverpic) {
        this.coverpic = coverpic;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setMaster_pkey(final String master_pkey) {
        this.master_pkey = master_pkey;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setSlave_pkey(final String slave_pkey) {
        this.slave_pkey = slave_pkey;
    }

    public void setSort(final String sort) {
        this.sort = sort;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Lists all seven fields in a fixed order that differs from the declaration order. A null
        // field prints as the word null.
        return "ClassPojo [id = " + this.id + ", sort = " + this.sort + ", status = "
                + this.status + ", master_pkey = " + this.master_pkey + ", name = " + this.name
                + ", slave_pkey = " + this.slave_pkey + ", coverpic = " + this.coverpic + "]";
    }
}
