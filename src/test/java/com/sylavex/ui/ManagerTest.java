/*
 * Drives the Manager screen under Robolectric to check thumbnail making and video row saving. A
 * ThumbnailTask first runs with no video folder. Then two .mp4 files are placed in external
 * storage, and the shadow retriever gets metadata and a frame for only one of them. A button click
 * is then expected to write a half-size JPEG thumbnail for that file and save a row for each file
 * to CloudRepository. After a second run of the task, each row's title, URLs and size must still
 * match its file.
 */
package com.sylavex.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.widget.Button;

import com.android.cloud.CloudRepository;
import com.sylavex.Seed;
import com.sylavex.bean.VideoInfo;
import com.zyywifi.fly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManagerTest {

	@Test
	public void buttonMakesThumbnailsAndSavesTypeTwoVideoRows() throws Exception {
		Manager manager = Robolectric.buildActivity(Manager.class).setup().get();
		ThumbnailTask again = new ThumbnailTask(new ThumbnailClickListener(manager));
		again.run(); // no video folder yet: nothing to do, and no crash
		File dir = new File(Environment.getExternalStorageDirectory(), "video/百变彩妆");
		dir.mkdirs();
		File clip = new File(dir, "clip.v2.mp4");
		// 1000 and 10 zero bytes give the sizes the rows must report later; noframe.mp4 gets no
		// shadow metadata or frame, so no thumbnail can be made for it.
		Files.write(clip.toPath(), new byte[1000]);
		Files.write(new File(dir, "noframe.mp4").toPath(), new byte[10]);
		String path = clip.getAbsolutePath();
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "500");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "300");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
		// getFrameAtTime takes microseconds, so this frame sits at one second, half of the 2000 ms
		// duration; its 500x300 size is what the thumbnail is scaled from.
		ShadowMediaMetadataRetriever.addFrame(path, 1000000L, Bitmap.createBitmap(500, 300, Bitmap.Config.ARGB_8888));

		Button button = (Button) manager.findViewById(R.id.button1);
		assertFalse(button.getText().toString().isEmpty());
		button.performClick();
		// Waits until getVideos(0, 2) yields two rows, one per .mp4 file, the file with no frame
		// included.
		Seed.waitFor(() -> {
			List<VideoInfo> rows = CloudRepository.getVideos(0, 2);
			return rows != null && rows.size() == 2;
		});

		File thumbnail = new File(dir, "thumbnailclip.v2.jpg");
		byte[] jpeg = Files.readAllBytes(thumbnail.toPath());
		// 0xFF 0xD8 is the JPEG start-of-image marker, so this checks the thumbnail was written as
		// JPEG.
		assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
		Bitmap scaled = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// Half of 500x300 in each dimension gives 250x150.
		assertEquals(250, scaled.getWidth());
		assertEquals(150, scaled.getHeight());
		// noframe.mp4 gets a row but no thumbnail file.
		assertFalse(new File(dir, "thumbnailnoframe.jpg").exists());
		again.run(); // a second click passes over the thumbnails made by the first
		for (VideoInfo row : CloudRepository.getVideos(0, 2)) {
			// Rows may come back in either order, so the expected name is picked from the row's
			// own title.
			String name = row.getTitle().equals("clip.v2") ? "clip.v2" : "noframe";
			assertEquals(name, row.getTitle());
			// Each URL is the fixed base plus the path under external storage; thumbnails are
			// named "thumbnail" + base name + ".jpg".
			assertEquals("http://videos.example/video/百变彩妆/" + name + ".mp4", row.getVideoUrl());
			assertEquals("http://videos.example/video/百变彩妆/thumbnail" + name + ".jpg", row.getImgUrl());
			assertEquals(name.equals("clip.v2") ? 1000 : 10, row.getSize());
		}
	}
}
