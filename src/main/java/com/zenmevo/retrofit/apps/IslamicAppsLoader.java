/*
 * Singleton that requests the apps list and passes the reply to an IslamicAppsCallback. The
 * callback stores the list and then calls notifySuccess with the same listener.
 */
package com.zenmevo.retrofit.apps;

import com.zenmevo.retrofit.api.BaseLoader;
import com.zenmevo.retrofit.api.ResponseListener;
import com.zenmevo.retrofit.api.UrlRequest;
import com.zenmevo.retrofit.model.IslamicAppsResponse;

/**
 * Fetches the Islamic apps list; the callback stores the apps as ads.
 */
public class IslamicAppsLoader extends BaseLoader<Long> {

    private static final IslamicAppsLoader instance = new IslamicAppsLoader();

    private IslamicAppsLoader() {
    }

    public static IslamicAppsLoader getInstance() {
        return instance;
    }

    final void notifySuccess(ResponseListener listener, IslamicAppsResponse response) {
        if (listener != null) {
            listener.onSuccess("success", response);
        }

    }

    /**
     * The key argument is not used. The listener is reached only through the callback, on success
     * after storing or on failure.
     */
    public void fetch(ResponseListener listener, Long key, UrlRequest urlsRequest) {

        super.getService(urlsRequest).getAppsIslamic(new IslamicAppsCallback(this, listener));
    }

    @Override
    protected Object clone() throws CloneNotSupportedException { return new CloneNotSupportedException(); }
}
