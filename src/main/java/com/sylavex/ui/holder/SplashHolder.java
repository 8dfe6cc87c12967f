/*
 * Splash screen holder: binding any data, even null, schedules SplashFinishTask, which hides the
 * view and broadcasts the end after 2000 ms.
 */
package com.sylavex.ui.holder;

import android.content.Context;
import android.view.View;

import com.sylavex.util.UiUtils;
import com.zyywifi.fly.R;

public final class SplashHolder extends BaseHolder<Object> {

	Context context;
	boolean loaded = false;

	public SplashHolder(Context context) {
		super();
		// Assigned after createView has run, so only onBind and later code may use the context.
		this.context = context;

	}

	@Override
	protected final View createView() {
		return UiUtils.inflate(R.layout.hello);
	}

	@Override
	public final void onBind() {

		UiUtils.postDelayed(new SplashFinishTask(this), 2000L);

	}
}
