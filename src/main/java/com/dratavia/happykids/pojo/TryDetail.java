/*
 * Holds one trial's detail: its title, description, introduction, images and end time, the linked
 * product's id, title, price and count, applicants as a Person array, DiscussionItem entries, and
 * strings for audit status, process status and reports.
 */
package com.dratavia.happykids.pojo;

public class TryDetail {
	
	/**
	 * apply_nums is text and is not linked to apply_user; its value can differ from
	 * apply_user.length, and nothing here reconciles the two.
	 */
	private String apply_nums;

	private Person[] apply_user;

	/**
	 * audit_status and process_status are independent strings; setting one leaves the other
	 * unchanged.
	 */
	private String audit_status;

	private String description;

	private DiscussionItem[] discussion;

	/**
	 * end_time is a plain String, with no date parsing or format check.
	 */
	private String end_time;

	private String[] images;

	private String introduction;

	/**
	 * is_show_report is a String, not a boolean, so callers decide which text counts as true; no
	 * parsing happens here.
	 */
	private String is_show_report;

	private String process_status;

	private String product_id;

	private String product_nums;

	/**
	 * product_price is kept as text, so decimals keep the exact form they were given, e.g. "9.90"
	 * stays "9.90" rather than becoming 9.9.
	 */
	private String product_price;

	private String product_title;

	private String reports;

	private String title;

	public String getApply_nums() {
		return apply_nums;
	}

	public Person[] getApply_user() {
		return apply_user;
	}

	public String getAudit_status() {
		return audit_status;
	}

	public String getDescription() {
		return description;
	}

	public DiscussionItem[] getDiscussion() {
		return discussion;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String[] getImages() {
		return images;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getIs_show_report() {
		return is_show_report;
	}

	public String getProcess_status() {
		return process_status;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getProduct_nums() {
		return product_nums;
	}

	public String getProduct_price() {
		return product_price;
	}

	public String getProduct_title() {
		return product_title;
	}

	public String getReports() {
		return reports;
	}

	public String getTitle() {
		return title;
	}

	public void setApply_nums(String apply_nums) {
		this.apply_nums = apply_nums;
	}

	public void setApply_user(Person[] apply_user) {
		this.apply_user = apply_user;
	}

	public void setAudit_status(String audit_status) {
		this.audit_status = audit_status;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiscussion(DiscussionItem[] discussion) {
		this.discussion = discussion;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setIs_show_report(String is_show_report) {
		this.is_show_report = is_show_report;
	}

	public void setProcess_status(String process_status) {
		this.process_status = process_status;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setProduct_nums(String product_nums) {
		this.product_nums = product_nums;
	}

	public void setProduct_price(String product_price) {
		this.product_price = product_price;
	}

	public void setProduct_title(String product_title) {
		this.product_title = product_title;
	}

	public void setReports(String reports) {
		this.reports = reports;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
