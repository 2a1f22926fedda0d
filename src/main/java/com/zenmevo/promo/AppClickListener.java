/*
 * Handles a tap by starting a view intent for the tapped app's store page, launched through the
 * carousel's activity and keyed by the app's package name.
 */
package com.zenmevo.promo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenmevo.retrofit.model.AppItem;

/**
 * Opens the promoted app's store page.
 */
class AppClickListener implements View.OnClickListener {
    final AppAdCarousel carousel;
    final AppItem app;

    AppClickListener(AppAdCarousel carousel, AppItem app) {
        this.carousel = carousel;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        carousel.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + app.getPackageName())));
    }
}
