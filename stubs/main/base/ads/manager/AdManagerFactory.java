/*
 * Stand-in for the ad service's factory (no ad network can be had here): it makes the plain
 * AdManager stand-in.
 */
package base.ads.manager;

import android.content.Context;

public class AdManagerFactory {
    final Context context;

    private AdManagerFactory(Context context) {
        this.context = context;
    }

    public static AdManagerFactory getInstance(Context context) {
        return new AdManagerFactory(context);
    }

    public AdManager createAdManager(AdHost host, String bannerUnitId, String interstitialUnitId, int seconds) {
        return new AdManager(context, host, seconds);
    }
}
