/*
 * Holds a group made of name, icon and layout strings, two identifier strings and an array of
 * BestProductItem entries. There is no logic beyond getters and setters, and setMaster_ability_id
 * sits among the getters without changing anything.
 */
package com.dratavia.happykids.pojo;

public class BestProduct {

    private String icon;

    private String layout;

    private String name;

    /**
     * Stored and returned as the same array reference, and null until set. Code that loops over it
     * needs a null check.
     */
    private BestProductItem[] product;

    /**
     * Kept as text, like master_ability_id below, so comparing it against a numeric id needs
     * parsing or string conversion.
     */
    private String product_type_id;

    private String master_ability_id;

    public String getIcon() {
        return this.icon;
    }

    public String getLayout() {
        return this.layout;
    }

    public String getName() {
        return this.name;
    }

    public BestProductItem[] getProduct() {
        return this.product;
    }

    public String getMaster_ability_id() {
        return this.master_ability_id;
    }

    public void setMaster_ability_id(final String master_ability_id) {
        this.master_ability_id = master_ability_id;
    }

    public String getProduct_type_id() {
        return this.product_type_id;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setLayout(final String layout) {
        this.layout = layout;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setProduct(final BestProductItem[] product) {
        this.product = product;
    }

    public void setProduct_type_id(final String product_type_id) {
        this.product_type_id = product_type_id;
    }

}
