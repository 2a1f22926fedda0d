/*
 * Runs DownloadService as the system would against a StubServer and checks, through AppDatabase,
 * which stored videos get titles, thumbnails and status 1, which stay pending, and when the static
 * DownloadService.finished flag changes. Each test seeds its own rows and presets finished, since
 * the flag is static and so outlives a single service.
 */
package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestApp.goOffline;
import static support.TestApp.idleUntil;

import com.zenmevo.retrofit.storage.AppDatabase;
import com.zenmevo.youtube.YoutubeVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stub.StubServer;

/**
 * Title downloads through the real service and loaders against the oEmbed replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    StubServer server;
    AppDatabase database;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        database = new AppDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void storesKnownTitlesAndGoesPastAnUnknownVideo() throws Exception {
        // Three rows, read back below through group "0"; the assertions show that the server knows
        // the first and third ids but not the second.
        database.insertYoutubeVideo(1000, "Video 1", "old", "Qm3xT7aLp0c", 0);
        database.insertYoutubeVideo(1001, "Video 2", "old", "Hj4uY9cPz1d", 0);
        database.insertYoutubeVideo(1002, "Video 3", "old", "Vb8kR2nWe5s", 0);
        DownloadService.finished = false;

        run();

        assertTrue(DownloadService.finished);
        ArrayList<YoutubeVideo> videos = database.getVideosByGroup("0");
        assertEquals("Morning Talk: Patience", videos.get(0).getTitle());
        assertEquals("https://i.ytimg.com/vi/Qm3xT7aLp0c/hqdefault.jpg", videos.get(0).getThumbnailUrl());
        assertEquals(1, videos.get(0).getStatus());
        // The unknown video keeps its old title and status 0 and is the one row still pending, yet
        // the run still counts as finished.
        assertEquals("Video 2", videos.get(1).getTitle());
        assertEquals(0, videos.get(1).getStatus());
        assertEquals("Morning Talk: Gratitude", videos.get(2).getTitle());
        assertEquals(1, videos.get(2).getStatus());
        assertEquals(1, database.getPendingVideos().size());
    }

    @Test
    public void aSecondStartDuringARunStartsNoSecondRun() throws Exception {
        database.insertYoutubeVideo(1000, "Video 1", "old", "Qm3xT7aLp0c", 0);
        database.insertYoutubeVideo(1001, "Video 2", "old", "Vb8kR2nWe5s", 0);
        DownloadService service = Robolectric.buildService(DownloadService.class).create()
                .startCommand(0, 1).startCommand(0, 2).get();
        idleUntil(() -> shadowOf(service).isStoppedBySelf());

        // Two requests means one per pending video, so the second start didn't repeat the work.
        assertEquals(2, server.requests());
        assertEquals(0, database.getPendingVideos().size());
    }

    @Test
    public void offlineStopsAtOnceAndLeavesFinished() throws Exception {
        database.insertYoutubeVideo(1000, "Video 1", "old", "Qm3xT7aLp0c", 0);
        DownloadService.finished = true;
        // With no network the service stops at once, so the preset true must survive and the
        // stored title must stay unchanged.
        goOffline();

        run();

        assertTrue(DownloadService.finished);
        assertEquals("Video 1", database.getVideosByGroup("0").get(0).getTitle());
    }

    @Test
    public void nothingPendingStopsWithoutFinishing() throws Exception {
        // Preset false must stay false: with no rows pending, the service stops without marking a
        // finished run.
        DownloadService.finished = false;

        run();

        assertFalse(DownloadService.finished);
    }

    /** Starts the service as the system would and waits until it stops itself. */
    private static DownloadService run() throws InterruptedException {
        // Flags 0 and start id 1, as the system passes for a first start.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1).get();
        idleUntil(() -> shadowOf(service).isStoppedBySelf());
        return service;
    }
}
