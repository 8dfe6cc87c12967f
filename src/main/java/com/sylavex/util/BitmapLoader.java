/*
 * Loads images by url into ImageViews with two cache levels: an in-memory map of bitmaps, and
 * files in the "icon" cache folder named by the url's MD5. display serves from memory when it can.
 * Otherwise it shows a placeholder and queues a BitmapLoadTask, which tries decodeFromDisk, then
 * download; both paths store the result in memory through addToCache. Results return to the UI
 * thread through postBitmap and BitmapDisplayTask. keyQueue, bitmapCache and cacheSize are shared
 * state, changed under addToCache's lock except for the out-of-memory reset.
 */
package com.sylavex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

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

public final class BitmapLoader {
    /**
     * Keys ordered from oldest to newest use; the head is evicted first.
     */
    private static ConcurrentLinkedQueue<String> keyQueue = new ConcurrentLinkedQueue<String>();
    private static Map<String, Bitmap> bitmapCache = new ConcurrentHashMap<String, Bitmap>();

    /**
     * Running byte total of the cached bitmaps, counted as rowBytes times height.
     */
    private static long cacheSize;

    private static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    private static TaskExecutor threadPool = ThreadPools.getPool("IMAGE_BITMAP_THREAD_POOL");

    public static void display(final ImageView imageView, final String url) {
        if (imageView == null || StringUtils.isBlank(url)) {
            return;
        }
        // Marks the url this view wants now; BitmapDisplayTask compares the result's url against
        // it.
        imageView.setTag(url);
        Bitmap bitmap = bitmapCache.get(url);
        if (bitmap != null) {
            // A hit is re-added so that its key moves to the newest end of the queue.
            addToCache(url, bitmap);
        }

        if (bitmap != null) {
            postBitmap(imageView, url, bitmap);
            return;
        } else {
            // Placeholder shown while the background load runs.
            imageView.setImageResource(R.drawable.xicon);

            final BitmapLoadTask task = new BitmapLoadTask(url, imageView);
            // At most one queued task per url and view. A waiting task for the same url and view
            // is cancelled and replaced; one for another view keeps its place and fills that view.
            Runnable queuedTask = loadingTasks.remove(url);
            if (queuedTask != null && ((BitmapLoadTask) queuedTask).imageView == imageView) {
                threadPool.cancel(queuedTask);
            }
            loadingTasks.put(url, task);
            threadPool.execute(task);
        }
    }

    // Least recently used cache, limited to 100 entries and a quarter of the memory limit.
    private static synchronized void addToCache(final String key, final Bitmap bitmap) {
        try {
            keyQueue.remove(key);
            final Bitmap previous = bitmapCache.remove(key);
            if (previous != null) {
                cacheSize -= previous.getRowBytes() * previous.getHeight();
            }

            // Evicts from the oldest key until both limits are met. Example: with 100 keys held,
            // one pass removes the oldest, leaving 99 before the new key is added.
            while (keyQueue.size() >= 100 || cacheSize >= MemoryUtils.getMemoryLimitBytes() / 4) {
                final String oldestKey = keyQueue.remove();
                final Bitmap oldestBitmap = bitmapCache.remove(oldestKey);

                cacheSize -= oldestBitmap.getRowBytes() * oldestBitmap.getHeight();
            }

            keyQueue.add(key);
            bitmapCache.put(key, bitmap);
            // Example: a bitmap 200 pixels high with 800 bytes per row adds 160,000 bytes.
            cacheSize += bitmap.getRowBytes() * bitmap.getHeight();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the image into the icon cache folder and decodes it from there.
     */
    static Bitmap download(final String url) {
        final HttpResult result = HttpFetcher.fetch(url);
        if (result != null) {
            final InputStream is = result.getContent();

            if (is != null) {
                // The body goes to a .temp file first. copyFile then moves it to the MD5 name that
                // decodeFromDisk reads, and deletes the temp file when the copy succeeds.
                final String temp = FileUtils.getCacheDirectory("icon") + md5(url) + ".temp";
                final String res = FileUtils.getCacheDirectory("icon") + md5(url);
                FileUtils.writeStreamToFile(is, temp);
                if (result != null) {
                    result.disconnect();
                }
                FileUtils.copyFile(temp, res);

                // Decoding here also stores the bitmap in the memory cache.
                return decodeFromDisk(url);
            }
        }
        return null;
    }

    static void postBitmap(final ImageView imageView, final String url, final Bitmap bitmap) {
        // Posts when the bitmap is non-null or the view has a tag; the display task checks the tag
        // again on the main thread.
        if (bitmap != null || imageView.getTag() != null) {
            UiUtils.getMainHandler().post(new BitmapDisplayTask(imageView, url, bitmap));
        }
    }

    static Bitmap decodeFromDisk(final String url) {
        final String filename = FileUtils.getCacheDirectory("icon") + md5(url);
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            File targetFile = new File(filename);
            // A missing file leaves fis null, so the method returns null and BitmapLoadTask falls
            // back to download.
            if (targetFile.exists()) {
                fis = new FileInputStream(targetFile);
            }

            if (fis != null) {
                bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, decodeOptions);
                if (bitmap != null) {
                    addToCache(url, bitmap);
                }
            }
        } catch (final OutOfMemoryError e) {
            keyQueue.clear();
            bitmapCache.clear();
            cacheSize = 0;
            DevLog.log();
        } catch (final Exception e) {
            DevLog.log();
        } finally {
            IoUtils.close(fis);
        }

        return bitmap;
    }

    /**
     * Builds cache file names. The 16 digest bytes become 32 uppercase hex digits, with a leading
     * zero for values below 0x10: byte 0x0A gives "0A" and byte -1 gives "FF". If MD5 is
     * unavailable, the url itself is returned as the name.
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
        // Options shared by every decode: no dithering, plus the purgeable and input-shareable
        // flags, which older Android releases honour and newer ones ignore.
        decodeOptions.inDither = false;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;
    }

    /**
     * Maps each url to the task most recently queued for it. display replaces entries, and
     * BitmapLoadTask removes its own url when it starts.
     */
    static ConcurrentHashMap<String, Runnable> loadingTasks = new ConcurrentHashMap<String, Runnable>();
}
