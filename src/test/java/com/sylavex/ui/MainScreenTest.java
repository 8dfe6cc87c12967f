/*
 * Drives the launcher activity under Robolectric. It covers the hello view and its finish
 * broadcast, tab and swipe selection, and the loading page's states and retry. It also covers the
 * video list's paging with its hot-line header and footer, taps that start PlayActivity or
 * WebActivity, the double back press to leave, and the back-request broadcast. Rows are entered
 * with Seed before launch, and loads on pool threads are awaited with Seed.waitFor.
 */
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

	/**
	 * Set only by launch(), so every test must launch or close() fails on null.
	 */
	private ActivityController<? extends Activity> controller;

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	private Activity launch() throws Exception {
		controller = Seed.launchMain();
		return controller.get();
	}

	/**
	 * Advances the main looper's clock by millis and runs whatever falls due, so timed posts run
	 * without real waiting.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * The receiver is registered on the application's LocalBroadcastManager and never
	 * unregistered; the returned list fills as broadcasts arrive.
	 */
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
		// Child 0 of the fragment's view is treated as the page, whose own first child is the
		// progress bar.
		final ViewGroup page = (ViewGroup) ((ViewGroup) PageFragmentFactory.create(tab).getView()).getChildAt(0);
		Seed.waitFor(() -> !Seed.texts(page).isEmpty());
		return page;
	}

	private static BaseListAdapter<?> adapter(ListView list) {
		// A list with header views wraps its adapter, so it is unwrapped to reach the items.
		return (BaseListAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static Intent started(Activity activity, Class<?> screen) {
		// Takes the next intent from the shadow's queue of started activities, so repeated calls
		// see them in start order.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void launcherShowsFourTabsAndHidesHelloAfterTwoSeconds() throws Exception {
		// Registered before launch so a broadcast sent during start-up is not missed.
		List<Intent> finished = listen("ACTION_HELLO_FINISH");
		Activity activity = launch();
		assertTrue(activity instanceof LadyActivity);
		PagerTab tabs = (PagerTab) activity.findViewById(R.id.tabs);
		assertEquals(Arrays.asList("健身", "彩妆", "技巧", "发型"), Seed.texts(tabs));
		assertTrue(((AnimationDrawable) activity.findViewById(R.id.splash_iv).getBackground()).isRunning());
		// Child 1 of the lady layout is the hello view. At 1900 ms it is still shown and no finish
		// broadcast has been sent; at 2000 ms it is hidden and exactly one has been sent.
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
		// A tap sets the pager's item, and the pager's callback marks the tab.
		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(2).isSelected());
		assertFalse(tabs.getChildAt(0).isSelected());
		// Changing the item on the pager marks the tab without any tap; the 500 ms idle lets the
		// smooth scroll settle.
		pager.setCurrentItem(3, true);
		assertTrue(tabs.getChildAt(3).isSelected());
		assertFalse(tabs.getChildAt(2).isSelected());
		idle(500);
		// The same instance comes back, and its view sits directly in the pager.
		assertSame(PageFragmentFactory.create(3), PageFragmentFactory.create(3));
		assertSame(pager, PageFragmentFactory.create(3).getView().getParent());
	}

	@Test
	public void pageShowsErrorEmptyOrListAndRetriesOnTap() throws Exception {
		// Only a type 1 video exists, so tab 1 (type 2) shows the empty text, and the skills tab,
		// with no skill rows, shows the error text.
		Seed.video(1, 1, "v1");
		Activity activity = launch();
		assertEquals(Arrays.asList("暂无数据"), Seed.texts(page(activity, 1)));
		ViewGroup skills = page(activity, 2);
		assertEquals(Arrays.asList("加载失败，点击重试"), Seed.texts(skills));
		Seed.row("skill", "title", "眼线画法", "url", "http://a.example/s");
		// The tap calls show() at once: the texts vanish and the progress bar is visible before
		// the load returns.
		Seed.find(skills, "加载失败，点击重试").performClick();
		assertTrue(Seed.texts(skills).isEmpty());
		assertTrue(skills.getChildAt(0) instanceof ProgressBar);
		assertEquals(View.VISIBLE, skills.getChildAt(0).getVisibility());
		Seed.waitFor(() -> Seed.texts(skills).contains("眼线画法"));
		assertEquals(View.GONE, skills.getChildAt(0).getVisibility());
	}

	@Test
	public void videoTabListsItsTypeInPagesOfTenWithHotLineHeader() throws Exception {
		// Ids 12 down to 2 are entered, then v1, whose imgUrl is made relative after saving; id 99
		// has type 2 and must not appear.
		for (int id = 12; id >= 2; id--) {
			Seed.video(1, id, "v" + id);
		}
		Seed.video(1, 1, "v1").put("imgUrl", "c/1.png");
		Seed.video(2, 99, "other type");
		Seed.row("HotLine", "pic", Seed.images() + "hot.png", "title", "hot A", "type", 1);
		// Two hot lines are entered, but only the first, hot A, is expected in the single header.
		Seed.row("HotLine", "pic", "hot.png", "title", "hot B", "type", 1);
		Activity activity = launch();
		ListView list = (ListView) page(activity, 0).findViewById(R.id.playlist);
		final BaseListAdapter<?> adapter = adapter(list);
		assertEquals(10, adapter.getItems().size());
		for (int i = 0; i < 10; i++) {
			assertEquals("v" + (i + 1), ((VideoInfo) adapter.getItem(i)).getTitle());
		}
		assertEquals(1, list.getHeaderViewsCount());
		// The row texts are the title, the size shown as 5242880 / 1048576 = 5.00 MB, and play
		// count 7. A relative imgUrl is expected in the tag with the app's asset base in front.
		View row = adapter.getView(0, null, list);
		assertEquals(Arrays.asList("v1", "视频大小：5.00 MB", "播放次数：7"), Seed.texts(row));
		assertEquals("http://assets.example/c/1.png", row.findViewById(R.id.item_playlist_img).getTag());
		assertEquals(Arrays.asList("hot A"), Seed.texts(list.getChildAt(0)));
		// A failed page shows the footer's error row; a tap loads again.
		AVOSCloud.initialize(activity, "", "");
		list.setSelection(list.getCount() - 1);
		Seed.waitFor(() -> Seed.find(list, "加载失败，点击重试") != null);
		// Rows are entered again before the retry tap, which loads the second page: 10 + 2 = 12
		// items, ending with v12.
		for (int id = 1; id <= 12; id++) {
			Seed.video(1, id, "v" + id);
		}
		Seed.find(list, "加载失败，点击重试").performClick();
		Seed.waitFor(() -> adapter.getItems().size() == 12);
		assertEquals("v12", ((VideoInfo) adapter.getItem(11)).getTitle());
		// The last page held fewer than ten rows, so scrolling to the end again shows neither the
		// error row nor the loading row.
		list.setSelection(list.getCount() - 1);
		idle(100);
		assertNull(Seed.find(list, "加载失败，点击重试"));
		assertNull(Seed.find(list, "正在加载…"));
	}

	@Test
	public void videoRowTapPlaysThroughFragmentWithSlideAnimation() throws Exception {
		Seed.video(1, 1, "v1");
		Seed.video(1, 2, "v2").put("videoUrl", "https://cdn.example/2.mp4");
		Seed.row("HotLine", "pic", Seed.images() + "hot.png", "title", "hot", "type", 1);
		Activity activity = launch();
		ListView list = (ListView) page(activity, 0).findViewById(R.id.playlist);
		// Position 0 is the header, so position 1 is v1.
		list.performItemClick(null, 1, 1);
		Intent play = started(activity, PlayActivity.class);
		// The relative videoUrl is sent with the asset base in front, and the slide-in animation
		// is requested as the enter transition.
		assertEquals("http://assets.example/v/1.mp4", play.getStringExtra("videoUrl"));
		assertEquals("v1", play.getStringExtra("title"));
		assertEquals(R.anim.activity_right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		list.performItemClick(null, 2, 2);
		// An absolute videoUrl is passed unchanged.
		assertEquals("https://cdn.example/2.mp4", started(activity, PlayActivity.class).getStringExtra("videoUrl"));
	}

	@Test
	public void hotLineOfTypeOneOpensIntroPageOthersNothing() throws Exception {
		Seed.video(1, 1, "v1");
		Seed.row("HotLine", "pic", Seed.images() + "hot.png", "title", "hot", "type", 1);
		Activity activity = launch();
		ListView list = (ListView) page(activity, 0).findViewById(R.id.playlist);
		// Child 0 of the list is the hot-line header; its type 1 row opens a fixed intro page with
		// a fixed title.
		list.getChildAt(0).performClick();
		Intent web = started(activity, WebActivity.class);
		assertEquals("http://static.example/html/intro.html", web.getDataString());
		assertEquals("健身女皇郑多燕", web.getStringExtra("title"));
		// A holder of type 2 is built directly and tapped; no activity may start.
		HotLineHolder other = new HotLineHolder();
		other.setData(new HotLineInfo(Seed.images() + "hot.png", "hot 2", 2));
		other.getView().performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void skillsTabListsTitlesAndOpensSkillPage() throws Exception {
		Seed.row("skill", "title", "五分钟底妆", "url", "http://a.example/s1");
		Seed.row("skill", "title", "眼线画法", "url", "http://a.example/s2");
		Activity activity = launch();
		ViewGroup page = page(activity, 2);
		ListView list = (ListView) page.findViewById(R.id.f_fun_list);
		// Waits until the footer's loading row is gone, so the texts compared are only the two
		// titles.
		Seed.waitFor(() -> Seed.find(list, "正在加载…") == null);
		assertEquals(Arrays.asList("五分钟底妆", "眼线画法"), Seed.texts(page));
		// This list has no header, so position 1 is the second skill, and its url becomes the
		// intent's data.
		list.performItemClick(null, 1, 1);
		Intent web = started(activity, WebActivity.class);
		assertEquals("http://a.example/s2", web.getDataString());
		assertEquals("眼线画法", web.getStringExtra("title"));
	}

	@Test
	public void hairStylesShowInTwoColumnsByIndexAndOpenTheirPage() throws Exception {
		Seed.row("HaireStyle", "index", 2, "title", "法式编发", "imgUrl", Seed.images() + "h2.png", "url", "h2.html");
		// Entered with index 2 first, yet the grid must list index 1 first. The relative image of
		// h1 and the relative page url of h2 both get the asset base in front.
		Seed.row("HaireStyle", "index", 1, "title", "丸子头", "imgUrl", "h1.png", "url", "h1.html");
		Activity activity = launch();
		GridView grid = (GridView) page(activity, 3).findViewById(R.id.haireListview);
		assertEquals(2, grid.getNumColumns());
		assertEquals(Arrays.asList("丸子头", "法式编发"), Seed.texts(grid));
		assertEquals("http://assets.example/h1.png", grid.getChildAt(0).findViewById(R.id.item_haire_img).getTag());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent web = started(activity, WebActivity.class);
		assertEquals("http://assets.example/h2.html", web.getDataString());
		assertEquals("法式编发", web.getStringExtra("title"));
	}

	private static void back(Activity activity) {
		// A key down followed by a key up counts as one back press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void secondBackWithinOneSecondCloses() throws Exception {
		Activity activity = launch();
		// The first back press only shows the toast.
		back(activity);
		assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// After 1000 ms the first press no longer counts, so the next one shows the toast again;
		// reset() keeps the earlier toast from satisfying that check.
		idle(1000);
		ShadowToast.reset();
		back(activity);
		assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// A third back press straight after the second finishes the activity.
		back(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void resumedPageAnswersBackRequestUntilPaused() throws Exception {
		List<Intent> answers = listen("ACTION_TESTDETAIL_FEEBACK");
		Activity activity = launch();
		// While resumed, a back request is answered with KEY_BACK_SUME set to false; every answer
		// is checked, since more than one page may reply.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_TESTDETAIL_BACK"));
		idle(10);
		assertFalse(answers.isEmpty());
		for (Intent answer : answers) {
			assertTrue(answer.hasExtra("KEY_BACK_SUME"));
			assertFalse(answer.getBooleanExtra("KEY_BACK_SUME", true));
		}
		answers.clear();
		controller.pause();
		// After pause, no page answers.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_TESTDETAIL_BACK"));
		idle(10);
		assertTrue(answers.isEmpty());
		// Resumed again so close() pauses from the same state the other tests leave.
		controller.resume();
	}
}
