/*
 * Serializable holder pairing an integer status with a list of Product items, exposed through
 * plain getters and setters.
 */
package com.dratavia.happykids.kidstry;

import java.io.Serializable;
import java.util.List;

public class Products implements Serializable {
	private int status;
	private List<Product> data;


	public void setStatus(int status) {
		this.status = status;
	}

	public void setData(List<Product> data) {
		this.data = data;
	}

	public int getStatus() {
		return status;
	}

	public List<Product> getData() {
		return data;
	}
}
