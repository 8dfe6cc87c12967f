/*
 * ListView that gives a fixed look from every constructor: a gray background, a dialog-line
 * divider, a transparent cache color hint, and the nothing drawable as its selector.
 */
package com.sylavex.ui.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.sylavex.app.MmApp;
import com.zyywifi.fly.R;

public class BaseListView extends ListView {
    public BaseListView(Context context) {
        // Each constructor chains to the three-argument one, so init runs exactly once.
        this(context, null);
    }

    public BaseListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setBackgroundColor(MmApp.getInstance().getResources().getColor(R.color.bg_gray));
        setDivider(MmApp.getInstance().getResources().getDrawable(R.drawable.bg_dialog_line));
        // A transparent cache hint stops the scrolling cache from painting a solid color over the
        // gray background.
        setCacheColorHint(MmApp.getInstance().getResources().getColor(R.color.transparent));
        setSelector(MmApp.getInstance().getResources().getDrawable(R.drawable.nothing));
    }
}
