/*
 * A splash screen that runs full screen with no title bar and shows the splash layout. After 2100
 * ms a posted SplashFinishTask finishes it. The back key is swallowed, so the splash cannot be
 * left early. An empty View is added into the ad container, and an AdHintBinder is built over the
 * hint view.
 */
package com.sylavex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zyywifi.fly.R;

public class Hello extends Activity {

	boolean splashDone = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
		// requestWindowFeature has to come before setContentView; Android throws if it is called
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题
		setContentView(R.layout.splash);
		// This Handler belongs to the UI thread, so the finish runs there 2100 ms from now.
		new Handler().postDelayed(new SplashFinishTask(this), 2100);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.adContainer);
		View adHint = findViewById(R.id.adHint);
		new AdHintBinder(this, adHint);
		rl.addView(new View(this)); // plain stand-in where the ad view stood; ad services are not rebuilt
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key; every other key goes to the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

}
