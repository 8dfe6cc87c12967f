/*
 * Pager adapter for HomePictureHolder that presents its pictures as an endless strip. The page
 * count is Integer.MAX_VALUE, and each position wraps onto the list by modulo. Removed ImageViews
 * are kept in a pool and reused for new pages.
 */
package com.sylavex.ui.holder;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylavex.app.MmApp;
import com.sylavex.util.DrawableLoader;

import java.util.ArrayList;
import java.util.List;

final class PictureAdapter extends PagerAdapter {

	final HomePictureHolder holder;

	PictureAdapter(HomePictureHolder holder) {
		super();

		this.holder = holder;
	}

	List<ImageView> views = new ArrayList<ImageView>();

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		if (object != null && object instanceof ImageView) {
			ImageView imgView = (ImageView) object;
			container.removeView(imgView);
			// Kept for reuse by instantiateItem instead of being discarded.
			views.add(imgView);
		}
	}

	@Override
	public final int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = null;
		if (views.size() > 0) {
			imageView = views.remove(0);
		} else {
			imageView = new ImageView(MmApp.getInstance());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		// Example: with 3 pictures, page 3001 shows picture 3001 % 3 = 1.
		position = position % this.holder.getData().size();
		DrawableLoader.display(imageView, this.holder.getData().get(position));
		container.addView(imageView, 0);
		return imageView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {

		// instantiateItem returns the ImageView itself as the page key, so an identity comparison
		// is enough.
		return view == object;
	}
}
