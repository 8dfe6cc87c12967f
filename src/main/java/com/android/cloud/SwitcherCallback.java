/*
 * Receives the rows of the background "switcher" query and copies the first row's boolean flags
 * and channel into PrefsStore, where other code reads them under fixed keys. On an error, or when
 * there are no rows, nothing is written, so previously stored values stay in place.
 */
package com.android.cloud;

import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.sylavex.util.PrefsStore;

import java.util.List;

final class SwitcherCallback extends FindCallback<AVObject> {

	final CloudRepository repository;

	SwitcherCallback(CloudRepository repository) {
		this.repository = repository;
	}

	@Override
	public void done(List<AVObject> list, AVException exception) {
		if (exception == null) {
			AVObject data = null;
			// Only the first row counts; any further rows are ignored.
			if (list != null && list.size() > 0) {
				data = list.get(0);
			}
			if (data != null) {
				PrefsStore.putBoolean("KEY_PLAYDIALOG_SWITCHER",
						data.getBoolean("playdialogSwitcher"));
				PrefsStore.putBoolean(
						"KEY_HAIRE_DIALOG_SWITCHER",
						data.getBoolean("dialogswitcher"));
				PrefsStore.putBoolean("KEY_HAIRE_LIST_SWITCHER",
						data.getBoolean("haireListSwitcher"));
				PrefsStore.putBoolean("KEY_SKILL_LIST_SWITCHER",
						data.getBoolean("skillListSwitcher"));
				PrefsStore.putBoolean("KEY_HELLO_BANNER",
						data.getBoolean("helloBanner"));
				PrefsStore.putBoolean("KEY_HOTLINE_SWITCHER",
						data.getBoolean("hotlineBanner"));
				PrefsStore.putBoolean("KEY_PLAYVIDEO_SWITCHER",
						data.getBoolean("playvideoBanner"));
				PrefsStore.putBoolean("KEY_ARTICLE_CHAPING",
						data.getBoolean("articleChaping"));
				String channel = data.getString("channel");
				// An empty or missing channel keeps whatever channel was stored before, whereas
				// every boolean is always overwritten.
				if (!TextUtils.isEmpty(channel)) {
					PrefsStore.putString("KEY_CHANNEL", channel);
				}
			}
		}
	}
}
