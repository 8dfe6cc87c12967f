/*
 * A page-change listener for the main pager. Only page selection does anything: it calls
 * PageFragmentFactory for that position. The scroll callbacks are left empty.
 */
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
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		// The returned fragment is discarded; the call is made for whatever the factory does when
		// it is asked for this position.
		PageFragmentFactory.create(position);
	}
}
