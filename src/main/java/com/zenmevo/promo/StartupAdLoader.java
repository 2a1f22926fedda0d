/*
 * Starts a one-off download of promo app data through AppsUpdateLoader, with AdsFetchCallback
 * receiving the result. start checks the network and the adsEnabled switch first, and marks ads as
 * requested only after issuing the fetch.
 */
package com.zenmevo.promo;

import com.base.activity.MainActivity;
import com.base.common.AppSettings;
import com.base.util.NetworkChecker;
import com.zenmevo.retrofit.apps.AppsUpdateLoader;
import com.zenmevo.retrofit.api.UrlRequest;

public class StartupAdLoader {

    static int attempts = 0;


    final void fetchAds(final MainActivity activity) {
        AppsUpdateLoader.getInstance().fetchUpdate(new AdsFetchCallback(this, activity), 0L, new UrlRequest("http://promo-apps.example"));

    }


    public void start(final MainActivity activity) {


        attempts = 0;

        if (NetworkChecker.isNetworkAvailable(activity) && AppAdCarousel.adsEnabled) {
            fetchAds(activity);
            AppSettings.getInstance().setAdsRequested(true);
        }
    }
}
