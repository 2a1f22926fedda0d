/*
 * Static helpers that stand in for the Android system's timing and network state. They hold no
 * state of their own and only drive the main looper, AppSettings and the ConnectivityManager
 * shadow.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.appsbangla.abbdbanglawaz.R;
import com.base.activity.MainActivity;
import com.base.common.AppSettings;
import com.base.util.NetworkChecker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/**
 * Test helpers that play the Android system's part.
 */
public final class TestApp {

    private TestApp() {
    }

    /** Idles the paused main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds with a 10 ms sleep give the ten seconds. Idling before the check lets queued
        // main-thread work run first, and the sleep lets background threads post their results.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached in time");
    }

    /**
     * Starts MainActivity and waits until its drawer is filled and, online, its promo version check
     * has been answered, so that no answer reaches the next test. The stored apps version is the
     * newest, so the start reloads no apps.
     */
    public static ActivityController<MainActivity> startMain() throws InterruptedException {
        AppSettings.getInstance().setAppsVersion(Integer.MAX_VALUE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView drawer = controller.get().findViewById(R.id.listView);
        idleUntil(() -> drawer.getAdapter() != null);
        // Offline, no version answer will come, so waiting for its log would only end in
        // idleUntil's timeout.
        if (NetworkChecker.isNetworkAvailable(controller.get())) {
            // Any log line under the tag AdsFetchCallback counts as the answer.
            idleUntil(() -> !ShadowLog.getLogsForTag("AdsFetchCallback").isEmpty());
        }
        return controller;
    }

    /** Takes the device off the network. */
    public static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removes the active network info for the whole application, not only for one activity.
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
