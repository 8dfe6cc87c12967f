/*
 * Immutable record of one downloadable app: id, name, size and download url are set by the
 * constructor and only read afterwards. BeansTest copies one into a download record with
 * DownloadInfo.cloneAppInfo.
 */
package com.sylavex.bean;

/**
 * An app offered for download.
 */
public class AppInfo {
	private String id;
	private String name;
	private long size;
	private String downloadUrl;

	public AppInfo(String id, String name, long size, String downloadUrl) {
		this.id = id;
		this.name = name;
		this.size = size;
		this.downloadUrl = downloadUrl;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public long getSize() {
		return size;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
