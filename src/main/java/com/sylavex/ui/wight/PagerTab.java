/*
 * Builds one equally wide TextView per adapter page and keeps the selected tab in step with the
 * pager. It registers itself as the pager's page change listener, which takes that slot from any
 * other listener. Callers therefore give their own listener to setOnPageChangeListener here, and
 * every callback is forwarded to it after the tabs are marked.
 */
package com.sylavex.ui.wight;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip over a ViewPager: one tab per page title, a tap shows that page and the current tab
 * is selected. The pager's page changes are handed on to the listener set here.
 */
public class PagerTab extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;

	public PagerTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * The pager must already have its adapter, which is read only here; the tabs are not rebuilt
	 * if the page count changes later. Each tab's tag holds its position for onClick.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(this);
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 20, 0, 20);
			tab.setTag(i);
			tab.setOnClickListener(this);
			// Zero width with weight 1 splits the strip evenly across all tabs.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		markTab(pager.getCurrentItem());
	}

	/**
	 * May be called before or after setViewPager; null stops forwarding.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Both the selected flag and the text color are set, so the mark shows even without a
	 * state-list color.
	 */
	private void markTab(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? 0xFFE91E63 : 0xFF666666);
		}
	}

	@Override
	public void onClick(View v) {
		// When the page changes, setCurrentItem leads to onPageSelected, which marks the tab; the
		// click itself changes no tab state.
		pager.setCurrentItem((Integer) v.getTag());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		markTab(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
