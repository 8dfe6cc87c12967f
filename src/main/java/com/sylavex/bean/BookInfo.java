/*
 * Mutable book record with public fields; DownloadInfo.cloneBookInfo builds the file name from
 * bookid and formart and writes the planned path back into path.
 */
package com.sylavex.bean;

/**
 * A book offered for download, as stored: public fields, path set once a download is planned.
 */
public class BookInfo {
	public String icon_url;
	public String formart;
	public String bookid;
	public String bookname;
	public long size;
	public String down_url;
	public String path;
}
