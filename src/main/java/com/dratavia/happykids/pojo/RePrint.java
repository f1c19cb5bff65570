/*
 * Holds a reprinted item: the reprint's own note and status, fields on the source user (uid,
 * nickname, Pic portrait) and fields on the source item (fid, note and an array of Pic).
 */
package com.dratavia.happykids.pojo;

public class RePrint {

	private String reprint_note;

	/**
	 * Accessors for the user fields carry the soucer_ prefix and those for the item fields carry
	 * source_, so calls must match each prefix exactly.
	 */
	private String soucer_user_nickname;

	private Pic soucer_user_portrait;

	private String soucer_user_uid;

	private String source_found_fid;

	private String source_found_note;

	/**
	 * The pics array is stored and returned by reference, and it stays null until
	 * setSource_found_pics is called.
	 */
	private Pic[] source_found_pics;

	/**
	 * status is a free String; no values are checked or restricted here.
	 */
	private String status;

	public String getReprint_note() {
		return reprint_note;
	}

	public String getSoucer_user_nickname() {
		return soucer_user_nickname;
	}

	public Pic getSoucer_user_portrait() {
		return soucer_user_portrait;
	}

	public String getSoucer_user_uid() {
		return soucer_user_uid;
	}

	public String getSource_found_fid() {
		return source_found_fid;
	}

	public String getSource_found_note() {
		return source_found_note;
	}

	public Pic[] getSource_found_pics() {
		return source_found_pics;
	}

	public String getStatus() {
		return status;
	}

	public void setReprint_note(String reprint_note) {
		this.reprint_note = reprint_note;
	}

	public void setSoucer_user_nickname(String soucer_user_nickname) {
		this.soucer_user_nickname = soucer_user_nickname;
	}

	public void setSoucer_user_portrait(Pic soucer_user_portrait) {
		this.soucer_user_portrait = soucer_user_portrait;
	}

	public void setSoucer_user_uid(String soucer_user_uid) {
		this.soucer_user_uid = soucer_user_uid;
	}

	public void setSource_found_fid(String source_found_fid) {
		this.source_found_fid = source_found_fid;
	}

	public void setSource_found_note(String source_found_note) {
		this.source_found_note = source_found_note;
	}

	public void setSource_found_pics(Pic[] source_found_pics) {
		this.source_found_pics = source_found_pics;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
