/*
 * Static logging helper holding a tag and a debug switch that is off by default; log() takes no
 * message, so its callers pass nothing on.
 */
package com.sylavex.util;

public final class DevLog {
	
	/**
	 * Default tag that log() reads while debugging is enabled.
	 */
	private static String tagValue = "devlog";
	private static boolean debugEnabled = false;
	private static long lastTime = 0;
	
	final private static Object lock = new Object();

	/**
	 * Only reads the tag when debugging is enabled; has no other effect.
	 */
	public static void log() {
			if(debugEnabled){
				String tag = tagValue;
			}
	}
}
