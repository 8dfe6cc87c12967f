/*
 * Writes string and boolean values into the app's private "mm" shared preferences. A single editor
 * is created at class load and shared by every call.
 */
package com.sylavex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylavex.app.MmApp;

/**
 * 偏好设置存储
 */
public final class PrefsStore {

	private static SharedPreferences prefs = MmApp.getInstance().getSharedPreferences("mm", Context.MODE_PRIVATE);

	private static SharedPreferences.Editor editor = prefs.edit();

	public static void putString(String key, String value) {
		editor.putString(key, value);
		// commit writes synchronously, so the caller blocks until the value is on disk.
		editor.commit();
	}
	public static void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}
	
}
