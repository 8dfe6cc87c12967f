/*
 * Closes a resource without throwing: any Exception from close() is caught and DevLog.log() is
 * called in its place.
 */
package com.sylavex.util;

import java.io.Closeable;

public final class IoUtils {

	/**
	 * Closes quietly; null is allowed.
	 */
	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
				DevLog.log();
			}
		}
	}
}
