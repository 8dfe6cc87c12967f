/*
 * Holds the splash activity and its hint view; the constructor only stores both references.
 */
package com.sylavex.ui;

import android.view.View;

final class AdHintBinder {
    final Hello activity;
    private final View hint;
    AdHintBinder(Hello activity, View hint) {
        this.activity = activity;
        this.hint = hint;
    }
}
