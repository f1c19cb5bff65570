/*
 * Holds the metadata for one video upload as a plain bean: account fields, local file details,
 * descriptive text, and fields such as video id, server and priority, each with a getter and
 * setter. There is no constructor, so reference fields stay null and primitives stay zero or false
 * until they are set.
 */
package com.bokecc.sdk.mobile.upload;

/**
 * <h1>视频信息类</h1>
 * */
public class VideoInfo {

	/**
	 * Public string codes. This class never assigns them, so uploadOrResume holds only whatever a
	 * caller sets.
	 */
	public static final String START_UPLOAD = "1";
	public static final String RESUME_UPLOAD = "2";
	
	private Integer recordId;
	private String userId;
	private String apiKey;
	
	/**
	 * Unlike the other accessors, the API key's getter and setter are protected, so only code in
	 * this package or a subclass can reach them.
	 */
	protected String getApiKey() {
		return apiKey;
	}

	protected void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	private String fileName;
	private String filePath;
	/**
	 * The byte size is a String while range below is a long, so the two cannot be compared without
	 * parsing the size.
	 */
	private String fileByteSize;
	private String md5;
	private long range;
	private String uploadOrResume;
	private String tags;
	private String title;
	private String description;
	/**
	 * Defaults to false when setCrop is never called.
	 */
	private boolean crop;
	private String encodetype;
	
	private String notifyUrl;
	
	private String creationTime;
	
	private String videoId;
	private String priority;
	private String server;
	private String servicetype;

	public String getCreationTime() {
		return creationTime;
	}

	public String getDescription() {
		return description;
	}

	public String getEncodetype() {
		return encodetype;
	}

	public String getFileByteSize() {
		return fileByteSize;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	/**
	 * The record id is exposed as getId. Because it is a boxed Integer, it stays null, not zero,
	 * until setId is called.
	 */
	public Integer getId() {
		return recordId;
	}

	public String getMd5() {
		return md5;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getPriority() {
		return priority;
	}

	public long getRange() {
		return range;
	}

	public String getServer() {
		return server;
	}

	public String getServicetype() {
		return servicetype;
	}

	public String getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public String getUploadOrResume() {
		return uploadOrResume;
	}

	public String getUserId() {
		return userId;
	}

	public String getVideoId() {
		return videoId;
	}

	public boolean isCrop() {
		return crop;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public void setCrop(boolean crop) {
		this.crop = crop;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEncodetype(String encodetype) {
		this.encodetype = encodetype;
	}

	public void setFileByteSize(String fileByteSize) {
		this.fileByteSize = fileByteSize;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setId(Integer recordId) {
		this.recordId = recordId;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setRange(long range) {
		this.range = range;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setServicetype(String servicetype) {
		this.servicetype = servicetype;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUploadOrResume(String uploadOrResume) {
		this.uploadOrResume = uploadOrResume;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
}
