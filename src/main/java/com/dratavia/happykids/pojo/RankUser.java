/*
 * One entry in a ranking: nickname, role, ranking and votes as Strings, plus a portrait held as a
 * Pic object.
 */
package com.dratavia.happykids.pojo;

public class RankUser {
	
	private String nickname;

	private Pic portrait;

	private String ranking;

	private String role;

	/**
	 * votes is text, so summing or comparing it needs a numeric parse by the caller first; nothing
	 * here checks the format.
	 */
	private String votes;

	public String getNickname() {
		return nickname;
	}

	public Pic getPortrait() {
		return portrait;
	}

	public String getRanking() {
		return ranking;
	}

	public String getRole() {
		return role;
	}

	public String getVotes() {
		return votes;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPortrait(Pic portrait) {
		this.portrait = portrait;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setVotes(String votes) {
		this.votes = votes;
	}
}
