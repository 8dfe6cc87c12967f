package com.sylavex.ui.holder;

final class LoadMoreResultTask implements Runnable {

	final LoadMoreTask task;

	private final int position;

	@Override
	public final void run() {
		task.holder.setData(position);
		// Result 2 leaves the list unchanged and only switches the footer to error. isLoading is
		// cleared last so a retry can start.
		if (position != 2) {
			task.holder.adapter.notifyDataSetChanged();
		}
		task.holder.isLoading = false;

	}

	LoadMoreResultTask(LoadMoreTask task, int res) {
		position = res;

		this.task = task;
	}
}
