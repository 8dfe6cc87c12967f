package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.huewu.pla.lib.internal.PLA_AdapterView;

/**
 * Stand-in for the multi-column list library's view (not served): a grid of two columns.
 */
public class MultiColumnListView extends PLA_AdapterView<ListAdapter> {

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Always two columns in aligned rows, unlike the library's staggered columns.
		setNumColumns(2);
	}
}
