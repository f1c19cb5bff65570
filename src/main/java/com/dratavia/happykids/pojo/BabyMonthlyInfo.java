/*
 * Carries four text values and an array of ProductsData, exposed through plain getters and setters
 * with no validation. Unset fields stay null.
 */
package com.dratavia.happykids.pojo;

public class BabyMonthlyInfo {

    private String features;

    /**
     * This is the same element type as ArticleDetail's productsData, but the property is named
     * productData. The array is stored and returned by reference, not copied, so a caller that
     * edits it changes this object's contents.
     */
    private ProductsData[] productData;

    private String title_one;

    private String title_two;

    private String training;

    public String getFeatures() {
        return this.features;
    }

    public ProductsData[] getProductData() {
        return this.productData;
    }

    public String getTitle_one() {
        return this.title_one;
    }

    public String getTitle_two() {
        return this.title_two;
    }

    public String getTraining() {
        return this.training;
    }

    public void setFeatures(final String features) {
        this.features = features;
    }

    public void setProductData(final ProductsData[] productData) {
        this.productData = productData;
    }

    public void setTitle_one(final String title_one) {
        this.title_one = title_one;
    }

    public void setTitle_two(final String title_two) {
        this.title_two = title_two;
    }

    public void setTraining(final String training) {
        this.training = training;
    }

}
