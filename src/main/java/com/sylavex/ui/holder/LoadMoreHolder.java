/*
 * Footer row that fetches the next page of a BaseListAdapter. Its data is a state code: 0 shows
 * the loading layout and starts a load whenever the footer is displayed. 2 shows the error layout,
 * whose click retries, and any other value hides both layouts. A load runs adapter.loadMore on the
 * default pool through LoadMoreTask, and LoadMoreResultTask stores the returned code on the main
 * thread.
 */
package com.sylavex.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;

import com.sylavex.adapter.BaseListAdapter;
import com.sylavex.util.ThreadPools;
import com.sylavex.util.UiUtils;
import com.zyywifi.fly.R;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadMoreHolder extends BaseHolder<Integer> implements View.OnClickListener {

	private RelativeLayout loadingLayout;
	private RelativeLayout errorLayout;
	BaseListAdapter adapter;

	public LoadMoreHolder(BaseListAdapter adapter) {
		super();
		// setData(0) binds the loading state; the layouts already exist because createView ran in
		// the super constructor.
		setData(0);
		this.adapter = adapter;

	}

	private AtomicBoolean loadingGuard = new AtomicBoolean(false);
	/**
	 * Set before a load is queued and cleared by LoadMoreResultTask, so repeated getView calls or
	 * clicks while a load is pending do not queue another.
	 */
	volatile boolean isLoading;

	private void loadMore() {
		if (!isLoading) {
			isLoading = true;

			ThreadPools.getDefaultPool().execute(new LoadMoreTask(this));
		}

	}

	@Override
	public final View getView() {
		Integer data = 0;
		try {
			data = getData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Displaying the footer in the loading state is what triggers fetching more rows.
		if (data == 0) {
			loadMore();
		}

		return super.getView();
	}

	@Override
	protected final View createView() {
		View view = UiUtils.inflate(R.layout.list_more_loading);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_more_loading);
		errorLayout = (RelativeLayout) view.findViewById(R.id.rl_more_error);
		errorLayout.setOnClickListener(this);

		return view;
	}

	@Override
	public final void onBind() {
		Integer data = 0;
		try {
			data = getData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadingLayout.setVisibility(data == 0 ? View.VISIBLE : View.GONE);
		errorLayout.setVisibility(data == 2 ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onClick(View v) {
		loadMore();
	}
}
