/*
 * Reads paged or full record lists from the cloud "video", "HaireStyle", "skill" and "HotLine"
 * classes and maps each row onto a bean, and also starts two background jobs: loading switches and
 * saving a video. The list getters are static and block on query.find(), so callers must run them
 * off the UI thread. Each getter prefers the network and falls back to the local cache. It returns
 * null if the query throws, and an empty list if nothing matches. The two instance methods hand
 * their results to SwitcherCallback and VideoSaveCallback.
 */
package com.android.cloud;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVQuery.CachePolicy;
import com.sylavex.bean.HaireInfo;
import com.sylavex.bean.HotLineInfo;
import com.sylavex.bean.SkillInfo;
import com.sylavex.bean.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public final class CloudRepository {

	/**
	 * Returns one page of at most 10 videos of the given type, ordered by videoId, after skipping
	 * skip rows. For example, skip 20 yields the 21st to 30th matches. The built VideoInfo is not
	 * given the type value.
	 */
	public static List<VideoInfo> getVideos(int skip, int type) {

		List<VideoInfo> list = null;

		AVQuery<AVObject> query = new AVQuery<AVObject>("video");
		query.setCachePolicy(CachePolicy.NETWORK_ELSE_CACHE);
		query.setMaxCacheAge(-1702967296L);
		query.whereEqualTo("type", type);
		query.setLimit(10);
		query.skip(skip);
		query.orderByAscending("videoId");
		try {
			// find() blocks until the network or cache answers; an AVException leaves list null.
			List<AVObject> results = query.find();
			if (results != null) {
				list = new ArrayList<VideoInfo>();
				for (AVObject data : results) {
					VideoInfo di = new VideoInfo(data.getString("imgUrl"),
							data.getString("title"),
							data.getInt("videoId"),
							data.getInt("playNum"),
							data.getString("videoUrl"),
							data.getLong("size"));
					list.add(di);
				}
			}
		} catch (AVException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Loads every hair style in ascending "index" order, with no paging.
	 */
	public static List<HaireInfo> getHaireStyles() {

		List<HaireInfo> list = null;

		AVQuery<AVObject> query = new AVQuery<AVObject>("HaireStyle");
		query.setCachePolicy(CachePolicy.NETWORK_ELSE_CACHE);
		query.setMaxCacheAge(-1702967296L);
		query.orderByAscending("index");

		try {
			List<AVObject> results = query.find();
			if (results != null) {
				list = new ArrayList<HaireInfo>();
				for (AVObject data : results) {
					HaireInfo di = new HaireInfo(
							data.getString("imgUrl"),
							data.getString("title"),
							data.getInt("index"),
							data.getString("url"));
					list.add(di);
				}
			}
		} catch (AVException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Loads all skill rows with no order, no limit and no cache-age setting, unlike the other
	 * getters.
	 */
	public static List<SkillInfo> getSkills() {

		List<SkillInfo> list = null;

		AVQuery<AVObject> query = new AVQuery<AVObject>("skill");
		query.setCachePolicy(CachePolicy.NETWORK_ELSE_CACHE);

		try {
			List<AVObject> results = query.find();
			if (results != null) {
				list = new ArrayList<SkillInfo>();
				for (AVObject data : results) {
					SkillInfo di = new SkillInfo(data.getObjectId(), "",
							data.getString("title"),
							data.getString("iconUrl"),
							data.getString("desc"),
							data.getString("url"),
							data.getInt("readNum"),
							data.getLong("date"));
					list.add(di);
				}
			}
		} catch (AVException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Loads all hotline rows in server order.
	 */
	public static List<HotLineInfo> getHotLines() {

		List<HotLineInfo> list = null;

		AVQuery<AVObject> query = new AVQuery<AVObject>("HotLine");
		query.setCachePolicy(CachePolicy.NETWORK_ELSE_CACHE);
		query.setMaxCacheAge(-1702967296L);

		try {
			List<AVObject> results = query.find();
			if (results != null) {
				list = new ArrayList<HotLineInfo>();
				for (AVObject data : results) {
					HotLineInfo di = new HotLineInfo(
							data.getString("pic"),
							data.getString("title"),
							data.getInt("type"));
					list.add(di);
				}
			}
		} catch (AVException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Asynchronous: returns at once, and SwitcherCallback later stores the flags in PrefsStore.
	 */
	public final void fetchSwitcher() {
		AVQuery<AVObject> query = new AVQuery<AVObject>("switcher");
		query.findInBackground(new SwitcherCallback(this));
	}

	/**
	 * Copies every VideoInfo field, including type, into a new "video" row and saves it in the
	 * background; the synchronized lock is only held while the row is built and queued.
	 */
	public final synchronized void saveVideo(VideoInfo data) {
		AVObject av = new AVObject("video");
		av.put("imgUrl", data.getImgUrl());
		av.put("playNum", data.getPlayNum());
		av.put("size", data.getSize());
		av.put("title", data.getTitle());
		av.put("videoId", data.getVideoId());
		av.put("videoUrl", data.getVideoUrl());
		av.put("type", data.getType());
		av.saveInBackground(new VideoSaveCallback(this));
	}
}
