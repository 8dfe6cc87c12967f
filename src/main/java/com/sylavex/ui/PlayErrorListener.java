/*
 * Handles playback errors for PlayActivity. On an unknown-type error it logs an analytics event
 * and offers the same URL to other video apps through a chooser. The chooser is started with
 * request code 100, so PlayActivity closes when it returns. Any other error shows a toast and
 * finishes the activity.
 */
package com.sylavex.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;

import com.sylavex.app.MmApp;
import com.umeng.analytics.MobclickAgent;

//视频播放视频错误触发的监听事件
final class PlayErrorListener implements MediaPlayer.OnErrorListener {
 final PlayActivity activity;
 private final String videoUrl;
 	PlayErrorListener(PlayActivity activity,String videoUrl) {
     this.activity = activity;
     this.videoUrl = videoUrl;
 }
	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		// For an unknown error the url is offered to external players instead.
		if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {// 系统支持不了此视频格式，打开第三方进行播放

			MobclickAgent.onEvent(MmApp.getInstance(), "videoPlayOther");

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(videoUrl);
			intent.setDataAndType(uri, "video/*");
			activity.startActivityForResult(Intent.createChooser(intent, "系统不支持此格式,请选择第三方播放器打开"), 100);
			
		}else{
			 Toast.makeText(activity.getApplicationContext(), "暂时无法连接服务器" , Toast.LENGTH_SHORT).show(); 
			 //本视频结束播放
			 activity.finish();
		}
		// Returning true marks the error as handled, so MediaPlayer does not go on to call its
		// completion listener.
		return true;
	}

}
