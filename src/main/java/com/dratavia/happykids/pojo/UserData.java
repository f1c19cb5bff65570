/*
 * Holds a user's uid, nickname, role, role note and Pic portrait, with toString building a
 * one-line summary of them.
 */
package com.dratavia.happykids.pojo;

public class UserData {

	private String nickname;

	private Pic portrait;

	private String role;

	private String rolenote;

	private String uid;

	public String getNickname() {
		return nickname;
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

	public String getUid() {
		return uid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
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

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Lists all five fields; a null field prints as null, the portrait prints through its own
	 * toString, and the label is ClassPojo rather than the class name.
	 */
	@Override
	public String toString() {
		return "ClassPojo [uid = " + uid + ", rolenote = " + rolenote
				+ ", nickname = " + nickname + ", role = " + role
				+ ", portrait = " + portrait + "]";
	}
}
