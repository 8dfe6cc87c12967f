/*
 * Feeds video rows to the play list. BaseListAdapter asks loadData for further pages, VideoHolder
 * renders each row, and a click opens PlayActivity for the chosen video.
 */
package com.sylavex.ui.fragment;

import android.content.Intent;
import android.widget.ListView;

import com.sylavex.adapter.BaseListAdapter;
import com.sylavex.app.MmApp;
import com.sylavex.bean.VideoInfo;
import com.sylavex.ui.PlayActivity;
import com.sylavex.ui.holder.BaseHolder;
import com.sylavex.ui.holder.VideoHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

final class PlayListAdapter extends BaseListAdapter<VideoInfo> {

	final PlayListFragment fragment;

	@Override
	public final List<VideoInfo> loadData() {
		// The number of items already held is the offset of the next page, so with 20 videos
		// loaded this requests getVideos(20, type) for the fragment's category.
		return MmApp.getInstance().getCloudService().getVideos(getItems().size(), fragment.type);
	}

	@Override
	protected final BaseHolder<VideoInfo> createHolder() {
		return new VideoHolder();
	}

	@Override
	public final void onItemClicked(int position) {
		VideoInfo videoInfo = getItems().get(position);
		Intent intent = new Intent(fragment.getActivity(), PlayActivity.class);
		String videoUrl = videoInfo.getVideoUrl();
		// Relative paths are joined to the fixed asset base, and values that already start with
		// http are used as they are.
		if (!videoUrl.startsWith("http")) {
			videoUrl = "http://assets.example/" + videoUrl;
		}
		intent.putExtra("videoUrl", videoUrl);
		intent.putExtra("title", videoInfo.getTitle());
		// Started through the fragment so that BaseFragment's slide transition is applied.
		fragment.startActivity(intent);
		MobclickAgent.onEvent(MmApp.getInstance(), "clickPlay");

	}

	public PlayListAdapter(PlayListFragment playListFragment, ListView listView, List<VideoInfo> data) {
		super(listView, data);
		fragment = playListFragment;
	}
}
