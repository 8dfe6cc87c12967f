/*
 * Shows the skill list in a ListView through SkillListAdapter. load stores the fetched list and
 * maps a missing or empty list to ERROR or EMPTY through getLoadResult, and createLoadedView reads
 * the list that load stored.
 */
package com.sylavex.ui.fragment;

import android.view.View;
import android.widget.ListView;

import com.sylavex.adapter.SkillListAdapter;
import com.sylavex.app.MmApp;
import com.sylavex.bean.SkillInfo;
import com.sylavex.ui.wight.LoadingPage.LoadResult;
import com.sylavex.util.UiUtils;
import com.zyywifi.fly.R;

import java.util.List;

public class SkillFragment extends BaseFragment {

	private List<SkillInfo> skills;

	@Override
	protected final LoadResult load() {
		skills = MmApp.getInstance().getCloudService().getSkills();
		return getLoadResult(skills);
	}

	@Override
	protected final View createLoadedView() {

		View view = UiUtils.inflate(R.layout.f_skill);
		ListView funListView = (ListView) view.findViewById(R.id.f_fun_list);
		SkillListAdapter adapter = new SkillListAdapter(funListView, skills);
		funListView.setAdapter(adapter);

		return view;
	}
}
