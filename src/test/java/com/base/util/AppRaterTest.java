/*
 * Checks when AppRater shows its prompt and which page its Rate button opens, with MainActivity
 * started through startMain against a StubServer. Launches are counted by pausing and resuming the
 * controller. Instead of waiting a real day, the test moves the stored first-launch time back in
 * AppRater.PREFS.
 */
package com.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestApp.idleUntil;
import static support.TestApp.startMain;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.base.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stub.StubServer;

/**
 * The rating prompt and the store page it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    StubServer server;
    /**
     * The test keeps the controller rather than the activity, so it can call pause and resume to
     * count further launches.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        controller = startMain();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void promptAppearsOnTheFifthLaunchADayAfterTheFirst() {
        // The first launch was a day ago.
        SharedPreferences prefs = controller.get().getSharedPreferences(AppRater.PREFS, Context.MODE_PRIVATE);
        // Subtracting one day from the stored first_launch makes a day seem to have passed.
        // startMain counted as launch 1, so the loop makes launches 2 to 4.
        prefs.edit().putLong("first_launch", prefs.getLong("first_launch", 0) - Duration.ofDays(1).toMillis()).apply();
        for (int launch = 2; launch <= 4; launch++) {
            controller.pause().resume();
        }
        // Four launches are not yet enough for the prompt; the fifth resume below shows it.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        controller.pause().resume();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Rate Video Lessons", shadowOf(prompt).getTitle().toString());
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() throws Exception {
        MainActivity activity = controller.get();
        AppRater rater = new AppRater(activity);
        // A threshold of one launch makes this single check show the prompt.
        rater.setLaunchesUntilPrompt(1);
        rater.check();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog must be dismissed before the started market details URI is read.
        idleUntil(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("market://details?id=com.appsbangla.abbdbanglawaz",
                shadowOf(activity).getNextStartedActivity().getData().toString());

        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.appsbangla.abbdbanglawaz");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With checkActivities on, the market URI no longer resolves, so rateApp falls back to the
        // web details page, which is registered above with a browser package.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.rateApp();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }
}
