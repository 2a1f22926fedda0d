/*
 * Follows one apps reload for a given version. Success records that version as the stored apps
 * version. Failure retries until the shared counter reaches 5 and then turns updates off, so at
 * most five requests are made per newer version.
 */
package com.zenmevo.retrofit.apps;

import com.base.common.AppSettings;
import com.zenmevo.retrofit.api.ResponseListener;

class UpdateRetryListener implements ResponseListener {
    final AppsUpdateLoader owner;
    final int version;

    UpdateRetryListener(AppsUpdateLoader owner, int version) {
        this.owner = owner;
        this.version = version;
    }

    @Override
    public void onFailure(String key, Object object) {
        AppsUpdateLoader.attempts++;
        if(AppsUpdateLoader.attempts < 5){
            owner.requestUpdate(version);
        } else {
            AppSettings.getInstance().setUpdateEnabled(false);
        }
    }

    @Override
    public void onSuccess(String key, Object object) {
        AppSettings.getInstance().setAppsVersion(version);
    }
}
