package com.dratavia.happykids.pojo;

/**
 * An article related to a product.
 */
public class ProductRelatedArticle {

    private String id;
    private String title;
    private String subtitle;
    private String age_range;
    private ProductRelatedArticleIcon icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAge_range() {
        return age_range;
    }

    public void setAge_range(String age_range) {
        this.age_range = age_range;
    }

    public ProductRelatedArticleIcon getIcon() {
        return icon;
    }

    public void setIcon(ProductRelatedArticleIcon icon) {
        this.icon = icon;
    }
}
