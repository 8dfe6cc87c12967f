/*
 * Hands out shared TaskExecutor instances. There is one default pool of 5 threads, created on its
 * first request. There is also one single-thread pool per name, created on the first request for
 * that name and reused afterward. Each lookup holds its own lock, so a pool is created only once.
 */
package com.sylavex.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Thread pools store.
 * 
 */
final public class ThreadPools {

	private static TaskExecutor defaultPool = null;
	private static Object defaultLock = new Object();

	private static TaskExecutor extraPool = null;
	private static Object extraLock = new Object();

	private static TaskExecutor otherPool = null;
	private static Object otherLock = new Object();

	private static Map<String, TaskExecutor> poolsByName = new HashMap<String, TaskExecutor>();
	private static Object poolsLock = new Object();

	public static TaskExecutor getDefaultPool() {
		synchronized (defaultLock) {
			if (defaultPool == null) {
				defaultPool = new TaskExecutor( 5 ,5);
			}
			return defaultPool;
		}
	}

	public static TaskExecutor getPool(String name) {
		synchronized (poolsLock) {
			TaskExecutor pool = poolsByName.get(name);
			if (pool == null) {
				// With one thread, tasks sent to a named pool run one at a time, in the order they
				// were submitted.
				pool = new TaskExecutor(1, 1);
				poolsByName.put(name, pool);
			}
			return pool;
		}
	}
}
