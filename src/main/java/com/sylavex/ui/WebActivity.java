/*
 * Shows a web page in a WebView. The URL comes from the intent's data URI and the title from its
 * "title" extra. Only a non-empty http or https URI is loaded; anything else shows a toast and
 * finishes. The WebView gets JavaScript, DOM storage, a database, and an app cache in a cache
 * directory, and it prefers cached content. Load progress goes to a WebProgressClient, and the
 * back view finishes the screen through onClick.
 */
package com.sylavex.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylavex.util.FileUtils;
import com.zyywifi.fly.R;

/**
 * 网页内容阅读
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

	private final String TAG = "WebActivity";

	private WebView webView;

	private RelativeLayout adContainer;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f_web_back:// 返回
			WebActivity.this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_web);
		Uri data = getIntent().getData();
		if (data != null && !TextUtils.isEmpty(data.toString()) && isWebScheme(data)) {
			String title = getIntent().getStringExtra("title");
			((TextView) findViewById(R.id.web_title)).setText(title);
			String webUrl = data.toString();

			ProgressBar progressBar = (ProgressBar) findViewById(R.id.a_web_progress);

			webView = (WebView) findViewById(R.id.a_web_article_webview);
			webView.getSettings().setJavaScriptEnabled(true);
			// 自适应屏幕
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webView.getSettings().setLoadWithOverviewMode(true);
			// 提高渲染优先级
			webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			// 优先读取缓存
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setDatabasePath(FileUtils.getCacheDirectory("cache"));
			webView.getSettings().setAppCachePath(FileUtils.getCacheDirectory("cache"));
			webView.getSettings().setAppCacheEnabled(true);
			webView.setWebChromeClient(new WebProgressClient(this, progressBar));
			webView.loadUrl(webUrl);
		} else {
			Toast.makeText(getApplicationContext(), "数据出错", Toast.LENGTH_SHORT).show();
			// finish does not end onCreate, so the back listener below is still set on this path.
			WebActivity.this.finish();
		}
		View webBack = findViewById(R.id.f_web_back);
		webBack.setOnClickListener(this);
		adContainer = (RelativeLayout) findViewById(R.id.a_web_adcontainer);

	}

	private static boolean isWebScheme(Uri uri) {
		String scheme = uri.getScheme();
		// The literals are the receivers, so a null scheme (a relative URI) returns false without
		// throwing, and "HTTPS" passes.
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

}
