package com.sylavex.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class SetImageTask implements Runnable {
	private final Drawable drawable;
	private final String url;
	private final ImageView view;

	SetImageTask(ImageView view, String url, Drawable drawable) {
		this.view = view;
		this.url = url;
		this.drawable = drawable;
	}

	@Override
	public final void run() {
		final Object tag = view.getTag();
		if (tag != null && StringUtils.allEqual((String) tag, url)) // Check view and img url still match(user may recycle the view this task belongs to).
			view.setImageDrawable(drawable);
	}


}
