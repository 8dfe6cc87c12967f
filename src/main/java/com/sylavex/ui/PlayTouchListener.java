/*
 * A touch handler on the video view that toggles the header. If the media controller is hidden,
 * the header is shown and a HideHintTask hides it again 5000 ms later; if the controller is
 * showing, the header is hidden at once. Returning false lets the touch go on to the VideoView,
 * which toggles the controller itself.
 */
package com.sylavex.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;

import com.sylavex.util.UiUtils;

//点击屏幕显示播放/暂停
final class PlayTouchListener implements View.OnTouchListener {
    final PlayActivity activity;
	private final MediaController controller;
	private final View controlsView;

	PlayTouchListener(PlayActivity activity, MediaController controller,
			View controlsView) {
		this.activity = activity;
		this.controller = controller;
		this.controlsView = controlsView;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (!controller.isShowing()) {
			controlsView.setVisibility(View.VISIBLE);
			UiUtils.postDelayed(new HideHintTask(this, controlsView), 5000);
		} else
			controlsView.setVisibility(View.INVISIBLE);
		return false;
	}

}
