/*
 * Adapter for the skill list. It builds rows with SkillHolder, and a tap opens the skill's URL in
 * WebActivity. Its loadData always returns an empty list, so loadMore appends nothing and reports
 * the end (1) on the first call.
 */
package com.sylavex.adapter;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.sylavex.app.MmApp;
import com.sylavex.bean.SkillInfo;
import com.sylavex.ui.WebActivity;
import com.sylavex.ui.holder.BaseHolder;
import com.sylavex.ui.holder.SkillHolder;

import java.util.ArrayList;
import java.util.List;

public final class SkillListAdapter extends BaseListAdapter<SkillInfo> {

    public SkillListAdapter(ListView listView, List<SkillInfo> data) {
        super(listView, data);
    }

    @Override
    public void onItemClicked(int position) {
        // The position has already had the header offset removed by BaseListAdapter.
        SkillInfo item = getItem(position);
        String url = item.getUrl();
        // The intent is started from the current top activity, so a plain Activity context is used
        // and no new-task flag is needed.
        Intent intent = new Intent(MmApp.getInstance().getTopActivity(),
                WebActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra("title", item.getTitle());
        MmApp.getInstance().getTopActivity().startActivity(intent);
    }

    @Override
    public List<SkillInfo> loadData() {
        return new ArrayList<SkillInfo>();
    }

    @Override
    protected BaseHolder createHolder() {
        return new SkillHolder();
    }

}
