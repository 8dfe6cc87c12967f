/*
 * Row holder for the skill list: createView inflates the row and keeps its text view, and onBind
 * writes the skill's title into it.
 */
package com.sylavex.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.sylavex.bean.SkillInfo;
import com.sylavex.util.UiUtils;
import com.zyywifi.fly.R;

public final class SkillHolder extends BaseHolder<SkillInfo> {

	private TextView titleView;

	@Override
	protected final View createView() {

		View view = UiUtils.inflate(R.layout.item_skill);
		titleView = (TextView) view.findViewById(R.id.item_skill_content);
		return view;
	}

	@Override
	public final void onBind() {
		SkillInfo skillInfo = getData();
		titleView.setText(skillInfo.getTitle());
	}
}
