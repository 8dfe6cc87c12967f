/*
 * An activity with a single button. Each click starts a background thread that makes cover
 * thumbnails for the videos in a fixed folder.
 */
package com.sylavex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zyywifi.fly.R;

public class Manager extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager);
		
		View button1 = findViewById(R.id.button1);
		
		button1.setOnClickListener(new ThumbnailClickListener(this));
	}
}
