/*
 * Listens for the apps version check started by StartupAdLoader. Success is only logged, while a
 * failure bumps the static attempts counter on StartupAdLoader and calls fetchAds again with the
 * same activity.
 */
package com.zenmevo.promo;

import com.base.activity.MainActivity;
import com.base.util.Logger;
import com.zenmevo.retrofit.api.ResponseListener;

/**
 * Retries a failed version check; start resets the shared counter.
 */
class AdsFetchCallback implements ResponseListener {
    final StartupAdLoader owner;
    final MainActivity activity;

    AdsFetchCallback(StartupAdLoader owner, MainActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String key, Object object) {
        Logger.logMessage(this, "apps version checked");
    }

    @Override
    public void onFailure(String key, Object object) {
        // The counter is static, so every callback in one round of checks shares it; this class
        // never resets it.
        StartupAdLoader.attempts++;
        // At most five checks: failures 1 to 4 retry.
        if (StartupAdLoader.attempts < 5) {
            owner.fetchAds(activity);
        }
    }
}
