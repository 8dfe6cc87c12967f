/*
 * A button handler that starts a new ThumbnailTask thread on every click, so the thumbnail work
 * stays off the UI thread.
 */
package com.sylavex.ui;

import android.view.View;

//点击开始生成视频封面缩略图的按钮时触发以下事件
final class ThumbnailClickListener implements View.OnClickListener {
	final Manager manager;
	
	ThumbnailClickListener(Manager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClick(View view) {
		new ThumbnailTask(this).start();//开始在子线程生成封面缩略图
	}
}
