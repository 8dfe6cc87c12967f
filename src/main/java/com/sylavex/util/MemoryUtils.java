/*
 * Returns the app's per-process heap limit in bytes, which is the memory class in MB times
 * 1024*1024. For example, 64 gives 67108864. The result is -1 when there is no app instance.
 */
package com.sylavex.util;

import android.app.ActivityManager;
import android.content.Context;

import com.sylavex.app.MmApp;

/**
 * 内存统计工具类
 */
final public class MemoryUtils {

	public static long getMemoryLimitBytes() {
		Context context = MmApp.getInstance();
		if (context == null) {
			return -1;
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		return am.getMemoryClass() * 1024 * 1024;
	}

}
