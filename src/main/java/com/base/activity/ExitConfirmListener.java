/*
 * Handles the exit dialog's positive button by finishing MainActivity once the user confirms that
 * they want to leave.
 */
package com.base.activity;

import android.content.DialogInterface;

/**
 * Yes Button Click Listener
 */
class ExitConfirmListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
