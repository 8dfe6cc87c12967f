/*
 * Applies a finished load on the main thread. It stores the result code, refreshes the list unless
 * the code is 2, and clears isLoading last so the next load may start.
 */
package com.sylavex.ui.holder;

final class LoadMoreResultTask implements Runnable {

	final LoadMoreTask task;

	private final int result;

	@Override
	public final void run() {
		task.holder.setData(result);
		if (result != 2) {
			task.holder.adapter.notifyDataSetChanged();
		}
		task.holder.isLoading = false;

	}

	LoadMoreResultTask(LoadMoreTask task, int result) {
		this.result = result;

		this.task = task;
	}
}
