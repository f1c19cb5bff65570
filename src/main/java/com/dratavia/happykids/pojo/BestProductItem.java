package com.dratavia.happykids.pojo;

/**
 * Single entry of BestProduct.product. All four fields are Strings, product_id included, so any
 * numeric use of the id needs parsing first.
 */
public class BestProductItem {

    private String icon;

    private String product_id;

    private String recommend_content;

    private String title;

    /**
     * @return the icon
     */
    public String getIcon() {
        // icon here is a String URL-like value only by name; it is a plain String, unlike the Pic
        // icon in DiscussionItem and Link.
        return this.icon;
    }

    public String getProduct_id() {
        return this.product_id;
    }

    /**
     * @return the recommend_content
     */
    public String getRecommend_content() {
        return this.recommend_content;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * @param icon the icon to set
     */
    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setProduct_id(final String product_id) {
        this.product_id = product_id;
    }

    /**
     * @param recommend_content the recommend_content to set
     */
    public void setRecommend_content(final String recommend_content) {
        this.recommend_content = recommend_content;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(final String title) {
        this.title = title;
    }

}
