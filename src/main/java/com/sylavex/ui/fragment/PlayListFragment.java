/*
 * Shows the video list for one category, read from the "type" argument. load fetches the first
 * page of videos and the hot lines. createLoadedView then puts the first hot line above the list
 * as a header and hands the videos to PlayListAdapter, which fetches later pages with the same
 * type.
 */
package com.sylavex.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.sylavex.app.MmApp;
import com.sylavex.bean.HotLineInfo;
import com.sylavex.bean.VideoInfo;
import com.sylavex.ui.holder.HotLineHolder;
import com.sylavex.ui.wight.LoadingPage.LoadResult;
import com.sylavex.util.UiUtils;
import com.zyywifi.fly.R;

import java.util.List;

public class PlayListFragment extends BaseFragment {

	private List<VideoInfo> videos;
	int type;
	private ListView playList;
	private HotLineHolder headerHolder;
	private List<HotLineInfo> hotLines;

	@Override
	protected final LoadResult load() {
		Bundle arguments = getArguments();
		// The fragment must be created with arguments; if the key is missing, getInt yields 0.
		type = arguments.getInt("type");
		videos = MmApp.getInstance().getCloudService().getVideos(0, type);
		hotLines = MmApp.getInstance().getCloudService().getHotLines();

		// Only the videos decide the result; missing or empty hot lines just leave out the header.
		return getLoadResult(videos);
	}

	@Override
	protected final View createLoadedView() {
		View view = UiUtils.inflate(R.layout.f_pl);
		playList = (ListView) view.findViewById(R.id.playlist);
		if (hotLines != null && hotLines.size() > 0) {
			headerHolder = new HotLineHolder();
			headerHolder.setData(hotLines.get(0));
			// The header is added before setAdapter, which older ListView versions require.
			playList.addHeaderView(headerHolder.getView());
		}
		PlayListAdapter adapter = new PlayListAdapter(this, playList, videos);
		playList.setAdapter(adapter);
		return view;
	}

}
