/*
 * Holds a list of Product entries in an ArrayList, together with an int status and week and string
 * total and years; setters store values as given.
 */
package com.dratavia.happykids.pojo;

import java.util.ArrayList;

public class Products {

	private ArrayList<Product> data;

	private int status;

	private String total;
	private int week;
	private String years;

	/**
	 * Returns the stored list itself rather than a copy, so changes a caller makes to it are seen
	 * by this object too.
	 */
	public ArrayList<Product> getData() {
		return data;
	}

	public int getStatus() {
		return status;
	}

	public String getTotal() {
		return total;
	}
	
	public int getWeek() {
		return week;
	}

	public String getYears() {
		return years;
	}


	public void setData(ArrayList<Product> data) {
		this.data = data;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTotal(String total) {
		this.total = total;
	}
	
	public void setWeek(int week) {
		this.week = week;
	}

	public void setYears(String years) {
		this.years = years;
	}
}
