/*
 * Hosts the app's one screen: a drawer of video groups beside a container that shows one group's
 * video list, plus banner and interstitial ads. onCreate wires the views, the ad manager and the
 * drawer, and starts DownloadService. onResume fills the drawer, straight from group.xml when the
 * data is already stored, or after LoadGroupsTask stores it. Drawer rows call openItem, which
 * swaps in a VideoListFragment through FragmentRunnable. Back closes an open drawer first, then
 * shows a promo or exit dialog.
 */
package com.base.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.appsbangla.abbdbanglawaz.R;
import com.base.common.AppSettings;
import com.base.common.CommonAplication;
import com.base.drawerpanel.DrawerPanel;
import com.base.drawerpanel.NavItem;
import com.base.navdrawer.NavDrawerAdapter;
import com.base.util.Logger;
import com.base.util.NetworkChecker;
import com.zenmevo.dialog.PromoAppsDialog;
import com.zenmevo.promo.AppAdCarousel;
import com.zenmevo.promo.StartupAdLoader;
import com.zenmevo.retrofit.storage.AppDatabase;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements base.ads.manager.AdHost, com.videolist.AdRequestListener {

    /**
     * Shared typeface, loaded in onCreate; FontHelper reads it, so it is null until this activity
     * has been created.
     */
    public static Typeface font;

    public static int menuIndex = 0;

    private base.ads.manager.AdManager adManager;
    ListView listView;
    /**
     * Entries behind the drawer adapter; onResume and LoadGroupsTask treat an empty list as a
     * drawer still to be filled.
     */
    ArrayList<NavItem> items;
    ProgressBar progressBar;
    /**
     * Rebuilt by each populateDrawer call and then copied into items.
     */
    ArrayList<NavItem> navItems;
    DrawerPanel drawerPanel;


    /**
     * Scans the running services (Integer.MAX_VALUE puts no limit on the count) for one whose
     * class name matches.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void showFragment(int position) {

        // Posting keeps the fragment transaction on the UI thread whatever thread calls this.
        runOnUiThread(new FragmentRunnable(this, position));
    }

    /**
     * Reads group.xml again, appends one NavItem per group name to items, attaches a new adapter,
     * hides the spinner and opens the drawer. Callers first check that items is empty, since each
     * call appends.
     */
    final void populateDrawer() {
        navItems = new ArrayList<>();

        com.xmldata.GroupList psGroup = com.xmldata.XmlParser.parseGroups("group.xml",this);

        for (int i = 0;i<psGroup.getGroups().size();i++)
        {
            navItems.add(new NavItem(psGroup.getGroups().get(i).getName()));
        }

        for (int i = 0; i < navItems.size(); i++) {
            items.add(navItems.get(i));
        }

        listView.setAdapter(new NavDrawerAdapter(this, 1, items, drawerPanel));
        progressBar.setVisibility(View.INVISIBLE);

        drawerPanel.showOverlay();
        drawerPanel.showMenu();

        // Group 0 is shown by default, so group.xml must list at least one group.
        showFragment(0);


        new StartupAdLoader().start(this);
    }

    @Override
    public void onAdRequest() {
       // Requests from the video list reload the banner, depending on the network.
       refreshAds();
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

        // Setting Dialog Title
        builder.setTitle(getString(R.string.tv_exit_title));

        builder.setMessage(getString(R.string.tv_exit_app_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.tv_exit_app_yes), new ExitConfirmListener(this))
                .setNegativeButton(getString(R.string.tv_exit_app_no), new ExitCancelListener(this));

        // Showing Alert Message
        builder.create().show();
    }

    public void openItem(int position) {
        showFragment(position);
    }

    private void startDownloadService() {
        startService(new Intent(this, DownloadService.class));
    }

    /**
     * Searches the store by publisher name through a market link.
     */
    public void openPublisherApps(String name) {
        Uri uri = Uri.parse("market://search?q=pub:" + name);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // Falls back to the web store search when no app handles market links.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:" + name)));
        }
    }

    public DrawerPanel getDrawerPanel() {
        return drawerPanel;
    }

    public void showDrawer() {
        drawerPanel.showOverlay();
    }

    @Override
    public void onShowAdRequested() {
        Logger.logMessage(this,"Show In add");

        // Offline, the interstitial request is dropped.
        if(NetworkChecker.isNetworkAvailable(this)) {
            adManager.showInterstitial();
        }
    }

    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void setAdVisibility(int visibility) {
        adManager.setBannerVisibility(visibility);
    }

    /**
     * Online, a banner loads into llAdView and is shown. Offline, the ad area is set to GONE so it
     * takes no space.
     */
    public void refreshAds() {

        if(NetworkChecker.isNetworkAvailable(this)) {
            adManager.loadBanner((LinearLayout) findViewById(R.id.llAdView));
            setAdVisibility(View.VISIBLE);
        }
        else {
            setAdVisibility(View.GONE);
        }
    }

    /**
     * On return from another activity, this preloads the next interstitial and restarts the
     * download pass if it is neither running nor finished. finished is static, so once a pass
     * completes it stays set until DownloadService starts a new pass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (adManager != null) {
            adManager.loadInterstitial();
        }

        if (NetworkChecker.isNetworkAvailable(this)) {

            if (!isServiceRunning(DownloadService.class)) {
                if(!DownloadService.finished) {
                    startDownloadService();
                }else {
                    Logger.logMessage(this,"service finished its work");
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Next comes the promo dialog, but only when ads are on
        // and the database holds priority-0 apps; otherwise the exit confirmation appears.
        if (drawerPanel.isOpen()) {
            drawerPanel.hideOverlay();
        } else {
            if (AppAdCarousel.adsEnabled) {

                AppDatabase database = new AppDatabase(this);

                if(database.getPriority0Apps().size()>0) {
                    new PromoAppsDialog(this).show();
                }
                else {
                    showExitDialog();
                }
            } else {
                showExitDialog();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        AppSettings.getInstance().setFirstRun(false);
        font = Typeface.createFromAsset(getAssets(), "fonts/MYRIADPRO-REGULAR.OTF");
        listView = (ListView) findViewById(R.id.listView);

        adManager = base.ads.manager.AdManagerFactory
                .getInstance(this)
                .createAdManager(this, getString(R.string.ad_banner_unit_id), getString(R.string.ad_inter_unit_id), 30);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        items = new ArrayList<>();

        // DrawerPanel opens its overlay when built; onResume hides it again while data loads.
        drawerPanel = new DrawerPanel(this, (RelativeLayout) findViewById(R.id.mView));

        findViewById(R.id.llMore).setOnClickListener(new DeveloperClickListener(this));

        adManager.loadInterstitial();


        // Starts a pass on every create; DownloadService ignores the start while a pass is still
        // going.
        startDownloadService();
        refreshAds();
    }

    @Override
    public void onDestroy() {
        adManager.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so LoadGroupsTask.onPostExecute leaves the drawer to onResume while the
        // activity is not in front.
        CommonAplication.activityVisible = false;
        adManager.pause();


    }

    @Override
    protected void onResume() {
        super.onResume();

        CommonAplication.activityVisible = true;

        // Fills the drawer only when it is empty, so coming back does not duplicate entries.
        // Before the data is stored, the drawer is hidden while LoadGroupsTask stores it; the task
        // then fills the drawer if the activity is still visible.
        if (items.size() == 0) {
            if (AppSettings.getInstance().isDataLoaded()) {
                populateDrawer();
            } else {
                drawerPanel.hideOverlay();
                drawerPanel.hideMenu();
                new LoadGroupsTask(this).execute("");
            }
        }

        // The rating prompt check runs on every resume, with thresholds of one day and five
        // launches.
        com.base.util.AppRater helper = new com.base.util.AppRater(this);

        helper.setDaysUntilPrompt(1);
        helper.setLaunchesUntilPrompt(5);
        helper.check();

        adManager.resume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

}
