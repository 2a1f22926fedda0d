/*
 * Replaces the stored ad apps with the fetched apps list, then reports success to the listener. On
 * a failed request only the listener is told, and the stored ads stay as they were.
 */
package com.zenmevo.retrofit.apps;

import com.base.common.CommonAplication;
import com.base.util.Logger;
import com.zenmevo.retrofit.api.ResponseListener;
import com.zenmevo.retrofit.model.AppItem;
import com.zenmevo.retrofit.model.IslamicAppsResponse;
import com.zenmevo.retrofit.storage.AppDatabase;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class IslamicAppsCallback implements Callback<IslamicAppsResponse> {
    final IslamicAppsLoader owner;
    final ResponseListener listener;

    IslamicAppsCallback(IslamicAppsLoader owner, ResponseListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void storeAds(IslamicAppsResponse islamicAppsResponse, Response response){

        Logger.logMessage(this, "Storing gp ads in app data");
        AppDatabase appDatabase = new AppDatabase(CommonAplication.getAppContext());
        // Clearing first makes the insert loop a full replacement. With a null list the ads table
        // just ends up empty, and success is still reported.
        appDatabase.clearGpadApps();

        String pkName = CommonAplication.getAppContext().getPackageName();
        if(islamicAppsResponse.getApps() != null){
            for(int c = 0;c < islamicAppsResponse.getApps().size();c++){
                AppItem item = islamicAppsResponse.getApps().get(c);
                //Don't add same app as ad
                if(item.getPackageName().equals(pkName)){
                    continue;
                }
                // A missing group id falls back to 0 instead of failing on unboxing.
                int gid = 0;
                Long longGid = item.getGroupId();
                if(longGid != null) gid = longGid.intValue();
                // Id and group id go to status and priority, narrowed to int; title, details and icon
                // go to app name, message and icon url.
                appDatabase.insertGpadApp(item.getId().intValue(), gid, item.getSize(), item.getTitle(), item.getDetails(), item.getPackageName(), item.getIcon());
            }
        }
        // Closed before notifying, so a listener such as UpdateRetryListener runs after all writes
        // are done. Its success then marks the new apps version as stored.
        appDatabase.close();
        owner.notifySuccess(listener, islamicAppsResponse);
    }

    @Override
    public void success(IslamicAppsResponse islamicAppsResponse, Response response) {
        storeAds(islamicAppsResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {
        if (listener != null) {
            listener.onFailure("failed", error);
        }
    }
}
