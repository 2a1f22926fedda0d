/*
 * Handles the rating dialog's positive button. The AppRater must hold a MainActivity, or the cast
 * throws ClassCastException before the prompts are stopped.
 */
package com.base.util;

import android.content.DialogInterface;

import com.base.activity.MainActivity;

/**
 * Rate Button Click Listener: opens the store page and stops the prompts.
 */
class RateClickListener implements DialogInterface.OnClickListener {
    final AppRater rater;

    RateClickListener(AppRater rater) {
        this.rater = rater;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        ((MainActivity) rater.activity).rateApp();
        rater.stopPrompts();
    }
}
