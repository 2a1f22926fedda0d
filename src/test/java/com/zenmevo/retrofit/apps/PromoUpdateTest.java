/*
 * Runs AppsUpdateLoader against StubServer. A newer apps version makes the loader fetch the list
 * and store it in AppDatabase by priority, leaving out this app's own package. An equal version
 * leads to no further request, and an unreachable host is retried until updates are turned off. An
 * offline start makes no request at all. setUp resets the static attempts counter and the
 * ads-requested flag, so each test counts from zero.
 */
package com.zenmevo.retrofit.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static support.TestApp.goOffline;
import static support.TestApp.idleUntil;
import static support.TestApp.startMain;

import android.app.Application;
import android.content.Context;

import com.base.common.AppSettings;
import com.zenmevo.retrofit.api.ResponseListener;
import com.zenmevo.retrofit.api.UrlRequest;
import com.zenmevo.retrofit.model.AppItem;
import com.zenmevo.retrofit.storage.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import stub.StubServer;

/**
 * The promo apps update through the real loaders against the promo server's replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoUpdateTest {
    StubServer server;
    Application app;
    AppDatabase database;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        app = RuntimeEnvironment.getApplication();
        database = new AppDatabase(app);
        // attempts is static, so it is set back to 0 for the five-attempts check to hold.
        AppsUpdateLoader.attempts = 0;
        AppSettings.getInstance().setAdsRequested(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newerVersionStoresTheAppsButThisOne() throws Exception {
        // No listener is passed and the delay is 0; the wait ends when the stored apps version
        // becomes 3, the version this test expects from the server data.
        AppsUpdateLoader.getInstance().fetchUpdate(null, 0L, new UrlRequest("http://promo-apps.example"));
        idleUntil(() -> AppSettings.getInstance().getAppsVersion() == 3);

        // Two priority 1 apps and three priority 0 apps are stored, and none of them has this
        // app's package name.
        ArrayList<AppItem> first = database.getPriority1Apps();
        assertEquals(2, first.size());
        assertEquals("Daily Planner", first.get(0).getAppName());
        assertEquals("3.1 MB", first.get(0).getSize());
        assertEquals("Plan your day in a minute", first.get(0).getMessage());
        assertEquals("/icons/planner.png", first.get(0).getIconUrl());
        ArrayList<AppItem> others = database.getPriority0Apps();
        assertEquals(3, others.size());
        for (AppItem item : others) {
            assertFalse(item.getPackageName().equals(app.getPackageName()));
        }
        assertEquals("Word Puzzle", others.get(2).getAppName());
    }

    @Test
    public void sameVersionReloadsNothing() throws Exception {
        // The stored version already equals the one this test expects from the server, so the
        // check should lead to no list request.
        AppSettings.getInstance().setAppsVersion(3);
        Checked checked = new Checked();
        AppsUpdateLoader.getInstance().fetchUpdate(checked, 0L, new UrlRequest("http://promo-apps.example"));
        idleUntil(() -> checked.done);
        // The pause gives any follow-up request time to arrive before the count is read; a count
        // of one means only the version check was made.
        Thread.sleep(300);
        idleUntil(() -> true);

        assertEquals(1, server.requests());
        assertEquals(0, database.getPriority0Apps().size());
    }

    @Test
    public void failingListIsTriedFiveTimesThenUpdatesAreDisabled() throws Exception {
        // Binding a free loopback port and closing it at once gives a port that nothing listens
        // on, so every request to api.host fails.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("api.host", "http://127.0.0.1:" + closed.getLocalPort());
        }
        AppsUpdateLoader.getInstance().requestUpdate(7);
        // The wait ends when the loader writes update_enabled = false into the app_settings
        // preferences.
        idleUntil(() -> !app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getBoolean("update_enabled", true));

        // Five tries were made and no apps version was stored.
        assertEquals(5, AppsUpdateLoader.attempts);
        assertEquals(0, AppSettings.getInstance().getAppsVersion());
    }

    @Test
    public void offlineStartFetchesNothing() throws Exception {
        goOffline();
        // Offline, the start neither marks ads as requested nor sends any request to the server.
        startMain();

        assertFalse(AppSettings.getInstance().isAdsRequested());
        assertEquals(0, server.requests());
    }

    /**
     * Only success is recorded; a failure leaves done false, and the test would then end in
     * idleUntil's timeout.
     */
    static class Checked implements ResponseListener {
        /**
         * The field is volatile, so a write from another thread is seen by the polling loop.
         */
        volatile boolean done;

        @Override
        public void onSuccess(String key, Object object) {
            done = true;
        }

        @Override
        public void onFailure(String key, Object object) {
        }
    }
}
