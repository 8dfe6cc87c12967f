/*
 * Pauses the picture auto-scroll while the pager is touched and resumes it when the touch ends or
 * is cancelled. It returns false so the pager still receives the event and can be swiped.
 */
package com.sylavex.ui.holder;

import android.view.MotionEvent;
import android.view.View;

final class HomeTouchListener implements View.OnTouchListener {

	final HomePictureHolder holder;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			holder.autoScroller.stop();
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			holder.autoScroller.start();
		}
		return false;
	}

	HomeTouchListener(HomePictureHolder holder) {

		this.holder = holder;
	}
}
