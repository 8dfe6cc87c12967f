/*
 * Opens the page of a clicked hair style in WebActivity, passing its address as the intent data
 * and its title as an extra.
 */
package com.sylavex.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sylavex.app.MmApp;
import com.sylavex.bean.HaireInfo;
import com.sylavex.ui.WebActivity;
import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.huewu.pla.lib.internal.PLA_AdapterView.OnItemClickListener;

final class StyleItemClickListener implements OnItemClickListener {

	final StyleFragment fragment;

	StyleItemClickListener(StyleFragment styleFragment) {
		fragment = styleFragment;

	}

	@Override
	public final void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {

		// getItemAtPosition goes through StyleAdapter.getItem, so the element is a HaireInfo from
		// the fragment's list.
		HaireInfo haireInfo = (HaireInfo) parent.getItemAtPosition(position);
		Intent intent = new Intent(MmApp.getInstance().getTopActivity(), WebActivity.class);
		// Unlike image paths, the page path is always joined to the asset base without an http
		// check. The activity is started from the app's top activity rather than the fragment, so
		// BaseFragment's transition does not apply.
		intent.setData(Uri.parse("http://assets.example/" + haireInfo.getUrl()));
		intent.putExtra("title", haireInfo.getTitle());
		MmApp.getInstance().getTopActivity().startActivity(intent);

	}
}
