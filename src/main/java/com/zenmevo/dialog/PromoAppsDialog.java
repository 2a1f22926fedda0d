/*
 * Builds the exit confirmation. The promo layout is inflated, an AppAdCarousel backed by a new
 * AppDatabase puts the next promoted app into the llPromoApp container, and that view goes into an
 * AlertDialog whose Yes button finishes the activity through PromoExitListener.
 */
package com.zenmevo.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.appsbangla.abbdbanglawaz.R;
import com.base.activity.MainActivity;
import com.zenmevo.promo.AppAdCarousel;
import com.zenmevo.retrofit.storage.AppDatabase;

/**
 * The exit question with one promoted app under it.
 */
public class PromoAppsDialog {
    final MainActivity activity;

    public PromoAppsDialog(MainActivity activity) {
        this.activity = activity;
    }

    public void show() {
        // Inflated without a root because AlertDialog.setView attaches it.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_promo_apps, null);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.llPromoApp);
        // Filled before the dialog is built, so the app is already in place when the dialog
        // appears.
        new AppAdCarousel(activity, container, new AppDatabase(activity)).showNextApp();

        // Like the plain exit dialog, only the two buttons close it; No just dismisses it.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.tv_exit_title))
                .setMessage(activity.getString(R.string.tv_exit_app_message))
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.tv_exit_app_yes), new PromoExitListener(this))
                .setNegativeButton(activity.getString(R.string.tv_exit_app_no), null)
                .show();
    }
}
