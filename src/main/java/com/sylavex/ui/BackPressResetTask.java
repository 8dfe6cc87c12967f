/*
 * A Runnable that sets the activity's back-press counter back to 1, so the next back press warns
 * again.
 */
package com.sylavex.ui;

final class BackPressResetTask implements Runnable {
    final LadyActivity activity;

    BackPressResetTask(LadyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.backPressCount = 1;
    }
}
