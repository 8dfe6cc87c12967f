/*
 * ImageView that stretches a bitmap shorter than the icon_min_height dimension to the view's
 * current width and to that height. Taller bitmaps, null, and calls made before layout (width 0)
 * pass to the plain ImageView unchanged.
 */
package com.sylavex.ui.wight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sylavex.app.MmApp;
import com.zyywifi.fly.R;

public class AjustBundsImageView extends ImageView {
    private final String TAG = "AjustBundsImageView";
    public AjustBundsImageView(Context context) {
        super(context);
    }

    public AjustBundsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AjustBundsImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The minimum height is read in pixels from the app resources on every call.
        int height = MmApp.getInstance().getResources()
                .getDimensionPixelSize(R.dimen.icon_min_height);
        // A width of 0 would give a zero x scale, so scaling waits until the view has been
        // measured.
        if (bm != null && bm.getHeight() < height && getWidth() > 0) {
            int width = getWidth();
            Bitmap bitmap = null;
            if (bm != null) {
                int bmpWidth = bm.getWidth();
                int bmpHeight = bm.getHeight();
                Matrix matrix = new Matrix();

                // Each axis is scaled on its own, so the aspect ratio can change. With a view 200
                // wide and a minimum of 80, a 100x40 bitmap gets 2.0 and 2.0, giving 200x80. A
                // 50x40 bitmap gets 4.0 and 2.0.
                float scalex = (float) width / bmpWidth;
                float scaley = (float) height / bmpHeight;
                matrix.postScale(scalex, scaley); // 长和宽放大缩小的比例
                // Filtering is on, so the enlarged pixels are smoothed rather than blocky.
                bitmap = Bitmap.createBitmap(bm, 0, 0, bmpWidth, bmpHeight, matrix, true);
            }

            super.setImageBitmap(bitmap);
        } else {
            super.setImageBitmap(bm);
        }
    }

}
