/*
 * Plays the video whose path comes in the "videoUrl" extra and shows the "title" extra as its
 * heading. Small listeners do the work. Back finishes the screen, and a touch toggles the header.
 * When the video is prepared, the header and progress bar are hidden and buffering updates are
 * routed back here. On error the video either goes to an external player chooser (request 100) or
 * the screen finishes. The position is saved in onPause and sought back in onResume.
 */
package com.sylavex.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.zyywifi.fly.R;

/**
 * 播放页面
 */
public class PlayActivity extends BaseActivity implements MediaPlayer.OnBufferingUpdateListener {

	private final String TAG = "PlayActivity";

	private TextView rateText;

	/**
	 * Package-private so PlayPreparedListener can hide it once the video is prepared.
	 */
	ProgressBar progressBar;

	private VideoView videoView;

	/**
	 * Holds the playback position in ms, saved on pause; 0 means there is nothing to restore.
	 */
	private int savedPosition = 0;

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100 is the request code PlayErrorListener uses for the external player chooser. When the
		// chooser returns, this screen closes whatever the result.
		if (100 == requestCode) {
			PlayActivity.this.finish();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
		// This only runs after PlayPreparedListener registers the activity. The progress is a
		// percentage, so 37 shows as "37%".
		rateText.setText(bufferingProgress + "%"); // rateText视频缲冲显示
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_play);
		View adContainer = findViewById(R.id.adContainer); // 广告容器
		View header = findViewById(R.id.a_play_header); // 头部容器
		TextView title = (TextView) findViewById(R.id.a_play_title);// 标题
		View back = findViewById(R.id.a_play_back); // 按钮
		back.setOnClickListener(new PlayBackClickListener(this));
		videoView = (VideoView) findViewById(R.id.videoview);
		Intent intent = getIntent();
		// 获取视频播放路径
		final String videoUrl = intent.getStringExtra("videoUrl");
		// 获取视频标题
		String titleText = intent.getStringExtra("title");
		title.setText(titleText);

		// 视频播放部分
		// 设置路径
		videoView.setVideoPath(videoUrl);
		rateText = (TextView) this.findViewById(R.id.video_rate1);// 视频播放进度
		progressBar = (ProgressBar) this.findViewById(R.id.video_pb);
		// 设置播放加载进度条
		MediaController controller = new MediaController(PlayActivity.this);
		videoView.setMediaController(controller);
		// 点击屏幕时 显示 头部容器
		videoView.setOnTouchListener(new PlayTouchListener(this, controller, header));
		// 获取焦点
		videoView.requestFocus();
		// 设置进度条监听
		videoView.setOnPreparedListener(new PlayPreparedListener(this, header));
		// 视频播放错误监听
		videoView.setOnErrorListener(new PlayErrorListener(this, videoUrl));
	}

	@Override
	protected void onPause() {
		// The position has to be read before stopPlayback, because stopPlayback releases the
		// player.
		savedPosition = videoView.getCurrentPosition(); // 记录位置
		videoView.stopPlayback();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// This seeks before start so playback picks up where it paused, for example at 42000 ms.
		// Setting the value back to 0 stops a later resume from seeking again. On the first start
		// the value is 0, so no seek happens.
		if (savedPosition > 0) {
			videoView.seekTo(savedPosition);
			savedPosition = 0;
		}
		super.onResume();
		// start runs on every resume, including the first.
		videoView.start();
	}

}
