/*
 * Opens the store's list of apps by this publisher when the view is clicked, taking the developer
 * name from the app's string resources.
 */
package com.base.activity;

import android.view.View;

import com.appsbangla.abbdbanglawaz.R;

/**
 * Goes to developer apps
 */
class DeveloperClickListener implements View.OnClickListener {

    final MainActivity activity;

    DeveloperClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPublisherApps(activity.getString(R.string.app_developer_name));
    }
}
