/*
 * Singleton entry point for the update check. fetchUpdate asks the service for the current apps
 * version and hands the reply to an AppsUpdateCallback, which calls back into requestUpdate and
 * notifySuccess. requestUpdate reloads the apps list through IslamicAppsLoader, with an
 * UpdateRetryListener carrying the target version.
 */
package com.zenmevo.retrofit.apps;

import com.zenmevo.retrofit.api.BaseLoader;
import com.zenmevo.retrofit.api.ResponseListener;
import com.zenmevo.retrofit.api.UrlRequest;
import com.zenmevo.retrofit.model.AppsUpdateResponse;

/**
 * Checks the apps update version and reloads the stored apps when a newer one is available.
 */
public class AppsUpdateLoader extends BaseLoader<Long> {

    private static final AppsUpdateLoader instance = new AppsUpdateLoader();

    private AppsUpdateLoader() {
    }

    public static AppsUpdateLoader getInstance() {
        return instance;
    }

    final void notifySuccess(ResponseListener listener, AppsUpdateResponse response) {
        if (listener != null) {
            listener.onSuccess("success", response);
        }
    }

    /**
     * Shared by every reload: UpdateRetryListener counts failures here, and AppsUpdateCallback
     * sets it back to 0 when a newer version is found.
     */
    static int attempts = 0;

    final void requestUpdate(int version){
        //Request apps and ads
        IslamicAppsLoader.getInstance().fetch(new UpdateRetryListener(this, version), 0L, new UrlRequest("https://apps.example"));
    }

    public void fetchUpdate(ResponseListener listener, Long key, UrlRequest urlsRequest) {

        super.getService(urlsRequest).getAppsUpdateIslamic(new AppsUpdateCallback(this, listener));
    }

    @Override
    protected Object clone() throws CloneNotSupportedException { return new CloneNotSupportedException(); }

}
