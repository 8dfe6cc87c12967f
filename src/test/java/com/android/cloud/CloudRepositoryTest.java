/*
 * Checks CloudRepository's reads against rows entered with Seed. Videos come in pages of ten,
 * filtered by type and ordered by videoId; hair styles are ordered by index; skills and hot lines
 * keep every column. It also checks that the cloud service's saveVideo writes a row getVideos can
 * find, and that fetchSwitcher copies the switcher row's flags and channel into the "mm"
 * preferences. Background saves and callbacks are only seen once the main looper is idled.
 */
package com.android.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.sylavex.Seed;
import com.sylavex.app.MmApp;
import com.sylavex.bean.HaireInfo;
import com.sylavex.bean.HotLineInfo;
import com.sylavex.bean.SkillInfo;
import com.sylavex.bean.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudRepositoryTest {

	@Test
	public void getVideosGivesPagesOfTenOfOneTypeByVideoId() throws Exception {
		// Entered in descending id order, so the ascending result shows the query sorts by videoId
		// rather than keeping entry order.
		for (int id = 12; id >= 1; id--) {
			Seed.video(1, id, "v" + id);
		}
		// A row of type 2 that must not appear in a type 1 page.
		Seed.video(2, 0, "other type");
		// The first argument is how many rows to skip and the second is the type: skip 0 gives ids
		// 1 to 10, and skip 10 gives the remaining 11 and 12.
		List<VideoInfo> page = CloudRepository.getVideos(0, 1);
		assertEquals(10, page.size());
		for (int i = 0; i < 10; i++) {
			assertEquals(i + 1, page.get(i).getVideoId());
		}
		VideoInfo first = page.get(0);
		assertEquals("v1", first.getTitle());
		assertEquals(Seed.images() + "1.png", first.getImgUrl());
		assertEquals("v/1.mp4", first.getVideoUrl());
		assertEquals(7, first.getPlayNum());
		assertEquals(5242880L, first.getSize());
		assertEquals(2, CloudRepository.getVideos(10, 1).size());
		assertEquals(11, CloudRepository.getVideos(10, 1).get(0).getVideoId());
		// A type with no rows gives an empty list, not null.
		assertTrue(CloudRepository.getVideos(0, 3).isEmpty());
		// After AVOSCloud is initialized again this way the query is expected to fail, and
		// getVideos reports the failure as null rather than an empty list.
		AVOSCloud.initialize(MmApp.getInstance(), "", "");
		assertNull(CloudRepository.getVideos(0, 1));
	}

	@Test
	public void hairStylesSkillsAndHotLinesKeepTheirFields() {
		// With no rows of these classes yet, each getter is expected to return null.
		assertNull(CloudRepository.getHaireStyles());
		assertNull(CloudRepository.getSkills());
		assertNull(CloudRepository.getHotLines());
		// Entered out of order; the result must be sorted by index, so "a" comes first.
		Seed.row("HaireStyle", "index", 2, "title", "b", "imgUrl", "b.png", "url", "b.html");
		Seed.row("HaireStyle", "index", 1, "title", "a", "imgUrl", "a.png", "url", "a.html");
		List<HaireInfo> styles = CloudRepository.getHaireStyles();
		assertEquals("a", styles.get(0).getTitle());
		assertEquals("a.png", styles.get(0).getImgUrl());
		assertEquals("a.html", styles.get(0).getUrl());
		assertEquals("b", styles.get(1).getTitle());
		AVObject saved = Seed.row("skill", "title", "t", "iconUrl", "i.png", "desc", "d", "url", "u",
				"readNum", 3, "date", 1700000000000L);
		SkillInfo skill = CloudRepository.getSkills().get(0);
		// The row's object id becomes the skill's objectid.
		assertEquals(saved.getObjectId(), skill.getObjectid());
		// The row sets no articleId, yet the getter is expected to give an empty string rather
		// than null.
		assertEquals("", skill.getArticleId());
		assertEquals("t", skill.getTitle());
		assertEquals("i.png", skill.getIconUrl());
		assertEquals("d", skill.getDesc());
		assertEquals("u", skill.getUrl());
		assertEquals(3, skill.getReadNum());
		assertEquals(1700000000000L, skill.getDate());
		Seed.row("HotLine", "pic", "p.png", "title", "hot", "type", 2);
		HotLineInfo hotLine = CloudRepository.getHotLines().get(0);
		assertEquals("p.png", hotLine.getPic());
		assertEquals("hot", hotLine.getTitle());
		assertEquals(2, hotLine.getType());
	}

	@Test
	public void savedVideoIsFoundByItsType() {
		VideoInfo video = new VideoInfo("c.jpg", "clip", 5, 9, "http://v/clip.mp4", 1234L);
		video.setType(2);
		// saveVideo works in the background; idling the main looper lets its callbacks run before
		// the query.
		MmApp.getInstance().getCloudService().saveVideo(video);
		shadowOf(Looper.getMainLooper()).idle();
		VideoInfo found = CloudRepository.getVideos(0, 2).get(0);
		assertEquals("c.jpg", found.getImgUrl());
		assertEquals("clip", found.getTitle());
		assertEquals(5, found.getVideoId());
		assertEquals(9, found.getPlayNum());
		assertEquals("http://v/clip.mp4", found.getVideoUrl());
		assertEquals(1234L, found.getSize());
		assertTrue(CloudRepository.getVideos(0, 1).isEmpty());
	}

	@Test
	public void switcherRowIsCopiedIntoPreferencesAndEmptyChannelKeepsStoredOne() {
		MmApp app = MmApp.getInstance();
		SharedPreferences prefs = app.getSharedPreferences("mm", Context.MODE_PRIVATE);
		// Idling first lets any fetch started at launch finish, so the empty check sees its
		// result.
		shadowOf(Looper.getMainLooper()).idle();
		// At the app's start no switcher row could be read, so nothing was stored.
		assertTrue(prefs.getAll().isEmpty());
		prefs.edit().putString("KEY_CHANNEL", "market").commit();
		// flags[i] is copied to keys[i], and the names differ: dialogswitcher goes to
		// KEY_HAIRE_DIALOG_SWITCHER and hotlineBanner to KEY_HOTLINE_SWITCHER.
		String[] flags = {"playdialogSwitcher", "dialogswitcher", "haireListSwitcher", "skillListSwitcher",
				"helloBanner", "hotlineBanner", "playvideoBanner", "articleChaping"};
		String[] keys = {"KEY_PLAYDIALOG_SWITCHER", "KEY_HAIRE_DIALOG_SWITCHER", "KEY_HAIRE_LIST_SWITCHER",
				"KEY_SKILL_LIST_SWITCHER", "KEY_HELLO_BANNER", "KEY_HOTLINE_SWITCHER", "KEY_PLAYVIDEO_SWITCHER",
				"KEY_ARTICLE_CHAPING"};
		// The row is changed after saving, and fetchSwitcher is expected to see the changes, both
		// here and before the second fetch.
		AVObject row = Seed.row("switcher", "channel", "");
		for (String flag : flags) {
			row.put(flag, true);
		}
		app.getCloudService().fetchSwitcher();
		shadowOf(Looper.getMainLooper()).idle();
		for (String key : keys) {
			assertTrue(key, prefs.getBoolean(key, false));
		}
		// An empty channel in the row leaves the stored channel as it was.
		assertEquals("market", prefs.getString("KEY_CHANNEL", null));
		row.put("channel", "store");
		row.put("helloBanner", false);
		app.getCloudService().fetchSwitcher();
		shadowOf(Looper.getMainLooper()).idle();
		// A non-empty channel replaces the stored one, and a false flag is stored as false rather
		// than skipped.
		assertEquals("store", prefs.getString("KEY_CHANNEL", null));
		assertFalse(prefs.getBoolean("KEY_HELLO_BANNER", true));
	}
}
