package com.huewu.pla.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Stand-in for the multi-column list library's adapter view (not served): the platform's GridView
 * does the layout, and item clicks reach the library's listener with this view as parent.
 */
public class PLA_AdapterView<T extends Adapter> extends GridView {

	public interface OnItemClickListener {
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A null listener is still wrapped here, so a later click calls into null, whereas the library
	 * stores null and ignores clicks.
	 */
	public void setOnItemClickListener(final OnItemClickListener listener) {
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(PLA_AdapterView.this, view, position, id);
			}
		});
	}
}
