/*
 * Drives the whole app the way a device would, in one Robolectric test against a StubServer. A
 * first launch fills the drawer; the test then takes the next started service intent and runs
 * DownloadService by hand until it stops itself. A second launch then shows a video list. Rows are
 * printed and the drawn screen is saved as a PNG, with native graphics mode making the drawing
 * produce real pixels.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.appsbangla.abbdbanglawaz.R;
import com.base.activity.DownloadService;
import com.base.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.StubServer;

import static support.TestApp.idleUntil;

/**
 * The start: does the Android system's part. Run with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Started before anything launches and stopped in finally, so a failing step can't leave
        // it running.
        StubServer server = StubServer.startForApp();
        try {
            Application app = RuntimeEnvironment.getApplication();

            System.out.println("== First launch");
            ActivityController<MainActivity> first = start();
            ListView drawer = first.get().findViewById(R.id.listView);
            // Rows are read only after the drawer has an adapter, which this wait ensures.
            idleUntil(() -> drawer.getAdapter() != null);
            printRows("Drawer", drawer, R.id.title);

            // Robolectric only records started services, so the intent is taken from the queue and
            // the service is built and started from it by hand.
            Intent started = shadowOf(app).getNextStartedService();
            ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, started);
            service.create().startCommand(0, 1);
            idleUntil(() -> shadowOf(service.get()).isStoppedBySelf());
            System.out.println("Title downloads finished: " + DownloadService.finished);
            service.destroy();
            // The first activity is taken down fully so that only one MainActivity is alive at the
            // second launch; what the first launch and the service stored stays in place.
            first.pause().stop().destroy();

            System.out.println("== Second launch");
            ActivityController<MainActivity> second = start();
            MainActivity activity = second.get();
            ListView secondDrawer = activity.findViewById(R.id.listView);
            // The video list exists only once its fragment's view has been created, so the test
            // waits for lvVideos.
            idleUntil(() -> activity.findViewById(R.id.lvVideos) != null);
            printRows("Drawer", secondDrawer, R.id.title);
            System.out.println("List title: " + ((TextView) activity.findViewById(R.id.tvGroupTitle)).getText());
            printRows("List", activity.findViewById(R.id.lvVideos), R.id.tvVideoTitle);

            View screen = activity.getWindow().getDecorView();
            // Sized from the laid-out decor view and written under target, which Maven's clean
            // step removes.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File("target/launch.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Starts MainActivity as the launcher would. */
    private static ActivityController<MainActivity> start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static void printRows(String name, ListView list, int textId) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time, so printing leaves
            // the list's own rows alone.
            View row = adapter.getView(i, null, list);
            System.out.println(name + " row " + (i + 1) + ": " + ((TextView) row.findViewById(textId)).getText());
        }
    }
}
