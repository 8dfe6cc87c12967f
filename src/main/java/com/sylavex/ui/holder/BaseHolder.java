/*
 * Pairs a row view with its data. The view is made once in the constructor and tagged with the
 * holder, and each setData stores new data and calls onBind.
 */
package com.sylavex.ui.holder;

import android.view.View;

public abstract class BaseHolder<Data> {
	/**
	 * Holder的View，创建后以该Holder作为Tag
	 */
	protected View view;
	/**
	 * BaseHolder中必须拥有数据的引用
	 */
	protected Data data;

	public BaseHolder() {
		super();
		// createView runs before subclass field initializers and constructor bodies, so it cannot
		// use constructor arguments. Subclass fields set there must have no initializer, or they
		// are reset afterwards.
		view = createView();
		view.setTag(this);
	}

	public View getView() {
		return view;
	}

	/**
	 * 给View绑定数据
	 */
	public final void setData(Data data) {
		this.data = data;
		onBind();
	}

	public final Data getData() {
		return data;
	}

	protected abstract View createView();

	/**
	 * 当需要给View绑定数据的时候调用该方法，请从getData()方法或者data字段获取数据数据.
	 */
	public abstract void onBind();
}
