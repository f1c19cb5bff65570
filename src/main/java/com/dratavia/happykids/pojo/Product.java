/*
 * Holds one product's listing data as plain String fields with a getter and setter each, and no
 * parsing or checks between them. Several fields pack structured data into one string: pics holds
 * a JSON array of images, and p_master, p_master_icon and p_slave hold comma-separated lists that
 * callers must split themselves. Counts, prices and times are text too. toString builds its text
 * with the Objects helper from com.facebook.common.internal and shows only three fields.
 */
package com.dratavia.happykids.pojo;

import com.facebook.common.internal.Objects;

public class Product {
    /**
     * 产品ID
     */
    private String id;


    /**
     * 标题
     */
    private String title;
    /**
     * 更新时间
     */
    private String add_time;
    /**
     * trial_status and saveStatus are free text with no allowed values checked here, so any string
     * the setter receives is kept.
     */
    private String trial_status;
    /**
     * 产品的缩略图
     */
    private String icon;
    /**
     * 缩略图描述
     */
    private String note_short;
    private String saveStatus;
    /**
     * img的jsonArray字段，url=一个图片的链接地址地址 w=-1	h=-1
     */
    private String pics;
    /**
     * praise_nums and zan are separate String fields; nothing in this class keeps them in step.
     */
    private String praise_nums;
    /**
     * 主题数量
     */
    private String themeCount;
    /**
     * 产品简介
     */
    private String introduce;
    /**
     * 专家，以逗号分割
     */
    private String p_master;
    /**
     *
     * 专家头图以逗号分割。。。
     */
    private String p_master_icon;
    /**
     * 专家，以逗号分割
     */
    private String p_slave;
    private String zan;
    /**
     * 面值
     */
    private String money;
    /**
     * 价格单位
     */
    private String money_type;
    /**
     * 产品官网
     */
    private String link;
    /**
     * 产品IOS商城
     */
    private String link_ios;
    /**
     * 产品安卓商城
     */
    private String link_android;
    /**
     * 产品满足的年龄段
     */
    private String age_range;
    /**
     * 预留，审核的反馈内容
     */
    private String comment;
    /**
     * 用户UID
     */
    private String uid;
    /**
     * 标签类别
     */
    private String product_type;

    public String getAdd_time() {
        return add_time;
    }

    public String getAge_range() {
        return age_range;
    }

    public String getComment() {
        return comment;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLink() {
        return link;
    }

    public String getLink_android() {
        return link_android;
    }

    public String getLink_ios() {
        return link_ios;
    }

    /**
     * money is text and money_type a separate unit string; converting to a number, for example new
     * BigDecimal("9.90"), is left to the caller and throws NumberFormatException on non-numeric
     * text.
     */
    public String getMoney() {
        return money;
    }

    public String getMoney_type() {
        return money_type;
    }

    public String getNote_short() {
        return note_short;
    }

    /**
     * Returns the comma-separated text as stored. Splitting with split(",") keeps empty middle
     * entries and drops trailing ones: "a,,b" gives three parts with an empty one in the middle,
     * while "a,b," gives two.
     */
    public String getP_master() {
        return p_master;
    }

    /**
     * Also comma-separated and returned unsplit; this class does not check that it has as many
     * entries as p_master.
     */
    public String getP_master_icon() {
        return p_master_icon;
    }

    public String getP_slave() {
        return p_slave;
    }

    /**
     * Returns the JSON array text unparsed, so reading each image's url, w and h needs a JSON
     * parser on the caller's side.
     */
    public String getPics() {
        return pics;
    }

    public String getPraise_nums() {
        return praise_nums;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getSaveStatus() {
        return saveStatus;
    }

    public String getThemeCount() {
        return themeCount;
    }

    public String getTitle() {
        return title;
    }

    public String getTrial_status() {
        return trial_status;
    }

    public String getUid() {
        return uid;
    }

    public String getZan() {
        return zan;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAge_range(String age_range) {
        this.age_range = age_range;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLink_android(String link_android) {
        this.link_android = link_android;
    }

    public void setLink_ios(String link_ios) {
        this.link_ios = link_ios;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public void setNote_short(String note_short) {
        this.note_short = note_short;
    }

    public void setP_master(String p_master) {
        this.p_master = p_master;
    }

    public void setP_master_icon(String p_master_icon) {
        this.p_master_icon = p_master_icon;
    }

    public void setP_slave(String p_slave) {
        this.p_slave = p_slave;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setPraise_nums(String praise_nums) {
        this.praise_nums = praise_nums;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setSaveStatus(String saveStatus) {
        this.saveStatus = saveStatus;
    }

    public void setThemeCount(String themeCount) {
        this.themeCount = themeCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrial_status(String trial_status) {
        this.trial_status = trial_status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }


    @Override
    public String toString() {
        // Builds a string from the class's simple name and three key/value pairs; introduce is
        // printed under the key "note", so log lines show it with that label.
        return Objects.toStringHelper(this)
                .add("id", id)
                .add("note", introduce)
                .add("note_short", note_short)
                .toString();
    }

}
