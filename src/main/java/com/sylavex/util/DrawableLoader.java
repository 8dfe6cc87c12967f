/*
 * Follows the same two-level scheme as BitmapLoader, but caches BitmapDrawables built with the
 * application's Resources. Sizes come from DrawableSizes, and the loader keeps its own pool,
 * pending map and memory cache. Both loaders use the same "icon" folder and the same MD5 file
 * names, so a file downloaded by one is found on disk by the other. On a memory miss, display
 * queues a LoadImageTask; postDrawable posts a SetImageTask to the main handler.
 */
package com.sylavex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sylavex.app.MmApp;
import com.sylavex.http.HttpFetcher;
import com.sylavex.http.HttpResult;
import com.zyywifi.fly.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class DrawableLoader {
    private static ConcurrentLinkedQueue<String> keyQueue = new ConcurrentLinkedQueue<String>();
    /**
     * Maps each url to its drawable, kept in step with keyQueue under addToCache's lock.
     */
    private static Map<String, Drawable> drawableCache = new ConcurrentHashMap<String, Drawable>();

    /**
     * Running total of DrawableSizes.getByteSize over the cached drawables.
     */
    private static long cacheSize;

    private static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    private static TaskExecutor threadPool = ThreadPools.getPool("IMAGE_THREAD_POOL");

    public static void display(final ImageView imageView, final String url) {
        if (imageView == null || StringUtils.isBlank(url)) {
            return;
        }
        // Marks the url this view currently wants, so a stale result can be recognised.
        imageView.setTag(url);
        Drawable drawable = drawableCache.get(url);
        if (drawable != null) {
            // A hit is re-added so that its key moves to the newest end of the queue.
            addToCache(url, drawable);
        }

        if (drawable != null) {
            postDrawable(imageView, url, drawable);
            return;
        } else {
            imageView.setImageResource(R.drawable.xicon);

            final LoadImageTask task = new LoadImageTask(url, imageView);
            // At most one queued task per url and view. A waiting task for the same url and view
            // is cancelled and replaced; one for another view keeps its place and fills that view.
            Runnable queuedTask = loadingTasks.remove(url);
            // Compares the view held by the waiting LoadImageTask with the view passed in.
            if (queuedTask != null && ((LoadImageTask) queuedTask).view == imageView) {
                threadPool.cancel(queuedTask);
            }
            loadingTasks.put(url, task);
            threadPool.execute(task);
        }
    }

    // Least recently used cache, limited to 100 entries and a quarter of the memory limit.
    private static synchronized void addToCache(final String key, final Drawable drawable) {
        try {
            keyQueue.remove(key);
            final Drawable previous = drawableCache.remove(key);
            if (previous != null) {
                cacheSize -= DrawableSizes.getByteSize(previous);
            }

            // Evicts oldest entries first. Example: if the memory limit is 64,000,000 bytes, the
            // cache stops growing at 16,000,000 bytes or 100 entries, whichever comes first.
            while (keyQueue.size() >= 100 || cacheSize >= MemoryUtils.getMemoryLimitBytes() / 4) {
                final String oldestKey = keyQueue.remove();
                final Drawable oldestDrawable = drawableCache.remove(oldestKey);

                cacheSize -= DrawableSizes.getByteSize(oldestDrawable);
            }

            keyQueue.add(key);
            drawableCache.put(key, drawable);
            // Adds the same measure that eviction subtracts, so the total stays consistent.
            cacheSize += DrawableSizes.getByteSize(drawable);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the image into the icon cache folder and loads it from there.
     */
    static Drawable download(final String url) {
        final HttpResult result = HttpFetcher.fetch(url);
        if (result != null) {
            final InputStream is = result.getContent();

            if (is != null) {
                // The download lands in a .temp file first; copyFile then moves it to the final
                // MD5 name.
                final String temp = FileUtils.getCacheDirectory("icon") + md5(url) + ".temp";
                final String res = FileUtils.getCacheDirectory("icon") + md5(url);
                FileUtils.writeStreamToFile(is, temp);
                if (result != null) {
                    result.disconnect();
                }
                FileUtils.copyFile(temp, res);

                // loadFromDisk also stores the drawable in the memory cache.
                return loadFromDisk(url);
            }
        }
        return null;
    }

    static void postDrawable(final ImageView imageView, final String url, final Drawable drawable) {
        // Posts when the drawable is non-null or the view has a tag.
        if (drawable != null || imageView.getTag() != null) {
            UiUtils.getMainHandler().post(new SetImageTask(imageView, url, drawable));
        }
    }

    static Drawable loadFromDisk(final String url) {
        final String filename = FileUtils.getCacheDirectory("icon") + md5(url);
        BitmapDrawable drawable = null;
        FileInputStream fis = null;
        try {
            final File targetFile = new File(filename);
            // Unlike BitmapLoader.decodeFromDisk, this opens the file without checking that it
            // exists. A missing file throws, the exception is caught below, and null is returned.
            fis = new FileInputStream(targetFile);

            final Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null,
                    decodeOptions);
            if (bitmap != null) {
                // Wrapping the bitmap with the application's Resources gives the drawable the
                // display density.
                drawable = new BitmapDrawable(MmApp.getInstance().getResources(), bitmap);
            }

            if (drawable != null) {
                addToCache(url, drawable);
            }
        } catch (final OutOfMemoryError e) {
            keyQueue.clear();
            drawableCache.clear();
            cacheSize = 0;
            DevLog.log();
        } catch (final Exception e) {
            DevLog.log();
        } finally {
            IoUtils.close(fis);
        }

        return drawable;
    }

    /**
     * Uses the same naming as BitmapLoader.md5, so both loaders map a url to the same file.
     */
    static String md5(String string) {
        byte[] hash;

        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (final Exception e) {
            return string;
        }

        final StringBuilder hex = new StringBuilder();
        for (final byte element : hash) {
            if ((element & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(element & 0xFF).toUpperCase());
        }
        return hex.toString();
    }

    static {
        // Same decode flags as BitmapLoader.
        decodeOptions.inDither = false;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
    }

    /**
     * Holds the pending task per url; display replaces entries and may cancel the previous one.
     */
    static ConcurrentHashMap<String, Runnable> loadingTasks = new ConcurrentHashMap<String, Runnable>();
}
