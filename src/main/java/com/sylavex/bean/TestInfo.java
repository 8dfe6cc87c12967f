/*
 * Parcelable holder for a test entry with five string fields: id, title, description, test count
 * and icon. writeToParcel and the Parcel constructor move them in the same order (id, title, desc,
 * testCount, icon). CREATOR builds instances through that constructor.
 */
package com.sylavex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TestInfo implements Parcelable {

	private String id;
	private String title;
	private String desc;
	/**
	 * Stored as a string rather than a number, so it is parcelled with writeString like the other
	 * fields.
	 */
	private String testCount;
	private String icon;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getDesc() {
		return desc;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getTestCount() {
		return testCount;
	}

	public String getTitle() {
		return title;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTestCount(String testCount) {
		this.testCount = testCount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "TestInfo [id=" + id + ", title=" + title + ", desc=" + desc
				+ ", testCount=" + testCount + ", icon=" + icon + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match the Parcel constructor, because parcel values are read back by
		// position.
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(desc);
		dest.writeString(testCount);
		dest.writeString(icon);
	}

	public static final Parcelable.Creator<TestInfo> CREATOR = new Parcelable.Creator<TestInfo>() {
		public TestInfo createFromParcel(Parcel in) {
			return new TestInfo(in);
		}

		public TestInfo[] newArray(int size) {
			return new TestInfo[size];
		}
	};

	public TestInfo(Parcel in) {
		id = in.readString();
		title = in.readString();
		desc = in.readString();
		testCount = in.readString();
		icon = in.readString();
	}

	public TestInfo() {
		super();
	}

	/**
	 * Any argument may be null, since writeString accepts null and readString returns it.
	 */
	public TestInfo(String id, String title, String desc, String testCount,
			String icon) {
		super();
		this.id = id;
		this.title = title;
		this.desc = desc;
		this.testCount = testCount;
		this.icon = icon;
	}

}
