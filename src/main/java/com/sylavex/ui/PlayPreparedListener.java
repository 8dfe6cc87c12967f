/*
 * Runs when the video is ready. It logs an analytics event and hides the header view and the
 * progress bar. Only then does it hook buffering updates to PlayActivity, which writes the
 * percentage into its rate text.
 */
package com.sylavex.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

//视频播放事件进度监听
final class PlayPreparedListener implements MediaPlayer.OnPreparedListener {
	final PlayActivity activity;
    private final View view;
    PlayPreparedListener(PlayActivity activity,View view) {
        this.activity = activity;
        this.view = view;
    }
	@Override
	public final void onPrepared(MediaPlayer mp) {
		//友盟 统计
		MobclickAgent.onEvent(activity.getApplicationContext(), "videoPlayNative");
		view.setVisibility(View.INVISIBLE);
		//结束进度条
		activity.progressBar.setVisibility(View.GONE);
		mp.setOnBufferingUpdateListener(activity);
	}

	
}
