/*
 * Drives MainActivity under Robolectric against a local StubServer. Each test starts the server,
 * which points api.host at loopback, and then lets startMain idle until the drawer's adapter
 * exists; tearDown stops the server and clears api.host. The tests check what the first start
 * writes to AppDatabase and AppSettings, and that a drawer row opens its group's video list. They
 * check that overlay taps, menu touches and Back open and close the DrawerPanel, and how the exit
 * dialog's buttons act. They also check that pausing during the data load still fills the drawer,
 * and which store intents More apps sends.
 */
package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestApp.idleUntil;
import static support.TestApp.startMain;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.appsbangla.abbdbanglawaz.R;
import com.base.common.AppSettings;
import com.zenmevo.retrofit.storage.AppDatabase;
import com.zenmevo.youtube.YoutubeVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.StubServer;

/**
 * Start, first-run data load, the drawer, More apps and the plain exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new server is made for each test and stopped after it, so each test gets its own free port
     * and api.host value.
     */
    StubServer server;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        // startMain has already idled the main looper until the drawer's adapter is set, so every
        // test can read the drawer at once.
        activity = startMain().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartStoresTheAssetsAndFillsTheDrawer() {
        // Seven pending videos with status 0 should be stored after the first start. The first and
        // fourth rows both carry the title "Video 1", so titles repeat across the list, and the
        // fourth belongs to group 1.
        ArrayList<YoutubeVideo> pending = new AppDatabase(activity).getPendingVideos();
        assertEquals(7, pending.size());
        YoutubeVideo first = pending.get(0);
        assertEquals("Qm3xT7aLp0c", first.getYoutubeId().toString());
        assertEquals("Video 1", first.getTitle());
        assertEquals(0, first.getStatus());
        YoutubeVideo fourth = pending.get(3);
        assertEquals("Lw6gN3tKq8f", fourth.getYoutubeId().toString());
        assertEquals("Video 1", fourth.getTitle());
        assertEquals(1, fourth.getGroupId());
        assertTrue(AppSettings.getInstance().isDataLoaded());

        ListView drawer = activity.findViewById(R.id.listView);
        // There are three drawer groups; position 2 is read through the adapter's getView, not
        // through a laid-out row.
        assertEquals(3, drawer.getAdapter().getCount());
        assertEquals("Short Stories", rowTitle(drawer, 2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.drawerHolder).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        // The first start also asks for DownloadService; getNextStartedService takes the recorded
        // start off the queue, so a second call would see the next one.
        assertEquals(DownloadService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void rowTapClosesTheOverlayAndOpensThatGroup() throws Exception {
        ListView drawer = activity.findViewById(R.id.listView);
        // getView builds a fresh row for position 1 and the click goes to its ll_row_holder, so
        // the row's own click handler runs, not a ListView item click.
        drawer.getAdapter().getView(1, null, drawer).findViewById(R.id.ll_row_holder).performClick();
        // The group opens asynchronously, so the looper is idled until tvGroupTitle exists and
        // shows the group's title. Only then are the overlay and the two-video list checked.
        idleUntil(() -> "Evening Lessons".equals(groupTitle()));

        assertFalse(activity.getDrawerPanel().isOpen());
        assertEquals(View.GONE, activity.findViewById(R.id.containerHider).getVisibility());
        assertEquals(2, ((ListView) activity.findViewById(R.id.lvVideos)).getAdapter().getCount());
    }

    @Test
    public void overlayTapMenuTouchAndBackWorkTheDrawer() {
        // The drawer is open after start, so a tap on the overlay must close it.
        activity.findViewById(R.id.containerHider).performClick();
        assertFalse(activity.getDrawerPanel().isOpen());

        View menu = activity.findViewById(R.id.drawerMenu);
        // touch sends a down and an up event. Each such pair toggles the drawer, and three pairs
        // show that it flips both ways.
        touch(menu);
        assertTrue(activity.getDrawerPanel().isOpen());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.drawerHolder).getVisibility());
        touch(menu);
        assertFalse(activity.getDrawerPanel().isOpen());
        touch(menu);
        assertTrue(activity.getDrawerPanel().isOpen());

        // With the drawer open, Back only closes it, and no exit dialog is made.
        activity.onBackPressed();
        assertFalse(activity.getDrawerPanel().isOpen());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void exitDialogYesFinishesAndNoStays() throws Exception {
        // Back asks to exit only when the drawer is closed, so the overlay is hidden first.
        activity.getDrawerPanel().hideOverlay();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.tv_exit_app_message), shadowOf(dialog).getMessage());
        // The negative button dismisses the dialog; the dismissal is idled through before
        // isFinishing is read, and the activity must still be running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> !dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // A second Back builds a new dialog; its positive button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(activity::isFinishing);
    }

    @Test
    public void pauseAndResumeWhileLoadingFillsTheDrawerOnce() throws Exception {
        // Clearing the flag makes the second activity load the data again, and its pause and
        // resume run while that load may still be pending.
        AppSettings.getInstance().setDataLoaded(false);
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
        CountDownLatch loaded = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so this countDown runs only after
        // every task queued there before it. The main looper is then idled so their results are
        // delivered.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        // Three rows, the same count as a single load, shows the resume did not add the groups a
        // second time.
        assertEquals(3, ((ListView) second.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void moreAppsSearchesThePublisher() {
        activity.findViewById(R.id.llMore).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The publisher name goes into the market search URI unencoded, space included.
        assertEquals("market://search?q=pub:Sample Publisher", intent.getData().toString());

        // Without a store app, the web store search opens instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Sample Publisher"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        activity.findViewById(R.id.llMore).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    private String groupTitle() {
        TextView title = activity.findViewById(R.id.tvGroupTitle);
        // Null until the group view exists, so idleUntil can poll it before the group has opened.
        return title == null ? null : title.getText().toString();
    }

    private static String rowTitle(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp and the point (1, 1) inside the view; meta state 0 means
        // no modifier keys are held.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
