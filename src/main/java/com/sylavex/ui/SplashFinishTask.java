/*
 * A Runnable that finishes the splash activity; Hello posts it 2100 ms after it is created.
 */
package com.sylavex.ui;

final class SplashFinishTask implements Runnable {
    final Hello activity;

    SplashFinishTask(Hello activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
