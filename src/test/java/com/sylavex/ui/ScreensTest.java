/*
 * Checks four screens and the crash handler under Robolectric, advancing the paused main looper by
 * hand with idle so that delayed hides and finishes can be timed to the millisecond. play() builds
 * PlayActivity with a fixed URL and title, and the player is then driven through its VideoView
 * shadow: preparing, buffering, touch to show the header, keeping the position over pause and
 * resume, and the error paths. WebActivity is checked for loading http(s) data with a progress bar
 * and for refusing null, empty or non-http data. Hello is checked for full screen and its timed
 * close, and MmApp for what an uncaught exception does.
 */
package com.sylavex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.sylavex.Seed;
import com.sylavex.app.MmApp;
import com.zyywifi.fly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Moves the main looper's clock forward and runs every message that falls due within millis;
	 * the timing assertions depend on this, not on real time.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static ActivityController<PlayActivity> play() {
		Intent intent = new Intent(MmApp.getInstance(), PlayActivity.class);
		// These extras are what the assertions read back from the title view and the VideoView
		// path.
		intent.putExtra("videoUrl", "http://v.example/1.mp4").putExtra("title", "v1");
		return Robolectric.buildActivity(PlayActivity.class, intent).setup();
	}

	@Test
	public void playerShowsTitleHeaderAndProgressAndKeepsPosition() {
		ActivityController<PlayActivity> controller = play();
		PlayActivity activity = controller.get();
		VideoView video = (VideoView) activity.findViewById(R.id.videoview);
		ShadowVideoView shadow = shadowOf(video);
		View header = activity.findViewById(R.id.a_play_header);
		assertEquals("v1", ((TextView) activity.findViewById(R.id.a_play_title)).getText());
		assertEquals("http://v.example/1.mp4", shadow.getVideoPath());
		// A real MediaPlayer passed to onPrepared lets the activity register its buffering
		// listener on it; the listener is then read back by reflection from MediaPlayer's private
		// field.
		MediaPlayer player = new MediaPlayer();
		shadow.getOnPreparedListener().onPrepared(player);
		MediaPlayer.OnBufferingUpdateListener buffering =
				ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
		// 42 percent must show as "42%", hide the loading bar and leave the header hidden.
		buffering.onBufferingUpdate(player, 42);
		assertEquals("42%", ((TextView) activity.findViewById(R.id.video_rate1)).getText());
		assertEquals(View.INVISIBLE, header.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.video_pb).getVisibility());
		long now = SystemClock.uptimeMillis();
		// A touch shows the header; it is still visible after 4900 ms and gone at 5000 ms, so it
		// hides 5 s after the touch.
		video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.VISIBLE, header.getVisibility());
		idle(4900);
		assertEquals(View.VISIBLE, header.getVisibility());
		idle(100);
		assertEquals(View.INVISIBLE, header.getVisibility());

		// The position set before pause must come back on resume even though it was changed to 0
		// in between, and playback must be started again.
		video.seekTo(1234);
		controller.pause();
		video.seekTo(0);
		controller.resume();
		assertEquals(1234, video.getCurrentPosition());
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
		activity.findViewById(R.id.a_play_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void playerErrorOffersOtherPlayersOrCloses() {
		PlayActivity activity = play().get();
		shadowOf((VideoView) activity.findViewById(R.id.videoview)).getOnErrorListener().onError(null, 1, 0);
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(100, chooser.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		Intent view = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.parse("http://v.example/1.mp4"), view.getData());
		assertEquals("video/*", view.getType());
		assertFalse(activity.isFinishing());
		// Cancelling the chooser closes the player.
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());

		activity = play().get();
		// what = 100 is MEDIA_ERROR_SERVER_DIED: a toast and an immediate finish, with no chooser.
		shadowOf((VideoView) activity.findViewById(R.id.videoview)).getOnErrorListener().onError(null, 100, 0);
		assertEquals("暂时无法连接服务器", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void webPageLoadsHttpUrlsWithProgressAndRefusesOtherData() {
		Intent intent = new Intent(MmApp.getInstance(), WebActivity.class);
		// The upper-case scheme checks that the http test ignores case, while the URL is still
		// loaded exactly as given.
		intent.setData(Uri.parse("HTTPS://w.example/a.html")).putExtra("title", "T");
		WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.a_web_article_webview);
		ProgressBar progress = (ProgressBar) activity.findViewById(R.id.a_web_progress);
		assertEquals("T", ((TextView) activity.findViewById(R.id.web_title)).getText());
		assertEquals("HTTPS://w.example/a.html", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
		assertEquals(60, progress.getProgress());
		assertEquals(View.VISIBLE, progress.getVisibility());
		// Progress 100 hides the bar; lower values show it and set its progress.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, progress.getVisibility());
		activity.findViewById(R.id.f_web_back).performClick();
		assertTrue(activity.isFinishing());

		// Null, empty and non-http data all get the same toast and finish the activity.
		for (String data : new String[] {null, "", "ftp://w.example/a"}) {
			ShadowToast.reset();
			intent = new Intent(MmApp.getInstance(), WebActivity.class);
			intent.setData(data == null ? null : Uri.parse(data));
			activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
			assertEquals("数据出错", ShadowToast.getTextOfLatestToast());
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void helloIsFullScreenIgnoresBackAndClosesAfterTwoSeconds() {
		Hello hello = Robolectric.buildActivity(Hello.class).setup().get();
		assertTrue((hello.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(2, ((ViewGroup) hello.findViewById(R.id.adContainer)).getChildCount());
		// The back press is swallowed: the activity is still running after 2000 ms and is finished
		// by 2100 ms, so only the timer closes it.
		hello.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		hello.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(2000);
		assertFalse(hello.isFinishing());
		idle(100);
		assertTrue(hello.isFinishing());
	}

	@Test
	public void crashFinishesScreensRestartsMainReportsAndEndsProcess() throws Exception {
		MmApp app = MmApp.getInstance();
		// The main screen and a WebActivity are both open, so the handler must finish every open
		// activity, not only the current one.
		ActivityController<? extends Activity> controller = Seed.launchMain();
		Activity main = controller.get();
		Intent intent = new Intent(app, WebActivity.class).setData(Uri.parse("http://w.example/"));
		Activity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		// The app's handler is called directly: it must finish the activities, start LadyActivity,
		// log the error under the MobclickAgent tag and kill its own process.
		app.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		assertTrue(main.isFinishing());
		assertTrue(web.isFinishing());
		Intent restart = shadowOf(app).getNextStartedActivity();
		assertEquals(LadyActivity.class.getName(), restart.getComponent().getClassName());
		// NEW_TASK is needed because the restart is started from the application context rather
		// than from an activity.
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
				.anyMatch(log -> log.msg.equals("reportError java.lang.IllegalStateException: boom")));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Runs the rest of the main screen's lifecycle once the assertions are done.
		controller.pause().stop().destroy();
	}
}
