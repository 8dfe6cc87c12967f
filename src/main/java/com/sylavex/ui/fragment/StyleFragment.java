/*
 * Shows hair styles in a multi-column list. load stores the fetched list in the package-visible
 * haires field, and StyleAdapter reads that field for count, items and cells.
 * StyleItemClickListener opens the clicked style's page.
 */
package com.sylavex.ui.fragment;

import android.view.View;

import com.sylavex.app.MmApp;
import com.sylavex.bean.HaireInfo;
import com.sylavex.ui.wight.AdRelativieLayout;
import com.sylavex.ui.wight.LoadingPage.LoadResult;
import com.sylavex.util.UiUtils;
import com.huewu.pla.lib.MultiColumnListView;
import com.zyywifi.fly.R;

import java.util.List;

public class StyleFragment extends BaseFragment {

	private MultiColumnListView listView;
	protected boolean isLoaded = false;
	private AdRelativieLayout adContainer;
	List<HaireInfo> haires;

	@Override
	protected final LoadResult load() {
		haires = MmApp.getInstance().getCloudService().getHaireStyles();
		return getLoadResult(haires);
	}

	@Override
	protected final View createLoadedView() {
		View view = UiUtils.inflate(R.layout.f_style);
		adContainer = (AdRelativieLayout) view.findViewById(R.id.haireAdContainer);
		listView = (MultiColumnListView) view.findViewById(R.id.haireListview);
		listView.setSelector(R.drawable.nothing);
		// The listener reads the clicked item back through the adapter, so both must work from the
		// same list.
		listView.setOnItemClickListener(new StyleItemClickListener(this));

		listView.setAdapter(new StyleAdapter(this));
		return view;
	}

}
