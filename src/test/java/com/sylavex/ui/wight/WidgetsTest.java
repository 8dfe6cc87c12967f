/*
 * Checks two custom widgets built from the application context. AjustBundsImageView, once it has a
 * width, replaces a bitmap shorter than a minimum height with a stretched copy. BaseListView must
 * come with its default background, divider and selector.
 */
package com.sylavex.ui.wight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.sylavex.app.MmApp;
import com.zyywifi.fly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

	private static Bitmap shown(AjustBundsImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void shortBitmapIsStretchedToWidthAndMinimumHeightOnceLaidOut() {
		AjustBundsImageView view = new AjustBundsImageView(MmApp.getInstance());
		int minimum = MmApp.getInstance().getResources().getDimensionPixelSize(R.dimen.icon_min_height);
		// Half the minimum height, so the short case applies; before layout the view has no width
		// and the bitmap is shown as given.
		Bitmap shortOne = Bitmap.createBitmap(100, minimum / 2, Bitmap.Config.ARGB_8888);
		view.setImageBitmap(shortOne);
		assertSame(shortOne, shown(view));
		// Once laid out 300 wide, the same bitmap is scaled to the view's width and to the minimum
		// height, not to the 50 px layout height.
		view.layout(0, 0, 300, 50);
		view.setImageBitmap(shortOne);
		assertEquals(300, shown(view).getWidth());
		assertEquals(minimum, shown(view).getHeight());
		// A bitmap exactly at the minimum height does not count as short, so it is shown
		// unchanged.
		Bitmap tall = Bitmap.createBitmap(100, minimum, Bitmap.Config.ARGB_8888);
		view.setImageBitmap(tall);
		assertSame(tall, shown(view));
	}

	@Test
	public void baseListViewTakesGrayBackgroundDividerAndSelector() {
		BaseListView list = new BaseListView(MmApp.getInstance());
		assertEquals(MmApp.getInstance().getResources().getColor(R.color.bg_gray),
				((ColorDrawable) list.getBackground()).getColor());
		// getCreatedFromResId tells which drawable resource each of these was built from.
		assertEquals(R.drawable.bg_dialog_line, shadowOf(list.getDivider()).getCreatedFromResId());
		assertEquals(R.drawable.nothing, shadowOf(list.getSelector()).getCreatedFromResId());
	}
}
