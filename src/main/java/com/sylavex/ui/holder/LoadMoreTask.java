/*
 * Runs the adapter's loadMore on a pool thread and posts the result code to the main handler,
 * where LoadMoreResultTask updates the footer and the list.
 */
package com.sylavex.ui.holder;

import com.sylavex.util.UiUtils;

final class LoadMoreTask implements Runnable {

	final LoadMoreHolder holder;

	@Override
	public final void run() {
		int loadMore = holder.adapter.loadMore();
		UiUtils.getMainHandler().post(new LoadMoreResultTask(this, loadMore));
	}

	LoadMoreTask(LoadMoreHolder holder) {

		this.holder = holder;
	}
}
