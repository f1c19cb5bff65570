/*
 * Describes one theme with a title, a note, cover pictures and related TryListItem entries, plus
 * the numbers found_num, id and type.
 */
package com.dratavia.happykids.pojo;

public class ThemeDetails {

	private String title = null;

	private Pic[] coverpic = null;

	private String note = null;

	/**
	 * relationData and coverpic start null, so callers must check them before iterating; a null
	 * array and an empty array are different states here.
	 */
	private TryListItem[] relationData = null;

	private int found_num;

	/**
	 * id is a long, while type and found_num are int values that read as 0 when never set.
	 */
	private long id;

	private int type;

	public Pic[] getCoverpic() {
		return coverpic;
	}

	public int getFound_num() {
		return found_num;
	}

	public long getId() {
		return id;
	}

	public String getNote() {
		return note;
	}

	public TryListItem[] getRelationData() {
		return relationData;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public void setCoverpic(Pic[] coverpic) {
		this.coverpic = coverpic;
	}

	public void setFound_num(int found_num) {
		this.found_num = found_num;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setRelationData(TryListItem[] relationData) {
		this.relationData = relationData;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}
}
