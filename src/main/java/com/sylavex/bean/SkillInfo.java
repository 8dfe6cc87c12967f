/*
 * Parcelable record with the same eight fields and the same parcel layout as ArticleInfo: six
 * strings, an int read count and a long date. writeToParcel writes the parcel and the Parcel
 * constructor reads it back. CREATOR calls that constructor, so the two must keep the same field
 * order. The remaining members are accessors and constructors.
 */
package com.sylavex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SkillInfo implements Parcelable {

	private String objectid;
	private String articleId;
	private String title;
	private String iconUrl;
	private String desc;
	private String url;
	private int readNum;
	private long date;

	@Override
	public int describeContents() {
		// Zero, because no file descriptors are written.
		return 0;
	}

	public String getArticleId() {
		return articleId;
	}

	public long getDate() {
		return date;
	}

	public String getDesc() {
		return desc;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getObjectid() {
		return objectid;
	}

	public int getReadNum() {
		return readNum;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public void setReadNum(int readNum) {
		this.readNum = readNum;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "ArticleInfo [objectid=" + objectid + ", articleId="
				+ articleId + ", title=" + title + ", iconUrl=" + iconUrl
				+ ", desc=" + desc + ", url=" + url + ", readNum=" + readNum
				+ ", date=" + date + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order forms the parcel layout. The Parcel constructor below must read in this
		// exact sequence.
		dest.writeString(objectid);
		dest.writeString(articleId);
		dest.writeString(title);
		dest.writeString(iconUrl);
		dest.writeString(desc);
		dest.writeString(url);
		dest.writeInt(readNum);
		dest.writeLong(date);
	}

	/**
	 * Required by the Parcelable contract. newArray lets the framework build typed arrays.
	 */
	public static final Parcelable.Creator<SkillInfo> CREATOR = new Parcelable.Creator<SkillInfo>() {
		public SkillInfo createFromParcel(Parcel in) {
			return new SkillInfo(in);
		}

		public SkillInfo[] newArray(int size) {
			return new SkillInfo[size];
		}
	};

	/**
	 * Mirrors the order in writeToParcel: the six strings first, then readInt, then readLong.
	 */
	public SkillInfo(Parcel in) {
		objectid = in.readString();
		articleId = in.readString();
		title = in.readString();
		iconUrl = in.readString();
		desc = in.readString();
		url = in.readString();
		readNum = in.readInt();
		date = in.readLong();
	}

	/**
	 * Fields start null or 0 and are filled through the setters.
	 */
	public SkillInfo() {
		super();
	}

	public SkillInfo(String objectid, String articleId, String title,
			String iconUrl, String desc, String url, int readNum, long date) {
		super();
		this.objectid = objectid;
		this.articleId = articleId;
		this.title = title;
		this.iconUrl = iconUrl;
		this.desc = desc;
		this.url = url;
		this.readNum = readNum;
		this.date = date;
	}

}
