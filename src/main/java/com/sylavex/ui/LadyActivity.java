/*
 * The main screen. It registers itself as the app's top activity, starts the splash frame
 * animation, and connects a ViewPager to a fragment adapter and a PagerTab strip. It also adds a
 * SplashHolder header view into the frame container. Leaving takes two back presses within a
 * second. The first press shows a toast, raises backPressCount to 2 and posts a BackPressResetTask
 * for 1000 ms later. A press while the count is 2 goes to the default handler.
 */
package com.sylavex.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.sylavex.app.MmApp;
import com.sylavex.ui.fragment.PageFragmentFactory;
import com.sylavex.ui.holder.SplashHolder;
import com.sylavex.ui.wight.PagerTab;
import com.sylavex.util.UiUtils;
import com.zyywifi.fly.R;

public class LadyActivity extends BaseActivity {

	private ViewPager pager;

	private MainPagerAdapter adapter;

	private PagerTab tabs;

	private FrameLayout container;

	private SplashHolder header;

	/**
	 * 1 means the next back press only warns. The value is 2 for the second after a warning, and a
	 * press during that time falls through to super.onKeyDown.
	 */
	int backPressCount = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_lady);
		MmApp.getInstance().setTopActivity(this);
		container = (FrameLayout) findViewById(R.id.lady);
		View splash = findViewById(R.id.splash_iv);
		((AnimationDrawable) splash.getBackground()).start();
		pager = (ViewPager) findViewById(R.id.pager);
		adapter = new MainPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(adapter);
		tabs = (PagerTab) findViewById(R.id.tabs);
		tabs.setViewPager(pager);
		tabs.setOnPageChangeListener(new PagerChangeListener(this));
		// 初始化顶部布局
		header = new SplashHolder(this);
		header.setData(null);
		// 添加顶部布局
		container.addView(header.getView());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of a pair is caught here. For example, a press at 0 ms warns, and a
		// press at 600 ms falls through; a press at 1200 ms warns again because the reset has
		// already run.
		if (keyCode == KeyEvent.KEYCODE_BACK && backPressCount == 1) {
			backPressCount++;
			// The reset is posted on the main thread, so it cannot race with this handler.
			UiUtils.postDelayed(new BackPressResetTask(this), 1000);
			Toast.makeText(getApplicationContext(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * ViewPager 页面适配器
	 */
	public class MainPagerAdapter extends FragmentPagerAdapter {

		final LadyActivity activity;
		/**
		 * The titles are read once, when the adapter is built; their count also fixes how many
		 * pages there are.
		 */
		private String[] titles = MmApp.getInstance().getResources().getStringArray(R.array.tabs);

		public MainPagerAdapter(LadyActivity activity,FragmentManager fm) {
			super(fm);
			this.activity = activity;
		}

		@Override
		public int getCount() {
			// The page count is the length of the tabs string array, so a new page needs a new
			// title in that array.
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// The factory hands back the fragment it keeps for that position. FragmentPagerAdapter
			// only asks when it holds no fragment for that position.
			return PageFragmentFactory.create(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Return the title of the current page.
			return titles[position];
		}

	}

}
