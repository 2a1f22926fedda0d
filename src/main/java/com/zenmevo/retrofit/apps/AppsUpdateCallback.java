/*
 * Handles the reply to an apps-update version check. When the server's version is above the stored
 * apps version, it resets the shared retry counter and starts a reload through the owning loader.
 * It then reports success to the caller's listener.
 */
package com.zenmevo.retrofit.apps;

import com.base.common.AppSettings;
import com.base.util.Logger;
import com.zenmevo.retrofit.api.ResponseListener;
import com.zenmevo.retrofit.model.AppsUpdateResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AppsUpdateCallback implements Callback<AppsUpdateResponse> {
    final AppsUpdateLoader owner;
    final ResponseListener listener;

    AppsUpdateCallback(AppsUpdateLoader owner, ResponseListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void handleUpdate(AppsUpdateResponse appsUpdateResponse, Response response){

        Logger.logMessage(this, "downloaded GetAppsUpdate : " + appsUpdateResponse.getVersion().intValue());
        Logger.logMessage(this, "Local GetAppsUpdate : " + AppSettings.getInstance().getAppsVersion());
        // Only a strictly higher version reloads: remote 8 against stored 7 does, remote 7 does
        // not. The stored version itself changes only after the reload succeeds.
        if(appsUpdateResponse.getVersion() > AppSettings.getInstance().getAppsVersion()){
            // Reset before the reload so this version gets its full run of retries.
            AppsUpdateLoader.attempts = 0;
            owner.requestUpdate(appsUpdateResponse.getVersion());
        }

        // Reached with or without a reload, right after any reload is requested, so it does not
        // reflect the reload's outcome.
        owner.notifySuccess(listener, appsUpdateResponse);
    }


    @Override
    public void success(AppsUpdateResponse appsUpdateResponse, Response response) { handleUpdate(appsUpdateResponse, response); }

    @Override
    public void failure(RetrofitError error) {
        if (listener != null) {
            listener.onFailure("failed", error);
        }
    }
}
