/*
 * Holds the state of one trial entry: an id, two status codes, counts and display text, each with
 * a plain getter and setter.
 */
package com.dratavia.happykids.pojo;

public class MyTry {

    /**
     * trial_id is a long and the counts are ints, so all of them read 0 until set and a zero
     * cannot be told apart from a missing value; title and datetime read null instead.
     */
    private long trial_id;
    /**
     * 申请状态
     */
    private int auditStatus;
    /**
     * 试用阶段
     */
    private int process_status;
    /**
     * 报告数
     */
    private int reports;
    /**
     * 名称
     */
    private String title;
    /**
     * 日期时间
     */
    private String datetime;
    /**
     * 交付使用
     */
    private int product_nums;
    public long getTrial_id() {
        return trial_id;
    }

    public void setTrial_id(long trial_id) {
        this.trial_id = trial_id;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Sits among the other accessors but, like the rest, only stores its argument.
     */
    public void setProduct_nums(int product_nums) {
        this.product_nums = product_nums;
    }

    public int getReports() {
        return reports;
    }

    public void setReports(int reports) {
        this.reports = reports;
    }

    public int getProduct_nums() {
        return product_nums;
    }

    public int getProcess_status() {
        return process_status;
    }

    public void setProcess_status(int process_status) {
        this.process_status = process_status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
