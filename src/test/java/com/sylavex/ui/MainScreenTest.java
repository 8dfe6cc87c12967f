package com.sylavex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.avos.avoscloud.AVOSCloud;
import com.sylavex.Seed;
import com.sylavex.adapter.BaseListAdapter;
import com.sylavex.app.MmApp;
import com.sylavex.bean.HotLineInfo;
import com.sylavex.bean.VideoInfo;
import com.sylavex.ui.fragment.PageFragmentFactory;
import com.sylavex.ui.holder.HotLineHolder;
import com.sylavex.ui.wight.PagerTab;
import com.zyywifi.fly.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private ActivityController<? extends Activity> controller;

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	private Activity launch() throws Exception {
		controller = Seed.launchMain();
		return controller.get();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static List<Intent> listen(String action) {
		final List<Intent> received = new ArrayList<Intent>();
		LocalBroadcastManager.getInstance(MmApp.getInstance()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent);
			}
		}, new IntentFilter(action));
		return received;
	}

	/** Shows the tab and waits for its page to leave the loading state. */
	private static ViewGroup page(Activity activity, int tab) throws Exception {
		((PagerTab) activity.findViewById(R.id.tabs)).getChildAt(tab).performClick();
		final ViewGroup page = (ViewGroup) ((ViewGroup) PageFragmentFactory.create(tab).getView()).getChildAt(0);
		Seed.waitFor(() -> !Seed.texts(page).isEmpty());
		return page;
	}

	private static BaseListAdapter<?> adapter(ListView list) {
		return (BaseListAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static Intent started(Activity activity, Class<?> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void launcherShowsFourTabsAndHidesHelloAfterTwoSeconds() throws Exception {
		List<Intent> finished = listen("ACTION_HELLO_FINISH");
		Activity activity = launch();
		assertTrue(activity instanceof LadyActivity);
		PagerTab tabs = (PagerTab) activity.findViewById(R.id.tabs);
		assertEquals(Arrays.asList("健身", "彩妆", "技巧", "发型"), Seed.texts(tabs));
		assertTrue(((AnimationDrawable) activity.findViewById(R.id.splash_iv).getBackground()).isRunning());
		View hello = ((ViewGroup) activity.findViewById(R.id.lady)).getChildAt(1);
		idle(1900);
		assertEquals(View.VISIBLE, hello.getVisibility());
		assertTrue(finished.isEmpty());
		idle(100);
		assertEquals(View.GONE, hello.getVisibility());
		assertEquals(1, finished.size());
	}

	@Test
	public void tabTapOrSwipeShowsPageAndMarksTab() throws Exception {
		Activity activity = launch();
		PagerTab tabs = (PagerTab) activity.findViewById(R.id.tabs);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertTrue(tabs.getChildAt(0).isSelected());
		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(2).isSelected());
		assertFalse(tabs.getChildAt(0).isSelected());
		pager.setCurrentItem(3, true);
		assertTrue(tabs.getChildAt(3).isSelected());
		assertFalse(tabs.getChildAt(2).isSelected());
		idle(500);
		assertSame(PageFragmentFactory.create(3), PageFragmentFactory.create(3));
		assertSame(pager, PageFragmentFactory.create(3).getView().getParent());
	}

	@Test
	public void pageShowsErrorEmptyOrListAndRetriesOnTap() throws Exception {
		Seed.video(1, 1, "v1");
		Activity activity = launch();
		assertEquals(Arrays.asList("暂无数据"), Seed.texts(page(activity, 1)));
		ViewGroup skills = page(activity, 2);
		assertEquals(Arrays.asList("加载失败，点击重试"), Seed.texts(skills));
		Seed.row("skill", "title", "眼线画法", "url", "http://a.example/s");
		Seed.find(skills, "加载失败，点击重试").performClick();
		assertTrue(Seed.texts(skills).isEmpty());
		assertTrue(skills.getChildAt(0) instanceof ProgressBar);
		assertEquals(View.VISIBLE, skills.getChildAt(0).getVisibility());
		Seed.waitFor(() -> Seed.texts(skills).contains("眼线画法"));
		assertEquals(View.GONE, skills.getChildAt(0).getVisibility());
	}

	@Test
	public void videoTabListsItsTypeInPagesOfTenWithHotLineHeader() throws Exception {
		for (int id = 12; id >= 2; id--) {
			Seed.video(1, id, "v" + id);
		}
		Seed.video(1, 1, "v1").put("imgUrl", "c/1.png");
		Seed.video(2, 99, "other type");
		Seed.row("HotLine", "pic", Seed.images() + "hot.png", "title", "hot A", "type", 1);
		Seed.row("HotLine", "pic", "hot.png", "title", "hot B", "type", 1);
		Activity activity = launch();
		ListView list = (ListView) page(activity, 0).findViewById(R.id.playlist);
		final BaseListAdapter<?> adapter = adapter(list);
		assertEquals(10, adapter.getItems().size());
		for (int i = 0; i < 10; i++) {
			assertEquals("v" + (i + 1), ((VideoInfo) adapter.getItem(i)).getTitle());
		}
		assertEquals(1, list.getHeaderViewsCount());
		View row = adapter.getView(0, null, list);
		assertEquals(Arrays.asList("v1", "视频大小：5.00 MB", "播放次数：7"), Seed.texts(row));
		assertEquals("http://assets.example/c/1.png", row.findViewById(R.id.item_playlist_img).getTag());
		assertEquals(Arrays.asList("hot A"), Seed.texts(list.getChildAt(0)));
		// A failed page shows the footer's error row; a tap loads again.
		AVOSCloud.initialize(activity, "", "");
		list.setSelection(list.getCount() - 1);
		Seed.waitFor(() -> Seed.find(list, "加载失败，点击重试") != null);
		for (int id = 1; id <= 12; id++) {
			Seed.video(1, id, "v" + id);
		}
		Seed.find(list, "加载失败，点击重试").performClick();
		Seed.waitFor(() -> adapter.getItems().size() == 12);
		assertEquals("v12", ((VideoInfo) adapter.getItem(11)).getTitle());
		list.setSelection(list.getCount() - 1);
		idle(100);
		assertNull(Seed.find(list, "加载失败，点击重试"));
		assertNull(Seed.find(list, "正在加载…"));
	}
}
