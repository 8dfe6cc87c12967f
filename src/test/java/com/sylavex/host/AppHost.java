/*
 * Seeds videos, a hot line, skills and hair styles, then launches the launcher activity and prints
 * the version and each tab's visible texts. It is shaped as a Robolectric test so it can run, and
 * it asserts nothing.
 */
package com.sylavex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sylavex.Seed;
import com.sylavex.app.MmApp;
import com.sylavex.ui.fragment.PageFragmentFactory;
import com.sylavex.ui.wight.PagerTab;
import com.zyywifi.fly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The host's part: enters a few rows into the cloud stand-in, starts the manifest's launcher
 * activity, lets it run past the splash and prints what each tab shows. Run it with the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	@Test
	public void start() throws Exception {
		Seed.video(1, 1, "晨间燃脂操");
		Seed.video(1, 2, "睡前拉伸");
		Seed.row("HotLine", "pic", Seed.images() + "hot.png", "title", "热门：健身女皇", "type", 1);
		Seed.row("skill", "title", "五分钟底妆", "url", Seed.images() + "s1.html");
		Seed.row("skill", "title", "眼线画法", "url", Seed.images() + "s2.html");
		Seed.row("HaireStyle", "index", 1, "title", "丸子头", "imgUrl", Seed.images() + "h1.png", "url", "h1.html");
		Seed.row("HaireStyle", "index", 2, "title", "法式编发", "imgUrl", Seed.images() + "h2.png", "url", "h2.html");

		Activity activity = Seed.launchMain().get();
		// 2100 ms passes the two seconds after which the hello view is hidden, per MainScreenTest.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		System.out.println("Started " + activity.getClass().getSimpleName() + " (version " + MmApp.versionName + ")");

		PagerTab tabs = (PagerTab) activity.findViewById(R.id.tabs);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).performClick();
			// The factory returns the same fragment the pager shows, so its view is the page just
			// selected.
			final View page = PageFragmentFactory.create(i).getView();
			// The loading view has no text, so any text means the page has reached its error,
			// empty or loaded state.
			Seed.waitFor(() -> !Seed.texts(page).isEmpty());
			System.out.println(((TextView) tabs.getChildAt(i)).getText() + ": " + Seed.texts(page));
		}
	}

}
