/*
 * Draws one shared drawable count times in a row, setting its state and bounds before each draw,
 * so a selector drawable can show which dot is selected. The view's size depends only on the
 * drawable, count and interval.
 */
package com.sylavex.ui.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A row of count dots, interval pixels apart, drawn with the indicator drawable; the selected dot
 * is drawn in the drawable's selected state.
 */
public class IndicatorView extends View {

	private static final int[] SELECTED = {android.R.attr.state_selected};
	private static final int[] NORMAL = {};

	private Drawable drawable;
	private int interval;
	private int count;
	private int selection;

	public IndicatorView(Context context) {
		super(context);
	}

	/**
	 * Interval, drawable and count all change the measured size, so their setters request a new
	 * layout; setSelection only needs a redraw.
	 */
	public void setInterval(int interval) {
		this.interval = interval;
		requestLayout();
	}

	public void setIndicatorDrawable(Drawable drawable) {
		this.drawable = drawable;
		requestLayout();
	}

	public void setCount(int count) {
		this.count = count;
		requestLayout();
	}

	public void setSelection(int selection) {
		this.selection = selection;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored. Width is count dot widths plus count − 1 gaps: 3 dots 10
		// px wide with interval 5 give 3·10 + 2·5 = 40.
		if (drawable == null || count == 0) {
			setMeasuredDimension(0, 0);
			return;
		}
		setMeasuredDimension(count * drawable.getIntrinsicWidth() + (count - 1) * interval,
				drawable.getIntrinsicHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (drawable == null) {
			return;
		}
		int width = drawable.getIntrinsicWidth();
		for (int i = 0; i < count; i++) {
			// Each dot starts one dot width plus one gap after the previous one: with width 10 and
			// interval 5, dot 2 starts at 30. A selection outside 0..count − 1 leaves every dot in
			// the normal state.
			int left = i * (width + interval);
			drawable.setState(i == selection ? SELECTED : NORMAL);
			drawable.setBounds(left, 0, left + width, drawable.getIntrinsicHeight());
			drawable.draw(canvas);
		}
	}
}
