/*
 * Renders one hot line as a header row. The picture is loaded by its address, the title is shown,
 * and a click listener bound to that hot line handles taps.
 */
package com.sylavex.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavex.bean.HotLineInfo;
import com.sylavex.util.BitmapLoader;
import com.sylavex.util.UiUtils;
import com.zyywifi.fly.R;

public final class HotLineHolder extends BaseHolder<HotLineInfo> {

	private ImageView picView;
	private TextView titleView;
	boolean adShown = false;

	@Override
	protected final View createView() {

		View view = UiUtils.inflate(R.layout.hotline);
		picView = (ImageView) view.findViewById(R.id.hotline_pic);
		titleView = (TextView) view.findViewById(R.id.hotline_title);
		view.findViewById(R.id.adContainer);
		return view;
	}

	@Override
	public final void onBind() {
		HotLineInfo hotLine = getData();
		String pic = hotLine.getPic();
		// Relative picture paths get the fixed asset base, and full http addresses are kept.
		if (!pic.startsWith("http")) {
			pic = "http://assets.example/" + pic;
		}
		BitmapLoader.display(picView, pic);
		titleView.setText(hotLine.getTitle());
		// A new listener is set on each bind, so clicks always act on the latest hot line.
		getView().setOnClickListener(new HotLineClickListener(this, hotLine));
	}
}
