/*
 * Holds details of the user being replied to: uid, nickname, role, role note and a quoted text,
 * all as Strings that are set and read without checks.
 */
package com.dratavia.happykids.pojo;

public class ReplyData {

	private String reply_nickname;

	/**
	 * reply_quote keeps the quoted text exactly as given; no trimming or length limit is applied.
	 */
	private String reply_quote;

	private String reply_role;

	private String reply_role_note;

	private String reply_uid;

	public String getReply_nickname() {
		return reply_nickname;
	}

	public String getReply_quote() {
		return reply_quote;
	}

	public String getReply_role() {
		return reply_role;
	}

	public String getReply_role_note() {
		return reply_role_note;
	}

	public String getReply_uid() {
		return reply_uid;
	}

	public void setReply_nickname(String reply_nickname) {
		this.reply_nickname = reply_nickname;
	}

	public void setReply_quote(String reply_quote) {
		this.reply_quote = reply_quote;
	}

	public void setReply_role(String reply_role) {
		this.reply_role = reply_role;
	}

	public void setReply_role_note(String reply_role_note) {
		this.reply_role_note = reply_role_note;
	}

	public void setReply_uid(String reply_uid) {
		this.reply_uid = reply_uid;
	}
}
