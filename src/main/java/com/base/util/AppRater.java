/*
 * Decides on each check whether to show the rating dialog, counting launches and remembering the
 * first launch time in the private "app_rater" preferences. The two button listeners call back
 * into stopPrompts to end the prompts for good. Set both limits before check: they start at 0,
 * which allows the prompt on the very first launch.
 */
package com.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.appsbangla.abbdbanglawaz.R;

/**
 * Asks for a rating once enough days have passed since the first launch and enough launches were
 * counted, until the user rates or declines.
 */
public class AppRater {

    static final String PREFS = "app_rater";
    static final String DONT_SHOW = "dont_show_again";

    final Activity activity;
    private int daysUntilPrompt;
    private int launchesUntilPrompt;

    public AppRater(Activity activity) {
        this.activity = activity;
    }

    public void setDaysUntilPrompt(int days) {
        daysUntilPrompt = days;
    }

    public void setLaunchesUntilPrompt(int launches) {
        launchesUntilPrompt = launches;
    }

    /**
     * Counts this launch and shows the prompt when both limits are reached.
     */
    public void check() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(DONT_SHOW, false)) {
            // Once the user has rated or declined, launches are no longer counted.
            return;
        }
        long launches = prefs.getLong("launch_count", 0) + 1;
        long firstLaunch = prefs.getLong("first_launch", 0);
        // 0 is the stored default, so this is the first counted launch and its time becomes the
        // reference.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
        }
        prefs.edit().putLong("launch_count", launches).putLong("first_launch", firstLaunch).apply();

        // DAY_IN_MILLIS is a long, so the product is computed in long and can't overflow int. With
        // 3 days and 7 launches, the dialog first appears on the 7th launch, or the first later
        // one, that falls at least 3 days after the first launch.
        if (launches >= launchesUntilPrompt
                && System.currentTimeMillis() >= firstLaunch + daysUntilPrompt * DateUtils.DAY_IN_MILLIS) {
            // The neutral button only closes the dialog, so the next check counts on and asks
            // again.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.rate_title)
                    .setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate_now, new RateClickListener(this))
                    .setNeutralButton(R.string.rate_later, null)
                    .setNegativeButton(R.string.rate_never, new DeclineClickListener(this))
                    .show();
        }
    }

    void stopPrompts() {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(DONT_SHOW, true).apply();
    }
}
