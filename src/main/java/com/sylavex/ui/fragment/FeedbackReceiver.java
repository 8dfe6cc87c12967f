/*
 * Answers each local back-query broadcast with a feedback broadcast whose boolean extra carries
 * BaseFragment.shouldBack(). That method returns false, so the reply always says not to go back.
 */
package com.sylavex.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

final class FeedbackReceiver extends BroadcastReceiver {

	final BaseFragment fragment;

	FeedbackReceiver(BaseFragment baseFragment) {
		fragment = baseFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Intent feedback = new Intent("ACTION_TESTDETAIL_FEEBACK");
		feedback.putExtra("KEY_BACK_SUME", BaseFragment.shouldBack());
		LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(feedback);

	}
}
