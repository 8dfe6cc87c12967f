package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the cloud SDK's query over the in-process store of AVObject. A class that nothing
 * was ever saved to fails with AVException, as a query the server can't answer does.
 */
public class AVQuery<T extends AVObject> {

	public enum CachePolicy {
		NETWORK_ELSE_CACHE
	}

	private final String className;
	private final Map<String, Object> equals = new HashMap<String, Object>();
	private String orderKey;
	private int skip;
	private int limit = Integer.MAX_VALUE;

	public AVQuery(String className) {
		this.className = className;
	}

	/** Accepted: the store is local, so there is no cache. */
	public void setCachePolicy(CachePolicy policy) {
	}

	/** Accepted: the store is local, so there is no cache. */
	public void setMaxCacheAge(long maxAge) {
	}

	public AVQuery<T> whereEqualTo(String key, Object value) {
		equals.put(key, value);
		return this;
	}

	public AVQuery<T> orderByAscending(String key) {
		orderKey = key;
		return this;
	}

	public AVQuery<T> skip(int skip) {
		this.skip = skip;
		return this;
	}

	public AVQuery<T> setLimit(int limit) {
		this.limit = limit;
		return this;
	}

	@SuppressWarnings("unchecked")
	public List<T> find() throws AVException {
		List<T> rows = new ArrayList<T>();
		synchronized (AVObject.store) {
			List<AVObject> saved = AVObject.store.get(className);
			if (saved == null) {
				throw new AVException("no such class: " + className);
			}
			for (AVObject row : saved) {
				if (matches(row)) {
					rows.add((T) row);
				}
			}
		}
		if (orderKey != null) {
			Collections.sort(rows, new Comparator<T>() {
				@Override
				public int compare(T a, T b) {
					return compareValues(a.get(orderKey), b.get(orderKey));
				}
			});
		}
		int from = Math.min(skip, rows.size());
		int to = (int) Math.min((long) from + limit, rows.size());
		return new ArrayList<T>(rows.subList(from, to));
	}

	/**
	 * Runs the query, then calls back on the main thread with the rows or the failure.
	 */
	public void findInBackground(final FindCallback<T> callback) {
		List<T> rows = null;
		AVException error = null;
		try {
			rows = find();
		} catch (AVException e) {
			error = e;
		}
		final List<T> list = rows;
		final AVException exception = error;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.done(list, exception);
			}
		});
	}

	private boolean matches(AVObject row) {
		for (Map.Entry<String, Object> condition : equals.entrySet()) {
			if (compareValues(row.get(condition.getKey()), condition.getValue()) != 0) {
				return false;
			}
		}
		return true;
	}

	/** Numbers compare by value whatever their type; a missing value sorts first. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static int compareValues(Object a, Object b) {
		if (a == null || b == null) {
			return a == b ? 0 : a == null ? -1 : 1;
		}
		if (a instanceof Number && b instanceof Number) {
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		}
		if (a instanceof Comparable && a.getClass() == b.getClass()) {
			return ((Comparable) a).compareTo(b);
		}
		return a.toString().compareTo(b.toString());
	}
}
