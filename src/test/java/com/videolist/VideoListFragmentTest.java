/*
 * Tests the group video list inside MainActivity: its title and its rows in id order, the view
 * intent a row tap starts, and the DownloadService restart when playback returns. Each test starts
 * a StubServer and sets DownloadService.finished back to false before startMain, because
 * returningRestartsDownloadsUntilFinished sets that static flag to true.
 */
package com.videolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static support.TestApp.idleUntil;
import static support.TestApp.startMain;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.appsbangla.abbdbanglawaz.R;
import com.base.activity.DownloadService;
import com.base.activity.MainActivity;
import com.zenmevo.retrofit.storage.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stub.StubServer;

/**
 * The video list: a group's videos under its title, playing one, and coming back.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {
    StubServer server;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        // The flag decides whether a returning result restarts DownloadService, so it is reset
        // before the activity starts.
        DownloadService.finished = false;
        activity = startMain().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void groupListsItsStoredVideosInIdOrder() throws Exception {
        // The video with id 1999 in group 1 is stored after the start yet must come first, which
        // shows the rows are sorted by id and not by insertion order.
        new AppDatabase(activity).insertYoutubeVideo(1999, "Earlier", "", "Xx0earlier0", 1);
        activity.openItem(1);
        // openItem loads the list asynchronously; the wait ends once the list view exists and has
        // rows.
        idleUntil(() -> list() != null && list().getAdapter().getCount() > 0);

        assertEquals("Evening Lessons", ((TextView) activity.findViewById(R.id.tvGroupTitle)).getText().toString());
        assertEquals(3, list().getAdapter().getCount());
        assertEquals("Earlier", rowTitle(0));
        assertEquals("Video 1", rowTitle(1));
        assertEquals("Video 2", rowTitle(2));
    }

    @Test
    public void rowTapPlaysThatVideo() throws Exception {
        idleUntil(() -> list() != null);
        // A click on row 1 plays the second video; the started intent carries that video's watch
        // URL.
        shadowOf(list()).performItemClick(1);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.youtube.com/watch?v=Vb8kR2nWe5s", intent.getData().toString());
    }

    @Test
    public void returningRestartsDownloadsUntilFinished() throws Exception {
        idleUntil(() -> list() != null);
        shadowOf(list()).performItemClick(0);
        // The video was started for a result; receiveResult returns RESULT_OK to that request as
        // though playback ended.
        ShadowActivity.IntentForResult played = shadowOf(activity).getNextStartedActivityForResult();
        // The service starts left over from launch are cleared, so only the start that the result
        // triggers is seen.
        shadowOf(activity.getApplication()).clearStartedServices();

        shadowOf(activity).receiveResult(played.intent, Activity.RESULT_OK, null);
        assertEquals(DownloadService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());

        DownloadService.finished = true;
        shadowOf(activity).receiveResult(played.intent, Activity.RESULT_OK, null);
        // With finished set, the same result starts no service.
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    private ListView list() {
        return activity.findViewById(R.id.lvVideos);
    }

    private String rowTitle(int position) {
        return ((TextView) list().getAdapter().getView(position, null, list())
                .findViewById(R.id.tvVideoTitle)).getText().toString();
    }
}
