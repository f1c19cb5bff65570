/*
 * Plain data holder for a ranking detail header, carrying its title, banner and introduction text
 * through setters and getters.
 */
package com.dratavia.happykids.pojo;

// banner
public class RankDetailBanner {
	private String title;
	private String banner;
	private String introduction;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getTitle() {
		return title;
	}

	public String getBanner() {
		return banner;
	}

	public String getIntroduction() {
		return introduction;
	}

}
