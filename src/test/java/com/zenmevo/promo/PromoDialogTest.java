/*
 * Tests the promo exit dialog and AppAdCarousel, which fills a dialog_promo_apps container from
 * the promo apps stored in AppDatabase. setUp marks ads as requested before startMain. It then
 * sets the carousel's static cycleIndex back to 0 through reflection, so every test starts its
 * cycle at the first app. Apps are stored with priority 1 or 0, and the tests check which apps
 * show, in what order, when the container is hidden, and which store page a tap opens.
 */
package com.zenmevo.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.TestApp.idleUntil;
import static support.TestApp.startMain;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsbangla.abbdbanglawaz.R;
import com.base.activity.MainActivity;
import com.base.common.AppSettings;
import com.zenmevo.retrofit.storage.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

/**
 * The promo exit dialog and the carousel that shows one promoted app in it.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoDialogTest {
    StubServer server;
    MainActivity activity;
    AppDatabase database;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        AppSettings.getInstance().setAdsRequested(true);
        activity = startMain().get();
        database = new AppDatabase(activity);
        // cycleIndex is a private static field, shown by setInt with a null target; setting it to
        // 0 makes each test begin the cycle from the start.
        Field cycleIndex = AppAdCarousel.class.getDeclaredField("cycleIndex");
        cycleIndex.setAccessible(true);
        cycleIndex.setInt(null, 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void backShowsAPromotedAppAndYesExits() throws Exception {
        // A priority 0 app: the exit dialog shows its name, size and message next to the exit
        // text.
        database.insertGpadApp(1, 0, "8.0 MB", "Recipe Book", "Cook something new", "com.example.recipes", "/r.png");
        activity.getDrawerPanel().hideOverlay();
        activity.onBackPressed();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.tv_exit_app_message), shadowOf(dialog).getMessage());
        assertEquals("Recipe Book", text(dialog.findViewById(R.id.tvGpAppName)));
        assertEquals("8.0 MB", text(dialog.findViewById(R.id.tvSize)));
        assertEquals("Cook something new", text(dialog.findViewById(R.id.tvGpMessage)));
        // Yes still exits while a promoted app is shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(activity::isFinishing);
    }

    @Test
    public void noPriority0AppsHidesTheContainer() {
        // Only a priority 1 app is stored; with no priority 0 app, showNextApp hides the whole
        // container.
        database.insertGpadApp(1, 1, "3.1 MB", "Daily Planner", "Plan", "com.example.planner", "/p.png");
        LinearLayout container = container();
        new AppAdCarousel(activity, container, database).showNextApp();
        assertEquals(LinearLayout.GONE, container.getVisibility());
    }

    @Test
    public void priority1AppsComeFirstThenThreePriority0Apps() {
        database.insertGpadApp(1, 1, "1 MB", "First", "m", "com.example.first", "/1.png");
        database.insertGpadApp(2, 1, "2 MB", "Second", "m", "com.example.second", "/2.png");
        for (int i = 0; i < 3; i++) {
            database.insertGpadApp(3 + i, 0, "0 MB", "Other", "m", "com.example.other" + i, "/o.png");
        }
        LinearLayout container = container();
        AppAdCarousel carousel = new AppAdCarousel(activity, container, database);
        // The animations already running are counted first, so only those the carousel adds are
        // measured.
        int animations = ValueAnimator.getCurrentAnimationsCount();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            carousel.showNextApp();
            shown.add(text(container.findViewById(R.id.tvGpAppName)));
        }
        // Traced cycle: the two priority 1 apps in insertion order, then the three priority 0
        // apps, then the first app again, so six calls wrap around once.
        assertEquals(List.of("First", "Second", "Other", "Other", "Other", "First"), shown);
        // Six calls add only one running animation in all, so repeated calls do not each leave an
        // animator running.
        assertEquals(animations + 1, ValueAnimator.getCurrentAnimationsCount());
    }

    @Test
    public void tapOpensTheAppsStorePage() {
        database.insertGpadApp(1, 0, "8.0 MB", "Recipe Book", "Cook", "com.example.recipes", "/r.png");
        LinearLayout container = container();
        new AppAdCarousel(activity, container, database).showNextApp();
        // A tap on the container opens the market details page for the shown app's package name.
        container.performClick();
        assertEquals("market://details?id=com.example.recipes",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    private LinearLayout container() {
        // The layout is inflated with no parent, so the carousel works on a detached container and
        // no dialog is needed.
        return (LinearLayout) activity.getLayoutInflater().inflate(R.layout.dialog_promo_apps, null);
    }

    /**
     * The parameter is an Object so that findViewById results can be passed without a cast at each
     * call.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
