/*
 * Holds a test result as three strings (score, resultEl and result) and passes it between
 * components through a Parcel. The Parcel constructor reads the strings in the same order
 * writeToParcel writes them, so adding or moving a field means changing both places together.
 */
package com.sylavex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 考试结果信息实体类
 */
public class TestResultInfo implements Parcelable {
	/**
	 * 分数
	 */
	private String score;
	private String resultEl;
	private String result;

	public static final Parcelable.Creator<TestResultInfo> CREATOR = new Parcelable.Creator<TestResultInfo>() {
		public TestResultInfo createFromParcel(Parcel source) {
			return new TestResultInfo(source);
		}

		public TestResultInfo[] newArray(int size) {
			return new TestResultInfo[size];
		}
	};

	public TestResultInfo() {
		super();
	}

	/**
	 * Reads score, resultEl, then result, matching writeToParcel. A null string written on that
	 * side comes back here as null.
	 */
	public TestResultInfo(Parcel source) {
		this.score = source.readString();
		this.resultEl = source.readString();
		this.result = source.readString();
	}

	public TestResultInfo(String score, String resultEl, String result) {
		super();
		this.score = score;
		this.resultEl = resultEl;
		this.result = result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getResult() {
		return result;
	}

	public String getResultEl() {
		return resultEl;
	}

	public String getScore() {
		return score;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setResultEl(String resultEl) {
		this.resultEl = resultEl;
	}

	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * Keep this order in step with the Parcel constructor above.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.score);
		dest.writeString(this.resultEl);
		dest.writeString(this.result);
	}
}
