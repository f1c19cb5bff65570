/*
 * Groups one product's title, its ProductData and an array of related ProductData items, each with
 * a plain getter and setter.
 */
package com.dratavia.happykids.pojo;

public class OneProduct {
    private String title = null;
    private ProductData product_data = null;
    private ProductData[] relation_data = null;

    public ProductData getProduct_data() {
        return product_data;
    }

    /**
     * Returns the array itself, which is null until set, so callers must check it before reading
     * its length.
     */
    public ProductData[] getRelation_data() {
        return relation_data;
    }

    public String getTitle() {
        return title;
    }

    public void setProduct_data(ProductData product_data) {
        this.product_data = product_data;
    }

    public void setRelation_data(ProductData[] relation_data) {
        this.relation_data = relation_data;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
