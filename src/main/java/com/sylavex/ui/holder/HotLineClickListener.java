/*
 * Handles a click on the hot-line header by its type: type 1 opens a fixed introduction page in
 * WebActivity with a fixed title, and every other type is ignored. The hot line is captured when
 * HotLineHolder binds it.
 */
package com.sylavex.ui.holder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sylavex.app.MmApp;
import com.sylavex.bean.HotLineInfo;
import com.sylavex.ui.WebActivity;

final class HotLineClickListener implements View.OnClickListener {

	final HotLineHolder holder;

	HotLineClickListener(HotLineHolder holder, HotLineInfo hotLine) {
		this.holder = holder;
		info = hotLine;
	}

	private final HotLineInfo info;

	@Override
	public final void onClick(View v) {
		int type = info.getType();
		switch (type) {
		case 1:
			// Started from the app's top activity, since the listener holds no activity of its
			// own.
			Intent intent = new Intent(MmApp.getInstance().getTopActivity(), WebActivity.class);
			intent.setData(Uri.parse("http://static.example/html/intro.html"));
			intent.putExtra("title", "健身女皇郑多燕");
			MmApp.getInstance().getTopActivity().startActivity(intent);
			break;

		default:
			break;
		}
	}
}
