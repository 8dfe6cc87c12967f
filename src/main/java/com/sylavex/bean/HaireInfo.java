/*
 * Immutable hair-style record filled from a HaireStyle row; index is kept but has no getter here,
 * while CloudRepository is expected to return the rows sorted by it.
 */
package com.sylavex.bean;

/**
 * One hair style: its picture, title, place in the list and page url.
 */
public class HaireInfo {
	private String imgUrl;
	private String title;
	private int index;
	private String url;

	public HaireInfo(String imgUrl, String title, int index, String url) {
		this.imgUrl = imgUrl;
		this.title = title;
		this.index = index;
		this.url = url;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
