/*
 * Loads one image for an ImageView. It first removes the URL from DrawableLoader.loadingTasks,
 * then tries the disk cache, then downloads. Any result is handed to DrawableLoader.postDrawable;
 * a null result leaves the view untouched.
 */
package com.sylavex.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class LoadImageTask implements Runnable {
    private final String url;
    final ImageView view;

    LoadImageTask(String url, ImageView view) {
        this.url = url;
        this.view = view;
    }

    @Override
    public final void run() {
        // The URL is removed before loading starts, not after it ends.
        DrawableLoader.loadingTasks.remove(url);

        Drawable drawable = DrawableLoader.loadFromDisk(url); // Load from disk cache.
        if (drawable == null) // Not exists, load from net.
            drawable = DrawableLoader.download(url);

        if (drawable != null)
            DrawableLoader.postDrawable(view, url, drawable);// 设置图片
    }


}
