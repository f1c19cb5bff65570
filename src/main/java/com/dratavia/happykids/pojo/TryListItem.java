/*
 * Summarises one trial for a list: trial_id, title, introduction, images, datetime, product count,
 * reports and two status strings.
 */
package com.dratavia.happykids.pojo;

public class TryListItem {

	/**
	 * auditStatus is camel case while the other fields use underscores, so the accessors are
	 * getAuditStatus next to getProcess_status.
	 */
	private String auditStatus;

	private String datetime;

	/**
	 * images is a String array stored by reference; it stays null until setImages is called.
	 */
	private String[] images;

	private String introduction;

	private String process_status;

	private String product_nums;

	/**
	 * reports is text, as in TryDetail, and needs a parse before any arithmetic.
	 */
	private String reports;

	private String title;

	private String trial_id;

	public String getAuditStatus() {
		return auditStatus;
	}

	public String getDatetime() {
		return datetime;
	}

	public String[] getImages() {
		return images;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getProcess_status() {
		return process_status;
	}

	public String getProduct_nums() {
		return product_nums;
	}

	public String getReports() {
		return reports;
	}

	public String getTitle() {
		return title;
	}

	public String getTrial_id() {
		return trial_id;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setProcess_status(String process_status) {
		this.process_status = process_status;
	}

	public void setProduct_nums(String product_nums) {
		this.product_nums = product_nums;
	}

	public void setReports(String reports) {
		this.reports = reports;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTrial_id(String trial_id) {
		this.trial_id = trial_id;
	}
}
