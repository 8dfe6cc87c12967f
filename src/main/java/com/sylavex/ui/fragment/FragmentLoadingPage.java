/*
 * Adapts LoadingPage to a fragment: the page's two abstract hooks, load and createLoadedView,
 * forward to the owning BaseFragment, so the fragment decides what is fetched and what is shown
 * after loading.
 */
package com.sylavex.ui.fragment;

import android.content.Context;
import android.view.View;

import com.sylavex.ui.wight.LoadingPage;
import com.sylavex.ui.wight.LoadingPage.LoadResult;

final class FragmentLoadingPage extends LoadingPage {

	final BaseFragment fragment;

	@Override
	public final View createLoadedView() {
		return fragment.createLoadedView();
	}

	@Override
	public final LoadResult load() {
		return fragment.load();
	}

	FragmentLoadingPage(BaseFragment baseFragment, Context context) {
		super(context);
		fragment = baseFragment;

	}

}
