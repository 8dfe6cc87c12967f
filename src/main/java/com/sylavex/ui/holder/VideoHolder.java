/*
 * Row holder for a video in the play list: onBind loads the thumbnail, sets the title, and shows
 * the size and play count after fixed labels.
 */
package com.sylavex.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavex.bean.VideoInfo;
import com.sylavex.util.BitmapLoader;
import com.sylavex.util.UiUtils;
import com.zyywifi.fly.R;

import java.text.DecimalFormat;

public final class VideoHolder extends BaseHolder<VideoInfo> {

	private ImageView picView;
	private TextView titleView;
	private TextView sizeView;
	private TextView playNumView;

	@Override
	protected final View createView() {

		View view = UiUtils.inflate(R.layout.item_playlist);
		picView = (ImageView) view.findViewById(R.id.item_playlist_img);
		titleView = (TextView) view.findViewById(R.id.item_playlist_title);
		sizeView = (TextView) view.findViewById(R.id.item_playlist_size);
		playNumView = (TextView) view.findViewById(R.id.item_playlist_playnum);
		return view;
	}

	@Override
	public final void onBind() {
		VideoInfo video = getData();
		String imgUrl = video.getImgUrl();
		// Relative thumbnail paths get the fixed asset base, and full http addresses are kept.
		if (!imgUrl.startsWith("http")) {
			imgUrl = "http://assets.example/" + imgUrl;
		}
		BitmapLoader.display(picView, imgUrl);
		titleView.setText(video.getTitle());
		// The size is divided by 1024 × 1024 and printed with two decimals; for example, 5,767,168
		// gives 5.50 MB.
		sizeView.setText("视频大小：" + new DecimalFormat("0.00 MB").format(video.getSize() / (1024f * 1024f)));
		playNumView.setText("播放次数：" + video.getPlayNum());
	}
}
