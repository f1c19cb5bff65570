/*
 * A mutable holder of nine product fields with getters and setters and no logic. Only product_feed
 * is an int; scores and counts such as avg_score and praise_nums are kept as text.
 */
package com.dratavia.happykids.pojo;

public class FavrouriteProduct {

    /**
     * Text, not a number. Computing with it needs Double.parseDouble or similar, which fails on
     * null or non-numeric values.
     */
    private String avg_score;

    private String icon;

    /**
     * id and pid are two separate identifiers, and nothing here checks or links them.
     */
    private String id;

    private String introduce;

    private String pid;

    /**
     * A String count, so "12" must be parsed before it can be added or compared numerically.
     */
    private String praise_nums;

    /**
     * An int that starts at 0, so an unset value cannot be told apart from a real 0.
     */
    private int product_feed;

    private String product_type;

    private String title;

    public String getAvg_score() {
        return this.avg_score;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getId() {
        return this.id;
    }

    public String getIntroduce() {
        return this.introduce;
    }

    public String getPid() {
        return this.pid;
    }

    public String getPraise_nums() {
        return this.praise_nums;
    }

    public int getProduct_feed() {
        return this.product_feed;
    }

    public String getProduct_type() {
        return this.product_type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAvg_score(final String avg_score) {
        this.avg_score = avg_score;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setIntroduce(final String introduce) {
        this.introduce = introduce;
    }

    public void setPid(final String pid) {
        this.pid = pid;
    }

    public void setPraise_nums(final String praise_nums) {
        this.praise_nums = praise_nums;
    }

    public void setProduct_feed(final int product_feed) {
        this.product_feed = product_feed;
    }

    public void setProduct_type(final String product_type) {
        this.product_type = product_type;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

}
