/*
 * Pairs a video_id with a pics value; unlike the other holders, pics here is a single String, not
 * an array.
 */
package com.dratavia.happykids.pojo;

public class Video {
	private String pics;

	private String video_id;

	public String getPics() {
		return pics;
	}

	public String getVideo_id() {
		return video_id;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

}
