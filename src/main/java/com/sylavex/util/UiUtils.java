/*
 * UI-thread helpers built on MmApp's UI looper and UI thread id. They convert dp to px, create
 * main-thread handlers, run or post runnables to the UI thread, and inflate layouts with the app
 * context.
 */
package com.sylavex.util;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.sylavex.app.MmApp;

final public class UiUtils {

	/**
	 * dp,dip转换px
	 */
	public static int dpToPx(int dp) {
		float density = MmApp.getInstance().getResources().getDisplayMetrics().density;
		// Adding 0.5f before truncating rounds to the nearest pixel. For example, 3dp at density
		// 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * 获取UI执行线程
	 */
	public static Handler getMainHandler() {
		// Each call creates a new Handler, so posts cannot be removed later through a handler from
		// another call.
		return new Handler(MmApp.getUiLooper());
	}

	/**
	 * 切换到 UI线程
	 */
	public static void runOnMainThread(Runnable runnable) {
		// On the UI thread the runnable runs at once, before this method returns; from any other
		// thread it is queued instead.
		if (isMainThread()) {
			runnable.run();
		} else {
			getMainHandler().post(runnable);
		}
	}

	/**
	 * 切换到 UI线程 指定延迟时间后执行
	 * @param delayMillis 延迟时间
	 */
	public static boolean postDelayed(Runnable runnable, long delayMillis) {
		return getMainHandler().postDelayed(runnable, delayMillis);
	}

	/**
	 * 获取解析视图文件
	 */
	public static View inflate(int layoutId) {
		LayoutInflater inflater = LayoutInflater.from(MmApp.getInstance());
		// With a null parent, the root's layout_ attributes from XML are not applied until the
		// view is added to a parent.
		return inflater.inflate(layoutId, null);
	}
	
	public static boolean isMainThread(){
		// This compares kernel thread ids, so it depends on MmApp recording the UI thread's id
		// from that thread.
		long current = android.os.Process.myTid();
		long ui = MmApp.getUiThreadId();
		return current==ui;
	}
}
