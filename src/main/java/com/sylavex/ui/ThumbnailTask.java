/*
 * A background thread that scans a fixed folder on external storage and writes a JPEG thumbnail
 * next to each video. It then saves a VideoInfo record for each file through the app's cloud
 * service. Files named thumbnail*.jpg are skipped, so earlier output is not read as input. A
 * failure while making one thumbnail is printed, and that file's record is still saved.
 */
package com.sylavex.ui;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;

import com.sylavex.app.MmApp;
import com.sylavex.bean.VideoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

final class ThumbnailTask extends Thread {
	final ThumbnailClickListener listener;
	
	ThumbnailTask(ThumbnailClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		File root = Environment.getExternalStorageDirectory();
		File[] videos = new File(root, "video/百变彩妆").listFiles();
		// listFiles returns null when the folder is missing or cannot be read; in that case the
		// thread ends without doing anything.
		if (videos == null) {
			return;
		}
		
		for (File video : videos) {
			// Thumbnails made by an earlier click lie in the same folder: they are no videos.
			if (video.getName().startsWith("thumbnail") && video.getName().endsWith(".jpg")) {
				continue;
			}
			try {
				// 全屏尺寸缩略图
				Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
				String videoName = video.getName();
				// Keeps the name up to the last dot, e.g. "clip.v2.mp4" gives "clip.v2"; a name with no
				// dot is kept whole.
				String thumbnailName = videoName.contains(".") ? videoName.substring(0, videoName.lastIndexOf(".")) : videoName;
				File dir = Environment.getExternalStorageDirectory();
				File f = new File(dir, "video/百变彩妆/thumbnail" + thumbnailName + ".jpg");
				
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				
				//此处可适当调图片大小，依照应用需求调节
				if (width > 250) {
					// The image is scaled down to 250 px wide, keeping the aspect ratio. For
					// example, 1280x720 gives 1280/250 = 5.12, and 720/5.12 = 140.6, which
					// truncates to 140. Narrower images keep their size.
					int scaledHeight = (int) (height/(width/(float)250));
					width = 250;
					height = scaledHeight;
				}
				
				//生成缩略图url文件
				Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, width, height, true);
				System.out.println("--width=" + width + ",,height=" + height);
				
				FileOutputStream fos = new FileOutputStream(f);		
				//缩略图压缩质量 可调 0 ~ 100
				thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				fos.close();
				thumbnail.recycle();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			//输出视频文件名
			System.out.println(video.getName());
			
			//以下是把视频的url、封面图片url和相应的名字保存起来
			String url = "http://videos.example/video/百变彩妆/" + video.getName();
			String name = video.getName();
			// This uses the same rule as thumbnailName, so the cover URL matches the file written
			// above; for example, "a.mp4" gives "thumbnaila.jpg".
			String baseName = name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name;
			String coverUrl = "http://videos.example/video/百变彩妆/thumbnail" + baseName + ".jpg";
			Random random = new Random();
			// random.nextInt(10000)+175256 falls between 175256 and 185255, both included.
			VideoInfo v = new VideoInfo(coverUrl, baseName, 1, random.nextInt(10000)+175256, url, video.length());
			v.setType(2);
			
			MmApp.getInstance().getCloudService().saveVideo(v);
		}
	}
}
