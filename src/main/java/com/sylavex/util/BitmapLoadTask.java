/*
 * Background job that fills one ImageView from the disk cache, or from the network when no cached
 * file exists, then hands the bitmap to BitmapLoader.postBitmap.
 */
package com.sylavex.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class BitmapLoadTask implements Runnable {
    private final String url;
    /**
     * Package-visible so that BitmapLoader.display can tell whether a waiting task targets the
     * same view.
     */
    final ImageView imageView;

    BitmapLoadTask(final String url, final ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        // Drops its pending entry as soon as it starts running, so a later display call for this
        // url no longer tries to cancel it.
        BitmapLoader.loadingTasks.remove(url);
        Bitmap bitmap = BitmapLoader.decodeFromDisk(url);
        if (bitmap == null) {
            bitmap = BitmapLoader.download(url);
        }

        if (bitmap != null) {
            BitmapLoader.postBitmap(imageView, url, bitmap);
        }
    }
}
