/*
 * Groups one InformationData, an array of ProductsData and one UserData under a single object.
 * Each part is set and read as a whole, with no checks.
 */
package com.dratavia.happykids.pojo;

public class ArticleDetail {

    private InformationData informationData;

    /**
     * The setter keeps the caller's array and the getter returns that same array, so element
     * changes made through either side show up here.
     */
    private ProductsData[] productsData;

    private UserData userData;

    public InformationData getInformationData() {
        return informationData;
    }

    public ProductsData[] getProductsData() {
        return productsData;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setInformationData(final InformationData informationData) {
        this.informationData = informationData;
    }

    public void setProductsData(final ProductsData[] productsData) {
        this.productsData = productsData;
    }

    public void setUserData(final UserData userData) {
        this.userData = userData;
    }

    @Override
    public String toString() {
        // Prints only the three references. productsData goes through the array's default
        // toString, which gives a type and identity code rather than the elements.
        return "ClassPojo [informationData = " + this.informationData + ", productsData = "
                + this.productsData + ", userData = " + this.userData + "]";
    }
}
