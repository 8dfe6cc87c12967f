package com.android.cloud;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

final class VideoSaveCallback extends SaveCallback {

	final CloudRepository repository;

	// never set, so no save result is passed on
	private final ResultCallback callback;

	VideoSaveCallback(CloudRepository repository) {
		this.repository = repository;
		this.callback = null;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			// saved successfully.
			if (callback != null) {
			}
		} else {
			// failure
			if (callback != null) {
			}
		}
	}
}
