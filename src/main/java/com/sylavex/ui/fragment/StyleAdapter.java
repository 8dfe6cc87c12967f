/*
 * Supplies cells for the style list straight from StyleFragment's haires field, which load fills
 * before the view is built. Each cell shows a title and an image fetched by BitmapLoader.
 */
package com.sylavex.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavex.bean.HaireInfo;
import com.sylavex.util.BitmapLoader;
import com.sylavex.util.UiUtils;
import com.zyywifi.fly.R;

final class StyleAdapter extends BaseAdapter {

	final StyleFragment fragment;
	
	@Override
	public final int getCount() {
		return fragment.haires.size();
	}

	@Override
	public final Object getItem(int position) {
		return fragment.haires.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new item view is inflated on every call; convertView is not reused.
		View view = UiUtils.inflate(R.layout.item_haire);
		ImageView picView = (ImageView) view.findViewById(R.id.item_haire_img);
		TextView textView = (TextView) view.findViewById(R.id.item_haire_txt);
		HaireInfo haireInfo = fragment.haires.get(position);
		textView.setText(haireInfo.getTitle());
		String imgUrl = haireInfo.getImgUrl();
		// Relative image paths get the fixed asset base, and full http addresses pass through
		// unchanged.
		if (!imgUrl.startsWith("http")) {
			imgUrl = "http://assets.example/".concat(imgUrl);
		}
		BitmapLoader.display(picView, imgUrl);
		return view;
	}

	StyleAdapter(StyleFragment styleFragment) {

		fragment = styleFragment;
	}
}
