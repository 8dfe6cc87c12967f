/*
 * Checks the two image loaders, FileUtils and ThreadPools. loads() runs one loader through a fixed
 * sequence: the placeholder first, and the image once its pool drains, after exactly one request
 * counted by Seed and with an MD5-named file in the icon cache. A second view then gets the image
 * with no new request, a view whose tag changed keeps the placeholder, and blank or null input is
 * ignored. drain() relies on the named pool running one task at a time, so once a marker task
 * finishes, every earlier task has too.
 */
package com.sylavex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sylavex.Seed;
import com.sylavex.app.MmApp;
import com.zyywifi.fly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
public class ImagesAndFilesTest {

	private static int shownResource(ImageView view) {
		Drawable drawable = view.getDrawable();
		// 0 stands for no drawable at all.
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	/** Waits until the loader's single pool thread has run everything queued before now. */
	private static void drain(String pool) throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		ThreadPools.getPool(pool).execute(done::countDown);
		done.await();
		// The condition is already true, so this is called only for what waitFor does around its
		// check.
		Seed.waitFor(() -> true);
	}

	private void loads(BiConsumer<ImageView, String> display, String pool) throws Exception {
		String url = Seed.images() + pool + ".png";
		ImageView view = new ImageView(MmApp.getInstance());
		// Seed counts the requests served; the first display must add exactly one.
		int requests = Seed.requests.get();
		display.accept(view, url);
		assertEquals(R.drawable.xicon, shownResource(view));
		drain(pool);
		assertTrue(view.getDrawable() != null && shownResource(view) != R.drawable.xicon);
		assertEquals(requests + 1, Seed.requests.get());
		// The cache file name is the upper-case hex MD5 of the URL's bytes; %032X pads to 32
		// digits and keeps the leading zeros that a plain BigInteger conversion drops.
		String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes())));
		assertTrue(new File(FileUtils.getCacheDirectory("icon") + md5).isFile());

		ImageView again = new ImageView(MmApp.getInstance());
		// Same URL again: the image is shown and the request count is unchanged.
		display.accept(again, url);
		drain(pool);
		assertTrue(again.getDrawable() != null && shownResource(again) != R.drawable.xicon);
		assertEquals(requests + 1, Seed.requests.get());

		ImageView moved = new ImageView(MmApp.getInstance());
		display.accept(moved, url + "?moved");
		// The tag is changed after the request starts, so when the image arrives the view no
		// longer expects this URL and must keep the placeholder.
		moved.setTag("another url");
		drain(pool);
		assertEquals(R.drawable.xicon, shownResource(moved));

		ImageView blank = new ImageView(MmApp.getInstance());
		// A URL of " null " and a null view must both be ignored without error; the view is left
		// with no drawable and no tag.
		display.accept(blank, " null ");
		display.accept(null, url);
		assertNull(blank.getDrawable());
		assertNull(blank.getTag());
	}

	@Test
	public void loadersShowPlaceholderThenImageCachedOnDiskAndInMemory() throws Exception {
		loads(BitmapLoader::display, "IMAGE_BITMAP_THREAD_POOL");
		loads(DrawableLoader::display, "IMAGE_THREAD_POOL");
	}

	@Test
	public void filesAreWrittenReplacedCopiedAndMoved() throws Exception {
		String dir = FileUtils.getCacheDirectory("files");
		// Directories come back already created and ending in a separator.
		assertTrue(dir.endsWith(File.separator));
		assertTrue(new File(dir).isDirectory());
		File target = new File(dir, "a.txt");
		Files.write(target.toPath(), "old content".getBytes());
		final AtomicBoolean closed = new AtomicBoolean();
		ByteArrayInputStream stream = new ByteArrayInputStream("new".getBytes()) {
			@Override
			public void close() {
				closed.set(true);
			}
		};
		// The old content must be replaced, and the stream passed in must be closed.
		assertTrue(FileUtils.writeStreamToFile(stream, target.getPath()));
		assertTrue(closed.get());
		assertEquals("new", new String(Files.readAllBytes(target.toPath())));
		// A null stream is reported as false rather than thrown.
		assertFalse(FileUtils.writeStreamToFile(null, target.getPath()));

		File copy = new File(dir, "b.txt");
		Files.write(target.toPath(), "moved".getBytes());
		// copyFile moves the file: the source is gone afterwards, so a second call finds nothing
		// and fails.
		assertTrue(FileUtils.copyFile(target.getPath(), copy.getPath()));
		assertFalse(target.exists());
		assertEquals("moved", new String(Files.readAllBytes(copy.toPath())));
		assertFalse(FileUtils.copyFile(target.getPath(), copy.getPath()));
	}

	@Test
	public void cancelDropsTaskStillQueued() throws Exception {
		TaskExecutor pool = ThreadPools.getPool("cancel");
		// The first task blocks on busy, so queued can only be waiting in the pool's queue when
		// cancel is called.
		final CountDownLatch busy = new CountDownLatch(1);
		final AtomicBoolean ran = new AtomicBoolean();
		Runnable queued = () -> ran.set(true);
		pool.execute(() -> {
			try {
				busy.await();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		});
		pool.execute(queued);
		pool.cancel(queued);
		busy.countDown();
		// The pool is drained after release; ran stays false only if cancel removed the queued
		// task.
		drain("cancel");
		assertFalse(ran.get());
	}
}
