/*
 * While running, advances the home picture pager by one page every 5000 ms; the running flag keeps
 * start from posting the step twice.
 */
package com.sylavex.ui.holder;

import com.sylavex.util.UiUtils;

final class PictureAutoScroller implements Runnable {

	final HomePictureHolder holder;
	private int delayMillis;
	private boolean running;

	public PictureAutoScroller(HomePictureHolder holder) {
		this.holder = holder;
		delayMillis = 5 * 1000;
		running = false;
	}

	public final void start() {
		if (!running) {
			running = true;
			UiUtils.postDelayed(this, delayMillis);
		}
	}

	public final void stop() {
		if (running) {
			// Removing the pending callback cancels the next step, and run also checks running
			// before stepping or reposting.
			UiUtils.getMainHandler().removeCallbacks(this);
			running = false;
		}
	}

	@Override
	public final void run() {
		if (running) {
			int currentItem = this.holder.pager.getCurrentItem();
			this.holder.pager.setCurrentItem(currentItem + 1, true);
			UiUtils.postDelayed(this, delayMillis);
		}
	}
}
