/*
 * RelativeLayout that can schedule itself as a Runnable on its own message queue: startPlayAd
 * posts it, while stopAd and detaching from the window drop any pending post. It also exposes an
 * adReturn flag, which starts false.
 */
package com.sylavex.ui.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdRelativieLayout extends RelativeLayout implements Runnable {
    private static final String TAG = "AdRelativieLayout";
    boolean adReturn = false;

    public AdRelativieLayout(Context context) {
        super(context);
    }

    public AdRelativieLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdRelativieLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void addAdView() {
        getContext();
        new Object() {
            public void onAdClick() {
            }

            public void onAdReturn() {
                adReturn = true;
            }
        };
        addView(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void run() {
    }

    /**
     * post queues run() on the UI thread, and each call adds another entry, so two calls run it
     * twice.
     */
    public void startPlayAd() {
        post(this);
    }

    public boolean isAdReturn() {
        return adReturn;
    }

    public void stopAd() {
        // removeCallbacks drops every pending post of this Runnable, not just the latest one.
        removeCallbacks(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing after detaching keeps a queued run() from firing on a view that is no longer in
        // a window.
        removeCallbacks(this);
    }

}
