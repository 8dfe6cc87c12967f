/*
 * Base for the app's content fragments. It wraps each fragment's loading and view building in one
 * LoadingPage that survives view recreation, and it brackets the resumed period with analytics
 * page events and a local broadcast listener. Subclasses supply load(), which fetches data and
 * maps it to a LoadResult, usually through getLoadResult. They also supply createLoadedView(),
 * which builds the view from that data. FragmentLoadingPage forwards the page's calls to both
 * methods. While the fragment is resumed, FeedbackReceiver answers back-query broadcasts.
 * Activities started from these fragments get a slide transition.
 */
package com.sylavex.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.sylavex.app.MmApp;
import com.sylavex.ui.wight.LoadingPage;
import com.sylavex.ui.wight.LoadingPage.LoadResult;
import com.umeng.analytics.MobclickAgent;
import com.zyywifi.fly.R;

import java.util.List;

public abstract class BaseFragment extends Fragment {

	protected LoadingPage contentView;
	/**
	 * Simple class name, the same string that onResume and onPause send as the analytics page
	 * name.
	 */
	final String tag;
	/**
	 * Registered in onResume and unregistered in onPause, so it answers only while the fragment is
	 * in the foreground.
	 */
	BroadcastReceiver receiver = new FeedbackReceiver(this);

	public BaseFragment() {
		super();
		tag = this.getClass().getSimpleName();
	}

	/**
	 * 判断是否需要往回返，如果需要返回，返回True
	 */
	protected static boolean shouldBack() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The page is built once per fragment instance with the application context, so it
		// outlives the fragment's view and is reused when the view is recreated.
		if (this.contentView == null) {
			this.contentView = new FragmentLoadingPage(this, MmApp.getInstance());
			if (this.contentView != null) {
				this.contentView.show();
			}
		} else {
			// A reused page may still be attached to the previous container, and Android refuses
			// to add a view that already has a parent, so it is detached first.
			View content = this.contentView;
			if (content != null) {
				ViewParent parent = content.getParent();
				if (parent != null && parent instanceof ViewGroup) {
					((ViewGroup) parent).removeView(content);

				}
			}

		}
		return this.contentView;
	}

	/**
	 * 根据加载的数据返回加载结果
	 * 
	 * @param data
	 *            加载到的数据
	 * @return 加载结果
	 */
	public static LoadResult getLoadResult(Object data) {
		// Example: null gives ERROR, an empty list gives EMPTY, and a non-empty list or any other
		// non-null object gives SUCCEED.
		if (data == null) {
			return LoadResult.ERROR;
		}
		if (data instanceof List && ((List<?>) data).size() == 0) {
			return LoadResult.EMPTY;
		}
		return LoadResult.SUCCEED;
	}

	protected abstract LoadResult load();

	protected abstract View createLoadedView();

	@Override
	public void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());

	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter("ACTION_TESTDETAIL_BACK");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
		MobclickAgent.onPageStart(this.getClass().getSimpleName());

	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Applied right after the start, so the new activity slides in from the right while the
		// current one leaves to the left.
		getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.left_out);
	}
}
