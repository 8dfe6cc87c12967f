/*
 * Registers each screen with the MmApp singleton from onCreate until onDestroy, so the app's list
 * holds the screens that are alive.
 */
package com.sylavex.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sylavex.app.MmApp;

/**
 * Keeps every open screen in MmApp's activity stack, so a crash can finish them all.
 */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added after super.onCreate; a subclass that does not call through to this method is
		// never registered.
		MmApp.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy runs; a subclass that does not call through leaves its
		// finished screen listed.
		MmApp.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
