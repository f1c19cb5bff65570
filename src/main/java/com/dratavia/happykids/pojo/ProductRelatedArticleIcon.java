/*
 * Mutable holder for three string values, h, url and w, each set and read through a plain setter
 * and getter with no checks.
 */
package com.dratavia.happykids.pojo;

import java.io.Serializable;

/**
 * Every field is a String, which is itself Serializable, so default Java serialization can write
 * the whole object.
 */
public class ProductRelatedArticleIcon implements Serializable{

	private String h;

	private String url;

	private String w;

	public String getH(){
		return this.h;
	}

	public String getUrl(){
		return this.url;
	}

	public String getW(){
		return this.w;
	}

	public void setH(String h){
		this.h = h;
	}

	public void setUrl(String url){
		this.url = url;
	}

	public void setW(String w){
		this.w = w;
	}
}
