/*
 * Checks, on a MainActivity started against a StubServer, that the banner follows connectivity and
 * that an interstitial appears a set time after onActivityResult runs.
 */
package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestApp.goOffline;
import static support.TestApp.startMain;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsbangla.abbdbanglawaz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.StubServer;

/**
 * Banner and interstitial through the ad service's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    StubServer server;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        // A new server and activity for each test, so neither test sees the other's state.
        activity = startMain().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bannerShowsOnlineAndHidesOffline() {
        LinearLayout banner = activity.findViewById(R.id.llAdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());

        goOffline();
        // refreshAds is called directly so the banner is evaluated again after goOffline.
        activity.refreshAds();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsWhenTheAdServiceAsks() {
        // This is the same callback that returning from a played video triggers, since
        // VideoListFragment starts playback for a result.
        activity.onActivityResult(0, 0, null);
        // The two waits pin the delay: no dialog after 29 seconds, and a showing dialog titled Ad
        // after the 30th.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(null, ShadowDialog.getLatestDialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("Ad", shadowOf(ad).getTitle().toString());
    }
}
