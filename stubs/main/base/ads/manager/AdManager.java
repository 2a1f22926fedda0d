/*
 * Stand-in for the ad service's manager (no ad network can be had here). The banner is a plain
 * coloured bar with the word "Ad"; the interstitial is a plain dialog marked as an ad. A loaded
 * interstitial asks the host through onShowAdRequested once its interval has passed.
 */
package base.ads.manager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdManager implements Runnable {
    final Context context;
    final AdHost host;
    final long intervalMillis;
    final Handler handler = new Handler(Looper.getMainLooper());

    private LinearLayout bannerContainer;
    private boolean ready;
    private boolean timerPending;

    AdManager(Context context, AdHost host, int seconds) {
        this.context = context;
        this.host = host;
        this.intervalMillis = seconds * 1000L;
    }

    public void loadBanner(LinearLayout container) {
        TextView banner = adView("Ad");
        container.removeAllViews();
        container.addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
        bannerContainer = container;
    }

    public void setBannerVisibility(int visibility) {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(visibility);
        }
    }

    public void loadInterstitial() {
        ready = true;
        timerPending = true;
        resume();
    }

    public void showInterstitial() {
        if (ready) {
            ready = false;
            Dialog dialog = new Dialog(context);
            dialog.setTitle("Ad");
            dialog.setContentView(adView("Ad (interstitial stand-in)"));
            dialog.show();
        }
    }

    public void pause() {
        handler.removeCallbacks(this);
    }

    public void resume() {
        if (timerPending) {
            handler.removeCallbacks(this);
            handler.postDelayed(this, intervalMillis);
        }
    }

    public void destroy() {
        handler.removeCallbacks(this);
        timerPending = false;
        ready = false;
    }

    @Override
    public void run() {
        timerPending = false;
        host.onShowAdRequested();
    }

    private TextView adView(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        return view;
    }
}
