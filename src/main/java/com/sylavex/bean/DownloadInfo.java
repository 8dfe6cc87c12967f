/*
 * Download record built by static factories from an AppInfo or a BookInfo. It holds the source
 * URL, the target file path, the total and downloaded sizes and an integer state. Most accessors
 * are synchronized on the instance, so one thread can update progress while another reads it.
 * getProgress turns the two sizes into a fraction.
 */
package com.sylavex.bean;

import com.sylavex.util.FileUtils;

public class DownloadInfo {

	enum Type {
		APK, BOOK
	}

	private String id;
	private String appName;
	private long appSize = 0;
	private long currentSize = 0;
	/**
	 * The factories set 0 for a fresh download and 4 for a book restored from the database.
	 */
	private int downloadState = 0;
	private String url;
	public String icon_url;
	public String formart;
	private String path;
	private Type type;

	/**
	 * The target path is the cache download directory with appName and ".apk" appended directly,
	 * so two apps with the same name share one file.
	 */
	public static DownloadInfo cloneAppInfo(AppInfo info) {
		DownloadInfo dif = new DownloadInfo();
		dif.type = Type.APK;
		dif.id = info.getId();
		dif.appName = info.getName();
		dif.appSize = info.getSize();
		dif.currentSize = 0;
		dif.downloadState = 0;
		dif.url = info.getDownloadUrl();
		StringBuilder sb = new StringBuilder();
		sb.append(FileUtils.getCacheDirectory("download")).append(dif.appName)
				.append(".apk");
		dif.path = sb.toString();
		return dif;
	}

	/**
	 * For a book already recorded in the database, currentSize equals size, so getProgress gives
	 * 1.0. The stored path is reused instead of being derived.
	 */
	public static DownloadInfo cloneFromDatabase(BookInfo info) {
		DownloadInfo dif = new DownloadInfo();
		dif.type = Type.BOOK;
		dif.icon_url = info.icon_url;
		dif.formart = info.formart;
		dif.id = info.bookid;
		dif.appName = info.bookname;
		dif.appSize = info.size;
		dif.currentSize = info.size;
		dif.downloadState = 4;
		dif.url = "http://makeup.qiniudn.com/" + info.down_url;
		dif.path = info.path;
		return dif;
	}

	/**
	 * For a new book download, the path is the cache directory + bookid + "." + formart. It is
	 * also written back into the given BookInfo.
	 */
	public static DownloadInfo cloneBookInfo(BookInfo info) {
		DownloadInfo dif = new DownloadInfo();
		dif.type = Type.BOOK;
		dif.icon_url = info.icon_url;
		dif.formart = info.formart;
		dif.id = info.bookid;
		dif.appName = info.bookname;
		dif.appSize = info.size;
		dif.currentSize = 0;
		dif.downloadState = 0;
		dif.url = "http://makeup.qiniudn.com/" + info.down_url;
		StringBuilder sb = new StringBuilder();
		sb.append(FileUtils.getCacheDirectory("download")).append(dif.id)
				.append(".").append(info.formart);
		dif.path = sb.toString();
		info.path = dif.path;
		return dif;
	}

	public synchronized String getAppName() {
		return appName;
	}

	public synchronized long getAppSize() {
		return appSize;
	}

	public synchronized long getCurrentSize() {
		return currentSize;
	}

	public synchronized int getDownloadState() {
		return downloadState;
	}

	public synchronized String getId() {
		return id;
	}

	public String getPath() {
		return path;
	}

	/**
	 * Returns 0 when the total size is 0, so nothing is divided by zero. Example: 512 of 2048
	 * bytes gives 0.25.
	 */
	public float getProgress() {
		float progress = 0;
		if (getAppSize() != 0) {
			progress = getCurrentSize() / (float) getAppSize();
		}
		return progress;
	}

	public Type getType() {
		return type;
	}

	public synchronized String getUrl() {
		return url;
	}

	public synchronized void setAppName(String appName) {
		this.appName = appName;
	}

	public synchronized void setAppSize(long appSize) {
		this.appSize = appSize;
	}

	public synchronized void setCurrentSize(long currentSize) {
		this.currentSize = currentSize;
	}

	public synchronized void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	public synchronized void setId(String id) {
		this.id = id;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public synchronized void setUrl(String url) {
		this.url = url;
	}

}
