/*
 * Plain holder for one video's data: image and video address, title, id, type, play count and
 * size. It has getters, setters and a toString that lists every field for logging. Unlike the test
 * beans it is not Parcelable, so it cannot be put into a Parcel as is.
 */
package com.sylavex.bean;

public class VideoInfo {
	private String imgUrl;
	private String title;
	private int videoId;
	private int type;
	private int playNum;
	private String videoUrl;
	private long size;
	
	public VideoInfo() {
	}
	
	/**
	 * This constructor leaves type at its default of 0, so callers that need it must call setType
	 * afterwards.
	 */
	public VideoInfo(String imgUrl, String title, int videoId, int playNum, String videoUrl,
			long size) {
		super();
		this.imgUrl = imgUrl;
		this.title = title;
		this.videoId = videoId;
		this.playNum = playNum;
		this.videoUrl = videoUrl;
		this.size = size;
	}
	
	public String getImgUrl() {
		return imgUrl;
	}
	public int getPlayNum() {
		return playNum;
	}
	public long getSize() {
		return size;
	}
	public String getTitle() {
		return title;
	}
	
	public int getType() {
		return type;
	}
	public int getVideoId() {
		return videoId;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setPlayNum(int playNum) {
		this.playNum = playNum;
	}
	public void setSize(long size) {
		this.size = size;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}
	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	/**
	 * Prints all seven fields, including type, in declaration order.
	 */
	@Override
	public String toString() {
		return "VideoInfo [imgUrl=" + imgUrl + ", title=" + title + ", videoId=" + videoId + ", type=" + type + ", playNum="
				+ playNum + ", videoUrl=" + videoUrl + ", size=" + size + "]";
	}
}
