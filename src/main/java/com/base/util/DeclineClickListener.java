/*
 * Handles the rating dialog's negative button by storing the flag that makes every later
 * AppRater.check return at once.
 */
package com.base.util;

import android.content.DialogInterface;

/**
 * No Thanks Button Click Listener: stops the prompts.
 */
class DeclineClickListener implements DialogInterface.OnClickListener {
    final AppRater rater;

    DeclineClickListener(AppRater rater) {
        this.rater = rater;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        rater.stopPrompts();
    }
}
