/*
 * Handles the exit dialog's Yes button by finishing the MainActivity that PromoAppsDialog was
 * built for, reached through its package-private field.
 */
package com.zenmevo.dialog;

import android.content.DialogInterface;

/**
 * Yes Button Click Listener
 */
class PromoExitListener implements DialogInterface.OnClickListener {
    final PromoAppsDialog dialog;

    PromoExitListener(PromoAppsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        dialog.activity.finish();
    }
}
