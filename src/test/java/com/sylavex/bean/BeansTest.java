/*
 * Checks the bean classes. DownloadInfo's three factory methods are tested for apps, planned books
 * and stored books, including path and progress. Each Parcelable bean must return the same fields
 * after a write and read through a Parcel, except UserTo, whose coin and point do not come back.
 */
package com.sylavex.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.cloud.data.UserTo;
import com.sylavex.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BeansTest {

	@Test
	public void downloadRecordsForAppsAndBooks() {
		// The path is expected to be the "download" cache directory plus the app name and ".apk".
		DownloadInfo app = DownloadInfo.cloneAppInfo(new AppInfo("7", "Game", 2048L, "http://d.example/g.apk"));
		assertEquals("7", app.getId());
		assertEquals("Game", app.getAppName());
		assertEquals(2048L, app.getAppSize());
		assertEquals("http://d.example/g.apk", app.getUrl());
		assertEquals(0, app.getCurrentSize());
		assertEquals(0f, app.getProgress(), 0);
		assertEquals(FileUtils.getCacheDirectory("download") + "Game.apk", app.getPath());
		app.setCurrentSize(512);
		// Progress is currentSize / appSize: 512 / 2048 = 0.25.
		assertEquals(0.25f, app.getProgress(), 0);
		app.setAppSize(0);
		// An app size of 0 gives progress 0 rather than an infinite quotient.
		assertEquals(0f, app.getProgress(), 0);

		BookInfo book = new BookInfo();
		book.bookid = "b1";
		book.bookname = "Book";
		book.formart = "epub";
		book.size = 100;
		book.down_url = "b1.epub";
		DownloadInfo planned = DownloadInfo.cloneBookInfo(book);
		// The file name is bookid, a dot and formart, so "b1" and "epub" give "b1.epub".
		assertEquals(FileUtils.getCacheDirectory("download") + "b1.epub", planned.getPath());
		// cloneBookInfo also writes the planned path back into the book.
		assertEquals(planned.getPath(), book.path);
		assertEquals(0, planned.getCurrentSize());
		book.path = "/stored/b1.epub";
		// A stored book is taken as complete: state 4, currentSize equal to size, progress 100 /
		// 100 = 1, and the stored path kept.
		DownloadInfo stored = DownloadInfo.cloneFromDatabase(book);
		assertEquals(4, stored.getDownloadState());
		assertEquals(100, stored.getCurrentSize());
		assertEquals(1f, stored.getProgress(), 0);
		assertEquals("/stored/b1.epub", stored.getPath());
	}

	@SuppressWarnings("unchecked")
	private static <T> T parcel(Parcelable bean, Parcelable.Creator<?> creator) {
		Parcel parcel = Parcel.obtain();
		bean.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return (T) creator.createFromParcel(parcel);
	}

	@Test
	public void parcelableBeansComeBackWithTheirFields() {
		// The fields are joined into one string so a single assertion shows every value at once.
		ArticleInfo article = parcel(new ArticleInfo("o", "a", "t", "i", "d", "u", 3, 9L), ArticleInfo.CREATOR);
		assertEquals("o a t i d u 3 9", article.getObjectid() + " " + article.getArticleId() + " " + article.getTitle()
				+ " " + article.getIconUrl() + " " + article.getDesc() + " " + article.getUrl() + " "
				+ article.getReadNum() + " " + article.getDate());
		SkillInfo skill = parcel(new SkillInfo("o", "a", "t", "i", "d", "u", 3, 9L), SkillInfo.CREATOR);
		assertEquals("o a t i d u 3 9", skill.getObjectid() + " " + skill.getArticleId() + " " + skill.getTitle()
				+ " " + skill.getIconUrl() + " " + skill.getDesc() + " " + skill.getUrl() + " "
				+ skill.getReadNum() + " " + skill.getDate());
		TestInfo test = parcel(new TestInfo("1", "t", "d", "20", "i"), TestInfo.CREATOR);
		assertEquals("1 t d 20 i", test.getId() + " " + test.getTitle() + " " + test.getDesc() + " "
				+ test.getTestCount() + " " + test.getIcon());
		// The selects are nested in the question; reading the second one back checks that both
		// their order and their fields survive.
		TestQuestionInfo question = parcel(new TestQuestionInfo("bank", "q", "name", 4, Arrays.asList(
				new TestQuestionInfo.Select(1, "yes", "A"), new TestQuestionInfo.Select(2, "no", "B"))),
				TestQuestionInfo.CREATOR);
		assertEquals("bank q name 4", question.getQuestionBankId() + " " + question.getQuestionId() + " "
				+ question.getQuestionName() + " " + question.getQuestionNum());
		TestQuestionInfo.Select second = question.getSelects().get(1);
		assertEquals("2 no B", second.getSelectId() + " " + second.getSelectName() + " " + second.getSelectLable());
		TestResultInfo result = parcel(new TestResultInfo("90", "A", "pass"), TestResultInfo.CREATOR);
		assertEquals("90 A pass", result.getScore() + " " + result.getResultEl() + " " + result.getResult());

		UserTo user = new UserTo();
		user.objectId = "u1";
		user.username = "amy";
		user.levels = 3;
		user.city = "Hangzhou";
		user.male = true;
		user.regTime = 77L;
		user.down = 5;
		user.coin = 50;
		// coin and point are set but expected back as 0 and null, so UserTo's Parcel form leaves
		// them out.
		user.point = new com.avos.avoscloud.AVGeoPoint();
		UserTo back = parcel(user, UserTo.CREATOR);
		assertEquals("u1 amy 3 Hangzhou true 77 5", back.objectId + " " + back.username + " " + back.levels + " "
				+ back.city + " " + back.male + " " + back.regTime + " " + back.down);
		assertEquals(0, back.coin);
		assertNull(back.point);
	}
}
