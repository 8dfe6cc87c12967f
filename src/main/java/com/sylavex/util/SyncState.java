package com.sylavex.util;

public final class SyncState {
	
	/**
	 * Default tag that clearState reads while debugging is enabled.
	 */
	private static String tagValue = "devlog";
	private static boolean debugEnabled = false;
	private static long lastTime = 0;
	
	final private static Object lock = new Object();

	/**
	 * Only reads the tag when debugging is enabled; has no other effect.
	 */
	public static void clearState() {
			if(debugEnabled){
				String tag = tagValue;
			}
	}
}
