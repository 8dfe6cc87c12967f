/*
 * Switches among four children of one frame: the progress bar added first as child 0, then the
 * error and empty texts, then a loaded view built on demand. show() puts up the progress bar at
 * once, runs load() on the default pool and posts the result back through the main handler. There
 * showState makes exactly one child visible.
 */
package com.sylavex.ui.wight;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylavex.util.ThreadPools;
import com.sylavex.util.UiUtils;

/**
 * Shows a loading view while load() runs on a pool thread, then on the main thread an error view
 * (a tap loads again), an empty view, or the view from createLoadedView().
 */
public abstract class LoadingPage extends FrameLayout implements View.OnClickListener {

	public enum LoadResult {
		ERROR, EMPTY, SUCCEED
	}

	private final View loadingView;
	private final TextView errorView;
	private final TextView emptyView;
	private View loadedView;

	public LoadingPage(Context context) {
		super(context);
		loadingView = new ProgressBar(context);
		addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		errorView = createText(context, "加载失败，点击重试");
		errorView.setOnClickListener(this);
		emptyView = createText(context, "暂无数据");
	}

	private TextView createText(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setVisibility(View.GONE);
		addView(view);
		return view;
	}

	/**
	 * Runs on a pool thread, not the main thread, so it must not touch views; its result goes to
	 * showState on the main thread.
	 */
	public abstract LoadResult load();

	/**
	 * Called on the main thread, and only on the first SUCCEED result; the view is then kept and
	 * only shown or hidden.
	 */
	public abstract View createLoadedView();

	/**
	 * If show() runs again before an earlier load returns, both results are posted, and whichever
	 * arrives last decides what is shown.
	 */
	public void show() {
		showState(null);
		ThreadPools.getDefaultPool().execute(new Runnable() {
			@Override
			public void run() {
				final LoadResult result = load();
				UiUtils.getMainHandler().post(new Runnable() {
					@Override
					public void run() {
						showState(result);
					}
				});
			}
		});
	}

	/** A null result shows the loading view. */
	private void showState(LoadResult result) {
		if (result == LoadResult.SUCCEED && loadedView == null) {
			loadedView = createLoadedView();
			addView(loadedView);
		}
		loadingView.setVisibility(result == null ? View.VISIBLE : View.GONE);
		errorView.setVisibility(result == LoadResult.ERROR ? View.VISIBLE : View.GONE);
		emptyView.setVisibility(result == LoadResult.EMPTY ? View.VISIBLE : View.GONE);
		// Null until the first successful load, so a page that has only failed or been empty has
		// no loaded view to hide.
		if (loadedView != null) {
			loadedView.setVisibility(result == LoadResult.SUCCEED ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// The error text is the only view this listens to; a tap on it restarts the cycle from the
		// loading view.
		show();
	}
}
