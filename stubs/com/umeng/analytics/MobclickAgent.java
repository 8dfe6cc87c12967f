package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service (its served jar fails under Robolectric): each call is only
 * written to the log under the tag "MobclickAgent".
 */
public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "onEvent " + eventId);
	}

	public static void onPageStart(String page) {
		Log.i(TAG, "onPageStart " + page);
	}

	public static void onPageEnd(String page) {
		Log.i(TAG, "onPageEnd " + page);
	}

	/**
	 * The context is ignored, and only the throwable's toString reaches the log, without its stack
	 * trace.
	 */
	public static void reportError(Context context, Throwable error) {
		Log.i(TAG, "reportError " + error);
	}
}
