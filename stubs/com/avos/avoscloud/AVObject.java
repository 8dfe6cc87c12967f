package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the cloud SDK's object: a named row of values, saved into a store that lives in
 * this process, one list of rows per class name.
 */
public class AVObject {

	static final Map<String, List<AVObject>> store = new HashMap<String, List<AVObject>>();
	private static int lastId;

	final String className;
	private final Map<String, Object> values = new HashMap<String, Object>();
	private String objectId;

	public AVObject(String className) {
		this.className = className;
	}

	static void clearStore() {
		synchronized (store) {
			store.clear();
		}
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	Object get(String key) {
		return values.get(key);
	}

	public String getString(String key) {
		Object value = values.get(key);
		return value == null ? null : value.toString();
	}

	public int getInt(String key) {
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public long getLong(String key) {
		Object value = values.get(key);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(values.get(key));
	}

	public String getObjectId() {
		return objectId;
	}

	/**
	 * Stores the object under a new id (once), then calls back on the main thread.
	 */
	public void saveInBackground(final SaveCallback callback) {
		synchronized (store) {
			if (objectId == null) {
				objectId = String.valueOf(++lastId);
				List<AVObject> rows = store.get(className);
				if (rows == null) {
					rows = new ArrayList<AVObject>();
					store.put(className, rows);
				}
				rows.add(this);
			}
		}
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.done(null);
				}
			});
		}
	}
}
