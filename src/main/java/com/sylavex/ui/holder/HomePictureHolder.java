/*
 * Builds a list header that rotates through a list of picture addresses. createView assembles a
 * ViewPager filled by PictureAdapter and an IndicatorView in the bottom-right corner. onBind sets
 * the dot count and jumps the pager far into an endless range. PictureAutoScroller then advances
 * one page every five seconds, and HomeTouchListener pauses it while a finger is down.
 */
package com.sylavex.ui.holder;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.sylavex.app.MmApp;
import com.sylavex.ui.wight.IndicatorView;
import com.zyywifi.fly.R;

import java.util.List;

public class HomePictureHolder extends BaseHolder<List<String>> implements OnPageChangeListener {

	ViewPager pager;
	private PictureAdapter adapter;
	private IndicatorView indicator;
	PictureAutoScroller autoScroller;
	private RelativeLayout container;

	@Override
	protected final View createView() {
		container = new RelativeLayout(MmApp.getInstance());

		// The height comes from a dimension resource.
		AbsListView.LayoutParams containerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, MmApp.getInstance().getResources().getDimensionPixelSize(R.dimen.list_header_hight));
		container.setLayoutParams(containerParams);

		pager = new ViewPager(MmApp.getInstance());
		RelativeLayout.LayoutParams pagerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		pager.setLayoutParams(pagerLayoutParams);

		adapter = new PictureAdapter(this);
        
		pager.setAdapter(adapter);

		indicator = new IndicatorView(MmApp.getInstance());
		indicator.setInterval(5);
		indicator.setIndicatorDrawable(MmApp.getInstance().getResources().getDrawable(R.drawable.indicator));
		RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Margins are in pixels: 20 from the right edge and 20 from the bottom edge.
		indicatorParams.setMargins(0, 0, 20, 20);
		indicator.setLayoutParams(indicatorParams);
		indicator.setSelection(0);
		pager.setOnPageChangeListener(this);
		container.addView(pager);
		container.addView(indicator);
		autoScroller = new PictureAutoScroller(this);
		pager.setOnTouchListener(new HomeTouchListener(this));
		return container;
	}

	@Override
	public final void onBind() {
		List<String> data = getData();
		indicator.setCount(data.size());
		// Starting at size × 1000 leaves room to swipe back as well as forward. With 4 pictures
		// the pager opens at 4000, and 4000 % 4 = 0 shows the first picture. The data must hold at
		// least one picture, since its size is the divisor here and in PictureAdapter.
		pager.setCurrentItem(data.size() * 1000, false);
		// start posts a step only when the scroller is not already running, so rebinding does not
		// speed it up.
		autoScroller.start();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Maps the endless page index back to a picture; with 4 pictures, page 4005 lights dot 1.
		indicator.setSelection(position % getData().size());

	}
}
