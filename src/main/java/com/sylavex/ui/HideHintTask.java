/*
 * A Runnable that hides the given view with INVISIBLE, so its layout space is kept;
 * PlayTouchListener posts it 5000 ms after showing that view.
 */
package com.sylavex.ui;

import android.view.View;

final class  HideHintTask implements Runnable {
	final  PlayTouchListener listener;
	private final View view;
	 HideHintTask(PlayTouchListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}
	@Override
	public final void run() {
		view.setVisibility(View.INVISIBLE);
	}
}
