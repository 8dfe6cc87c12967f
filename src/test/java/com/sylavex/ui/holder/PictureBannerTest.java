/*
 * Checks the home picture banner. A HomePictureHolder's view is placed in a bare activity and
 * given three URLs, and then its pager, page indicator and timed advance are checked with the main
 * looper driven by hand. dots() draws the indicator into a bitmap and samples the centre of each
 * dot, so the highlighted page can be read as a colour.
 */
package com.sylavex.ui.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sylavex.Seed;
import com.sylavex.app.MmApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureBannerTest {

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The dots' colours, read from the indicator as it is drawn. */
	private static List<Integer> dots(View indicator) {
		Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(bitmap));
		// Dots are taken as squares as tall as the indicator with 5 px gaps, so dot i is centred
		// at x = dot/2 + i*(dot+5); the width assertion in the test backs this spacing.
		int dot = indicator.getHeight();
		List<Integer> colours = new ArrayList<Integer>();
		for (int x = dot / 2; x < indicator.getWidth(); x += dot + 5) {
			colours.add(bitmap.getPixel(x, dot / 2));
		}
		return colours;
	}

	private static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
	}

	@Test
	public void bannerStartsMidwayShowsPicturesByModuloAndAdvancesUntilTouched() throws Exception {
		HomePictureHolder holder = new HomePictureHolder();
		Activity activity = Robolectric.setupActivity(Activity.class);
		activity.setContentView(holder.getView());
		List<String> urls = Arrays.asList(Seed.images() + "p0", Seed.images() + "p1", Seed.images() + "p2");
		holder.setData(urls);
		// A short idle lets posted setup and layout run before the pager is read.
		idle(10);
		// Starting at 3000, a multiple of 3, shows page 3000 % 3 = 0 while leaving room to scroll
		// far either way.
		assertEquals(3000, holder.pager.getCurrentItem());
		List<Object> shown = new ArrayList<Object>();
		// Each page view carries its URL as its tag; the pages present must cover all three URLs.
		for (int i = 0; i < holder.pager.getChildCount(); i++) {
			shown.add(holder.pager.getChildAt(i).getTag());
		}
		assertTrue(shown.containsAll(urls));
		View indicator = ((ViewGroup) holder.getView()).getChildAt(1);
		int dot = indicator.getHeight();
		// Three dots and two 5 px gaps: with a height of 10 that is 3*10 + 2*5 = 40.
		assertEquals(3 * dot + 2 * 5, indicator.getWidth());
		int pink = MmApp.getInstance().getResources().getColor(com.zyywifi.fly.R.color.pink);
		// Page 0 lights the first dot pink; the others stay white.
		assertEquals(Arrays.asList(pink, 0xFFFFFFFF, 0xFFFFFFFF), dots(indicator));

		// After 5 s the pager moves to 3001, page 1, and the pink moves to the second dot.
		idle(5000);
		assertEquals(3001, holder.pager.getCurrentItem());
		assertEquals(Arrays.asList(0xFFFFFFFF, pink, 0xFFFFFFFF), dots(indicator));
		// A held touch stops the advance for a full 6 s; after release, another 5 s moves it to
		// 3002.
		touch(holder.pager, MotionEvent.ACTION_DOWN);
		idle(6000);
		assertEquals(3001, holder.pager.getCurrentItem());
		touch(holder.pager, MotionEvent.ACTION_UP);
		idle(5000);
		assertEquals(3002, holder.pager.getCurrentItem());
	}
}
