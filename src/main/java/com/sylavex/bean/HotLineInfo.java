/*
 * Immutable record of one HotLine row; per MainScreenTest, tapping a hot line of type 1 opens an
 * intro web page and any other type starts nothing.
 */
package com.sylavex.bean;

/**
 * The hot line shown above a video list; its type decides what a tap opens.
 */
public class HotLineInfo {
	private String pic;
	private String title;
	private int type;

	public HotLineInfo(String pic, String title, int type) {
		this.pic = pic;
		this.title = title;
		this.type = type;
	}

	public String getPic() {
		return pic;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}
}
