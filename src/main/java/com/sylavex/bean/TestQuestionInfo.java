/*
 * Holds one exam question with its list of options and carries it between Android components
 * through a Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them: bank id, question id, name, number, then the option list. The nested Select type
 * follows the same scheme for each option. Any field that is added or moved must therefore be
 * changed on both sides at once.
 */
package com.sylavex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 考试题目信息实体类
 */
public class TestQuestionInfo implements Parcelable {
	/**
	 * 所属题库
	 */
	private String questionBankId;
	/**
	 * 试题ID
	 */
	private String questionId;
	/**
	 * 试题名称
	 */
	private String questionName;
	/**
	 * 试题题号
	 */
	private int questionNum;
	/**
	 * 试题选项集合
	 */
	private List<Select> selects;

	/**
	 * The platform uses this to rebuild instances. createFromParcel hands the parcel to the Parcel
	 * constructor, and newArray only allocates an empty array of the requested length.
	 */
	public static final Parcelable.Creator<TestQuestionInfo> CREATOR = new Parcelable.Creator<TestQuestionInfo>() {
		public TestQuestionInfo createFromParcel(Parcel source) {
			return new TestQuestionInfo(source);
		}

		public TestQuestionInfo[] newArray(int size) {
			return new TestQuestionInfo[size];
		}
	};

	public TestQuestionInfo() {
		super();
	}

	/**
	 * Reads in the same order writeToParcel writes; reordering either side shifts every later
	 * field. The option list is rebuilt one element at a time through Select.CREATOR, and it comes
	 * back null when a null list was written.
	 */
	public TestQuestionInfo(Parcel source) {
		this.questionBankId = source.readString();
		this.questionId = source.readString();
		this.questionName = source.readString();
		this.questionNum = source.readInt();
		this.selects = source.createTypedArrayList(Select.CREATOR);
	}

	/**
	 * Keeps the given list reference as is, so later changes made to that list also show through
	 * getSelects.
	 */
	public TestQuestionInfo(String questionBankId, String questionId, String questionName, int questionNum,
			List<Select> selects) {
		super();
		this.questionBankId = questionBankId;
		this.questionId = questionId;
		this.questionName = questionName;
		this.questionNum = questionNum;
		this.selects = selects;
	}

	/**
	 * Zero means the parcel content holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getQuestionBankId() {
		return questionBankId;
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getQuestionName() {
		return questionName;
	}

	public int getQuestionNum() {
		return questionNum;
	}

	public List<Select> getSelects() {
		return selects;
	}

	public void setQuestionBankId(String questionBankId) {
		this.questionBankId = questionBankId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setQuestionName(String questionName) {
		this.questionName = questionName;
	}

	public void setQuestionNum(int questionNum) {
		this.questionNum = questionNum;
	}

	public void setSelects(List<Select> selects) {
		this.selects = selects;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.questionBankId);
		dest.writeString(this.questionId);
		dest.writeString(this.questionName);
		dest.writeInt(this.questionNum);
		// writeTypedList stores the element count, then each Select through its own writeToParcel.
		// A null list is written as a marker that createTypedArrayList turns back into null.
		dest.writeTypedList(this.selects);
	}

	/**
	 * 试题选项实体类
	 */
	public static class Select implements Parcelable {
		/**
		 * 选项ID
		 */
		private int selectId;
		/**
		 * 选项名称
		 */
		private String selectName;
		/**
		 * 选项标签
		 */
		private String selectLable;

		/**
		 * createTypedArrayList in the outer Parcel constructor calls this to rebuild each option.
		 */
		public static final Parcelable.Creator<Select> CREATOR = new Parcelable.Creator<Select>() {
			public Select createFromParcel(Parcel source) {
				return new Select(source);
			}

			public Select[] newArray(int size) {
				return new Select[size];
			}
		};

		public Select() {
			super();
		}

		public Select(int selectId, String selectName, String selectLable) {
			super();
			this.selectId = selectId;
			this.selectName = selectName;
			this.selectLable = selectLable;
		}

		/**
		 * The field order of id, name, then label must match Select.writeToParcel.
		 */
		public Select(Parcel source) {
			this.selectId = source.readInt();
			this.selectName = source.readString();
			this.selectLable = source.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public int getSelectId() {
			return selectId;
		}

		public String getSelectLable() {
			return selectLable;
		}

		public String getSelectName() {
			return selectName;
		}

		public void setSelectId(int selectId) {
			this.selectId = selectId;
		}

		public void setSelectLable(String selectLable) {
			this.selectLable = selectLable;
		}

		public void setSelectName(String selectName) {
			this.selectName = selectName;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.selectId);
			dest.writeString(this.selectName);
			dest.writeString(this.selectLable);
		}
	}
}
