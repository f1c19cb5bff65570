/*
 * Holds one topic post: author fields (uid, nickname, role, Pic portrait), content fields (title,
 * note, pics), the id and pid, an add time and a comment count.
 */
package com.dratavia.happykids.pojo;

public class Topic {

	/**
	 * Key string exposed as a constant; nothing in this class reads it, so its use lies with
	 * callers.
	 */
	public static final String KEY_LAST_LIKE_TIME = "theme_like_time";

	private String add_time;

	/**
	 * commentCount and add_time are text, so they can be shown as they are, but arithmetic or date
	 * comparison needs a parse first.
	 */
	private String commentCount;

	private String id;

	private String nickname;

	private String note;

	/**
	 * pics here is an array of Strings, unlike the Pic arrays held by TopicDetails and RePrint.
	 */
	private String[] pics;

	private String pid;

	private Pic portrait;

	private String role;

	private String title;

	private String uid;

	public String getAdd_time() {
		return add_time;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public String getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getNote() {
		return note;
	}

	public String[] getPics() {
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

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return uid;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPics(String[] pics) {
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

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
