/*
 * A click handler for the play screen's back view; it finishes the PlayActivity it was built with.
 */
package com.sylavex.ui;

import android.view.View;

final class PlayBackClickListener implements View.OnClickListener {
    final PlayActivity activity;

    PlayBackClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
