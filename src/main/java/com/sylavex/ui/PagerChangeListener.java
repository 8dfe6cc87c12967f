package com.sylavex.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.sylavex.ui.fragment.PageFragmentFactory;

// **************************************页面改变监听
final class PagerChangeListener implements OnPageChangeListener {
	final LadyActivity activity;

	PagerChangeListener(LadyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public final void onPageSelected(int position) {
		String msg = "   onPageSelected " + position;
		PageFragmentFactory.create(position);
	}
}
