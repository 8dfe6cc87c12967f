/*
 * Application subclass that, in onCreate, records the main thread's id, handler and looper,
 * measures the screen, derives scale factors against a 480x800 baseline, reads the package
 * version, sets up AVOSCloud and asks the cloud repository to fetch its switcher. The results live
 * in static fields, so they only hold real values after onCreate has run. It also installs itself
 * as the uncaught exception handler for every thread. On a crash it finishes each activity in
 * activityStack, starts LadyActivity in a new task, reports the error through MobclickAgent and
 * kills the process.
 */
package com.sylavex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.DisplayMetrics;

import com.android.cloud.CloudRepository;
import com.avos.avoscloud.AVOSCloud;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;

public class MmApp extends Application implements Thread.UncaughtExceptionHandler {

	protected final String tag = "MmApp";

	/**
	 * Shorter screen side in pixels, because onCreate swaps width and height so this holds in
	 * either orientation. Zero until onCreate runs.
	 */
	public static int screenWidth = 0;

	
	public static int screenHeight = 0;

	public static int pageSize = 25;

	/**
	 * 屏幕对角线超过 6 英寸时视为大屏幕
	 */
	public static boolean isLargeScreen = false;

	public static float density;

	public static int densityDpi;

	/**
	 * 1.0 on large screens, otherwise screenWidth / 480; a phone 720 pixels wide gets 1.5.
	 */
	public static float uiScale;

	public static float widthScale;

	public static float heightScale;

	public static String versionName;

	public static int versionCode;

	private static MmApp instance;

	private static Thread mainThread;

	private static int uiThreadId = -1;

	private static Handler mainHandler;

	private static Looper mainLooper;

	public static MmApp getInstance() {
		return instance;
	}

	/**
	 * 获取UI线程的TID
	 * 
	 * @return int
	 */
	public static int getUiThreadId() {
		return uiThreadId;
	}

	/**
	 * 获取Mainlopper
	 * 
	 * @return Looper
	 */
	public static Looper getUiLooper() {
		return mainLooper;
	}

	private CloudRepository cloudService;

	/**
	 * Created lazily under the instance lock, so concurrent first callers get the same repository.
	 */
	public final synchronized CloudRepository getCloudService() {
		if (cloudService == null) {
			cloudService = new CloudRepository();
		}
		return cloudService;
	}

	/**
	 * Activity管理
	 */
	LinkedList<Activity> activityStack = new LinkedList<Activity>();

	private Activity topActivity;

	public final void setTopActivity(Activity topActivity) {
		this.topActivity = topActivity;
	}

	public final void addActivity(Activity activity) {
		// The newest activity goes first. There is no duplicate check, and removeActivity drops
		// only the first matching entry.
		activityStack.addFirst(activity);
	}

	public final void removeActivity(Activity activity) {
		if (activity != null) {
			try {
				activityStack.remove(activity);
			} catch (Exception ex) {
			}
		}
	}

	public final Activity getTopActivity() {
		return topActivity;
	}

	@Override
	public void onCreate() {
		uiThreadId = Process.myTid();
		mainThread = Thread.currentThread();
		mainHandler = new Handler();
		mainLooper = getMainLooper();
		instance = this;
		super.onCreate();
		// Replaces the default handler for every thread in the process, so a crash on any thread
		// reaches uncaughtException.
		Thread.setDefaultUncaughtExceptionHandler(this);
		DisplayMetrics dm = getApplicationContext().getResources()
				.getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		if (screenWidth > screenHeight) {
			int swap = screenWidth;
			screenWidth = screenHeight;
			screenHeight = swap;
		}
		density = getApplicationContext().getResources().getDisplayMetrics().density;
		densityDpi = getApplicationContext().getResources().getDisplayMetrics().densityDpi;
		// Example: 1080x1920 at density 3 gives a diagonal of about 2203 pixels over 480, about
		// 4.6, so not large. 1200x1920 at density 1.5 gives about 2264 over 240, about 9.4, so
		// large.
		double diagonalPixels = Math.sqrt((screenWidth * screenWidth)
				+ (screenHeight * screenHeight));
		double diagonalDpi = (160 * density);
		if ((diagonalPixels / diagonalDpi) > 6) { // 设屏幕分辨率为 Width*Height,像素密度为 D,那么屏幕对角线长为
													// Math.sqrt(Width*Width
													// +Height*Height)/D;
			isLargeScreen = true;
		} else {
			isLargeScreen = false;
		}
		if (isLargeScreen) {
			uiScale = 1.0f;
		} else {
			uiScale = screenWidth / 480.0f;
		}
		widthScale = screenWidth / 480.0f;
		heightScale = screenHeight / 800.0f;

		try {
			// If the package lookup fails, versionCode stays 0 and versionName stays null.
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionCode = info.versionCode;
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		AVOSCloud.setLogLevel(-1);
		AVOSCloud.useAVCloudCN();
		AVOSCloud.initialize(getApplicationContext(),
				"YOUR_AVOSCLOUD_APP_ID",
				"YOUR_AVOSCLOUD_APP_KEY");
		this.getCloudService().fetchSwitcher();
	}


	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		for (Activity activity : activityStack) {
			if (activity != null)
				activity.finish();
		}
		activityStack.clear();
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context,
		// not from an activity.
		intent.setClassName(getPackageName(), "com.sylavex.ui.LadyActivity");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		MobclickAgent.reportError(getApplicationContext(), ex);
		// Killing the process ends execution here, so the platform's own crash handling does not
		// run afterwards.
		Process.killProcess(Process.myPid());
	}
}
