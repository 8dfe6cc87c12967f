package com.avos.avoscloud;

import android.content.Context;

/**
 * Stand-in for the cloud SDK's entry point (the SDK is not served and its server can't be had).
 * There is no region or network here, so only initialize has an effect: it opens an empty store.
 */
public final class AVOSCloud {

	public static void setLogLevel(int level) {
	}

	public static void useAVCloudCN() {
	}

	/**
	 * Ignores appId and appKey; it only empties the in-process store.
	 */
	public static void initialize(Context context, String appId, String appKey) {
		AVObject.clearStore();
	}
}
