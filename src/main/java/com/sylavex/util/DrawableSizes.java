/*
 * Measures how many bytes the bitmap inside a BitmapDrawable takes, for the drawable cache's size
 * budget.
 */
package com.sylavex.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawableSizes {
    public static int getByteSize(final Drawable drawable) {
        if (drawable == null)
            return 0;

        // Every drawable passed in must be a BitmapDrawable; any other type makes this cast throw.
        final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        final Bitmap bitmap = bitmapDrawable.getBitmap();
        // getByteCount exists from API 12 on; older releases compute rowBytes times height
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();

        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }
}
