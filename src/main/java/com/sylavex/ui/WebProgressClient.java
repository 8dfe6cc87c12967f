/*
 * A chrome client that copies the WebView's load progress (0 to 100) into a progress bar. It
 * removes the bar with GONE once a load reaches 100, and this class never shows the bar again for
 * later loads.
 */
package com.sylavex.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class WebProgressClient extends WebChromeClient {
	final WebActivity activity;
	private final ProgressBar progressBar;

	WebProgressClient(WebActivity activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		progressBar.setProgress(newProgress);
		if (newProgress == 100)
			progressBar.setVisibility(View.GONE);
	}

}
