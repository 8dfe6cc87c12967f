/*
 * Ends the splash by hiding the splash view and sending a local finish broadcast through the
 * holder's context, so registered local receivers learn that the splash is over.
 */
package com.sylavex.ui.holder;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

final class SplashFinishTask implements Runnable {

	final SplashHolder holder;

	@Override
	public final void run() {

		holder.getView().setVisibility(View.GONE);
		Intent createIntent = new Intent("ACTION_HELLO_FINISH");
		LocalBroadcastManager.getInstance(holder.context).sendBroadcast(createIntent);
	}

	SplashFinishTask(SplashHolder holder) {

		this.holder = holder;
	}
}
