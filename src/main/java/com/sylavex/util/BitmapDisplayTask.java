/*
 * Runs on the main thread, posted by BitmapLoader.postBitmap, and sets a loaded bitmap into an
 * ImageView. The view's tag holds the url the view last asked for, so a late result for a view
 * that has since moved to another url is dropped.
 */
package com.sylavex.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class BitmapDisplayTask implements Runnable {
    private final ImageView imageView;

    private final String url;
    private final Bitmap bitmap;

    BitmapDisplayTask(final ImageView imageView, final String url, final Bitmap bitmap) {
        this.imageView = imageView;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Only set the bitmap if the view still shows the same url.
        final Object tempTag = imageView.getTag();
        // A null tag means the view has no url assigned. The cast expects only url strings to be
        // stored as tags.
        if (tempTag != null) {
            String url = (String) tempTag;
            if (StringUtils.allEqual(url, this.url)) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
