/*
 * Groups a ranking array of RankUser entries with a separate current_user entry; the array and the
 * single entry are set independently.
 */
package com.dratavia.happykids.pojo;

public class RankItem {
	
	private RankUser current_user;

	private RankUser[] ranking;

	public RankUser getCurrent_user() {
		return current_user;
	}

	public RankUser[] getRanking() {
		return ranking;
	}

	public void setCurrent_user(RankUser current_user) {
		this.current_user = current_user;
	}

	public void setRanking(RankUser[] ranking) {
		this.ranking = ranking;
	}
	
	
}
