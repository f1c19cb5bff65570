/*
 * Carries one ranked product entry as nine String fields, among them id, title, icon, ranking and
 * an age_min and age_max pair.
 */
package com.dratavia.happykids.pojo;

public class RankDetailProduct {

	/**
	 * Ages are kept as text; nothing here parses them or checks that age_min is not above age_max,
	 * so callers comparing them must convert them first.
	 */
	private String age_max;

	private String age_min;

	private String icon;

	private String id;

	/**
	 * praise_nums is also text, so adding to it or comparing it needs a numeric parse by the
	 * caller.
	 */
	private String praise_nums;

	private String product_type;

	/**
	 * ranking is a String, so sorting by it compares text: "10" orders before "9" unless it is
	 * converted to a number first.
	 */
	private String ranking;

	private String recommend_content;

	private String title;

	public String getAge_max() {
		return age_max;
	}

	public String getAge_min() {
		return age_min;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getPraise_nums() {
		return praise_nums;
	}

	public String getProduct_type() {
		return product_type;
	}

	public String getRanking() {
		return ranking;
	}

	public String getRecommend_content() {
		return recommend_content;
	}

	public String getTitle() {
		return title;
	}

	public void setAge_max(String age_max) {
		this.age_max = age_max;
	}

	public void setAge_min(String age_min) {
		this.age_min = age_min;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPraise_nums(String praise_nums) {
		this.praise_nums = praise_nums;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public void setRecommend_content(String recommend_content) {
		this.recommend_content = recommend_content;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
