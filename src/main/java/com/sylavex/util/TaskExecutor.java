/*
 * Wraps a ThreadPoolExecutor that is created when first needed. The first execute call, or one
 * after shutdown, builds a pool with the stored sizes, a 5 ms keep-alive and an unbounded queue. A
 * null task is ignored. cancel removes a task that is still waiting in the queue; a task that is
 * already running is not affected. Both methods lock the instance, so building the pool and using
 * it do not interleave.
 */
package com.sylavex.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Task Executor.
 */
final public class TaskExecutor {

	private ThreadPoolExecutor executor;

	private int corePoolSize; // 核心线程数

	private int maxPoolSize;// 最大线程数

	private long keepAliveTime;// 线程空闲时间

	TaskExecutor(int corePoolSize, int maxPoolSize) {
		this.corePoolSize = corePoolSize;
		this.maxPoolSize = maxPoolSize;
		this.keepAliveTime = 5;
	}
	public synchronized void execute(Runnable task) {
		if (task != null) {
			if (executor == null || executor.isShutdown()) {
				// Because the queue is unbounded, tasks wait in the queue once corePoolSize
				// threads are busy, so maxPoolSize never starts extra threads.
				executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
						new ThreadPoolExecutor.AbortPolicy());
			}
			executor.execute(task);
		}
	}

	public synchronized void cancel(Runnable task) {
		if (executor != null) {
			if (executor.isShutdown() && !executor.isTerminating()) {
				return;
			}
			// Queue removal uses equals, so only the same Runnable instance that was queued is
			// removed.
			executor.getQueue().remove(task);
		}
	}
}
