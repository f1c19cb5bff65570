package com.dratavia.happykids.pojo;

import java.io.Serializable;

/**
 * A product of the ranking lists.
 */
public class RankProduct implements Serializable {

    private String id;
    private String ranking;
    private String icon;
    private String title;
    private String introduce;
    private String praise_nums;
    private String product_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPraise_nums() {
        return praise_nums;
    }

    public void setPraise_nums(String praise_nums) {
        this.praise_nums = praise_nums;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }
}
