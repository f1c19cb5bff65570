/*
 * Holds a topic's full view: author fields, title, note, a Pic array, a boolean is_zan and an int
 * zan, with toString building a one-line summary.
 */
package com.dratavia.happykids.pojo;

public class TopicDetails {
	
	private String add_time;

	private boolean is_zan;

	private String nickname;

	private String note;

	private Pic[] pics;

	private String pid;

	private Pic portrait;

	private String role;

	private String rolenote;

	private String title;

	private String uid;

	/**
	 * zan is an int that reads as 0 when unset; it is set independently of is_zan, and nothing
	 * here keeps the two consistent.
	 */
	private int zan;

	public String getAdd_time() {
		return add_time;
	}

	public boolean getIs_zan() {
		return is_zan;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNote() {
		return note;
	}

	public Pic[] getPics() {
		return pics;
	}

	public String getPid() {
		return pid;
	}

	public Pic getPortrait() {
		return portrait;
	}

	public String getRole() {
		return role;
	}

	public String getRolenote() {
		return rolenote;
	}

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return uid;
	}

	public int getZan() {
		return zan;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setIs_zan(boolean is_zan) {
		this.is_zan = is_zan;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPics(Pic[] pics) {
		this.pics = pics;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setPortrait(Pic portrait) {
		this.portrait = portrait;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setRolenote(String rolenote) {
		this.rolenote = rolenote;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setZan(int zan) {
		this.zan = zan;
	}

	/**
	 * The summary lists nine fields and leaves out is_zan, rolenote and zan; pics is a Pic array,
	 * so it prints as the array's default type-and-hash text rather than its contents. The label
	 * starts with ClassPojo whatever the class.
	 */
	@Override
	public String toString() {
		return "ClassPojo [uid = " + uid + ", pics = " + pics + ", title = "
				+ title + ", nickname = " + nickname + ", role = " + role
				+ ", pid = " + pid + ", add_time = " + add_time
				+ ", portrait = " + portrait + ", note = " + note + "]";
	}
}
